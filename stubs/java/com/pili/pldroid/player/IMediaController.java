// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player; the vendor publishes no registry artifact).
// Video playback needs its native player, which cannot be had here: the view exists, nothing plays.
// The playback controls a PLVideoTextureView is given (the app's missing util.video.LibVideoMediaController,
// a View, implements it). Only what the view calls on it, with empty defaults.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {
    default void setAnchorView(View anchor) {
    }

    default void setEnabled(boolean enabled) {
    }

    default void hide() {
    }
}
