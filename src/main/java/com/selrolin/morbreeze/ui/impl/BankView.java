/*
 * View contract with a bank list result, a message string, a loading show and hide pair, and a
 * saved callback.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.BankListDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface BankView extends BaseView {
    void showBankList(BankListDto result);

    void showBankMessage(String message);

    void showBankLoading();

    void hideBankLoading();

    void showBankSaved();
}
