/*
 * Stand-in for SmartRefreshLayout 1.1.0-alpha (com.scwang.smartrefresh.layout), which no registry
 * serves: only the members the code calls, under the names it calls them.
 * The refresh layout as the listeners and creators see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a refresh or a load-more, whichever runs */
    void closeHeaderOrFooter();

    /** Ends the refresh and marks that there is no more data */
    void finishRefreshWithNoMoreData();

    void setEnableFooterFollowWhenLoadFinished(boolean enabled);
}
