/*
 * Runs as a foreground service that owns the call middle layer, HdvcmManager, and relays its
 * callbacks to CallInterface. onCreate raises the foreground notification, creates the manager and
 * the system if they are not up, registers mReceiver for screen, unlock, close-dialog and restart
 * broadcasts, and sets the current base number. onStartCommand, when started by BootReceiver with
 * the "type" extra, pushes the current Wi-Fi state into the model. mReceiver restarts the manager
 * on request and ends mail setting or sending when the screen goes off or the user leaves a mail
 * screen. onDestroy removes the receiver, destroys the manager and ends the process.
 */
package com.zennolor.psn.android.videointercom.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennolor.psn.android.videointercom.Factory;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.HdvcmCall;
import com.zennolor.psn.android.videointercom.middle.HdvcmCore;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.middle.HdvcmSimpleListener;
import com.zennolor.psn.android.videointercom.middle.Remote;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

public class PhoneService extends Service implements HdvcmSimpleListener.HdvcmServiceListener {

    private static final String TAG = "PhoneService";

    // 中間層再起動通知アクション
    public static final String RESTART_MANAGER = "com.zennolor.psn.android.videointercom-magager-restart";

    public void createManager() {
        // Guarded so a second onCreate in the same process does not create another manager; this
        // service is passed as both context and listener, so the callbacks at the end of this
        // class receive middle-layer events.
        if (!HdvcmManager.isInstanciated()) {
            HdvcmManager.createAndStart(this, this);
        }
    }

    public void restartManager() {

        // Runs on RESTART_MANAGER; the manager is restarted with this service as listener again
        // before CallInterface is notified.
        HdvcmManager.restart(this, this);
        CallInterface.getInstance().notifyForManagerRestart();
    }

    // パブリックボイド関数名：onCreate
    // 引数:  なし
    // 復帰値：無し
    // 解説：サービス生成時に呼び出されます。
    @Override
    public void onCreate() {
        if (DPLog.IS) {
            DebugLog.d(TAG, "onCreate");
        }
        super.onCreate();

        //通知
        PhoneNotification.startForeground(this);

        createManager();
        // システム未起動の場合のみシステムを起動する。
        if (!Factory.isStartSystem()) {
            Factory.createSystem();
        }

        // ブロードキャスト対象アクションを登録する。
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT); // ロック解除
        filter.addAction(Intent.ACTION_SCREEN_ON); // 画面ON
        filter.addAction(Intent.ACTION_SCREEN_OFF); // 画面OFF
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); // HOMEキーの押下を検知するためのアクション
        // From API 33 the receiver is marked not exported. RESTART_MANAGER is sent in-process
        // only, so it is left out of the Context registration, where other apps could send it,
        // and arrives through the local one. System broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        // The same filter object gets RESTART_MANAGER only after the Context registration, so the
        // local registration listens for five actions and the Context one for four.
        filter.addAction(RESTART_MANAGER);    // 中間層再起動通知

        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        ModelInterface model = ModelInterface.getInstance();

        try {
            // Parses the default base number string; a value that is not an integer lands in the
            // catch.
            model.setCurrentConnectedBaseNumber(Integer.parseInt(DataManager.Settings.GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE));
        } catch (NumberFormatException e) {
            // パラメータが不正な場合は0を設定する。
            if (DPLog.IS) {
                DebugLog.w(TAG, "onCreate() Invalid parameter : GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE=0");
            }
            model.setCurrentConnectedBaseNumber(0);
        }
    }

    // パブリックボイド関数名：onStartCommand
    // 引数1:   intent  起動インテント
    // 引数2:   flags   フラグ
    // 引数3:   startId 開始番号
    // 解説：起動時に呼び出される。
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service after its process was
        // killed, so the extra is read only when an intent exists.
        if (intent != null) {
            // intent に true をセットしたのは BootReceiver.class -> startProgram の場合
            if (intent.getBooleanExtra("type", false)) {
                ModelInterface.getInstance().wifiStateChanged(ModelInterface.getInstance().isWifiConnected());
            }
        }
        // Returns the base class's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    // パブリックボイド関数名：onDestroy
    // 引数:  なし
    // 復帰値：無し
    // 解説：終了時に呼び出される。
    @Override
    public synchronized void onDestroy() {

        unregisterReceiver(mReceiver);

        // The manager is destroyed before the process is killed, since nothing after killProcess
        // runs.
        HdvcmManager.destroy();

        // プロセスを停止する。
        Process.killProcess(Process.myPid());

    }    // onDestroy


    // 中間層再起動・画面状態の通知を受け取るBroadcastReceiver
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The current view key is read once per broadcast and used by both the screen-off and
            // close-dialog branches.
            ViewManager viewManager = ViewManager.getInstance();
            VIEW_KEY viewKey = viewManager.getView();

            // 中間層再起動
            if (PhoneService.RESTART_MANAGER.equals(intent.getAction())) {
                restartManager();
            }
            // スクリーンON、スクリーンOFF、スクリーン解除の場合処理
            else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ||
                    Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) ||
                    Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                // スクリーンOFF時、メール送受信中の場合
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    // Example: view MAIL_SRV_SMTP with state MAIL_SENDING ends the mail thread,
                    // sets IDLE and shows MENULIST; on MAIL_NOTI_ADR with the not-abort flag set
                    // nothing changes. Screen on and unlock match the outer branch but do nothing
                    // more.
                    CallInterface callInterface = CallInterface.getInstance();

                    // 起動中の画面が通知先アドレス画面依存、Mailサーバ設定関係の場合 && 現状の処理がメール設定、メール送信中の場合
                    if ((viewKey == VIEW_KEY.MAIL_MAIN || viewKey == VIEW_KEY.MAIL_KIND || viewKey == VIEW_KEY.MAIL_SRV_WEBMAIL ||
                            viewKey == VIEW_KEY.MAIL_SRV_OTHER || viewKey == VIEW_KEY.MAIL_SRV_SMTP || viewKey == VIEW_KEY.MAIL_NOTI_ADR ||
                            viewKey == VIEW_KEY.MAIL_SECU || viewKey == VIEW_KEY.MAIL_LOGIN) &&
                            (callInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SETTING || callInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SENDING)) {

                        // 通知先アドレス画面 && 中断無視フラグがtrue 画面停止要求しない。
                        if (viewKey == VIEW_KEY.MAIL_NOTI_ADR && viewManager.isMailSettingNotAbort()) {
                        } else {

                            // 起動メール系画面の場合は、メールスレッド停止
                            callInterface.changeMailEnd();
                            // State goes back to IDLE and the view to the menu list only after the
                            // mail thread has been told to stop.
                            callInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                            viewManager.setView(VIEW_KEY.MENULIST);
                        }
                    }
                }
            }
            // HOME画面遷移のインテントを受け取った場合処理
            else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && viewKey == VIEW_KEY.MAIL_NOTI_ADR) {
                // A HOME press on the notification-address screen leaves it through USER_LEAVE
                // unless the view is already destroyed or the not-abort flag is set.
                if (!viewManager.isDestroy()) {
                    // 中断無視フラグがtrue 画面停止しない。
                    if (viewManager.isMailSettingNotAbort()) {
                    } else {
                        viewManager.otherPress(VIEW_ITEM.USER_LEAVE);
                    }
                }
            }
        }
    };

    /**************ここから下は CallBack*******************************************/
    @Override
    public void onCallStateChanged(HdvcmCall call, HdvcmCall.State state, int reason) {
        // Each callback below passes its arguments unchanged to the CallInterface singleton; this
        // service adds no handling of its own.
        CallInterface.getInstance().onCallStateChanged(call, state, reason);
    }

    @Override
    public void onMediastreamStateNotified(HdvcmCall call, HdvcmCall.MediastreamState state) {
        CallInterface.getInstance().onMediastreamStateNotified(call, state);
    }

    @Override
    public void onRemoteStateChanged(HdvcmRemoteState state, String addr) {
        CallInterface.getInstance().onRemoteStateChanged(state, addr);
    }

    @Override
    public void onDtmfStateChanged(HdvcmCall call, Remote.DTMFState state, int key) {
        CallInterface.getInstance().onDtmfStateChanged(call, state, key);
    }

    @Override
    public void onMessageStateChanged(Remote.MessageState state, String msg) {
        CallInterface.getInstance().onMessageStateChanged(state, msg);
    }

    @Override
    public void onRegistrationStateChanged(HdvcmCore.RegistrationState state, int expires) {
        CallInterface.getInstance().onRegistrationStateChanged(state, expires);
    }

    @Override
    public void onDisplayStatus(int type) {
        CallInterface.getInstance().onDisplayStatus(type);

    }

    @Override
    public void onRssiNotified(boolean rssi) {
        CallInterface.getInstance().onRssiNotified(rssi);
    }


}
