package com.selrolin.morbreeze;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrolin.morbreeze.net.RMer;
import com.selrolin.morbreeze.server.ShopServer;
import com.syrator.garylianglib.util.data.IsFastClick;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the system would under Robolectric: the shop server's stand-in on this machine,
 * the activities the app starts (destroyed once the app finishes them), the main looper until the
 * app's requests have come back.
 */
public final class AppRun {

    public static ShopServer server;

    /** The application of the test that last asked for the server. */
    private static Object application;

    /**
     * Starts the server stand-in once per test JVM and points the app at it. A new test (a new
     * application) also gets a fresh event bus, as in a new process, so that no screen of an
     * earlier test hears the actions' events.
     */
    public static ShopServer server() {
        if (server == null) {
            // the server closes a connection idle for a second, as a real one does after a while
            System.setProperty("sun.net.httpserver.idleInterval", "1");
            System.setProperty("sun.net.httpserver.clockTick", "100");
            server = ShopServer.start();
        }
        System.setProperty("mall.baseUrl", server.baseUrl());
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            try {
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Longest wall-clock time the app may take to get its answers to the screens before a test fails. */
    private static final long CAP_MILLIS = 60_000;

    /** Step of Robolectric's clock between two waits for the app. */
    private static final long STEP_MILLIS = 50;

    /** The screens started through {@link #start}, until the app finishes them. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /**
     * Lets the app's own time pass on Robolectric's clock (its delayed work, countdowns), in small
     * steps; before and after each step waits for the app: see {@link #settle()}. IsFastClick alone
     * counts on the wall clock, which this no longer spends: the next tap comes as a person's would,
     * once the screen has settled, not as a second tap of the same finger.
     */
    public static void run(long millis) {
        settle();
        for (long t = 0; t < millis; t += STEP_MILLIS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(STEP_MILLIS, millis - t)));
            settle();
        }
        IsFastClick.lastClickTime = 0;
    }

    /**
     * Runs the main looper until the app's requests have come back and their answers have reached the
     * screens: no call running or queued in the app's HTTP clients, no thread of its own running (the
     * app starts them unnamed, as "Thread-N") and nothing due on the main looper, a few times in a row.
     * Screens that the app finished meanwhile are destroyed, as on a phone.
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + CAP_MILLIS;
        for (int quiet = 0; quiet < 3; ) {
            main.idle();
            destroyFinished();
            int calls = calls() + threads();
            quiet = calls == 0 && main.isIdle() ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app still waits for " + calls + " request(s) or thread(s) after "
                        + CAP_MILLIS / 1000 + " s, or keeps its main looper busy");
            }
            try {
                Thread.sleep(quiet > 0 ? 1 : 5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Waits on the wall clock, the main looper left as it is, until the app's requests have come
     * back: their answers then wait on the main looper, in the order they came.
     */
    public static void awaitAnswers() {
        long end = System.currentTimeMillis() + CAP_MILLIS;
        while (calls() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app still waits for " + calls() + " request(s) after " + CAP_MILLIS / 1000 + " s");
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Calls running or queued in the app's OkHttp clients: RMer's two and okhttputils'. */
    private static int calls() {
        int calls = 0;
        for (OkHttpClient client : clients()) {
            calls += client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        }
        return calls;
    }

    /** Threads that the app started without a name (Alipayer's payment ...) and the update download, still running. */
    private static int threads() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] all = new Thread[root.activeCount() + 16];
        int threads = 0;
        for (Thread thread : Arrays.copyOf(all, root.enumerate(all))) {
            if (thread.getName().matches("Thread-\\d+|update-download")) {
                threads++;
            }
        }
        return threads;
    }

    private static List<OkHttpClient> clients() {
        List<OkHttpClient> clients = new ArrayList<>();
        try {
            for (String name : new String[] {"retrying", "once"}) {
                Field field = RMer.class.getDeclaredField(name);
                field.setAccessible(true);
                RMer rmer = (RMer) field.get(null);
                if (rmer != null) {
                    InvocationHandler handler = Proxy.getInvocationHandler(rmer.getApiService());
                    for (Field f : handler.getClass().getDeclaredFields()) {
                        if (f.getType() == Retrofit.class) {
                            f.setAccessible(true);
                            clients.add((OkHttpClient) ((Retrofit) f.get(handler)).callFactory());
                        }
                    }
                }
            }
            Field field = OkHttpUtils.class.getDeclaredField("CLIENT");
            field.setAccessible(true);
            clients.add((OkHttpClient) field.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return clients;
    }

    private static void destroyFinished() {
        // the screens of an earlier test went with its application
        screens.removeIf(c -> c.get().getApplication() != RuntimeEnvironment.getApplication());
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                screens.remove(i).pause().stop().destroy();
            }
        }
    }

    /** The launcher activity that the manifest declares, started as the system would. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Starts the screen as the system would and lets it load: see {@link #settle()}. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            screens.add(controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen of the app that this one started, started in its turn; null when it started none. */
    public static Activity next(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : start(intent);
    }

    /** The texts of the visible TextViews on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    private AppRun() {
    }
}
