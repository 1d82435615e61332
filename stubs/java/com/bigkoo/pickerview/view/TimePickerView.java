// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
// One wheel per field the type array turns on (year, month, day, hour, minute, second), kept inside
// the start..end range; the date is reported on every change and on submit.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private final NumberPicker[] wheelOf = new NumberPicker[6];
    /** Year, month (0-11), day, hour, minute, second: the chosen value and the range's ends. */
    private final int[] value;
    private final int[] start;
    private final int[] end;

    public TimePickerView(PickerOptions options) {
        super(options);
        value = fields(options.date != null ? options.date : Calendar.getInstance());
        start = options.startDate != null ? fields(options.startDate) : new int[]{1900, 0, 1, 0, 0, 0};
        end = options.endDate != null ? fields(options.endDate) : new int[]{2100, 11, 31, 23, 59, 59};
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (int i = 0; i < wheelOf.length; i++) {
                    if (wheelOf[i] == picker) {
                        value[i] = newVal;
                    }
                }
                refresh();
                if (TimePickerView.this.options.timeSelectChangeListener != null) {
                    TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(date());
                }
            }
        };
        for (int i = 0; i < wheelOf.length; i++) {
            if (i < options.type.length && options.type[i]) {
                wheelOf[i] = addWheel();
                wheelOf[i].setOnValueChangedListener(onChange);
            }
        }
        refresh();
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /** Clamps each field, from the year down, into what the range allows, and resets the wheels. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < value.length; i++) {
            int min = atStart ? start[i] : (i == 2 ? 1 : 0);
            int max = atEnd ? end[i] : i == 1 ? 11 : i == 2 ? daysInMonth() : i == 3 ? 23 : 59;
            value[i] = Math.max(min, Math.min(max, value[i]));
            atStart = atStart && value[i] == min;
            atEnd = atEnd && value[i] == max;
            NumberPicker wheel = wheelOf[i];
            if (wheel != null) {
                String[] labels = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    labels[v - min] = String.valueOf(i == 1 ? v + 1 : v);
                }
                wheel.setDisplayedValues(null);
                wheel.setMinValue(min);
                wheel.setMaxValue(max);
                wheel.setDisplayedValues(labels);
                wheel.setValue(value[i]);
                // As in setLabels, wrapping is forced off, while the library's time picker can be
                // set to cyclic.
                wheel.setWrapSelectorWheel(false);
            }
        }
    }

    private int daysInMonth() {
        return new GregorianCalendar(value[0], value[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private Date date() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value[0], value[1], value[2], value[3], value[4], value[5]);
        return c.getTime();
    }

    @Override
    protected void onSubmit(View submitView) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(date(), submitView);
        }
    }
}
