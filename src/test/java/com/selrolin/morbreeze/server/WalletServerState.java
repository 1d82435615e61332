package com.selrolin.morbreeze.server;

/**
 * The wallet tests' access to the server stand-in's state (package-private, hence this package):
 * an account with its starting balance, and the lines that payments of the other areas record.
 */
public final class WalletServerState {

    /** A new account with this balance, logged in: its session token. */
    public static String newUser(ShopServer server, String mobile, double balance) {
        synchronized (server.shop) {
            Shop.User u = server.shop.addUser(mobile, null);
            u.amount = balance;
            return server.shop.login(u).get("token").getAsString();
        }
    }

    /** What paying an order records: its price from the balance, the points and vouchers it gives. */
    public static void orderPaid(ShopServer server, String mobile, String orderNo, double price, int point, int voucher) {
        synchronized (server.shop) {
            Shop.User u = server.shop.users.get(mobile);
            u.balance(-price, "订单支付", orderNo);
            u.point(point, "购物赠送积分", orderNo);
            u.voucher(voucher, "购物赠送金券", orderNo);
        }
    }

    public static double balance(ShopServer server, String mobile) {
        synchronized (server.shop) {
            return server.shop.users.get(mobile).amount;
        }
    }

    private WalletServerState() {
    }
}
