package com.unionpay.mobile.android.upviews;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {

    final TimedView.TimerHolder owner;

    TimeoutTask(TimedView.TimerHolder holder) {
        super();
        owner = holder;
    }

    @Override
    public final void run() {
        // Post the timeout message unless the work already finished, then stop the timer.
        if (!owner.outer.finished)
            owner.outer.handler.sendEmptyMessage(3);
        // Cancelling the Timer from inside its own task makes this run the timer's last execution.
        owner.outer.timer.cancel();
        owner.outer.timer.purge();
    }
}
