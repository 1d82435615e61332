// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player; the vendor publishes no registry artifact).
// Video playback needs its native player, which cannot be had here: the view exists, nothing plays.
// start() fails the way a player that cannot decode does: the buffering indicator is hidden and the
// error listener is told MEDIA_ERROR_UNKNOWN (-1). No info events are sent.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

public class PLVideoTextureView extends FrameLayout {
    private View bufferingIndicator;
    private IMediaController mediaController;
    private PLOnErrorListener errorListener;
    private String videoPath;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setAnchorView(this);
            controller.setEnabled(false);
        }
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setLooping(boolean looping) {
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void start() {
        android.util.Log.w("PLVideoTextureView", "no player here, cannot play " + videoPath);
        post(new Runnable() {
            @Override
            public void run() {
                if (bufferingIndicator != null) {
                    bufferingIndicator.setVisibility(GONE);
                }
                if (errorListener != null) {
                    errorListener.onError(-1);
                }
            }
        });
    }

    public void stopPlayback() {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (mediaController != null) {
            mediaController.hide();
        }
    }
}
