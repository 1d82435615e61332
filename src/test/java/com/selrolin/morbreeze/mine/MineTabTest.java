/*
 * Drives the Mine tab of the main screen in two cases: a logged-in account whose figures are
 * seeded on the test server, and a start with no login. The first test logs in, seeds the server
 * record for the same mobile, and opens the tab. It then reads the tab's text views and clicks
 * each entry in turn, checking which activity the captured start intent names. The second test
 * checks that the header offers login and that the Friend tab shows only its login prompt.
 */
package com.selrolin.morbreeze.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.MineApi;
import com.selrolin.morbreeze.ui.friend.FriendFragment;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.main.offline.SubscribeRecordActivity;
import com.selrolin.morbreeze.ui.mine.MyCollectionActivity;
import com.selrolin.morbreeze.ui.mine.MyFriendActivity;
import com.selrolin.morbreeze.ui.mine.message.MessageMainActivity;
import com.selrolin.morbreeze.ui.mine.mypost.MyPostActivity;
import com.selrolin.morbreeze.ui.mine.order.OrderActivity;
import com.selrolin.morbreeze.ui.mine.setting.SettingActivity;
import com.selrolin.morbreeze.ui.mine.task.TaskActivity;
import com.selrolin.morbreeze.ui.mine.wallet.WalletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.selrolin.morbreeze.mine.MineApp.text;
import static org.junit.Assert.assertEquals;

/** J34: the Mine tab, the fifth tab of the main screen (and J57 logged out). */
public class MineTabTest extends MineTest {

    @Test
    public void showsTheAccountFromTheServerAndOpensItsEntries() throws Exception {
        MineApp.login("13900000101");
        // The seed uses the same mobile as the login so the tab loads this account; its balance
        // 12.5 is asserted below both as text and as the wallet entry's extra.
        MineApi.seed(AppRun.server, "13900000101", 12.5, 1, 1, 3, 5);
        Activity main = MineApp.mineTab();
        View mine = MineApp.mine(main);
        assertEquals("13900000101", text(mine, R.id.user_name_tv));
        // The balance is shown with two decimals, so 12.5 becomes "12.50".
        assertEquals("12.50", text(mine, R.id.wallet_tv));
        assertEquals(" 2 ", text(mine, R.id.tag_pay_tv));
        assertEquals(" 1 ", text(mine, R.id.tag_receive_tv));
        // The test requires INVISIBLE here, not GONE, so hiding this badge another way would fail
        // it.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tag_send_tv).getVisibility());
        assertEquals("1", text(mine, R.id.brick_tv));           // one order done: one diamond
        assertEquals(" 3 ", text(mine, R.id.tag_message_tv));   // the catalogue's messages, none listed yet

        // The entries and screens arrays are parallel: the i-th view must open the i-th activity,
        // so edit both together. The loop runs over entries.length, so a shorter screens array
        // would throw out of bounds.
        int[] entries = {R.id.my_wallet_ll, R.id.invitation_rl, R.id.rl_subscribe, R.id.rl_my_collection,
                R.id.rl_my_friend, R.id.task_ll, R.id.message_tv, R.id.setting_tv, R.id.ll_state_3};
        Class<?>[] screens = {WalletActivity.class, MyPostActivity.class, SubscribeRecordActivity.class,
                MyCollectionActivity.class, MyFriendActivity.class, TaskActivity.class, MessageMainActivity.class,
                SettingActivity.class, OrderActivity.class};
        for (int i = 0; i < entries.length; i++) {
            MineApp.click(mine.findViewById(entries[i]));
            Intent next = MineApp.started(main);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the wallet entry at index 0 carries a "balance" extra. For every other entry
            // getDoubleExtra falls back to its default of 0, which is what the assertion expects.
            assertEquals(i == 0 ? 12.5 : 0, next.getDoubleExtra("balance", 0), 0.001);
        }
        MineApp.click(mine.findViewById(R.id.rl_apply));        // the store entry is for members only
        assertEquals("升级会员后才能申请入驻", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutItOffersLogin() throws Exception {
        // No login comes first here, so the tab loads in its logged-out state.
        Activity main = MineApp.mineTab();
        View mine = MineApp.mine(main);
        assertEquals("登录/注册", text(mine, R.id.user_name_tv));
        MineApp.click(mine.findViewById(R.id.header_tv));
        assertEquals(LoginActivity.class.getName(), MineApp.started(main).getComponent().getClassName());

        // MineApp.tab switches main to the Friend tab by its bottom button id, and fragment then
        // finds that tab's FriendFragment to read its views.
        MineApp.tab(main, R.id.lin_friend);                     // the Friend tab only asks to log in
        View friendTab = MineApp.fragment(main, FriendFragment.class).getView();
        assertEquals(View.VISIBLE, friendTab.findViewById(R.id.ll_no_login).getVisibility());
        // The card must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, friendTab.findViewById(R.id.cardView).getVisibility());
    }
}
