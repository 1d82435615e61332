/*
 * Subclass of the library's flow layout that keeps its layout unchanged and only adds
 * getUserView(), which returns the current children in child order.
 */
package com.selrolin.morbreeze.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排，排不下换行（布局同 zhy 的 FlowLayout）
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 已加入的子 View
     */
    public List<View> getUserView() {
        // A new list is built on each call, so changing it does not add or remove children.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            views.add(getChildAt(i));
        }
        return views;
    }
}
