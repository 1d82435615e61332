// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
// Builds an OptionsPickerView; the setters carry the short names the app calls them by.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions options;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(context);
        options.optionsSelectListener = listener;
    }

    /** Title text. */
    public OptionsPickerBuilder C(String title) {
        options.title = title;
        return this;
    }

    /** Cancel and submit text size, sp. */
    public OptionsPickerBuilder w(int size) {
        options.subCalSize = size;
        return this;
    }

    /** Title text size, sp. */
    public OptionsPickerBuilder v(int size) {
        options.titleSize = size;
        return this;
    }

    /** Submit button colour. */
    public OptionsPickerBuilder u(int color) {
        options.submitColor = color;
        return this;
    }

    /** Cancel button colour. */
    public OptionsPickerBuilder t(int color) {
        options.cancelColor = color;
        return this;
    }

    /** Title colour. */
    public OptionsPickerBuilder y(int color) {
        options.titleColor = color;
        return this;
    }

    /** Wheel text colour. */
    public OptionsPickerBuilder z(int color) {
        options.textColorCenter = color;
        return this;
    }

    /** Wheel text size, sp. */
    public OptionsPickerBuilder x(int size) {
        options.contentSize = size;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        options.optionsSelectChangeListener = listener;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(options);
    }
}
