// Stand-in for the Pgyer SDK (com.pgyer:sdk, not served by any registry). Pgyer's crash and feedback
// reports go to its online service, which cannot be had here.
// Used by the first-commit com/pgyersdk/feedback/submit/FeedbackSubmitTask.java.
package com.pgyersdk.core;

import android.util.SparseArray;

/** The SDK's own texts by number; only the one FeedbackSubmitTask shows is here. */
public class ResourceStrings {
    private static final SparseArray<String> STRINGS = new SparseArray<>();

    static {
        STRINGS.put(1061, "正在提交…");
    }

    public static String getString(int id) {
        return STRINGS.get(id, "");
    }
}
