/*
 * View contract with an industry list result, an error message string and a no-argument success.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.IndustryListDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface ApplyStoreView extends BaseView {
    void showIndustryList(IndustryListDto result);

    void showApplyError(String error);

    void showApplyStoreSuccess();
}
