/*
 * View contract for a consignee list result, with a separate no-argument empty case.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.ConsigneeInfoListDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface AddressView extends BaseView {
    void showConsigneeList(ConsigneeInfoListDto result);

    void showAddressEmpty();
}
