/*
 * Collects a booking date, a name and a mobile number in a centred, full-width dialog and hands
 * them to the caller. The date text starts as tomorrow and is replaced by whatever the date picker
 * returns, always through setTime so it keeps one format. Confirm checks that the name is not
 * blank and that UserUtil.isMobile accepts the phone. On failure it shows a toast and stays open;
 * otherwise it calls onSubscribe with the date text as shown and dismisses. Cancel and an outside
 * touch only dismiss.
 */
package com.selrolin.morbreeze.util.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.selrolin.morbreeze.R;
import com.syrator.garylianglib.util.data.UserUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * Describe: 预约弹窗。填预约日期（默认明天）、姓名、手机号，校验通过后回调 onSubscribe 并关闭。
 */
public class SubscribeDialog extends Dialog {

    /**
     * Used as the date picker's context.
     */
    private final Activity activity;
    private OnClickListener listener;

    private TextView timeTv;
    private EditText nameEt;
    private EditText phoneEt;

    public SubscribeDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_subscribe);
        setCanceledOnTouchOutside(true); //设置窗口外部点击关闭
        final Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        timeTv = (TextView) findViewById(R.id.tv_subscribe_time);
        nameEt = (EditText) findViewById(R.id.et_subscribe_name);
        phoneEt = (EditText) findViewById(R.id.et_subscribe_phone);

        // Calendar rolls over month and year: on the last day of a month this gives the first day
        // of the next, and likewise across the year end.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        setTime(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));

        // 选日期，不能早于今天
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today rather than on the date already shown.
                Calendar now = Calendar.getInstance();
                DatePickerDialog picker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        setTime(year, month, day);
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                // With the lower bound one second before now, days before today cannot be picked.
                picker.getDatePicker().setMinDate(now.getTimeInMillis() - 1000);
                picker.show();
            }
        });

        findViewById(R.id.tv_subscribe_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 确定
        findViewById(R.id.tv_subscribe_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed first, so a name of only spaces counts as empty, and the
                // trimmed values are what the listener receives.
                String name = nameEt.getText().toString().trim();
                String phone = phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(R.string.util_subscribe_name_empty);
                    return;
                }
                if (!UserUtil.isMobile(phone)) {
                    ToastUtils.show(R.string.util_subscribe_phone_error);
                    return;
                }
                // Dismisses even when no listener is set, in which case the entered data is
                // dropped.
                if (listener != null) {
                    listener.onSubscribe(timeTv.getText().toString(), name, phone);
                }
                dismiss();
            }
        });
    }

    /**
     * month 从 0 起，显示为 "yyyy-MM-dd"
     */
    private void setTime(int year, int month, int day) {
        // The month is shifted by one and each part is zero-padded, so month 0 and day 5 come out
        // as "01" and "05".
        timeTv.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
    }

    /**
     * 点击事件
     */
    public interface OnClickListener {
        void onSubscribe(String time, String name, String phoneNumber);
    }
}
