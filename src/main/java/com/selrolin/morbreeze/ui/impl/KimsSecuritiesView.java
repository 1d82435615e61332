/*
 * View contract whose one callback takes a VocherListDto result.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.VocherListDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface KimsSecuritiesView extends BaseView {
    void showVoucherList(VocherListDto result);
}
