package com.selrolin.morbreeze.server;

/** The wallet tests' access to the server stand-in's state (package-private, hence this package): an account and its balance. */
public final class WalletServerState {

    /** A new account with this balance and the pay password 123456, logged in: its session token. */
    public static String newUser(ShopServer server, String mobile, double balance) {
        return BuyFixture.user(server, mobile, balance, 0, "e10adc3949ba59abbe56e057f20f883e");
    }

    public static double balance(ShopServer server, String mobile) {
        synchronized (server.shop) {
            return server.shop.users.get(mobile).amount;
        }
    }

    private WalletServerState() {
    }
}
