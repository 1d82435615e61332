/*
 * Checks the pay-password flow: settings lead to PayPasswordCodeActivity for an SMS code, and a
 * correct code leads on to PayPasswordActivity. There the same six digits are entered twice.
 * Digits go in through each screen's VirtualKeyboardView grid, either through the keypad helper or
 * by clicking grid positions directly. The code itself is read back from the test server with
 * lastCode once tv_code has asked for it. Each outcome is checked against the server's
 * isSetPayPassword flag, read with the login token, and against checkPayPassword on the settings
 * activity. A wrong code or two different entries must leave both unset.
 */
package com.selrolin.morbreeze.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.ui.mine.setting.PayPasswordActivity;
import com.selrolin.morbreeze.ui.mine.setting.PayPasswordCodeActivity;
import com.selrolin.morbreeze.ui.mine.setting.SettingActivity;
import com.selrolin.morbreeze.util.base.UserBaseActivity;
import com.selrolin.morbreeze.util.data.MySp;
import com.selrolin.morbreeze.util.view.VirtualKeyboardView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J37: the pay password, set with an SMS code from the settings. */
public class PayPasswordTest extends MineTest {

    /**
     * Finds the screen's custom keypad and hands its grid to MineApp.keypad to type the digits;
     * both code screens use the same view id for it.
     */
    static void keypad(Activity screen, String digits) {
        MineApp.keypad(((VirtualKeyboardView) screen.findViewById(R.id.virtualKeyboardView)).getGridView(), digits);
    }

    /**
     * Reads the user info with this token and returns isSetPayPassword as an int: 1 once a
     * password is saved, 0 before. getAsInt throws if the field is absent.
     */
    static int isSetOnServer(String token) throws Exception {
        return MineApp.http("GET", "person/userInfo", null, token).getAsJsonObject("data").get("isSetPayPassword").getAsInt();
    }

    @Test
    public void aPasswordSetWithItsCodeIsThenAskedForAtPayment() throws Exception {
        String token = MineApp.login("13900000301");
        Activity main = MineApp.mineTab();
        UserBaseActivity settings = (UserBaseActivity) MineApp.open(main, MineApp.mine(main).findViewById(R.id.setting_tv), SettingActivity.class);
        // checkPayPassword is false while no password exists.
        assertFalse(settings.checkPayPassword(settings));       // payment first sends to set one

        Activity code = MineApp.open(settings, settings.findViewById(R.id.rl_pay_password), PayPasswordCodeActivity.class);
        // The code only exists on the server after this click, so lastCode must come after it.
        MineApp.click(code, R.id.tv_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        keypad(code, AppRun.server.lastCode("13900000301"));
        // MineApp.start launches the intent that the correct code started, so the test holds the
        // new screen.
        Activity pay = MineApp.start(MineApp.started(code));
        assertEquals(PayPasswordActivity.class, pay.getClass());
        // The second entry is the confirmation. AppRun.run then lets the save reach the server
        // before the screen's closing is checked.
        keypad(pay, "246810");
        keypad(pay, "246810");
        AppRun.run(1000);

        assertTrue(pay.isFinishing());
        assertEquals(1, isSetOnServer(token));
        assertTrue(settings.checkPayPassword(settings));        // payment now asks for it
    }

    @Test
    public void aFifthKeyAndBackspaceWhileTheCodeIsCheckedStillLeadOn() throws Exception {
        MineApp.login("13900000303");
        Activity code = MineApp.start(new Intent(MineApp.app(), PayPasswordCodeActivity.class));
        MineApp.click(code, R.id.tv_code);
        GridView grid = ((VirtualKeyboardView) code.findViewById(R.id.virtualKeyboardView)).getGridView();
        // the code, a fifth key before its check answers, then backspace (position 11)
        for (char c : (AppRun.server.lastCode("13900000303") + "1").toCharArray()) {
            // Maps a digit to its grid position: '1' to '9' become 0 to 8, and '0' becomes 10. For
            // example, '3' gives 2. The appended "1" is one key beyond the code and goes to
            // position 0.
            int position = c == '0' ? 10 : c - '1';
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        }
        // Backspace is pressed before AppRun.run lets the code check answer.
        grid.performItemClick(grid.getAdapter().getView(11, null, grid), 11, 11);
        AppRun.run(1000);
        assertEquals(PayPasswordActivity.class.getName(), MineApp.started(code).getComponent().getClassName());
    }

    @Test
    public void aWrongCodeAndTwoDifferentEntriesSetNothing() throws Exception {
        String token = MineApp.login("13900000302");
        Activity code = MineApp.start(new Intent(MineApp.app(), PayPasswordCodeActivity.class));
        MineApp.click(code, R.id.tv_code);
        StringBuilder wrong = new StringBuilder();
        for (char c : AppRun.server.lastCode("13900000302").toCharArray()) {
            // Shifts each digit up by one modulo 10, so every digit differs from the real code: 9
            // becomes (9+1)%10 = 0, and "4709" becomes "5810".
            wrong.append((c - '0' + 1) % 10);
        }
        keypad(code, wrong.toString());
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A refused code starts nothing, so started returns null.
        assertEquals(null, MineApp.started(code));

        // The pay screen is opened directly, without a checked code, so only the mismatch rule is
        // tested.
        Activity pay = MineApp.start(new Intent(MineApp.app(), PayPasswordActivity.class));
        keypad(pay, "246810");
        keypad(pay, "135790");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(0, isSetOnServer(token));
        // The app's stored pay password state stays 0, in step with the server flag.
        assertEquals(0, MySp.getPayPasswordState(MineApp.app()));
    }
}
