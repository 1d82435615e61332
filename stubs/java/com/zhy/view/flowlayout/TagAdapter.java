// Stand-in for hongyangAndroid FlowLayout (com.zhy:flowlayout-lib, not served by any registry).
// Supplies a TagFlowLayout's tag views: getView builds the view for each item; notifyDataChanged
// makes the attached layout rebuild them.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout attached;

    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        if (attached != null) {
            attached.rebuild();
        }
    }

    void attach(TagFlowLayout layout) {
        attached = layout;
    }
}
