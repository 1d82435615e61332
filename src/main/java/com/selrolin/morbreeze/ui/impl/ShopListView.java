package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.GoodByClassDto;
import com.selrolin.morbreeze.model.ProductListDto;
import com.syrator.garylianglib.util.base.BaseView;

/**
 * Callbacks for the product list screen. showEmptyState tells the screen that the category came
 * back empty.
 */
public interface ShopListView extends BaseView {
    void showClassGoods(GoodByClassDto dto);

    void showMessage(String message);

    void showAddedToCart();

    void showEmptyState();

    void showProductList(ProductListDto list);
}
