/*
 * Shows the web page whose address arrives as the Intent's data. The page loads in a WebView with
 * JavaScript and DOM storage enabled and a progress bar that follows each load. Back presses first
 * walk the page history. There is no action: createAction returns null.
 */
package com.selrolin.morbreeze.ui.mine.store;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.view.X5LiveWebView;
import com.syrator.garylianglib.util.data.ResUtil;

/**
 * 我的店铺：商家后台的网页。MineFragment 的商家一栏把地址（带 token）作为 Intent 的 data 传来。
 */
public class MyStoreActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    X5LiveWebView webView;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;

    @Override
    public int intiLayout() {
        return R.layout.activity_my_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("MyStoreActivity")
                .init();
        fTitleTv.setText(ResUtil.getString(R.string.my_store_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Both settings are applied in initView, before loadView starts the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 页内的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows the load percentage and hides at 100: at 40 it is visible at 40,
                // and at 100 it is gone.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void loadView() {
        super.loadView();
        Uri uri = getIntent().getData();
        // Without data nothing is loaded and the page stays blank.
        if (uri != null) {
            webView.loadUrl(uri.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // 先在网页里后退
        if (webView.canGoBack()) {
            // The Activity is finished only when the page history is empty.
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that its resources are released while
        // the activity still holds it.
        webView.destroy();
        super.onDestroy();
    }
}
