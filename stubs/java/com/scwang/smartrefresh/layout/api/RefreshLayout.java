/*
 * Stand-in for SmartRefreshLayout 1.1.0-alpha (com.scwang.smartrefresh.layout), which no registry
 * serves: only the members the code calls, under the names it calls them.
 * The refresh layout as the listeners and creators see it (qM = closeHeaderOrFooter,
 * qN = finishRefreshWithNoMoreData, aE = setEnableFooterFollowWhenLoadFinished).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** closeHeaderOrFooter(): ends a refresh or a load-more, whichever runs */
    void qM();

    /** finishRefreshWithNoMoreData(): ends the refresh and marks that there is no more data */
    void qN();

    /** setEnableFooterFollowWhenLoadFinished(boolean) */
    void aE(boolean enabled);
}
