/*
 * Displays a single amount under a title bar. onCreate adds the activity to ActivityStack through
 * a weak reference, so that reference alone does not keep it alive, and then calls afterCreate.
 * initTitlebar sets up the immersive bar, back navigation and title. init reads the amount extra
 * and shows it.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * Shows the amount passed in the "amount" extra. It uses no action, since createAction returns
 * null.
 */
public class ProgressActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.tv_amount)
    TextView tv_amount;

    double amount;
    @Override
    public int intiLayout() {
        return R.layout.activity_progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<Activity>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();
    }

    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        // Tells the immersive bar that top_view is the title bar and asks for dark status-bar
        // icons.
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("ProgressActivity")
                .init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fTitleTv.setText(getString(R.string.mine_tab_28));
    }

    @Override
    protected void init() {
        super.init();

        // A missing extra gives 0. The double is appended as Java prints it, so 12.5 shows as
        // "￥12.5" and 100 as "￥100.0".
        amount=getIntent().getDoubleExtra("amount",0);
        tv_amount.setText("￥"+amount);

    }
}
