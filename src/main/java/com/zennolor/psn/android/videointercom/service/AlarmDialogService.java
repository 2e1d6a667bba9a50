/*
 * A foreground service that keeps the latest alarm dialog request and opens AlarmDialogActivity
 * with it. Each start saves the previous code, then reads a new code, message and sensor data from
 * the intent extras. The sensor data goes into static fields, which onDestroy resets. A receiver
 * registered in onCreate reopens the activity when the screen turns on or the user unlocks. It
 * broadcasts a close action when the screen turns off or system dialogs close. Bound clients get
 * this instance through the binder and can call showAlarmDialog directly.
 */
package com.zennolor.psn.android.videointercom.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.view.WindowManager;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.activity.AlarmDialogActivity;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

/**
 * アラームダイアログを扱うサービス<br>
 *
 */
public class AlarmDialogService extends Service {

    /** TAG リテラル */
    private static final String TAG = "AlarmDialogService";

    /** アラームダイアログ非表示 Intent */
    public final static String INTENT_ACTION_CLOSE_ALARM_DIALOG = "com.zennolor.psn.android.videointercom.service.AlarmDialogService.INTENT_ACTION_CLOSE_ALARM_DIALOG";

    /**
     * Intent extra keys: DIALOG_CODE, MESSAGE_DIALOG and DIALOG_DATA are read in onStartCommand,
     * and DIALOG_CODE_OLD is written in showAlarmDialog.
     */
    public static String DIALOG_CODE = "DIALOG_CODE";
    public static final String DIALOG_CODE_OLD = "DIALOG_CODE_OLD";
    public static String MESSAGE_DIALOG = "MESSAGE_DIALOG";
    public static String MESSAGE_TOAST = "MESSAGE_TOAST";
    public static String DIALOG_DATA = "DIALOG_DATA";
    /**
     * Keys inside the DIALOG_DATA bundle; the sensor kind is carried as the enum's ordinal int.
     */
    public static String DIALOG_DATA_SENSOR_KIND = "SENSOR_KIND";
    public static String DIALOG_DATA_APART_MODE = "APART_MODE";
    public static String DIALOG_DATA_SENSOR_NO = "SENSOR_NO";

    /**
     * Static copies of the last bundle data; loadDialogData fills them, onDestroy puts back these
     * defaults, and they are not passed to the activity by showAlarmDialog.
     */
    public static RemoteStateCmd.NotifySensorKind mSensorKind = RemoteStateCmd.NotifySensorKind.NONE;
    public static boolean mApartMode = false;
    public static int mSensorNo = 0;

    /**
     * Returned from onBind so that a bound client can call getService() and reach this running
     * instance.
     */
    public final IBinder mBinder = new AlarmDialogServiceBinder();
    private WindowManager mWindowManager;
    /**
     * -1 means no dialog is pending, and showAlarmDialog then does nothing; mOldCode holds the
     * code from the previous start.
     */
    private int mCode = -1;
    private int mOldCode = -1;
    private String mStrDialog = "";
    @SuppressWarnings("unused")
    private boolean mFromStart = false;
    private Bundle mDialogData = new Bundle();
    @SuppressWarnings("unused")
    private boolean mViewShouldBeShown = false;

    public class AlarmDialogServiceBinder extends Binder {
        public AlarmDialogService getService() {
            return AlarmDialogService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.d(TAG, new Throwable(), "onBind() intent=" + intent);
        return mBinder;
    }

    @Override
    public void onCreate() {
        // Called again in onStartCommand, so every start keeps the service in the foreground.
        PhoneNotification.startForeground(this);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT); // ロック解除でのアラームダイアログ表示のため
        filter.addAction(Intent.ACTION_SCREEN_ON); // スクリーンオンでのアラームダイアログ表示のため
        filter.addAction(Intent.ACTION_SCREEN_OFF); // スクリーンオフでのアラームダイアログ非表示のため
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); // ホームキー押下でのアラームダイアログ非表示のため
        // Must stay paired with the unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        DebugLog.d(TAG, new Throwable(), "onStartCommand Intent=" + intent);

        getApplicationContext().getString(R.string.app_name);
        PhoneNotification.startForeground(this);
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // The copy must come before the overwrite: starts with codes 3 then 5 leave mOldCode=3 and
        // mCode=5. The copy also happens when the new code is -1.
        mOldCode = mCode;
        mCode = intent.getIntExtra(DIALOG_CODE, -1);
        // This becomes null if the extra is missing.
        mStrDialog = intent.getStringExtra(MESSAGE_DIALOG);
        mFromStart = true;
        // Runs before the -1 check, so sensor data is updated even when no code was sent.
        loadDialogData(intent.getBundleExtra(DIALOG_DATA));
        // Every path returns START_NOT_STICKY, and starting never shows the dialog itself; showing
        // only happens through the receiver or a bound call.
        if (mCode == -1) {
            return START_NOT_STICKY;
        }
        DebugLog.d(TAG, new Throwable(), "onStartCommand Extra DIALOG_CODE:" + mCode + " MESSAGE_DIALOG:" + mStrDialog);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        DebugLog.d(TAG, new Throwable(), "onDestroy()");
        unregisterReceiver(mReceiver);
        // This only broadcasts a close request; the static fields are cleared after it.
        hideAlarmDialog();
        mCode = -1;
        mOldCode = -1;
        mSensorNo = 0;
        mSensorKind = RemoteStateCmd.NotifySensorKind.NONE;
        mApartMode = false;
        mStrDialog = "";
        mWindowManager = null;
        mViewShouldBeShown = false;
    }

    /**
     * It starts the activity with the current code, the previous code and the message. NEW_TASK is
     * needed because the application context is not an activity. CLEAR_TOP clears activities above
     * an existing AlarmDialogActivity in its task.
     */
    public void showAlarmDialog() {
        if (mCode != -1) {
            DebugLog.d(TAG, new Throwable(), "AlarmDialogService showAlarmDialog()");
            ViewManager.getInstance().setIsDestroy(false);
            Intent intent = new Intent();
            intent.putExtra(DIALOG_CODE, mCode);
            intent.putExtra(DIALOG_CODE_OLD, mOldCode);
            intent.putExtra(MESSAGE_DIALOG, mStrDialog);

            intent.setClass(getApplicationContext(), AlarmDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }

    public void reviewAlarmDialog() {
        // Identical to showAlarmDialog.
        showAlarmDialog();
    }

    /**
     * Bundle よりデータを取出す
     * 
     * @param bundle ダイアログデータ
     */
    private void loadDialogData(Bundle bundle) {
        try {
            // A null bundle throws on the first read and is caught, so all three fields keep their
            // previous values; missing keys give the defaults.
            mApartMode = bundle.getBoolean(DIALOG_DATA_APART_MODE, false);
            mSensorNo = bundle.getInt(DIALOG_DATA_SENSOR_NO, 0);
            mSensorKind = toSensorKind(bundle.getInt(DIALOG_DATA_SENSOR_KIND,
                    RemoteStateCmd.NotifySensorKind.NONE.ordinal()));
        } catch (Exception e) {
            // bundle が null などの場合は現在の値のままとする
        }
        // Negative numbers are clamped, e.g. -2 becomes 0.
        if (mSensorNo < 0) {
            mSensorNo = 0;
        }
    }

    /**
     * センサー種別を変換する
     * 
     * @param kind センサー種別
     * @return センサー種類
     */
    private RemoteStateCmd.NotifySensorKind toSensorKind(int kind) {
        // Linear search by ordinal; any int with no matching constant, such as 99, yields NONE.
        for (RemoteStateCmd.NotifySensorKind wk : RemoteStateCmd.NotifySensorKind.values()) {
            if (kind == wk.ordinal()) {
                return wk;
            }
        }
        // 該当なし
        return RemoteStateCmd.NotifySensorKind.NONE;
    }

    public void hideAlarmDialog() {
        DebugLog.d(TAG, new Throwable(), "hideAlarmDialog()");
        // mCode is left as is, so the next screen-on or unlock opens the dialog again.
        Intent intent = new Intent(INTENT_ACTION_CLOSE_ALARM_DIALOG);
        getApplicationContext().sendBroadcast(intent);
    }

    /**
     * スクリーン状態変化イベント受信処理<br>
     * スクリーンON/OFF, ユーザィのロック解除を受信する
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlock and screen-on both call showAlarmDialog, which is a no-op while mCode is -1.
            // Screen-off and system-dialog close only broadcast the close action.
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                DebugLog.d(TAG, new Throwable(), "onReceive() intent:ACTION_USER_PRESENT " + intent);
                // ユーザロック解除時のイベント受信時処理
                mViewShouldBeShown = false;
                showAlarmDialog();

            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                DebugLog.d(TAG, new Throwable(), "onReceive() ACTION_SCREEN_ON " + intent);
                // スクリーンON時のイベント受信時処理
                mViewShouldBeShown = false;
                showAlarmDialog();

            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                DebugLog.d(TAG, new Throwable(), "onReceive() ACTION_SCREEN_OFF " + intent);
                // スクリーンOFF時のイベント受信時処理
                hideAlarmDialog();

            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                DebugLog.d(TAG, new Throwable(), "onReceive() ACTION_CLOSE_SYSTEM_DIALOGS " + intent);
                // ホームボタン押下でアラームダイアログを非表示にする
                hideAlarmDialog();
            }
        }
    };

}
