package com.selrolin.morbreeze.server;

/**
 * The favourites tests' hold on the server stand-in's state: more favourites than its catalogue's
 * eleven products give, so that the favourites screen has a second page (of 20).
 */
public final class FavouriteFixture {

    /** Ids of the added products, far above the catalogue's and the stand-in's own ids. */
    private static int nextId = 900_000;

    private FavouriteFixture() {
    }

    /** Adds this many products, off the shelf (no list or search shows them), and favours each for the user, newest last. */
    public static void favour(ShopServer s, String mobile, int count) {
        synchronized (s.shop) {
            for (int i = 0; i < count; i++) {
                Shop.Product p = new Shop.Product();
                p.id = ++nextId;
                p.name = "收藏" + p.id;
                p.status = 3;
                s.shop.data.products.add(p);
                s.shop.users.get(mobile).favourites.put(p.id, System.currentTimeMillis());
            }
        }
    }
}
