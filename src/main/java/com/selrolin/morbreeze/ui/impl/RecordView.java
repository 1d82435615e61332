/*
 * View contract with two result callbacks, one for a RecordDto and one for a WithdrawDto.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.RecordDto;
import com.selrolin.morbreeze.model.WithdrawDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface RecordView extends BaseView {
    void showRecord(RecordDto result);

    void showWithdraw(WithdrawDto result);
}
