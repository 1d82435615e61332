// Stand-in for the Pgyer SDK (com.pgyer:sdk, not served by any registry). Pgyer's crash and feedback
// reports go to its online service, which cannot be had here.
// Used by the first-commit com/pgyersdk/feedback/submit/FeedbackSubmitTask.java, which finishes it
// after a submission. Pgyer's feedback screen: nothing starts it here, so it is an empty Activity.
package com.pgyersdk.feedback;

import android.app.Activity;

public class FeedbackActivity extends Activity {
}
