/*
 * Drives the WeChat sign-in, phone-binding, invite-code and unbind screens under Robolectric
 * against the shop server that AppRun.server() provides. Each step is checked by the message a
 * click returns, and afterwards by asking the server directly. bindPhone follows the route from
 * the login screen: its WeChat button only gives the install message, so the binding screen is
 * then started by hand with the openid in the "wechat" extra. Accounts and server-side bindings
 * are made through Screens calls before the screens that need them open, and the screens are
 * closed after every test.
 */
package com.selrolin.morbreeze.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.login.BindingActivcity;
import com.selrolin.morbreeze.ui.login.InviteCodeActivity;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.mine.setting.SettingActivity;
import com.selrolin.morbreeze.util.data.MySp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selrolin.morbreeze.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J5 WeChat sign-in and J9 WeChat binding. WeChat isn't on this phone, so its buttons show the
 * app's "install WeChat" message; the bind-phone screen is opened as the login screen opens it
 * after a WeChat authorisation, with the openid it would hand on.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatTest {

    private final Screens screens = new Screens();

    /**
     * Runs after every test, passed or failed, so screens one test leaves open do not carry into
     * the next.
     */
    @After
    public void close() {
        screens.close();
    }

    /**
     * Returns the binding screen as the login screen reaches it. The WeChat tap must first give
     * the install message, which shows no WeChat authorisation can happen here; only then is the
     * openid handed over in the extra.
     */
    private Activity bindPhone(String openid) {
        AppRun.server();
        Activity login = screens.open(LoginActivity.class);
        assertEquals("请先安装微信", screens.click(login, R.id.iv_wechat));
        return screens.open(new Intent(login, BindingActivcity.class).putExtra("wechat", openid));
    }

    /**
     * The mobile already has an account, so once the code checks out the binding ends in sign-in,
     * not at the invite screen of the next test.
     */
    @Test
    public void bindPhoneScreenSignsInWithACode() {
        ShopServer server = AppRun.server();
        String mobile = "13700000501";
        Screens.account(mobile, "abc123");
        Activity binding = bindPhone("wx-openid-501");
        type(binding, R.id.et_account, mobile);
        // Tapping sign in with no code entered is refused with the enter-code prompt before any
        // request, so the code is sent only after this check.
        assertEquals("请输入验证码", screens.click(binding, R.id.tv_login));
        assertEquals("验证码已发送", screens.click(binding, R.id.tv_get_code));
        // lastCode gives the code the server issued for this mobile, as the user would read it
        // from the text message.
        type(binding, R.id.et_code, server.lastCode(mobile));
        assertEquals("绑定成功", screens.click(binding, R.id.tv_login));
        // 500 ms on the app's clock lets the screen finish before the checks below.
        screens.await(500);
        assertTrue(binding.isFinishing());
        // A null LoginActivity.instance shows the login screen that led here was closed too, not
        // only the binding screen.
        assertNull(LoginActivity.instance);
        assertTrue(MySp.isLogin(binding));
        // the openid alone now signs this account in
        assertEquals(mobile, Screens.call("POST", "security/authorization/login", null,
                "{\"wechat\":\"wx-openid-501\"}").getAsJsonObject("data").get("mobile").getAsString());
    }

    /**
     * This mobile has no account, so a verified code leads on to InviteCodeActivity. The account
     * registered first is the inviter, and its mobile serves as the invite code.
     */
    @Test
    public void newPhoneSignsInWithAnInviteCode() {
        ShopServer server = AppRun.server();
        String inviter = "13700000502";
        Screens.account(inviter, "abc123");
        String mobile = "13700000503";
        Activity binding = bindPhone("wx-openid-503");
        type(binding, R.id.et_account, mobile);
        screens.click(binding, R.id.tv_get_code);
        type(binding, R.id.et_code, server.lastCode(mobile));
        screens.click(binding, R.id.tv_login);
        Activity invite = screens.next();
        assertEquals(InviteCodeActivity.class, invite.getClass());
        assertEquals("请输入邀请码", screens.click(invite, R.id.tv_login));
        // A mobile with no account is refused as an invalid invite code and leaves the user signed
        // out.
        type(invite, R.id.et_invite_code, "13700000599");
        assertEquals("邀请码无效", screens.click(invite, R.id.tv_login));
        assertFalse(MySp.isLogin(invite));
        type(invite, R.id.et_invite_code, inviter);
        screens.click(invite, R.id.tv_login);
        screens.await(500);
        assertTrue(invite.isFinishing());
        assertTrue(MySp.isLogin(invite));
        // A result of 1 from person/userInfo, using the token the invite screen stored, shows the
        // server accepts that session.
        assertEquals(1, Screens.call("GET", "person/userInfo", MySp.getToken(invite), null).get("result").getAsInt());
    }

    /**
     * The binding is made on the server through the API and the local flags are set directly, so
     * SettingActivity opens already showing bound without going through WeChat.
     */
    @Test
    public void unbindWechatInSettings() {
        String mobile = "13700000901";
        String token = Screens.account(mobile, "abc123");
        Screens.call("PUT", "security/bindWechat", token, "{\"wechat\":\"wx-openid-901\"}");
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        MySp.setBindWechat(RuntimeEnvironment.getApplication(), true);
        Activity setting = screens.open(SettingActivity.class);
        assertTrue(AppRun.texts(setting).contains("已绑定"));
        screens.click(setting, R.id.rl_wechat);
        // The row tap opens a confirmation dialog, and its confirm button sends the unbind
        // request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        AppRun.run(800);
        assertTrue(AppRun.texts(setting).contains("未绑定"));
        // A fresh password login reports isBindWechat 0, so the server dropped the binding, not
        // only the screen.
        assertEquals(0, Screens.login(mobile, "abc123").getAsJsonObject("data").get("isBindWechat").getAsInt());
        // binding again goes through WeChat, which isn't here
        assertEquals("请先安装微信", screens.click(setting, R.id.rl_wechat));
    }

    /**
     * The token is logged out on the server but still stored locally, so the unbind request goes
     * out on an ended session.
     */
    @Test
    public void unbindWithAnEndedSessionShowsTheServersMessage() {
        String token = Screens.account("13700000902", "abc123");
        Screens.call("POST", "security/logout", token, null);
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        MySp.setBindWechat(RuntimeEnvironment.getApplication(), true);
        Activity setting = screens.open(SettingActivity.class);
        screens.click(setting, R.id.rl_wechat);
        // Clearing earlier toasts means the message checked below comes from the confirm tap and
        // what follows it.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppRun.run(800);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The row still reads bound, so the failed request leaves the local state as it was.
        assertTrue(AppRun.texts(setting).contains("已绑定"));
    }
}
