/*
 * View contract with an OfflineShopDetailDto result, a message string and a no-argument empty
 * case.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.OfflineShopDetailDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface OfflineShopDetailView extends BaseView {
    void showShopDetail(OfflineShopDetailDto dto);

    void showShopMessage(String message);

    void showShopEmpty();
}
