package com.selrolin.morbreeze.orders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.server.BuyFixture;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.util.data.MySp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    Activity open(Class<? extends Activity> cls) {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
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

    /** Ends every screen still open, so none keeps listening in the next test. */
    void close() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }
}
