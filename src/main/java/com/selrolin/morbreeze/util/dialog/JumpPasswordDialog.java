/*
 * Two-button dialog: cancel dismisses, while confirm logs, notifies the OnClick listener and then
 * dismisses. onCreate binds the views, centres the window with a horizontal offset of 20 and then
 * lets initView attach both handlers.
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

public class JumpPasswordDialog extends Dialog{

    /**
     * Read only when confirm is tapped, so setClickListener may be called at any time before that,
     * even after show.
     */
    OnClick clickListener;

    @BindView(R.id.tv_cancel)
    TextView cancelTv;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    public void setClickListener(OnClick listener) {
        this.clickListener = listener;
    }

    public JumpPasswordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_password);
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
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 确定
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("lgh","confirmTv");
                // The listener runs first and the dialog closes after it; an exception thrown by
                // the listener leaves the dialog open.
                clickListener.onConfirm();
                dismiss();
            }
        });
    }

    /**
     * 点击事件
     */
    public interface OnClick{
        /**
         * The only callback here; cancel taps and outside taps never reach it.
         */
        void onConfirm();
    }
}
