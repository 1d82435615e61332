/*
 * View contract with two no-argument outcomes, success and failure.
 */
package com.selrolin.morbreeze.ui.impl;

import com.syrator.garylianglib.util.base.BaseView;

public interface AddAddressView extends BaseView {
    void showAddAddressSuccess();

    void showAddAddressFailure();
}
