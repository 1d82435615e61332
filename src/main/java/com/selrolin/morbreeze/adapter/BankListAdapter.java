/*
 * Lists saved bank cards, each row showing the bank name and the last four characters of the card
 * number.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.BankListDto;

/*
 * 银行卡列表
 */

public class BankListAdapter extends BaseQuickAdapter<BankListDto.DataBean, BaseViewHolder> {

    public BankListAdapter() {
        super(R.layout.item_bank);
    }

    public BankListAdapter(Context context) {
        super(R.layout.item_bank);

    }

    @Override
    protected void convert(BaseViewHolder helper, BankListDto.DataBean item) {
        helper.setIsRecyclable(false);
        try {
            String cardId = item.getBankCard();

            // A null card number shows an empty string. A number shorter than four characters is
            // shown whole, because the start index is clamped at 0, so "123" stays "123".
            String postfix = cardId == null ? "" : cardId.substring(Math.max(0, cardId.length() - 4));
            helper.setText(R.id.bank_number, postfix);
            helper.setText(R.id.bank_name, item.getBankCode().getBankname());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
