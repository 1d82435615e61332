/*
 * Shows a six-digit payment password pad anchored to the bottom of the screen and reports the
 * result through OnFinishInput. Key presses on the on-screen keyboard grid go to inputDigit. It
 * fills the next slot, keeps the digit as text in a hidden TextView and shows a mask image in its
 * place. When the sixth slot fills, it joins all six texts and passes them to inputFinish.
 * deleteDigit empties the last filled slot, and clearPassword repeats it until none are left. The
 * currentIndex cursor is shared by these methods, and every dismissal reaches onDismiss, which
 * calls close.
 */
package com.selrolin.morbreeze.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.adapter.KeyBoardAdapter;
import com.selrolin.morbreeze.ui.mine.setting.PayPasswordCodeActivity;
import com.selrolin.morbreeze.util.view.VirtualKeyboardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 输入支付密码。六位输满即回调 inputFinish；关闭（含程序里 dismiss）都会回调 close。
 */
public class PayPasswordDialog extends Dialog implements DialogInterface.OnDismissListener {

    @BindView(R.id.iv_close) ImageView iv_close; // 关闭
    @BindView(R.id.tv_forgot_pwd) TextView tv_forgot_pwd; // 忘记密码
    @BindView(R.id.title) TextView title;
    @BindView(R.id.tv_pass1) TextView tvPass1;
    @BindView(R.id.img_pass1) ImageView imgPass1;
    @BindView(R.id.tv_pass2) TextView tvPass2;
    @BindView(R.id.img_pass2) ImageView imgPass2;
    @BindView(R.id.tv_pass3) TextView tvPass3;
    @BindView(R.id.img_pass3) ImageView imgPass3;
    @BindView(R.id.tv_pass4) TextView tvPass4;
    @BindView(R.id.img_pass4) ImageView imgPass4;
    @BindView(R.id.tv_pass5) TextView tvPass5;
    @BindView(R.id.img_pass5) ImageView imgPass5;
    @BindView(R.id.tv_pass6) TextView tvPass6;
    @BindView(R.id.img_pass6) ImageView imgPass6;
    @BindView(R.id.virtualKeyboardView) VirtualKeyboardView virtualKeyboardView;

    private final String titleText;
    private OnFinishInput onFinishInput;

    /**
     * Slot views in display order, built in initView. Index i of both arrays is the same slot, so
     * currentIndex addresses both. They stay null until onCreate runs.
     */
    private TextView[] tvPassArray;
    private ImageView[] imgPassArray;
    /**
     * 键盘 12 个键：0-8 为 1-9，9 空，10 为 0，11 删除
     */
    private ArrayList<Map<String, String>> valueList;
    /**
     * 最后一个已填格子的下标，-1 为一个没填
     */
    private int currentIndex = -1;

    public PayPasswordDialog(@NonNull Context context, int themeResId, String titleText) {
        super(context, themeResId);
        this.titleText = titleText;
    }

    /**
     * show 之前设置
     */
    public void setOnFinishInput(OnFinishInput onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_pay_password);
        ButterKnife.bind(this);
        // Touching outside does not close the pad, so only the close icon, the back key or a
        // dismiss call end it.
        setCanceledOnTouchOutside(false);
        final Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // 底部弹出，宽度铺满
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        // Registering the dialog as its own dismiss listener is what turns every dismissal into a
        // close callback.
        setOnDismissListener(this);
        initView();
    }

    private void initView() {
        title.setText(titleText);
        tvPassArray = new TextView[]{tvPass1, tvPass2, tvPass3, tvPass4, tvPass5, tvPass6};
        imgPassArray = new ImageView[]{imgPass1, imgPass2, imgPass3, imgPass4, imgPass5, imgPass6};

        valueList = new ArrayList<>();
        // Builds twelve labels. For i from 1 to 9, positions 0-8 get "1" to "9". For i 11,
        // position 10 gets "0". For i 10 and 12, positions 9 and 11 get empty labels.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 11) {
                map.put("name", "0");
            } else {
                map.put("name", "");
            }
            valueList.add(map);
        }
        virtualKeyboardView.getGridView().setAdapter(new KeyBoardAdapter(getContext(), valueList));
        virtualKeyboardView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 9 is the blank key and is ignored. Positions 0-8 and 10 carry a digit
                // label, and position 11 deletes.
                if (position < 11 && position != 9) {
                    inputDigit(valueList.get(position).get("name"));
                } else if (position == 11) {
                    deleteDigit();
                }
            }
        });
    }

    private void inputDigit(String digit) {
        // Once six digits are in, further presses are dropped, so inputFinish fires once per full
        // entry until a digit is deleted.
        if (currentIndex >= 5) {
            return;
        }
        // The digit is stored in the slot's TextView, so the entered password lives only in the
        // views.
        currentIndex++;
        tvPassArray[currentIndex].setText(digit);
        tvPassArray[currentIndex].setVisibility(View.INVISIBLE);
        imgPassArray[currentIndex].setVisibility(View.VISIBLE);
        // 第六位输完即回调
        if (currentIndex == 5 && onFinishInput != null) {
            StringBuilder password = new StringBuilder();
            for (TextView tv : tvPassArray) {
                password.append(tv.getText());
            }
            onFinishInput.inputFinish(password.toString());
        }
    }

    private void deleteDigit() {
        // With no slot filled, there is nothing to delete.
        if (currentIndex < 0) {
            return;
        }
        tvPassArray[currentIndex].setText("");
        tvPassArray[currentIndex].setVisibility(View.VISIBLE);
        imgPassArray[currentIndex].setVisibility(View.INVISIBLE);
        currentIndex--;
    }

    /**
     * 清空已输入的密码（支付失败后重输）
     */
    public void clearPassword() {
        // Before onCreate, the slot arrays are null and there is nothing to clear.
        if (tvPassArray == null) {
            return;
        }
        // Deletes from the last filled slot back to the first. This leaves currentIndex at -1, so
        // the next digit goes into slot 0.
        while (currentIndex >= 0) {
            deleteDigit();
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_forgot_pwd})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_forgot_pwd:
                // 去重设支付密码，回来后本弹窗还在
                getContext().startActivity(new Intent(getContext(), PayPasswordCodeActivity.class));
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also fires after inputFinish if the caller dismisses then, and for the close icon, the
        // back key or any dismiss call.
        if (onFinishInput != null) {
            onFinishInput.close();
        }
    }

    /**
     * 输入结果
     */
    public interface OnFinishInput {
        // 六位输满
        void inputFinish(String password);

        // 弹窗关闭
        void close();
    }
}
