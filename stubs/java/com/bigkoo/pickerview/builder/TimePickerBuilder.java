// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
// Builds a TimePickerView; the setters carry the short names the app calls them by.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerOptions(context);
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder a(OnTimeSelectChangeListener listener) {
        options.timeSelectChangeListener = listener;
        return this;
    }

    /** The date shown first. */
    public TimePickerBuilder a(Calendar date) {
        options.date = date;
        return this;
    }

    /** The selectable range, both ends included. */
    public TimePickerBuilder a(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerBuilder a(boolean[] type) {
        options.type = type;
        return this;
    }

    /** Submit button colour. */
    public TimePickerBuilder B(int color) {
        options.submitColor = color;
        return this;
    }

    /** Cancel button colour. */
    public TimePickerBuilder A(int color) {
        options.cancelColor = color;
        return this;
    }

    /** Title colour. */
    public TimePickerBuilder C(int color) {
        options.titleColor = color;
        return this;
    }

    /** Whether getDialog() hands out the picker's dialog. */
    public TimePickerBuilder B(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    /** Builds the picker. */
    public TimePickerView bO() {
        return new TimePickerView(options);
    }
}
