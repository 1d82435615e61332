/*
 * Shows the confirmation for a placed order: init copies the order id, number, price, type,
 * voucher count and points from the launching intent, and updateOrderInfo writes the price line in
 * a format chosen by type and the order number line. One button opens OrderDetailsActivity for the
 * same id. The other sets MainActivity.pendingHomeTab and finishes every shopping and order screen
 * whose static instance is set, then this one. createAction returns null, so this screen sends no
 * requests of its own.
 */
package com.selrolin.morbreeze.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.actions.BaseAction;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.main.SearchActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopListActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.syrator.garylianglib.util.L;
import com.syrator.garylianglib.util.data.FormatUtils;
import com.syrator.garylianglib.util.data.PriceUtils;
import com.syrator.garylianglib.util.data.ResUtil;

public class CheckoutSuccessActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView f_title_tv;

    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;

    /**
     * Filled from intent extras in init; absent numeric extras become 0 and an absent orderNo
     * stays null.
     */
    int id;
    String orderNo;
    double orderPrice;
    /**
     * Chooses the price format in updateOrderInfo: 0 to 2 plain price, 3 price plus points, 4
     * voucher count only.
     */
    int type;
    int orderVoucher;
    int point;

    @Override
    protected BaseAction createAction() {
        return null;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_checkout_success;
    }

    /**
     * Set in onCreate to the most recently created instance, so other classes can reach it
     * statically, until that instance is destroyed.
     */
    public static CheckoutSuccessActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        afterCreate();
    }

    @Override
    protected void onDestroy() {
        // Compared with this so that destroying an older instance does not clear the reference to
        // a newer one created since.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Lays the status bar over top_view with dark status icons; the tag names this bar
        // configuration.
        mImmersionBar.titleBar(R.id.top_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).addTag("CheckoutSuccessActivity").init();
        f_title_tv.setText(getResources().getString(R.string.order_tip_85));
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
        id = getIntent().getIntExtra("id", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        orderPrice = getIntent().getDoubleExtra("orderPrice", 0);
        type = getIntent().getIntExtra("type", 0);
        orderVoucher = getIntent().getIntExtra("orderVoucher", 0);
        point = getIntent().getIntExtra("point", 0);
        L.e("lgh", type + "");
        // Runs after every extra is read, since the price format depends on type, point and
        // orderVoucher together.
        updateOrderInfo();

    }

    private void updateOrderInfo() {
        switch (type) {
            // Types 0, 1 and 2 share the plain price line; types outside 0 to 4 leave the price
            // text as the layout set it.
            case 0:
            case 1:
            case 2: {
                tv_order_price.setText("￥" + PriceUtils.formatPrice(orderPrice));
            }
            break;

            // Example: orderPrice 12.5 and point 100 give "￥" + formatPrice(12.5) + "+100"
            // followed by the mine_tab_3 string.
            case 3: {
                tv_order_price.setText("￥" + PriceUtils.formatPrice(orderPrice) + "+" + point + ResUtil.getString(R.string.mine_tab_3));
            }
            break;

            // Only the voucher count is shown here; orderPrice is ignored for this type.
            case 4: {
                tv_order_price.setText(orderVoucher + ResUtil.getString(R.string.mine_tab_97));
            }
            break;

        }
        // Set for every type, after the switch, using the order_tip_1 format with orderNo.
        tv_order_number.setText(FormatUtils.format(R.string.order_tip_1, orderNo));
    }

    @OnClick({R.id.tv_to_main, R.id.tv_to_order})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_order:
                // Opens the detail for the intent's id (0 if none was passed); this screen stays
                // open underneath.
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;

            case R.id.tv_to_main:
                // Sets MainActivity's static pendingHomeTab flag before the other screens are
                // closed.
                MainActivity.pendingHomeTab = true;
                // Each static instance is null-checked because that screen may not be open;
                // finishing the found ones and then this screen removes the whole checkout flow
                // from the back stack.
                if (ShopDetailActivity.instance != null) {
                    ShopDetailActivity.instance.finish();
                }
                if (SearchActivity.instance!=null){
                    SearchActivity.instance.finish();
                }

                if (ShopListActivity.instance!=null){
                    ShopListActivity.instance.finish();
                }

                if (OrderDetailsActivity.currentInstance!=null){
                    OrderDetailsActivity.currentInstance.finish();
                }

                if (OrderActivity.instance!=null){
                    OrderActivity.instance.finish();
                }
                finish();
                break;
        }
    }

}
