// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
// Called while the wheels turn; overridden as onOptionsSelectChanged (ApplyStoreActivity) or under
// the short name c (UserInfoActivity): the picker calls onOptionsSelectChanged, which passes on to c.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    default void onOptionsSelectChanged(int options1, int options2, int options3) {
        c(options1, options2, options3);
    }

    default void c(int options1, int options2, int options3) {
    }
}
