package com.zennolor.psn.android.videointercom.model;
import android.app.ActivityManager;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.videointercom.debug.DPDBG;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager;
import com.zennolor.psn.android.videointercom.middle.Utility;
import com.zennolor.psn.android.videointercom.model.db.BaseInfoSetting;
import com.zennolor.psn.android.videointercom.model.db.CallLog;
import com.zennolor.psn.android.videointercom.model.db.WirelessAp;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystem;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd;
import com.zennolor.psn.android.videointercom.model.ifmiddle.WirelessApData;
import com.zennolor.psn.android.videointercom.notify.IF_NotifyListener;
import com.zennolor.psn.android.videointercom.notify.NotificationReceiver;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * public interface for domain layer setting class.
 *
 */
public class ModelInterface implements IF_TimerListener, IF_NotifyListener,
        IF_AndroidSystemListener {

    /**
     * Debug Tag.
     */
    public static final String TAG = "Doorphone_Model";

    /**
     * flag of disconnection of base and ousidehandchest.
     */
    public static final int DB_DISCONNECT = 1;

    /**
     * flag of connected.
     */
    public static final int DB_HOLD = 0;

    /**
     * change mode ID.
     */
    public static int CHANGE_BASE = 1;
    /**
     * change mode ID.
     */
    public static int NOT_CHANGE_BASE = 0;
    /**
     * change mode ID.
     */
    public static int CHANGE_OUS = 2;

    /**
     * UDP port number of sent.
     */
    static final int DEST_UDP_PORT = 50000;
    /**
     * Number of times retried to socket buildup.
     */
    static final int SOCKET_TRY_COUNT = 10;
    /**
     * DbFalse mode ID.
     */
    private static final int DB_FALSE = 0;
    /**
     * DbTrue mode ID.
     */
    private static final int DB_TRUE = 1;
    /**
     * Name of send message.
     */
    private static final String UDP_SEND_NAME = "pnvi";
    /**
     * Name of send message for Public Key Exchange Algorithm.
     */
    private static final String UDP_SEND_NAME_FOR_PUBLIC_KEY = "pnvi-ke";
    public static String RINGTONE_SILENT = "DOORPHONE_SPECIAL_STRING_SLT";
    /**
     * Base info flag.
     */
    public static final int BASE_INFO = 1;
    /**
     * Base info buckup flag.
     */
    public static final int BASE_INFO_BUCKUP = 2;
    /**
     * Suppported Public Key Exchange Algorithm Flag.
     */
    public static final boolean PUBLIC_KEY_SUPPORTED = false;
    /**
     * Message that report that TCP thread was completed.
     */
    static final String TCP_THREAD_END_MESSAGE = "tcp thread end!";

    /**
     * Singleton instance.
     */
    private static ModelInterface mInstance;
    /**
     * VIEW object for Fragment generation.
     */
    private static Context sContext;
    static int seek_time;
    static Uri restart_uri;
    static TONE_TYPE restart_tone;

    /**
     * Instance of CallLog.
     */
    private CallLog mCallLog = new CallLog();

    /**
     * Base information obtained from database.
     */
    private BaseInfoSetting mBaseInfoSetting = new BaseInfoSetting();

    /**
     * Number of times a scan has been preparing for a new base registration.
     */
    private int m_iBaseNumberToRegist = 0;
    /**
     * Number of times the scan the base number of registered.
     */
    private int m_iBaseNumberToConnect = 0;
    /**
     * Flag that commands to do a scan to get the MAC address has been run.
     */
    private boolean m_bIsExecutedSearchFromMacAddr = false;

    /**
     * Flag of base UI.
     */
    private boolean m_bIsUiChangeBase = false;
    /**
     * Flag under registration process at database.
     */
    private boolean m_bIsBaseInfoOnRegistering = false;
    /**
     * support class of database of WirelessAp.
     */
    private WirelessAp mWirelessAp = new WirelessAp();

    /**
     * Information of detection terminal AP scan.
     */
    WirelessApData m_apDataForAddList = null;

    /**
     * Interface of This class listeners of other classes.
     */
    private List<OtherEventListener> mOtherListeners = new ArrayList<OtherEventListener>();

    /**
     * Telephone call condition TELEPHONE_STATE.
     */
    private TELEPHONE_STATE mTelephoneState = TELEPHONE_STATE.IDLE;
    /**
     * Mic mute control lock object.
     */
    private Object mMicMuteLockObject = new Object();
    /**
     * Holding information about e-mail configuration.
     */
    private DataMailSetting mDataMailSetting = new DataMailSetting();
    /**
     * Holding commitment at the time of e-mail configuration.
     */
    private DataMailSetting mDataMailSettingCommit = new DataMailSetting();

    /**
     * Handler at the timing of the asynchronous method.
     */
    Handler mHandler = new Handler();

    /**
     * Number of destination TCP reception port assigned by the base.
     */
    private int m_iTcpRecvPort = -1;
    /**
     * Base IP address number.
     */
    private String m_sBaseIpAddr = null;
    /**
     * Base MAC address number.
     */
    private String m_sBaseMacAddr = null;
    /**
     * UDP sending thread.
     */
    private Thread m_threadUdpSend = null;
    /**
     * TCP received thread.
     */
    private Thread m_threadTcpReceive = null;
    /**
     * Stop instructions to TCP received thread.
     */
    private Thread m_threadHaltTcpReceive = null;
    /**
     * Found result of the base of the given key.
     */
    private boolean m_isSearched = false;

    private ContentResolver mContentResolver;

    private AudioManager mAudioManager = null;
    private VibraterControl mVibraterControl = null;

    /**
     * Ringtone play instructions.
     */
    private playToneInfo mPlayToneInfo;
    /**
     * Tone type.
     */
    private TONE_TYPE mToneType;
    /**
     * Tone type file Uri.
     */
    private Uri mToneUri;

    final int MAX_SSID_NUM = 10;
    private BluetoothA2dp mBluetoothA2dp;
    private boolean mTelephoneStateOffHook = false;
    private boolean mReserveOn = false;

    private HashMap<String, Object> mSettingCache = new HashMap<String, Object>();

    /**
     * This holds the playback settings for one ring request.
     */
    static class playToneInfo {

        /** Play tone type. */
        public RING_PATTERN ringPatten;
        /** Playing time. */
        public int ringingTime;
        /** Flag of vibration. */
        public boolean vibrateOnOff;
        /** Whether repeats vibration or not. */
        public boolean vibrateRepeat;
        /** Whether depend on a playback time or not. */
        public boolean vibrateDependent;
        public int streamType;
        public int ringVol;

    }

    /**
     * Each ringing tone has two player slots, A and B, and getUseplayId chooses between them from
     * playIdList. ERROR_TONE has no slot here.
     */
    private enum playId {
        DOOR01_A, DOOR01_B, DOOR02_A, DOOR02_B, DOOR03_A, DOOR03_B
        , NWCAM_A, NWCAM_B
        , CAUTION_A, CAUTION_B
        , CALL_A, CALL_B
        , SENSORHIGH_A, SENSORHIGH_B
        , SENSORLOW_A, SENSORLOW_B
        , SENSORRESERVE_A, SENSORRESERVE_B
    }

    /**
     * The constructor fills this map with every playId mapped to null, so containsKey is true for
     * all ids and get returns null until a player is stored.
     */
    Map<playId, MediaPlayer> playMap = new HashMap<playId, MediaPlayer>();
    /**
     * Ids listed here make getUseplayId return the B slot instead of the A slot for that tone.
     */
    List<playId> playIdList = new ArrayList<playId>();

    private boolean m_isInit = false;

    /**
     * Review of the dialog timer.
     */
    private IF_Timer mDialogReviewTimer = null;
    /**
     * Time to review the dialog.
     */
    private int mDialogReviewTime = 0;

    /**
     * Maners mode.
     */
    private int mMannersMode = AudioManager.RINGER_MODE_NORMAL;

    /**
     * Tone of stepup timer.
     */
    private IF_Timer mStepupToneTimer = null;

    /**
     * Ringer stepup for reserve timer.
     */
    private IF_Timer mStepupRingerReserveTimer = null;

    /**
     * Ringer stepup for door timer.
     */
    private IF_Timer mStepupRingerDoorTimer = null;

    /**
     * Back maners mode timer.
     */
    private IF_Timer mBackMannersModeTimer = null;

    /**
     * Back ring volume timer.
     */
    private IF_Timer mBackRingVolTimer = null;

    /**
     * Ringtone volume of OS.
     */
    private int mRingToneNormalVol = -1;

    /**
     * Voice call ringtone volume of OS.
     */
    private int mVoiceCallToneNormalVol = -1;

    /**
     * The step-up volume range is 2 to 6, and the minimum must stay at or below the maximum.
     */
    private final int mStepUpToneMinVol = 2;
    private final int mStepUpToneMaxVol = 6;
    private final int mStepUpToneTime = 5000;
    private final int mStepUpRingerReserveTime = 20000;
    private final int mStepUpRingerDoorTime = 5000;

    /**
     * Computed values: door1 2570+300=2870, door2 480*6=2880, door3 2600.
     */
    private final int mToneTimeDoor1 = 2570 + 300;
    private final int mToneTimeDoor2 = 480 * 6;
    private final int mToneTimeDoor3 = 2600;
    /**
     * Computed values: nwcam 100*2=200, caution 270*6=1620, call 1010*2+980=3000.
     */
    private final int mToneTimeNwcam = 100 * 2;
    private final int mToneTimeCaution = 270 * 6;
    private final int mToneTimeCall = 1010 * 2 + 980;
    /**
     * Computed values: sensor high 580, sensor low 2800+200=3000, sensor reserve 2800.
     */
    private final int mToneTimeSensorHigh = 580;
    private final int mToneTimeSensorLow = 2800 + 200;
    private final int mToneTimeSensorReserve = 2800;

    private int mRingerMode = -1;

    // bluetooth
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothHeadset mBluetoothHeadset = null;

    /**
     * Only the headset and A2DP proxies are kept. Other profiles are ignored.
     */
    private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                if (DPLog.IS) {
                    DebugLog.d(TAG, "onServiceConnected() mBluetoothHeadset is set");
                }
                mBluetoothHeadset = (BluetoothHeadset) proxy;
            } else if (profile == BluetoothProfile.A2DP) {
                if (DPLog.IS) {
                    DebugLog.d(TAG, "onServiceConnected() mBluetoothA2dp is set");
                }
                mBluetoothA2dp = (BluetoothA2dp) proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            // The proxy is cleared when its service drops, so every user of mBluetoothHeadset or
            // mBluetoothA2dp has to check for null.
            if (profile == BluetoothProfile.HEADSET) {
                mBluetoothHeadset = null;
                if (DPLog.IS) {
                    DebugLog.e(TAG, "onServiceDisconnected() mBluetoothHeadset = null");
                }
            } else if (profile == BluetoothProfile.A2DP) {
                mBluetoothA2dp = null;
                if (DPLog.IS) {
                    DebugLog.e(TAG, "onServiceDisconnected() mBluetoothA2dp = null");
                }
            }
        }
    };

    /**
     * Encryption key for Public Key Exchange Algorithm.
     */
    private String mSecurityKey;
    /**
     * Legitimate operating environment decision utility.
     */
    private SimpleSecurity mSimpleSecurity;
    /**
     * Server socket for receiving Public Key Exchange Algorithm.
     */
    ServerSocket mServerSocket = null;
    /**
     * Udp transmission thread for Public Key Exchange Algorithm.
     */
    private Thread mThreadKeyExcUdpSend = null;
    /**
     * Tcp reception thread for Public Key Exchange Algorithm.
     */
    private Thread mThreadKeyExcTcpReceive = null;
    /**
     * Tcp reception Stop thread for Public Key Exchange Algorithm.
     */
    private Thread mThreadKeyExcHaltTcpReceive = null;
    /**
     * Number of ports with received Public Key Exchange Algorithm.
     */
    private int mKeyExcTcpRecvPort = -1;

    /**
     * Timer by TimerType.
     */
    private Map<TIMER_TYPE, IF_Timer> mTimers = new EnumMap<TIMER_TYPE, IF_Timer>(TIMER_TYPE.class);

    /**
     * Fixed interval time value for each timer.
     */
    private Map<TIMER_TYPE, Long> mIntervals = new EnumMap<TIMER_TYPE, Long>(TIMER_TYPE.class);

    /**
     * Parent class of the android system.
     */
    private IF_AndroidSystem mIfAndroidSystem;

    /**
     * The timer type of incoming door.
     */
    private TIMER_TYPE[] mIncomingTimerTypeDoor = new TIMER_TYPE[] {
            TIMER_TYPE.INCOMING_DOOR1_TIMEOUT, TIMER_TYPE.INCOMING_DOOR2_TIMEOUT,
            TIMER_TYPE.INCOMING_DOOR3_TIMEOUT
    };

    /**
     * The timer type of incoming network camera.
     */
    private TIMER_TYPE[] mIncomingTimerTypeNwcam = new TIMER_TYPE[] {
            TIMER_TYPE.INCOMING_NWCAM1_TIMEOUT, TIMER_TYPE.INCOMING_NWCAM2_TIMEOUT,
            TIMER_TYPE.INCOMING_NWCAM3_TIMEOUT, TIMER_TYPE.INCOMING_NWCAM4_TIMEOUT
    };

    /**
     * The review type of dialog.
     */
    public enum DIALOG_REVIEW_TYPE {
        // 通話確認
        CAUTION_CALL,
        // センサー（高）
        HIGH,
        // センサー（低）
        LOW,
        // センサー（予約）
        RESERVE,
    }

    /**
     * Constructor of the initial call.
     */
    private ModelInterface() {
        // mInstance is set by getInstance only after this constructor returns. Anything called
        // from here that calls getInstance would find null and build a second instance.
        mInstance = null;
        // This must run first. It assigns sContext and mAudioManager, which are used by setMode
        // and setMicrophoneMute below and by getToneUri.
        setAppContext(MyApplication.getInstance());

        // Instance generation of building a network control class.
        mIfAndroidSystem = new IF_AndroidSystem();

        // Notification Receiving callback.
        NotificationReceiver.addListener("com.zennolor.psn.android.videointercom.notify.NOTIFY_DEVICESTATE_INTENT_ACTION",
                this);
        // The same object listens for both notify actions, so it receives callbacks from each.
        NotificationReceiver.addListener("com.zennolor.psn.android.videointercom.notify.NOTIFY_ALARM_INTENT_ACTION",
                this);

        // Network status change monitoring.
        mIfAndroidSystem.addIfAndroidSystemListener(this);

        // timer initialize.
        createTimerMap();

        // set context.
        mCallLog.setContext(MyApplication.getInstance());
        // This needs the context set on the line above.
        mCallLog.updateAllNewOff();

        // sound mode
        mAudioManager.setMode(AudioManager.MODE_NORMAL);

        if (isDetectBluetoothHeadset()) {
            setBluetoothHeadset(false);
        }

        mAudioManager.setMicrophoneMute(false);

        // Put every key in at construction so later lookups never miss a key. They only see a null
        // player.
        playId[] ids = playId.values();
        for (playId id : ids) {
            playMap.put(id, null);
        }

        // Create an instance of the class for inspecting whether it is legitimate operating
        // environment.
        mSimpleSecurity = new SimpleSecurity();
    }

    /**
     * get function of singleton instance.
     *
     * @return singleton instance.
     */
    public static ModelInterface getInstance() {

        // The first call runs the constructor and all its side effects: receiver registration,
        // timer map creation, and audio mode reset.
        if (mInstance == null) {
            mInstance = new ModelInterface();
        }

        return mInstance;

    }

    /**
     * achieve a function of CallInterface in order to access another layer from a layer of View.
     *
     * @return return instance of CallInterface.
     */
    public CallInterface getCallInterface() {
        return CallInterface.getInstance();
    }

    /**
     * add OtherEvent Listeners.
     *
     * @param listener
     *            listener.
     */
    public void addOtherEventListener(OtherEventListener listener) {
        // Null is ignored.
        if (listener == null) {
            return;
        }
        // redundant confirmation.
        for (OtherEventListener check : mOtherListeners) {
            // Duplicates are found by identity, so the same listener is registered at most once
            // and notified once.
            if (check == listener) {
                return;
            }
        }

        mOtherListeners.add(listener);
    }

    /**
     * remove OtherEvent Listeners.
     *
     * @param listener
     *            listener.
     */
    public void removeOtherEventListener(OtherEventListener listener) {
        // Null is ignored. Removal is by identity, not by equals.
        if (listener == null) {
            return;
        }
        // registered confirmation.
        for (OtherEventListener check : mOtherListeners) {
            if (check == listener) {
                // The loop must break straight after removing. Going on with the for-each after
                // changing the list would throw ConcurrentModificationException.
                mOtherListeners.remove(check);
                break;
            }
        }
    }

    /**
     * set Context.
     *
     * @param context
     *            Context.
     */
    public void setContext(Context context) {
        // This only passes the context on. sContext, mContentResolver and mAudioManager keep the
        // application context set in the constructor.
        mIfAndroidSystem.setContext(context);
        mCallLog.setContext(context);
        CallInterface.getInstance().setContext(context);
    }

    /**
     * set AppContext.
     *
     * @param context
     *            Context.
     */
    private void setAppContext(Context context) {
        // This is static, so getToneUri reads it even though it is an instance method. It must be
        // set before any tone URI is built.
        ModelInterface.sContext = context;
        mContentResolver = context.getContentResolver();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        getBluetoothProfiles();
        mVibraterControl = new VibraterControl(context);
        mBaseInfoSetting.setContext(context);
        mWirelessAp.setContext(context);
    }

    /**
     * Fragment request the deletion of class information.
     */
    public void clearModelInterfaceInfo() {
        // stop searching base.
        stopBaseSerch();
        // stop a Timer.
        stopTimer(TIMER_TYPE.CLOSE);
        // Both the CLOSE and SCAN timers are stopped after the base search is stopped.
        stopTimer(TIMER_TYPE.SCAN);
    }

    public boolean isInit() {
        return m_isInit;
    }

    public void setInit(boolean isInit) {
        m_isInit = isInit;
    }

    /**
     * start the dialog review process.
     *
     * @param type
     *            the review type.
     */
    public void startDialogReview(DIALOG_REVIEW_TYPE type) {
        // A null type is ignored and no timer is started.
        if (type == null) {
            return;
        }

        if (DPLog.IS) {
            DebugLog.d(TAG, "startDialogReview() start. type=" + type + ":" + type.name());
        }

        // Only CAUTION_CALL, HIGH and RESERVE start a review. LOW falls to default and does
        // nothing.
        switch (type) {
            case CAUTION_CALL:
            case HIGH:
            case RESERVE:
                // The same value is used for the first delay and the interval. An existing timer
                // keeps the values it was built with, because this assignment only matters when a
                // new timer is created.
                mDialogReviewTime = 5000;

                // start timer.
                if (mDialogReviewTimer == null) {
                    mDialogReviewTimer = new IF_Timer(
                            TIMER_TYPE.DIALOG_REVIEW_TIMEOUT,
                            mDialogReviewTime,
                            mDialogReviewTime
                );
                }
                // A private listener is used here, not this class, so the review timeout never
                // reaches this class's sendEndTimer. It shows the dialog again whatever the value
                // of isTimeout.
                mDialogReviewTimer.timerStart(new IF_TimerListener() {

                    @Override
                    public void sendEndTimer(TIMER_TYPE type, boolean isTimeout) {
                        if (DPLog.IS) {
                            DebugLog.d(TAG, "startDialogReview() review.");
                        }
                        ViewManager.getInstance().reviewAlarmDialog();
                    }
    }
                );

                break;
            default:
                break;
        }
    }

    /**
     * stop the dialog review process.
     */
    public void stopDialogReview() {
        if (DPLog.IS) {
            DebugLog.d(TAG, "stopDialogReview() start.");
        }
        // Calling this is harmless when no review is running.
        if (mDialogReviewTimer != null) {
            mDialogReviewTimer.timerStop();
            // It is cleared so the next startDialogReview builds a fresh timer.
            mDialogReviewTimer = null;
        }
    }

    /**
     * This builds an android.resource URI from the package name and a resource id. isMannner picks
     * the second resource of each pair. Null or unlisted types give null.
     */
    private Uri getToneUri(TONE_TYPE toneType, boolean isMannner) {
        if (toneType == null) {
            return null;
        }
        Uri toneUri = null;

        switch (toneType) {
            case DOOR_RINGER_TONE01:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.door_ringer_tone01_manner);
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.door_ringer_tone01);
                }
                break;
            case DOOR_RINGER_TONE02:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.door_ringer_tone02_manner);
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.door_ringer_tone02);
                }
                break;
            case DOOR_RINGER_TONE03:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.door_ringer_tone03_manner);
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.door_ringer_tone03);
                }
                break;
            case NWCAM_RINGER_TONE:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.nwcam_ringer_tone_manner);
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.nwcam_ringer_tone);
                }
                break;
            case ALARM_TONE_CAUTION:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.alarm_tone_caution_manner);
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.alarm_tone_caution);
                }
                break;
            case ALARM_TONE_CALL:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.alarm_tone_call_manner);
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.alarm_tone_call);
                }
                break;
            case ALARM_TONE_SENSOR_HIGH:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.alarm_tone_sensor_high_manner);
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.alarm_tone_sensor_high);
                }
                break;
            case ALARM_TONE_SENSOR_LOW:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.alarm_tone_sensor_low_manner);
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.alarm_tone_sensor_low);
                }
                break;
            case ALARM_TONE_SENSOR_RESERVE:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.alarm_tone_sensor_reserve_manner);
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/" + R.raw.alarm_tone_sensor_reserve);
                }
                break;
            // This is the only type that returns the same resource whether or not manner mode is
            // set.
            case ERROR_TONE:
                // same tone in manner mode and normal mode
                toneUri = Uri.parse("android.resource://" +
                        ModelInterface.sContext.getPackageName() + "/" + R.raw.error_tone);
                break;
            default:
                break;
        }
        return toneUri;
    }

    /**
     * Returns null for a null type and for any type without an A/B pair, such as ERROR_TONE, so
     * callers must check for null before using it as a playMap key.
     */
    public playId getUseplayId(TONE_TYPE type) {
        if (type == null) {
            return null;
        }

        playId play = null;

        switch (type) {
            case DOOR_RINGER_TONE01:
                // Returns the A slot unless A is already in playIdList, then B. For example, an
                // empty list gives DOOR01_A, and a list holding DOOR01_A gives DOOR01_B. B is
                // returned even if B is also listed.
                play = playIdList.indexOf(playId.DOOR01_A) < 0 ? playId.DOOR01_A : playId.DOOR01_B;
                break;
            case DOOR_RINGER_TONE02:
                play = playIdList.indexOf(playId.DOOR02_A) < 0 ? playId.DOOR02_A : playId.DOOR02_B;
                break;
            case DOOR_RINGER_TONE03:
                play = playIdList.indexOf(playId.DOOR03_A) < 0 ? playId.DOOR03_A : playId.DOOR03_B;
                break;
            case NWCAM_RINGER_TONE:
                play = playIdList.indexOf(playId.NWCAM_A) < 0 ? playId.NWCAM_A : playId.NWCAM_B;
                break;
            case ALARM_TONE_CAUTION:
                play = playIdList.indexOf(playId.CAUTION_A) < 0 ? playId.CAUTION_A : playId.CAUTION_B;
                break;
            case ALARM_TONE_CALL:
                play = playIdList.indexOf(playId.CALL_A) < 0 ? playId.CALL_A : playId.CALL_B;
                break;
            case ALARM_TONE_SENSOR_HIGH:
                play = playIdList.indexOf(playId.SENSORHIGH_A) < 0 ? playId.SENSORHIGH_A
                        : playId.SENSORHIGH_B;
                break;
            case ALARM_TONE_SENSOR_LOW:
                play = playIdList.indexOf(playId.SENSORLOW_A) < 0 ? playId.SENSORLOW_A
                        : playId.SENSORLOW_B;
                break;
            case ALARM_TONE_SENSOR_RESERVE:
                play = playIdList.indexOf(playId.SENSORRESERVE_A) < 0 ? playId.SENSORRESERVE_A
                        : playId.SENSORRESERVE_B;
                break;
            default:
                break;
        }
        return play;
    }

    public void playTone() {

        MediaPlayer mp = null;
        try {
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "playTone() start. mToneType=" + mToneType);
            }

            if (mToneType == null) {

                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model", "playTone() failed(not set)");
                }

                return;
            }

            boolean doorOn = getSettingRingDoor();
            boolean nwcamOn = getSettingRingNWCam();
            boolean callOn = getSettingRingCall();
            boolean sensorOn = getSettingRingSensor();
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "playTone() stop tone.");
            }
            // stopTone() sets mToneType to null, so the requested type is saved here and put back
            // afterwards. Without this, every call after stopTone() would see no tone type.
            TONE_TYPE typeSet = mToneType;
            stopTone();
            mToneType = typeSet;
            mPlayToneInfo = new playToneInfo();
            // 着信振音量 取得
            mRingToneNormalVol = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            // These volumes are read before anything below changes them. The restore timer and
            // stopTone() use these values to put the volume back.
            mVoiceCallToneNormalVol = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "playTone() STREAM_RING Volume is " + mRingToneNormalVol);
            }
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "playTone() STREAM_VOICE_CALL Volume is " + mVoiceCallToneNormalVol);
            }

            // マナーモード情報 取得 変更前保存
            mMannersMode = mAudioManager.getRingerMode();
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "playTone() mannersMode=" + mMannersMode);
            }
            // In silent mode, door, network camera and low-sensor tones end before a player is
            // made. The other alarm tones still go on.
            if (mMannersMode == AudioManager.RINGER_MODE_SILENT) {
                if ((mToneType == TONE_TYPE.DOOR_RINGER_TONE01) || (mToneType == TONE_TYPE.DOOR_RINGER_TONE02)
                        || (mToneType == TONE_TYPE.DOOR_RINGER_TONE03) || (mToneType == TONE_TYPE.NWCAM_RINGER_TONE)
                        || (mToneType == TONE_TYPE.ALARM_TONE_SENSOR_LOW)) {
                    if (DPLog.IS) {
                        DebugLog.d("Doorphone_Model", "playTone() mannersMode is silent. playTone end.");
                    }
                    return;
                }
            }

            mp = new MediaPlayer();

            if (mToneType != null) {
                // 着信用の情報を取得
                switch (mToneType) {
                case DOOR_RINGER_TONE01:
                case DOOR_RINGER_TONE02:
                case DOOR_RINGER_TONE03:
                case NWCAM_RINGER_TONE:
                    // メニューOFF設定時は着信なし!
                    if (mToneType == TONE_TYPE.NWCAM_RINGER_TONE) {
                        if (!nwcamOn) {
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", "playTone() menu-ring-setting is OFF. playTone end.(door/nwcam)");
                            }
                            return;
                        }
                    } else {
                        if (!doorOn) {
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", "playTone() menu-ring-setting is OFF. playTone end.(door/nwcam)");
                            }
                            return;
                        }
                    }

                    getRingInfo();
                    // A voice-call stream means the Bluetooth route, which picks a different tone
                    // URI.
                    boolean isBluetooth = (mPlayToneInfo.streamType == AudioManager.STREAM_VOICE_CALL);
                    mToneUri = getToneUri(mToneType, isBluetooth);
                    if (mPlayToneInfo.vibrateOnOff == true) {
                        if (mPlayToneInfo.vibrateRepeat == false) {
                            try {
                                // On the ring path a timer failure is only logged and vibration
                                // still starts. On the alert path the same failure ends playTone()
                                // in the outer catch.
                                startTimer(TIMER_TYPE.VIBRATE_ONCE_TIMEOUT);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        setRingVibrator(true, mPlayToneInfo.vibrateDependent);
                    }
                    // Vibration has already started. In vibrate or silent mode the ring path
                    // returns here, so there is vibration without sound.
                    if (mMannersMode != AudioManager.RINGER_MODE_NORMAL) {
                        // マナーモード中は音出力しない
                        return;
                    }

                    mp.setAudioStreamType(mPlayToneInfo.streamType);
                    // 着信振音量 設定
                    if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {

                        // A ringVol of -1 leaves the stream volume unchanged.
                        if (mPlayToneInfo.ringVol > -1) {
                            mAudioManager.setStreamVolume(mPlayToneInfo.streamType, mPlayToneInfo.ringVol, 0);
                        }
                    }
                    break;
                case ALARM_TONE_CAUTION:
                case ALARM_TONE_CALL:
                case ALARM_TONE_SENSOR_HIGH:
                case ALARM_TONE_SENSOR_LOW:
                case ALARM_TONE_SENSOR_RESERVE:
                    // メニューOFF設定時は着信なし!
                    if (mToneType == TONE_TYPE.ALARM_TONE_CALL) {
                        if (!callOn) {
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", "playTone() menu-ring-setting is OFF. playTone end.(call)");
                            }
                            return;
                        }
                    }
                    if (mToneType == TONE_TYPE.ALARM_TONE_SENSOR_LOW) {
                        if (!sensorOn) {
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", "playTone() menu-ring-setting is OFF. playTone end.(sensor-low)");
                            }
                            return;
                        }
                    }

                    getAlertInfo();
                    boolean isBluetoothAlert = (mPlayToneInfo.streamType == AudioManager.STREAM_VOICE_CALL);
                    mToneUri = getToneUri(mToneType, isBluetoothAlert);

                    if (mPlayToneInfo.vibrateOnOff == true) {
                        if (mPlayToneInfo.vibrateRepeat == false) {
                            startTimer(TIMER_TYPE.VIBRATE_ONCE_TIMEOUT);
                        }
                        setRingVibrator(true, mPlayToneInfo.vibrateDependent);
                    }

                    // In vibrate mode only the low-sensor alert is muted. The other alerts still
                    // play at their configured volume.
                    if (mMannersMode == AudioManager.RINGER_MODE_VIBRATE) {
                        // 低感度センサアラートのみ マナーモード中は音を鳴らさない。
                        if (mToneType == TONE_TYPE.ALARM_TONE_SENSOR_LOW) {
                            return;
                        }
                    }

                    mp.setAudioStreamType(mPlayToneInfo.streamType);
                    // 着信振音量 設定
                    if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {

                        if (mPlayToneInfo.ringVol > -1) {
                            mAudioManager.setStreamVolume(mPlayToneInfo.streamType, mPlayToneInfo.ringVol, 0);
                        }
                    }
                    break;
                default:
                    break;
                }
            }

            try {
                mp.setDataSource(sContext, mToneUri);
                try {
                    mp.prepare();
                } catch (Exception e) {
                    if (DPLog.IS) {
                        DebugLog.e("Doorphone_Model", "ModelInterface:playTone():Exception", "prepare catch:" + e.getMessage());
                    }
                }

                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_TONE
                        || mPlayToneInfo.ringPatten == RING_PATTERN.REPEAT_ALERT) {
                    stepUpTone();
                }

                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_RESERVE
                        || mPlayToneInfo.ringPatten == RING_PATTERN.REPEAT_RESERVE) {
                    stepUpRingerReserve();
                }

                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_DOOR
                        || mPlayToneInfo.ringPatten == RING_PATTERN.REPEAT_DOOR) {
                    stepUpRingerDoor();
                }

                // The ring stream is silent unless the ringer mode is normal. The old mode is
                // saved in mRingerMode before switching to normal, and the restore timer or
                // stopTone() puts it back.
                if ((mPlayToneInfo.streamType == AudioManager.STREAM_RING) && (mMannersMode != AudioManager.RINGER_MODE_NORMAL)) {
                    // 変更前のマナーモードを保持し、通常モードにする
                    setMannersMode(mMannersMode);
                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }

                if (mToneType != null) {
                    if (DPLog.IS) {
                        DebugLog.d("Doorphone_Model", "playTone() MediaPlayer start() ringvol=" + mAudioManager.getStreamVolume(AudioManager.STREAM_RING));
                    }
                    playId id = getUseplayId(mToneType);
                    if (DPLog.IS) {
                        DebugLog.d("Doorphone_Model", "playTone() MediaPlayer start() playId=" + id.name());
                    }
                    // The player is registered under its id only after start(). stopTone() stops
                    // and releases only players found through playIdList.
                    mp.seekTo(0);
                    mp.start();
                    playMap.put(id, mp);
                    playIdList.add(id);
                    mp = null;
                }

                // A saved ringer mode means it was forced to normal above. This timer restores it
                // after ringingTime, which is used for both delay and period.
                if (checkMannersModeModify()) {
                    mBackMannersModeTimer = new IF_Timer(TIMER_TYPE.BACK_MANNERSMODE_TIMEOUT, mPlayToneInfo.ringingTime, mPlayToneInfo.ringingTime);
                    mBackMannersModeTimer.timerStart(new IF_TimerListener() {

                        @Override
                        public void sendEndTimer(TIMER_TYPE timerType, boolean recvFlag) {
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", "playTone() mannersMode change.");
                            }
                            // タイマー処理

                            if (mAudioManager != null) {
                                if (checkMannersModeModify()) {
                                    // A saved silent mode is not restored here. It stays forced to
                                    // normal until stopTone() restores it.
                                    if (mMannersMode != AudioManager.RINGER_MODE_SILENT) {
                                        mAudioManager.setRingerMode(getMannersMode());
                                        clearMannersMode();
                                    }
                                }
                            }
                            if (mBackMannersModeTimer != null) {
                                mBackMannersModeTimer.timerStop();
                            }
                            mBackMannersModeTimer = null;
                        }
                    });
                } else {
                    // 音量が大きくなっていて タイマー指定がある場合は、タイマー終了後に元の音量に戻す。
                    if ((mPlayToneInfo.ringPatten == RING_PATTERN.NORMAL) && (mPlayToneInfo.ringVol == 2) && (mPlayToneInfo.ringingTime != 0)) {

                        // Only one volume-restore timer is kept. A new playTone() while it is
                        // pending does not restart it, and it restores the volumes read by the
                        // latest call.
                        if (mBackRingVolTimer == null) {
                            mBackRingVolTimer = new IF_Timer(TIMER_TYPE.BACK_RINGVOL_TIMEOUT, mPlayToneInfo.ringingTime, mPlayToneInfo.ringingTime);

                            mBackRingVolTimer.timerStart(new IF_TimerListener() {
                                @Override
                                public void sendEndTimer(TIMER_TYPE timerType, boolean recvFlag) {
                                    if (DPLog.IS) {
                                        DebugLog.d("Doorphone_Model", "playTone() ringvol change. type=" + timerType);
                                    }
                                    // タイマー処理
                                    if (mAudioManager != null) {
                                        if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {
                                            mAudioManager.setStreamVolume(mPlayToneInfo.streamType, mRingToneNormalVol, 0);
                                        } else {
                                            mAudioManager.setStreamVolume(mPlayToneInfo.streamType, mVoiceCallToneNormalVol, 0);
                                        }
                                    }

                                    if (mBackRingVolTimer != null) {
                                        mBackRingVolTimer.timerStop();
                                    }
                                    mBackRingVolTimer = null;

                                }
                            });

                        }
                    }
                }

            } catch (IllegalArgumentException e) {
                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model", "ModelInterface:playTone():IllegalArgumentException", "ModelInterface:playTone():IllegalArgumentException: " + e.getMessage());
                }
                // Any setup failure stops and releases every registered player and restores the
                // ringer mode and volumes.
                stopTone();
                return;
            } catch (SecurityException e) {
                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model", "ModelInterface:playTone():SecurityException", "ModelInterface:playTone():SecurityException: " + e.getMessage());
                }
                stopTone();
                return;
            } catch (IllegalStateException e) {
                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model", "ModelInterface:playTone():IllegalStateException", "ModelInterface:playTone():IllegalStateException: " + e.getMessage());
                }
                stopTone();
                return;
            } catch (IOException e) {
                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model", "ModelInterface:playTone():IOException", "ModelInterface:playTone():IOException: " + e.getMessage());
                }
                stopTone();
                return;
            }

        } catch (Exception e) {
            // 例外処理
            if (DPLog.IS) {
                DebugLog.i("Doorphone_Model", "ModelInterface:playTone():Exception", "playtone() failed." + e.getMessage());
            }
            e.printStackTrace();

        } finally {
            if (mp != null) {
                mp.release();
            }
        }

    }

    /**
     * With vibrateOnOff true, replay happens only if a tone is already playing. With false,
     * playTone() always runs.
     */
    public void playToneReplay(boolean vibrateOnOff) {
        boolean stopFlag = false;
        // バイブのみ の場合
        if (vibrateOnOff == true) {
            // バイブOn/Offのリプレイ
            stopFlag = (vibrateOnOff && isPlayTone()) ? false : true;

        }

        if (stopFlag == true) {
            return;
        }

        if (stopFlag == false) {
            // 再生
            playTone();
        }

    }

    public void stopTone() {
        try {
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "stopTone() start.");
            }

            List<playId> playIdCopy = new ArrayList<playId>();
            for (int i = 0; i < playIdList.size(); i++) {
                playId id = playIdList.get(i);
                playIdList.remove(id);
                playIdCopy.add(id);
                i--;
            }

            MediaPlayer mp = null;
            for (int i = 0; i < playIdCopy.size(); i++) {
                mp = playMap.get(playIdCopy.get(i));
                try {
                    if (mp.isPlaying()) {
                        if (DPLog.IS) {
                            DebugLog.d("Doorphone_Model", "stopTone():mp.stop()");
                        }
                        mp.stop();
                    }
                } catch (IllegalArgumentException e) {
                    if (DPLog.IS) {
                        DebugLog.e("Doorphone_Model", "stopTone():IllegalArgumentException: " + e.getMessage());
                    }
                } catch (SecurityException e) {
                    if (DPLog.IS) {
                        DebugLog.e("Doorphone_Model", "stopTone():SecurityException: " + e.getMessage());
                    }
                } catch (IllegalStateException e) {
                    if (DPLog.IS) {
                        DebugLog.e("Doorphone_Model", "stopTone():IllegalStateException: " + e.getMessage());
                    }
                }
                // The key stays in playMap with a null player, so a later get for this id returns
                // null until playTone() stores a new one.
                mp.release();
                mp = null;
                playMap.put(playIdCopy.get(i), mp);
            }
            // This clears the tone type, which is why playTone() saves and restores mToneType
            // around its call.
            mToneType = null;
            mToneUri = null;

            // ステップアップ Timer 動作中なら stop
            if (mStepupToneTimer != null) {
                if (DPLog.IS) {
                    DebugLog.d("Doorphone_Model", "stopTone() mStepupToneTimer stop.");
                }
                mStepupToneTimer.timerStop();
                mStepupToneTimer = null;
                // ステップアップのための音量調整を元に戻す
                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_TONE) {
                    if ((mRingToneNormalVol > -1)) {
                        if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
                        }
                    }
                }
            }

            if (mStepupRingerReserveTimer != null) {
                if (DPLog.IS) {
                    DebugLog.d("Doorphone_Model", "stopTone() mStepupRingerReserveTimer stop.");
                }
                mStepupRingerReserveTimer.timerStop();
                mStepupRingerReserveTimer = null;
                // ステップアップのための音量調整を元に戻す
                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_RESERVE) {
                    if ((mRingToneNormalVol > -1)) {
                        if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
                        }
                    }
                }
            }

            if (mStepupRingerDoorTimer != null) {
                if (DPLog.IS) {
                    DebugLog.d("Doorphone_Model", "stopTone() mStepupRingerDoorTimer stop.");
                }
                mStepupRingerDoorTimer.timerStop();
                mStepupRingerDoorTimer = null;
                // ステップアップのための音量調整を元に戻す
                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_DOOR) {
                    if ((mRingToneNormalVol > -1)) {
                        if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
                        }
                    }
                }
            }

            // While the phone is ringing, only the vibrator timer is stopped. Otherwise vibration
            // is switched off directly.
            if (getTelephoneState() == TELEPHONE_STATE.RINGING) {
                stopRingVibratorTimer();

            } else {
                setRingVibrator(false, false);
            }

            // マナーモード保持してたら戻す
            if (checkMannersModeModify()) {
                if (DPLog.IS) {
                    DebugLog.d("Doorphone_Model", "stopTone():mannersmode back.");
                }
                mAudioManager.setRingerMode(getMannersMode());
                clearMannersMode();

            }


        } catch (Exception e) {
            if (DPLog.IS) {
                DebugLog.i("Doorphone_Model", "stopTone() failed." + e.getMessage());
            }
            e.printStackTrace();

        }

    }

    /**
     * This is true while at least one player id is registered, even if that player has already
     * finished.
     */
    public boolean isPlayTone() {
        boolean ret = false;
        if (playIdList.size() > 0) {
            ret = true;
        }
        return ret;

    }

    public void setAudioMode(int mode) {
        mAudioManager.setMode(mode);
    }

    public int getAudioMode() {
        return mAudioManager.getMode();
    }

    public TONE_TYPE getToneType() {
        return mToneType;
    }

    public void setToneType(TONE_TYPE type) {
        mToneType = type;
    }

    public int getMannersMode() {
        return mRingerMode;
    }

    public void setMannersMode(int mode) {
        mRingerMode = mode;
    }

    /**
     * -1 means no ringer mode is held for restoring. Any other value is the mode to put back.
     */
    public boolean checkMannersModeModify() {
        int mode = getMannersMode();
        return mode != -1;
    }

    public void clearMannersMode() {
        setMannersMode(-1);
    }

    /**
     * Proxies for HEADSET and A2DP arrive later through mProfileListener, not as return values.
     */
    private void getBluetoothProfiles() {
        // プロファイル情報の取得開始
        mBluetoothAdapter.getProfileProxy(sContext, mProfileListener, BluetoothProfile.HEADSET);
        mBluetoothAdapter.getProfileProxy(sContext, mProfileListener, BluetoothProfile.A2DP);
    }

    /**
     * Both a headset proxy and an output device of type Bluetooth SCO are needed. Without a proxy,
     * false is returned without checking devices.
     */
    public boolean isDetectBluetoothHeadset() {
        if (mBluetoothHeadset == null) {
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "isDetectBluetoothHeadset() mBluetoothHeadset instance is null");
            }
            return false;
        }
        boolean detect_headset = false;
        AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo device : devices) {
            if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                detect_headset = true;
            }
        }
        DebugLog.d("Doorphone_Model", "isDetectBluetoothHeadset() detect_headset = " + detect_headset);

        return detect_headset;
    }

    /**
     * This is synchronized so mode changes and SCO start and stop from different threads do not
     * interleave.
     */
    public synchronized boolean setBluetoothHeadset(boolean on) {
        if (isDetectBluetoothHeadset() != true) {
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "setBluetoothHeadset() BluetoothHeadset nonDetect");
            }
            return false;
        }

        if (on) {
            // Communication mode is set before the wait and before SCO is started.
            setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
        }

        try {
            // This gives the mode change 300 ms before SCO is touched. An interrupt only shortens
            // the wait.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // 意図しない割り込みの可能性が……。
        }

        // The speaker is turned off so audio can move to the headset.
        if (on && isSpeakerOn()) {
            // 一度 Speaker をOFFにする
            setSpeakerOn(false);
        }

        // SCO is started or stopped only when its state differs from the request. Otherwise a
        // retry is made, and true is still returned.
        if (!mAudioManager.isBluetoothScoOn() && on) {
            mAudioManager.startBluetoothSco();
            mAudioManager.setBluetoothScoOn(on);
        } else if (mAudioManager.isBluetoothScoOn() && !on) {
            mAudioManager.setBluetoothScoOn(on);
            mAudioManager.stopBluetoothSco();
        } else {
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "setBluetoothHeadset() status error (status:" + mAudioManager.isBluetoothScoOn() + ") (" + on + ")");
            }
            retryBluetoothHeadset(on);
        }
        // When turning off, the audio mode goes back to normal. Both branches return true.
        if (!on) {
            setAudioMode(AudioManager.MODE_NORMAL);
            return true;
        }

        return true;
    }

    /**
     * Only two combinations are expected: SCO on with state true (restart SCO) or SCO off with
     * state false (nothing to do). The other two combinations fall through to the error log and
     * change nothing.
     */
    private void retryBluetoothHeadset(boolean state) {

        // SCO is on and requested: restart SCO unless a headset is already connected
        if (mAudioManager.isBluetoothScoOn() && state) {

            if (isBluetoothHeadset()) {
                if (DPLog.IS) DebugLog.d("Doorphone_Model", "retryBluetoothHeadset() true,true return");
                return ;
            }

            // SCO is turned off, started again and turned back on in that order so the SCO link is
            // re-established while routing stays on SCO.
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.startBluetoothSco();
            mAudioManager.setBluetoothScoOn(true);

            if (DPLog.IS) DebugLog.d("Doorphone_Model", "retryBluetoothHeadset() reset BluetoothSco");
            
            return ;

        } else if ( (!mAudioManager.isBluetoothScoOn()) && (!state) ) {

            if (DPLog.IS) DebugLog.d("Doorphone_Model", "retryBluetoothHeadset() false,false return");
            return ;

        } else {
            
            if (DPLog.IS) DebugLog.e("Doorphone_Model", "retryBluetoothHeadset() program error");
            
            return ;
            
        }
        
    }

    public boolean isBluetoothHeadset() {

        if (mBluetoothHeadset == null) {
            if (DPLog.IS) DebugLog.e("Doorphone_Model", "isBluetoothHeadset() mBluetoothHeadset instance is null");
            return false;
        }

        // A headset only counts when SCO is on and an SCO output device is listed. A paired SCO
        // device with SCO off gives false.
        boolean connect_sco = mAudioManager.isBluetoothScoOn();
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "isBluetoothScoOn() returns " + connect_sco);

        boolean isBTheadSets = false;
        AudioDeviceInfo[] devInfo = mAudioManager.getDevices(android.media.AudioManager.GET_DEVICES_OUTPUTS);

        for (AudioDeviceInfo di : devInfo) {
                   DebugLog.d("Doorphone_Model", "device[]"+di.getType());

                   if (di.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO && connect_sco) {
                    isBTheadSets = true;
                }
        }


        DebugLog.d("Doorphone_Model", "isBluetoothHeadset() SCO_connect = " + isBTheadSets);

        return isBTheadSets;
    }

    public void setSpeakerOn(boolean isOn) {

        // Returns early when the speaker is already in the requested state, so the headset is not
        // touched by a repeated call.
        if (isSpeakerOn() == isOn) {
            return;
        }

        // Turning the speaker on while a Bluetooth headset is in use moves audio off the headset
        // first, so speaker and headset are never requested together.
        if (isOn && isDetectBluetoothHeadset() && isBluetoothHeadset()) {
            setBluetoothHeadset(false);
        }

        mAudioManager.setSpeakerphoneOn(isOn);
    }

    public boolean isSpeakerOn() {
        return mAudioManager.isSpeakerphoneOn();
    }

    public void setMicMutedForUser(boolean isUserMuted) {
        HdvcmManager.getInstance().setMicMutedForUser(isUserMuted);
    }

    public boolean isMicMutedForUser() {
        return HdvcmManager.getInstance().isMicMutedForUser();
    }

    /********************************************************************************************************************************/

    public void setMicMute(boolean isMuted) {
        // The lock keeps concurrent mute requests from interleaving. Both branches pass isMuted
        // through unchanged, so the branches differ only in their log lines.
        synchronized (mMicMuteLockObject) {
            if (DPLog.IS) DebugLog.d("Doorphone_Model", "setMicMute() start. mute:" + isMuted);
            if (isMuted) {
                if (DPLog.IS) DebugLog.d("Doorphone_Model", "setMicMute() set mute:true");
                // set mute true
                HdvcmManager.getHc().muteMic(isMuted);

            } else {
                if (DPLog.IS) DebugLog.d("Doorphone_Model", "setMicMute() set mute:false");
                // set mute false
                HdvcmManager.getHc().muteMic(isMuted);

            }
        }
    }

    public boolean getWiredHeadsetOn() {
        return mAudioManager.isWiredHeadsetOn();
    }

    /**
     * True while checkTimer reports either the monitoring timeout or the talking timeout, meaning
     * a session of either kind is running.
     */
    public boolean isMonitoringTalking() {
        return checkTimer(TIMER_TYPE.MONITORING_TIMEOUT)
                || checkTimer(TIMER_TYPE.TALKING_TIMEOUT);
    }

    /********************************************************************************************************************************/
    /* Vibrator Control 																							*/
    /********************************************************************************************************************************/

    /**
     * vibrator_setting is only used when starting. Stopping ignores it.
     */
    public void setRingVibrator(boolean enable, boolean vibrator_setting) {
        if (enable) {
            if (DPLog.IS) DebugLog.d("Doorphone_Model", "setRingVibrator() enabled:true, dependentSetting:" + vibrator_setting);
            mVibraterControl.startRingVibrator(vibrator_setting);
        } else {
            if (DPLog.IS) DebugLog.d("Doorphone_Model", "setRingVibrator() enabled:false");
            mVibraterControl.stopRingVibrator();
        }
    }

    /********************************************************************************************************************************/
    /* Vibrator Timer control																						*/
    /********************************************************************************************************************************/
    public void stopRingVibratorTimer() {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "stopRingVibratorTimer() start.");
        mVibraterControl.stopRingVibratorTimer();
    }

    /********************************************************************************************************************************/
    /* Telephone control / GET / SET 																				*/
    /********************************************************************************************************************************/
    public TELEPHONE_STATE getUsedTelephone() {
        // Returns the same field as getTelephoneState.
        return mTelephoneState;
    }

    public TELEPHONE_STATE getTelephoneState() {
        return mTelephoneState;
    }

    public void startTelephone(String number) {
        mIfAndroidSystem.startTelephone(number);
    }

    public void callTelephone(String number) {
        mIfAndroidSystem.callTelephone(number);
    }

    /**
     * Every state other than IDLE counts as in use.
     */
    private boolean isUsedTelephone() {
        if (TELEPHONE_STATE.IDLE == getTelephoneState()) {
            return false;
        }

        return true;
    }

    public boolean getTelOffHook() {
        return mTelephoneStateOffHook;
    }

    public void setTelOffHook(boolean value) {
        mTelephoneStateOffHook = value;
    }

    /********************************************************************************************************************************/
    /* Calllog control																												*/
    /********************************************************************************************************************************/
    public List<DataManager.CallLog.CallLogInfo.CallLogDataStr> getCallLogData() {
        return mCallLog.getCallLogData();
    }

    public void updateAllNewOff() {
        mCallLog.updateAllNewOff();

    }

    public void insertCallLog(DataManager.CallLog.CallLogInfo.CallLogDataStr info) {
        mCallLog.insertCallLog(info);
    }

    /********************************************************************************************************************************/
    /* Limit control 																								*/
    /********************************************************************************************************************************/
    public boolean isLimited() {
        boolean Locale_flag = false;
        // Locale.equals compares the full locale. The default must be exactly Locale.JAPAN, so a
        // default of "ja" with no country, or "ja_JP" with a variant, returns false.
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            Locale_flag = true;
        }
        return Locale_flag;
    }

    public boolean isExitDialog() {
        // Only 1 enables the exit dialog. 0 or any other value disables it.
        if (GeneralSettingsUtility.getInt(mContentResolver, "exitcheckboxenabled") == 1) {
            return true;
        }
        return false;
    }

    public void setExitDialog(boolean flg) {
        GeneralSettingsUtility.setInt(mContentResolver, "exitcheckboxenabled", (flg ? 1 : 0));
    }

    public boolean isInitial() {
        boolean isInitial = false;
        int flg = GeneralSettingsUtility.getInt(mContentResolver,
                "initialregistercompleted");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "isInitial() flg=" + flg);
        // Only 0 means initial. Any other stored value, not just 1, counts as registration
        // completed.
        if (flg == 0) {
            isInitial = true;
        }
        return isInitial;
    }

    /**
     * The stored flag is inverted. setInitial(true) writes 0 and setInitial(false) writes 1,
     * matching isInitial(), which treats 0 as initial. For example, setInitial(true) followed by
     * isInitial() returns true.
     */
    public void setInitial(boolean flg) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setInitial() flg=" + flg);
        GeneralSettingsUtility.setInt(mContentResolver,
                "initialregistercompleted", !flg ? 1 : 0);
    }


    public Uri getLandlineRingtoneUri() {

        Uri uri = GeneralSettingsUtility.getUri(mContentResolver, "externalringtoneuri");
        // Never returns null. When no ringtone is stored, an empty Uri is returned instead.
        if(uri == null){
        	uri = Uri.parse("");
        }
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getLandlineRingtoneUri() uri=" + uri);
        return uri;

    }

    public void setApplicationAutoBootEnabled(boolean flg) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setApplicationAutoBootEnabled() flg=" + flg);
        GeneralSettingsUtility.setInt(mContentResolver, "applicationautobootenabled", (flg ? 1 : 0));
    }
    public boolean isApplicationAutoBootEnabled() {
        boolean isApplicationAutoBootEnabled = false;
        int flg = GeneralSettingsUtility.getInt(mContentResolver,
                "applicationautobootenabled");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "isApplicationAutoBootEnabled() flg=" + flg);
        // Only 1 enables auto boot. Any other stored value reads as disabled.
        if (flg == 1) {
            isApplicationAutoBootEnabled = true;
        }
        return isApplicationAutoBootEnabled;
    }
    public boolean getMissedCallDisplayEnabled() {
        boolean missedCallDisplayEnabled = false;
        int flg = GeneralSettingsUtility.getInt(mContentResolver,
                "missedcalldisplayenabled");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getMissedCallDisplayEnabled() flg=" + flg);
        // Only 1 enables the missed call display. Any other stored value reads as disabled.
        if (flg == 1) {
            missedCallDisplayEnabled = true;
        }
        return missedCallDisplayEnabled;
    }

    public void setMissedCallDisplayEnabled(boolean flg) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setMissedCallDisplayEnabled() flg=" + flg);
        GeneralSettingsUtility.setInt(mContentResolver, "missedcalldisplayenabled", (flg ? 1 : 0));
    }
    public int getWifiTalkAbortExec() {
        int wifitalkabortexec = GeneralSettingsUtility.getInt(mContentResolver,
                "wifitalkabortexec");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getWifiTalkAbortExec() flg=" + wifitalkabortexec);

        return wifitalkabortexec;
    }

    /**
     * Stores the integer as given, with no range check. getWifiTalkAbortExec returns it unchanged.
     */
    public void setWifiTalkAbortExec(int on_off) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setWifiTalkAbortExec() flg=" + on_off);
        GeneralSettingsUtility.setInt(mContentResolver, "wifitalkabortexec", on_off);
    }
    public int getRedialNumMax19() {
        int redialnummax19enabled = GeneralSettingsUtility.getInt(mContentResolver,
                "redialnummax19enabled");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getRedialNumMax19() flg=" + redialnummax19enabled);
        return redialnummax19enabled;
    }

    /**
     * Stored as given, with no range check. getRedialNumMax19 returns the raw integer.
     */
    public void setRedialNumMax19(int flg) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setRedialNumMax19() redialNumMax19=" + flg);
        GeneralSettingsUtility.setInt(mContentResolver, "redialnummax19enabled", flg);
    }

    public DataManager.Settings.BaseInfo.BaseInfoData getBaseInfo(int baseNum) {

        // Base number 0 never reaches the database and always yields null. Callers must handle
        // null.
        if (0 == baseNum) {

            return null;

        } else {

            return mBaseInfoSetting.getBaseInfo(baseNum);

        }
    }
    public void setBaseInfo(DataManager.Settings.BaseInfo.BaseInfoData info, int baseNum) {

        mBaseInfoSetting.setBaseInfo(info, baseNum);

    }

    public boolean clearBaseInfo(int baseNum) {
        return mBaseInfoSetting.clearBaseInfo(baseNum);
    }

    public void clearAllBaseInfo() {
        mBaseInfoSetting.clearAllBaseInfo();
    }

    public List<BaseUnitData> getBaseInfos() {

        return mBaseInfoSetting.getBaseInfos();

    }

    public List<BaseUnitData> getBaseInfos(boolean is_internal) {

        return mBaseInfoSetting.getBaseInfos(is_internal);

    }

    public boolean updateBaseInfo(int base_num, String ownExtensionNumber,
            String parentPhoneNumber, String baseName) {
        return mBaseInfoSetting.updateBaseInfo(base_num, ownExtensionNumber, parentPhoneNumber, baseName);
    }
    /**
     * Copies base slot 1 into slot 2 and rewrites mIndex so the stored record carries its new slot
     * number. restoreBaseInfo does the reverse.
     */
    public void backupBaseInfo() {

        DataManager.Settings.BaseInfo.BaseInfoData info;
        info = getBaseInfo(1);
        info.mIndex = 2;
        setBaseInfo(info, 2);

    }
    public void restoreBaseInfo() {

        DataManager.Settings.BaseInfo.BaseInfoData info;
        info = getBaseInfo(2);
        info.mIndex = 1;
        setBaseInfo(info, 1);

    }

    /********************************************************************************************************************************/
    /* MAILBOX MODE Common API																						*/
    /********************************************************************************************************************************/
    public DataMailSetting getDataMailSetting() {
        // Returns the working instance itself, so changes made by the caller affect it directly
        // without setDataMailSetting.
        return mDataMailSetting;
    }

    public void setDataMailSetting(DataMailSetting settings) {
        // Copies the values in, so later changes to the passed object do not reach the working
        // copy.
        mDataMailSetting.copy(settings);
    }

    public void commitDataMailSetting(DataMailSetting settings) {
        mDataMailSettingCommit.copy(settings);
    }

    public void resetDataMailSetting() {
        mDataMailSetting.copy(mDataMailSettingCommit);
    }

    /**
     * Reads from the committed copy, so edits not yet committed are not visible here or in
     * isNotRegist.
     */
    public String getCommitNotificationAddress(int index) {
        return mDataMailSettingCommit.getNotificationAddress(index);
    }

    public boolean isNotRegist() {
        if (mDataMailSettingCommit.isNotRegist()) {
            return true;
        } else {
            return false;
        }
    }

    /********************************************************************************************************************************/
    /* MAILBOX MODE SETTINGS																							*/
    /********************************************************************************************************************************/
    public int getRegistedBaseNumber() {

        return mBaseInfoSetting.getRegistedBaseNumber();

    }

    public int getUserSelectedBaseNumber() {

        int user_selected_base_num = GeneralSettingsUtility.getInt(mContentResolver, 
                "userselectedbasenumber");

        return user_selected_base_num;

    }

    public void setUserSelectedBaseNumber(int user_selected_base_num) {

        GeneralSettingsUtility.setInt(mContentResolver, 
                "userselectedbasenumber", user_selected_base_num);

    }


    public int getCurrentConnectedBaseNumber() {

        int current_connected_base_num = GeneralSettingsUtility.getInt(mContentResolver, 
                "currentconnectedbasenumber");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getCurrentConnectedBaseNumber = " + current_connected_base_num);
        return current_connected_base_num;

    }
    
    public void setCurrentConnectedBaseNumber(int current_connected_base_num) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setCurrentConnectedBaseNumber = " + current_connected_base_num);
        GeneralSettingsUtility.setInt(mContentResolver, 
                "currentconnectedbasenumber", current_connected_base_num);

    }

    /********************************************************************************************************************************/
    /* MAILBOX MODE public API																						*/
    /********************************************************************************************************************************/
    public boolean getAnyElockHaving() {
        boolean isExistElock = false;
        int existElockfunction = 0;

        // prefer the cached value, fall back to the stored setting
        Object objectData = mSettingCache.get("elockfunctionexistiong");

        if (objectData != null && objectData instanceof Integer) {
           existElockfunction = ((Integer) objectData).intValue();
        } else {
           existElockfunction =  GeneralSettingsUtility.getInt(
                   mContentResolver, "elockfunctionexistiong");
        }

        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getAnyElockHaving() returns " + existElockfunction);
        // Only the value 1 means an electric lock exists. 0 and any other value return false.
        if (1 == existElockfunction) {
            isExistElock = true;
        }
        return isExistElock;
    }

    public void setAnyElockHaving(boolean isExistElock) {
        // The cache and the stored setting are written together so later reads agree whichever
        // source they use.
        mSettingCache.put("elockfunctionexistiong", (isExistElock ? 1 : 0));
        GeneralSettingsUtility.setInt(mContentResolver,
                "elockfunctionexistiong", isExistElock ? 1 : 0);
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setAnyElockHaving(" + isExistElock + ")");
    }

    public String getOwnNumber() {
        // The number is read from the base returned by getBaseNumberToRegist, while setOwnNumber
        // writes to the current connected base. The two can refer to different bases.
        int baseNum = getBaseNumberToRegist();
        DataManager.Settings.BaseInfo.BaseInfoData baseData = getBaseInfo(baseNum);
        // getBaseInfo returns null for base number 0, as well as when no record is found, so both
        // cases end here with a null result.
        if (baseData == null){
        	if (DPLog.IS) DebugLog.w("Doorphone_Model", "getOwnNumber() DB info get failure : Base Num=" + baseNum);
        	return null;
        }
        if (DPLog.IS) DebugLog.w("Doorphone_Model", "getOwnNumber() ownExtensionNumber:" + baseData.mPhoneID);
        return baseData.mPhoneID;
    }

    public void setOwnNumber(String ownExtensionNumber) {

        int baseNum = getCurrentConnectedBaseNumber();

        boolean ret = mBaseInfoSetting.updateOwnExtensionNumber(baseNum, ownExtensionNumber);
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setOwnNumber() ownExtensionNumber=" + 
        		ownExtensionNumber + " Base Num=" + baseNum);

        if (ret == true) {
        	if (DPLog.IS) DebugLog.w("Doorphone_Model", "setOwnNumber() DB info update failure");
        }

    }

    public List<WirelessApData> getWirelessApInfos() {
        return mWirelessAp.getWirelessApInfos();
    }

    public List<WirelessApData> getWirelessApInfofromMacAddress(String mac) {
        return mWirelessAp.getWirelessApInfofromMacAddress(mac);
    }

    public List<WirelessApData> getWirelessApInfofromSsid(String ssid) {
        return mWirelessAp.getWirelessApInfofromSsid(ssid);
    }

    public boolean clearWirelessApInfo(int index) {
        return mWirelessAp.clearWirelessApInfo(index);
    }

    public boolean clearWirelessApInfoFromBaseNum(int baseNum) {
        return mWirelessAp.clearWirelessApInfoFromBaseNum(baseNum);
    }

    public boolean setWirelessApInfo(WirelessApData data) {
        return mWirelessAp.setWirelessApInfo(data);
    }

    public boolean addWirelessApInfo(WirelessApData data) {
        return mWirelessAp.addWirelessApInfo(data);
    }
    public boolean changeWirelessApInfo(int baseNum) {
        return mWirelessAp.changeWirelessApInfo(baseNum);
    }
    public boolean addWirelessApInfoIfNothing(int baseNum) {
        return mWirelessAp.addWirelessApInfoIfNothing(baseNum);
    }
    /**
     * Sets the base number on the caller's object before storing it, so the passed data is changed
     * as a side effect.
     */
    public boolean changeWirelessApInfo(int index, WirelessApData data) {
        data.setBaseNumber(index);
        return mWirelessAp.changeWirelessApInfo(index, data);
    }
    /**
     * Like changeWirelessApInfo, this overwrites the base number of the passed data with index.
     */
    public boolean addWirelessApInfoIfNothing(int index, WirelessApData data) {
        data.setBaseNumber(index);
        return mWirelessAp.addWirelessApInfoIfNothing(index, data);
    }

    public int getSavedWirelessApNumber() {
        return mWirelessAp.getSavedWirelessApNumber();
    }
	public boolean getSettingRingDoor() {

        int ring_door = GeneralSettingsUtility.getInt(mContentResolver,
                "settingringdoor");
        // Ring settings are stored as 1 or 0, and any value other than 1 reads as off.
        return (ring_door == 1);

	}
	public void setSettingRingDoor(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringdoor", isRing ? 1 : 0);
	}
	public boolean getSettingRingDoorRepeat() {

        int ring_door_repeat = GeneralSettingsUtility.getInt(mContentResolver,
                "settingringdoorrepeat");
        return (ring_door_repeat == 1);

	}
	public void setSettingRingDoorRepeat(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringdoorrepeat", isRing ? 1 : 0);
	}
	public boolean getSettingRingNWCam() {

        int ring_nw_cam = GeneralSettingsUtility.getInt(mContentResolver,
                "settingringnwcam");
        return (ring_nw_cam == 1);

	}
	public void setSettingRingNWCam(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringnwcam", isRing ? 1 : 0);
	}
	public boolean getSettingRingCall() {

        int ring_call = GeneralSettingsUtility.getInt(mContentResolver, "settingringcall");
        return (ring_call == 1);

	}
	public void setSettingRingCall(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringcall", isRing ? 1 : 0);
	}

	public boolean getSettingRingSensor() {

        int ring_call = GeneralSettingsUtility.getInt(mContentResolver, "settingringsensor");
        return (ring_call == 1);

	}
	public void setSettingRingSensor(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringsensor", isRing ? 1 : 0);
	}
	public boolean getSettingRingBG() {

        int ring_call = GeneralSettingsUtility.getInt(mContentResolver, "settingringbg");
        return (ring_call == 1);

	}
	public void setSettingRingBG(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringbg", isRing ? 1 : 0);
	}
	public int getSettingBackground() {
        return GeneralSettingsUtility.getInt(mContentResolver, "settingbackground");
	}
	public void setSettingBackground(int background_number) {
		// only background numbers 0 and 1 are accepted
		if ((0 <= background_number) &&
		    (1 >= background_number)   )
		{
			// Numbers outside 0 to 1 are dropped without an error, and the previously stored
			// background stays in place.
			GeneralSettingsUtility.setInt(mContentResolver, "settingbackground", background_number);		
		}

	}

    /**
     * SSID slots are numbered 1 to 10 inclusive, and every loop over them uses these bounds.
     */
    private static final int mSettingWifiSSIDMaxCnt = 10;
    private static final int mSettingWifiSSIDMinCnt = 1;

    private static final String mSettingWifiAutoBoot = "settingwifiautoboot";
    private static final String mSettingCallSpeaker = "settingcallspeaker";

    private static final String mSoundDefaultSpSetting = "sounddefaultspsetting";
    private static final String mSoundDefaultFileRead = "sounddefaultfileread";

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
        for(int iTry = SOCKET_TRY_COUNT; iTry != 0; --iTry)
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
                if(recvSocket != null)
                {
                    try
                    {
                        recvSocket.close();
                    } catch (IOException e)
                    {
                        if(DPLog.IS)DebugLog.e("Doorphone_Model", "\t TCP thread socket close NG " + e.getMessage());
                    }
                }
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
        int iRetry = SOCKET_TRY_COUNT;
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
                DEST_UDP_PORT);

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

            packet = new DatagramPacket(sMsg2.getBytes(), sMsg2.length(), udpAddress, DEST_UDP_PORT);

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
        int iRetry = SOCKET_TRY_COUNT;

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
                    byte[] key = new byte[128];
                    InputStream keyIn = clientSocket.getInputStream();
                    int total = 0;
                    int n;
                    while (total < key.length && (n = keyIn.read(key, total, key.length - total)) > 0) {
                        total += n;
                    }
                    if (total == 128) {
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

        InetAddress destHost = null;
        try {
            // Only an IPv4 literal is passed to getByName, so no name lookup happens. A null or
            // non-IPv4 string leaves destHost null without reaching the catch.
            if(ipAddr != null && InetAddressUtils.isIPv4Address(ipAddr))
            {
              destHost = InetAddress.getByName(ipAddr);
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
        for (int i = SOCKET_TRY_COUNT; i != 0; i--) {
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
        packet = new DatagramPacket(msg.getBytes(), msg.length(), destHost, DEST_UDP_PORT);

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
                DebugLog.e("Doorphone_Model", "\t\tIP Address:" + destHost.getHostAddress());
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

        // mIfAndroidSystem must be assigned before this is called. The start-screen info is
        // cleared first.
        mIfAndroidSystem.exitSystem();
    }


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

    /**
     * To set ring value of playToneInfo that has call information.
     */
    private void getRingInfo() {
        // Tone lengths are in milliseconds. Tone types not listed below keep 0, which also makes
        // the post-play sleep in the step-up timers return at once.
        int ringingTime = 0;    // repeat ringing time [mille sec]

        // Ring Stream Type Setting.
        if (isMonitoringTalking() == true) {
            // To use the voice call stream while monitoring or talking.
            mPlayToneInfo.streamType = AudioManager.STREAM_VOICE_CALL;// 0: STREAM_VOICE_CALL;(In talking), 2: STREAM_RING;
        } else {
            mPlayToneInfo.streamType = AudioManager.STREAM_RING;
        }

        // Ring Pattern Setting.
        RING_PATTERN ringPattern =  RING_PATTERN.NORMAL;
        // This condition is repeated for vibrateRepeat below. Keep both in step so repeat ringing
        // and repeat vibration agree.
        if ((mToneType != TONE_TYPE.NWCAM_RINGER_TONE) && (isMainCallToneType() == true) && (getSettingRingDoorRepeat() == true)) {
            // To set repeat pattern when it exists as main call and repeat tone is ON.
            if (checkTimer(TIMER_TYPE.DISCONNECT_TIMEOUT) == true) {
                // To set step up repeat ringer volume. ringPatten=STEP_UP_RINGER_DOOR, ringVol=-1
                ringPattern = RING_PATTERN.STEP_UP_RINGER_DOOR;
            } else {
                ringPattern = RING_PATTERN.REPEAT_DOOR;
            }
        }
        mPlayToneInfo.ringPatten = ringPattern;

        // Ring Volume Setting
        int volume = mRingToneNormalVol;
        // Monitoring or talking is read once here, so the volume choice uses a single state.
        boolean retTalking = isMonitoringTalking();
        // -1 marks the volume as unused, because the step-up timer sets the ring stream volume
        // itself for this pattern.
        if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_DOOR) {
            // To set invalid value because volume ringPatten is used for STEP_UP_RINGER_DOOR.
            volume = -1;
        } else if ((checkTimer(TIMER_TYPE.DISCONNECT_TIMEOUT) == true) || (retTalking == true)) {
            // To set higher volume value if it exists in the disconnect timeout or in talking.
            volume = 2;
        }
        mPlayToneInfo.ringVol = volume;

        // Ring Vibrate Setting.
        boolean vibrate;    // true:ON, false:OFF
        boolean vibrateDep; // true:Dependent, false:Independent
        // mMannersMode 1 vibrates independently of the ring and 2 vibrates dependent on it. Any
        // other value, including 0, means no vibration for door tones.
        switch (mMannersMode) {
        case 1: // vibra unite mode
            vibrate = true;
            vibrateDep = false;
            break;
        case 2: // vibra ring
            vibrate = true;
            vibrateDep = true;
            break;
        case 0: // manner disable
        default:
            vibrate = false;
            vibrateDep = false;
            break;
        }
        mPlayToneInfo.vibrateOnOff = vibrate;
        mPlayToneInfo.vibrateDependent = vibrateDep;
        boolean vibrateRep = false;
        if ((mToneType != TONE_TYPE.NWCAM_RINGER_TONE) && (isMainCallToneType() == true) && (getSettingRingDoorRepeat() == true)) {
            // Set the vibrate repeat when it exists as main call and repeat tone is ON.
            vibrateRep = true;
        }
        mPlayToneInfo.vibrateRepeat = vibrateRep;

        // Ring Time Setting
        if (mToneType != null) {
            switch ( mToneType ) {
                case DOOR_RINGER_TONE01:
                    ringingTime = 2870;
                    break;

                case DOOR_RINGER_TONE02:
                    ringingTime = 2880;
                    break;

                case DOOR_RINGER_TONE03:
                    ringingTime = 2600;
                    break;

                case NWCAM_RINGER_TONE:
                    ringingTime = 200; // 0.2sec
                    break;

                default:
                    // do nothing
                    break;
            }
        }
        mPlayToneInfo.ringingTime = ringingTime;
    }

    /**
     * To set alert value of playToneInfo that has alert information.
     */
    private void getAlertInfo() {
        // Tone lengths are in milliseconds. Alert types not listed below, or a null type, keep 0.
        int ringingTime = 0;    // repeat ringing time [mille sec]

        // Alert Stream Type Setting.
        int streamType;
        // && binds tighter than ||, so OFFHOOK alone selects the voice-call stream for every alert
        // type. Sensor-low needs monitoring or talking only when the phone is not off hook.
        if ((getTelephoneState() ==  TELEPHONE_STATE.OFFHOOK) || (mToneType == TONE_TYPE.ALARM_TONE_SENSOR_LOW) && (isMonitoringTalking() == true)) {
            // To use the voice call stream if off hook, or for a sensor low alarm while talking.
            streamType = AudioManager.STREAM_VOICE_CALL;
        } else {
            streamType = AudioManager.STREAM_RING;
        }
        mPlayToneInfo.streamType = streamType;

        // Ring Pattern Setting.
        RING_PATTERN ringPattern = RING_PATTERN.NORMAL;
        if (mToneType != null) {
            switch ( mToneType ) {
                case ALARM_TONE_CAUTION:
                case ALARM_TONE_CALL:
                case ALARM_TONE_SENSOR_HIGH:
                    // To set repeat or step up repeat tone of reservation tone.
                    TELEPHONE_STATE tele = getTelephoneState();
                    // A null telephone state, or any state other than those below, leaves the
                    // pattern NORMAL.
                    if (tele != null) {
                        switch (tele) {
                        // An idle phone gets the step-up alert, while an off-hook or ringing phone
                        // gets a plain repeat so the volume does not climb during a call.
                        case IDLE:
                            // To set step up repeat tone when the telephone is idle.
                            ringPattern = RING_PATTERN.STEP_UP_TONE;
                            break;

                        case OFFHOOK:
                        case RINGING:
                            // To set repeat tone when the telephone is off hook or ringing.
                            ringPattern = RING_PATTERN.REPEAT_ALERT;
                            break;
                        default:
                            break;
                        }
                    }
                    break;

                case ALARM_TONE_SENSOR_LOW: // To set normal tone.
                    ringPattern = RING_PATTERN.NORMAL;
                    break;

                case ALARM_TONE_SENSOR_RESERVE:
                    // To set repeat or step up repeat tone of reservation tone.
                    if (checkTimer(TIMER_TYPE.DISCONNECT_TIMEOUT) == true) {
                        //To set step up repeat ringer volume when it exists in the disconnect timeout.
                        ringPattern = RING_PATTERN.STEP_UP_RINGER_RESERVE;
                    } else {
                        ringPattern = RING_PATTERN.REPEAT_RESERVE;
                    }
                    break;

                default:
                    break;
            }
        }
        mPlayToneInfo.ringPatten = ringPattern;

        // Ring Volume Setting
        int volume = mRingToneNormalVol;
        boolean retTalking = isMonitoringTalking();
        // Both step-up patterns drive the stream volume from their timers, so the fixed volume is
        // set to -1 for them.
        if ((mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_TONE) || (mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_RINGER_RESERVE)) {
            // To set invalid value because volume ringPatten is used for STEP_UP_RINGER_RESERVE and STEP_UP_TONE.
            volume = -1;
        } else if ((checkTimer(TIMER_TYPE.DISCONNECT_TIMEOUT) == true) || (retTalking == true)) {
            // To set higher volume value if it exists in the disconnect timeout or in talking.
            volume = 2;
        }
        mPlayToneInfo.ringVol = volume;

        // Ring Vibrate Setting.
        boolean vibrate;    // true:ON, false:OFF
        boolean vibrateDep; // true:Dependent, false:Independent
        switch (mMannersMode) {
            case 1: // vibra unite mode
                vibrate = true;
                vibrateDep = false;
                break;
            case 2: // vibra ring
                vibrate = true;
                vibrateDep = true;
                break;
            case 0: // manner disable
            default:
                // Unlike door tones, alerts vibrate even with manners mode off, except the
                // sensor-low alert.
                if (mToneType != TONE_TYPE.ALARM_TONE_SENSOR_LOW) {
                    vibrate = true;
                    vibrateDep = false;
                } else { // sensor alert low does not vibrate
                    vibrate = false;
                    vibrateDep = false;
                }
                break;
        }
         // An incoming phone call turns vibration off after the manners-mode choice;
         // vibrateDependent keeps the value chosen above.
         if (getTelephoneState() ==  TELEPHONE_STATE.RINGING) { // incoming detect
            vibrate = false;
         }
         mPlayToneInfo.vibrateOnOff = vibrate;
         mPlayToneInfo.vibrateDependent = vibrateDep;
         // Alerts repeat vibration by default. Sensor-low, sensor-reserve and a null tone type do
         // not.
         boolean vibrateRep = true;
         if (mToneType != null) {
             switch (mToneType) {
                 case ALARM_TONE_SENSOR_LOW:
                 case ALARM_TONE_SENSOR_RESERVE:
                     vibrateRep = false;
                     break;
                 default:
                     break;
             }
         } else {
             vibrateRep = false;
         }
         mPlayToneInfo.vibrateRepeat = vibrateRep;

         // Ring Time Setting
         if (mToneType != null) {
             switch (mToneType ) {
                 case ALARM_TONE_CAUTION:
                     ringingTime = 1620; //1.62sec
                     break;

                 case ALARM_TONE_CALL:
                 case ALARM_TONE_SENSOR_LOW:
                     ringingTime = 3000;
                     break;

                 case ALARM_TONE_SENSOR_HIGH:
                     ringingTime = 580;
                     break;

                case ALARM_TONE_SENSOR_RESERVE:
                    ringingTime = 2800;
                    break;

                 default:
                     break;
             }
         }
         mPlayToneInfo.ringingTime = ringingTime;
    }

    /**
     * To confirm whether main call sound and tone is set or not..
     *
     * @return result of confirmation.
     */
    private boolean isMainCallToneType() {
        boolean result = false;

        if (mToneType != null) {
            switch (mToneType) {
                case DOOR_RINGER_TONE01:
                    // The result is true only for door tones 1 to 3 whose door reports
                    // MAIN_INCOMING. Every other tone type, and a null type, gives false.
                    if (getCallInterface().isMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 1) == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                        result = true;
                    }
                    break;

                case DOOR_RINGER_TONE02:
                    if (getCallInterface().isMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 2) == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                        result = true;
                    }
                    break;

                case DOOR_RINGER_TONE03:
                    if (getCallInterface().isMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 3) == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                        result = true;
                    }
                    break;

                default:
                    break;
            }
        }
        return result;
    }

    /**
     * To set step-up ringer timer and start playing tone.
     */
    private void stepUpTone() {
        try {
            if (mStepupToneTimer == null) {
                // The timer is created once and reused while the field is non-null; both of its
                // arguments are 5000.
                mStepupToneTimer = new IF_Timer(TIMER_TYPE.STEP_UP_TONE, 5000L, 5000L);
            }

            // To set volume value depends on type.
            if (mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_TONE) {
                if (mAudioManager != null) {
                    // The step-up alert starts at ring volume 2. Caution and call alerts start at
                    // 4 instead when DIALOG_TIMEOUT is not running.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
                }

                if (mToneType != null) {
                    switch (mToneType ) {
                        case ALARM_TONE_CAUTION:
                        case ALARM_TONE_CALL:
                            if (checkTimer(TIMER_TYPE.DIALOG_TIMEOUT) == false) {
                                if (mAudioManager != null) {
                                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 4, 0);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
            // This callback runs each time the step-up timer expires. It catches every exception
            // so one failed tick is only logged.
            mStepupToneTimer.timerStart(new IF_TimerListener() {
                @Override
                public void sendEndTimer(TIMER_TYPE timerType, boolean isScanThread) {
                    try {
                        if (DPLog.IS) {
                            DebugLog.d("Doorphone_Model", new Object[]{"stepUpTone() START tone"});
                        }

                        //To check whether timer set it on or not.
                        if (checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT) == false) {
                            // To stop this timer.
                            mStepupToneTimer.timerStop();
                            // Clearing the field makes the next stepUpTone() build a new timer
                            // instead of reusing this stopped one.
                            mStepupToneTimer = null;
                            return;
                        }

                        playId playingId = null;
                        // All clear the playId that is in playing.
                        for (int i = 0; i < playIdList.size(); i++) {
                            playingId = playIdList.get(i);
                            playIdList.remove(playingId);
                        }

                        // To replay the tone of the last taken playId.
                        if (playingId != null) {
                            // To check the set Alart volume setting is possible or not.
                            if (mAudioManager != null) {
                                int mode = mAudioManager.getRingerMode();
                                // Ringer mode matters only when the tone plays on the ring stream,
                                // so a tone on the voice-call stream leaves the mode unchanged.
                                if ((mPlayToneInfo.streamType == AudioManager.STREAM_RING) && (mode != AudioManager.RINGER_MODE_NORMAL)) {
                                   // The current ringer mode is stored with setMannersMode before
                                   // being forced to normal, so the finally block below can put it
                                   // back once the tone has played.
                                   int nowMannersMode = mode;
                                   setMannersMode(nowMannersMode);
                                   mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                               }

                               if (mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_TONE) {
                                   // Each tick raises the ring stream by 2 and caps it at 6:
                                   // starting at 4 (caution or call), the next tick gives 6 (4+2
                                   // is not below 6), and later ticks hold it at 6; starting at 2,
                                   // the ticks give 4, then 6.
                                   if ((mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+2) < 6) { // 6 is maximum level
                                       if (DPLog.IS) {
                                           DebugLog.d("Doorphone_Model", new Object[]{"stepUpTone() StreamVolumeUp +2 from ["+mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+"]"});
                                       }
                                       mAudioManager.setStreamVolume(AudioManager.STREAM_RING, (mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+2), 0);
                                   } else {
                                       if (DPLog.IS) {
                                           DebugLog.d("Doorphone_Model", new Object[]{"stepUpTone() StreamVolumeUp MAX[6] from ["+mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+"]"});
                                       }
                                       mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 6, 0);
                                   }
                               }
                            }

                            // To start the set CallRingTone tone.
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", new Object[]{"stepUpTone() START tone"});
                            }
                            MediaPlayer toneMedia;
                            // Every id in playIdList needs a player in playMap; a missing one
                            // throws here, is caught below, and the tone is not replayed on this
                            // tick.
                            toneMedia = playMap.get(playingId);
                            toneMedia.seekTo(0);
                            toneMedia.start();
                            // The id is put back so the next tick finds it and replays the same
                            // tone.
                            playIdList.add(playingId);

                            // The wait and restore happen only when a ringer mode was stored, so
                            // an unchanged mode is never written back.
                            if (checkMannersModeModify() == true) {
                                // To sleep for the time needed for the play, referring to the ringing time.
                                try {
                                    // This timer callback is held for the tone's length so the
                                    // ringer mode is restored only after the tone has sounded. A
                                    // ringingTime of 0 restores it at once.
                                    Thread.sleep(mPlayToneInfo.ringingTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (mAudioManager != null) {
                                        // The saved mode is written back and cleared only if it
                                        // was stored and mMannersMode is not RINGER_MODE_SILENT.
                                        if ((checkMannersModeModify() == true) && (mMannersMode != AudioManager.RINGER_MODE_SILENT)) {
                                            mAudioManager.setRingerMode(getMannersMode());
                                            clearMannersMode();
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        if (DPLog.IS) {
                            DebugLog.i("Doorphone_Model", new Object[]{"stepUpTone() sendEndTimer failed." + e.getMessage()});
                        }
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            if (DPLog.IS) {
                DebugLog.i("Doorphone_Model", new Object[]{"stepUpTone() failed." + e.getMessage()});
            }
            e.printStackTrace();
        }
    }

    /**
     * To set reservation ringer timer and start to ring.
     */
    private void stepUpRingerReserve() {
        try {
            if (mStepupRingerReserveTimer == null) {
                // The timer is created once and reused while the field is non-null; both of its
                // arguments are 20000.
                mStepupRingerReserveTimer = new IF_Timer(TIMER_TYPE.SENSOR_ALERT_RESERVE_TIMEOUT, 20000L, 20000L);
            }

            // To set the starting ringer volume, at most 2 and at most the normal tone volume.
            if (mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_RINGER_RESERVE) {
                // The starting volume is the smaller of 2 and the normal ring volume. A normal
                // volume of 5 starts at 2, and a normal volume of 1 starts at 1, so the step-up
                // never starts above the user's level.
                if (mRingToneNormalVol > 2) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
                } else {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
                }
            }

            // This callback runs on each 20000 ms expiry: it vibrates once if enabled, raises the
            // volume and replays the current tone.
            mStepupRingerReserveTimer.timerStart(new IF_TimerListener() {
                @Override
                public void sendEndTimer(TIMER_TYPE timerType, boolean isScanThread) {
                    try {
                        if (DPLog.IS) {
                            DebugLog.d("Doorphone_Model", new Object[]{"stepUpRingerReserve() SensorReserve repeat."});
                        }
                        // VIBRATE_ONCE_TIMEOUT is started with the vibrator, so each reserve
                        // repeat gives a single vibration instead of a continuous one.
                        if (mPlayToneInfo.vibrateOnOff == true) {
                            // To vibrate once.
                            startTimer(TIMER_TYPE.VIBRATE_ONCE_TIMEOUT);
                            setRingVibrator(true, mPlayToneInfo.vibrateDependent);
                        }

                        playId playingId = null;
                        // All clear the playId that is in playing.
                        for (int i = 0; i < playIdList.size(); i++) {
                            playingId = playIdList.get(i);
                            playIdList.remove(playingId);
                        }

                        // To replay the tone of the last taken playId.
                        if (playingId != null) {
                            // To check the set Alart volume setting is possible or not.
                            if (mAudioManager != null) {
                                int mode = mAudioManager.getRingerMode();
                                if ((mPlayToneInfo.streamType == AudioManager.STREAM_RING) && (mode != AudioManager.RINGER_MODE_NORMAL)) {
                                   int nowMannersMode = mode;
                                   setMannersMode(nowMannersMode);
                                   mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                               }

                               if (mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_RINGER_RESERVE) {
                                   // Each tick raises the ring stream by 2 but never past the
                                   // normal ring volume. With mRingToneNormalVol 5 the ticks go 2,
                                   // 4, 5 (4+2 is over 5), then stay at 5.
                                   if ((mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+2) <= mRingToneNormalVol) {
                                       mAudioManager.setStreamVolume(AudioManager.STREAM_RING, (mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+2), 0);
                                   } else {
                                       mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
                                   }
                               }
                            }

                            // To start the set CallRingTone tone.
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", new Object[]{"stepUpRingerReserve() START tone"});
                            }
                            MediaPlayer toneMedia;
                            toneMedia = playMap.get(playingId);
                            toneMedia.seekTo(0);
                            toneMedia.start();
                            playIdList.add(playingId);

                            if (checkMannersModeModify() == true) {
                                // To sleep for the time needed for the play, referring to the ringing time.
                                try {
                                    Thread.sleep(mPlayToneInfo.ringingTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (mAudioManager != null) {
                                        if ((checkMannersModeModify() == true) && (mMannersMode != AudioManager.RINGER_MODE_SILENT)) {
                                            mAudioManager.setRingerMode(getMannersMode());
                                            clearMannersMode();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (DPLog.IS) {
                            DebugLog.d("Doorphone_Model", new Object[]{"stepUpRingerReserve() sendEndTimer failed." + e.getMessage()});
                        }
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            if (DPLog.IS) {
                DebugLog.i("Doorphone_Model", new Object[]{"stepUpRingerReserve() failed." + e.getMessage()});
            }
            e.printStackTrace();
        }

    }

    private static final String LOGGER_NAME = "Doorphone_Model";
	private static final String SAMPLE_MAC_ADDRESS = "02:00:00:00:00:00";
	private static final int EXTRA_MARGIN = 2;

	private static final int DELTA_DOOR_RING_VOLUME = EXTRA_MARGIN;

	private void stepUpRingerDoor() {
		try {

			// Door ring tone repeat timer
			if (mStepupRingerDoorTimer == null) {
				mStepupRingerDoorTimer = new IF_Timer(TIMER_TYPE.DOOR_REPEAT_TIMEOUT,
						5000L,
						5000L);
			}

        // The first ring starts at the lower of DELTA_DOOR_RING_VOLUME (2) and the normal volume.
        // A normal volume of 1 starts, and stays, at 1.
        if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_DOOR) {
            if (mRingToneNormalVol > DELTA_DOOR_RING_VOLUME) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_RING, DELTA_DOOR_RING_VOLUME, 0);
            } else {
                mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
            }
        }

        mStepupRingerDoorTimer.timerStart(new IF_TimerListener() {
                @Override
                public void sendEndTimer(TIMER_TYPE timerType, boolean isSuccess) {
                    try {
                        if (DPLog.IS) {
                            DebugLog.d(LOGGER_NAME, new Object[] { "stepUpRingerDoor() Door repeat." });
                        }

                        playId playid = null;
                        for (int i = 0; i < playIdList.size(); i++) {
                            playid = playIdList.get(i);
                            playIdList.remove(playid);
                        }

                        // Nothing is played, and the ringer mode is left unchanged, when the list
                        // held no id.
                        if (playid != null) {
                            // Switch to normal ringer mode while the ring tone plays, saving the current mode.
                            if (mAudioManager != null
                                && mPlayToneInfo.streamType == AudioManager.STREAM_RING) {
                                int ringerMode = mAudioManager.getRingerMode();
                                if (mPlayToneInfo.streamType == AudioManager.STREAM_RING
                                    && ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                                    // The current ringer mode is saved before switching to normal,
                                    // so it can be restored after ringingTime.
                                    setMannersMode(ringerMode);
                                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                                }
                            }

                            if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_DOOR
                                && mAudioManager != null) {
                                // Each repeat raises the ring volume by DELTA_DOOR_RING_VOLUME,
                                // capped at mRingToneNormalVol. With a normal volume of 7 it goes
                                // 2, 4, 6, then 7, since 6 + 2 = 8 is over 7. Once at the cap it
                                // stays there.
                                if ((mAudioManager.getStreamVolume(AudioManager.STREAM_RING) + DELTA_DOOR_RING_VOLUME) > mRingToneNormalVol) {
                                    mAudioManager.setStreamVolume(
                                            AudioManager.STREAM_RING,
                                            mRingToneNormalVol,
                                            0);
                                } else {
                                    mAudioManager.setStreamVolume(
                                            AudioManager.STREAM_RING,
                                            (mAudioManager.getStreamVolume(AudioManager.STREAM_RING)
                                             + DELTA_DOOR_RING_VOLUME),
                                            0);
                                }
                            }

                            if (DPLog.IS) {
                                DebugLog.d(LOGGER_NAME, new Object[] { "stepUpRingerDoor() START tone" });
                            }
                            MediaPlayer mediaPlayer02 = playMap.get(playid);
                            // Rewinding to 0 makes each repeat play the tone from its start.
                            mediaPlayer02.seekTo(0);
                            mediaPlayer02.start();
                            // The id is put back so the next repeat finds it again.
                            playIdList.add(playid); 

                            if (checkMannersModeModify() == true) {
                                // Wait for ringingTime (ms) before restoring the saved ringer mode.
                                try {
                                    // This blocks the timer callback's thread for ringingTime ms.
                                    // The finally block still restores the saved mode if the sleep
                                    // is interrupted.
                                    Thread.sleep(mPlayToneInfo.ringingTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    // A saved silent mode is not restored here. Restoring clears
                                    // the saved mode, so a second restore does nothing.
                                    if (mAudioManager != null
                                        && checkMannersModeModify() == true
                                        && mMannersMode != AudioManager.RINGER_MODE_SILENT) {
                                        mAudioManager.setRingerMode(getMannersMode());
                                        clearMannersMode();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (DPLog.IS) {
                            DebugLog.d(LOGGER_NAME, new Object[] { "stepUpRingerReserve() sendEndTimer failed." + e.getMessage() });
                        }
                        // Exceptions in a repeat are logged and swallowed, so the timer callback
                        // does not throw.
                        e.printStackTrace();
                    }
                }
            });
		} catch (Exception e) {
			if (DPLog.IS) {
				DebugLog.i(LOGGER_NAME, new Object[]{"stepUpRingerDoor() failed." + e.getMessage()});
			}
			e.printStackTrace();
		}
	}
    
	public String binToStr(byte[] inValue) { // byte array to hex string
		if (inValue == null) { // if inValue is null, it is null return.
			if (DPLog.IS) {
				DebugLog.d(LOGGER_NAME, new Object[]{"public-key binToStr() returns null"});
			}
	    	return null;
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < inValue.length; i++) {
			// The & 0xff keeps negative bytes from sign-extending, so (byte)0xFF gives "ff" and
			// not "ffffffff". {0x0A, 0xFF} gives "0aff". An empty array gives "".
			stringBuilder.append(String.format("%02x", inValue[i] & 0xff));
		}
		if (DPLog.IS) {
			DebugLog.d(LOGGER_NAME, new Object[]{"public-key binToStr() returns " + stringBuilder.length() + " chars"});
		}
		return stringBuilder.toString();
    }

	/**
	 * Expects an even number of hex digits in either case, e.g. "0aff" gives {0x0A, 0xFF}. An odd
	 * length or a non-hex character throws.
	 */
	public byte[] strToBin(String inValue) { // Convert a hex string to byte array.
        byte[] byte_data;
        byte_data = new byte[inValue.length() / 2];
        int i = 0;
        int j = 0;
        for (; i < inValue.length();) {
        	// The high nibble times 16 plus the low nibble: "ff" gives 15 * 16 + 15 = 255, which
        	// is stored as (byte)-1.
        	byte_data[j] = (byte) (Integer.parseInt(inValue.substring(i, i+1), 16) * 16 + Integer.parseInt(inValue.substring(i+1, i+2), 16));
        	i = i + 2;
        	j = j + 1;
        }
        return byte_data;
    }

	public void setSecurityKey(String inKey) {
		if (DPLog.IS) {
			DebugLog.d(LOGGER_NAME, new Object[]{"public-key setSecurityKey() called"});
		}
		mSecurityKey = inKey;
	}

	public String getSecurityKey() {
		return mSecurityKey;
    }

	public void initializeDhModule() {
		mSimpleSecurity.dhCreate();
	}

	public String getLocalPublicKey() {
    	return binToStr(mSimpleSecurity.getPublicKey());
	}

	/**
	 * The input must be a hex string; the returned secret key is hex as well.
	 */
	public String createSecurityKey(String inKey) {
    	// Create the key pair from the given server key (hex string).
	    mSimpleSecurity.createKeyPair(strToBin(inKey));
    	// Return the generated secret key as a hex string.
    	return binToStr(mSimpleSecurity.getSecretKey());
	}

	public void finalizeDhModule() {
	    mSimpleSecurity.dhDelete();
	}

    public void initializeSecurityModule() {
        // Any existing encryptor is deleted first, so calling this again replaces it rather than
        // adding a second one.
        if (mSimpleSecurity.aesEnable() == true) { // If AES is initialized, delete.
            mSimpleSecurity.encryptorDelete();
        }

		// With an empty key no encryptor is created, so the encrypt and decrypt methods pass input
		// through. A null key throws here; setSecurityKey must be called first.
		if (getSecurityKey().length() > 0) {
			// The key length is in bytes, half the hex length: 32 hex digits give 16.
			int key_len = (strToBin(getSecurityKey())).length;
			mSimpleSecurity.encryptorCreate(key_len, strToBin(getSecurityKey()));
		}
	}

	public void finalizeSecurityModule() {
	    mSimpleSecurity.encryptorDelete();
	}

    /**
	 * Encryption processing.
	 * @param inValue Text of hex string type.
	 * @return Encrypted data as hex string, or the input if AES is not enabled.
	 */
	public String encrypt(String inValue) {
        // When AES is off the hex input is returned unchanged, so callers can't tell plain text
        // from cipher text by the result.
        if (mSimpleSecurity.aesEnable() == true) {
	        byte[] byte_data;
			byte_data = strToBin(inValue); // Convert a hex string to bytes

			// Convert encrypted bytes to hex string and return.
    		return binToStr(mSimpleSecurity.encrypt(byte_data, byte_data.length));
		} else {
	    	return inValue;
		}
		
    }

    /**
	 * Encryption processing.
	 * @param inValue Data of byte type.
	 * @return Encrypted data as hex string, or an empty string if AES is not enabled.
	 */
	public String encrypt(byte[] inValue) {
        // Unlike the String overload, this returns "" when AES is off, not the input.
        if (mSimpleSecurity.aesEnable() == true) {
			return binToStr(mSimpleSecurity.encrypt(inValue, inValue.length));
		} else {
		return "";
		}
    }

    /**
	 * Decryption processing.
	 * @param inValue Text of hex string type.
	 * @return Decrypted data as hex string, or the input if AES is not enabled.
	 */
	public String decrypt(String inValue) {
        // The input must be a hex string; the result is hex too, not decoded text.
        if (mSimpleSecurity.aesEnable() == true) {
			byte[] byte_data;
	        byte_data = strToBin(inValue);
    	    // Convert decrypted bytes to hex string and return.
    		return binToStr(mSimpleSecurity.decrypt(byte_data, byte_data.length));
		} else {
	    	return inValue;
		}
    }

    /**
     * Get own MAC address.
     *
     * Get from the database
     * 
     * @return Own MAC address.
     */
    public String getOwnMacAddress() {
        // Get MAC address from the general settings DB
        String macAddress = GeneralSettingsUtility.getString(mContentResolver, "smartphone_mac_address", "");
        if (DPLog.IS) {
            DebugLog.d(LOGGER_NAME, new Object[] { "getOwnMacAddress() Get the MAC address from the DB. smartPhoneMacAddress=" + macAddress });
        }
        return macAddress;
    }

    /**
     * Create own MAC address.
     *
     * If the MAC address is not stored in the General settings table,
     * the saving is performed to the DB after the MAC address is created.
     */
    public void createOwnMacAddress() {
        String macAddress = getOwnMacAddress();
        if (DPLog.IS) {
            DebugLog.d(LOGGER_NAME, new Object[] { "createOwnMacAddress() Get the MAC address from the DB. smartPhoneMacAddress=" + macAddress });
        }

        // Check the MAC address stored in database.
        if (macAddress != null && !macAddress.isEmpty()) {
            return;
        }
        // Create MAC address.
        String newMacAddress = createMacAddress();
        // Save generated MAC address to database
        GeneralSettingsUtility.setString(mContentResolver, "smartphone_mac_address", newMacAddress);
        if (DPLog.IS) {
            DebugLog.d(LOGGER_NAME, new Object[] { "createOwnMacAddress() MAC address save to generalsettings DB. newMacAddress=" + newMacAddress });
        }
    }

    /**
     * Create a MAC address.
     *
     * The cases are as follows,
     *    <ul>
     *        <li>Below API level 23, get MAC address from WifiInfo object.
     *        <li>Otherwise, or if that fails, generate a MAC address from a UUID object.
     *    </ul>
     * @return Created MAC address.
     */
    @SuppressWarnings("deprecation")
    private String createMacAddress() {
        // Get the MAC address from the WifiInfo object.
        String macAddress = null;

        // Below Android 6.0 (API level 23)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getWifiMacAddress();
            if (DPLog.IS) {
                DebugLog.d(LOGGER_NAME, 
                    new Object[] { "createMacAddress() Get the MAC address from the Wi-Fi. macAddress=" + macAddress });
            }
        }

        // If it fails to get a MAC address, or its value is the placeholder one.
        if (macAddress == null ||
            macAddress.isEmpty() ||
            macAddress.equals(SAMPLE_MAC_ADDRESS))
        {
            // Take 12 hex digits from a UUID object.
            String simpleUuid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            StringBuilder uuidBuilder = new StringBuilder(simpleUuid);
            // Create a MAC address inserting ':' for every 2 digits.
            for (int i = 5; i > 0; i--) {
                uuidBuilder.insert(i * 2, ":");
            }
            macAddress = uuidBuilder.toString();
            if (DPLog.IS) {
                DebugLog.d(LOGGER_NAME, new Object[] { "createMacAddress() Create the MAC address from the UUID. macAddress=" + macAddress });
            }
        }

        return macAddress;
    }

    /**
     * Get Wi-Fi MAC address.
     * 
     * @return MAC address from Wi-Fi, or null if not available.
     */
    private String getWifiMacAddress() {

        // sContext must be set before this runs.
        WifiManager wifiManager = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            if (DPLog.IS) {
                DebugLog.d(LOGGER_NAME, new Object[] { "getWifiMacAddress() WifiManager is null!" });
            }
            return null;
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A missing WifiManager or connection info yields null, which the caller replaces with a
        // UUID-based address.
        if (wifiInfo != null) {
            return wifiInfo.getMacAddress();
        }

        return null;
    }

    /**
     * Only 1 to 10 map to a settings key; any other id returns "".
     */
    private String getSSIDString(int settingid) {
        String setId = "";
        if (settingid == 1) { // SSID1
            setId = "settingwifissid1";
        } else if (settingid == 2) { // SSID2
            setId = "settingwifissid2";
        } else if (settingid == 3) { // SSID3
            setId = "settingwifissid3";
        } else if (settingid == 4) { // SSID4
            setId = "settingwifissid4";
        } else if (settingid == 5) { // SSID5
            setId = "settingwifissid5";
        } else if (settingid == 6) { // SSID6
            setId = "settingwifissid6";
        } else if (settingid == 7) { // SSID7
            setId = "settingwifissid7";
        } else if (settingid == 8) { // SSID8
            setId = "settingwifissid8";
        } else if (settingid == 9) { // SSID9
            setId = "settingwifissid9";
        } else if (settingid == 10) { // SSID10
            setId = "settingwifissid10";
        }
        return setId;
    }

    public boolean isLimitedPreReg() {
	return true;
    }

public void deleteCallLog(com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.CallLog.
			      CallLogInfo.CallLogDataStr callLogStr) {}

public void playToneError() {}

}
