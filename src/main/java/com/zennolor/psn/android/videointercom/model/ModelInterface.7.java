package com.zennolor.psn.android.videointercom.model;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystem;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.notify.IF_NotifyListener;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.apache.http.conn.util.InetAddressUtils;

public class ModelInterface implements IF_TimerListener, IF_NotifyListener, IF_AndroidSystemListener{

    private static Context sContext;

    private String m_sBaseIpAddr = null;

    /**
     * 鍵交換UDP送信スレッド
     */
    private Thread mThreadKeyExcUdpSend;

    /**
     * 鍵交換要求をUDPで送信する.
     * @param ipAddr 送信先IPアドレス
     * @return true:送信処理完了, false:送信前チェックNG
     */
    private boolean sendKeyExchangeUdpMessage(final String ipAddr) {
        if (DPLog.IS) {
            DebugLog.d("Doorphone_Model", "ModelInterface:sendKeyExchangeUdpMessage() start");
        }

        if (DPLog.IS) {
            DebugLog.d("Doorphone_Model", "ipadr = " + ipAddr);
        }

        // UDPスレッド動作チェック
        Thread currentThread = Thread.currentThread();

        // プリセットデータ取得
        final int tcpPortNo = mKeyExcTcpRecvPort;

        // 注意
        // スレッドが、UDPの送信スレッドでない場合と
        // TCPのポート保持変数がTCPサーバー動作状態でない場合は、
        // UDPのブロードキャスト送信してはいけない。
        // TCPポート番号は初期値マイナス値が設定されるのでこの数字で動作状態判断可能。
        if (currentThread != mThreadKeyExcUdpSend) {
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "ModelInterface:sendKeyExchangeUdpMessage()");
            }
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "\t UDP thread call NG");
            }
            return false;// UDP動作チェックNG
        }
        // Checked after the thread check. A negative port means no TCP server is listening for the
        // reply.
        if (tcpPortNo < 0) {
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "ModelInterface:sendKeyExchangeUdpMessage()");
            }
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "\t TCP port number NG :" + tcpPortNo);
            }
            return false;// UDP動作チェックNG
        }

        InetAddress my_host = null;
        try {
            // Only an IPv4 literal is passed to getByName, so no name lookup happens. A null or
            // non-IPv4 string leaves my_host null without reaching the catch.
            if(ipAddr != null && InetAddressUtils.isIPv4Address(ipAddr))
            {
              my_host = InetAddress.getByName(ipAddr);
            }
        } catch(Exception e) {
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "ModelInterface#sendKeyExchangeUdpMessage()");
            }
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "\t UDP thread InetAddress create NG:IP Address["
                        + this.m_sBaseIpAddr + "] " + e.getMessage());
            }
            return false; // インターネットアドレス取得NG
        }

        //登録電話機が０の場合、接続済み親機からIDを取得
        int regist_basenumber = getBaseNumberToRegist();
        // When no base is registered, the connected base number is used to pick the phone ID.
        if(regist_basenumber == 0)
        {
            regist_basenumber = getBaseNumberToConnect();
        }

        // UDP 送信パケット作成
        String msg = "pnvi-ke," + tcpPortNo + "," + getBaseInfo(regist_basenumber).mPhoneID;
        DatagramSocket socket = null;

        // Up to 10 tries, each with a new random local port, because a drawn port may already be
        // bound. The first socket that opens is kept, and if all ten fail the method returns
        // false.
        for (int i = 10; i != 0; i--) {
            final int port = this.getPortForBaseSearch();
            try {
                socket = new DatagramSocket(port);// UDPパケット送信用ソケット生成
                socket.setBroadcast(true);// ブロードキャスト許可設定
                break;
            } catch (SocketException e) {
                DebugLog.d("Doorphone_Model", "ModelInterface:sendKeyExchangeUdpMessage()");
                DebugLog.e("Doorphone_Model", "\t UDP thread SocketException (port:" + port + ") "
                        + e.getMessage());
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
            }
        }

        if (socket == null) {
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "ModelInterface#sendKeyExchangeUdpMessage()");
            }
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "\tFailed to create UDP socket");
            }
            return false;
        }

        DatagramPacket packet;
        // The remote port is always 50000, whatever local port was bound above.
        packet = new DatagramPacket(msg.getBytes(), msg.length(), my_host, 50000);

        try {
            socket.send(packet);//UDPパケット送信

            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "ModelInterface#sendKeyExchangeUdpMessage() Sending UDP message: " + msg);
            }

        } catch (final IOException e) {
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "ModelInterface:sendBaseSearchUdpMessage()");
            }
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "\tFailed to send UDP packet: " + e.getMessage());
            }
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "\t\tIP Address:" + my_host.getHostAddress());
            }
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "\t\tMessage   :" + msg);
            }
        }
        // The socket is closed whether or not the send worked. True is still returned after a send
        // IOException, so true means the send was attempted, not that it was delivered.
        socket.close();

        // 不要スレッド破棄
        mThreadKeyExcUdpSend = null;

        DebugLog.d("Doorphone_Model", "ModelInterface:sendKeyExchangeUdpMessage() finish");

        return true;
    }

    /**
     * 鍵交換TCP受信スレッド
     */
    private Thread mThreadKeyExcTcpReceive;

    /**
     * 鍵交換を受付するTCPのリスンポート
     */
    private int mKeyExcTcpRecvPort;

    /**
     * 鍵交換停止
     */
    public synchronized void stopKeyExchange() {
        // 接続要求UDP送信スレッド破棄
        // UDPのブロードキャスト送信はキャンセルできるタイミングがないので
        // スレッド側で動作中にスレッド破棄がかかっていない場合だけ動作して良いようにする
        if (mThreadKeyExcUdpSend != null) {
            // Clearing the field is the only cancel for the UDP sender. sendKeyExchangeUdpMessage
            // refuses to send on any thread other than the one stored here, so a sender that has
            // not yet reached that check returns false.
            mThreadKeyExcUdpSend = null;
        }
        // 接続相手待受TCPサーバースレッド破棄
        // 再開時はここで破棄しないとTCPサーバ重複のためNG。
        if (mThreadKeyExcTcpReceive != null) {
            // The loopback connection to the listening port is made on its own thread so that this
            // method can go straight on to the wait loop below.
            mThreadKeyExcHaltTcpReceive = new Thread(new Runnable() {
                @Override
                public void run() {
                    haltKeyExchangeTcpReceiveThread();
                }
            });
            try {
                mThreadKeyExcHaltTcpReceive.start();
            } catch (IllegalThreadStateException e) {
                DebugLog.d("Doorphone_Model", "stopKeyExchange()");
                DebugLog.e("Doorphone_Model", "\t Stop base search  IllegalThreadStateException" + e.getMessage());
            }
        }

        // TCP受信スレッドの終了待ち
        int count = 0;
        // Polls every 10 ms for at most 1000 rounds, so a caller can block about 10 s until the
        // port is negative and the receive thread field is null. An interrupt ends the wait early.
        // Because the method is synchronized, other synchronized calls on this object wait as
        // well.
        while ((count < 1000) && (mKeyExcTcpRecvPort >= 0 || mThreadKeyExcTcpReceive != null)) {
            try {
                TimeUnit.MILLISECONDS.sleep(10);
            } catch (InterruptedException e) {
                DebugLog.d("Doorphone_Model", "ModelInterface:stopKeyExchange()");
                DebugLog.e("Doorphone_Model", "\t Base search  InterruptedException" + e.getMessage());
                break;
            }
            count++;
        }
    }

    /**
     * TCP停止スレッド
     */
    private Thread mThreadKeyExcHaltTcpReceive;

    /**
     * TCP受信待ちスレッドの停止.
     */
    private void haltKeyExchangeTcpReceiveThread() {
        // The port is read once. A negative value means nothing is listening, so no connection is
        // made.
        int port = mKeyExcTcpRecvPort;
        Socket socket = null;
        OutputStream stream = null;
        try {
            if (port >= 0) {
                socket = new Socket("127.0.0.1", port);
                stream = socket.getOutputStream();

                // One zero byte is written after connecting to our own listening port on loopback.
                byte[] buf = new byte[1];
                buf[0] = 0x00;
                stream.write(buf);
                stream.flush();
            }
        } catch (UnknownHostException e) {
            DebugLog.d("Doorphone_Model", "ModelInterface:haltKeyExchangeTcpReceiveThread()");
            DebugLog.e("Doorphone_Model", "\t Halt thread create socket UnknownException " + e.getMessage());
            // On connect or write failure only the key-exchange timeout is stopped; the port field
            // is not touched here.
            stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
        } catch (IOException e) {
            DebugLog.d("Doorphone_Model", "ModelInterface:haltKeyExchangeTcpReceiveThread()");
            DebugLog.e("Doorphone_Model", "\t Halt thread create socket IOException " + e.getMessage());
            stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    DebugLog.d("Doorphone_Model", "ModelInterface:haltKeyExchangeTcpReceiveThread()");
                    DebugLog.e("Doorphone_Model", "\t Halt thread close socket IOException " + e.getMessage());
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    DebugLog.d("Doorphone_Model", "ModelInterface:haltKeyExchangeTcpReceiveThread()");
                    DebugLog.e("Doorphone_Model", "\t Halt thread close stream IOException" + e.getMessage());
                }
            }
        }

    }

    /**
     * MACアドレスのフォーマットチェック
     * MACアドレスのフォーマットと異なる場合、falseが返る。
     *
     * @param mac チェック対象MACアドレス
     * @return true:フォーマットOK, false:フォーマットNG
     */
    private boolean checkMacAddressFormat(String mac) {
        if (mac == null) {
            // MACアドレスnullチェック NG
            return false;
        }

        // split drops trailing empty strings, so "aa:bb:cc:dd:ee:" yields 5 parts and fails the
        // count check.
        String macAddrStrArr[] = mac.split(":");

        if (macAddrStrArr.length != 6) {
            // MACアドレスの要素数チェックで数が異なる場合、フォーマットNG
            return false;
        }
        for (String macStr : macAddrStrArr) {

            if (macStr.length() != 2) {
                // MACアドレスの要素の文字列数チェック NG
                return false;
            }

            int val = 0;

            try {
                // parseInt accepts a leading sign, so a two-character part such as "-1" parses and
                // is then rejected by the range check below.
                val = Integer.parseInt(macStr, 16);
            } catch (NumberFormatException e) {
                if (DPLog.IS) {
                    DebugLog.w(
                            "Doorphone_Model", "ModelInterface:checkMacAddressFormat() " + "Invalid parameter : unit=" + macStr);
                }

                return false;
            }

            if (val < 0 || val > 0xFF) {
                // 0-255の範囲外ならNG
                return false;
            }
        }

        return true;
    }


    /**
     * Base受信ポート動的取得.
     * 同一のポートが取得されないよう、ランダムにポートを決定する。
     * 割り当て範囲は 60000 <= port <= 65000 とする。
     * @return ポート
     */
    private int getPortForBaseSearch() {
        final int ADD_PORT_BASE = 60000;
        final int ADD_PORT_RANGE = 5000;
        // random() is in [0,1), so floor(random * 5001) is 0..5000 and the port is 60000..65000
        // inclusive. For example, 0.5 gives 2500 and port 62500. Earlier results are not
        // remembered, so two calls can draw the same port.
        int port = (int) Math.floor(Math.random() * (ADD_PORT_RANGE + 1)) + ADD_PORT_BASE;
        return port;
    }

    /**
     * 自装置の所属するネットワークのブロードキャストアドレスを算出して取得する.
     *
     * @return ブロードキャストアドレス
     * @throws UnknownHostException
     */
    private InetAddress getBroadcastAddress() throws UnknownHostException {
        // sContext must already be set, or this dereferences null.
        final WifiManager wifi = (WifiManager) ModelInterface.sContext
                .getSystemService(Context.WIFI_SERVICE);
        final DhcpInfo dhcp = wifi.getDhcpInfo();

        final int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        final byte[] quads = new byte[4];
        // DhcpInfo stores the first octet in the lowest byte, so the low byte goes into quads[0].
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }

    /**
     * アプリ強制終了用メソッド
     */
    public void exitSystem() {

        // 起動時画面情報クリア
        ViewManager.getInstance().clearStartActivity();

        IF_AndroidSystem ifAndroidSystem = mIfAndroidSystem;
        // mIfAndroidSystem must be assigned before this is called. The start-screen info is
        // cleared first.
        ifAndroidSystem.exitSystem();
    }


    /**
     * 各種タイマー管理.
     */
    private IF_AndroidSystem mIfAndroidSystem;
    private Map<TIMER_TYPE, IF_Timer> mTimers;
    private Map<TIMER_TYPE, Long> mIntervals;
    private TIMER_TYPE[] mIncomingTimerTypeDoor;
    private TIMER_TYPE[] mIncomingTimerTypeNwcam;


    /*
     * 各タイマータイプのインターバル(ms)を設定する
     */
    private void createTimerMap() {
        // アイドル状態変化チェック(ms)
        mIntervals.put(TIMER_TYPE.IDLE_CHANGE, 5000L);

        // CLOSEタイマ(ms)
        mIntervals.put(TIMER_TYPE.CLOSE, 5000L);
        mIntervals.put(TIMER_TYPE.REFERENCE_CALL_LOG, 120000L);

        // 起動時の最初のbase検索のインターバルタイマー(ms)
        mIntervals.put(TIMER_TYPE.STARTING_FIRST, 2000L);

        // 起動時の最初のbaseが見つかった後
        // 自動登録結果待ち中にbase監視してしまうためハンドセットが登録中のbaseを選択していることを確認する。
        mIntervals.put(TIMER_TYPE.STARTING_SECOND, 5000L);

        // 起動時の3番目のタイマ(ms)
        mIntervals.put(TIMER_TYPE.STARTING_THIRD, 15000L);

        // SCANタイマ(ms)
        mIntervals.put(TIMER_TYPE.SCAN, 2000L);

        // ダイアログ表示タイムアウトタイマ(ms)
        mIntervals.put(TIMER_TYPE.DIALOG_TIMEOUT, 5000L);

        // 玄関センサー警報設定の継続タイムアウト(ms)
        mIntervals.put(TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT, 10000L);

        // 玄関センサー警報設定のタイムアウト(ms)
        mIntervals.put(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT, 180000L);


        // JEMA回線タイムアウトタイマ(ms)
        mIntervals.put(TIMER_TYPE.JEMA_CLOSE, 6000L);

        // EClock自動クローズタイマ(ms)
        mIntervals.put(TIMER_TYPE.ECLOCK_TIMEOUT, 6000L);

        // 着信受付タイマ(ms)
        mIntervals.put(TIMER_TYPE.INCOMING_DOOR1_TIMEOUT, 30000L);
        mIntervals.put(TIMER_TYPE.INCOMING_DOOR2_TIMEOUT, 30000L);
        mIntervals.put(TIMER_TYPE.INCOMING_DOOR3_TIMEOUT, 30000L);
        mIntervals.put(TIMER_TYPE.INCOMING_NWCAM1_TIMEOUT, 30000L);
        mIntervals.put(TIMER_TYPE.INCOMING_NWCAM2_TIMEOUT, 30000L);
        mIntervals.put(TIMER_TYPE.INCOMING_NWCAM3_TIMEOUT, 30000L);
        mIntervals.put(TIMER_TYPE.INCOMING_NWCAM4_TIMEOUT, 30000L);

        // 通話タイマ(ms)
        mIntervals.put(TIMER_TYPE.TALKING_TIMEOUT, 300000L);

        // 自動モニタタイマ(ms)
        mIntervals.put(TIMER_TYPE.MONITORING_TIMEOUT, 300000L);

        // 通話終了待ちタイマ(ms)
        mIntervals.put(TIMER_TYPE.DISCONNECT_TIMEOUT, 5000L);

        // 着信間隔タイマ
        mIntervals.put(TIMER_TYPE.INCOMING_REPEAT_TIMEOUT, 5000L);

        // 1回バイブレーションタイマ
        mIntervals.put(TIMER_TYPE.VIBRATE_ONCE_TIMEOUT, 3000L);

        // メール受信タイマー
        mIntervals.put(TIMER_TYPE.MAILINFO_RECIEVE_TIMEOUT, 10000L);


        // 鍵交換時（TCP受付／切断時）タイマ(ms)
        mIntervals.put(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT, 2000L);


        //電子錠
        //選択状態
        mIntervals.put(TIMER_TYPE.ELOCK_SELECT, 6000L);
        //閉錠状態
        mIntervals.put(TIMER_TYPE.ELOCK_CLOSE, 6000L);
        //開錠状態
        mIntervals.put(TIMER_TYPE.ELOCK_SUCCESS, 8000L);
        //閉鎖解除状態
        mIntervals.put(TIMER_TYPE.ELOCK_EXTEND, 12000L);

        // メールが自動で取得されてから一定時間通信がない場合にスレッドを終了する場合のタイマー
        mIntervals.put(TIMER_TYPE.MAIL_NO_OPERATION, 300000L);

        // 端末登録タイムアウト(ms)
        mIntervals.put(TIMER_TYPE.REGISTER, 9000L);
    }

    /**
     * 通常のタイマーを開始する.
     *
     * @param type タイマータイプ
     */
    public void startTimer(final TIMER_TYPE type) {
        // 登録される時間が空の場合は何もしない
        final Long interval = mIntervals.get(type);
        // A type with no interval is ignored without error. INCOMING_TIMEOUT has no entry, so it
        // only starts through the overload that maps it to a per-device type.
        if (interval == null) {
            return;
        }

        // 同じタイマータイプのタイマーを動かしていたら終了する
        IF_Timer timer = mTimers.get(type);
        if (timer != null) {
            // Starting a running type stops it first, so a repeat call restarts the full interval
            // rather than adding a second timer.
            this.stopTimer(type);
        }

        // タイマーを開始する
        timer = new IF_Timer(type, interval, interval);
        timer.timerStart(this);
        mTimers.put(type, timer); // TimerMapに新たに作ったTimerを加える
    }

    /**
     * インフォメーション用着信タイマーを開始する.
     *
     * @param type タイマータイプ
     * @param deviceType デバイスタイプ
     * @param deviceNo デバイス番号
     */
    public void startTimer(final TIMER_TYPE type,
            final BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType, final int deviceNo) {
        // 着信タイマーの場合、デバイスタイプから個別のタイマーを設定
        if (DPLog.IS) {
            DebugLog.d("Doorphone_Model", "startTimer() timerType:" + type
                    + ", deviceType:" + deviceType + ", deviceNo:" + deviceNo);
        }
        TIMER_TYPE timerType = type;
        // deviceNo is 1-based. 0, a negative value or one past the array end is caught, and no
        // timer starts.
        if (type == TIMER_TYPE.INCOMING_TIMEOUT) {

            try {
                if (deviceType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR
                        || deviceType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY) {
                    timerType = mIncomingTimerTypeDoor[deviceNo - 1];
                } else if (deviceType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM) {
                    // Any other device type keeps INCOMING_TIMEOUT, which has no interval, so the
                    // call below does nothing.
                    timerType = mIncomingTimerTypeNwcam[deviceNo - 1];
                }
            } catch (final ArrayIndexOutOfBoundsException e) {
                timerType = null;
            }
            if (timerType == null) {
                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model", "startTimer() error:TIMER_TYPE not exist.");
                }
                return;
            }
        }
        this.startTimer(timerType);
    }

    /**
     * タイマーを停止する.
     *
     * @param timerType タイマータイプ
     */
    public void stopTimer(final TIMER_TYPE timerType) {
        // タイマーマップよりタイマーを取得する
        final IF_Timer ifTimer = mTimers.get(timerType);

        // タイマーが動いていない場合は何もしない
        if (ifTimer == null) {
            return;
        }

        // タイマーを終了してマップから削除する
        ifTimer.timerStop();
        // Removing the entry makes a later stopTimer for this type a no-op.
        mTimers.remove(timerType);
    }

}
