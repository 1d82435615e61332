/*
 * View contract with result callbacks for a BusinessesListDto, a Location and an IndustryListDto,
 * an error callback carrying a message and an int tag, and a no-argument empty case.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.BusinessesListDto;
import com.selrolin.morbreeze.model.IndustryListDto;
import com.selrolin.morbreeze.model.Location;
import com.syrator.garylianglib.util.base.BaseView;

public interface OfflineBusinessesView extends BaseView {
    void showBusinessList(BusinessesListDto result);

    void showBusinessLocation(Location result);

    void showBusinessIndustries(IndustryListDto result);

    void showBusinessError(String error, int errorTag);

    void showBusinessEmpty();
}
