// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {
    /** The chosen date; v is the submit button. */
    void onTimeSelect(Date date, View v);
}
