/*
 * Decides, at boot and on each Wi-Fi network state change, whether to start the foreground
 * PhoneService, tell the model about Wi-Fi, or end the process, using Wi-Fi connection, EULA
 * agreement and the "settingwifiautoboot" setting. onReceive stores the context and content
 * resolver, then hands off to execBootCompleted or execWifiStateChanged, which end in
 * startProgram, exitProgram or a wifiStateChanged call on the model. The
 * "NeedFirstWiFiConnectDetection" setting carries state from a boot without Wi-Fi to the first
 * later connection. The static startService flag records that this process already started the
 * service. On API 24 and above registerReceiver adds a run-time Wi-Fi registration using one
 * shared instance.
 */
package com.zennolor.psn.android.videointercom.service;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;

import com.zennolor.psn.android.videointercom.Factory;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystem;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

public class BootReceiver extends BroadcastReceiver {

    private static final String TAG = "BootReceiver";    // クラス名

    /**
     * Integer encodings of booleans in the general settings store; in the comparisons below any
     * stored value other than 1 counts as false.
     */
    private final int DB_TRUE = 1;
    private final int DB_FALSE = 0;

    /**
     * Single receiver used for the run-time Wi-Fi registration; kept static so unregisterReceiver
     * passes the same object that was registered.
     */
    private static BootReceiver mInstance = null;

    // サービス起動済みフラグ
    private static boolean startService;

    private ContentResolver mContentResolver;       // コンテンツリゾルバ
    /**
     * Set after the first EULA lookup in this process; later calls take the value cached in
     * ViewManager instead of reading the settings store again.
     */
    private static boolean mEulaAlreadyRead = false;
    private Context mContext;

    // パブリックボイド関数名：registerReceiver
    // 引数1：   context   文脈(in)
    // 解説：BroadCastReceiver登録機能
    public static void registerReceiver(Context context) {
        // Below API 24 nothing is registered here; from 24 the shared instance is created once and
        // reused on later calls.
        if (Build.VERSION.SDK_INT >= 24) {
            // nougat以降の場合のみ登録する
            if (mInstance == null) {
                mInstance = new BootReceiver();
            }
            IntentFilter filter_wifi = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            context.registerReceiver(mInstance, filter_wifi);
        }
    }

    public static void unregisterReceiver(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            // Only the API level is checked, so registerReceiver must have run first for mInstance
            // to be the registered object.
            context.unregisterReceiver(mInstance);
        }
    }


    // パブリックボイド関数名：onReceive
    // 引数:  context 文脈
    //       intent  intent
    // 解説：システム起動完了、Wifi状態変化通知
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.d(TAG, "onReceive ", intent);

        // Context and resolver are stored on every broadcast because every helper below reads them
        // from fields; they must be set before either exec method runs.
        mContext = context;

        mContentResolver = context.getContentResolver();

        String action = intent.getAction();
        //システム起動完了
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            execBootCompleted();
        }
        //Wifi状態変化
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            execWifiStateChanged(intent);
        }
    }


    // プライベートボイド関数名：execBootCompleted
    // 引数:無し
    // 解説：システム起動完了
    private void execBootCompleted() {
        DebugLog.d(TAG, "ACTION_BOOT_COMPLETED start");

        ModelInterface model = ModelInterface.getInstance();

        // Three cases: Wi-Fi connected clears the detect flag and starts or exits; Wi-Fi down with
        // no service sets the detect flag and exits; Wi-Fi down with a service already started
        // just clears the flag.
        boolean existNetWork = model.isWifiConnected();

        // wi-fi接続しているかどうか
        if (existNetWork) {

            setNeedDetect(false);

            boolean isAutoBoot = false;

            // getEulaAgreed runs before the autoboot setting is checked, so the EULA cache in
            // ViewManager is filled on every connected boot.
            if (getEulaAgreed()) {

                isAutoBoot = true;
            }

            // システム起動完了、EULA同意済、WiFi自動起動ON
            if ((GeneralSettingsUtility.getInt(mContentResolver, "settingwifiautoboot") == DB_TRUE) && isAutoBoot) {

                DebugLog.d(TAG, "ACTION_BOOT_COMPLETED プログラム起動(WiFi接続、自動起動設定ON)");

                // サービス起動
                startProgram(true);
            } else {
                DebugLog.d(TAG, "ACTION_BOOT_COMPLETED プログラム停止(WiFi接続、自動起動設定OFF)");

                // システムを終了する。
                exitProgram();
            }
        } else if (!startService) {

            // 初回のwi-fi接続検知が必要必要とする
            setNeedDetect(true);

            // The detect flag set above makes the next Wi-Fi connection run the same start-or-exit
            // decision as a connected boot.
            DebugLog.d(TAG, "ACTION_BOOT_COMPLETED プログラム停止(WiFi切断、サービスなし)");
            // システムを終了する。
            exitProgram();
        } else {
            // A service that is already running stays up with Wi-Fi down; the flag is cleared
            // because no first-connection check is needed.
            setNeedDetect(false);
            DebugLog.d(TAG, "ACTION_BOOT_COMPLETED 処理なし(WiFi切断、サービスあり)");
        }

        DebugLog.d(TAG, "ACTION_BOOT_COMPLETED end");
    }


    // プライベートボイド関数名：execWifiStateChanged
    // 引数:  intent  intent
    // 解説：Wifi状態変化通知
    private void execWifiStateChanged(Intent intent) {
        DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION start");

        // The NetworkInfo extra is used without a null check, so this broadcast is expected to
        // always carry it.
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

        // wi-fi接続の場合
        if (info.isConnected()) {

            DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION connect end");
            //Wifia初回接続検知が必要
            if (isNeedDetect()) {

                // The flag is cleared before deciding, so only the first connection after a
                // Wi-Fi-less boot takes this start-or-exit path.
                setNeedDetect(false);
                boolean isAutoBoot = false;

                if (getEulaAgreed()) {

                    isAutoBoot = true;
                }

                // システム起動完了、EULA同意済、WiFi自動起動ON
                if ((GeneralSettingsUtility.getInt(mContentResolver, "settingwifiautoboot") == DB_TRUE) && isAutoBoot) {

                    DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION プログラム起動(WiFi ON、検知必要、自動起動設定ON)");

                    // サービス起動
                    startProgram(true);
                } else {
                    DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION プログラム停止(WiFi ON、検知必要、自動起動設定OFF)");
                    // システムを終了する。
                    exitProgram();
                }
            } else {
                //初回Wifi接通知ではない場合

                // システム起動済みである。
                if (Factory.isStartSystem()) {

                    // With the system already up, the model is told Wi-Fi is connected instead of
                    // anything being started or stopped.
                    DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION 親機登録(WiFi ON、検知不要、Activity ON)");
                    // WiFi状態変化
                    ModelInterface.getInstance().wifiStateChanged(true);
                } else if (GeneralSettingsUtility.getInt(mContentResolver, "settingwifiautoboot") == DB_TRUE) {
                    //WiFi Auto ON の場合、Serviceだけある場合、サービスは起動している可能性もある
                    if (startService) {
                        // Autoboot on and service started in this process gets the same
                        // notification; autoboot on with no service goes to exitProgram, which on
                        // API 26+ may start the service instead.
                        DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION 親機登録(WiFi ON、検知不要、Activity OFF、自動起動ON、サービスあり)");
                        ModelInterface.getInstance().wifiStateChanged(true);
                    } else {
                        DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION プログラム停止(WiFi ON、検知不要、Activity OFF、自動起動ON、サービスなし)");
                        exitProgram();
                    }
                } else {
                    //自動起動設置 off
                    DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION プログラム停止(WiFi ON、検知不要、Activity OFF、自動起動OFF)");
                    // システムを終了する。
                    exitProgram();
                }
            }
        } else {
            // On disconnect the model is told Wi-Fi is off whenever the system or the service is
            // up; otherwise the process is ended through exitProgram.
            DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION disconnect end");
            // システム起動済みである。
            if (Factory.isStartSystem()) {

                DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION Wifi OFF通知(WiFi OFF、Activity ON)");

                // WiFi状態変化(OFF)
                ModelInterface.getInstance().wifiStateChanged(false);
            } else {
                //Activityない場合に
                if (startService) {
                    DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION  Wifi OFF通知(WiFi OFF、Activity OFF、サービス起動あり)");
                    ModelInterface.getInstance().wifiStateChanged(false);
                } else {
                    // プログラムを終了する。
                    DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION プログラム停止(WiFi OFF、Activity OFF、サービス起動なし)");

                    // システムを終了する。
                    exitProgram();
                }
            }
        }

        DebugLog.d(TAG, "NETWORK_STATE_CHANGED_ACTION end");
    }


    // プライベートボイド関数名：startProgram
    // 引数1:   type      TRUE:自動起動
    // 解説：子機サービス起動処理(起動モード変更)
    private void startProgram(boolean type) {

        // The "type" extra set to true is what PhoneService.onStartCommand checks to push the
        // current Wi-Fi state into the model.
        Intent serviceLeadIntent = new Intent(mContext, PhoneService.class);
        serviceLeadIntent.putExtra("type", type);

        // From API 26 a service started from the background must be started as a foreground
        // service; PhoneService.onCreate calls PhoneNotification.startForeground for that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(serviceLeadIntent);

        } else {
            mContext.startService(serviceLeadIntent);
        }
        // 起動フラグをオンする。
        startService = true;
    }

    // プライベートボイド関数名：exitProgram
    // 引数:   無し
    // 解説：プログラム停止処理
    private void exitProgram() {

        // On API 26+ this may start the service rather than stop: autoboot 1, EULA agreed and no
        // service yet clears the detect flag and calls startProgram; any other combination kills
        // the process.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean isAutoBoot = false;

            if (getEulaAgreed()) {

                isAutoBoot = true;
            }

            // システム起動完了、EULA同意済、WiFi自動起動ON
            if ((GeneralSettingsUtility.getInt(mContentResolver, "settingwifiautoboot") == DB_TRUE) && isAutoBoot && !startService) {

                DebugLog.d(TAG, "プログラム起動(WiFi OFF、自動起動設定ON)");
                setNeedDetect(false);
                // サービス起動
                startProgram(true);
            } else {
                //プログラム停止
                killProgram();
            }

        } else {
            //8未満の場合
            if (startService) {
                // Below API 26 a started service means the system is shut down through
                // IF_AndroidSystem; with no service the process is killed directly.
                DebugLog.e(TAG, "サービスありプログラム停止");

                IF_AndroidSystem system = new IF_AndroidSystem();
                system.setContext(mContext);
                system.exitSystem();
            } else {
                killProgram();
            }
        }
    }

    private void killProgram() {
        DebugLog.d(TAG, "サービスなしプログラム停止");
        // The loop body runs once: it sleeps 300 ms, then break leaves; an interrupt only prints
        // the trace and still ends the wait.
        do {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            break;
        } while (true);
        // プロセスを停止する。
        Process.killProcess(Process.myPid());
    }


    // プライベートブール関数名：isNeedDetect
    // 引数:  無し
    // 復帰値：初回のwi-fi接続検知が必要かどうか
    // 解説：初回のwi-fi接続検知設定を取得する
    private boolean isNeedDetect() {

        // A missing or non-1 value reads as false, so detection is needed only when 1 was stored
        // by setNeedDetect(true).
        if (GeneralSettingsUtility.getInt(mContentResolver, "NeedFirstWiFiConnectDetection") == DB_TRUE) {

            return true;
        } else {

            return false;
        }
    }

    // プライベートボイド関数名：setNeedDetect
    // 引数1:   detection 設定値
    // 解説：初回のwi-fi接続を検知するかどうか
    private void setNeedDetect(boolean detection) {

        GeneralSettingsUtility.setInt(mContentResolver, "NeedFirstWiFiConnectDetection", detection ? DB_TRUE : DB_FALSE);
    }

    // プライベートブール関数名：getEulaAgreed
    // 引数1: 無し
    // 戻り値：EULA状態
    // 解説：EULA同意状態を取得する
    private boolean getEulaAgreed() {

        boolean result = false;

        if (!mEulaAlreadyRead) {

            // A missing entry defaults to 0 and is treated as not agreed.
            int eulaState = GeneralSettingsUtility.getInt(mContentResolver, "eulaagreed", DB_FALSE);

            if (eulaState == DB_TRUE) {
                result = true;
            } else {
                result = false;
            }

            // The value is stored in ViewManager and the read flag set, so later calls in this
            // process skip the settings lookup.
            ViewManager.getInstance().setEulaAgreed(result);
            mEulaAlreadyRead = true;
        } else {
            result = ViewManager.getInstance().getEulaAgreed();
        }

        return result;
    }

}
