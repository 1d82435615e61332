/*
 * Shows one after-sales request. init reads the request id from the launching intent and asks
 * AftersaleDetailsAction for it if the network check passes; otherwise it shows the no-network
 * placeholder. The action answers through showAftersaleDetails or onError. showAftersaleDetails
 * fills the status banner, refund amount, times, return address, refund way and reason, while
 * onError shows the empty placeholder with the message. The action is registered only between
 * onResume and onPause. The home button flags MainActivity.pendingHomeTab and closes this screen,
 * plus the list screen if one is still alive.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.AftersaleDetailsAction;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.model.AftersaleDetailsDto;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.impl.AftersaleDetailsView;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.DynamicTimeFormat;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AftersaleDetailsActivity extends UserBaseActivity implements AftersaleDetailsView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;
    @BindView(R.id.iv_placeholder_image)
    ImageView ivPlaceholderImage;
    @BindView(R.id.tv_placeholder_tip)
    TextView tvPlaceholderTip;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_nonetwork)
    LinearLayout ll_nonetwork;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_aftersale_state)
    TextView aftersaleStateTv;
    @BindView(R.id.ll_refund_success)
    LinearLayout refundSuccessLL;
    @BindView(R.id.tv_refund_amount)
    TextView refundAmountTv;
    @BindView(R.id.tv_refund_time)
    TextView refundTimeTv;
    @BindView(R.id.tv_refund_audit)
    TextView refundAuditTv;
    @BindView(R.id.ll_refund_send)
    LinearLayout refundSendLL;
    @BindView(R.id.tv_refund_address)
    TextView refundAddressTv;
    @BindView(R.id.tv_refind_apply_time)
    TextView applyTimeTv;
    @BindView(R.id.tv_refind_way)
    TextView refundWayTv;
    @BindView(R.id.tv_refind_to_amount)
    TextView refundToAmountTv;
    @BindView(R.id.tv_refind_reason)
    TextView refundReason;

    /**
     * Request id from the intent extra "id", or 0 when the extra is absent.
     */
    int id;


    // Delivery status label appended to the refund way
    String deliveryStatusText;


    @Override
    protected BaseAction createAction() {
        return createDetailsAction();
    }

    protected AftersaleDetailsAction createDetailsAction() {
        return new AftersaleDetailsAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_aftersale_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f)
                .addTag("AftersaleDetailsActivity").init();
        f_title_tv.setText(getResources().getString(R.string.order_tip_66));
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
        // Read before loadDetails, which sends it with the request.
        id = getIntent().getIntExtra("id", 0);
        loadDetails();
    }

    @OnClick({R.id.iv_to_main})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_to_main:
                MainActivity.pendingHomeTab = true;
                // instance is the list screen's static handle and is null once that screen is
                // destroyed, so the check avoids a call on null.
                if (AftersaleListActivity.instance != null) {
                    AftersaleListActivity.instance.finish();
                }
                finish();
                break;
        }
    }

    public void loadDetails() {
        // The progress dialog opened in this branch is closed by loadDiss in showAftersaleDetails.
        if (CheckNetwork.checkNetwork2(this)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((AftersaleDetailsAction) baseAction).requestAftersaleDetails(id);
        } else {
            visLoadNoNetworkView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        }
    }

    @Override
    public void showAftersaleDetails(AftersaleDetailsDto aftersaleDetailsDto) {
        loadDiss();

        AftersaleDetailsDto.DataBean dataBean = aftersaleDetailsDto.getData();

        // Status also decides which of the three detail blocks is visible. The refund reason is
        // passed along because status 3 shows it inside the audit line.
        setStatus(dataBean.getStatus(), dataBean.getRefundReason());

        setRefundAmount(dataBean.getIsPoint(), dataBean.getRefundPoint(), dataBean.getRefundPrice(), dataBean.getRefundVoucher());

        refundTimeTv.setText(FormatUtils.format(R.string.order_tip_57, DynamicTimeFormat.LongToString(dataBean.getCreateTime())));

        refundAddressTv.setText(dataBean.getReturnAddress());

        // Must run before setType, which appends deliveryStatusText in parentheses to the refund
        // way.
        setDeliveryStatus(dataBean.getDeliveryStatus());

        setType(dataBean.getRefundType());

        applyTimeTv.setText(DynamicTimeFormat.LongToString(dataBean.getApplyRefundTime()));

        refundReason.setText(dataBean.getRefundReason());
    }

    /**
     * Maps delivery status 1 and 2 to their label strings; any other value leaves
     * deliveryStatusText as it was.
     */
    private void setDeliveryStatus(int deliveryStatus){

        switch (deliveryStatus){
            case 1:
                deliveryStatusText = ResUtil.getString(R.string.order_tip_40);
                break;
            case 2:
                deliveryStatusText = ResUtil.getString(R.string.order_tip_42);
                break;
        }

    }

    /**
     * Refund type 1 or 2 picks the base label. For example, type 2 with delivery status 1 shows
     * order_tip_97 followed by the order_tip_40 label in parentheses. Other types leave
     * refundWayTv unchanged.
     */
    private void setType(int refundType){
        switch (refundType){
            case 1:
                refundWayTv.setText(ResUtil.getString(R.string.order_tip_96) + "(" + deliveryStatusText + ")");
                break;
            case 2:
                refundWayTv.setText(ResUtil.getString(R.string.order_tip_97) + "(" + deliveryStatusText + ")");
                break;
        }
    }

    /**
     * Hides all three blocks first so that each status shows only its own; the switch then reveals
     * one. Status 1 shows the audit line with its layout text, 2 the success block, 3 the audit
     * line with the reason formatted into order_tip_59 and the status text recolored, and 4 the
     * send block. An unknown status leaves an empty black label with all blocks hidden.
     */
    private void setStatus(int status,String reason){

        String statusText  = "";
        int statusColor    = R.color.black;

        refundSuccessLL.setVisibility(View.GONE);
        refundAuditTv.setVisibility(View.GONE);
        refundSendLL.setVisibility(View.GONE);

        switch (status){
            case 1:
                statusText = ResUtil.getString(R.string.order_tip_53);
                refundAuditTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                statusText = ResUtil.getString(R.string.order_tip_52);
                refundSuccessLL.setVisibility(View.VISIBLE);
                break;
            case 3:
                statusText = ResUtil.getString(R.string.order_tip_54);
                statusColor = R.color.color_ff5629;
                refundAuditTv.setVisibility(View.VISIBLE);
                refundAuditTv.setText(ResUtil.getFormatString(R.string.order_tip_59,reason));
                break;
            case 4:
                statusText = ResUtil.getString(R.string.order_tip_55);
                refundSendLL.setVisibility(View.VISIBLE);
                break;
        }

        aftersaleStateTv.setTextColor(ResUtil.getColor(statusColor));
        aftersaleStateTv.setText(statusText);
    }

    /**
     * isPoint picks how the refund is paid, and the same text goes to both amount views: 1 is
     * points, 2 money, 3 points plus money, 4 vouchers. Any other value leaves both views
     * unchanged. For example, isPoint 3 with point 200 builds 200, the points label, +￥ and the
     * formatted price, all placed into order_tip_56.
     */
    private void setRefundAmount(int isPoint,int point, double Price, int voucher){

        String price = "";

        switch (isPoint){
            case 1:
                price = FormatUtils.format(R.string.order_tip_56,point + ResUtil.getString(R.string.mine_tab_3));
                refundAmountTv.setText(price);
                refundToAmountTv.setText(price);
                break;
            case 2:
                price = FormatUtils.format(R.string.order_tip_56,"￥" + PriceUtils.formatPrice(Price));
                SpannableString spannableString = new SpannableString(price);
                // Styles only the yen sign: the span runs from the first ￥ in the formatted text
                // to one character past it.
                spannableString.setSpan(new TextAppearanceSpan(context, R.style.style4), price.indexOf("￥"), price.indexOf("￥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                refundAmountTv.setText(spannableString);
                refundToAmountTv.setText(spannableString);
                break;
            case 3:
                price = FormatUtils.format(R.string.order_tip_56,point + ResUtil.getString(R.string.mine_tab_3) + "+￥" + PriceUtils.formatPrice(Price));
                refundAmountTv.setText(price);
                refundToAmountTv.setText(price);
                break;
            case 4:
                price = FormatUtils.format(R.string.order_tip_56,voucher + ResUtil.getString(R.string.mine_tab_97));
                refundAmountTv.setText(price);
                refundToAmountTv.setText(price);
                break;
        }

    }

    @Override
    public void onError(String message, int code) {
        // Shows the empty placeholder and replaces its tip with the server message; code is not
        // used.
        visLoadNullView(refreshLayout, ll_nonetwork, ivPlaceholderImage, tvPlaceholderTip, llReload);
        tvPlaceholderTip.setText(message);
    }

    /**
     * Registering here and unregistering in onPause keeps the action registered only while the
     * screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((AftersaleDetailsAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((AftersaleDetailsAction) baseAction).unregister();
    }
}
