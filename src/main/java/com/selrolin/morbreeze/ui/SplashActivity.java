/*
 * Shows the splash layout for 1.5 seconds, then opens the main screen, or the guide page while
 * MySp says the guide has not been shown, and closes itself. The jump is posted once the view is
 * loaded and cancelled if the activity is destroyed first.
 */
package com.selrolin.morbreeze.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.ui.main.shop.GuidePageActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;

/**
 * 启动页：首次运行进引导页（GuidePageActivity，它一打开就记下已看过），之后直接进首页。
 */
public class SplashActivity extends UserBaseActivity {

    /**
     * 停留时间，毫秒
     */
    private static final long DELAY = 1500;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created with the activity on the main thread, so it posts to the main looper and leave runs
     * there.
     */
    private final Handler handler = new Handler();

    private final Runnable leave = new Runnable() {
        @Override
        public void run() {
            // The guide flag is read when the delay ends, not when the page opens.
            Intent intent = new Intent(context, MySp.isGuideShown(context) ? MainActivity.class : GuidePageActivity.class);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back on the next screen does
            // not come back here.
            finish();
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.activity_splash;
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
        mImmersionBar.titleBar(toolbar, false).transparentStatusBar().init();
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Only one post is made per load; onDestroy removes it by the same Runnable.
        handler.postDelayed(leave, DELAY);
    }

    @Override
    protected void onDestroy() {
        // 停留期间按了返回：不再跳转
        handler.removeCallbacks(leave);
        super.onDestroy();
    }
}
