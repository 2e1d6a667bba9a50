package com.zennolor.psn.android.videointercom.model;

import android.os.Handler;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.notify.IF_NotifyListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Locale;
import org.apache.http.conn.util.InetAddressUtils;

public class ModelInterface implements
        IF_TimerListener,
        IF_NotifyListener,
        IF_AndroidSystemListener {

    Handler mHandler = new Handler();

    private Thread m_threadTcpReceive = null;

    // TCP受信ソケット
    ServerSocket mServerSocket;

    /** TCP受信待ちポート. */
    private int m_iTcpRecvPort = -1;

    /******************************************************************
     *
     * Function Name    private  void recvBaseSearchTcpMessage()
     *
     * Description
     * <jp>
     * TCP受信待ち処理
     * (VL-MVN511検索用)
     * </jp>
     *
     * Arguments
     * <jp>
     * -----------------------------------
     * 名前                     IN/OUT  型     内容
     * -----------------------------------
     * </jp>
     *
     * Return Value
     * void 戻り値：
     * <jp>
     *  なし
     * </jp>
     *
     ******************************************************************/
    private  void recvBaseSearchTcpMessage()
    {
        if(DPLog.IS)DebugLog.d(
                "Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage() start");

        //受信ループ
        Thread threadMe = Thread.currentThread();
        if(threadMe != m_threadTcpReceive)
        {
            //スレッドが違ったらループを抜ける
            return;
        }

        // Open socket
        for(int iTry = 10; iTry != 0; --iTry)
        {
            int iPort = getPortForBaseSearch();
            try
            {
                mServerSocket = new ServerSocket(iPort);
                m_iTcpRecvPort = iPort;
                break;
            }
            catch (IOException e)
            {
                if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage()");
                if(DPLog.IS)DebugLog.e("Doorphone_Model", "\t TCP thread create socket IOException:(port:" + iPort + ") " + e.getMessage());
            } catch (IllegalArgumentException e)
            {
                if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage()");
                if(DPLog.IS)DebugLog.e("Doorphone_Model",
                    "\t TCP thread create socket IllegalArgumentException:(port:" + iPort + ") " + e.getMessage());
            }
        }
        if(mServerSocket == null)
        {
            if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage()");
            if(DPLog.IS)DebugLog.e("Doorphone_Model", "\t TCP thread Socket create NG");
            m_threadTcpReceive = null;
        }

        BufferedReader reader = null;
        Socket recvSocket = null;
        try
        {
            // Keep accepting connections until a valid reply arrives or the thread is stopped
            while(true)
            {
                if(threadMe != m_threadTcpReceive)
                {
                    //スレッドが違ったらループを抜ける
                    break;
                }

                if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage() "
                        + "Accept TCP message [port :" + m_iTcpRecvPort + "]");
                recvSocket = mServerSocket.accept();
                reader = new BufferedReader(new InputStreamReader(recvSocket.getInputStream()));
                while(true)
                {
                    String recvLine;
                    recvLine = reader.readLine();
                    if(recvLine == null)
                    {
                        break;
                    }

                    if(threadMe != m_threadTcpReceive)
                    {
                        //スレッドが違ったらループを抜ける
                        break;
                    }

                    if("tcp thread end!".equals(recvLine))
                    {
                        if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage() "
                                + "Stop TCP message: " + recvLine);
                        m_threadTcpReceive = null;
                        m_iTcpRecvPort = -1;
                        break;
                    }

                    String arrRecv[] = recvLine.split(",");
                    if(arrRecv.length != 3)
                    {
                        if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage()");
                        if(DPLog.IS)DebugLog.e("Doorphone_Model", "\t Received failure TCP message: \"" + recvLine + "\"");
                        continue;
                    }

                    String strHostName  = arrRecv[0];
                    String strMacAddr   = arrRecv[1];
                    String strUserName  = arrRecv[2];

                    // Base unit name may contain null-terminal at end
                    int iStrLen = strUserName.getBytes().length;
                    if(iStrLen >= 1 && strUserName.getBytes()[strUserName.getBytes().length - 1] == '\u0000')
                    {
                        strUserName = strUserName.substring(0, strUserName.length() - 1);
                    }

                    if(!"VL-MVN511".equals(strUserName))
                    {
                        continue;
                    }

                    if(!InetAddressUtils.isIPv4Address(strHostName)
                        || !checkMacAddressFormat(strMacAddr))
                    {
                        if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage()");
                        if(DPLog.IS)DebugLog.e("Doorphone_Model", "\t Received failure TCP message: \"" + recvLine + "\"");
                        continue;
                    }

                    InetAddress inetAddr = null;
                    try
                    {
                        inetAddr = InetAddress.getByName(strHostName);
                    }
                    catch (Exception e)
                    {
                        if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage()");
                        if(DPLog.IS)DebugLog.e("Doorphone_Model", "\t UDP thread InetAddress create NG:IP Address["
                                            + strHostName + "] " + e.getMessage());
                    }

                    if(inetAddr != null)
                    {
                        BaseUnitData baseinfo_data = new BaseUnitData(strUserName, strHostName, strMacAddr);
                        List<BaseUnitData> listUnitData = getBaseInfos();
                        for (BaseUnitData itrUnitData : listUnitData)
                        {
                            if(itrUnitData.getMacAddress() != null
                                && itrUnitData.getMacAddress().toUpperCase(Locale.ENGLISH).equals(
                                                            strMacAddr.toUpperCase(Locale.ENGLISH)))
                            {
                                // The data is already registered in settings data
                                continue;
                            }

                            if(itrUnitData.getMacAddress() != null
                                && (getPairMacAddress(itrUnitData.getMacAddress()).toUpperCase(Locale.ENGLISH).equals(
                                                            strMacAddr.toUpperCase(Locale.ENGLISH))))
                            {
                                //  Pair MAC address is registered in settings data
                                DataManager.Settings.BaseInfo.BaseInfoData baseInfo = getBaseInfo(itrUnitData.getId());
                                if(baseInfo != null)
                                {
                                    // Replace registered MAC address to the received one
                                    if(DPLog.IS)DebugLog.d("Doorphone_Model", "MAC address changed old = " + baseInfo.mMacAddress
                                            + " to new = " + strMacAddr);
                                    baseInfo.mMacAddress = strMacAddr;
                                    setBaseInfo(baseInfo, baseInfo.mIndex);
                                }
                            }
                        }
                        CallInterface.getInstance().addBaseUnitList(baseinfo_data);

                        //表示待受状態変化通知
                        mHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ControllManager.getInstance().baseStateChanged();
                            }
                        });

                        if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage() "
                                + "Collect TCP message: \"" + recvLine + "\"");

                        if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage() "
                                + "Stop TCP");
                        m_threadTcpReceive = null;
                        m_iTcpRecvPort = -1;
                        break;
                    }
                }
            }
        }
        catch (IOException e)
        {
            if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage()");
            if(DPLog.IS)DebugLog.e("Doorphone_Model", "\t TCP thread IOException " + e.getMessage());
        }
        finally
        {
            if(reader != null)
            {
                try
                {
                    reader.close();
                } catch (IOException e)
                {
                    if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage()");
                    if(DPLog.IS)DebugLog.e("Doorphone_Model", "\t TCP BufferedReader close NG " + e.getMessage());
                }
            }
            else if(recvSocket != null)
            {
                try
                {
                    recvSocket.close();
                } catch (IOException e)
                {
                    if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage()");
                    if(DPLog.IS)DebugLog.e("Doorphone_Model", "\t TCP thread socket close NG " + e.getMessage());
                }
            }

            if(mServerSocket != null)
            {
                try
                {
                    mServerSocket.close();
                } catch (IOException e)
                {
                    if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage()");
                    if(DPLog.IS)DebugLog.e("Doorphone_Model", "\t TCP thread server socket close NG " + e.getMessage());
                }
                mServerSocket = null;
            }
        }

        if(DPLog.IS)DebugLog.d("Doorphone_Model", "ModelInterface:recvBaseSearchTcpMessage() finish");
    }

}
