/*
 * Password tests drive the recovery screens and the settings password screen against the shop
 * server. Accounts are set up through Screens.account, which calls the server directly. Recovery
 * then goes through login, code check, new password and success screens, in that order, and
 * finishes with a UI login. The change test stores the token and mobile number with MySp first, so
 * the settings screens open already logged in. It then checks the result through Screens.login.
 */
package com.selrolin.morbreeze.account;

import android.app.Activity;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.login.ChangePasswordActivity;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.login.RetrievePasswordActivity;
import com.selrolin.morbreeze.ui.login.RetrieveSuccessfulActivity;
import com.selrolin.morbreeze.ui.mine.setting.SettingActivity;
import com.selrolin.morbreeze.util.data.MySp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.selrolin.morbreeze.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J7 recover a forgotten password, J8 change the login password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void recoveredPasswordLogsInAndTheOldOneNoLonger() {
        ShopServer server = AppRun.server();
        String mobile = "13700000701";
        // The account is created with the old password, so that the later login can prove this
        // password no longer works.
        Screens.account(mobile, "old111");
        Activity login = screens.open(LoginActivity.class);
        screens.click(login, R.id.tv_login_forgot);
        Activity check = screens.next();
        // Pressing login before asking for a code must be refused on the screen itself.
        assertEquals("请先获取验证码", screens.click(check, R.id.tv_login));
        // This number was never registered, so the server refuses to send it a code.
        type(check, R.id.et_account, "13700000799");
        assertEquals("该手机号未注册", screens.click(check, R.id.tv_get_code));
        type(check, R.id.et_account, mobile);
        assertEquals("验证码已发送", screens.click(check, R.id.tv_get_code));
        assertEquals("请输入验证码", screens.click(check, R.id.tv_login));
        String code = server.lastCode(mobile);
        // Picks a code that is sure to be wrong: if the real code is "000000" it types "111111",
        // otherwise "000000".
        type(check, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误或已过期", screens.click(check, R.id.tv_login));
        type(check, R.id.et_code, code);
        screens.click(check, R.id.tv_login);
        Activity reset = screens.next();
        assertEquals(RetrievePasswordActivity.class, reset.getClass());
        assertEquals("请输入密码", screens.click(reset, R.id.tv_login));
        type(reset, R.id.et_password, "new222");
        screens.click(reset, R.id.tv_login);
        // Waits for delayed work to start the success screen before next() looks for it.
        screens.await(1500);
        Activity done = screens.next();
        assertEquals(RetrieveSuccessfulActivity.class, done.getClass());
        // This tap leads back to the login screen, which is still lower on the stack and resumes
        // once the screens above it finish.
        screens.click(done, R.id.tv_to_login);

        type(login, R.id.et_account, mobile);
        type(login, R.id.et_password, "old111");
        assertEquals("账号或密码错误", screens.click(login, R.id.tv_login));
        type(login, R.id.et_password, "new222");
        screens.click(login, R.id.tv_login);
        // No extra wait is needed here, because click has already run the clock until the server
        // answered.
        assertTrue(MySp.isLogin(login));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        ShopServer server = AppRun.server();
        String mobile = "13700000801";
        MySp.setToken(RuntimeEnvironment.getApplication(), Screens.account(mobile, "old111"));
        // The saved mobile number is what the change screen shows and sends the code to, so no
        // number is typed in this test.
        MySp.saveAccount(RuntimeEnvironment.getApplication(), mobile);
        Activity setting = screens.open(SettingActivity.class);
        screens.click(setting, R.id.rl_login_password);
        Activity change = screens.next();
        assertEquals(ChangePasswordActivity.class, change.getClass());
        assertTrue(AppRun.texts(change).contains(mobile));

        assertEquals("验证码已发送", screens.click(change, R.id.tv_get_code));
        type(change, R.id.et_code, server.lastCode(mobile));
        type(change, R.id.et_password, "new222");
        // The confirm field is still empty, so the two passwords do not match.
        assertEquals("两次输入的密码不一致", screens.click(change, R.id.tv_login));
        type(change, R.id.et_again_password, "new223");
        assertEquals("两次输入的密码不一致", screens.click(change, R.id.tv_login));
        type(change, R.id.et_again_password, "new222");
        assertEquals("密码修改成功", screens.click(change, R.id.tv_login));
        screens.await(500);
        assertTrue(change.isFinishing());
        // A password login returns result 0 for the old password and 1 for the new one.
        assertEquals(0, Screens.login(mobile, "old111").get("result").getAsInt());
        assertEquals(1, Screens.login(mobile, "new222").get("result").getAsInt());
    }
}
