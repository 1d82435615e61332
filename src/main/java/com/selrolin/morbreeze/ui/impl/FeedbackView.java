/*
 * View contract with an AvatarsDto callback and a no-argument feedback success.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.AvatarsDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface FeedbackView extends BaseView {
    void showFeedbackAvatar(AvatarsDto result);

    void showFeedbackSuccess();
}
