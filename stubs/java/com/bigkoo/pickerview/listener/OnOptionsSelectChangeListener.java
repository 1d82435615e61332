// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
// Called while the wheels turn.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
