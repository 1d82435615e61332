/*
 * View contract with two result callbacks, one taking a BusinessesDetailDto and the other a
 * BusinessesProductListDto.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.BusinessesDetailDto;
import com.selrolin.morbreeze.model.BusinessesProductListDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface OfflineBusinessesDetailView extends BaseView {
    void showBusinessDetail(BusinessesDetailDto result);

    void showBusinessProducts(BusinessesProductListDto result);
}
