/*
 * Static confirmation screen shown after an appointment is made: it registers itself in the
 * ActivityStack, sets up the immersive title bar and its title, and closes on the back arrow. It
 * has no data loading or action of its own.
 */
package com.selrolin.morbreeze.ui.main.offline;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.base.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * <pre>
 * desc   : 预约成功
 * </pre>
 */
public class SubscribeSuccessfulActivity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public int intiLayout() {
        return R.layout.activity_subscribe_successful;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeakReference<Activity> mainActivityWeakReference = new WeakReference<>(this);
        ActivityStack.getInstance().addActivity(mainActivityWeakReference);
        afterCreate();
    }

    @Override
    protected BaseAction createAction() {
        // Nothing is loaded here, so the base class gets no action.
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("EntryActivity").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow only closes this screen and sets no result for the caller.
                finish();
            }
        });
        fTitleTv.setText(getString(R.string.offline_businesses_tip_16));
    }

}
