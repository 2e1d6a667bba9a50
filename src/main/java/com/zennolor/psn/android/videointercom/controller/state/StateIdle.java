/*
 * Handles controller events while the intercom is idle: user actions on screens and menus,
 * notifications from the remote side, timer expiries, phone-call state changes and registration
 * results. Each handler returns the next STATE_KEY. Most return NOT_CHANGE; eventUiReRegist and
 * eventRemoteUnregister can return REGISTING. The handlers share three inherited collaborators:
 * mViewManager for screens, dialogs and toasts, mCallInterface for the transaction state and
 * remote commands, and mModelInterface for stored settings, timers and keys. The transaction state
 * held by mCallInterface gates most work. Mail configuration is a request/reply loop: a UI handler
 * sends a change and shows a wait dialog, and the matching eventRemoteMail* handler acts on the
 * reply only in MAIL_SENDING, then returns to MAIL_SETTING.
 */
package com.zennolor.psn.android.videointercom.controller.state;

import android.os.Handler;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.middle.ApplicationErrorCode;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.MAIL_SEND_ERROR_CODE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;

/**
 * Every handler here runs against the shared view, call and model interfaces from BaseController.
 * Returning NOT_CHANGE keeps the controller in IDLE, so a handler only leaves this state by
 * returning another key.
 */
public class StateIdle extends BaseController {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this state object.
     */
    Handler mHandler = new Handler();

    @Override
    public STATE_KEY getState() {
        return STATE_KEY.IDLE;
    }

    /**
     * 対象デバイスに監視接続をリクエストします。
     */
    protected void requestHandSetConnectMonitor( VIEW_ITEM selectedDevice, BaseDeviceInfo.BaseDeviceHandsetInfo.State viewState) {
        // The view item is resolved to a handset record first. The call goes ahead only when that
        // record exists and is in exactly the expected state. Every caller in this class passes
        // Idle, so a device already busy is logged as an error and not called.
        BaseDeviceInfo.BaseDeviceHandsetInfo currentDevice = getRequestedHandsetFromVIEW_ITEM(selectedDevice);
        if ( currentDevice == null || currentDevice.getState() != viewState) {
            // 不正状態
            errorOut("requestHandSetConnect() Error");
            if (currentDevice == null) {
                errorOut("requestHandSetConnect() currentdevice is not found.");
            } else {
                errorOut("requestHandSetConnect() currentdevice is not invalid state. " + currentDevice);
            }
            return;
        }

        // An ongoing phone call takes priority. The user gets a centred toast, and no intercom
        // call is placed.
        if (isUsedTelephone()) {
            // 電話中表示
            mViewManager.toastShowCenter(R.string.toast_telephonetalking);
            return;
        }

        // Monitoring is always requested here. requestHandSetConnect below lets its caller choose
        // between monitoring and talking.
        doorphoneCall(currentDevice.getType(), currentDevice.getNum(), true);
    }
    /**
     * Unlike requestHandSetConnectMonitor, the target is whatever handset the view marks as
     * active, not an item passed in. eventUiRequestCurrentMonitor passes true and
     * eventUiRequestCurrentDeviceTalk passes false. Those callers have already checked
     * registration and image state.
     */
    protected void requestHandSetConnect(boolean toMonitoring) {
        // Calls the active device that the callers checked.
        BaseDeviceInfo.BaseDeviceHandsetInfo currentDevice = mViewManager.getActiveHandsetInfo();
        if (currentDevice != null) {
            if (isUsedTelephone()) {
                // 電話中表示
                mViewManager.toastShowCenter(R.string.toast_telephonetalking);
                return;
            }
            doorphoneCall(currentDevice.getType(), currentDevice.getNum(), toMonitoring);
        } else {
            // 呼び出し先なし
            errorOut("requestHandSetConnect() Error");
            return;
        }
    }

    @Override
    public STATE_KEY eventUiBack() {
        // Back never changes the controller state. It only moves between screens, or ends a mail
        // session.
        STATE_KEY nextStateKey = STATE_KEY.NOT_CHANGE;

        VIEW_KEY beforeViewKey = mViewManager.getView();
        // With no current screen there is nothing to go back from, so the event is dropped.
        if (beforeViewKey == null) {
            return nextStateKey;
        }
        switch (beforeViewKey) {
        // From the menu list, back returns to TOP. The settings-type screens in the next group
        // return to the menu list.
        case MENULIST:
            mViewManager.setView(VIEW_KEY.TOP);
            break;
        case COMHISTORY:
        case CALLSETTING:
        case SPEAKERSETTING:
        case WIFICONNECT:
        case INFORMATION:
        case ACCESSPOINT:
        case MENUPRIVACYNOTICE:
            mViewManager.setView(VIEW_KEY.MENULIST);
            break;
        // Leaving the mail main screen closes the whole mail session. The remote side is told it
        // has ended, the wake lock is released, and the transaction state returns to IDLE, so the
        // IDLE-gated handlers such as eventUiMailSetting work again.
        case MAIL_MAIN:
            mCallInterface.changeMailEnd();
            mViewManager.wakeLockOff();
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            mViewManager.setView(VIEW_KEY.MENULIST);
            break;
        // On these edit screens back does not leave directly. It shows the abort-confirmation
        // dialog, and that dialog decides what happens next.
        case MAIL_NOTI_ADR:
        case MAIL_KIND:
            mViewManager.showMailSettingAbortDialog();
            break;
        case MAIL_SRV_WEBMAIL:
        case MAIL_SRV_OTHER:
            mViewManager.showMailSettingAbortDialog();
            break;
        // These sub-screens are reached from the other-server screen (see eventUIMailSrvOtherSecu
        // and eventUIMailSrvOtherLogin), so back returns there.
        case MAIL_SRV_SMTP:
        case MAIL_SECU:
        case MAIL_LOGIN:
            mViewManager.setView(VIEW_KEY.MAIL_SRV_OTHER);
            break;
        case MAIL_SELECT_DEIVCE:
            mViewManager.setView(VIEW_KEY.MAIL_MAIN);
            break;
        // Any other screen, TOP included, ignores back.
        default:
            break;
        }

        return nextStateKey;
    }

    @Override
    public STATE_KEY eventUiRequestMonitorRobbyHandset(VIEW_ITEM item) {
        // Leaving the menu list for TOP comes first, so the monitor starts from the top screen.
        // The item is then checked and called as a monitor target that must be Idle.
        logOut("eventUiRequestMonitorRobbyHandset() item=" + item);

        VIEW_KEY viewKey = mViewManager.getView();
        if (viewKey == VIEW_KEY.MENULIST ) {
            mViewManager.setView(VIEW_KEY.TOP);
        }

        requestHandSetConnectMonitor(item, BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle);
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventUiRequestMonitorDoorHandset(VIEW_ITEM item) {
        logOut("eventUiRequestMonitorDoorHandset() item=" + item);

        VIEW_KEY viewKey = mViewManager.getView();
        if (viewKey == VIEW_KEY.MENULIST ) {
            mViewManager.setView(VIEW_KEY.TOP);
        }

        requestHandSetConnectMonitor(item, BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle);
        // The door variant also calls setElockShow(false) and redraws the view, which the lobby
        // and camera variants do not.
        mViewManager.setElockShow(false);
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventUiRequestMonitorNetworkCamera(VIEW_ITEM item) {
        logOut("eventUiRequestMonitorNetworkCamera() item=" + item);

        VIEW_KEY viewKey = mViewManager.getView();
        if (viewKey == VIEW_KEY.MENULIST ) {
            mViewManager.setView(VIEW_KEY.TOP);
        }

        requestHandSetConnectMonitor(item, BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle);
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventUiRequestCurrentMonitor() {
        // The active handset is checked before any call. It must exist, be registered, and not
        // report IMAGE_STOP. Otherwise the request is refused as having no image.
        logOut("eventUiRequestCurrentMonitor() mViewKey=" + mViewManager.getView());

        VIEW_KEY viewKey = mViewManager.getView();
        if (viewKey == VIEW_KEY.MENULIST ) {
            mViewManager.setView(VIEW_KEY.TOP);
        }

        boolean bNoSupport = false;

        // 呼び出し対象のimageStatus は現在選択されているデバイス
        BaseDeviceInfo.BaseDeviceHandsetInfo currentDevice = mViewManager.getActiveHandsetInfo();
        if (currentDevice == null) {
            bNoSupport = true;
        }
        // remoteNum stays 0 when no handset is active, and that 0 is what isImageStatusOff
        // receives below.
        int remoteNum = 0;
        if (bNoSupport == false) {
            // デバイスタイプを判定
            BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType = currentDevice.getType();
            remoteNum = currentDevice.getNum();
            boolean bConnectStatus = mCallInterface.getDeviceReg(deviceType, remoteNum);
            HdvcmRemoteState.State state = mCallInterface.getImageState(deviceType, remoteNum);
            // Either an unregistered device or a stopped image is enough to refuse. For example, a
            // registered door whose image state is IMAGE_STOP is still refused.
            if ((bConnectStatus != true) || (state == HdvcmRemoteState.State.IMAGE_STOP)) {
                bNoSupport = true;
            }
        }
        // Refused requests may show the E0_05 toast, depending on isImageStatusOff. Any pending
        // incoming call from that device is also cancelled, so it does not stay ringing.
        if (bNoSupport == true) {
            // 画像なし共通処理
            //    監視・通話・応答は処理されない
            if (mCallInterface.isImageStatusOff(remoteNum) == false) {
                // 画像なしエラー
                showErrorToast(ERROR_CODE.E0_05);
            }
            // 着信キャンセルしておく
            if (currentDevice != null) {
                // quitIncoming runs only when an active handset exists. With none, there is no
                // device to cancel.
                quitIncoming(currentDevice.getType(), currentDevice.getNum());
            }
            return STATE_KEY.NOT_CHANGE;
        }

        // 通話処理
        requestHandSetConnect(true);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiRequestCurrentDeviceTalk() {
        // Same checks as eventUiRequestCurrentMonitor, but the final call asks for talk instead of
        // monitoring (requestHandSetConnect(false)).
        logOut("eventUiRequestCurrentDeviceTalk() mViewKey=" + mViewManager.getView());

        VIEW_KEY viewKey = mViewManager.getView();
        if (viewKey == VIEW_KEY.MENULIST ) {
            mViewManager.setView(VIEW_KEY.TOP);
        }

        boolean bNoSupport = false;

        // 呼び出し対象のimageStatus は現在選択されているデバイス
        BaseDeviceInfo.BaseDeviceHandsetInfo currentDevice = mViewManager.getActiveHandsetInfo();
        // With no active handset, the no-image path below is taken, and remoteNum stays 0.
        if (currentDevice == null) {
            bNoSupport = true;
        }

        int remoteNum = 0;
        if (bNoSupport == false) {
            // デバイスタイプを判定
            BaseDeviceInfo.BaseDeviceHandsetInfo.Type deviceType = currentDevice.getType();
            remoteNum = currentDevice.getNum();
            boolean bConnectStatus = mCallInterface.getDeviceReg(deviceType, remoteNum);
            HdvcmRemoteState.State state = mCallInterface.getImageState(deviceType, remoteNum);
            // An unregistered device or a stopped image blocks talking just as it blocks
            // monitoring.
            if ((bConnectStatus != true) || (state == HdvcmRemoteState.State.IMAGE_STOP)) {
                bNoSupport = true;
            }
        }

        if (bNoSupport == true) {
            // 画像なし共通処理
            //    監視・通話・応答は処理されない
            if (mCallInterface.isImageStatusOff(remoteNum) == false) {
                // 画像なしエラー表示
                showErrorToast(ERROR_CODE.E0_05);
            }
            // 着信キャンセルしておく
            if (currentDevice != null) {
                // Cancels a pending incoming call from the refused device, the same as in the
                // monitor path.
                quitIncoming(currentDevice.getType(), currentDevice.getNum());
            }
            return STATE_KEY.NOT_CHANGE;
        }

        // 通話処理
        requestHandSetConnect(false);
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * In idle these three events have no effect and leave the state unchanged.
     */
    @Override
    public STATE_KEY eventUiQuitCurrentDeviceTalk() {
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiOK() {
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiCancel() {
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiSetting() {
        // 応答などを行ってる時に設定画面へ遷移しないようにする。
        CallInfo activeCallInfo = mCallInterface.getActiveCallInfo();
        // The menu opens only when mCallInterface reports no active call info. Otherwise the
        // request is dropped silently.
        if (activeCallInfo == null) {
        	mViewManager.setView(VIEW_KEY.MENULIST);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiRecentList() {
        mViewManager.setView(VIEW_KEY.COMHISTORY);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiCallSetting() {
        mViewManager.setView(VIEW_KEY.CALLSETTING);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiSpeakerSetting() {
        mViewManager.setView(VIEW_KEY.SPEAKERSETTING);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiBackground() {

        // The view returns to TOP before the background dialog is requested. The flag only records
        // the request for the view manager to act on.
        mViewManager.setView(VIEW_KEY.TOP);
        mViewManager.setRequestedShowBackgroundDialog(true);

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiWiFiSetting() {
        mViewManager.setView(VIEW_KEY.WIFICONNECT);
        return STATE_KEY.NOT_CHANGE;
    }
    

    
    @Override
    public STATE_KEY eventUiViewInfo() {
        mViewManager.setView(VIEW_KEY.INFORMATION);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiReRegist() {
        // 端末再登録監視タイマ停止
        mCallInterface.cancelRegisterTimer();

        // 再登録が選択された時点でスキャン中であればスキャンをキャンセルする
        if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN)) {
            // Stopping a scan also resets the transaction to IDLE, so a scan in progress never
            // sets mWaitRetry below.
            logOut("eventUiReRegist() stopBaseSerch");
            // タイマー停止
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);
            // スキャン停止
            mModelInterface.stopBaseSerch();
            // 処理中状態を解除
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        }

        // 端末登録操作

        // BaseInfoのバックアップ
        mModelInterface.backupBaseInfo();

        // エラーコードを退避
        holdRegisterErrorCode();

        // The transaction state is read after the scan reset above. Any other transaction still
        // running sets the inherited mWaitRetry flag instead of blocking the switch.
        TRANSACTION_STATE state = mCallInterface.getTransactionState();
        logOut("eventUiReRegist() Transaction=" + state);

        if(state != TRANSACTION_STATE.IDLE){
            // 処理中のため、リトライフラグをON
            mWaitRetry = true;
        }
        mViewManager.setView(VIEW_KEY.REREGISTER);

        // This is one of the few idle handlers that leaves the state, moving the controller to
        // REGISTING with the re-register screen shown.
        return STATE_KEY.REGISTING;
    }

    @Override
    public STATE_KEY eventUiHelp() {
        mViewManager.showHelpPage();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiBackgroundTypeSeason() {
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiBackgroundTypeBasic() {
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiUserLeave() {
        logOut("eventUiUserLeave() start.");

        // Only MAIL_SETTING is closed here. A session in MAIL_SENDING is left as it is when the
        // user leaves.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SETTING){
            mCallInterface.changeMailEnd();
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            // setViewKey is used here, while the other handlers in this class call setView.
            mViewManager.setViewKey(VIEW_KEY.MENULIST);
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiAccessPoint() {
        mViewManager.setView(VIEW_KEY.ACCESSPOINT);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiDeleteSSID() {
        logOut("eventUiDeleteSSID() mViewKey=" + mViewManager.getView());

        // The SSID to delete is the one the view recorded; this handler does no check of its
        // own.
        String delSSID = mViewManager.getDeleteSSID();
        // The SSID is removed through the model, then the view is redrawn to show the shorter
        // list.
        mModelInterface.delSettingWifiSSID(delSSID);

        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiAddSSID() {
        logOut("eventUiAddSSID() mViewKey=" + mViewManager.getView());

        // The current SSID is stored only while the list has room. Storing it also clears an
        // earlier E0_02 error still on screen.
        if (mModelInterface.isMaxSSID() == false) {
            mModelInterface.setSettingWifiSSID();
            // 空きあり初期登録時、空きなしエラーを消しておく。
            if (mViewManager.getErrorCode() == ERROR_CODE.E0_02) {
                mViewManager.endErrorView();
            }
        }
        // This registration step runs whether or not the SSID was stored above, including when the
        // list was already full.
        int number_of_baseunit = mModelInterface.getBaseNumberToRegist();

        // A base number of 0 means no base is being registered, and registration is skipped.
        // Otherwise the door handset record for base 1 is created if missing, and base 1 is
        // registered again at its stored IP address.
        if (0 != number_of_baseunit) {
            // 基本機が1台の状態を想定
        	// Infoが空の場合作成する
        	if(mViewManager.getBaseDeviceHandsetInfo(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 1) == null) {
        		createBaseDeviceInfo();
        	}
            // The registration-timeout flag is cleared before registering.
            // eventRegistrationStateOK and eventRegistrationStateTimeouted branch on it.
            setRegisterTOFlag(false);
            DataManager.Settings.BaseInfo.BaseInfoData data = mModelInterface.getBaseInfo(1);
            // If the model has no base info for index 1, no registration request is sent.
            if (data != null) {
                mCallInterface.registBaseUnit(data.mIpAddress);
            }
        }

        // SSID処理後に画面再表示処理を実施
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiDialogAddSSID() {
        logOut("eventUiDialogAddSSID() mViewKey=" + mViewManager.getView());

        // Unlike eventUiAddSSID, the re-registration and the confirmation toast happen only when
        // the SSID could be stored.
        if (mModelInterface.isMaxSSID() == false) {
            mModelInterface.setSettingWifiSSID();
            int number_of_baseunit = mModelInterface.getBaseNumberToRegist();

            if (0 != number_of_baseunit) {
                // 基本機が1台の状態を想定
            	// Infoが空の場合作成する
            	if(mViewManager.getBaseDeviceHandsetInfo(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 1) == null) {
            		createBaseDeviceInfo();
            	}
                setRegisterTOFlag(false);
                DataManager.Settings.BaseInfo.BaseInfoData data = mModelInterface.getBaseInfo(1);
                if (data != null) {
                    mCallInterface.registBaseUnit(data.mIpAddress);
                }
            }
            mViewManager.toastShowCenterLong(R.string.toast_msg_access_point_add);
            // SSID処理後に画面再表示処理を実施
            mViewManager.refleshView();
        } else {
        	
            // A full list sends the user to the access-point screen instead, and nothing is
            // stored.
            mViewManager.setView(VIEW_KEY.ACCESSPOINT);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventPrivacyPolicy() {
        // eventPrivacyPolicy opens the privacy screen as a view, while eventMenuPrivacyPolicy
        // below asks the view manager to show the notice.
        mViewManager.setView(VIEW_KEY.PRIVACYNOTICE);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventMenuPrivacyPolicy() {
        mViewManager.showPrivacyNotice();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteImageStop() {
        // Only door units are polled. For DOOR, num becomes BaseDeviceInfo.TYPEDOOR_MAX and
        // indices 1 through that value are checked. For NWCAM, num stays 0, so its inner loop does
        // not run.
        BaseDeviceInfo.BaseDeviceHandsetInfo.Type[] devices = { BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR,
                BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM };
        boolean isRemoteImageStop = false;
        for (BaseDeviceInfo.BaseDeviceHandsetInfo.Type t : devices) {
            int num = 0;
            if (t == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR) {
                num = BaseDeviceInfo.TYPEDOOR_MAX;
            }
            for (int i = 1; i <= num; i++) {
                // One stopped door anywhere is enough to set isRemoteImageStop. Later doors cannot
                // clear it.
                boolean bStopFlag = mCallInterface.isImageStatusStop(t, i);
                if (bStopFlag == true) {
                    isRemoteImageStop = true;
                }
            }
        }

        // The reaction is limited to the NORMAL transaction state: a toast, stopping local image
        // monitoring, and quitting the monitor only when a door reported a stop. In any other
        // state the event is ignored.
        if (mCallInterface.getTransactionState() ==TRANSACTION_STATE.NORMAL) {
            // Toast表示
            showImageStopToast();
            // 撮影停止
            stopImageMonitoring();
            if (isRemoteImageStop) {
                quitMonitor();
            }
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiMailSetting() {
        logOut("eventUiMailSetting() mViewKey=" + mViewManager.getView());

        // A mail session starts only from IDLE with at least one base to connect to. The request
        // goes out, a wait dialog appears, and MAILINFO_RECIEVE_TIMEOUT starts.
        // eventRemoteMailInfo or eventTimerMailInfoRecieveTimeOut then finishes the exchange.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.IDLE){
            int number_of_baseunit = mModelInterface.getBaseNumberToConnect();
            if(number_of_baseunit > 0){
                mCallInterface.changeMailInfo();
                mViewManager.showMailInfoRecieveWaitDialog();
                mModelInterface.startTimer(TIMER_TYPE.MAILINFO_RECIEVE_TIMEOUT);
            }
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailMainSendServerRegist() {
        logOut("eventUIMailMainSendServerRegist() mViewKey=" + mViewManager.getView());

        // Register and edit both open the other-server screen through setMailViewIfAvailable. The
        // event has no effect unless a mail screen is current.
        setMailViewIfAvailable(VIEW_KEY.MAIL_SRV_OTHER);

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailMainSendServerEdit() {
        logOut("eventUIMailMainSendServerEdit() mViewKey=" + mViewManager.getView());

        setMailViewIfAvailable(VIEW_KEY.MAIL_SRV_OTHER);

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailMainSendServerDelete() {
        logOut("eventUIMailMainSendServerDelete() mViewKey=" + mViewManager.getView());

        // The delete request is sent only within a mail session. The reply comes to
        // eventRemoteMailSrvDel, and the deleting wait dialog is later closed in
        // eventRemoteMailSendExist.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SETTING){
            mCallInterface.changeMailSrvDel();
            mViewManager.showTestMailDeletingWaitDialog();
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailMainNotificationAddress() {
        logOut("eventUIMailMainNotificationAddress() mViewKey=" + mViewManager.getView());

        setMailViewIfAvailable(VIEW_KEY.MAIL_NOTI_ADR);

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailMainMailSendExist() {
        logOut("eventUIMailMainMailSendExist() mViewKey=" + mViewManager.getView());

        // The send-exist string is built from the working mail setting and sent. The reply is
        // handled by eventRemoteMailSendExist.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SETTING){
            DataMailSetting data = mModelInterface.getDataMailSetting();
            String str = data.getMailSendExistString();
            mCallInterface.changeMailSendExist(str);
            mViewManager.showNotiAdrRegistingWaitDialog();
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailMainSelectDeivce() {
        logOut("eventUIMailMainNotificationAddress() mViewKey=" + mViewManager.getView());

        // Opens the device-selection screen only when a mail screen is already current.
        setMailViewIfAvailable(VIEW_KEY.MAIL_SELECT_DEIVCE);

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailKindWebMail() {
        logOut("eventUIMailKindWebMail() mViewKey=" + mViewManager.getView());

        DataMailSetting data = mModelInterface.getDataMailSetting();

        // Choosing a different kind resets the stored setting with clean() and saves it before the
        // screen opens. Choosing the same kind again keeps the values already entered.
        if(!data.isWebMail()){
            data.clean();
            mModelInterface.setDataMailSetting(data);
        }

        setMailViewIfAvailable(VIEW_KEY.MAIL_SRV_WEBMAIL);

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailKindOther() {
        logOut("eventUIMailKindOther() mViewKey=" + mViewManager.getView());

        DataMailSetting data = mModelInterface.getDataMailSetting();

        // Same reset rule for the other-server kind: clean() runs only when the stored setting is
        // not already isOther().
        if(!data.isOther()){
            data.clean();
            mModelInterface.setDataMailSetting(data);
        }

        setMailViewIfAvailable(VIEW_KEY.MAIL_SRV_OTHER);

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailSrvWebMailEnter() {
        logOut("eventUIMailSrvWebMailEnter() mViewKey=" + mViewManager.getView());

        // Only the confirmation dialog is shown here. The test mail is sent from
        // eventUIMailSrvWebMailEnterOK once the user accepts.
        mViewManager.showTestMailSendConfirmDialog();

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailSrvWebMailEnterOK() {
        logOut("eventUIMailSrvWebMailEnterOK() mViewKey=" + mViewManager.getView());
        DataMailSetting data = mModelInterface.getDataMailSetting();
        // The working setting is adjusted with setupForWebMailOtherData and saved before sending.
        // sendtestmail reads the saved copy back and checks its mail type against WEBMAIL.
        data.setupForWebMailOtherData();

        mModelInterface.setDataMailSetting(data);
        sendtestmail(DataMailSetting.MAIL_TYPE.WEBMAIL);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailSrvOtherSecu() {
        logOut("eventUIMailSrvOtherSecu() mViewKey=" + mViewManager.getView());

        setMailViewIfAvailable(VIEW_KEY.MAIL_SECU);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailSrvOtherLogin() {
        logOut("eventUIMailSrvOtherLogin() mViewKey=" + mViewManager.getView());

        setMailViewIfAvailable(VIEW_KEY.MAIL_LOGIN);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailSrvOtherEnter() {
        logOut("eventUIMailSrvOtherEnter() mViewKey=" + mViewManager.getView());
        mViewManager.showTestMailSendConfirmDialog();

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailSrvOtherEnterOK() {
        logOut("eventUIMailSrvOtherEnterOK() mViewKey=" + mViewManager.getView());

        // No setup step is needed here. sendtestmail sends only if the stored mail type is already
        // OTHER.
        sendtestmail(DataMailSetting.MAIL_TYPE.OTHER);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailSecuSelect(VIEW_ITEM item) {
        logOut("eventUIMailSecuSelect() mViewKey=" + mViewManager.getView() + " item=" + item);

        DataMailSetting data = mModelInterface.getDataMailSetting();
        // The selected item is converted to a security type and saved at once. The screen then
        // goes back to the other-server screen unless it is already showing.
        data.mSendMailSecuType = getSECURITY_TYPEFromVIEW_ITEM(item);
        mModelInterface.setDataMailSetting(data);

        if(mViewManager.getView() != VIEW_KEY.MAIL_SRV_OTHER){
            setMailViewIfAvailable(VIEW_KEY.MAIL_SRV_OTHER);
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailLoginSelect(VIEW_ITEM item) {
        logOut("eventUIMailLoginSelect() mViewKey=" + mViewManager.getView() + " item=" + item);

        DataMailSetting data = mModelInterface.getDataMailSetting();
        // The login type is saved for every item, but only LOGIN_SMTP opens the SMTP detail
        // screen. Other choices stay on the current screen.
        data.mSendMailLoginType = getLOGIN_TYPEFromVIEW_ITEM(item);
        mModelInterface.setDataMailSetting(data);

        if(item == VIEW_ITEM.LOGIN_SMTP){
            setMailViewIfAvailable(VIEW_KEY.MAIL_SRV_SMTP);
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailSmtpEnter() {
        logOut("eventUIMailSmtpEnter() mViewKey=" + mViewManager.getView());

        // Only logged in idle; no request is sent.
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailNotiAdrSendTestMail() {
        logOut("eventUIMailNotiAdrSendTestMail() mViewKey=" + mViewManager.getView());
        // canSkip stays true when all four edited notification addresses are null or empty. In
        // that case the send-exist flag is set false and the request only registers the addresses.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SETTING){
            DataMailSetting data = mModelInterface.getDataMailSetting();
            boolean canSkip = true;
            for(int i = 0; i < 4; i++){
                String address = data.getNotificationAddress(i);
                if(address != null && !address.equals("")){
                    canSkip = false;
                    break;
                }
            }
            // With at least one edited address, send-exist is turned on only if all four committed
            // addresses are null or empty. For example, editing slot 2 while nothing was committed
            // sets it true; if slot 0 was already committed, it is left as it was.
            if(!canSkip){
                // 登録済みの通知先アドレスが一つもない場合のみ設定する
                boolean canSetMailSendExist = true;
                for(int i = 0; i < 4; i++){
                    String address = mModelInterface.getCommitNotificationAddress(i);
                    if(address != null && !address.equals("")){
                        canSetMailSendExist = false;
                        break;
                    }
                }
                if(canSetMailSendExist){
                    data.setMailSendExist(true);
                }
            }else{
                data.setMailSendExist(false);
            }
            // The request is sent in both cases. The wait dialog shown tells the later reply
            // handlers which path is running: registering when no address was entered, test-mail
            // sending otherwise.
            mCallInterface.changeMailSend(data);
            if(canSkip){
                mViewManager.showNotiAdrRegistingWaitDialog();
            }else{
                mViewManager.showTestMailSendingWaitDialog();
            }
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailNotiAdrRegist() {
        logOut("eventUIMailNotiAdrRegist() mViewKey=" + mViewManager.getView());

        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SETTING){
            // The registration reply arrives in eventRemoteMailReg, which closes this wait dialog.
            mCallInterface.changeMailReg();
            mViewManager.showNotiAdrRegistingWaitDialog();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUIMailNotiAdrRegistCancel() {
        logOut("eventUIMailNotiAdrRegistCancel() mViewKey=" + mViewManager.getView());
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SETTING){
            // The cancel is sent within a mail session only. No dialog is shown, and no reply
            // handler in this class waits for it.
            mCallInterface.changeMailRegCancel();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventuiSavingBattery() {
        // 省電力設定画面へ
        mViewManager.setView(VIEW_KEY.SAVING_BATTERY);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventCallStateIdle(CallInfo stateInfo) {

        logOut("eventCallStateIdle() start");
        // The call-end handling, including the stateInfo it needs, is done by the inherited
        // doorphoneCallStop.
        doorphoneCallStop(stateInfo);
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventCallStateConnected(CallInfo stateInfo) {

        return callStateConnected(stateInfo);
    }

    @Override
    public STATE_KEY eventBaseStateChange() {

        TRANSACTION_STATE state = mCallInterface.getTransactionState();
        logOut("eventBaseStateChange() mViewKey=" + mViewManager.getView() + " TransactionState=" + state);

        // A null transaction state becomes INVALID, because a switch on a null enum would throw a
        // NullPointerException.
        if(state == null){
            state = TRANSACTION_STATE.INVALID;
        }
        switch(state){
        case BASE_SEARCH:
        {
            // Only the first base unit in the reply list is used. A null entry ends the handler
            // without stopping the scan.
            BaseUnitData info = mCallInterface.getBaseUnitList().get(0);
            if (info == null) {
                break;
            }
            // A base was found, so the scan timer and the search are stopped before the reply is
            // compared with the stored record.
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);
            mModelInterface.stopBaseSerch();

            int registering_number_of_BaseInfo = mModelInterface.getBaseNumberToRegist();
            DataManager.Settings.BaseInfo.BaseInfoData baseInfo = mModelInterface.getBaseInfo(registering_number_of_BaseInfo);
            String ip_address = info.getIpAddress();
            logOut("Old IPAddress:"+baseInfo.mIpAddress + " New IPAddress:"+ ip_address);

            // If the found IP matches the stored one, registration is enabled directly with the
            // stored phone ID. Otherwise, including a null found address, the new address is saved
            // at the record's own mIndex, and the base unit is registered again at it.
            if(ip_address != null && ip_address.equals(baseInfo.mIpAddress)){
                logOut("enableRegister start");
                mCallInterface.enableRegister(baseInfo.mPhoneID);
            }else{
                baseInfo.mIpAddress = ip_address;
                mModelInterface.setBaseInfo(baseInfo, baseInfo.mIndex);
                logOut("registBaseUnit start");
                mCallInterface.registBaseUnit(ip_address);
            }
        }
        break;
        default:
            break;
        }

        return STATE_KEY.NOT_CHANGE;
    }


    /**
     * 公開鍵認証（受信）
     */
    @Override
    public STATE_KEY eventKeyExchangeAuth(String publicKey) {
        // The remote side's public key arrives here. A null key is ignored, and nothing else
        // changes.
        logOut("public-key StateIdle#eventKeyExchangeAuth(\"" + publicKey + "\") called");

        if (publicKey == null) {
            return STATE_KEY.NOT_CHANGE;
        }
        // A reply arrived, so the retry timer and the exchange are stopped.
        // eventTimerKeyExchangeTimeout then stops sending new requests.
        if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT)) {
            mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
            mModelInterface.stopKeyExchange();
        }

        // 共有鍵生成
        mModelInterface.initializeDhModule();
        // The shared key is derived from the remote key, and the local public key is read before
        // finalizeDhModule runs. The local key is needed for the reply below.
        String securityKey = mModelInterface.createSecurityKey(publicKey);
        String localPublicKey = mModelInterface.getLocalPublicKey();
        mModelInterface.finalizeDhModule();

        // The derived key is stored before initializeSecurityModule. The encrypt call below then
        // works with that key, and finalizeSecurityModule runs after it.
        mModelInterface.setSecurityKey(securityKey);
        mModelInterface.initializeSecurityModule();

        DataManager.Settings.BaseInfo.BaseInfoData baseInfo = null;
        String phoneID = null;
        String strEncStr = null;
        int registering_number_of_baseInfo = mModelInterface.getBaseNumberToRegist();
        logOut("public-key mModelInterface.getBaseNumberToRegist() returned " + registering_number_of_baseInfo);
        // Index 0 means no base is being registered. The base currently connected is used instead,
        // so both first registration and reconnection look up a real base record.
        if (registering_number_of_baseInfo == 0) {
            registering_number_of_baseInfo = mModelInterface.getBaseNumberToConnect();
            logOut("public-key mModelInterface.getBaseNumberToConnect() returned " + registering_number_of_baseInfo);
        }
        baseInfo = mModelInterface.getBaseInfo(registering_number_of_baseInfo);
        phoneID = baseInfo.mPhoneID;
        // The stored phone ID is encrypted, and the plain ID, its encrypted form and the local
        // public key are sent together in one keyExchangeAuth call.
        strEncStr = mModelInterface.encrypt(phoneID.getBytes());
        mModelInterface.finalizeSecurityModule();

        mCallInterface.keyExchangeAuth(phoneID, strEncStr, localPublicKey);
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * 遠隔側から画像要求を受けた
     */
    @Override
    public STATE_KEY eventRemoteImageReq() {
        CallInfo callInfo = mCallInterface.getActiveCallInfo();
        // Image monitoring starts only when an active call exists and its transaction flag is set.
        // Otherwise the remote request is ignored.
        if ((callInfo != null) && (callInfo.isTransactionFlag() == true)) {
            // モニター開始
            startImageMonitoring();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateDoorZoom() {
        // Zoom and wide reports from door units and network cameras share updateZoomWideState. The
        // pan-tilt, back-light and light reports below each go to their own refresh helper.
        updateZoomWideState();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteStateDoorWide() {
        updateZoomWideState();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteStateDoorPantilt() {
        updatePanTiltPosition();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteStateNwCamZoom() {
        updateZoomWideState();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteStateNwCamWide() {
        updateZoomWideState();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteStateNwCamPantilt() {
        updatePanTiltPosition();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteStateDoorBklightCmpnPlus() {
        updateBackLightState();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteStateDoorBklightCmpnOff() {
        updateBackLightState();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteStateDoorBklightCmpnMinus() {
        updateBackLightState();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteStateDoorLightOn() {
        updateLightState();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteStateDoorLightOff() {
        updateLightState();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteZoomWidePanTilt() {
        // A ZOOMWIDE_PANTILT transaction ends when this report arrives, returning the state to
        // IDLE. The view is refreshed whatever the transaction state was.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.ZOOMWIDE_PANTILT){
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        }
        updateZoomWidePanTilt();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteLight() {
        // Same pattern for the light: a LIGHT transaction is closed before the light state is
        // refreshed.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.LIGHT){
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        }
        updateLightState();
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventRemoteUnregister() {
        String number =  mModelInterface.getOwnNumber();
        // The event applies only when the unregistered number equals this phone's own number. A
        // null own number never matches.
        if(number != null && number.equals(mCallInterface.getUnregisterPhoneNum())){
            TRANSACTION_STATE state = mCallInterface.getTransactionState();
            // Everything tied to the lost registration is torn down in order: mail dialogs, then
            // the base scan, then the register timer. Both base numbers are set to 0, the model is
            // marked initial, and all saved SSIDs are deleted.
            if(state == TRANSACTION_STATE.MAIL_SETTING || state == TRANSACTION_STATE.MAIL_SENDING){
                mViewManager.closeMailDialog();
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            }
            if(mModelInterface.isTimerStart(TIMER_TYPE.SCAN)){
                mModelInterface.stopTimer(TIMER_TYPE.SCAN);
                mModelInterface.stopBaseSerch();
            }
            mCallInterface.cancelRegisterTimer(); //   登録確認タイマ停止
            mModelInterface.setBaseNumberToConnect(0);
            mModelInterface.setBaseNumberToRegist(0);
            mModelInterface.setInitial(true);
            mModelInterface.delAllSettingWifiSSID();

            // The E0_17 error is shown on the register screen, and the status notification is
            // refreshed before the controller moves to REGISTING.
            mViewManager.startErrorView(ERROR_CODE.E0_17, null);
            mViewManager.setView(VIEW_KEY.REGISTER);

            PhoneNotification.updateStatusNotification();
            return STATE_KEY.REGISTING;
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteMailInfo() {
        logOut("eventRemoteMailInfo() mViewKey=" + mViewManager.getView());
        // Replies are handled only in MAIL_SENDING. If the wait dialog is still open, the reply
        // answers the user's request. If the dialog is already gone, the session is ended on the
        // remote side and the state returns to IDLE.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SENDING){
            if(mViewManager.isShowingMailInfoRecieveWaitDialog()){
                mViewManager.closeMailInfoRecieveWaitDialog();
                // A positive reply opens the session: the state becomes MAIL_SETTING and a wake
                // lock is taken. The settings built from the reply are stored both as the working
                // copy and as the committed copy. A negative reply shows the in-use toast and
                // returns to IDLE.
                if(mCallInterface.getMailInfoResp()){
                    mCallInterface.setTransactionState(TRANSACTION_STATE.MAIL_SETTING);
                    mViewManager.wakeLockOn();
                    DataMailSetting dataMailSetting = mCallInterface.makeDataMailSetting();
                    mModelInterface.setDataMailSetting(dataMailSetting);
                    mModelInterface.commitDataMailSetting(dataMailSetting);

                    // MAIL_MAIN is shown only while the activity exists. Without it, the session
                    // stays open with no screen change.
                    if (mViewManager.isActivityExist()) {
                        mViewManager.setView(VIEW_KEY.MAIL_MAIN);
                    }
                }else{
                    mViewManager.toastShowCenterLong(R.string.error_mail_setting_doorphone_in_use);
                    mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                }
            }else{
                mCallInterface.changeMailEnd();
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            }
        }
        // The receive timeout is stopped on every path, even when the state was not MAIL_SENDING.
        mModelInterface.stopTimer(TIMER_TYPE.MAILINFO_RECIEVE_TIMEOUT);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteMailSrvReg() {
        logOut("eventRemoteMailSrvReg() mViewKey=" + mViewManager.getView());
        // The server-registration reply always puts the state back to MAIL_SETTING. canSkip is
        // true when all four notification addresses are null or empty.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SENDING){
            mCallInterface.setTransactionState(TRANSACTION_STATE.MAIL_SETTING);
            DataMailSetting data = mModelInterface.getDataMailSetting();
            MAIL_SEND_ERROR_CODE errorCode = mCallInterface.getMailSrvTestErrorCode();
            logOut("eventRemoteMailSrvReg() ErrorCode=" + errorCode);
            boolean canSkip = true;
            for(int i = 0; i < 4; i++){
                String address = data.getNotificationAddress(i);
                if(address != null && !address.equals("")){
                    canSkip = false;
                    break;
                }
            }
            // A successful test with addresses present and send-exist still off goes one step
            // further: send-exist is turned on and sent, and the sending dialog stays open.
            // eventRemoteMailSendExist then closes it from the server screen.
            if(errorCode == MAIL_SEND_ERROR_CODE.NONE && !canSkip && !data.isMailSendExist()){
                data.setMailSendExist(true);
                String str = data.getMailSendExistString();
                mCallInterface.changeMailSendExist(str);
            }else{
                // In every other case the sending dialog closes and the no-operation timer starts.
                // The setting is committed only when errorCode is NONE, and the result dialog then
                // shows that code.
                mViewManager.closeTestMailSendingWaitDialog();
                mModelInterface.startTimer(TIMER_TYPE.MAIL_NO_OPERATION);
                if (errorCode == MAIL_SEND_ERROR_CODE.NONE) {
                    mModelInterface.commitDataMailSetting(data);
                }
                mViewManager.showTestMailSendResultDialog(errorCode);
            }
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteMailSrvDel() {
        logOut("eventRemoteMailSrvDel() mViewKey=" + mViewManager.getView());
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SENDING){
            mCallInterface.setTransactionState(TRANSACTION_STATE.MAIL_SETTING);
            // A response of 0 means the server was deleted. A fresh DataMailSetting keeps only the
            // four notification addresses, the send-exist flag and the four door and sensor
            // selections, so any server fields are left as new.
            if(mCallInterface.getMailSrvDelResp() == 0){
                DataMailSetting del = new DataMailSetting();
                DataMailSetting active = mModelInterface.getDataMailSetting();
                for(int i = 0; i < 4; i++){
                    del.setNotificationAddress(i, active.getNotificationAddress(i));
                }
                del.setMailSendExist(active.isMailSendExist());
                del.setDoor1Selected(active.isDoor1Selected());
                del.setDoor2Selected(active.isDoor2Selected());
                del.setSensor1Selected(active.isSensor1Selected());
                del.setSensor2Selected(active.isSensor2Selected());
                mModelInterface.setDataMailSetting(del);
                // The trimmed setting is saved and committed first. Send-exist is then turned off
                // on it, and the string is sent. The deleting dialog stays open until
                // eventRemoteMailSendExist.
                mModelInterface.commitDataMailSetting(del);
                del.setMailSendExist(false);
                String str = del.getMailSendExistString();
                mCallInterface.changeMailSendExist(str);
            }else{
                // Any nonzero response is shown as E_GENERAL, because the reply carries no more
                // detailed code.
                mViewManager.showTestMailDeleteResultDialog(MAIL_SEND_ERROR_CODE.E_GENERAL);//※エラーコード不明
            }
            mViewManager.refleshView();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteMailSend() {
        logOut("eventRemoteMailSend() mViewKey=" + mViewManager.getView());
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SENDING){
            mCallInterface.setTransactionState(TRANSACTION_STATE.MAIL_SETTING);
            MAIL_SEND_ERROR_CODE errorCode = mCallInterface.getMailTestErrorCode();
            logOut("eventRemoteMailSend() ErrorCode=" + errorCode);
            DataMailSetting data = mModelInterface.getDataMailSetting();
            // canSkip repeats the check from eventUIMailNotiAdrSendTestMail, so the reply follows
            // the same path as the request: sending dialog when addresses were entered,
            // registering dialog when none were.
            boolean canSkip = true;
            for(int i = 0; i < 4; i++){
                String address = data.getNotificationAddress(i);
                if(address != null && !address.equals("")){
                    canSkip = false;
                    break;
                }
            }
            mModelInterface.startTimer(TIMER_TYPE.MAIL_NO_OPERATION);
            // With addresses, the sending dialog closes. Success asks the user to confirm
            // registration, and failure shows the error code.
            if(!canSkip){
                mViewManager.closeTestMailSendingWaitDialog();
                mModelInterface.startTimer(TIMER_TYPE.MAIL_NO_OPERATION);
                if (errorCode == MAIL_SEND_ERROR_CODE.NONE) {
                    mViewManager.showNotiAdrRegistConfirmDialog();
                } else {
                    mViewManager.showNotiAdrSendResultDialog(errorCode);
                }

                mViewManager.refleshView();
            }else{
                if(errorCode == MAIL_SEND_ERROR_CODE.NONE){
                    mCallInterface.changeMailReg();
                }else{
                    mViewManager.showNotiAdrSendResultDialog(errorCode);
                }
            }
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteMailReg() {
        logOut("eventRemoteMailReg() mViewKey=" + mViewManager.getView());
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SENDING){
            mViewManager.closeNotiAdrRegistingWaitDialog();
            mCallInterface.setTransactionState(TRANSACTION_STATE.MAIL_SETTING);
            // Success commits the working setting, shows a toast and returns to MAIL_MAIN. Failure
            // shows E_GENERAL, because the reply carries no code.
            if(mCallInterface.getMailRegResp()){
                DataMailSetting data = mModelInterface.getDataMailSetting();
                mModelInterface.commitDataMailSetting(data);
                mViewManager.toastShowCenterLong(R.string.toast_mailinfo_registed);
                mViewManager.setView(VIEW_KEY.MAIL_MAIN);
            }else{
                mViewManager.showNotiAdrRegistResultDialog(MAIL_SEND_ERROR_CODE.E_GENERAL);//※エラーコード不明
            }

            mViewManager.refleshView();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteMailSendExist() {
        logOut("eventRemoteMailSendExist() mViewKey=" + mViewManager.getView());
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SENDING){
            mCallInterface.setTransactionState(TRANSACTION_STATE.MAIL_SETTING);

            DataMailSetting data = mModelInterface.getDataMailSetting();
            boolean isMailSendExist = mCallInterface.getMailExistResp();
            // When getMailExistResp is false, the flags are read back from the reply: index 0 into
            // send-exist, 1 and 2 into the door selections, and 3 and 4 into the sensor
            // selections. The setting is committed in both cases.
            if(!isMailSendExist){
                data.setMailSendExist(mCallInterface.getMailSendExist(0));
                data.setDoor1Selected(mCallInterface.getMailSendExist(1));
                data.setDoor2Selected(mCallInterface.getMailSendExist(2));
                data.setSensor1Selected(mCallInterface.getMailSendExist(3));
                data.setSensor2Selected(mCallInterface.getMailSendExist(4));
            }

            mModelInterface.commitDataMailSetting(data);

            // Which dialog is open decides the reply path. Delete ends with a success toast or
            // E_GENERAL. The server screens end with the sending dialog closed and a NONE result.
            // Any other screen only closes the registering dialog.
            if(mViewManager.isShowingTestMailDeletingWaitDialog()){
                mViewManager.closeTestMailDeletingWaitDialog();
                if(isMailSendExist){
                    mViewManager.toastShowCenterLong(R.string.toast_maildelete_sucess_msg);
                }else{
                    mViewManager.showTestMailDeleteResultDialog(MAIL_SEND_ERROR_CODE.E_GENERAL);//※エラーコード不明
                }

            }else if(mViewManager.getView() == VIEW_KEY.MAIL_SRV_WEBMAIL || mViewManager.getView() == VIEW_KEY.MAIL_SRV_OTHER){
                mViewManager.closeTestMailSendingWaitDialog();
                mModelInterface.startTimer(TIMER_TYPE.MAIL_NO_OPERATION);
                mViewManager.showTestMailSendResultDialog(MAIL_SEND_ERROR_CODE.NONE);
            }else{
                mViewManager.closeNotiAdrRegistingWaitDialog();
            }

            mViewManager.refleshView();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteMailEnd() {
        TRANSACTION_STATE state = mCallInterface.getTransactionState();
        // When the remote side ends the session, dialogs are closed, the wake lock is released,
        // the state becomes IDLE and the view returns to TOP.
        if(state == TRANSACTION_STATE.MAIL_SETTING || state == TRANSACTION_STATE.MAIL_SENDING){
            mViewManager.closeMailDialog();
            mViewManager.wakeLockOff();

            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            mViewManager.setView(VIEW_KEY.TOP);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiRescan() {
        logOut("eventUiRescan() mViewKey=" + mViewManager.getView());
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventUiDialogOK() {

        TRANSACTION_STATE state = mCallInterface.getTransactionState();
        logOut("eventUiDialogOK() mViewKey=" + mViewManager.getView() + " TransactionState=" + state);

        return STATE_KEY.NOT_CHANGE;

    }
    @Override
    public STATE_KEY eventTimerScan() {
        // The base scan timed out, so the search stops and the transaction returns to IDLE.
        // eventBaseStateChange then ignores a late reply, since it acts only in BASE_SEARCH.
        logOut("eventTimerScan() mViewKey=" + mViewManager.getView());
        mModelInterface.stopBaseSerch();
        mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        logOut("eventTimerScan() Base Search Timeout!");
        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventTimerMailInfoRecieveTimeOut() {
        // The wait dialog always closes, and the state always returns to IDLE. The in-use toast
        // appears only if a base is configured and the state is still MAIL_SENDING. A reply that
        // arrives later is then ignored by eventRemoteMailInfo.
        mViewManager.closeMailInfoRecieveWaitDialog();
        if(mModelInterface.getBaseNumberToConnect() > 0){
            if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SENDING){
                mViewManager.toastShowCenterLong(R.string.error_mail_setting_doorphone_in_use);
            }
        }
        mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventTelephoneStateIdle() {

        logOut("eventTelephoneStateIdle() start.");

        // The off-hook flag is set in eventTelephoneStateOffHook and cleared on ringing.
        // DISCONNECT_TIMEOUT therefore starts only when the phone goes idle after being off hook.
        // Ringing followed by a missed call does not start it.
        if(mModelInterface.getTelOffHook()){
            mModelInterface.startTimer(TIMER_TYPE.DISCONNECT_TIMEOUT);
        }

        // Each of the three telephony handlers ends by calling changeVol3GIncomingWhileAlert.
        changeVol3GIncomingWhileAlert();

        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventTelephoneStateRinging() {

        logOut("eventTelephoneStateRinging() start.");

        TRANSACTION_STATE state = mCallInterface.getTransactionState();
        // A ringing phone aborts any mail session. The remote side is told, the state returns to
        // IDLE, and the menu list is shown.
        if(state == TRANSACTION_STATE.MAIL_SETTING || state == TRANSACTION_STATE.MAIL_SENDING){
            mCallInterface.changeMailEnd();
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            mViewManager.setView(VIEW_KEY.MENULIST);
        }
        mModelInterface.setTelOffHook(false);
        changeVol3GIncomingWhileAlert();

        return STATE_KEY.NOT_CHANGE;
    }
    @Override
    public STATE_KEY eventTelephoneStateOffHook() {

        logOut("eventTelephoneStateOffHook() start.");

        mModelInterface.setTelOffHook(true);
        changeVol3GIncomingWhileAlert();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRegistrationStateInitialized(int detail) {

        TRANSACTION_STATE state = mCallInterface.getTransactionState();
        logOut("eventRegistrationStateInitialized() mViewKey=" + mViewManager.getView() + " TransactionState=" + state);

        // A null transaction state becomes INVALID, so the switch does not throw and the default
        // branch handles it.
        if(state == null){
            state = TRANSACTION_STATE.INVALID;
        }
        // In REG_INIT, any nonzero detail returns the state to IDLE and logs the code. Detail 0
        // starts registration for base 1: directly with its stored phone ID, or by registering to
        // the base under the REGISTER timer when no phone ID is stored.
        switch(state){
        case REG_INIT:

            // 35701: ポート使用中
            if (ApplicationErrorCode.ERROR_SIP_INIT_PORT_IN_USE == detail) {
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                errorOut("eventRegistrationStateInitialized() : port in use : detail=" + detail);
            } else if(detail != 0) {
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                errorOut("eventRegistrationStateInitialized() detail=" + detail);
            } else {
                DataManager.Settings.BaseInfo.BaseInfoData data = mModelInterface.getBaseInfo(1);
                if(data.mPhoneID != null){
                    logOut("eventRegistrationStateInitialized() SIP Regist start");
                    mCallInterface.enableRegister(data.mPhoneID);
                }else{
                    try {
                        ModelInterface.getInstance().startTimer(TIMER_TYPE.REGISTER);
                        logOut("eventRegistrationStateInitialized() Register to base start");
                        mCallInterface.register2Base();
                    } catch (Exception e) {
                        ModelInterface.getInstance().stopTimer(TIMER_TYPE.REGISTER);
                        mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                        errorOut("eventRegistrationStateInitialized():Exception:" + e.getMessage());
                    }
                }
            }
            break;
        default:
            // Outside REG_INIT, a port-in-use error while a base is being registered rolls that
            // registration back. The base and wireless AP records for that base number are
            // cleared. If the user had selected that base, the selection returns to the default
            // value.
            if (ApplicationErrorCode.ERROR_SIP_INIT_PORT_IN_USE == detail) {
                if (mModelInterface.isBaseInfoOnRegistering()) {
                    int number_of_baseunit = mModelInterface.getBaseNumberToRegist();
                    int user_selected_number = mModelInterface.getUserSelectedBaseNumber();
                    mModelInterface.setBaseInfoOnRegistering(false);
                    mModelInterface.clearBaseInfo(number_of_baseunit);
                    mModelInterface.clearWirelessApInfoFromBaseNum(number_of_baseunit);
                    if (number_of_baseunit == user_selected_number) {
                        try {
                            mModelInterface.setUserSelectedBaseNumber(Integer
                                    .parseInt(DataManager.Settings.GeneralSettings.USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE));
                        } catch (NumberFormatException e) {
                            // If the default value is not a valid integer, the selection falls
                            // back to 0.
                            errorOut("eventRegistrationStateInitialized() Invalid parameter : GeneralSettings.USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE=0");
                            mModelInterface.setUserSelectedBaseNumber(0);
                        }
                    }
                }
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                errorOut("eventRegistrationStateInitialized() : port in use : detail=" + detail);
            } else if(detail != 0) {
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                errorOut("eventRegistrationStateInitialized() detail=" + detail);
            }
            break;
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRegistrationStateOK() {

        logOut("eventRegistrationStateOK() start");

        // When the timeout flag is set, a late success clears the flag and returns whatever
        // deleteErrorDialog returns. Otherwise registOK decides the next state.
        if(isRegisterTOFlag()){
            setRegisterTOFlag(false);
            return deleteErrorDialog();
        }
        return registOK();
    }
    @Override
    public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL retval, int detail) {

        logOut("eventRegistrationStateFailed() start");

        return registFailed(retval, detail);
    }
    @Override
    public STATE_KEY eventRegistrationStateTimeouted() {

        TRANSACTION_STATE state = mCallInterface.getTransactionState();
        logOut("eventRegistrationStateTimeouted() start TransactionState="+state);

        if(state == null){
            state = TRANSACTION_STATE.INVALID;
        }
        // setElockShow(true) is called before either branch. Without the timeout flag, any mail
        // session is torn down and the view returns to TOP. registTimeouted is then called, and
        // the state stays the same.
        mViewManager.setElockShow(true);
        if(!isRegisterTOFlag()){
            if(state == TRANSACTION_STATE.MAIL_SETTING || state == TRANSACTION_STATE.MAIL_SENDING){
                mViewManager.closeMailDialog();
                mViewManager.wakeLockOff();
                mViewManager.setProximityWakeLockOff();

                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
                mViewManager.setView(VIEW_KEY.TOP);
            }
            registTimeouted();
            return STATE_KEY.NOT_CHANGE;
        }

        // With the flag set, only REG_LOCATE is handled here: the scan and key exchange are
        // stopped, and a fresh search by MAC address starts. The result arrives in
        // eventBaseStateChange, which acts in BASE_SEARCH.
        switch(state){
        case REG_LOCATE:
        {
            // スキャン中
            if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN)) {
                // スキャン停止
                mModelInterface.stopTimer(TIMER_TYPE.SCAN);
                mModelInterface.stopBaseSerch();
            }
            // 暗号プロトコルタイマー動作中
            if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT)) {
                // タイマー停止
                mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
                // 暗号プロトコル終了
                mModelInterface.stopKeyExchange();
            }
            // 再スキャンを行う
            int registering_number_of_BaseInfo = mModelInterface.getBaseNumberToRegist();
            DataManager.Settings.BaseInfo.BaseInfoData baseInfo = mModelInterface.getBaseInfo(registering_number_of_BaseInfo);
            // If the model has no record for the base being registered, no new scan starts, and
            // the state stays REG_LOCATE.
            if (baseInfo != null) {
                // タイムアウトタイマーの開始
                mModelInterface.startTimer(TIMER_TYPE.SCAN);
                // 設定モード移行
                mCallInterface.setTransactionState(TRANSACTION_STATE.BASE_SEARCH);
                // スキャンリクエスト
                mCallInterface.searchBaseUnit(null, baseInfo.mMacAddress);
            }
        } break;
        default:
        {
            // 親クラス処理呼び出し
            super.eventRegistrationStateTimeouted();
        } break;
        }

        return STATE_KEY.NOT_CHANGE; // 状態維持
    }
    @Override
    public STATE_KEY eventRegistrationStateLongRetry() {

        TRANSACTION_STATE state = mCallInterface.getTransactionState();
        logOut("eventRegistrationStateLongRetry() mViewKey=" + mViewManager.getView() + " TransactionState=" + state);

        if(state == null){
            state = TRANSACTION_STATE.INVALID;
        }
        switch(state){
        // Only an IDLE transaction moves to REG_LOCATE. That is the state
        // eventRegistrationStateTimeouted needs to start a rescan. Any other running transaction
        // is left alone.
        case IDLE:
            mCallInterface.setTransactionState(TRANSACTION_STATE.REG_LOCATE);
            break;
        default:
            break;
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventOwnIpAddressChanged(){
        // autoSelectBase decides the reaction. CHANGE_BASE switches with changeOus(true, false)
        // and then changeSelectBase. CHANGE_OUS first cancels the register timer and disables
        // registration, then calls changeOus(false, false). Any other result does nothing.
        int autoSelectBase = mModelInterface.autoSelectBase();
        if (autoSelectBase == ModelInterface.CHANGE_BASE) {
            logOut("OWN_IP_ADDRESS_CHANGED -- changeSelectBase");
            this.changeOus(true, false);
            mModelInterface.changeSelectBase();
        } else if (autoSelectBase == ModelInterface.CHANGE_OUS) {
            //接続待機状態に遷移させる為、基本機登録OFF待機を停止
            mCallInterface.cancelRegisterTimer();
            mCallInterface.disableRegister();
            this.changeOus(false, false);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventCallStateError(CallInfo callInfo) {

        ERROR_CODE errCode = null;
        // callInfo is used without a null check, so the caller must always supply one.
        int call_error_code = callInfo.getCallResult();

        logOut("eventCallStateError() call_error_code=" + call_error_code);

        setAudioModeNormal();

        mViewManager.setElockShow(true);
        // 呼び出し要求を再送する
        if ((mCallInterface.isMainCall() == true) && (callInfo.getInviteCall() == true)) {
            logOut("eventCallStateError() Retry CALL_REQ");
            callInfo.setInviteCall(false);
            ControllManager.getInstance().remoteStateChanged(HdvcmRemoteState.State.CALL_REQ);
            return STATE_KEY.NOT_CHANGE;
        }

        switch (call_error_code) {
        case ApplicationErrorCode.ERROR_NO_SIP_RESPONSE:
        case ApplicationErrorCode.ERROR_SIP_ERROR_RESPONSE:
        case ApplicationErrorCode.ERROR_CONNECTION_FAILURE:
        case ApplicationErrorCode.ERROR_SESSION_TIME_OUT:
            // リモートがネットワークカメラの場合カメラなし
            // (リモートがドアホンの場合は画像なし)
            if (callInfo.getLineType() == LineType.NWCAM) {
                String numStr = callInfo.getDestNumber();
                if (numStr != null && !numStr.equals("")) {
                    setErrorDeviceItem(Integer.valueOf(numStr) - 1);
                    showErrorToast(ERROR_CODE.E0_01); // カメラなし
                }
            } else {
                showErrorToast(ERROR_CODE.E0_05); // 画像なし
            }
            break;
        case ApplicationErrorCode.ERROR_BUSY:
            showErrorToast(ERROR_CODE.E0_04);
            break;
        // Only the server-unavailable error gets the full error view with a redraw. Busy and the
        // connection errors use toasts, and other codes are ignored.
        case ApplicationErrorCode.ERROR_COMMON_SERVER_UNAVALIABLE_SIP_ACCESS:
            errCode = ERROR_CODE.E0_09;
            break;
        default:
            break;
        }

        if (errCode != null) {
            // エラーメッセージ表示
            mViewManager.startErrorView(errCode, null);

            mViewManager.refleshView();
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventMessageStateChange(CALL_RET_VAL retval, String messageId) {

        // Message results are handled by the shared eventMessageStateChangeCommon, and the state
        // stays the same.
        eventMessageStateChangeCommon(retval,messageId);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventCalendarChangeBackground(){

        return super.eventCalendarChangeBackground();
    }

    @Override
    public STATE_KEY eventUiRotatePortrait() {

        // Rotation to portrait and closing all dialogs just call the inherited helpers.
        rotatePortrait();

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiDialogClose(){
        closeAllDialog();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventTimerKeyExchangeTimeout(){

        logOut("public-key StateIdle#eventTimerKeyExchangeTimeout() called");
        DataManager.Settings.BaseInfo.BaseInfoData baseInfo = null;
        int registering_number_of_baseInfo = mModelInterface.getBaseNumberToRegist();
        logOut("public-key mModelInterface.getBaseNumberToRegist() returned " + registering_number_of_baseInfo);
        // The base is found the same way as in eventKeyExchangeAuth: the base being registered, or
        // the connected base when no registration is in progress.
        if (registering_number_of_baseInfo == 0) {
            registering_number_of_baseInfo = mModelInterface.getBaseNumberToConnect();
            logOut("public-key mModelInterface.getBaseNumberToConnect() returned " + registering_number_of_baseInfo);
        }
        baseInfo = mModelInterface.getBaseInfo(registering_number_of_baseInfo);
        // Each timeout below the retry limit resends the request to the base IP, raises the count
        // and restarts the timer. This happens only while getSecurityKey() returns an empty
        // string. Starting from 0, with the limit at N, N resends happen.
        if (mKeyExcRetryCount < KEY_EXCHANGE_RETRY_MAX) {
            logOut("public-key mKeyExcRetryCount " + mKeyExcRetryCount + "/" + KEY_EXCHANGE_RETRY_MAX);
            if (mModelInterface.getSecurityKey().isEmpty()) {
                logOut("public-key mModelInterface.getSecurityKey() is empty");
                // 暗号リクエスト送信
                mModelInterface.startKeyExchange(baseInfo.mIpAddress);
                mKeyExcRetryCount++;
                mModelInterface.startTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
            }
        } else {
            // Once the limit is reached, the exchange stops and registration is enabled with the
            // stored phone ID. The count returns to 0, so a later exchange gets a full set of
            // retries.
            logOut("eventTimerKeyExchangeTimeout() public key exchange retry over...");
            // 即停止処理 登録を行う
            mModelInterface.stopKeyExchange();
            mCallInterface.enableRegister(baseInfo.mPhoneID);
            mKeyExcRetryCount = 0;
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventTimerMailSettingTimeout(){
        logOut("eventTimerMailSettingTimeout() called");
        TRANSACTION_STATE state = mCallInterface.getTransactionState();
        if(state == null){
            state = TRANSACTION_STATE.INVALID;
        }
        // An idle mail session times out only from MAIL_SETTING or MAIL_SENDING. The remote side
        // is told the session ended, the state returns to IDLE, and the view shows TOP.
        switch(state){
        case MAIL_SETTING:
        case MAIL_SENDING:
            mCallInterface.changeMailEnd();
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            mViewManager.setView(VIEW_KEY.TOP);
            break;
        default:
            break;
        }
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * The test mail is sent only during a mail session, and only when the saved mail type matches
     * the type asked for. Otherwise nothing happens and no dialog appears.
     */
    protected void sendtestmail(DataMailSetting.MAIL_TYPE type){
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.MAIL_SETTING){
            DataMailSetting data = mModelInterface.getDataMailSetting();
            if(data.mMailType == type){
                mCallInterface.changeMailSrvReg(data);
                mViewManager.showTestMailSendingWaitDialog();
            }
        }
    }

    /**
     * Returns true for every type without inspecting the setting.
     */
    protected boolean isDataMailSettingInputContentValid(DataMailSetting.MAIL_TYPE type) {
        return true;
    }

    /**
     * Mail events switch screens only while one of the nine mail screens is showing. The same
     * event arriving from TOP or the menu list leaves the view unchanged.
     */
    protected void setMailViewIfAvailable(VIEW_KEY viewKey) {
        VIEW_KEY viewKeyNow = mViewManager.getView();
        if (viewKeyNow == VIEW_KEY.MAIL_MAIN
                || viewKeyNow == VIEW_KEY.MAIL_KIND
                || viewKeyNow == VIEW_KEY.MAIL_SRV_WEBMAIL
                || viewKeyNow == VIEW_KEY.MAIL_SRV_OTHER
                || viewKeyNow == VIEW_KEY.MAIL_SRV_SMTP
                || viewKeyNow == VIEW_KEY.MAIL_NOTI_ADR
                || viewKeyNow == VIEW_KEY.MAIL_SECU
                || viewKeyNow == VIEW_KEY.MAIL_LOGIN
                || viewKeyNow == VIEW_KEY.MAIL_SELECT_DEIVCE) {
            mViewManager.setView(viewKey);
        }
    }
}
