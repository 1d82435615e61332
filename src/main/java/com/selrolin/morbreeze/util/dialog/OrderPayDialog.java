/*
 * Bottom-sheet payment chooser. The caller sets balance, price and a listener, then shows it;
 * onCreate pins a full-width window to the bottom, prints the price and registers the dialog as
 * its own dismiss listener. Taps on the three payment options go to the listener, and the balance
 * option is gated on having enough balance. Each dismissal ends in the listener's close().
 */
package com.selrolin.morbreeze.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.hjq.toast.ToastUtils;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.ResUtil;

/**
 * Describe: 订单支付
 */
public class OrderPayDialog extends Dialog implements DialogInterface.OnDismissListener{

    @BindView(R.id.iv_close) ImageView iv_close; // 关闭按钮
    @BindView(R.id.tv_order_total) TextView tv_order_total; // 订单总价
    @BindView(R.id.tv_wechat) TextView tv_wechat; // 微信支付
    @BindView(R.id.tv_ali) TextView tv_ali; // 支付宝支付
    @BindView(R.id.tv_balance) TextView tv_balance; // 余额支付

    /**
     * Compared with price only when the balance option is tapped.
     */
    double balance; // 余额
    double price;
    Context mContext;

    /**
     * Must run before the first show, because init reads price once in onCreate; later calls
     * change the balance check but not the displayed total.
     */
    public void setBalanceAndPrice(double balance,double price) {
        this.balance = balance;
        this.price = price;
    }

    /**
     * Used for every option click and for close() on dismiss, so it must be set before the dialog
     * is shown.
     */
    OnClickListener clickListener;

    public OrderPayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_order_pay);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true); //设置窗口外部点击关闭
        final Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.CommonBottomDialogAnim);
        // A static field, so it is shared beyond this dialog; it is reset to 0 each time the
        // dialog is created.
        IsFastClick.lastClickTime = 0;
        init();
        setOnDismissListener(this);
    }

    private void init() {
        // Plain double concatenation: price 12.5 shows ￥12.5, and price 10 shows ￥10.0.
        tv_order_total.setText("￥"+price);
    }

    @OnClick({R.id.iv_close,R.id.tv_wechat,R.id.tv_ali,R.id.tv_balance})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:dismiss();
                break;
            case R.id.tv_wechat:clickListener.onWechatPay();
                break;
            case R.id.tv_ali:clickListener.onAliPay();
                break;
            case R.id.tv_balance:
                // Example: balance 8.0 with price 10.0 shows the toast and skips onBalancePay,
                // while a balance of 10.0 equal to the price passes.
                if (balance<price) {
                    ToastUtils.show(ResUtil.getString(R.string.order_tip_87));
                    return;
                }
                // No pay branch dismisses the dialog; closing is left to the listener or the user.
                clickListener.onBalancePay();
                break;
        }
    }

    public void setClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public interface OnClickListener{
        // 微信支付
        void onWechatPay();
        // 支付宝支付
        void onAliPay();
        // 余额支付
        void onBalancePay();
        // 关闭
        void close();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        clickListener.close();
    }

}
