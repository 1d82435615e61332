/*
 * Callbacks delivering the wallet summary as WalletDto and its entry list as EntryDto.
 */
package com.selrolin.morbreeze.ui.impl;

import com.selrolin.morbreeze.model.EntryDto;
import com.selrolin.morbreeze.model.WalletDto;
import com.syrator.garylianglib.util.base.BaseView;

public interface WalletView extends BaseView {

    void showWallet(WalletDto dto);

    void showEntries(EntryDto dto);
}
