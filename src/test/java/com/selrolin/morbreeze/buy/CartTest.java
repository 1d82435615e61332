/*
 * Exercises the cart from both ends. productInTheCart signs a new user in, opens product 2's
 * detail and adds each named SKU through the SKU dialog; a test then checks either the Cart tab in
 * MainActivity or the cart screen opened by cartScreen. Totals, the tab's count badge, ticking and
 * unticking lines, deleting in edit mode and the hand-off of ticked lines to OrderConfirmActivity
 * are asserted. BuyFixture.cartSize reads the server's side of the cart. The Cart tab shows a bare
 * total, while the cart screen prefixes it with a label and currency sign.
 */
package com.selrolin.morbreeze.buy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.BuyFixture;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderConfirmActivity;
import com.selrolin.morbreeze.util.data.MySp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J18 and J19: SKUs chosen on a product's detail and added to the cart, then the Cart tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartTest {

    @Test
    public void twoSkusAddedToTheCart() {
        ShopServer s = AppRun.server();
        productInTheCart(s, "13800000001", "5斤装", "10斤装");
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.run(2000);
        // Both adds reached the server before the cart is ever opened.
        assertEquals(2, BuyFixture.cartSize(s, "13800000001"));
        // The tab is switched with a raw down-up pair rather than performClick.
        touch(main.findViewById(R.id.lin_car));
        AppRun.run(1000);
        assertEquals(" 2 ", ((TextView) main.findViewById(R.id.tv_car_num)).getText().toString());
        View car = main.findViewById(R.id.root_car_rl);
        // Paying and deleting with nothing checked are both refused with toasts; f_tv_right enters
        // edit mode here and leaves it two steps on.
        car.findViewById(R.id.store_pay_tv).performClick();
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        car.findViewById(R.id.f_tv_right).performClick();
        car.findViewById(R.id.shop_delete_tv).performClick();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        car.findViewById(R.id.f_tv_right).performClick();
        // Checking all gives 35.00 for 5斤装 plus 66.00 for 10斤装, which is 101.00.
        car.findViewById(R.id.checkgroup_ll).performClick();
        AppRun.run(300);
        assertEquals("101.00", ((TextView) car.findViewById(R.id.store_tv)).getText().toString());

        // one more of the newest line (10斤装, 66.00)
        RecyclerView list = car.findViewById(R.id.recyclerView);
        // Row 0 holds the line added last; one more 10斤装 makes 101.00 + 66.00 = 167.00.
        list.getChildAt(0).findViewById(R.id.plus_ll).performClick();
        AppRun.run(1000);
        assertEquals("167.00", ((TextView) car.findViewById(R.id.store_tv)).getText().toString());

        // remove it in edit mode: the other line unchecked
        car.findViewById(R.id.f_tv_right).performClick();
        // Row 1, the 5斤装 line, is unticked so that only row 0 is deleted.
        list.getChildAt(1).findViewById(R.id.checkgroup_iv).performClick();
        car.findViewById(R.id.shop_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppRun.run(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete bar is hidden again, showing that edit mode ended with the delete.
        assertEquals(View.GONE, car.findViewById(R.id.delete_ll).getVisibility());
        assertEquals(1, BuyFixture.cartSize(s, "13800000001"));
        assertEquals(" 1 ", ((TextView) main.findViewById(R.id.tv_car_num)).getText().toString());
    }

    /** J19: the cart screen opened from a product keeps the line checked through a +, and its total follows. */
    @Test
    public void cartScreenPlusKeepsTheCheck() {
        // One 5斤装 at 35.00 is checked, then one more is added: 2 × 35.00 = 70.00, in the screen's
        // labelled format.
        Activity cart = cartScreen(productInTheCart(AppRun.server(), "13800000003", "5斤装"));
        cart.findViewById(R.id.checkgroup_ll).performClick();
        AppRun.run(300);
        ((RecyclerView) cart.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.plus_ll).performClick();
        AppRun.run(1000);
        assertEquals("合计：￥70.00", ((TextView) cart.findViewById(R.id.store_tv)).getText().toString());
    }

    /** J19: on the cart screen, with both lines ticked one by one, unticking one leaves the other to pay for. */
    @Test
    public void cartScreenUntickingOneKeepsTheOther() {
        Activity cart = cartScreen(productInTheCart(AppRun.server(), "13800000004", "5斤装", "10斤装"));
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        // Row 0 is ticked, then row 1, then row 0 is unticked, with the app's work run after each
        // tap; what is left is the 35.00 line in row 1.
        for (int row : new int[]{0, 1, 0}) {
            list.getChildAt(row).findViewById(R.id.checkgroup_iv).performClick();
            AppRun.run(300);
        }
        assertEquals("合计：￥35.00", ((TextView) cart.findViewById(R.id.store_tv)).getText().toString());
        cart.findViewById(R.id.store_pay_tv).performClick();
        Intent pay = shadowOf(cart).getNextStartedActivity();
        // The null check turns a missing start into an assertion failure rather than a
        // NullPointerException.
        assertEquals(OrderConfirmActivity.class.getName(), pay == null ? null : pay.getComponent().getClassName());
        // The order screen gets a serialized list holding only the one ticked line.
        assertEquals(1, ((List<?>) pay.getSerializableExtra("orderInfo")).size());
    }

    /** The Cart tab with both lines ticked one by one: unticking one keeps the other ticked and in the total. */
    @Test
    public void untickingOneLineKeepsTheOther() {
        productInTheCart(AppRun.server(), "13800000004", "5斤装", "10斤装");
        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.run(2000);
        touch(main.findViewById(R.id.lin_car));
        AppRun.run(1000);
        View car = main.findViewById(R.id.root_car_rl);
        RecyclerView list = car.findViewById(R.id.recyclerView);
        // Here both ticks go in before the app's work runs, unlike the cart-screen case, and both
        // still count: 101.00.
        list.getChildAt(0).findViewById(R.id.checkgroup_iv).performClick();
        list.getChildAt(1).findViewById(R.id.checkgroup_iv).performClick();
        AppRun.run(300);
        assertEquals("101.00", ((TextView) car.findViewById(R.id.store_tv)).getText().toString());
        // Unticking row 0 (66.00) leaves 35.00.
        list.getChildAt(0).findViewById(R.id.checkgroup_iv).performClick();
        AppRun.run(300);
        assertEquals("35.00", ((TextView) car.findViewById(R.id.store_tv)).getText().toString());
        car.findViewById(R.id.store_pay_tv).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertNotNull(order);
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
    }

    /** J19: a line's count cleared and confirmed with Done leaves the line as it was. */
    @Test
    public void clearedCountDoneKeepsTheLine() {
        Activity cart = cartScreen(productInTheCart(AppRun.server(), "13800000005", "5斤装"));
        cart.findViewById(R.id.checkgroup_ll).performClick();
        AppRun.run(300);
        TextView count = ((RecyclerView) cart.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.count_et);
        // The count is emptied and Done is sent through the field's editor action; the total stays
        // 35.00 for one unit, so the empty count changed nothing.
        count.setText("");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.run(1000);
        assertEquals("合计：￥35.00", ((TextView) cart.findViewById(R.id.store_tv)).getText().toString());
    }

    /** The SKU dialog's checks: nothing chosen, then more than the stock (the dialog stops at it, the server at the cart's sum). */
    @Test
    public void skuChecks() {
        ShopServer s = AppRun.server();
        MySp.setToken(RuntimeEnvironment.getApplication(), BuyFixture.user(s, "13800000002", 0, 0, null));
        Activity detail = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", 5));
        AppRun.run(1500);
        detail.findViewById(R.id.tv_share_car).performClick();
        AppRun.run(300);
        Dialog sku = ShadowDialog.getLatestDialog();
        // Buying before any SKU is picked gives the choose-a-spec toast.
        sku.findViewById(R.id.tv_shop_buy).performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        clickText(sku.getWindow().getDecorView(), "250g");
        AppRun.run(300);
        // Twelve taps on plus; the dialog caps the count at the stock, so this add still succeeds.
        for (int i = 0; i < 12; i++) {
            sku.findViewById(R.id.tv_count_plus).performClick();
        }
        AppRun.run(300);
        sku.findViewById(R.id.tv_shop_buy).performClick();
        AppRun.run(1000);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // A second add of the same SKU pushes the cart's quantity past the stock, and the server
        // refuses it.
        detail.findViewById(R.id.tv_share_car).performClick();
        AppRun.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_shop_buy).performClick();
        AppRun.run(1000);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }

    /** J18: on a product's first opening, the SKU dialog prices it in the product's own pay type. */
    @Test
    public void skuDialogShowsTheProductsPayType() {
        MySp.setToken(RuntimeEnvironment.getApplication(), BuyFixture.user(AppRun.server(), "13800000005", 0, 0, null));
        // Each pair is a product id and the price text its SKU dialog's title must show: points
        // plus cash for one product, vouchers for the other.
        String[][] products = {{"6", "500积分+￥88.0"}, {"11", "50金券"}};
        for (String[] p : products) {
            // Each product gets a fresh detail screen.
            Activity detail = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", Integer.parseInt(p[0])));
            AppRun.run(1500);
            detail.findViewById(R.id.tv_shop_buy).performClick();
            AppRun.run(300);
            assertEquals(p[1], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_tv)).getText().toString());
        }
    }

    /** Chooses a SKU in the open SKU dialog and adds it to the cart. */
    /** Signs mobile in, opens product 2's detail and adds each of these SKUs to the cart from it. */
    static Activity productInTheCart(ShopServer s, String mobile, String... skus) {
        // Returns the detail screen so that cartScreen can open the cart from it.
        MySp.setToken(RuntimeEnvironment.getApplication(), BuyFixture.user(s, mobile, 0, 0, null));
        Activity detail = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", 2));
        AppRun.run(1500);
        for (String sku : skus) {
            // The SKU dialog is opened anew for each SKU.
            detail.findViewById(R.id.tv_share_car).performClick();
            addSku(sku);
        }
        return detail;
    }

    /** The cart screen, opened from the detail's cart button. */
    static Activity cartScreen(Activity detail) {
        // ll_shop_call is the detail's cart button; AppRun.next returns the screen it started.
        detail.findViewById(R.id.ll_shop_call).performClick();
        Activity cart = AppRun.next(detail);
        AppRun.run(1000);
        return cart;
    }

    /**
     * Takes the latest dialog as the one just opened. It waits for the dialog to show, picks the
     * SKU by its exact text and waits for the choice to settle. Then it adds the SKU and waits for
     * the server before checking the added-to-cart toast.
     */
    static void addSku(String name) {
        AppRun.run(300);
        Dialog sku = ShadowDialog.getLatestDialog();
        clickText(sku.getWindow().getDecorView(), name);
        AppRun.run(300);
        sku.findViewById(R.id.tv_shop_buy).performClick();
        AppRun.run(1000);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
    }

    static void touch(View v) {
        // Down and up share one timestamp and land at (1, 1) inside the view with no meta state,
        // which the view takes as a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Collects every non-empty text under v, depth-first in child order.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Same search as AddressTest.clickText: the first exact text match, depth-first, moving past a
     * match whose performClick returns false.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
