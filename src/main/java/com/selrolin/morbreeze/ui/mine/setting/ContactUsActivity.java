/*
 * Shows the support phone number and a rich-text note, both fetched through ContactUsAction;
 * tapping the number opens the dialer. init sends the request. The action's bus is attached in
 * onResume and detached in onPause, so the answer reaches showContactUs or onError only while the
 * page is in the foreground. The phone field stays null until a successful answer, so taps before
 * then do nothing.
 */
package com.selrolin.morbreeze.ui.mine.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.ContactUsAction;
import com.selrolin.morbreeze.model.ContactUsDto;
import com.selrolin.morbreeze.ui.impl.ContactUsView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.cusview.richtxtview.XRichText;
import com.syrator.garylianglib.util.data.ResUtil;

/**
 * 联系我们：客服电话（点了去拨号）和一段说明
 */
public class ContactUsActivity extends UserBaseActivity implements ContactUsView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @BindView(R.id.xrich_txt)
    XRichText xrichTxt;

    /**
     * Set only by showContactUs; null or empty means onClick ignores the tap.
     */
    private String phone;

    @Override
    protected BaseAction createAction() {
        return new ContactUsAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .addTag("ContactUsActivity")
                .init();
        f_title_tv.setText(ResUtil.getString(R.string.contact_title));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // Offline, nothing is requested and the labels keep their layout text.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_loading));
            ((ContactUsAction) baseAction).loadContactUs();
        }
    }

    @OnClick(R.id.tv_contact_phone)
    void onClick(View view) {
        // 只打开拨号盘，不直接呼出
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed; the number
            // goes into the tel: URI as the server sent it.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    @Override
    public void showContactUs(ContactUsDto result) {
        loadDiss();
        ContactUsDto.DataBean data = result.getData();
        // A missing data block leaves the page unchanged, but loadDiss has already run, so the
        // spinner still closes.
        if (data == null) {
            return;
        }
        phone = data.getPhone();
        // A null phone is replaced by an empty string before formatting, so the label never shows
        // the word null.
        tv_contact_phone.setText(ResUtil.getFormatString(R.string.contact_phone, phone == null ? "" : phone));
        xrichTxt.text(data.getContent());
    }

    @Override
    public void onError(String message, int code) {
        // The text fields keep their layout content on failure, and phone stays null, so the
        // number is not tappable.
        loadDiss();
        showToast(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ContactUsAction) baseAction).attachBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ContactUsAction) baseAction).detachBus();
    }
}
