/*
 * View contract with a single no-argument success callback.
 */
package com.selrolin.morbreeze.ui.impl;

import com.syrator.garylianglib.util.base.BaseView;

public interface PayPasswordView extends BaseView {
    void showPayPasswordSuccess();
}
