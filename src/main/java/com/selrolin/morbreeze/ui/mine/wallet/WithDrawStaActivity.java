/*
 * Shows a five-second countdown in time_tv and then closes itself. init sets up the title bar, and
 * initView creates and starts the timer; no action object is created. finish is overridden to
 * cancel the timer, so leaving early through the back arrow also stops further ticks.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseActivity;

public class WithDrawStaActivity extends UserBaseActivity {

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Created in initView; the finish override expects it to be set by then.
     */
    CountDownTimer countdownTimer;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.time_tv)
    TextView timeTv;

    @Override
    public int intiLayout() {
        return R.layout.activity_with_draw_sta;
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
    protected void init() {
        super.init();
        mImmersionBar
                .titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("WithDrawStaActivity")
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fTitleTv.setText(getString(R.string.mine_tab_127));
    }

    @Override
    protected void initView() {
        super.initView();

        // Ticks every 1000 ms over 5000 ms. The integer division truncates, so 4999 ms left shows
        // as "4s", and onFinish writes "0s" at the end.
        countdownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeTv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timeTv.setText("0s");
                // This goes through the overridden finish, which cancels a timer that has already
                // run out.
                finish();
            }
        };
        countdownTimer.start();
    }

    @Override
    public void finish() {
        super.finish();
        countdownTimer.cancel();
    }
}
