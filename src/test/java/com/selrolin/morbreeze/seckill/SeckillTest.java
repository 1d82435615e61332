/*
 * Drives the seckill screens against the shop server in the same JVM, starting activities through
 * AppRun. The resumed list tracks which screens are in front: next pauses the screen being left,
 * resume brings one back, and the @After method pauses whatever is still in front. Session start
 * and end times come from SeckillFixture, and the countdown tests shift session 2's times and put
 * them back in finally. They also advance the main looper's clock so that countdowns run out at
 * once. The helpers at the bottom read tabs, pages, texts and keypad keys from the view tree, so
 * assertions compare what a user sees.
 */
package com.selrolin.morbreeze.seckill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.BuyFixture;
import com.selrolin.morbreeze.server.SeckillFixture;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.main.secondskill.SecondsKillActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.ui.mine.order.CheckoutSuccessActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.view.VirtualKeyboardView;
import com.syrator.garylianglib.util.data.IsFastClick;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J63 the seckill sessions and their products, and the seckill branch of J15 (detail) and J20/J21
 * (order and pay), against the server's sessions (data: 3 ended, 1 running, 2 to come).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SeckillTest {

    /** The screens a test opened that are still in front, the newest last. */
    private final List<Activity> resumed = new ArrayList<>();

    @After
    public void leave() {
        while (!resumed.isEmpty()) {
            // pause removes the screen from resumed, so each pass shrinks the list and the loop
            // ends, newest screen first.
            pause(resumed.get(resumed.size() - 1));
        }
    }

    /** J63: the home page's strip opens the sessions, the running one selected with its products; its product opens as seckill, an ended one's as a plain product. */
    @Test
    public void sessionsFromTheHomePage() {
        ShopServer s = AppRun.server();
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.run(2000);
        click(main.findViewById(R.id.ll_seconds_kill));
        Activity kill = next(main);
        AppRun.run(2000);
        // The tabs run in the order ended, running, to come, matching sessions 3, 1 and 2. Each
        // time is computed from the server's own start for that session, so the test does not
        // depend on the clock.
        assertEquals(Arrays.asList(hhmm(s, 3) + " 已结束", hhmm(s, 1) + " 正在抢购", hhmm(s, 2) + " 即将开始"), tabs(kill));
        RecyclerView tabs = kill.findViewById(R.id.rv_session);
        // Only the running session's tab is selected, and the pager sits on that same index 1.
        assertEquals(Arrays.asList(false, true, false), Arrays.asList(tabs.getChildAt(0).isSelected(),
                tabs.getChildAt(1).isSelected(), tabs.getChildAt(2).isSelected()));
        assertEquals(1, ((ViewPager) kill.findViewById(R.id.my_pager)).getCurrentItem());
        // The first row of the running session's page; the remaining count comes from the
        // session's stock, not the product's.
        assertEquals(Arrays.asList("赣南脐橙", "￥", "19.9", "35.0", "仅剩" + SeckillFixture.store(s, 1) + "件", "马上抢"),
                texts(products(kill, 1).getChildAt(0)));
        // A session to come shows its start time, and an ended one shows its end marker.
        assertEquals(hhmm(s, 2) + " 开抢", text(page(kill, 2), R.id.tv_seconds_kill_not));
        assertEquals(View.VISIBLE, page(kill, 0).findViewById(R.id.tv_seconds_kill_end).getVisibility());

        click(products(kill, 1).getChildAt(0));
        Activity detail = next(kill);
        AppRun.run(1500);
        assertEquals(2, detail.getIntent().getIntExtra("pid", 0));
        assertEquals("￥19.90", text(detail, R.id.current_price_tv));
        assertEquals("距结束", text(detail, R.id.text_seckill_tv));
        // resume pauses the detail screen first, so kill is the only screen in front again.
        resume(kill);

        click(tabs.getChildAt(0));
        AppRun.run(1000);
        assertTrue(tabs.getChildAt(0).isSelected());
        click(products(kill, 0).getChildAt(0));
        detail = next(kill);
        AppRun.run(1500);
        // A product from the ended session opens as a plain product: no isKill extra, no seckill
        // strip, and the cart button is visible.
        assertFalse(detail.getIntent().getBooleanExtra("isKill", false));
        assertEquals("红富士苹果", text(detail, R.id.name_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.seckill_ll).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_share_car).getVisibility());
    }

    /** J20, J21: bought at the session's price and paid by balance; the session's stock goes down, the product's stays. */
    @Test
    public void seckillOrderPaidTakesTheSessionsStock() {
        ShopServer s = AppRun.server();
        String token = BuyFixture.user(s, "13800000061", 100, 0, "e10adc3949ba59abbe56e057f20f883e");
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        address(s, token);
        // Both stocks are read first, because buying must lower only the session's stock.
        int store = SeckillFixture.store(s, 2);
        int skuStore = SeckillFixture.skuStore(s, 401);
        Activity detail = seckillDetail(2, 4);
        click(detail.findViewById(R.id.tv_shop_buy));
        Dialog sku = ShadowDialog.getLatestDialog();
        click(find(sku.getWindow().getDecorView(), "250g"));
        // The spec dialog shows the session price and the session's stock for the chosen 250g
        // spec.
        assertTrue(texts(sku.getWindow().getDecorView()).containsAll(Arrays.asList("￥9.9", "库存" + store + "件")));
        click(sku.findViewById(R.id.tv_shop_buy));
        Activity confirm = next(detail);
        AppRun.run(1500);
        assertEquals("￥9.9", text(confirm, R.id.tv_order_combined));
        click(confirm.findViewById(R.id.tv_order_submit));
        AppRun.run(1500);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("￥9.9", text(pay.getWindow().getDecorView(), R.id.tv_order_total));
        click(pay.findViewById(R.id.tv_balance));
        type(ShadowDialog.getLatestDialog(), "123456");
        AppRun.run(1000);
        assertEquals(CheckoutSuccessActivity.class, next(confirm).getClass());
        assertEquals(2, BuyFixture.orderStatus(s, "13800000061"));
        // Balance 100 minus 9.9 leaves 90.1; the delta absorbs floating-point rounding.
        assertEquals(90.1, BuyFixture.balance(s, "13800000061"), 0.001);
        assertEquals(store - 1, SeckillFixture.store(s, 2));
        assertEquals(skuStore, SeckillFixture.skuStore(s, 401));
    }

    /** Statuses 1 and 4 count down to their own ends; when the running session ends by the looper's clock the screen opens itself afresh. */
    @Test
    public void runningSessionsCountDownAndTheEndReopensTheSessions() {
        ShopServer s = AppRun.server();
        // old holds session 2's previous times so that finally can put them back for the later
        // tests on the same server.
        int[] old = SeckillFixture.time(s, 2, -1, 3);   // session 2 started after session 1: 1 now runs as 已开抢
        try {
            Activity kill = start(new Intent(RuntimeEnvironment.getApplication(), SecondsKillActivity.class));
            AppRun.run(2000);
            assertEquals(Arrays.asList(hhmm(s, 3) + " 已结束", hhmm(s, 1) + " 已开抢", hhmm(s, 2) + " 正在抢购"), tabs(kill));
            assertEquals(2, ((ViewPager) kill.findViewById(R.id.my_pager)).getCurrentItem());
            // The countdown must be within 20 s of the server's time to end. For example, 3 600
            // 000 ms left gives 3600, so a shown value between 3580 and 3620 passes.
            assertEquals(SeckillFixture.untilEnd(s, 1) / 1000, shown(page(kill, 1)), 20);
            View running = page(kill, 2);
            assertEquals(SeckillFixture.untilEnd(s, 2) / 1000, shown(running), 20);

            // Advancing the looper's clock 2 s past session 2's end fires the app's countdown
            // timers without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SeckillFixture.untilEnd(s, 2) + 2000));
            assertEquals(0, shown(running));
            Intent again = shadowOf(kill).getNextStartedActivity();
            assertEquals(SecondsKillActivity.class.getName(), again.getComponent().getClassName());
            // At the end the screen starts a fresh SecondsKillActivity and finishes itself.
            assertTrue(kill.isFinishing());
        } finally {
            SeckillFixture.restore(s, 2, old);
        }
    }

    /** J15: a product of a session to come counts down to its start without buying, then reloads as running; an order after the end is refused. */
    @Test
    public void productOfASessionToComeWaitsForItsStart() {
        ShopServer s = AppRun.server();
        // No pay password is given, because this test is refused before any payment.
        String token = BuyFixture.user(s, "13800000062", 100, 0, null);
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        address(s, token);
        int[] old = SeckillFixture.time(s, 2, 2, 60);    // session 2 starts in about 2 minutes
        try {
            Activity detail = seckillDetail(3, 7);
            assertEquals("距开始", text(detail, R.id.text_seckill_tv));
            assertEquals(View.GONE, detail.findViewById(R.id.tv_shop_buy).getVisibility());
            assertEquals("秒杀即将开始", text(detail, R.id.share_tv));
            click(detail.findViewById(R.id.shop_specification_rl));
            // Opening the spec row is refused with this toast while the session has not started.
            assertEquals("秒杀尚未开始", ShadowToast.getTextOfLatestToast());

            // The wait is read before the server's times move, since it is the length the app's
            // countdown was started with.
            long start = SeckillFixture.untilStart(s, 2);
            // The server now reports the session as started, so the reload after the countdown
            // finds it running.
            SeckillFixture.time(s, 2, -1, 60);          // the server's clock reaches the start
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 2000));
            AppRun.run(1500);
            assertEquals("距结束", text(detail, R.id.text_seckill_tv));
            assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_shop_buy).getVisibility());

            click(detail.findViewById(R.id.tv_shop_buy));
            Dialog sku = ShadowDialog.getLatestDialog();
            click(find(sku.getWindow().getDecorView(), "5kg"));
            click(sku.findViewById(R.id.tv_shop_buy));
            Activity confirm = next(detail);
            AppRun.run(1500);
            // Moving the end into the past before submitting makes the server refuse the order, so
            // no order is created.
            SeckillFixture.time(s, 2, -70, 60);         // over before the order is submitted
            click(confirm.findViewById(R.id.tv_order_submit));
            AppRun.run(1500);
            assertEquals("秒杀已结束", ShadowToast.getTextOfLatestToast());
            assertEquals(0, BuyFixture.orderCount(s, "13800000062"));
        } finally {
            SeckillFixture.restore(s, 2, old);
        }
    }

    // ---- the app's screens as the user meets them ----

    /** A seckill product's detail, opened as a session's list opens it. */
    private Activity seckillDetail(int item, int product) {
        // The same three extras a session's product list passes.
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("isKill", true).putExtra("id", item).putExtra("pid", product));
        AppRun.run(1500);
        return detail;
    }

    private static void address(ShopServer s, String token) {
        try {
            BuyFixture.address(s, token);
        } catch (java.io.IOException e) {
            // IOException is rethrown as AssertionError so that callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private Activity start(Intent intent) {
        Activity screen = AppRun.start(intent);
        resumed.add(screen);
        return screen;
    }

    /** The screen this one started; this one pauses first, as on a phone, and leaves the event bus. */
    private Activity next(Activity from) {
        // The screen being left pauses before AppRun.next, as the system pauses the lower screen
        // before the new one runs.
        pause(from);
        Activity screen = AppRun.next(from);
        resumed.add(screen);
        return screen;
    }

    private void pause(Activity screen) {
        // remove returns false for a screen not in front, so onPause is never called twice on one
        // screen.
        if (resumed.remove(screen)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        }
    }

    private void resume(Activity screen) {
        // The current top pauses before the target resumes and becomes the newest entry.
        pause(resumed.get(resumed.size() - 1));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        resumed.add(screen);
    }

    private static void click(View v) {
        // The click guard's last time is reset, so this click is not measured against the one
        // before it.
        IsFastClick.lastClickTime = 0;
        v.performClick();
        AppRun.run(50);
    }

    /** The session's start as its tab shows it. */
    private static String hhmm(ShopServer s, int session) {
        // Now plus the milliseconds until start, formatted in the default time zone. An ended
        // session's negative value gives a past time: at 10:00, −7 200 000 ms gives 08:00.
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + SeckillFixture.untilStart(s, session)));
    }

    /** Each session tab as "time state". */
    private static List<String> tabs(Activity kill) {
        RecyclerView tabs = kill.findViewById(R.id.rv_session);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Reads one entry for each laid-out tab child, as "time state" from two text views.
            out.add(text(tabs.getChildAt(i), R.id.tv_secondskill_time) + " " + text(tabs.getChildAt(i), R.id.tv_state));
        }
        return out;
    }

    /** The page of the session at this tab. */
    private static View page(Activity kill, int index) {
        ViewPager pager = kill.findViewById(R.id.my_pager);
        // The page is the view of the fragment that the adapter returns for that index.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static RecyclerView products(Activity kill, int index) {
        return page(kill, index).findViewById(R.id.recyclerView);
    }

    /** The countdown a page shows, in seconds. */
    private static long shown(View page) {
        // Hours, minutes and seconds are summed into seconds: 01:02:03 gives 3600 + 120 + 3 =
        // 3723.
        return Long.parseLong(text(page, R.id.tv_time_h)) * 3600 + Long.parseLong(text(page, R.id.tv_time_m)) * 60
                + Long.parseLong(text(page, R.id.tv_time_s));
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The visible texts under a view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view adds nothing, and neither does anything under it; empty texts are skipped.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The view under v showing this text. */
    private static View find(View v, String text) {
        // Depth-first, so the first match in layout order wins; returns null when no view shows
        // the text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Six digits on the pay password dialog's keypad. */
    private static void type(Dialog password, String digits) {
        GridView keys = ((VirtualKeyboardView) password.findViewById(R.id.virtualKeyboardView)).getGridView();
        for (char c : digits.toCharArray()) {
            // Digits 1 to 9 sit at keypad positions 0 to 8 and 0 at position 10, so '5' maps to 4;
            // position 9 is never typed.
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(keys.getAdapter().getView(position, null, keys), position, position);
        }
    }
}
