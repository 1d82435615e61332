/*
 * Stand-in for SmartRefreshLayout 1.1.0-alpha (com.scwang.smartrefresh.layout), which no registry
 * serves: only the members the code calls, under the names it calls them.
 * Empty refresh/load-more callbacks plus a = onHeaderMoving, called while the header is dragged
 * and when it goes back.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener implements OnRefreshLoadMoreListener {

    /** onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight) */
    public void a(RefreshHeader header, boolean isDragging, float percent, int offset,
                  int headerHeight, int maxDragHeight) {
    }

    @Override
    public void a(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void b(@NonNull RefreshLayout refreshLayout) {
    }
}
