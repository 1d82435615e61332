/*
 * Runs checkout for the goods passed in the launching intent. It asks ConfirmOrderAction to price
 * them, as a seckill order when the intent says so, and shows the lines, totals, freight and a
 * default address. The user can change the address, toggle deduction and add a note, then submit.
 * The order id, number and price the server returns are held in fields and read by every later
 * payment step. A pay dialog (balance, WeChat or Alipay) or a voucher password dialog follows, and
 * each outcome opens the checkout-success screen or the order details screen and finishes. The
 * paying flag keeps dialog close handlers from leaving the screen once a payment has started.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.actions.ConfirmOrderAction;
import com.selrolin.morbreeze.adapter.ComfirmAdapter;
import com.selrolin.morbreeze.model.AlipayDto;
import com.selrolin.morbreeze.model.BalacePayDto;
import com.selrolin.morbreeze.model.BalancePaySumbit;
import com.selrolin.morbreeze.model.ConfimOrderDto;
import com.selrolin.morbreeze.model.ConfimOrderInfoDto;
import com.selrolin.morbreeze.model.ConsigneeInfoListDto;
import com.selrolin.morbreeze.model.OrderInfo;
import com.selrolin.morbreeze.model.OrderInfoSumbit;
import com.selrolin.morbreeze.model.OrderRedySumbit;
import com.selrolin.morbreeze.model.PaySuccessfulDto;
import com.selrolin.morbreeze.model.SekillDto;
import com.selrolin.morbreeze.model.WechatDto;
import com.selrolin.morbreeze.ui.car.model.OrderInforDto;
import com.selrolin.morbreeze.ui.impl.OrderShopView;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.ui.mine.setting.AddressActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.config.Constanst;
import com.selrolin.morbreeze.util.config.MyApp;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.dialog.LackIntegralDialog;
import com.selrolin.morbreeze.util.dialog.OrderPayDialog;
import com.selrolin.morbreeze.util.dialog.PayPasswordDialog;
import com.selrolin.morbreeze.util.pay.alipay.Alipayer;
import com.selrolin.morbreeze.util.pay.wechatpay.PayUtil;
import com.syrator.garylianglib.util.CheckNetwork;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.syrator.garylianglib.util.data.MD5Utils;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;
import com.syrator.garylianglib.util.fastscrooll.FastScrollLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends UserBaseActivity implements OrderShopView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.rv_order_confirm_shop)
    RecyclerView rvOrderConfirmShop;
    @BindView(R.id.tv_order_freight)
    TextView tvOrderFreight;
    @BindView(R.id.tv_order_shop_number)
    TextView tvOrderShopNumber;
    @BindView(R.id.tv_order_combined)
    TextView tvOrderCombined;
    @BindView(R.id.tv_order_shop_price)
    TextView tvOrderShopPrice;

    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.rl_address)
    LinearLayout rlAddress;
    @BindView(R.id.tv_order_confirm_name)
    TextView tvOrderConfirmName;
    @BindView(R.id.tv_order_confirm_phone)
    TextView tvOrderConfirmPhone;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.tv_order_submit)
    TextView tvOrderSubmit;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.ll_kims_securities)
    LinearLayout kimsSecuritiesLl;

    @BindView(R.id.iv_message_delete)
    ImageView ivMessageDelete;

    @BindView(R.id.tv_selector_kims)
    TextView kimsTv;

    /**
     * Built in initView with the current type and filled with the server's order lines in
     * showConfirmOrder.
     */
    ComfirmAdapter adapter;
    /**
     * Order lines from the "orderInfo" intent extra; the first entry also supplies isPoint and, in
     * seckill mode, the sku id and quantity.
     */
    List<OrderInforDto> orderInfors;
    int type;
    /**
     * Set true when the pricing request is sent and false when its result arrives in
     * showConfirmOrder.
     */
    private boolean orderRequesting = false;
    /**
     * Only set when the intent carries a non-empty "recommenderMobile", so it stays null otherwise
     * and is sent as such on submit.
     */
    String recommenderMobile;

    PayPasswordDialog payPasswordDialog,//余额支付对话框
            balancePayPasswordDialog;//代金券支付对话框

    /**
     * Request body for order creation; its details are built once in init and the consignee, note
     * and deduction fields are filled on each submit tap.
     */
    ConfimOrderInfoDto confirmOrderInfo;
    /**
     * Null until the server supplies a default address or AddressActivity returns one; submitting
     * is refused while it is null.
     */
    ConsigneeInfoListDto.DataBean.ResultBean address;
    /**
     * Set true as soon as any payment request is sent, so the close callbacks of the pay dialogs
     * stop sending the user to order details.
     */
    boolean paying = false;//是否已发起支付

    /**
     * Taken from the "id" intent extra, -1 when absent, and sent as sid in the seckill pricing and
     * submit bodies.
     */
    int sid;
    /**
     * Built only on a submit tap with isKill true; otherwise it is passed to submitOrder as null.
     */
    private SekillDto seckillDto;
    /**
     * Either 0 or 1, flipped by the deduction selector and copied into confirmOrderInfo on submit.
     */
    int isDeduction = 0;
    protected boolean isKill = false;
    boolean pendingOrder = false;

    OrderInfoSumbit orderInfoSubmit;
    private int skuId;
    private int number;
    /**
     * Non-null only in seckill mode, and passed to loadOrderInfo either way.
     */
    private OrderRedySumbit orderReadySubmit;

    /**
     * Price mode read from the first order line: 1, 2, 3 and 4 each get their own rendering in
     * showConfirmOrder, and 4 also selects the voucher password flow in showShopBalancePay.
     */
    private int isPoint;

    @Override
    protected BaseAction createAction() {
        return createConfirmOrderAction();
    }

    /**
     * Server order id stored by showOrderInfo; every payment call and every navigation to details
     * or success sends it, and it is 0 before an order exists.
     */
    int id;
    int orderPoint;
    String orderNo;
    double orderPrice;

    /**
     * createAction returns this, and every later baseAction access casts to ConfirmOrderAction, so
     * an override must still return that type.
     */
    protected ConfirmOrderAction createConfirmOrderAction() {
        return new ConfirmOrderAction(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreate();
    }

    @Override
    protected void initView() {
        super.initView();
        // Flags the mine tab to reload, since this screen may create and pay an order.
        MineFragment.needRefresh = true;
        LinearLayoutManager manager = new FastScrollLinearLayoutManager(context);
        adapter = new ComfirmAdapter(context, type);
        rvOrderConfirmShop.setLayoutManager(manager);
        rvOrderConfirmShop.setAdapter(adapter);

        //支付相关设置
        payUtil.setOnResponseListener(new PayUtil.OnResponseListener() {
            @Override
            public void onSuccess() {
                L.e("lgh-wechat", "onSuccess ");
                showToast(ResUtil.getString(R.string.order_tip_98));
                navigateToSuccess();
            }

            @Override
            public void onCancel() {
                L.e("lgh-wechat", "onCancel ");

                showToast(ResUtil.getString(R.string.order_tip_100));
                Intent intent = new Intent(OrderConfirmActivity.this.context, OrderDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                L.e("lgh-wechat", "onFail =  " + msg);
                showToast(msg);
            }
        });
    }

    /*标题栏*/
    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("OrderConfirmActivity").init();

        fTitleTv.setText(getResources().getString(R.string.order_tip_74));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // Unchecked cast of the serialized list; the extra is required because the loop below and
        // the seckill branch both iterate or index it.
        orderInfors = (List<OrderInforDto>) getIntent().getSerializableExtra("orderInfo");//订单商品信息
        type = getIntent().getIntExtra("type", 1);

        sid = getIntent().getIntExtra("id", -1);

        //获取秒杀的值
        isKill = getIntent().getBooleanExtra("isKill", false);
        orderInfoSubmit = new OrderInfoSumbit();
        orderInfoSubmit.setParams(orderInfors);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("recommenderMobile"))) {
            recommenderMobile = getIntent().getStringExtra("recommenderMobile");
            orderInfoSubmit.setRecommenderMobile(recommenderMobile);
        }
        //设置秒杀的参数
        if (isKill) {
            orderReadySubmit = new OrderRedySumbit();
            OrderRedySumbit.ParamsBean pb = new OrderRedySumbit.ParamsBean();
            //默认是单规格
            skuId = orderInfors.get(0).getId();
            pb.setId(skuId);
            number = orderInfors.get(0).getNumber();
            pb.setNumber(number);
            List<OrderRedySumbit.ParamsBean> list = new ArrayList<>();
            list.add(pb);
            orderReadySubmit.setParams(list);
            orderReadySubmit.setSid(sid);
        }

        // Starts the asynchronous pricing request; the result arrives later in showConfirmOrder,
        // which also supplies isPoint and orderPoint used by submit.
        loadOrderInfo(orderInfoSubmit);

        //获取支付相关对象
        alipayer = new Alipayer(this, mHandlerCallback);
        payUtil = new PayUtil(this);
        payUtil.register();

        //封装请求订单参数
        confirmOrderInfo = new ConfimOrderInfoDto();
        List<ConfimOrderInfoDto.DetailsBean> list = new ArrayList<>();

        // Copies only id and quantity from each intent line; prices come from the server, not from
        // here.
        for (OrderInforDto details : orderInfors) {
            ConfimOrderInfoDto.DetailsBean orderInfo = new ConfimOrderInfoDto.DetailsBean();
            orderInfo.setId(details.getId());
            orderInfo.setNumber(details.getNumber());

            list.add(orderInfo);
        }
        confirmOrderInfo.setDetails(list);

        orderPayDialog = new OrderPayDialog(this, R.style.MY_AlertDialog);

        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();

        //监听输入的文字
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the note has text, e.g. typing "a" shows it
                // and deleting it hides it again.
                ivMessageDelete.setVisibility(TextUtils.isEmpty(etMessage.getText().toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @OnClick({R.id.tv_no_address, R.id.rl_address, R.id.tv_order_submit, R.id.iv_message_delete, R.id.tv_selector_kims})
    void OnClick(final View view) {
        switch (view.getId()) {

            case R.id.tv_no_address://地址
            case R.id.rl_address:
                // The click acts only when IsFastClick.isFastClick() returns true; the same gate
                // guards submit, note clearing and every pay button.
                if (IsFastClick.isFastClick()) {
                    Intent intent = new Intent(context, AddressActivity.class);
                    intent.putExtra("type", 1);
                    // Request code 200 is the one onActivityResult matches to read the chosen
                    // address.
                    startActivityForResult(intent, 200);

                }
                break;
            case R.id.tv_order_submit:
                //提交订单
                if (IsFastClick.isFastClick()) {

                    // Without an address nothing is sent; a default address from the server also
                    // sets this field.
                    if (address == null) {
                        showToast(ResUtil.getString(R.string.order_tip_86));
                        return;
                    }

                    confirmOrderInfo.setConsignee(address.getConsignee());
                    // The area and the street address are concatenated with no separator into one
                    // consignee address.
                    confirmOrderInfo.setConsigneeAddress((address.getConsigneeArea() + address.getConsigneeAddress()));
                    confirmOrderInfo.setConsigneePhone(address.getConsigneePhone());

                    confirmOrderInfo.setRecommenderMobile(recommenderMobile);
                    confirmOrderInfo.setNote(etMessage.getText().toString());
                    confirmOrderInfo.setIsDeduction(isDeduction);

                    // The seckill body reuses the same consignee fields plus the sku, quantity and
                    // sid captured in init.
                    if (isKill) {
                        seckillDto = new SekillDto();
                        seckillDto.setConsignee(address.getConsignee());
                        seckillDto.setConsigneeAddress((address.getConsigneeArea() + address.getConsigneeAddress()));
                        seckillDto.setConsigneePhone(address.getConsigneePhone());
                        seckillDto.setNote(etMessage.getText().toString());
                        seckillDto.setNumber(number);
                        seckillDto.setSid(sid);
                        seckillDto.setSkuId(skuId);
                    }

                    submitOrder(confirmOrderInfo);
                }
                break;
            case R.id.iv_message_delete:
                if (IsFastClick.isFastClick()) {
                    etMessage.getText().clear();
                }
                break;


            case R.id.tv_selector_kims://切换抵扣
                // Flips 0 to 1 and 1 to 0; the selector's selected state mirrors the new value.
                isDeduction = isDeduction == 1 ? 0 : 1;
                kimsTv.setSelected(isDeduction == 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data, such as the user backing out, keeps the previous address.
        if (data != null && requestCode == 200) {//切换到地址
            address = (ConsigneeInfoListDto.DataBean.ResultBean) data.getSerializableExtra("ResultBean");
            if (address != null) {
                showSelectedAddress();
            }
        }
    }

    /**
     * Opens the success screen with the id, number and price saved by showOrderInfo and finishes
     * this screen 2000 ms later.
     */
    public void navigateToSuccess() {
        Intent intent = new Intent(context, CheckoutSuccessActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderPrice", orderPrice);
        startActivity(intent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    OrderPayDialog orderPayDialog;

    //展示支付对话框,基础金额与流水单价
    private void showPayDialog(double baseBalance, double orderPrice) {
        orderPayDialog.setBalanceAndPrice(baseBalance, orderPrice);
        orderPayDialog.setClickListener(new OrderPayDialog.OnClickListener() {

            @Override
            public void onBalancePay() {
                if (IsFastClick.isFastClick()) {
                    orderPayDialog.dismiss();
                    // A new password dialog is created on each tap and replaces the field, so
                    // close and onError act on the latest one.
                    payPasswordDialog = new PayPasswordDialog(OrderConfirmActivity.this, R.style.MY_AlertDialog,ResUtil.getString(R.string.order_tip_79));
                    payPasswordDialog.setOnFinishInput(new PayPasswordDialog.OnFinishInput() {
                        @Override
                        public void inputFinish(String password) {


                            if (CheckNetwork.checkNetwork2(context)) {
                                loadDialog(getString(R.string.main_process));
                                BalancePaySumbit balancePaySumbit = new BalancePaySumbit();
                                // The password is sent as its MD5 hash, never as typed.
                                balancePaySumbit.setPayPassword(MD5Utils.getMd5Value(password));
                                BalancePaySumbit.OrderBean order = new BalancePaySumbit.OrderBean();
                                order.setId(id);
                                balancePaySumbit.setOrder(order);
                                // Marked as paying before the request, so the close handler below
                                // no longer leaves for order details.
                                paying = true;
                                ((ConfirmOrderAction) baseAction).payByBalance(balancePaySumbit);
                            }
                        }

                        @Override
                        public void close() {

                            // Leaves for order details only when no payment has started and no
                            // password dialog is still showing.
                            if (!paying && (payPasswordDialog == null || payPasswordDialog != null && !payPasswordDialog.isShowing())) {
                                //未支付时跳转到订单详情
                                Intent intent = new Intent(OrderConfirmActivity.this.context, OrderDetailsActivity.class);
                                intent.putExtra("id", id);
                                startActivity(intent);
                                OrderConfirmActivity.this.finish();
                            }
                        }
                    });
                    payPasswordDialog.show();
                }
            }

            @Override
            public void onWechatPay() {
                if (IsFastClick.isFastClick()) {
                    // Without the WeChat app installed the user gets a toast and the pay dialog
                    // stays open.
                    if (!MyApp.getWxApi().isWXAppInstalled()) {
                        showToast(ResUtil.getString(R.string.wechat_login));
                        return;
                    }
                    if (CheckNetwork.checkNetwork2(context)) {
                        // paying is set before the dialog is dismissed so that, if dismissing
                        // triggers close, the screen does not leave for order details.
                        paying = true;
                        loadDialog(getString(R.string.main_process));
                        ((ConfirmOrderAction) baseAction).payByWechat(id);
                        orderPayDialog.dismiss();
                    }
                }
            }

            @Override
            public void onAliPay() {
                if (IsFastClick.isFastClick()) {
                    if (CheckNetwork.checkNetwork2(context)) {
                        paying = true;
                        loadDialog(getString(R.string.main_process));
                        ((ConfirmOrderAction) baseAction).payByAlipay(id);
                        orderPayDialog.dismiss();
                    }
                }
            }

            @Override
            public void close() {
                // Closing the pay dialog with no payment started opens the already created order's
                // details, where it can be paid later.
                if (!paying && (payPasswordDialog == null || payPasswordDialog != null && !payPasswordDialog.isShowing())) {
                    //未支付时跳转到订单详情
                    Intent intent = new Intent(OrderConfirmActivity.this.context, OrderDetailsActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    OrderConfirmActivity.this.finish();
                }
            }
        });
        orderPayDialog.show();
    }


    //确认加载界面后，渲染看到的数据，(在获取rv数据后，取出相关需要展示的数据，同步渲染到界面)
    @Override
    public void showConfirmOrder(ConfimOrderDto dto) {
        orderRequesting = false;
        loadDiss();
        L.e("getOrderSuccess", "getOrderSuccess  lgh");
        try {

            ConfimOrderDto.DataBean bean = dto.getData();
            if (bean != null) {

                //设置展示的商品订单数据
                List<ConfimOrderDto.DataBean.ContentsBean> contents = bean.getContents();
                if (contents.size() > 0) {
                    adapter.setItems(contents);
                    L.e("lsh", "OrderConfirmActivity-getOrderSuccess->" + contents.toString());
                }

                // The mode comes from the intent's first line, not from the server response.
                isPoint = orderInfors.get(0).getIsPoint();
                orderPoint = (int) bean.getProductPoint();
                String price = formatPrice(bean.getProductPrice());
                total = bean.getTotal();

                String string = context.getString(R.string.mine_tab_3);
                // Builds points plus freight text, e.g. 120 points and 8 freight give "120" +
                // label + "+￥" + formatted 8; the span below styles the two characters "+￥".
                String can = (int) bean.getProductPoint() + string + "+￥" + formatPrice(bean.getLogisticePrice());
                SpannableString can_style = new SpannableString(can);

                can_style.setSpan(new TextAppearanceSpan(context, R.style.style0), can.indexOf("+"), can.indexOf("+") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Any mode other than 1 to 4 leaves both price views unchanged.
                switch (isPoint) {
                    // Points only: the combined total shows points plus freight, the goods price
                    // shows points alone, and the deduction row is hidden.
                    case 1://单积分
                        String point = orderPoint + string;

                        tvOrderCombined.setText(can_style);
                        tvOrderShopPrice.setText(point);
                        kimsSecuritiesLl.setVisibility(View.GONE);
                        break;
                    // Cash plus points: the total shows ￥total followed by the points, with only
                    // the ￥ sign styled.
                    case 3:
                        String rmb = "￥" + total + "+" + orderPoint + context.getString(R.string.mine_tab_3);
                        SpannableString rmb_style = new SpannableString(rmb);
                        rmb_style.setSpan(new TextAppearanceSpan(context, R.style.style0), rmb.indexOf("￥"), rmb.indexOf("￥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*设置字体颜色*/
                        tvOrderCombined.setText(rmb_style);

                        String pointStr = price + "+" + orderPoint + string;
                        tvOrderShopPrice.setText(pointStr);
                        kimsSecuritiesLl.setVisibility(View.GONE);
                        break;
                    // Cash only: the total shows ￥total and the goods price shows the raw product
                    // price, each with a styled ￥ sign; the deduction row keeps its visibility.
                    case 2:
                        String rmb0 = "￥" + total;

                        SpannableString rmb0_style = new SpannableString(rmb0);
                        rmb0_style.setSpan(new TextAppearanceSpan(context, R.style.style0), rmb0.indexOf("￥"), rmb0.indexOf("￥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*设置字体颜色*/
                        tvOrderCombined.setText(rmb0_style);

                        String rmb0_0 = "￥" + bean.getProductPrice();
                        SpannableString rmb0_style2 = new SpannableString(rmb0_0);
                        rmb0_style2.setSpan(new TextAppearanceSpan(context, R.style.style0), rmb0_0.indexOf("￥"), rmb0_0.indexOf("￥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*设置字体颜色*/

                        rmb0 = "￥" + price;
                        rmb0_style.setSpan(new TextAppearanceSpan(context, R.style.style0), rmb0.indexOf("￥"), rmb0.indexOf("￥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tvOrderShopPrice.setText(rmb0_style2);
                        break;
                    // Voucher mode: freight is appended only when it is exactly 0.0 or not, e.g. 2
                    // vouchers and 6 freight give the voucher text + "+ ￥" + formatted 6.
                    case 4://代金券
                        String voucher = bean.getProductVoucher() + ResUtil.getString(R.string.mine_tab_97);
                        if (bean.getLogisticePrice() == 0) {
                            tvOrderCombined.setText(voucher);
                        } else {
                            String voucher0 = voucher +"+ ￥"+ formatPrice(bean.getLogisticePrice()) ;

                            tvOrderCombined.setText(voucher0);
                        }
                        tvOrderShopPrice.setText(voucher);
                        break;
                }

                tvOrderFreight.setText(formatPrice(bean.getLogisticePrice()) + "");
                // The product count is filled into the pay_txt_tip_6 format string.
                tvOrderShopNumber.setText(FormatUtils.format(R.string.pay_txt_tip_6,bean.getProductCount()+""));

                //地址选择
                if (bean.getDefaultAddress() != null) {

                    // The shared-preference consignee is written only when none is stored yet, so
                    // an existing value there is kept.
                    if (MySp.getConsignee(context) == null) {
                        //访问订单地址信息时，需要将地址同步到SP
                        MySp.setConsignee(context, bean.getDefaultAddress().getConsignee());
                        MySp.setConsigneeAddress(context, bean.getDefaultAddress().getConsigneeAddress());
                        MySp.setConsigneePhone(context, bean.getDefaultAddress().getConsigneePhone());
                    }

                    // The server's default address replaces the address field, whether or not one
                    // was set before.
                    address = new ConsigneeInfoListDto.DataBean.ResultBean();
                    address.setConsignee(bean.getDefaultAddress().getConsignee());
                    address.setConsigneeArea(bean.getDefaultAddress().getConsigneeArea());
                    address.setConsigneeAddress(bean.getDefaultAddress().getConsigneeAddress());
                    address.setConsigneePhone(bean.getDefaultAddress().getConsigneePhone());

                    showSelectedAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("lgh", e.toString());
        }
    }

    /**
     * Switches from the no-address prompt to the address row; the row shows the street address
     * without the area, while submit sends area and street together.
     */
    private void showSelectedAddress() {
        tvNoAddress.setVisibility(View.GONE);
        rlAddress.setVisibility(View.VISIBLE);

        tvOrderConfirmName.setText(address.getConsignee());
        tvOrderConfirmPhone.setText(address.getConsigneePhone());
        tvOrderAddress.setText(address.getConsigneeAddress());
    }


    private double total;

    private String formatPrice(double price) {
        return PriceUtils.formatPrice(price);
    }

    /**
     * With no network nothing is sent and no loading dialog appears, so the screen stays empty
     * until the next attempt.
     */
    public void loadOrderInfo(OrderInfoSumbit orderId) {
        if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(getString(R.string.main_process));
            orderRequesting = true;

            ((ConfirmOrderAction) baseAction).loadOrderInfo(orderId, isKill, orderReadySubmit);
        }
    }

    public void submitOrder(ConfimOrderInfoDto confimOrderInfo) {
        checkAndSubmit(confimOrderInfo);
    }


    @Override
    public void showOrderInfo(OrderInfo bean) {

        L.e("lgh", "id = " + bean.getData().get(0).getId());
        Constanst.orderChanged = true;

        id = bean.getData().get(0).getId();
        orderNo = bean.getData().get(0).getOrderNo();
        orderPrice = bean.getData().get(0).getPrice();
        payOrder(bean.getData().get(0).getId());
    }


    /**
     * No loading dialog is opened here; the one from checkAndSubmit stays up until
     * showShopBalancePay or onError dismisses it.
     */
    public void payOrder(int orderId) {
        if (CheckNetwork.checkNetwork2(context)) {
            ((ConfirmOrderAction) baseAction).loadPayOrder(orderId);
        }
    }


    @Override
    public void showShopBalancePay(BalacePayDto balacePayDto) {
        loadDiss();

        if (isPoint == 4) {//代金券支付
            showPointPayDialog();
        } else {
            showPayDialog(balacePayDto.getData().getBalance(), balacePayDto.getData().getOrderPrice());
        }
    }

    /**
     * Voucher payment uses a separate dialog field so onError can clear it; unlike the pay dialog,
     * its close always opens order details, whether or not a payment was sent.
     */
    private void showPointPayDialog() {
        balancePayPasswordDialog = new PayPasswordDialog(this, R.style.MY_AlertDialog,ResUtil.getString(R.string.order_tip_112));
        balancePayPasswordDialog.setOnFinishInput(new PayPasswordDialog.OnFinishInput() {
            @Override
            public void inputFinish(String password) {
                if (CheckNetwork.checkNetwork2(context)) {
                    loadDialog(getString(R.string.main_process));
                    BalancePaySumbit orderInfo = new BalancePaySumbit();
                    orderInfo.setPayPassword(MD5Utils.getMd5Value(password));
                    BalancePaySumbit.OrderBean order = new BalancePaySumbit.OrderBean();
                    order.setId(id);
                    orderInfo.setOrder(order);

                    ((ConfirmOrderAction) baseAction).postPayVoucher(orderInfo);
                }
            }

            @Override
            public void close() {

                //跳转到订单详情
                Intent intent = new Intent(OrderConfirmActivity.this.context, OrderDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                OrderConfirmActivity.this.finish();
            }
        });
        balancePayPasswordDialog.show();
    }

    @Override
    public void showShopPaySuccess(PaySuccessfulDto paySuccessfulDto) {

        loadDiss();
        paying = true;
        if (payPasswordDialog != null) payPasswordDialog.dismiss();

        Intent intent = new Intent(context, CheckoutSuccessActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderPrice", orderPrice);
        intent.putExtra("type", isPoint);//订单类型
        intent.putExtra("point", paySuccessfulDto.getData().getOrderPoint());//获取积分
        intent.putExtra("orderVoucher", paySuccessfulDto.getData().getOrderVoucher());//代金券
        startActivity(intent);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    // ------------------------------------------------------------------ 支付相关

    private Alipayer alipayer;
    private PayUtil payUtil;
    /**
     * Receives Alipay results from Alipayer: the tip text is always shown, a status equal to
     * "9000" leads to the success screen, and any other status, null included, opens order details
     * and finishes.
     */
    private Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Bundle bundle = message.getData();
            final String resultStatus = bundle.getString("MSG_KEY_RESULT_STATUS");
            String tipsText = bundle.getString("MSG_KEY_TIPS_TEXT");

            showToast(tipsText);

            if (TextUtils.equals(resultStatus, "9000")) {
                navigateToSuccess();
            } else {
                Intent intent = new Intent(OrderConfirmActivity.this.context, OrderDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
            }
            // Returning false lets the Handler's own handleMessage also see the message.
            return false;
        }
    };

    @Override
    public void showShopAlipay(AlipayDto alipayDto) {
        loadDiss();

        if (alipayDto.getData() != null) {
            alipayer.pay(alipayDto.getData().getResponse());
        }
    }


    @Override
    public void showShopWechatPay(WechatDto wechatDto) {
        loadDiss();

        WechatDto.DataBean data = wechatDto.getData();
        // Passes the server's merchant id, nonce, timestamp, prepay id and signature to PayUtil;
        // the result comes back through the listener set in initView.
        payUtil.pay(data.getResponse().getMchId(),
                "YOUR_WECHAT_APP_ID",
                data.getResponse().getNonceStr(),
                data.getResponse().getTimestamp(),
                data.getResponse().getPrepayId(),
                data.getResponse().getSign());
    }


    @Override
    public void onError(String errorMsg, int code) {
        loadDiss();
        if (payPasswordDialog != null) {
            payPasswordDialog.clearPassword();
        }
        if (balancePayPasswordDialog!=null){
            balancePayPasswordDialog.clearPassword();
        }

        showToast(errorMsg);
    }

    @Override
    public void onResume() {
        // The action receives results only between attachBus and detachBus, so responses arriving
        // while the screen is paused are not delivered here.
        super.onResume();
        ((ConfirmOrderAction) baseAction).attachBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ConfirmOrderAction) baseAction).detachBus();
    }


    @Override
    public void finish() {
        super.finish();
        hideInput();
        if (payUtil != null) {
            payUtil.unregister();
        }
    }


    //提交订单请求
    private void checkAndSubmit(ConfimOrderInfoDto dto) {

        if (TextUtils.isEmpty(tvOrderConfirmName.getText().toString()) || TextUtils.isEmpty(tvOrderConfirmPhone.getText().toString())) {
            showToast(ResUtil.getString(R.string.order_tip_73));
            return;
        }

        if (isPoint != 2) {//积分不足拦截，现金兑换除外
            if (MySp.getPoint(context) < orderPoint) {
                LackIntegralDialog lackDialog = new LackIntegralDialog(this, R.style.MY_AlertDialog);
                lackDialog.show();
                return;
            }
        }

        if (CheckNetwork.checkNetwork2(context)) {
            loadDialog(ResUtil.getString(R.string.main_process));
            ((ConfirmOrderAction) baseAction).submitOrder(dto, isKill, seckillDto);
        }
    }


}
