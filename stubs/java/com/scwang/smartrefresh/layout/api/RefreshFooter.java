/*
 * Stand-in for SmartRefreshLayout 1.1.0-alpha (com.scwang.smartrefresh.layout), which no registry
 * serves: only the members the code calls, under the names it calls them.
 * A view that SmartRefreshLayout keeps as its pull-up footer.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
