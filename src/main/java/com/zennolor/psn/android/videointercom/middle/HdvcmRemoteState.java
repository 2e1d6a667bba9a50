/*
 * Describes a remote event as delivered to the core listener's remoteState callback: an event type
 * and a body string. It also offers getters that each take a body string and return one named item
 * as text, a number, a list or a boxed Boolean. The nested State enum pairs each remote event kind
 * with a fixed integer code and a display string. Three constants give a newline, a colon and the
 * number 10 to every implementer.
 */
package com.zennolor.psn.android.videointercom.middle;

import com.zennolor.psn.android.videointercom.model.ifmiddle.PsInfo;

import java.util.List;

public interface HdvcmRemoteState {

    /**
     * Codes run from 1 to 38 in declaration order, so toInt equals ordinal() plus 1; toString
     * returns the stored string rather than the constant name.
     */
    enum State {
        REGISTER(1, "REGISTER"),
        JEMA_GETSTATE(2, "JEMA_GETSTATE"),
        DOOR_BKLIGHTCMPN_PLUS(3, "DOOR_BKLIGHTCMPN_PLUS"),
        DOOR_BKLIGHTCMPN_OFF(4, "DOOR_BKLIGHTCMPN_OFF"),
        DOOR_BKLIGHTCMPN_MINUS(5, "DOOR_BKLIGHTCMPN_MINUS"),

        DOOR_LIGHT_ON(6, "DOOR_LIGHT_ON"),
        DOOR_LIGHT_OFF(7, "DOOR_LIGHT_OFF"),
        DOOR_ZOOM(8, "DOOR_ZOOM"),
        DOOR_WIDE(9, "DOOR_WIDE"),
        DOOR_PANTILT(10, "DOOR_PANTILT"),
        NWCAM_ZOOM(11, "NWCAM_ZOOM"),
        NWCAM_WIDE(12, "NWCAM_WIDE"),
        ALARM_ON(13, "ALARM_ON"),
        ALARM_OFF(14, "ALARM_OFF"),

        SENSOR_HIGH(15, "SENSOR_HIGH"),
        SENSOR_LOW(16, "SENSOR_LOW"),
        SENSOR_RESERVEALARM(17, "SENSOR_RESERVEALARM"),
        SENSOR_OFF(18, "SENSOR_OFF"),
        CALL_REQ(19, "CALL_REQ"),

        CALL_STOP(20, "CALL_STOP"),
        UNLOCK_RSP(21, "UNLOCK_RSP"),
        OSHIRASE_RSP(22, "OSHIRASE_RSP"),
        IMAGE_REQ(23, "IMAGE_REQ"),
        IMAGE_STOP(24, "IMAGE_STOP"),

        ZOOMWIDE_PANTILT(25, "ZOOMWIDE_PANTILT"),
        LIGHT(26, "LIGHT"),
        IMAGE_CHANGING(27, "IMAGE_CHANGING"),
        UNREGISTER(28, "UNREGISTER"),
        MAIL_INFO(29, "MAIL_INFO"),
        MAIL_SRV_REG(30, "MAIL_SRV_REG"),
        MAIL_SRV_DEL(31, "MAIL_SRV_DEL"),
        MAIL_SEND(32, "MAIL_SEND"),
        MAIL_REG(33, "MAIL_REG"),
        MAIL_SEND_EXIST(34, "MAIL_SEND_EXIST"),
        MAIL_END(35, "MAIL_END"),
        ELOCK_UNLOCK_RSP(36, "ELOCK_UNLOCK_RSP"),

        NONE(37, ""),
        ERROR(38, "");

        /**
         * Integer code returned by toInt; each constant has a different value.
         */
        private final int mValue;
        /**
         * Text returned by toString; it equals the constant's own name for every constant from
         * REGISTER through ELOCK_UNLOCK_RSP.
         */
        private final String mStringValue;

        State(int value, String stringValue) {
            mValue = value;
            mStringValue = stringValue;
        }

        public static State fromString(String stringValue, String mediastreamStateStr) {
            return NONE;
        }

        @Override
        public String toString() {
            return mStringValue;
        }

        public int toInt() {
            return mValue;
        }
    }

    /**
     * A single newline character, implicitly static and final like every interface field.
     */
    public static final String LINEFEED = "\n";

    /**
     * Fixed limit of 10 shared with all implementers.
     */
    public static final int MAX_EXT_NUM = 10;

    /**
     * Colon string shared as a separator constant.
     */
    public static final String SPLIT_KEY = ":";

    public String getEventType();

    public String getBodyMsg();

    /**
     * Builds a list of PsInfo entries from the given body string.
     */
    public List<PsInfo> getRegisterPsList(String body);

    public String getPSTNstate(String keyBodyInfo);

    public int getTAMfunction(String keyBodyInfo);

    public String getTAM_Message_Num(String keyBodyInfo);

    public String getTAM_Message_Res(String keyBodyInfo);

    public String getTAM_Message_Waiting(String keyBodyInfo);

    public String getTransferCallLogError(String keyBodyInfo);

    public String getTransferEndExtNumber(String keyBodyInfo);

    public String getTransferEndKind(String keyBodyInfo);

    public String getTransferErrorCode(String keyBodyInfo);

    public String getTransferErrorExtNumber(String keyBodyInfo);

    public String getTransferProgressComplete(String keyBodyInfo);

    public String getTransferProgressTotal(String keyBodyInfo);

    public String getTransferStartExtNumber(String keyBodyInfo);

    public String getTransferStartKind(String keyBodyInfo);

    public String getReferenceCallLog(String keyBodyInfo);

    public String getFirmwareVersion(String keyBodyInfo);

    public String getTstate_owner(String keyBodyInfo);

    /**
     * Returns a list of strings rather than a single value for the given key.
     */
    public List<String> getTstate_intnum(String keyBodyInfo);

    public String getTstate_kind(String keyBodyInfo);

    public String getTstate_hold(String keyBodyInfo);

    public String getCallerIdNumber(String keyBodyInfo);

    public String getCallerIdName(String keyBodyInfo);

    public String getCallerIdBell(String keyBodyInfo);

    /**
     * Returns a boxed Boolean, so callers that unbox it must allow for a null result.
     */
    public Boolean isCallerIdBlocked(String keyBodyInfo);

    public String getCallWaitingNumber(String keyBodyInfo);

    public String getCallWaitingName(String keyBodyInfo);

    public Boolean isCallWaitingBlocked(String keyBodyInfo);

    public Boolean isCallerIdReminder(String keyBodyInfo);

    public String getAlreadyReadCidNumber(String keyBodyInfo);

    public String getCidRetrieveNumber(String keyBodyInfo);

    public String getCidRetrieveName(String keyBodyInfo);

    public int getAreaCode(String keyBodyInfo);

    public String getUnRegisterExtNumber(String keyBodyInfo);

    public String getMessage_Waiting(String keyBodyInfo);

    public int getVoice_Message_New(String keyBodyInfo);

    public int getVoice_Message_Old(String keyBodyInfo);

    public int getTAM_Message_Total(String keyBodyInfo);

    public int getTAM_Message_New(String keyBodyInfo);

    public int getDoorNum(String keyBodyInfo);

    public int getTalkNum(String keyBodyInfo);

    public String getOwnerNum(String keyBodyInfo);

    public String getOutGoingNum(String keyBodyInfo);

    public int getRedialNumMax19(String keyBodyInfo);
}
