/*
 * Two-button confirmation dialog whose title comes from one of two string resources, chosen by the
 * constructor's type. Cancel only dismisses; confirm notifies the registered OnConfirmClick and
 * then dismisses. Views are bound in onCreate, so the title and handlers are wired on first show,
 * not at construction.
 */
package com.selrolin.morbreeze.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.data.ResUtil;

/**
 * Describe: 取消订单弹窗
 */
public class CancelDialog extends Dialog{

    /**
     * The confirm handler calls this with no null check, so setConfirmListener must run before the
     * user can tap confirm.
     */
    OnConfirmClick confirmListener;// 确认监听

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * Only 0 is told apart; every other value selects the alternate title.
     */
    int type = 0;

    public CancelDialog(@NonNull Context context, int themeResId,int type) {
        super(context, themeResId);
        this.type = type;
    }

    public void setConfirmListener(OnConfirmClick listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_cancel);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true); //设置窗口外部点击关闭
        final Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 20;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);

        initView();
    }

    private void initView() {
        // Example: type 0 shows order_tip_108, while type 1 or type 7 shows order_tip_114.
        titleTv.setText(ResUtil.getString(type == 0 ? R.string.order_tip_108 : R.string.order_tip_114));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so an exception it throws leaves the dialog
                // open.
                confirmListener.onConfirm();
                dismiss();
            }
        });
    }

    /**
     * 点击事件
     */
    public interface OnConfirmClick{
        void onConfirm();
    }
}
