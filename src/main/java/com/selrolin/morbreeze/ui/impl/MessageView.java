/*
 * View contract with two callbacks, showMessages and showMoreMessages, both taking a MessageDto.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.MessageDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface MessageView extends BaseView {
    void showMessages(MessageDto result);

    void showMoreMessages(MessageDto result);
}
