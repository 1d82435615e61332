// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player; the vendor publishes no registry artifact).
// Video playback needs its native player, which cannot be had here: the view exists, nothing plays.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
