package com.zennolor.psn.android.videointercom.model;

import android.os.Handler;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.notify.IF_NotifyListener;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import org.apache.http.conn.util.InetAddressUtils;

public class ModelInterface implements
        IF_TimerListener,
        IF_NotifyListener,
        IF_AndroidSystemListener {

    Handler mHandler = new Handler();

    // UDPメッセージを送信するスレッド
    private Thread m_threadUdpSend = null;

    // TCPメッセージを受信するサーバソケットのポート番号
    private int m_iTcpRecvPort = -1;

    private Thread mThreadKeyExcUdpSend;
    private Thread mThreadKeyExcTcpReceive;
    private int mKeyExcTcpRecvPort;

    // UDPメッセージを送信する相手のIPアドレス
    private String m_sBaseIpAddr = null;
    // UDPメッセージを送信する相手のMACアドレス
    private String m_sBaseMacAddr = null;

    // UDPメッセージを送信するスレッドの処理
    private void sendBaseSearchUdpMessage() {
        if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                "ModelInterface:sendBaseSearchUdpMessage() start"
                ); }

        // スレッドID
        Thread currentThread = Thread.currentThread();
        // 受信ソケットの番号
        int iPort = m_iTcpRecvPort;

        // ----------------------
        // スレッドIDの判定
        // ----------------------
        if ( currentThread != m_threadUdpSend ) {
            if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                    "ModelInterface:sendBaseSearchUdpMessage()"
                    ); }
            if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                    "\t UDP thread call NG"
                    ); }
            return;
        }

        // ---------------------
        // サーバソケット番号範囲判定
        // ---------------------
        if ( iPort < 0 ) {
            if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                    "ModelInterface:sendBaseSearchUdpMessage()"
                    ); }
            if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                    "\t TCP port number NG :" + iPort
                    ); }
            return;
        }

        // -----------------
        // 送信先アドレス生成
        // -----------------
        InetAddress udpAddress = null;
        if ( m_sBaseIpAddr != null && InetAddressUtils.isIPv4Address(m_sBaseIpAddr) ) {
            try {
                udpAddress = InetAddress.getByName(m_sBaseIpAddr);
            }
            catch ( Exception e ) {
                if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                        "ModelInterface:sendBaseSearchUdpMessage()"
                        ); }
                if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                        "\t UDP thread InetAddress create NG:" +
                         "IP Address[" + m_sBaseIpAddr + "] " + e.getMessage()
                        ); }

                if ( udpAddress != null ) {
                    udpAddress = null;
                }
            }
        }

        if ( udpAddress == null ) {

            try {

                // ブロードキャストアドレス生成
                udpAddress = getBroadcastAddress();

                if ( m_sBaseIpAddr != null ) {
                    if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                            "ModelInterface:sendBaseSearchUdpMessage() " +
                            "IP Address was changed from \"" + m_sBaseIpAddr +
                            "\" to \"" + udpAddress.getHostAddress() + "\"(Broadcast Address)"
                            ); }
                }

            }
            catch ( UnknownHostException e ) {
                if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                        "ModelInterface:sendBaseSearchUdpMessage()"
                        ); }
                if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                        "\t UDP thread Broadcast Address create NG:" +
                                e.getMessage()
                        ); }
                return;
            }
        }

        // -----------------
        // 送信メッセージ生成
        // -----------------
        String sMsg = "pnvi," + iPort + ",";
        String sMsg2 = null;

        if ( checkMacAddressFormat(m_sBaseMacAddr) ) {
            sMsg += m_sBaseMacAddr;
            sMsg2 = "pnvi," + iPort + ",";
            sMsg2 += getPairMacAddress(m_sBaseMacAddr);
        }
        else {
            sMsg += "00:00:00:00:00:00";
            if ( m_sBaseMacAddr != null ) {
                if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                        "ModelInterface:sendBaseSearchUdpMessage() " +
                        "MAC Address was changed from \"" + m_sBaseMacAddr + "\" to \"00:00:00:00:00:00\""
                        ); }
            }
        }

        // -------------------------
        // UDP送信用ソケットをオープン
        // -------------------------
        DatagramSocket udpSocket = null;
        int iRetry = 10;
        while ( iRetry != 0 ) {
            // ポートの選択
            final int kPort = getPortForBaseSearch();
            try {
                // ポートを開く
                udpSocket = new DatagramSocket(kPort);
                udpSocket.setBroadcast(true);
                break;
            }
            catch (SocketException e) {
                if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                        "ModelInterface:sendBaseSearchUdpMessage()"
                        ); }
                if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                        "\t UDP thread SocketException (port:" + kPort + ") " +
                                e.getMessage()
                        ); }
                if ( udpSocket != null ) {
                    udpSocket.close();
                    udpSocket = null;
                }
                iRetry--;
            }
        }
        if ( udpSocket == null ) {
            if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                    "ModelInterface:sendBaseSearchUdpMessage()"
                    ); }
            if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                    "\t UDP thread  udpSocket create NG "
                    ); }
            return;
        }

        // UDPメッセージデータ生成
        byte[] cData = sMsg.getBytes();
        DatagramPacket packet = new DatagramPacket(
                cData,
                cData.length,
                udpAddress,
                50000);

        // ---------------
        // UDPメッセージ送信
        // ---------------
        try {
            udpSocket.send(packet);
            if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                    "ModelInterface:sendBaseSearchUdpMessage()" +
                    " UDP message send:" + sMsg
                    ); }
        }
        catch (IOException e) {
            if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                    "ModelInterface:sendBaseSearchUdpMessage()"
                    ); }
            if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                    "\t UDP message send NG :" + e.getMessage()
                    ); }
            if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                    "\t   IP Address:" + udpAddress.getHostAddress()
                    ); }
            if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                    "\t   Message   :" + sMsg
                    ); }
        }

        // --------------------
        // ペアリング機能の補助のためのUDPメッセージ送信
        // --------------------
        if ( sMsg2 != null ) {

            packet = new DatagramPacket(sMsg2.getBytes(), sMsg2.length(), udpAddress, 50000);

            try {
                udpSocket.send(packet);
                if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                        "[for Pair]ModelInterface:sendBaseSearchUdpMessage()" +
                        " UDP message send:" + sMsg2
                        ); }
            }
            catch (IOException e) {
                if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                        "[for Pair]ModelInterface:sendBaseSearchUdpMessage()"
                        ); }
                if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                        "[for Pair]\t UDP message send NG :" + e.getMessage()
                        ); }
                if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                        "[for Pair]\t   IP Address:" + udpAddress.getHostAddress()
                        ); }
                if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                        "[for Pair]\t   Message   :" + sMsg2
                        ); }
            }

        }


        // ------------------
        // UDPメッセージ送信用オブジェクトを解放
        // ------------------
        if ( udpSocket != null ) {
            udpSocket.close();
        }
        m_threadUdpSend = null;
        if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                "ModelInterface:sendBaseSearchUdpMessage() finish"
                ); }

    }

    /**
     * Starts a thread receiving the key exchange message by TCP, then a thread
     * sending the key exchange request by UDP.
     */
    public synchronized void startKeyExchange(final String ipAddr) {
        stopKeyExchange();
        if (null == mThreadKeyExcTcpReceive) {
            mThreadKeyExcTcpReceive = new Thread(new Runnable() {
                @Override
                public void run() {
                    recvKeyExchangeTcpMessage();
                }
            });
            try {
                mThreadKeyExcTcpReceive.start();
            }
            catch (IllegalThreadStateException e) {
                if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                        "startKeyExchange()"); }
                if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                        "\tFailed to start receiving public key. IllegalThreadStateException:" + e.getMessage()); }
                mThreadKeyExcTcpReceive = null;
                return;
            }
        }

        // 受信ポートが決まるまで待つ
        for (int i = 0; mKeyExcTcpRecvPort <= 0 && i < 500; ++i) {
            Thread thread = mThreadKeyExcTcpReceive;
            if (null == thread) {
                return;
            }
            else {
                try {
                    TimeUnit.MILLISECONDS.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        if (null == mThreadKeyExcUdpSend) {
            mThreadKeyExcUdpSend = new Thread(new Runnable() {
                @Override
                public void run() {
                    sendKeyExchangeUdpMessage(ipAddr);
                }
            });
            try {
                mThreadKeyExcUdpSend.start();
            }
            catch (IllegalThreadStateException e) {
                if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                        "startKeyExchange()"); }
                if (DPLog.IS) { DebugLog.e("Doorphone_Model",
                        "\tFailed to send public key request packet. IllegalThreadStateException" + e.getMessage()); }
                mThreadKeyExcUdpSend = null;
            }

        }
    }


    /**
     * Receives the key exchange message by TCP.
     */
    private boolean recvKeyExchangeTcpMessage() {
        if (DPLog.IS) { DebugLog.d("Doorphone_Model",
                "ModelInterface:recvKeyExchangeTcpMessage() start"); }

        // ---------------------
        // スレッドIDの判定
        // ---------------------
        // スレッドID
        Thread currentThread = Thread.currentThread();
        if ( currentThread != mThreadKeyExcTcpReceive ) {
            return false;
        }

        // --------------------------
        // TCPメッセージ待ち受けポートをオープン
        // --------------------------
        ServerSocket serverSocket = null;
        Socket clientSocket = null;
        int iRetry = 10;

        while (iRetry != 0) {
            // ポートの選択
            final int kPort = getPortForBaseSearch();

            // ポートを開く
            try {
                serverSocket = new ServerSocket(kPort);
                mKeyExcTcpRecvPort = kPort;
                break;
            }
            catch (IOException e) {
                if (DPLog.IS) {
                    DebugLog.d("Doorphone_Model",
                            "ModelInterface#recvKeyExchangeTcpMessagee()");
                }
                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model",
                            "\tTCP thread create socket IOException:(port:" + kPort + ") " + e.getMessage());
                }
            }
            catch (IllegalArgumentException e) {
                if (DPLog.IS) {
                    DebugLog.d("Doorphone_Model",
                            "ModelInterface#recvKeyExchangeTcpMessagee()");
                }
                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model",
                            "\tTCP thread create socket IllegalArgumentException:(port:" + kPort + ") " + e.getMessage());
                }
            }
            iRetry--;
        }
        if (null == serverSocket) {
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model",
                        "ModelInterface:recvKeyExchangeTcpMessage()");
            }
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model",
                        "\t TCP thread Socket create NG");
            }
            mThreadKeyExcTcpReceive = null;
            return false;
        }

        try {
            // ------------------------
            // 受信完了まで待ち受け
            // ------------------------
            if (currentThread != mThreadKeyExcTcpReceive) {
                clientSocket = null;
            }
            else {

                {
                    DebugLog.d("Doorphone_Model",
                            "ModelInterface:recvKeyExchangeTcpMessage()" +
                            " Accept TCP message [port :" + mKeyExcTcpRecvPort + "]");
                    clientSocket = serverSocket.accept();
                    // 128バイトの鍵を受信する
                    byte[] key = new byte[129];
                    if (clientSocket.getInputStream().read(key, 0, 129) == 128) {
                        final String data = binToStr(key);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ControllManager.getInstance().securityKeyExchanged(data);
                            }
                        });

                        if (DPLog.IS) {
                            DebugLog.d("Doorphone_Model",
                                    "ModelInterface#recvKeyExchangeTcpMessage() TCP message received as expected");
                        }
                    }
                    else {
                        if (DPLog.IS) {
                            DebugLog.e("Doorphone_Model",
                                    "ModelInterface#recvKeyExchangeTcpMessage() illegal TCP message received...");
                        }
                    }
                }
                mThreadKeyExcTcpReceive = null;
                mKeyExcTcpRecvPort = -1;
            }
        }
        catch (IOException e) {
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model",
                        "ModelInterface:recvKeyExchangeTcpMessage()");
            }
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model",
                        "\t TCP thread IOException " + e.getMessage());
            }
        }
        finally {
            if (clientSocket != null) {
                try {
                    clientSocket.close();
                }
                catch (IOException e) {
                    if (DPLog.IS) {
                        DebugLog.d("Doorphone_Model",
                                "ModelInterface:recvKeyExchangeTcpMessage()");
                    }
                    if (DPLog.IS) {
                        DebugLog.e("Doorphone_Model",
                                "\t TCP thread socket close NG " + e.getMessage());
                    }
                }
            }
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                }
                catch (IOException e) {
                    if (DPLog.IS) {
                        DebugLog.d("Doorphone_Model",
                                "ModelInterface:recvBaseSearchTcpMessage()");
                    }
                    if (DPLog.IS) {
                        DebugLog.e("Doorphone_Model",
                                "\t TCP thread server socket close NG " + e.getMessage());
                    }
                }
            }
        }

        if (DPLog.IS) {
            DebugLog.d("Doorphone_Model",
                "ModelInterface:recvKeyExchangeTcpMessage() finish");
        }
        return true;
    }

}
