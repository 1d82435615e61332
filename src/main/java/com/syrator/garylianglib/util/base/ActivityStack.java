package com.syrator.garylianglib.util.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity栈: the open screens, held weakly, so the app can close them all at once.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(WeakReference<Activity> activity) {
        activities.add(activity);
    }

    /**
     * Drops every entry of this activity, and entries whose activity is gone.
     */
    public void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    /**
     * 退出: finishes every activity still open and empties the stack.
     */
    public void exit() {
        List<WeakReference<Activity>> open = new ArrayList<>(activities);
        activities.clear();
        for (WeakReference<Activity> ref : open) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
