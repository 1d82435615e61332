/*
 * Stand-in for SmartRefreshLayout 1.1.0-alpha (com.scwang.smartrefresh.layout), which no registry
 * serves: only the members the code calls, under the names it calls them.
 * a = onLoadMore, b = onRefresh, as the 33 listeners write them.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    /** onLoadMore(RefreshLayout) */
    void a(@NonNull RefreshLayout refreshLayout);

    /** onRefresh(RefreshLayout) */
    void b(@NonNull RefreshLayout refreshLayout);
}
