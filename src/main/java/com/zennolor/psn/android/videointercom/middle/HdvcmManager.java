/*
 * Wraps the HdvcmCore SIP engine in a process-wide singleton for the intercom app. createAndStart
 * builds the core, then starts a 100 ms iterate timer and a 500 ms register-refresh poll.
 * initFromConf and enableRegister load codecs, credentials and the proxy before calls or
 * registration are used. Core callbacks arrive through the HdvcmCoreListener methods and fan out
 * via ListenerDispatcher to one service listener and a static list of simple listeners. Outbound
 * commands are sent as SIP INFO within a call or as text or XML SIP MESSAGE bodies, one at a time.
 * Three mute sources, speaker and headset routing, RSSI hysteresis, and destroy, which tears
 * everything down, share the instance state.
 */
package com.zennolor.psn.android.videointercom.middle;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.middle.HdvcmCall.LineType;
import com.zennolor.psn.android.videointercom.middle.HdvcmCall.MediastreamState;
import com.zennolor.psn.android.videointercom.middle.HdvcmCall.State;
import com.zennolor.psn.android.videointercom.middle.HdvcmCore.MediaEncryption;
import com.zennolor.psn.android.videointercom.middle.HdvcmCore.NatState;
import com.zennolor.psn.android.videointercom.middle.HdvcmCore.RegistrationState;
import com.zennolor.psn.android.videointercom.middle.HdvcmSimpleListener.HdvcmOnCallStateChangedListener;
import com.zennolor.psn.android.videointercom.middle.HdvcmSimpleListener.HdvcmOnDtmfStateChangedListener;
import com.zennolor.psn.android.videointercom.middle.HdvcmSimpleListener.HdvcmOnMediastreamStateNotifiedListener;
import com.zennolor.psn.android.videointercom.middle.HdvcmSimpleListener.HdvcmOnMessageStateChangedListener;
import com.zennolor.psn.android.videointercom.middle.HdvcmSimpleListener.HdvcmOnRemoteStateChangedListener;
import com.zennolor.psn.android.videointercom.middle.HdvcmSimpleListener.HdvcmServiceListener;
import com.zennolor.psn.android.videointercom.middle.Remote.DTMFState;
import com.zennolor.psn.android.videointercom.middle.Remote.MessageState;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.PsInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Abstraction of Hdvcm mid-level controller
 * 
 */
public final class HdvcmManager implements HdvcmCoreListener, ApplicationErrorCode {

    /**
     * Configuration failure raised by the initFromConf overloads, either wrapping the
     * HdvcmCoreException from codec, auth or proxy setup, or carrying only a message when no
     * usable Wi-Fi address is found; the four constructors pass straight to HdvcmException.
     */
    public static class HdvcmConfigException extends HdvcmException {
        public HdvcmConfigException() {
            super();
        }

        public HdvcmConfigException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public HdvcmConfigException(String detailMessage) {
            super(detailMessage);
        }

        public HdvcmConfigException(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * Each constant pairs an index with the key text that the INFO senders put into the body as
     * "key=" + toString() + CRLF, so TAM_STOP goes out as "key=TAMstop\r\n"; toInt returns the
     * index, which those senders do not use.
     */
    public enum CommandType {
        CONF (0, "Conf"),
        TRANSCANCEL (1, "TransCancel"),
        HOLD (2, "Hold"),
        Int (3, "Int"),
        TAM_ALL_MESSAGE (4, "TAMall_message"),
        TAM_NEW_MESSAGE (5, "TAMnew_message"),
        TAM_SKIP  (6, "TAMskip"),
        TAM_REPEAT (7, "TAMrepeat"),
        TAM_STOP (8, "TAMstop"),
        TAM_PAUSE(9, "TAMpause"),
        TAM_PAUSE_RELEASE(10, "TAMpause_release"),
        TAM_ERASE (11, "TAMerase"),
        TAM_ALL_ERASE (12, "TAMall_erase"),
        TAM_ANSWER_ON (13, "TAManswer_on"),
        TAM_ANSWER_OFF(14, "TAManswer_off"),
        STOP_CONF (15, "StopConf");

        private final int mIndex;
        private final String mKey;

        private CommandType(int key, String val) {
            mIndex = key;
            mKey = val;
        }

        public String toString() {
            return mKey;
        }

        public int toInt() {
            return mIndex;
        }
    }

    /**
     * Pairs a numeric file kind with a content-type string; toString returns the string, so
     * FILE_TYPE_BASE_FIRMWARE prints as multipart/form-data and FILE_TYPE_NONE as NA.
     */
    public enum FileType {
        FILE_TYPE_BASE_FIRMWARE (1, "multipart/form-data"),
        FILE_TYPE_NONE  (-1, "NA");

        private final int mValue;
        private final String mStringValue;

        FileType(int value, String stringValue) {
            mValue = value;
            mStringValue = stringValue;
        }

        public String toString() {
            return mStringValue;
        }
    }

    /**
     * Destination abstraction for newOutgoingCall, which reads getText for the user part,
     * getIPAddress for the host and getDisplayedName for the SIP display name.
     */
    public interface AddressType {
        /** get the string representation of the address that is to be shown on UI */
        public CharSequence getText();

        /** set text to be shown on UI for this address */
        public void setText(CharSequence text);

        /** set URI dislayed name */
        public void setDisplayedName(String displayedName);

        /** get URI displayed name */
        public String getDisplayedName();

        /** get IP address */
        public String getIPAddress();

        /** set IP address */
        public void setIPAddress(String address);
    }

    public interface DataTransferObject {
        /**
         * check if the target data to transfer is already existing
         * @return true : existing target data to transfer, false : not existing target data to transfer
         */
        public boolean isTarget();

        /**
         * check if the data has been transfered
         * @return true : transfered, false : not transfered
         */
        public boolean isTransfered();

        /**
         * set if the data has been transfered
         * @param isTransfered
         */
        public void setTransfered(boolean isTransfered);

        /**
         * file name to transfer
         * @return absolute path of the data to transfer.
         */
        public String getDataTransferAbsolutePath();
    }

    private static final String TAG = "HdvcmManager";
    private static final String INIT_USERNAME = "Client";
    /**
     * The one live manager: set by createAndStart, cleared in the finally block of doDestroy, and
     * read by getInstance, isInstanciated and setGsmOffhook.
     */
    private static HdvcmManager sInstance = null;
    /**
     * Prefix for every XML MESSAGE body built here and for createMessage, so each body starts with
     * the UTF-8 XML declaration.
     */
    private static final String XML_DECLARATION= "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static Context sServiceContext = null;
    /**
     * Static so subscriptions survive destroy and restart; every read and write synchronizes on
     * the list itself, and dispatch works on filtered copies made by getSimpleListeners.
     */
    private static List<HdvcmSimpleListener> sHdvcmSimpleListeners = new ArrayList<HdvcmSimpleListener>();
    /**
     * Wi-Fi IPv4 address as the int from WifiInfo, recorded by initFromConf; 0 means unknown, and
     * the register poll skips its address comparison while it is 0; the constructor and doDestroy
     * reset it.
     */
    private static int mMyIpAddress = 0;

    /**
     * Drives HdvcmCore.iterate; setCycleTimer replaces it because a cancelled java.util.Timer
     * cannot be scheduled again.
     */
    private Timer mHdvcmTimer = new Timer("Hdvcm scheduler");
    private Timer mHdvcmRegisterUpdateTimer = new Timer("Hdvcm Register Update Timer");
    /**
     * Single timer for headset polling across calls; startHeadsetTimer and stopHeadsetTimer swap
     * tasks on it without replacing the Timer itself.
     */
    private Timer mHeadsetTimer = new Timer("headset plug timer");
    private boolean mIsWiredHeadset;
    private TimerTask mHeadsetTimerTask;
    /**
     * Max-call count saved while a cellular call blocks SIP calls; 0 means not blocked, which is
     * the flag preventSIPCalls and allowSIPCalls test.
     */
    private int mSavedMaxCallWhileGsmIncall;

    private Timer mReleaseLockTimer = new Timer("release lock timer");
    private String mTerminal = "";
    private String mServerIP = "";
    private int mSipPort = 0;

    /**
     * Default proxy config captured by enableRegister(String); updateRegister, the register poll
     * and registrationState dereference it, so one of them running first meets null.
     */
    HdvcmProxyConfig mDefaultProxyConfig;

    /**
     * True while a SIP MESSAGE is awaiting its state callback; further bodies wait in
     * mSipMessageQueue until setSipMessageResponseReceived releases the next.
     */
    private boolean mSipMessageSending = false;
    private ArrayList<String> mSipMessageQueue = null;

    /** Operations for managing mic mute */
    private final long MUTE_TIMER_FOREVER = 0;
    /**
     * Period sentinels for the mute timers: MUTE_TIMER_FOREVER (0) marks a mute with no expiry and
     * MUTE_TIMER_NOT_USED (-1) marks no mute timer; any other value is an elapsedRealtime
     * deadline.
     */
    private final long MUTE_TIMER_NOT_USED = -1;

    /**
     * Guards the three mute flags, their timers and deadlines, and the paired AudioManager and
     * core mute calls so the three sources never interleave.
     */
    private Object mMicMuteLockObject = new Object();
    /**
     * Mute requested from the app screen; setMicMutedForUser only changes the hardware when
     * neither the system nor the DTMF mute is held.
     */
    private boolean mMicMutedForUser = false;

    /**
     * Mute requested by the door unit; paired with mSystemMuteTimer and its deadline in
     * mSystemMuteTimerPeriod.
     */
    private boolean mMicMutedForSystem = false;
    private IF_Timer mSystemMuteTimer = null;
    private long mSystemMuteTimerPeriod = MUTE_TIMER_NOT_USED;

    /**
     * Mute held around DTMF sending, with its own one-shot timer and deadline, following the same
     * rules as the system mute.
     */
    private boolean mMicMutedForDTMF = false;
    private IF_Timer mDTMFMuteTimer = null;
    private long mDTMFMuteTimerPeriod = MUTE_TIMER_NOT_USED;

    /** RSSI情報通知 */
    private boolean mRssiNotifyEnabled = false;
    /**
     * States of the RSSI hysteresis in calcurateRssi: NORMAL waits for sustained weak signal, LOW
     * waits for sustained recovery.
     */
    private final int RSSI_STATE_NORMAL = 0;//通信状態正常時
    private final int RSSI_STATE_LOW    = 1;//通信状態異常時

    private int mRssiState = RSSI_STATE_NORMAL;
    /**
     * Thresholds in dBm loaded by setRssiNotifyEnabled; a sample must fall below the low one to
     * count toward LOW and rise above the normal one to count toward NORMAL.
     */
    private int mRssiThresholdLow;//通信状態異常と判断する閾値 
    private int mRssiThresholdNormal;//通信状態正常と判断する閾値
    /**
     * Consecutive qualifying samples in the current state; any non-qualifying sample resets it to
     * 0.
     */
    private int mRssiCount = 0;//状態遷移判断用

    /**
     * Ten consecutive weak samples switch NORMAL to LOW, while twenty consecutive good samples are
     * needed to switch back, so recovery is slower than degradation.
     */
    private final int RSSI_COUNT_LOW = 10;//正常→異常と判断する回数
    private final int RSSI_COUNT_NORMAL = 20;//異常→正常と判断する回数

    //音声通話の発信回数
    private int mVoiceAlarmCount = 0;
    private int mVoiceAlarmDoneConunt = 0;

    //Registerが実行中・実行済かどうか
    private boolean isRegisterStart = false;
    private boolean isRegisterOk = false;

    /**
     * Helpers that build XML notification bodies and inject synthetic core callbacks on background
     * threads, so the listener path can run without a real peer; both flags here are compile-time
     * false.
     */
    public static class DebugBehavior {

        // アプリの機能切り分けのためのテスト
        public static final boolean DEBUG_PUBLIC_KEY_DUMMY_CALLBACK = false;
        public static final boolean DEBUG_BASE_DUMMY_CALLBACK = false;

        /**
         * Runs the callback on a new thread; with a positive delay it first waits that many
         * milliseconds, and a negative delay makes wait throw IllegalArgumentException, which is
         * swallowed so the callback runs at once.
         */
        public static void callbackArtificially(final Runnable callback, final long delay) {
            /* 非同期にコールバックを呼び出す */
            (new Thread(new Runnable() {
                public void run() {
                    // wait needs the caller to own the monitor; the monitor is the anonymous
                    // Runnable itself, which nothing else can notify, so the wait ends by timeout
                    // or interrupt.
                    synchronized (this) {
                        try {
                            this.wait(delay);
                        } catch (IllegalArgumentException e) {
                        } catch (InterruptedException e) {
                        }
                        callback.run();
                    }
                }
            })).start();
        }

        public interface NotifyMessage {

        }

        /**
         * Protocol on/off code; find(int) returns null for any other code, for example find(2),
         * and find(boolean) maps true to ON and false to OFF.
         */
        public enum TwoValue {
            OFF(0),
            ON(1);

            public final int value;
            private TwoValue(int val) {
                value = val;
            }

            public static TwoValue find(int val) {
                for (TwoValue value : TwoValue.values()) {
                    if (value.value == val) {
                        return value;
                    }
                }
                return null;
            }

            public static TwoValue find(boolean val) {
                return val ? ON: OFF;
            }
        }

        /**
         * Caller identity with its text form and optional numeric ID; NONE has no ID, which the
         * lookups below depend on.
         */
        public enum Caller {
            NONE   ("None", null),
            DOOR1  ("Door1", Caller.ID._1),
            DOOR2  ("Door2", Caller.ID._2);

            /**
             * Numeric door IDs 1 and 2; find returns null for any other number.
             */
            public static enum ID {
                _1 (1),
                _2 (2);

                public final int value;
                private ID(int val) {
                    value = val;
                }

                public static Caller.ID find(int val) {
                    for (Caller.ID id : Caller.ID.values()) {
                        if (id.value == val) {
                            return id;
                        }
                    }
                    return null;
                }
            }

            public final String value;
            public final ID id;
            private Caller(String val, ID id) {
                value = val;
                this.id = id;
            }

            /**
             * Matches the text form with TextUtils.equals, so "Door2" gives DOOR2; unknown text
             * and null both give null, as no constant has a null value.
             */
            public static Caller find(String val) {
                for (Caller caller : Caller.values()) {
                    if (TextUtils.equals(caller.value, val)) {
                        return caller;
                    }
                }
                return null;
            }

            /**
             * Returns the first constant whose id matches; passing null matches NONE, whose id is
             * null.
             */
            public static Caller find(Caller.ID id) {
                for (Caller caller: Caller.values()) {
                    if (caller.id == id) {
                        return caller;
                    }
                }
                return null;
            }

            /**
             * Chains the two lookups: find(1) gives DOOR1, but find(7) gives ID null, and
             * find(null ID) then returns NONE, not null.
             */
            public static Caller find(int id) {
                return Caller.find(Caller.ID.find(id));
            }
        }

        /**
         * Maps the backlight function code to the handset support type; find(int) and find(type)
         * each return the first match or null.
         */
        public enum BklightcmpnFunc {
            NONE      (0, BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.NOT_SUPPORTED),
            TWO_STEPS (1, BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.ONOFF),
            THREE_STEPS (2, BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.PLUSMINUS);

            public final int value;
            public final BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType type;
            private BklightcmpnFunc(int val, BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType type) {
                value = val;
                this.type = type;
            }

            public static BklightcmpnFunc find(int val) {
                for (BklightcmpnFunc func : BklightcmpnFunc.values()) {
                    if (func.value == val) {
                        return func;
                    }
                }
                return null;
            }

            public static BklightcmpnFunc find(
                    BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType type) {
                for (BklightcmpnFunc func : BklightcmpnFunc.values()) {
                    if (func.type == type) {
                        return func;
                    }
                }
                return null;
            }
        }

        /**
         * Backlight compensation state codes 0 to 2; an unlisted code yields null, and the message
         * toString methods then leave the element out.
         */
        public enum BklightcmpnState {
            NORMAL (0),
            UP     (1),
            DOWN   (2);

            public final int value;
            private BklightcmpnState(int val) {
                value = val;
            }

            public static BklightcmpnState find(int val) {
                for (BklightcmpnState state : BklightcmpnState.values()) {
                    if (state.value == val) {
                        return state;
                    }
                }
                return null;
            }
        }

        /**
         * Zoom state code 0 for wide and 1 for zoom; any other code gives null from find.
         */
        public enum ZoomState {
            WIDE (0),
            ZOOM (1);

            public final int value;
            private ZoomState(int val) {
                value = val;
            }

            public static ZoomState find(int val) {
                for (ZoomState state : ZoomState.values()) {
                    if (state.value == val) {
                        return state;
                    }
                }
                return null;
            }
        }

        /**
         * Connection state codes 0 to 3, written into IMAGE_STATUS as the numeric value.
         */
        public enum ConnectState {
            OFF (0),
            OK  (1),
            NG  (2),
            PENDING(3);

            public final int value;
            private ConnectState(int val) {
                value = val;
            }

            public static ConnectState find(int val) {
                for (ConnectState state : ConnectState.values()) {
                    if (state.value == val) {
                        return state;
                    }
                }
                return null;
            }
        }

        /**
         * Image state codes 0 to 2; find returns null for anything else.
         */
        public enum ImageState {
            OFF (0),
            OK  (1),
            NG  (2);

            public final int value;
            private ImageState(int val) {
                value = val;
            }

            public static ImageState find(int val) {
                for (ImageState state : ImageState.values()) {
                    if (state.value == val) {
                        return state;
                    }
                }
                return null;
            }
        }

        /**
         * Concatenates the declaration and each non-null message's toString; createMessage(new
         * SensorStatus(), null) yields the declaration followed by one SENSOR_STATUS element.
         */
        public static String createMessage(NotifyMessage... ms) {
            StringBuilder result = new StringBuilder();
            result.append(XML_DECLARATION);
            for (NotifyMessage m : ms) {
                if (m != null) {
                    result.append(m.toString());
                }
            }
            return result.toString();
        }

        /**
         * Builds a stub HdvcmRemoteState whose getters return null, 0 or false, except
         * getEventType "Dummy" and getBodyMsg returning the given message, and feeds it to
         * remoteState after the delay so it passes the same stripping and dispatch as a real
         * event.
         */
        public static void callbackNotify(final String message, final long delay) {
            /* 非同期にコールバックを呼び出す */
            (new Thread(new Runnable() {
                public void run() {
                    // Same monitor-owning wait as callbackArtificially; the delay rules are
                    // identical.
                    synchronized (this) {
                        try {
                            this.wait(delay);
                        } catch (IllegalArgumentException e) {
                        } catch (InterruptedException e) {
                        }
                        HdvcmRemoteState dummy = new HdvcmRemoteState() {
                            @Override
                            public String getFirmwareVersion(String body) {
                                return null;
                            }

                            @Override
                            public String getEventType() {
                                return "Dummy";
                            }

                            @Override
                            public String getUnRegisterExtNumber(String body) {
                                return null;
                            }

                            @Override
                            public List<PsInfo> getRegisterPsList(String body) {
                                return null;
                            }

                            @Override
                            public String getOwnerNum(String body) {
                                return null;
                            }

                            @Override
                            public int getVoice_Message_New(String body) {
                                return 0;
                            }

                            @Override
                            public int getVoice_Message_Old(String body) {
                                return 0;
                            }

                            @Override
                            public int getTAM_Message_New(String body) {
                                return 0;
                            }

                            @Override
                            public int getTAM_Message_Total(String body) {
                                return 0;
                            }

                            @Override
                            public int getTAMfunction(String body) {
                                return 0;
                            }

                            @Override
                            public String getMessage_Waiting(String body) {
                                return null;
                            }

                            @Override
                            public String getTAM_Message_Waiting(String body) {
                                return null;
                            }

                            @Override
                            public String getAlreadyReadCidNumber(String body) {
                                return null;
                            }

                            @Override
                            public String getReferenceCallLog(String body) {
                                return null;
                            }

                            @Override
                            public String getCidRetrieveName(String body) {
                                return null;
                            }

                            @Override
                            public String getCidRetrieveNumber(String body) {
                                return null;
                            }

                            @Override
                            public int getDoorNum(String body) {
                                return 0;
                            }

                            @Override
                            public String getTransferCallLogError(String body) {
                                return null;
                            }

                            @Override
                            public String getTransferEndKind(String body) {
                                return null;
                            }

                            @Override
                            public String getTransferEndExtNumber(String body) {
                                return null;
                            }

                            @Override
                            public String getTransferStartKind(String body) {
                                return null;
                            }

                            @Override
                            public String getTransferStartExtNumber(String body) {
                                return null;
                            }

                            @Override
                            public String getTransferErrorCode(String body) {
                                return null;
                            }

                            @Override
                            public String getTransferErrorExtNumber(String body) {
                                return null;
                            }

                            @Override
                            public String getTransferProgressTotal(String body) {
                                return null;
                            }

                            @Override
                            public String getTransferProgressComplete(String body) {
                                return null;
                            }

                            @Override
                            public String getPSTNstate(String body) {
                                return null;
                            }

                            @Override
                            public String getTstate_owner(String body) {
                                return null;
                            }

                            @Override
                            public List<String> getTstate_intnum(String body) {
                                return null;
                            }

                            @Override
                            public String getTstate_kind(String body) {
                                return null;
                            }

                            @Override
                            public String getTstate_hold(String body) {
                                return null;
                            }

                            @Override
                            public String getCallerIdBell(String body) {
                                return null;
                            }

                            @Override
                            public Boolean isCallWaitingBlocked(String body) {
                                return false;
                            }

                            @Override
                            public String getCallerIdName(String body) {
                                return null;
                            }

                            @Override
                            public String getCallerIdNumber(String body) {
                                return null;
                            }

                            @Override
                            public Boolean isCallerIdBlocked(String body) {
                                return false;
                            }

                            @Override
                            public String getOutGoingNum(String body) {
                                return null;
                            }

                            @Override
                            public int getTalkNum(String body) {
                                return 0;
                            }

                            @Override
                            public String getCallWaitingName(String body) {
                                return null;
                            }

                            @Override
                            public String getCallWaitingNumber(String body) {
                                return null;
                            }

                            @Override
                            public int getRedialNumMax19(String body) {
                                return 0;
                            }

                            @Override
                            public Boolean isCallerIdReminder(String body) {
                                return false;
                            }

                            @Override
                            public String getTAM_Message_Num(String body) {
                                return null;
                            }

                            @Override
                            public String getTAM_Message_Res(String body) {
                                return null;
                            }

                            @Override
                            public int getAreaCode(String body) {
                                return 0;
                            }

                            @Override
                            public String getBodyMsg() {
                                return message;
                            }
                        };
                        // Goes through getInstance, so on this background thread it throws
                        // IllegalStateException if the manager has not been created or was
                        // destroyed.
                        HdvcmManager.getInstance().remoteState(dummy);
                    }
                }
            })).start();
        }


        /**
         * Injects a call state with a null call and cause 0; callState still starts or stops
         * headset polling for that state before dispatching.
         */
        public static void callbackCallState(final HdvcmCall.State state, final long delay) {
            (new Thread(new Runnable() {
                public void run() {
                    synchronized (this) {
                        try {
                            this.wait(delay);
                        } catch (IllegalArgumentException e) {
                        } catch (InterruptedException e) {
                        }
                        HdvcmCall callDummy = null;
                        HdvcmManager.getInstance().callState(
                                HdvcmManager.getHc(), callDummy, state, 0);
                    }
                }
            })).start();
        }

        /**
         * Door unit status serialized as DOOR_STATUS XML; each null field is left out of the
         * output, so partial status is expressed by leaving fields unset.
         */
        public static class DoorStatus implements NotifyMessage {
            public Caller.ID deviceNo;
            public TwoValue lightFunc;
            public TwoValue zoomwideFunc;
            public Integer pantiltState;
            public Integer zoomrateState;
            public BklightcmpnFunc bklightcmpnFunc = BklightcmpnFunc.NONE;

            /**
             * Defaults survive the no-argument constructor, so even an empty DoorStatus emits
             * VERSION 1.00, BKLIGHTCMPN_FUNC 0 and BKLIGHTCMPN_STATE 0.
             */
            public String version = "1.00";
            public BklightcmpnState bklightcmpnState = BklightcmpnState.NORMAL;
            public TwoValue lightState;
            public ZoomState zoomwideState;
            public Integer pantiltXDiv;
            public Integer pantiltYDiv;
            public TwoValue atlockFunc;
            public TwoValue elock1Func;
            public TwoValue elock1State;
            public TwoValue elock2Func;
            public TwoValue elock2State;

            public DoorStatus() {
            }
            public DoorStatus(Caller.ID deviceNo,
                    BklightcmpnFunc bklightcmpnFunc, BklightcmpnState bklightcmpnState,
                    TwoValue lightFunc, TwoValue lightState,
                    TwoValue zoomwideFunc, ZoomState zoomwideState,
                    int pantiltState, int zoomrateState,
                    int pantiltXDiv, int pantiltYDiv,
                    TwoValue atlockFunc,
                    TwoValue elock1Func, TwoValue elock1State,
                    TwoValue elock2Func, TwoValue elock2State) {
                this.deviceNo = deviceNo;
                this.bklightcmpnFunc = bklightcmpnFunc;
                this.bklightcmpnState = bklightcmpnState;
                this.lightFunc = lightFunc;
                this.lightState = lightState;
                this.zoomwideFunc = zoomwideFunc;
                this.zoomwideState = zoomwideState;
                this.pantiltState = pantiltState;
                this.zoomrateState = zoomrateState;
                this.pantiltXDiv = pantiltXDiv;
                this.pantiltYDiv = pantiltYDiv;
                this.atlockFunc = atlockFunc;
                this.elock1Func = elock1Func;
                this.elock1State = elock1State;
                this.elock2Func = elock2Func;
                this.elock2State = elock2State;
            }

            /**
             * Reads every field for one door from CallInterface and converts the codes through the
             * enum lookups, so unknown codes become null and are later omitted from the XML.
             */
            public static DoorStatus createFromNotified(int deviceNo) {
                DoorStatus status = new DoorStatus();
                CallInterface ci = CallInterface.getInstance();
                status.deviceNo = Caller.ID.find(deviceNo);
                status.bklightcmpnFunc = BklightcmpnFunc.find(
                        ci.getBackLightFunc(deviceNo));
                status.bklightcmpnState = BklightcmpnState.find(ci.getBackLightState(deviceNo));
                status.lightFunc = TwoValue.find(ci.getLightFunc(deviceNo));
                status.lightState = TwoValue.find(ci.getLightState(deviceNo));
                status.zoomwideFunc = TwoValue.find(ci.getDoorZoomwideFunc(deviceNo));
                status.zoomwideState = ZoomState.find(ci.getZoomWideState(deviceNo));
                status.pantiltState = ci.getPantiltState(deviceNo);
                // Zoom rate is not read from CallInterface; every status built here reports 10.
                status.zoomrateState = 10;
                status.pantiltXDiv = ci.getPantiltXDiv(deviceNo);
                status.pantiltYDiv = ci.getPantiltYDiv(deviceNo);
                status.atlockFunc = TwoValue.find(ci.getAtlockFunc(deviceNo));
                status.elock1Func = TwoValue.find(ci.getElock1Func(deviceNo));
                status.elock1State = TwoValue.find(ci.getElock1State(deviceNo));
                status.elock2Func = TwoValue.find(ci.getElock2Func(deviceNo));
                status.elock2State = TwoValue.find(ci.getElock2State(deviceNo));
                return status;
            }

            /**
             * Emits elements in a fixed order; for example a default DoorStatus with deviceNo _1
             * and lightState ON gives VERSION 1.00, DEVICE_NO 1, BKLIGHTCMPN_FUNC 0,
             * BKLIGHTCMPN_STATE 0 and LIGHT_STATE 1, each wrapped in its tag inside DOOR_STATUS.
             */
            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<DOOR_STATUS>");
                dest.append((version != null) ? "<VERSION>"+version+"</VERSION>" : "");
                dest.append((deviceNo != null) ? "<DEVICE_NO>"+deviceNo.value+"</DEVICE_NO>" : "");
                dest.append((bklightcmpnFunc != null) ? "<BKLIGHTCMPN_FUNC>"+bklightcmpnFunc.value+"</BKLIGHTCMPN_FUNC>" : "");
                dest.append((bklightcmpnState != null) ? "<BKLIGHTCMPN_STATE>"+bklightcmpnState.value+"</BKLIGHTCMPN_STATE>" : "");
                dest.append((lightFunc != null) ? "<LIGHT_FUNC>"+lightFunc.value+"</LIGHT_FUNC>" : "");
                dest.append((lightState != null) ? "<LIGHT_STATE>"+lightState.value+"</LIGHT_STATE>" : "");
                dest.append((zoomwideFunc != null) ? "<ZOOMWIDE_FUNC>"+zoomwideFunc.value+"</ZOOMWIDE_FUNC>" : "");
                dest.append((zoomwideState != null) ? "<ZOOMWIDE_STATE>"+zoomwideState.value+"</ZOOMWIDE_STATE>" : "");
                dest.append((pantiltState != null) ? "<PANTILT_STATE>"+pantiltState+"</PANTILT_STATE>" : "");
                dest.append((zoomrateState != null) ? "<ZOOMRATE_STATE>"+zoomrateState+"</ZOOMRATE_STATE>" : "");
                dest.append((pantiltXDiv != null) ? "<PANTILT_X_DIV>"+pantiltXDiv+"</PANTILT_X_DIV>" : "");
                dest.append((pantiltYDiv != null) ? "<PANTILT_Y_DIV>"+pantiltYDiv+"</PANTILT_Y_DIV>" : "");
                dest.append((atlockFunc != null) ? "<ATLOCK_FUNC>"+atlockFunc.value+"</ATLOCK_FUNC>" : "");
                dest.append((elock1Func != null) ? "<ELOCK1_FUNC>"+elock1Func.value+"</ELOCK1_FUNC>" : "");
                dest.append((elock1State != null) ? "<ELOCK1_STATE>"+elock1State.value+"</ELOCK1_STATE>" : "");
                dest.append((elock2Func != null) ? "<ELOCK2_FUNC>"+elock2Func.value+"</ELOCK2_FUNC>" : "");
                dest.append((elock2State != null) ? "<ELOCK2_STATE>"+elock2State.value+"</ELOCK2_STATE>" : "");
                dest.append("</DOOR_STATUS>");
                return dest.toString();
            }
        }

        /**
         * Sensor status message; deviceKind defaults to 2 and deviceId is written as its numeric
         * ID value.
         */
        public static class SensorStatus implements NotifyMessage {
            public Caller.ID deviceId;
            public Integer deviceKind = 2;
            public TwoValue sensorState;
            public TwoValue alarmState;

            public SensorStatus() {
            }
            public SensorStatus(Caller.ID deviceId, TwoValue sensorState, TwoValue alarmState) {
                this.deviceId = deviceId;
                this.sensorState = sensorState;
                this.alarmState = alarmState;
            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<SENSOR_STATUS>");
                dest.append((deviceKind != null) ? "<DEVICE_KIND>"+deviceKind+"</DEVICE_KIND>" : "");
                dest.append((deviceId != null) ? "<DEVICE_ID>"+deviceId.value+"</DEVICE_ID>" : "");
                dest.append((sensorState != null) ? "<SENSOR_STATE>"+sensorState.value+"</SENSOR_STATE>" : "");
                dest.append((alarmState != null) ? "<ALARM_STATE>"+alarmState.value+"</ALARM_STATE>" : "");
                dest.append("</SENSOR_STATUS>");
                return dest.toString();
            }
        }

        /**
         * Door command response; unlike DoorStatus, the device is a Caller, so DEVICE_ID carries
         * the text form such as Door1.
         */
        public static class DoorCmdRsp implements NotifyMessage {
            public Caller deviceId;
            public TwoValue unlockRsp;
            public TwoValue elockUnlockRsp;

            public DoorCmdRsp() {
            }
            public DoorCmdRsp(Caller deviceId, TwoValue unlockRsp, TwoValue elockUnlockRsp) {
                this.deviceId = deviceId;
                this.unlockRsp = unlockRsp;
                this.elockUnlockRsp = elockUnlockRsp;

            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<DOOR_CMD_RSP>");
                dest.append((deviceId != null) ? "<DEVICE_ID>"+deviceId.value+"</DEVICE_ID>" : "");
                dest.append((unlockRsp != null) ? "<UNLOCK_RSP>"+unlockRsp.value+"</UNLOCK_RSP>" : "");
                dest.append((elockUnlockRsp != null) ? "<ELOCK_UNLOCK_RSP>"+elockUnlockRsp.value+"</ELOCK_UNLOCK_RSP>" : "");
                dest.append("</DOOR_CMD_RSP>");
                return dest.toString();
            }
        }

        /**
         * Image status message; DEVICE carries the Caller text and the two states their numeric
         * codes.
         */
        public static class ImageStatus implements NotifyMessage {
            public Caller device;
            public ConnectState connectState;
            public ImageState imageState;

            public ImageStatus() {
            }
            public ImageStatus(Caller device, ConnectState connectState, ImageState imageState) {
                this.device = device;
                this.connectState = connectState;
                this.imageState = imageState;
            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<IMAGE_STATUS>");
                dest.append((device != null) ? "<DEVICE>"+device.value+"</DEVICE>" : "");
                dest.append((connectState != null) ? "<CONNECT_STATE>"+connectState.value+"</CONNECT_STATE>" : "");
                dest.append((imageState != null) ? "<IMAGE_STATE>"+imageState.value+"</IMAGE_STATE>" : "");
                dest.append("</IMAGE_STATUS>");
                return dest.toString();
            }
        }

        /**
         * Call information message; mainCall and sub1Call default to NONE, so an unset caller
         * still emits the text None rather than being omitted.
         */
        public static class CallInfo implements NotifyMessage {
            public String version = "1.00";
            public Caller mainCall = Caller.NONE;
            public TwoValue mainRing;
            public Integer mainAlarm;
            public Caller sub1Call = Caller.NONE;
            public TwoValue sub1Ring;
            public Integer sub1Alarm;

            public CallInfo() {
            }

            public CallInfo(Caller mainCall, TwoValue mainRing, int mainAlarm,
                    Caller sub1Call, TwoValue sub1Ring, int sub1Alarm) {
                this.mainCall = mainCall;
                this.mainRing = mainRing;
                this.mainAlarm = mainAlarm;
                this.sub1Call = sub1Call;
                this.sub1Ring = sub1Ring;
                this.sub1Alarm = sub1Alarm;
            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<CALL_INFO>");
                dest.append((version != null) ? "<VERSION>"+version+"</VERSION>" : "");
                dest.append((mainCall != null) ? "<MAIN_CALL>"+mainCall.value+"</MAIN_CALL>" : "");
                dest.append((mainRing != null) ? "<MAIN_RING>"+mainRing.value+"</MAIN_RING>" : "");
                dest.append((mainAlarm != null) ? "<MAIN_ALARM>"+mainAlarm+"</MAIN_ALARM>" : "");
                dest.append((sub1Call != null) ? "<SUB1_CALL>"+sub1Call.value+"</SUB1_CALL>" : "");
                dest.append((sub1Ring != null) ? "<SUB1_RING>"+sub1Ring.value+"</SUB1_RING>" : "");
                dest.append((sub1Alarm != null) ? "<SUB1_ALARM>"+sub1Alarm+"</SUB1_ALARM>" : "");
                dest.append("</CALL_INFO>");
                return dest.toString();
            }
        }

        /**
         * Sensor kind codes 1 to 3 used in SYSTEM_SETTING; find returns null for other codes.
         */
        public enum SensorKind {
            SENSOR(1), SLT(2), CHIME(3);

            public final int value;
            private SensorKind(int val) {
                value = val;
            }

            public static SensorKind find(int val) {
                for (SensorKind kind : SensorKind.values()) {
                    if (kind.value == val) {
                        return kind;
                    }
                }
                return null;
            }
        }

        /**
         * System settings message; version, modelName and softVersion keep their field defaults in
         * both constructors.
         */
        public static class SystemSetting implements NotifyMessage {
            public String version = "1.00";
            public String modelName = "MVN511";
            public TwoValue door1Reg;
            public TwoValue door2Reg;
            public TwoValue robbyReg;
            public Integer incomingFps;
            public Integer talkingFps;
            public String softVersion = "1.00";
            public SensorKind sensor1Kind;
            public SensorKind sensor2Kind;
            public TwoValue apartMode;

            public SystemSetting() {
            }
            public SystemSetting(TwoValue door1Reg, TwoValue door2Reg, TwoValue robbyReg,
                    int incomingFps, int talkingFps,
                    SensorKind sensor1Kind, SensorKind sensor2Kind, TwoValue apartMode) {
                // version, modelName, softVersionは固定値
                this.door1Reg = door1Reg;
                this.door2Reg = door2Reg;
                this.robbyReg = robbyReg;
                this.incomingFps = incomingFps;
                this.talkingFps = talkingFps;
                this.sensor1Kind = sensor1Kind;
                this.sensor2Kind = sensor2Kind;
                this.apartMode = apartMode;
            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<SYSTEM_SETTING>");
                dest.append((version != null) ? "<VERSION>"+version+"</VERSION>" : "");
                dest.append((door1Reg != null) ? "<DOOR1_REG>"+door1Reg.value+"</DOOR1_REG>" : "");
                dest.append((door2Reg != null) ? "<DOOR2_REG>"+door2Reg.value+"</DOOR2_REG>" : "");
                dest.append((robbyReg != null) ? "<ROBBY_REG>"+robbyReg.value+"</ROBBY_REG>" : "");
                // MODEL_NAME is emitted after ROBBY_REG, not in field declaration order, so
                // element order follows this method and not the fields.
                dest.append((modelName != null) ? "<MODEL_NAME>"+modelName+"</MODEL_NAME>" : "");
                dest.append((incomingFps != null) ? "<INCOMING_FPS>"+incomingFps+"</INCOMING_FPS>" : "");
                dest.append((talkingFps != null) ? "<TALKING_FPS>"+talkingFps+"</TALKING_FPS>" : "");
                dest.append((softVersion != null) ? "<SOFT_VERSION>"+softVersion+"</SOFT_VERSION>" : "");
                dest.append((sensor1Kind != null) ? "<SENSOR1_KIND>"+sensor1Kind.value+"</SENSOR1_KIND>" : "");
                dest.append((sensor2Kind != null) ? "<SENSOR2_KIND>"+sensor2Kind.value+"</SENSOR2_KIND>" : "");
                dest.append((apartMode != null) ? "<APART_MODE>"+apartMode.value+"</APART_MODE>" : "");
                dest.append("</SYSTEM_SETTING>");
                return dest.toString();
            }
        }

        /**
         * Full mail-server settings message; infoResp defaults to 0, security and login are
         * written as their numeric codes, and the strings are appended exactly as stored.
         */
        public static class MailAllResp implements NotifyMessage {
            public Integer infoResp = 0;
            public String srvAddr;
            public String smtpSrv;
            public Integer smtpPort;
            public Security security;
            public TwoValue login;
            public String smtpAuthuser;
            public String smtpAuthpass;
            public String sendAddr1;
            public String sendAddr2;
            public String sendAddr3;
            public String sendAddr4;
            public String sendExist;

            public MailAllResp() {
            }

            public MailAllResp(String srvAddr, String smtpSrv, int smtpPort, Security security,
                    TwoValue login, String smtpAuthuser, String smtpAuthpass,
                    String sendAddr1, String sendAddr2, String sendAddr3,
                    String sendAddr4, String sendExist) {
                this.srvAddr = srvAddr;
                this.smtpSrv = smtpSrv;
                this.smtpPort = smtpPort;
                this.security = security;
                this.login = login;
                this.smtpAuthuser = smtpAuthuser;
                this.smtpAuthpass = smtpAuthpass;
                this.sendAddr1 = sendAddr1;
                this.sendAddr2 = sendAddr2;
                this.sendAddr3 = sendAddr3;
                this.sendAddr4 = sendAddr4;
                this.sendExist = sendExist;
            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<MAIL_ALL_RESP>");
                dest.append((infoResp != null) ? "<INFO_RESP>"+infoResp+"</INFO_RESP>" : "");
                dest.append((srvAddr != null) ? "<SRV_ADDR>"+srvAddr+"</SRV_ADDR>" : "");
                dest.append((smtpSrv != null) ? "<SMTP_SRV>"+smtpSrv+"</SMTP_SRV>" : "");
                dest.append((smtpPort != null) ? "<SMTP_PORT>"+smtpPort+"</SMTP_PORT>" : "");
                dest.append((security != null) ? "<SECURITY>"+security.value+"</SECURITY>" : "");
                dest.append((login != null) ? "<LOGIN>"+login.value+"</LOGIN>" : "");
                dest.append((smtpAuthuser != null) ? "<SMTP_AUTHUSER>"+smtpAuthuser+"</SMTP_AUTHUSER>" : "");
                dest.append((smtpAuthpass != null) ? "<SMTP_AUTHPASS>"+smtpAuthpass+"</SMTP_AUTHPASS>" : "");
                dest.append((sendAddr1 != null) ? "<SEND_ADDR1>"+sendAddr1+"</SEND_ADDR1>" : "");
                dest.append((sendAddr2 != null) ? "<SEND_ADDR2>"+sendAddr2+"</SEND_ADDR2>" : "");
                dest.append((sendAddr3 != null) ? "<SEND_ADDR3>"+sendAddr3+"</SEND_ADDR3>" : "");
                dest.append((sendAddr4 != null) ? "<SEND_ADDR4>"+sendAddr4+"</SEND_ADDR4>" : "");
                dest.append((sendExist != null) ? "<SEND_EXIST>"+sendExist+"</SEND_EXIST>" : "");
                dest.append("</MAIL_ALL_RESP>");
                return dest.toString();
            }
        }

        /**
         * Mail security codes 0, 1 and 2, matching the numbers mailSrvRegRequest sends for NONE,
         * SSL and TLS.
         */
        public enum Security {
            NONE (0),
            SSL (1),
            TLS (2);

            public final int value;
            private Security(int val) {
                value = val;
            }
            public static Security find(int val) {
                for (Security name : Security.values()) {
                    if (name.value == val) {
                        return name;
                    }
                }
                return null;
            }
        }

        /**
         * Server test result; mainError defaults to 0.
         */
        public static class MailSrvTestResp  implements NotifyMessage{
            public Integer mainError = 0;

            public MailSrvTestResp() {
            }
            public MailSrvTestResp(int mainError) {
                this.mainError = mainError;
            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<MAIL_SRV_TEST_RESP>");
                dest.append((mainError != null) ? "<MAIN_ERROR>"+mainError+"</MAIN_ERROR>" : "");
                dest.append("</MAIL_SRV_TEST_RESP>");
                return dest.toString();
            }
        }

        public static class MailSrvDelResp implements NotifyMessage{
            public Integer delResp = 0;

            public MailSrvDelResp() {
            }
            public MailSrvDelResp(int delResp) {
                this.delResp = delResp;
            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<MAIL_SRV_DEL_RESP>");
                dest.append((delResp != null) ? "<DEL_RESP>"+delResp+"</DEL_RESP>" : "");
                dest.append("</MAIL_SRV_DEL_RESP>");
                return dest.toString();
            }
        }

        /**
         * Result of a mail send test, one error code per destination address, each defaulting to
         * 0.
         */
        public static class MailTestResp implements NotifyMessage{
            public Integer mainError1 = 0;
            public Integer mainError2 = 0;
            public Integer mainError3 = 0;
            public Integer mainError4 = 0;

            public MailTestResp() {
            }
            public MailTestResp(int mainError1, int mainError2,
                    int mainError3, int mainError4) {
                this.mainError1 = mainError1;
                this.mainError2 = mainError2;
                this.mainError3 = mainError3;
                this.mainError4 = mainError4;
            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<MAIL_TEST_RESP>");
                dest.append((mainError1 != null) ? "<MAIN_ERROR1>"+mainError1+"</MAIN_ERROR1>" : "");
                dest.append((mainError2 != null) ? "<MAIN_ERROR2>"+mainError2+"</MAIN_ERROR2>" : "");
                dest.append((mainError3 != null) ? "<MAIN_ERROR3>"+mainError3+"</MAIN_ERROR3>" : "");
                dest.append((mainError4 != null) ? "<MAIN_ERROR4>"+mainError4+"</MAIN_ERROR4>" : "");
                dest.append("</MAIL_TEST_RESP>");
                return dest.toString();
            }
        }

        /**
         * Update result; defaults to ON, so an unset response reports 1.
         */
        public static class MailUpdateResp implements NotifyMessage{
            public TwoValue updateResp = TwoValue.ON;

            public MailUpdateResp() {
            }
            public MailUpdateResp(TwoValue updateResp) {
                this.updateResp = updateResp;
            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<MAIL_UPDATE_RESP>");
                dest.append((updateResp != null) ? "<UPDATE_RESP>"+updateResp.value+"</UPDATE_RESP>" : "");
                dest.append("</MAIL_UPDATE_RESP>");
                return dest.toString();
            }
        }

        /**
         * The result is a primitive int, so SEND_EXIST_RESP is always emitted, with 0 when unset.
         */
        public static class MailSenExistResp implements NotifyMessage{
            public int sendExistResp = 0;

            public MailSenExistResp() {
            }
            public MailSenExistResp(int sendExistResp) {
                this.sendExistResp = sendExistResp;
            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<MAIL_SEND_EXIST_RESP>");
                dest.append("<SEND_EXIST_RESP>"+sendExistResp+"</SEND_EXIST_RESP>");
                dest.append("</MAIL_SEND_EXIST_RESP>");
                return dest.toString();
            }
        }

        /**
         * Written under the MAIL_END tag; mainError defaults to ON, so an unset response reports
         * 1.
         */
        public static class MailEndResp  implements NotifyMessage{
            public TwoValue mainError = TwoValue.ON;

            public MailEndResp() {
            }
            public MailEndResp(TwoValue mainError) {
                this.mainError = mainError;
            }

            public String toString() {
                StringBuilder dest = new StringBuilder();
                dest.append("<MAIL_END>");
                dest.append((mainError != null) ? "<MAIN_ERROR>"+mainError.value+"</MAIN_ERROR>" : "");
                dest.append("</MAIL_END>");
                return dest.toString();
            }
        }
    }


    /**
     * Returns the live instance; otherwise it throws, with a different message depending on
     * whether destroy has run or the manager was never created.
     */
    public static final synchronized HdvcmManager getInstance() {
        if (sInstance != null) {
            return sInstance;
        }

        if (sIsExited) {
            throw new IllegalStateException("HdvcmManager was already destroyed. Better use getHcIfManagerNotDestroyed and check returned value");
        } else {
            throw new IllegalStateException("Hdvcm Manager should be created before accessed");
        }
    }

    /**
     * Goes through getInstance, so it throws before createAndStart and after destroy;
     * getHcIfManagerNotDestroyedOrNull is the non-throwing form after destroy.
     */
    public static final synchronized HdvcmCore getHc(){
        return HdvcmManager.getInstance().mHc;
    }

    /**
     * Creating twice without destroy throws; restart is the path that destroys and creates in one
     * class-locked step.
     */
    public static final synchronized HdvcmManager createAndStart(final Context context,
            HdvcmServiceListener listener) {
        if (sInstance != null) {
            throw new IllegalStateException("Hdvcm Manager is already initialized");
        }

        /* Cancel period timer */
        HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
        HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

        // Both register alarms are cleared before the instance exists, so the new instance starts
        // with neither the expire nor the long-retry alarm pending.
        sInstance = new HdvcmManager(context, listener);
        sInstance.startLibHdvcm();

        // Applies the current cellular call state; it must follow startLibHdvcm because
        // preventSIPCalls reads and changes the core's max-call count.
        HdvcmManager.setGsmOffhook(HdvcmManager.isGsmOffhook());
        return sInstance;
    }

    /**
     * True only when the phone reports CALL_STATE_OFFHOOK; on Android 12 and later the state is
     * read only with READ_PHONE_STATE granted, and without it the state stays idle and the result
     * is false.
     */
    private static boolean isGsmOffhook() {
        boolean gsmOffHook = false;
        TelephonyManager telMgr = (TelephonyManager)sServiceContext.getSystemService(Context.TELEPHONY_SERVICE);
        int callState = TelephonyManager.CALL_STATE_IDLE;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean hasTelPer = (ContextCompat.checkSelfPermission(sServiceContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
            if (hasTelPer) {
                callState = telMgr.getCallStateForSubscription();
            }
        }
        else {
            callState = telMgr.getCallState();
        }

        if (TelephonyManager.CALL_STATE_OFFHOOK == callState){
            gsmOffHook = true;
        } else {
            gsmOffHook = false;
        }

        return gsmOffHook;
    }

    /**
     * The SIP engine; created in startLibHdvcm and nulled in doDestroy, so it stays null if core
     * creation failed.
     */
    private HdvcmCore mHc;

    /**
     * Resets the exited flag and the shared IP, then stores the context statically for the static
     * helpers; the base path is the app files directory handed to the core.
     */
    private HdvcmManager(Context context, HdvcmServiceListener listener) {
        sIsExited = false;
        sServiceContext = context;
        mListenerDispatcher = new ListenerDispatcher(listener);
        mBasePath = sServiceContext.getFilesDir().getAbsolutePath();

        mAudioManager = (AudioManager)sServiceContext.getSystemService(Context.AUDIO_SERVICE);
        mWifiManager = (WifiManager)sServiceContext.getSystemService(Context.WIFI_SERVICE);
        mResources = sServiceContext.getResources();

        mSipMessageSending = false;
        mSipMessageQueue = new ArrayList<String>();
        mMyIpAddress = 0;
    }

    /**
     * Set by destroy and cleared by the constructor; it only changes which exception getInstance
     * throws and whether getHcIfManagerNotDestroyedOrNull returns null.
     */
    private static boolean sIsExited = false;
    private String mBasePath = null;
    private AudioManager mAudioManager;
    private WifiManager mWifiManager;
    private Resources mResources;
    private ListenerDispatcher mListenerDispatcher;

    /**
     * Creates the core with the files path, app name and version, sets the mic volume, then starts
     * both timers; any exception is only logged, so createAndStart still returns an instance.
     */
    private synchronized void startLibHdvcm() {
        try {
            copyFiles();
            final String baseSvc = HdvcmBuild.getAppName(sServiceContext);
            String versionBuf = HdvcmBuild.getVersionName(sServiceContext);

            mHc = HdvcmCoreFactory.instance().createHdvcmCore(this,
                    mBasePath, baseSvc, versionBuf);

            mHc.setMicVolume(HdvcmBuild.getMicVolume());

            setCycleTimer();
            setRegisterUpdateCycleTimer();
        } catch (Exception e) {
            DebugLog.e(TAG, e, "Cannot start hdvcm");
        }
    }

    /**
     * Replaces any existing scheduler with a new Timer; clockChanged calls this so polling
     * restarts on a fresh timer.
     */
    private synchronized void setCycleTimer() {
        if (mHdvcmTimer != null) {
            mHdvcmTimer.cancel();
            mHdvcmTimer = null;
        }
        mHdvcmTimer = new Timer("Hdvcm scheduler");
        TimerTask lTask = new TimerTask() {
            @Override
            public void run() {
                mHc.iterate();
            }
        };

        try {
            // Fixed-rate scheduling with no initial delay calls iterate about ten times a second;
            // a late run is followed by catch-up runs.
            mHdvcmTimer.scheduleAtFixedRate(lTask, 0, 100);
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, e, "Cannot set Timer");
        }
    }

    /**
     * Every 500 ms checks whether HdvcmAlarm reports the register period reached, and only then
     * either refreshes registration or, if the Wi-Fi address changed, stops it.
     */
    private synchronized void setRegisterUpdateCycleTimer() {
        if (mHdvcmRegisterUpdateTimer != null) {
            mHdvcmRegisterUpdateTimer.cancel();
            mHdvcmRegisterUpdateTimer = null;
        }

        mHdvcmRegisterUpdateTimer = new Timer("Hdvcm Register scheduler");
        TimerTask lTask = new TimerTask() {
            @Override
            public void run() {
                if(HdvcmAlarm.getInstance().isRegisterUpdatePeriodReached()){
                    // 通信待受中のみ処理を実施
                    int ownIpAddress = mWifiManager.getConnectionInfo().getIpAddress();
                    DebugLog.d(TAG, new Object[]{"OwnIpAddress is " + ownIpAddress + " / Before is " + mMyIpAddress});
                    // An address change counts only when Wi-Fi is connected and both the stored
                    // and current addresses are non-zero and differ; a 0 on either side falls
                    // through to a normal refresh.
                    if (ModelInterface.getInstance().isWifiConnected()
                            && 0 != mMyIpAddress && 0 != ownIpAddress && ownIpAddress != mMyIpAddress) {
                        // Clearing the stored address makes later polls take the refresh branch
                        // until initFromConf records a new address.
                        mMyIpAddress = 0;
                        // Wi-Fi接続中にIP変化有り
                        // 登録更新停止
                        mDefaultProxyConfig.enableRegister(false);

                        // REGISTER時間延長監視の停止
                        HdvcmAlarm.cancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");

                        // Reported as a registration timeout so listeners treat the address change
                        // like a failed REGISTER.
                        mListenerDispatcher.onRegistrationStateChanged(RegistrationState.REGISTRATION_TO, 0);
                    } else {
                        // 登録更新処理を行う
                        HdvcmAlarm.getInstance().setRegisterUpdated();
                        (new Thread(new Runnable() {
                            // The refresh runs on its own thread so the timer thread is not
                            // blocked; any exception from it is swallowed.
                            public void run() {
                                DebugLog.d(TAG, new Object[]{"Thread start"});

                                try {
                                    DebugLog.d(TAG, new Object[]{"call updateRegister."});
                                    ModelInterface model = ModelInterface.getInstance();
                                    // updateRegister relies on mDefaultProxyConfig having been
                                    // captured by enableRegister(String); the own-number argument
                                    // is passed through.
                                    HdvcmManager.getInstance().updateRegister(model.getOwnNumber());
                                } catch (Exception e) {
                                    // 発生しない想定
                                }
                                DebugLog.d(TAG, new Object[]{"Thread end"});
                            }
                        })).start();
                    }

                    // WakeLockを取得
                    try {
                        // Taken on each poll where the period was reached; registrationState and
                        // destroy release it.
                        HdvcmAlarm.acquireWakeLock();
                    } catch (Exception e) {
                        // 発生しない見込み
                    }
                }
            }
        };

        try {
            mHdvcmRegisterUpdateTimer.scheduleAtFixedRate(lTask, 0, 500);
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, e, "Cannot set Timer");
        }
    }


    /**
     * Media encryption is set to NONE on every init.
     */
    private void initMediaEncryption() {
        MediaEncryption menc = MediaEncryption.NONE;

        /* Sets encryption */
        mHc.setMediaEncryption(menc);
    }

    /**
     * Initialize hdvcm with fixed settings
     */
    public synchronized void initFromConf() throws HdvcmConfigException {

        /* Cancel period timer */
        HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
        HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

        // Replacing the queue and clearing the sending flag drops any MESSAGE still waiting from
        // before this init.
        mSipMessageQueue = new ArrayList<String>();
        mSipMessageSending = false;
        // A missing WifiInfo is only logged here, leaving the previous mMyIpAddress in place,
        // unlike the server overload, which throws.
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo != null){
            mMyIpAddress = wifiInfo.getIpAddress(); //现在的IP地址
            DebugLog.d(TAG, new Object[]{"OwnIpAddress mMyIpAddress changed to " + mMyIpAddress});
        } else {
            DebugLog.e(TAG, new Object[]{"WifiManager.getConnectionInfo() returns null"});
        }
        /* setup media encryption */
        initMediaEncryption();
        mHc.setBandwidth(512);

        try {
            /* Enables/disable audio codecs */
            enableDisableAudioCodecs();
        } catch (HdvcmCoreException e) {
            throw new HdvcmConfigException("Wrong settings", e);
        }

        /* Clears existing authentication info */
        mHc.clearAuthInfos();
        try {
            /* Sets authentication info */
            HdvcmAuthInfo hai = HdvcmCoreFactory.instance().createAuthInfo("1111111", "1111111");
            // Auth info is cleared just before, so the core holds only this entry afterwards.
            mHc.addAuthInfo(hai);
        } catch (HdvcmCoreException e) {
            throw new HdvcmConfigException("Wrong settings", e);
        }

        // Proxy setup runs last, after codecs and auth are in place.
        initProxyFromConfig();
    }

    /**
     * Initialize hdvcm for the given SIP server address and port
     */
    public synchronized void initFromConf(String serverIP, int sipPort) throws HdvcmConfigException {

        /* Cancel period timer */
        HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
        HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

        // Same reset as the no-argument overload: pending MESSAGE bodies are dropped and the send
        // gate opens.
        mSipMessageQueue = new ArrayList<String>();
        mSipMessageSending = false;
        // Unlike the no-argument overload, no WifiInfo or an address of 0 aborts with
        // HdvcmConfigException before any core setting is touched.
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        int ownIpAddress = 0;
        if (wifiInfo != null){
            ownIpAddress = wifiInfo.getIpAddress(); //現在のIP
        } else {
            DebugLog.e(TAG, new Object[]{"WifiManager.getConnectionInfo() returns null"});
            // 通信回線接続チェック - IPアドレスが有効かのチェックを行う
            throw new HdvcmConfigException("unable to network");
        }

        if (ownIpAddress == 0) {
            throw new HdvcmConfigException("unable to network");
        }

        // Logs the previous address; the new one is stored on the next line.
        DebugLog.d(TAG, new Object[]{"OwnIpAddress mMyIpAddress changed to " + mMyIpAddress});
        mMyIpAddress = ownIpAddress;

        /* setup media encryption */
        initMediaEncryption();
        mHc.setBandwidth(512);

        try {
            /* Enables/disable audio codecs */
            enableDisableAudioCodecs();
        } catch (HdvcmCoreException e) {
            throw new HdvcmConfigException("Wrong settings", e);
        }

        /* Clears existing authentication info */
        mHc.clearAuthInfos();
        try {
            /* Sets authentication info */
            String ha1 = "0123456789ABCDEF0123456789ABCDEF";
            HdvcmAuthInfo hai = HdvcmCoreFactory.instance().createAuthInfo(
                    INIT_USERNAME, ha1);
            mHc.addAuthInfo(hai);
        } catch (HdvcmCoreException e) {
            throw new HdvcmConfigException("Wrong settings", e);
        }

        // The MAC is pushed to the core only when available; a null MAC is only logged.
        String macAddress = HdvcmBuild.getMyMACAddress();
        if (macAddress != null){
            mHc.setLocalMacAddress(macAddress);

        }else{
            DebugLog.w(TAG, new Object[]{"MAC Address is null"});
        }

        String ipAdder = "";
        // Local address comes from Utility.getIpAdder, not from the WifiInfo read above.
        ipAdder = Utility.getIpAdder(sServiceContext);
        mHc.setLocalAddress(ipAdder);

        // Registration is left disabled by this path; enableRegister(String) turns it on later.
        initProxyFromConfig(serverIP, sipPort);
    }

    /**
     * Builds a fixed identity and proxy URI and either creates a default proxy config with
     * REGISTER enabled or edits the existing one inside an edit and done pair.
     */
    private void initProxyFromConfig() throws HdvcmConfigException {
        mHc.clearProxyConfigs();
        try {
            String terminalId1 = "1111111";
            if (TextUtils.isEmpty(terminalId1)) {
                throw new HdvcmCoreException("bad terminalid1");
            }
            String sipSvcdomain = "172.16.0.3";
            if (TextUtils.isEmpty(sipSvcdomain)) {
                throw new HdvcmCoreException("bad sipSvcdomain");
            }
            String identity = "sip:" + terminalId1 + "@" + sipSvcdomain;
            String sipProxyAddr1 = "172.16.0.3";
            if (TextUtils.isEmpty(sipProxyAddr1)) {
                throw new HdvcmCoreException("bad sipProxyAddr1");
            }
            String sipSvcPort = "5060";
            String addr1 = "sip:" + sipProxyAddr1 + ":" + sipSvcPort;

            // The lookup runs after clearProxyConfigs, and the code handles both a null result, by
            // creating and installing a config, and a retained one, by editing it.
            HdvcmProxyConfig proxyConfig = mHc.getDefaultProxyConfig();

            if (proxyConfig == null) {
                proxyConfig = HdvcmCoreFactory.instance().createProxyConfig(identity,
                        addr1, null, true);
                DebugLog.d(TAG, "initProxyFromConfig() (A) :  defaultProxyConfig = " ,
                        proxyConfig);
                mHc.addProxyConfig(proxyConfig);
                /* Makes it the default proxy */
                mHc.setDefaultProxyConfig(proxyConfig);
            } else {
                DebugLog.d(TAG, "initProxyFromConfig() (B) :  identity = " , identity ,
                        "  addr1 = " , addr1);
                proxyConfig.edit();
                proxyConfig.setIdentity(identity);
                proxyConfig.setProxy(addr1);
                proxyConfig.enableRegister(true);
                proxyConfig.done();
            }
        } catch (HdvcmCoreException e) {
            throw new HdvcmConfigException("Wrong settings", e);
        }
    }

    /**
     * Builds identity "<sip:Client@" + serverIP + ">" and proxy "sip:" + serverIP + ":" + port;
     * for host H and port 5060 that is <sip:Client@H> and sip:H:5060, with REGISTER disabled.
     */
    private void initProxyFromConfig(String serverIP, int sipPort) throws HdvcmConfigException {
        mHc.clearProxyConfigs();
        try {
            String terminalId1 = INIT_USERNAME;
            if (TextUtils.isEmpty(terminalId1)) {
                throw new HdvcmCoreException("bad terminalid1");
            }
            String sipSvcdomain = serverIP;
            // A null or empty serverIP throws here, which surfaces as HdvcmConfigException before
            // the stored server IP and port change.
            if (TextUtils.isEmpty(sipSvcdomain)) {
                throw new HdvcmCoreException("bad sipSvcdomain");
            }
            String identity = "<sip:" + terminalId1 + "@" + sipSvcdomain + ">";
            String sipProxyAddr1 = serverIP;
            if (TextUtils.isEmpty(sipProxyAddr1)) {
                throw new HdvcmCoreException("bad sipProxyAddr1");
            }
            String sipSvcPort = Integer.toString(sipPort);
            String addr1 = "sip:" + sipProxyAddr1 + ":" + sipSvcPort;

            HdvcmProxyConfig proxyConfig = mHc.getDefaultProxyConfig();

            if (proxyConfig == null) {
                // Created with REGISTER off, and an existing config is also switched off, so
                // initialization never starts registering by itself.
                proxyConfig = HdvcmCoreFactory.instance().createProxyConfig(identity,
                        addr1, null, false);
                DebugLog.d(TAG, "initProxyFromConfig() (A) :  defaultProxyConfig = " ,
                        proxyConfig);
                mHc.addProxyConfig(proxyConfig);
                /* Makes it the default proxy */
                mHc.setDefaultProxyConfig(proxyConfig);
            } else {
                DebugLog.d(TAG, "initProxyFromConfig() (B) :  identity = " , identity ,
                        "  addr1 = " , addr1);
                proxyConfig.edit();
                proxyConfig.setIdentity(identity);
                proxyConfig.setProxy(addr1);
                proxyConfig.enableRegister(false);
                proxyConfig.done();
            }
            // サーバーIPとポートを保持
            setServerIP(serverIP);
            // The stored server IP and port are what both enableRegister overloads later read to
            // build the identity and proxy.
            setSipPort(sipPort);

            // SIPの初期化を実行
            mHc.initSip();
        } catch (HdvcmCoreException e) {
            throw new HdvcmConfigException("Wrong settings", e);
        }
    }

    /**
     * Sets identity, proxy and authentication info of the default proxy config
     * for the terminal number and enables REGISTER
     * @param terminalNumber Number of UA
     */
    public void enableRegister(String terminalNumber) {

        // Captures the default proxy config into the field that updateRegister, the register poll
        // and registrationState use; a null config or empty terminal number returns before
        // anything changes.
        mDefaultProxyConfig = mHc.getDefaultProxyConfig();
        if (mDefaultProxyConfig == null) {
            DebugLog.e(TAG, new Object[]{"mDefaultProxyConfig is null"});
            return;
        }

        if (TextUtils.isEmpty(terminalNumber)) {
            DebugLog.e(TAG, new Object[]{"terminalNumber is null"});
            return;
        }
        // The terminal number is stored before the URIs are built, even if later steps only log
        // errors.
        setTerminalNumber(terminalNumber);

        // An empty server IP is only logged, so the identity would become "sip:" + number + "@"
        // with no host; initFromConf(serverIP, port) must have run first.
        String sipdomain = getServerIP();
        if (TextUtils.isEmpty(sipdomain)) {
            DebugLog.e(TAG, new Object[]{"domain is null"});
        }

        // For terminal 101 and host H the identity is sip:101@H and the proxy below is sip:H:port,
        // using the stored port.
        String identity = "sip:" + terminalNumber + "@" + sipdomain;
        DebugLog.d(TAG, new Object[]{"identity = " + identity});

        String proxyIpAddress = getServerIP();
        if (TextUtils.isEmpty(proxyIpAddress)) {
            DebugLog.e(TAG, new Object[]{"proxy IPaddress is null"});
        }

        String proxy = "sip:" + proxyIpAddress + ":" + getSipPort();
        DebugLog.d(TAG, new Object[]{"addr1 = " + proxy});

        // 登録情報を設定
        mHc.clearAuthInfos();

        // セキュリティキーの取得
        TextUtils.isEmpty(ModelInterface.getInstance().getSecurityKey());

        // SIPパスワードはMACアドレスのMD5
        String macAddr = HdvcmBuild.getMyMACAddress();
        DebugLog.d(TAG, new Object[]{"macAddr(org) = " + macAddr});
        // The SIP password is the MD5 of the MAC with colons removed and lower-cased, so a MAC of
        // the form AA:BB:... is hashed as aabb....
        macAddr = macAddr.replaceAll(":", "").toLowerCase(Locale.US);
        String sipPassword = Utility.md5(macAddr);
        DebugLog.d(TAG, new Object[]{"macAddr = " + macAddr});

        // A failure to create or add auth info is only logged; the proxy is still edited and
        // REGISTER still enabled below.
        try {
            // throws exception if could set auth info
            HdvcmAuthInfo hAuthInfo = HdvcmCoreFactory.instance().createAuthInfo(
                    terminalNumber, sipPassword);
            mHc.addAuthInfo(hAuthInfo);
        } catch (HdvcmCoreException e) {
            DebugLog.e(TAG, new Object[]{"Wrong settings"});
        }

        // 端末登録情報を設定
        mDefaultProxyConfig.edit();

        // Identity, proxy and the REGISTER flag are applied between edit and done so the core sees
        // them as one change.
        mDefaultProxyConfig.setIdentity(identity);

        try {
            mDefaultProxyConfig.setProxy(proxy);
        } catch (HdvcmCoreException e) {
            DebugLog.e(TAG, new Object[]{"mDefaultProxyConfig.setProxy() identity = " + identity});
        }
        // REGISTERを有効化
        mDefaultProxyConfig.enableRegister(true);
        mDefaultProxyConfig.done();
    }

    /**
     * Sets identity and proxy of the default proxy config
     * @param terminalNumber Number of UA
     * @param isEnabled whether REGISTER is issued
     */
    public void enableRegister(String terminalNumber, boolean isEnabled) {

        // Clears existing proxy config
        mHc.clearProxyConfigs();

        // Clears all proxy configs first, so returning here on an empty server IP leaves the core
        // with no proxy.
        String registerId = getServerIP();
        if (TextUtils.isEmpty(registerId)) {
            return; // Unable to identify SIP service domain.
        }
        // Uses the fixed Client user rather than a terminal number, for example <sip:Client@H>
        // with proxy sip:H:port.
        registerId = "<sip:" + INIT_USERNAME + "@" + registerId + ">";
        String domain = getServerIP();
        if (TextUtils.isEmpty(domain)) {
            return; // Unable to identify SIP service domain.
        }

        domain = "sip:" + domain + ":" + getSipPort();

        // 端末登録情報を設定
        HdvcmProxyConfig proxyConfig = mHc.getDefaultProxyConfig();
        try {
            // A new config is created with REGISTER on and installed as default, then the edit
            // below applies isEnabled, so the flag given is what takes effect.
            if (proxyConfig == null) {

                proxyConfig = HdvcmCoreFactory.instance().createProxyConfig(registerId, domain, null, true);
                DebugLog.d(TAG, "initProxyFromConfig() (A) :  defaultProxyConfig = ", proxyConfig);
                mHc.addProxyConfig(proxyConfig);
                // Makes it the default proxy
                mHc.setDefaultProxyConfig(proxyConfig);
            }
            // This overload does not update mDefaultProxyConfig, so updateRegister and
            // registrationState keep using whatever enableRegister(String) captured.
            proxyConfig.edit();
            proxyConfig.setIdentity(registerId);
            proxyConfig.setProxy(domain);
            proxyConfig.enableRegister(isEnabled);
            proxyConfig.done();
        } catch (HdvcmCoreException e) {
            DebugLog.e(TAG, new Object[]{"mDefaultProxyConfig.setProxy() identity = " + registerId});
        }
    }

    /**
     * Refreshes registration on the captured config and commits with done; enableRegister(String)
     * must have set mDefaultProxyConfig first.
     */
    public void updateRegister(String terminalNumber) {
        mDefaultProxyConfig.updateRegister();
        mDefaultProxyConfig.done();
    }

    /**
     * Adding the same listener twice keeps a single entry; the list is static, so listeners stay
     * registered across destroy and restart.
     */
    public static void addListener(HdvcmSimpleListener hdvcmSimpleListener) {
        synchronized (sHdvcmSimpleListeners) {
            if (!sHdvcmSimpleListeners.contains(hdvcmSimpleListener)) {
                sHdvcmSimpleListeners.add(hdvcmSimpleListener);
            }
        }
    }

    public static void removeListener(HdvcmSimpleListener hdvcmSimpleListener) {
        DebugLog.d(TAG, "HdvcmManager  removeListener() :  listener = ",
                hdvcmSimpleListener);

        synchronized (sHdvcmSimpleListeners) {
            sHdvcmSimpleListeners.remove(hdvcmSimpleListener);
        }
    }

    /**
     * Records the wired-headset state that headset polling compares against, and turns the speaker
     * on only when selected in settings and no wired headset is present; with Bluetooth SCO on the
     * speaker is left alone.
     */
    public void initAudioMode(boolean isSpeakerSelectedInSettings) {
        mIsWiredHeadset = mAudioManager.isWiredHeadsetOn();
        DebugLog.i(TAG, "initAudioMode:", isSpeakerSelectedInSettings);

        boolean isSpeaker = (isSpeakerSelectedInSettings && !mIsWiredHeadset);
        if (!mAudioManager.isBluetoothScoOn()) {

            setSpeakerPhone(isSpeaker);
        }
    }


    /**
     * Saves the current max-call count and sets it to 0 while a cellular call is off-hook; a
     * second call while already blocked only logs.
     */
    private synchronized void preventSIPCalls(){
        if (mSavedMaxCallWhileGsmIncall != 0) {
            DebugLog.w(TAG, "SIP calls are already blocked due to GSM call running");
            return;
        }

        // If the core already reported 0, the saved value stays 0, and a later allowSIPCalls
        // treats calls as unblocked and changes nothing.
        mSavedMaxCallWhileGsmIncall = mHc.getMaxCalls();
        mHc.setMaxCalls(0);
    }

    /**
     * Restores the saved max-call count and clears the saved value; for a saved 2, the core goes
     * back to 2 and the field to 0.
     */
    private synchronized void allowSIPCalls(){
        if (mSavedMaxCallWhileGsmIncall == 0) {
            DebugLog.w(TAG, "SIP calls are already allowed as no GSM call knowned to be running");
            return;
        }
        mHc.setMaxCalls(mSavedMaxCallWhileGsmIncall);
        mSavedMaxCallWhileGsmIncall = 0;
    }


    /**
     * Switches the current call's audio mode only when a call exists and Bluetooth SCO is off.
     */
    private synchronized void routeAudioToSpeakerHelper(boolean speakerOn) {
        HdvcmCall currentCall = mHc.getCurrentCall();

        if (currentCall != null) {
            DebugLog.d(TAG, "Hack to have speaker=", speakerOn, " while on call");
            if (!mAudioManager.isBluetoothScoOn()) {

                currentCall.setAudioMode(speakerOn);
            }
        }
    }


    /**
     * With Bluetooth SCO on it takes the headset path; otherwise it enables speaker mode and turns
     * software echo cancellation on only when the device lacks a built-in canceller.
     */
    public void routeAudioToSpeaker() {
        if (mAudioManager.isBluetoothScoOn()) {
            routeAudioToWiredHeadset();
        } else {
            routeAudioToSpeakerHelper(true);
            HdvcmCall currentCall = mHc.getCurrentCall();
            boolean hasBuiltInEchoCanceller = HdvcmBuild.hasBuiltInEchoCanceller();
            if (currentCall != null && !hasBuiltInEchoCanceller) {
                currentCall.enableEchoCancellation(true);
            } else if (currentCall != null && hasBuiltInEchoCanceller) {
                currentCall.enableEchoCancellation(false);
            }
        }
    }

    /**
     * Headset path: speaker mode off and echo cancellation off for the current call, if there is
     * one.
     */
    public void routeAudioToWiredHeadset() {
        routeAudioToSpeakerHelper(false);
        HdvcmCall currentCall = mHc.getCurrentCall();
        if (currentCall != null) {
            currentCall.enableEchoCancellation(false);
        }
    }

    /**
     * Creates a new outgoing call
     * @return HdvcmCall out going call object
     */
    public HdvcmCall newOutgoingCall(AddressType address,
            LineType lineType){
        // Builds "sip:" + text + "@" + IP, for example sip:101@H, and returns null if the core
        // cannot interpret it or the invite fails.
        String to = address.getText().toString();
        HdvcmAddress destAddress;
        String ipAdder = address.getIPAddress();
        try {
            destAddress = mHc.interpretUrl("sip:"+to+"@"+ipAdder);

            DebugLog.d(TAG, "newOutgoingCall() hdvcmAddress : "+destAddress);
            DebugLog.d(TAG, "newOutgoingCall() hdvcmAddress.asStringUriOnly() : "+destAddress.asStringUriOnly());
        } catch (HdvcmCoreException e) {
            return null;
        }
        // The display name from the address is attached before inviting.
        destAddress.setDisplayName(address.getDisplayedName());


        try {
            return inviteAddress(destAddress, lineType);
        } catch (HdvcmCoreException e) {
            return null;
        }
    }

    /**
     * Invites with the core's default call parameters and tags the call with the line type's
     * string form.
     */
    private HdvcmCall inviteAddress(HdvcmAddress destAddress,
            LineType lineType) throws HdvcmCoreException {
        HdvcmCore hc = getHc();
        return hc.inviteAddressWithParams(destAddress, hc.createDefaultCallParameters(), lineType.getString());
    }


    /**
     * ミュートの操作は下記3箇所から実施されるので、 { isMicMuted / setMicMutedForUser / getHc().muteMic }を1つの
     * MicMuteLockObjectでロックする。
     * - アプリ画面でのマイクミュート操作
     * - ドアホンからのミュート指定
     * - ドアホンからの会話停止指定
     */
    public boolean isMicMutedForUser() {
        // When none of the three mute flags is set, the user flag is re-derived from both the
        // Android mic mute and the core mute; the non-short-circuit & calls both and yields true
        // only if both report muted.
        synchronized (mMicMuteLockObject) {
            DebugLog.d(TAG, "isMicMutedForUser() called.");
            if (!mMicMutedForSystem && !mMicMutedForDTMF && !mMicMutedForUser) {
                // Androidネイティブによるミュート指定状態と、Hdvcmアプリによるミュート指定状態
                // の2つを確認
                mMicMutedForUser = mAudioManager.isMicrophoneMute() & getHc().isMicMuted();
            }
        }
        DebugLog.d(TAG, "isMicMutedForUser() returns " + mMicMutedForUser);
        return mMicMutedForUser;
    }

    /**
     * Always records the user flag, but changes the hardware only when neither system nor DTMF
     * mute holds it; muting sets the core first, unmuting sets Android first.
     */
    public void setMicMutedForUser(boolean muted) {
        synchronized (mMicMuteLockObject) {
            DebugLog.d(TAG, "setMicMutedForUser() called. muted = " + muted);
            if (!mMicMutedForSystem && !mMicMutedForDTMF) {
                if (muted) {
                    getHc().muteMic(muted);
                    mAudioManager.setMicrophoneMute(muted);
                } else {
                    mAudioManager.setMicrophoneMute(muted);
                    getHc().muteMic(muted);
                }
            }
            mMicMutedForUser = muted;
            dumpMuteState();
        }
    }

    /**
     * Touches the hardware only when no user or DTMF mute is held and the system flag actually
     * changes; muting again while muted only restarts the timer with the new interval.
     */
    public void setMicMutedForSystem(boolean muted, long interval) {
        synchronized (mMicMuteLockObject) {
            DebugLog.d(TAG, "setMicMutedForSystem() called. muted = " + muted
                    + ", interval = " + interval);
            dumpMuteState();
            // Example: user mutes, then system mutes without a hardware change, then user unmutes
            // without a change because the system flag is set; the later system unmute is the call
            // that unmutes the hardware.
            if (!mMicMutedForUser && !mMicMutedForDTMF) {
                // アプリ操作やドアホン操作によるミュート指定状態が無い時
                // のみAndroidやHdvcmCoreのミュート操作を実施する
                if (muted && !mMicMutedForSystem) {
                    getHc().muteMic(muted);
                    mAudioManager.setMicrophoneMute(muted);
                } else if (!muted && mMicMutedForSystem) {
                    mAudioManager.setMicrophoneMute(muted);
                    getHc().muteMic(muted);
                }
            }
            mMicMutedForSystem = muted;
            // A mute arms the expiry timer; an unmute stops it and resets the deadline to
            // MUTE_TIMER_NOT_USED.
            if (muted) {
                startSystemMuteTimer(interval);
            } else {
                stopSystemMuteTimer();
            }
            dumpMuteState();
        }
    }

    /**
     * A non-positive interval means no expiry and sets the period to MUTE_TIMER_FOREVER without a
     * timer; otherwise the deadline is now plus interval and a one-shot IF_Timer is started.
     */
    private void startSystemMuteTimer(long interval) {
        if (interval <= 0) {
            stopSystemMuteTimer();
            mSystemMuteTimerPeriod = MUTE_TIMER_FOREVER;
        } else {
            stopSystemMuteTimer();
            // Example: an interval of 3000 at elapsedRealtime 10000 sets the deadline to 13000.
            mSystemMuteTimerPeriod = SystemClock.elapsedRealtime() + interval;
            mSystemMuteTimer = new IF_Timer(TIMER_TYPE.UI_1SHOT, interval, 0);
            mSystemMuteTimer.timerStart(new IF_TimerListener() {
                @Override
                public void sendEndTimer(TIMER_TYPE timerType, boolean isNoAnswer) {
                    synchronized (mMicMuteLockObject) {
                        DebugLog.d(TAG, "SystemMuteTimer timeouted.");
                        long curTime = SystemClock.elapsedRealtime();
                        // Unmutes only if the stored deadline has passed and is a real deadline; a
                        // stop or re-arm since this timer started changed the period, so a stale
                        // firing only logs.
                        if (mSystemMuteTimerPeriod <= curTime
                                && mSystemMuteTimerPeriod != MUTE_TIMER_FOREVER
                                && mSystemMuteTimerPeriod != MUTE_TIMER_NOT_USED) {
                            // ミュート期限に達した場合のみ解除する
                            setMicMutedForSystem(false, 0);
                        } else {
                            DebugLog.w(TAG, "May be timeout xed. current time = " + curTime);
                            dumpMuteState();
                        }
                    }
                }
            });
        }
    }

    /**
     * Resetting the period to MUTE_TIMER_NOT_USED makes any late callback from the stopped timer
     * fail the deadline check.
     */
    private void stopSystemMuteTimer() {
        if (null != mSystemMuteTimer) {
            mSystemMuteTimer.timerStop();
            mSystemMuteTimer = null;
        }
        mSystemMuteTimerPeriod = MUTE_TIMER_NOT_USED;
    }

    /**
     * Same arbitration as the system mute: the hardware changes only when no user or system mute
     * is held and the DTMF flag actually changes.
     */
    public void setMicMutedForDTMF(boolean muted, long interval) {
        synchronized (mMicMuteLockObject) {
            DebugLog.d(TAG, "setMicMutedForDTMF() called. muted = " + muted
                    + ", interval = " + interval);
            dumpMuteState();
            if (!mMicMutedForUser && !mMicMutedForSystem) {
                if (muted && !mMicMutedForDTMF) {
                    getHc().muteMic(muted);
                    mAudioManager.setMicrophoneMute(muted);
                } else if (!muted && mMicMutedForDTMF) {
                    mAudioManager.setMicrophoneMute(muted);
                    getHc().muteMic(muted);
                }
            }
            mMicMutedForDTMF = muted;
            if (muted) {
                startDTMFMuteTimer(interval);
            } else {
                stopDTMFMuteTimer();
            }
            dumpMuteState();
        }
    }

    /**
     * Same deadline scheme as the system mute timer; a non-positive interval means muted until
     * explicitly released.
     */
    private void startDTMFMuteTimer(long interval) {
        if (interval <= 0) {
            stopDTMFMuteTimer();
            mDTMFMuteTimerPeriod = MUTE_TIMER_FOREVER;
        } else {
            stopDTMFMuteTimer();
            mDTMFMuteTimerPeriod = SystemClock.elapsedRealtime() + interval;
            mDTMFMuteTimer = new IF_Timer(TIMER_TYPE.UI_1SHOT, interval, 0);
            mDTMFMuteTimer.timerStart(new IF_TimerListener() {
                @Override
                public void sendEndTimer(TIMER_TYPE timerType, boolean isNoAnswer) {
                    synchronized (mMicMuteLockObject) {
                        DebugLog.d(TAG, "DTMFMuteTimer timeouted.");
                        long curTime = SystemClock.elapsedRealtime();
                        if (mDTMFMuteTimerPeriod <= curTime
                                && mDTMFMuteTimerPeriod != MUTE_TIMER_FOREVER
                                && mDTMFMuteTimerPeriod != MUTE_TIMER_NOT_USED) {
                            // ミュート期限に達した場合のみ解除する
                            setMicMutedForDTMF(false, 0);
                        } else {
                            DebugLog.w(TAG, "May be timeout xed. current time = " + curTime);
                            dumpMuteState();
                        }
                    }
                }
            });
        }
    }

    /**
     * Stops the DTMF timer and marks the deadline unused so a pending callback does nothing.
     */
    private void stopDTMFMuteTimer() {
        if (null != mDTMFMuteTimer) {
            mDTMFMuteTimer.timerStop();
            mDTMFMuteTimer = null;
        }
        mDTMFMuteTimerPeriod = MUTE_TIMER_NOT_USED;
    }

    /**
     * Clears user, system and DTMF mutes in that order; tracing each combination of set flags,
     * exactly one of the three calls reaches the hardware unmute, and the two timers end stopped.
     */
    public void forceUnMuteMic() {
        synchronized (mMicMuteLockObject) {
            DebugLog.d(TAG, "forceUnMuteMic() called.");
            setMicMutedForUser(false);
            setMicMutedForSystem(false, 0);
            setMicMutedForDTMF(false, 0);
            dumpMuteState();
        }
    }

    /**
     * Logs all mute flags, timers and deadlines; callers invoke it while holding the mute lock so
     * the snapshot is consistent.
     */
    private void dumpMuteState() {
        StringBuilder message = new StringBuilder();
        message.append("-- dumpMuteState ---------------------------------------------------" + '\n');
        message.append("[mMicMutedForUser] " + mMicMutedForUser + '\n');
        message.append("[mMicMutedForSystem] " + mMicMutedForSystem + '\n');
        message.append("[mSystemMuteTimer] " + mSystemMuteTimer + '\n');
        message.append("[mSystemMuteTimerPeriod] " + mSystemMuteTimerPeriod + '\n');
        message.append("[mMicMutedForDTMF] " + mMicMutedForDTMF + '\n');
        message.append("[mDTMFMuteTimer] " + mDTMFMuteTimer + '\n');
        message.append("[mDTMFMuteTimerPeriod] " + mDTMFMuteTimerPeriod);
        message.append('\n');
        message.append("-- dumpMuteState END -----------------------------------------------" + '\n');
        DebugLog.d(TAG, message.toString());
    }

    public void terminateCall(HdvcmCall call) {
        mHc.terminateCall(call);
    }



    /**
     * Core callback, forwarded unchanged to the dispatcher.
     */
    @Override
    public void mediastreamState(HdvcmCall call,
            MediastreamState mediastreamState) {
        mListenerDispatcher.onMediastreamStateNotified(call, mediastreamState);
    }

    /**
     * Core callback; the dispatcher maps the code through ResourceId before passing it on.
     */
    @Override
    public void displayStatus(HdvcmCore hdvcm, int message) {
        mListenerDispatcher.onDisplayStatus(message);
    }

    /**
     * Manages the register alarms per state, then notifies listeners and releases the wake lock
     * taken by the register poll.
     */
    @Override
    public void registrationState(HdvcmCore hdvcm, HdvcmProxyConfig cfg,
            RegistrationState state, int smessage) {
        DebugLog.i(TAG, new Object[]{"new state [" + state + "]"});
        /* Cancel period timer */
        if (state == RegistrationState.REGISTRATION_OK) {
            // On success the long-retry alarm is cancelled and a 15000 ms expire alarm is started.
            HdvcmAlarm.cancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");
            HdvcmAlarm.startRegisterTimer(15000,
                    "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
        } else if (state == RegistrationState.REGISTRATION_TO
                || state == RegistrationState.REGISTRATION_FAILED) {

            // Registerタイムアウトの間、Register発行を停止する。
            mDefaultProxyConfig.enableRegister(false);
            // On timeout or failure REGISTER is disabled on the captured config, the expire alarm
            // is cancelled and a 60000 ms long-retry alarm is armed; this needs
            // mDefaultProxyConfig to be set.
            HdvcmAlarm.cancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
            HdvcmAlarm.startRegisterTimer(60000,
                    "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

        } else if (state == RegistrationState.REGISTRATION_FORBIDDEN) {
            // Forbidden cancels both alarms, so no further retry is scheduled from here.
            HdvcmAlarm.cancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
            HdvcmAlarm.cancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");
        }

        mListenerDispatcher.onRegistrationStateChanged(state, smessage);
        HdvcmAlarm.releaseWakeLock();
    }

    /**
     * Reports the long-retry state with message 0 to listeners, with no alarm or register changes.
     */
    public void registrationStateLongRetry() {
        DebugLog.i(TAG, new Object[]{"new state [RegistrationLongRetry]"});
        mListenerDispatcher.onRegistrationStateChanged(RegistrationState.REGISTRATION_LONG_RETRY, 0);
    }

    /**
     * Starts headset polling when a call rings in or begins dialling out, and stops it on end or
     * error only once the core reports no calls left.
     */
    @Override
    public void callState(HdvcmCore hdvcm, HdvcmCall call, State state, int cause) {
        DebugLog.i(TAG, "<callState> new state [", state, "], detail [", cause, "]");
        if( State.INCOMING_RECEIVED == state){
            startHeadsetTimer();
        }
        if (State.OUTGOING_PROGRESS == state ) {
            startHeadsetTimer();
        }
        if( ( State.CALL_END == state ) ||
                ( State.ERROR == state ) ) {
            // Checking the call count keeps polling running while another call is still active.
            if (mHc.getCallsNb() == 0) {
                stopHeadsetTimer();
            }
        }

        mListenerDispatcher.onCallStateChanged(call, state, cause);
    }

    public boolean isSpeakerOn() {
        return false;
    }


    public void setSpeakerOn(boolean isSpeaker) {
    }

    /**
     * Sets the AudioManager speakerphone directly, with no Bluetooth or headset check.
     */
    public void setSpeakerPhone(boolean isSpeaker) {
        DebugLog.i(TAG, "setSpeakerPhone:", isSpeaker);

        mAudioManager.setSpeakerphoneOn(isSpeaker);
    }

    /**
     * Reads the RSSI in dBm from a freshly fetched WifiManager rather than the cached one.
     */
    public int getRssiNotified(HdvcmCore hdvcm){
        //Wi-Fiの場合に取得
        WifiManager wifiManager = (WifiManager) sServiceContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getRssi();
    }

    public void natState(HdvcmCore hdvcm, NatState state) {}

    public boolean isBluetoothOn() {
        return false;
    }


    public void setBluetoothOn(boolean isBluetooth) {
    }

    /**
     *
     * RSSI情報の取得通知を行うか
     * @param enable
     */
    public void setRssiNotifyEnabled(boolean enable){
        DebugLog.d(TAG,"setRssiNotifyEnabled() enable = "+ enable+ " / mRssiNotifyEnabled = " + mRssiNotifyEnabled);
        // Parameters reset only when the enabled state actually changes, so repeated calls with
        // the same value keep the current state and count.
        if(mRssiNotifyEnabled != enable){
            //状態変化時
            DebugLog.d(TAG,"RSSI Calucurate parameter reset.");
            mRssiState = RSSI_STATE_NORMAL;
            mRssiCount = 0;
            //閾値を更新
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(sServiceContext);
            // Thresholds come from default preferences, falling back to resource defaults when no
            // value is stored.
            String rssiThresholdNormal = pref.getString(sServiceContext.getString(R.string.keyRssiNormalThresholdNumber), sServiceContext.getString(R.string.defaultValueRssiNormalThreshold ));
            try{
                mRssiThresholdNormal = Integer.parseInt(rssiThresholdNormal);
                //dBは常に負の値を取るので範囲チェックを行う
                if(mRssiThresholdNormal > 0 ||mRssiThresholdNormal < -100){
                    // Values above 0 or below -100 are replaced by the resource default; for
                    // example a stored 10 becomes the default, while -60 is kept.
                    mRssiThresholdNormal = Integer.parseInt(sServiceContext.getString(R.string.defaultValueRssiNormalThreshold));
                }
            }catch(Exception e){
            	// Unparseable input such as "abc" ends up at -75 for the normal threshold, even if
            	// the resource default could not be parsed either.
            	mRssiThresholdNormal = -75;
            }
            DebugLog.d(TAG,"RSSI Threshold for Normal = "+mRssiThresholdNormal+" dB");

            String rssiThresholdLow = pref.getString(sServiceContext.getString(R.string.keyRssiBadThresholdNumber), sServiceContext.getString(R.string.defaultValueRssiBadThreshold ));
            try{
                mRssiThresholdLow = Integer.parseInt(rssiThresholdLow);

                //dBは常に負の値を取るので範囲チェックを行う
                if(mRssiThresholdLow > 0 ||mRssiThresholdLow < -100){
                    mRssiThresholdLow = Integer.parseInt(sServiceContext.getString(R.string.defaultValueRssiBadThreshold));
                }
            }catch(Exception e){
            	// Likewise the weak threshold falls back to -85 when parsing fails.
            	mRssiThresholdLow = -85;
            }
            DebugLog.d(TAG,"RSSI Threshold for Low = "+mRssiThresholdLow+" dB");
        }
        mRssiNotifyEnabled = enable;
    }

    /**
     * 異常時/正常時の連続回数でRssiの状態を通知する
     */
    private void calcurateRssi(){

        // Samples RSSI once per call and advances the hysteresis only while notifications are
        // enabled.
        if(mRssiNotifyEnabled){
            //RSSI通知有効の場合のみ実施

            //現在のRSSI値を取得
            int currentRssi = mWifiManager.getConnectionInfo().getRssi();

            switch(mRssiState){
            case RSSI_STATE_NORMAL:
                // With a low threshold of -85, ten consecutive samples such as -90 trigger
                // onRssiNotified(true); a single sample at -80 in between resets the count.
                if(currentRssi < mRssiThresholdLow){
                    //通信状態悪化
                    mRssiCount++;
                    if(mRssiCount >= RSSI_COUNT_LOW){
                        mRssiCount = 0;
                        mRssiState = RSSI_STATE_LOW;//状態遷移
                        //RSSI悪化通知
                        mListenerDispatcher.onRssiNotified(true);
                    }
                }else{
                    //正常なのでカウントをリセット
                    mRssiCount = 0;
                }
                break;
            case RSSI_STATE_LOW:
                // Recovery needs twenty consecutive samples strictly above the normal threshold;
                // with -75, a sample of exactly -75 resets the count.
                if(currentRssi > mRssiThresholdNormal){
                    //通信状態回復
                    mRssiCount++;
                    if(mRssiCount >= RSSI_COUNT_NORMAL){
                        mRssiCount = 0;
                        mRssiState = RSSI_STATE_NORMAL;
                        //RSSI回復通知
                        mListenerDispatcher.onRssiNotified(false);
                    }
                }else{
                    //回復していないのでカウントをリセット
                    mRssiCount = 0;
                }
                break;
            default:
                //不正な状態なので特に動作しない
            }
        }

    }

    public void acceptCall(HdvcmCall call) {
        mHc.acceptCall(call);
    }



    /**
     * Fans each event out to the service listener and to the matching simple listeners; the order
     * is always service listener first, then the filtered snapshot.
     */
    private class ListenerDispatcher implements HdvcmServiceListener {
        private HdvcmServiceListener mServiceListener;
        public ListenerDispatcher(HdvcmServiceListener listener) {
            this.mServiceListener = listener;
        }

        /**
         * Simple listeners are notified even when no service listener was given.
         */
        public void onCallStateChanged(HdvcmCall call, State state, int message) {
            if(mServiceListener != null){
                mServiceListener.onCallStateChanged(call, state, message);
            }

            List<HdvcmOnCallStateChangedListener> listeners =
                    getSimpleListeners(HdvcmOnCallStateChangedListener.class);

            for (HdvcmOnCallStateChangedListener listener : listeners) {
                listener.onCallStateChanged(call, state, message);
            }
        }

        public void onDisplayStatus(int message) {
            // With no service listener, the display status is dropped; no simple-listener type for
            // it exists here.
            if(mServiceListener == null)return;

            message = ResourceId.fromCode(message);
            mServiceListener.onDisplayStatus(message);
        }

        public void onRegistrationStateChanged(RegistrationState state, int message) {
            if(mServiceListener == null)return;

            // Marks registration as succeeded only outside limited mode.
            if (!ModelInterface.getInstance().isLimited()){
                if (state == RegistrationState.REGISTRATION_OK) {
                    isRegisterOk = true;
                }
            }

            mServiceListener.onRegistrationStateChanged(state, message);
        }

        public void onMediastreamStateNotified(HdvcmCall call, MediastreamState mediastreamState) {
            // Unlike call and remote state, a missing service listener here also skips the simple
            // listeners.
            if(mServiceListener == null)return;

            mServiceListener.onMediastreamStateNotified(call, mediastreamState);

            List<HdvcmOnMediastreamStateNotifiedListener> listeners =
                    getSimpleListeners(HdvcmOnMediastreamStateNotifiedListener.class);

            for (HdvcmOnMediastreamStateNotifiedListener listener : listeners) {
                listener.onMediastreamStateNotified(call, mediastreamState);
            }
        }

        /**
         * Delivers the parsed remote state together with the body stripped of CRLF and spaces.
         */
        @Override
        public void onRemoteStateChanged(HdvcmRemoteState remoteStatus, String bodyMsg) {
            if(mServiceListener != null){
                mServiceListener.onRemoteStateChanged(remoteStatus, bodyMsg);
            }

            List<HdvcmOnRemoteStateChangedListener> listeners =
                    getSimpleListeners(HdvcmOnRemoteStateChangedListener.class);

            for (HdvcmOnRemoteStateChangedListener listener : listeners) {
                listener.onRemoteStateChanged(remoteStatus, bodyMsg);
            }
        }

        /* 簡易化のため、起こりうるイベントを反映させたいが、Paramはとりあえず1つ */
        public void onDtmfStateChanged(HdvcmCall call, DTMFState dtmfState, int param) {
            // Both the service listener and the DTMF simple listeners receive the call, state and
            // parameter unchanged.
            if(mServiceListener != null){
                mServiceListener.onDtmfStateChanged(call, dtmfState, param);
            }


            List<HdvcmOnDtmfStateChangedListener> listeners =
                    getSimpleListeners(HdvcmOnDtmfStateChangedListener.class);

            for (HdvcmOnDtmfStateChangedListener listener : listeners) {
                listener.onDtmfStateChanged(call, dtmfState, param);
            }
        }

        /**
         * Logged at warning level, then delivered to all listeners before the send gate is
         * released.
         */
        @Override
        public void onMessageStateChanged(MessageState messageState, String bodyMsg) {
            DebugLog.w(TAG, "onMessageStateChanged state = "+messageState +" detail = " + bodyMsg);
            if(mServiceListener != null){
                mServiceListener.onMessageStateChanged(messageState, bodyMsg);
            }


            List<HdvcmOnMessageStateChangedListener> listeners =
                    getSimpleListeners(HdvcmOnMessageStateChangedListener.class);

            for (HdvcmOnMessageStateChangedListener listener : listeners) {
                listener.onMessageStateChanged(messageState, bodyMsg);
            }

            // Each message state callback releases the single-outstanding MESSAGE gate and sends
            // the next queued body, if any.
            HdvcmManager.this.setSipMessageResponseReceived();
        }

        /**
         * RSSI results go only to the service listener.
         */
        @Override
        public void onRssiNotified(boolean thresholdOver) {
            if(mServiceListener != null){
                mServiceListener.onRssiNotified(thresholdOver);
            }

        }
    };

    /**
     * Invites sip:Retrieve@ followed by the local address from Utility.getIpAdder; if the core
     * says the URI is its own, it reports ERROR_OUTGOING_LOOPBACK and returns null.
     */
    public HdvcmCall resumeCall(LineType lineType){
        String to = "Retrieve";
        HdvcmAddress destAddress;
        String ipAdder = "";
        ipAdder = Utility.getIpAdder(sServiceContext);

        try {
            HdvcmCore hc = mHc;
            destAddress = hc.interpretUrl("sip:"+to+"@"+ipAdder);
            // The loopback check runs before any invite, so a self-address never produces an
            // outgoing call.
            if(hc.isMyself(destAddress.asStringUriOnly())){
                //自分は対象外
                displayStatus(null, ERROR_OUTGOING_LOOPBACK);
                return null;
            }
            return inviteAddress(destAddress, lineType);
        } catch (HdvcmCoreException e) {
            return null;
        }
    }

    /**
     * Same flow as resumeCall with the user part BargeIn.
     */
    public HdvcmCall bargeInCall(LineType lineType){
        String to = "BargeIn";
        HdvcmAddress destAddress;

        String ipAdder = "";
        ipAdder = Utility.getIpAdder(sServiceContext);

        try {
            HdvcmCore hc = mHc;
            destAddress = hc.interpretUrl("sip:"+to+"@"+ipAdder);
            if(hc.isMyself(destAddress.asStringUriOnly())){
                //自分は対象外
                displayStatus(null, ERROR_OUTGOING_LOOPBACK);
                return null;
            }
            return inviteAddress(destAddress, lineType);
        } catch (HdvcmCoreException e) {
            return null;
        }
    }
    /**
     * Same flow with the user part TAMctrl.
     */
    public HdvcmCall tamAccessCall(LineType lineType){
        String to = "TAMctrl";

        HdvcmAddress destAddress;

        String ipAdder = "";
        ipAdder = Utility.getIpAdder(sServiceContext);
        // The line type argument is overwritten, so every such call goes out as RING.
        lineType = LineType.RING;

        try {
            HdvcmCore hc = mHc;
            destAddress = hc.interpretUrl("sip:"+to+"@"+ipAdder);
            if(hc.isMyself(destAddress.asStringUriOnly())){
                //自分は対象外
                displayStatus(null, ERROR_OUTGOING_LOOPBACK);
                return null;
            }
            return inviteAddress(destAddress,lineType);
        } catch (HdvcmCoreException e) {
            return null;
        }
    }

    /**
     * 各INFO送信
     */

    public int enterConference(HdvcmCall currentCall, CommandType keyState){
        // Sends an INFO in the call with body "key=" + command key + CRLF, for example key=Conf
        // followed by CRLF, and returns the core's result code.
        return getHc().sendInfo(currentCall, "key="+keyState.toString()+"\r\n");
    }

    /**
     * Same INFO format; for HOLD the body is key=Hold plus CRLF.
     */
    public int pauseCall(HdvcmCall currentCall, CommandType keyState){
        return getHc().sendInfo(currentCall, "key="+keyState.toString()+"\r\n");
    }

    /**
     * Same INFO format for the answering-machine command keys.
     */
    public int tamControl(HdvcmCall currentCall, CommandType keyState){
        return getHc().sendInfo(currentCall, "key="+keyState.toString()+"\r\n");
    }

    /**
     * Same INFO format, typically with STOP_CONF.
     */
    public int leaveConference(HdvcmCall currentCall, CommandType keyState){
        return getHc().sendInfo(currentCall, "key="+keyState.toString()+"\r\n");
    }

    /**
     * The key string is sent as given with only CRLF appended, without the key= prefix.
     */
    public int sendDTMF(HdvcmCall currentCall, String keyState){
        return getHc().sendInfo(currentCall, keyState+"\r\n");
    }


    /**
     * Returns null after destroy; before the first createAndStart sIsExited is false, so getHc is
     * called and throws.
     */
    public static synchronized HdvcmCore getHcIfManagerNotDestroyedOrNull() {
        if (sIsExited) {
            DebugLog.w(TAG, "Trying to get hdvcm core while HdvcmManager already destroyed");
            return null;
        } else {
            return getHc();
        }
    }

    /**
     * Returns if manager is already instanciated
     * @return true or false
     */
    public final static boolean isInstanciated() {
        return sInstance != null;
    }

    /**
     * Returns the current call only when it is incoming and still ringing or in early media;
     * otherwise null.
     */
    public synchronized HdvcmCall getPendingIncomingCall() {
        HdvcmCall mCurrentCall = mHc.getCurrentCall();
        if (mCurrentCall == null) {	// not connected yet
            return null;
        } else {
            State connectionState = mCurrentCall.getState();
            CallDirection direction = mCurrentCall.getDirection();
            // Both the direction and one of the two ringing states must hold, so an answered
            // incoming call is not pending.
            boolean isIncoming = CallDirection.INCOMING == direction &&
                    (State.INCOMING_RECEIVED == connectionState ||
                    State.CALL_INCOMING_EARLY_MEDIA == connectionState);
            return isIncoming ? mCurrentCall : null;
        }
    }

    public boolean acceptCallIfIncomingPending() {
        return true;
    }

    public void terminateCall() {
    }


    /**
     * Does nothing before createAndStart; off-hook blocks SIP calls and on-hook restores them.
     */
    public static void setGsmOffhook(boolean offhook) {
        final HdvcmManager sharablePhoneManager = sInstance;

        if(sharablePhoneManager == null){
            return;
        }

        if (!offhook) {
            sharablePhoneManager.allowSIPCalls();
        } else {
            sharablePhoneManager.preventSIPCalls();
        }
    }

    public void phoneStateChanged(String state) {
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) &&
                !mAudioManager.isSpeakerphoneOn()) {
            HdvcmCore hc = getHc();
            HdvcmCall call = hc.getCurrentCall();
            if (call == null) {
                return;
            }

            State cstate = call.getState();

            if (State.IDLE == cstate || State.CALL_END == cstate) {
                return;
            }
        }
    }

    /**
     * Rebuilds the iterate timer after a clock change.
     */
    public void clockChanged() {
        setCycleTimer();
    }

    /**
     * Runs under the class lock, so no getInstance caller sees a half-restarted manager.
     */
    public static synchronized void restart(Context context, HdvcmServiceListener listener) {
        destroy();

        createAndStart(context, listener);
    }

    /**
     * Does nothing if no instance exists.
     */
    public static synchronized void destroy() {
        if (sInstance == null){
            return;
        }

        // Marked exited before teardown so a concurrent getInstance failure reports destruction.
        sIsExited = true;

        /* Cancel period timer */
        HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");
        HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

        // Alarms are cancelled before the core is destroyed, and the wake lock is released last.
        sInstance.doDestroy();

        HdvcmAlarm.releaseWakeLock();
    }

    /**
     * Cancels all timers and destroys the core; the finally block clears the queue, flags, IP,
     * core and instance even if destruction throws.
     */
    private void doDestroy() {
        try {
            mHdvcmTimer.cancel();
            if(mHeadsetTimer != null){
                mHeadsetTimer.cancel();
            }
            mReleaseLockTimer.cancel();

            if (mHdvcmRegisterUpdateTimer != null) {
                mHdvcmRegisterUpdateTimer.cancel();
                mHdvcmRegisterUpdateTimer = null;
            }

            // After this, mHc is null; any later call that uses it belongs to a destroyed
            // instance.
            mHc.destroy();
        } finally {
            mSipMessageQueue = null;
            mSipMessageSending = false;
            mMyIpAddress = 0;
            mHc = null;
            sInstance = null;
        }
    }

    /**
     * Enables or disables a codec only if the core knows it at that rate; an unknown name is
     * skipped without error.
     */
    private void enableDisableAudioCodec(String codecName,
            int rate, boolean enable) throws HdvcmCoreException {
        PayloadType pt = mHc.findPayloadType(codecName, rate);
        if( pt != null){
            mHc.enablePayloadType(pt, enable);
        }
    }

    /**
     * Enables PCMA and the echo-canceller entry, both at 8000.
     */
    private void enableDisableAudioCodecs() throws HdvcmCoreException {
        //音声コーデックを有効化
        enableDisableAudioCodec("PCMA", 8000, true);
        enableDisableAudioCodec("new echo canceller", 8000, true);
    }

    /**
     * Copies matching listeners under the list lock and returns the copy, so listeners may add or
     * remove themselves during dispatch.
     */
    private <T> List<T> getSimpleListeners(Class<T> listenerClass) {
        List<T> listenerList = new ArrayList<T>();

        // filter listeners
        synchronized (sHdvcmSimpleListeners) {
            for (HdvcmSimpleListener hdvcmSimpleListener : sHdvcmSimpleListeners) {
                if (listenerClass.isInstance(hdvcmSimpleListener)) {
                    // The unchecked cast is backed by the isInstance test just above.
                    listenerList.add((T) hdvcmSimpleListener);
                }
            }
        }

        return listenerList;
    }

    private void copyFiles() throws IOException {
    }

    /**
     * Copies the raw resource only when the target path does not exist; the copy is written into
     * the app files directory under the target's file name.
     */
    private void copyIfNotExist(int resource, String target) throws IOException {
        File lFileToCopy = new File(target);
        if (!lFileToCopy.exists()) {
            copyFromRawResource(resource, lFileToCopy.getName());
        }
    }

    private void copyFromRawResource(int id, String target) throws IOException {
        // openFileOutput with mode 0 writes a private file and truncates any existing one.
        FileOutputStream lOutputStream = sServiceContext.openFileOutput(target, 0);
        InputStream lInputStream = mResources.openRawResource(id);
        int readByte = 0;
        byte[] buff = new byte[8192];

        // Copies in 8192-byte chunks until read returns -1.
        while ((readByte = lInputStream.read(buff)) != -1) {
            lOutputStream.write(buff, 0, readByte);
        }

        lOutputStream.flush();
        lOutputStream.close();
        lInputStream.close();
    }

    /**
     * Cancels any previous task, then polls the wired-headset state every 300 ms and tells
     * ControllManager when it flips.
     */
    private void startHeadsetTimer(){
        if(mHeadsetTimerTask != null){
            mHeadsetTimerTask.cancel();
            mHeadsetTimerTask = null;
        }

        mHeadsetTimerTask = new TimerTask() {
            @Override
            public void run() {
                boolean isWiredHeadset = mAudioManager.isWiredHeadsetOn();
                // XOR is true only when the polled state differs from the recorded one, so each
                // plug or unplug is reported once.
                if(mIsWiredHeadset ^ isWiredHeadset){
                    mIsWiredHeadset = isWiredHeadset;
                    ControllManager.getInstance().wiredHeadsetStateChanged(mIsWiredHeadset);
                }
            }
        };
        try {
            // Scheduling on a cancelled Timer throws IllegalStateException, which is only logged.
            mHeadsetTimer.scheduleAtFixedRate(mHeadsetTimerTask, 0, 300);
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, e, "Cannot set Timer");
        }
    }

    /**
     * Cancels only the task; the headset Timer thread stays for the next call.
     */
    private void stopHeadsetTimer(){
        if (mHeadsetTimerTask != null ) {
            mHeadsetTimerTask.cancel();
            mHeadsetTimerTask = null;
        }
    }

    /**
     * Routes to the speaker when no wired headset is present and to the headset otherwise, then
     * records the new state.
     */
    private synchronized void changeAudioRoute(boolean isWiredHeadset){
        if(!isWiredHeadset){
            //スピーカーに変更
            routeAudioToSpeaker();
        }else{
            //ヘッドセット、イヤホンに変更
            routeAudioToWiredHeadset();
        }
        mIsWiredHeadset = isWiredHeadset;
    }

    /**
     * Core callback for MESSAGE results; the dispatcher notifies listeners and then releases the
     * next queued MESSAGE.
     */
    public void messageState(HdvcmCore hc, MessageState messageState, String bodyMessage) {
        DebugLog.i(TAG, "<messageState> new state [", messageState, "], detail [", bodyMessage, "]");

        mListenerDispatcher.onMessageStateChanged(messageState, bodyMessage);
    }

    /**
     * Drops events whose type or body is empty, then strips CRLF and spaces from the body before
     * dispatch.
     */
    @Override
    public void remoteState(HdvcmRemoteState body) {
        String type = body.getEventType();
        String remoteData = body.getBodyMsg();

        if(type.isEmpty() || remoteData.isEmpty()){
            DebugLog.w(TAG, "parameter is null.");
            return;
        }

        // Example: "<A> 1</A>\r\n" becomes "<A>1</A>"; spaces inside values are removed too.
        String bodyMessage = remoteData.replaceAll("\r\n","");
        bodyMessage = bodyMessage.replaceAll(" ","");

        DebugLog.d(TAG, "new remoteState [", type+", "+bodyMessage, "]");

        mListenerDispatcher.onRemoteStateChanged(body, bodyMessage);
    }

    /**
     * Attaches the core's current call, which may be null, before dispatching.
     */
    public void dtmfState(HdvcmCore hc, DTMFState dtmfState, int messageState) {
        DebugLog.i(TAG, "detail = " + messageState);
        HdvcmCall call = hc.getCurrentCall();
        mListenerDispatcher.onDtmfStateChanged(call, dtmfState, messageState);
    }

    public void transferPhoneBookStart(String psIp, boolean isPhoneBook, boolean isPhotoBook){
        String phone_data = "";
        String photo_data = "";
        // Limited mode forces phone data yes and photo data no, whatever the caller asked.
        if( ModelInterface.getInstance().isLimited() ){
            phone_data = "yes";
            photo_data = "no";
        }else{
            phone_data = isPhoneBook ? "yes":"no";
            photo_data = isPhotoBook ? "yes":"no";
        }
        // Example: phone yes, photo no and PS 3 give
        // Transfer:PhoneBook;Phone_data=yes;Photo_data=no;PS=3 followed by CRLF.
        sendSipMessage("Transfer:PhoneBook"+";Phone_data="+phone_data+";Photo_data="+photo_data+";PS="+psIp+"\r\n");
    }

    /**
     * Each transfer start and end below is a single text MESSAGE ending in CRLF, queued like any
     * other MESSAGE.
     */
    public void transferWallPaperStart(String psIp){
        sendSipMessage("Transfer:WallPaper"+";PS="+psIp+"\r\n");
    }

    public void transferMusicStart(String psIp){
        sendSipMessage("Transfer:Music"+";PS="+psIp+"\r\n");
    }

    /**
     * Cancels any transfer with a bare TransferCancel: line.
     */
    public void transferCancel(){
        sendSipMessage("TransferCancel:"+"\r\n");
    }

    /**
     * Phone-book data and photo parts are reported finished separately, then the whole book with
     * =ALL.
     */
    public void transferPhoneBookDataEnd(){
        sendSipMessage("TransferEnd:"+"PhoneBook"+"="+"Phone_data;"+"\r\n");
    }

    public void transferPhoneBookPictureEnd(){
        sendSipMessage("TransferEnd:"+"PhoneBook"+"="+"Photo_data;"+"\r\n");
    }

    public void transferPhoneBookEnd(){
        sendSipMessage("TransferEnd:"+"PhoneBook="+"ALL"+"\r\n");
    }

    public void transferWallPaperDataEnd(){
        sendSipMessage("TransferEnd:"+"Wallpaper"+"\r\n");
    }

    public void transferWallPaperEnd(){
        sendSipMessage("TransferEnd:"+"Wallpaper="+"ALL"+"\r\n");
    }

    public void transferMusicDataEnd(){
        sendSipMessage("TransferEnd:"+"Music"+"\r\n");
    }

    public void transferMusicEnd(){
        sendSipMessage("TransferEnd:"+"Music="+"ALL"+"\r\n");
    }

    /**
     * Starts a firmware transfer with a bare Transfer:Firmware line.
     */
    public void transferFirmwareStart(){
        sendSipMessage("Transfer:"+"Firmware"+"\r\n");
    }

    public void transferFirmwareVersion(String psIp){
    }

    public void transferFirmware(String path, String psIp){
    }


    // 共通鍵交換の事前処理
    public void keyExchangeStart(String uid){
        // Requests key exchange for the given UID in an XML PUBLIC_KEY_CMD; the UID is inserted as
        // given.
        sendSipMessage(XML_DECLARATION
                + "<PUBLIC_KEY_CMD>"
                + "<KEY_GET>"
                + "<UID>"+uid+"</UID>"
                + "</KEY_GET>"
                + "</PUBLIC_KEY_CMD>");
    }

    // 共通鍵認証
    public void keyExchangeAuth(String uid, String data, String key){
        // Sends UID, data and key inside KEY_AUTH, each inserted as given.
        sendSipMessage(XML_DECLARATION
                + "<PUBLIC_KEY_CMD>"
                + "<KEY_AUTH>"
                + "<UID>"+uid+"</UID>"
                + "<DATA>"+data+"</DATA>"
                + "<KEY>"+key+"</KEY>"
                + "</KEY_AUTH>"
                + "</PUBLIC_KEY_CMD>");
    }



    /**
     * The incoming call log is handled as a sequence: Request, then DataReceived per batch, then
     * RequestEnd.
     */
    public void referenceCallLogRequest() {
        sendSipMessage("IncomingCallLog:Request;"+"\r\n");
    }

    public void referenceCallLogDataReceived() {
        sendSipMessage("IncomingCallLog:DataReceived;"+"\r\n");
    }

    /**
     * The index goes on a second CRLF-terminated line after the command line.
     */
    public void referenceCallLogDelete(int index) {
        sendSipMessage("IncomingCallLog:Delete;"+"\r\n"+"Index="+index+"\r\n");
    }

    public void referenceCallLogRequestEnd() {
        sendSipMessage("IncomingCallLog:RequestEnd;"+"\r\n");
    }

    /**
     * Registers with the base unit using the local MAC with colons removed.
     */
    public void register2Base(){
        sendSipMessage(XML_DECLARATION
                + "<REGISTER>"
                + "<MAC>"+HdvcmBuild.getMyMACAddress().replaceAll(":", "")+ "</MAC>"
                + "</REGISTER>");
    }

    /**
     * The new name is wrapped in double quotes inside the body.
     */
    public void ChangeName2Base(String name){
        sendSipMessage("ChangeName:"+"Name="+"\""+name+"\""+"\r\n");
    }

    public void transferSearch(){
        sendSipMessage("Search:"+"\r\n");
    }

    public void unregister2Base(){
        sendSipMessage("UnRegister:"+"\r\n");
    }

    public boolean isExitedHdvcmManager(){
        return sIsExited;
    }

    /**
     * Each door command is an XML DOOR_CMD with the device number and one request element.
     */
    public void zoomwideDoorRequest(int deviceId, int zoomwideFunc){
        sendSipMessage(XML_DECLARATION
                + "<DOOR_CMD>"
                + "<DEVICE_NO>"+deviceId+"</DEVICE_NO>"
                + "<ZOOMWIDE_REQ>"+zoomwideFunc+"</ZOOMWIDE_REQ>"
                + "</DOOR_CMD>");
    }

    public void pantiltDoorRequest(int deviceId, int pantiltFunc){
        sendSipMessage(XML_DECLARATION
                + "<DOOR_CMD>"
                + "<DEVICE_NO>"+deviceId+"</DEVICE_NO>"
                + "<PANTILT_REQ>"+pantiltFunc+"</PANTILT_REQ>"
                + "</DOOR_CMD>");
    }

    public void bklightcmpnRequest(int deviceId, int bklightFunc){
        sendSipMessage(XML_DECLARATION
                + "<DOOR_CMD>"
                + "<DEVICE_NO>"+deviceId+"</DEVICE_NO>"
                + "<BKLIGHTCMPN_REQ>"+bklightFunc+"</BKLIGHTCMPN_REQ>"
                + "</DOOR_CMD>");
    }

    public void lightRequest(int deviceId, boolean lightFunc){
        // The boolean is sent as 1 or 0.
        sendSipMessage(XML_DECLARATION
                + "<DOOR_CMD>"
                + "<DEVICE_NO>"+deviceId+"</DEVICE_NO>"
                + "<LIGHT_REQ>"+(lightFunc==true?"1":"0")+"</LIGHT_REQ>"
                + "</DOOR_CMD>");
    }


    /**
     * Requests a switch to talk with the fixed value Talk.
     */
    public void changeTalkRequest(){
        sendSipMessage(XML_DECLARATION
                + "<TALK_CHANGE_STATE>"+"Talk"+"</TALK_CHANGE_STATE>");
    }

    /**
     * Unlock always sends the request value 1.
     */
    public void unlockRequest(int deviceId){
        sendSipMessage(XML_DECLARATION
                + "<DOOR_CMD>"
                + "<DEVICE_NO>"+deviceId+"</DEVICE_NO>"
                + "<UNLOCK_REQ>"+1+"</UNLOCK_REQ>"
                + "</DOOR_CMD>");
    }

    public void elockUnlockRequest(int deviceId, int lockFunc){
        sendSipMessage(XML_DECLARATION
                + "<DOOR_CMD>"
                + "<DEVICE_NO>"+deviceId+"</DEVICE_NO>"
                + "<ELOCK_UNLOCK_REQ>"+lockFunc+"</ELOCK_UNLOCK_REQ>"
                + "</DOOR_CMD>");
    }

    /**
     * Network camera commands use the NWC_CMD root instead of DOOR_CMD.
     */
    public void zoomwideNWCamRequest(int deviceId, int zoomFunc){

        sendSipMessage(XML_DECLARATION
                + "<NWC_CMD>"
                + "<DEVICE_NO>"+deviceId+"</DEVICE_NO>"
                + "<ZOOMWIDE_REQ>"+zoomFunc+"</ZOOMWIDE_REQ>"
                + "</NWC_CMD>");
    }

    /**
     * Position is sent as two values, from the left and from the top.
     */
    public void pantiltNWCamRequest(int deviceId, int fromLeftPer, int fromTopPer){
        sendSipMessage(XML_DECLARATION
                + "<NWC_CMD>"
                + "<DEVICE_NO>"+deviceId+"</DEVICE_NO>"
                + "<XPOS_REQ>"+fromLeftPer+"</XPOS_REQ>"
                + "<YPOS_REQ>"+fromTopPer+"</YPOS_REQ>"
                + "</NWC_CMD>");
    }

    public void oshiraseRequest(int id){
        sendSipMessage(XML_DECLARATION
                + "<NWC_CMD>"
                + "<DEVICE_NO>"+id+"</DEVICE_NO>"
                + "<OSHIRASE_REQ>"+1+"</OSHIRASE_REQ>"
                + "</NWC_CMD>");
    }

    /**
     * The element name carries the ID, so ID 2 with value 1 becomes JEMA2_REQ holding 1.
     */
    public void eclockRequest(int id, int lockFunc){
        sendSipMessage(XML_DECLARATION
                + "<JEMA_CMD>"
                + "<JEMA"+id+"_REQ>"+lockFunc+"</JEMA"+id+"_REQ>"
                + "</JEMA_CMD>");
    }

    /**
     * Stops the sensor alarm by sending ALARM_REQ 0.
     */
    public void alertStopRequest(){
        sendSipMessage(XML_DECLARATION
                + "<SENSOR_CMD>"
                + "<ALARM_REQ>"+0+"</ALARM_REQ>"
                + "</SENSOR_CMD>");
    }

    /**
     * Sends a bare ZOOMWIDE_PANTILT element right after the declaration, with no wrapping command
     * root.
     */
    public void zoomwidepantiltRequest(int controll_type){
          sendSipMessage(XML_DECLARATION
                + "<ZOOMWIDE_PANTILT>"+controll_type+"</ZOOMWIDE_PANTILT>"
                + "");
    }

    /*
     * ライトの制御要求(ライト)
     */
    public void lightRequest(int onoff){

        // Bare LIGHT element, with no device number.
        sendSipMessage(XML_DECLARATION
                + "<LIGHT>"+onoff+"</LIGHT>"
                + "");
    }
    /*
     *  ドアホンとのメール関係
     */


    // サーバー設定情報の取得要求
    public void mailInfoRequest(){
        // Asks the door unit for all mail settings; the answer arrives as a remote state.
        sendSipMessage(XML_DECLARATION
                + "<MAIL_ALL></MAIL_ALL>");
    }

    /**
     * Does nothing for null settings; otherwise it sends a MAIL_SRV_TEST with the server fields.
     */
    public void mailSrvRegRequest(DataMailSetting dataMailSetting){
        if(dataMailSetting == null){
            return;
        }

        // Security maps SSL to 1, TLS to 2, and anything else or an unset type to 0.
        int security = 0;
        if(dataMailSetting.mSendMailSecuType != null){
            switch(dataMailSetting.mSendMailSecuType){
            case SSL:
                security = 1;
                break;
            case TLS:
                security = 2;
                break;
            default:
                security = 0;
            }
        }

        // Login type maps SMTP to 1 and anything else or unset to 0.
        int loginType = 0;
        if(dataMailSetting.mSendMailLoginType != null){
            switch(dataMailSetting.mSendMailLoginType){
            case SMTP:
                loginType = 1;
                break;
            default:
                loginType = 0;
                break;
            }
        }

        // Every text field passes through escapeXml, so a null field is sent as the text null.
        String msg = XML_DECLARATION
                + "<MAIL_SRV_TEST>"
                + "<SRV_ADDR>"+escapeXml(dataMailSetting.mSendMailAddress)+"</SRV_ADDR>"
                + "<SMTP_SRV>"+escapeXml(dataMailSetting.mSendSMTPServer)+"</SMTP_SRV>"
                + "<SMTP_PORT>"+escapeXml(dataMailSetting.mSendSMTPPortNo)+"</SMTP_PORT>"
                + "<SECURITY>"+security+"</SECURITY>"
                + "<LOGIN>"+loginType+"</LOGIN>"
                + "<SMTP_AUTHUSER>"+escapeXml(dataMailSetting.mSendSMTPUserName)+"</SMTP_AUTHUSER>"
                + "<SMTP_AUTHPASS>"+escapeXml(dataMailSetting.mSendSMTPPassword)+"</SMTP_AUTHPASS>"
                + "</MAIL_SRV_TEST>";
        // パスワードはログに出さない
        DebugLog.w(TAG, "mailSrvRegRequest msg = " + msg.replace(
                "<SMTP_AUTHPASS>"+escapeXml(dataMailSetting.mSendSMTPPassword)+"</SMTP_AUTHPASS>",
                "<SMTP_AUTHPASS>****</SMTP_AUTHPASS>"));
        // The log line above masks the password by replacing the exact escaped element; the
        // message sent keeps the real value.
        sendSipMessage(msg);
    }

    /**
     * HTML-encodes String.valueOf(value), so a&b becomes a&amp;b and null becomes null.
     */
    private static String escapeXml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    public void mailSrvDelRequest(){
        sendSipMessage(XML_DECLARATION
                + "<MAIL_SRV_DEL></MAIL_SRV_DEL>");
    }

    /**
     * Sends up to four destination addresses, escaped, plus the send-exist string from the
     * settings.
     */
    public void mailSendRequest(DataMailSetting dataMailSetting){
        if(dataMailSetting == null){
            return;
        }

        String sendExist = dataMailSetting.getMailSendExistString();

        String msg = XML_DECLARATION
                + "<MAIL_TEST>"
                + "<SEND_ADDR1>"+escapeXml(dataMailSetting.mMailAddress0)+"</SEND_ADDR1>"
                + "<SEND_ADDR2>"+escapeXml(dataMailSetting.mMailAddress1)+"</SEND_ADDR2>"
                + "<SEND_ADDR3>"+escapeXml(dataMailSetting.mMailAddress2)+"</SEND_ADDR3>"
                + "<SEND_ADDR4>"+escapeXml(dataMailSetting.mMailAddress3)+"</SEND_ADDR4>"
                + "<SEND_EXIST>"+sendExist+"</SEND_EXIST>"
                + "</MAIL_TEST>";
        DebugLog.w(TAG, "mailSendRequest msg = " + msg);
        sendSipMessage(msg);
    }

    /**
     * MAIL_UPDATE 1 commits the settings, and mailRegCancelRequest sends 0 to cancel.
     */
    public void mailRegRequest(){
        String msg = XML_DECLARATION
                + "<MAIL_UPDATE>"+1+"</MAIL_UPDATE>";
        DebugLog.w(TAG, "mailSendRequest msg = " + msg);
        sendSipMessage(msg);
    }

    public void mailRegCancelRequest(){
        sendSipMessage(XML_DECLARATION
                + "<MAIL_UPDATE>"+0+"</MAIL_UPDATE>");
    }

    /**
     * The send-exist value is inserted as given.
     */
    public void mailSendExistRequest(String sendExist){
        sendSipMessage(XML_DECLARATION
                + "<MAIL_SEND_EXIST>"+sendExist+"</MAIL_SEND_EXIST>");
    }

    /**
     * Ends the mail session with an empty MAIL_END element.
     */
    public void mailEndRequest(){
        sendSipMessage(XML_DECLARATION
                + "<MAIL_END></MAIL_END>");
    }

    /**
     * Stored by enableRegister(String); this class does not read it back.
     */
    public void setTerminalNumber(String achievedTerminal){
        mTerminal = achievedTerminal;
    }
    public String getTerminalNumber(){
        return mTerminal;
    }

    /**
     * Set by initProxyFromConfig(serverIP, port) and read by both enableRegister overloads to
     * build URIs.
     */
    public void setServerIP(String achievedSIPServerIP){
        mServerIP = achievedSIPServerIP;
    }
    public String getServerIP(){
        return mServerIP;
    }

    /**
     * Set with the server IP and used as the proxy URI port.
     */
    public void setSipPort(int achievedSIPServerPort){
        mSipPort = achievedSIPServerPort;
    }
    public int getSipPort(){
        return mSipPort;
    }

    // 送信中の場合はキューに登録する
    private synchronized void sendSipMessage(String body){
        // A null body becomes the empty string, so the core is always given a non-null message.
        String message = new String(body == null ? "":body);

        // Only one MESSAGE is in flight: while one awaits its callback, new bodies are queued in
        // FIFO order.
        if(mSipMessageSending){
            // After destroy the queue is null, so bodies sent then are only logged and dropped.
            if(mSipMessageQueue != null){
                mSipMessageQueue.add(message);
                DebugLog.d(TAG, "Previous SIP MESSAGE is sending, enqueue.\n[Body]:\n"+message);
                DebugLog.d(TAG, "SIP MESSAGE Queue count ["+mSipMessageQueue.size()+"]");
            }else{
                DebugLog.w(TAG, "mSipMessageQueue is null. Discard the SIP MESSAGE.\n[Body]:\n"+message);
            }
        }else{
            DebugLog.d(TAG, "Send SIP MESSAGE.\n[Body]:\n"+message);
            // The gate closes before sending; setSipMessageResponseReceived reopens it.
            mSipMessageSending = true;
            mHc.sendMessage(message);
        }

    }

    //キューに登録したMessageを送る
    private synchronized void setSipMessageResponseReceived(){
        // Example: A is sent and B and C are queued; the first callback sends B, the second sends
        // C, and the third leaves the gate open.
        mSipMessageSending = false;
        // Takes the oldest queued body and closes the gate again before sending it.
        if(mSipMessageQueue != null && mSipMessageQueue.size() !=0){
            String message = mSipMessageQueue.get(0);
            mSipMessageQueue.remove(0);
            DebugLog.d(TAG, "Send SIP MESSAGE from Queue.\n[Body]:\n"+message);
            DebugLog.d(TAG, "SIP MESSAGE Queue count ["+mSipMessageQueue.size()+"]");
            mSipMessageSending = true;
            mHc.sendMessage(message);
        }
    }

    /**
     * Rewrites camera and light bodies into door commands for device 1: a ZOOMWIDE_PANTILT value
     * starting with 255 becomes zoom request 0, any other ZOOMWIDE_PANTILT becomes 1, and LIGHT
     * becomes light request 1.
     */
    private String debugMessageChange(String input){
        // indexOf must be above 0, so the tag must follow some text, which the declaration prefix
        // provides.
        if (input.indexOf("<ZOOMWIDE_PANTILT>255")>0){
            input = XML_DECLARATION
                    + "<DOOR_CMD>"
                    + "<DEVICE_NO>"+1+"</DEVICE_NO>"
                    + "<ZOOMWIDE_REQ>"+0+"</ZOOMWIDE_REQ>"
                    + "</DOOR_CMD>";
        }else if (input.indexOf("<ZOOMWIDE_PANTILT>")>0){
            input = XML_DECLARATION
                    + "<DOOR_CMD>"
                    + "<DEVICE_NO>"+1+"</DEVICE_NO>"
                    + "<ZOOMWIDE_REQ>"+1+"</ZOOMWIDE_REQ>"
                    + "</DOOR_CMD>";
        }else if (input.indexOf("<LIGHT>")>0){
            input = XML_DECLARATION
                    + "<DOOR_CMD>"
                    + "<DEVICE_NO>"+1+"</DEVICE_NO>"
                    + "<LIGHT_REQ>"+1+"</LIGHT_REQ>"
                    + "</DOOR_CMD>";
        }
        return input;
    }
}
