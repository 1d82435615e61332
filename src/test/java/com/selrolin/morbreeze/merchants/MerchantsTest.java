/*
 * Exercises the offline-merchant screens, bookings and the merchant application under Robolectric
 * on a 360 by 1000 dp screen, checking them against what the server holds. Screens are opened
 * through Robolectric controllers or AppRun.start and AppRun.next. After each action AppRun.run
 * lets the main looper handle clicks and server replies, and click() bundles the two. Several
 * tests change static state, such as Constanst.pageSize, OfflineBusinessesActivity.city or the
 * mall.baseUrl property, and set it back at the end or in a finally block. mine() saves its host
 * controller in mineHost so that the @After method can pause it.
 */
package com.selrolin.morbreeze.merchants;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.browse.Browse;
import com.selrolin.morbreeze.model.Location;
import com.selrolin.morbreeze.server.BuyFixture;
import com.selrolin.morbreeze.server.MerchantApi;
import com.selrolin.morbreeze.server.MerchantServerState;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.main.offline.OfflineBusinessesActivity;
import com.selrolin.morbreeze.ui.main.offline.OfflineBusinessesDetailActivity;
import com.selrolin.morbreeze.ui.main.offline.OfflineBusinessesSearchActivity;
import com.selrolin.morbreeze.ui.main.offline.OfflineShopDetailActivity;
import com.selrolin.morbreeze.ui.main.offline.SelectCityActivity;
import com.selrolin.morbreeze.ui.main.offline.SubscribeRecordActivity;
import com.selrolin.morbreeze.ui.main.offline.SubscribeSuccessfulActivity;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.ui.mine.store.ApplyStoreActivity;
import com.selrolin.morbreeze.ui.mine.store.ApplyStoreSucceedActivity;
import com.selrolin.morbreeze.ui.mine.store.BusinessLocationActivity;
import com.selrolin.morbreeze.ui.mine.store.MyStoreActivity;
import com.selrolin.morbreeze.util.config.Constanst;
import com.selrolin.morbreeze.util.data.MySp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J58-J62 and J43: offline merchants, appointments and the merchant application, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MerchantsTest {

    /**
     * JUnit makes a new instance for each test, so this is fetched again per test. It is used to
     * create users, to reach server state and to build expected URLs.
     */
    private final ShopServer server = AppRun.server();
    /** The Mine tab's host, paused after the test so that its fragment leaves the event bus. */
    private ActivityController<FragmentActivity> mineHost;

    @After
    public void pauseMine() {
        // Null in the tests that never call mine().
        if (mineHost != null) {
            mineHost.pause();
        }
    }

    /** J58: the industry tabs list the merchants of the city; another city lists its own. */
    @Test
    public void industryTabsListTheChosenCitysMerchants() {
        // setup() takes the activity through create, start and resume before the server's answers
        // are given 2 s to arrive.
        ActivityController<OfflineBusinessesActivity> controller = Robolectric.buildActivity(OfflineBusinessesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfflineBusinessesActivity.class)).setup();
        OfflineBusinessesActivity businesses = controller.get();
        AppRun.run(2000);
        // location is off: the screen keeps its default city
        assertEquals("广州", text(businesses, R.id.tv_address));
        // The industry tabs, in their order on the screen.
        assertEquals(list("全部", "美食", "丽人", "休闲娱乐"), texts(businesses.findViewById(R.id.rv_title)));
        List<String> all = texts(page(businesses, 0));
        assertTrue(all.toString(), all.containsAll(list("岭南茶餐厅", "花漾美甲工作室", "星光KTV")));
        // That merchant belongs to the other city, so it must not appear in the default city's
        // full list.
        assertFalse(all.contains("海岸潮汕牛肉火锅"));

        // Tab 1 shows only its own industry's merchants, so a merchant from another industry drops
        // out of its page.
        clickRow(businesses.findViewById(R.id.rv_title), 1);
        assertTrue(texts(page(businesses, 1)).contains("岭南茶餐厅"));
        assertFalse(texts(page(businesses, 1)).contains("花漾美甲工作室"));

        click(businesses.findViewById(R.id.ll_address));
        // The request is kept so the city picker's result can be sent back against it.
        Intent request = shadowOf(businesses).getNextStartedActivity();
        Activity cities = AppRun.start(request);
        AppRun.run(1000);
        assertTrue(cities instanceof SelectCityActivity);
        // Choosing a city must both finish the picker and set its result.
        clickText(cities.findViewById(R.id.rv_city), "深圳");
        assertTrue(cities.isFinishing());
        // Pausing before the result and resuming after it follows the order a real return from the
        // picker goes through, so the reload happens on resume.
        controller.pause();
        shadowOf(businesses).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        controller.resume();
        AppRun.run(1000);
        assertEquals("深圳", text(businesses, R.id.tv_address));
        List<String> food = texts(page(businesses, 1));
        // After the switch, the same food tab lists the other city's merchant instead of the first
        // city's.
        assertTrue(food.toString(), food.contains("海岸潮汕牛肉火锅"));
        assertFalse(food.contains("岭南茶餐厅"));
        // city is static and outlives this test, so it is set back for tests that expect the
        // default city.
        OfflineBusinessesActivity.city = "广州";
        controller.pause();
    }

    /** J59: a keyword finds its merchant in the city; an empty keyword is refused. */
    @Test
    public void keywordFindsItsMerchant() {
        ActivityController<OfflineBusinessesActivity> controller = merchants();
        Activity search = searchScreen(controller);
        TextView keyword = search.findViewById(R.id.et_search);
        // Searching with an empty field must give a toast and send no request.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());

        keyword.setText("茶");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.run(1000);
        assertTrue(AppRun.texts(search).contains("岭南茶餐厅"));
        assertFalse(AppRun.texts(search).contains("星光KTV"));

        // Waits in real time for the server to close the last connection, as the helper below
        // explains.
        idleUntilTheServerClosesTheConnection();
        keyword.setText("火锅");   // only in 深圳
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.run(1000);
        assertTrue(AppRun.texts(search).contains("没有找到相关内容"));
        // The empty-keyword toast is still the latest one, so the search with no matches showed
        // only the no-results tip and no new toast.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        controller.pause();
    }

    /** J59: a failed load-more of the search asks for the same page again; an empty later page keeps the rows. */
    @Test
    public void searchLoadMoreRetriesTheFailedPageAndKeepsTheRowsOnAnEmptyOne() {
        // One merchant a page, so each load-more adds exactly one row and the page numbers can be
        // followed.
        Constanst.pageSize = 1;
        try {
            ActivityController<OfflineBusinessesActivity> controller = merchants();
            Activity search = searchScreen(controller);
            // the opening search, with no keyword, pages through the city's three merchants one by one
            RecyclerView rows = search.findViewById(R.id.rv_search);
            // The opening search, with no keyword, shows only page 1.
            assertEquals(list("岭南茶餐厅"), names(search));

            // Points the app at a path where the server answers 404, so the next load-more of page
            // 2 fails.
            System.setProperty("mall.baseUrl", server.root() + "down/");   // the server answers 404
            Browse.pullUp(rows);
            AppRun.run(1000);
            assertEquals("服务器异常，错误码：404", ShadowToast.getTextOfLatestToast());
            // Called again before the retry, which then reaches the server.
            AppRun.server();
            Browse.pullUp(rows);
            AppRun.run(1000);
            // The retry must add the second merchant, which means it asked for page 2 again and
            // not page 3.
            assertEquals(list("岭南茶餐厅", "花漾美甲工作室"), names(search));

            // a keyword with one match has no third page
            ((TextView) search.findViewById(R.id.et_search)).setText("KTV");
            // With the keyword set and only one match, the next page comes back empty, and the
            // rows already shown must stay.
            Browse.pullUp(rows);
            AppRun.run(1000);
            assertEquals(list("岭南茶餐厅", "花漾美甲工作室"), names(search));
            controller.pause();
        } finally {
            // Set back even when an assertion fails, since pageSize is static and other tests
            // expect ten.
            Constanst.pageSize = 10;
            AppRun.server();
        }
    }

    /** The merchants screen, opened and loaded. */
    private static ActivityController<OfflineBusinessesActivity> merchants() {
        ActivityController<OfflineBusinessesActivity> controller = Robolectric.buildActivity(OfflineBusinessesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfflineBusinessesActivity.class)).setup();
        AppRun.run(1000);
        return controller;
    }

    /** The search screen, opened from the merchants screen's search field, with its first search in. */
    private static Activity searchScreen(ActivityController<OfflineBusinessesActivity> controller) {
        // Opening the search screen also starts its first search, which the 1 s run lets finish.
        click(controller.get().findViewById(R.id.tv_search));
        Activity search = AppRun.next(controller.get());
        AppRun.run(1000);
        return search;
    }

    /** The merchant names that the search screen shows, in order, and its no-results tip if shown. */
    private static List<String> names(Activity search) {
        List<String> names = new ArrayList<>(AppRun.texts(search));
        // retainAll keeps the screen's order and drops every text except these merchant names and
        // the no-results tip.
        names.retainAll(list("岭南茶餐厅", "花漾美甲工作室", "星光KTV", "没有找到相关内容"));
        return names;
    }

    /** The app stays idle until the server has closed the connection of its last request (AppRun: after 1 s). */
    private static void idleUntilTheServerClosesTheConnection() {
        try {
            // 1.5 s leaves a margin over the server's 1 s before it closes a connection.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** J60: the detail shows the merchant's address, hours and products; call, navigation and a product. */
    @Test
    public void detailShowsProductsAndAddress() {
        Activity detail = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), OfflineBusinessesDetailActivity.class)
                .putExtra("id", 1).putExtra("data", new Location(23.1205, 113.410098, "广州", "广州", 30f)));
        AppRun.run(2000);
        List<String> texts = AppRun.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(list("岭南茶餐厅", "营业时间：07:00-22:00",
                "广州市天河区天河路 100 号", "双人下午茶", "招牌烧鹅饭")));

        click(detail.findViewById(R.id.iv_call));
        // The call dialog must show the merchant's phone number.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("020-88886666"));
        ShadowDialog.getLatestDialog().dismiss();
        // no Baidu Maps app on this phone
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(detail.findViewById(R.id.tv_detail_location));
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());

        RecyclerView products = null;
        // Finds the fragment whose view holds the products list; if several match, the last one
        // found is used.
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.recyclerView) != null) {
                products = f.getView().findViewById(R.id.recyclerView);
            }
        }
        clickRow(products, 0);
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(OfflineShopDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product row passes its own id and the store's id to the product screen.
        assertEquals(1001, product.getIntExtra("id", 0));
        assertEquals(1, product.getIntExtra("storeId", 0));
    }

    /** J60 offline: the detail shows the no-network page, with no loading dialog left over it. */
    @Test
    public void detailOpenedOfflineLeavesNoLoadingDialog() {
        // A null active network makes the app see no connection at all.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Activity detail = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), OfflineBusinessesDetailActivity.class)
                .putExtra("id", 1).putExtra("data", new Location(23.1205, 113.410098, "广州", "广州", 30f)));
        AppRun.run(1000);
        assertTrue(detail.findViewById(R.id.ll_nonetwork).isShown());
        // getLatestDialog must return the loading dialog, and that dialog must no longer be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J58: the city search keeps one results window, and it goes once the text matches no city. */
    @Test
    public void citySearchKeepsOneWindowUntilNothingMatches() {
        Activity cities = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class)
                .putExtra("city", "广州").putExtra("Location", true));
        AppRun.run(1000);
        TextView search = cities.findViewById(R.id.et_select_city);
        // setText runs the text watcher at once, so a results window exists with no looper run.
        search.setText("州");
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        search.setText("广州");
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A new text replaces the window: the earlier one is closed and only the latest one shows.
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        // A text that matches no city closes the window, and no new one replaces it.
        search.setText("广州湾");
        assertFalse(second.isShowing());
    }

    /** J61 and J62: booking needs a login; the dialog checks its fields; the booking shows in my appointments. */
    @Test
    public void bookedAppointmentShowsInMyAppointments() {
        Activity product = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), OfflineShopDetailActivity.class)
                .putExtra("id", 1001).putExtra("storeId", 1));
        AppRun.run(1500);
        assertTrue(AppRun.texts(product).contains("双人下午茶"));
        click(product.findViewById(R.id.tv_subscribe));
        // Without a login, the book button opens LoginActivity instead of the booking dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());

        // The server creates a user and returns its token, which becomes the app's login.
        MySp.setToken(RuntimeEnvironment.getApplication(), MerchantServerState.newUser(server, "13800005801", 1));
        click(product.findViewById(R.id.tv_subscribe));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_subscribe_confirm));
        // The name is checked first, so an empty dialog gives the name toast.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_subscribe_name)).setText("张三");
        ((TextView) dialog.findViewById(R.id.et_subscribe_phone)).setText("1380000");
        // Seven digits is not accepted as a phone number.
        click(dialog.findViewById(R.id.tv_subscribe_confirm));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_subscribe_phone)).setText("13800005801");
        click(dialog.findViewById(R.id.tv_subscribe_confirm));
        AppRun.run(1000);
        // With both fields valid, the booking is sent and the success screen opens.
        assertTrue(AppRun.next(product) instanceof SubscribeSuccessfulActivity);

        MineFragment mine = mine();
        click(mine.getView().findViewById(R.id.rl_subscribe));
        Activity records = AppRun.next(mine.getActivity());
        AppRun.run(1000);
        assertTrue(records instanceof SubscribeRecordActivity);
        // The booking is listed for tomorrow, with the date printed as LocalDate gives it, for
        // example 2024-05-02 style.
        assertTrue(AppRun.texts(records).toString(), AppRun.texts(records).containsAll(list("门店：岭南茶餐厅", "双人下午茶",
                "预约时间：" + LocalDate.now().plusDays(1), "广州市天河区天河路 100 号")));
    }

    /** J62: an empty later page of my appointments keeps the appointments shown, with no placeholder over them. */
    @Test
    public void anEmptyLaterPageKeepsTheAppointmentsShown() throws Exception {
        String token = MerchantServerState.newUser(server, "13800005804", 1);
        // Two bookings are created straight at the server for the same store, one per product.
        for (int product : new int[] {1001, 1002}) {
            BuyFixture.post(server, token, "appointment/create", "{\"mobile\":\"13800005804\",\"time\":\""
                    + LocalDate.now().plusDays(1) + "\",\"username\":\"张三\",\"business\":{\"id\":1},\"product\":{\"id\":" + product + "}}");
        }
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        MineFragment mine = mine();
        click(mine.getView().findViewById(R.id.rl_subscribe));
        Activity records;
        // pageSize is 1 only while the records screen first loads, so page 1 holds one booking.
        Constanst.pageSize = 1;
        try {
            records = AppRun.next(mine.getActivity());
            AppRun.run(1000);
        } finally {
            Constanst.pageSize = 10;
        }
        // the first page held the newer of the two; page 2 of ten a page is empty
        Browse.pullUp(records.findViewById(R.id.recyclerView));
        AppRun.run(1000);
        // The booking from page 1 is still shown after the empty page.
        assertTrue(AppRun.texts(records).toString(), AppRun.texts(records).contains("招牌烧鹅饭"));
        // The empty-page placeholder must not cover the rows that are already there.
        assertFalse(records.findViewById(R.id.ll_nonetwork).isShown());
    }

    /** J43: the application checks each field, is sent whole, and leaves the merchant row on its state. */
    @Test
    public void applicationSentLeavesTheMerchantRowOnItsState() {
        // A new user whose token the app stores, so the application is sent under that login.
        MySp.setToken(RuntimeEnvironment.getApplication(), MerchantServerState.newUser(server, "13800005802", 2));
        MineFragment mine = mine();
        click(mine.getView().findViewById(R.id.rl_apply));
        Activity apply = AppRun.next(mine.getActivity());
        assertTrue(apply instanceof ApplyStoreActivity);

        // Each submit shows the toast for the first empty field, in the form's order, and one
        // field is filled after each toast.
        submitExpecting(apply, "请输入公司名称");
        type(apply, R.id.et_business_license, "广州岭南餐饮有限公司");
        submitExpecting(apply, "请输入注册号");
        type(apply, R.id.et_registered, "440101000123456");
        submitExpecting(apply, "请输入联系人姓名");
        type(apply, R.id.et_contact_name, "李四");
        submitExpecting(apply, "请选择所属行业");
        click(apply.findViewById(R.id.tv_industry));
        AppRun.run(1000);
        // Confirming the industry dialog without moving it picks the choice it shows first.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("美食", text(apply, R.id.tv_industry));
        submitExpecting(apply, "请输入店铺名称");
        type(apply, R.id.et_vendor_name, "岭南小馆");
        submitExpecting(apply, "请选择店铺位置");

        click(apply.findViewById(R.id.tv_business_location));
        Intent request = shadowOf(apply).getNextStartedActivity();
        Activity map = AppRun.start(request);
        AppRun.run(1000);
        assertTrue(map instanceof BusinessLocationActivity);
        // location is off and the map finds nothing: the pick a phone with a map would return
        shadowOf(apply).receiveResult(request, 200, new Intent().putExtra("type", 1).putExtra("city", "广州市")
                .putExtra("latitude", 23.13).putExtra("longitude", 113.32).putExtra("address", "天河路 101 号"));
        // The result is fed back by hand with code 200 and the extras a map pick would return; the
        // row shows the address extra.
        assertEquals("天河路 101 号", text(apply, R.id.tv_business_location));
        submitExpecting(apply, "请输入详细地址");
        type(apply, R.id.et_business_address, "天河路 101 号首层");
        click(apply.findViewById(R.id.tv_confirm));
        AppRun.run(1000);
        // With every field filled, the application is sent and the success screen opens.
        assertTrue(AppRun.next(apply) instanceof ApplyStoreSucceedActivity);
        // The server holds the application with review state 1.
        assertEquals(1, MerchantServerState.businessReview(server, "13800005802"));

        // After the application, the merchant row opens the success screen instead of the form.
        click(mine.getView().findViewById(R.id.rl_apply));
        assertTrue(AppRun.next(mine.getActivity()) instanceof ApplyStoreSucceedActivity);
    }

    /** J43: once the store is open, the merchant row reads 我的店铺 and opens the store's page with the token. */
    @Test
    public void openStoreRowOpensTheStorePage() {
        String token = MerchantServerState.newUser(server, "13800005803", 2);
        MerchantApi.openStore(server, "13800005803");
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        MineFragment mine = mine();
        // An open store changes the row's text to 我的店铺.
        assertTrue(texts(mine.getView()).contains("我的店铺"));
        click(mine.getView().findViewById(R.id.rl_apply));
        Activity store = AppRun.next(mine.getActivity());
        assertTrue(store instanceof MyStoreActivity);
        // The store page is opened as a URL on the server's root, with the store's mobile in the
        // path and the login token as a query parameter.
        assertEquals(server.root() + "store/13800005803?token=" + token, store.getIntent().getDataString());
    }

    // ---- helpers ----

    /** The Mine tab's fullest fragment, hosted as the main screen hosts it, with the user info loaded. */
    private MineFragment mine() {
        // A plain FragmentActivity is enough as a host; it is kept in mineHost so that @After can
        // pause it.
        mineHost = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = mineHost.get();
        MineFragment mine = new MineFragment();
        // commitNow adds the fragment at once, so its view exists before the 1 s run loads the
        // user info.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        AppRun.run(1000);
        return mine;
    }

    /** A click, then the main looper runs: ButterKnife takes one click per looper turn. */
    private static void click(View view) {
        view.performClick();
        AppRun.run(300);
    }

    private static void submitExpecting(Activity apply, String toast) {
        // Submits the form and expects exactly this toast as the latest one.
        click(apply.findViewById(R.id.tv_confirm));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text directly; no keys are typed.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view of the merchants page of this tab position. */
    private static View page(FragmentActivity activity, int flag) {
        // Each merchants page carries its tab position in the int argument flag; -1 stands for a
        // page with no flag.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("flag", -1) == flag) {
                return f.getView();
            }
        }
        // Fails with the missing position instead of returning null.
        throw new AssertionError("no page " + flag);
    }

    private static void clickRow(RecyclerView list, int i) {
        // Only a row that is laid out has a view here, so the position must be on screen.
        list.getLayoutManager().findViewByPosition(i).performClick();
        AppRun.run(1000);
    }

    /** Clicks the list row (or the view itself) holding this text. */
    private static void clickText(View root, String text) {
        // Returns the first TextView, depth first, whose text equals this one.
        View view = find(root, text);
        // Climbs until it reaches a clickable view or a direct child of a RecyclerView, which is a
        // list row.
        while (!(view.getParent() instanceof RecyclerView) && !view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        // contentEquals compares with any CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no TextView under this view has the text.
        return null;
    }

    /** The texts of the visible TextViews under this view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE is skipped along with all its children.
        if (view.getVisibility() == View.VISIBLE) {
            // TextViews with empty text are left out.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    private static List<String> list(String... items) {
        // The list is fixed-size and backed by the array, and is used only for comparisons.
        return Arrays.asList(items);
    }
}
