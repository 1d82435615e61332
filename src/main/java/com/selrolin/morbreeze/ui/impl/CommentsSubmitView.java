/*
 * View contract with an OrderDetailDto callback, an AvatarsDto callback and a no-argument submit
 * success.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.AvatarsDto;
import com.selrolin.morbreeze.model.OrderDetailDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface CommentsSubmitView extends BaseView {
    void showOrderDetail(OrderDetailDto detailDto);

    void showSubmitAvatar(AvatarsDto avatarsDto);

    void showSubmitSuccess();
}
