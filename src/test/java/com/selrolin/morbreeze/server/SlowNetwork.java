package com.selrolin.morbreeze.server;

import java.util.function.Supplier;

/** A slow network as the app sees it: the server stand-in answers no request while the given work runs. */
public final class SlowNetwork {

    private SlowNetwork() {
    }

    public static <T> T meanwhile(ShopServer s, Supplier<T> work) {
        synchronized (s.shop) {
            return work.get();
        }
    }
}
