/*
 * Walks order details reached from the Mine tab's order lists. It covers an unpaid order whose
 * countdown ends in cancellation, a shipped order that is tracked, received and reviewed, and an
 * unpaid order paid from the balance on its detail. OrderFixture makes the orders and moves them
 * between states on the test server. The status numbers read back are checked alongside the
 * screens: -1 after cancelling, 2 after paying, 4 after receipt and 5 after review. Screens drives
 * the clicks and returns each activity a click starts, and the main looper is advanced by hand
 * where the countdown needs time to pass.
 */
package com.selrolin.morbreeze.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.buy.OrderTest;
import com.selrolin.morbreeze.server.OrderFixture;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.main.shop.EvaluateActivity;
import com.selrolin.morbreeze.ui.mine.order.CommentsActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderDetailsActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderTackingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 order detail with its countdown, J29 confirm receipt, J30 track the parcel, J31 review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderDetailTest {

    /**
     * A fresh Screens per test instance, closed after each test.
     */
    private final Screens screens = new Screens();

    @After
    public void close() {
        // Runs after every test, failed or not, releasing what Screens opened.
        screens.close();
    }

    @Test
    public void unpaidOrderCountsDownAndIsCancelledAtZero() throws Exception {
        ShopServer s = AppRun.server();
        String token = Screens.login(s, "13800000811");
        int id = OrderFixture.order(s, token, "13800000811", 102, false);
        // The pay window ends in 20000 ms, matching the 20 seconds the looper is advanced below.
        OrderFixture.payWindowEndsIn(s, "13800000811", 20_000);
        Activity orders = screens.fromMine(R.id.ll_state_1);
        screens.click(OrderListTest.shownList(orders).getChildAt(0));
        Activity detail = screens.next();
        assertEquals(OrderDetailsActivity.class, detail.getClass());
        List<String> shown = AppRun.texts(detail);
        assertTrue(shown.toString(), shown.contains("待付款"));
        assertTrue(shown.contains("红富士苹果"));
        String orderNo = OrderFixture.orderNo(s, "13800000811", id);
        assertTrue(shown.contains(orderNo));
        screens.click(detail.findViewById(R.id.tv_order_number_copy));
        assertEquals("订单编号已复制", ShadowToast.getTextOfLatestToast());
        // The clipboard's first item must hold exactly the shown order number.
        assertEquals(orderNo, ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // Before any time passes, the time row shows a remaining-time countdown; its text doubles
        // as the failure message.
        assertTrue(text(detail, R.id.tv_order_time), text(detail, R.id.tv_order_time).startsWith("剩"));
        // idleFor moves the main looper's clock to the window's end; await then lets the cancel
        // reach the server and the screen redraw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        screens.await(1500);
        assertEquals(-1, OrderFixture.status(s, "13800000811", id));
        assertEquals("已取消", text(detail, R.id.tv_order_state));
        // A cancelled order offers deletion where the after-sale button was.
        assertEquals("删除订单", text(detail, R.id.tv_order_after_sale));
    }

    @Test
    public void shippedOrderTrackedReceivedAndReviewed() throws Exception {
        ShopServer s = AppRun.server();
        String token = Screens.login(s, "13800000812");
        int id = OrderFixture.order(s, token, "13800000812", 701, true);
        // Shipping moves the order into the list behind ll_state_3.
        OrderFixture.ship(s, id);
        Activity orders = screens.fromMine(R.id.ll_state_3);
        screens.click(OrderListTest.shownList(orders).getChildAt(0));
        Activity detail = screens.next();
        assertEquals("商家已发货", text(detail, R.id.tv_order_state));

        screens.click(detail.findViewById(R.id.tv_order_logistics));
        Activity tracking = screens.next();
        assertEquals(OrderTackingActivity.class, tracking.getClass());
        List<String> shown = AppRun.texts(tracking);
        assertTrue(shown.toString(), shown.contains("顺丰速运"));
        assertTrue(shown.contains("商家已发货，快递员已揽件"));
        tracking.onBackPressed();
        // Going back and waiting returns detail to the front before its next button is clicked.
        screens.await(500);

        screens.click(detail.findViewById(R.id.tv_order_comments));
        Dialog receipt = ShadowDialog.getLatestDialog();
        assertEquals("确认已收到商品吗？", ((TextView) receipt.findViewById(R.id.text)).getText().toString());
        // Confirming sets status 4 on the server and starts the review screen.
        screens.click(receipt.findViewById(R.id.tv_confirmreceipt_confirm));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, OrderFixture.status(s, "13800000812", id));
        Activity review = screens.next();
        assertEquals(CommentsActivity.class, review.getClass());

        // The first row of the review list is where the rating, note and picture are entered.
        View row = ((RecyclerView) review.findViewById(R.id.rv_comments)).getChildAt(0);
        screens.click(review.findViewById(R.id.tv_submit));
        // A review with no content is refused before anything is sent.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) row.findViewById(R.id.rb_evalute)).setRating(4);
        ((EditText) row.findViewById(R.id.et_evalute_note)).setText("米粒饱满，煮饭很香");
        screens.click(row.findViewById(R.id.iv_evalute_add));
        screens.pickPicture(review);
        screens.click(review.findViewById(R.id.tv_submit));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, OrderFixture.status(s, "13800000812", id));
        List<String> reviews = OrderFixture.comments(s, 7);
        // The newest review of product 7 is stored as rating, note and picture name, such as "4
        // 米粒饱满，煮饭很香 [image_12.png]"; the number in the picture name may vary.
        assertTrue(reviews.toString(), reviews.get(reviews.size() - 1).matches("4 米粒饱满，煮饭很香 \\[image_\\d+\\.png]"));
        // Opening the product's review page by its shopId shows that the review is visible to
        // other screens.
        Activity productReviews = screens.open(new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("shopId", 7));
        assertTrue(AppRun.texts(productReviews).contains("米粒饱满，煮饭很香"));
    }

    @Test
    public void unpaidOrderPaidFromItsDetailShowsTheAmountCharged() throws Exception {
        ShopServer s = AppRun.server();
        String token = Screens.login(s, "13800000813");
        int id = OrderFixture.order(s, token, "13800000813", 801, false);
        Activity orders = screens.fromMine(R.id.ll_state_1);
        screens.click(OrderListTest.shownList(orders).getChildAt(0));
        Activity detail = screens.next();
        // Before paying, the amount reads "￥47.9"; the paid screen shows the same sum as "￥47.90".
        assertEquals("￥47.9", text(detail, R.id.tv_order_pay_amount));
        screens.click(detail.findViewById(R.id.tv_order_shop));
        // Choosing the balance opens the password dialog, which OrderTest.type fills with six
        // digits.
        screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_balance));
        OrderTest.type(ShadowDialog.getLatestDialog(), "123456");
        screens.await(1000);
        assertEquals(2, OrderFixture.status(s, "13800000813", id));
        assertEquals("￥47.90", text(screens.next(), R.id.tv_order_price));
    }

    /**
     * Reads the shown string of a TextView by id; AfterSaleTest also uses it, and a view of
     * another type makes the cast throw.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
