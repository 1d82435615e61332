// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
// a(Date, View) is the select callback under the short name the app overrides (onTimeSelect).
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {
    /** The chosen date; v is the submit button. */
    void a(Date date, View v);
}
