// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
// The app overrides this under two names (onOptionsSelect in AddAddressActivity/ApplyStoreActivity,
// the short name a in UserInfoActivity); the picker calls onOptionsSelect, which by default passes on
// to a, so either override receives the choice.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index in each column (0 for unused columns); v is the submit button. */
    default void onOptionsSelect(int options1, int options2, int options3, View v) {
        a(options1, options2, options3, v);
    }

    default void a(int options1, int options2, int options3, View v) {
    }
}
