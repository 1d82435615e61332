// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
// What both pickers share: a bottom dialog holding a title bar (cancel, title, submit) over a row of
// wheels (android.widget.NumberPicker).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Built on a Dialog and framework NumberPicker wheels, whereas Android-PickerView draws its own
 * wheel views. The cancel and submit texts are fixed here, while the library lets its builder
 * change them.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout container;
    protected final LinearLayout wheels;
    protected final TextView submit;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        container = new LinearLayout(options.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", options.cancelColor, options.subCalSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(options.title, options.titleColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        submit = barText("确定", options.submitColor, options.subCalSize);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        container.addView(bar);

        wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        container.addView(wheels);

        FrameLayout root = new FrameLayout(options.context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView view = new TextView(options.context);
        int pad = dp(12);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    protected int dp(int dp) {
        return (int) (dp * options.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Adds one wheel to the row. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker takes a text colour and size only from API 29. On older Android these
        // wheels keep the platform's look, unlike the library, which applies these settings on
        // every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (options.textColorCenter != 0) {
                wheel.setTextColor(options.textColorCenter);
            }
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentSize,
                    options.context.getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Gives the wheel these labels and selects the given one (clamped); an empty list shows one blank. */
    protected static void setLabels(NumberPicker wheel, String[] labels, int selected) {
        if (labels.length == 0) {
            labels = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        // Wrapping is always off here, whereas the library's pickers can be set to scroll
        // cyclically.
        wheel.setWrapSelectorWheel(false);
    }

    /** The submit button was tapped: report the choice. */
    protected abstract void onSubmit(View submitView);

    /**
     * This always opens the dialog, even when isDialog is false. In that case the library instead
     * attaches the picker to the activity's content view.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The picker's dialog when it was built as a dialog, else null. */
    public Dialog getDialog() {
        return options.isDialog ? dialog : null;
    }

    /** The layout holding the title bar and the wheels. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
