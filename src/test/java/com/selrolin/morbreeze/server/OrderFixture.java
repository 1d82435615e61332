package com.selrolin.morbreeze.server;

import java.util.List;

/** The order tests' hold on the server stand-in's state: orders placed through order/submit, shipped, aged. */
public final class OrderFixture {

    private OrderFixture() {
    }

    /** One SKU ordered through order/submit by the session's user (who has an address), paid by balance when asked; its id. */
    public static int order(ShopServer s, String token, String mobile, int skuId, boolean paid) throws java.io.IOException {
        BuyFixture.post(s, token, "order/submit", "{\"details\":[{\"id\":" + skuId + ",\"number\":1}],\"consignee\":\"赵六\","
                + "\"consigneePhone\":\"13900000004\",\"consigneeAddress\":\"浙江省杭州市西湖区文三路 1 号\"}");
        int id = latest(s, mobile).id;
        if (paid) {
            BuyFixture.post(s, token, "pay/balance", "{\"order\":{\"id\":" + id + "},\"payPassword\":\"e10adc3949ba59abbe56e057f20f883e\"}");
        }
        return id;
    }

    /** The stand-in's shipping of a paid order. */
    public static void ship(ShopServer s, int id) {
        OrderApi.ship(s, id);
    }

    /** Moves the latest order's placing back, so that its payment window ends in the given millis. */
    public static void payWindowEndsIn(ShopServer s, String mobile, long millis) {
        synchronized (s.shop) {
            latest(s, mobile).createTime = System.currentTimeMillis() - OrderApi.PAY_MILLIS + millis;
        }
    }

    /** The order's status, with -1 for a cancelled one and 0 for one no longer there. */
    public static int status(ShopServer s, String mobile, int id) {
        synchronized (s.shop) {
            for (Shop.Order o : s.shop.users.get(mobile).orders) {
                if (o.id == id) {
                    return o.cancelled ? -1 : o.status;
                }
            }
            return 0;
        }
    }

    public static String orderNo(ShopServer s, String mobile, int id) {
        synchronized (s.shop) {
            return s.shop.users.get(mobile).orders.stream().filter(o -> o.id == id).findFirst().get().orderNo;
        }
    }

    public static int store(ShopServer s, int skuId) {
        synchronized (s.shop) {
            return Shop.sku(s.shop.productOfSku(skuId), skuId).store;
        }
    }

    /** The product's reviews as the server keeps them: "score content images", newest last. */
    public static List<String> comments(ShopServer s, int productId) {
        synchronized (s.shop) {
            List<String> lines = new java.util.ArrayList<>();
            for (Shop.Comment c : s.shop.comments) {
                if (c.productId == productId) {
                    lines.add((int) c.score + " " + c.content + " " + c.images);
                }
            }
            return lines;
        }
    }

    private static Shop.Order latest(ShopServer s, String mobile) {
        List<Shop.Order> orders = s.shop.users.get(mobile).orders;
        return orders.get(orders.size() - 1);
    }
}
