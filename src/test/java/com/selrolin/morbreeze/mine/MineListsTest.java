/*
 * Drives the app's Mine-tab lists and Friend tab end to end against the test server. Each test
 * registers and logs in its own mobile number with MineApp.login and seeds data through
 * MineApp.http or FavouriteFixture. It then starts the app from its launcher and opens screens by
 * clicking, checking both the screen and, after deletes, what the server now returns. MineApp.open
 * pauses the screen it leaves, and MineApp.back resumes it, so returning to a screen always goes
 * through back.
 */
package com.selrolin.morbreeze.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.browse.Browse;
import com.selrolin.morbreeze.server.FavouriteFixture;
import com.selrolin.morbreeze.ui.friend.FriendFragment;
import com.selrolin.morbreeze.ui.login.InviteCodeActivity;
import com.selrolin.morbreeze.ui.mine.MyCollectionActivity;
import com.selrolin.morbreeze.ui.mine.MyFriendActivity;
import com.selrolin.morbreeze.ui.mine.message.MessageInfoActivity;
import com.selrolin.morbreeze.ui.mine.message.MessageMainActivity;
import com.selrolin.morbreeze.ui.mine.setting.SettingActivity;
import com.selrolin.morbreeze.ui.mine.task.TaskActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.selrolin.morbreeze.mine.MineApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J40 favourites, J41 invited friends, J42 tasks, J52 messages, J57 the Friend tab. */
public class MineListsTest extends MineTest {

    @Test
    public void favouritesAreListedAndDeleted() throws Exception {
        // Every test here uses a different number, so none of them finds an account another test
        // already registered.
        String token = MineApp.login("13900000501");
        // These favourites are made on the server before the app starts, so the list's first load
        // already holds both.
        MineApp.http("POST", "favorite/product", "{\"id\":1}", token);
        MineApp.http("POST", "favorite/product", "{\"id\":5}", token);
        // mineTab restarts the app from its launcher, so the Mine tab loads with the token that
        // login just stored.
        Activity main = MineApp.mineTab();
        Activity favourites = MineApp.open(main, MineApp.mine(main).findViewById(R.id.rl_my_collection), MyCollectionActivity.class);
        assertTrue(AppRun.texts(favourites).containsAll(Arrays.asList("西湖龙井", "红富士苹果")));

        // f_tv_right switches to edit mode, which shows a second list, rv_my_collection_delete,
        // with a check box on each row.
        MineApp.click(favourites, R.id.f_tv_right);                    // edit: check one, delete it
        RecyclerView checks = favourites.findViewById(R.id.rv_my_collection_delete);
        // Row 0 is the favourite added last (id 5). The list is newest first, since deleting row 0
        // leaves 红富士苹果, which twoPagesOfFavourites shows is id 1.
        MineApp.click(checks.getChildAt(0).findViewById(R.id.checkgroup_iv));
        MineApp.click(favourites, R.id.tv_delete);
        // A wait beyond click's 800 ms gives the delete request and the reload time to answer
        // before the count is read.
        AppRun.run(1000);
        assertEquals(1, checks.getAdapter().getItemCount());
        assertEquals("红富士苹果", text(checks.getChildAt(0), R.id.item_shop_name_tv));

        // checkgroup_delete_iv checks every row at once.
        MineApp.click(favourites, R.id.checkgroup_delete_iv);          // all of them
        MineApp.click(favourites, R.id.tv_delete);
        AppRun.run(1000);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.ll_nonetwork).getVisibility());
        assertEquals("暂无内容", text(favourites, R.id.tv_placeholder_tip));
        // Asking the server shows the delete reached it, not just the screen.
        assertEquals(0, MineApp.http("GET", "favorite/product/list?pageNo=1&pageSize=20", null, token)
                .getAsJsonObject("data").getAsJsonArray("result").size());
    }

    @Test
    public void favouritesOfBothPagesCanBeCheckedAndDeleted() throws Exception {
        String token = MineApp.login("13900000509");
        Activity favourites = twoPagesOfFavourites(token, "13900000509");
        // Page 2 must be loaded before edit mode, or the edit list would hold only page 1's 20
        // rows.
        pullUpAtTheEnd(favourites.findViewById(R.id.rv_my_collection));

        MineApp.click(favourites, R.id.f_tv_right);                    // edit: check all of them, delete
        RecyclerView checks = favourites.findViewById(R.id.rv_my_collection_delete);
        // 20 rows from page 1 plus 1 from page 2 give 21, so the edit list takes the rows of every
        // loaded page.
        assertEquals(21, checks.getAdapter().getItemCount());
        MineApp.click(favourites, R.id.checkgroup_delete_iv);
        MineApp.click(favourites, R.id.tv_delete);
        AppRun.run(1000);
        assertEquals(0, MineApp.http("GET", "favorite/product/list?pageNo=1&pageSize=20", null, token)
                .getAsJsonObject("data").getAsJsonArray("result").size());
    }

    @Test
    public void anEmptySecondPageOfFavouritesKeepsTheList() throws Exception {
        String token = MineApp.login("13900000510");
        Activity favourites = twoPagesOfFavourites(token, "13900000510");
        // Id 1 is the oldest favourite and sat alone on page 2, so deleting it on the server
        // leaves 20 favourites, and page 2 comes back empty.
        MineApp.http("DELETE", "favorite/product", "[{\"id\":1}]", token);   // on another phone: page 2 is empty now
        RecyclerView list = favourites.findViewById(R.id.rv_my_collection);
        pullUpAtTheEnd(list);
        // An empty page appends nothing and must not clear the 20 rows already shown.
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(favourites.findViewById(R.id.ll_nonetwork).isShown());    // no "暂无内容" over it
    }

    /** 红富士苹果 and 20 favourites after it, on the favourites screen: its first page of 20 shown. */
    private static Activity twoPagesOfFavourites(String token, String mobile) throws Exception {
        // Added before the other 20, so in newest-first order it is the 21st entry, alone on page
        // 2.
        MineApp.http("POST", "favorite/product", "{\"id\":1}", token);
        FavouriteFixture.favour(AppRun.server, mobile, 20);
        Activity main = MineApp.mineTab();
        return MineApp.open(main, MineApp.mine(main).findViewById(R.id.rl_my_collection), MyCollectionActivity.class);
    }

    /** A finger drawn up at the end of the list: the next page. */
    private static void pullUpAtTheEnd(RecyclerView list) {
        // Scrolls to the last row so the pull-up happens at the end of the list, where the next
        // page is asked for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.run(300);
        Browse.pullUp(list);
        AppRun.run(1000);
    }

    @Test
    public void anInvitedFriendShowsInFriendsTasksAndTheFriendTab() throws Exception {
        MineApp.login("13900000502");
        // The friend gets a code for a second number, then signs in through WeChat authorization
        // with invitCode set to the first account's mobile, which serves as its invite code.
        MineApp.http("GET", "msm/bindWechat?mobile=13900000503", null, null);  // a friend signs in with the invite code
        MineApp.http("POST", "security/authorization/login", "{\"wechat\":\"wx-503\",\"mobile\":\"13900000503\",\"mobileCode\":\""
                + AppRun.server.lastCode("13900000503") + "\",\"invitCode\":\"13900000502\"}", null);
        // The friend's sign-in went only to the server, so the stored login is still the
        // inviter's. main() starts on Home, so the Friend tab is touched next.
        Activity main = MineApp.main();
        MineApp.tab(main, R.id.lin_friend);
        View friendTab = MineApp.fragment(main, FriendFragment.class).getView();
        assertEquals("13900000502", text(friendTab, R.id.code_tv));

        MineApp.tab(main, R.id.lin_my);
        View mine = MineApp.mine(main);
        // start_tv counts stars; one invited friend gives 1.
        assertEquals("1", text(mine, R.id.start_tv));                   // a star for the friend
        Activity friends = MineApp.open(main, mine.findViewById(R.id.rl_my_friend), MyFriendActivity.class);
        assertEquals("1", text(friends, R.id.tv_friend_number));
        // The friend's number is masked, with its middle four digits shown as asterisks.
        assertEquals("139****0503", text(friends, R.id.tv_friend_phone));
        // tv_invitation finishes the friends screen. back then resumes main, whose pager must be
        // on item 2, the Friend tab.
        MineApp.click(friends, R.id.tv_invitation);                     // invite more: back to the Friend tab
        assertTrue(friends.isFinishing());
        MineApp.back(main);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.my_pager)).getCurrentItem());

        // The Mine view fetched before is still the live one, so its task row can be clicked
        // without looking it up again.
        Activity tasks = MineApp.open(main, mine.findViewById(R.id.task_ll), TaskActivity.class);
        assertEquals("普通用户", text(tasks, R.id.position_tv));
        assertEquals("1", text(tasks, R.id.start_count_tv));
        assertEquals(1, ((RecyclerView) tasks.findViewById(R.id.recycler_star)).getAdapter().getItemCount());
        MineApp.click(tasks, R.id.doubt_start_tv);
        // dialog() reads the most recent dialog, here the one the doubt button opens.
        assertEquals("星星说明", text(MineApp.dialog(), R.id.title_tv));
    }

    @Test
    public void anInviteCodeEnteredOnTheProfileMakesAFriend() throws Exception {
        // The second login overwrites the stored token, so the app runs as the invitee. inviter
        // keeps the first token for later.
        String inviter = MineApp.login("13900000505");
        MineApp.login("13900000506");
        Activity main = MineApp.mineTab();
        Activity info = ProfileTest.profile(main);
        Activity invite = MineApp.open(info, info.findViewById(R.id.rl_invite_code), InviteCodeActivity.class);
        EditText code = invite.findViewById(R.id.et_invite_code);
        // A code that matches no account is refused with a toast, and the screen stays open.
        code.setText("13900000599");
        MineApp.click(invite, R.id.tv_login);
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        code.setText("13900000505");
        MineApp.click(invite, R.id.tv_login);
        AppRun.run(600);
        assertTrue(invite.isFinishing());
        MineApp.back(info);
        assertEquals("13900000505", text(info, R.id.tv_invite_code));
        // Once a code is set, clicking the row queues no intent on the screen or the application,
        // so started returns null.
        MineApp.click(info, R.id.rl_invite_code);                     // entered once: the row opens nothing
        assertNull(MineApp.started(info));

        // Storing the inviter's token and mobile and restarting the app shows the friendship from
        // the other side.
        MySp.setToken(MineApp.app(), inviter);                          // the inviter on this phone
        MySp.setMobile(MineApp.app(), "13900000505");
        Activity again = MineApp.mineTab();
        Activity friends = MineApp.open(again, MineApp.mine(again).findViewById(R.id.rl_my_friend), MyFriendActivity.class);
        assertEquals("139****0506", text(friends, R.id.tv_friend_phone));
    }

    @Test
    public void eachShareTileOfTheFriendTabSaysItsAppIsMissingAndGoesOnLogout() throws Exception {
        MineApp.login("13900000507");
        Activity main = MineApp.mineTab();
        MineApp.tab(main, R.id.lin_friend);
        View friendTab = MineApp.fragment(main, FriendFragment.class).getView();
        int[] tiles = {R.id.friend_ll, R.id.friend_circle_ll, R.id.qq_ll, R.id.weibo_ll};
        // Parallel to tiles: the first two tiles share the WeChat message.
        String[] messages = {"请先安装微信", "请先安装微信", "请先安装QQ", "请先安装微博"};
        for (int i = 0; i < tiles.length; i++) {
            // Resetting first makes each assertion read the toast from this click, not one left by
            // the previous tile.
            ShadowToast.reset();
            MineApp.click(friendTab.findViewById(tiles[i]));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }

        MineApp.tab(main, R.id.lin_my);                                 // 设置 → 退出登录, back to the Friend tab
        Activity settings = MineApp.open(main, MineApp.mine(main).findViewById(R.id.setting_tv), SettingActivity.class);
        MineApp.click(settings, R.id.tv_logout);
        MineApp.back(main);
        MineApp.tab(main, R.id.lin_friend);
        // After logout the Friend tab shows ll_no_login and hides every share tile.
        assertTrue(friendTab.findViewById(R.id.ll_no_login).isShown());
        for (int tile : tiles) {                                        // no tile left to share the last account's link
            assertFalse(friendTab.findViewById(tile).isShown());
        }
    }

    @Test
    public void theFriendTabShowsTheInviteLinkAsAQrCode() throws Exception {
        MineApp.login("13900000508");
        View friendTab = MineApp.friendTab();
        Bitmap qr = ((BitmapDrawable) ((ImageView) friendTab.findViewById(R.id.code_iv)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The bitmap's pixels feed ZXing's luminance source, which is binarized and decoded as a
        // QR code.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(text(friendTab, R.id.tv2), read);                 // the invite link: url + code
        // The link ends in =mobile, because the invite code is the account's mobile.
        assertTrue(read.endsWith("=13900000508"));
    }

    @Test
    public void messagesShowTheServersTextAndClearTheBadge() throws Exception {
        MineApp.login("13900000504");
        Activity main = MineApp.mineTab();
        View mine = MineApp.mine(main);
        // The badge text is padded with a space on each side; 3 is the number of messages the list
        // then shows.
        assertEquals(" 3 ", text(mine, R.id.tag_message_tv));
        Activity messages = MineApp.open(main, mine.findViewById(R.id.message_tv), MessageMainActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("欢迎来到沐风商城", text(list.getChildAt(0), R.id.title_tv));

        Activity message = MineApp.open(messages, list.getChildAt(0).findViewById(R.id.carview), MessageInfoActivity.class);
        assertTrue(text(message, R.id.xrich_txt).contains("新用户首单包邮，产地直发。"));
        // Both screens are finished by hand because back only resumes main; on resume the badge
        // must be hidden once a message has been read.
        message.finish();
        messages.finish();
        MineApp.back(main);
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tag_message_tv).getVisibility());
    }
}
