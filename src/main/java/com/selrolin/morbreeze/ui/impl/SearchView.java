/*
 * View contract with three result callbacks, for a ClassifyDto, a GoodByClassDto and a
 * ProductListDto, plus a message string and an empty case. ClassifyView declares the same first
 * two types under other method names.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.ClassifyDto;
import com.selrolin.morbreeze.model.GoodByClassDto;
import com.selrolin.morbreeze.model.ProductListDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface SearchView extends BaseView {
    void showSearchClassify(ClassifyDto result);

    void showSearchGoods(GoodByClassDto result);

    void showSearchProducts(ProductListDto result);

    void showSearchMessage(String searchMessageStr);

    void showSearchEmpty();
}
