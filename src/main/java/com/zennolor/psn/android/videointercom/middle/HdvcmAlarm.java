/*
 * Manages one shared partial wake lock and two repeating registration alarms, one for expiry and
 * one for long retry, each identified by its intent action string. All state is static, and the
 * singleton from getInstance only exposes the instance methods that read the timer flags and the
 * last register update time. startRegisterTimer sets a flag and schedules a repeating wakeup
 * broadcast to AlarmNotifyReceiver. cancelRegisterTimer checks that flag and delegates to
 * forceCancelRegisterTimer, which cancels the alarm and clears the flag.
 */
package com.zennolor.psn.android.videointercom.middle;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;

import com.zennolor.psn.android.videointercom.model.MyApplication;

/**
 * HdvcmAlarm
 *   
 */
public class HdvcmAlarm {
	/** TAG */
	private static final String TAG = "HdvcmAlarm";
	/** Instance */
	private static HdvcmAlarm mInstance = null;

	/** WakeLock for AlarmNotifyReceiver */
	private static PowerManager.WakeLock mAlarmNotifyWakeLock = null;

	/** RegisterExpire Timer state */
	private static int mTimerOnRegisterExpire = 0;
	
	/** RegisterLongRetry Timer state */
	private static int mTimerOnRegisterLongRetry = 0;

	/** The time when register is updated */
	private static long mLastRegisterUpdateTime = 0;
	
	/**
	 * Constructor
	 */
	private HdvcmAlarm() {
		DebugLog.d(TAG, "constractor");
        // Resets the shared flags and update time; getInstance constructs only while mInstance is
        // null and stores the new object after this returns.
        mInstance = null;
        mTimerOnRegisterExpire = 0;
        mTimerOnRegisterLongRetry = 0;
        mLastRegisterUpdateTime = 0;
	}
	
    /**
     * get HdvcmAlarm instance.
     * @return instance
     */
    public static HdvcmAlarm getInstance() {
        if (mInstance == null) {
            mInstance = new HdvcmAlarm();
        }
        return mInstance;
    }

	/**
	 * acquire HdvcmAlarm wakelock
	 */
    public static void acquireWakeLock()
	{
		DebugLog.d(TAG, "acquireWakeLock start.");

		// if wakelock instance exists, if is Held or not.
		if(( mAlarmNotifyWakeLock != null ) && ( mAlarmNotifyWakeLock.isHeld() == true ))
		{
			DebugLog.d(TAG, "wakelock is Held. no need to acquire.");
		} 
		else {
			// newly getWakeLock if necessary.
			PowerManager pm = (PowerManager) MyApplication.getInstance().getSystemService(Context.POWER_SERVICE);
			// A new wake lock replaces the field whenever the old one is null or not held, so this
			// field refers to at most one held lock.
			mAlarmNotifyWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "videointercom:alarm_notify");
			
			// check if the new wakelock instance is held or not.
			if ( !mAlarmNotifyWakeLock.isHeld() ) {
				// Acquired with no timeout, so it stays held until releaseWakeLock runs.
				mAlarmNotifyWakeLock.acquire();
				DebugLog.d(TAG, "wakelock acquired. isHeld = " + mAlarmNotifyWakeLock.isHeld());
			}
			else {
				DebugLog.w(TAG, "new wakelock instance created but already held...");
			}
		}
	}
	

	/**
	 * release HdvcmAlarm wakelock
	 */
    public static void releaseWakeLock() {
		DebugLog.d(TAG, "releaseWakeLock start.");
		// if wakelock instance exists, if is Held or not.
		if((mAlarmNotifyWakeLock != null) && (mAlarmNotifyWakeLock.isHeld() == true))
		{
			// Release runs only when the lock is held, because releasing a lock that is not held
			// throws.
			mAlarmNotifyWakeLock.release();
			DebugLog.d(TAG, "wakelock released. isHeld = " + mAlarmNotifyWakeLock.isHeld());
		}
	}

    /**
     * startRegisterTimer
     * @param timer : timer
     * @param action : action
     */
    public static void startRegisterTimer(int timer, String action) {
        DebugLog.d(TAG, "SetAlarmTimer (mTimerOnRegisterExpire =" + mTimerOnRegisterExpire + " mTimerOnRegisterLongRetry =" +  mTimerOnRegisterLongRetry +", timer=" +timer + ")");
		// Starting does nothing when the named timer's flag is already 1, so repeated calls don't
		// reschedule it. Any other action string passes this check and gets an alarm, but sets no
		// flag.
		if ( ( ( "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION".equals(action) ) && ( mTimerOnRegisterExpire != 0 ) )
			|| ( ( "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION".equals(action) ) && ( mTimerOnRegisterLongRetry != 0 ) ) ) {
			// already timer on
			return;
		}

		if ( "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION".equals(action) ) {
			mTimerOnRegisterExpire = 1;
		} else if ( "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION".equals(action) ) {
			mTimerOnRegisterLongRetry = 1;
		}

		Intent intent = new Intent(MyApplication.getInstance(), AlarmNotifyReceiver.class);
		intent.setAction(action);
		// The PendingIntent is matched by receiver class, action and request code 0, so
		// forceCancelRegisterTimer can build an equal one to cancel this alarm.
		PendingIntent sender = PendingIntent.getBroadcast(MyApplication.getInstance(), 0,
				intent, PendingIntent.FLAG_IMMUTABLE);

		long firstTime = SystemClock.elapsedRealtime();
		AlarmManager am = (AlarmManager) MyApplication.getInstance().getSystemService(Context.ALARM_SERVICE);

		// The alarm first fires timer ms from now and then every timer ms, waking the device. For
		// example, timer = 60000 started at elapsed time 1000 fires at 61000, 121000 and so on.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime + timer, timer, sender);
		DebugLog.d(TAG, "SetAlarmTimer end (mTimerOnRegisterExpire =" + mTimerOnRegisterExpire + " mTimerOnRegisterLongRetry =" +  mTimerOnRegisterLongRetry +", timer=" +timer + ")");

    }

    /**
     * cancelRegisterTimer
     * @param action : action
     */
    public static void cancelRegisterTimer(String action) {
        DebugLog.d(TAG, "CancelAlarmTimer (mTimerOnRegisterExpire =" + mTimerOnRegisterExpire + " mTimerOnRegisterLongRetry =" + mTimerOnRegisterLongRetry +")");
		// Skips the cancel when the named timer is already off; an unrecognized action falls
		// through and is force cancelled.
		if ( ( ( "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION".equals(action) ) && ( mTimerOnRegisterExpire == 0 ) )
				|| ( ( "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION".equals(action) ) && ( mTimerOnRegisterLongRetry == 0 ) ) ) {
			// no need cancel
			return;
		}

		forceCancelRegisterTimer(action);

        DebugLog.d(TAG, "CancelAlarmTimer end (mTimerOnRegisterExpire =" + mTimerOnRegisterExpire + " mTimerOnRegisterLongRetry =" + mTimerOnRegisterLongRetry +")");
    }
	
	/**
     * forceCancelRegisterTimer
     * @param action : action
	 */
    public static void forceCancelRegisterTimer(String action)
    {
        DebugLog.d(TAG, "forceCancelRegisterTimer start");
		
		Intent intent = new Intent(MyApplication.getInstance(), AlarmNotifyReceiver.class);
		intent.setAction(action);
		PendingIntent sender = PendingIntent.getBroadcast(MyApplication.getInstance(), 0,
				intent, PendingIntent.FLAG_IMMUTABLE);

		AlarmManager am = (AlarmManager) MyApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
		// Cancels the matching alarm whether or not its flag was set.
		am.cancel(sender);

		if ( "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION".equals(action) ) {
			mTimerOnRegisterExpire = 0;
		} else if ( "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION".equals(action) ) {
			mTimerOnRegisterLongRetry = 0;
		}
		
        DebugLog.d(TAG, "forceCancelRegisterTimer end");

	}
    
    /**
     * setRegisterUpdated
     */
    public void setRegisterUpdated() {
        // Uses the same elapsed-realtime clock as the alarms, so deep sleep is counted and
        // wall-clock changes have no effect.
        mLastRegisterUpdateTime = SystemClock.elapsedRealtime();
    }
    
    /**
     * clearRegisterUpdated
     */
    public void clearRegisterUpdated() {
        mLastRegisterUpdateTime = 0;
    }
    
    /**
     * returns true when RegisterExpire Timer is On and the latest 15 sec is passed.
     * returns false when RegisterExpire Timer is not On.
     * @return true
     */
    public boolean isRegisterUpdatePeriodReached() {
        // While the expiry timer is off, the update time is ignored.
        if( mTimerOnRegisterExpire != 1 ) {
            return false;
        }
        // Timer is On.
        if ((SystemClock.elapsedRealtime() - mLastRegisterUpdateTime) >= 15000) {
            // For example, an update at 100000 ms and a current time of 116000 gives 16000 >=
            // 15000, so this returns true. After clearRegisterUpdated the update time is 0, so any
            // current time of 15000 or more returns true.
            return true;
        }
        return false;
    }
    
    /**
     * returns true when RegisterLongRetry Timer is On.
     * returns false when RegisterLongRetry Timer is not On.
     * @return true
     */
    public boolean isLongRetryTimerOn() {
        // Reflects the flag that startRegisterTimer sets and forceCancelRegisterTimer clears.
        if( mTimerOnRegisterLongRetry  == 1 ) {
            return true;
        }
        return false;
    }
}
