/*
 * A LinearLayoutManager whose smooth scrolls use a scroller with less time per pixel, so an
 * animated move to a position finishes sooner.
 */
package com.syrator.garylianglib.util.fastscrooll;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smoothScrollToPosition runs about four times faster than the default.
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager, which gives the direction toward the target.
                return FastScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            // 默认25f/densityDpi
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel; 6 instead of the default 25 makes scrolling about four
                // times faster, e.g. at 480 dpi 0.0125 ms per pixel instead of about 0.052.
                return 6f / displayMetrics.densityDpi;
            }
        };
        // The target must be set before starting; startSmoothScroll stops any smooth scroll
        // already running.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
