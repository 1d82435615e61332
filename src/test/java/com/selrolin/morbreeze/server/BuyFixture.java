package com.selrolin.morbreeze.server;

/** The buy tests' direct hold on the server stand-in's state (same JVM): a user with money and an open session. */
public final class BuyFixture {

    private BuyFixture() {
    }

    /** A fresh user with the given balance, points and pay password (MD5 hex, null for none); returns a session token. */
    public static String user(ShopServer s, String mobile, double balance, int points, String payPasswordMd5) {
        synchronized (s.shop) {
            Shop.User u = s.shop.addUser(mobile, "e10adc3949ba59abbe56e057f20f883e");
            u.amount = balance;
            u.point = points;
            u.payPassword = payPasswordMd5;
            return s.shop.login(u).get("token").getAsString();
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
}
