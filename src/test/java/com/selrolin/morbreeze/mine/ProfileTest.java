/*
 * Exercises the profile screen reached from the Mine tab's header. It checks nickname, sex and
 * birthday edits that must survive reopening, and a gallery picture that is cropped and uploaded
 * as the avatar. It also checks the refusals for an empty nickname or a missing network. Each test
 * logs in its own mobile so server state does not mix between them. Edits go through the real
 * views and the dialogs MineApp.find locates, AppRun.run gives network replies time to arrive, and
 * results are read from the views or from person/userInfo.
 */
package com.selrolin.morbreeze.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.ui.mine.setting.SignatureActivity;
import com.selrolin.morbreeze.ui.mine.setting.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.selrolin.morbreeze.mine.MineApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: the profile, from the Mine tab's header. */
public class ProfileTest extends MineTest {

    /**
     * Clicks the Mine tab's header in main and returns the UserInfoActivity that the click opens.
     */
    static Activity profile(Activity main) throws Exception {
        return MineApp.open(main, MineApp.mine(main).findViewById(R.id.header_tv), UserInfoActivity.class);
    }

    @Test
    public void nicknameSexAndBirthdayShowAgainAfterAReload() throws Exception {
        MineApp.login("13900000201");
        Activity main = MineApp.mineTab();
        Activity info = profile(main);
        Activity nickname = MineApp.open(info, info.findViewById(R.id.rl_nickname), SignatureActivity.class);
        ((EditText) nickname.findViewById(R.id.et_signature)).setText("小风");
        // The right title button saves the nickname, and a successful save finishes the editor.
        MineApp.click(nickname, R.id.f_tv_right);
        assertTrue(nickname.isFinishing());
        // Returning to info lets it refresh, so tv_nickname shows the saved name.
        MineApp.back(info);
        assertEquals("小风", text(info, R.id.tv_nickname));

        MineApp.click(info, R.id.rl_sex);
        MineApp.find(MineApp.dialog(), NumberPicker.class, null).setValue(1);      // 女
        MineApp.click(MineApp.find(MineApp.dialog(), TextView.class, "确定"));
        MineApp.click(info, R.id.rl_birthday);                                      // today, as the picker opens
        MineApp.click(MineApp.find(MineApp.dialog(), TextView.class, "确定"));
        // Both dialog saves need time to answer before the rows are read.
        AppRun.run(1000);
        // The expected date uses the same yyyy-MM-dd form that tv_birthday shows.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals(today, text(info, R.id.tv_birthday));

        // A fresh profile opened after the reload shows that the values were kept, not just left
        // on the old screen.
        info.finish();
        MineApp.back(main);                                                         // the Mine tab reloads
        assertEquals("小风", text(MineApp.mine(main), R.id.user_name_tv));
        Activity again = profile(main);
        assertEquals("小风", text(again, R.id.tv_nickname));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals(today, text(again, R.id.tv_birthday));
    }

    @Test
    public void aCroppedPictureFromTheGalleryBecomesTheAvatar() throws Exception {
        String token = MineApp.login("13900000203");
        Activity info = profile(MineApp.mineTab());
        // The permission is granted before the row is tapped, so choosing the gallery starts the
        // pick instead of stopping at a permission request.
        shadowOf(MineApp.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineApp.click(info, R.id.rl_head);
        MineApp.click(MineApp.find(MineApp.dialog(), TextView.class, "从相册选择"));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // The pick is answered with a file Uri for a test picture made by MineApp.picture.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(MineApp.picture("me.png"))));
        // Gives the app time to handle the picked file before the crop request is looked for.
        AppRun.run(500);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;    // the crop writes back into the copy
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries an empty Intent; the longer run then covers the upload.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppRun.run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        String avatar = MineApp.http("GET", "person/userInfo", null, token).getAsJsonObject("data").get("avatar").getAsString();
        // Fetching the stored avatar URL and getting bytes shows the upload landed on the server.
        try (InputStream in = new URL(avatar).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void anEmptyNicknameIsRefusedAndEveryRowNeedsTheNetwork() throws Exception {
        MineApp.login("13900000202");
        Activity info = profile(MineApp.mineTab());
        Activity nickname = MineApp.open(info, info.findViewById(R.id.rl_nickname), SignatureActivity.class);
        ((EditText) nickname.findViewById(R.id.et_signature)).setText("");
        MineApp.click(nickname, R.id.f_tv_right);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // A refused nickname leaves the editor open.
        assertFalse(nickname.isFinishing());

        // With no active network the app sees no connection, and tapping the sex row only toasts.
        shadowOf((ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MineApp.click(info, R.id.rl_sex);
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
