/*
 * Covers screens under settings: the about text served by the test server, feedback with text and
 * a picked picture, a picture that cannot be read, and the update offer. The settings helper logs
 * in a mobile and walks from the Mine tab to SettingActivity. Each test then opens its own screen
 * and checks toasts, dialogs or what the server recorded. The update test points the app at a
 * second ShopServer through the mall.baseUrl system property. In finally it stops that server and
 * calls AppRun.server(), so the closing settings check runs against the shared one.
 */
package com.selrolin.morbreeze.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.MineApi;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.mine.setting.AboutActivity;
import com.selrolin.morbreeze.ui.mine.setting.FeedbackActivity;
import com.selrolin.morbreeze.ui.mine.setting.SettingActivity;
import com.selrolin.morbreeze.util.data.MySp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.selrolin.morbreeze.mine.MineApp.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38 about us, J39 feedback, J64 the app update: from the settings (and, for the update, Home). */
public class SettingsTest extends MineTest {

    /**
     * Logs in the mobile, opens the main screen on the Mine tab and clicks its settings entry,
     * returning the SettingActivity that opens.
     */
    static Activity settings(String mobile) throws Exception {
        MineApp.login(mobile);
        Activity main = MineApp.mineTab();
        return MineApp.open(main, MineApp.mine(main).findViewById(R.id.setting_tv), SettingActivity.class);
    }

    @Test
    public void aboutShowsTheServersText() throws Exception {
        Activity settings = settings("13900000401");
        Activity about = MineApp.open(settings, settings.findViewById(R.id.rl_about), AboutActivity.class);
        // trim drops whitespace around the rendered rich text, so only the words are compared.
        assertEquals("沐风商城：产地直供的生鲜与茶饮商城。", text(about, R.id.xrich_txt).trim());
    }

    @Test
    public void feedbackWithAPictureReachesTheServer() throws Exception {
        Activity settings = settings("13900000402");
        String token = MySp.getToken(MineApp.app());
        // The avatar is read before the feedback so the end of the test can show it did not
        // change.
        JsonElement avatar = MineApp.http("GET", "person/userInfo", null, token).getAsJsonObject("data").get("avatar");
        Activity feedback = MineApp.open(settings, settings.findViewById(R.id.rl_feedback), FeedbackActivity.class);
        // Submitting with no text is refused with a toast only.
        MineApp.click(feedback, R.id.tv_feedback_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        // With read permission granted, the picture tap starts an ACTION_PICK request at once.
        shadowOf(MineApp.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MineApp.click(feedback, R.id.iv_feedback_picture);
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = MineApp.picture("shot.png");
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The runs let the picked picture be handled and the typed text settle before submitting.
        AppRun.run(1500);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望多上新茶");
        AppRun.run(1000);
        MineApp.click(feedback, R.id.tv_feedback_submit);

        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // lastFeedback gives what the server received, in this order: the mobile, the text, then
        // the picture URL.
        String[] received = MineApi.lastFeedback(AppRun.server);
        assertEquals("13900000402", received[0]);
        assertEquals("希望多上新茶", received[1]);
        try (InputStream in = new URL(received[2]).openStream()) {
            // The stored picture must match the local file byte for byte.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        // the picture is the feedback's, not the user's new avatar
        assertEquals(avatar, MineApp.http("GET", "person/userInfo", null, token).getAsJsonObject("data").get("avatar"));
    }

    /** A picked picture that can no longer be read is reported as such, and the loading closes. */
    @Test
    public void feedbackPictureThatCannotBeReadIsReported() throws Exception {
        Activity settings = settings("13900000404");
        Activity feedback = MineApp.open(settings, settings.findViewById(R.id.rl_feedback), FeedbackActivity.class);
        shadowOf(MineApp.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MineApp.click(feedback, R.id.iv_feedback_picture);
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File picture = MineApp.picture("gone.png");
        // Deleting the just-made file leaves the pick result pointing at nothing, which forces the
        // read failure.
        assertTrue(picture.delete());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppRun.run(1500);
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        // After the failure the loading dialog must be closed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewerVersionIsOfferedOnceAtHomeAndInstalledFromTheDownload() throws Exception {
        ShopServer own = ShopServer.start();                  // a server with a newer version out
        // The property must be set before MineApp.main starts the app, so its requests go to own.
        System.setProperty("mall.baseUrl", own.baseUrl());
        try {
            // The release notes are HTML; the offer dialog is expected to show their text without
            // the tags.
            MineApi.release(own, 2, "1.1.0", "<p>新增消息中心</p>");
            MineApp.main();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("新增消息中心", text(offer.getWindow().getDecorView(), R.id.xrich_txt).trim());
            MineApp.click(offer.findViewById(R.id.tv_updata));
            // The download and its toast need this time before the install intent exists.
            AppRun.run(2000);
            assertEquals("新版本下载完成", ShadowToast.getTextOfLatestToast());
            // Installing is an ACTION_VIEW with the package-archive MIME type.
            Intent install = shadowOf(MineApp.app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());

            MineApp.main();                                    // the next start does not ask again
            // The latest dialog is still the same object, so the second start showed no new offer.
            assertSame(offer, ShadowDialog.getLatestDialog());
        } finally {
            // Runs even when an assertion fails, so the second server never outlives the test.
            own.stop();
            AppRun.server();
        }
        Activity settings = settings("13900000403");          // the catalogue's version is the installed one
        MineApp.click(settings, R.id.rl_update);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
