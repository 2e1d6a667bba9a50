package com.zennolor.psn.android.videointercom.model.ifmiddle;

import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.HdvcmCall;
import com.zennolor.psn.android.videointercom.middle.LineType;

import java.util.ArrayList;
import java.util.List;

/**
 * The class that manages call data.
 * 
 */
public class CallInfo {

	// Tag name for debugging
	private static final String TAG = "CallInfo";

	// Debugging flag
	protected final boolean DBG = DPLog.IS;

	// Data class object of middleware call
	private HdvcmCall mHdvcmCall;

	// Talking state
	private TALK_STATE mTalkState;

	// Previous talking state
	private TALK_STATE mBeforeTalkState;

	// Change talking state flag
	private boolean mChangeTalkStateFlag;

	// Ringer flag
	private boolean mRingerFlag;

	// Line Type
	private LineType mLineType;

	// Call blocked flag
	private boolean mCallBlockedFlag;

	// Kind of CallInfo
	private INFO_KIND mInfoKind = INFO_KIND.NONE;

	// Hold alarm flag
	private boolean mHoldAlarmFlag;

	// Transaction flag
	private boolean mTransactionFlag;

	// Dial-up phone number (PSTN)
	private String mDestNumber;

	// Dial-up phone number
	private List<String> mDialHandsetNumber = new ArrayList<String>();

	// Dialed name
	private String mDestName;

	// Dialed name
	private List<String> mDialHandsetName = new ArrayList<String>();

	// Reminder flag
	private boolean mReminderFlag;

	// Hold flag
	private boolean mHoldFlag;

	// Owner flag
	private boolean mOwnerFlag;

	// Contact ID
	private long mContactsId;

	// ID of the outgoing caller while call waiting
	private long mCallWaitingContactsId;

	// The number of the outgoing caller while call waiting
	private String mCallWaitingNumber;

	// Name of the outgoing caller while call waiting
	private String mCallWaitingName;

	// Call blocked flag while call waiting
	private boolean mCallWaitingBlockedFlag;

	// Self-disconnect Flag
	private boolean mIsSelfDisconnect = false;

	// Disconnection reason
	private DISCONNECTED_REASON mDisconnectedReason;

	// Call status
	private TRANSACTION_STATE mCallStatus;

	// Call result
	private int mCallResult;

	// true : TAM access.
	private boolean mTamAccessFlag = false;

	/**
	 * These three flags are false after either constructor; the middleware constructor relies on
	 * the field default.
	 */
	private boolean mOutgoingNumberInd;

	private boolean mToMonitoring;

	private boolean mInviteCall;

	/**
	 * The constructor.
	 * 
	 * @param hdvcmCall
	 *            Data class object of middleware call
	 */
	public CallInfo(HdvcmCall hdvcmCall) {

		// Builds an incoming call from the middleware object. hdvcmCall and its remote address are
		// used without checks, so both must be non-null; null user or display names become empty
		// strings.
		mHdvcmCall = hdvcmCall;
		String key = null;
		String value = null;

		// Set LineType and RingerFlag and HoldAlarmFlag
		LineType tmpLineType = null;
		// A null line type is handled like an unknown one: intercom line, no ringer, no hold
		// alarm.
		if (null != hdvcmCall.getLineType()) {
			switch (hdvcmCall.getLineType()) {
			case RING:
				tmpLineType = LineType.PSTN;
				mRingerFlag = true;
				mHoldAlarmFlag = false;
				break;

			case NO_RING:
				tmpLineType = LineType.PSTN;
				mRingerFlag = false;
				mHoldAlarmFlag = false;
				break;

			case INTERCOM:
				tmpLineType = LineType.INT;
				mRingerFlag = true;
				mHoldAlarmFlag = false;
				break;

			case DOOR:
				tmpLineType = LineType.DOOR;
				mRingerFlag = true;
				mHoldAlarmFlag = false;
				break;

			// The only line type that raises the hold alarm; it is handled as a PSTN line with the
			// ringer off.
			case START_HOLD_ALARM:
				tmpLineType = LineType.PSTN;
				mRingerFlag = false;
				mHoldAlarmFlag = true;
				break;

			default:
				tmpLineType = LineType.INT;
				mRingerFlag = false;
				mHoldAlarmFlag = false;
				break;
			}

		} else {
			tmpLineType = LineType.INT;
			mRingerFlag = false;
			mHoldAlarmFlag = false;
		}

		// After the mapping above mLineType is PSTN, INT or DOOR and never null, so this switch
		// cannot fail.
		mLineType = tmpLineType;
		// PSTN calls fill mDestNumber and mDestName; door and intercom calls fill the handset
		// lists instead, leaving mDestNumber null and mDestName unset.
		switch (mLineType) {
		case PSTN:
			// Set DestNumber
			if (null == hdvcmCall.getRemoteAddress().getUserName()) {
				key = "";
			} else {
				key = hdvcmCall.getRemoteAddress().getUserName();
			}
			mDestNumber = key;

			// Set DialHandsetNumber
			key = "";
			// The empty placeholder keeps index 0 of mDialHandsetNumber present, while
			// mDialHandsetName stays empty for PSTN calls.
			mDialHandsetNumber.add(0, key);

			// Set DestName
			if (null == hdvcmCall.getRemoteAddress().getDisplayName()) {
				value = "";
			} else {
				value = hdvcmCall.getRemoteAddress().getDisplayName();
			}
			mDestName = value;

			// PSTN leaves mContactsId at the field default 0, unlike the -1 given to door and
			// intercom callers.
			mTalkState = TALK_STATE.PSTN;
			break;

		case DOOR:
			mDestNumber = null;
			if (null != hdvcmCall.getRemoteAddress().getUserName()) {
				value = hdvcmCall.getRemoteAddress().getUserName();
			} else {
				if (DPLog.IS) {
					DebugLog.w(
							TAG,
							"Illegal parameter : hdvcmCall.getRemoteAddress().getUserName()="
									+ hdvcmCall.getRemoteAddress()
											.getUserName());
				}
				value = "";
			}
			mDialHandsetNumber.add(0, value);

			if (null != hdvcmCall.getRemoteAddress().getDisplayName()) {
				value = hdvcmCall.getRemoteAddress().getDisplayName();
			} else {
				if (DPLog.IS) {
					DebugLog.w(
							TAG,
							"Illegal parameter : hdvcmCall.getRemoteAddress().getDisplayName()="
									+ hdvcmCall.getRemoteAddress()
											.getDisplayName());
				}
				value = "";
			}
			mDialHandsetName.add(0, value);
			mTalkState = TALK_STATE.DOOR;
			mContactsId = -1; // Door Caller (No ID)
			break;

		// Handles INT lines, including those mapped from unknown or null middleware line types.
		default:
			mDestNumber = null;
			if (null != hdvcmCall.getRemoteAddress().getUserName()) {
				value = hdvcmCall.getRemoteAddress().getUserName();
			} else {
				if (DPLog.IS) {
					DebugLog.w(
							TAG,
							"Illegal parameter : hdvcmCall.getRemoteAddress().getUserName()="
									+ hdvcmCall.getRemoteAddress()
											.getUserName());
				}
				value = "";
			}
			mDialHandsetNumber.add(0, value);

			if (null != hdvcmCall.getRemoteAddress().getDisplayName()) {
				value = hdvcmCall.getRemoteAddress().getDisplayName();
			} else {
				if (DPLog.IS) {
					DebugLog.w(
							TAG,
							"Illegal parameter : hdvcmCall.getRemoteAddress().getDisplayName()="
									+ hdvcmCall.getRemoteAddress()
											.getDisplayName());
				}
				value = "";
			}
			mDialHandsetName.add(0, value);
			mTalkState = TALK_STATE.INTERCOM;
			mContactsId = -1; // Intercom Caller (No ID)
			break;
		}

		// Set BeforeTalkState and ChangeTalkStateFlag and TransactionFlag
		// and DisconnectedReason
		mBeforeTalkState = mTalkState;
		// Previous and current state start equal and the flag false, so no transition is reported
		// until setTalkState changes the state.
		mChangeTalkStateFlag = false;
		mTransactionFlag = false;
		mDisconnectedReason = DISCONNECTED_REASON.NON;

		// Set CallBlockedFlag
		mCallBlockedFlag = false;

		// Set ReminderFlag
		mReminderFlag = false;

		// Set HoldFlag
		mHoldFlag = false;

		// Set OwnerFlag
		mOwnerFlag = false;

		// Set InfoKind
		mInfoKind = INFO_KIND.INCOMING;
	}

	/**
	 * The constructor.
	 * 
	 * @param lineType
	 *            Line Type
	 * @param destNumber
	 *            Dial-up phone number (PSTN)
	 * @param destName
	 *            Dialed name
	 * @param dialHandsetNumber
	 *            Dial-up phone number
	 * @param contactsId
	 *            Contact ID
	 * @param infoKind
	 *            Information kind
	 */
	public CallInfo(LineType lineType, String destNumber, String destName,
			String dialHandsetNumber, long contactsId, INFO_KIND infoKind) {

		// Set inputted information
		mLineType = lineType;
		mDestNumber = destNumber;
		mDestName = destName;
		// Index 0 always receives dialHandsetNumber, even when null; the handset name list stays
		// empty with this constructor.
		mDialHandsetNumber.add(0, dialHandsetNumber);
		mContactsId = contactsId;

		// Set TalkState and BeforeTalkState and ChangeTalkStateFlag
		if (null != lineType) {
			switch (lineType) {
			case PSTN:
				mTalkState = TALK_STATE.PSTN;
				break;

			case INT:
				mTalkState = TALK_STATE.INTERCOM;
				break;

			case DOOR:
				mTalkState = TALK_STATE.DOOR;
				break;

			default:
				mTalkState = TALK_STATE.INTERCOM;
				break;
			}

		} else {
			// A null line type still yields INTERCOM, so mTalkState is never null after this
			// constructor although mLineType may be.
			mTalkState = TALK_STATE.INTERCOM;
		}
		mBeforeTalkState = mTalkState;
		mChangeTalkStateFlag = false;

		// Set InfoKind
		mInfoKind = infoKind;

		// No middleware call is attached yet, so getHdvcmCall returns null until setHdvcmCall is
		// used. The ringer starts on here whatever the line type.
		mHdvcmCall = null;
		mRingerFlag = true;
		mHoldAlarmFlag = false;
		mTransactionFlag = false;
		mDisconnectedReason = DISCONNECTED_REASON.NON;
		mCallBlockedFlag = false;
		mReminderFlag = false;
		mHoldFlag = false;
		mOwnerFlag = false;
		mOutgoingNumberInd = false;
		mToMonitoring = false;
		mInviteCall = false;
	}

	/**
	 * Gets the data class object of middleware call.
	 * 
	 * @return Data class object
	 */
	public HdvcmCall getHdvcmCall() {

		return mHdvcmCall;
	}

	/**
	 * Sets the data class object of the middleware call.
	 * 
	 * @param value
	 *            Data class object of middleware call
	 */
	public void setHdvcmCall(HdvcmCall value) {

		mHdvcmCall = value;
	}

	/**
	 * Gets the talking state.
	 * 
	 * @return Talking state
	 */
	public TALK_STATE getTalkState() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getTalkState() mTalkState=" + mTalkState);

		return mTalkState;
	}

	/**
	 * Sets the talking state.
	 * 
	 * @param value
	 *            Talking state
	 */
	public void setTalkState(TALK_STATE value) {

		// Only a real change moves the old value into mBeforeTalkState and raises the flag;
		// repeating the same state keeps both. Example: DOOR then INTERCOM gives previous DOOR
		// with the flag true, and setting INTERCOM again leaves previous at DOOR. Only
		// setChangeTalkStateFlag clears the flag.
		if (mTalkState != value) {
			mBeforeTalkState = mTalkState;
			mChangeTalkStateFlag = true;
		}
		mTalkState = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setTalkState() mTalkState=" + mTalkState
					+ " mBeforeTalkState=" + mBeforeTalkState
					+ " mChangeTalkStateFlag=" + mChangeTalkStateFlag);
	}

	/**
	 * Gets the previous talking state.
	 * 
	 * @return Previous talking state
	 */
	public TALK_STATE getBeforeTalkState() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getBeforeTalkState() mBeforeTalkState="
					+ mBeforeTalkState);

		return mBeforeTalkState;
	}

	/**
	 * Gets the change talking state flag.
	 * 
	 * @return Change talking state flag
	 */
	public boolean isChangeTalkStateFlag() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "isChangeTalkStateFlag() mChangeTalkStateFlag="
					+ mChangeTalkStateFlag);

		return mChangeTalkStateFlag;
	}

	/**
	 * Sets the change talking state flag.
	 * 
	 * @param value
	 *            Change talking state flag
	 */
	public void setChangeTalkStateFlag(boolean value) {

		mChangeTalkStateFlag = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setChangeTalkStateFlag() mChangeTalkStateFlag="
					+ mChangeTalkStateFlag);
	}

	/**
	 * Gets the ringer flag.
	 * 
	 * @return Ringer flag
	 */
	public boolean isRingerFlag() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "isRingerFlag() mRingerFlag=" + mRingerFlag);

		return mRingerFlag;
	}

	/**
	 * Sets the ringer flag.
	 * 
	 * @param value
	 *            Ringer flag
	 */
	public void setRingerFlag(boolean value) {

		mRingerFlag = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setRingerFlag() mRingerFlag=" + mRingerFlag);
	}

	/**
	 * Gets the line type.
	 * 
	 * @return Line Type
	 */
	public LineType getLineType() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getLineType() mLineType=" + mLineType);

		return mLineType;
	}

	/**
	 * Sets the line type.
	 * 
	 * @param value
	 *            Line Type
	 */
	public void setLineType(LineType value) {

		// Changing the line type does not touch mTalkState or mBeforeTalkState; update both when
		// they must agree.
		mLineType = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setLineType() mLineType=" + mLineType);
	}

	/**
	 * Gets the hold alarm flag.
	 * 
	 * @return Hold alarm flag
	 */
	public boolean isHoldAlarmFlag() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "isHoldAlarmFlag() mHoldAlarmFlag="
					+ mHoldAlarmFlag);

		return mHoldAlarmFlag;
	}

	/**
	 * Sets the hold alarm flag.
	 * 
	 * @param value
	 *            Hold alarm flag
	 */
	public void setHoldAlarmFlag(boolean value) {

		mHoldAlarmFlag = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setHoldAlarmFlag() mHoldAlarmFlag="
					+ mHoldAlarmFlag);
	}

	/**
	 * Gets the transaction flag.
	 * 
	 * @return Transaction flag
	 */
	public boolean isTransactionFlag() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "isTransactionFlag() mTransactionFlag="
					+ mTransactionFlag);

		return mTransactionFlag;
	}

	/**
	 * Sets the transaction flag.
	 * 
	 * @param value
	 *            Transaction flag
	 */
	public void setTransactionFlag(boolean value) {

		mTransactionFlag = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setTransactionFlag() mTransactionFlag="
					+ mTransactionFlag);
	}

	/**
	 * Gets the dial-up phone number (PSTN).
	 * 
	 * @return Dial-up phone number (PSTN)
	 */
	public String getDestNumber() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getDestNumber() mDestNumber=" + mDestNumber);

		return mDestNumber;
	}

	/**
	 * Sets the dial-up phone number (PSTN).
	 * 
	 * @param value
	 *            Dial-up phone number (PSTN)
	 */
	public void setDestNumber(String value) {

		mDestNumber = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setDestNumber() mDestNumber=" + mDestNumber);
	}

	/**
	 * Gets the dialed name.
	 * 
	 * @return Dialed name
	 */
	public String getDestName() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getDestName() mDestName=" + mDestName);

		return mDestName;
	}

	/**
	 * Sets the dialed name.
	 * 
	 * @param value
	 *            Dialed name
	 */
	public void setDestName(String value) {

		mDestName = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setDestName() mDestName=" + mDestName);
	}

	/**
	 * Gets the dialed phone number.
	 * 
	 * @return Dialed phone number
	 */
	public List<String> getDialHandsetNumber() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getDialHandsetNumber() mDialHandsetNumber="
					+ mDialHandsetNumber);

		// Returns the live list, so changes made by the caller alter this object.
		return mDialHandsetNumber;
	}

	/**
	 * Sets the dialed phone number.
	 * 
	 * @param value
	 *            Dialed phone number
	 */
	public void setDialHandsetNumber(List<String> value) {

		// Stores the given reference without copying; later changes by the caller show through,
		// and null replaces the list.
		mDialHandsetNumber = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setDialHandsetNumber() mDialHandsetNumber="
					+ mDialHandsetNumber);
	}

	/**
	 * Gets the dialed name.
	 * 
	 * @return Dialed name
	 */
	public List<String> getDialHandsetName() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG,
					"getDialHandsetName() mDialHandsetName=" + mDialHandsetName);

		// Returns the live list; it is empty for PSTN calls and for objects built from explicit
		// values.
		return mDialHandsetName;
	}

	/**
	 * Sets the dialed name.
	 * 
	 * @param value
	 *            Dialed name
	 */
	public void setDialHandsetName(List<String> value) {

		// Stores the given reference without copying; null replaces the list.
		mDialHandsetName = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG,
					"setDialHandsetName() mDialHandsetName=" + mDialHandsetName);
	}

	/**
	 * Gets the contact ID.
	 * 
	 * @return Contact ID
	 */
	public long getContactsId() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getContactsId() mContactsId=" + mContactsId);

		return mContactsId;
	}

	/**
	 * Sets the contact ID.
	 * 
	 * @param value
	 *            Contact ID
	 */
	public void setContactsId(long value) {

		// The middleware constructor uses -1 for door and intercom callers that have no contact
		// ID.
		mContactsId = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setContactsId() mContactsId=" + mContactsId);
	}

	/**
	 * Gets the disconnection reason.
	 * 
	 * @return Disconnection reason
	 */
	public DISCONNECTED_REASON getDisconnectedReason() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getDisconnectedReason() mDisconnectedReason="
					+ mDisconnectedReason);

		return mDisconnectedReason;
	}

	/**
	 * Sets the disconnection reason.
	 * 
	 * @param value
	 *            Disconnection reason
	 */
	public void setDisconnectedReason(DISCONNECTED_REASON value) {

		mDisconnectedReason = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setDisconnectedReason() mDisconnectedReason="
					+ mDisconnectedReason);
	}

	/**
	 * Gets the call blocked flag.
	 * 
	 * @return Call blocked flag
	 */
	public boolean isCallBlockedFlag() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "isCallBlockedFlag() mCallBlockedFlag="
					+ mCallBlockedFlag);

		return mCallBlockedFlag;
	}

	/**
	 * Sets the call blocked flag.
	 * 
	 * @param value
	 *            Call blocked flag
	 */
	public void setCallBlockedFlag(boolean value) {

		mCallBlockedFlag = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setCallBlockedFlag() mCallBlockedFlag="
					+ mCallBlockedFlag);
	}

	/**
	 * Gets the reminder flag.
	 * 
	 * @return Reminder flag
	 */
	public boolean isReminderFlag() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "isReminderFlag() mReminderFlag=" + mReminderFlag);

		return mReminderFlag;
	}

	/**
	 * Sets the reminder flag.
	 * 
	 * @param value
	 *            Reminder flag
	 */
	public void setReminderFlag(boolean value) {

		mReminderFlag = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setReminderFlag() mReminderFlag=" + mReminderFlag);
	}

	/**
	 * Gets the hold flag.
	 * 
	 * @return Hold flag
	 */
	public boolean isHoldFlag() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "isHoldFlag() mHoldFlag=" + mHoldFlag);

		return mHoldFlag;
	}

	/**
	 * Sets the hold flag.
	 * 
	 * @param value
	 *            Hold flag
	 */
	public void setHoldFlag(boolean value) {

		mHoldFlag = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setHoldFlag() mHoldFlag=" + mHoldFlag);
	}

	/**
	 * Gets the owner flag.
	 * 
	 * @return Owner flag
	 */
	public boolean isOwnerFlag() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "isOwnerFlag() mOwnerFlag=" + mOwnerFlag);

		return mOwnerFlag;
	}

	/**
	 * Sets the owner flag.
	 * 
	 * @param value
	 *            Owner flag
	 */
	public void setOwnerFlag(boolean value) {

		mOwnerFlag = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setOwnerFlag() mOwnerFlag=" + mOwnerFlag);
	}

	/**
	 * Gets the contact ID of the outgoing caller while call waiting
	 * 
	 * @return Contact ID
	 */
	public long getCallWaitingContactId() {
		return mCallWaitingContactsId;
	}

	/**
	 * Sets the contact ID of the outgoing caller while call waiting
	 * 
	 * @param value
	 *            Contact ID
	 */
	public void setCallWaitingContactId(long value) {
		mCallWaitingContactsId = value;
	}

	/**
	 * Gets the number of the outgoing caller while call waiting
	 * 
	 * @return Outgoing phone number while call waiting
	 */
	public String getCallWaitingNumber() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getCallWaitingNumber() mCallWaitingNumber="
					+ mCallWaitingNumber);

		return mCallWaitingNumber;
	}

	/**
	 * Sets the number of the outgoing caller while call waiting
	 * 
	 * @param value
	 *            Outgoing phone number while call waiting
	 */
	public void setCallWaitingNumber(String value) {

		mCallWaitingNumber = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setCallWaitingNumber() mCallWaitingNumber="
					+ mCallWaitingNumber);
	}

	/**
	 * Gets the outgoing name while call waiting
	 * 
	 * @return Outgoing name while call waiting
	 */
	public String getCallWaitingName() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getCallWaitingName() mCallWaitingName="
					+ mCallWaitingName);

		return mCallWaitingName;
	}

	/**
	 * Sets the outgoing name while call waiting
	 * 
	 * @param value
	 *            Outgoing name while call waiting
	 */
	public void setCallWaitingName(String value) {

		mCallWaitingName = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setCallWaitingName() mCallWaitingName="
					+ mCallWaitingName);
	}

	/**
	 * Blocked state of the waiting caller; clearCallWaitingInfo resets it and the copy into caller
	 * data carries it over.
	 */
	public boolean isCallWaitingBlockedFlag() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "isCallWaitingBlockedFlag() mCallWaitingBlockedFlag="
					+ mCallWaitingBlockedFlag);

		return mCallWaitingBlockedFlag;
	}

	public void setCallWaitingBlockedFlag(boolean value) {

		mCallWaitingBlockedFlag = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setCallWaitingBlockedFlag() mCallWaitingBlockedFlag="
					+ mCallWaitingBlockedFlag);
	}

	/**
	 * Gets the call status.
	 * 
	 * @return Call status
	 */
	public TRANSACTION_STATE getCallStatus() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getCallStatus() mCallStatus=" + mCallStatus);

		// Null until setCallStatus is called, since neither constructor sets it.
		return mCallStatus;
	}

	/**
	 * Sets the call status.
	 * 
	 * @param value
	 *            Call status
	 */
	public void setCallStatus(TRANSACTION_STATE value) {

		mCallStatus = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setCallStatus() mCallStatus=" + mCallStatus);
	}

	/**
	 * Gets the call result.
	 * 
	 * @return Call result
	 */
	public int getCallResult() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getCallResult() mCallResult=" + mCallResult);

		// Zero until setCallResult is called, since neither constructor sets it.
		return mCallResult;
	}

	/**
	 * Sets the call result.
	 * 
	 * @param value
	 *            Call result
	 */
	public void setCallResult(int value) {

		mCallResult = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setCallResult() mCallResult=" + mCallResult);
	}

	/**
	 * Copy information from call waiting information to caller information.
	 */
	public void copyToCallerInfoFromCallWaitingInfo() {
		// Copy before clearing: clearCallWaitingInfo resets the waiting fields to 0 and empty
		// strings, so reversing the order would wipe the caller data. The waiting blocked flag is
		// copied into mCallBlockedFlag.
		mContactsId = mCallWaitingContactsId;
		mDestNumber = mCallWaitingNumber;
		mDestName = mCallWaitingName;
		mCallBlockedFlag = mCallWaitingBlockedFlag;

		clearCallWaitingInfo();
	}

	/**
	 * Clear information of call waiting information.
	 */
	public void clearCallWaitingInfo() {
		// Cleared values are 0 and empty strings, while a fresh object holds 0 and null, so
		// getCallWaitingNumber returns null before the first clear and an empty string after it.
		mCallWaitingContactsId = 0;
		mCallWaitingNumber = "";
		mCallWaitingName = "";
		mCallWaitingBlockedFlag = false;
	}

	/**
	 * Get TAM access flag.
	 * 
	 * @return True:TAM access / False:Not TAM access
	 */
	public boolean isTamAccessFlag() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "isTamAccessFlag() mTamAccessFlag="
					+ mTamAccessFlag);

		return mTamAccessFlag;
	}

	/**
	 * Set TAM access flag.
	 * 
	 * @param value
	 *            TAM access flag
	 */
	public void setTamAccessFlag(boolean value) {

		mTamAccessFlag = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setTamAccessFlag() mTamAccessFlag="
					+ mTamAccessFlag);
	}

	/**
	 * Get information kind.
	 * 
	 * @return Information kind
	 */
	public INFO_KIND getInfoKind() {

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "getInfoKind() mInfoKind=" + mInfoKind);

		// INCOMING after the middleware constructor; the other constructor stores whatever kind it
		// receives, including null.
		return mInfoKind;
	}

	public void setInfoKind(INFO_KIND value) {

		mInfoKind = value;

		// Debugging log
		if (DBG)
			DebugLog.d(TAG, "setInfoKind() mInfoKind=" + mInfoKind);
	}

	public boolean isOutgoingNumberInd() {

		if (DBG)
			DebugLog.d(TAG, "isOutgoingNumberInd() mOutgoingNumberInd="
					+ mOutgoingNumberInd);

		return mOutgoingNumberInd;
	}

	public void setOutgoingNumberInd(boolean value) {

		mOutgoingNumberInd = value;

		if (DBG)
			DebugLog.d(TAG, "setOutgoingNumberInd() mOutgoingNumberInd="
					+ mOutgoingNumberInd);
	}

	public boolean getToMonitoring() {

		if (DBG)
			DebugLog.d(TAG, "getToMonitoring() mToMonitoring=" + mToMonitoring);

		return mToMonitoring;
	}

	public void setToMonitoring(boolean value) {

		mToMonitoring = value;

		if (DBG)
			DebugLog.d(TAG, "setToMonitoring() mToMonitoring=" + mToMonitoring);
	}

	public boolean getInviteCall() {

		if (DBG)
			DebugLog.d(TAG, "getInviteCall() mInviteCall=" + mInviteCall);

		return mInviteCall;
	}

	public void setInviteCall(boolean value) {

		mInviteCall = value;

		if (DBG)
			DebugLog.d(TAG, "setInviteCall() mInviteCall=" + mInviteCall);
	}

	/**
	 * Starts false and changes only through setSelfDisconnect; neither constructor sets it.
	 */
	public boolean isSelfDisconnect() {
		return mIsSelfDisconnect;
	}

	public void setSelfDisconnect(boolean isSelfDisconnect) {
		mIsSelfDisconnect = isSelfDisconnect;
	}

	@Override
	public String toString() {

		// Only mDestNumber is included, printed as null for door and intercom calls built from the
		// middleware.
		StringBuffer msg = new StringBuffer();
		if (DBG)
			DebugLog.d(TAG, "mDestNumber:" + mDestNumber);
		msg.append("mDestNumber:").append(mDestNumber);

		return msg.toString();
	}
}
