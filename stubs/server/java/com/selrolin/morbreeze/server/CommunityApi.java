// Stand-in for the shop server, which can't be had: the Community endpoints.
package com.selrolin.morbreeze.server;

final class CommunityApi {

    static void register(ShopServer s) {
    }

    private CommunityApi() {
    }
}
