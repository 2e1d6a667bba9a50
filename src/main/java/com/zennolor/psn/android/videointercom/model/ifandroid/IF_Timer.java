/*
 * Runs one-shot or repeating timers and delivers each expiry to an IF_TimerListener on one
 * background HandlerThread that every instance shares. A java.util.Timer fires the TimerTask on
 * its own thread, and the task only posts a Runnable to that handler, which calls sendEndTimer
 * with this timer's type. TIMER_TYPE.is1Shot decides whether the schedule repeats. Calling
 * timerStart again restarts the timer, and timerStop cancels it.
 */
package com.zennolor.psn.android.videointercom.model.ifandroid;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public class IF_Timer {
    /** DEBUG */
    private static final String TAG = "IF_Timer";

    private Timer mTimer = null;
    private TIMER_TYPE mType;
    private long mDelay;
    private long mPeriod;
    private Handler mHandler = null;
    private IF_TimerListener mListener;
    /**
     * Static, so every instance shares one thread; the flag keeps later constructors from starting
     * it again, since starting a Thread twice throws IllegalThreadStateException.
     */
    private static HandlerThread mHandlerThread = new HandlerThread("timerThread");
    private static boolean mHandlerThreadStarted = false;

    private Looper mLooper = null;
    /**
     * Volatile because it is written on the caller's thread and read by the posted Runnable on the
     * handler thread.
     */
    private volatile TimerTask mTimerTask = null;

    public IF_Timer(TIMER_TYPE type, long delay, long period) {
        mType = type;
        mDelay = delay;
        mPeriod = period;

        if (mHandlerThreadStarted == false) {
            mHandlerThread.start();
            mHandlerThreadStarted = true;
        }
    }

    /**
     * A restart replaces the listener and cancels any running schedule first, so one instance
     * never has two live tasks.
     */
    public void timerStart(IF_TimerListener listener) {
        mListener = listener;

        if (mTimer != null) {
            timerStop();
        }

        mTimer = new Timer();
        mLooper = mHandlerThread.getLooper();
        mHandler = new Handler(mLooper);
        final Handler handler = mHandler;

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                final TimerTask task = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Comparing with the current task drops posts queued by a task that was
                        // stopped or replaced after it fired; isFirst is always passed as true.
                        if (mTimerTask == task && mListener != null) {
                            mListener.sendEndTimer(mType, true);
                        }
                    }
                });
            }
        };

        // Example: CLOSE (2) fires once after mDelay, while TALK (10001) fires after mDelay and
        // then every mPeriod ms.
        if (mType.is1Shot()) {
            mTimer.schedule(mTimerTask, mDelay);
        } else {
            mTimer.schedule(mTimerTask, mDelay, mPeriod);
        }

        if (DPLog.IS) {
            DebugLog.d(TAG, "Start Timer:" + mType);
        }
    }

    /**
     * Returns at once when no timer runs. Clearing mTimerTask makes any Runnable already posted
     * fail its identity check, and exceptions are logged and printed instead of thrown.
     */
    public void timerStop() {
        try {

            if (mTimer == null) {
                return;
            }
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            mHandler = null;
            mTimerTask.cancel();
            mTimerTask = null;

            if (DPLog.IS) {
                DebugLog.d(TAG, "Stop Timer:" + mType);
            }
        } catch (Exception e) {
            if (DPLog.IS) {
                DebugLog.i(TAG, "Stop Timer: failed." + e.getMessage());
            }
            e.printStackTrace();
        }
    }
}
