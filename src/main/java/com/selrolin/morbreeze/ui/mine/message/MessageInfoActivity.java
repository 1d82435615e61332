/*
 * Shows the full rich-text content of one message, using the id passed in the launching intent.
 * init reads the id and calls loadMessageInfo, which checks the network, shows a loading dialog
 * and asks the MessageInfoAction held in baseAction to fetch the message. The result comes back
 * through the MessageInfoView callbacks: showMessageInfo renders the content in XRichText, and
 * onError shows the placeholder view with the server's message. Both callbacks dismiss the dialog
 * first. The reload button repeats the request, and the action is registered on the event bus only
 * between onResume and onPause.
 */
package com.selrolin.morbreeze.ui.mine.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.MessageInfoAction;
import com.selrolin.morbreeze.model.MessageInfoDto;
import com.selrolin.morbreeze.ui.impl.MessageInfoView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.config.GlideApp;
import com.syrator.garylianglib.util.cusview.richtxtview.BaseClickCallback;
import com.syrator.garylianglib.util.cusview.richtxtview.ImageLoader;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class MessageInfoActivity extends UserBaseActivity implements MessageInfoView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nonetwork)
    LinearLayout ll_nonetwork;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xrich_txt)
    XRichText xrichTxt;

    /**
     * Message id taken from the intent extra "id", or 0 if the extra is absent; it is sent with
     * every load request, including reloads.
     */
    int id;

    @Override
    public int intiLayout() {
        return R.layout.activity_message_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("AboutActivity").init();

        f_title_tv.setText(ResUtil.getString(R.string.mine_tab_70));
        // The toolbar's back arrow closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        //获取消息数据
        id = getIntent().getIntExtra("id", 0);

        // The first load starts here, once the id has been read.
        loadMessageInfo();
    }

    /**
     * The casts of baseAction to MessageInfoAction below rely on this returning a MessageInfoAction.
     */
    @Override
    protected MessageInfoAction createAction() {
        return new MessageInfoAction(this);
    }

    public void loadMessageInfo() {
        // With no network, no dialog is shown and nothing is requested, so whatever view is on
        // screen stays unchanged.
        if (CheckNetwork.checkNetwork2(getApplicationContext())) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((MessageInfoAction) baseAction).loadMessageInfo(id);
        }
    }

    @Override
    public void showMessageInfo(MessageInfoDto messageInfoDto) {
        // The dialog is closed before rendering, so it also closes when rendering throws and the
        // catch below runs.
        loadDiss();
        // Any failure here, including a response without data, is logged and the empty view is
        // shown, as onError shows it.
        try {
            // The click callback and the image loader are set before text(...), so they are in
            // place when the content is parsed and its images are fetched.
            xrichTxt.callback(new BaseClickCallback() {
                @Override
                public boolean onLinkClick(String url) {
                    // Every link click returns true and is not handled any further here.
                    return true;
                }

                @Override
                public void onLoadFirstVisIMG() {

                }

                @Override
                public void onImageClick(List<String> imageUrls, int position) {

                    super.onImageClick(imageUrls, position);
                }

                @Override
                public void onFix(XRichText.ImageHolder holder) {
                    super.onFix(holder);
                }
            }).imageDownloader(new ImageLoader() {
                @Override
                public Bitmap getBitmap(String url) {
                    Bitmap bitmap;
                    try {

                        // submit().get() blocks the calling thread until Glide has loaded and
                        // center-cropped the bitmap, so it must run on a background thread.
                        bitmap = GlideApp.with((Context) context)
                                .asBitmap()
                                .load(url)
                                .placeholder(R.drawable.product)
                                .error(R.drawable.product)
                                .centerCrop()
                                .submit()
                                .get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // If the wait is interrupted, the bundled product drawable is decoded
                        // instead, so the rich text still gets a bitmap for this image.
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.product);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        // A failed Glide load falls back to the same bundled drawable.
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.product);

                    }

                    return bitmap;
                }
            })
                    .text(messageInfoDto.getData().getContent());
        } catch (Exception e) {
            L.e("lgh", e.toString());
            // Unlike onError, this path leaves the placeholder tip text as it was.
            visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        // The server's message replaces the default placeholder tip.
        tvPlaceholderTip.setText(message);
    }

    @OnClick({R.id.tv_reload})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // Reload issues the same request for the same id, again only if the network is
                // available.
                loadMessageInfo();
                break;
        }
    }

    @Override
    protected void onResume() {
        // The action receives events only while this screen is in the foreground.
        super.onResume();
        ((MessageInfoAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((MessageInfoAction) baseAction).unregisterEventBus();
    }
}
