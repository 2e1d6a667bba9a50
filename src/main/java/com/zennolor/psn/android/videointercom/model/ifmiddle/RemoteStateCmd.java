/*
 * Turns notification XML into a flat table of text values and, from the changes in that table,
 * builds a queue of HdvcmRemoteState.State values for the app's state handling. The table has one
 * slot per NotifyState entry, kept twice: the new list holds the current value and the old list
 * holds the value before it. NotifyUpdate runs one notification in order. decodeXml drops a
 * CALL_INFO block identical to the previous one and wraps the rest in a ROOT element,
 * setNotifyParam stores each field, the sensor and call rollback rules run, and makeNotifyList
 * appends deduplicated, sorted states to mRunState. Callers take states from the queue with
 * getNotifyState, and the getters parse the new list on demand, falling back to defaults for blank
 * or non-numeric text. Both lists must stay as long as NotifyState.values(), which clear() sets up
 * in the constructor.
 */
package com.zennolor.psn.android.videointercom.model.ifmiddle;

import android.content.Context;
import android.text.TextUtils;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo.Type;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * RemoteState Notify用保管クラス. ミドルかの通知と機器アプリ内のステート遷移の間に
 * 位置する、XMLコマンドの保管用に使用する。このクラスにおけるデバイスは、状態が変化した関係者と理解すること
 */
public class RemoteStateCmd {
    private static final String TAG = "RemoteStateCmd";

    /**
     * Top-level element names. They must equal the root strings in NotifyState, because
     * getTagIndex, alwaysNotifyState and makeNotifyList compare them with equals. The numbered
     * DOOR_STATUSn and IMAGE_STATUSn forms are the names setNotifyParam gives a DOOR_STATUS or
     * IMAGE_STATUS block once it knows the device number.
     */
    private static final String CALL_INFO = "CALL_INFO";
    private static final String DOOR_STATUS = "DOOR_STATUS";
    private static final String DOOR_STATUS1 = "DOOR_STATUS1";
    private static final String DOOR_STATUS2 = "DOOR_STATUS2";
    private static final String IMAGE_STATUS = "IMAGE_STATUS";
    private static final String IMAGE_STATUS1 = "IMAGE_STATUS1";
    private static final String IMAGE_STATUS2 = "IMAGE_STATUS2";
    private static final String SENSOR_STATUS = "SENSOR_STATUS";
    private static final String MAIL_ALL_RESP = "MAIL_ALL_RESP";
    private static final String MAIL_SRV_TEST_RESP = "MAIL_SRV_TEST_RESP";
    private static final String MAIL_SRV_DEL_RESP = "MAIL_SRV_DEL_RESP";
    private static final String MAIL_TEST_RESP = "MAIL_TEST_RESP";
    private static final String MAIL_UPDATE_RESP = "MAIL_UPDATE_RESP";
    private static final String MAIL_SEND_EXIST_RESP = "MAIL_SEND_EXIST_RESP";
    private static final String MAIL_END = "MAIL_END";
    private static final String DOOR_CMD_RSP = "DOOR_CMD_RSP";
    private static final String SYSTEM_SETTING = "SYSTEM_SETTING";
    private static final String UNREGISTER = "UNREGISTER";

    /**
     * Previous value of each field, one slot per NotifyState ordinal. setNotifyParam copies the
     * current new value into it just before storing the incoming one, so it holds the value from
     * the last notification that carried that field.
     */
    private ArrayList<String> mNotifyOldData = new ArrayList<String>();

    /**
     * Current value of each field as raw text, one slot per NotifyState ordinal. Every getter
     * parses from here. set() writes here without touching the old list, which makes the rollbacks
     * show up as differences from the old value.
     */
    private ArrayList<String> mNotifyNewData = new ArrayList<String>();

    /** 実行状態増分 */
    protected ArrayList<HdvcmRemoteState.State> mRunState = new ArrayList<HdvcmRemoteState.State>();
    /**
     * Scratch list that makeNotifyList rebuilds on every run: the states of one notification, with
     * duplicates removed and sorted, before they are appended to mRunState.
     */
    protected ArrayList<HdvcmRemoteState.State> mAddState = new ArrayList<HdvcmRemoteState.State>();

    /**
     * Field kinds for NotifyState. getInt(NotifyState, ...) parses only TYPE_INT fields and
     * returns the caller's default for TYPE_STRING ones, even when their text is numeric.
     */
    private static final int TYPE_STRING = 2;
    private static final int TYPE_INT = 1;

    /**
     * Ordinals of the fields in the latest notification, in document order, with repeats if a tag
     * occurs twice. makeNotifyList walks exactly these to decide which states to queue.
     */
    protected ArrayList<Integer> mUpdateIndex = new ArrayList<Integer>(); // 変更があった項目

    /**
     * Exact text of the last <CALL_INFO>...</CALL_INFO> block that isDiffCallInfo saw. A block
     * with the same text in the next input is cut out before parsing, so repeated call data
     * creates no update.
     */
    protected String mCallInfoString = ""; // 重複通知排除用
    /**
     * The block mCallInfoString held before the latest one. NotifyUpdate copies it back when it
     * rejects a MAIN_CALL change, so the duplicate filter matches the restored call values.
     */
    protected String mTmpCallInfoString = ""; // 重複通知排除用

    /**
     * Set when the current input has a top-level <DOOR_STATUS> and reset at the start of each
     * NotifyUpdate. makeNotifyList uses it to announce REGISTER again for door fields whose values
     * did not change.
     */
    private boolean mDoorStatusReceived = false;

    /**
     * Application context, used only to load the label resources in getDoorDeviceName.
     */
    protected Context mContext = null;

    /**
     * Infoコマンドの親タグと、自身のデバイスを識別するタグのマップ
     */
    private static final HashMap<String, String> sHavingEachDeviceDeviceTagMap;
    static {
        // For DOOR_STATUS and IMAGE_STATUS, names the child element whose text says which device
        // the block describes: DEVICE_NO or DEVICE, taken from the tags of the first-device
        // entries. setNotifyParam looks for this child before storing anything from the block.
        sHavingEachDeviceDeviceTagMap = new HashMap<String, String>();
        sHavingEachDeviceDeviceTagMap.put(DOOR_STATUS, NotifyState.DOOR1_DEVICE_NO.getTag());
        sHavingEachDeviceDeviceTagMap.put(IMAGE_STATUS, NotifyState.DOOR1_IMAGE_STATUS_DEVICE.getTag());
    }

    /**
     * Infoコマンドの親タグと、デバイスごとの親タグのマップ
     */
    private static final HashMap<String, String[]> sHavingEachDeviceParentTagMap;
    static {
        // Device-numbered group names. Device number n selects entry n-1, so a DOOR_STATUS block
        // with DEVICE_NO 2 is stored under DOOR_STATUS2. With two entries per group, numbers other
        // than 1 and 2 make setNotifyParam skip the block.
        sHavingEachDeviceParentTagMap = new HashMap<String, String[]>();
        sHavingEachDeviceParentTagMap.put(DOOR_STATUS, new String[] {
                DOOR_STATUS1,
                DOOR_STATUS2,
        });
        sHavingEachDeviceParentTagMap.put(IMAGE_STATUS, new String[] {
                IMAGE_STATUS1,
                IMAGE_STATUS2,
        });
    }

    /**
     * Whole-string match of optional letters followed by digits, where group 1 is the digits.
     * "Door2" gives 2 and "12" gives 12, while "Door", "2a" or an empty string do not match and
     * leave the device number at -1.
     */
    private static final Pattern DEVICE_NO_PATTERN = Pattern.compile("[a-zA-Z]*([0-9]+)");

    /**
     * Schema of every stored field. The ordinal is the field's slot in both lists, root and tag
     * locate it in the XML, and the run states turn a value into the state to queue. Reordering or
     * inserting entries moves slots and changes which entry getTagIndex finds first.
     */
    private enum NotifyState {
        // <SYSTEM_SETTING>
        SYSTEM_VERSION(TYPE_STRING, "SYSTEM_SETTING", "VERSION", HdvcmRemoteState.State.REGISTER),
        /**
         * SYSTEM_SETTING entries list only REGISTER. convNotifyState asks them for index 0, so any
         * change in one of them queues REGISTER whatever the new value is.
         */
        SYSTEM_DOOR1_REG(TYPE_INT, "SYSTEM_SETTING", "DOOR1_REG", HdvcmRemoteState.State.REGISTER),
        SYSTEM_DOOR2_REG(TYPE_INT, "SYSTEM_SETTING", "DOOR2_REG", HdvcmRemoteState.State.REGISTER),
        SYSTEM_ROBBY_REG(TYPE_INT, "SYSTEM_SETTING", "ROBBY_REG", HdvcmRemoteState.State.REGISTER),
        SYSTEM_MODEL_NAME(TYPE_STRING, "SYSTEM_SETTING", "MODEL_NAME", HdvcmRemoteState.State.REGISTER),
        SYSTEM_INCOMING_FPS(TYPE_INT, "SYSTEM_SETTING", "INCOMING_FPS", HdvcmRemoteState.State.REGISTER),
        SYSTEM_TALKING_FPS(TYPE_INT, "SYSTEM_SETTING", "TALKING_FPS", HdvcmRemoteState.State.REGISTER),
        SYSTEM_SOFT_VERSION(TYPE_STRING, "SYSTEM_SETTING", "SOFT_VERSION", HdvcmRemoteState.State.REGISTER),
        SYSTEM_SENSOR1_KIND(TYPE_INT, "SYSTEM_SETTING", "SENSOR1_KIND", HdvcmRemoteState.State.REGISTER),
        SYSTEM_SENSOR2_KIND(TYPE_INT, "SYSTEM_SETTING", "SENSOR2_KIND", HdvcmRemoteState.State.REGISTER),
        SYSTEM_APART_MODE(TYPE_INT, "SYSTEM_SETTING", "APART_MODE", HdvcmRemoteState.State.REGISTER),

        // <CALL_INFO>
        CALL_INFO_VERSION(TYPE_STRING, "CALL_INFO", "VERSION"),
        /**
         * CALL_INFO entries hold CALL_STOP at index 0 and CALL_REQ at index 1. convNotifyState
         * picks the index from whether any alarm slot is non-zero, not from this field's own
         * value, so every changed call field gives the same state.
         */
        CALL_INFO_MAIN_CALL(TYPE_STRING, "CALL_INFO", "MAIN_CALL", HdvcmRemoteState.State.CALL_STOP, HdvcmRemoteState.State.CALL_REQ),
        CALL_INFO_MAIN_RING(TYPE_INT, "CALL_INFO", "MAIN_RING", HdvcmRemoteState.State.CALL_STOP, HdvcmRemoteState.State.CALL_REQ),
        CALL_INFO_MAIN_ALARM(TYPE_INT, "CALL_INFO", "MAIN_ALARM", HdvcmRemoteState.State.CALL_STOP, HdvcmRemoteState.State.CALL_REQ),
        CALL_INFO_SUB1_CALL(TYPE_STRING, "CALL_INFO", "SUB1_CALL", HdvcmRemoteState.State.CALL_STOP, HdvcmRemoteState.State.CALL_REQ),
        CALL_INFO_SUB1_RING(TYPE_INT, "CALL_INFO", "SUB1_RING", HdvcmRemoteState.State.CALL_STOP, HdvcmRemoteState.State.CALL_REQ),
        CALL_INFO_SUB1_ALARM(TYPE_INT,"CALL_INFO", "SUB1_ALARM", HdvcmRemoteState.State.CALL_STOP, HdvcmRemoteState.State.CALL_REQ),
        // <DOOR_STATUS1>
        DOOR1_VERSION(TYPE_INT, "DOOR_STATUS1", "VERSION"),
        /**
         * VERSION and DEVICE_NO entries have no run states, so getRunState returns NONE for them
         * and a change in them queues nothing.
         */
        DOOR1_DEVICE_NO(TYPE_INT, "DOOR_STATUS1", "DEVICE_NO"),
        DOOR1_BKLIGHTCMPN_FUNC(TYPE_INT, "DOOR_STATUS1", "BKLIGHTCMPN_FUNC", HdvcmRemoteState.State.REGISTER),
        /**
         * The stored value is used directly as the index: 0, 1 or 2 select OFF, PLUS or MINUS, and
         * anything else, including the -1 default for blank text, gives NONE.
         */
        DOOR1_BKLIGHTCMPN_STATE(TYPE_INT, "DOOR_STATUS1", "BKLIGHTCMPN_STATE", HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_OFF, HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_PLUS, HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_MINUS),
        DOOR1_LIGHT_FUNC(TYPE_INT, "DOOR_STATUS1", "LIGHT_FUNC", HdvcmRemoteState.State.REGISTER),
        /**
         * Value 0 queues DOOR_LIGHT_OFF and 1 queues DOOR_LIGHT_ON. Other values give NONE.
         */
        DOOR1_LIGHT_STATE(TYPE_INT, "DOOR_STATUS1", "LIGHT_STATE", HdvcmRemoteState.State.DOOR_LIGHT_OFF, HdvcmRemoteState.State.DOOR_LIGHT_ON),
        DOOR1_ZOOMWIDE_FUNC(TYPE_INT, "DOOR_STATUS1", "ZOOMWIDE_FUNC", HdvcmRemoteState.State.REGISTER),
        /**
         * Value 0 queues DOOR_WIDE and 1 queues DOOR_ZOOM, by the same direct indexing.
         */
        DOOR1_ZOOMWIDE_STATE(TYPE_INT, "DOOR_STATUS1", "ZOOMWIDE_STATE", HdvcmRemoteState.State.DOOR_WIDE, HdvcmRemoteState.State.DOOR_ZOOM),
        /**
         * PANTILT_STATE takes the default branch of convNotifyState, which uses index 0. Any
         * change in its value therefore queues DOOR_PANTILT.
         */
        DOOR1_PANTILT_STATE(TYPE_INT, "DOOR_STATUS1", "PANTILT_STATE", HdvcmRemoteState.State.DOOR_PANTILT),
        DOOR1_ZOOMRATE_STATE(TYPE_INT, "DOOR_STATUS1", "ZOOMRATE_STATE", HdvcmRemoteState.State.REGISTER),
        DOOR1_PANTILT_X_DIV(TYPE_INT, "DOOR_STATUS1", "PANTILT_X_DIV", HdvcmRemoteState.State.REGISTER),
        DOOR1_PANTILT_Y_DIV(TYPE_INT, "DOOR_STATUS1", "PANTILT_Y_DIV", HdvcmRemoteState.State.REGISTER),
        DOOR1_ATLOCK_FUNC(TYPE_INT, "DOOR_STATUS1", "ATLOCK_FUNC", HdvcmRemoteState.State.REGISTER),
        DOOR1_ELOCK1_FUNC(TYPE_INT, "DOOR_STATUS1", "ELOCK1_FUNC", HdvcmRemoteState.State.REGISTER),
        DOOR1_ELOCK1_STATE(TYPE_INT, "DOOR_STATUS1", "ELOCK1_STATE", HdvcmRemoteState.State.REGISTER),
        DOOR1_ELOCK2_FUNC(TYPE_INT, "DOOR_STATUS1", "ELOCK2_FUNC", HdvcmRemoteState.State.REGISTER),
        DOOR1_ELOCK2_STATE(TYPE_INT, "DOOR_STATUS1", "ELOCK2_STATE", HdvcmRemoteState.State.REGISTER),
        // <DOOR_STATUS2>
        DOOR2_VERSION(TYPE_INT, "DOOR_STATUS2", "VERSION"),
        /**
         * DOOR_STATUS2 repeats the DOOR_STATUS1 layout tag for tag, so the per-monitor lookup
         * tables pair entry 0 with door 1 and entry 1 with door 2.
         */
        DOOR2_DEVICE_NO(TYPE_INT, "DOOR_STATUS2", "DEVICE_NO"),
        DOOR2_BKLIGHTCMPN_FUNC(TYPE_INT, "DOOR_STATUS2", "BKLIGHTCMPN_FUNC", HdvcmRemoteState.State.REGISTER),
        DOOR2_BKLIGHTCMPN_STATE(TYPE_INT, "DOOR_STATUS2", "BKLIGHTCMPN_STATE", HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_OFF, HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_PLUS, HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_MINUS),
        DOOR2_LIGHT_FUNC(TYPE_INT, "DOOR_STATUS2", "LIGHT_FUNC", HdvcmRemoteState.State.REGISTER),
        DOOR2_LIGHT_STATE(TYPE_INT, "DOOR_STATUS2", "LIGHT_STATE", HdvcmRemoteState.State.DOOR_LIGHT_OFF, HdvcmRemoteState.State.DOOR_LIGHT_ON),
        DOOR2_ZOOMWIDE_FUNC(TYPE_INT, "DOOR_STATUS2", "ZOOMWIDE_FUNC", HdvcmRemoteState.State.REGISTER),
        DOOR2_ZOOMWIDE_STATE(TYPE_INT, "DOOR_STATUS2", "ZOOMWIDE_STATE", HdvcmRemoteState.State.DOOR_WIDE, HdvcmRemoteState.State.DOOR_ZOOM),
        DOOR2_PANTILT_STATE(TYPE_INT, "DOOR_STATUS2", "PANTILT_STATE", HdvcmRemoteState.State.DOOR_PANTILT),
        DOOR2_ZOOMRATE_STATE(TYPE_INT, "DOOR_STATUS2", "ZOOMRATE_STATE", HdvcmRemoteState.State.REGISTER),
        DOOR2_PANTILT_X_DIV(TYPE_INT, "DOOR_STATUS2", "PANTILT_X_DIV", HdvcmRemoteState.State.REGISTER),
        DOOR2_PANTILT_Y_DIV(TYPE_INT, "DOOR_STATUS2", "PANTILT_Y_DIV", HdvcmRemoteState.State.REGISTER),
        DOOR2_ATLOCK_FUNC(TYPE_INT, "DOOR_STATUS2", "ATLOCK_FUNC", HdvcmRemoteState.State.REGISTER),
        DOOR2_ELOCK1_FUNC(TYPE_INT, "DOOR_STATUS2", "ELOCK1_FUNC", HdvcmRemoteState.State.REGISTER),
        DOOR2_ELOCK1_STATE(TYPE_INT, "DOOR_STATUS2", "ELOCK1_STATE", HdvcmRemoteState.State.REGISTER),
        DOOR2_ELOCK2_FUNC(TYPE_INT, "DOOR_STATUS2", "ELOCK2_FUNC", HdvcmRemoteState.State.REGISTER),
        DOOR2_ELOCK2_STATE(TYPE_INT, "DOOR_STATUS2", "ELOCK2_STATE", HdvcmRemoteState.State.REGISTER),

        // <DOOR_CMD_RSP>
        DOOR_CMD_RSP_DEVICE_ID(TYPE_INT, "DOOR_CMD_RSP", "DEVICE_ID"),
        /**
         * Every DOOR_CMD_RSP field is caught first by alwaysNotifyState, which returns
         * ELOCK_UNLOCK_RSP. convNotifyState is not reached for this group.
         */
        DOOR_CMD_RSP_UNLOCK_RSP(TYPE_INT, "DOOR_CMD_RSP", "UNLOCK_RSP", HdvcmRemoteState.State.UNLOCK_RSP),
        DOOR_CMD_RSP_ELOCK_UNLOCK_RSP(TYPE_INT, "DOOR_CMD_RSP", "ELOCK_UNLOCK_RSP"),

        // <IMAGE_STATUS1>
        DOOR1_IMAGE_STATUS_DEVICE(TYPE_STRING, "IMAGE_STATUS1", "DEVICE"),
        DOOR1_IMAGE_STATUS_CONNECT_STATE(TYPE_INT, "IMAGE_STATUS1", "CONNECT_STATE"),
        DOOR1_IMAGE_STATUS_IMAGE_STATE(TYPE_INT, "IMAGE_STATUS1", "IMAGE_STATE"),
        // <IMAGE_STATUS2>
        DOOR2_IMAGE_STATUS_DEVICE(TYPE_STRING, "IMAGE_STATUS2", "DEVICE"),
        DOOR2_IMAGE_STATUS_CONNECT_STATE(TYPE_INT, "IMAGE_STATUS2", "CONNECT_STATE"),
        DOOR2_IMAGE_STATUS_IMAGE_STATE(TYPE_INT, "IMAGE_STATUS2", "IMAGE_STATE"),

        // <MAIL_ALL_RESP>
        INFO_RESP(TYPE_INT, "MAIL_ALL_RESP", "INFO_RESP"),
        SRV_ADDR(TYPE_STRING, "MAIL_ALL_RESP", "SRV_ADDR"),
        SMTP_SRV(TYPE_STRING, "MAIL_ALL_RESP", "SMTP_SRV"),
        SMTP_PORT(TYPE_STRING, "MAIL_ALL_RESP", "SMTP_PORT"),
        SECURITY(TYPE_INT, "MAIL_ALL_RESP", "SECURITY"),
        LOGIN(TYPE_INT, "MAIL_ALL_RESP", "LOGIN"),
        SMTP_AUTHUSER(TYPE_STRING, "MAIL_ALL_RESP", "SMTP_AUTHUSER"),
        SMTP_AUTHPASS(TYPE_STRING, "MAIL_ALL_RESP", "SMTP_AUTHPASS"),
        SEND_ADDR1(TYPE_STRING, "MAIL_ALL_RESP", "SEND_ADDR1"),
        SEND_ADDR2(TYPE_STRING, "MAIL_ALL_RESP", "SEND_ADDR2"),
        SEND_ADDR3(TYPE_STRING, "MAIL_ALL_RESP", "SEND_ADDR3"),
        SEND_ADDR4(TYPE_STRING, "MAIL_ALL_RESP", "SEND_ADDR4"),
        /**
         * SEND_EXIST is text with one character per send address, read by position in
         * getMailSendExist.
         */
        SEND_EXIST(TYPE_STRING, "MAIL_ALL_RESP", "SEND_EXIST"),
        // <MAIL_SRV_TEST_RESP>
        SRV_TEST_MAIN_ERROR(TYPE_INT, "MAIL_SRV_TEST_RESP", "MAIN_ERROR"),
        // <MAIL_SRV_DEL_RESP>
        DEL_RESP(TYPE_INT, "MAIL_SRV_DEL_RESP", "DEL_RESP"),
        // <MAIL_TEST_RESP>
        TEST_MAIN_ERROR1(TYPE_INT, "MAIL_TEST_RESP", "MAIN_ERROR1"),
        TEST_MAIN_ERROR2(TYPE_INT, "MAIL_TEST_RESP", "MAIN_ERROR2"),
        TEST_MAIN_ERROR3(TYPE_INT, "MAIL_TEST_RESP", "MAIN_ERROR3"),
        TEST_MAIN_ERROR4(TYPE_INT, "MAIL_TEST_RESP", "MAIN_ERROR4"),
        // <MAIL_UPDATE_RESP>
        UPDATE_RESP(TYPE_INT, "MAIL_UPDATE_RESP", "UPDATE_RESP"),
        // <MAIL_SEND_EXIST_RESP>
        EXIST_RESP(TYPE_INT, "MAIL_SEND_EXIST_RESP", "SEND_EXIST_RESP"),
        // <MAIL_END>
        END_MAIN_ERROR(TYPE_INT, "MAIL_END", "MAIN_ERROR"),

        // <SENSOR_STATUS>
        DEVICE_KIND(TYPE_INT, "SENSOR_STATUS","DEVICE_KIND"),
        /**
         * NotifyUpdate compares DEVICE_ID between the old and new lists to decide whether a sensor
         * notification rolls back.
         */
        DEVICE_ID(TYPE_INT, "SENSOR_STATUS","DEVICE_ID"),
        SENSOR_STATE(TYPE_INT, "SENSOR_STATUS", "SENSOR_STATE"),
        ALARM_STATE(TYPE_INT, "SENSOR_STATUS", "ALARM_STATE"),

        // <UNREGISTER>
        UNREGISTER_PHONE_NUM(TYPE_STRING, "UNREGISTER", "PHONE_NUM");

        private final int mType;
        private final String mRoot; // Notifyのコマンドに含まれるXMLタグからつけたグループ
        private final String mTag;
        private final HdvcmRemoteState.State[] mRunStates;

        /**
         * The run states are a varargs parameter. An entry that lists none gets an empty array,
         * which getRunState treats like an index out of range.
         */
        NotifyState(final int type, final String root, final String tag, final HdvcmRemoteState.State... runStates) {
            mType = type;
            mRoot = root;
            mTag = tag;
            mRunStates = runStates;
        }

        public final String getRoot() {
            return mRoot;
        }

        public final String getTag() {
            return mTag;
        }

        public final int getType() {
            return mType;
        }

        /**
         * Returns the state at position value. Negative values, values past the end and the -1
         * default for blank text all give NONE. Example: BKLIGHTCMPN_STATE with 2 gives
         * DOOR_BKLIGHTCMPN_MINUS, and with 3 gives NONE.
         */
        public final HdvcmRemoteState.State getRunState(final int value) {
            HdvcmRemoteState.State state = HdvcmRemoteState.State.NONE;
            if (0 <= value && null != mRunStates && value < mRunStates.length) {
                state = mRunStates[value];
            }
            return state;
        }
    }

    /**
     * The ordinals match the SENSOR_KIND codes: toSensorKind maps 1, 2 and 3 to SENSOR, SLT and
     * CHIME and anything else to NONE.
     */
    public enum NotifySensorKind {
        NONE,
        SENSOR,
        SLT,
        CHIME,
    }

    /**
     * The ordinal of NONE, 0, is the default DEVICE_ID in NotifyUpdate and getSensorDeviceId when
     * the stored text is blank or not numeric.
     */
    public enum NotifySensorDeviceId {
        NONE,
        FIRE_ALARM,
        EARTHQUAKE_ALARM,
        EXTERNAL_DEVICE,
        CALL_DEVICE,
        CAUTION_DEVICE,
    }

/**
 * 通話を行う相手のデバイスを示すenum
 */
    public enum NotifyCallState {
        /**
         * MAIN_INCOMING stands for the MAIN_CALL slot and SUB_INCOMING for the SUB1_CALL slot.
         * NONE means the device name is in neither slot.
         */
        MAIN_INCOMING,
        SUB_INCOMING,
        NONE,
    }

    /** コンストラクタ */
    public RemoteStateCmd() {
        // Takes the application context, then clear() gives both lists one slot per NotifyState.
        // Every index-based accessor depends on that sizing.
        mContext = MyApplication.getInstance();
        clear();
    }

    /**
     *  保管クラスのクリア処理
     */
    public void clear() {
        // Only the two value lists and the pending state queue are reset. mAddState, mUpdateIndex,
        // the CALL_INFO block memories and the door flag keep their contents.
        mNotifyOldData.clear();
        mNotifyNewData.clear();
        mRunState.clear();

        // 初期化
        final int notifyNum = NotifyState.values().length;
        // One empty slot per NotifyState, so a list position equals the enum ordinal. set() and
        // getString rely on this.
        for(int i=0; i< notifyNum; i++ ){
                mNotifyNewData.add("");
        }
        // The call fields start as None and 0 rather than blank. setDefaultCallInfo writes only
        // the new list, and the copy below gives the old list the same defaults, so the first
        // notification is compared against them.
        setDefaultCallInfo();

        mNotifyOldData.addAll(mNotifyNewData);
    }

    private void setDefaultCallInfo() {
        // Pairs CALL_INFO_CONTENTS with CALL_INFO_CONTENTS_DEFAULT by position, so the two arrays
        // must keep the same length and order. Both are instance fields, initialised before the
        // constructor body runs, so they are already filled when the constructor calls clear().
        int length = CALL_INFO_CONTENTS.length;
        for (int i = 0; i < length; i++) {
            set(CALL_INFO_CONTENTS[i], CALL_INFO_CONTENTS_DEFAULT[i]);
        }
    }

    /**
     * XMLを分析してNotify情報を保管
     *
     * @param xmlInput
     *            分析対象文字列
     * @param foundViewCell
     *            ビューセルの検出状態
     */
    public void NotifyUpdate(final String xmlInput, final boolean foundViewCell) {

        // Recreates and refills both lists if either reference is null, before anything reads them
        // by index.
        if (null == mNotifyOldData || null == mNotifyNewData) {
            mNotifyOldData = new ArrayList<String>();
            mNotifyNewData = new ArrayList<String>();
            clear();
        }

        // Reset on every call so that the flag only reflects this input.
        mDoorStatusReceived = false;

        // decodeXml may already have cut a repeated CALL_INFO block out of the text. It returns
        // null when parsing fails, and then nothing is stored and no state is queued.
        Element rootElement = decodeXml(xmlInput);
        if (rootElement == null) {
            return;
        }

        // ここで情報解析
        mUpdateIndex.clear();

        // パラメータセット
        setNotifyParam(rootElement);

        // Sensor rollback. When the input has a <SENSOR_STATUS>, its DEVICE_ID differs from the
        // previous one and the new values do not give ALARM_ON, the four sensor fields get their
        // previous values back. Example: old DEVICE_ID 1, new DEVICE_ID 3 with SENSOR_STATE 0
        // leaves the DEVICE_ID 1 data in place. Because old and new then match, makeNotifyList
        // queues nothing for them.
        NodeList nodeList = rootElement.getElementsByTagName(SENSOR_STATUS);
        // <SENSOR_STATUS>が含まれている場合
        if ((null != nodeList) && (0 < nodeList.getLength())) {
            // <DEVICE_ID>（デバイスID）が直前と違う場合、<SENSOR_STATE>ENSOR_STATE(センサー状態)
            // と<ALARM_STATE>ALARM_STATE(アラーム状態)のデータを復元
            if (getInt(NotifyState.DEVICE_ID, mNotifyOldData, NotifySensorDeviceId.NONE
                    .ordinal())
                    != getInt(NotifyState.DEVICE_ID, mNotifyNewData,
                            NotifySensorDeviceId.NONE.ordinal())) {
                // getInt's default for a blank DEVICE_ID is the NONE ordinal, 0, so a blank ID and
                // an ID of 0 compare as equal and cause no rollback.
                if (convSensorState(mNotifyNewData) == HdvcmRemoteState.State.ALARM_OFF) {
                    // ★前のコマンドを復元
                    set(NotifyState.DEVICE_KIND, getOldString(NotifyState.DEVICE_KIND));
                    set(NotifyState.DEVICE_ID, getOldString(NotifyState.DEVICE_ID));
                    set(NotifyState.SENSOR_STATE, getOldString(NotifyState.SENSOR_STATE));
                    set(NotifyState.ALARM_STATE, getOldString(NotifyState.ALARM_STATE));
                }
            }
        }
        
        /* MAIN_CALLに設定されたデバイスが未登録の場合は、直前の<CALL_INFO>の状態を再設定する。 */
        final String newCall = getString(NotifyState.CALL_INFO_MAIN_CALL);
        // Rejects a changed MAIN_CALL that names a device whose registration value is 0: all seven
        // call fields return to their previous values. Example: MAIN_CALL becomes Door2,
        // getDeviceNum gives 2 and SYSTEM_DEVICE_REGS[1] is DOOR2_REG; if that reads 0 the old
        // call data comes back. Nwcam names give 4 to 7, beyond the three table entries, so they
        // are never rejected here.
        if (!(getOldString(NotifyState.CALL_INFO_MAIN_CALL).equals(newCall))) {
            // MAIN_CALLの内容が変わったので処理
            // MAIN_CALLに登録されたのがドアホン、ロビモニター、ナンバリング子機で
            // <SYSTEM_SETTING>の該当する登録設定値が0の場合、
            // 直前の状態に戻す
            if (getDeviceNum(newCall) > 0
                    && getDeviceNum(newCall) <= SYSTEM_DEVICE_REGS.length
                    && getInt(SYSTEM_DEVICE_REGS[getDeviceNum(newCall)-1], 0) == 0) {
                if (DPLog.IS) DebugLog.d(TAG, new Object[] {"NotifyUpdate <CALL_INFO> restore."});
                // Stepping the block memory back one entry keeps the duplicate filter in line with
                // the restored values: the next input that repeats the block from before the
                // rejected one is cut as a duplicate.
                mCallInfoString = mTmpCallInfoString;
                int length = CALL_INFO_CONTENTS.length;
                for (int i = 0; i < length; i++) {
                    // 直前の値に戻す
                    set(CALL_INFO_CONTENTS[i], getOldString(CALL_INFO_CONTENTS[i]));
                }
            }
        }

        // <CALL_INFO>タグを含むコマンドで、デバイス名がNoneの場合、状態をデフォルトに戻す
        if (xmlInput.indexOf("CALL_INFO") > 0 && newCall.equals("None")
                && !foundViewCell) {
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[] {"NotifyUpdate <CALL_INFO> reset."});
            }
            // Reached only when the raw input contains CALL_INFO after position 0, the MAIN_CALL
            // read before any rollback is the text None, and no view cell was found. The check
            // reads the raw input, so it also applies when an identical CALL_INFO block was cut as
            // a duplicate. Only the new list is reset to the defaults.
            setDefaultCallInfo();
        }
        
        // 通知があったステート群を作成
        makeNotifyList();

    }

    /**
     * 保管されたステートを先頭から1つ取り出して返す。
     * ステートは通知を受け取った順にエントリーされている。
     * @return ステート（保管されていない場合はNONE）
     */
    public HdvcmRemoteState.State getNotifyState() {
        // Takes the head of the queue. Each notification appends its states sorted by their
        // HdvcmRemoteState.State order, after any states still waiting from earlier notifications.
        HdvcmRemoteState.State state = HdvcmRemoteState.State.NONE;

        if (!mRunState.isEmpty()) {
            state = mRunState.get(0);
            mRunState.remove(0);
        }

        return state;
    }

    public int getNotifyStateNum() {
        return mRunState.size();
    }

    /**
     * True once a notification has stored a non-empty SYSTEM_SETTING VERSION. clear() makes it
     * blank again.
     */
    public boolean isNotifyData() {
        return !TextUtils.isEmpty(getString(NotifyState.SYSTEM_VERSION));
    }

    /**
     * 指定されたデバイスに関係する変化が、RemoteStateCmd内に保存されたNotifyState状態に含まれるか判定する
     * @param type
     * @param devNo
     * @return
     */
    public boolean isDiffCallDevice(final Type type, final int devNo) {
        // Looks the device name up in the MAIN and SUB1 call slots of both lists. There is a
        // change when the device appears or disappears, stays in the same slot but its alarm value
        // changes, moves from SUB1 to MAIN, or moves from MAIN to SUB1. Example: old MAIN_CALL
        // Door1 with alarm 1 and new MAIN_CALL Door1 with alarm 0 gives true.
        boolean result = false;
        String deviceName = getDeviceName(type, devNo);

        // An unknown type or device number gives an empty name, which is reported as no change.
        if ("".equals(deviceName)) {
            return result;
        }

        NotifyState oldState = findNotifyStateByDeviceName(deviceName, mNotifyOldData);
        NotifyState newState = findNotifyStateByDeviceName(deviceName, mNotifyNewData);
        int oldAlarmState = findCallAlarmByDeviceName(deviceName, mNotifyOldData);
        int newAlarmState = findCallAlarmByDeviceName(deviceName, mNotifyNewData);

        if ((oldState == null && newState != null) /* 追加*/
                || (oldState != null && newState == null) /* 停止 */
                || ((newState == oldState) && (oldAlarmState != newAlarmState)) /* 呼出状態変化 */
                || (((newState == NotifyState.CALL_INFO_MAIN_CALL && oldState != null && oldState != NotifyState.CALL_INFO_MAIN_CALL)) /* 停止（呼出中にほかにとられた） */
                || ((newState != null) && (newState != NotifyState.CALL_INFO_MAIN_CALL) && (oldState == NotifyState.CALL_INFO_MAIN_CALL)) /* 呼出（クリアとか） */
                )
                ) {
            result = true;
        }

        return result;
    }

    /**
     * Reads the new list. When the name sits in both slots, SUB_INCOMING is returned, because
     * findNotifyStateByDeviceName keeps the last match.
     */
    public NotifyCallState isMainCallDevice(final Type type, final int devNo) {
        String deviceName = getDeviceName(type, devNo);
        NotifyState state = findNotifyStateByDeviceName(deviceName, mNotifyNewData);
        NotifyCallState ret = NotifyCallState.NONE;
        if (NotifyState.CALL_INFO_MAIN_CALL == state) {
            ret = NotifyCallState.MAIN_INCOMING;
        } else if (NotifyState.CALL_INFO_SUB1_CALL == state) {
            ret = NotifyCallState.SUB_INCOMING;
        }
        return ret;
    }

    /**
     * Same lookup as isMainCallDevice but against the old list, so callers can compare a device's
     * slot before and after the latest notification.
     */
    public NotifyCallState isOldMainCallDevice(final Type type, final int devNo) {
        String deviceName = getDeviceName(type, devNo);
        NotifyState state = findNotifyStateByDeviceName(deviceName, mNotifyOldData);
        NotifyCallState ret = NotifyCallState.NONE;
        if (NotifyState.CALL_INFO_MAIN_CALL == state) {
            ret = NotifyCallState.MAIN_INCOMING;
        } else if (NotifyState.CALL_INFO_SUB1_CALL == state) {
            ret = NotifyCallState.SUB_INCOMING;
        }
        return ret;
    }
    /**
     *  メイン通話しているか
     * @return 存在ある場合はtrue, 無い場合（アイドル）の時はfalseを返す。
     */
    public boolean isMainCall() {
        // Empty text and the literal None both count as idle. Any other text counts as a call,
        // even a name of an unregistered device once the NotifyUpdate rollback has let it through.
        String mainCall = getString(NotifyState.CALL_INFO_MAIN_CALL);
        boolean result = true;

        if (TextUtils.isEmpty(mainCall)) {
            result = false;
        } else if ("None".equals(mainCall)) {
            result = false;
        }

        return result;
    }

    /**
     * 指定されたデバイスの通知を保持しているか
     * @param type
     * @param devNo
     * @return
     */
    public boolean getCallDevice(final Type type, final int devNo) {
        // True when the device sits in a call slot of the new list whose alarm parses to a
        // non-zero number. A device in no slot, or with a blank or non-numeric alarm, gives 0 and
        // so false.
        boolean result = false;

        String deviceName = getDeviceName(type, devNo);
        int alarmStat = findCallAlarmByDeviceName(deviceName, mNotifyNewData);

        if (0 != alarmStat) {
            result = true;
        }

        return result;
    }

    /**
     * ロビー登録状況
     * @return 登録状況
     */
    public boolean getRobyReg() {
        // Apartment mode alone is enough. The result is true when either value parses to non-zero,
        // and a blank or non-numeric value counts as 0.
        boolean result = false;

        // ロビーが個別登録されていた場合
        if (0 != getInt(NotifyState.SYSTEM_ROBBY_REG, 0)) {
            result = true;
        } else {
            // アパートモード
            if (0 != getInt(NotifyState.SYSTEM_APART_MODE, 0)) {
                // アパートモードの場合
                result = true;
            }
        }

        return result;
    }

    /**
     * Indexed by getDeviceNum(name) - 1. Door1, Door2 and Door3 map to the door 1, door 2 and
     * lobby registration values used by the call rollback in NotifyUpdate.
     */
    private static final NotifyState[] SYSTEM_DEVICE_REGS = new NotifyState[] {
        NotifyState.SYSTEM_DOOR1_REG,
        NotifyState.SYSTEM_DOOR2_REG,
        NotifyState.SYSTEM_ROBBY_REG
    };
    
    /**
     * The lookup tables below are indexed by device or monitor number minus one. Each getter
     * checks the number against the table length before indexing.
     */
    private static final NotifyState[] SYSTEM_DOOR_REGS = new NotifyState[] {
        NotifyState.SYSTEM_DOOR1_REG,
        NotifyState.SYSTEM_DOOR2_REG
    };
    
    private static final NotifyState[] SYSTEM_ROBBY_REGS = new NotifyState[] {
        NotifyState.SYSTEM_ROBBY_REG
    };

    /**
     * デバイス登録状況
     *
     * @param type
     *            デバイスタイプ（DOOR / ROBBY）
     * @param devNo
     *            デバイス番号（1から）
     * @return 登録状況
     */
    public boolean getDeviceReg(final Type type, final int devNo) {
        int result = 0;

        // ドアモニター登録状態
        if (type == Type.DOOR) {
            // Only door numbers 1 and 2 are looked up. Other numbers keep 0 and report
            // unregistered.
            if (1 <= devNo && devNo < 1 + SYSTEM_DOOR_REGS.length) {
                result = getInt(SYSTEM_DOOR_REGS[devNo - 1], result);
            }
        }
        else if (type == Type.ROBBY) {
            // Only lobby number 1 passes. Its result is the lobby value, or APART_MODE when
            // ROBBY_REG is 0, multiplied by DOOR1_REG. Example: ROBBY_REG 0, APART_MODE 1 and
            // DOOR1_REG 3 give 3, so registered; with DOOR1_REG 0 the lobby reads as unregistered.
            if (1 <= devNo && devNo < 1 + SYSTEM_ROBBY_REGS.length) {
                int robbyReg = getInt(SYSTEM_ROBBY_REGS[devNo - 1], 0);
                // アパートモードチェック
                if (0 == robbyReg) {
                    robbyReg = getInt(NotifyState.SYSTEM_APART_MODE, 0);
                }
                result = result
                        + (robbyReg * getInt(SYSTEM_DOOR_REGS[devNo - 1], result));
            }
        }
        else {
            // ここで抜ける
            return false;
        }

        // 設定値0以外で結果をON
        if (0 != result) {
            result = 1;
        }

        // Any non-zero product or value, negative ones included, counts as registered.
        return (result != 0);
    }

    /**
     * デバイス着信鳴動
     * @param type
     * @param devNo
     * @return 鳴動値が0の場合true
     */
    public boolean getDeviceRing(final Type type, final int devNo) {
        // findCallRingByDeviceName gives -1 when the device is in no call slot or the ring text is
        // not numeric, so only an explicit 0 returns true.
        boolean result = false;
        final String deviceName = getDeviceName(type, devNo);
        int callRing = findCallRingByDeviceName(deviceName, mNotifyNewData);

        if (0 == callRing) {
            result = true;
        }

        return result;
    }

    /**
     * Per-monitor tables for backlight, light, zoom/wide and pan/tilt fields. Entry 0 is door 1
     * and entry 1 is door 2.
     */
    private static final NotifyState[] DOOR_BKLIGHTCMPN_FUNCS = new NotifyState[] {
        NotifyState.DOOR1_BKLIGHTCMPN_FUNC,
        NotifyState.DOOR2_BKLIGHTCMPN_FUNC
    };
    
    private static final NotifyState[] DOOR_BKLIGHTCMPN_STATES = new NotifyState[] {
        NotifyState.DOOR1_BKLIGHTCMPN_STATE,
        NotifyState.DOOR2_BKLIGHTCMPN_STATE
    };
    
    private static final NotifyState[] DOOR_LIGHT_FUNCS = new NotifyState[] {
            NotifyState.DOOR1_LIGHT_FUNC,
            NotifyState.DOOR2_LIGHT_FUNC
    };
    
    private static final NotifyState[] DOOR_LIGHT_STATES = new NotifyState[] {
            NotifyState.DOOR1_LIGHT_STATE,
            NotifyState.DOOR2_LIGHT_STATE
    };

    /**
     * モニターバックライト機能状態
     *
     * @param monNo
     *            モニター番号
     * @return モニター機能状態（0：BK非対応　1：明るさ調整非対応 2：明るさ調整対応）
     */
    public BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType getBackLightFunc(final int monNo) {
        // モニター機能
        int result = 0;

        // Monitor numbers outside 1..2 keep 0, and blank or non-numeric text becomes -1. Both,
        // like any value other than 1 or 2, give NOT_SUPPORTED. Example: a stored 1 gives ONOFF
        // and 2 gives PLUSMINUS.
        if (1 <= monNo && monNo <= DOOR_BKLIGHTCMPN_FUNCS.length ) {
            result = getInt(DOOR_BKLIGHTCMPN_FUNCS[monNo - 1], -1);
        }

        BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType embType = BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.NOT_SUPPORTED;
        if (result == 1) { // 明るさ調整非対応
            embType = BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.ONOFF;
        } else if (result == 2) { // 明るさ調整対応
            embType = BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.PLUSMINUS;
        }

        return embType;
    }

    /**
     * モニターバックライト状態
     *
     * @param monNo
     *            モニター番号
     * @return モニター機能状態（0：暗　1：明　2：明るい）
     */
    public int getBackLightState(final int monNo) {
        // モニター機能
        int result = 0;

        // The bound comes from the FUNC table, which has the same length as the STATES table
        // indexed here. The raw number is returned, 0 for a bad monitor number or blank text.
        if (1 <= monNo && monNo <= DOOR_BKLIGHTCMPN_FUNCS.length ) {
            result = getInt(DOOR_BKLIGHTCMPN_STATES[monNo - 1], 0);
        }

        return result;

    }

    /**
     * ライト機能状態
     *
     * @param monNo
     *            モニター番号
     * @return ライト機能状態（0：ライト非対応　1：ライト対応）
     */
    public boolean getLightFunc(final int monNo) {
        // モニター機能
        int result = -1;

        // Only a stored 1 means the light is supported. 0, other numbers, blank text and bad
        // monitor numbers give false.
        if (1 <= monNo && monNo <= DOOR_LIGHT_FUNCS.length) {
            result = getInt(DOOR_LIGHT_FUNCS[monNo - 1], -1);
        }

        if (result == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * ライト状態
     *
     * @param monNo
     *            モニター番号
     * @return ライト状態（0：ライト消灯　1：ライト点灯）
     */
    public boolean getLightState(final int monNo) {
        // モニター機能
        int result = 0;
        // Unlike getLightFunc, any non-zero number counts as on. Blank text and bad monitor
        // numbers give off.
        if (1 <= monNo && monNo <= DOOR_LIGHT_STATES.length) {
            result = getInt(DOOR_LIGHT_STATES[monNo - 1], 0);
        }

        return (0 != result);
    }

    private static final NotifyState[] DOOR_ZOOMWIDE_FUNCS = new NotifyState[] {
            NotifyState.DOOR1_ZOOMWIDE_FUNC, NotifyState.DOOR2_ZOOMWIDE_FUNC
    };

    private static final NotifyState[] DOOR_ZOOMWIDE_STATES = new NotifyState[] {
            NotifyState.DOOR1_ZOOMWIDE_STATE, NotifyState.DOOR2_ZOOMWIDE_STATE
    };

    /**
     * モニター映像ズーム、ワイド機能状態
     *
     * @param monNo
     *            モニター番号
     * @return ZOOMWIDE機能状態（0：ZOOMWIDE機能非対応　1：ZOOMWIDE機能対応）
     */
    public boolean getDoorZoomwideFunc(final int monNo) {
        // モニター機能
        int result = 0;
        // Only a stored 1 means zoom/wide is supported.
        if (1 <= monNo && monNo <= DOOR_ZOOMWIDE_FUNCS.length) {
            result = getInt(DOOR_ZOOMWIDE_FUNCS[monNo - 1], 0);
        }
        return (1 == result);
    }

    /**
     * モニター映像Zoomwide機能状態
     *
     * @param monNo
     *            モニター番号
     * @return Zoomwide機能状態（0：ワイド　1：ズーム）
     */
    public int getZoomWideState(final int monNo) {
        // モニターZoomWide状態
        int result = 0;

        // Returns the raw stored value, which convNotifyState maps 0 to DOOR_WIDE and 1 to
        // DOOR_ZOOM, or 0 when the monitor number or the text is unusable.
        if (1 <= monNo && monNo <= DOOR_ZOOMWIDE_STATES.length ) {
            result = getInt(DOOR_ZOOMWIDE_STATES[monNo - 1], 0);
        }

        return result;
    }

    // Zoomwide機能と同じ
    /**
     * モニター映像パン、チルト機能状態
     *
     * @param monNo
     *            モニター番号
     * @return pantilt機能状態（0：pantilt機能非対応　1：pantilt機能対応）
     */
    public boolean getDoorPantiltFunc(final int monNo) {
        // Pan/tilt support is read from the ZOOMWIDE_FUNC field, since no separate pan/tilt
        // function field is stored.
        return getDoorZoomwideFunc(monNo);
    }

    private static final NotifyState[] DOOR_PANTILT_STATES = new NotifyState[] {
            NotifyState.DOOR1_PANTILT_STATE, NotifyState.DOOR2_PANTILT_STATE
    };
    
    /**
     * モニター映像Pantilt機能状態
     *
     * @param monNo
     *            モニター番号
     * @return 状態（0：移動可）
     */
    public int getPantiltState(final int monNo) {
        // モニターPantilt状態
        int result = 0;

        // The raw pan/tilt value, 0 when the monitor number is out of range or the text is blank
        // or not numeric.
        if (1 <= monNo && monNo <= DOOR_PANTILT_STATES.length ) {
            result = getInt(DOOR_PANTILT_STATES[monNo - 1], result);
        }

        return result;
    }

    private static final NotifyState[] DOOR_PANTILT_X_DIVS = new NotifyState[] {
            NotifyState.DOOR1_PANTILT_X_DIV, NotifyState.DOOR2_PANTILT_X_DIV
    };
    
        /**
     * モニター映像Pantilt横方向分割数
     *
     * @param monNo
     *            モニター番号
      * @return 横方向分割数
     */
    public int getPantiltXDiv(final int monNo) {
        // モニターPantilt横方向分割数
        int result = 0;

        // Raw horizontal division count, 0 for a bad monitor number or unusable text.
        // getPantiltYDiv reads the vertical count the same way.
        if (1 <= monNo && monNo <= DOOR_PANTILT_X_DIVS.length ) {
            result = getInt(DOOR_PANTILT_X_DIVS[monNo - 1], result);
        }

        return result;
    }
    
    private static final NotifyState[] DOOR_PANTILT_Y_DIVS = new NotifyState[] {
            NotifyState.DOOR1_PANTILT_Y_DIV, NotifyState.DOOR2_PANTILT_Y_DIV
    };
    
    /**
     * モニター映像Pantilt縦方向分割数
     *
     * @param monNo
     *            モニター番号
     * @return 縦方向分割数
     */
    public int getPantiltYDiv(final int monNo) {
        // モニターPantilt縦方向分割数
        int result = 0;

        if (1 <= monNo && monNo <= DOOR_PANTILT_Y_DIVS.length ) {
            result = getInt(DOOR_PANTILT_Y_DIVS[monNo - 1], result);
        }

        return result;
    }

    private static final NotifyState[] DOOR_ATLOCK_FUNCS = new NotifyState[] {
            NotifyState.DOOR1_ATLOCK_FUNC, NotifyState.DOOR2_ATLOCK_FUNC
    };
    
    /**
     * 自動施錠機能状態
     * @param monNo
     * @return true：自動施錠機能あり　false：自動施錠機能なし
     */
    public boolean getAtlockFunc(final int monNo) {
        boolean result = false;

        if (1 <= monNo && monNo <= DOOR_ATLOCK_FUNCS.length) {
            // Only a stored 1 means automatic locking is present.
            result = (getInt(DOOR_ATLOCK_FUNCS[monNo - 1], 0) == 1);
        }

        return result;
    }

    private static final NotifyState[] DOOR_ELOCK1_FUNCS = new NotifyState[] {
            NotifyState.DOOR1_ELOCK1_FUNC, NotifyState.DOOR2_ELOCK1_FUNC
    };

    /**
     * 電気錠1機能状態（電気錠１:ドア解錠、または、第一エントランス）
     *
     * @param monNo
     *            モニター番号
     * @return 電気錠A機能状態（true：電気錠A機能あり false：電気錠A機能なし）
     */
    public boolean getElock1Func(final int monNo) {
        // モニター
        boolean isOK = false;

        // As in all four lock getters, only a stored 1 gives true. 0, other numbers, blank text
        // and monitor numbers outside 1..2 give false.
        if (1 <= monNo && monNo <= DOOR_ELOCK1_FUNCS.length ) {
            isOK = (getInt(DOOR_ELOCK1_FUNCS[monNo - 1], -1) == 1);
        }

        return isOK;
    }

    private static final NotifyState[] DOOR_ELOCK1_STATES = new NotifyState[] {
            NotifyState.DOOR1_ELOCK1_STATE, NotifyState.DOOR2_ELOCK1_STATE
    };

    /**
     * 電気錠1動作状態（電気錠１:ドア解錠、または、第一エントランス）
     *
     * @param monNo
     *            モニター番号
     * @return 電気錠A動作状態（true：オン false：オフ）
     */
    public boolean getElock1State(final int monNo) {
        // モニター
        boolean result = false;

        if (1 <= monNo && monNo <= DOOR_ELOCK1_STATES.length) {
            result = (getInt(DOOR_ELOCK1_STATES[monNo - 1], -1) == 1);
        }

        return result;
    }

    private static final NotifyState[] DOOR_ELOCK2_FUNCS = new NotifyState[] {
            NotifyState.DOOR1_ELOCK2_FUNC, NotifyState.DOOR2_ELOCK2_FUNC
    };

    /**
     * 電気錠2機能状態（電気錠２:第二エントランス）
     *
     * @param monNo
     *            モニター番号
     * @return 電気錠B機能状態（0：電気錠B機能なし　1：電気錠B機能あり）
     */
    public boolean getElock2Func(final int monNo) {
        // 機能
        boolean isOK = false;

        if (1 <= monNo && monNo <= DOOR_ELOCK2_FUNCS.length ) {
            isOK = (getInt(DOOR_ELOCK2_FUNCS[monNo - 1], -1) == 1);
        }

        return isOK;
    }

    private static final NotifyState[] DOOR_ELOCK2_STATES = new NotifyState[] {
            NotifyState.DOOR1_ELOCK2_STATE, NotifyState.DOOR2_ELOCK2_STATE
    };

    /**
     * 電気錠2動作状態（電気錠２:第２エントランス）
     *
     * @param monNo
     *            モニター番号
     * @return 電気錠B機能状態（0：オフ　1：オン）
     */
    public boolean getElock2State(final int monNo) {
        // モニター
        boolean isOK = false;

        if (1 <= monNo && monNo <= DOOR_ELOCK2_STATES.length) {
            isOK = (getInt(DOOR_ELOCK2_STATES[monNo - 1], -1) == 1);
        }

        return isOK;
    }

    /**
     * ドア/電気錠解除情報
     * <DOOR_CMD_RSP>
     * 解錠対象のデバイス番号
     *
     * @return 解錠対象のデバイス
     */
    public int getDoorRspDeviceId() {
        // -1 when the reply carried no usable DEVICE_ID, so callers can tell it from a real device
        // number.
        return getInt(NotifyState.DOOR_CMD_RSP_DEVICE_ID, -1);
    }

    /**
     * ドア/電気錠解除情報
     * <DOOR_CMD_RSP>
     *解除指示の応答（0:解錠拒否,1:解錠許可）
     *
     * @return 解除指示の応答
     */
    public boolean getUnlockRsp() {
        // Only 1 counts as unlock permitted. A refusal, a blank value and a missing reply all give
        // false.
        return getInt(NotifyState.DOOR_CMD_RSP_UNLOCK_RSP, -1) == 1;
    }

    /**
     * ドア/電気錠解除情報
     * <DOOR_CMD_RSP>
     *解除指示の応答（0:解錠拒否,1:解錠許可）
     *
     * @return 解除指示の応答
     */
    public boolean getElockUnlockRsp() {
        return getInt(NotifyState.DOOR_CMD_RSP_ELOCK_UNLOCK_RSP, -1) == 1;
    }

    /**
     * デバイス登録状態から設定するドアモニターの種類を呼び出すメソッド
     */
    @Deprecated
    public String getDoorDeviceName(final int deviceId) {
        // Indexed by the DOORn_REG value. Only 1 to 4 pass the check below, so they select the
        // four labels and slot 0 is not read.
        final int[] deviceNameString = {0 // none
            ,R.string.cmn_doorphone // dp
            ,R.string.cmn_entrance // ent
            ,R.string.cmn_gate // gate
            ,R.string.cmn_kitchendoor // kch
        };
        String deviceName = "";

        if (1 <= deviceId && deviceId <= BaseDeviceInfo.TYPEDOOR_MAX) {
            // The string-keyed getInt finds the field by XML names and returns 0 for a name with
            // no NotifyState entry. Door numbers without a DOORn_REG field, such as 3, therefore
            // read 0 and give an empty name.
            int doorDeviceId = getInt(
                    SYSTEM_SETTING,
                    String.format(Locale.US, "DOOR%d_REG",
                                deviceId));

            if (0 < doorDeviceId && doorDeviceId < 5) {
                deviceName = mContext.getString(deviceNameString[doorDeviceId]);
            }
            // A registration value of 1 gets the door number appended. Example: deviceId 2 with
            // DOOR2_REG 1 gives the doorphone label followed by "2".
            if (doorDeviceId == 1) {
                // ドアフォンの場合はタイトルに番号を連結する
                deviceName = deviceName + Integer.toString(deviceId);
            }

            // Door 1 is relabelled as the lobby whenever getRobyReg is true, whatever the label
            // set above.
            if (deviceId == 1 && getRobyReg()) {
                // ロビーだったら
                deviceName = mContext.getString(R.string.cmn_type_lobby);
            }
            
            if (DPLog.IS) DPLog.IfMidLog.d1("getDoorDeviceName no: " + deviceId  + " ret: " + deviceName);
        }
        return deviceName;
    }
    
    /**
     * 着信通話中の動画Fpsを返す。
     * @return 着信通話時のfps指定
     */
    public int getIncomingFps() {
        // Integer division by 10: a stored 150 gives 15 and 9 gives 0. Blank, non-numeric or
        // negative values give 0.
        int fps = getInt(NotifyState.SYSTEM_INCOMING_FPS , -1);
        return (0 <= fps ? fps / 10 : 0);
    }

    /**
     * 通話中の動画Fpsを返す。
     * @return 通話時のfps
     */
    public int getTalkingFps() {
        int fps = getInt(NotifyState.SYSTEM_TALKING_FPS , -1);
        return (0 <= fps ? fps / 10 : 0);
    }
    /**
     * アパートモードの状態判定
     * @return アパートモード ture:ON false:OFF
     */
    public boolean getApartMode() {
        return 0 != getInt(NotifyState.SYSTEM_APART_MODE,0);
    }


    private static final NotifyState[] SYSTEM_SENSOR_KINDS = new NotifyState[] {
        NotifyState.SYSTEM_SENSOR1_KIND,
        NotifyState.SYSTEM_SENSOR2_KIND
    };
    
    /**
     * センサーSensorKind
     * <SYSTEM_SETTING>
     * センサー/SLT端子種別(1:SENSOR,2:SLT,3:CHIME)
     *
     * @return SensorKind
     */
    public NotifySensorKind getSensorKind(final int systemNo) {

        int index = 0;
        // Sensor numbers 1 and 2 read SENSOR1_KIND and SENSOR2_KIND. Other numbers keep 0, which
        // toSensorKind turns into NONE.
        if (1 <= systemNo && systemNo <= SYSTEM_SENSOR_KINDS.length ) {
            index = getInt(SYSTEM_SENSOR_KINDS[systemNo - 1], index);
        }
        return toSensorKind(index);
    }

    /**
     * Maps the codes 1, 2 and 3 to SENSOR, SLT and CHIME. Any other code, including 0 and negative
     * ones, gives NONE.
     */
    public static NotifySensorKind toSensorKind (final int index) {
        NotifySensorKind retKind = NotifySensorKind.NONE;
        switch (index) {
            case 1:
                retKind = NotifySensorKind.SENSOR;
                break;
            case 2:
                retKind = NotifySensorKind.SLT;
                break;
            case 3:
                retKind = NotifySensorKind.CHIME;
                break;
            default :
                break;
        }
        return retKind;
    }

    private static final NotifyState[] DOOR_IMAGE_STATUS_DEVICES = new NotifyState[] {
            NotifyState.DOOR1_IMAGE_STATUS_DEVICE, NotifyState.DOOR2_IMAGE_STATUS_DEVICE
    };

    private static final NotifyState[] DOOR_IMAGE_STATUS_CONNECT_STATES = new NotifyState[] {
            NotifyState.DOOR1_IMAGE_STATUS_CONNECT_STATE, NotifyState.DOOR2_IMAGE_STATUS_CONNECT_STATE
    };

    private static final NotifyState[] DOOR_IMAGE_STATUS_IMAGE_STATES = new NotifyState[] {
            NotifyState.DOOR1_IMAGE_STATUS_IMAGE_STATE, NotifyState.DOOR2_IMAGE_STATUS_IMAGE_STATE
    };

    /**
     * 映像情報/映像停止解除
     * 機器と端子種別を指定し、映像状態を取得する。
     * @param type
     * @param devNo
     * @return
     */
    public HdvcmRemoteState.State getImageState(final Type type, final int devNo) {
        // Compares the device name with the DEVICE text stored for each image group. If both
        // groups hold the same name, the second one decides. A group whose DEVICE was never set
        // holds empty text and cannot match, because an empty name returns early.
        HdvcmRemoteState.State state = HdvcmRemoteState.State.NONE;
        // 機器名の取得
        String deviceName = getDeviceName(type, devNo);
        if (TextUtils.isEmpty(deviceName)) {
            return state;
        }
        // 機器名が一致する映像情報から状態を取得する
        for(int i=0; i<DOOR_IMAGE_STATUS_DEVICES.length;i++) {
            String devname = getString(DOOR_IMAGE_STATUS_DEVICES[i]);
            if (TextUtils.equals(devname,deviceName)) {
                int connectState = getInt(DOOR_IMAGE_STATUS_CONNECT_STATES[i], -1);
                int imageState = getInt(DOOR_IMAGE_STATUS_IMAGE_STATES[i], -1);
                state = convImageState(connectState, imageState);
            }
        }
        return state;
    }

     /**
     * 映像情報/映像停止解除
     * 機器の映像停止状態を返す。
     * 端子種別を選択する場合指定する
     * @param type
     * @param devNo
     * @return 停止状態ならtrue, それ以外はfalse
     */
   public boolean isImageStatusStop(final Type type, final int devNo) {
        // Stopped only when a matching group has both connect state and image state equal to 2.
        // The OR keeps a stop found in either group.
        boolean stopState = false;
        // 機器名の取得
        String deviceName = getDeviceName(type, devNo);
        if (TextUtils.isEmpty(deviceName)) {
            return stopState;
        }
        // 機器名が一致する映像情報から停止状態を判定する
        for(int i=0; i<DOOR_IMAGE_STATUS_DEVICES.length;i++) {
            String devname = getString(DOOR_IMAGE_STATUS_DEVICES[i]);
            if (TextUtils.equals(devname,deviceName)) {
                int connectState = getInt(DOOR_IMAGE_STATUS_CONNECT_STATES[i], -1);
                int imageState = getInt(DOOR_IMAGE_STATUS_IMAGE_STATES[i],-1);
                stopState = stopState || (connectState == 2 && imageState == 2);
            }
        }
        return stopState;
    }
   /**
    * センサーのデバイスIDを返す
    * @return デバイスID
    */
   public int getSensorDeviceId() {
       return getInt(NotifyState.DEVICE_ID, NotifySensorDeviceId.NONE.ordinal());
   }

    /**重複通知タイミング対応で無視するContentが含まれているか判定する
     * <CALL_INFO>タグの内容が直前に受信したタグの内容と同じ場合、削除する。
     * @param input 変更処理したいAckString
     * @return 変更後のコマンド
     */
    private String isDiffCallInfo(String input) {

        // Finds the first <CALL_INFO> block. If its exact text equals the remembered block, it is
        // cut out of the input so the unchanged call values are not parsed again. Any difference,
        // even in whitespace, keeps the block. Input without the block leaves both memories
        // unchanged.
        String buf = input;

        if(TextUtils.isEmpty(buf))
            return buf;

        int sIndex = buf.indexOf("<CALL_INFO>");
        int eIndex = -1;

        if ( 0 <= sIndex) {
            // Adding 12 moves past the length of the closing tag, so the cut includes
            // </CALL_INFO>.
            eIndex = buf.indexOf("</CALL_INFO>",sIndex) + 12; // </CALL_INFO>の文字数
            if (eIndex > sIndex) {
                String checkString = buf.substring(sIndex, eIndex);
                if (checkString.equals(mCallInfoString)) {
                    // 同じ場合は削除
                    if (DPLog.IS) DebugLog.d(TAG, new Object[] {"isDiffCallInfo " + "sIndex=" + sIndex + " eIndex=" + eIndex});
                    buf = buf.substring(0, sIndex) + buf.substring(eIndex);
                }
                // Both memories shift even when the block was cut. After two identical inputs in a
                // row, mTmpCallInfoString and mCallInfoString hold the same text.
                mTmpCallInfoString = mCallInfoString;
                mCallInfoString = checkString;

            }
        }

        return buf;
    }


    public int getMailInfoResp(){
        return getInt(NotifyState.INFO_RESP, 0);
    }

    public String getMailSrvAddr(){
        return getString(NotifyState.SRV_ADDR);
    }

    public String getMailSMTPSrv(){
        return getString(NotifyState.SMTP_SRV);
    }

    public String getMailSMTPPort(){
        return getString(NotifyState.SMTP_PORT);
    }

    public int getMailSecurity(){
        return getInt(NotifyState.SECURITY, 0);
    }

    public int getMailLogin(){
        return getInt(NotifyState.LOGIN, 0);
    }

    public String getMailSMTPAuthUser(){
        return getString(NotifyState.SMTP_AUTHUSER);
    }

    public String getMailSMTPAuthPass(){
        return getString(NotifyState.SMTP_AUTHPASS);
    }

    private final static NotifyState SEND_ADDRS[] = {
        NotifyState.SEND_ADDR1,
        NotifyState.SEND_ADDR2,
        NotifyState.SEND_ADDR3,
        NotifyState.SEND_ADDR4
    };

    /**
     * id is zero-based, from 0 to 3. Other ids give an empty string.
     */
    public String getMailSendAddr(int id){
        String value = "";
        if (0 <= id && id < SEND_ADDRS.length) {
            value = getString(SEND_ADDRS[id]);
        }
        return value;
    }

    /**
     * id is a zero-based character position in SEND_EXIST. The digit 0 means not registered and
     * any other digit means registered. A blank value, a position past the end or a non-digit
     * character also count as registered. Example: "1010" with id 1 gives false and with id 2
     * gives true.
     */
    public boolean getMailSendExist(int id){
        String exist = getString(NotifyState.SEND_EXIST);
        int value = 1;
        if (null != exist && !exist.isEmpty() && exist.length() > id) {
            try
            {
                value = Integer.parseInt(exist.substring(id, id + 1));
            }
            catch (NumberFormatException e)
            {
                value = 1; // Errorは存在扱い
            }
        }
        return (value!=0);
    }

    public int getMailSrvTestMainError(){
        return getInt(NotifyState.SRV_TEST_MAIN_ERROR, 0);
    }

    public int getMailSrvDelResp(){
        return getInt(NotifyState.DEL_RESP, 0);
    }

    private final static NotifyState TEST_MAIN_ERRORS[] = {
        NotifyState.TEST_MAIN_ERROR1,
        NotifyState.TEST_MAIN_ERROR2,
        NotifyState.TEST_MAIN_ERROR3,
        NotifyState.TEST_MAIN_ERROR4
    };

    /**
     * Parses the stored text directly. Ids outside 0..3, blank text and non-numeric text give 0.
     */
    public int getMailTestMainError(int id){
        String error = "";
        if (0 <= id && id < TEST_MAIN_ERRORS.length) {
            error = getString(TEST_MAIN_ERRORS[id]);
        }
        if(!TextUtils.isEmpty(error)) {
            try {
                int value = Integer.parseInt(error);
                return value;
            } catch (NumberFormatException e)
            {
                return 0; // Errorは０返す
            }
        }
        return 0;
    }

    /**
     * The number of send addresses, which also equals the number of test error fields, so callers
     * can loop over both with the same ids.
     */
    public static int getMailTestCount(){
        return SEND_ADDRS.length;
    }

    /**
     * True when UPDATE_RESP is 0, and also when it is blank or not numeric, since the default is
     * 0.
     */
    public boolean getMailRegResp(){
        return 0 == getInt(NotifyState.UPDATE_RESP, 0);
    }

    /**
     * True when SEND_EXIST_RESP is 0 or unusable, through the same default of 0.
     */
    public boolean getMailExistResp(){
        return 0 == getInt(NotifyState.EXIST_RESP, 0);
    }

    public int getMailEnd(){
        return getInt(NotifyState.END_MAIN_ERROR, 0);
    }

    /**
    * 渡された文字列をxmlとして解析する。
    * @param input 解析したいString
    * @return ルート要素（解析に失敗した場合はnull）
    */
    private Element decodeXml(String input){
        // Wraps the possibly shortened input in <ROOT> so that several top-level command elements
        // parse as one document. The wrapper goes right after the first "?>" so an XML declaration
        // stays at the very start. Example: <?xml version="1.0"?><A/><B/> becomes <?xml
        // version="1.0"?><ROOT><A/><B/></ROOT>.
        StringBuilder buf = new StringBuilder();

        buf.append(isDiffCallInfo(input));

        int index = buf.indexOf("?>");
        if (index < 0) {
            index = 0;
        } else {
            index += 2;
        }

        buf.insert(index, "<ROOT>");
        buf.append("</ROOT>");
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[] {" XmlDecode: " + buf.toString()});
        }

        Element rootElement = null;
        // The text is parsed from its UTF-8 bytes. Any parser, encoding or I/O failure prints a
        // stack trace and leaves the result null, which NotifyUpdate treats as nothing to store.
        try
        {
            DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = fac.newDocumentBuilder();
            ByteArrayInputStream is = new ByteArrayInputStream(buf.toString().getBytes("UTF-8"));
            Document document = builder.parse(is);
            rootElement = document.getDocumentElement();

        } catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        } catch (SAXException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return rootElement;
    }

    /**
     * ルート要素の子要素を解析し、Notify情報を保管する。
     * デバイスごとに親タグを持つコマンドは、デバイス番号に対応する親タグに置き換える。
     *
     * @param rootElement ルート要素
     */
    private void setNotifyParam(final Element rootElement) {
        // Walks the direct children of ROOT. Whitespace text nodes appear here as #text and, at
        // the second level, find no index and are skipped.
        NodeList children = rootElement.getChildNodes();
        // 1つ目のレベル
        nodeLoop:
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            String rootTag = child.getNodeName();
            NodeList grandsons = child.getChildNodes();
            int numGrandson = grandsons.getLength();

            // XML<DOOR_STATUS>タグの有無を判定 フラグ確認用
            if (DOOR_STATUS.equals(rootTag)) {
                mDoorStatusReceived = true;
            }

            // For device-numbered groups, the device child is read first and the group is renamed
            // to the numbered form. A missing, unmatched or overflowing number, 0, or a number
            // above 2 skips the whole block through continue nodeLoop. Example:
            // <DEVICE>Nwcam3</DEVICE> gives 3 and the block is skipped.
            if (sHavingEachDeviceDeviceTagMap.get(rootTag) != null) {
                String deviceTag = sHavingEachDeviceDeviceTagMap.get(rootTag);

                for (int j = 0; j < numGrandson; j++) {
                    Node grandson = grandsons.item(j);

                    if (deviceTag.equals(grandson.getNodeName())) {
                        // <DEVICE_NO>(デバイス番号)のノードは内容を解析
                        // コンテンツが無い場合は空文字を代入しておく
                        String deviceNo = grandson.getChildNodes().item(0) == null ? "" : grandson
                                .getChildNodes().item(0).getNodeValue();
                        
                        // 数字を解析して取得
                        int deviceNoInt = -1;
                        Matcher matcher = DEVICE_NO_PATTERN.matcher(deviceNo);
                        if(matcher.matches())
                        {
                            try
                            {

                                String deviceNoStr = matcher.group(1);
                                // A digit string too long for an int throws NumberFormatException,
                                // which is ignored, so the number stays -1 and the block is
                                // skipped.
                                deviceNoInt = Integer.parseInt(deviceNoStr);
                            }
                            catch (NumberFormatException e)
                            {
                            }
                        }

                        String[] oldRootTags = sHavingEachDeviceParentTagMap.get(rootTag);
                        // デバイス番号が親タグの数の範囲内か
                        if (0 < deviceNoInt && deviceNoInt <= oldRootTags.length) {
                            // デバイス番号に対応する親タグに置き換え
                            rootTag = oldRootTags[deviceNoInt - 1];
                        } else {
                            // 範囲外の場合はこの親タグを読み飛ばす
                            continue nodeLoop;
                        }
                    }
                }
            }

            // Stores every child of the block under its possibly renamed group. The DEVICE_NO or
            // DEVICE child itself is stored too.
            for (int j = 0; j < numGrandson; j++) {
                // 2つ目のレベル
                Node grandson = grandsons.item(j);
                String tag = grandson.getNodeName();
                // A root and tag pair with no NotifyState entry is logged and skipped, so unknown
                // tags never change a stored value.
                int index = getTagIndex(rootTag, tag);
                if (index < 0) {
                    if (DPLog.IS) {
                        DebugLog.e(TAG, new Object[] {" setNotifyParam not found: root:" + rootTag + ", tag:" + tag});
                    }
                    continue;
                }

                // Only the first child node's value is taken, and an empty element stores an empty
                // string.
                String value;
                // ここで具体的な値をセットする
                // コンテンツが無い場合は空文字を代入しておく
                value = grandson.getChildNodes().item(0) == null ? "" : grandson.getChildNodes()
                        .item(0).getNodeValue();

                // Index保存
                mUpdateIndex.add(Integer.valueOf(index));

                // ステート遷移情報更新
                mNotifyOldData.set(index, mNotifyNewData.get(index));
                // The current value moves into the old list before the new one is written, so the
                // two lists hold the last two values received for this field. Fields absent from
                // the input keep both values. A tag repeated in one input shifts twice.
                mNotifyNewData.set(index, value);

                if (DPLog.IS) {
                        DebugLog.d(TAG, new Object[] {" set Notify: Index = " + index
                                + " Root = " + rootTag
                                + " Tag = " + grandson.getNodeName()
                                + " Value = " + value});
                }

            }
        }
    }

    /**
     * Linear search over the enum in declaration order. The first entry whose root and tag both
     * match wins, and its position equals its ordinal and so its list slot. -1 means no match.
     */
    private int getTagIndex(final String rootTag, final String tag) {
        // Index値を求める
        NotifyState[] states = NotifyState.values();

        int index = -1;
        for(int i=0; i< states.length; i++) {
            if (states[i].getRoot().equals(rootTag) && states[i].getTag().equals(tag)) {
               index = i;
               break;
            }
        }

        return index;
    }

    /**
     * Looks the field up by XML names rather than by enum and catches every exception, so unknown
     * names, blank text and non-numeric text all give 0. Unlike getInt(NotifyState, ...) it does
     * not check the field's declared type.
     */
    private int getInt(final String rootTag, final String tag) {
        int value = 0;

        try {
            int index = getTagIndex(rootTag, tag);
            if (0 <= index) { // 存在チェック
                value = Integer.valueOf(mNotifyNewData.get(index));
            }
        } catch (Exception e) {
            // 握りつぶす
        }

        return value;
    }

    /**
     * 更新された項目から、通知するステートのリストを作成する
     */
    private void makeNotifyList() {
        // Turns the touched fields into states. Command reply groups always produce their state.
        // Other fields produce one only when their old and new text differ, or, for door fields of
        // a DOOR_STATUS input, when that state is REGISTER.
        HdvcmRemoteState.State runState = HdvcmRemoteState.State.NONE;
        mAddState.clear();

        int loopCount = 0;
        while (loopCount < mUpdateIndex.size()) {
            int index = mUpdateIndex.get(loopCount);
            // The stored index is an ordinal, so values()[index] returns the NotifyState it came
            // from.
            NotifyState state = NotifyState.values()[index];

            // 無条件にイベントを作成するもの
            runState = alwaysNotifyState(state);
            if (HdvcmRemoteState.State.NONE == runState) {
                // 値が変わっている場合は処理する
                if (!TextUtils.equals(getOldString(state), getString(state))) {
                    runState = convNotifyState(state);
                } else if (mDoorStatusReceived) {
                    // <DOOR_STATUS>タグを受信した場合は、値が同じでも登録状態を通知する
                    String[] tags = sHavingEachDeviceParentTagMap.get(DOOR_STATUS);

                    boolean found = false;
                    for (String tag : tags) {
                        if (tag.equals(state.getRoot())) {
                            found = true;
                            break;
                        }
                    }
                    // An unchanged field under DOOR_STATUS1 or DOOR_STATUS2 is queued only if it
                    // maps to REGISTER. A repeated DOOR_STATUS therefore refreshes registration
                    // without repeating light or zoom events.
                    if (found) {
                        runState = convNotifyState(state);
                        if (runState != HdvcmRemoteState.State.REGISTER) {
                            // 登録状態以外は通知しない
                            runState = HdvcmRemoteState.State.NONE;
                        }
                    }
                }
            }

            // リストとして登録済みかどうかを確認
            for(int i=0; i<mAddState.size(); i++) {
                // Each state is queued at most once per notification. Example: MAIN_CALL and
                // MAIN_ALARM both changing produce a single CALL_REQ, because every CALL_INFO
                // field maps to the same state.
                if (mAddState.get(i) == runState) {
                    runState = HdvcmRemoteState.State.NONE;
                    break;
                }
            }

            // NONE and ERROR are never queued.
            if (HdvcmRemoteState.State.NONE != runState
                    && HdvcmRemoteState.State.ERROR != runState) {
                mAddState.add(runState);
            }
            loopCount++;
        }

        // Sorting uses the declaration order of HdvcmRemoteState.State, so the states of one
        // notification come out in that order, not in XML order. They are appended after states
        // from earlier notifications, and duplicates are removed only within one notification.
        Collections.sort(mAddState);

        for (int i = 0; i < mAddState.size(); i++) {
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[] {" set AddState: Index = " + (i + 1)
                        + " State = " + mAddState.get(i).toString()});
            }
        }

        // getNotifyStateで先頭から取り出すので追加
        mRunState.addAll(mAddState);
    }

    /**
     * 値の変化に関係なく通知するステートを返す。
     * @return 通知するステート（該当しない場合はNONE）
     */
    private HdvcmRemoteState.State alwaysNotifyState(final NotifyState notifyState) {
        // These groups are command replies. Every field in them yields the group's state each time
        // the reply arrives, and deduplication in makeNotifyList turns one reply into one queued
        // state.
        HdvcmRemoteState.State runState = HdvcmRemoteState.State.NONE;
        String root = notifyState.getRoot();

        if (UNREGISTER.equals(root)) {
            runState = HdvcmRemoteState.State.UNREGISTER; // 子機非登録解除状態
        } else if(MAIL_ALL_RESP.equals(root)) {
            runState = HdvcmRemoteState.State.MAIL_INFO;  // メール情報依頼の応答
        } else if(MAIL_SRV_TEST_RESP.equals(root)) {
            runState = HdvcmRemoteState.State.MAIL_SRV_REG;  // メールサーバ登録の応答
        } else if(MAIL_SRV_DEL_RESP.equals(root)) {
            runState = HdvcmRemoteState.State.MAIL_SRV_DEL;  // メールサーバ削除の応答
        } else if(MAIL_TEST_RESP.equals(root)) {
            runState = HdvcmRemoteState.State.MAIL_SEND;  // テストメール送信の応答
        } else if(MAIL_UPDATE_RESP.equals(root)) {
            runState = HdvcmRemoteState.State.MAIL_REG;  // メールアドレス登録の応答
        } else if(MAIL_SEND_EXIST_RESP.equals(root)) {
            runState = HdvcmRemoteState.State.MAIL_SEND_EXIST;  // 送信先登録済みの応答
        } else if(MAIL_END.equals(root)) {
            runState = HdvcmRemoteState.State.MAIL_END;  // 動作モード実行完了通知
        } else if (DOOR_CMD_RSP.equals(root)) {
            runState = HdvcmRemoteState.State.ELOCK_UNLOCK_RSP; // ドア/電気錠解除情報
        }
        return runState;
    }

    /**
     * 列挙されたNotifyStateの値を変換して返す。
     * 列挙されたRootTagに対する値が複数個ある場合、基本的に配列の先頭要素を返すこと。
     * @param notifyState
     * @return 変換した対応状態
     */
    private HdvcmRemoteState.State convNotifyState(final NotifyState notifyState) {
        HdvcmRemoteState.State runState = HdvcmRemoteState.State.NONE;
        // Fields outside the special cases use index 0, which is the only state for SYSTEM_SETTING
        // fields, door FUNC fields and PANTILT_STATE, and gives NONE for fields without states.
        String root = notifyState.getRoot();

        if ("CALL_INFO".equals(root)) {
            // いずれかのアラーム値が0以外なら呼出中とする
            int alarmIndex = 0;
            // Takes the first non-zero alarm, MAIN before SUB1, and caps it at 1. Example:
            // MAIN_ALARM 0 and SUB1_ALARM 3 give index 1, CALL_REQ, and both 0 give CALL_STOP. A
            // negative alarm stays negative after min and gives NONE.
            for(int i=0; i<CALL_INFO_CALL_ALARMS.length; i++) {
                if (0 != alarmIndex) {
                    break;
                }
                alarmIndex = getInt(CALL_INFO_CALL_ALARMS[i], 0);
            }
            runState = notifyState.getRunState(Math.min(alarmIndex, 1));
        } else if (notifyState == NotifyState.DOOR1_BKLIGHTCMPN_STATE ||
                notifyState == NotifyState.DOOR2_BKLIGHTCMPN_STATE) {
            // The stored number is the index into the field's run states, with -1 for blank text
            // giving NONE. The light and zoom branches below work the same way.
            runState = notifyState.getRunState(getInt(notifyState, -1));
        } else if (notifyState == NotifyState.DOOR1_LIGHT_STATE ||
                notifyState == NotifyState.DOOR2_LIGHT_STATE) {
            runState = notifyState.getRunState(getInt(notifyState, -1));
        } else if (notifyState == NotifyState.DOOR1_ZOOMWIDE_STATE ||
                notifyState == NotifyState.DOOR2_ZOOMWIDE_STATE) {
        	runState = notifyState.getRunState(getInt(notifyState, -1));
        } else if (SENSOR_STATUS.equals(root)) {
            // 「センサー状態」と「アラーム状態」を返す
            runState = convSensorState();
        } else if (IMAGE_STATUS1.equals(root)) {
            // 機器名の判定は呼び出し元で行う
            if (notifyState == NotifyState.DOOR1_IMAGE_STATUS_CONNECT_STATE
                || notifyState == NotifyState.DOOR1_IMAGE_STATUS_IMAGE_STATE) {
                // Both connect state and image state of a group lead to the same state, so only
                // one survives deduplication. A change in the group's DEVICE text alone gives
                // NONE.
                int connectState = getInt(NotifyState.DOOR1_IMAGE_STATUS_CONNECT_STATE, -1);
                int imageState = getInt(NotifyState.DOOR1_IMAGE_STATUS_IMAGE_STATE,-1);
                runState = convImageState(connectState, imageState);
            }
        } else if (IMAGE_STATUS2.equals(root)) {
            // 機器名の判定は呼び出し元で行う
            if (notifyState == NotifyState.DOOR2_IMAGE_STATUS_CONNECT_STATE
                || notifyState == NotifyState.DOOR2_IMAGE_STATUS_IMAGE_STATE) {
                int connectState = getInt(NotifyState.DOOR2_IMAGE_STATUS_CONNECT_STATE, -1);
                int imageState = getInt(NotifyState.DOOR2_IMAGE_STATUS_IMAGE_STATE,-1);
                runState = convImageState(connectState, imageState);
            }
        } else {
            // 直接のエントリー
            runState = notifyState.getRunState(0);
        }

        return runState;
    }

    /**
     * Writes only the new list and leaves the old value in place, so the next comparison with the
     * old list sees the write as a change.
     */
    private void set(final NotifyState notifyState, final String newValue) {
        mNotifyNewData.set(notifyState.ordinal(), newValue);
    }

    /**
     * Returns null, not a default, for a null argument or an index outside the list. Callers that
     * call equals on the result rely on clear() having filled every slot.
     */
    static public String getString(final NotifyState notifyState, final ArrayList<String> datas) {
        String ret = null;
        if (null != notifyState && null != datas) {
            int index = notifyState.ordinal();
            if (index >= 0 && index < datas.size()) {
                ret = datas.get(index);
            }
        }
        return ret;
    }

    public String getString(final NotifyState notifyState) {
        return getString(notifyState, mNotifyNewData);
    }

    public String getOldString(final NotifyState notifyState) {
        return getString(notifyState, mNotifyOldData);
    }

    /** 子機登録解除の電話番号 */
    public String getUnregisterPhoneNum() {
        return getString(NotifyState.UNREGISTER_PHONE_NUM);
    }

    /**
     * Parses only TYPE_INT fields. A TYPE_STRING field, or blank, null or non-numeric text,
     * returns the default, since Integer.parseInt also throws NumberFormatException for null.
     */
    public int getInt(final NotifyState notifyState, final ArrayList<String> datas, final int defaultValue) {
        int ret = defaultValue;
        if (null != notifyState && TYPE_INT == notifyState.getType()) {
            try
            {
                ret = Integer.parseInt(getString(notifyState, datas));
            } catch (NumberFormatException e)
            {
                // INT以外の値の場合はデフォルト値を返す
                ret = defaultValue;
            }
        }
        return ret;
    }

    public int getInt(final NotifyState notifyState, final int defaultValue) {
        return getInt(notifyState, mNotifyNewData, defaultValue);
    }

    //子機着呼の最大数を返す。
    public static int getCallInfoMax() {
        return CALL_INFO_CALL_NAMES.length;
    }
    /**
     * The three call tables share one index: 0 is the MAIN slot and 1 the SUB1 slot. A name found
     * at position i has its ring and alarm at the same position i.
     */
    static final NotifyState[] CALL_INFO_CALL_NAMES = new NotifyState[] {
            NotifyState.CALL_INFO_MAIN_CALL,
            NotifyState.CALL_INFO_SUB1_CALL
    };
    static final NotifyState[] CALL_INFO_CALL_RINGS = new NotifyState[] {
            NotifyState.CALL_INFO_MAIN_RING,
            NotifyState.CALL_INFO_SUB1_RING
    };
    static final NotifyState[] CALL_INFO_CALL_ALARMS = new NotifyState[] {
            NotifyState.CALL_INFO_MAIN_ALARM,
            NotifyState.CALL_INFO_SUB1_ALARM
    };

    private static final int DEFAULT_INT = 0;
    private static final String DEFAULT_STRING = "";

    /**
     * CALL_INFO_CONTENTS and CALL_INFO_CONTENTS_DEFAULT pair up by position: blank for VERSION,
     * None for the two call names, and "0" for the rings and alarms.
     */
    NotifyState[] CALL_INFO_CONTENTS = new NotifyState[]{
            NotifyState.CALL_INFO_VERSION,
            NotifyState.CALL_INFO_MAIN_CALL,
            NotifyState.CALL_INFO_MAIN_RING,
            NotifyState.CALL_INFO_MAIN_ALARM,
            NotifyState.CALL_INFO_SUB1_CALL,
            NotifyState.CALL_INFO_SUB1_RING,
            NotifyState.CALL_INFO_SUB1_ALARM
            };
    String[] CALL_INFO_CONTENTS_DEFAULT = new String[]{
            DEFAULT_STRING,
            "None",
            DEFAULT_INT+"",
            DEFAULT_INT+"",
            "None",
            DEFAULT_INT+"",
            DEFAULT_INT+""
            };

    /**
     * デバイス名からデバイス番号を返す。
     * @param deviceName デバイス名
     * @return Door1〜4は1〜4、Nwcam1〜4は4〜7、該当しない場合は0
     */
    private int getDeviceNum(String deviceName) {
        // Door1 to Door4 give 1 to 4 and Nwcam1 to Nwcam4 give 4 to 7, so Door4 and Nwcam1 both
        // give 4. Any other name, including None or null, gives 0.
        int devInfo = 0;

        for(int i=1; i<=4; i++) {
            String door = "Door" + String.valueOf(i);
            String nwcam = "Nwcam" + String.valueOf(i);
            if (door.equals(deviceName)) {
                devInfo = i;
            } else if (nwcam.equals(deviceName)){
                devInfo = i+3;
            }
           
        }
        
        return devInfo;
    }
    
    private HdvcmRemoteState.State convSensorState() {
        return convSensorState(mNotifyNewData);
    }
    
    /**
     * ALARM_ON only when both SENSOR_STATE and ALARM_STATE parse to 1. Blank, missing or other
     * values give ALARM_OFF, never NONE, so every changed sensor field queues one of these two
     * states.
     */
    private HdvcmRemoteState.State convSensorState(ArrayList<String> sensorData) {
        int sensorState = getInt(NotifyState.SENSOR_STATE, sensorData, -1);
        int alarmState = getInt(NotifyState.ALARM_STATE, sensorData, -1);

        if (sensorState == 1 && alarmState == 1) {
            // センサーON,GW共にON
            return HdvcmRemoteState.State.ALARM_ON;
        } else {
            // センサーOFFかGW電波取得していない
            return HdvcmRemoteState.State.ALARM_OFF;
        }
    }


    /**
     * The pair 1 and 1 gives IMAGE_REQ. Any other pair with both values in 0..2 gives IMAGE_STOP,
     * and anything outside that range, including the -1 default for blank text, gives NONE.
     * Example: 2 and 0 give IMAGE_STOP, and 1 and -1 give NONE.
     */
    private HdvcmRemoteState.State convImageState(final int connectState, final int imageState) {
        HdvcmRemoteState.State state = HdvcmRemoteState.State.NONE;

        if (1 == connectState && 1 == imageState) {
            state = HdvcmRemoteState.State.IMAGE_REQ;
        } else if (0 <= connectState && connectState <= 2 &&
                   0 <= imageState && imageState <= 2) {
            state = HdvcmRemoteState.State.IMAGE_STOP;
        }
        return state;
    }

    /**
     * 映像情報/映像OFF状態
     * @param monNo
     *            モニター番号
     * @return 接続状態か映像状態が0の場合true
     */
    public boolean isImageStatusOff(final int monNo) {
        // Selects the image group by monitor number, not by device name. A group left blank reads
        // -1 for both values and so does not count as off.
        boolean offState = false;
        int index = monNo - 1;
        if (0 <= index && index < DOOR_IMAGE_STATUS_DEVICES.length) {
            int connectState = getInt(DOOR_IMAGE_STATUS_CONNECT_STATES[index], -1);
            int imageState = getInt(DOOR_IMAGE_STATUS_IMAGE_STATES[index], -1);
            offState = (connectState == 0 || imageState == 0);
        }
        return offState;
    }

    public boolean isDoorStatusReceived() {
        return mDoorStatusReceived;
    }

    /**
     * Sets SENSOR_STATE to 0 in the new list only, so convSensorState then gives ALARM_OFF. If the
     * next notification repeats the earlier sensor value, it counts as a change against this 0.
     */
    public void clearNewDataSensorState() {
        set(NotifyState.SENSOR_STATE, "0");
    }

    /**
     * DOOR and ROBBY share the Door names, so lobby 1 and door 1 both become Door1. Doors take
     * numbers 1 and 2, cameras 1 to 4, and anything else gives an empty name.
     */
    private String getDeviceName(final BaseDeviceInfo.BaseDeviceHandsetInfo.Type type, final int devNo) {
        String deviceName = "";
        if (type == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR || type == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY) {
            if (1 <= devNo && devNo < 3) {
                deviceName = "Door" + String.valueOf(devNo);
            }
        } else if (type == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM) {
            if (1 <= devNo && devNo <= 4) {
                deviceName = "Nwcam" + String.valueOf(devNo);
            } 
        }
        return deviceName;
    }

    /**
     * Checks both call slots and keeps the last match, so a name in both slots returns SUB1_CALL.
     * It returns null when the name is in neither slot.
     */
    private NotifyState findNotifyStateByDeviceName(String deviceName, ArrayList<String> datas) {
        NotifyState find = null;
        for(int i=0; i<CALL_INFO_CALL_NAMES.length; i++) {
            NotifyState state = CALL_INFO_CALL_NAMES[i];
            if (getString(state, datas).equals(deviceName)) {
                find = state;
            }
        }
        return find;
    }

    /**
     * Alarm value of the slot holding the name, read from the same list. A name in no slot, or an
     * alarm that is not numeric, gives 0.
     */
    private int findCallAlarmByDeviceName(String deviceName, ArrayList<String> datas) {
        int find = 0;
        for(int i=0; i<CALL_INFO_CALL_NAMES.length; i++) {
            if (getString(CALL_INFO_CALL_NAMES[i], datas).equals(deviceName)) {

                find = getInt(CALL_INFO_CALL_ALARMS[i], datas, 0);
            }
        }

        return find;
    }

    /**
     * -1 when the name is in no slot or the ring text is not numeric. A name in both slots returns
     * the SUB1 ring.
     */
    private int findCallRingByDeviceName(String deviceName, ArrayList<String> datas) {
        int find = -1;
        for(int i=0; i<CALL_INFO_CALL_NAMES.length; i++) {
            if (getString(CALL_INFO_CALL_NAMES[i], datas).equals(deviceName)) {

                find = getInt(CALL_INFO_CALL_RINGS[i], -1);
            }
        }

        return find;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the new values, the old values and the pending state queue element by element,
        // allowing for nulls. mAddState, mUpdateIndex, the CALL_INFO memories and the door flag
        // are not part of equality.
        if (o == null) {
            return false;
        }

        RemoteStateCmd target;
        try {
            // An object of another class makes the cast throw ClassCastException, which is
            // reported as not equal.
            target = (RemoteStateCmd) o;
        } catch (ClassCastException e) {
            return false;
        }

        // Stringクラス比較
        if (mNotifyNewData.size() != target.mNotifyNewData.size()) {
            return false;
        }
        for (int i = 0, l = mNotifyNewData.size(); i < l; i++) {
            String thiz = mNotifyNewData.get(i);
            String other = target.mNotifyNewData.get(i);
            if ((thiz == null && other != null)
                    || (thiz != null && other == null)) {
                return false;
            }
            if (thiz != null && other != null && !thiz.equals(other)) {
                return false;
            }
        }
        if (mNotifyOldData.size() != target.mNotifyOldData.size()) {
            return false;
        }
        for (int i = 0, l = mNotifyOldData.size(); i < l; i++) {
            String thiz = mNotifyOldData.get(i);
            String other = target.mNotifyOldData.get(i);
            if ((thiz == null && other != null)
                    || (thiz != null && other == null)) {
                return false;
            }
            if (thiz != null && other != null && !thiz.equals(other)) {
                return false;
            }
        }

       // HdvcmRemoteState.State クラス 
        if (mRunState.size() != target.mRunState.size()) {
            return false;
        }
        for(int i = 0, l= mRunState.size(); i < l; i++) {
            HdvcmRemoteState.State thiz = mRunState.get(i);
            HdvcmRemoteState.State other = target.mRunState.get(i);
            if ((thiz == null && other != null)
                    || (thiz != null && other == null)) {
                return false;
            }
            if (thiz != null && other != null && !thiz.equals(other)) {
                return false;
            }
            
        }

        return true;
    }
    
    
    @Override
    public int hashCode() {
        // The size of the new list, which is the same for every instance sized by clear(), so
        // objects that equals calls equal always share a hash.
        return mNotifyNewData.size();
        
    }
}
