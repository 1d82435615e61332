// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player; the vendor publishes no registry artifact).
// Video playback needs its native player, which cannot be had here: the view exists, nothing plays.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    /** Returns whether the error was handled. */
    boolean onError(int errorCode);
}
