/*
 * Connects ShopVideoFragment's annotated fields to the views of its inflated layout and routes the
 * play button's clicks to the fragment's OnClick method. ShopVideoFragment creates it through
 * ButterKnife.bind(this, rootView) in onCreateView. The constructor looks up each view by id, and
 * unbind sets every field back to null and detaches the click listener. The fields and OnClick are
 * package-private so this class, in the same package, can assign and call them.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.video.LibVideoMediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class ShopVideoFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, so a second unbind call throws IllegalStateException.
     */
    private ShopVideoFragment target;

    /**
     * Kept so unbind can remove the listener set on it.
     */
    private View stopPlayView;

    @UiThread
    public ShopVideoFragment_ViewBinding(ShopVideoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type, so the
        // layout and these field types must stay in step.
        target.ivPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_image, "field 'ivPlaceholderImage'", ImageView.class);
        target.tvPlaceholderTip = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_tip, "field 'tvPlaceholderTip'", TextView.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llReload = Utils.findRequiredViewAsType(source, R.id.ll_reload, "field 'llReload'", LinearLayout.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llData'", LinearLayout.class);

        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'videoView'", PLVideoTextureView.class);
        // The play button is looked up once and serves both as the stopPlayImage field and as the
        // click source; the debouncing listener drops a repeat click that arrives before the
        // previous one has been handled.
        View view = Utils.findRequiredView(source, R.id.cover_stop_play, "field 'stopPlayImage' and method 'OnClick'");
        target.stopPlayImage = Utils.castView(view, R.id.cover_stop_play, "field 'stopPlayImage'", ImageButton.class);
        stopPlayView = view;
        stopPlayView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
        target.fullScreenImage = Utils.findRequiredViewAsType(source, R.id.full_screen_image, "field 'fullScreenImage'", ImageButton.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", LibVideoMediaController.class);
    }

    @Override
    public void unbind() {
        ShopVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPlaceholderImage = null;
        target.tvPlaceholderTip = null;
        target.rlRootView = null;
        target.llReload = null;
        target.llNodata = null;
        target.llData = null;
        target.videoView = null;
        target.stopPlayImage = null;
        target.coverImage = null;
        target.fullScreenImage = null;
        target.loadingView = null;
        target.mediaController = null;

        // Removing the listener ends the view's reference, through this binder, back to the
        // fragment.
        stopPlayView.setOnClickListener(null);
        stopPlayView = null;
    }
}
