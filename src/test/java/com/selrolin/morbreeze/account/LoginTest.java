/*
 * Account tests run against the shop server that AppRun.server() starts once per JVM. The screens
 * are driven through a Screens stack, which pauses lower screens and resumes them as the upper
 * ones finish. Screens.click returns the latest toast, so each step asserts the message it
 * expects. Setup either goes through the registration screens or calls the server directly through
 * Screens.account and stores the token with MySp. Every test uses its own mobile number because
 * registrations stay on the shared server for the whole JVM.
 */
package com.selrolin.morbreeze.account;

import android.app.Activity;
import android.view.MotionEvent;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.login.RegisteredActivity;
import com.selrolin.morbreeze.ui.login.UserAgreementActivity;
import com.selrolin.morbreeze.ui.mine.setting.SettingActivity;
import com.selrolin.morbreeze.util.data.MySp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.selrolin.morbreeze.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J4 log in, J6 register, J10 log out, J65 the push alias, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * stack.
     */
    private final Screens screens = new Screens();

    @After
    public void close() {
        // Destroys every screen still open, so none of them is still listening when the next test
        // runs.
        screens.close();
    }

    /** MainActivity on its fifth tab, Mine. */
    private Activity mineTab() {
        // server() has to come first: it sets the base URL and clears the default EventBus when a
        // new application has started.
        AppRun.server();
        Activity main = screens.open(MainActivity.class);
        AppRun.run(1000);
        // Only a single ACTION_DOWN event at (0, 0) is sent to the Mine tab view, not a full
        // click; the 500 ms run that follows lets the tab switch happen.
        main.findViewById(R.id.lin_my).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppRun.run(500);
        return main;
    }

    /**
     * Returns null until the app has written an alias to the "jpush" preferences.
     */
    private static String alias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0).getString("alias", null);
    }

    @Test
    public void registerThenLogInShowsTheAccountOnMine() {
        ShopServer server = AppRun.server();
        String mobile = "13700000401";
        Activity main = mineTab();
        assertTrue(AppRun.texts(main).contains("登录/注册"));
        screens.click(main, R.id.header_tv);
        Activity login = screens.next();
        screens.click(login, R.id.tv_login_registered);
        Activity register = screens.next();
        assertEquals(RegisteredActivity.class, register.getClass());

        screens.click(register, R.id.tv_user_agreement);
        Activity agreement = screens.next();
        assertEquals(UserAgreementActivity.class, agreement.getClass());
        assertTrue(AppRun.texts(agreement).contains("用户协议"));
        // Finishing the agreement and then settling destroys it and resumes the registration
        // screen, making that screen the top again.
        agreement.finish();
        screens.settle();

        type(register, R.id.et_account, mobile);
        assertEquals("验证码已发送", screens.click(register, R.id.tv_get_code));
        // lastCode gives the code the server issued for this number, so the test never has to
        // guess it.
        type(register, R.id.et_code, server.lastCode(mobile));
        type(register, R.id.et_password, "abc123");
        screens.click(register, R.id.iv_user_agreement);
        assertEquals("注册成功", screens.click(register, R.id.tv_login));
        // The registration screen closes after a delay that follows its toast; await runs the
        // clock past that delay and drops the screen.
        screens.await(1500);
        assertTrue(register.isFinishing());

        type(login, R.id.et_account, mobile);
        // The wrong password comes first, to prove the server rejects it before the right one is
        // accepted.
        type(login, R.id.et_password, "abc124");
        assertEquals("账号或密码错误", screens.click(login, R.id.tv_login));
        type(login, R.id.et_password, "abc123");
        screens.click(login, R.id.tv_login);
        screens.await(800);
        assertTrue(login.isFinishing());
        assertTrue(MySp.isLogin(main));
        // After login the alias is the mobile number; after logout it becomes "-1" instead.
        assertEquals(mobile, alias());
        assertTrue(AppRun.texts(main).toString(), AppRun.texts(main).contains(mobile));
    }

    @Test
    public void logOutLeavesMineLoggedOut() {
        String mobile = "13700000402";
        // Registers and logs in straight through the server, and the token is stored before the
        // main screen opens, so Mine shows up already logged in.
        String token = Screens.account(mobile, "abc123");
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        Activity main = mineTab();
        assertTrue(AppRun.texts(main).contains(mobile));

        screens.click(main, R.id.setting_tv);
        Activity setting = screens.next();
        assertEquals(SettingActivity.class, setting.getClass());
        assertEquals("已退出登录", screens.click(setting, R.id.tv_logout));
        screens.await(1800);
        assertTrue(setting.isFinishing());
        assertFalse(MySp.isLogin(main));
        assertEquals("-1", alias());
        assertTrue(AppRun.texts(main).contains("登录/注册"));
        assertFalse(AppRun.texts(main).contains(mobile));
        // the session is gone on the server too
        assertEquals(-2, Screens.call("GET", "person/userInfo", token, null).get("result").getAsInt());
    }

    @Test
    public void loginAndRegisterCheckTheirFields() {
        AppRun.server();
        Activity login = screens.open(LoginActivity.class);
        // The checks run in the order the screen validates its fields: empty number, badly formed
        // number (it starts with 12), then missing password.
        assertEquals("请输入手机号", screens.click(login, R.id.tv_login));
        type(login, R.id.et_account, "12345678901");
        assertEquals("请输入正确的手机号", screens.click(login, R.id.tv_login));
        type(login, R.id.et_account, "13700000403");
        assertEquals("请输入密码", screens.click(login, R.id.tv_login));
        assertEquals("请先安装微信", screens.click(login, R.id.iv_wechat));

        screens.click(login, R.id.tv_login_registered);
        Activity register = screens.next();
        type(register, R.id.et_account, "1370000");
        assertEquals("请输入正确的手机号", screens.click(register, R.id.tv_get_code));
        type(register, R.id.et_account, "13700000403");
        assertEquals("请输入验证码", screens.click(register, R.id.tv_login));
        type(register, R.id.et_code, "123456");
        assertEquals("请输入密码", screens.click(register, R.id.tv_login));
        type(register, R.id.et_password, "abc123");
        assertEquals("请先阅读并同意用户协议", screens.click(register, R.id.tv_login));
        screens.click(register, R.id.iv_user_agreement);
        // no code was sent to this phone: the server refuses
        assertEquals("验证码错误或已过期", screens.click(register, R.id.tv_login));
        // The refused registration leaves no token stored.
        assertEquals("", MySp.getToken(login));
    }
}
