/*
 * Shows one saved bank card read-only: the holder name, the bank name and the last four characters
 * of the card number. All three come from the Intent extras "name", "card" and "bankName", which
 * BankListActivity sets. Everything is filled in during initTitlebar.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankDetailActivity extends UserBaseActivity {
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.select_bank_ll)
    LinearLayout selectBankLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.top_view)
    View topView;


    @Override
    public int intiLayout() {
        return R.layout.activity_bank_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    /**
     * Returns null because this screen makes no requests, so nothing here may use baseAction.
     */
    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        activity = this;
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("BankDetailActivity")
                .init();
        fTitleTv.setText(ResUtil.getString(R.string.mine_tab_118));
        fTitleTv.setTextColor(getResources().getColor(R.color.textcolor_1));
        toolbar.setNavigationIcon(R.drawable.icon_common_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        // A missing "name" or "bankName" extra gives null, which TextView shows as empty text.
        Intent intent = getIntent();
        cardName.setText(intent.getStringExtra("name"));
        String s = intent.getStringExtra("card");
        String subStr;
        // Only the last four characters of "card" are shown; for example, "1234567890123456" shows
        // "3456". A shorter card is shown whole, a missing one as "".
        subStr = s == null ? "" : s.substring(Math.max(0, s.length() - 4));
        // The masked digits are inserted into the mine_tab_119 format string.
        cardNumber.setText(FormatUtils.format(R.string.mine_tab_119,subStr));
        bankName.setText(intent.getStringExtra("bankName"));
    }

}
