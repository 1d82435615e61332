// Stand-in for Android-PickerView's item interface (no registry serves the library): an item that
// gives the picker its own text, as the app's model.JsonBean does.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
