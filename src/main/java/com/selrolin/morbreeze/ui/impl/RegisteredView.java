/*
 * View contract with a message string, a loading show and hide pair, and a success callback.
 */
package com.selrolin.morbreeze.ui.impl;

import com.syrator.garylianglib.util.base.BaseView;

public interface RegisteredView extends BaseView {
    void showRegisterMessage(String message);

    void showRegisterLoading();

    void hideRegisterLoading();

    void showRegisterSuccess();
}
