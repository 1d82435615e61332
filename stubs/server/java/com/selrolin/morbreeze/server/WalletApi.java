// Stand-in for the shop server, which can't be had: the Wallet endpoints.
package com.selrolin.morbreeze.server;

final class WalletApi {

    static void register(ShopServer s) {
    }

    private WalletApi() {
    }
}
