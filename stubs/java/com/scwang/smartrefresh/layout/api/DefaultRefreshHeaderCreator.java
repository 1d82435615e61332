/*
 * Stand-in for SmartRefreshLayout 1.1.0-alpha (com.scwang.smartrefresh.layout), which no registry
 * serves: only the members the code calls, under the names it calls them.
 * Makes the header of a SmartRefreshLayout that was given none.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
