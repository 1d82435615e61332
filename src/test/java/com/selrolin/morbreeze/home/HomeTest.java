/*
 * Drives the app's start, its main tabs and the home page through the real screens under
 * Robolectric, checking what they show against what the server returns. Before each test, setUp
 * calls AppRun.server() and puts MainActivity's static selected tab back to the home page. Most
 * tests reach MainActivity through main(): it marks the guide as seen, follows the splash with
 * afterSplash(), then lets the looper run so the pages can load. The server is set up through
 * api(), a plain HTTP call that fails the test unless the JSON envelope's result is 1. register()
 * chains three such calls to get a login token, which the cart test stores with MySp before Main
 * opens.
 */
package com.selrolin.morbreeze.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.ui.GuideActivity;
import com.selrolin.morbreeze.ui.GuideAdActivity;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.car.CarFragment;
import com.selrolin.morbreeze.ui.classify.ClassifyFragment;
import com.selrolin.morbreeze.ui.friend.FriendFragment;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.main.MainFragment;
import com.selrolin.morbreeze.ui.main.shop.GuidePageActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.base.MyFragmentPagerAdapter;
import com.syrator.garylianglib.util.data.IsFastClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (J1, J2), the main tabs (J3) and the home page (J11), through the app's own screens
 * against the shop server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, only for its effect; the returned server is not kept here.
        AppRun.server();
        // a fresh process starts on the home tab
        MainActivity.selectedTab = 0;
    }

    /** J1: splash -> guide -> Main on the first run; afterwards splash -> Main. */
    @Test
    public void firstRunGoesThroughTheGuideLaterRunsStraightToMain() {
        // The first launch in this test should take the first-run path, which lands on
        // GuidePageActivity rather than Main.
        Activity guide = afterSplash();
        assertTrue(guide instanceof GuidePageActivity);
        RecyclerView pages = guide.findViewById(R.id.guide_pager_rv);
        // Index of the last guide page, for example 3 when the adapter holds four pages.
        int last = pages.getAdapter().getItemCount() - 1;
        pages.scrollToPosition(last);
        // The looper must run so the RecyclerView lays out the scrolled-to page; until then
        // findViewByPosition(last) has no view to return.
        AppRun.run(300);
        pages.getLayoutManager().findViewByPosition(last).findViewById(R.id.page_tv).performClick();
        assertTrue(AppRun.next(guide) instanceof MainActivity);
        // The guide must close itself, so Back from Main cannot return to it.
        assertTrue(guide.isFinishing());

        // A second launch in the same test, after the guide was completed, must go straight to
        // Main.
        assertTrue(afterSplash() instanceof MainActivity);
    }

    /** J2: GuideActivity's pages end on the one with the enter button, which opens Main. */
    @Test
    public void guideActivityLastPageEntersMain() {
        Activity guide = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        // Gives the ViewPager's fragments time to create their views, which the loop below reads
        // through getView().
        AppRun.run(1000);
        MyFragmentPagerAdapter pages = (MyFragmentPagerAdapter) ((ViewPager) guide.findViewById(R.id.viewPager)).getAdapter();
        assertEquals(4, pages.getCount());
        int[] pictures = {R.drawable.gui_one, R.drawable.gui_two, R.drawable.gui_three, R.drawable.gui_four};
        for (int i = 0; i < 4; i++) {
            View enter = pages.getItem(i).getView().findViewById(R.id.page_tv);
            // The enter button must be visible only when i is 3: for page 3 the expected value is
            // true, for pages 0 to 2 it is false.
            assertEquals("page " + i, i == 3, enter.getVisibility() == View.VISIBLE);
            ImageView img = pages.getItem(i).getView().findViewById(R.id.img);
            // sameAs compares the pixels of the shown bitmap with a fresh decode of the expected
            // drawable, so the pictures must appear in the order given in pictures.
            assertTrue("page " + i, ((BitmapDrawable) img.getDrawable()).getBitmap()
                    .sameAs(BitmapFactory.decodeResource(guide.getResources(), pictures[i])));
        }
        pages.getItem(3).getView().findViewById(R.id.page_tv).performClick();
        // Reads the intent the click started without launching it, so only the target class is
        // checked.
        Intent intent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** J2: GuideAdActivity's enter button shows over the last picture and opens Main. */
    @Test
    public void guideAdLastPictureShowsTheEnterButton() {
        Activity guide = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), GuideAdActivity.class));
        AppRun.run(500);
        TextView enter = guide.findViewById(R.id.page_tv);
        // Before the last picture, the enter button is either hidden itself or sits inside a
        // hidden parent.
        assertFalse(enter.isShown());
        ((BGABanner) guide.findViewById(R.id.banner_guide_background)).setCurrentItem(3);
        AppRun.run(100);    // a layout pass, well before the banner's autoplay moves on
        assertTrue(enter.isShown());
        assertEquals(guide.getString(R.string.guide_enter), enter.getText().toString());
        int[] at = new int[2];
        enter.getLocationInWindow(at);
        // The button's bottom edge, its window y plus its height, must lie inside the decor view,
        // so the button is not pushed off the screen.
        assertTrue(at[1] + enter.getHeight() <= guide.getWindow().getDecorView().getHeight());
        // Resets IsFastClick's static time stamp, so that an earlier click cannot change how this
        // one is handled.
        IsFastClick.lastClickTime = 0;
        enter.performClick();
        assertTrue(AppRun.next(guide) instanceof MainActivity);
    }

    /** J3: a touch on a tab shows its page; the Mine tab holds MineFragment. */
    @Test
    public void tabTouchSwitchesThePage() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.my_pager);
        // tabs and pages are parallel arrays: touching tabs[i] must bring the pager to pages[i].
        // The run ends on the home tab, so every tab, home included, is switched to from another
        // one.
        int[] tabs = {R.id.lin_classify, R.id.lin_friend, R.id.lin_car, R.id.lin_my, R.id.lin_home};
        int[] pages = {1, 2, 3, 4, 0};
        Class<?>[] fragments = {ClassifyFragment.class, FriendFragment.class, CarFragment.class, MineFragment.class, MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            View tab = main.findViewById(tabs[i]);
            // The tabs react to a bare ACTION_DOWN (down time, event time, x, y and meta state all
            // 0), not to a click, so no ACTION_UP is sent.
            tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            AppRun.run(200);
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(tab.isSelected());
            // The adapter's item at that position must be the expected fragment class, for example
            // position 4 must be MineFragment.
            assertEquals(fragments[i], ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(pages[i]).getClass());
        }
    }

    /** J3: the cart badge counts the server's cart lines: hidden at 0, " 5 ", 99, 100 -> 99+. */
    @Test
    public void cartBadgeFollowsTheServersCart() throws Exception {
        String token = register();
        // The token is stored before main(), so Main loads with this freshly registered and
        // therefore empty cart.
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        MainActivity main = main();
        TextView badge = main.findViewById(R.id.tv_car_num);
        // An empty cart keeps the badge GONE rather than showing 0.
        assertEquals(View.GONE, badge.getVisibility());

        // Five different SKUs at quantity 1 make five cart lines, so the badge should read 5.
        for (int sku : new int[]{101, 102, 201, 202, 401}) {
            api("POST", "shoppingcart/add", token, "{\"id\":" + sku + ",\"quantity\":1}");
        }
        // Touching the cart tab makes Main ask the server again, because the lines were added
        // behind the app's back.
        touch(main, R.id.lin_car);
        AppRun.run(2000);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The server's count is shown padded with one space on each side.
        assertEquals(" 5 ", badge.getText().toString());

        // updateCarNum is called directly to check the limit: 99 is shown as it is, and anything
        // from 100 on reads 99+.
        main.updateCarNum(99);
        assertEquals("99", badge.getText().toString());
        main.updateCarNum(100);
        assertEquals("99+", badge.getText().toString());
    }

    /** J3: a second back within 2 s leaves the app; a later one only shows the toast again. */
    @Test
    public void doubleBackWithinTwoSecondsExits() {
        MainActivity main = main();
        int toasts = ShadowToast.shownToastCount();
        // The key events carry their own times, and no looper time passes between the calls, so
        // 1000, 3500 and 4500 stand for when each press happens.
        back(main, 1000);
        assertEquals(main.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        // 3500 is 2500 after the first press, more than 2 s, so this press only shows the exit
        // toast a second time.
        back(main, 3500);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // 4500 is 1000 after the previous press, within 2 s, so the app finishes and kills its own
        // process, which ShadowProcess records.
        back(main, 4500);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** J11: the home page shows the server's banners, themes, seckill strip and products; taps open the product. */
    @Test
    public void homeShowsTheServersContentAndOpensProducts() throws Exception {
        // The server's home data is read first and is what the screen's content is compared with.
        JsonObject home = api("GET", "home/app/index", null, null).getAsJsonObject();
        MainActivity main = main();
        // One snapshot of the texts on the screen, taken after main() has let the pages load.
        List<String> texts = AppRun.texts(main);

        JsonArray banners = home.getAsJsonArray("banners");
        BGABanner banner = main.findViewById(R.id.banner_main);
        assertEquals(banners.size(), banner.getItemCount());
        for (JsonElement theme : home.getAsJsonArray("themeList")) {
            assertTrue(texts.contains(theme.getAsJsonObject().get("name").getAsString()));
        }
        JsonArray seckill = home.getAsJsonArray("seckillProductDTOBeanS");
        assertTrue(seckill.size() > 0);
        assertEquals(seckill.size(), ((RecyclerView) main.findViewById(R.id.rv_seconds_kill)).getAdapter().getItemCount());
        // The first seckill price must appear as Java prints the double, that is, String.valueOf
        // of the server's number.
        assertTrue(texts.contains(String.valueOf(seckill.get(0).getAsJsonObject().get("seckillPrice").getAsDouble())));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_time).getVisibility());
        // The countdown's minutes field must hold exactly two digits.
        assertTrue(((TextView) main.findViewById(R.id.tv_time_m)).getText().toString().matches("\\d\\d"));
        for (String list : new String[]{"firstProducts", "secondProducts", "threeProducts"}) {
            for (JsonElement product : home.getAsJsonArray(list)) {
                assertTrue(texts.contains(product.getAsJsonObject().get("name").getAsString()));
            }
        }

        // The banner may have moved on from its first item, so the click and the expected product
        // both use the item being shown.
        int shown = banner.getCurrentItem();
        banner.getItemView(shown).performClick();
        // A banner's url field holds the product id as a string, so it is parsed before it is
        // compared with the intent's id extra.
        assertOpens(main, Integer.parseInt(banners.get(shown).getAsJsonObject().get("url").getAsString()));

        // The banner click has just updated IsFastClick's time; resetting it keeps the row click
        // from following too closely.
        IsFastClick.lastClickTime = 0;
        ((RecyclerView) main.findViewById(R.id.rv_first_shop)).getChildAt(0).performClick();
        assertOpens(main, home.getAsJsonArray("firstProducts").get(0).getAsJsonObject().get("id").getAsInt());
    }

    /** J11: a login the server no longer knows ends at its first 请先登录, so Home stops asking and Mine asks for a login. */
    @Test
    public void staleLoginEndsAtTheFirstRefusal() {
        // The token is one the server has never issued, so every request that needs a login is
        // refused.
        MySp.setToken(RuntimeEnvironment.getApplication(), "stale-token");
        MainActivity main = main();
        // Counted after main() has already waited 2.5 s, so any toast from here on would come from
        // a later request.
        int toasts = ShadowToast.shownToastCount();
        AppRun.run(2000);
        // No further toasts in the next 2 s shows that Home stopped asking after the first
        // refusal.
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The refusal must also have cleared the app's login state.
        assertFalse(MySp.isLogin(main));
        touch(main, R.id.lin_my);
        // With no login, the wallet row has to send the user to LoginActivity.
        main.findViewById(R.id.my_wallet_ll).performClick();
        AppRun.run(500);
        assertTrue(AppRun.next(main) instanceof LoginActivity);
    }

    private static void assertOpens(Activity from, int productId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        // -1 is the default for a missing id, so a start without the extra also fails this check.
        assertEquals(productId, intent.getIntExtra("id", -1));
    }

    /** The screen the splash opens. */
    private static Activity afterSplash() {
        Activity splash = AppRun.launch();
        // Polls at most 20 times 250 ms, 5 s of looper time, stopping as soon as the splash
        // finishes.
        for (int i = 0; i < 20 && !splash.isFinishing(); i++) {
            AppRun.run(250);
        }
        return AppRun.next(splash);
    }

    /** MainActivity as a later run reaches it, with its pages loaded. */
    private static MainActivity main() {
        // With the guide marked as seen, the splash should go straight to MainActivity, and the
        // cast depends on that.
        MySp.setGuideShown(RuntimeEnvironment.getApplication(), true);
        MainActivity main = (MainActivity) afterSplash();
        // 2.5 s of looper time for the tab pages to ask the server and show the answers.
        AppRun.run(2500);
        return main;
    }

    private static void touch(Activity activity, int tabId) {
        // The same down-only touch the tab test uses, followed by 200 ms for the pager to switch.
        activity.findViewById(tabId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppRun.run(200);
    }

    private static void back(Activity activity, long downTime) {
        // Only ACTION_DOWN is sent, with down time and event time both set to the given value.
        activity.dispatchKeyEvent(new KeyEvent(downTime, downTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
    }

    /** A new account registered and logged in at the server; returns its token. */
    private static String register() throws Exception {
        // nextInt(90000000) plus 10000000 gives 10000000 to 99999999, so the number is 139 plus
        // eight digits, eleven in all, and differs from run to run.
        String mobile = "139" + (10000000 + new Random().nextInt(90000000));
        // A fixed password string, sent unchanged both to register and to log in.
        String password = "e14fcd72fc01736928c70c08a0328de5";
        // Asks the server for an SMS code for this number; the next call reads that code back
        // through lastCode.
        api("GET", "msm/register?mobile=" + mobile, null, null);
        api("POST", "security/register", null, "{\"mobile\":\"" + mobile + "\",\"mobileCode\":\""
                + AppRun.server().lastCode(mobile) + "\",\"password\":\"" + password + "\"}");
        // Logging in with the same number and password returns the token inside the envelope's
        // data.
        return api("POST", "security/login", null, "{\"username\":\"" + mobile + "\",\"password\":\"" + password + "\"}")
                .getAsJsonObject().get("token").getAsString();
    }

    /** One call to the server stand-in; returns the envelope's data, failing on an error answer. */
    private static JsonElement api(String method, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The token header is sent only for calls that need a login.
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        // A body is sent only when json is given; setDoOutput makes the connection send one, and a
        // GET with a null json sends none.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an HTTP error status, so a 4xx or 5xx answer fails the test
        // before the envelope is read.
        JsonObject envelope = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The whole envelope is the failure message, so a refused call shows the server's answer.
        assertEquals(envelope.toString(), 1, envelope.get("result").getAsInt());
        return envelope.get("data");
    }
}
