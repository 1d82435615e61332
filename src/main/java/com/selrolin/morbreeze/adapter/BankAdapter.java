/*
 * Lists account entries as the bank name followed, when a card number exists, by its last four
 * characters in brackets. The index field marks one row as selected through the bank icon's
 * selected state. The host changes it with setIndex, which does not refresh the list by itself, so
 * rows must be rebound for the change to show.
 */
package com.selrolin.morbreeze.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.model.BankListDto;

/*
 * 账户信息
 */

public class BankAdapter extends BaseQuickAdapter<BankListDto.DataBean, BaseViewHolder> {

    public BankAdapter() {
        super(R.layout.item_bank_with);
    }

    public BankAdapter(Context context) {
        super(R.layout.item_bank_with);

    }

    private int index = 0;

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListDto.DataBean item) {
        helper.setIsRecyclable(false);
        try {
            ImageView iv = (ImageView) helper.itemView.findViewById(R.id.bank_name_iv);
            // Compares index with the holder's position; with the default of 0, the first row
            // starts selected.
            iv.setSelected(index == helper.getPosition());//选择的时候
            String cardId = item.getBankCard();

            if (null == cardId) {
              helper.setText(R.id.bank_name_tv,item.getBankCode().getBankname());
            }else{
                // Math.max keeps the start index from going negative, so a card "12" shows "(12)"
                // and "6222001234" shows "(1234)".
                String postfix = cardId.substring(Math.max(0, cardId.length() - 4));
                helper.setText(R.id.bank_name_tv,item.getBankCode().getBankname()+"("+postfix+")");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
