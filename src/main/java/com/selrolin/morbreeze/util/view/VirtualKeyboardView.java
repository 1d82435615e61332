/*
 * A vertical LinearLayout holding one three-column GridView that fills the width. The grid's
 * background colour shows through the spacing between cells as lines between the keys.
 */
package com.selrolin.morbreeze.util.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.selrolin.morbreeze.R;

/**
 * 输支付密码用的数字键盘：三列的 GridView，按键和点击由使用方通过 getGridView() 设置
 */
public class VirtualKeyboardView extends LinearLayout {

    private final GridView gridView;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The gap is density truncated to whole pixels, but at least 1: density 3 gives 3px, and
        // density 0.75 truncates to 0 and is raised to 1.
        int gap = Math.max(1, (int) getResources().getDisplayMetrics().density);
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        // STRETCH_COLUMN_WIDTH divides the free width among the three columns, so the keys fill
        // the row.
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setHorizontalSpacing(gap);
        gridView.setVerticalSpacing(gap);
        gridView.setBackgroundColor(ContextCompat.getColor(context, R.color.util_keyboard_gap));
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public GridView getGridView() {
        return gridView;
    }
}
