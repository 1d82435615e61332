/*
 * A plain FrameLayout that can be passed wherever the player library expects an IMediaController.
 * Its hide() takes the bar out of layout by setting it GONE, so it keeps no space, unlike
 * INVISIBLE.
 */
package com.selrolin.morbreeze.util.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;

// 视频播放替身：本机不能播放视频，这个播放控制条没有可控制的播放，只在开播时被隐藏。
public class LibVideoMediaController extends FrameLayout implements IMediaController {

    public LibVideoMediaController(Context context) {
        super(context);
    }

    public LibVideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
