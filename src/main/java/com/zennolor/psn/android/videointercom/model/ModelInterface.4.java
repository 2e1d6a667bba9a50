package com.zennolor.psn.android.videointercom.model;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifmiddle.WirelessApData;
import com.zennolor.psn.android.videointercom.notify.IF_NotifyListener;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Result codes returned by autoSelectBase: NOT_CHANGE_BASE, CHANGE_BASE or CHANGE_OUS.
 */
public class ModelInterface implements IF_TimerListener, IF_NotifyListener, IF_AndroidSystemListener {
    public static int NOT_CHANGE_BASE = 0;
    public static int CHANGE_BASE = 1;
    public static int CHANGE_OUS = 2;

    /**
     * SSID slots are numbered 1 to 10 inclusive, and every loop over them uses these bounds.
     */
    private static final int mSettingWifiSSIDMaxCnt = 10;
    private static final int mSettingWifiSSIDMinCnt = 1;

    private static final String mSettingWifiAutoBoot = "settingwifiautoboot";
    private static final String mSettingCallSpeaker = "settingcallspeaker";

    private static final String mSoundDefaultSpSetting = "sounddefaultspsetting";
    private static final String mSoundDefaultFileRead = "sounddefaultfileread";

    private ContentResolver mContentResolver;

    public boolean getSettingWifiAutoBoot() {
        boolean ret = false;

        // The flag is stored as 1 or 0. Any stored value other than 1 reads as false.
        if (1 == GeneralSettingsUtility.getInt(mContentResolver, mSettingWifiAutoBoot)) {
            ret = true;
        }
        return ret;
    }

    public void setSettingWifiAutoBoot(boolean value) {
        int val = 0;
        if (false != value) {
            val = 1;
        }
        GeneralSettingsUtility.setInt(mContentResolver, mSettingWifiAutoBoot, val);
    }

    public String getSettingWifiSSID(int mode) {
        String keyWord;

        keyWord = getSSIDString(mode);

        return GeneralSettingsUtility.getString(mContentResolver, keyWord);
    }

    /**
     * Joins the non-empty slots in slot order, one per line. For example, slots "A", "", "B" give
     * "A\nB". When no slot is filled, it returns 10 hyphen strings instead.
     */
    public String getSSIDDisp() {
        String msgSsid;

        String outText = null;
        String outStr = null;

        String strNewLine = "\n";   // 改行文字
        if (MyApplication.isRightToLeftLanguage())
        {
            // A right-to-left mark after each newline keeps every line in right-to-left order.
            strNewLine += "\u200f";   // RLM（右から左用のマーク）
        }

        for (int i = mSettingWifiSSIDMinCnt; i <= mSettingWifiSSIDMaxCnt; i++) {
            msgSsid = getSettingWifiSSID(i);
            if (msgSsid != null && msgSsid.isEmpty() == false)
            {
                if (outStr == null)
                {
                    // 空の場合は単独で格納
                    outStr = msgSsid;
                }
                else
                {
                    // 格納済みの場合は改行で区切って格納
                    outStr = outStr + strNewLine + msgSsid;
                }
            }
        }

        outText = outStr;
        if (outText == null)
        {
            outStr = "";
            for (int i = 0; i < 10; i++)
            {
                outStr += MyApplication.getInstance().getString(R.string.cmn_hyphen);
            }
            outText = outStr;
        }

        return outText;
    }

    /**
     * SSIDリスト取得
     *
     * @return SSIDリスト
     */
    public ArrayList<String> getSSIDList() {
        ArrayList<String> ssidlist = new ArrayList<String>();
        String msgSsid;

        for (int i = mSettingWifiSSIDMinCnt; i <= mSettingWifiSSIDMaxCnt; i++) {
            msgSsid = getSettingWifiSSID(i);
            if (msgSsid != null && msgSsid.isEmpty() == false) {
                ssidlist.add(msgSsid);
            }
        }

        return ssidlist;
    }

    /**
     * Stores the current SSID in the first empty slot, but only if no slot already holds it. If
     * all 10 slots are full, nothing is stored. An empty current SSID leaves the slot empty.
     */
    public void setSettingWifiSSID() {
        String msgSsid;
        String nowWifiSSID = getWirelessSsid();
        if (isMatchSSID() == false) {
            // 一致するSSIDが無い=空きに入れる
            for (int i = mSettingWifiSSIDMinCnt; i <= mSettingWifiSSIDMaxCnt; i++) {
                msgSsid = getSettingWifiSSID(i);

                if (msgSsid.isEmpty() == true) {
                    setSettingWifiSSID(nowWifiSSID, i);
                    break;
                }
            }
        }
    }

    private void setSettingWifiSSID(String ssid, int mode) {
        String keyWord;

        keyWord = getSSIDString(mode);
        GeneralSettingsUtility.setString(mContentResolver, keyWord, ssid);
    }

    /**
     * From the first matching slot onward, each slot takes the next slot's value and slot 10 is
     * cleared, so filled slots stay packed at the front. For example, deleting B from A,B,C gives
     * A,C,"". Only the first match is removed. If nothing matches, nothing is written.
     */
    public void delSettingWifiSSID(String ssid) {
        String msgSsid;
        String msgSsidBuf;
        boolean isModifyFlg = false;

        for (int i = mSettingWifiSSIDMinCnt; i <= mSettingWifiSSIDMaxCnt; i++) {
            msgSsid = getSettingWifiSSID(i);

            // Once a match is found the flag stays set, so every later slot is shifted too.
            if (msgSsid != null && msgSsid.equals(ssid)) {
                isModifyFlg = true;
            }

            if (isModifyFlg == true) {
                if (i != mSettingWifiSSIDMaxCnt) {
                    // 最後じゃなければリファレンス−１
                    msgSsidBuf = getSettingWifiSSID(i + 1);
                    setSettingWifiSSID(msgSsidBuf , i);
                }
                else {
                    // 最後は空文字
                    setSettingWifiSSID("", i);
                }
            }
        }
    }

    public void delAllSettingWifiSSID() {
        for (int i = mSettingWifiSSIDMinCnt; i <= mSettingWifiSSIDMaxCnt; i++) {
            setSettingWifiSSID("", i);
        }
    }

    /**
     * Returns false when there is no current SSID. Otherwise it returns true if any slot holds
     * exactly the current SSID.
     */
    public boolean isMatchSSID() {
        String msgSsid;
        String nowWifiSSID = getWirelessSsid();

        if (nowWifiSSID == null || nowWifiSSID.isEmpty() == true) {
            return false;
        }

        // SSID一致チェック
        for (int i = mSettingWifiSSIDMinCnt; i <= mSettingWifiSSIDMaxCnt; i++) {
            msgSsid = getSettingWifiSSID(i);

            if (msgSsid != null && msgSsid.equals(nowWifiSSID) == true) {
                return true;
            }
        }

        return false;
    }
    /**
     * SSID接続チェック
     */
    public boolean isConnectSSID(String ssid) {
        if (ssid == null || ssid.isEmpty() == true) {
            return false;
        }

        String nowWifiSSID = getWirelessSsid();
        if(nowWifiSSID == null || nowWifiSSID.isEmpty() == true || nowWifiSSID.equals(ssid) == false) {
            return false;
        }

        return true;
    }
    /**
     * SSIDが最大登録数到達チェック
     *
     * @return 真偽値
     */
    public boolean isMaxSSID() {
        boolean maxFlg = true;
        for (int i = mSettingWifiSSIDMinCnt; i <= mSettingWifiSSIDMaxCnt; i++) {
            if (getSettingWifiSSID(i).isEmpty() == true) {
                maxFlg = false;
                break;
            }
        }
        return maxFlg;
    }

    /**
     * SSIDのリスト中が全て空状態の確認
     *
     * @return 真偽値
     */
    public boolean isSSIDEmpty() {
        boolean emptyFlg = true;
        for (int i = mSettingWifiSSIDMinCnt; i <= mSettingWifiSSIDMaxCnt; i++) {
            if (getSettingWifiSSID(i).isEmpty() == false) {
                emptyFlg = false;
                break;
            }
        }
        return emptyFlg;
    }

    public boolean getSettingCallSpeaker() {
        boolean ret = false;

        if (1 == GeneralSettingsUtility.getInt(mContentResolver, mSettingCallSpeaker)) {
            ret = true;
        }
        return ret;
    }

    public void setSettingCallSpeaker(boolean value) {
        int val = 0;
        if (false != value) {
            val = 1;
        }
        GeneralSettingsUtility.setInt(mContentResolver, mSettingCallSpeaker, val);
    }

    public boolean getSoundDefaultSpSetting() {
        boolean ret = false;

        if (1 == GeneralSettingsUtility.getInt(mContentResolver, mSoundDefaultSpSetting)) {
            ret = true;
        }
        return ret;
    }

    public void setSoundDefaultSpSetting(int value) {
        // 0か1のみ設定可
        if (value >= 0 && value <= 1) {
            GeneralSettingsUtility.setInt(mContentResolver, mSoundDefaultSpSetting, value);
        }
    }

    public boolean getSoundDefaultFileRead() {
        boolean ret = false;

        if (1 == GeneralSettingsUtility.getInt(mContentResolver, mSoundDefaultFileRead)) {
            ret = true;
        }
        return ret;
    }

    public void setSoundDefaultFileRead(boolean value) {
        int val = 0;
        if (false != value) {
            val = 1;
        }
        GeneralSettingsUtility.setInt(mContentResolver, mSoundDefaultFileRead, val);
    }

    private static final String SOCK_RECV_HALT_MESSAGE = "tcp thread end!";

    private static final int NO_PORT = -1;

    private static Context sContext;

    private int m_iBaseNumberToRegist = 0;
    private int m_iBaseNumberToConnect = 0;

    private boolean m_bIsExecutedSearchFromMacAddr = false;
    private boolean m_bIsUiChangeBase = false;
    private boolean m_bIsBaseInfoOnRegistering = false;

    ServerSocket mServerSocket;
    private int m_iTcpRecvPort = NO_PORT;
    private String m_sBaseIpAddr = null;
    private String m_sBaseMacAddr = null;
    private Thread m_threadUdpSend = null;
    private Thread m_threadTcpReceive = null;
    private Thread m_threadHaltTcpReceive = null;

    private boolean m_isSearched = false;

    /**
     * The connect number goes back to 0. The regist number is kept.
     */
    public void clearChangeBaseVariable() {
        setBaseNumberToConnect(0);
        setExecutedSearchFromMacAddr(false);
        setUiChangeBase(false);
        setBaseInfoOnRegistering(false);
    }

    public int getBaseNumberToRegist() {
        if(DPLog.IS) { DebugLog.d("Doorphone_Model", "getBaseNumberToRegist = " + m_iBaseNumberToRegist); }
        return m_iBaseNumberToRegist;
    }

    public void setBaseNumberToRegist(int iBaseNumberToRegist) {
        if(DPLog.IS) { DebugLog.d("Doorphone_Model", "setBaseNumberToRegist = " + iBaseNumberToRegist); }
        m_iBaseNumberToRegist = iBaseNumberToRegist;
    }

    public int getBaseNumberToConnect() {
        if(DPLog.IS) { DebugLog.d("Doorphone_Model", "getBaseNumberToConnect = " + m_iBaseNumberToConnect); }
        return m_iBaseNumberToConnect;
    }

    public void setBaseNumberToConnect(int iBaseNumberToConnect) {
        if(DPLog.IS) { DebugLog.d("Doorphone_Model", "setBaseNumberToConnect = " + iBaseNumberToConnect); }
        m_iBaseNumberToConnect = iBaseNumberToConnect;
    }

    public boolean isExecutedSearchFromMacAddr() {
        return m_bIsExecutedSearchFromMacAddr;
    }

    public void setExecutedSearchFromMacAddr(boolean bIsExecutedSearchFromMacAddr) {
        m_bIsExecutedSearchFromMacAddr = bIsExecutedSearchFromMacAddr;
    }

    public boolean isUiChangeBase() {
        return m_bIsUiChangeBase;
    }

    public void setUiChangeBase(boolean bIsUiChangeBase) {
        m_bIsUiChangeBase = bIsUiChangeBase;
    }

    public boolean isBaseInfoOnRegistering() {
        return m_bIsBaseInfoOnRegistering;
    }

    public void setBaseInfoOnRegistering(boolean bIsBaseInfoOnRegistering) {
        m_bIsBaseInfoOnRegistering = bIsBaseInfoOnRegistering;
    }

    public boolean isBaseSearched() {
        return m_isSearched;
    }

    public void setBaseSearched(boolean seached) {
        m_isSearched = seached;
    }

    WirelessApData m_apDataForAddList = null;
    public WirelessApData getWirelessApDataForAddList() {
        return m_apDataForAddList;
    }

    public void setWirelessApDataForAddList(WirelessApData data) {
        m_apDataForAddList = data;
    }

    /**
     * Returns NOT_CHANGE_BASE when Wi-Fi is down, has no IP or the state is initial. Otherwise it
     * returns CHANGE_BASE if the SSID is unchanged since the first read, and CHANGE_OUS if it
     * changed.
     */
    public int autoSelectBase() {
        if(DPLog.IS) { DebugLog.d("Doorphone_Model", "autoSelectBase() start"); }

        int result = NOT_CHANGE_BASE;

        // SSID取得
        String ssid = "";
        // Retries up to 10 times at 10 ms each (about 100 ms) while the connection and SSID
        // settle.
        for (int i = 0; i < 10; ++i ) {
            ssid = getWirelessSsid();
            if (isWifiConnected() && ssid.isEmpty() == false) {
                break;
            }
            try {
                Thread.sleep(10);
            }
            catch (InterruptedException ignore) {
            }
        }

        // Wi-Fi未接続判定。SSIDの無い場合
        if (isWifiConnected() == false || ssid.isEmpty()) {
            if(DPLog.IS) { DebugLog.d("Doorphone_Model", "autoSelectBase() wifi disconnected"); }
            return result;
        }
        // IPが0.0.0.0の場合は処理なし
        WifiManager wifimanager = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifimanager.getConnectionInfo();
        int ipaddress = info.getIpAddress();
        // getIpAddress returns 0 when no address is assigned.
        if (ipaddress == 0) {
            if(DPLog.IS) { DebugLog.d("Doorphone_Model", "autoSelectBase() wifi IP address is 0.0.0.0"); }
            return result;
        }

        // 初期状態の場合は処理なし
        if (isInitial())
        {
            if(DPLog.IS) { DebugLog.d("Doorphone_Model", "autoSelectBase() current is initial"); }
            return result;
        }

        // Change-base state is cleared only when a change result will be returned. The early exits
        // leave it untouched.
        clearChangeBaseVariable();
        // 判定中にWi-Fi接続状態が変化する可能性を考慮し、再度接続情報を取得
        String nowWifiSSID = getWirelessSsid();
        if (nowWifiSSID != null && nowWifiSSID.isEmpty() == false && nowWifiSSID.equals(ssid)) {
            return CHANGE_BASE;
        }
        else {
            return CHANGE_OUS;
        }
    }

    public void changeSelectBase() {
        // The base chosen for registration is used here, not the one to connect. The own-name flag
        // is reset before the unit is registered.
        DataManager.Settings.BaseInfo.BaseInfoData targetBaseInfo = getBaseInfo(getBaseNumberToRegist());
        getCallInterface().setOwnNameRegistered(false);
        // TCP通信でBaseIPを通信
        getCallInterface().registBaseUnit(targetBaseInfo.mIpAddress);
    }

    public synchronized void startBaseSearch(String strBaseIpAddress, String strBaseMacAddress) {
        // Any earlier search is stopped first, so its receive thread and port are gone before new
        // addresses are set.
        stopBaseSerch();
        m_sBaseIpAddr = strBaseIpAddress;
        m_sBaseMacAddr = strBaseMacAddress;

        if(m_threadTcpReceive == null) {
            m_threadTcpReceive = new Thread(new Runnable() {
                @Override
                public void run() {
                    recvBaseSearchTcpMessage();
                }
            });
            try {
                m_threadTcpReceive.start();
            } catch (IllegalThreadStateException e) {
                if(DPLog.IS) { DebugLog.d("Doorphone_Model", "startBaseSearch()"); }
                if(DPLog.IS) { DebugLog.e("Doorphone_Model", "\t Start base search(recv)  IllegalThreadStateException" + e.getMessage()); }
                m_threadTcpReceive = null;
                return;
            }
        }

        // 基地局探索時のbaseServerの待受ポートの準備が完了するまで待つ
        for(int i=0; m_iTcpRecvPort<=0 && i<500; ++i) {
            if(m_threadTcpReceive == null) return;
            try {
                TimeUnit.MILLISECONDS.sleep(10);
            } catch (InterruptedException e) {
                if(DPLog.IS) { DebugLog.d("Doorphone_Model", "ModelInterface:startBaseSearch()"); }
                if(DPLog.IS) { DebugLog.e("Doorphone_Model", "\t InterruptedException" + e.getMessage()); }
                break;
            }
        }
        if(m_threadUdpSend == null) {
            m_threadUdpSend = new Thread(new Runnable() {
                @Override
                public void run() {
                    sendBaseSearchUdpMessage();
                }
            });
            try {
                m_threadUdpSend.start();
            } catch (IllegalThreadStateException e) {
                if(DPLog.IS) { DebugLog.d("Doorphone_Model", "startBaseSearch()"); }
                if(DPLog.IS) { DebugLog.e("Doorphone_Model", "\t Start base search(send)  IllegalThreadStateException" + e.getMessage()); }
                m_threadUdpSend = null;
            }
        }
    }

    public synchronized void stopBaseSerch() {
        if(m_threadUdpSend != null) {
            // Only the reference is dropped. A sender that is already running is not interrupted
            // here.
            m_threadUdpSend = null;
        }
        if(m_threadTcpReceive != null) {
            // 受信ソケットを強制終了させる
            m_threadHaltTcpReceive = new Thread(new Runnable() {
                @Override
                public void run() {
                    haltTcpReceiveThread();
                }
            });
            try {
                m_threadHaltTcpReceive.start();
            } catch (IllegalThreadStateException e) {
                if(DPLog.IS) { DebugLog.d("Doorphone_Model", "stopBaseSerch()"); }
                if(DPLog.IS) { DebugLog.e("Doorphone_Model", "\t Stop base search  IllegalThreadStateException" + e.getMessage()); }
            }
        }
        // Waits up to 100 x 10 ms (about 1 s) for the receiver to clear its port and thread. On
        // the last pass the server socket is closed directly and both fields are reset.
        for(int i=0; (m_iTcpRecvPort>=0 || m_threadTcpReceive != null) && i<100; ++i) {
            try {
                TimeUnit.MILLISECONDS.sleep(10);
            } catch (InterruptedException e) {
                if(DPLog.IS) { DebugLog.d("Doorphone_Model", "ModelInterface:stopBaseSerch()"); }
                if(DPLog.IS) { DebugLog.e("Doorphone_Model", "\t Base search  InterruptedException" + e.getMessage()); }
                break;
            }
            if(i==99) {
                try {
                    if(DPLog.IS) { DebugLog.d("Doorphone_Model", "ModelInterface:stopBaseSerch() close()"); }
                    mServerSocket.close();
                    m_threadTcpReceive = null;
                    m_iTcpRecvPort = -1;
                } catch (IOException e) {
                    if(DPLog.IS) { DebugLog.d("Doorphone_Model", "ModelInterface:stopBaseSerch() close()"); }
                    if(DPLog.IS) { DebugLog.e("Doorphone_Model", "\t Base search  IOException" + e.getMessage()); }
                }
            }
        }
    }

    /**
     * Connects to the local receive port over loopback and writes the halt message, so a receiver
     * waiting on that port gets a connection. A negative port means no listener, and then nothing
     * is sent.
     */
    private void haltTcpReceiveThread() {
        Socket socket = null;
        OutputStream out = null;
        try {
            // The port is read once into a local, so the check and the connect use the same value
            // even if the field is reset meanwhile.
            int portNum = m_iTcpRecvPort;
            if(portNum >= 0) {
                socket = new Socket("127.0.0.1",portNum);
                out = socket.getOutputStream();
                for(int i=0; i<SOCK_RECV_HALT_MESSAGE.length(); ++i) {
                    // write(int) sends only the low byte of each char. The message is plain ASCII,
                    // so the bytes match the text.
                    out.write(SOCK_RECV_HALT_MESSAGE.charAt(i));
                }
                out.flush();
            }
        } catch (UnknownHostException e) {
            if(DPLog.IS) { DebugLog.d("Doorphone_Model", "ModelInterface:haltTcpReceiveThread()"); }
            if(DPLog.IS) { DebugLog.e("Doorphone_Model", "\t Halt thread create socket UnknownException " + e.getMessage()); }
        } catch (IOException e) {
            if(DPLog.IS) { DebugLog.d("Doorphone_Model", "ModelInterface:haltTcpReceiveThread()"); }
            if(DPLog.IS) { DebugLog.e("Doorphone_Model", "\t Halt thread create socket IOException " + e.getMessage()); }
        } finally {
            if(socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    if(DPLog.IS) { DebugLog.d("Doorphone_Model", "ModelInterface:haltTcpReceiveThread()"); }
                    if(DPLog.IS) { DebugLog.e("Doorphone_Model", "\t Halt thread close socket IOException " + e.getMessage()); }
                }
            }
            if(out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if(DPLog.IS) { DebugLog.d("Doorphone_Model", "ModelInterface:haltTcpReceiveThread()"); }
                    if(DPLog.IS) { DebugLog.e("Doorphone_Model", "\t Halt thread close stream IOException" + e.getMessage()); }
                }
            }
        }
    }
}
