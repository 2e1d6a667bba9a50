/*
 * Repeats a vibration pattern through a Handler loop. startRingVibrator checks whether vibration
 * is wanted, stops any running loop, sets the on and off times and posts a message. MyHandler then
 * vibrates for mDuration and reposts itself after mDuration + mInterval. The loop runs until
 * stopRingVibrator or stopRingVibratorTimer removes the pending message and zeroes both fields.
 */
package com.zennolor.psn.android.videointercom.model;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Settings;

public class VibraterControl {

    // 鳴動時間：1000ミリ秒
    private static final int VIB_RING_DURATION = 1000;
    // 鳴動間隔：500ミリ秒
    private static final int VIB_RING_INTERVAL = 500;

    private static final int MESSAGE_VIB_TIMEOUT = 0;
    private Vibrator mVibrator;
    private Context mContext;

    private Handler mHandler;
    private int mDuration;
    private int mInterval;

    /**
     * From Android S the default vibrator comes from VibratorManager; older versions get it from
     * VIBRATOR_SERVICE directly.
     */
    public VibraterControl(Context mContext) {
        this.mContext = mContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager =
                    (VibratorManager) this.mContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            mVibrator = vibratorManager.getDefaultVibrator();
        } else {
            this.mVibrator = (Vibrator) this.mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
        mHandler = new MyHandler(this);
    }

    private boolean isRingVibrator(boolean bVibrator) {
        boolean isRing;
        AudioManager mgr;
        if (!bVibrator){
            // 設定画面のバイブ機能OFF時は無条件でtrue
            isRing = true;
        } else {
            // When the flag is set, the system decides: shouldVibrate for the ringer below Jelly
            // Bean, otherwise the VIBRATE_WHEN_RINGING setting, where a missing value counts as 0,
            // meaning no vibration.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                mgr = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                isRing = mgr.shouldVibrate(AudioManager.VIBRATE_TYPE_RINGER);
            } else {
                isRing = Settings.System.getInt(mContext.getContentResolver(),
                        Settings.System.VIBRATE_WHEN_RINGING,
                        0) != 0;
            }
        }
        return isRing;
    }

    public void startRingVibrator(boolean bVibrator) {
        if (!isRingVibrator(bVibrator)) {
            return;
        }
        // Stopping first removes any pending tick, so repeated starts never run two loops at once.
        stopRingVibrator();
        mDuration = VIB_RING_DURATION;
        mInterval = VIB_RING_INTERVAL;
        mHandler.sendEmptyMessage(MESSAGE_VIB_TIMEOUT);
    }

    public void stopRingVibrator() {
        mHandler.removeMessages(MESSAGE_VIB_TIMEOUT);
        mVibrator.cancel();
        mDuration = 0;
        mInterval = 0;
    }

    /**
     * Unlike stopRingVibrator, does not cancel a vibration already in progress, so the current
     * burst finishes.
     */
    public void stopRingVibratorTimer() {
        mHandler.removeMessages(MESSAGE_VIB_TIMEOUT);
        mDuration = 0;
        mInterval = 0;
    }

    private static class MyHandler extends Handler {
        private VibraterControl mVibraterControl;
        MyHandler(VibraterControl vibCtrl) {
            mVibraterControl = vibCtrl;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The next tick is scheduled before vibrating, at 1000 + 500 = 1500 ms with the start
            // values, so each cycle is 1000 ms of vibration and 500 ms of rest.
            sendEmptyMessageDelayed(MESSAGE_VIB_TIMEOUT, mVibraterControl.mDuration + mVibraterControl.mInterval);
            mVibraterControl.mVibrator.vibrate(mVibraterControl.mDuration);
        }
    }

}
