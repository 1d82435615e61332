/*
 * A bottom sheet dialog offering four share choices and two ways to cancel. Views are bound in
 * onCreate, and the window is made full size and bottom-aligned when the dialog is attached. The
 * shared onClick ignores a click unless IsFastClick.isFastClick() returns true. A cancel target
 * then dismisses the dialog, and each share button calls its own method on the optional listener
 * without dismissing the dialog. Callers should set the listener before showing the dialog, or the
 * share buttons do nothing.
 */
package com.selrolin.morbreeze.ui.main.shop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.util.sku.AppUtils;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.IsFastClick;

public class ShareDialog extends Dialog {

    @BindView(R.id.share_one)
    TextView shareOne;
    @BindView(R.id.share_two)
    TextView shareTwo;
    @BindView(R.id.share_three)
    TextView shareThree;
    @BindView(R.id.share_cancel)
    TextView shareCancel;
    @BindView(R.id.share_four)
    TextView shareFour;


    int type = 1;
    Context context;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ShareDialog(@NonNull Context context) {
        // Defaults to the CommonBottomDialogStyles theme.
        this(context, R.style.CommonBottomDialogStyles);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Binding must follow setContentView so that the ids can be found.
        ButterKnife.bind(this);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();


        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        // The window fills the screen with no decor padding and sits at the bottom, and
        // AppUtils.setupWindow then adjusts it further.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        AppUtils.setupWindow(getWindow());
    }


    @OnClick({R.id.share_one, R.id.share_two, R.id.share_three, R.id.share_four, R.id.share_cancel, R.id.cancel_action_ll})
    protected void onClick(View view) {
        int id = view.getId();

        // A click is handled only when this returns true, and ignored otherwise.
        if (IsFastClick.isFastClick()) {

            L.e("lgh ", "IsFastClick   = " + IsFastClick.lastClickTime);

            // share_cancel and cancel_action_ll both just dismiss the dialog.
            if (id == R.id.share_cancel) {
                dismiss();
            } else if (id == R.id.share_one) {
                if (listener != null) {
                    listener.onShareOne();
                }

            }else if (id == R.id.share_two) {
                if (listener != null) {
                    listener.onShareTwo();
                }

            }else if (id == R.id.share_three) {
                if (listener != null) {
                    listener.onShareThree();
                }

            }else if (id == R.id.share_four) {
                if (listener != null) {
                    listener.onShareFour();
                }

            }else if (id == R.id.cancel_action_ll) {
                dismiss();
            }

        }
    }



    /**
     * May be null. Every share branch checks it before calling.
     */
    public ShareDialogListener listener;

    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    /**
     * One callback for each of the four share buttons, in the same order as their ids.
     */
    public interface ShareDialogListener {
        public void onShareOne();
        public void onShareTwo();
        public void onShareThree();
        public void onShareFour();
    }
}
