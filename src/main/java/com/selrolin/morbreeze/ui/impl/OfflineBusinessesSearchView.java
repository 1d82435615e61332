/*
 * View contract with one callback taking a BusinessesSearchDto result.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.BusinessesSearchDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface OfflineBusinessesSearchView extends BaseView {
    void showBusinessSearch(BusinessesSearchDto result);
}
