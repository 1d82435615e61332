package com.selrolin.morbreeze.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.friend.FriendFragment;
import com.selrolin.morbreeze.ui.mine.MineFragment;
import com.selrolin.morbreeze.util.data.MySp;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tests' steps: an account on the server stand-in, the app from its start, taps. */
final class MineApp {

    static final String PASSWORD_MD5 = "e10adc3949ba59abbe56e057f20f883e";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A request to the server stand-in; returns the envelope. */
    static JsonObject http(String method, String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("mall.baseUrl") + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A new account on the server, logged in in the app the way login leaves it (token, mobile). */
    static String login(String mobile) throws Exception {
        AppRun.server();
        http("GET", "msm/register?mobile=" + mobile, null, null);
        http("POST", "security/register", "{\"mobile\":\"" + mobile + "\",\"mobileCode\":\""
                + AppRun.server.lastCode(mobile) + "\",\"password\":\"" + PASSWORD_MD5 + "\"}", null);
        String token = http("POST", "security/login", "{\"username\":\"" + mobile + "\",\"password\":\""
                + PASSWORD_MD5 + "\"}", null).getAsJsonObject("data").get("token").getAsString();
        MySp.setToken(app(), token);
        MySp.setMobile(app(), mobile);
        return token;
    }

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    /** Starts the screen as the system would, keeping its controller for pause and resume. */
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Back on this screen: the one above it closed. */
    static void back(Activity to) {
        CONTROLLERS.get(to).resume();
        AppRun.run(1500);
    }

    /** The app from its launcher, past the splash (guide seen), on its main screen: Home first, as in a new process. */
    static Activity main() throws Exception {
        CONTROLLERS.clear();
        MainActivity.selectedTab = 0;
        Field roots = FileProvider.class.getDeclaredField("sCache");   // kept from another test's app dirs
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");   // a new process: a new bus, even
        bus.setAccessible(true);                                           // for a second start in one test
        bus.set(null, null);
        if (System.getProperty("mall.baseUrl") == null) {     // else the server a test set up
            AppRun.server();
        }
        MySp.setGuideShown(app(), true);
        Activity splash = start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        AppRun.run(1700);
        Activity main = start(started(splash));
        AppRun.run(1000);
        return main;
    }

    /** The app from its start on the Mine tab; returns the main screen. */
    static Activity mineTab() throws Exception {
        Activity main = main();
        tab(main, R.id.lin_my);
        return main;
    }

    /** The app from its start on the Friend tab; returns the tab's view. */
    static View friendTab() throws Exception {
        Activity main = main();
        tab(main, R.id.lin_friend);
        return fragment(main, FriendFragment.class).getView();
    }

    /** The Mine tab's view. */
    static View mine(Activity main) {
        return fragment(main, MineFragment.class).getView();
    }

    /** Touches a tab of the main screen (the tabs switch on touch). */
    static void tab(Activity main, int tabId) {
        long now = SystemClock.uptimeMillis();
        main.findViewById(tabId).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppRun.run(1500);
    }

    /** The hosted fragment of this class. */
    static <T extends Fragment> T fragment(Activity main, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Clicks the view and lets the answers arrive. */
    static void click(View view) {
        view.performClick();
        AppRun.run(800);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next screen this one (or its fragment, or the application) started; null when none. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app()).getNextStartedActivity();
    }

    /** Clicks the screen's (or its fragment's) view and starts the screen it opened, asserting which one. */
    static Activity open(Activity from, View view, Class<? extends Activity> expected) throws Exception {
        click(view);
        Intent intent = started(from);
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        CONTROLLERS.get(from).pause();
        Activity next = start(intent);
        AppRun.run(1000);
        return next;
    }

    /** A small PNG in the app's cache, as a picture picked from the gallery. */
    static File picture(String name) throws Exception {
        File picture = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** The first view under root of this class whose text (when given) is this. */
    static <T extends View> T find(View root, Class<T> cls, String text) {
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last (pickers, prompts). */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types digits on the screen's virtual keypad (keys 1-9 at 0-8, 0 at 10). */
    static void keypad(GridView grid, String digits) {
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
            AppRun.run(100);
        }
        AppRun.run(800);
    }

    private MineApp() {
    }
}
