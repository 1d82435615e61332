package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.GoodByClassDto;
import com.selrolin.morbreeze.model.ProductListDto;
import com.syrator.garylianglib.util.base.BaseView;

/**
 * Callbacks for the product list screen. onNoMoreData tells the screen that paging has reached the
 * end.
 */
public interface ShopListView extends BaseView {
    void showClassGoods(GoodByClassDto dto);

    void showMessage(String message);

    void onAddedToCart();

    void onNoMoreData();

    void showProductList(ProductListDto list);
}
