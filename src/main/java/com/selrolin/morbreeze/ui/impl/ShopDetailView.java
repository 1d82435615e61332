/*
 * Callbacks for a product detail view: details and comments to show, a plain message, two coded
 * failure forms, a cart-add result, and collect or uncollect results.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.CommentDto;
import com.selrolin.morbreeze.model.ShopDetailsDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface ShopDetailView extends BaseView {

    void showShopDetails(ShopDetailsDto dto);

    void showMessage(String message);

    void onFailed(String message, int code);

    void onAddedToCart();

    void onFailedWithCode(String message, int code);

    void onCollectCanceled();

    void onCollected();

    void showComment(CommentDto dto);
}
