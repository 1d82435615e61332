// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player; the vendor publishes no registry artifact).
// Video playback needs its native player, which cannot be had here: the view exists, nothing plays.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Player options by key ("timeout", "live-streaming", "mediacodec", ...). */
public class AVOptions {
    private final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }
}
