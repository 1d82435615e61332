/*
 * Tests the community screens against the ShopServer from AppRun.server(). It covers the topic
 * feed with likes, a post's detail with comments, replies, comment likes and reports, publishing
 * with a picture, and the two tabs of my posts. setUp takes the server and clears the fast-click
 * time before each test. login registers a fresh account over HTTP through call and stores its
 * token as the app would, so each logged-in test starts from an account that has published
 * nothing. row finds a row by adapter position, text reads a TextView, and list finds a fragment's
 * RecyclerView by the fragment's type.
 */
package com.selrolin.morbreeze.community;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.adapter.PostAdapter;
import com.selrolin.morbreeze.model.PostDto;
import com.selrolin.morbreeze.browse.Browse;
import com.selrolin.morbreeze.server.CommunityApi;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.main.InvitationActivity;
import com.selrolin.morbreeze.ui.mine.mypost.AuditFragment;
import com.selrolin.morbreeze.ui.mine.mypost.MyPostActivity;
import com.selrolin.morbreeze.ui.mine.mypost.PassFragment;
import com.selrolin.morbreeze.util.data.MySp;
import com.syrator.garylianglib.util.data.IsFastClick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53 the feed, J54 a post's detail, J55 publish, J56 my posts, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityTest {

    /**
     * A post the server holds under the first topic, 好物分享, shown when the feed opens.
     */
    private static final String CUP = "新买的保温杯很好用，冬天出门必备。";
    /**
     * A post under the second topic, 生活随笔, shown only after that topic is tapped.
     */
    private static final String WALK = "周末去郊外走了走，空气真好。";
    /**
     * Counts logins so that each one registers a new mobile; kept static because JUnit makes a new
     * instance of the class for every test.
     */
    private static int users;

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void setUp() {
        server = AppRun.server();
        // Without this, a tap soon after an earlier test's tap could be dropped by the app's
        // fast-click guard.
        IsFastClick.lastClickTime = 0;
    }

    @Test
    public void feedShowsTopicPostsAndLikeChangesCount() {
        login();
        Activity feed = feed();
        // The feed opens on the first topic: both topic names and CUP are shown, WALK is not.
        assertTrue(AppRun.texts(feed).containsAll(Arrays.asList("好物分享", "生活随笔", CUP)));
        assertFalse(AppRun.texts(feed).contains(WALK));

        // Row 1 of the topic bar is the second topic; its posts replace the first topic's.
        row(feed.findViewById(R.id.rv_title), 1).performClick();
        AppRun.run(1000);
        assertTrue(AppRun.texts(feed).contains(WALK));
        assertFalse(AppRun.texts(feed).contains(CUP));

        RecyclerView posts = feed.findViewById(R.id.recyclerView);
        // The first post's like count goes 1, then 2, then 1: a second tap takes the like back.
        assertEquals("1", likes(posts));
        row(posts, 0).findViewById(R.id.like_tv).performClick();
        AppRun.run(1000);
        assertEquals("2", likes(posts));
        row(posts, 0).findViewById(R.id.like_tv).performClick();
        AppRun.run(1000);
        assertEquals("1", likes(posts));
    }

    @Test
    public void postDetailTakesRepliesReplyLikesAndReports() {
        login();
        Activity detail = detailOfCupPost();
        // The detail shows the post and the comment already on it.
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList(CUP, "在哪里买的？")));

        reply(detail, detail.findViewById(R.id.write_tv), "看起来不错");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        RecyclerView comments = detail.findViewById(R.id.evalute_rv);
        // A new comment is listed first, at row 0.
        assertEquals("看起来不错", text(row(comments, 0), R.id.tv_content));

        // a reply to that comment goes under it
        reply(detail, row(comments, 0).findViewById(R.id.reply_ll), "同感");
        // A reply to a comment adds no top-level row; it stays under the comment until check_tv
        // expands it.
        assertEquals("看起来不错", text(row(comments, 0), R.id.tv_content));
        row(comments, 0).findViewById(R.id.check_tv).performClick();
        AppRun.run(500);
        assertEquals("同感", text(row(row(comments, 0).findViewById(R.id.reply_rv), 0), R.id.tv_content));

        row(comments, 0).findViewById(R.id.praise_tv).performClick();
        AppRun.run(1000);
        // Liking swaps the praise background to the liked drawable, and a second tap swaps it
        // back.
        assertEquals(R.drawable.btn_post_like_s, praise(comments));
        row(comments, 0).findViewById(R.id.praise_tv).performClick();
        AppRun.run(1000);
        assertEquals(R.drawable.btn_post_like_n, praise(comments));

        detail.findViewById(R.id.img_ll).performClick();
        // The report button shows a PopupWindow of reasons; row 1 is picked and then confirmed in
        // a dialog.
        PopupWindow reasons = shadowOf(app).getLatestPopupWindow();
        AppRun.run(200);
        row(reasons.getContentView().findViewById(R.id.rv_other_role), 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AppRun.run(1000);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The server has recorded that one reason against the post id the detail was opened with.
        assertEquals(Collections.singletonList("违法违规"),
                CommunityApi.reports(server, detail.getIntent().getIntExtra("id", 0)));
    }

    @Test
    public void replyAndPublishNeedLoginAndReplyNeedsText() {
        // An empty token is taken as logged out.
        MySp.setToken(app, "");
        Activity feed = feed();
        feed.findViewById(R.id.img_ll).performClick();
        // Publishing while logged out opens LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Activity detail = detailOfCupPost();
        reply(detail, detail.findViewById(R.id.write_tv), "没登录");
        // Sending a reply while logged out also opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        login();
        reply(detail, detail.findViewById(R.id.write_tv), "   ");
        // Once logged in, a reply of only spaces is refused with the enter-comment toast.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishedPostWaitsInReviewThenPassesAndIsDeleted() throws Exception {
        login();
        Activity feed = feed();
        feed.findViewById(R.id.img_ll).performClick();
        Activity publish = AppRun.next(feed);
        AppRun.run(1000);
        // The publish screen starts on the first topic.
        assertEquals("好物分享", text(publish.getWindow().getDecorView(), R.id.them_tv));

        // a picture from the gallery is uploaded and joins the grid before the "add" cell
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pictures = publish.findViewById(R.id.rv_picture);
        // The grid starts with only the add cell; tapping it starts the gallery for a result.
        row(pictures, 0).findViewById(R.id.iv_img).performClick();
        // The test image is copied into a temp file, whose Uri is handed back as the gallery's
        // answer.
        File picture = File.createTempFile("picture", ".png");
        byte[] bytes;
        try (InputStream in = getClass().getResourceAsStream("/images/teal.png")) {
            bytes = in.readAllBytes();
        }
        Files.write(picture.toPath(), bytes);
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppRun.run(1000);
        // Two items: the uploaded picture and the add cell after it.
        assertEquals(2, pictures.getAdapter().getItemCount());

        ((EditText) publish.findViewById(R.id.et_apply_reason)).setText("第一次发帖");
        publish.findViewById(R.id.tv_confirm).performClick();
        AppRun.run(1500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // On success the publish screen finishes.
        assertTrue(publish.isFinishing());

        // my posts: under review (tab 2) until the review passes it (tab 1)
        FragmentActivity mine = (FragmentActivity) AppRun.start(new Intent(app, MyPostActivity.class));
        AppRun.run(1500);
        ViewPager pager = mine.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        AppRun.run(1000);
        RecyclerView underReview = list(mine, AuditFragment.class);
        assertEquals("第一次发帖", text(row(underReview, 0), R.id.tv_content));
        // The adapter's data gives the post's id and the URL of its stored image.
        PostDto.DataBean.ResultBean post = ((PostAdapter) underReview.getAdapter()).getData().get(0);
        // Fetching that URL returns exactly the uploaded bytes.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder()
                .url(post.getCommunityImages().get(0).getImage()).build()).execute().body().bytes());

        // Passing the review moves the post from the under-review tab to the passed tab.
        CommunityApi.review(server, post.getId(), true);
        pager.setCurrentItem(0);
        AppRun.run(1000);
        RecyclerView passed = list(mine, PassFragment.class);
        assertEquals("第一次发帖", text(row(passed, 0), R.id.tv_content));

        row(passed, 0).findViewById(R.id.delete_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AppRun.run(1500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // ll_nodata sits on the page two parents above the list, so it is looked up from there.
        View passedPage = (View) passed.getParent().getParent();
        assertTrue(passedPage.findViewById(R.id.ll_nodata).isShown());    // the tab's "暂无数据"
    }

    /** A refused load of my posts closes the loading dialog and says why. */
    @Test
    public void myPostsOfAStaleLoginStopLoadingWithTheRefusal() {
        MySp.setToken(app, "stale-token");
        AppRun.start(new Intent(app, MyPostActivity.class));
        AppRun.run(1500);
        // The refusal both closes the loading dialog and shows the server's reason.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** The audit tab, shown while the pass tab's list is on its way, leaves that list to the pass tab. */
    @Test
    public void eachTabOfMyPostsGetsItsOwnListWhenTheyLoadTogether() {
        String token = login();
        Browse.call("POST", "community/apply", "{\"id\":3,\"content\":\"还在审核\"}", token);   // 美食, which no other case reads
        Browse.call("POST", "community/apply", "{\"id\":3,\"content\":\"已经通过\"}", token);
        // The audit=1 list returns the later post first, so reviewing its first entry passes the
        // one saying it has passed.
        CommunityApi.review(server, Browse.call("GET", "person/communitylist?audit=1&pageNo=1&pageSize=20", null, token)
                .getAsJsonObject("data").getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsInt(), true);

        FragmentActivity mine = (FragmentActivity) AppRun.start(new Intent(app, MyPostActivity.class));
        shadowOf(Looper.getMainLooper()).runOneTask();     // the pages come (500 ms on): the pass tab asks for its list
        AppRun.awaitAnswers();                             // its answer waits on the main thread
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1);   // the audit tab shows and asks too
        AppRun.run(1000);
        RecyclerView passed = list(mine, PassFragment.class);
        // Only one row: the audit tab's answer did not land in the pass tab's list.
        assertEquals(1, passed.getAdapter().getItemCount());
        assertEquals("已经通过", text(row(passed, 0), R.id.tv_content));
        assertEquals("还在审核", text(row(list(mine, AuditFragment.class), 0), R.id.tv_content));
    }

    // ---- helpers ----

    private Activity feed() {
        // Opens the feed and waits for its topics and posts to load.
        Activity feed = AppRun.start(new Intent(app, InvitationActivity.class));
        AppRun.run(1500);
        return feed;
    }

    /** The detail of the post about the cup, opened from its row in the feed. */
    private Activity detailOfCupPost() {
        Activity feed = feed();
        RecyclerView posts = feed.findViewById(R.id.recyclerView);
        int position = 0;
        // Walks rows by adapter position; if CUP is not among the laid-out rows, row returns null
        // and the loop ends in a NullPointerException.
        while (!text(row(posts, position), R.id.tv_content).equals(CUP)) {
            position++;
        }
        row(posts, position).performClick();
        // The tapped row opens the detail, taken with AppRun.next.
        Activity detail = AppRun.next(feed);
        AppRun.run(1500);
        return detail;
    }

    /** Opens the reply box with the "write" bar (a comment on the post) or a comment's "reply", and sends. */
    private static void reply(Activity detail, View opener, String content) {
        opener.performClick();
        AppRun.run(100);    // ButterKnife takes the next click after a main-loop turn
        ((EditText) detail.findViewById(R.id.content_et)).setText(content);
        detail.findViewById(R.id.send_tv).performClick();
        // Waits for the server's answer and the list's reload.
        AppRun.run(1000);
    }

    private static View row(View list, int position) {
        // Looks the row up by adapter position through the layout manager, so a row that is not
        // laid out gives null.
        return ((RecyclerView) list).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String likes(RecyclerView posts) {
        return text(row(posts, 0), R.id.like_tv);
    }

    private static int praise(RecyclerView comments) {
        // Robolectric's shadow of the background drawable gives the resource id it was made from,
        // so liked and unliked states compare as drawable ids.
        return shadowOf(((ImageView) row(comments, 0).findViewById(R.id.praise_tv)).getBackground()).getCreatedFromResId();
    }

    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // The first fragment of that type wins; its view holds the list under
                // R.id.recyclerView.
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Registers a new account through the server and keeps its token as the app's login does. */
    private String login() {
        // users 1 gives "13700000001": seven fixed digits, then the count padded to four.
        String mobile = "1370000" + String.format("%04d", ++users);
        // Asks the server to issue a code for the mobile; server.lastCode reads that code back for
        // registration.
        call("GET", "msm/register?mobile=" + mobile, null);
        call("POST", "security/register", "{\"mobile\":\"" + mobile + "\",\"mobileCode\":\""
                + server.lastCode(mobile) + "\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}");
        // Logs in with the same hash used to register.
        JsonObject data = call("POST", "security/login", "{\"username\":\"" + mobile
                + "\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}").getAsJsonObject("data");
        MySp.setToken(app, data.get("token").getAsString());
        return data.get("token").getAsString();
    }

    private JsonObject call(String method, String path, String json) {
        try {
            // A GET goes with a null body, which OkHttp requires for that method.
            RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
            String answer = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                    .method(method, body).build()).execute().body().string();
            return JsonParser.parseString(answer).getAsJsonObject();
        } catch (java.io.IOException e) {
            // An IOException becomes an AssertionError, so the test fails without any method
            // having to declare it.
            throw new AssertionError(e);
        }
    }
}
