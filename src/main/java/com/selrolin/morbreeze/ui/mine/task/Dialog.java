/*
 * Shows a full tip dialog with a title, a rule and a content text, picking one of two fixed string
 * sets by the flag that setData stores. onCreate runs when the dialog is first shown: it inflates
 * the layout, binds the views with ButterKnife and fills the texts. So setData has to be called
 * before show, and a later call changes nothing on screen. Tapping the cancel icon dismisses the
 * dialog.
 */
package com.selrolin.morbreeze.ui.mine.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;

import java.util.ArrayList;
import java.util.List;

public class Dialog extends android.app.Dialog {

    /**
     * Kept to resolve the string resources in refreshTexts.
     */
    private Context context;
    /**
     * False by default, so a dialog shown without setData uses the second string set.
     */
    private boolean person;
    private List<String> personTip;

    @BindView(R.id.btn_cancel_iv)
    ImageView btnCancelIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rule_tv)
    TextView ruleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    public Dialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_tip);
        ButterKnife.bind(this);
        personTip = new ArrayList<>();
        refreshTexts();
    }

    /**
     * A true flag picks strings 48, 50 and 51, and false picks 47, 49 and 52, for title, rule and
     * content in that order.
     */
    private void refreshTexts() {
        if (person) {
            titleTv.setText(context.getString(R.string.mine_tab_48));
            ruleTv.setText(context.getString(R.string.mine_tab_50));
            contentTv.setText(context.getString(R.string.mine_tab_51));
        } else {
            titleTv.setText(context.getString(R.string.mine_tab_47));
            ruleTv.setText(context.getString(R.string.mine_tab_49));
            contentTv.setText(context.getString(R.string.mine_tab_52));
        }
    }

    @OnClick(R.id.btn_cancel_iv)
    protected void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.btn_cancel_iv:
                dismiss();
                break;
        }
    }


    public void setData(boolean person) {

        this.person = person;

    }
}
