// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
// b(Date) is the change callback under the short name the app overrides (onTimeSelectChanged).
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void b(Date date);
}
