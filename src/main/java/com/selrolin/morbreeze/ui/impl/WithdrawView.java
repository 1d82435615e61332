/*
 * Callbacks for withdrawal: countdown text and its end, code sent, withdrawal success, and the
 * bank list.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.BankListDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface WithdrawView extends BaseView {

    void showCountdown(String s);

    void onCountdownFinished();

    void onCodeSent();

    void onWithdrawSuccess();

    void showBankList(BankListDto dto);
}
