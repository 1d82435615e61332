/*
 * View contract with a message string, a hide-loading call, a code-sent callback and an error
 * callback.
 */
package com.selrolin.morbreeze.ui.impl;

import com.syrator.garylianglib.util.base.BaseView;

public interface PayPasswordCodeView extends BaseView {
    void showPayCodeMessage(String message);

    void hidePayCodeLoading();

    void showPayCodeSent();

    void showPayCodeError();
}
