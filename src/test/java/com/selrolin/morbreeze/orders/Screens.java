package com.selrolin.morbreeze.orders;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.BuyFixture;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.util.data.MySp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The back stack as the system keeps it: the screen below pauses under the top one and resumes when the top one finishes. */
final class Screens {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** A user with 500 yuan, the pay password 123456 and an address, logged in as the app keeps it. */
    static String login(ShopServer s, String mobile) throws Exception {
        String token = BuyFixture.user(s, mobile, 500, 0, "e10adc3949ba59abbe56e057f20f883e");
        BuyFixture.address(s, token);
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        return token;
    }

    /** MainActivity on its Mine tab, where the given row or tile is clicked: the screen it opens. */
    Activity fromMine(int id) {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.lin_my).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppRun.run(1000);
        click(main.findViewById(id));
        return next();
    }

    Activity open(Intent intent) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        AppRun.run(1000);
        return top();
    }

    /** The screen that the top one started, opened on top of it. */
    Activity next() {
        Intent intent;
        do {
            intent = shadowOf(top()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null) {
            throw new AssertionError("no screen started from " + top());
        }
        return open(intent);
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Clicks, lets the server answer, drops finished screens and resumes the new top. */
    void click(View view) {
        view.performClick();
        await(1000);
    }

    void await(long millis) {
        AppRun.run(millis);
        boolean topGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                topGone |= i == stack.size() - 1;
                stack.remove(i).pause().stop().destroy();
            }
        }
        if (topGone && !stack.isEmpty()) {
            stack.get(stack.size() - 1).resume();
            AppRun.run(1000);
        }
    }

    /** In the photo dialog just shown, the gallery, which hands back a picture as a phone's would. */
    void pickPicture(Activity screen) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv));
        File picture = File.createTempFile("picture", ".png");
        try (InputStream in = getClass().getResourceAsStream("/images/teal.png")) {
            Files.write(picture.toPath(), in.readAllBytes());
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(1500);
    }

    /** Ends every screen still open, so none keeps listening in the next test. */
    void close() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }
}
