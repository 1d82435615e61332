/*
 * Shows the details of one withdrawal, whose id comes from the launching Intent's "id" extra. init
 * sets up the title bar and calls loadWithdrawDetail. That method opens a progress dialog and asks
 * the RecordAction for the record. The answer arrives in showWithdraw, which closes the dialog and
 * fills the text views, or in onError, which closes it and shows a toast. The action's event bus
 * is registered in onResume and unregistered in onPause.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.RecordAction;
import com.selrolin.morbreeze.model.RecordDto;
import com.selrolin.morbreeze.model.WithdrawDto;
import com.selrolin.morbreeze.ui.impl.RecordView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;

public class RecordDetailActivity extends UserBaseActivity implements RecordView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.bank_name_tv)
    TextView bankNameTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.time_tv)
    TextView timeTv;

    @Override
    public int intiLayout() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected BaseAction createAction() {
        return createRecordAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void init() {
        super.init();
        // Uses top_view as the status-bar title area and keeps fitsSystemWindows off. The tag
        // labels this configuration.
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).addTag("RecordDetailActivity").init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fTitleTv.setText(getString(R.string.mine_tab_126));
        loadWithdrawDetail();
    }

    protected RecordAction createRecordAction() {
        // Passes this activity twice: once as the RecordView that receives callbacks, and once in
        // the position where the fragment passes its context.
        return new RecordAction(this,this);
    }
    @Override
    public void showRecord(RecordDto recordDto) {
    }

    @Override
    public void showWithdraw(WithdrawDto recordDto) {
        try {
            // The dialog is closed first so it goes away even if filling the views throws. An
            // exception is printed, and the views not yet filled keep their earlier text.
            loadDiss();
            WithdrawDto.DataBean dataBean = recordDto.getData();
            bankNameTv.setText(dataBean.getBankname());
            // The raw amount goes through PriceUtils.formatPrice before it is displayed.
            moneyTv.setText(PriceUtils.formatPrice(dataBean.getAmount()));
            String status = "";
            // Maps the numeric status to a string resource. A value outside 0 to 3 leaves the
            // status text empty. Only status 3 sets a text colour, color_c13b.
            switch (dataBean.getStatus()) {
                case 0:
                    status = ResUtil.getString(R.string.mine_tab_68);
                    break;
                case 1:
                    status = ResUtil.getString(R.string.mine_tab_123);
                    break;
                case 2:
                    status = ResUtil.getString(R.string.mine_tab_66);
                    break;
                case 3:
                    status = ResUtil.getString(R.string.mine_tab_67);
                    statusTv.setTextColor(ResUtil.getColor(R.color.color_c13b));
                    break;
            }
            statusTv.setText(status);
            nameTv.setText(dataBean.getRealname());
            cardNumber.setText(dataBean.getBankcard());
            timeTv.setText(dataBean.getCreateTime());
        } catch (Exception e){e.printStackTrace();}
    }

    public void loadWithdrawDetail() {
        // With no network nothing is requested and no dialog is opened.
        if (CheckNetwork.checkNetwork(this)) {
            // A missing "id" extra sends -1 to the action.
            loadDialog(getString(R.string.main_process));
            ((RecordAction) baseAction).loadWithdrawDetail(getIntent().getIntExtra("id", -1));
        }
    }

    @Override
    public void onError(String error, int code) {
        // Closes the dialog opened by loadWithdrawDetail before the error toast appears.
        loadDiss();
        showToast(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here pairs with unregisterEventBus in onPause.
        if (baseAction != null) {
            ((RecordAction) baseAction).registerEventBus();
        }
        L.e("dev", "onResume  = true");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            ((RecordAction) baseAction).unregisterEventBus();
        }
    }
}
