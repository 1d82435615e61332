/*
 * Shows a shop item's video inside ShopDetailActivity, reading the video path and cover URL from
 * public fields of that activity. The values are copied when the view is created. They are copied
 * again each time the fragment becomes visible, which also switches between the empty and video
 * panels and loads the cover with Glide. Playback starts only from the cover's play button, which
 * gives the path to the PLVideoTextureView and starts it. The player's info callbacks then hide or
 * show the cover and play button as its state changes, and stopVideo resets the display and brings
 * the cover back.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseFragment;
import com.selrolin.morbreeze.util.video.LibVideoMediaController;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.imageloader.GlideUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class ShopVideoFragment extends UserBaseFragment {

    private View rootView;

    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_video)
    LinearLayout llData;

    @BindView(R.id.video_texture_view)
    PLVideoTextureView videoView;
    @BindView(R.id.full_screen_image)
    ImageButton fullScreenImage;
    @BindView(R.id.media_controller)
    LibVideoMediaController mediaController;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.cover_stop_play)
    ImageButton stopPlayImage;
    @BindView(R.id.cover_image)
    ImageView coverImage;

    /**
     * Starts empty so the isEmpty() checks in OnClick and showEmptyState work before any value is
     * read from the activity.
     */
    String videoPath = "";
    String videoCover = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onCreateView and onFragmentVisibleChange cast mActivity to ShopDetailActivity, so this
        // fragment must be attached to that activity or those casts throw ClassCastException.
        this.context = getContext();
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_video, container, false);
        ButterKnife.bind(this, rootView);
        // The cover is copied only together with a non-empty path; with an empty path both fields
        // keep their previous values.
        if (!((ShopDetailActivity) mActivity).videoPath.isEmpty()) {
            videoPath = ((ShopDetailActivity) mActivity).videoPath;
            videoCover = ((ShopDetailActivity) mActivity).videoCover;
        }
        initViews();
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        L.e("xx", "消息 onFragmentFirstVisible");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        // The path is re-read first, so the empty/data toggle and the cover use the activity's
        // current values, which may have arrived after the view was created.
        if (isVisible) {
            videoPath = ((ShopDetailActivity) mActivity).videoPath;
            videoCover = ((ShopDetailActivity) mActivity).videoCover;
            showEmptyState();

            GlideUtil.setImage(context, videoCover, coverImage);
        }

    }

    @Override
    protected BaseAction createAction() {
        return null;
    }


    @Override
    protected void initialize() {
        initTitleBar();
        loadView();
        initVideoView();
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void loadView() {
        super.loadView();
    }

    /**
     * 初始化VideoView
     */
    public void initVideoView() {
        // Configures the player once: options from createAVOptions, the loading view as buffering
        // indicator, the custom controller, and looping so the clip restarts at its end.
        videoView.setAVOptions(createAVOptions());
        videoView.setBufferingIndicator(loadingView);
        videoView.setMediaController(mediaController);
        videoView.setDisplayAspectRatio(2);
        videoView.setLooping(true);
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int i, int i1) {
                L.e("lgh_video", "i  = " + i);
                L.e("lgh_video", "i1  = " + i1);
                // Info code 3 hides the cover, the play button and the controller so the video
                // surface shows; codes -2 and -3 bring the cover and play button back so the user
                // can start again; any other code is only logged.
                if (i == 3) {
                    coverImage.setVisibility(View.GONE);
                    stopPlayImage.setVisibility(View.GONE);
                    mediaController.hide();

                } else if (i == -2
                        || i == -3) {
                    coverImage.setVisibility(View.VISIBLE);
                    stopPlayImage.setVisibility(View.VISIBLE);
                }
            }
        });

        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                // Only logs the error code and returns false; the cover and play button are not
                // changed here.
                L.e("lgh_video", "onError  i  = " + i);
                return false;
            }
        });
    }

    /**
     * Static and free of fragment state; each call builds a new AVOptions.
     */
    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        //连接超时时间
        options.setInteger("timeout", 10 * 1000);

        /**
         * 直播 1
         * 点播 0
         */
        options.setInteger("live-streaming", 0);

        /**
         * 1 硬解
         * 0 软解
         */
        options.setInteger("mediacodec", 0);

        // With disableLog false the log level passed below is 0; setting it to true passes 5.
        boolean disableLog = false;

        //日志开关
        options.setInteger("log-level", disableLog ? 5 : 0);

        options.setInteger("prefer-format", 2);

        return options;
    }

    /**
     * 开始播放视频
     */
    private void startPlayback() {
        // The path is set on every start, so the value read at the last visibility change is the
        // one played; the loading view shows at once and the play button is hidden until an info
        // callback changes them.
        videoView.setVideoPath(videoPath);
        videoView.start();
        loadingView.setVisibility(View.VISIBLE);
        stopPlayImage.setVisibility(View.GONE);
    }

    private void resetVideoView() {
        // Restores rotation, mirroring and the aspect ratio value used in initVideoView, so a
        // later playback starts from the same display settings.
        if (videoPath != null && videoView != null) {
            // reset
            videoView.setRotation(0);
            videoView.setMirror(false);
            videoView.setDisplayAspectRatio(2);
        }
    }

    /**
     * 停止播放
     */
    public void stopVideo() {
        // Resets the display before stopping, then hides the loading view and shows the cover and
        // play button, leaving the screen as it was before startPlayback.
        if (videoPath != null && videoView != null) {
            resetVideoView();
            videoView.stopPlayback();

            loadingView.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            stopPlayImage.setVisibility(View.VISIBLE);
        }

    }


    @OnClick(R.id.cover_stop_play)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.cover_stop_play://开始播放
                // An empty path shows the same tip text as the empty panel and leaves the player
                // untouched.
                if (videoPath.isEmpty()) {
                    showToast(ResUtil.getString(R.string.shop_video_tip_1));
                    return;
                }
                startPlayback();
                break;
        }
    }

    /**
     * 显示空页面
     */
    private void showEmptyState() {
        // Both panels follow the same isEmpty() test, so exactly one of them is visible; the
        // placeholder image and tip are filled in either way.
        llNodata.setVisibility(videoPath.isEmpty() ? View.VISIBLE : View.GONE);
        llData.setVisibility(videoPath.isEmpty() ? View.GONE : View.VISIBLE);
        tvPlaceholderTip.setVisibility(View.VISIBLE);
        ivPlaceholderImage.setVisibility(View.VISIBLE);
        llReload.setVisibility(View.GONE);
        ivPlaceholderImage.setImageResource(R.drawable.icon_order_null);
        tvPlaceholderTip.setText(ResUtil.getString(R.string.shop_video_tip_1));
    }
}
