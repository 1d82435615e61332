// Stand-in for the UnionPay SDK's TimedView (no registry serves the SDK), with only what the
// first commit's TimeoutTask reads: whether the work finished, the handler that gets the timeout
// message, and the timer the task cancels.
package com.unionpay.mobile.android.upviews;

import android.os.Handler;

import java.util.Timer;

class TimedView {

    boolean finished;
    Handler handler;
    Timer timer;

    /** Holds the view for the timer's task. */
    static final class TimerHolder {
        final TimedView outer;

        TimerHolder(TimedView outer) {
            this.outer = outer;
        }
    }
}
