/*
 * Drives the order screens end to end against the shop server running in the same JVM. Each test
 * seeds a logged-in user and orders through the fixtures, then opens the order list from the Mine
 * tab through a Screens back stack. It clicks through rows and dialogs, then checks both the
 * on-screen texts and the order status and stock the server holds afterwards. shownList finds the
 * list of whichever tab OrderActivity currently shows, and confirm answers the question dialog
 * that cancel and delete raise.
 */
package com.selrolin.morbreeze.orders;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.buy.OrderTest;
import com.selrolin.morbreeze.server.OrderFixture;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.mine.order.CheckoutSuccessActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24 my orders by status from the Mine tab, J25 search, J27 cancel an unpaid order, J28 delete it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderListTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with an empty back stack.
     */
    private final Screens screens = new Screens();

    @After
    public void close() {
        // Runs after a failed assertion too, so a failing test still tears down the screens it
        // opened.
        screens.close();
    }

    @Test
    public void paidOrderShowsUnderItsStatusAndInSearch() throws Exception {
        ShopServer s = AppRun.server();
        String token = Screens.login(s, "13800000801");
        // The unpaid order sits beside the paid one so that the paid tab can be shown to leave it
        // out, while tab 1 lists both.
        OrderFixture.order(s, token, "13800000801", 101, false);
        int paid = OrderFixture.order(s, token, "13800000801", 201, true);
        // The Mine tab's ll_state_2 entry opens OrderActivity on a tab that lists only the paid
        // order.
        Activity orders = screens.fromMine(R.id.ll_state_2);
        assertEquals(OrderActivity.class, orders.getClass());
        List<String> shown = AppRun.texts(orders);
        assertTrue(shown.contains("赣南脐橙"));
        assertFalse(shown.contains("红富士苹果"));
        // The tab is switched by a bare touch-down event, not a click; the 1.5 s run lets the new
        // page load before its rows are counted.
        orders.findViewById(R.id.tv_state_1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppRun.run(1500);
        assertEquals(2, shownList(orders).getAdapter().getItemCount());

        screens.click(orders.findViewById(R.id.f_tv_right));
        Activity search = screens.next();
        assertEquals(OrderSearchActivity.class, search.getClass());
        // Before any keyword is entered, the search screen already lists both of the user's
        // orders.
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.rv_order)).getAdapter().getItemCount());
        screens.click(search.findViewById(R.id.tv_search));
        // An empty keyword only raises this toast.
        assertEquals("请输入订单关键词", ShadowToast.getTextOfLatestToast());
        // The paid order's number is read from the server so that the keyword matches exactly one
        // order.
        String orderNo = OrderFixture.orderNo(s, "13800000801", paid);
        ((EditText) search.findViewById(R.id.et_search)).setText(orderNo);
        screens.click(search.findViewById(R.id.tv_search));
        shown = AppRun.texts(search);
        assertTrue(shown.contains("订单编号：" + orderNo));
        assertFalse(shown.contains("红富士苹果"));
        ((EditText) search.findViewById(R.id.et_search)).setText("龙井");
        screens.click(search.findViewById(R.id.tv_search));
        // A keyword that matches no order shows the empty text instead of rows.
        assertTrue(AppRun.texts(search).contains("没有找到相关订单"));
    }

    @Test
    public void unpaidOrderCancelledThenDeleted() throws Exception {
        ShopServer s = AppRun.server();
        String token = Screens.login(s, "13800000802");
        // Stock of item 401 is read before ordering. Placing an unpaid order takes one unit and
        // cancelling must return it: 10 becomes 9 after the order and 10 again after the cancel.
        int store = OrderFixture.store(s, 401);
        int id = OrderFixture.order(s, token, "13800000802", 401, false);
        assertEquals(store - 1, OrderFixture.store(s, 401));
        Activity orders = screens.fromMine(R.id.ll_state_1);
        RecyclerView unpaid = shownList(orders);
        assertEquals(1, unpaid.getAdapter().getItemCount());
        // On an unpaid row tv_order_sales cancels the order; the same view deletes the order once
        // its row shows it as cancelled below.
        screens.click(unpaid.getChildAt(0).findViewById(R.id.tv_order_sales));
        confirm("确定取消该订单吗？");
        // On the server, status -1 marks the cancelled order; it becomes 0 after the delete below.
        assertEquals(-1, OrderFixture.status(s, "13800000802", id));
        assertEquals(store, OrderFixture.store(s, 401));
        assertTrue(AppRun.texts(orders).contains("暂无订单"));

        // Tab 1 still lists the cancelled order, so that is where it can be deleted.
        orders.findViewById(R.id.tv_state_1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppRun.run(1500);
        // The first child is the only row, because the user has one order.
        View row = shownList(orders).getChildAt(0);
        assertTrue(AppRun.texts(orders).contains("已取消"));
        screens.click(row.findViewById(R.id.tv_order_sales));
        confirm("确定删除该订单吗？");
        assertEquals(0, OrderFixture.status(s, "13800000802", id));
        assertTrue(AppRun.texts(orders).contains("暂无订单"));
    }

    @Test
    public void unpaidOrderPaidFromTheListShowsTheCheckout() throws Exception {
        ShopServer s = AppRun.server();
        String token = Screens.login(s, "13800000803");
        int id = OrderFixture.order(s, token, "13800000803", 801, false);
        Activity orders = screens.fromMine(R.id.ll_state_1);
        // On an unpaid row tv_order_shop opens the pay dialog; tv_balance chooses balance, and the
        // keypad then takes the password.
        screens.click(shownList(orders).getChildAt(0).findViewById(R.id.tv_order_shop));
        screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_balance));
        OrderTest.type(ShadowDialog.getLatestDialog(), "123456");
        // await rather than a plain run, so that screens that finished are dropped and the new top
        // resumes before next is asked for the checkout.
        screens.await(1000);
        // Status 2 is the same paid status the first test's order was placed with.
        assertEquals(2, OrderFixture.status(s, "13800000803", id));
        Activity checkout = screens.next();
        assertEquals(CheckoutSuccessActivity.class, checkout.getClass());
        assertEquals("￥47.90", OrderDetailTest.text(checkout, R.id.tv_order_price));
    }

    /** The list of the tab OrderActivity shows. */
    static RecyclerView shownList(Activity orders) {
        // The shown tab is read from a static field on OrderActivity. Each page fragment carries
        // its tab in the "flag" argument, and fragments without a view are skipped. The method
        // throws when no created page matches.
        int page = OrderActivity.currentState;
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("flag") == page && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_order);
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** Confirms the dialog just shown, after reading its question. */
    void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question is checked before confirming, so that the wrong dialog fails the test
        // instead of being confirmed.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        screens.click(dialog.findViewById(R.id.confirm));
    }
}
