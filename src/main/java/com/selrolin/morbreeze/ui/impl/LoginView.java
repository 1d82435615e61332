package com.selrolin.morbreeze.ui.impl;

import com.syrator.garylianglib.util.base.BaseView;

/**
 * Login callbacks. showLoginError adds an int tag; showWechatLoginSuccess ends a WeChat sign-in.
 */
public interface LoginView extends BaseView {
    void showLoginError(String error, int errorTag);

    void showLoginSuccess();

    void showWechatLoginSuccess();
}
