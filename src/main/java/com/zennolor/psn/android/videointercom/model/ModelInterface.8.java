package com.zennolor.psn.android.videointercom.model;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.debug.DPDBG;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.Utility;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystem;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.notify.IF_NotifyListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Modelのインタフェースクラスです。
 */
public class ModelInterface implements IF_TimerListener, IF_NotifyListener, IF_AndroidSystemListener {

    /**
     * Telephone state.
     */
    private TELEPHONE_STATE mTelephoneState = TELEPHONE_STATE.IDLE;
    /**
     * Context.
     */
    private static Context sContext;

    /**
     * Other event listener.
     */
    private List<OtherEventListener> mOtherListeners = new ArrayList<>();
    /**
     * Door(+robby) incoming timer type.
     */
    private TIMER_TYPE[] mIncomingTimerTypeDoor;

    /**
     * Nw-CAM incoming timer type.
     */
    private TIMER_TYPE[] mIncomingTimerTypeNwcam;

    private IF_AndroidSystem mIfAndroidSystem;

    /**
     * ステップアップシグナル用タイマー
     */
    private IF_Timer mStepupToneTimer;

    /**
     * 実行中のタイマー
     */
    private Map<TIMER_TYPE, IF_Timer> mTimers;

    /**
     * タイマーを停止させる。
     *
     * @param type TIMER_TYPE
     * @param hsType Type
     * @param no     int
     */
    public void stopTimer(TIMER_TYPE type, BaseDeviceInfo.BaseDeviceHandsetInfo.Type hsType, int no) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "stopTimer() timerType:" + type +
                ", deviceType:" + hsType + ", deviceNo:" + no);

        if (type == TIMER_TYPE.INCOMING_TIMEOUT) {
            try {
                if ((hsType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR) ||
                        (hsType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY)) {
                    type = mIncomingTimerTypeDoor[no - 1];
                } else if (hsType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM) {
                    type = mIncomingTimerTypeNwcam[no - 1];
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                type = null;
            }

            if (type == null) {
                if (DPLog.IS) DebugLog.e("Doorphone_Model",
                        "stopTimer() error:TIMER_TYPE not exist.");
                return;
            }
        }

        stopTimer(type);
    }

    /**
     * タイマーのチェックを行う。
     *
     * @param type type
     * @return the boolean
     */
    public boolean checkTimer(TIMER_TYPE type) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "checkTimer() start. type:" + type);
        boolean ret = false;

        IF_Timer timer = mTimers.get(type);
        if (timer != null) {
            ret = true;
        }

        if (DPLog.IS) DebugLog.d("Doorphone_Model", "checkTimer() ret:" + ret);
        return ret;
    }

    /**
     * タイマーのチェックを行う。
     *
     * @param type Timer type.
     * @param hsType Device type.
     * @param no Device no.
     * @return the boolean
     */
    public boolean checkTimer(TIMER_TYPE type, BaseDeviceInfo.BaseDeviceHandsetInfo.Type hsType, int no) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model",
                "checkTimer() timerType:" + type + ", deviceType:" + hsType + ", deviceNo:" + no);

        if (type == TIMER_TYPE.INCOMING_TIMEOUT) {
            try {
                if ((hsType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR) ||
                        (hsType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY)) {
                     type = mIncomingTimerTypeDoor[no - 1];
                } else if (hsType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM) {
                    type = mIncomingTimerTypeNwcam[no - 1];
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                type = null;
            }

            if (type == null) {
                if (DPLog.IS) DebugLog.e("Doorphone_Model",
                        "stopTimer() error:TIMER_TYPE not exist.");
                return false;
            }
        }

        return checkTimer(type);
    }

    public boolean isTimerStart(TIMER_TYPE type) {
        return mTimers.get(type) != null;
    }

    /**
     * タイマーイベント発行。
     *
     * @param type タイマーTYPE
     * @param syncAllMode リスナーへタイマーイベントを通知するか否かのフラグ
     */
    @Override
    public void sendEndTimer(TIMER_TYPE type, boolean syncAllMode) {
        // Timer終了.
        IF_Timer timer = mTimers.get(type);
        if (timer == null) {
            return;
        }
        timer.timerStop();
        mTimers.remove(type);

        if (!syncAllMode) {
            return;
        }

        for (OtherEventListener listener : mOtherListeners) {
            listener.timerEventSend(type);
        }
    }

    /**
     * WIFI接続状態を取得します。
     *
     * @return true：WIFI接続中 false：WIFI未接続
     */
    public boolean isWifiConnected() {
        ConnectivityManager conn = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = conn.getActiveNetworkInfo();
        boolean settingState =  wifi != null && wifi.isConnected() &&
                wifi.getType() == ConnectivityManager.TYPE_WIFI;

        if (settingState) {
            return settingState;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && conn != null) {
            for(Network net : conn.getAllNetworks()) {
                NetworkInfo info = conn.getNetworkInfo(net);

                if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI &&
                        info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return settingState;
    }

    /**
     * Wi-Fi動作状態を取得します。
     *
     * @return true：WIFI動作中 false：WIFI未動作
     */
    public boolean isWifiSettting() {
        WifiManager wifi = (WifiManager)sContext.getSystemService(Context.WIFI_SERVICE);
        return wifi.isWifiEnabled();
    }

    /**
     * 無線MACアドレスを取得する。
     *
     * @return 無線MACアドレス
     */
    public String getWirelessMacAddress() {
        WifiManager wifi = (WifiManager)sContext.getSystemService(Context.WIFI_SERVICE);
        String mac = wifi.getConnectionInfo().getBSSID();
        if (mac ==null) mac = "";
        return mac;
    }

    /**
     * 無線SSIDを取得する。
     *
     * @return 無線SSID
     */
    public String getWirelessSsid() {
        WifiManager wifi = (WifiManager)sContext.getSystemService(Context.WIFI_SERVICE);
        String ssid = wifi.getConnectionInfo().getSSID();
        String unknwonssid = sContext.getResources().getString(R.string.unknown_ssid);
        String ret = "";

        if (ssid == null || ssid.equals("null") || ssid.equals(unknwonssid) || !ssid.equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ssid = wifi.getConnectionInfo().getSSID();
                DebugLog.d("Doorphone_Model","ModelInterface:getWirelessSsid() Android10 ssid:"+ssid);
            } else {
                ConnectivityManager conn = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conn != null && conn.getAllNetworks().length != 0) {
                    for(Network net : conn.getAllNetworks()) {
                        NetworkInfo info = conn.getNetworkInfo(net);

                        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI &&
                                info.getState() == NetworkInfo.State.CONNECTED) {
                            ssid = info.getExtraInfo();
                            DebugLog.d("Doorphone_Model","ModelInterface:getWirelessSsid() Android8 ssid:"+ssid);
                            if(ssid != null) ret = ssid;
                            return ret;
                        }
                    }
                } else {
                    ssid = sContext.getResources().getString(R.string.unknown_ssid);
                }
            }
        }

        return ssid;
    }


    /**
     * 端末ロック状態を取得します。
     * @return true:端末がロックされている
     *         false:端末がロックされていない
     */
    @SuppressWarnings("static-access")
    public boolean isLocked() {
        return mIfAndroidSystem.isLocked();
    }

    /**
     * ダークモード状態取得
     * @return true:ON
     *         false:OFF
     */
    public boolean isDarkMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)  return false;

        return sContext.getResources().getConfiguration().isNightModeActive();
    }


    /**
     * アプリフォアグランド状態を取得します。
     * @return true：フォアグランド false：バックグランド
     */
    public boolean isAppForeground() {
        if (sContext == null) {
            if (DPLog.IS) DebugLog.d("Doorphone_Model", "context is null!");
            return false;
        }

        ActivityManager activityManager = (ActivityManager)sContext.getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList
                = activityManager.getRunningAppProcesses();

        if (appProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessList) {
                // パッケージ名で比較
                if (appProcessInfo.processName.equals(
                        MyApplication.getInstance().getPackageName())) {
                    // 自プロセスのステータスを調査
                    if (appProcessInfo.importance
                            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        if (DPLog.IS) DebugLog.d("Doorphone_Model", "App:Foreground");
                        return true;
                    } else {
                        if (DPLog.IS) DebugLog.d("Doorphone_Model", "App:Background");
                        return false;
                    }
                }
            }
        }

        if (DPLog.IS) DebugLog.d("Doorphone_Model", "App:None");
        return false;
    }

    /**
     * Get the content paths from the URI.
     *
     * @param path Uri
     * @return path
     */
    public String getPathFromUri(Uri path) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = sContext.getContentResolver().query(path, filePathColumn, null, null, null);
        if (cursor == null) return null;

        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        int columnIndex = 0;
        String picturePath = cursor.getString(columnIndex);
        cursor.close();

        return picturePath;
    }

    /**
     * 通知イベントをリスナーへ送信する
     *
     * @param intent Intent
     */
    @Override
    public void sendNotify(Intent intent) {
        NOTIFY_EVENT notifyEvent = null;

        if (intent != null) {
            String action = intent.getAction();
            if ("com.zennolor.psn.android.videointercom.notify.NOTIFY_DEVICESTATE_INTENT_ACTION".equals(action)) {
                notifyEvent = NOTIFY_EVENT.DEVICESTATE;
            } else if ("com.zennolor.psn.android.videointercom.notify.NOTIFY_ALARM_INTENT_ACTION".equals(action)) {
                notifyEvent = NOTIFY_EVENT.ALARM;
            }
        }

        if (notifyEvent != null) {
            for (OtherEventListener listener : mOtherListeners) {
                listener.notifyEventSend(notifyEvent);
            }
        }
    }

    /**
     * 電話状態を通知
     * @param state Telephone state
     */
    @Override
    public void telephoneStateChanged(TELEPHONE_STATE state) {
        // 電話状態が前回と同じ場合は何もせずに抜ける。
        if (mTelephoneState == state) return;

        mTelephoneState = state;

        for (OtherEventListener listener : mOtherListeners) {
            listener.telephoneStateChanged(state);
        }
    }

    /**
     * WiFi状態を通知
     *
     * @param isWifi WiFi状態
     */
    public void wifiStateChanged(boolean isWifi) {
        for (OtherEventListener listener : mOtherListeners) {
            listener.wifiStateChanged(isWifi);
        }
    }

    /**
     * BTのSCO（非同期接続指向）の状態を通知します。
     *
     * @param isConnected true：SCO接続時 false：SCO未接続時
     */
    public void bluetoothScoStateChanged(boolean isConnected) {
        for (OtherEventListener listener : mOtherListeners) {
            listener.bluetoothScoStateChanged(isConnected);
        }
    }

    /**
     * 自端末IPアドレス変更を通知します。
     *
     */
    public void ownIpAddressChanged() {
        for (OtherEventListener listener : mOtherListeners) {
            listener.ownIpAddressChanged();
        }
    }

    /**
     * 表示期間を通知します。
     */
    public void calendarSeasonChanged() {
        for (OtherEventListener listener : mOtherListeners) {
            listener.calendarSeasonChanged();
        }
    }

    /**
     * 基準時刻変更を通知します。
     */
    public void calendarBaseTimeChanged() {
        for (OtherEventListener listener : mOtherListeners) {
            listener.calendarBaseTimeChanged();
        }
    }

    /**
     * 末尾1文字をペアとなる値に置き換えたMACアドレス（小文字）を返す.
     * @param current MACアドレス
     * @return ペアのMACアドレス（対象外の場合は引数をそのまま返す）
     */
    private String getPairMacAddress (String current) {
        if ((current != null) && (current.length() == 17)) {
            int value = 0;
            char last = current.toUpperCase(Locale.ENGLISH).charAt(16);

            switch (last) {
                case '0':
                    value = '1';
                    break;
                case '1':
                    value = '0';
                    break;
                case '4':
                    value = '5';
                    break;
                case '5':
                    value = '4';
                    break;
                case '8':
                    value = '9';
                    break;
                case '9':
                    value = '8';
                    break;
                case 'C':
                    value = 'D';
                    break;
                case 'D':
                    value = 'C';
                    break;
                default:
                    value = 0;
                    break;
            }

            if (value != 0) {
                return new String(current.substring(0, 16) + (char)value).
                        toLowerCase(Locale.ENGLISH);
            }
        }
        return current;
    }

    /**
     * CGI機能よりイメージの取得を行う
     *
     * @param device BaseDeviceHandsetInfo.
     * @param data BaseInfoData.
     * @return Bitmap
     */
    public Bitmap getImageFromMonitoringCGI(DataManager.Settings.BaseInfo.BaseInfoData data,
                                            BaseDeviceInfo.BaseDeviceHandsetInfo device,
                                            String ownMacAddress,
                                            Bitmap image,
                                            DefaultHttpClient httpClient) {
        if (DPDBG.isValid(R.string.keydpimagemonitoringisdummy)) {
            String result;
            if (device != null) {
                result = device.getCGIConnectedName();
            } else {
                result = "none";
            }
            Paint ppaint1 = new Paint();
            ppaint1.setColor(Color.RED);
            ppaint1.setAntiAlias(true);
            ppaint1.setTextSize(30.0f);
            Canvas canvas = new Canvas();
            canvas.setBitmap(image);
            canvas.drawColor(Color.GRAY);
            canvas.drawText("now image monitoring.", 50, 100, ppaint1);
            canvas.drawText("connecttarget=" + result, 50, 150, ppaint1);
            return image;
        }

        if (device == null) {
            return null;
        }
        if (httpClient == null) {
            if (DPLog.IS) DebugLog.e("Doorphone_Model", "getImageFromMonitoringCGI() DefaultHttpClient is null!");
            return null;
        }
        Bitmap bm = null;
        InputStream inputstream = null;
        try
        {
            String cgiConnectedName = device.getCGIConnectedName();
            String targetIp = data.mIpAddress;
            String targetMac = data.mMacAddress;
            String str = data.mPhoneID;
            String passwd = Utility.bin2hex(createImageMonitoringCGIPasswd(ownMacAddress, targetMac));
            if (!TextUtils.isEmpty(targetIp) && (str != null) && passwd != null) {

                String cgiUri = "http://" + targetIp + "/cgi-bin/img/SmpSnapshotJPEG.fcgi?dst=" +
                        cgiConnectedName;
                if (DPLog.IS) DebugLog.d("Doorphone_Model", "URI : " + cgiUri);
                HttpGet getMethod = new HttpGet(cgiUri);

                String auth = new String( str + ':' + passwd);
                getMethod.addHeader("Authorization",
                        "Basic " + new String(Base64.encode(auth.getBytes(), Base64.NO_WRAP)));

                // 通信・読込中の例外はデバッグ時のみ出力してnullを返す
                try {
                    HttpResponse response;
                    HttpEntity entity;
                    StatusLine s1;

                    response = httpClient.execute(getMethod);
                    s1 = response.getStatusLine();
                    if (DPLog.IS) DebugLog.d("Doorphone_Model", "getStatusCode :" + s1.getStatusCode());

                    if (s1.getStatusCode() == HttpStatus.SC_OK) {
                        entity = response.getEntity();
                        HttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
                        inputstream = bufHttpEntity.getContent();

                        try {
                            if (DPLog.IS) DebugLog.d("Doorphone_Model", "decodeStream");
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            int read;
                            byte [] buf = new byte[1024 * 8];
                            while ((read = inputstream.read(buf)) >= 0) {
                                bos.write(buf, 0, read);
                                DebugLog.d("Doorphone_Model", "read " + read);
                            }
                            bm = BitmapFactory.decodeByteArray(bos.toByteArray(), 0, bos.size());
                        } catch (IOException e) {
                            if (DPLog.IS) e.printStackTrace();
                        } catch (Exception e) {
                            if (DPLog.IS) e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    if (DPLog.IS) e.printStackTrace();
                } catch (Exception e) {
                    if (DPLog.IS) e.printStackTrace();
                }

            }

        }
        catch (Exception e)
        {
            if (DPLog.IS) DebugLog.w("Doorphone_Model", "Exception error");
            e.printStackTrace();
        }
        finally
        {
            if (inputstream != null)
            {
                try
                {
                    inputstream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    /**
     * イメージモニタリング用のCGI経由の認証パスワードを生成します。
     * @param ownMacAddress 自端末のMACアドレス
     * @param targetMacAddress 対象のMACアドレス
     * @return イメージモニタリング用の認証パスワード
     */
    public byte[] createImageMonitoringCGIPasswd(String ownMacAddress, String targetMacAddress) {
        String md5InputToolHexString = null;
        if (checkMacAddressFormat(ownMacAddress) && checkMacAddressFormat(targetMacAddress)) {
            String[] ownMac = ownMacAddress.split(":");
            String[] targetMac = targetMacAddress.split(":");
            StringBuilder stringBuilder = new StringBuilder();
            for (int index = 0; index < 6; index++) {
                stringBuilder.append(targetMac[index]);
                stringBuilder.append(ownMac[index]);
            }

            md5InputToolHexString = stringBuilder.toString();
        }
        return (md5InputToolHexString != null) ?
                Utility.hex2bin(md5InputToolHexString) : null;
    }

    /**
     * ステップアップシグナルの実行状態を取得する。
     * @return true:実行中あり
     *         false:実行中なし
     */
    public boolean isStepUpTone() {
        return mStepupToneTimer != null;
    }

    /**
     * 予約待機モード状態を保持
     */
    private boolean mReserveOn;

    /**
     * 予約待機モード状態を取得
     *
     * @return 予約待機モード状態
     */
    public boolean isReserve() {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "isReserve() ret=" + mReserveOn);
        return mReserveOn;
    }

    public void setReserve(boolean control) {
        mReserveOn = control;
    }

}
