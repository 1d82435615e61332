/*
 * View contract with one callback taking a MessageInfoDto result.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.MessageInfoDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface MessageInfoView extends BaseView {
    void showMessageInfo(MessageInfoDto result);
}
