// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry).
// Up to three linked wheels: the second lists options2.get(first), the third options3.get(first).get(second).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items == null ? Collections.emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheels.removeAllViews();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1) {
                    refresh(2);
                } else if (picker == wheel2) {
                    refresh(3);
                }
                if (options.optionsSelectChangeListener != null) {
                    options.optionsSelectChangeListener.onOptionsSelectChanged(index(wheel1), index(wheel2), index(wheel3));
                }
            }
        };
        wheel1 = addWheel();
        wheel1.setOnValueChangedListener(onChange);
        wheel2 = items2 == null ? null : addWheel();
        wheel3 = items3 == null ? null : addWheel();
        if (wheel2 != null) wheel2.setOnValueChangedListener(onChange);
        if (wheel3 != null) wheel3.setOnValueChangedListener(onChange);
        setLabels(wheel1, labels(items1), 0);
        refresh(2);
    }

    /** Refills the wheels from the given level down, selecting each one's first entry. */
    private void refresh(int fromLevel) {
        int i1 = index(wheel1);
        if (fromLevel <= 2 && wheel2 != null) {
            setLabels(wheel2, labels(i1 < items2.size() ? items2.get(i1) : null), 0);
        }
        if (wheel3 != null) {
            List<? extends List<?>> level = i1 < items3.size() ? items3.get(i1) : null;
            int i2 = index(wheel2);
            setLabels(wheel3, labels(level != null && i2 < level.size() ? level.get(i2) : null), 0);
        }
    }

    private static int index(NumberPicker wheel) {
        return wheel == null ? 0 : wheel.getValue();
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(items.get(i));
        }
        return labels;
    }

    /** An item's text: its own for an IPickerViewData (the app's model.JsonBean), else String.valueOf(item). */
    private static String label(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    protected void onSubmit(View submitView) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(index(wheel1), index(wheel2), index(wheel3), submitView);
        }
    }
}
