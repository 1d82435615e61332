/*
 * Shows the confirmation screen opened after a successful store application, and closes it after a
 * five-second countdown. initView starts MyCountDownTimer; each tick writes the remaining whole
 * seconds into the time view, and the finish step calls finish(). finish and onDestroy both cancel
 * the timer so it cannot fire on a closed screen. The title bar shows the same title string as the
 * application screen, and the right-hand icon opens the same prompt dialog.
 */
package com.selrolin.morbreeze.ui.mine.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.base.ActivityStack;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

//申请入驻成功界面
public class ApplyStoreSucceedActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_tv_right)
    ImageView fRightIv;

    @BindView(R.id.time)
    TextView time;

    /**
     * The only timer instance; it is replaced in initView and cancelled in finish and onDestroy.
     */
    private MyCountDownTimer countDownTimer;

    @Override
    public int intiLayout() {
        return R.layout.activity_apply_store_succeed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WeakReference<Activity> stackActivity = new WeakReference<Activity>(this);
        ActivityStack.getInstance().addActivity(stackActivity);

        afterCreate();
    }

    @Override
    protected BaseAction createAction() {
        // Returns null because this screen sends no requests.
        return null;
    }

    @Override
    protected void  initTitlebar() {
        super.initTitlebar();

        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true,0.2f).addTag("EntryActivity").init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyStoreSucceedActivity.this.finish();
            }
        });

        fRightIv.setImageResource(R.drawable.icon_prompt);
        fTitleTv.setText(getString(R.string.mine_tab_76));
    }

    @Override
    protected void initView() {
        super.initView();

        // Any earlier timer is cancelled before a new one is made, so only one countdown drives
        // the screen.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }

        // The countdown lasts 5000 ms and ticks every 1000 ms.
        countDownTimer = new MyCountDownTimer(5 * 1000, 1000);
        countDownTimer.start();
    }

    @OnClick({R.id.f_tv_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.f_tv_right:
                //提示弹窗
                showPromptDialog();
                break;
        }
    }

    private void showPromptDialog() {
        final Dialog dialog = new Dialog(this, R.style.MY_AlertDialog);
        dialog.setCanceledOnTouchOutside(true);

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.layout_dialog_prompt, null);

        ImageView delete = (ImageView) v.findViewById(R.id.delete);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20; // 新位置Ｙ坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling after super.finish stops the countdown when the user leaves early through the
        // back arrow.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no tick writes to the time view after
        // destruction.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 倒计时器
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 4300 ms left shows 4.
            time.setText(FormatUtils.format(ResUtil.getString(R.string.mine_tab_90), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Calls the overridden finish, which also cancels this timer.
            finish();
        }
    }
}
