// Stand-in for the shop server, which can't be had: the Mine endpoints.
package com.selrolin.morbreeze.server;

final class MineApi {

    static void register(ShopServer s) {
    }

    private MineApi() {
    }
}
