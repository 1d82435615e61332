package com.selrolin.morbreeze.server;

/** The seckill tests' direct hold on the server stand-in's sessions (same JVM): their times and stock. */
public final class SeckillFixture {

    private SeckillFixture() {
    }

    /**
     * Sets a session to start about startFromNow minutes from now (whole minutes from the server's
     * start, as in the data) and to last the given minutes; returns its old {startMinutes, minutes}.
     */
    public static int[] time(ShopServer s, int sessionId, int startFromNow, int minutes) {
        synchronized (s.shop) {
            Shop.Session ses = s.shop.session(sessionId);
            int[] old = {ses.startMinutes, ses.minutes};
            ses.startMinutes = (int) ((System.currentTimeMillis() - s.shop.startedAt) / 60_000) + startFromNow;
            ses.minutes = minutes;
            return old;
        }
    }

    /** Puts back the {startMinutes, minutes} that time() returned. */
    public static void restore(ShopServer s, int sessionId, int[] old) {
        synchronized (s.shop) {
            s.shop.session(sessionId).startMinutes = old[0];
            s.shop.session(sessionId).minutes = old[1];
        }
    }

    /** Milliseconds until the session starts (negative once started). */
    public static long untilStart(ShopServer s, int sessionId) {
        synchronized (s.shop) {
            return s.shop.sessionStart(s.shop.session(sessionId)) - System.currentTimeMillis();
        }
    }

    public static long untilEnd(ShopServer s, int sessionId) {
        synchronized (s.shop) {
            return s.shop.sessionEnd(s.shop.session(sessionId)) - System.currentTimeMillis();
        }
    }

    /** The stock left of a seckill item. */
    public static int store(ShopServer s, int itemId) {
        synchronized (s.shop) {
            for (Shop.Session ses : s.shop.data.seckill) {
                for (Shop.SeckillItem it : ses.items) {
                    if (it.id == itemId) {
                        return it.store;
                    }
                }
            }
            throw new IllegalArgumentException("no seckill item " + itemId);
        }
    }

    /** The stock of a SKU outside seckill. */
    public static int skuStore(ShopServer s, int skuId) {
        synchronized (s.shop) {
            return Shop.sku(s.shop.productOfSku(skuId), skuId).store;
        }
    }
}
