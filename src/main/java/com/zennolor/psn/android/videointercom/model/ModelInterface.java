package com.zennolor.psn.android.videointercom.model;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.db.BaseInfoSetting;
import com.zennolor.psn.android.videointercom.model.db.CallLog;
import com.zennolor.psn.android.videointercom.model.db.WirelessAp;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystem;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.WirelessApData;
import com.zennolor.psn.android.videointercom.notify.IF_NotifyListener;
import com.zennolor.psn.android.videointercom.notify.NotificationReceiver;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
                            ModelInterface.sContext.getPackageName() + "/2131689477");
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689476");
                }
                break;
            case DOOR_RINGER_TONE02:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689479");
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689478");
                }
                break;
            case DOOR_RINGER_TONE03:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689481");
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689480");
                }
                break;
            case NWCAM_RINGER_TONE:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689491");
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689490");
                }
                break;
            case ALARM_TONE_CAUTION:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689473");
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689472");
                }
                break;
            case ALARM_TONE_CALL:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689475");
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689474");
                }
                break;
            case ALARM_TONE_SENSOR_HIGH:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689485");
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689484");
                }
                break;
            case ALARM_TONE_SENSOR_LOW:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689487");
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689486");
                }
                break;
            case ALARM_TONE_SENSOR_RESERVE:
                // マナーモード
                if (isMannner) {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689489");
                }
                // 通常
                else {
                    toneUri = Uri.parse("android.resource://" +
                            ModelInterface.sContext.getPackageName() + "/2131689488");
                }
                break;
            // This is the only type that returns the same resource whether or not manner mode is
            // set.
            case ERROR_TONE:
                // same tone in manner mode and normal mode
                toneUri = Uri.parse("android.resource://" +
                        ModelInterface.sContext.getPackageName() + "/2131689482");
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

}
