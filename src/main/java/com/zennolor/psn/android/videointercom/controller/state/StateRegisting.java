/*
 * Drives the controller while the phone is being registered with a base unit: each event handler
 * reads the transaction state from mCallInterface and the current view from mViewManager, then
 * starts the next step, retries, or shows an error. The success path runs from a base search,
 * through registering the first found unit's address and a public-key exchange guarded by a
 * timeout timer, to enabling registration with a phone ID and finally a REG_LOCATE success that
 * resets stored base data and returns IDLE. The SCAN, KEY_EXCHANGE_TIMEOUT, REGISTER and
 * STARTING_THIRD timers are started in some handlers and stopped in others, so failure paths stop
 * the running ones before calling startErrorViewForRegisting. The inherited flag mWaitRetry
 * diverts several handlers into retryRegisting, which restarts the search instead of acting on the
 * event. Handlers return NOT_CHANGE to stay in this state and IDLE to leave it.
 */
package com.zennolor.psn.android.videointercom.controller.state;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.BaseInfo.BaseInfoData;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.TELEPHONE_STATE;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;

import java.util.List;

/**
 * Regist state for Controller
 */
public class StateRegisting extends BaseController {

    Handler mHandler  = new Handler();

    /**
     * Upper bound for mRetryCount. eventUiSearch counts its own search as attempt 1 and
     * eventTimerScan adds one per expiry, so with 6 the timer issues searches at counts 2 through
     * 6 (five retries, six searches in all), and the expiry seen at count 6 ends with an NG error.
     */
    private static final int SEARH_BASE_RETRY_NUM = 6;
    /**
     * Search attempt counter, set to 1 only by eventUiSearch; the give-up path in eventTimerScan
     * does not reset it, so a fresh search has to start through eventUiSearch.
     */
    int mRetryCount = 0;

    /**
     * Debug output goes to DPLog.StateLog only when DPLog.IS is set; callers build the message
     * string before the check either way.
     */
    @Override
    protected void logOut(String msg) {
        if (DPLog.IS) {
            DPLog.StateLog.d1(msg);
        }
    }

    /**
     * Error-level variant, also gated by DPLog.IS; used for the REG_INIT detail code and for
     * exceptions from register2Base.
     */
    @Override
    protected void errorOut(String msg) {
        if (DPLog.IS) {
            DPLog.StateLog.e1(msg);
        }
    }

    /**
     * Reports REGISTING as the key of this controller state.
     */
    @Override
    public STATE_KEY getState() {
        return STATE_KEY.REGISTING;
    }

    /**
     * eventUiSearch
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventUiSearch() {
        // stateTransaction is read here only for the log line; the decision below depends on the
        // SSID checks.
        TRANSACTION_STATE stateTransaction = mCallInterface.getTransactionState();
        logOut("eventUiSearch() start mViewKey=" + mViewManager.getView()
                + " stateTransaction=" + stateTransaction);

        // If isMaxSSID is true while isMatchSSID is false, the E0_15 error view is shown and
        // neither the SCAN timer nor a search is started.
        if ((mModelInterface.isMaxSSID() == true)
                && (mModelInterface.isMatchSSID() == false)) {
            mViewManager.startErrorView(ERROR_CODE.E0_15, null);
            return STATE_KEY.NOT_CHANGE;
        }

        // Counts this search as attempt 1 for eventTimerScan; the SCAN timer is armed before the
        // search so that each expiry can drive the next retry.
        mRetryCount = 1;
        mModelInterface.startTimer(TIMER_TYPE.SCAN);
        mViewManager.setView(VIEW_KEY.WAIT);
        // While mWaitRetry is set the search is deferred: the view is already WAIT, and
        // retryRegisting issues the search when the next state event arrives.
        if (mWaitRetry == false) {
            mCallInterface.searchBaseUnit(null, null);
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventUiCancel
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventUiCancel() {
        // restoreBaseInfo runs before getBaseInfo(1), so the address passed to registBaseUnit
        // comes from the restored data; the controller then shows TOP and leaves to IDLE.
        mModelInterface.restoreBaseInfo();

        logOut("eventUiCancel() SIP Regist restart");
        BaseInfoData baseData = mModelInterface.getBaseInfo(1);
        mCallInterface.registBaseUnit(baseData.mIpAddress);
        mViewManager.setView(VIEW_KEY.TOP);
        return STATE_KEY.IDLE;
    }

    /**
     * eventUiDialogClose
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventUiDialogClose() {
        // Closing a dialog over the WAIT view returns to REREGISTER when a base is already
        // registered, otherwise to REGISTER; any other view is left as it is.
        if (mViewManager.getView() == VIEW_KEY.WAIT) {
            mViewManager.setView(isAlreadyRegisted() ? VIEW_KEY.REREGISTER : VIEW_KEY.REGISTER);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventUiBack
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventUiBack() {
        logOut("eventUiBack() mViewKey=" + mViewManager.getView());
        VIEW_KEY key = mViewManager.getView();
        // Switching on a null enum throws NullPointerException, so a null view is treated as
        // nothing to do.
        if (key == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        switch (key) {
        // Only REREGISTER handles Back: it goes to MENULIST, restores base info and resets the
        // register error code; if the SSID matches it also clears the register time-out flag and
        // re-registers base 1. IDLE is returned in both cases, even when the restart is skipped on
        // a non-matching network.
        case REREGISTER:
            mViewManager.setView(VIEW_KEY.MENULIST);
            mModelInterface.restoreBaseInfo();
            resetRegisterErrorCode();

            if (mModelInterface.isMatchSSID() == true) {
                setRegisterTOFlag(false);

                logOut("eventUiBack() SIP Regist restart");
                BaseInfoData baseData = mModelInterface.getBaseInfo(1);
                mCallInterface.registBaseUnit(baseData.mIpAddress);
            }

            return STATE_KEY.IDLE;
        default:
            break;
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventUiInitialEnd
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventUiInitialEnd() {
        logOut("eventUiInitialEnd() start");
        // Each running timer is stopped together with the search or key exchange it times, so none
        // of them can expire into an error path again after the NG error shown below.
        mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

        mModelInterface.stopTimer(TIMER_TYPE.STARTING_THIRD);
        if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN) == true) {
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);
            mModelInterface.stopBaseSerch();
        }
        if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT) == true) {
            mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
            mModelInterface.stopKeyExchange();
        }

        // Ends in the generic NG registration error view no matter which step was in progress.
        startErrorViewForRegisting(CALL_RET_VAL.NG);

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventBaseStateChange
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventBaseStateChange() {
        TRANSACTION_STATE stateTransaction = mCallInterface.getTransactionState();
        logOut("eventBaseStateChange() mViewKey=" + mViewManager.getView()
                + " TransactionState=" + stateTransaction);

        // A null state is mapped to INVALID because switching on a null enum throws
        // NullPointerException; INVALID then falls to default and is ignored.
        if (stateTransaction == null) {
            stateTransaction = TRANSACTION_STATE.INVALID;
        }

        // Only IDLE is acted on: a null or empty unit list becomes an NG error; otherwise the
        // first unit's address is registered, and units after index 0 are never used.
        switch (stateTransaction) {
        case IDLE:
            //Searching comp
            List<BaseUnitData> list = mCallInterface.getBaseUnitList();
            logOut("public-key mCallInterface.getBaseUnitList() returned " + (list == null ? "null" : ("size:" + list.size())));

            if (list == null || list.size() == 0) {
                startErrorViewForRegisting(CALL_RET_VAL.NG);
            }
            else {
                BaseUnitData unitData = mCallInterface.getBaseUnitList().get(0);
                // A null first entry is only logged; the handler stays in this state without
                // showing an error view.
                if (unitData == null) {
                    logOut("public-key mCallInterface.getBaseUnitList().get(0) returned null");
                    return STATE_KEY.NOT_CHANGE;
                }

                // The address comes from the BaseUnitData in the search result list, not from
                // stored base info.
                mCallInterface.registBaseUnit(unitData.getIpAddress());
            }
            break;
        default:
            break;
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventMessageStateChange
     *
     * @param retVal
     * @param mPhoneID
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventMessageStateChange(CALL_RET_VAL retVal, String mPhoneID) {
        TRANSACTION_STATE stateTransaction = mCallInterface.getTransactionState();
        logOut("eventMessageStateChange() mViewKey=" + mViewManager.getView() + " retVal=" + retVal
                + " TransactionState=" + stateTransaction);

        // As in eventBaseStateChange, null becomes INVALID and so reaches the default branch.
        if (stateTransaction == null) {
            stateTransaction = TRANSACTION_STATE.INVALID;
        }

        // A pending retry takes priority over the reported result: retVal is dropped and the
        // search restarts through retryRegisting.
        if (mWaitRetry == true) {
            retryRegisting();
            return STATE_KEY.NOT_CHANGE;
        }

        switch (stateTransaction) {
        case GET_PUBLIC_KEY:
            if (retVal == CALL_RET_VAL.OK) {
                // The base slot is the one being registered; 0 means none is set, so the slot to
                // connect is used instead. Example: regist number 0 and connect number 2 select
                // slot 2.
                int baseIdx = mModelInterface.getBaseNumberToRegist();

                logOut("public-key mModelInterface.getBaseNumberToRegist() returned " + baseIdx);

                if (baseIdx == 0) {
                    baseIdx = mModelInterface.getBaseNumberToConnect();

                    logOut(
                        "public-key mModelInterface.getBaseNumberToConnect() returned "
                        + baseIdx);
                }

                BaseInfoData data = mModelInterface.getBaseInfo(baseIdx);
                // The timeout timer is armed before the exchange starts; its expiry goes to
                // eventTimerKeyExchangeTimeout, which retries with the same slot's address.
                mModelInterface.startTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
                mModelInterface.startKeyExchange(data.mIpAddress);

                // Resets the retry budget that eventTimerKeyExchangeTimeout counts against
                // KEY_EXCHANGE_RETRY_MAX for this new exchange.
                mKeyExcRetryCount = 0;
            }
            else {
                logOut("eventMessageStateChange() get public key ERROR...");
                // On a failed public-key request, the search and key exchange are stopped along
                // with their timers, the transaction returns to IDLE, and the error view shows the
                // received retVal.
                if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN) == true) {
                    mModelInterface.stopTimer(TIMER_TYPE.SCAN);
                    mModelInterface.stopBaseSerch();
                }
                if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT) == true) {
                    mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
                    mModelInterface.stopKeyExchange();
                }
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                startErrorViewForRegisting(retVal);
            }
            break;

        case AUTH_PUBLIC_KEY:
            // The transaction is set to IDLE before the result is checked, so the auth step is
            // consumed whether it succeeded or not.
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

            if (retVal == CALL_RET_VAL.OK) {
                int baseIdx = mModelInterface.getBaseNumberToRegist();

                logOut("public-key mModelInterface.getBaseNumberToRegist() returned " + baseIdx);

                if (baseIdx == 0) {
                    baseIdx = mModelInterface.getBaseNumberToConnect();

                    logOut(
                        "public-key mModelInterface.getBaseNumberToConnect() returned "
                        + baseIdx);
                }

                BaseInfoData baseData = mModelInterface.getBaseInfo(baseIdx);

                logOut("eventMessageStateChange() SIP Regist start");

                // Registration is enabled with the phone ID stored for the chosen slot, not with
                // the mPhoneID argument that the REG_NAME branch uses.
                mCallInterface.enableRegister(baseData.mPhoneID);
            }
            else {
                logOut("eventMessageStateChange() auth ERROR...");
                if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN) == true) {
                    mModelInterface.stopTimer(TIMER_TYPE.SCAN);
                    mModelInterface.stopBaseSerch();
                }
                if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT) == true) {
                    mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
                    mModelInterface.stopKeyExchange();
                }
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                startErrorViewForRegisting(retVal);
            }
            break;

        // The REGISTER timer is stopped first for either result, so eventTimerRegister cannot fire
        // afterwards for this step.
        case REG_NAME:
            //getBaseName comp
            mModelInterface.stopTimer(TIMER_TYPE.REGISTER);//register

            if (CALL_RET_VAL.OK == retVal) {
                List<BaseUnitData> list = mCallInterface.getBaseUnitList();
                BaseUnitData unitData = null;
                // Only the first unit in the list is used; an empty list leaves unitData null and
                // leads to the NG path below.
                if (list.size() != 0) {
                    unitData = list.get(0);
                }

                logOut("public-key eventMessageStateChange() unitdata=" + unitData);

                if (unitData == null) {
                    mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                    startErrorViewForRegisting(CALL_RET_VAL.NG);
                }
                else {
                    // The found unit is always stored in slot 1: the regist number is set to 1 and
                    // read back as mIndex. The record combines the unit's address, MAC and name
                    // with the received phone ID and Build.MODEL as the device's own name.
                    mModelInterface.setBaseNumberToRegist(1);
                    BaseInfoData baseData = new BaseInfoData();
                    baseData.mIndex = mModelInterface.getBaseNumberToRegist();
                    baseData.mIpAddress = unitData.getIpAddress();
                    baseData.mMacAddress = unitData.getMacAddress();
                    baseData.mType = unitData.getName();
                    baseData.mPhoneID = mPhoneID;
                    baseData.mOwnName = Build.MODEL;

                    mModelInterface.setBaseInfo(baseData, baseData.mIndex);

                    // On a network that does not match the stored SSID, setSettingWifiSSID is
                    // called before registration continues.
                    if (mModelInterface.isMatchSSID() == false) {
                        logOut("public-key eventMessageStateChange() mModelInterface.isMatchSSID()=false");
                        mModelInterface.setSettingWifiSSID();
                    }
                    // STARTING_THIRD is armed here; it is stopped on REG_LOCATE success in
                    // eventRegistrationStateOK or in eventUiInitialEnd.
                    mModelInterface.startTimer(TIMER_TYPE.STARTING_THIRD);

                    logOut("eventMessageStateChange() SIP Regist start");

                    mCallInterface.enableRegister(mPhoneID);
                }
            }
            else {
                // A failed name step stops a running search, resets the transaction and shows
                // retVal as the error.
                if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN) == true) {
                    mModelInterface.stopTimer(TIMER_TYPE.SCAN);
                    mModelInterface.stopBaseSerch();
                }
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                startErrorViewForRegisting(retVal);
            }
            break;

        default:
            logOut("eventMessageStateChange() switch-default");
            break;
        }

        return STATE_KEY.NOT_CHANGE;
    }


    /**
     * eventKeyExchangeAuth
     *
     * @param pubKey
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventKeyExchangeAuth(String pubKey) {
        logOut(
            "public-key StateRegisting#eventKeyExchangeAuth("
            + "\"" + pubKey + "\""
            + ")");

        // A null key is ignored without stopping the timeout, so KEY_EXCHANGE_TIMEOUT can still
        // expire and retry the exchange.
        if (pubKey == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        // A received key ends the exchange, so the timeout timer and the exchange are stopped
        // before the shared key is computed.
        if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT) == true) {
            mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
            mModelInterface.stopKeyExchange();
        }

        // Order matters: the shared key is derived from the peer's pubKey, and the local public
        // key is read while the DH module is still initialized; only then is the module finalized.
        mModelInterface.initializeDhModule();

        String securityKey = mModelInterface.createSecurityKey(pubKey);
        String keyStirng = mModelInterface.getLocalPublicKey();

        mModelInterface.finalizeDhModule();

        // The derived key is stored before initializeSecurityModule, and encrypt runs between
        // initializing and finalizing that module.
        mModelInterface.setSecurityKey(securityKey);

        mModelInterface.initializeSecurityModule();

        // Same slot choice as in eventMessageStateChange: the regist number, or the connect number
        // when it is 0.
        int baseIdx = mModelInterface.getBaseNumberToRegist();

        logOut("public-key mModelInterface.getBaseNumberToRegist() returned " + baseIdx);

        if (baseIdx == 0) {
            baseIdx = mModelInterface.getBaseNumberToConnect();

            logOut("public-key mModelInterface.getBaseNumberToConnect() returned " + baseIdx);
        }

        BaseInfoData baseModel = mModelInterface.getBaseInfo(baseIdx);
        String phoneID = baseModel.mPhoneID;

        // The phone ID is sent both plain and encrypted, using the bytes from String.getBytes() in
        // the platform default charset, together with the local public key.
        String encryptedPhoneID = mModelInterface.encrypt(phoneID.getBytes());

        mModelInterface.finalizeSecurityModule();

        mCallInterface.keyExchangeAuth(phoneID, encryptedPhoneID, keyStirng);

        return STATE_KEY.NOT_CHANGE;
    }


    /**
     * eventRegistrationStateInitialized
     *
     * @param detailNo
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRegistrationStateInitialized(int detailNo) {
        TRANSACTION_STATE stateTransaction = mCallInterface.getTransactionState();
        logOut("eventRegistrationStateInitialized() mViewKey=" + mViewManager.getView()
                + " TransactionState=" + stateTransaction);

        if (stateTransaction == null) {
            stateTransaction = TRANSACTION_STATE.INVALID;
        }

        // SCAN is stopped on every call; when a retry is pending it is restarted so that the
        // repeated search is timed again.
        mModelInterface.stopTimer(TIMER_TYPE.SCAN);
        if (mWaitRetry == true) {
            mModelInterface.startTimer(TIMER_TYPE.SCAN);
            retryRegisting();
            return STATE_KEY.NOT_CHANGE;
        }

        switch (stateTransaction) {
        // REG_INIT stops the search; detailNo 0 goes on to register2Base, and any other value
        // becomes an NG error with detailNo logged.
        case REG_INIT:
            mModelInterface.stopBaseSerch();
            if (detailNo != 0) {
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                startErrorViewForRegisting(CALL_RET_VAL.NG);
                errorOut("eventRegistrationStateInitialized() detail=" + detailNo);
            }
            else {
                try {
                    // The REGISTER timer is armed before register2Base; an exception from either
                    // call resets the transaction and shows NG instead of propagating.
                    ModelInterface.getInstance().startTimer(TIMER_TYPE.REGISTER);
                    logOut("eventRegistrationStateInitialized() Register to base start");
                    mCallInterface.register2Base();
                } catch (Exception e) {
                    mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                    startErrorViewForRegisting(CALL_RET_VAL.NG);
                    errorOut("eventRegistrationStateInitialized():Exception:" + e.getMessage());
                }
            }
            break;
        default:
            break;
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRegistrationStateOK
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRegistrationStateOK() {
        TRANSACTION_STATE stateTransaction = mCallInterface.getTransactionState();
        logOut("eventRegistrationStateOK() mViewKey=" + mViewManager.getView()
                + " TransactionState=" + stateTransaction);
        if (stateTransaction == null) {
            stateTransaction = TRANSACTION_STATE.INVALID;
        }

        if (mWaitRetry == true) {
            retryRegisting();
            return STATE_KEY.NOT_CHANGE;
        }

        // The register time-out flag is cleared on any OK report, whatever the view or transaction
        // state.
        if (isRegisterTOFlag() == true) {
            setRegisterTOFlag(false);
        }

        // On the REREGISTER view the success is not processed further and the state stays
        // unchanged.
        if (mViewManager.getView() == VIEW_KEY.REREGISTER) {
            return STATE_KEY.NOT_CHANGE;
        }

        switch (stateTransaction) {
        // REG_LOCATE completes registration: running timers and their operations are stopped, the
        // transaction goes IDLE, slot 2 base info, shown device info, notifications and register
        // error codes are cleared, base 1 becomes both the connected and the to-connect base, and
        // the error view ends.
        case REG_LOCATE:
            if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN) == true) {
                mModelInterface.stopTimer(TIMER_TYPE.SCAN);
                mModelInterface.stopBaseSerch();
            }
            mModelInterface.stopTimer(TIMER_TYPE.STARTING_THIRD);

            if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT) == true) {
                mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
                mModelInterface.stopKeyExchange();
            }

            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

            mModelInterface.clearBaseInfo(2);
            mViewManager.clearBaseDeviceInfo();
            mCallInterface.clearNotify();
            clearRegisterErrorCode();
            mModelInterface.setCurrentConnectedBaseNumber(1);
            mModelInterface.setBaseNumberToConnect(1);
            mViewManager.endErrorView();

            // The initial flag and the toast request are set before the view changes, so both are
            // in place when TOP is shown.
            mModelInterface.setInitial(false);

            mViewManager.setRequestedShowRegisterToast(true);

            // While the telephone state is not IDLE only setViewKey is called instead of setView;
            // in both cases the status notification is then refreshed and the controller returns
            // IDLE.
            if (mModelInterface.getTelephoneState() != TELEPHONE_STATE.IDLE) {
                mViewManager.setViewKey(VIEW_KEY.TOP);
            }
            else {
                mViewManager.setView(VIEW_KEY.TOP);
            }

            PhoneNotification.updateStatusNotification();

            return STATE_KEY.IDLE;

        default:
            break;
        }


        return STATE_KEY.NOT_CHANGE;
    }


    /**
     * eventRegistrationStateFailed
     *
     * @param reasonNo
     * @param detailNo
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL reasonNo, int detailNo) {
        logOut("eventRegistrationStateFailed() start");
        // Past a pending retry, the failure is handled only outside REREGISTER and while the
        // transaction is REG_LOCATE; every other combination is ignored.
        if (mWaitRetry == true) {
            retryRegisting();
            return STATE_KEY.NOT_CHANGE;
        }

        if (mViewManager.getView() != VIEW_KEY.REREGISTER) {
            if (mCallInterface.getTransactionState() == TRANSACTION_STATE.REG_LOCATE) {
                if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN) == true) {
                    mModelInterface.stopTimer(TIMER_TYPE.SCAN);
                    mModelInterface.stopBaseSerch();
                }

                if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT) == true) {
                    mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
                    mModelInterface.stopKeyExchange();
                }
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

                // The view is switched to REGISTER or REREGISTER before
                // startErrorViewForRegisting, so the error starts with the matching register
                // screen as the current view.
                mViewManager.setView(isAlreadyRegisted() ? VIEW_KEY.REREGISTER : VIEW_KEY.REGISTER);
                startErrorViewForRegisting(reasonNo);
            }
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRegistrationStateTimeouted
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRegistrationStateTimeouted() {
        // The timeout becomes an NG error only outside REREGISTER, with the transaction in
        // REG_LOCATE and the state read here not IDLE.
        TRANSACTION_STATE stateTransaction = mCallInterface.getTransactionState();
        logOut("eventRegistrationStateFailed() start");
        if (mWaitRetry == true) {
            retryRegisting();
            return STATE_KEY.NOT_CHANGE;
        }

        if (mViewManager.getView() != VIEW_KEY.REREGISTER) {
            if (mCallInterface.getTransactionState() == TRANSACTION_STATE.REG_LOCATE) {
                if (stateTransaction != TRANSACTION_STATE.IDLE) {
                    if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN) == true) {
                        mModelInterface.stopTimer(TIMER_TYPE.SCAN);
                        mModelInterface.stopBaseSerch();
                    }

                    if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT) == true) {
                        mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
                        mModelInterface.stopKeyExchange();
                    }
                    mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                    startErrorViewForRegisting(CALL_RET_VAL.NG);
                }
            }
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventTimerScan
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventTimerScan() {
        logOut("eventTimerScan() start");
        // Each SCAN expiry either re-arms the timer and repeats the search, or, once mRetryCount
        // reaches SEARH_BASE_RETRY_NUM, stops the search and ends in NG. Example: from 1, expiries
        // raise it to 2, 3, 4, 5 and 6 with a search each, and the sixth expiry gives up.
        if (mRetryCount < SEARH_BASE_RETRY_NUM) {
            mRetryCount++;
            logOut("eventTimerScan() retry " + mRetryCount + "/" + SEARH_BASE_RETRY_NUM);
            mModelInterface.startTimer(TIMER_TYPE.SCAN);
            mCallInterface.searchBaseUnit(null, null);
        } else {
            logOut("eventTimerScan() retry over...");
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);
            mModelInterface.stopBaseSerch();
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            startErrorViewForRegisting(CALL_RET_VAL.NG);
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventTimerDialogTimeout
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventTimerDialogTimeout() {

        // A dialog timeout has no effect while registering.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventTimerRegister
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventTimerRegister() {
        // Expiry means REG_NAME, which stops this timer, was not reached in time; the transaction
        // is reset, a running search stopped and NG shown.
        logOut("eventTimerRegister() start");
        mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        mModelInterface.stopTimer(TIMER_TYPE.REGISTER);//register

        if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN) == true) {
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);
            mModelInterface.stopBaseSerch();
        }

        startErrorViewForRegisting(CALL_RET_VAL.NG);
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventTimerKeyExchangeTimeout
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventTimerKeyExchangeTimeout() {
        logOut("public-key StateRegisting#eventTimerKeyExchangeTimeout() called");

        // Same slot fallback as the other handlers, looked up before the limit check so that the
        // retry can reuse the slot's address.
        int baseIdx = mModelInterface.getBaseNumberToRegist();
        if (baseIdx == 0) {
            baseIdx = mModelInterface.getBaseNumberToConnect();
        }
        BaseInfoData baseModel = mModelInterface.getBaseInfo(baseIdx);

        // Retries are capped at KEY_EXCHANGE_RETRY_MAX, and one happens only when no security key
        // is stored yet; otherwise the expiry is dropped without re-arming the timer or counting
        // an attempt.
        if (mKeyExcRetryCount < KEY_EXCHANGE_RETRY_MAX) {
            logOut(
                "public-key mKeyExcRetryCount "
                + mKeyExcRetryCount
                + "/" + KEY_EXCHANGE_RETRY_MAX);

            if (mModelInterface.getSecurityKey().isEmpty() == true) {
                logOut("public-key mModelInterface.getSecurityKey() is empty");

                mModelInterface.startTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
                mModelInterface.startKeyExchange(baseModel.mIpAddress);
                mKeyExcRetryCount++;
            }
        } else {
            // Past the limit, the exchange and any search are stopped, the counter goes back to 0
            // for the next registration, and the REGISTER view shows a TO error rather than NG.
            logOut("eventTimerKeyExchangeTimeout() public key exchange retry over...");
            mModelInterface.stopKeyExchange();
            if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN) == true) {
                mModelInterface.stopTimer(TIMER_TYPE.SCAN);
                mModelInterface.stopBaseSerch();
            }

            mKeyExcRetryCount = 0;
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

            mViewManager.setView(VIEW_KEY.REGISTER);
            startErrorViewForRegisting(CALL_RET_VAL.TO);
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * Clears the pending flag first so each request yields a single retry, puts the transaction
     * back to IDLE, and restarts the search only while the WAIT view is still shown; on any other
     * view no search is made.
     */
    private void retryRegisting() {
        logOut("retryRegisting() start");
        mWaitRetry = false;
        mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        if (mViewManager.getView() == VIEW_KEY.WAIT) {
            mCallInterface.searchBaseUnit(null, null);
        }
    }

    /**
     * eventWifiStateConnected
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventWifiStateConnected() {
        logOut("eventWifiStateConnected start");
        // Clearing the flag lets the next disconnect send the restart broadcast again.
        sIsWiFiDisconnected = false;

        // On a network that does not match, the base device info and notifications are cleared and
        // E0_02 is shown.
        if (mModelInterface.isMatchSSID() == false) {
            mViewManager.clearBaseDeviceInfo();
            mCallInterface.clearNotify();
            mViewManager.startErrorView(ERROR_CODE.E0_02, null);
            return STATE_KEY.NOT_CHANGE;
        }
        else {
            VIEW_KEY  view = getVIEW_KEY();
            ERROR_CODE code = getERROR_CODE();

            // Otherwise, an E0_12, E0_13 or E0_14 error left over the WAIT view is removed and the
            // register screen restored; other errors and views are kept.
            if (((view != null) && (code != null)) && (view == VIEW_KEY.WAIT)) {
                switch (code) {
                case E0_12:
                case E0_13:
                case E0_14:
                    deleteErrorDialog();
                    mViewManager.setView(isAlreadyRegisted() ? VIEW_KEY.REREGISTER : VIEW_KEY.REGISTER);

                    break;

                default:
                    break;
                }
            }
        }


        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventWifiStateDisconnected
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventWifiStateDisconnected() {
        // The synchronous local broadcast is sent once per disconnect, since sIsWiFiDisconnected
        // stays set until eventWifiStateConnected clears it.
        if (sIsWiFiDisconnected == false) {
            LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcastSync(
                    new Intent("com.zennolor.psn.android.videointercom-magager-restart"));
            sIsWiFiDisconnected = true;
        }

        // E0_03 leaves everything as is; any other non-null code is acted on only if it differs
        // from the error already shown, so repeated disconnect events do not repeat the work.
        ERROR_CODE code = getErrorCodeForDisconnected();
        if (code == ERROR_CODE.E0_03) {
            return STATE_KEY.NOT_CHANGE;
        }
        else if ((code != null) && (mViewManager.getErrorCode() != code)) {
            mCallInterface.cancelRegisterTimer();
            // With the to-connect number at 0, the slot fallback used in this class yields 0
            // whenever the regist number is also 0.
            mModelInterface.setBaseNumberToConnect(0);
            showErrorRegisterFailure(code);
            PhoneNotification.updateStatusNotification();
        }

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateRegister
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateRegister() {

        // Remote requests from here on are not acted upon while registering; each returns
        // NOT_CHANGE.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateCallReq
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateCallReq() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateCallStop
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateCallStop() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateDoorBklightCmpnPlus
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateDoorBklightCmpnPlus() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateDoorBklightCmpnOff
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateDoorBklightCmpnOff() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateDoorBklightCmpnMinus
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateDoorBklightCmpnMinus() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateDoorLightOn
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateDoorLightOn() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateDoorLightOff
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateDoorLightOff() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateDoorZoom
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateDoorZoom() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateDoorWide
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateDoorWide() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateDoorPantilt
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateDoorPantilt() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateNwCamZoom
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateNwCamZoom() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateNwCamWide
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateNwCamWide() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateNwCamPantilt
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateNwCamPantilt() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateJemaGetState
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateJemaGetState() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateAlarmOn
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateAlarmOn() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateAlarmOff
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateAlarmOff() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateSensorHigh
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateSensorHigh() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateSensorLow
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateSensorLow() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateSensorReserveAlarm
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateSensorReserveAlarm() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteStateSensorOff
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteStateSensorOff() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteUnlockRsp
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteUnlockRsp() {

        // This and the remaining remote responses and image requests are likewise ignored in this
        // state.
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteOsiraseRsp
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteOsiraseRsp() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteImageReq
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteImageReq() {

        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * eventRemoteImageStop
     *
     * @return STATE_KEY
     */
    @Override
    public STATE_KEY eventRemoteImageStop() {

        return STATE_KEY.NOT_CHANGE;
    }
}
