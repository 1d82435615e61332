/*
 * Follows a paid order into after-sales: applying for a refund from the orders list, the refund's
 * effect on balance and order status on the test server, and how the records and their detail show
 * it. Screens opens pages from the Mine tab, clicks views, picks pictures and returns each newly
 * started activity. OrderFixture creates and inspects orders, and BuyFixture reads the balance
 * straight from the server, so on-screen text is checked against server state. The second test
 * checks that a reason counts only once confirmed and is cleared when the refund type changes.
 */
package com.selrolin.morbreeze.orders;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.BuyFixture;
import com.selrolin.morbreeze.server.OrderFixture;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.mine.order.AfterSalesActivity;
import com.selrolin.morbreeze.ui.mine.order.AftersaleDetailsActivity;
import com.selrolin.morbreeze.ui.mine.order.AftersaleListActivity;
import com.selrolin.morbreeze.util.view.FlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.selrolin.morbreeze.orders.OrderDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J32 apply for a refund, J33 the after-sales records and their detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AfterSaleTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own Screens.
     */
    private final Screens screens = new Screens();

    @After
    public void close() {
        // Runs after every test, failed or not, closing whatever this Screens opened.
        screens.close();
    }

    @Test
    public void refundWithAReasonIsRecordedAndPaidBack() throws Exception {
        ShopServer s = AppRun.server();
        String token = Screens.login(s, "13800000821");
        int id = OrderFixture.order(s, token, "13800000821", 402, true);
        // Buying has taken the order's ￥36.00 from the balance, leaving 464; the refund later
        // brings it back to 464 + 36 = 500.
        assertEquals(464, BuyFixture.balance(s, "13800000821"), 0.001);
        // The list behind this Mine tab entry shows the new order as its first row.
        Activity orders = screens.fromMine(R.id.ll_state_2);
        screens.click(OrderListTest.shownList(orders).getChildAt(0).findViewById(R.id.tv_order_sales));
        Activity apply = screens.next();
        assertEquals(AfterSalesActivity.class, apply.getClass());
        assertEquals("￥36.00", text(apply, R.id.tv_refundPrice));
        // The first refund type starts selected; switching to the second clears any chosen reason.
        assertTrue(apply.findViewById(R.id.tv_after_sale_state_1).isSelected());
        screens.click(apply.findViewById(R.id.tv_submit));
        // Submitting with no reason is refused.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        chooseSecondReason(apply);
        assertEquals("拍错了/多拍了", text(apply, R.id.tv_refund));
        ((EditText) apply.findViewById(R.id.et_descr)).setText("规格选错了");
        FlowLayout pictures = apply.findViewById(R.id.pic_flow);
        // Tapping the first tile and picking a picture grows the flow from one child to two.
        screens.click(pictures.getChildAt(0).findViewById(R.id.education_iv));
        screens.pickPicture(apply);
        assertEquals(2, pictures.getChildCount());
        screens.click(apply.findViewById(R.id.tv_submit));
        assertEquals("售后申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());
        assertEquals(500, BuyFixture.balance(s, "13800000821"), 0.001);
        // After the refund the server holds the order at status -1.
        assertEquals(-1, OrderFixture.status(s, "13800000821", id));

        // This entry of the Mine tab opens the after-sale records.
        Activity records = screens.fromMine(R.id.ll_state_5);
        assertEquals(AftersaleListActivity.class, records.getClass());
        List<String> shown = AppRun.texts(records);
        assertTrue(shown.toString(), shown.contains("退款成功"));
        // The list row joins the refund type and the amount in one text.
        assertTrue(shown.contains("仅退款 退款￥36.00"));
        screens.click(((RecyclerView) records.findViewById(R.id.rv_aftersale_list)).getChildAt(0));
        Activity detail = screens.next();
        assertEquals(AftersaleDetailsActivity.class, detail.getClass());
        assertEquals("退款成功", text(detail, R.id.tv_aftersale_state));
        assertEquals("拍错了/多拍了", text(detail, R.id.tv_refind_reason));
        assertEquals("仅退款(未收到货)", text(detail, R.id.tv_refind_way));
        assertEquals("退款金额：￥36.00", text(detail, R.id.tv_refind_to_amount));
    }

    @Test
    public void reasonCountsOnlyWhenConfirmedForTheChosenState() throws Exception {
        ShopServer s = AppRun.server();
        String token = Screens.login(s, "13800000822");
        OrderFixture.order(s, token, "13800000822", 402, true);
        Activity orders = screens.fromMine(R.id.ll_state_2);
        screens.click(OrderListTest.shownList(orders).getChildAt(0).findViewById(R.id.tv_order_sales));
        Activity apply = screens.next();
        screens.click(apply.findViewById(R.id.rl_refund));
        // Closing the dialog with its close button leaves no reason chosen.
        screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        screens.click(apply.findViewById(R.id.tv_submit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        chooseSecondReason(apply);
        // Changing the refund type after a confirmed reason empties tv_refund, so the reason no
        // longer counts.
        screens.click(apply.findViewById(R.id.tv_after_sale_state_2));
        assertEquals("", text(apply, R.id.tv_refund));
        // The reset makes sure the assertion sees a toast from this submit, not the earlier one
        // still marked as latest.
        ShadowToast.reset();
        screens.click(apply.findViewById(R.id.tv_submit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
    }

    /** Opens the reason dialog, taps its second reason and confirms it. */
    private void chooseSecondReason(Activity apply) {
        screens.click(apply.findViewById(R.id.rl_refund));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The second row currently laid out is tapped, but it only becomes the reason once tv_sure
        // confirms it.
        screens.click(((RecyclerView) reasons.findViewById(R.id.rv_reason)).getChildAt(1));
        screens.click(reasons.findViewById(R.id.tv_sure));
    }
}
