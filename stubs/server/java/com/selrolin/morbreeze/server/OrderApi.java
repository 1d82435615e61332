// Stand-in for the shop server, which can't be had: the Order endpoints.
package com.selrolin.morbreeze.server;

final class OrderApi {

    static void register(ShopServer s) {
    }

    private OrderApi() {
    }
}
