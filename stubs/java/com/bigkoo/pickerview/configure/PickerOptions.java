// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
// The settings a builder collects and its picker view reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;

    public String title = "";
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int titleColor = 0xFF000000;
    /** Colour of the wheels' text; 0 keeps the theme's. */
    public int textColorCenter;
    /** Text sizes in sp: the cancel/submit buttons, the title, the wheels. */
    public int subCalSize = 17;
    public int titleSize = 18;
    public int contentSize = 18;

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Which of year, month, day, hour, minute, second have a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
