package com.selrolin.morbreeze.server;

/**
 * The merchant tests' access to the server stand-in's state (package-private, hence this package):
 * an account of a given member type, and its merchant review state.
 */
public final class MerchantServerState {

    /** A new account of this type (1 normal, 2 member, made so by the back office), logged in: its session token. */
    public static String newUser(ShopServer server, String mobile, int type) {
        synchronized (server.shop) {
            Shop.User u = server.shop.addUser(mobile, null);
            if (type == 2) {
                MineApi.makeMember(server, mobile);
            }
            return server.shop.login(u).get("token").getAsString();
        }
    }

    public static int businessReview(ShopServer server, String mobile) {
        synchronized (server.shop) {
            return server.shop.users.get(mobile).businessReview;
        }
    }

    private MerchantServerState() {
    }
}
