package com.selrolin.morbreeze.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.SlowNetwork;
import com.selrolin.morbreeze.util.data.MySp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** What the browse tests share: an account on the server, its calls, and the finger on a list. */
public final class Browse {

    private static int accounts;
    /** The screens a test opened that are still in front of the user, the newest last. */
    private static final List<Activity> resumed = new ArrayList<>();

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Starts a screen by its intent, as the app's parent screen would. */
    static Activity start(Intent intent) {
        Activity screen = AppRun.start(intent);
        resumed.add(screen);
        return screen;
    }

    /**
     * The screen that this one started; this one pauses first, as on a phone, so that its actions
     * leave the event bus and no longer take the new screen's answers.
     */
    static Activity next(Activity from) {
        pause(from);
        Activity screen = AppRun.next(from);
        if (screen != null) {
            resumed.add(screen);
        }
        return screen;
    }

    /**
     * The screen that this one started, over a slow network: the server answers none of its
     * requests until the given time has passed on the app's clock.
     */
    static <T extends Activity> T nextOverASlowNetwork(Activity from, Class<T> type, long millis) {
        pause(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        T screen = SlowNetwork.meanwhile(AppRun.server(), () -> {
            T started = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            return started;
        });
        resumed.add(screen);
        AppRun.settle();
        return screen;
    }

    /** Pauses every screen the test left open (the event bus outlives the test). */
    static void leaveAll() {
        while (!resumed.isEmpty()) {
            pause(resumed.get(resumed.size() - 1));
        }
    }

    private static void pause(Activity screen) {
        if (resumed.remove(screen)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        }
    }

    /** Registers a fresh account on the server and stores its session as the login screen does. */
    static String login() {
        String mobile = "13660" + String.format("%06d", ++accounts);
        call("GET", "msm/register?mobile=" + mobile, null, null);
        String code = AppRun.server().lastCode(mobile);
        call("POST", "security/register", "{\"mobile\":\"" + mobile + "\",\"mobileCode\":\"" + code
                + "\",\"password\":\"e10adc3949ba59abbe56e057f20f883e\"}", null);
        String token = call("POST", "security/login", "{\"username\":\"" + mobile
                + "\",\"password\":\"e10adc3949ba59abbe56e057f20f883e\"}", null)
                .getAsJsonObject("data").get("token").getAsString();
        MySp.setToken(RuntimeEnvironment.getApplication(), token);
        MySp.setMobile(RuntimeEnvironment.getApplication(), mobile);
        return token;
    }

    /** One request to the server stand-in; the whole envelope. */
    public static JsonObject call(String method, String path, String json, String token) {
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
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A finger drawn up over a list that is at its end: its refresh layout loads the next page. */
    public static void pullUp(View list) {
        drag(list, 600, 100);
    }

    /** A finger drawn down over a list that is at its top: its refresh layout loads the list anew. */
    static void pullDown(View list) {
        drag(list, 100, 600);
    }

    private static void drag(View list, float fromY, float toY) {
        View layout = list;
        while (!(layout instanceof SmartRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 350, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** The fragment of this class that the activity holds. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The product list of the category that a category list screen shows. */
    static RecyclerView shownProducts(Activity list) {
        ViewPager pager = list.findViewById(R.id.my_pager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView().findViewById(R.id.recyclerView);
    }

    private Browse() {
    }
}
