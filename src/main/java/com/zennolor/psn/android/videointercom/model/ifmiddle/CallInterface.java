/*
 * Acts as the single bridge between the app model and the HDVCM middle layer for calls,
 * registration with a base unit, door and camera control, and mail settings. Requests go out
 * through HdvcmManager after a transaction state is recorded, and many request methods refuse to
 * send while a request of the same kind is still pending. Replies come back through the
 * service-listener callbacks. Call and registration events are forwarded to the registered
 * listeners, while remote-state text is parsed into command holders whose values the many getters
 * expose. A matching answer in that text ends the pending transaction. The call list keeps the
 * active call at index 0, and call() builds its address from the context given to setContext.
 */
package com.zennolor.psn.android.videointercom.model.ifmiddle;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.AddressText;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.HdvcmAlarm;
import com.zennolor.psn.android.videointercom.middle.HdvcmCall;
import com.zennolor.psn.android.videointercom.middle.HdvcmCore;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.middle.HdvcmSimpleListener;
import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.middle.Remote;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.ModelException;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.db.CallLog;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystem;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the middle layer's service listener so the HDVCM callbacks arrive here; callers share
 * the one instance handed out by getInstance.
 */
public class CallInterface implements HdvcmSimpleListener.HdvcmServiceListener {
    /**
     * Plain int kind codes; the call-info lookups below compare against the INFO_KIND enum rather
     * than these constants.
     */
    public static final int INFO_KIND_NONE = 0;
    public static final int INFO_KIND_INCOMING = 1;
    public static final int INFO_KIND_OUTGOING = 0x02;
    public static final String SipToString = "Server";
    public static final String TRANSFER_CONTACT_EXT_NAME = "-1";

    /**
     * Bit flags returned by getCallInfoListState. The combined values are ORs of the single bits,
     * so CALLINFO_LIST_PD is 0x02|0x04 = 0x06, CALLINFO_LIST_PI is 0x0A and CALLINFO_LIST_PDI is
     * 0x0E; CALLINFO_LIST_CONF is only ever returned on its own.
     */
    public static final int CALLINFO_LIST_NONE = 0;
    public static final int CALLINFO_LIST_CONF = 0x01;
    public static final int CALLINFO_LIST_PSTN = 0x02;
    public static final int CALLINFO_LIST_DOOR = 0x04;
    public static final int CALLINFO_LIST_PD = CALLINFO_LIST_PSTN | CALLINFO_LIST_DOOR;
    public static final int CALLINFO_LIST_INT = 0x08;
    public static final int CALLINFO_LIST_PI = CALLINFO_LIST_PSTN | CALLINFO_LIST_INT;
    public static final int CALLINFO_LIST_PDI = CALLINFO_LIST_PSTN | CALLINFO_LIST_DOOR | CALLINFO_LIST_INT;

    public static final String DEFAULT_PS_STRING = "000000";
    private static final String TAG = "CallInterface";
    private static ERROR_CODE mErrorCode;
    /**
     * Local port handed to initFromConf by registBaseUnit; 5060 is the standard SIP port.
     */
    private final int BASE_REG_PORT = 5060;
    /**
     * Set by setContext; call() passes it to AddressText, and restartManager falls back to the
     * application instance while it is null.
     */
    private Context mContext;
    /**
     * Call entries. setActiveCallInfo leaves exactly one entry and getActiveCallInfo reads index
     * 0, while the lookup methods scan in list order. Membership and index checks go through
     * CallInfo.equals.
     */
    private List<CallInfo> mCallInfoList = new ArrayList<CallInfo>();
    /**
     * Listeners are held by reference identity and notified in the order they were added.
     */
    private List<CallEventListener> mCallListeners = new ArrayList<CallEventListener>();

    /**
     * Starts as OUS and is put back to OUS by clearCallInterfaceInfo.
     */
    private TERMINAL_STATE mTerminalState = TERMINAL_STATE.OUS;
    private int mOwnerHandsetNumber = 0;
    private int mTalkNum;
    /**
     * null means no caller-ID number has been recorded; clearCallInterfaceInfo resets it to null.
     */
    private String mAlreadyReadCIDNum = null;
    private int mVmMessageNew;
    private int mVmMessageTotal;
    private boolean mVmMessageWaiting;

    /**
     * Tracks the request still waiting for an answer from the base. Many change* methods check it
     * to avoid sending a second request of the same kind, and onRemoteStateChanged moves it back
     * to NORMAL or IDLE when the matching response arrives.
     */
    private TRANSACTION_STATE mTransactionState = TRANSACTION_STATE.IDLE;
    private List<PsInfo> mPsInfoList = new ArrayList<PsInfo>();
    private String mRemoteStateReferenceCallLog = "";
    private String mRemoteStateTransferCallLogError = "";
    private String mOutgoingNumDial = "";
    /**
     * Guarded by this object's monitor: restartManager raises it and then waits, and
     * notifyForManagerRestart lowers it and wakes the waiter.
     */
    private boolean mManagerRestartRequested = false;
    private boolean mConfigRecieved = false;
    private boolean mOwnNameRegistered = false;

    protected ModelInterface mModelInterface;
    /**
     * FIFO queue filled by addRemoteStateTransferEndInfo and drained from the head by
     * getRemoteStateTransferEndInfo.
     */
    private ArrayList<RemoteStateTransferEndInfo> mRemoteStateTransferEndInfoList = new ArrayList<RemoteStateTransferEndInfo>();
    /**
     * Cleared at the start of each searchBaseUnit and filled through addBaseUnitList;
     * getBaseUnitList hands out a copy.
     */
    List<BaseUnitData> mBaseUnitDatas = new ArrayList<BaseUnitData>();
    private static CallInterface mInstance = null;
    private IF_AndroidSystem mIfAndroidSystem = new IF_AndroidSystem();
    /**
     * Three holders of parsed remote-state data. mNotify receives every notification in
     * onRemoteStateChanged and backs most getters, while the door-phone and door-monitor holders
     * back the NW camera, JEMA, sensor area and camera-info getters.
     */
    private RemoteStateCmd_doormoni mNotify_doormoni = new RemoteStateCmd_doormoni();
    private RemoteStateCmd_doorphone mNotify_doorphone = new RemoteStateCmd_doorphone();
    private RemoteStateCmd mNotify = new RemoteStateCmd();

    /**
     * Private so instances come only from getInstance; it caches the ModelInterface singleton that
     * changeMailEnd later uses to stop its timer.
     */
    private CallInterface(){
        mModelInterface = ModelInterface.getInstance();
    }

    /**
     * Needed before call(), which builds its AddressText from this context; the same context is
     * passed on to the Android system helper.
     */
    public void setContext(Context context) {
        mContext = context;
        mIfAndroidSystem.setContext(mContext);
    }

    /**
     * Creates the instance lazily on the first call and returns that same instance on every later
     * call.
     */
    public static CallInterface getInstance() {
        if (mInstance == null) {
            mInstance = new CallInterface();
        }

        return mInstance;
    }

    /**
     * addCallEventListener
     */
    public void addCallEventListener(CallEventListener listener) {
        // Null is ignored, and a listener already present as the same reference is not added
        // again, so each listener gets each event once.
        boolean isAlreadyListner = false;

        if (listener == null) {
            return;
        }

        for (CallEventListener l : mCallListeners) {
            if (l == listener) {
                isAlreadyListner = true;
                break;
            }
        }

        if (!isAlreadyListner) {
            mCallListeners.add(listener);
        }
    }

    /**
     * removeCallEventListener
     */
    public void removeCallEventListener(CallEventListener listener) {
        // Null or unregistered listeners are ignored; only the first identical reference is
        // removed.
        if (listener == null) {
            return;
        }

        for (CallEventListener l : mCallListeners) {
            if (l == listener) {
                // foreach safety
                mCallListeners.remove(l);
                break;
            }
        }
    }

    /**
     * Returns the call bookkeeping to its starting values: empty call list, IDLE transaction, OUS
     * terminal state and no read caller ID. Listeners and parsed remote-state data are left
     * untouched.
     */
    public void clearCallInterfaceInfo(){
        deleteAllCallInfo();
        setTransactionState(TRANSACTION_STATE.IDLE);
        setTerminalState(TERMINAL_STATE.OUS);
        setAlreadyReadCIDNum(null);
    }

    /**
     * Resets to the empty string the field starts with; setParamRemoteReferenceCallLog only ever
     * replaces it with non-empty text.
     */
    public void clearAllReferenceCallLogInfo(){
        mRemoteStateReferenceCallLog = "";
    }

    public void clearAllTransferCallLogInfo(){
        mRemoteStateTransferCallLogError = "";
    }

    /**
     * getterTerminalState
     */
    public TERMINAL_STATE getTerminalState() {
        // Logging in these accessors is gated by DPLog.IS; apart from it they only read or write
        // the field.
        if( DPLog.IS ) {
            DebugLog.d("Doorphone_Model", "getTerminalState() mTerminalState=" + mTerminalState);
        }
        return mTerminalState;
    }


    /**
     * setterTerminalState
     */
    public void setTerminalState(TERMINAL_STATE state){
        if( DPLog.IS ) {
            DebugLog.d("Doorphone_Model", "setTerminalState() mTerminalState=" + mTerminalState + "to state=" + state);
        }
        mTerminalState = state;
    }

    /**
     * setterTalkNum
     */
    public void setTalkNum(int talkNum){
        mTalkNum = talkNum;

        if( DPLog.IS ) {
            DebugLog.d("Doorphone_Model", "setTalkNum() mTalkNum=" + mTalkNum);
        }
    }

    /**
     * getterTalkNum
     */
    public int getTalkNum(){
        if( DPLog.IS ) {
            DebugLog.d("Doorphone_Model", "getTalkNum() mTalkNum=" + mTalkNum);
        }

        return mTalkNum;
    }

    public String getAlreadyReadCIDNum(){
        if( DPLog.IS ) {
            DebugLog.d("Doorphone_Model", "getAlreadyReadCIDNum() mAlreadyReadCIDNum=" + mAlreadyReadCIDNum);
        }

        return mAlreadyReadCIDNum;
    }

    public void setAlreadyReadCIDNum(String cidnum){
        mAlreadyReadCIDNum = cidnum;

        if( DPLog.IS ) {
            DebugLog.d("Doorphone_Model", "setAlreadyReadCIDNum() mAlreadyReadCIDNum=" + mAlreadyReadCIDNum);
        }
    }


    /**
     * getTransactionState
     */
    public TRANSACTION_STATE getTransactionState() {
        if( DPLog.IS ) {
            DebugLog.d("Doorphone_Model", "getTransactionState() mTransactionState=" + mTransactionState);
        }

        return mTransactionState;
    }

    /**
     * setTransactionState
     */
    public void setTransactionState(TRANSACTION_STATE state) {
        mTransactionState = state;

        if( DPLog.IS ) {
            DebugLog.d("Doorphone_Model", "setTransactionState() mTransactionState=" + mTransactionState);
        }
    }

    /**
     * updateCallInfo
     */
    public void updateCallInfo(CallInfo callInfo) throws ModelException {

        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "updateCallInfo() invalid parameter");
            }
            return;
        }

        // indexOf matches through CallInfo.equals, so the stored element is replaced by the
        // caller's object at the same position. An entry not in the list raises ModelException,
        // and null is only logged.
        int index = mCallInfoList.indexOf(callInfo);
        if (index == -1) {
            throw new ModelException("callInfo is not in the list.");
        }

        mCallInfoList.set(index, callInfo);
    }

    /**
     * deleteCallInfo
     */
    public void deleteCallInfo(CallInfo callInfo) {

        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "deleatCallInfo() invalid parameter");
            }
            return;
        }

        // Removes the first entry equal to callInfo; an absent entry is ignored without error.
        mCallInfoList.remove(callInfo);
    }

    /**
     * deleteAllCallInfo
     */
    public void deleteAllCallInfo() {
        mCallInfoList.clear();
    }

    /**
     * setCallInfo
     */
    public void setCallInfo(CallInfo callInfo) throws ModelException {

        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "setCallInfo() invalid parameter");
            }
            return;
        }
        DebugLog.d(TAG, new Throwable(),
                "setCallInfo called. callInfo : " + callInfo.toString());
        // Entries equal to one already stored are rejected with ModelException, unlike
        // setActiveCallInfo, which clears the list first.
        if (mCallInfoList.contains(callInfo)) {
            throw new ModelException("callInfo is included in the list.");
        }
        mCallInfoList.add(callInfo);
    }

    /**
     * replaceCallInfo
     * @param index  replace-position
     * @param new_callinfo  replace-callinfo
     */
    public void replaceCallInfo(int index, CallInfo new_callinfo){

        // getCallInfo returns null for an index past the end, which turns this into a no-op;
        // otherwise the entry is swapped in place and the others keep their positions. Example:
        // with three entries, index 1 replaces the middle one, while index 3 does nothing.
        CallInfo old_callinfo = getCallInfo(index);

        if (new_callinfo == null || old_callinfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "replaceCallInfo() invalid parameter");
            }
            return;
        }
        mCallInfoList.remove(index);
        mCallInfoList.add(index, new_callinfo);
    }

    /**
     * getCountCallInfo
     */
    public int getCountCallInfo() {

        int count = mCallInfoList.size();

        return count;
    }

    /**
     * getCallInfo
     */
    public CallInfo getCallInfo(int index) {

        // Returns null when the list is empty or the index is past the last element; with two
        // entries, index 2 gives null.
        if (mCallInfoList.size() == 0 || mCallInfoList.size() - 1 < index) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "getCallInfo() invalid parameter index=" + index);
            }
            return null;
        }

        CallInfo info = mCallInfoList.get(index);

        return info;
    }

    /**
     * getCallInfo
     */
    private CallInfo getCallInfo(HdvcmCall call) {

        // Finds the first entry whose stored HdvcmCall equals call; null when call is null or
        // nothing matches.
        if (call == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "getCallInfo() invalid parameter");
            }
            return null;
        }

        for (CallInfo info : mCallInfoList) {
            if (call.equals(info.getHdvcmCall())) {
                return info;
            }
        }

        return null;
    }

    /**
     * getPstnCallInfo
     * @param pstn_kind any:0 incoming:1 not incoming:2
     */
    public CallInfo getPstnCallInfo(int pstn_kind) {

        // Only PSTN entries are considered, in list order. Kind 0 returns the first one, kind 1
        // skips non-incoming entries and kind 2 skips incoming ones. Any other kind returns null
        // as soon as the first PSTN entry is reached. Example: for [PSTN outgoing, PSTN incoming],
        // kind 1 gives the second entry and kind 2 the first.
        for (CallInfo callinfo : mCallInfoList) {
            if (callinfo.getTalkState() == TALK_STATE.PSTN) {

                switch (pstn_kind) {
                    case 0:
                        return callinfo;
                    case 1:
                        if (callinfo.getInfoKind() != INFO_KIND.INCOMING) {
                            continue;
                        }
                        return callinfo;
                    case 2:
                        if (callinfo.getInfoKind() == INFO_KIND.INCOMING) {
                            continue;
                        }
                        return callinfo;
                    default:
                        return null;
                }
            }
        }
        return null;
    }

    /**
     * getConferenceCallInfo
     */
    public CallInfo getConferenceCallInfo() {

        // Returns the first CONF entry in list order, or null when there is none.
        for (CallInfo callinfo : mCallInfoList) {
            if (callinfo.getTalkState() == TALK_STATE.CONF) {
                return callinfo;
            }
        }
        return null;
    }

    /**
     * getDoorCallInfo
     */
    public CallInfo getDoorCallInfo() {

        // Returns the first DOOR entry in list order, or null.
        for (CallInfo callinfo : mCallInfoList) {
            if (callinfo.getTalkState() == TALK_STATE.DOOR) {
                return callinfo;
            }
        }
        return null;
    }

    /**
     * getDoorCallInfo
     * @param door_num      position in the call info list to start from
     */
    public CallInfo getDoorCallInfo(int door_num) {
        // A position at or beyond the list size returns null at once.
        if (mCallInfoList.size() <= door_num) {
            return null;
        }

        // count only advances while it is below door_num, so once position door_num is reached
        // every later entry is tested as well. The result is therefore the first DOOR entry at
        // position door_num or after it. Example: [INTERCOM, INTERCOM, DOOR] with door_num 1 skips
        // index 0, tests index 1, which is not DOOR, and returns index 2.
        int count = 0;
        for (CallInfo callinfo : mCallInfoList) {
            if (count != door_num) {
                count++;
                continue;
            } else if (callinfo.getTalkState() == TALK_STATE.DOOR) {
                return callinfo;
            }
        }
        return null;
    }

    /**
     * getIntercomCallInfo
     */
    public CallInfo getIntercomCallInfo() {

        // Returns the first INTERCOM entry in list order, or null.
        for (CallInfo callinfo : mCallInfoList) {
            if (callinfo.getTalkState() == TALK_STATE.INTERCOM) {
                return callinfo;
            }
        }
        return null;
    }

    /**
     * A PSTN entry wins outright and ends the scan. Otherwise the last DOOR entry wins, and with
     * neither the first entry is kept. Example: [INTERCOM, DOOR, CONF] gives the DOOR entry,
     * [DOOR, PSTN] gives the PSTN entry, and an empty list gives null.
     */
    public CallInfo getHighPriorityCallInfo() {
        CallInfo result_info = null;
        for (CallInfo info : mCallInfoList) {
            if (info.getTalkState() == TALK_STATE.PSTN) {
                result_info = info;
                break;
            } else if (info.getTalkState() == TALK_STATE.DOOR) {
                result_info = info;
            } else if (result_info == null) {
                result_info = info;
            }
        }

        return result_info;
    }

    public int getCallInfoListState() {
        int ret = CALLINFO_LIST_NONE;
        // ORs in one bit per talk state present, but a CONF entry discards the bits gathered so
        // far and ends the scan. Example: [PSTN, DOOR] gives 0x06, which is CALLINFO_LIST_PD;
        // [PSTN, CONF, DOOR] gives 0x01; states without a bit add nothing.
        for (CallInfo callinfo : mCallInfoList) {
            if (callinfo.getTalkState() == TALK_STATE.CONF) {
                ret = CALLINFO_LIST_CONF;
                break;
            } else if (callinfo.getTalkState() == TALK_STATE.PSTN) {
                ret |= CALLINFO_LIST_PSTN;
            } else if (callinfo.getTalkState() == TALK_STATE.DOOR) {
                ret |= CALLINFO_LIST_DOOR;
            } else if (callinfo.getTalkState() == TALK_STATE.INTERCOM) {
                ret |= CALLINFO_LIST_INT;
            }
        }
        return ret;
    }

    public String getOutgoinNumDial() {
        return mOutgoingNumDial;
    }
    public boolean call(CallInfo callInfo,BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType,int deviceNumber) {
        // Places an outgoing call and makes callInfo the only entry in the list. The line type
        // comes from changeSipString, and the address uses the first dial handset number and name,
        // so both lists need at least one element. Returns false on null input or when the manager
        // cannot create a call.
        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "call() invalid parameter");
            }
            return false;
        }

        DebugLog.d(TAG, new Throwable(), "@@@callInfo:" + callInfo.toString());
        HdvcmCall.LineType lineType = null;
        HdvcmCall call = null;

        lineType = changeSipString(deviceType, deviceNumber, callInfo.getToMonitoring());

        AddressText addressText = new AddressText(mContext, null);

        addressText.setDisplayedName(callInfo.getDestName());
        // The address always carries LineType.DOOR here; the device-specific choice travels
        // separately in lineType.
        addressText.setLineType(LineType.DOOR);
        addressText.setText(callInfo.getDialHandsetNumber().get(0));
        addressText.setIPAddress(callInfo.getDialHandsetName().get(0));

        // Place the new outgoing call
        call = HdvcmManager.getInstance().newOutgoingCall(addressText, lineType);

        if (call == null) {
            if( DPLog.IS ) {
                DebugLog.i(TAG, "call() newOutgoingCall failed");
            }
            return false;
        }

        callInfo.setHdvcmCall(call);

        // NORMAL together with the entry's transaction flag marks a call in progress;
        // onRemoteStateChanged later uses that flag to return the state to NORMAL rather than IDLE
        // after a door response.
        setTransactionState(TRANSACTION_STATE.NORMAL);
        callInfo.setTransactionFlag(true);

        try {
            // Replaces every earlier entry. For a non-null callInfo it returns normally, so the
            // catch only covers its declared exception.
            setActiveCallInfo(callInfo);

        } catch (ModelException me) {
            me.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * answer
     */
    public boolean answer(CallInfo callInfo) {

        // Accepts the call held in callInfo, then records a NORMAL transaction and rewrites the
        // entry. The accept and the state change have already happened when updateCallInfo throws
        // for an entry missing from the list, in which case false is returned.
        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "answer() invalid parameter");
            }
            return false;
        }

        // Answer the call; CallInfo holds the HdvcmCall object
        HdvcmManager.getInstance().acceptCall(callInfo.getHdvcmCall());


        setTransactionState(TRANSACTION_STATE.NORMAL);
        callInfo.setTransactionFlag(true);

        try {
            updateCallInfo(callInfo);

        } catch (ModelException me) {
            me.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * finish
     */
    public boolean finish(CallInfo callInfo) {

        // Terminates the entry's call and sets DISCONNECT, leaving the entry's transaction flag as
        // it was. false means a null input or an entry missing from the list.
        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "finish() invalid parameter");
            }
            return false;
        }

        HdvcmManager.getInstance().terminateCall(callInfo.getHdvcmCall());

        setTransactionState(TRANSACTION_STATE.DISCONNECT);

        try {
            updateCallInfo(callInfo);

        } catch (ModelException me) {
            me.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * unHold
     */
    public boolean unHold(CallInfo callInfo) {

        // Resumes through the manager on the RING line type, whatever line the entry used, and
        // stores the returned call in callInfo. A null result leaves the entry and the transaction
        // state unchanged.
        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "unHold() invalid parameter");
            }
            return false;
        }
        HdvcmCall call = HdvcmManager.getInstance().resumeCall(
                HdvcmCall.LineType.RING);

        if (call == null) {
            if( DPLog.IS ) {
                DebugLog.i(TAG, "unHold() resumeCall failed");
            }
            return false;
        }

        callInfo.setHdvcmCall(call);

        setTransactionState(TRANSACTION_STATE.NORMAL);
        callInfo.setTransactionFlag(true);

        try {
            updateCallInfo(callInfo);

        } catch (ModelException me) {
            me.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * transCancel
     */
    public boolean transCancel(CallInfo callInfo) {

        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "transCancel() invalid parameter");
            }
            return false;
        }

        // pauseCall with TRANSCANCEL returns 0 on success; any other value is logged and reported
        // as false before the state changes.
        int ret = HdvcmManager.getInstance().pauseCall(callInfo.getHdvcmCall(),
                HdvcmManager.CommandType.TRANSCANCEL);

        if (ret != 0) {
            if(DPLog.IS) {
                DebugLog.e(TAG, "transCancel() pauseCall failed. " + ret);
            }
            return false;
        }

        setTransactionState(TRANSACTION_STATE.TRANSCANCEL);
        callInfo.setTransactionFlag(true);

        try {
            updateCallInfo(callInfo);

        } catch (ModelException me) {
            me.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * enterCONF
     */
    public boolean enterConference(CallInfo callInfo) {

        // Needs both a callInfo and its HdvcmCall. A non-zero result from the manager leaves the
        // state untouched, while success moves it to CONF_START.
        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "enterConference() invalid parameter");
            }
            return false;
        }

        if (callInfo.getHdvcmCall() == null) {
            return false;
        }

        int ret = HdvcmManager.getInstance().enterConference(callInfo.getHdvcmCall(),
                HdvcmManager.CommandType.CONF);

        if (ret != 0) {
            if(DPLog.IS) {
                DebugLog.e(TAG, "enterConference() failed. " + ret);
            }
            return false;
        }

        setTransactionState(TRANSACTION_STATE.CONF_START);
        callInfo.setTransactionFlag(true);

        try {
            updateCallInfo(callInfo);

        } catch (ModelException me) {
            me.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * removeCONF
     */
    public boolean leaveConference(CallInfo callInfo) {

        // Mirror of enterConference: STOP_CONF is sent for the entry's call, and success moves the
        // state to CONF_STOP.
        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "leaveConference() invalid parameter");
            }
            return false;
        }

        if (callInfo.getHdvcmCall() == null) {
            return false;
        }

        int ret = HdvcmManager.getInstance().leaveConference(
                callInfo.getHdvcmCall(), HdvcmManager.CommandType.STOP_CONF);

        if (ret != 0) {
            if(DPLog.IS) {
                DebugLog.e(TAG, "leaveConference() failed. " + ret);
            }
            return false;
        }


        setTransactionState(TRANSACTION_STATE.CONF_STOP);
        callInfo.setTransactionFlag(true);

        try {
            updateCallInfo(callInfo);

        } catch (ModelException me) {
            me.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * bargeIn
     */
    public boolean bargeIn(CallInfo callInfo) {

        // Like unHold, asks the manager for a call on the RING line type and adopts the returned
        // call; success moves the state to BARGEIN_START.
        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "bargeIn() invalid parameter");
            }
            return false;
        }

        HdvcmCall call = HdvcmManager.getInstance().bargeInCall(
                HdvcmCall.LineType.RING);
        if (call == null) {
            if( DPLog.IS ) {
                DebugLog.i(TAG, "bargeIn() bargeInCall failed");
            }
            return false;
        }

        callInfo.setHdvcmCall(call);

        setTransactionState(TRANSACTION_STATE.BARGEIN_START);
        callInfo.setTransactionFlag(true);

        try {
            updateCallInfo(callInfo);

        } catch (ModelException me) {
            me.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * searchBaseUnit
     */
    public void searchBaseUnit(String ssid, String password) {
        // The previous results are dropped first, so without Wi-Fi the list stays empty; with
        // Wi-Fi the search is started through ModelInterface, and the list is refilled only
        // through addBaseUnitList.
        mBaseUnitDatas.clear();

        if (!ModelInterface.getInstance().isWifiConnected()) {
            if (DPLog.IS) DebugLog.i(TAG, "CallInterface", "searchBaseUnit: disconnected wifi");
            return;
        }

        ModelInterface.getInstance().startBaseSearch(ssid,password);
    }

    /**
     * resetManager
     * Restart Hdvcm-manager service
     */
    public void resetManager() {

        // Blocks the calling thread until notifyForManagerRestart runs on another thread.
        restartManager();
    }

    private void restartManager(){
        // The flag is raised before the broadcast, so a notifyForManagerRestart that arrives
        // before waitForManagerRestart lowers it and the wait is skipped instead of missing its
        // wake-up.
        setManagerRestartRequested(true);

        Intent manager_intent = new Intent();
        manager_intent.setAction("com.zennolor.psn.android.videointercom-magager-restart");

        // Without a context the application instance serves as the LocalBroadcastManager context;
        // either way the same restart action is broadcast within the process.
        if(mContext == null){
            if(DPLog.IS)DebugLog.d(TAG, "restartManager() mContext is null.");

            // intent broadcast
            MyApplication myapp = MyApplication.getInstance();
            LocalBroadcastManager.getInstance(myapp).sendBroadcast(manager_intent);
        }
        else{
            if(DPLog.IS)DebugLog.d(TAG, "restartManager() mContext is not null.");

            // intent broadcast
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(manager_intent);

        }
        waitForManagerRestart();
    }

    private synchronized void setManagerRestartRequested(boolean ManagerReset)
    {
        mManagerRestartRequested = ManagerReset;
    }

    private synchronized void waitForManagerRestart()
    {
        // Waits only while a restart is pending; an interrupt is logged and the method returns as
        // if it had been notified.
        if(mManagerRestartRequested) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void notifyForManagerRestart()
    {
        // Lowers the flag and wakes one waiting thread under the same monitor that
        // waitForManagerRestart waits on.
        setManagerRestartRequested(false);
        notify();
    }

    /**
     * registBaseUnit
     */
    public void registBaseUnit(String config) {

        // REG_INIT is set before the configuration is applied. A configuration error puts the
        // state back to IDLE, so a failed attempt does not leave a registration pending.
        setTransactionState(TRANSACTION_STATE.REG_INIT);
        try {
            HdvcmManager.getInstance().initFromConf(config, BASE_REG_PORT);
        }catch(HdvcmManager.HdvcmConfigException e){
            setTransactionState(TRANSACTION_STATE.IDLE);
            e.printStackTrace();
            return;
        }
    }


    /**
     * getBaseUnitList
     */

    public List<BaseUnitData> getBaseUnitList() {

        // Returns a copy, so callers can iterate while the search list is cleared or extended.
        List<BaseUnitData> l = new ArrayList<BaseUnitData>(mBaseUnitDatas);

        return l;

    }


    /**
     * addBaseUnitList
     */
    public void addBaseUnitList(BaseUnitData b) {

        mBaseUnitDatas.add(b);

    }


    /**
     * keyExchangeStart
     * @param uuid  target BaseUnit
     */
    public void keyExchangeStart(String uuid) {
        DebugLog.d(TAG, "keyExchangeStart()");

        // GET_PUBLIC_KEY marks the first key-exchange step. keyExchangeAuth then moves to
        // AUTH_PUBLIC_KEY, during which onMessageStateChanged does nothing beyond notifying
        // listeners.
        setTransactionState(TRANSACTION_STATE.GET_PUBLIC_KEY);

        HdvcmManager.getInstance().keyExchangeStart(uuid);
    }

    /**
     * keyExchangeAuth
     * @param uuid      target BaseUnit
     * @param auth_code
     * @param auth_key
     */
    public void keyExchangeAuth(String uuid, String auth_code, String auth_key) {
        DebugLog.d(TAG, "keyExchangeAuth() uid = " + uuid + " data = " + auth_code);

        DebugLog.d(TAG, "public-key publicKey is \"" + auth_key + "\"");

        setTransactionState(TRANSACTION_STATE.AUTH_PUBLIC_KEY);

        HdvcmManager.getInstance().keyExchangeAuth(uuid, auth_code, auth_key);
    }


    /**
     * register2Base
     */
    public void register2Base() {

        // REG_NAME makes onMessageStateChanged store the detail of a MESSAGE_OK reply as this
        // device's own number.
        setTransactionState(TRANSACTION_STATE.REG_NAME);

        HdvcmManager.getInstance().register2Base();
    }

    /**
     * enableRegister
     */
    public void enableRegister(String phoneid) {

        // REG_LOCATE is set and the alarm is marked as updated before the manager enables
        // registration for phoneid.
        setTransactionState(TRANSACTION_STATE.REG_LOCATE);

        HdvcmAlarm.getInstance().setRegisterUpdated();

        HdvcmManager.getInstance().enableRegister(phoneid);

    }

    /**
     * disableRegister
     */
    public void disableRegister() {

        ModelInterface modelInterface = ModelInterface.getInstance();
        final String error_string = "0";
        // error_string parses to 0, so number is 0. When the current connected base number is not
        // 0, the device's own number is used. When it is 0, the phone ID comes from the stored
        // info of the base to connect, and a missing record ends the method without sending
        // anything.
        long index = Long.parseLong(error_string);
        int number = (int)index;
        String phoneid;

        if (modelInterface.getCurrentConnectedBaseNumber() != number) {
            phoneid = modelInterface.getOwnNumber();
        } else {
            DataManager.Settings.BaseInfo.BaseInfoData baseInfoData = modelInterface.getBaseInfo(modelInterface.getBaseNumberToConnect());
            if (baseInfoData == null) {
                return;
            }
            phoneid = baseInfoData.mPhoneID;
        }

        // Same manager call as enableRegister with a false flag; the transaction state is not
        // changed here.
        HdvcmManager.getInstance().enableRegister(phoneid, false); // disable register

    }

    /**
     * setLongRetryTimer
     */
    public void setLongRetryTimer() {

        // 60000 ms, a one-minute timer under the long-retry action; cancelRegisterTimer cancels it
        // together with the expire timer.
        HdvcmAlarm.startRegisterTimer(60000,
                "com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");
    }


    /**
     * ChangeName2Base
     */
    public void ChangeName2Base(String ownname) {

        // Only starts from IDLE, so a rename requested while another transaction is pending is
        // dropped without notice.
        if( getTransactionState() == TRANSACTION_STATE.IDLE ) {

            setTransactionState( TRANSACTION_STATE.CHANGE_MOBILEPHONE_NAME );
            HdvcmManager.getInstance().ChangeName2Base( ownname );
        }

    }

    /**
     * unregister2Base
     */
    public void unregister2Base() {

        // UNREGIST is set before the request; onMessageStateChanged has no state-specific step for
        // it and only notifies listeners.
        setTransactionState(TRANSACTION_STATE.UNREGIST);

        HdvcmManager.getInstance().unregister2Base();

    }

    /**
     * cancelRegisterTimer
     */
    public void cancelRegisterTimer() {

        // Cancels both register timers: the expire timer and the long-retry timer started by
        // setLongRetryTimer.
        HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_EXPIRE_INTENT_ACTION");

        HdvcmAlarm.forceCancelRegisterTimer("com.zennolor.psn.android.videointercom.middle.NOTIFY_REGISTER_LONG_RETRY_INTENT_ACTION");

    }


    public int getVmMessageNew() {
        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "getVmMessageNew() mVmMessageNew=" + mVmMessageNew );

        return mVmMessageNew;
    }

    public void setVmMessageNew(int mVmMessageNew) {
        this.mVmMessageNew = mVmMessageNew;
        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "setVmMessageNew() mVmMessageNew=" + this.mVmMessageNew );
    }

    public int getVmMessageTotal() {
        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "getVmMessageTotal() mVmMessageTotal=" + mVmMessageTotal );

        return mVmMessageTotal;
    }

    public void setVmMessageTotal(int vmMessageTotal) {
        mVmMessageTotal = vmMessageTotal;
        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "setVmMessageTotal() mVmMessageTotal=" + mVmMessageTotal );
    }

    public boolean isVmMessageWaiting() {
        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "isVmMessageWaiting() mVmMessageWaiting=" + mVmMessageWaiting );

        return mVmMessageWaiting;
    }

    public void setVmMessageWaiting(boolean vmMessageWaiting) {
        mVmMessageWaiting = vmMessageWaiting;
        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "setVmMessageWaiting() mVmMessageWaiting=" + mVmMessageWaiting );
    }

    public List<PsInfo> getPsInfoList() {
        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "getPsInfoList() mPsInfoList=" + mPsInfoList );

        // Hands out the stored list itself, not a copy, so changes made by the caller affect later
        // lookups.
        return mPsInfoList;
    }

    public void setPsInfoList(List<PsInfo> psInfoList) {
        // Keeps the caller's list object itself rather than copying it.
        mPsInfoList = psInfoList;
        if( DPLog.IS ) {
            DebugLog.d("Doorphone_Model", "setPsInfoList()");

            for (PsInfo psInfo : mPsInfoList) {
                DebugLog.d("Doorphone_Model", "\t" + psInfo.getPsNumber() + ":" + psInfo.getPsName() + ", " + psInfo.getPsWifi());
            }
        }
    }

    public boolean isPsDataTransferAvailable() {
        boolean rtn = false;
        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "isPsDataTransferAvailable()" );

        // True when at least one handset supports Wi-Fi data transfer and is not a smartphone; an
        // empty list gives false.
        for (PsInfo psInfo : mPsInfoList) {
            if (psInfo.isWifiDataTransfer() && !psInfo.isSmartphone()) {
                rtn = true;
                break;
            }
        }
        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "isPsDataTransferAvailable() rtn=" + rtn );
        return rtn;
    }

    public PsInfo getPsInfo(String psNumber) {
        for (PsInfo psInfo : mPsInfoList) {
            // Entries with a null number are skipped; the first entry whose number equals psNumber
            // is returned, or null when none matches.
            if (psInfo.getPsNumber() != null
                    && psInfo.getPsNumber().equals(psNumber)) {
                return psInfo;
            }
        }
        return null;
    }

    public String getRemoteStateReferenceCallLog() {
        if( DPLog.IS ) DebugLog.d( TAG , "getRemoteStateReferenceCallLog() mRemoteStateReferenceCallLog=" + mRemoteStateReferenceCallLog );

        return mRemoteStateReferenceCallLog;
    }

    public void setRemoteStateReferenceCallLog(String referenceCallLog) {
        mRemoteStateReferenceCallLog = referenceCallLog;

        if( DPLog.IS ) DebugLog.d( TAG , "setRemoteStateReferenceCallLog() mRemoteStateReferenceCallLog=" + mRemoteStateReferenceCallLog );
    }

    public String getRemoteStateTransferCallLogError() {
        if( DPLog.IS ) DebugLog.d( TAG , "getRemoteStateTransferCallLogError() mRemoteStateTransferCallLogError=" + mRemoteStateTransferCallLogError );

        return mRemoteStateTransferCallLogError;
    }

    public void setRemoteStateTransferCallLogError(String transferCallLogError) {
        mRemoteStateTransferCallLogError = transferCallLogError;
        if( DPLog.IS ) DebugLog.d( TAG , "setRemoteStateTransferCallLogError() mRemoteStateTransferCallLogError=" + mRemoteStateTransferCallLogError );

    }

    public void setConfigRecieved(boolean configRecieved) {
        mConfigRecieved = configRecieved;
        if( DPLog.IS ) DebugLog.d( TAG , "setConfigRecieved() mConfigRecieved=" + mConfigRecieved );
    }

    public boolean isConfigRecieved() {
        if( DPLog.IS ) DebugLog.d( TAG , "setConfigRecieved() mConfigRecieved=" + mConfigRecieved );

        return mConfigRecieved;
    }

    public void setOwnNameRegistered(boolean ownNameRegistered) {
        mOwnNameRegistered = ownNameRegistered;
        if( DPLog.IS ) DebugLog.d( TAG , "setConfigRecieved() mOwnNameRegistered=" + mOwnNameRegistered );
    }

    public boolean isOwnNameRegistered() {
        if( DPLog.IS ) DebugLog.d( TAG , "setConfigRecieved() mOwnNameRegistered=" + mOwnNameRegistered );

        return mOwnNameRegistered;
    }

    public void addRemoteStateTransferEndInfo( RemoteStateTransferEndInfo info ){
        // Null entries are rejected, so the queue holds only entries built by the caller.
        if( info == null ){
            if( DPLog.IS ) DebugLog.w( TAG , "addRemoteStateTransferEndInfo() invalid parameter" );
            return;
        }

        mRemoteStateTransferEndInfoList.add( info );

        if( DPLog.IS ) DebugLog.d( TAG , "addRemoteStateTransferEndInfo() endKind=" + info.mTransferEndKind
                + " flag=" + info.mTransferForceEndFlag );
        if( DPLog.IS ) DebugLog.d( TAG , "addRemoteStateTransferEndInfo() ListSize=" + mRemoteStateTransferEndInfoList.size()
                + " info=" + info );
    }

    public RemoteStateTransferEndInfo getRemoteStateTransferEndInfo(){
        RemoteStateTransferEndInfo rtn = null;

        if( mRemoteStateTransferEndInfoList.isEmpty() ){
            if( DPLog.IS ) DebugLog.w( TAG , "getRemoteStateTransferEndInfo() list is empty." );

            return null;
        }

        // Takes the oldest entry from the head and removes it, so each recorded end is handed out
        // once; an empty queue gives null.
        rtn = mRemoteStateTransferEndInfoList.get( 0 );

        mRemoteStateTransferEndInfoList.remove( 0 );

        if( DPLog.IS ) DebugLog.d( TAG , "getRemoteStateTransferEndInfo() ListSize=" + mRemoteStateTransferEndInfoList.size()
                + " rtn=" + rtn );

        return rtn;
    }

    public void clearRemoteStateTransferEndInfo(){
        if( DPLog.IS ) DebugLog.d( TAG , "clearRemoteStateTransferEndInfo()" );

        mRemoteStateTransferEndInfoList.clear();
    }

    /**
     * Resets all three remote-state holders, whereas clearNotifyOldData resets only two and keeps
     * the door-monitor data.
     */
    public void clearNotify() {
        mNotify_doormoni.clear();
        mNotify_doorphone.clear();
        mNotify.clear();
    }

    /**
     * From here on the getters delegate to the parsed holders: mNotify for door, ROBBY, lock,
     * image and mail data, mNotify_doorphone for NW camera, JEMA, sensor kind and area, and
     * mNotify_doormoni for the camera-info values.
     */
    public boolean isNotifyData() {
        return mNotify.isNotifyData();
    }

    public boolean isDiffCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType, int deviceNumber) {
        return mNotify.isDiffCallDevice(deviceType,deviceNumber);
    }

    public RemoteStateCmd.NotifyCallState isMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType, int deviceNumber) {
        return mNotify.isMainCallDevice(deviceType,deviceNumber);
    }

    public RemoteStateCmd.NotifyCallState isOldMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType, int deviceNumber) {
        return mNotify.isOldMainCallDevice(deviceType,deviceNumber);
    }

    public boolean isMainCall() {
        return mNotify.isMainCall();
    }

    public boolean getCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType, int deviceNumber) {
        return mNotify.getCallDevice(deviceType,deviceNumber);
    }

    public boolean getRobbyReg() {
        return mNotify.getRobyReg();
    }

    public boolean getDeviceReg(BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType, int deviceNumber) {
        return mNotify.getDeviceReg(deviceType,deviceNumber);
    }

    public boolean getDeviceRing(BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType, int deviceNumber) {
        return mNotify.getDeviceRing(deviceType,deviceNumber);
    }

    public BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType getBackLightFunc(int deviceNumber) {
        return mNotify.getBackLightFunc(deviceNumber);
    }

    public int getBackLightState(int deviceNumber) {
        return mNotify.getBackLightState(deviceNumber);
    }

    public boolean getLightFunc(int deviceNumber) {
        return mNotify.getLightFunc(deviceNumber);
    }

    public boolean getLightState(int deviceNumber) {
        return mNotify.getLightState(deviceNumber);
    }

    public boolean getDoorZoomwideFunc(int deviceNumber) {
        return mNotify.getDoorZoomwideFunc(deviceNumber);
    }

    public int getZoomWideState(int deviceNumber) {
        return mNotify.getZoomWideState(deviceNumber);
    }

    public boolean getDoorPantiltFunc(int deviceNumber) {
        return mNotify.getDoorPantiltFunc(deviceNumber);
    }

    public int getPantiltState(int deviceNumber) {
        return mNotify.getPantiltState(deviceNumber);
    }

    public int getPantiltXDiv(int deviceNumber) {
        return mNotify.getPantiltXDiv(deviceNumber);
    }

    public int getPantiltYDiv(int deviceNumber) {
        return mNotify.getPantiltYDiv(deviceNumber);
    }

    public boolean getAtlockFunc(int deviceNumber ) {
        return mNotify.getAtlockFunc(deviceNumber);
    }

    public boolean getElock1Func(int deviceNumber) {
        return mNotify.getElock1Func(deviceNumber);
    }

    public boolean getElock2Func(int deviceNumber) {
        return mNotify.getElock2Func(deviceNumber);
    }

    public boolean getElock1State(int deviceNumber) {
        return mNotify.getElock1State(deviceNumber);
    }

    public boolean getElock2State(int deviceNumber) {
        return mNotify.getElock2State(deviceNumber);
    }

    public boolean getNWCamZoomwideFunc(int deviceNumber) {
        return mNotify_doorphone.getNWCamZoomwideFunc(deviceNumber);
    }

    public int getNWCamZoomWideState(int deviceNumber) {
        return mNotify_doorphone.getNWCamZoomWideState(deviceNumber);
    }

    public boolean getNWCamPantiltFunc(int deviceNumber) {
        return mNotify_doorphone.getNWCamPantiltFunc(deviceNumber);
    }

    public boolean getOshiraseFunc(int deviceNumber) {
        return mNotify_doorphone.getOshiraseFunc(deviceNumber);
    }

    public int getDoorRspDeviceId() {
        return mNotify.getDoorRspDeviceId();
    }

    public boolean getUnlockRsp() {
        return mNotify.getUnlockRsp();
    }

    public boolean getElockUnlockRsp() {
        return mNotify.getElockUnlockRsp();
    }

    public boolean getOshiraseRep() {
        return mNotify_doorphone.getOshiraseRsp();
    }

    public String getDoorDeviceName(int deviceNumber ) {
        return mNotify.getDoorDeviceName(deviceNumber);
    }

    public String getNwCamDeviceName(int deviceNumber) {
        return mNotify_doorphone.getNwCamDeviceName(deviceNumber);
    }

    public String getJemaDeviceName(int deviceNumber) {
        return mNotify_doorphone.getJemaDeviceName(deviceNumber);
    }

    public boolean getJemaDeviceStatus(int deviceNumber) {
        return mNotify_doorphone.getJemaDeviceStatus(deviceNumber);
    }

    public boolean isDiffJemaDevice(int deviceNumber) {
        return mNotify_doorphone.isDiffJemaDevice(deviceNumber);
    }

    public HdvcmRemoteState.State getImageState(BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType, int deviceNumber) {
        return mNotify.getImageState(deviceType,deviceNumber);
    }

    public boolean isImageStatusStop(BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType, int deviceNumber){
        return mNotify.isImageStatusStop(deviceType,deviceNumber);
    }

    public boolean isImageStatusOff(int deviceNumber) {
        return mNotify.isImageStatusOff(deviceNumber);
    }

    public int getIncomingFps() {
        return mNotify.getIncomingFps();
    }

    public int getTalkingFps() {
        return mNotify.getTalkingFps();
    }

    public boolean getApartMode() {
        return mNotify.getApartMode();
    }

    /**
     * The alarm kind is read from the sensor device ID of the remote-state notification.
     */
    public int getAlarmKind() {
        return mNotify.getSensorDeviceId();
    }

    public int getSensorKind() {
        // Two overloads differ in source: getSensorKind() reads the door-phone holder and returns
        // an int, while getSensorKind(int) reads mNotify per device.
        return mNotify_doorphone.getSensorKind();
    }

    public int getSensorDeviceId() {
        return mNotify.getSensorDeviceId();
    }

    public RemoteStateCmd.NotifySensorKind getSensorKind(int deviceNumber) {
        return mNotify.getSensorKind(deviceNumber);
    }

    public String getAreaName() {
        String areaStr = "";
        // An area ID of 0 yields the empty string. Any other ID is formatted into the sensor-area
        // text resource, so ID 2 gives that text with 2 filled in.
        int areaId = mNotify_doorphone.getAreaID();

        if (areaId != 0) {
            areaStr = MyApplication.getInstance().getString(R.string.other_call_log_detail_sensor_area,areaId);
        }
        return areaStr;
    }

    public String getUnregisterPhoneNum() {
        return mNotify.getUnregisterPhoneNum();
    }

    public int getLight() {
        return mNotify_doormoni.getLight();
    }

    public int getZoomWidePanTilt() {
        return mNotify_doormoni.getZoomWidePanTilt();
    }

    public int getFPS() {
        return mNotify_doormoni.getFPS();
    }

    public boolean getMailInfoResp() {
        // A response code of 0 is reported as true, and any other code as false.
        if (mNotify.getMailInfoResp() == 0) {
            return true;
        }
        return false;
    }

    public String getMailSrvAddr() {
        return mNotify.getMailSrvAddr();
    }

    public String getMailSMTPSrv() {
        return mNotify.getMailSMTPSrv();
    }

    public String getMailSMTPPort() {
        return mNotify.getMailSMTPPort();
    }

    public DataMailSetting.SECU_TYPE getMailSecurity() {
        // Security code 1 maps to SSL and 2 to TLS; any other value, including 0, stays PLAIN.
        DataMailSetting.SECU_TYPE ret = DataMailSetting.SECU_TYPE.PLAIN;
        if (mNotify.getMailSecurity() == 1) {
            ret = DataMailSetting.SECU_TYPE.SSL;
        } else if (mNotify.getMailSecurity() == 2) {
            ret = DataMailSetting.SECU_TYPE.TLS;
        }
        return ret;
    }

    public DataMailSetting.LOGIN_TYPE getMailLogin() {
        // Only code 1 selects SMTP login; every other value gives NONE.
        DataMailSetting.LOGIN_TYPE ret = DataMailSetting.LOGIN_TYPE.NONE;
        if (mNotify.getMailLogin() == 1) {
            ret = DataMailSetting.LOGIN_TYPE.SMTP;
        }
        return ret;
    }

    public String getMailSMTPAuthUser() {
        return mNotify.getMailSMTPAuthUser();
    }

    public String getMailSMTPAuthPass() {
        return mNotify.getMailSMTPAuthPass();
    }

    public String getMailSendAddr(int deviceID) {
        return mNotify.getMailSendAddr(deviceID);
    }

    public boolean getMailSendExist(int deviceID) {
        return mNotify.getMailSendExist(deviceID);
    }

    public String getSensorKindName() {
        return mNotify_doorphone.getSensorKindName();
    }

    public String getSensorName() {
        return mNotify_doorphone.getSensorName();
    }

    public int getAreaId() {
        return mNotify_doorphone.getAreaID();
    }

    public int getMailSrvTestMainError() {
        return mNotify.getMailSrvTestMainError();
    }

    public MAIL_SEND_ERROR_CODE getMailSrvTestErrorCode() {
        // Converts the server-test error through the same mapping as the per-device mail test.
        return getMailSendErrorCode(getMailSrvTestMainError());
    }

    public int getMailSrvDelResp() {
        return mNotify.getMailSrvDelResp();
    }

    public int getMailTestMainError() {
        // Scans device IDs from 0 up to the test count and returns the first positive error, or 0
        // when none is positive. Example: errors 0, 6, 5 give 6, which getMailTestErrorCode turns
        // into E_U257.
        for( int deviceId = 0; deviceId<RemoteStateCmd.getMailTestCount(); deviceId++ ) {
            int mainError = mNotify.getMailTestMainError(deviceId);
            if (mainError > 0) {
                return mainError;
            }
        }
        return 0;
    }

    public MAIL_SEND_ERROR_CODE getMailTestErrorCode() {
        return getMailSendErrorCode(getMailTestMainError());
    }

    public boolean getMailRegResp() {
        return mNotify.getMailRegResp();
    }

    public boolean getMailExistResp() {
        return mNotify.getMailExistResp();
    }

    public int getMailEnd() {
        return mNotify.getMailEnd();
    }

    private MAIL_SEND_ERROR_CODE getMailSendErrorCode(int mainError) {
        // 0 maps to NONE, 5 to E_U258, 6 to E_U257, and any other value, negative ones included,
        // to E_GENERAL.
        MAIL_SEND_ERROR_CODE errorCode = MAIL_SEND_ERROR_CODE.E_GENERAL;

        if (mainError == 0) {
            errorCode = MAIL_SEND_ERROR_CODE.NONE;
        } else if (mainError == 5) {
            errorCode = MAIL_SEND_ERROR_CODE.E_U258;
        } else if (mainError == 6) {
            errorCode = MAIL_SEND_ERROR_CODE.E_U257;
        }

        return errorCode;
    }

    public DataMailSetting makeDataMailSetting() {
        DataMailSetting data = new DataMailSetting();

        String mailSrvAddr = getMailSrvAddr();
        // Server settings are copied only when a non-empty server address was received; otherwise
        // those fields of the DataMailSetting are not set here.
        if ((mailSrvAddr != null) && !(mailSrvAddr.equals(""))) {//for the case getting mailServerAddress fails
            data.setupForOtherMail( getMailSrvAddr(),
                    getMailSMTPSrv(),
                    getMailSMTPPort(),
                    getMailLogin(),
                    getMailSecurity(),
                    getMailSMTPAuthUser(),
                    getMailSMTPAuthPass());
        }

        // Notification addresses 0 to 3 are copied one for one. The send-exist flags for IDs 0 to
        // 4 then fill, in order, the overall flag and the door 1, door 2, sensor 1 and sensor 2
        // selections.
        for( int i=0; i<4; i++ ) {
            data.setNotificationAddress(i, getMailSendAddr(i));
        }

        data.setMailSendExist(getMailSendExist(0));
        data.setDoor1Selected(getMailSendExist(1));
        data.setDoor2Selected( getMailSendExist(2));
        data.setSensor1Selected( getMailSendExist(3));
        data.setSensor2Selected( getMailSendExist(4));

        return data;
    }

    private String getCallLogDate() {
        // The pattern prints month, day and hour without zero padding, so a single-digit month
        // takes one digit; Locale.US keeps the digits Western whatever the device locale.
        final String DATE_FORMAT_DEFAULT = "yyyy/M/d H:mm";
        final Locale LOCALE_US = Locale.US;
        return new SimpleDateFormat(DATE_FORMAT_DEFAULT, LOCALE_US).format(new Date().getTime());
    }

    private CallLog.Type isCallLogUpdate(HdvcmRemoteState.State state) {
        // Decides which call-log type a remote state maps to, and leaves NONE when no case
        // applies.
        CallLog.Type logType = CallLog.Type.NONE;

        if( state == HdvcmRemoteState.State.CALL_REQ ) {
            // Device IDs 1 to 4 are checked in turn, with the door test before the NW camera test
            // for each ID. The first device whose call state changed and that is the main incoming
            // call decides the type.
            for( int deviceID=1; deviceID<=4; deviceID++ ) {
                if( isDiffCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, deviceID)
                        && isMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, deviceID) == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                    logType = CallLog.Type.DOOR;
                    break;
                }
                else if( isDiffCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM, deviceID)
                        && isMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM, deviceID) == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                    logType = CallLog.Type.NWCAM;
                    break;
                }
            }
        }
        else if( state == HdvcmRemoteState.State.ALARM_ON ) {
            int alarmType = getAlarmKind();
            // Alarm kind 5 gives ALARM and 4 gives CALL; other kinds leave NONE.
            if( alarmType == 5 ) {
                logType = CallLog.Type.ALARM;
            }
            else if( alarmType == 4 ) {
                logType = CallLog.Type.CALL;
            }
        }
        else if( state == HdvcmRemoteState.State.SENSOR_HIGH
                || state == HdvcmRemoteState.State.SENSOR_LOW
                || state == HdvcmRemoteState.State.SENSOR_RESERVEALARM ) {
            int sensorType = getSensorKind();
            // Sensor kind 1 gives SENSOR_WINDOW and 2 gives SENSOR_DOOR; anything else leaves
            // NONE.
            if( sensorType == 1 ) {
                logType = CallLog.Type.SENSOR_WINDOW;
            }
            else if( sensorType == 2 ) {
                logType = CallLog.Type.SENSOR_DOOR;
            }
        }

        return logType;
    }

    private String getCallLogName(CallLog.Type logType, HdvcmRemoteState.State state) {

        String deviceName = "";
        if( logType == CallLog.Type.DOOR ) {
            // Door names are looked up for IDs 1 to 3 with the same main-incoming and changed test
            // as isCallLogUpdate; no match leaves the empty string.
            for( int deviceID=1; deviceID<=3; deviceID++ ) {
                if( isMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, deviceID) == RemoteStateCmd.NotifyCallState.MAIN_INCOMING
                        && isDiffCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, deviceID) ) {
                    deviceName = getDoorDeviceName( deviceID );
                    break;
                }
            }
        }
        else if( logType == CallLog.Type.NWCAM ) {
            for( int deviceID=1; deviceID<=4; deviceID++ ) {
                if( isMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM, deviceID) == RemoteStateCmd.NotifyCallState.MAIN_INCOMING
                        && isDiffCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM, deviceID) ) {
                    // Camera entries are named from the camera string resource followed by the ID,
                    // so ID 3 gives that text with 3 appended.
                    deviceName = MyApplication.getInstance().getString(R.string.other_call_setting_camera)
                            + String.valueOf(deviceID);
                    break;
                }
            }
        }
        else if( logType == CallLog.Type.SENSOR_WINDOW
                || logType == CallLog.Type.SENSOR_DOOR ) {
            String kind = "";

            // kind stays empty for any state other than the three sensor states.
            if( state == HdvcmRemoteState.State.SENSOR_HIGH ) {
                kind = MyApplication.getInstance().getString(R.string.other_call_log_detail_sensor_high);
            }
            else if( state == HdvcmRemoteState.State.SENSOR_LOW ) {
                kind = MyApplication.getInstance().getString(R.string.other_call_log_detail_sensor_low);
            }
            else if( state == HdvcmRemoteState.State.SENSOR_RESERVEALARM ) {
                kind = MyApplication.getInstance().getString(R.string.other_call_log_detail_sensor_reserve);
            }

            String sensorName = getSensorName();
            // Without a sensor name the short format is filled with kind name, area and kind.
            // Otherwise the full format also inserts the sensor name after the kind name.
            if( sensorName == null || sensorName.equals("") ) {
                deviceName = MyApplication.getInstance().getString(R.string.other_call_log_detail_sensor_short,
                        getSensorKindName(), getAreaName(), kind);
            }
            else {
                deviceName = MyApplication.getInstance().getString(R.string.other_call_log_detail_sensor,
                        getSensorKindName(), sensorName, getAreaName(), kind);
            }
        }

        return deviceName;
    }

    private boolean isValidTransactionState(HdvcmRemoteState.State state) {
        boolean result = false;
        // Retrieve the current Transaction State
        TRANSACTION_STATE transactionState = getTransactionState();
        // A null state is treated as INVALID, which falls to the default case and yields false.
        transactionState = (transactionState == null) ? TRANSACTION_STATE.INVALID : transactionState;

        // Each pending transaction accepts only the remote states that answer it. A pending LIGHT
        // is completed by DOOR_LIGHT_ON or DOOR_LIGHT_OFF, and ZOOMWIDE accepts both door and NW
        // camera zoom and wide states. Any transaction without a case here always yields false.
        switch (transactionState) {
            case OSHIRASE:
                if(state == HdvcmRemoteState.State.OSHIRASE_RSP){
                    result = true;
                }
                break;
            case UNLOCK:
                if(state == HdvcmRemoteState.State.UNLOCK_RSP){
                    result = true;
                }
                break;
            case BKLIGHTCMPN:
                if(state == HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_MINUS || state == HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_OFF || state == HdvcmRemoteState.State.DOOR_BKLIGHTCMPN_PLUS){
                    result = true;
                }
                break;
            case LIGHT:
                if(state == HdvcmRemoteState.State.DOOR_LIGHT_OFF || state == HdvcmRemoteState.State.DOOR_LIGHT_ON){
                    result = true;
                }
                break;
            case PANTILT:
                if(state == HdvcmRemoteState.State.DOOR_PANTILT){
                    result = true;
                }
                break;
            case ZOOMWIDE:
                if(state == HdvcmRemoteState.State.DOOR_ZOOM ||
                        state == HdvcmRemoteState.State.DOOR_WIDE ||
                        state == HdvcmRemoteState.State.NWCAM_ZOOM ||
                        state == HdvcmRemoteState.State.NWCAM_WIDE){
                    result = true;
                }
                break;
            case ALERT_STOP:
                if(state == HdvcmRemoteState.State.ALARM_OFF ||
                        state == HdvcmRemoteState.State.SENSOR_OFF){
                    result = true;
                }
                break;
            case JEMA_CONTROL:
                if(state == HdvcmRemoteState.State.JEMA_GETSTATE){
                    result = true;
                }
                break;
            default:
                break;
        }

        return result;
    }

    public void changeZoomwideDoor(int deviceNumber,int mode) {
        if( DPLog.IS ) DebugLog.d( TAG , "changeZoomwideDoor() start. num=" + deviceNumber + ", val=" + mode );
        // A second zoom/wide request is ignored while one is pending; onRemoteStateChanged clears
        // ZOOMWIDE when a zoom or wide state arrives.
        if( getTransactionState() != TRANSACTION_STATE.ZOOMWIDE) {
            setTransactionState( TRANSACTION_STATE.ZOOMWIDE );
            HdvcmManager.getInstance().zoomwideDoorRequest(deviceNumber, mode);
        }
    }

    public void changePantiltDoor(int deviceNumber,int direction) {
        if( DPLog.IS ) DebugLog.d( TAG , "changePantiltDoor() start. num=" + deviceNumber + ", val=" + direction );
        // Same guard for pan/tilt, which a DOOR_PANTILT state completes.
        if( getTransactionState() != TRANSACTION_STATE.PANTILT) {
            setTransactionState( TRANSACTION_STATE.PANTILT );
            HdvcmManager.getInstance().pantiltDoorRequest(deviceNumber, direction);
        }
    }

    public void changeBklightcmpnRequestDoor(int deviceNumber,int mode) {
        // Sends only when no backlight transaction is pending and the requested mode differs from
        // the current one; the state is not set to BKLIGHTCMPN here.
        if( getTransactionState() != TRANSACTION_STATE.BKLIGHTCMPN &&
                !(getBackLightState(deviceNumber) == mode) ) {
            HdvcmManager.getInstance().bklightcmpnRequest(deviceNumber, mode);
        }
    }

    public void changeLightRequestDoor(int deviceNumber,boolean flag) {
        // Same pattern for the door light: the request is skipped while a LIGHT transaction is
        // pending or when the light already has the requested state.
        if( getTransactionState() != TRANSACTION_STATE.LIGHT &&
                !(getLightState(deviceNumber) == flag) ){
            HdvcmManager.getInstance().lightRequest(deviceNumber, flag);
        }
    }

    public void changeUnlock(int devNumber) {

        // Unlike the guarded requests, UNLOCK is set and sent on every call; an UNLOCK_RSP state
        // ends it.
        setTransactionState( TRANSACTION_STATE.UNLOCK );
        HdvcmManager.getInstance().unlockRequest(devNumber);
    }

    public void changeElockUnlock(int devNumber, int elockType) {
        // Only lock types 1 and 2 are accepted, each with its own transaction state; other values
        // return before anything is sent.
        switch(elockType) {
            case 1:
                setTransactionState(TRANSACTION_STATE.ELOCK1_UNLOCK);
                break;
            case 2:
                setTransactionState(TRANSACTION_STATE.ELOCK2_UNLOCK);
                break;
            default:
                //fail safe
                return;
        }

        HdvcmManager.getInstance().elockUnlockRequest(devNumber, elockType);
    }

    public void changeTalkRequest() {

        // Passes straight to the manager without touching the transaction state.
        HdvcmManager.getInstance().changeTalkRequest();
    }

    public void changeZoomwideNWCam(int deviceNumber, int mode) {

        if( DPLog.IS ) DebugLog.d( TAG , "changeZoomwideNWCam() start. num=" + deviceNumber + ", val=" + mode );
        // Shares the ZOOMWIDE state with changeZoomwideDoor, so a pending door zoom also blocks an
        // NW camera zoom, and the reverse.
        if( getTransactionState() != TRANSACTION_STATE.ZOOMWIDE) {
            setTransactionState( TRANSACTION_STATE.ZOOMWIDE );
            HdvcmManager.getInstance().zoomwideNWCamRequest(deviceNumber,mode);
        }
    }

    public void changePantiltNWCam(int deviceNumber, int moveX, int moveY) {

        if( DPLog.IS ) DebugLog.d( TAG , "changePantiltNWCam() start. num=" + deviceNumber + ", Xval=" + moveX + ", Yval" + moveY );
        // Sent on every call, with no transaction guard.
        HdvcmManager.getInstance().pantiltNWCamRequest( deviceNumber, moveX, moveY);
    }

    public void changeOshirase(int devnumber) {
        // A pending OSHIRASE blocks repeats until OSHIRASE_RSP arrives.
        if( getTransactionState() != TRANSACTION_STATE.OSHIRASE) {
            setTransactionState( TRANSACTION_STATE.OSHIRASE );
            HdvcmManager.getInstance().oshiraseRequest(devnumber);
        }
    }

    public void changeEclock(int deviceNumber,int mode) {

        // JEMA_CONTROL is set on every call and ends when a JEMA_GETSTATE state arrives.
        setTransactionState( TRANSACTION_STATE.JEMA_CONTROL );
        HdvcmManager.getInstance().eclockRequest(deviceNumber, mode);
    }

    public void changeAlertStop() {

        // ALERT_STOP ends when an ALARM_OFF or SENSOR_OFF state arrives.
        setTransactionState( TRANSACTION_STATE.ALERT_STOP );
        HdvcmManager.getInstance().alertStopRequest();
    }

    public void changeZoomwidepantilt(int deviceNumber) {

        // A pending ZOOMWIDE_PANTILT blocks repeat calls.
        if( getTransactionState() != TRANSACTION_STATE.ZOOMWIDE_PANTILT) {
            setTransactionState( TRANSACTION_STATE.ZOOMWIDE_PANTILT );
            HdvcmManager.getInstance().zoomwidepantiltRequest(deviceNumber);
        }
    }

    public void changeLight(int flag ) {

        // Shares the LIGHT state with the guard in changeLightRequestDoor, so a pending light
        // change from here also blocks that method.
        if( getTransactionState() != TRANSACTION_STATE.LIGHT) {
            setTransactionState( TRANSACTION_STATE.LIGHT );
            HdvcmManager.getInstance().lightRequest(flag);
        }
    }

    public void changeMailInfo() {
        // The mail session opens only from IDLE; the other mail requests below need MAIL_SETTING
        // and move the state to MAIL_SENDING.
        if( getTransactionState() == TRANSACTION_STATE.IDLE ) {
            setTransactionState( TRANSACTION_STATE.MAIL_SENDING );
            HdvcmManager.getInstance().mailInfoRequest();
        }
    }

    public void changeMailSrvReg(DataMailSetting mailSetting) {
        if( getTransactionState() == TRANSACTION_STATE.MAIL_SETTING ) {
            setTransactionState( TRANSACTION_STATE.MAIL_SENDING );
            HdvcmManager.getInstance().mailSrvRegRequest(mailSetting);
        }
    }

    public void changeMailSrvDel() {
        if( getTransactionState() == TRANSACTION_STATE.MAIL_SETTING ) {
            setTransactionState( TRANSACTION_STATE.MAIL_SENDING );
            HdvcmManager.getInstance().mailSrvDelRequest();
        }
    }

    public void changeMailSend(DataMailSetting mailSetting) {
        if( getTransactionState() == TRANSACTION_STATE.MAIL_SETTING ) {
            setTransactionState( TRANSACTION_STATE.MAIL_SENDING );
            HdvcmManager.getInstance().mailSendRequest(mailSetting);
        }
    }

    public void changeMailReg() {
        if( getTransactionState() == TRANSACTION_STATE.MAIL_SETTING ) {
            setTransactionState( TRANSACTION_STATE.MAIL_SENDING );
            HdvcmManager.getInstance().mailRegRequest();
        }
    }

    public void changeMailRegCancel() {
        if( getTransactionState() == TRANSACTION_STATE.MAIL_SETTING ) {
            // Cancel is sent without changing the state, so the session stays in MAIL_SETTING.
            HdvcmManager.getInstance().mailRegCancelRequest();
        }
    }

    public void changeMailSendExist(String address) {
        if( getTransactionState() == TRANSACTION_STATE.MAIL_SETTING ) {
            setTransactionState( TRANSACTION_STATE.MAIL_SENDING );
            HdvcmManager.getInstance().mailSendExistRequest(address);
        }
    }

    public void changeMailEnd() {
        DebugLog.d(TAG, new Throwable(), "changeMailEnd called.");
        // The no-operation timer is stopped in every case, but the end request goes out only while
        // a mail session is in MAIL_SETTING or MAIL_SENDING.
        mModelInterface.stopTimer(TIMER_TYPE.MAIL_NO_OPERATION);
        if( getTransactionState() == TRANSACTION_STATE.MAIL_SETTING
                || getTransactionState() == TRANSACTION_STATE.MAIL_SENDING ) {
            HdvcmManager.getInstance().mailEndRequest();
        }
    }

    @Override
    public void onCallStateChanged(HdvcmCall hdvcmCall,
                                   HdvcmCall.State state, int sipResponseCode) {
        DebugLog.d(TAG, new Throwable(), "onCallStateChanged called. state:" + state);

        // The callback is applied to the active entry at index 0 rather than looked up by
        // hdvcmCall; with no active entry the event is dropped.
        CallInfo callInfo = getActiveCallInfo();
        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e("Doorphone_Model", "Illegal HdvcmCall.State : state = " + state);
            }
            return;
        }

        // The entry adopts the reported call and SIP response code before listeners see it.
        callInfo.setHdvcmCall(hdvcmCall);
        callInfo.setCallResult(sipResponseCode);

        boolean validate_callstate = false;

        if (state != null) {
            switch (state) {
                // IDLE resets the transaction state and then falls through, so it is forwarded
                // like CONNECTED, ERROR and CALL_END; all other states reach no listener.
                case IDLE:
                    TRANSACTION_STATE transactionState = TRANSACTION_STATE.IDLE;
                    setTransactionState(transactionState);
                case CONNECTED:
                case ERROR:
                case CALL_END:
                    validate_callstate = true;
                    break;

                default:
                    break;
            }
        }

        if (validate_callstate) {

            for (CallEventListener l : mCallListeners) {
                l.callStateChanged(callInfo, state);
            }
        }
    }

    @Override
    public void onRemoteStateChanged(HdvcmRemoteState hdvcmRemoteState,
                                     String detail) {
        boolean transactionFlag = false;

        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "onRemoteStateChanged() detail=" + detail );

        // The active entry's transaction flag is passed to the parser along with the detail text.
        CallInfo callInfo = getActiveCallInfo();
        if (callInfo != null) {
            transactionFlag = callInfo.isTransactionFlag();
        }
        mNotify.NotifyUpdate(detail, transactionFlag);

        ArrayList<HdvcmRemoteState.State> state_list = new ArrayList<HdvcmRemoteState.State>();

        int notifyStateNum = mNotify.getNotifyStateNum();

        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "onRemoteStateChanged() NotifyStateNum=" + mNotify.getNotifyStateNum() );
        // Reads at most getNotifyStateNum states and stops at the first NONE. Each state that
        // answers the pending transaction ends it: NORMAL when the active call carries a
        // transaction flag, IDLE otherwise.
        for( int stateNo=0; stateNo<notifyStateNum; stateNo++ ){
            HdvcmRemoteState.State state = mNotify.getNotifyState();

            if( state != HdvcmRemoteState.State.NONE ){
                state_list.add( state );

                if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "onRemoteStateChanged() State=" + state.toString() );

                // a response to the pending request ends the transaction
                if (isValidTransactionState(state)) {
                    if (callInfo != null && callInfo.isTransactionFlag()) {
                        setTransactionState(TRANSACTION_STATE.NORMAL);
                    } else {
                        setTransactionState(TRANSACTION_STATE.IDLE);
                    }
                }
            }
            else{
                if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "onRemoteStateChanged() break" );
                break;
            }
        }

        // notify to all listeners
        for( int stateNo=0; stateNo<state_list.size(); stateNo++ ){

            // Listeners are called only after all states have been read, state by state in order,
            // with each state going to every listener before the next.
            for (CallEventListener l : mCallListeners) {
                l.remoteStateChanged(state_list.get(stateNo));
            }
        }
    }

    public boolean isDoorStatusReceived() {
        return mNotify.isDoorStatusReceived();
    }

    @Override
    public void onMessageStateChanged(Remote.MessageState messageState, String detail) {
        // Only REG_NAME has an effect: a MESSAGE_OK detail becomes this device's own number. A
        // NumberFormatException from that step is logged and does not stop the listener
        // notification below.
        switch (getTransactionState()) {
            case IDLE:
            case AUTH_PUBLIC_KEY:
                break;
            case REG_NAME:
                if (messageState == Remote.MessageState.MESSAGE_OK) {
                    try {
                        ModelInterface.getInstance().setOwnNumber(detail);
                    } catch (NumberFormatException e) {
                        if (DPLog.IS)
                            DebugLog.w(TAG, "onMessageStateChanged() invalid parameter : detail=" + detail);
                        e.printStackTrace();
                    }
                }
                break;
            case CHANGE_MOBILEPHONE_NAME:
                break;
            default:
                break;
        }

        // notify to all listeners
        for (CallEventListener l : mCallListeners) {
            l.messageStateChanged(messageState, detail);
        }
    }

    /**
     * The display, DTMF and media-stream callbacks are accepted and ignored.
     */
    @Override
    public void onDisplayStatus(int status) {
    }

    @Override
    public void onDtmfStateChanged(HdvcmCall call, Remote.DTMFState dtmfState,
                                   int dtmf) {
    }

    @Override
    public void onMediastreamStateNotified(HdvcmCall call,
                                           HdvcmCall.MediastreamState mediastreamState) {
    }

    /**
     * Registration results are passed to every listener unchanged, with no state update here.
     */
    @Override
    public void onRegistrationStateChanged(HdvcmCore.RegistrationState state,
                                           int responceCode) {
        // notify to all listeners
        for (CallEventListener l : mCallListeners) {
            l.registrationStateChanged(state , responceCode);
        }
    }

    @Override
    public void onRssiNotified(boolean rssi) {
        for (CallEventListener l : mCallListeners) {
        }
    }

    /**
     * Stores the reference call log extracted from detail only when it is non-empty; the return
     * value tells whether it was stored.
     */
    private boolean setParamRemoteReferenceCallLog( HdvcmRemoteState state, String detail ){
        boolean rtn = false;

        String referenceCallLog = "";

        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "setParamRemoteReferenceCallLog() detail=" + detail );

        referenceCallLog = state.getReferenceCallLog( detail );
        if( referenceCallLog.isEmpty() ){
            return rtn;
        }
        else{
            rtn = true;
        }

        setRemoteStateReferenceCallLog(referenceCallLog);

        return rtn;
    }

    /**
     * Same pattern for the transfer call-log error: empty text returns false and leaves the stored
     * value as it was.
     */
    private boolean setParamTransferCallLogError( HdvcmRemoteState state, String detail ){
        boolean rtn = false;

        String transferCallLogError = "";

        if( DPLog.IS ) DebugLog.d( "Doorphone_Model" , "setParamTransferCallLogError() detail=" + detail );

        transferCallLogError = state.getTransferCallLogError( detail );
        if( transferCallLogError.isEmpty() ){
            return rtn;
        }
        else{
            rtn = true;
        }

        setRemoteStateTransferCallLogError( transferCallLogError );

        return rtn;
    }

    public HdvcmCall.LineType changeSipString(BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType, int deviceNumber, boolean toMonitoring) {
        // Maps device type and number to a line type, defaulting to RING for unknown types or
        // numbers. Doors 1 to 3 get MONITOR_DOORn or TALK_DOORn depending on toMonitoring, so door
        // 2 with toMonitoring gives MONITOR_DOOR2 and door 4 gives RING.
        HdvcmCall.LineType lineType = HdvcmCall.LineType.RING;

        if (deviceType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR) {
            if (toMonitoring) {
                switch (deviceNumber) {
                    case 1:
                        lineType = HdvcmCall.LineType.MONITOR_DOOR1;
                        break;
                    case 2:
                        lineType = HdvcmCall.LineType.MONITOR_DOOR2;
                        break;
                    case 3:
                        lineType = HdvcmCall.LineType.MONITOR_DOOR3;
                        break;
                    default:
                        break;
                }
            } else {
                switch (deviceNumber) {
                    case 1:
                        lineType = HdvcmCall.LineType.TALK_DOOR1;
                        break;
                    case 2:
                        lineType = HdvcmCall.LineType.TALK_DOOR2;
                        break;
                    case 3:
                        lineType = HdvcmCall.LineType.TALK_DOOR3;
                        break;
                    default:
                        break;
                }
            }
        } else if (deviceType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY) {
            // ROBBY uses the door-1 lines, and takes the monitor line only when toMonitoring and
            // apartment mode are both set.
            if (toMonitoring && getApartMode()) {
                lineType = HdvcmCall.LineType.MONITOR_DOOR1;
            } else {
                lineType = HdvcmCall.LineType.TALK_DOOR1;
            }
        } else if (deviceType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM) {
            // NW cameras 1 to 4 always use monitor lines whatever toMonitoring says, and JEMA 1
            // and 2 get their own lines.
            switch (deviceNumber) {
                case 1:
                    lineType = HdvcmCall.LineType.MONITOR_NWCAM1;
                    break;
                case 2:
                    lineType = HdvcmCall.LineType.MONITOR_NWCAM2;
                    break;
                case 3:
                    lineType = HdvcmCall.LineType.MONITOR_NWCAM3;
                    break;
                case 4:
                    lineType = HdvcmCall.LineType.MONITOR_NWCAM4;
                    break;
                default:
                    break;
            }
        } else if (deviceType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.JEMA) {
            switch (deviceNumber) {
                case 1:
                    lineType = HdvcmCall.LineType.JEMA1;
                    break;
                case 2:
                    lineType = HdvcmCall.LineType.JEMA2;
                    break;
                default:
                    break;
            }
        }
        return lineType;
    }

    public void setActiveCallInfo(CallInfo callInfo) throws ModelException {

        if (callInfo == null) {
            if( DPLog.IS ) {
                DebugLog.e(TAG, "setActiveCallInfo() invalid parameter");
            }
            return;
        }
        DebugLog.d(TAG, new Throwable(),
                "setActiveCallInfo called. callInfo : " + callInfo.toString());
        // Clearing first leaves the new entry as the only one, at index 0 where getActiveCallInfo
        // looks; for a non-null entry no ModelException arises.
        mCallInfoList.clear();
        mCallInfoList.add(callInfo);
    }

    public CallInfo getActiveCallInfo(){
        // Null on an empty list, otherwise the entry at index 0.
        if (mCallInfoList.size() == 0) {
            return null;
        }
        return getCallInfo(0);
    }

    public String changeDestNumber(BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType, int deviceNumber) {
        // Maps device type and number to a destination digit string: doors 1 to 3 give 0 to 2,
        // ROBBY 1 gives 7, and NW cameras 1 to 4 give 3 to 6, so NWCAM 2 gives 4. Any other pair
        // gives the empty string.
        String destNumber = "";
        if (deviceType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR) {
            switch (deviceNumber) {
                case 1:
                    destNumber = "0";
                    break;
                case 2:
                    destNumber = "1";
                    break;
                case 3:
                    destNumber = "2";
                    break;

                default:
                    break;
            }
        } else if (deviceType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY) {
            switch (deviceNumber) {
                case 1:
                    destNumber = "7";
                    break;

                default:
                    break;
            }
        } else if (deviceType == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM) {
            switch (deviceNumber) {
                case 1:
                    destNumber = "3";
                    break;
                case 2:
                    destNumber = "4";
                    break;
                case 3:
                    destNumber = "5";
                    break;
                case 4:
                    destNumber = "6";
                    break;
                default:
                    break;
            }
        }
        return destNumber;
    }

    /**
     * Resets the door-phone and main holders and keeps the door-monitor camera info.
     */
    public void clearNotifyOldData() {
        mNotify_doorphone.clear();
        mNotify.clear();
    }

    public void clearAlermState() {
        // Only the newest sensor state in mNotify is cleared; the rest of the parsed data stays.
        mNotify.clearNewDataSensorState();
    }

    private String debugNotifyDetailChange(String detail) {
        // Returns a fixed XML reply chosen by the first tag text found in detail, checked in the
        // order written, or the empty string when none matches.
        String rtnStr = "";

        // indexOf must be greater than 0, so a tag at the very start of detail does not count as
        // found.
        if( detail.indexOf( "<DEVICE_ID>4" ) > 0
                && detail.indexOf( "<ALARM_STATE>1" ) > 0 ) {
            rtnStr = "<?xmlversion=\"1.0\"encoding=\"UTF-8\"?>" +
                    "<MAIL_ALL_RESP>" +
                    "<INFO_RESP>0</INFO_RESP>" +
                    "<SRV_ADDR>test@a.com</SRV_ADDR>" +
                    "<SMTP_SRV>SMTPServer</SMTP_SRV>" +
                    "<SMTP_PORT>0001</SMTP_PORT>" +
                    "<SECURITY>1</SECURITY>" +
                    "<LOGIN>1</LOGIN>" +
                    "<SMTP_AUTHUSER>user1</SMTP_AUTHUSER>" +
                    "<SMTP_AUTHPASS>pass1</SMTP_AUTHPASS>" +
                    "<SEND_EXIST>1</SEND_EXIST>" +
                    "<SEND_ADDR1>send1@a.com</SEND_ADDR1>" +
                    "<SEND_ADDR2>send2@a.com</SEND_ADDR2>" +
                    "<SEND_ADDR3>send3@a.com</SEND_ADDR3>" +
                    "<SEND_ADDR4>send4@a.com</SEND_ADDR4>" +
                    "</MAIL_ALL_RESP>";
        }
        else if( detail.indexOf( "<DEVICE_ID>5" ) > 0
                && detail.indexOf( "<ALARM_STATE>1" ) > 0 ) {
            rtnStr = "<?xmlversion=\"1.0\"encoding=\"UTF-8\"?>" +
                    "<MAIL_ALL_RESP>" +
                    "<INFO_RESP>0</INFO_RESP>" +
                    "<SRV_ADDR></SRV_ADDR>" +
                    "<SMTP_SRV></SMTP_SRV>" +
                    "<SMTP_PORT></SMTP_PORT>" +
                    "<SECURITY>0</SECURITY>" +
                    "<LOGIN>0</LOGIN>" +
                    "<SMTP_AUTHUSER></SMTP_AUTHUSER>" +
                    "<SMTP_AUTHPASS></SMTP_AUTHPASS>" +
                    "<SEND_EXIST>0</SEND_EXIST>" +
                    "<SEND_ADDR1></SEND_ADDR1>" +
                    "<SEND_ADDR2></SEND_ADDR2>" +
                    "<SEND_ADDR3></SEND_ADDR3>" +
                    "<SEND_ADDR4></SEND_ADDR4>" +
                    "</MAIL_ALL_RESP>";
        }
        else if( detail.indexOf( "<JEMA1_STATE>1" ) > 0 ) {
            rtnStr = "<?xmlversion=\"1.0\"encoding=\"UTF-8\"?>" +
                    "<MAIL_TEST_RESP>" +
                    "<MAIN_ERROR1>0</MAIN_ERROR1>" +
                    "<MAIN_ERROR2>0</MAIN_ERROR2>" +
                    "<MAIN_ERROR3>0</MAIN_ERROR3>" +
                    "<MAIN_ERROR4>0</MAIN_ERROR4>" +
                    "</MAIL_TEST_RESP>";
        }
        else if( detail.indexOf( "<JEMA2_STATE>1" ) > 0 ) {
            rtnStr = "<?xmlversion=\"1.0\"encoding=\"UTF-8\"?>" +
                    "<MAIL_SEND_EXIST_RESP>" +
                    "<SEND_EXIST_RESP>0</SEND_EXIST_RESP>" +
                    "</MAIL_SEND_EXIST_RESP>";
        }
        else if( detail.indexOf( "<MAIN_CALL>Door1" ) > 0 ) {
            rtnStr = "<?xmlversion=\"1.0\"encoding=\"UTF-8\"?>" +
                    "<CALL_INFO>" +
                    "<ALARM>1</ALARM>" +
                    "</CALL_INFO>";
        }
        else if( detail.indexOf( "<MAIN_CALL>None" ) > 0 ) {
            rtnStr = "<?xmlversion=\"1.0\"encoding=\"UTF-8\"?>" +
                    "<CALL_INFO>" +
                    "<ALARM>0</ALARM>" +
                    "</CALL_INFO>";
        }
        else if( detail.indexOf( "<IMAGE_STATE>1" ) > 0 ) {
            rtnStr = "<?xmlversion=\"1.0\"encoding=\"UTF-8\"?>" +
                    "<CAM_INFO>" +
                    "<IMAGE>1</IMAGE>" +
                    "<LIGHT>2</LIGHT>" +
                    "<FPS>1</FPS>" +
                    "<ZOOMWIDE_PANTILT>255</ZOOMWIDE_PANTILT>" +
                    "</CAM_INFO>";
        }
        else if( detail.indexOf( "<IMAGE_STATE>0" ) > 0 ) {
            rtnStr = "<?xmlversion=\"1.0\"encoding=\"UTF-8\"?>" +
                    "<CAM_INFO>" +
                    "<IMAGE>0</IMAGE>" +
                    "</CAM_INFO>";
        }
        else if( detail.indexOf( "<LIGHT_STATE>1" ) > 0 ) {
            // The light value is read from the view manager each time rather than being fixed in
            // the text.
            rtnStr = "<?xmlversion=\"1.0\"encoding=\"UTF-8\"?>" +
                    "<CAM_INFO>" +
                    "<LIGHT>" + ViewManager.getInstance().getLightTap() + "</LIGHT>" +
                    "</CAM_INFO>";
        }
        else if( detail.indexOf( "<ZOOMWIDE_STATE>0" ) > 0 ) {
            rtnStr = "<?xmlversion=\"1.0\"encoding=\"UTF-8\"?>" +
                    "<CAM_INFO>" +
                    "<ZOOMWIDE_PANTILT>255</ZOOMWIDE_PANTILT>" +
                    "</CAM_INFO>";
        }
        else if( detail.indexOf( "<ZOOMWIDE_STATE>1" ) > 0 ) {
            rtnStr = "<?xmlversion=\"1.0\"encoding=\"UTF-8\"?>" +
                    "<CAM_INFO>" +
                    "<ZOOMWIDE_PANTILT>5</ZOOMWIDE_PANTILT>" +
                    "</CAM_INFO>";
        }

        return rtnStr;
    }


    /**
     * Inner class, so each instance holds a reference to the enclosing CallInterface; it records a
     * transfer end kind and whether the end was forced.
     */
    public class RemoteStateTransferEndInfo{
        public String mTransferEndKind = "";
        public boolean mTransferForceEndFlag = false;

        public RemoteStateTransferEndInfo( String endKind, boolean forceEndFlag ) {
            // A null kind is stored as the empty string.
            if( endKind == null ){
                mTransferEndKind = "";
            }
            else{
                mTransferEndKind = endKind;
            }

            mTransferForceEndFlag = forceEndFlag;
        }
    }
}
