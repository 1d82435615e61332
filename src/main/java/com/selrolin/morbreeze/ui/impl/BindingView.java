/*
 * View contract with a message, an error with an int code, a loading show and hide pair, and
 * success.
 */
package com.selrolin.morbreeze.ui.impl;

import com.syrator.garylianglib.util.base.BaseView;

public interface BindingView extends BaseView {
    void showBindingMessage(String message);

    void showBindingError(String message, int code);

    void showBindingLoading();

    void hideBindingLoading();

    void showBindingSuccess();
}
