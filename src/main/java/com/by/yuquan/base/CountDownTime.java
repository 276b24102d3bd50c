package com.by.yuquan.base;

import android.os.Handler;

/**
 * The 60-second wait of a "get code" button. start runs the listener (which sends the SMS) once,
 * then tells the handler the seconds left each second (what 0, arg1) and the end (what 1). A start
 * while the countdown runs does nothing.
 */
public class CountDownTime {
    private static final int SECONDS = 60;
    private Handler handler;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                handler.obtainMessage(0, secondsLeft, 0).sendToTarget();
                handler.postDelayed(this, 1000);
            } else {
                Handler done = handler;
                handler = null;
                done.sendEmptyMessage(1);
            }
        }
    };

    public void start(Handler handler, OnExecuteChangeListerner listener) {
        if (this.handler != null) {
            return;
        }
        this.handler = handler;
        secondsLeft = SECONDS;
        listener.execute();
        handler.obtainMessage(0, secondsLeft, 0).sendToTarget();
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
            handler = null;
        }
    }

    public interface OnExecuteChangeListerner {
        void execute();
    }
}
