/*
 * Places orders and pays for them end to end. A user is made with BuyFixture.user, given a token
 * in MySp and usually an address. An order is reached from a cart (the Cart tab, or
 * confirmFromCart through CarActivity) or by buying now from a product's detail, then submitted on
 * OrderConfirmActivity. The server's order status then reads 1; it stays 1 when payment fails and
 * becomes 2 once payment succeeds. Balance, vouchers and cart contents are checked through
 * BuyFixture. Payments go through the pay-password keypad (type) or a WeChat answer handed
 * straight to WXPayEntryActivity (wechatAnswers).
 */
package com.selrolin.morbreeze.buy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.BuyFixture;
import com.selrolin.morbreeze.server.MineApi;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.main.shop.CarActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.ui.mine.order.CheckoutSuccessActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderConfirmActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderDetailsActivity;
import com.selrolin.morbreeze.ui.mine.setting.AddressActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.dialog.LackIntegralDialog;
import com.selrolin.morbreeze.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selrolin.morbreeze.buy.AddressTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J20 and J21: an order placed from the cart with an added address, then paid (or not). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderTest {

    /**
     * Accounts are made with this hash; on their keypad, 123456 pays and 654321 is refused.
     */
    static final String PASSWORD_MD5 = "e14fcd72fc01736928c70c08a0328de5";   // 123456

    @Test
    public void placedFromTheCartAndPaidByBalance() throws Exception {
        ShopServer s = AppRun.server();
        // Starts with a balance of 500, which the payment below brings down to 452.1.
        String token = BuyFixture.user(s, "13800000021", 500, 0, PASSWORD_MD5);
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        // The cart line is put in through the API, so no detail screen is opened before the main
        // screen.
        BuyFixture.post(s, token, "shoppingcart/add", "{\"id\":801,\"quantity\":1}");
        ShopDetailActivity.instance = null;     // the app just started: no product opened yet
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.run(2000);
        CartTest.touch(main.findViewById(R.id.lin_car));
        AppRun.run(1000);
        // Every line in the Cart tab is checked, then paid for.
        click(main.findViewById(R.id.root_car_rl).findViewById(R.id.checkgroup_ll));
        click(main.findViewById(R.id.root_car_rl).findViewById(R.id.store_pay_tv));
        Activity confirm = AppRun.next(main);
        AppRun.run(1500);
        click(confirm.findViewById(R.id.tv_order_submit));
        // Submitting with no address is refused before any order exists.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // pick mode: the list adds an address and hands the tapped one back
        click(confirm.findViewById(R.id.tv_no_address));
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        // The address list is asked for in pick mode, type 1.
        assertEquals(1, pick.getIntExtra("type", 0));
        // The list is built from the very intent the confirm screen started, so it runs in pick
        // mode.
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class, pick).setup();
        AppRun.run(1000);
        AddressTest.add(list, "王五", "13900000003", "文三路 100 号");
        // Tapping a row in pick mode sets the list's result.
        click(((RecyclerView) list.get().findViewById(R.id.rv_address)).getChildAt(0));
        // The two screens run separately here, so the list's result is handed back to the confirm
        // screen by hand.
        shadowOf(confirm).receiveResult(pick, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
        assertEquals("王五", ((TextView) confirm.findViewById(R.id.tv_order_confirm_name)).getText().toString());

        click(confirm.findViewById(R.id.tv_order_submit));
        AppRun.run(1500);
        // Submitting makes an order in status 1 and empties the cart it came from.
        assertEquals(1, BuyFixture.orderStatus(s, "13800000021"));
        assertEquals(0, BuyFixture.cartSize(s, "13800000021"));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("￥47.9", ((TextView) pay.findViewById(R.id.tv_order_total)).getText().toString());
        // Balance payment opens the pay-password dialog.
        click(pay.findViewById(R.id.tv_balance));
        Dialog password = ShadowDialog.getLatestDialog();
        type(password, "654321");
        AppRun.run(1000);
        // A wrong password leaves the order unpaid.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BuyFixture.orderStatus(s, "13800000021"));
        type(password, "123456");
        AppRun.run(1000);
        // The right password pays: status 2, and 500 − 47.9 = 452.1 is left.
        assertEquals(2, BuyFixture.orderStatus(s, "13800000021"));
        assertEquals(452.1, BuyFixture.balance(s, "13800000021"), 0.001);
        Activity success = AppRun.next(confirm);
        assertEquals(CheckoutSuccessActivity.class, success.getClass());
        // The success screen prints two decimals, 47.90, where the pay dialog showed 47.9.
        assertEquals("￥47.90", ((TextView) success.findViewById(R.id.tv_order_price)).getText().toString());
        click(success.findViewById(R.id.tv_to_main));
        assertEquals(true, success.isFinishing());
        // Leaving the success screen finishes it and flags MainActivity to show its home tab.
        assertEquals(true, MainActivity.pendingHomeTab);
    }

    @Test
    public void unpaidWhenTheMoneyDoesNotCome() throws Exception {
        ShopServer s = AppRun.server();
        // A balance of 10 cannot cover the 5L line's price.
        String token = BuyFixture.user(s, "13800000022", 10, 0, PASSWORD_MD5);
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        BuyFixture.address(s, token);
        Activity confirm = confirmFromCart("5L");
        click(confirm.findViewById(R.id.tv_order_submit));
        AppRun.run(1500);
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.tv_balance));
        // Balance payment is refused outright, before any password is asked for.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.tv_wechat));
        // With WeChat absent, the app only shows an install prompt.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.tv_ali));
        // The third channel's failure ends on the order detail screen, with the order unpaid and
        // the balance untouched.
        AppRun.run(1500);
        assertEquals("网络连接出错，订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, BuyFixture.orderStatus(s, "13800000022"));
        assertEquals(10, BuyFixture.balance(s, "13800000022"), 0.001);
    }

    @Test
    public void paidInWechat() throws Exception {
        Activity confirm = orderPlaced("13800000025");
        // 0 is the WeChat SDK's success code.
        wechatAnswers(0);
        AppRun.run(500);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CheckoutSuccessActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatPaymentCancelled() throws Exception {
        Activity confirm = orderPlaced("13800000026");
        // −2 is the WeChat SDK's user-cancel code; the order detail screen opens and the confirm
        // screen finishes.
        wechatAnswers(-2);
        AppRun.run(500);
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, confirm.isFinishing());
    }

    @Test
    public void boughtNowWithTooFewPoints() throws Exception {
        ShopServer s = AppRun.server();
        String token = BuyFixture.user(s, "13800000023", 500, 100, PASSWORD_MD5);
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        // The user holds 100 points on both the server and the app side, short of the 500 this
        // product asks for.
        MySp.setPoint(RuntimeEnvironment.getApplication(), 100);     // as the Mine tab keeps them
        BuyFixture.address(s, token);
        Activity detail = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", 6));
        AppRun.run(1500);
        click(detail.findViewById(R.id.tv_shop_buy));
        Dialog dialog = ShadowDialog.getLatestDialog();
        CartTest.clickText(dialog.getWindow().getDecorView(), "100g");
        click(dialog.findViewById(R.id.tv_shop_buy));
        Activity confirm = AppRun.next(detail);
        AppRun.run(1500);
        // The confirm screen puts the cash first, unlike the SKU dialog's title in CartTest, which
        // puts the points first.
        assertEquals("￥88.0+500积分", ((TextView) confirm.findViewById(R.id.tv_order_combined)).getText().toString());
        click(confirm.findViewById(R.id.tv_order_submit));
        AppRun.run(1000);
        // The shortfall shows LackIntegralDialog, and no order is made on the server.
        assertEquals(LackIntegralDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertEquals(0, BuyFixture.orderCount(s, "13800000023"));
    }

    @Test
    public void boughtNowWithVouchers() throws Exception {
        ShopServer s = AppRun.server();
        String token = BuyFixture.user(s, "13800000024", 0, 0, PASSWORD_MD5);
        // 80 vouchers against a 50-voucher product leaves 80 − 50 = 30 after paying.
        MineApi.giveVouchers(s, "13800000024", 80);
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        BuyFixture.address(s, token);
        Activity detail = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", 11));
        AppRun.run(1500);
        click(detail.findViewById(R.id.tv_shop_buy));
        Dialog dialog = ShadowDialog.getLatestDialog();
        CartTest.clickText(dialog.getWindow().getDecorView(), "100g");
        click(dialog.findViewById(R.id.tv_shop_buy));
        Activity confirm = AppRun.next(detail);
        AppRun.run(1500);
        assertEquals("50金券", ((TextView) confirm.findViewById(R.id.tv_order_combined)).getText().toString());
        click(confirm.findViewById(R.id.tv_order_submit));
        AppRun.run(1500);
        Dialog password = ShadowDialog.getLatestDialog();
        // A voucher order goes straight to a password dialog titled for voucher payment, with no
        // choice of channel.
        assertEquals("金券支付", ((TextView) password.findViewById(R.id.title)).getText().toString());
        type(password, "123456");
        AppRun.run(1000);
        assertEquals(2, BuyFixture.orderStatus(s, "13800000024"));
        assertEquals(30, BuyFixture.vouchers(s, "13800000024"));
        // The success screen shows the price in vouchers.
        assertEquals("50金券", ((TextView) AppRun.next(confirm).findViewById(R.id.tv_order_price)).getText().toString());
    }

    /** Product 8 with the given SKU added from its detail, then CarActivity (the detail's cart button), all checked, pay. */
    static Activity confirmFromCart(String sku) {
        // The chosen SKU of product 8 is added with the detail's add-to-cart button. The cart is
        // then opened through the detail's cart button, and the asserted screen classes show which
        // screens the flow passed through. Every line is checked and paid for.
        Activity detail = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", 8));
        AppRun.run(1500);
        click(detail.findViewById(R.id.tv_share_car));
        Dialog dialog = ShadowDialog.getLatestDialog();
        CartTest.clickText(dialog.getWindow().getDecorView(), sku);
        click(dialog.findViewById(R.id.tv_shop_buy));
        AppRun.run(1000);
        click(detail.findViewById(R.id.ll_shop_call));
        Activity cart = AppRun.next(detail);
        assertEquals(CarActivity.class, cart.getClass());
        AppRun.run(1000);
        click(cart.findViewById(R.id.checkgroup_ll));
        click(cart.findViewById(R.id.store_pay_tv));
        Activity confirm = AppRun.next(cart);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        // Waits for the confirm screen to load the order and the address.
        AppRun.run(1500);
        return confirm;
    }

    /** The confirm screen of a cart order just placed by a new user with an address, its pay dialog shown. */
    static Activity orderPlaced(String mobile) throws Exception {
        ShopServer s = AppRun.server();
        // With a balance of 0, a WeChat answer is what pays these orders.
        String token = BuyFixture.user(s, mobile, 0, 0, PASSWORD_MD5);
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        // The address is made on the server beforehand, so submitting goes straight to the pay
        // dialog.
        BuyFixture.address(s, token);
        Activity confirm = confirmFromCart("5L");
        click(confirm.findViewById(R.id.tv_order_submit));
        AppRun.run(1500);
        return confirm;
    }

    /** WeChat's answer to a payment, handed to the app's WXPayEntryActivity as WeChat's SDK hands it. */
    static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // get() without setup gives the activity without running its lifecycle, and onResp is
        // called on it directly.
        Robolectric.buildActivity(WXPayEntryActivity.class).get().onResp(resp);
    }

    /** Six digits on the pay password dialog's keypad. */
    public static void type(Dialog password, String digits) {
        GridView keys = ((com.selrolin.morbreeze.util.view.VirtualKeyboardView) password.findViewById(R.id.virtualKeyboardView)).getGridView();
        for (char c : digits.toCharArray()) {
            // The keypad lays out 1 to 9 at positions 0 to 8 and 0 at position 10: '5' is position
            // 4, '0' is position 10.
            int position = c == '0' ? 10 : c - '1';
            // Each press is an item click carrying the adapter's own view for that position, as a
            // tap on the grid would deliver it.
            keys.performItemClick(keys.getAdapter().getView(position, null, keys), position, position);
        }
    }
}
