/*
 * Shows an about page whose rich-text content is requested through AboutAction and rendered into
 * an XRichText view. When the action reports an error, the page switches to a placeholder layout
 * that shows the returned message. onCreate runs the superclass setup and then afterCreate and
 * loadView. init issues the first request, and the reload button sends the same request again. The
 * action is registered in onResume and unregistered in onPause, so it is registered only between
 * those two callbacks. AboutActivity_ViewBinding fills the view fields and wires the reload click.
 */
package com.selrolin.morbreeze.ui.mine.setting;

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
import com.selrolin.morbreeze.actions.AboutAction;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.model.AbousDto;
import com.selrolin.morbreeze.ui.impl.AboutView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.cusview.richtxtview.BaseClickCallback;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class AboutActivity extends UserBaseActivity implements AboutView {

    @Override
    protected AboutAction createAction() {
        return new AboutAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_about;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        afterCreate();
        loadView();
        
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Uses top_view as the title bar, asks for dark status-bar icons and tags this bar
        // configuration "AboutActivity".
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("AboutActivity")
                .init();
        f_title_tv.setText(ResUtil.getString(R.string.setting_tip_70));
        // The toolbar's navigation arrow only closes the screen.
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

        loadAboutData();
    }

    /**
     * Sends the about request only when CheckNetwork.checkNetwork2 reports a connection; otherwise
     * nothing is sent and the current view stays as it is. Called from init and from the reload
     * button.
     */
    public void loadAboutData() {
        if (CheckNetwork.checkNetwork2(this)) {
            ((AboutAction) baseAction).requestAbout();
        }

    }

    @Override
    public void showAbout(AbousDto abousDto) {
        // Any exception while setting the text, such as getData() returning null, is caught and
        // only logged under tag "lgh", so the content is simply not updated.
        try {
            // onLinkClick returns true for every link without doing anything else, while the image
            // callbacks defer to BaseClickCallback; the DTO's content string is then handed to
            // text().
            xrichTxt.callback(new BaseClickCallback() {
                @Override
                public boolean onLinkClick(String url) {
                    return true;
                }

                @Override
                public void onImageClick(List<String> urlList, int position) {
                    super.onImageClick(urlList, position);
                }

                @Override
                public void onFix(XRichText.ImageHolder holder) {
                    super.onFix(holder);
                }

                @Override
                public void onLoadFirstVisIMG() {

                }
            }).text(abousDto.getData().getContent());
        } catch (Exception e) {
            L.e("lgh",e.toString());
        }
    }


    @Override
    public void onError(String message, int code) {
        // Swaps the content for the placeholder views through the base helper and puts the error
        // message from the action into the tip text.
        visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        tvPlaceholderTip.setText(message);
    }


    @OnClick({R.id.tv_reload})
    void OnClick(View view) {
        // Only tv_reload is routed here by the binding, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_reload:
                loadAboutData();
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        ((AboutAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AboutAction) baseAction).unregister();
    }


    /**
     * These fields are assigned in AboutActivity_ViewBinding's constructor and set back to null by
     * its unbind.
     */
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
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nonetwork)
    LinearLayout ll_nonetwork;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xrich_txt)
    XRichText xrichTxt;
}
