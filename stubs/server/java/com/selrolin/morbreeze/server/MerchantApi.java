// Stand-in for the shop server, which can't be had: the Merchant endpoints.
package com.selrolin.morbreeze.server;

final class MerchantApi {

    static void register(ShopServer s) {
    }

    private MerchantApi() {
    }
}
