package com.selrolin.morbreeze.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrolin.morbreeze.AppRun;
import com.syrator.garylianglib.util.data.MD5Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's back stack as the system keeps it: the screen below pauses while another is on top
 * (so only the top one listens for results) and resumes when the top one finishes.
 */
final class Screens {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    Activity open(Class<? extends Activity> cls) {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    Activity open(Intent intent) {
        if (!stack.isEmpty()) {
            top().pause();
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        AppRun.run(300);
        return top().get();
    }

    /** The screen that the top one started, opened on top of it. */
    Activity next() {
        Intent intent;
        do {
            intent = shadowOf(top().get()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null) {
            throw new AssertionError("no screen started from " + top().get());
        }
        return open(intent);
    }

    /** Types into an EditText. */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks, lets the server answer, then drops finished screens and resumes the new top; the toast shown, or null. */
    String click(Activity screen, int id) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        AppRun.run(800);
        // a screen waiting for the server shows its loading dialog until the answer comes
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing(); i++) {
            AppRun.run(100);
        }
        settle();
        AppRun.run(300);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets delayed work run (a screen closing after its toast), then settles the stack. */
    void await(long millis) {
        AppRun.run(millis);
        settle();
        AppRun.run(300);
    }

    void settle() {
        boolean topGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                topGone |= i == stack.size() - 1;
                stack.remove(i).pause().stop().destroy();
            }
        }
        if (topGone && !stack.isEmpty()) {
            top().resume();
        }
    }

    /** Ends every screen still open, so none keeps listening in the next test. */
    void close() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    // ---- the server, called directly for a short setup ----

    /** Registers mobile with its SMS code and logs it in; the session token. */
    static String account(String mobile, String password) {
        call("GET", "msm/register?mobile=" + mobile, null, null);
        call("POST", "security/register", null, "{\"mobile\":\"" + mobile + "\",\"mobileCode\":\""
                + AppRun.server().lastCode(mobile) + "\",\"password\":\"" + MD5Utils.getMd5Value(password) + "\"}");
        return login(mobile, password).getAsJsonObject("data").get("token").getAsString();
    }

    /** The envelope of a password login. */
    static JsonObject login(String mobile, String password) {
        return call("POST", "security/login", null, "{\"username\":\"" + mobile + "\",\"password\":\""
                + MD5Utils.getMd5Value(password) + "\"}");
    }

    static JsonObject call(String method, String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
