// Stand-in for the shop server, which can't be had: the Seckill endpoints.
package com.selrolin.morbreeze.server;

final class SeckillApi {

    static void register(ShopServer s) {
    }

    private SeckillApi() {
    }
}
