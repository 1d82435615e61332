package com.selrolin.morbreeze.server;

/** The buy tests' direct hold on the server stand-in's state (same JVM): a user with money and an open session. */
public final class BuyFixture {

    private BuyFixture() {
    }

    /** A fresh user with the given balance, points and pay password (MD5 hex, null for none); returns a session token. */
    public static String user(ShopServer s, String mobile, double balance, int points, String payPasswordMd5) {
        synchronized (s.shop) {
            Shop.User u = s.shop.addUser(mobile, "e10adc3949ba59abbe56e057f20f883e");
            u.payPassword = payPasswordMd5;
            MineApi.seed(s, mobile, balance);
            if (points > 0) {
                MineApi.givePoints(s, mobile, points);
            }
            return s.shop.login(u).get("token").getAsString();
        }
    }

    public static int vouchers(ShopServer s, String mobile) {
        synchronized (s.shop) {
            return s.shop.users.get(mobile).voucher;
        }
    }

    public static double balance(ShopServer s, String mobile) {
        synchronized (s.shop) {
            return s.shop.users.get(mobile).amount;
        }
    }

    public static int cartSize(ShopServer s, String mobile) {
        synchronized (s.shop) {
            return s.shop.users.get(mobile).cart.size();
        }
    }

    public static int orderCount(ShopServer s, String mobile) {
        synchronized (s.shop) {
            return s.shop.users.get(mobile).orders.size();
        }
    }

    /** The status of the user's latest order. */
    public static int orderStatus(ShopServer s, String mobile) {
        synchronized (s.shop) {
            java.util.List<Shop.Order> orders = s.shop.users.get(mobile).orders;
            return orders.get(orders.size() - 1).status;
        }
    }

    /** A POST with a JSON body to the server as the app sends it, for the session's user; fails unless the answer is ok. */
    public static void post(ShopServer s, String token, String path, String json) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(s.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", token);
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String answer = new String(ShopServer.readAll(c.getInputStream()), java.nio.charset.StandardCharsets.UTF_8);
        if (!answer.contains("\"result\":1")) {
            throw new IllegalStateException(path + ": " + answer);
        }
    }

    /** A default address for the session's user. */
    public static void address(ShopServer s, String token) throws java.io.IOException {
        post(s, token, "consigneeInfo/add", "{\"consignee\":\"赵六\",\"consigneePhone\":\"13900000004\","
                + "\"consigneeArea\":\"浙江省杭州市西湖区\",\"consigneeAddress\":\"文三路 1 号\",\"isDefault\":1}");
    }
}
