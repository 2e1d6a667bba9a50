package com.zennolor.psn.android.videointercom.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;

import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ModelInterface;

/**
 * A foreground service that reports the Bluetooth SCO audio output connecting and disconnecting
 * to ModelInterface.bluetoothScoStateChanged.
 */
public class OutputDeviceStateService extends BaseService {

    private static final String TAG = "OutputDeviceStateService";

    @Override
    public void onCreate() {
        // BaseService.onCreate puts the service in the foreground, as startForegroundService
        // requires.
        super.onCreate();

        // ブロードキャスト対象アクションを登録する。
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED); // BT SCO 接続状態変化
        // Only a system broadcast is received, so no exported flag is given, as in
        // AlarmDialogService.
        registerReceiver(mReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        DebugLog.d(TAG, new Throwable(), "onDestroy()");
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    // BT SCO 接続状態の通知を受け取るBroadcastReceiver
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is sticky. The copy delivered at registration is an old state, not
            // a change, so it is skipped.
            if (isInitialStickyBroadcast()) {
                return;
            }
            if (!AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
                return;
            }
            // CONNECTING and ERROR are not reported.
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE,
                    AudioManager.SCO_AUDIO_STATE_ERROR);
            DebugLog.d(TAG, new Throwable(), "onReceive() EXTRA_SCO_AUDIO_STATE=" + state);
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                ModelInterface.getInstance().bluetoothScoStateChanged(true);
            } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                ModelInterface.getInstance().bluetoothScoStateChanged(false);
            }
        }
    };
}
