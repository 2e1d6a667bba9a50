/*
 * Handles two alarm broadcasts that drive re-registration. The expire action only acquires the
 * HdvcmAlarm wake lock; the long-retry action cancels its own timer when Wi-Fi is off, and
 * otherwise takes the wake lock and, on a new thread, re-registers the own number if the
 * long-retry timer is still on.
 */
package com.zennolor.psn.android.videointercom.middle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.model.ModelInterface;

public class AlarmNotifyReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmNotifyReceiver";

    public static final String NOTIFY_REGISTER_EXPIRE_INTENT_ACTION = "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION";

    public static final String NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION = "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION";

    public AlarmNotifyReceiver() {
        if (DPLog.IS) DebugLog.d(TAG, new Object[]{"constractor"});
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (DPLog.IS) DebugLog.d(TAG, new Object[]{"onReceive start"});

        String intentAtion = intent.getAction();

        // getAction may return null; equals on the constant then gives false, so null or unknown
        // actions only log.
        if (NOTIFY_REGISTER_EXPIRE_INTENT_ACTION.equals(intentAtion)) {

            try {
                // Failures while acquiring are swallowed so onReceive always reaches its end.
                HdvcmAlarm.acquireWakeLock();
            }
            catch (Exception e) { ; }
        }
        else if (NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION.equals(intentAtion)) {

            // Wi-Fi is checked before the wake lock, so no lock is taken when the timer is
            // cancelled here.
            if (!ModelInterface.getInstance().isWifiConnected()) {
                HdvcmAlarm.cancelRegisterTimer(NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION);
                return;
            }

            try {
                HdvcmAlarm.acquireWakeLock();
            }
            catch (Exception e) { ; }

            // The registration steps run on a separate thread, so onReceive returns without
            // waiting for them.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    if (DPLog.IS) DebugLog.d(TAG, new Object[]{"Thread start"});

                    // The flag is read again on the worker thread; when it is off, the lock taken
                    // above is released and nothing is registered.
                    if (!HdvcmAlarm.getInstance().isLongRetryTimerOn()) {

                        if (DPLog.IS) DebugLog.w(TAG, new Object[]{"LongRetryTimer is off. ignore."});
                        HdvcmAlarm.releaseWakeLock();
                        return;
                    }

                    try {
                        if (DPLog.IS) DebugLog.d(TAG, new Object[]{"call enableRegister."});
                        // Steps run in this order; an exception from any of them skips the rest
                        // silently, and enableRegister is skipped when the own number is null.
                        HdvcmManager.getInstance().registrationStateLongRetry();
                        HdvcmAlarm.getInstance().setRegisterUpdated();
                        String ownNumber = ModelInterface.getInstance().getOwnNumber();
                        if (ownNumber != null) {
                            HdvcmManager.getInstance().enableRegister(ownNumber);
                        }
                    }
                    catch (Exception e) { ; }

                    if (DPLog.IS) DebugLog.d(TAG, new Object[]{"Thread end"});
                }
            }).start();
        }
        if (DPLog.IS) DebugLog.d(TAG, new Object[]{"onReceive end"});
    }
}
