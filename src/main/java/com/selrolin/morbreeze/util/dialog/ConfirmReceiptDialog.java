/*
 * Two-button confirmation dialog whose message text is chosen by the constructor's type. Cancel
 * only dismisses; confirm logs, calls the registered OnConfirmClick and then dismisses. Window
 * setup and view binding happen in onCreate on first show, after which initView fills the text and
 * attaches both click handlers.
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
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.ResUtil;

/**
 * Describe: 确认收货
 */
public class ConfirmReceiptDialog extends Dialog{

    /**
     * Must be set before confirm can be tapped, because the confirm handler calls it with no null
     * check.
     */
    OnConfirmClick confirmListener;// 确认监听

    @BindView(R.id.tv_confirmreceipt_cancel)
    TextView cancel;
    @BindView(R.id.tv_confirmreceipt_confirm)
    TextView confirm;
    @BindView(R.id.text)
    TextView text;
    /**
     * 0 and 1 each select a message; any other value leaves the text as the layout defines it.
     */
    int type;

    public void setConfirmListener(OnConfirmClick listener) {
        this.confirmListener = listener;
    }

    public ConfirmReceiptDialog(@NonNull Context context, int themeResId, int type) {
        super(context, themeResId);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_confirmreceipt);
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
        // Example: type 1 sets order_tip_107, while type 2 matches no case, so setText is not
        // called.
        switch (type) {
            case 0:text.setText(ResUtil.getString(R.string.order_tip_106));
                break;
            case 1:text.setText(ResUtil.getString(R.string.order_tip_107));
                break;
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("lgh","confirmTv");
                confirmListener.onConfirm();
                dismiss();
            }
        });
    }

    /**
     * This is a different type from CancelDialog.OnConfirmClick, even though both declare only
     * onConfirm, so one listener object cannot serve both unless it implements both.
     */
    public interface OnConfirmClick{
        void onConfirm();
    }

}
