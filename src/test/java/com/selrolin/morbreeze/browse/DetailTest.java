/*
 * Opens product details the way a user does, from a category's product list, and checks what they
 * show, where their tabs and buttons lead and what they change on the shop server. productList
 * starts ShopListActivity with a category and a tab. openDetail then clicks the first product and
 * waits on the app's clock, and applesReviews adds a login and the reviews screen on top. Several
 * tests lower the static Constanst.pageSize to force paging and set it back to 10 in finally
 * blocks. Server state such as favourites is read with Browse.call, not through the screens.
 */
package com.selrolin.morbreeze.browse;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.main.shop.EvaluateActivity;
import com.selrolin.morbreeze.ui.main.shop.PicActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopListActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopVideoFragment;
import com.selrolin.morbreeze.ui.mine.setting.ContactUsActivity;
import com.selrolin.morbreeze.util.config.Constanst;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J15 the product detail with its tabs and pictures, J16 all its reviews, J17 favourite, J22 share, J23 contact us. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @After
    public void leave() {
        Browse.leaveAll();
    }

    @Test
    public void detailShowsTheProductItsPicturesAndFirstReview() {
        Activity detail = openDetail(11, 0);
        assertEquals("红富士苹果", text(detail, R.id.name_tv));
        assertEquals("￥26.90", text(detail, R.id.current_price_tv));
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("商品评价（2）", "小林", "很甜很脆，包装也好。")));
        // 红富士苹果 has traceability months but no video
        assertTrue(detail.findViewById(R.id.ll_type_2).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_type_3).getVisibility());
        BGABanner banner = detail.findViewById(R.id.banner_detail);
        // Two pictures in the banner. Clicking the first opens PicActivity at position 1 of 2.
        assertEquals(2, banner.getItemCount());
        banner.getItemView(0).performClick();
        Activity pictures = Browse.next(detail);
        assertTrue(pictures instanceof PicActivity);
        assertEquals("1/2", text(pictures, R.id.page_tv));
    }

    @Test
    public void tabsFollowWhatTheProductHas() {
        // 赣南脐橙: neither traceability nor video
        Activity orange = openDetail(12, 1);
        assertEquals(View.GONE, orange.findViewById(R.id.ll_type_2).getVisibility());
        assertEquals(View.GONE, orange.findViewById(R.id.ll_type_3).getVisibility());
        // 西湖龙井: a video only
        Activity tea = openDetail(31, 0);
        assertEquals(View.GONE, tea.findViewById(R.id.ll_type_2).getVisibility());
        assertTrue(tea.findViewById(R.id.ll_type_3).isShown());
    }

    /** J15: the 溯源 tab's charts show each month once, however often the tab is opened. */
    @Test
    public void traceabilityChartShowsEachMonthOnce() {
        Activity detail = openDetail(11, 0);
        // Traceability, then the first tab, then traceability again: if a second opening added its
        // months again, they would show twice in the check below.
        for (int tab : new int[]{R.id.ll_type_2, R.id.ll_type_1, R.id.ll_type_2}) {
            // Tabs are switched by a bare touch-down event at 0,0 in the tab's own coordinates.
            detail.findViewById(tab).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            AppRun.run(300);
        }
        List<String> months = new ArrayList<>();
        // The chart draws onto a Canvas that keeps only texts ending in the month suffix, so the
        // axis labels are collected in drawing order and nothing is rendered.
        detail.findViewById(R.id.chart_temperature).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.endsWith("月")) {
                    months.add(text);
                }
            }
        });
        assertEquals(Arrays.asList("8月", "9月"), months);
    }

    /** J15: a video that comes after the tabs' pages were laid out (a slow network) still shows in the 视频 tab. */
    @Test
    public void videoTabShowsAVideoThatCameAfterItsPage() {
        Activity list = productList(31, 0);
        Browse.shownProducts(list).getChildAt(0).performClick();
        // the pages are laid out 500 ms after the screen opens; 西湖龙井's detail comes after them
        Activity tea = Browse.nextOverASlowNetwork(list, ShopDetailActivity.class, 600);
        AppRun.run(1000);
        tea.findViewById(R.id.ll_type_3).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppRun.run(300);
        // The video fragment must hide its no-data block and show the video block, which means it
        // took up the detail that arrived after it was created.
        View video = Browse.fragment(tea, ShopVideoFragment.class).getView();
        assertFalse(video.findViewById(R.id.ll_nodata).isShown());
        assertTrue(video.findViewById(R.id.ll_video).isShown());
        tea.finish();   // the next detail opens on its first tab again
    }

    @Test
    public void allReviewsNeedLoginAndShowEveryReview() {
        Activity detail = openDetail(11, 0);
        // With no one logged in, the reviews row leads to LoginActivity instead of the reviews.
        detail.findViewById(R.id.evalute_rl).performClick();
        assertTrue(Browse.next(detail) instanceof LoginActivity);

        // Browse.login stores a fresh account's token, so a detail opened again leads on to
        // EvaluateActivity.
        Browse.login();
        detail = openDetail(11, 0);
        detail.findViewById(R.id.evalute_rl).performClick();
        Activity reviews = Browse.next(detail);
        assertTrue(reviews instanceof EvaluateActivity);
        AppRun.run(1000);
        RecyclerView list = reviews.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("很甜很脆，包装也好。", "个头均匀，物流稍慢。"), ClassifyTest.texts(list, R.id.tv_content));

        // a product nobody reviewed
        reviews = Browse.start(Browse.intent(EvaluateActivity.class).putExtra("shopId", 2));
        AppRun.run(1000);
        assertEquals("暂无评价", text(reviews, R.id.tv_placeholder_tip));
        assertTrue(reviews.findViewById(R.id.ll_nodata).isShown());
    }

    /** J16: a later page that comes back empty ends the pull up and keeps the reviews shown. */
    @Test
    public void anEmptyLaterPageKeepsTheReviewsShown() {
        Activity reviews;
        // Lowered only while the reviews open, so the first request asks for one item a page. The
        // pull up then asks for page 2 at ten a page, and both reviews fall in page 1, so that
        // page is empty.
        Constanst.pageSize = 1;
        try {
            reviews = applesReviews();
        } finally {
            Constanst.pageSize = 10;
        }
        // the first page held one of the two reviews; page 2 of ten a page is empty
        RecyclerView list = reviews.findViewById(R.id.recyclerView);
        Browse.pullUp(list);
        AppRun.run(1000);
        // An empty later page must neither bring up the no-data view nor hide the list.
        assertFalse(reviews.findViewById(R.id.ll_nodata).isShown());
        assertTrue(list.isShown());
        assertEquals(Collections.singletonList("很甜很脆，包装也好。"), ClassifyTest.texts(list, R.id.tv_content));
    }

    /** J16: a pull down that fails (the server out of reach) ends, so the next pull up still loads the next page. */
    @Test
    public void aFailedRefreshEndsAndTheNextPageStillLoads() {
        Constanst.pageSize = 1;
        try {
            Activity reviews = applesReviews();
            RecyclerView list = reviews.findViewById(R.id.recyclerView);
            // A server started and stopped at once gives a base URL nothing answers on; pointing
            // mall.baseUrl at it makes the pull down fail.
            ShopServer gone = ShopServer.start();
            gone.stop();
            System.setProperty("mall.baseUrl", gone.baseUrl());
            Browse.pullDown(list);
            AppRun.run(1000);
            // Called again so the pull up reaches a running server and only the refresh fails;
            // finally calls it once more so later tests don't keep the dead address if an
            // assertion fails.
            AppRun.server();
            Browse.pullUp(list);
            AppRun.run(1000);
            // Both reviews shown means the pull up still loaded page 2 after the failed refresh.
            assertEquals(Arrays.asList("很甜很脆，包装也好。", "个头均匀，物流稍慢。"), ClassifyTest.texts(list, R.id.tv_content));
        } finally {
            Constanst.pageSize = 10;
            AppRun.server();
        }
    }

    @Test
    public void favouriteThenUnfavouriteChangesTheServersList() {
        String token = Browse.login();
        Activity detail = openDetail(11, 0);
        // The first tap adds the product. favourites reads the server's own list, where it appears
        // with productId 1.
        detail.findViewById(R.id.ll_collection_call).performClick();
        AppRun.run(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.findViewById(R.id.select_tv).isSelected());
        assertEquals(1, favourites(token).size());
        assertEquals(1, favourites(token).get(0).getAsJsonObject().get("productId").getAsInt());

        // A second tap on the same button removes it and leaves the server's list empty.
        detail.findViewById(R.id.ll_collection_call).performClick();
        AppRun.run(1000);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites(token).size());
    }

    @Test
    public void shareWithoutTheAppsSaysSo() {
        Browse.login();
        Activity detail = openDetail(11, 0);
        // Four share targets: the first two need WeChat, the third Weibo and the fourth QQ. None
        // is installed here, so each gives its install message.
        int[] ways = {R.id.share_one, R.id.share_two, R.id.share_three, R.id.share_four};
        String[] messages = {"请先安装微信", "请先安装微信", "请先安装微博", "请先安装QQ"};
        for (int i = 0; i < ways.length; i++) {
            // The share dialog is opened anew each round because the previous round dismissed it.
            detail.findViewById(R.id.f_tv_right).performClick();
            AppRun.run(200);
            Dialog share = ShadowDialog.getLatestDialog();
            share.findViewById(ways[i]).performClick();
            AppRun.run(200);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            share.dismiss();    // a tap beside it
        }
    }

    @Test
    public void contactUsFromTheMineTabShowsTheServersText() {
        AppRun.server();
        Activity main = Browse.start(Browse.intent(MainActivity.class));
        AppRun.run(1000);
        main.findViewById(R.id.rl_contact_us).performClick();
        Activity contact = Browse.next(main);
        assertTrue(contact instanceof ContactUsActivity);
        AppRun.run(1000);
        List<String> texts = AppRun.texts(contact);
        assertTrue(texts.toString(), texts.contains("客服电话：400-800-1234"));
        // The address is looked for in the last text on the screen, so it must stay at the end.
        assertTrue(texts.toString(), texts.get(texts.size() - 1).contains("地址：浙江省杭州市西湖区文三路 100 号"));
    }

    /** The first product of a category's list (tab = its place among its channel's), opened from that list. */
    private static Activity openDetail(int category, int tab) {
        Activity list = productList(category, tab);
        Browse.shownProducts(list).getChildAt(0).performClick();
        // Browse.next pauses the list before taking the detail, and the 1500 ms lets the detail's
        // requests answer before any check.
        Activity detail = Browse.next(list);
        assertTrue(detail instanceof ShopDetailActivity);
        AppRun.run(1500);
        return detail;
    }

    private static Activity productList(int category, int tab) {
        AppRun.server();
        // The category id goes in the type extra and the tab's place in Position.
        Activity list = Browse.start(Browse.intent(ShopListActivity.class).putExtra("type", category).putExtra("Position", tab));
        AppRun.run(1500);
        return list;
    }

    /** 红富士苹果's reviews, opened from its detail by a logged-in user. */
    private static Activity applesReviews() {
        // Login comes first, because otherwise the reviews row leads to the login screen.
        Browse.login();
        Activity detail = openDetail(11, 0);
        detail.findViewById(R.id.evalute_rl).performClick();
        Activity reviews = Browse.next(detail);
        AppRun.run(1000);
        return reviews;
    }

    private static com.google.gson.JsonArray favourites(String token) {
        // Page 1 at ten a page is enough for the one or zero favourites these tests expect.
        return Browse.call("GET", "favorite/product/list?pageNo=1&pageSize=10", null, token)
                .getAsJsonObject("data").getAsJsonArray("result");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
