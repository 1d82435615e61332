/*
 * Collects a new bank card (holder name, card number, bank, an identity entry and an SMS code) and
 * submits it through a BankAction, which answers through the BankView callbacks this class
 * implements. The bank is picked in an OperaDialog from a list that GetJsonDataUtil reads from
 * "bank.json". The picked entry is kept in selectedBank and its index in selectedPosition, and
 * submitForm reads selectedBank. Requesting a code opens a progress dialog, showBankLoading starts
 * the BankAction timer, showBankMessage and hideBankLoading drive the code button, and onError
 * resets it. After a successful save, showBankSaved opens WithDrawStaActivity and finishes this
 * screen half a second later.
 */
package com.selrolin.morbreeze.ui.mine.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BankAction;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.model.AddBankCarCom;
import com.selrolin.morbreeze.model.BankListDto;
import com.selrolin.morbreeze.model.bankDto;
import com.selrolin.morbreeze.ui.impl.BankView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.json.GetJsonDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡
 */
public class AddBankActivity extends UserBaseActivity implements BankView {
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.card_name)
    EditText cardName;
    @BindView(R.id.card_number)
    EditText cardNumber;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.idetify_et)
    EditText idetifyEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Replaced by a fresh parse each time the picker opens; the dialog's position indexes into it,
     * so it must keep the same order as the list handed to the dialog.
     */
    List<bankDto> bankList;
    /**
     * Null until the user picks a bank; submitForm refuses to submit while it is null.
     */
    bankDto selectedBank = null;
    /**
     * Index of the last pick, handed back to the dialog when it reopens; 0 before any pick.
     */
    private int selectedPosition = 0;
    /**
     * Every cast of baseAction to BankAction in this class relies on this returning a BankAction.
     */
    @Override
    protected BaseAction createAction() {
        return createBankAction();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    /**
     * Puts the status bar over top_view with dark icons, sets the title and back arrow, and fills
     * tvPhoneNumber with the mobile number stored in MySp, the same number later used for the code
     * request and the submitted card.
     */
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        activity = this;
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("BankListActivity")
                .init();
        fTitleTv.setText(ResUtil.getString(R.string.mine_tab_116));
        fTitleTv.setTextColor(getResources().getColor(R.color.textcolor_1));
        toolbar.setNavigationIcon(R.drawable.icon_common_back);
        tvPhoneNumber.setText(FormatUtils.format(R.string.mine_tab_114, MySp.getMobile(this)));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Single handler for the three views wired in AddBankActivity_ViewBinding; the keyboard is
     * hidden before the bank picker opens so it is not left up under the dialog.
     */
    @OnClick({ R.id.select_bank_ll, R.id.submit_tv, R.id.tv_get_code})
    protected void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.select_bank_ll:
                hideInput();
                loadBankList();
                break;
            case R.id.submit_tv:
                submitForm();
                break;
            case R.id.tv_get_code:
                requestVerifyCode();
                break;
        }
    }

    /**
     * The code is requested for the mobile number stored in MySp, not a typed one; without a
     * network only a toast appears and no progress dialog is opened. The dialog opened here is
     * closed in showBankLoading or onError.
     */
    public void requestVerifyCode() {
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((BankAction) baseAction).sendVerifyCode(MySp.getMobile(this));
        } else {
            showToast(R.string.car_tip_12);
        }
    }

    /**
     * Same network guard as requestVerifyCode; the progress dialog opened here is closed by
     * showBankSaved or onError.
     */
    protected void submitBankCard(AddBankCarCom mobileBankData) {
        if (CheckNetwork.checkNetwork2(getApplicationContext())) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((BankAction) baseAction).addBankCard(mobileBankData);
        } else {
            showToast(R.string.car_tip_12);
        }
    }
    /**
     * Checks the fields in screen order and stops at the first failure with that field's own
     * toast, so one message shows at a time. Text is not trimmed, so a field holding only spaces
     * passes the empty checks.
     */
    private void submitForm() {
        // validate
        String cardNameStr = cardName.getText().toString();
        if (cardNameStr.equals("")) {
            showToast(getString(R.string.mine_tab_107));
            return;
        }
        L.e("lsh", "cardName=" + cardNameStr);
        L.e("lsh", "cardName=" + cardNameStr);
        String cardNumberStr = cardNumber.getText().toString();
        if (cardNumberStr.equals("")) {
            showToast(getString(R.string.mine_tab_109));
            return;
        }

        // Only the length is checked: 15 or 20 characters are refused, while 16 and 19 pass.
        if (cardNumberStr.length() > 19 || cardNumberStr.length() < 16) {
            showToast(getString(R.string.mine_tab_117));
            return;
        }
        if (selectedBank == null) {
            showToast(getString(R.string.mine_tab_111));
            return;
        }
        // The identity field must be non-empty before the code field is checked.
        String idetifyStr = idetifyEt.getText().toString();
        if (idetifyStr.equals("")) {
            showToast(getString(R.string.mine_tab_113));
            return;
        }
        String codeEtStr = codeEt.getText().toString();
        if (codeEtStr.equals("")) {
            showToast(getString(R.string.mine_tab_115));
            return;
        }
        // The bank goes into the request by name rather than by index, and the mobile number is
        // read again from MySp rather than from the screen.
        AddBankCarCom addBankCarCom = new AddBankCarCom();
        addBankCarCom.setBankCard(cardNumberStr);
        addBankCarCom.setBankname(selectedBank.getName());
        addBankCarCom.setMobile(MySp.getMobile(this));
        addBankCarCom.setRealName(cardNameStr);
        addBankCarCom.setMobileCode(codeEtStr);
        submitBankCard(addBankCarCom);
    }

    /**
     * Reads and parses "bank.json" on every opening, then wraps each bank name in a
     * BankListDto.DataBean for the dialog. The wrappers are added in list order, so row n in the
     * dialog is bankList.get(n), which the selection listener relies on.
     */
    private void loadBankList() {

        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();

        String shopType = getJsonDataUtil.getJson(this, "bank.json");
        bankList = new Gson().fromJson(shopType.toString(), new TypeToken<List<bankDto>>() {
        }.getType());
        List<BankListDto.DataBean> sexList = new ArrayList<>();
        for (bankDto bankDto : bankList){
            BankListDto.DataBean dataBean = new BankListDto.DataBean();
            BankListDto.DataBean.BankCodeBean bankCodeBean = new BankListDto.DataBean.BankCodeBean();
            bankCodeBean.setBankname(bankDto.getName());
            dataBean.setBankCode(bankCodeBean);
            sexList.add(dataBean);
        }
        showBankDialog(sexList);
    }

    /**
     * A pick stores the index and the matching bankList entry, shows the picked text in bankName
     * and closes the dialog. Dismissing without a pick keeps the earlier choice, since the dismiss
     * listener does nothing.
     */
    private void showBankDialog(List<BankListDto.DataBean> name) {
        final OperaDialog dialog = new OperaDialog(this, R.style.MY_AlertDialog);
        dialog.setListener(new OperaDialog.OnClickListener() {
            @Override
            public void onBankSelected(String etContent, BankListDto.DataBean tv, int position) {
                selectedPosition = position;
                selectedBank = bankList.get(position);
                bankName.setText(etContent);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // Hands the dialog the last chosen index, 0 before any pick.
        dialog.setPosition(selectedPosition);
        dialog.setText(getString(R.string.mine_tab_111));
        dialog.getWindow().setWindowAnimations(R.style.Animation);
        dialog.setDataList(name);
        dialog.show();
    }


    /**
     * Protected factory so a subclass can supply a different BankAction.
     */
    protected BankAction createBankAction() {
        return new BankAction(this);
    }

    /**
     * This screen shows no saved cards, so it does nothing with the list result.
     */
    @Override
    public void showBankList(BankListDto bankListDto) {

    }

    /**
     * The next screen is started first, and finish is posted 500 ms later instead of being called
     * at once.
     */
    @Override
    public void showBankSaved() {
        loadDiss();
        jumpActivityNotFinish(context, WithDrawStaActivity.class);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * Closes the progress dialog from requestVerifyCode, shows a toast and starts the BankAction
     * code timer.
     */
    @Override
    public void showBankLoading() {
        loadDiss();
        showToast(getResources().getString(R.string.login_tip_8));
        ((BankAction) baseAction).startCodeTimer();
    }

    /**
     * Each call keeps the code button disabled and shows the given time inside the login_tip_6
     * format string.
     */
    @Override
    public void showBankMessage(String time) {
        setCodeButtonEnabled(false);
        tvGetCode.setText(FormatUtils.format(context.getString(R.string.login_tip_6), time));
    }

    /**
     * Keeps the button's selected and enabled flags equal.
     */
    private void setCodeButtonEnabled(boolean enabled) {
        tvGetCode.setSelected(enabled);
        tvGetCode.setEnabled(enabled);
    }

    /**
     * Restores the button's text and state and cancels the timer.
     */
    @Override
    public void hideBankLoading() {
        setCodeButtonEnabled(true);
        tvGetCode.setText(ResUtil.getString(R.string.login_tip_7));
        ((BankAction) baseAction).cancelCodeTimer();
    }

    /**
     * A failure from either a code request or a submit closes the progress dialog, resets the code
     * button and timer, then shows the given message.
     */
    @Override
    public void onError(String message, int code) {
        loadDiss();
        setCodeButtonEnabled(true);
        tvGetCode.setText(ResUtil.getString(R.string.login_tip_7));
        ((BankAction) baseAction).cancelCodeTimer();
        showToast(message);
    }

    /**
     * registerEventBus runs while the screen is in front, and unregisterEventBus runs in onPause,
     * so the two calls stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction != null) {
            ((BankAction) baseAction).registerEventBus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            ((BankAction) baseAction).unregisterEventBus();
        }
    }

    /**
     * Every exit (back arrow or the delayed finish after saving) also hides the keyboard and
     * cancels the code timer.
     */
    @Override
    public void finish() {
        super.finish();
        hideInput();
        ((BankAction) baseAction).cancelCodeTimer();
    }
}
