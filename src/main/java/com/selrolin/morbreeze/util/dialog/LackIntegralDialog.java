/*
 * Single-button notice dialog: once the views are bound, the confirm view only dismisses it, and
 * touches outside the window also close it. It exposes no callback of its own to the caller.
 */
package com.selrolin.morbreeze.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrolin.morbreeze.R;

/**
 * Describe: 积分不足
 */
public class LackIntegralDialog extends Dialog {
    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    public LackIntegralDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_integral);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // Only centring is applied; no window offset is written, unlike the other dialogs here.
        getWindow().setGravity(Gravity.CENTER);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
