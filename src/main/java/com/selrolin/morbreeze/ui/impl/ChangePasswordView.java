/*
 * View contract with a message string, a loading show and hide pair, and a changed callback.
 */
package com.selrolin.morbreeze.ui.impl;

import com.syrator.garylianglib.util.base.BaseView;

public interface ChangePasswordView extends BaseView {
    void showPasswordMessage(String message);

    void showPasswordLoading();

    void hidePasswordLoading();

    void showPasswordChanged();
}
