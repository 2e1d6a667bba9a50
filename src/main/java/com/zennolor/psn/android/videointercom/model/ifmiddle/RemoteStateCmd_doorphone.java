/*
 * Keeps the latest state pushed by the intercom as XML notifications in two parallel string
 * tables, one slot per NotifyState constant, and turns changes into a queue of
 * HdvcmRemoteState.State events. NotifyUpdate wraps and parses the XML, writes each tag's text
 * into the new table while moving that slot's previous text into the old table, then compares the
 * two for the slots it wrote and appends the distinct, sorted states to mRunState, which
 * getNotifyState drains one at a time. Call information gets extra handling: a CALL_INFO block
 * equal to the last one is cut out before parsing, and a call from an unregistered device is
 * rolled back. The getters read the tables by slot, found from root and tag names, and return
 * defaults until a notification has been applied; clear resets both tables.
 */
package com.zennolor.psn.android.videointercom.model.ifmiddle;

import android.content.Context;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Holds per-instance state only (the two string tables, the pending-event queue and the last two
 * CALL_INFO blocks), so separate instances track separate notification streams; the methods are
 * not synchronized and do no locking of their own.
 */
public class RemoteStateCmd_doorphone {

    /** ログ用タグ */
    private static final String TAG = "RemoteStateCmd_doorphone";

    /** コンテキスト */
    protected Context mContext = null;

    /** 内部通知情報（更新前）*/
    protected ArrayList<String> mNotifyOldData = new ArrayList<String>();

    /** 内部通知情報（更新後）*/
    protected ArrayList<String> mNotifyNewData = new ArrayList<String>();

    /** 通知状態リスト（アプリ内）*/
    protected ArrayList<HdvcmRemoteState.State> mRunState = new ArrayList<HdvcmRemoteState.State>();

    /** 通知追加状態リスト */
    protected ArrayList<HdvcmRemoteState.State> mAddState = new ArrayList<HdvcmRemoteState.State>();

    /** 通知情報更新リスト */
    protected ArrayList<Integer> mUpdateIndex = new ArrayList<Integer>();

    /** 呼出中デバイス情報(最新の受信したもの・行解析済) */
    protected String mCallInfoString ="";
    
    /** 呼出中デバイス情報(最新の受信した前回分・行解析済) */
    protected String mTmpCallInfoString ="";
    
    /** Notified NAME */
    public static String SYSTEM_SETTING = "SYSTEM_SETTING";
    /**
     * These root names are matched against element names in the received XML; numbered variants
     * such as DOOR_STATUS1 are not sent as element names but are built by setNotifyParam from a
     * DEVICE_NO or DEVICE child.
     */
    public static String CALL_INFO = "CALL_INFO";
    public static String DOOR_STATUS = "DOOR_STATUS";
    /**
     * DOOR_STATUS1 to DOOR_STATUS3 must equal the string setNotifyParam builds, DOOR_STATUS plus
     * the DEVICE_NO text, or getTagIndex finds no slot for those tags.
     */
    public static String DOOR_STATUS1 = DOOR_STATUS + "1";
    public static String DOOR_STATUS2 = DOOR_STATUS + "2";
    public static String DOOR_STATUS3 = DOOR_STATUS + "3";
    public static String NWCAM_STATUS = "NWCAM_STATUS";
    public static String NWCAM_STATUS1 = NWCAM_STATUS + "1";
    public static String NWCAM_STATUS2 = NWCAM_STATUS + "2";
    public static String NWCAM_STATUS3 = NWCAM_STATUS + "3";
    public static String NWCAM_STATUS4 = NWCAM_STATUS + "4";
    public static String JEMA_STATUS = "JEMA_STATUS";
    public static String SENSOR_STATUS = "SENSOR_STATUS";
    public static String DOOR_CMD_RSP = "DOOR_CMD_RSP";
    public static String NWC_CMD_RSP = "NWC_CMD_RSP";
    public static String IMAGE_STATUS = "IMAGE_STATUS";
    public static String IMAGE_STATUS1 = IMAGE_STATUS + "1";
    public static String IMAGE_STATUS2 = IMAGE_STATUS + "2";
    public static String IMAGE_STATUS3 = IMAGE_STATUS + "3";
    public static String IMAGE_STATUS4 = IMAGE_STATUS + "4";
    public static String IMAGE_STATUS5 = IMAGE_STATUS + "5";
    public static String IMAGE_STATUS6 = IMAGE_STATUS + "6";
    public static String IMAGE_STATUS7 = IMAGE_STATUS + "7";

    /**
     * Type markers stored in each NotifyState constant; getters in this class parse values
     * themselves with Integer.valueOf or string compares instead of reading this marker.
     */
    private static String TYPE_INT = "int";
    private static String TYPE_STRING = "string";

    /** 通知情報の種類 */
    private enum NotifyState {
        /**
         * Declaration order is load-bearing: each constant's ordinal is its slot in mNotifyOldData
         * and mNotifyNewData, and many methods test ordinal ranges (for example MAIN_CALL to
         * SUB5_ALARM, or DOOR1_REG plus a device number), so inserting or reordering constants
         * shifts those ranges and the REG slot arithmetic.
         */
        SYS_VERSION             (TYPE_STRING,  SYSTEM_SETTING,  "VERSION"),                            // 0
        DOOR1_REG               (TYPE_INT,     SYSTEM_SETTING,  "DOOR1_REG"),
        DOOR2_REG               (TYPE_INT,     SYSTEM_SETTING,  "DOOR2_REG"),
        DOOR3_REG               (TYPE_INT,     SYSTEM_SETTING,  "DOOR3_REG"),
        NWCAM1_REG              (TYPE_INT,     SYSTEM_SETTING,  "NWCAM1_REG"),
        NWCAM2_REG              (TYPE_INT,     SYSTEM_SETTING,  "NWCAM2_REG"),
        NWCAM3_REG              (TYPE_INT,     SYSTEM_SETTING,  "NWCAM3_REG"),
        NWCAM4_REG              (TYPE_INT,     SYSTEM_SETTING,  "NWCAM4_REG"),
        SENSOR_INFO             (TYPE_INT,     SYSTEM_SETTING,  "SENSOR_INFO"),
        JEMA1_REG               (TYPE_INT,     SYSTEM_SETTING,  "JEMA1_REG"),
        JEMA2_REG               (TYPE_INT,     SYSTEM_SETTING,  "JEMA2_REG"),
        ROBBY_REG               (TYPE_INT,     SYSTEM_SETTING,  "ROBBY_REG"),
        MODEL_NAME              (TYPE_STRING,  SYSTEM_SETTING,  "MODEL_NAME"),
        SOFT_VERSION            (TYPE_STRING,  SYSTEM_SETTING,  "SOFT_VERSION"),
        INCOMING_FPS            (TYPE_INT,     SYSTEM_SETTING,  "INCOMING_FPS"),
        TALKING_FPS             (TYPE_INT,     SYSTEM_SETTING,  "TALKING_FPS"),
        CALL_INFO_VERSION       (TYPE_STRING,  CALL_INFO,       "VERSION"),
        MAIN_CALL               (TYPE_STRING,  CALL_INFO,       "MAIN_CALL"),
        MAIN_RING               (TYPE_INT,     CALL_INFO,       "MAIN_RING"),
        MAIN_ALARM              (TYPE_INT,     CALL_INFO,       "MAIN_ALARM"),
        /**
         * From MAIN_CALL onward the call entries come in CALL, RING, ALARM triples, five SUB
         * triples after the MAIN one; clear, NotifyUpdate and getDeviceCallInfo step through them
         * by 3 and read the RING and ALARM values at offsets +1 and +2 from the CALL slot.
         */
        SUB1_CALL               (TYPE_STRING,  CALL_INFO,       "SUB1_CALL"),                           // 20
        SUB1_RING               (TYPE_INT,     CALL_INFO,       "SUB1_RING"),
        SUB1_ALARM              (TYPE_INT,     CALL_INFO,       "SUB1_ALARM"),
        SUB2_CALL               (TYPE_STRING,  CALL_INFO,       "SUB2_CALL"),
        SUB2_RING               (TYPE_INT,     CALL_INFO,       "SUB2_RING"),
        SUB2_ALARM              (TYPE_INT,     CALL_INFO,       "SUB2_ALARM"),
        SUB3_CALL               (TYPE_STRING,  CALL_INFO,       "SUB3_CALL"),
        SUB3_RING               (TYPE_INT,     CALL_INFO,       "SUB3_RING"),
        SUB3_ALARM              (TYPE_INT,     CALL_INFO,       "SUB3_ALARM"),
        SUB4_CALL               (TYPE_STRING,  CALL_INFO,       "SUB4_CALL"),
        SUB4_RING               (TYPE_INT,     CALL_INFO,       "SUB4_RING"),
        SUB4_ALARM              (TYPE_INT,     CALL_INFO,       "SUB4_ALARM"),
        SUB5_CALL               (TYPE_STRING,  CALL_INFO,       "SUB5_CALL"),
        SUB5_RING               (TYPE_INT,     CALL_INFO,       "SUB5_RING"),
        SUB5_ALARM              (TYPE_INT,     CALL_INFO,       "SUB5_ALARM"),
        DOOR1_ST_VERSION        (TYPE_STRING,  DOOR_STATUS1,    "VERSION"),
        DOOR1_DEVICE_NO         (TYPE_INT,     DOOR_STATUS1,    "DEVICE_NO"),
        DOOR1_BKLIGHTCMPN_FUNC  (TYPE_INT,     DOOR_STATUS1,    "BKLIGHTCMPN_FUNC"),
        DOOR1_BKLIGHTCMPN_STATE (TYPE_INT,     DOOR_STATUS1,    "BKLIGHTCMPN_STATE"),
        DOOR1_LIGHT_FUNC        (TYPE_INT,     DOOR_STATUS1,    "LIGHT_FUNC"),
        DOOR1_LIGHT_STATE       (TYPE_INT,     DOOR_STATUS1,    "LIGHT_STATE"),
        DOOR1_ZOOMWIDE_FUNC     (TYPE_INT,     DOOR_STATUS1,    "ZOOMWIDE_FUNC"),
        DOOR1_ZOOMWIDE_STATE    (TYPE_INT,     DOOR_STATUS1,    "ZOOMWIDE_STATE"),
        DOOR1_PANTILT_STATE     (TYPE_INT,     DOOR_STATUS1,    "PANTILT_STATE"),
        DOOR1_ZOOMRATE_STATE    (TYPE_INT,     DOOR_STATUS1,    "ZOOMRATE_STATE"),
        DOOR1_PANTILT_X_DIV     (TYPE_INT,     DOOR_STATUS1,    "PANTILT_X_DIV"),
        DOOR1_PANTILT_Y_DIV     (TYPE_INT,     DOOR_STATUS1,    "PANTILT_Y_DIV"),
        DOOR1_ATLOCK_FUNC       (TYPE_INT,     DOOR_STATUS1,    "ATLOCK_FUNC"),
        DOOR2_ST_VERSION        (TYPE_STRING,  DOOR_STATUS2,    "VERSION"),
        DOOR2_DEVICE_NO         (TYPE_INT,     DOOR_STATUS2,    "DEVICE_NO"),
        DOOR2_BKLIGHTCMPN_FUNC  (TYPE_INT,     DOOR_STATUS2,    "BKLIGHTCMPN_FUNC"),
        DOOR2_BKLIGHTCMPN_STATE (TYPE_INT,     DOOR_STATUS2,    "BKLIGHTCMPN_STATE"),
        DOOR2_LIGHT_FUNC        (TYPE_INT,     DOOR_STATUS2,    "LIGHT_FUNC"),
        DOOR2_LIGHT_STATE       (TYPE_INT,     DOOR_STATUS2,    "LIGHT_STATE"),
        DOOR2_ZOOMWIDE_FUNC     (TYPE_INT,     DOOR_STATUS2,    "ZOOMWIDE_FUNC"),
        DOOR2_ZOOMWIDE_STATE    (TYPE_INT,     DOOR_STATUS2,    "ZOOMWIDE_STATE"),
        DOOR2_PANTILT_STATE     (TYPE_INT,     DOOR_STATUS2,    "PANTILT_STATE"),
        DOOR2_ZOOMRATE_STATE    (TYPE_INT,     DOOR_STATUS2,    "ZOOMRATE_STATE"),
        DOOR2_PANTILT_X_DIV     (TYPE_INT,     DOOR_STATUS2,    "PANTILT_X_DIV"),
        DOOR2_PANTILT_Y_DIV     (TYPE_INT,     DOOR_STATUS2,    "PANTILT_Y_DIV"),
        DOOR2_ATLOCK_FUNC       (TYPE_INT,     DOOR_STATUS2,    "ATLOCK_FUNC"),
        DOOR3_ST_VERSION        (TYPE_STRING,  DOOR_STATUS3,    "VERSION"),
        DOOR3_DEVICE_NO         (TYPE_INT,     DOOR_STATUS3,    "DEVICE_NO"),
        DOOR3_BKLIGHTCMPN_FUNC  (TYPE_INT,     DOOR_STATUS3,    "BKLIGHTCMPN_FUNC"),
        DOOR3_BKLIGHTCMPN_STATE (TYPE_INT,     DOOR_STATUS3,    "BKLIGHTCMPN_STATE"),
        DOOR3_LIGHT_FUNC        (TYPE_INT,     DOOR_STATUS3,    "LIGHT_FUNC"),
        DOOR3_LIGHT_STATE       (TYPE_INT,     DOOR_STATUS3,    "LIGHT_STATE"),
        DOOR3_ZOOMWIDE_FUNC     (TYPE_INT,     DOOR_STATUS3,    "ZOOMWIDE_FUNC"),
        DOOR3_ZOOMWIDE_STATE    (TYPE_INT,     DOOR_STATUS3,    "ZOOMWIDE_STATE"),
        DOOR3_PANTILT_STATE     (TYPE_INT,     DOOR_STATUS3,    "PANTILT_STATE"),
        DOOR3_ZOOMRATE_STATE    (TYPE_INT,     DOOR_STATUS3,    "ZOOMRATE_STATE"),
        DOOR3_PANTILT_X_DIV     (TYPE_INT,     DOOR_STATUS3,    "PANTILT_X_DIV"),
        DOOR3_PANTILT_Y_DIV     (TYPE_INT,     DOOR_STATUS3,    "PANTILT_Y_DIV"),
        DOOR3_ATLOCK_FUNC       (TYPE_INT,     DOOR_STATUS3,    "ATLOCK_FUNC"),
        NWC1_ST_VERSION         (TYPE_STRING,  NWCAM_STATUS1,   "VERSION"),
        NWC1_DEVICE_NO          (TYPE_INT,     NWCAM_STATUS1,   "DEVICE_NO"),
        NWC1_ZOOMWIDE_FUNC      (TYPE_INT,     NWCAM_STATUS1,   "ZOOMWIDE_FUNC"),
        NWC1_ZOOMWIDE_STATE     (TYPE_INT,     NWCAM_STATUS1,   "ZOOMWIDE_STATE"),
        NWC1_PANTILT_FUNC       (TYPE_INT,     NWCAM_STATUS1,   "PANTILT_FUNC"),
        NWC1_OSHIRASE_FUNC      (TYPE_INT,     NWCAM_STATUS1,   "OSHIRASE_FUNC"),
        NWC2_ST_VERSION         (TYPE_STRING,  NWCAM_STATUS2,   "VERSION"),
        NWC2_DEVICE_NO          (TYPE_INT,     NWCAM_STATUS2,   "DEVICE_NO"),
        NWC2_ZOOMWIDE_FUNC      (TYPE_INT,     NWCAM_STATUS2,   "ZOOMWIDE_FUNC"),
        NWC2_ZOOMWIDE_STATE     (TYPE_INT,     NWCAM_STATUS2,   "ZOOMWIDE_STATE"),
        NWC2_PANTILT_FUNC       (TYPE_INT,     NWCAM_STATUS2,   "PANTILT_FUNC"),
        NWC2_OSHIRASE_FUNC      (TYPE_INT,     NWCAM_STATUS2,   "OSHIRASE_FUNC"),
        NWC3_ST_VERSION         (TYPE_STRING,  NWCAM_STATUS3,   "VERSION"),
        NWC3_DEVICE_NO          (TYPE_INT,     NWCAM_STATUS3,   "DEVICE_NO"),
        NWC3_ZOOMWIDE_FUNC      (TYPE_INT,     NWCAM_STATUS3,   "ZOOMWIDE_FUNC"),
        NWC3_ZOOMWIDE_STATE     (TYPE_INT,     NWCAM_STATUS3,   "ZOOMWIDE_STATE"),
        NWC3_PANTILT_FUNC       (TYPE_INT,     NWCAM_STATUS3,   "PANTILT_FUNC"),
        NWC3_OSHIRASE_FUNC      (TYPE_INT,     NWCAM_STATUS3,   "OSHIRASE_FUNC"),
        NWC4_ST_VERSION         (TYPE_STRING,  NWCAM_STATUS4,   "VERSION"),
        NWC4_DEVICE_NO          (TYPE_INT,     NWCAM_STATUS4,   "DEVICE_NO"),
        NWC4_ZOOMWIDE_FUNC      (TYPE_INT,     NWCAM_STATUS4,   "ZOOMWIDE_FUNC"),
        NWC4_ZOOMWIDE_STATE     (TYPE_INT,     NWCAM_STATUS4,   "ZOOMWIDE_STATE"),
        NWC4_PANTILT_FUNC       (TYPE_INT,     NWCAM_STATUS4,   "PANTILT_FUNC"),
        NWC4_OSHIRASE_FUNC      (TYPE_INT,     NWCAM_STATUS4,   "OSHIRASE_FUNC"),
        JEMA_ST_VERSION         (TYPE_STRING,  JEMA_STATUS,     "VERSION"),
        JEMA1_STATE             (TYPE_INT,     JEMA_STATUS,     "JEMA1_STATE"),
        JEMA2_STATE             (TYPE_INT,     JEMA_STATUS,     "JEMA2_STATE"),
        SENS_ST_VERSION         (TYPE_STRING,  SENSOR_STATUS,   "VERSION"),
        DEVICE_KIND             (TYPE_INT,     SENSOR_STATUS,   "DEVICE_KIND"),
        DEVICE_ID               (TYPE_INT,     SENSOR_STATUS,   "DEVICE_ID"),
        SENSOR_KIND             (TYPE_INT,     SENSOR_STATUS,   "SENSOR_KIND"),
        AREA_NAME               (TYPE_INT,     SENSOR_STATUS,   "AREA_NAME"),
        AREA_ID                 (TYPE_INT,     SENSOR_STATUS,   "AREA_ID"),
        SENSOR_STATE            (TYPE_INT,     SENSOR_STATUS,   "SENSOR_STATE"),
        ALARM_STATE             (TYPE_INT,     SENSOR_STATUS,   "ALARM_STATE"),
        YEAR                    (TYPE_INT,     SENSOR_STATUS,   "YEAR"),
        MONTH                   (TYPE_INT,     SENSOR_STATUS,   "MONTH"),
        DAY                     (TYPE_INT,     SENSOR_STATUS,   "DAY"),
        HOUR                    (TYPE_INT,     SENSOR_STATUS,   "HOUR"),
        MINUTE                  (TYPE_INT,     SENSOR_STATUS,   "MINUTE"),
        SECOND                  (TYPE_INT,     SENSOR_STATUS,   "SECOND"),
        REASON                  (TYPE_INT,     SENSOR_STATUS,   "REASON"),
        SENSOR_NAME_ID          (TYPE_INT,     SENSOR_STATUS,   "SENSOR_NAME_ID"),
        SENSOR_KIND_NAME        (TYPE_STRING,  SENSOR_STATUS,   "SENSOR_KIND_NAME"),
        SENSOR_PRIVATE_NAME     (TYPE_STRING,  SENSOR_STATUS,   "SENSOR_PRIVATE_NAME"),
        DOOR_DEVICE_ID          (TYPE_INT,     DOOR_CMD_RSP,    "DEVICE_ID"),
        UNLOCK_RSP              (TYPE_INT,     DOOR_CMD_RSP,    "UNLOCK_RSP"),
        NWC_DEVICE_ID           (TYPE_INT,     NWC_CMD_RSP,     "DEVICE_ID"),
        OSHIRASE_RSP            (TYPE_INT,     NWC_CMD_RSP,     "OSHIRASE_RSP"),
        DOOR1_IMG_ST_VERSION    (TYPE_STRING,  IMAGE_STATUS1,   "VERSION"),
        DOOR1_DEVICE            (TYPE_STRING,  IMAGE_STATUS1,   "DEVICE"),
        DOOR1_CONNECT_STATE     (TYPE_INT,     IMAGE_STATUS1,   "CONNECT_STATE"),
        DOOR1_IMAGE_STATE       (TYPE_INT,     IMAGE_STATUS1,   "IMAGE_STATE"),
        DOOR2_IMG_ST_VERSION    (TYPE_STRING,  IMAGE_STATUS2,   "VERSION"),
        DOOR2_DEVICE            (TYPE_STRING,  IMAGE_STATUS2,   "DEVICE"),
        DOOR2_CONNECT_STATE     (TYPE_INT,     IMAGE_STATUS2,   "CONNECT_STATE"),
        DOOR2_IMAGE_STATE       (TYPE_INT,     IMAGE_STATUS2,   "IMAGE_STATE"),
        DOOR3_IMG_ST_VERSION    (TYPE_STRING,  IMAGE_STATUS3,   "VERSION"),
        DOOR3_DEVICE            (TYPE_STRING,  IMAGE_STATUS3,   "DEVICE"),
        DOOR3_CONNECT_STATE     (TYPE_INT,     IMAGE_STATUS3,   "CONNECT_STATE"),
        DOOR3_IMAGE_STATE       (TYPE_INT,     IMAGE_STATUS3,   "IMAGE_STATE"),
        NWC1_IMG_ST_VERSION     (TYPE_STRING,  IMAGE_STATUS4,   "VERSION"),
        NWC1_DEVICE             (TYPE_STRING,  IMAGE_STATUS4,   "DEVICE"),
        NWC1_CONNECT_STATE      (TYPE_INT,     IMAGE_STATUS4,   "CONNECT_STATE"),
        NWC1_IMAGE_STATE        (TYPE_INT,     IMAGE_STATUS4,   "IMAGE_STATE"),
        NWC2_IMG_ST_VERSION     (TYPE_STRING,  IMAGE_STATUS5,   "VERSION"),
        NWC2_DEVICE             (TYPE_STRING,  IMAGE_STATUS5,   "DEVICE"),
        NWC2_CONNECT_STATE      (TYPE_INT,     IMAGE_STATUS5,   "CONNECT_STATE"),
        NWC2_IMAGE_STATE        (TYPE_INT,     IMAGE_STATUS5,   "IMAGE_STATE"),
        NWC3_IMG_ST_VERSION     (TYPE_STRING,  IMAGE_STATUS6,   "VERSION"),
        NWC3_DEVICE             (TYPE_STRING,  IMAGE_STATUS6,   "DEVICE"),
        NWC3_CONNECT_STATE      (TYPE_INT,     IMAGE_STATUS6,   "CONNECT_STATE"),
        NWC3_IMAGE_STATE        (TYPE_INT,     IMAGE_STATUS6,   "IMAGE_STATE"),
        NWC4_IMG_ST_VERSION     (TYPE_STRING,  IMAGE_STATUS7,   "VERSION"),
        NWC4_DEVICE             (TYPE_STRING,  IMAGE_STATUS7,   "DEVICE"),
        NWC4_CONNECT_STATE      (TYPE_INT,     IMAGE_STATUS7,   "CONNECT_STATE"),
        NWC4_IMAGE_STATE        (TYPE_INT,     IMAGE_STATUS7,   "IMAGE_STATE");

        /** データ型*/
        private final String mType;

        /** Rootタグ名称*/
        private final String mRoot;

        /** Tagタグ名称*/
        private final String mTag;

        /**
         * コンストラクタ
         * @param aType     データ型 int or String
         * @param aRootTag  呼出中デバイス情報のタグ
         * @param aTagName  呼出中デバイス情報の名称
         */
        private NotifyState(String aType, String aRootTag, String aTagName) {
            // The same tag name (VERSION, DEVICE_ID, DEVICE_NO and others) recurs under several
            // roots, so a slot is identified only by the pair of root and tag, which is what
            // getTagIndex matches on.
            mType = aType;
            mRoot = aRootTag;
            mTag = aTagName;
        }

        /**
         * Rootタグの情報を取得します。
         * @return Rootタグ
         */
        public String getRoot() {
            return mRoot;
        }

        /**
         * Tagタグの情報を取得します。
         * @return Tagタグ
         */
        public String getTag() {
            return mTag;
        }
    }

    /**
     * 呼出デバイスの種類
     */
    public enum NotifyCallState {
        /** 親機呼出 */
        MAIN_INCOMING,
        /** 子機呼出 */
        SUB_INCOMING,
        /** 無し */
        NONE
    };
    
    /**
     * センサ場所種類
     */
    public enum NotifySensorKind {
        /** 無し */
        NONE,
        /** 窓 */
        WINDOW,
        /** ドア */
        DOOR,
        /** その他 */
        OTHER
    }

    /**
     * デバイスID種類
     */
    public enum NotifySensorDeviceId {
        /** 無し */
        NONE,
        /** 火災センサ */
        FIRE_ALARM,
        /** 地震センサ */
        EARTHQUAKE_ALARM,
        /** 外部センサ */
        EXTERNAL_DEVICE,
        /** 通報アラーム */
        CALL_DEVICE,
        /** 注意アラーム */
        CAUTION_DEVICE,
    }

    /**
     * コンストラクタ
     */
    public RemoteStateCmd_doorphone() {
        // Uses the application-wide context from MyApplication, which the name getters need for
        // getString on string resources.
        mContext = MyApplication.getInstance();
        
        // Calling clear here sizes both tables to one entry per NotifyState constant, so every
        // index returned by getTagIndex or an ordinal is valid from the start.
        clear();

    }

    /**
     * Clear内部通知情報
     */
    public void clear() {
        // clear empties the tables and the pending queue but leaves mAddState, mUpdateIndex and
        // the two stored CALL_INFO strings as they were.
        mNotifyOldData.clear();
        mNotifyNewData.clear();
        mRunState.clear();

        // Every slot starts as the empty string, which getters treat as not received or not
        // registered.
        for (int i = 0; i < NotifyState.values().length; i++) {
            mNotifyNewData.add("");
        }

        // Steps over the six CALL, RING, ALARM triples (ordinals 17, 20, 23, 26, 29, 32 up to
        // SUB5_ALARM at 34), writing "None" for no calling device and "0" for ring and alarm, the
        // same idle pattern NotifyUpdate writes when a call ends.
        for (int index = NotifyState.MAIN_CALL.ordinal();
             index <= NotifyState.SUB5_ALARM.ordinal();
             index += 3) {
            mNotifyNewData.set(index, "None");
            mNotifyNewData.set(index + 1, "0");
            mNotifyNewData.set(index + 2, "0");
        }

        // Old starts as an element-by-element copy of new, so no slot counts as changed until a
        // notification writes a different value.
        mNotifyOldData.addAll(mNotifyNewData);
    }

    /**
     * 受信したNotify情報をもとに内部Notify情報を更新します。
     * @param aXmlData 受信したXmlデータ(string形式)
     * @param aIsRst システム設定によるRST通知の場合、通話中Noneの扱いを無視する場合はtrue
     * @return なし
     */
    public void NotifyUpdate(String aXmlData, boolean aIsRst) {
        // Rebuilds the tables if either reference is null; in the shown code both are created at
        // field initialisation and never set to null.
        if (mNotifyOldData == null || mNotifyNewData == null) {
            mNotifyOldData = new ArrayList<String>();
            mNotifyNewData = new ArrayList<String>();
            clear();
        }

        // XmlDecode may first strip a CALL_INFO block identical to the previous one, so repeated
        // call information does not get written again; a null result means the text could not be
        // parsed, and the method returns with both tables and the queue untouched.
        Element element = XmlDecode(aXmlData);

        String bTmp = null;
        int bIndex = 0;
        if (element == null) {
            return;
        }

        // mUpdateIndex lists only the slots written by this notification, and makeNotifyList looks
        // only at those slots, so it must be cleared before setNotifyParam fills it.
        mUpdateIndex.clear();
        setNotifyParam(element);
        // bTmp is the device name now in MAIN_CALL, for example "Door2", "Nwcam1" or "None".
        bTmp = mNotifyNewData.get(NotifyState.MAIN_CALL.ordinal());

        // Only a change of the main caller triggers the registration check; a repeated caller
        // skips it.
        if (!mNotifyOldData.get(NotifyState.MAIN_CALL.ordinal()).equals(bTmp)) {
            // DOOR1_REG to DOOR3_REG and NWCAM1_REG to NWCAM4_REG are consecutive from ordinal 1,
            // and getDeviceNum gives 1 to 3 for doors and 4 to 7 for cameras, so for example
            // "Door2" gives 1 + 2 - 1 = 2 (DOOR2_REG) and "Nwcam1" gives 1 + 4 - 1 = 4
            // (NWCAM1_REG); "None" gives 0, the SYS_VERSION slot.
            bIndex = NotifyState.DOOR1_REG.ordinal() + getDeviceNum(bTmp) - 1;
            // A registration value of "0" means the calling device is not registered, so the whole
            // CALL_INFO range is rolled back.
            if (mNotifyNewData.get(bIndex).equals("0")) {
                if (DPLog.IS) {
                    DebugLog.d(TAG, new Object[] {"NotifyUpdate <CALL_INFO> restore."});
                }
                //未登録は旧データへ上書きしない
                mCallInfoString = mTmpCallInfoString;
                // setNotifyParam already moved each written slot's previous value into old, so
                // copying old back into new undoes this notification's call data, and
                // makeNotifyList then sees no call change; mCallInfoString is put back to the
                // earlier block so the next identical block is not stripped as a duplicate.
                for (int i = NotifyState.CALL_INFO_VERSION.ordinal();
                        i <= NotifyState.SUB5_ALARM.ordinal();
                        i++) {
                    mNotifyNewData.set(i,mNotifyOldData.get(i));
                }
            }
        }

        // The CALL_INFO test runs on the raw text, which still contains the block even when
        // isDiffCallInfo cut it before parsing; a returned "None" then clears every triple, except
        // for the reset notification flagged by aIsRst, which leaves the parsed values as they
        // are.
        if(aXmlData.indexOf(CALL_INFO) > 0 && bTmp.equals("None") && !aIsRst) {
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[] {"NotifyUpdate <CALL_INFO> reset."});
            }
            //Return None。Rstによる場合は、無視
            for (int index = NotifyState.MAIN_CALL.ordinal();
                    index <= NotifyState.SUB5_ALARM.ordinal();
                    index += 3) {
                // Only new is reset, so old keeps the values from before this notification and
                // makeNotifyList reports the change for each CALL_INFO slot this notification
                // wrote.
                mNotifyNewData.set(index, "None");
                mNotifyNewData.set(index + 1, "0");
                mNotifyNewData.set(index + 2, "0");
            }
        }
        // Runs last so state conversion sees the table after any rollback or reset above.
        makeNotifyList();
    }

    /**
     * 通知状態を取得します。
     * @return 通知状態
     */
    public HdvcmRemoteState.State getNotifyState() {
        // Drains the queue in FIFO order, one state per call, and returns NONE when nothing is
        // pending, so callers can loop until NONE or use getNotifyStateNum first.
        HdvcmRemoteState.State bRet = HdvcmRemoteState.State.NONE;

        if (!mRunState.isEmpty()) {
            bRet = mRunState.get(0);
            mRunState.remove(0);
        }

        return bRet;
    }

    /**
     * 通知状態数を取得します。
     * @return 通知状態数
     */
    public int getNotifyStateNum() {
        // The count falls by one with each getNotifyState call and grows only inside NotifyUpdate.
        return mRunState.size();
    }

    /**
     * 通知情報があるかチェックします。
     * @return true:通知情報あり、false：通知情報なし
     */
    public boolean isNotifyData() {
        // True once a SYSTEM_SETTING VERSION tag with text has been applied since the last clear.
        return !mNotifyNewData.get(NotifyState.SYS_VERSION.ordinal()).equals("");
    }

    /**
     * 呼出情報が更新されたかチェックします。
     * @param aDeviceType  デバイス種別
     * @param aDeviceNo  デバイス番号
     * @return 呼出情報が更新されたかを返します。 true：更新された、false：未更新
     */
    public boolean isDiffCallDevice(BaseDeviceHandsetInfo.Type aDeviceType, int aDeviceNo) {
        // Reports whether the given device's position in the call table differs between old and
        // new, that is, whether it started or stopped calling, its alarm value changed, or it
        // moved between the main slot and a sub slot.
        boolean bRet = false;
        String bDeviceName = "";
        int bOldIndex = 0;
        int bNewIndex = 0;

        // Only DOOR or ROBBY 1 to 3 and NWCAM 1 to 4 have names; any other device returns false at
        // once.
        bDeviceName = getDeviceName(aDeviceType, aDeviceNo);
        if (bDeviceName.equals("")) {
            return bRet;
        }

        // getDeviceCallInfo returns the CALL slot holding the name, or 0 when the name is in none
        // of the triples.
        bOldIndex = getDeviceCallInfo(bDeviceName, mNotifyOldData);
        bNewIndex = getDeviceCallInfo(bDeviceName, mNotifyNewData);

        // The device appeared in the call table, for example old 0 and new 17 (MAIN_CALL).
        if (bOldIndex == 0 && bNewIndex != 0) {
            bRet = true;

        } else if (bOldIndex != 0 && bNewIndex == 0) {
            // The device left the call table.
            bRet = true;

        } else if (bNewIndex == bOldIndex && !mNotifyNewData.get(bNewIndex + 2) .equals(mNotifyOldData.get(bOldIndex + 2))) {
            // Same triple in both tables, but the value at offset +2 (that triple's ALARM entry)
            // changed.
            bRet = true;

        } else if (bNewIndex == NotifyState.MAIN_CALL.ordinal() && bOldIndex != 0
                && bOldIndex != NotifyState.MAIN_CALL.ordinal()) {
            // The device moved from a SUB slot to MAIN_CALL.
            bRet = true;

        } else if (bNewIndex != 0 && bNewIndex != NotifyState.MAIN_CALL.ordinal()
                && bOldIndex == NotifyState.MAIN_CALL.ordinal()) {
            // The device moved from MAIN_CALL to a SUB slot.
            bRet = true;
        }

        return bRet;
    }

    /**
     * 親機Comer呼出かどうかをチェックします。
     * @param aDeviceType  デバイス種別
     * @param aDeviceNo  デバイス番号
     * @return 親機呼出の場合はMAIN_INCOMING、子機呼出の場合はSUB_INCOMINGを返す。その他の場合はNONEを返します。
     */
    public NotifyCallState isMainCallDevice(BaseDeviceHandsetInfo.Type aDeviceType, int aDeviceNo) {
        // Classifies by which triple of the new table holds the device name: MAIN_CALL's gives
        // MAIN_INCOMING, any SUBn_CALL gives SUB_INCOMING, and a name in no triple (index 0) or an
        // unnamed device gives NONE.
        NotifyCallState bRet = NotifyCallState.NONE;
        String bDeviceName = "";
        int bIndex = 0;

        bDeviceName = getDeviceName(aDeviceType, aDeviceNo);
        bIndex = getDeviceCallInfo(bDeviceName, mNotifyNewData);

        if (NotifyState.MAIN_CALL.ordinal() == bIndex) {
            bRet = NotifyCallState.MAIN_INCOMING;
        } else if (NotifyState.SUB1_CALL.ordinal() == bIndex
                || NotifyState.SUB2_CALL.ordinal() == bIndex
                || NotifyState.SUB3_CALL.ordinal() == bIndex
                || NotifyState.SUB4_CALL.ordinal() == bIndex
                || NotifyState.SUB5_CALL.ordinal() == bIndex) {
            bRet = NotifyCallState.SUB_INCOMING;
        }

        return bRet;
    }
    
    /**
     * 旧の親機Comer呼出かどうかをチェックします。
     * @param aDeviceType  デバイス種別
     * @param aDeviceNo  デバイス番号
     * @return 親機呼出の場合はMAIN_INCOMING、子機呼出の場合はSUB_INCOMINGを返す。その他の場合はNONEを返します。
     */
    public NotifyCallState isOldMainCallDevice(BaseDeviceHandsetInfo.Type aDeviceType, int aDeviceNo) {
        // Same test as isMainCallDevice but against the old table, letting callers compare a
        // device's previous and current call role.
        NotifyCallState bRet = NotifyCallState.NONE;
        String bDeviceName = "";
        int bIndex = 0;

        bDeviceName = getDeviceName(aDeviceType, aDeviceNo);
        bIndex = getDeviceCallInfo(bDeviceName, mNotifyOldData);

        if (NotifyState.MAIN_CALL.ordinal() == bIndex) {
            bRet = NotifyCallState.MAIN_INCOMING;
        } else if (NotifyState.SUB1_CALL.ordinal() == bIndex
                || NotifyState.SUB2_CALL.ordinal() == bIndex
                || NotifyState.SUB3_CALL.ordinal() == bIndex
                || NotifyState.SUB4_CALL.ordinal() == bIndex
                || NotifyState.SUB5_CALL.ordinal() == bIndex) {
            bRet = NotifyCallState.SUB_INCOMING;
        }

        return bRet;
    }

    /**
     * Comerからの呼出があるかチェックします。
     * @return true:あり、false：なし
     */
    public boolean isMainCall() {
        // MAIN_CALL holds "" before any call data and "None" when idle; any other value, such as
        // "Door1", counts as a main call.
        boolean bRet = true;

        if (mNotifyNewData.get(NotifyState.MAIN_CALL.ordinal()).equals("")
                || mNotifyNewData.get(NotifyState.MAIN_CALL.ordinal()).equals("None")) {
            bRet = false;
        }

        return bRet;
    }

    /**
     * 指定デバイスからの呼出があるかチェックします。
     * @param aDeviceType  デバイス種別
     * @param aDeviceNo  デバイス番号
     * @return true:あり、false：なし
     */
    public boolean getCallDevice(BaseDeviceHandsetInfo.Type aDeviceType, int aDeviceNo) {
        // Looks up the device's CALL slot and tests the ALARM entry two slots after it; any value
        // other than "" or "0" returns true.
        boolean bRet = true;
        String bDeviceName = "";
        int bIndex = 0;

        bDeviceName = getDeviceName(aDeviceType, aDeviceNo);
        bIndex = getDeviceCallInfo(bDeviceName, mNotifyNewData);

        if (mNotifyNewData.get(bIndex + 2).equals("") || mNotifyNewData.get(bIndex + 2).equals("0")) {
            bRet = false;
        }

        return bRet;
    }

    /**
     * ロビー機登録状態を取得します。
     * @return true:登録、false：未登録
     */
    public boolean getRobyReg() {
        boolean bRet = false;

        int bIndex = 0;
        String bTmp = "";

        // Only the exact string "1" counts as registered.
        bIndex = NotifyState.ROBBY_REG.ordinal();
        bTmp = mNotifyNewData.get(bIndex);

        if(bTmp.equals("1")) {
            bRet = true;
        }

        return bRet;
    }

    /**
     * デバイス登録状態を取得します。
     * @param aDeviceType  デバイス種別
     * @param aDeviceNo  デバイス番号
     * @return デバイスの登録状態を返します。 true：登録、false：未登録
     */
    public boolean getDeviceReg(BaseDeviceHandsetInfo.Type aDeviceType, int aDeviceNo) {
        // Reads the matching REG slot from SYSTEM_SETTING for the device type; numbers outside
        // each type's range leave bTmp empty, which yields false.
        boolean bRet = false;

        int bIndex = 0;
        String bTmp = "";

        // Door registration slots exist for 1 to 3 only.
        if (aDeviceType.equals(BaseDeviceHandsetInfo.Type.DOOR)) {
            if (1 <= aDeviceNo && aDeviceNo <= 3) {
                bIndex = getTagIndex(SYSTEM_SETTING, "DOOR" + String.valueOf(aDeviceNo) + "_REG");
                bTmp = mNotifyNewData.get(bIndex);
            }

        } else if (aDeviceType.equals(BaseDeviceHandsetInfo.Type.ROBBY)) {
            // ROBBY has no range check: its number also selects a DOOR_REG slot, and getTagIndex
            // returns 0 (SYS_VERSION) when no such slot exists, for example "DOOR4_REG".
            bIndex = getTagIndex(SYSTEM_SETTING, "DOOR" + String.valueOf(aDeviceNo) + "_REG");
            bTmp = mNotifyNewData.get(bIndex);

            bIndex = getTagIndex(SYSTEM_SETTING, "ROBBY_REG");
            // The door value counts only while ROBBY_REG is "1"; otherwise it is forced to "0" and
            // the result is false.
            if (!mNotifyNewData.get(bIndex) .equals("1")) {
                bTmp = "0";
            }

        } else if (aDeviceType.equals(BaseDeviceHandsetInfo.Type.NWCAM)) {
            // Network cameras have REG slots 1 to 4.
            if (1 <= aDeviceNo && aDeviceNo <= 4) {
                bIndex = getTagIndex(SYSTEM_SETTING, "NWCAM" + String.valueOf(aDeviceNo) + "_REG");
                bTmp = mNotifyNewData.get(bIndex);
            }

        } else if (aDeviceType.equals(BaseDeviceHandsetInfo.Type.JEMA)) {
            // JEMA devices have REG slots 1 to 2.
            if (1 <= aDeviceNo && aDeviceNo <= 2) {
                bIndex = getTagIndex(SYSTEM_SETTING, "JEMA" + String.valueOf(aDeviceNo) + "_REG");
                bTmp = mNotifyNewData.get(bIndex);

                //存在機種チェック
                if(getJemaDeviceName(aDeviceNo).equals("")) {
                    // A JEMA registration counts only if getJemaDeviceName also finds a name for
                    // it, which it does when the REG value parses to a number above 0.
                    bTmp = "";
                }
            }
        }

        // Any value other than "" or "0" means registered, so for example "2" also returns true.
        if(bTmp.equals("") || bTmp.equals("0")) {
            //"DeviceReg not exist"
        } else {
           bRet = true;
        }

        return bRet;
    }

    /**
     * デバイスの呼び出し状態を取得します。
     * @param aDeviceType  デバイス種別
     * @param aDeviceNo  デバイス番号
     * @return 呼び出し状態を返します。 true：呼び出し中、false：呼び出し終了
     */
    public boolean getDeviceRing(BaseDeviceHandsetInfo.Type aDeviceType, int aDeviceNo) {
        boolean bRet = false;
        int bIndex = 0;
        String bDeviceName = "";

        bDeviceName = getDeviceName(aDeviceType, aDeviceNo);
        bIndex = getDeviceCallInfo(bDeviceName, mNotifyNewData);
        // Returns true when the RING entry after the device's CALL slot is "0", false for any
        // other value including "".
        bRet = mNotifyNewData.get(bIndex + 1).equals("0");

        return bRet;
    }

    /**
     * バックライト方式を取得します。
     * @param aDeviceNo  デバイス番号
     * @return バックライト方式を返します。
     */
    public BaseDeviceHandsetInfo.SupportBackLightType getBackLightFunc(int aDeviceNo) {
        // The door's BKLIGHTCMPN_FUNC value "1" maps to ONOFF and "2" to PLUSMINUS; any other
        // value, or a device number outside 1 to 3, gives NOT_SUPPORTED.
        BaseDeviceHandsetInfo.SupportBackLightType bRet = BaseDeviceHandsetInfo.SupportBackLightType.NOT_SUPPORTED;
        int bIndex = 0;
        String bRoot = "";

        if (1 <= aDeviceNo && aDeviceNo <= 3) {
            bRoot = DOOR_STATUS + String.valueOf(aDeviceNo);
            // DOOR_STATUS plus the number forms the same root name setNotifyParam built when it
            // stored the door's status.
            bIndex = getTagIndex(bRoot, "BKLIGHTCMPN_FUNC");

            // bRoot is reused to hold the slot's value once the index is known.
            bRoot = mNotifyNewData.get(bIndex);
            if (bRoot.equals("1")) {
                bRet = BaseDeviceHandsetInfo.SupportBackLightType.ONOFF;
            } else if (bRoot.equals("2")) {
                bRet = BaseDeviceHandsetInfo.SupportBackLightType.PLUSMINUS;
            }
        }

        return bRet;
    }

    /**
     * バックライトON/OFFを取得します。
     * @param aDeviceNo  デバイス番号
     * @return ON/OFFの状態を返します。
     */
    public int getBackLightState(int aDeviceNo) {
        // Passes "1" and "2" through as 1 and 2; anything else, including an unset "" or a device
        // outside 1 to 3, gives 0.
        int bRet = 0;
        int bIndex = 0;
        String bRoot = "";

        if (1 <= aDeviceNo && aDeviceNo <= 3) {
            bRoot = DOOR_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bRoot, "BKLIGHTCMPN_STATE");
            bRoot = mNotifyNewData.get(bIndex);

            if (bRoot.equals("1")){
                bRet = 1;
            } else if (bRoot.equals("2")){
                bRet = 2;
            }
        }

        return bRet;
    }

    /**
     * ライトON/OFFを取得します。
     * @param aDeviceNo  デバイス番号
     * @return ライト方式を返します。
     */
    public boolean getLightFunc(int aDeviceNo) {
        // True only when the door's LIGHT_FUNC is "1"; device numbers outside 1 to 3 give false.
        boolean bRet = false;
        int bIndex = 0;
        String bRoot = "";

        if (1 <= aDeviceNo && aDeviceNo <= 3) {
            bRoot = DOOR_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bRoot, "LIGHT_FUNC");
            bRoot = mNotifyNewData.get(bIndex);
            
            if (bRoot.equals("1")){
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * ライトON/OFFを取得します。
     * @param aDeviceNo  デバイス番号
     * @return ON/OFFの状態を返します。
     */
    public int getLightState(int aDeviceNo) {
        // Returns 1 when LIGHT_STATE is "1" and 0 otherwise.
        int bRet = 0;
        int bIndex = 0;
        String bRoot = "";

        if (1 <= aDeviceNo && aDeviceNo <= 3) {
            bRoot = DOOR_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bRoot, "LIGHT_STATE");
            bRoot = mNotifyNewData.get(bIndex);

            if (bRoot.equals("1")){
                bRet = 1;
            }
        }

        return bRet;
    }

    /**
     * Digital ZOOMWIDEの有効・無効を取得します。
     * @param aDeviceNo  デバイス番号
     * @return 機能の有効・無効状態を返します。
     */
    public boolean getDoorZoomwideFunc(int aDeviceNo) {
        // True only when the door's ZOOMWIDE_FUNC is "1".
        boolean bRet = false;
        int bIndex = 0;
        String bRoot = "";

        if (1 <= aDeviceNo && aDeviceNo <= 3) {
            bRoot = DOOR_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bRoot, "ZOOMWIDE_FUNC");
            bRoot = mNotifyNewData.get(bIndex);

            if (bRoot.equals("1")){
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * Digital ZOOMWIDE状態を取得します。
     * @param aDeviceNo  デバイス番号
     * @return WIDE/ZOOMの状態を返します。
     */
    public int getZoomWideState(int aDeviceNo) {
        // Returns 1 when ZOOMWIDE_STATE is "1", otherwise 0.
        int bRet = 0;
        int bIndex = 0;
        String bRoot = "";

        if (1 <= aDeviceNo && aDeviceNo <= 3) {
            bRoot = DOOR_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bRoot, "ZOOMWIDE_STATE");
            bRoot = mNotifyNewData.get(bIndex);

            if (bRoot.equals("1")){
                bRet = 1;
            }
        }

        return bRet;
    }

    /**
     * Digital PANTILTの有効・無効を取得します。
     * @param aDeviceNo  デバイス番号
     * @return 機能の有効・無効状態を返します。
     */
    public boolean getDoorPantiltFunc(int aDeviceNo) {
        // Reads the door's ZOOMWIDE_FUNC flag, so the pan-tilt and zoom-wide availability checks
        // always agree for a door.
        return getDoorZoomwideFunc(aDeviceNo);
    }

    /**
     * PANTILT設定状態を取得します。
     * @param aDeviceNo  デバイス番号
     * @return 状態を返します。
     */
    public int getPantiltState(int aDeviceNo) {
        // Returns the parsed PANTILT_STATE number, or 0 when unset or for device numbers outside 1
        // to 3; a non-numeric value makes Integer.valueOf throw NumberFormatException.
        int bRet = 0;
        int bIndex = 0;
        String bRoot = "";
        String bTmp = "";

        if (1 <= aDeviceNo && aDeviceNo <= 3) {
            bTmp = DOOR_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bTmp, "PANTILT_STATE");
            bRoot = mNotifyNewData.get(bIndex);

            // Only the empty string is guarded before parsing.
            if (!bRoot.equals("")) {
                bRet = Integer.valueOf(bRoot);
            }
        }

        return bRet;
    }

    /**
     * PANTILT 横方向分割数を取得します。
     * @param aDeviceNo  デバイス番号
     * @return 横方向分割数を返します。
     */
    public int getPantiltXDiv(int aDeviceNo) {
        // Parses PANTILT_X_DIV the same way as getPantiltState, with 0 for unset or out-of-range
        // devices.
        int bRet = 0;
        int bIndex = 0;
        String bRoot = "";
        String bTmp = "";

        if (1 <= aDeviceNo && aDeviceNo <= 3) {
            bTmp = DOOR_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bTmp, "PANTILT_X_DIV");
            bRoot = mNotifyNewData.get(bIndex);

            if (!bRoot.equals("")) {
                bRet = Integer.valueOf(bRoot);
            }
        }

        return bRet;
    }

    /**
     * PANTILT 縦方向分割数を取得します。
     * @param aDeviceNo  デバイス番号
     * @return 縦方向分割数を返します。
     */
    public int getPantiltYDiv(int aDeviceNo) {
        // Parses PANTILT_Y_DIV the same way, with 0 for unset or out-of-range devices.
        int bRet = 0;
        int bIndex = 0;
        String bRoot = "";
        String bTmp = "";

        if (1 <= aDeviceNo && aDeviceNo <= 3) {
            bTmp = DOOR_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bTmp, "PANTILT_Y_DIV");
            bRoot = mNotifyNewData.get(bIndex);

            if (!bRoot.equals("")) {
                bRet = Integer.valueOf(bRoot);
            }
        }

        return bRet;
    }

    /**
     * AT-LOCKの有効・無効を取得します。
     * @param aDeviceNo  デバイス番号
     * @return 機能の有効・無効状態を返します。
     */
    public boolean getAtlockFunc(int aDeviceNo) {
        // True only when the door's ATLOCK_FUNC is "1".
        boolean bRet = false;
        int bIndex = 0;
        String bRoot = "";

        if (1 <= aDeviceNo && aDeviceNo <= 3) {
            bRoot = DOOR_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bRoot, "ATLOCK_FUNC");
            bRoot = mNotifyNewData.get(bIndex);

            if (bRoot.equals("1")){
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * ネットワークカメラ Digital ZOOMの有効・無効を取得します。
     * @param aDeviceNo  デバイス番号
     * @return 機能の有効・無効状態を返します。
     */
    public boolean getNWCamZoomwideFunc(int aDeviceNo) {
        // Network camera flags use roots NWCAM_STATUS1 to NWCAM_STATUS4, so valid numbers are 1 to
        // 4.
        boolean bRet = false;
        int bIndex = 0;
        String bRoot = "";

        if (1 <= aDeviceNo && aDeviceNo <= 4) {
            bRoot = NWCAM_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bRoot, "ZOOMWIDE_FUNC");
            bRoot = mNotifyNewData.get(bIndex);

            if (bRoot.equals("1")){
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * ネットワークカメラ Digital ZOOMWIDE状態を取得します。
     * @param aDeviceNo  デバイス番号
     * @return WIDE/ZOOMの状態を返します。
     */
    public int getNWCamZoomWideState(int aDeviceNo) {
        // Returns 1 when the camera's ZOOMWIDE_STATE is "1", otherwise 0.
        int bRet = 0;
        int bIndex = 0;
        String bRoot = "";

        if (1 <= aDeviceNo && aDeviceNo <= 4) {
            bRoot = NWCAM_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bRoot, "ZOOMWIDE_STATE");
            bRoot = mNotifyNewData.get(bIndex);

            if (bRoot.equals("1")){
                bRet = 1;
            }
        }

        return bRet;
    }

    /**
     * ネットワークカメラ Digital PANTILTの有効・無効を取得します。
     * @param aDeviceNo  デバイス番号
     * @return 機能の有効・無効状態を返します。
     */
    public boolean getNWCamPantiltFunc(int aDeviceNo) {
        // True only when the camera's PANTILT_FUNC is "1"; cameras have their own flag rather than
        // reusing the zoom flag as doors do.
        boolean bRet = false;
        int bIndex = 0;
        String bRoot = "";

        if (1 <= aDeviceNo && aDeviceNo <= 4) {
            bRoot = NWCAM_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bRoot, "PANTILT_FUNC");
            bRoot = mNotifyNewData.get(bIndex);

            if (bRoot.equals("1")){
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * ネットワークカメラお知らせ機能の呼び出しの有効・無効を取得します。
     * @param aDeviceNo  デバイス番号
     * @return 機能の有効・無効状態を返します。
     */
    public boolean getOshiraseFunc(int aDeviceNo) {
        // True only when the camera's OSHIRASE_FUNC is "1".
        boolean bRet = false;
        int bIndex = 0;
        String bRoot = "";

        if (1 <= aDeviceNo && aDeviceNo <= 4) {
            bRoot = NWCAM_STATUS + String.valueOf(aDeviceNo);
            bIndex = getTagIndex(bRoot, "OSHIRASE_FUNC");
            bRoot = mNotifyNewData.get(bIndex);

            if (bRoot.equals("1")){
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * ロック実行結果を取得します。
     * @return 結果を返します。
     */
    public boolean getUnlockRsp() {
        // UNLOCK_RSP is one of the slots whose old value setNotifyParam does not update, so each
        // notification carrying it raises UNLOCK_RSP in the queue whenever its text differs from
        // the old value, normally any non-empty response; this getter tells whether the value is
        // "1".
        boolean bRet = false;
        int bIndex = 0;
        String bRoot = "";

        bIndex = getTagIndex(DOOR_CMD_RSP, "UNLOCK_RSP");
        bRoot = mNotifyNewData.get(bIndex);

        if (bRoot.equals("1")){
            bRet = true;
        }

        return bRet;
    }

    /**
     * お知らせ実行結果を取得します。
     * @return 結果を返します。
     */
    public boolean getOshiraseRsp() {
        // Same pattern as getUnlockRsp for the network camera OSHIRASE_RSP value.
        boolean bRet = false;
        int bIndex = 0;
        String bRoot = "";

        bIndex = getTagIndex(NWC_CMD_RSP, "OSHIRASE_RSP");
        bRoot = mNotifyNewData.get(bIndex);

        if (bRoot.equals("1")){
            bRet = true;
        }

        return bRet;
    }

    /**
     * ドアカメラの機種名を取得します.
     * @param aDeviceNo  デバイス番号
     * @return 機種名を返します。無ければ空文字を返します。
     */
    public String getDoorDeviceName(int aDeviceNo) {
        // The REG value of a door selects a string resource from this table: 1 to 4 pick an entry,
        // while 0 or an unparseable value picks nothing and leaves the name empty.
        String bRet = "";

        int[] bList = new int[] {
                0,
                R.string.cmn_doorphone,
                R.string.cmn_entrance,
                R.string.cmn_gate,
                R.string.cmn_kitchendoor
        };

        String bTmp  = "";
        int bTmp2  = 0;

        if (1 <= aDeviceNo && aDeviceNo <= BaseDeviceInfo.TYPEDOOR_MAX) {
            // Builds the tag name, for example "DOOR2_REG" for device 2, matching the
            // SYSTEM_SETTING slot.
            bTmp = String.format("DOOR%d_REG", aDeviceNo);

            // getInt turns "", non-numeric text or a missing slot into 0.
            bTmp2 = getInt(SYSTEM_SETTING, bTmp);
            if (bTmp2 > 0) {
                bRet = mContext.getString(bList[bTmp2]);
            }
            // Only the first resource gets the device number appended, for example REG value 1 on
            // device 2 gives that string followed by "2"; the other resources stand alone.
            if (bTmp2 == 1) {
                bRet += Integer.toString(aDeviceNo);
            }

            // When the lobby unit is registered, device 1 is named with the lobby string,
            // replacing whatever the REG value chose.
            if (aDeviceNo == 1) {
                if (getRobyReg()) {
                    bRet = mContext.getString(R.string.cmn_type_lobby);
                }
            }
            if (DPLog.IS) {
                DPLog.IfMidLog.d1("getDoorDeviceName no: " + aDeviceNo + " ret: " + bRet);
            }
        }

        return bRet;
    }

    /**
     * ネットワークカメラの機種名を取得します.
     * @param aDeviceNo  デバイス番号
     * @return 機種名を返します。無ければ空文字を返します。
     */
    public String getNwCamDeviceName(int aDeviceNo) {
        // Named with the camera string plus its number whenever the camera's REG value parses
        // above 0, for example device 3 gives that string followed by "3".
        String bRet = "";
        int aDeviceHandle = 0;
        String bTmp = "";

        if (1 <= aDeviceNo && aDeviceNo <= BaseDeviceInfo.TYPENWCAM_MAX) {
            bTmp = String.format("NWCAM%d_REG", aDeviceNo);

            aDeviceHandle = getInt(SYSTEM_SETTING, bTmp);
            if (aDeviceHandle > 0) {
                bRet = mContext.getString(R.string.cmn_camera) + aDeviceNo;
            }
            if (DPLog.IS) {
                DPLog.IfMidLog.d1("getNwCamDeviceName no: " + aDeviceNo + " ret: " + bRet);
            }
        }

        return bRet;
    }

    /**
     * 電気錠/空調家電の機種名を取得します.
     * @param aJemaNo  JEMAデバイス登録番号
     * @return 機種名を返します。無ければ空文字を返します。
     */
    public String getJemaDeviceName(int aJemaNo) {
        String bRet = "";

        // REG value 1 selects the electric lock string and 2 the apparatus string; 0 or
        // unparseable text leaves the name empty.
        int[] bList = new int[] {
                0,
                R.string.button_device_electric_lock,
                R.string.button_device_apparatus
        };

        String bTmp = "";
        int bTmp2 = 0;

        if (1 <= aJemaNo && aJemaNo <= 2) {
            bTmp = String.format("JEMA%d_REG", aJemaNo);
            // getDeviceReg relies on this result: an empty name makes it report the JEMA device as
            // unregistered.
            bTmp2 = getInt(SYSTEM_SETTING, bTmp);

            if (bTmp2 > 0) {
                bRet = mContext.getString(bList[bTmp2]);
            }
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[] {" getJemaDeviceName " + bTmp + " ret: " + bRet});
            }
        }

        return bRet;
    }

    /**
     * 状態を取得します。
     * @param aJemaNo  JEMANo
     * @return 状態を返します。
     */
    public boolean getJemaDeviceStatus(int aJemaNo) {
        // True only when JEMA1_STATE or JEMA2_STATE is "1"; numbers outside 1 to 2 give false.
        boolean bRet = false;

        int bIndex = 0;
        String bRoot = "";
        String bTmp = "";

        if (1 <= aJemaNo && aJemaNo <= 2) {
            bTmp = "JEMA" + String.valueOf(aJemaNo) + "_STATE";
            bIndex = getTagIndex(JEMA_STATUS, bTmp);
            bRoot = mNotifyNewData.get(bIndex);
            if (bRoot.equals("1")) {
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * 状態が更新したかどうかをチェック
     * @param aJemaNo  JEMAデバイスno
     * @return 更新されていればtrueを返します。
     */
    public boolean isDiffJemaDevice(int aJemaNo) {
        // Compares new and old for the JEMA state slot; old receives the previous value only when
        // a notification writes that slot, so after a change the result stays true through later
        // notifications that do not include JEMA_STATUS.
        boolean bRet = false;

        if (1 <= aJemaNo && aJemaNo <= 2) {
            int bIndexNew = 0;
            String bTmpNew = "";
            String bTmpOld = "";
            String bName = "";
            bName = "JEMA" + String.valueOf(aJemaNo) + "_STATE";

            bIndexNew = getTagIndex(JEMA_STATUS, bName);
            bTmpNew = mNotifyNewData.get(bIndexNew);
            // The same index serves both tables because they share the NotifyState layout.
            bTmpOld = mNotifyOldData.get(bIndexNew);

            if(!bTmpNew.equals(bTmpOld)) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * 受信FPS値を取得します。
     * @return 受信FPS
     */
    public int getIncomingFps() {
        // The stored value is ten times the frame rate, so "150" becomes 15 and "75" becomes 7 by
        // integer division; an unset value gives 0.
        String bTmp = mNotifyNewData.get(NotifyState.INCOMING_FPS.ordinal());
        int bRet = 0;

        // A non-numeric value still reaches Integer.parseInt and throws NumberFormatException.
        if (bTmp != null && !bTmp.equals("")) {
            bRet = Integer.parseInt(bTmp) /10;
        }
        return bRet;
    }

    /**
     * 送信FPS値を取得します。
     * @return 送信FPS
     */
    public int getTalkingFps() {
        // Same scaling as getIncomingFps: the stored value divided by 10 with integer division, 0
        // when unset.
        String bTmp = mNotifyNewData.get(NotifyState.TALKING_FPS.ordinal());
        int bRet = 0;

        if (bTmp != null && !bTmp.equals("")) {
            bRet = Integer.parseInt(bTmp) / 10;
        }
        return bRet;
    }

    /**
     * 画像状態を取得します。
     * @param aDeviceType  デバイス種別
     * @param aDeviceNo  デバイス番号
     * @return 通知状態、有効のデータ無しはNONE
     */
    public HdvcmRemoteState.State getImageState(BaseDeviceHandsetInfo.Type aDeviceType, int aDeviceNo) {
        // Searches the seven IMAGE_STATUS groups for one whose DEVICE text equals the device's
        // name and converts that group's connect and image states; NONE when no group matches or
        // the device has no name.
        HdvcmRemoteState.State bRet = HdvcmRemoteState.State.NONE;
        String bDeviceName = "";
        String bTmp = "";

        bDeviceName = getDeviceName(aDeviceType, aDeviceNo);
        if (bDeviceName.equals("")) {
            return bRet;
        }

        // The loop does not stop at a match, so if several groups held the same name the last one
        // would decide.
        for (int index = 1; index <= IMAGE_STATUS_MAX_NUM; index++) {
            bTmp = String.format("IMAGE_STATUS%d", index);
            // setNotifyParam stores each IMAGE_STATUS element under the group numbered by its
            // DEVICE text, so "Door1" normally lands in IMAGE_STATUS1 and "Nwcam1" in
            // IMAGE_STATUS4.
            if (mNotifyNewData.get(getTagIndex(bTmp, "DEVICE")).equals(bDeviceName)) {
                bRet = convImageState(
                        mNotifyNewData.get(getTagIndex(bTmp, "CONNECT_STATE")),
                        mNotifyNewData.get(getTagIndex(bTmp, "IMAGE_STATE")));
            }
        }

        return bRet;
    }

    /** 画像状態通知の最大数 */
    private static int IMAGE_STATUS_MAX_NUM = 7;

    /**
     * センサデバイスIDを取得します。
     * @return デバイスID
     */
    public int getSensorDeviceId() {
        // Returns 0 when DEVICE_ID is unset; non-numeric text throws NumberFormatException from
        // Integer.valueOf.
        int ret = 0;
        String data = mNotifyNewData.get(NotifyState.DEVICE_ID.ordinal());

        if (!data.equals("")) {
            ret = Integer.valueOf(data);
        }

        return ret;
    }

    /**
     * センサ場所種別を取得します。
     * @return 場所種別
     */
    public int getSensorKind() {
        // Parses SENSOR_KIND the same way, 0 when unset.
        int ret = 0;
        String data = mNotifyNewData.get(NotifyState.SENSOR_KIND.ordinal());

        if (!data.equals("")) {
            ret = Integer.valueOf(data);
        }

        return ret;
    }

    /**
     * センサーエリアIDを取得します。
     * @return エリアID
     */
    public int getAreaID() {
        // Parses AREA_ID the same way, 0 when unset.
        int ret = 0;
        String data = mNotifyNewData.get(NotifyState.AREA_ID.ordinal());

        if (!data.equals("")) {
            ret = Integer.valueOf(data);
        }

        return ret;
    }

    /**
     * センサ種別名称を取得します。
     * @return 場所名称
     */
    public String getSensorKindName() {
        // Joins the kind name and the device id, for example "A" and "3" give "A3"; it returns ""
        // if either is empty or the id is 0 or less.
        String ret = "";
        String data1 = mNotifyNewData.get(NotifyState.SENSOR_KIND_NAME.ordinal());
        String data2 = mNotifyNewData.get(NotifyState.DEVICE_ID.ordinal());

        if (!data1.equals("") && !data2.equals("") && Integer.valueOf(data2) > 0) {
            ret = data1 + data2;
        }

        return ret;
    }

    /**
     * センサ場所名称を取得します。
     * @return 場所名称
     */
    public String getSensorName() {
        // Returned as stored, so it is "" until a SENSOR_PRIVATE_NAME tag arrives.
        return mNotifyNewData.get(NotifyState.SENSOR_PRIVATE_NAME.ordinal());
    }

    /**
     * Notify通知データがCallInfoにおいて前回の受信データと同じかどうかを判定します。<BR>
     * ・前回と異なる場合は受信文字列をそのまま返し、同じ場合はXML文字列からCallInfo部分を除いた文字列を返します。<BR>
     * @param aXmlData NOTIFY受信したXMLを文字列変換したデータ<BR>
     * @return CallInfo部分を除いたXML データ<BR>
     */
    private String isDiffCallInfo(String aXmlData) {

        // Matches only the exact opening and closing tags, so a CALL_INFO tag carrying attributes
        // would not be found.
        String noticeCallStr = "<" + CALL_INFO + ">";
        String noticeCallEnd = "</" + CALL_INFO + ">";

        // Null or empty input is returned unchanged and the stored CALL_INFO strings stay as they
        // are.
        if((aXmlData == null) || (aXmlData.equals(""))) {
            return aXmlData;
        }

        // The check below needs a position above 0, so a block at the very start of the text is
        // ignored; received text normally starts with the XML declaration.
        int sIndex = aXmlData.indexOf(noticeCallStr);

        if (sIndex > 0) {
            // When the closing tag is missing, indexOf gives -1 and eIndex becomes the tag length
            // minus 1, which fails the next test, so an unclosed block is neither compared nor
            // stored.
            int eIndex = aXmlData.indexOf(noticeCallEnd, sIndex) + noticeCallEnd.length();

            if (eIndex > noticeCallEnd.length()) {
                String callInfo = aXmlData.substring(sIndex, eIndex);

                // An identical block is cut from the text so its values are not parsed and written
                // again, which keeps old and new equal and raises no call event.
                if(callInfo.equals(mCallInfoString)) {
                    if (DPLog.IS) {
                        DebugLog.d(TAG, new Object[] {"isDiffCallInfo sIndex=" + sIndex + " eIndex=" + eIndex});
                    }
                    // For example, with "<?xml?><CALL_INFO>...</CALL_INFO><X/>" and a repeated
                    // block, the result is "<?xml?><X/>".
                    aXmlData = aXmlData.substring(0, sIndex) + aXmlData.substring(eIndex);
                }
                //前回呼び出し分
                mTmpCallInfoString = mCallInfoString;
                //最新呼び出し分
                mCallInfoString = callInfo;
            }
        }

        // Both stored strings shift on every closed block, matching or not: mTmpCallInfoString
        // becomes the previous block and mCallInfoString the current one, which NotifyUpdate
        // restores on rollback.
        return aXmlData;
    }

    /**
     * XML情報をデコードします。
     * @param aXmlData XMLデータ(String形式)
     * @return デコード後のXML情報
     */
    private Element XmlDecode(String aXmlData) {
        // The received text may hold several top-level elements, which a parser rejects, so a ROOT
        // element is inserted right after the first '>', taken to end the XML declaration, and
        // closed at the end, making every notification element a child of one document element.
        StringBuilder bAddTag = new StringBuilder();
        Element bElement = null;

        bAddTag.append(isDiffCallInfo(aXmlData));
        // If the text has no '>' at all, indexOf gives -1 and ROOT is inserted at position 0,
        // wrapping the whole text.
        bAddTag.insert(bAddTag.indexOf(">") + 1, "<ROOT>");
        bAddTag.append("</ROOT>");

        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[] {" XmlDecode: " + bAddTag.toString()});
        }

        try {
            // A new builder is made per call, so each notification parses independently.
            DocumentBuilder filterBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

            // The text is encoded as UTF-8 bytes for the parser; any parse or encoding failure is
            // printed and leaves bElement null, which makes NotifyUpdate return early.
            Document bMyDocument = filterBuilder.parse(new ByteArrayInputStream(bAddTag.toString().getBytes("UTF-8")));
            bElement = bMyDocument.getDocumentElement();

        } catch (ParserConfigurationException e) {
            e.printStackTrace();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        } catch (SAXException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bElement;
    }

    /**
     * 内部通知情報を設定します。
     * @param aElement XMLの受信データ
     * @return なし
     */
    private void setNotifyParam(Element aElement) {

        // Walks each child of the ROOT element, works out the numbered root name for it, then
        // writes each of its child tags into the matching slot, recording the slot in
        // mUpdateIndex.
        int bIndex = 0;
        int bTmp = 0;

        String bTmpName = "";
        String bTmpNodeName = "";
        String bTmpNodeValue = "";

        for (int j = 0; j < aElement.getChildNodes().getLength(); j++) {
            Node bNodeRoot = aElement.getChildNodes().item(j);

            // bTmpName starts as the element name and may receive a number suffix below;
            // bTmpNodeName is reused for child tag names.
            bTmpName = bTmpNodeName = bNodeRoot.getNodeName();
            // Door and camera status elements share one element name; their DEVICE_NO text picks
            // the group, for example DEVICE_NO "2" under DOOR_STATUS gives DOOR_STATUS2.
            if (bTmpNodeName.equals(DOOR_STATUS) || bTmpNodeName.equals(NWCAM_STATUS)) {
                for (int i = 0; i < bNodeRoot.getChildNodes().getLength(); i++) {
                    Node bNodeParam = bNodeRoot.getChildNodes().item(i);
                    bTmpNodeName = bNodeParam.getNodeName();
                    if (bTmpNodeName.equals("DEVICE_NO")) {
                        // Reads the text of the first child; a DEVICE_NO element with no text
                        // would leave that child null.
                        bTmpNodeValue = bNodeParam.getChildNodes().item(0).getNodeValue();
                        bTmpName += bTmpNodeValue;
                        break;
                    }
                }
            } else if (bTmpNodeName.equals(IMAGE_STATUS)) {

                bTmp = 0;
                for (int i = 0; i < bNodeRoot.getChildNodes().getLength(); i++) {
                    Node bNodeParam = bNodeRoot.getChildNodes().item(i);
                    bTmpNodeName = bNodeParam.getNodeName();

                    // Image status elements are grouped by their DEVICE text through getDeviceNum,
                    // for example "Nwcam2" gives 5 and the root IMAGE_STATUS5.
                    if (bTmpNodeName.equals("DEVICE")) {
                        bTmpNodeValue = bNodeParam.getChildNodes().item(0).getNodeValue();
                        bTmp = getDeviceNum(bTmpNodeValue);
                        break;
                    }
                }
                // An IMAGE_STATUS element whose DEVICE is missing or unknown is skipped entirely
                // and none of its tags are stored.
                if (bTmp == 0) {
                    continue;
                }
                bTmpName += String.valueOf(bTmp);
            }

            // Every child node is handled, including text nodes; a name with no slot gets index 0
            // from getTagIndex, the SYS_VERSION slot.
            for (int i = 0; i < bNodeRoot.getChildNodes().getLength(); i++) {
                Node bNodeParam = bNodeRoot.getChildNodes().item(i);
                bTmpNodeName = bNodeParam.getNodeName();
                // For example, root "DOOR_STATUS2" with tag "LIGHT_STATE" resolves to the
                // DOOR2_LIGHT_STATE slot.
                bIndex = getTagIndex(bTmpName, bTmpNodeName);

                String bValue = "";
                // A tag with no content, such as an empty element, is stored as "".
                if (bNodeParam.getChildNodes().item(0) == null) {
                    bValue = "";
                } else {
                    bValue = bNodeParam.getChildNodes().item(0).getNodeValue();
                }

                // Added for every written child, duplicates included; makeNotifyList removes
                // duplicate states later.
                mUpdateIndex.add(bIndex);
                // For the command response slots (DOOR_DEVICE_ID to OSHIRASE_RSP) and the three
                // PANTILT_STATE slots, old is not advanced, so old keeps its value from clear, "",
                // and any non-empty response raises its state each time it arrives, even when it
                // repeats the previous value.
                if(!((bIndex >= NotifyState.DOOR_DEVICE_ID.ordinal() && bIndex <= NotifyState.OSHIRASE_RSP.ordinal())
                        || bIndex == NotifyState.DOOR1_PANTILT_STATE.ordinal()
                        || bIndex == NotifyState.DOOR2_PANTILT_STATE.ordinal()
                        || bIndex == NotifyState.DOOR3_PANTILT_STATE.ordinal())) {
                    // For all other slots old becomes the value this slot held before this
                    // notification, which NotifyUpdate's rollback and makeNotifyList's change test
                    // both rely on.
                    mNotifyOldData.set(bIndex, mNotifyNewData.get(bIndex));
                }
                mNotifyNewData.set(bIndex, bValue);

                if (DPLog.IS) {
                    DebugLog.d(TAG, new Object[] {" set Notify: Index = " + bIndex
                            + " Root = " + bTmpName
                            + " Tag = " + bNodeParam.getNodeName()
                            + " Value = " + bValue});
                }
            }
        }
    }

    /**
     * 指定文字列のタグのインデックスを取得します。
     * @param aRootName  RootTag文字列
     * @param aTagName 内部TAG文字列
     * @return Aタグで指定された文字列に対応するインデックス
     */
    private int getTagIndex(String aRootName, String aTagName) {
        // Linear search over all constants for the first one whose root and tag both match;
        // returns 0 when none matches, the same index as SYS_VERSION, so callers cannot tell a
        // miss from that slot.
        int bRet = 0;

        for (int index = 0; index < NotifyState.values().length; index++) {
            if (NotifyState.values()[index].getRoot().equals(aRootName)
                    && NotifyState.values()[index].getTag().equals(aTagName)) {
                bRet = index;
                break;
            }
        }

        return bRet;
    }

    /**
     * 内部通知情報を整数で取得します。
     * 整数に変換できない場合は0を返します。
     * @param aRootName  RootTag文字列
     * @param aTagName 内部TAG文字列
     * @return 内部通知情報を整数で返します。
     */
    int getInt(String aRootName, String aTagName) {
        // Parses the slot's value; any exception, such as NumberFormatException for "" or "None",
        // gives 0, which the device name getters treat as not registered.
        int bRet = 0;

        try {
            bRet = Integer.valueOf(mNotifyNewData.get(getTagIndex(aRootName, aTagName)));
        } catch (Exception e) {
            bRet = 0;
        }

        return bRet;
    }

    /**
     * Notify情報の更新リストを作成します。
     */
    private void makeNotifyList() {
        // Converts each slot written by the last notification whose old and new values differ into
        // a state, keeps one of each state, sorts them and appends them to mRunState; states from
        // earlier notifications still in the queue stay ahead.
        int bIndex = 0;

        /** 設定する状態 */
        HdvcmRemoteState.State bTmpState = HdvcmRemoteState.State.ERROR;

        // mAddState is rebuilt for each notification and is used to remove duplicates among the
        // new states.
        mAddState.clear();

        for (int i = 0; i < mUpdateIndex.size(); i++) {
            bIndex = mUpdateIndex.get(i);

            // Unchanged slots raise nothing, so a notification repeating stored values adds no
            // events, except for the slots whose old value setNotifyParam does not advance.
            if (!mNotifyOldData.get(bIndex).equals(mNotifyNewData.get(bIndex))) {
                // Slots without a mapping, such as the VERSION and DEVICE_NO tags of door or
                // camera groups, convert to NONE and are skipped.
                bTmpState = convNotifyState(bIndex);
                if (bTmpState == HdvcmRemoteState.State.NONE) {
                    // 対応するConntrol ID無し
                    continue;
                }
                if (bTmpState == HdvcmRemoteState.State.ERROR) {
                    // 未設定あり
                    continue;
                }

                // Several changed slots can map to one state, for example MAIN_RING and SUB1_ALARM
                // both to CALL_REQ or CALL_STOP, and this keeps only the first.
                for (int j = 0; j < mAddState.size(); j++) {
                    if (mAddState.get(j).equals(bTmpState) == true) {
                        bTmpState = HdvcmRemoteState.State.NONE;
                        break;
                    }
                }

                if (bTmpState != HdvcmRemoteState.State.NONE && bTmpState != HdvcmRemoteState.State.ERROR) {
                    mAddState.add(bTmpState);
                }
            }
        }

        // Enums sort by declaration order, so events reach the queue in HdvcmRemoteState.State
        // order rather than in tag order.
        Collections.sort(mAddState);

        for (int i = 0; i < mAddState.size(); i++) {
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[] {" set AddState: Index = " + (i + 1)
                        + " State = " + (mAddState.get(i)).toString()});
            }
        }
        mRunState.addAll(mAddState);
    }

    /**
     * Notify情報の種類を状態種類に変換します。
     * 状態を設定しない場合はNONEを返します。
     * @param aIndex  Notify情報の種類
     * @return 状態種別
     */
    private HdvcmRemoteState.State convNotifyState(int aIndex) {
        // Maps a slot index to a state, sometimes from the slot's new value and sometimes from
        // related slots; indices no branch covers, and unknown values, give NONE.
        HdvcmRemoteState.State bRet = HdvcmRemoteState.State.NONE;
        String bComerState = "";
        String bSubState = "";

        // Any change among SYSTEM_SETTING slots (ordinals 0 to 15) means the registered
        // configuration changed.
        if (aIndex >= NotifyState.SYS_VERSION.ordinal() && aIndex <= NotifyState.TALKING_FPS.ordinal()) {
            bRet = HdvcmRemoteState.State.REGISTER;

        } else if (aIndex >= NotifyState.MAIN_CALL.ordinal() && aIndex <= NotifyState.SUB5_ALARM.ordinal()) {

            // The state depends on all six ALARM entries, not on the slot that changed: CALL_STOP
            // when every one is "0", CALL_REQ otherwise; CALL_INFO_VERSION lies just before this
            // range and so yields NONE.
            bComerState = mNotifyNewData.get(NotifyState.MAIN_ALARM.ordinal());
            bSubState = mNotifyNewData.get(NotifyState.SUB1_ALARM.ordinal());

            // Short-circuit evaluation reads each SUB alarm only while the earlier ones are "0",
            // reusing bSubState as a scratch variable; one non-"0" value, for example SUB3_ALARM
            // "1", ends the test with CALL_REQ.
            if (bComerState.equals("0") && bSubState.equals("0") &&
                    (bSubState = mNotifyNewData.get(NotifyState.SUB2_ALARM.ordinal())).equals("0") &&
                    (bSubState = mNotifyNewData.get(NotifyState.SUB3_ALARM.ordinal())).equals("0") &&
                    (bSubState = mNotifyNewData.get(NotifyState.SUB4_ALARM.ordinal())).equals("0") &&
                    (bSubState = mNotifyNewData.get(NotifyState.SUB5_ALARM.ordinal())).equals("0")) {
                bRet = HdvcmRemoteState.State.CALL_STOP;
            } else {
                bRet = HdvcmRemoteState.State.CALL_REQ;
            }

        } else if (aIndex == NotifyState.DOOR1_BKLIGHTCMPN_STATE.ordinal()
                || aIndex == NotifyState.DOOR2_BKLIGHTCMPN_STATE.ordinal()
                || aIndex == NotifyState.DOOR3_BKLIGHTCMPN_STATE.ordinal()) {

            // Backlight state "0", "1" and "2" map to OFF, PLUS and MINUS; other values give NONE.
            bComerState = mNotifyNewData.get(aIndex);
            if (bComerState.equals("0")) {
                bRet = HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_OFF;
            } else if (bComerState.equals("1")) {
                bRet = HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_PLUS;
            } else if (bComerState.equals("2")) {
                bRet = HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_MINUS;
            }

        } else if (aIndex == NotifyState.DOOR1_LIGHT_STATE.ordinal()
                || aIndex == NotifyState.DOOR2_LIGHT_STATE.ordinal()
                || aIndex == NotifyState.DOOR3_LIGHT_STATE.ordinal()) {

            bComerState = mNotifyNewData.get(aIndex);
            if (bComerState.equals("0")) {
                bRet = HdvcmRemoteState.State.DOOR_LIGHT_OFF;
            } else if (bComerState.equals("1")) {
                bRet = HdvcmRemoteState.State.DOOR_LIGHT_ON;
            }
      //デジタルズーム関係
        } else if (aIndex == NotifyState.DOOR1_ZOOMWIDE_STATE.ordinal()
                || aIndex == NotifyState.DOOR2_ZOOMWIDE_STATE.ordinal()
                || aIndex == NotifyState.DOOR3_ZOOMWIDE_STATE.ordinal()) {

            bComerState = mNotifyNewData.get(aIndex);
            if (bComerState.equals("0")) {
                bRet = HdvcmRemoteState.State.DOOR_WIDE;
            } else if (bComerState.equals("1")) {
                bRet = HdvcmRemoteState.State.DOOR_ZOOM;
            }
        } else if (aIndex == NotifyState.DOOR1_PANTILT_STATE.ordinal()
                || aIndex == NotifyState.DOOR2_PANTILT_STATE.ordinal()
                || aIndex == NotifyState.DOOR3_PANTILT_STATE.ordinal()) {

            // PANTILT_STATE changes raise DOOR_PANTILT whatever the value; because old is not
            // advanced for these slots, this happens for every non-empty value received.
            bRet = HdvcmRemoteState.State.DOOR_PANTILT;
        } else if ((aIndex >= NotifyState.DOOR1_BKLIGHTCMPN_FUNC.ordinal() && aIndex <= NotifyState.DOOR1_ATLOCK_FUNC.ordinal())
                || (aIndex >= NotifyState.DOOR2_BKLIGHTCMPN_FUNC.ordinal() && aIndex <= NotifyState.DOOR2_ATLOCK_FUNC.ordinal())
                || (aIndex >= NotifyState.DOOR3_BKLIGHTCMPN_FUNC.ordinal() && aIndex <= NotifyState.DOOR3_ATLOCK_FUNC.ordinal())
                ) {

            // These ranges also include the STATE slots, but those matched the branches above
            // first, so only the FUNC, ZOOMRATE and DIV slots reach here and count as
            // configuration changes.
            bRet = HdvcmRemoteState.State.REGISTER;
        } else if (aIndex == NotifyState.NWC1_ZOOMWIDE_STATE.ordinal()
                || aIndex == NotifyState.NWC2_ZOOMWIDE_STATE.ordinal()
                || aIndex == NotifyState.NWC3_ZOOMWIDE_STATE.ordinal()
                || aIndex == NotifyState.NWC4_ZOOMWIDE_STATE.ordinal()) {

            bComerState = mNotifyNewData.get(aIndex);
            if (bComerState.equals("0")) {
                bRet = HdvcmRemoteState.State.NWCAM_WIDE;
            } else if (bComerState.equals("1")) {
                bRet = HdvcmRemoteState.State.NWCAM_ZOOM;
            }

        } else if ((aIndex >= NotifyState.NWC1_ZOOMWIDE_FUNC.ordinal() &&
                    aIndex <= NotifyState.NWC1_OSHIRASE_FUNC.ordinal()) ||

                   (aIndex >= NotifyState.NWC2_ZOOMWIDE_FUNC.ordinal() &&
                    aIndex <= NotifyState.NWC2_OSHIRASE_FUNC.ordinal()) ||

                   (aIndex >= NotifyState.NWC3_ZOOMWIDE_FUNC.ordinal() &&
                    aIndex <= NotifyState.NWC3_OSHIRASE_FUNC.ordinal()) ||

                   (aIndex >= NotifyState.NWC4_ZOOMWIDE_FUNC.ordinal() &&
                    aIndex <= NotifyState.NWC4_OSHIRASE_FUNC.ordinal()) ) {

            // Camera FUNC slots and PANTILT_FUNC count as configuration changes; the camera
            // ZOOMWIDE_STATE matched the branch above first.
            bRet = HdvcmRemoteState.State.REGISTER;

        } else if (aIndex == NotifyState.JEMA1_STATE.ordinal()
                || aIndex == NotifyState.JEMA2_STATE.ordinal()) {

            // The state alone is raised; callers read the values with getJemaDeviceStatus or
            // isDiffJemaDevice.
            bRet = HdvcmRemoteState.State.JEMA_GETSTATE;

        } else if (aIndex >= NotifyState.SENS_ST_VERSION.ordinal() && aIndex <= NotifyState.SENSOR_PRIVATE_NAME.ordinal()) {

            // Any sensor slot change is judged by ALARM_STATE and DEVICE_KIND: with DEVICE_KIND
            // "2", "0" and "1" give ALARM_OFF and ALARM_ON; otherwise they give SENSOR_OFF and
            // SENSOR_HIGH; "2" and "3" give SENSOR_LOW and SENSOR_RESERVEALARM for either kind.
            if (mNotifyNewData.get(NotifyState.ALARM_STATE.ordinal()).equals("0")) {
                if (mNotifyNewData.get(NotifyState.DEVICE_KIND.ordinal()).equals("2")) {
                    bRet = HdvcmRemoteState.State.ALARM_OFF;
                } else {
                    bRet = HdvcmRemoteState.State.SENSOR_OFF;
                }
            } else if (mNotifyNewData.get(NotifyState.ALARM_STATE.ordinal()).equals("1")) {
                if (mNotifyNewData.get(NotifyState.DEVICE_KIND.ordinal()).equals("2")) {
                    bRet = HdvcmRemoteState.State.ALARM_ON;
                } else {
                    bRet = HdvcmRemoteState.State.SENSOR_HIGH;
                }
            } else if (mNotifyNewData.get(NotifyState.ALARM_STATE.ordinal()).equals("2")) {
                bRet = HdvcmRemoteState.State.SENSOR_LOW;
            } else if (mNotifyNewData.get(NotifyState.ALARM_STATE.ordinal()).equals("3")) {
                bRet = HdvcmRemoteState.State.SENSOR_RESERVEALARM;
            }
        // ロック
        } else if (aIndex == NotifyState.UNLOCK_RSP.ordinal()) {
            // The response states are raised for each received non-empty value, because
            // setNotifyParam keeps old at "" for these slots.
            bRet = HdvcmRemoteState.State.UNLOCK_RSP;
        } else if (aIndex == NotifyState.OSHIRASE_RSP.ordinal()) {
            bRet = HdvcmRemoteState.State.OSHIRASE_RSP;
        // Image
        } else if (aIndex >= NotifyState.DOOR1_CONNECT_STATE.ordinal() &&
                aIndex <= NotifyState.NWC4_IMAGE_STATE.ordinal()) {

            // The range also covers the VERSION and DEVICE slots of later groups; the loop matches
            // only CONNECT_STATE and IMAGE_STATE slots, so those give NONE.
            String bTmp = "";

            for (int index = 1; index <= IMAGE_STATUS_MAX_NUM; index++) {
                bTmp = String.format("IMAGE_STATUS%d", index);
                // Both state slots of the same group feed convImageState, so a change to either
                // raises the combined state.
                if (aIndex == getTagIndex(bTmp, "CONNECT_STATE") || aIndex == getTagIndex(bTmp, "IMAGE_STATE")) {
                    bRet = convImageState(
                            mNotifyNewData.get(getTagIndex(bTmp, "CONNECT_STATE")),
                            mNotifyNewData.get(getTagIndex(bTmp, "IMAGE_STATE")));
                }
            }
        }
        return bRet;
    }

    /**
     * デバイス種別と番号から呼出デバイス名を取得します。
     * @param aDeviceType  デバイス種別
     * @param aDeviceNo  デバイス番号
     * @return Notify情報に格納している呼出デバイス名
     */
    private String getDeviceName(BaseDeviceHandsetInfo.Type aDeviceType, int aDeviceNo) {
        // Produces the name the intercom writes into CALL slots and IMAGE_STATUS DEVICE tags, for
        // example DOOR 2 gives "Door2" and NWCAM 4 gives "Nwcam4"; ROBBY shares the door names,
        // and other types or out-of-range numbers give "".
        String bRet = "";

        if (aDeviceType == BaseDeviceHandsetInfo.Type.DOOR || aDeviceType == BaseDeviceHandsetInfo.Type.ROBBY) {
            if (1 <= aDeviceNo && aDeviceNo <= 3) {
                bRet = "Door" + String.valueOf(aDeviceNo);
            }
        } else if (aDeviceType == BaseDeviceHandsetInfo.Type.NWCAM) {
            if (1 <= aDeviceNo && aDeviceNo <= 4) {
                bRet = "Nwcam" + String.valueOf(aDeviceNo);
            }
        }

        return bRet;
    }

    /**
     * 呼出中のデバイスのインデックスを取得します。
     * @param aName  Notify情報に格納している呼出デバイス名
     * @param aData  CallInfoリスト
     * @return DeviceNumが格納されているインデックスを返します。
     */
    private int getDeviceCallInfo(String aName, ArrayList<String> aData) {
        int bRet = 0;

        // Scans all CALL, RING and ALARM slots of the given table for the name, so callers pass
        // either the old or the new table.
        for (int index = NotifyState.MAIN_CALL.ordinal(); index <= NotifyState.SUB5_ALARM.ordinal(); index++) {
            if (aData.get(index).equals(aName)) {
                // The loop keeps scanning, so the last matching slot wins; 0 means no match, and
                // callers that add +1 or +2 to it then read slots 1 and 2.
                bRet = index;
            }
        }

        return bRet;
    }

    /**
     * デバイス名から画像状態の通し番号を取得します。(Door1-3は1-3、Nwcam1-4は4-7、該当無しは0)
     */
    private int getDeviceNum(String name) {
        // Checks "DoorN" then "NwcamN" for N from 1 to 4, returning N for a door and N + 3 for a
        // camera, for example "Nwcam1" gives 4; any other text, including "None", gives 0.
        int ret = 0;
        String bTmp = "";

        for(int index=1;index<=4;index++) {
            bTmp = "Door" + String.valueOf(index);
            if (bTmp.equals(name)) {
                ret = index;
                break;
            }
            bTmp = "Nwcam" + String.valueOf(index);
            if (bTmp.equals(name)) {
                ret = index+3;
                break;
            }
        }

        return ret;
    }

    /**
     * 画像状態の種別を状態種別に変換します。
     * 状態を設定しない場合はNONEを返します。
     * @param aConnectState  接続状態
     * @param aImageState  画像通信状態
     * @return 状態種別
     */
    private HdvcmRemoteState.State convImageState(String aConnectState, String aImageState) {
        // Connect "1" with image "1" means images are flowing (IMAGE_REQ); connect "1" with any
        // other image value, or connect "2", gives IMAGE_STOP; anything else, including "", gives
        // NONE.
        HdvcmRemoteState.State bRet = HdvcmRemoteState.State.NONE;
        if (aConnectState.equals("1") && aImageState.equals("1")) {
            bRet = HdvcmRemoteState.State.IMAGE_REQ;
        } else if (aConnectState.equals("1") || aConnectState.equals("2")) {
            bRet = HdvcmRemoteState.State.IMAGE_STOP;
        }

        return bRet;
    }

    /**
     * このオブジェクトが引数のオブジェクトと等しければtrueを返します。
     * 等しくなければfalseを返します。
     */
    @Override
    public boolean equals(Object aObj) {
        // Equality covers the new table, the old table and the pending queue element by element,
        // with null entries equal only to null; the stored CALL_INFO strings, mAddState and
        // mUpdateIndex are not compared.
        RemoteStateCmd_doorphone bCmp;

        // A non-matching type is caught as ClassCastException from the cast below and returns
        // false.
        if (aObj == null) {
            return false;
        }

        try {
            bCmp = (RemoteStateCmd_doorphone)aObj;
        } catch (ClassCastException e) {
            return false;
        }

        // Lists of different sizes differ; the tables normally share one size because clear fills
        // them with one entry per NotifyState constant.
        if (mNotifyNewData.size() != bCmp.mNotifyNewData.size()) {
            return false;
        } else {
            for(int i = 0, len = mNotifyNewData.size(); i < len; i++) {
                String str1 = mNotifyNewData.get(i);
                String str2 = bCmp.mNotifyNewData.get(i);
                if((str1 == null && str2 != null)
                         || (str1 != null && str2 == null)){
                    return false;
                }
                if(str1 != null && str2 != null && !(str1.equals(str2))) {
                    return false;
                }
            }
        }

        // The old table is compared as well, so two objects with the same current values but
        // different previous values are not equal.
        if (mNotifyOldData.size() != bCmp.mNotifyOldData.size()) {
            return false;
        } else {
            for(int i = 0, len = mNotifyOldData.size(); i < len; i++) {
                String str1 = mNotifyOldData.get(i);
                String str2 = bCmp.mNotifyOldData.get(i);
                if ((str1 == null && str2 != null)
                        || (str1 != null && str2 == null)) {
                    return false;
                }
                if (str1 != null && str2 != null && !(str1.equals(str2))) {
                    return false;
                }
            }
        }

        // Pending events must match in count and order.
        if (mRunState.size() != bCmp.mRunState.size()) {
            return false;
        }
        else {
                for(int i = 0, len = mRunState.size(); i < len; i++) {
                    HdvcmRemoteState.State sta1 = mRunState.get(i);
                    HdvcmRemoteState.State sta2 = bCmp.mRunState.get(i);
                    if((sta1 == null && sta2 != null)
                             || (sta1 != null && sta2 == null)){
                        return false;
                    }
                    if(sta1 != null && sta2 != null && !(sta1.equals(sta2))) {
                        return false;
                    }
                }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the table size, which equal objects share, keeping hashCode consistent with
        // equals; it also means every instance built by clear gets the same hash code.
        return mNotifyNewData.size();
    }
}
