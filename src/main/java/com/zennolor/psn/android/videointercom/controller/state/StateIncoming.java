/*
 * Controller state for the time while a device is calling in; getState reports INCOMING. Each
 * event handler returns a STATE_KEY, where NOT_CHANGE keeps this state and IDLE is returned when
 * the active incoming device turns out to be unusable. Monitor and talk requests take the active
 * handset from mViewManager and check its registration and image state through mCallInterface.
 * They also check whether the phone is busy before handing the device type and number to
 * doorphoneCall. Registration failure, registration timeout and Wi-Fi loss show an error, reset
 * the base number to 0 and return whatever ringStop decides. Most screen, light and camera events
 * only call the inherited BaseController helper of the same purpose and stay in this state.
 */
package com.zennolor.psn.android.videointercom.controller.state;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.middle.ApplicationErrorCode;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

/**
 * 着信中状態
 *
 */
public class StateIncoming extends BaseController{

	@Override
	public STATE_KEY getState() {
		return STATE_KEY.INCOMING;
	}

    /**
     * 機器（ハンドセット）からの監視要求(着信時）
     * @param view 要求元のViewアイテム
     * @return 着信中状態
     */
    protected STATE_KEY requestHandSetConnectMonitorForIncoming(final VIEW_ITEM view){

        // The call is made only when there is an active handset, the view item maps to a handset,
        // and that handset is still Incoming; otherwise nothing happens. Every path returns
        // NOT_CHANGE, so a monitor request never changes state through its return value.
        BaseDeviceHandsetInfo activeDevice = mViewManager.getActiveHandsetInfo();
        final BaseDeviceHandsetInfo device = getRequestedHandsetFromVIEW_ITEM(view);
        if(activeDevice != null && device != null && device.getState() == BaseDeviceHandsetInfo.State.Incoming) {
            BaseDeviceHandsetInfo.Type type = device.getType();
            // Only door stations and network cameras can be monitored from here; any type other
            // than DOOR, NWCAM or ROBBY falls through silently.
            if (type == BaseDeviceHandsetInfo.Type.DOOR || type == BaseDeviceHandsetInfo.Type.NWCAM) {

                // 電話機が使用中かチェック
                if(isUsedTelephone()) {
                    // While the telephone is in use, the request is refused with a toast and no
                    // call is placed.
                    mViewManager.toastShowCenter(R.string.toast_telephonetalking);
                    return STATE_KEY.NOT_CHANGE;
                }

                // This calls the device picked from the view item, not the active device, and
                // passes true for monitoring.
                doorphoneCall(device.getType(), device.getNum(), true);

            }else if(type == BaseDeviceHandsetInfo.Type.ROBBY){
            	//ロビーカメラは監視できない
            	mViewManager.toastShowCenter(R.string.toast_cannot_monitor);
            	return STATE_KEY.NOT_CHANGE;

            }
        }

        return STATE_KEY.NOT_CHANGE;
    }


    /**
     * 呼出し・監視要求
     * @param toMonitoring 監視:true 会話:false
     */
    protected void requestConnecttoActiveHandset(boolean toMonitoring) {
        // Unlike requestHandSetConnectMonitorForIncoming, this always targets the active handset,
        // and does nothing when there is none.
        BaseDeviceHandsetInfo activeDevice = mViewManager.getActiveHandsetInfo();
        if (activeDevice != null) {
            // 電話機が使用中かチェック
            if(isUsedTelephone()) {
                mViewManager.toastShowCenter(R.string.toast_telephonetalking);
                return;
            }

            // toMonitoring is passed through, so true opens a monitor session and false opens a
            // talk session.
            doorphoneCall(activeDevice.getType(), activeDevice.getNum(), toMonitoring);
        }

    }


    /**
     * CallInfoから保留アラーム鳴動有無を取得する
     * @return アラーム鳴動有無 [true:鳴動あり false:鳴動なし]
     */
    private boolean isHoldAlarmPlaying() {
        // Scans the call infos in index order and stops at the first one with the hold-alarm flag
        // set; null entries are skipped, and with no call infos the result is false.
        boolean alarmed = false;
        for (int index = 0; index < mCallInterface.getCountCallInfo(); index++) {
            CallInfo info = mCallInterface.getCallInfo(index);
            if (info != null && info.isHoldAlarmFlag() == true) {
                alarmed = true;
                break;
            }
        }
        return alarmed;
    }

    @Override
    public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL cause,int errorCode) {
        logOut("eventRegistrationStateFailed() start");
        // registFailed handles the error display first, then ringStop ends the ringing, and its
        // result decides the next state.
        registFailed(errorCode);
        return ringStop();
    }

    @Override
    public STATE_KEY eventRegistrationStateTimeouted() {
        logOut("eventRegistrationStateTimeouted() start");
        // E0_03 is the error code used for registration timeout, and also what the Wi-Fi handler
        // compares against below.
        ERROR_CODE error_code = ERROR_CODE.E0_03;
        // 登録タイムアウトフラグをON
        setRegisterTOFlag(true);

        // The error toast and error view are shown only when no error is on screen yet, so a
        // second timeout does not replace an earlier error. The timeout flag is set and ringStop
        // still runs in both cases.
        if(mViewManager.getErrorCode() == null){
            showErrorToast(error_code);
            showErrorRegisterFailure(error_code);
            mModelInterface.setBaseNumberToConnect(0);
            PhoneNotification.updateStatusNotification();

        }

        return ringStop();
    }

    @Override
    public STATE_KEY eventWifiStateDisconnected() {
        // The static sIsWiFiDisconnected flag limits the restart broadcast to the first disconnect
        // event. sendBroadcastSync delivers to the local receivers before returning.
        if(!sIsWiFiDisconnected) {
            // WiFi切断直後のみ、マネージャー再起動を通知する
            LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcastSync(new Intent("com.zennolor.psn.android.videointercom-magager-restart"));
            sIsWiFiDisconnected = true;
        }

        ERROR_CODE now = mViewManager.getErrorCode();
        ERROR_CODE next = getErrorCodeForDisconnected();

        // When the derived error matches the one already shown, only ringStop runs, so repeated
        // disconnect events don't flash the same toast again.
        if(now != next) {
            // エラー内容に変更があった場合のみ表示を更新する
            setRegisterTOFlag(true);
            // An E0_03 toast is shown only when no error was on screen. For example, now=E0_05 and
            // next=E0_03 updates the error view with no toast, while now=null and next=E0_03 shows
            // both.
            if(next != ERROR_CODE.E0_03 || now == null) {
                showErrorToast(next);
            }
            showErrorRegisterFailure(next);
            mModelInterface.setBaseNumberToConnect(0);
            PhoneNotification.updateStatusNotification();
        }
        return ringStop();
    }

    @Override
    public STATE_KEY eventTelephoneStateIdle() {
        logOut("eventTelephoneStateIdle() start.");

        // The off-hook flag is set by eventTelephoneStateOffHook and cleared by
        // eventTelephoneStateRinging; if the phone was off hook when it goes idle, a disconnect
        // timeout timer is started.
        if(mModelInterface.getTelOffHook()) {
            mModelInterface.startTimer(TIMER_TYPE.DISCONNECT_TIMEOUT);
        }

        changeVol3GIncomingWhileAlert();
        changeVol3GIncomingWhileDoorRing();

        BaseDeviceInfo deviceInfo = mViewManager.getBaseDeviceInfo();
        int size = deviceInfo.size();
        // The status notification is refreshed once for each handset device whose ring flag is
        // false, so with no such device it is not refreshed here.
        for (int index = 0; index < size; index++) {
            BaseDeviceHandsetInfo info = deviceInfo.get(index);
            if (info.isHandsetDevice() && info.getRing() == false) {
                //ステータスバー更新
                PhoneNotification.updateStatusNotification();
            }
        }

        BaseDeviceHandsetInfo activeIncomingDevice = mViewManager.getActiveHandsetInfo();
        // iChime is true only when an active device exists and its ring flag is set. It is passed
        // with false as the first argument to redraw the incoming top view.
        final boolean iChime = (activeIncomingDevice != null && activeIncomingDevice.getRing());
        callIncomingTopView(false, iChime);
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventTelephoneStateRinging() {
        logOut("eventTelephoneStateRinging() start.");
        // A ringing telephone clears the off-hook flag, so a later idle event won't start the
        // disconnect timer.
        mModelInterface.setTelOffHook(false);

        // Any tone this app is playing is stopped when the phone starts ringing.
        mModelInterface.stopTone();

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
    public STATE_KEY eventUiRequestMonitorRobbyHandset(VIEW_ITEM target) {
        logOut("eventUiRequestMonitorRobbyHandset() item=" + target);
        // Lobby, door and network-camera monitor events all share
        // requestHandSetConnectMonitorForIncoming, which refuses the lobby camera with a toast.
        return requestHandSetConnectMonitorForIncoming(target);
    }

    @Override
    public STATE_KEY eventUiRequestMonitorDoorHandset(VIEW_ITEM target) {
        logOut("eventUiRequestMonitorDoorHandset() item=" + target);
        return requestHandSetConnectMonitorForIncoming(target);
    }

    @Override
    public STATE_KEY eventUiRequestMonitorNetworkCamera(VIEW_ITEM target) {
        logOut("eventUiRequestMonitorNetworkCamera() item=" + target);
        return requestHandSetConnectMonitorForIncoming(target);
    }

    @Override
    public STATE_KEY eventUiRequestCurrentMonitor() {
        logOut("eventUiRequestCurrentMonitor() mViewKey=" + mViewManager.getView());

        //アクティブ機器の状態をチェックし、エラーであればトーストを出してIDLEへ移行する

        boolean isError = false;
        // When there is no active device, errorDeviceNum stays 0, and that 0 is what
        // isImageStatusOff is asked about below.
        int errorDeviceNum = 0;
        BaseDeviceHandsetInfo activeIncomingDevice = mViewManager.getActiveHandsetInfo();
        if(activeIncomingDevice == null){
            isError = true;
        }
        if(!isError){
            BaseDeviceHandsetInfo.Type type = activeIncomingDevice.getType();
            int num = activeIncomingDevice.getNum();
            boolean isRegDevice = mCallInterface.getDeviceReg(type, num);
            HdvcmRemoteState.State state = mCallInterface.getImageState(type, num);
            // The active device counts as failed if it is no longer registered or its image state
            // is IMAGE_STOP.
            if(!isRegDevice || state == HdvcmRemoteState.State.IMAGE_STOP){
                isError = true;
                errorDeviceNum = num;
            }
        }
        if(isError){
            //エラー処理
            if(!mCallInterface.isImageStatusOff(errorDeviceNum)){
                showErrorToast(ERROR_CODE.E0_05);
            }
            if(activeIncomingDevice != null){
                // quitIncoming runs only when there is an active device, but every error path
                // returns IDLE and leaves the incoming state.
                quitIncoming(activeIncomingDevice.getType(), activeIncomingDevice.getNum());
            }
            return STATE_KEY.IDLE;
        }else{
            //Activeデバイスを監視要求する
            requestConnecttoActiveHandset(true);

            return STATE_KEY.NOT_CHANGE;
        }
    }

    @Override
    public STATE_KEY eventUiRequestCurrentDeviceTalk() {
        logOut("eventUiRequestCurrentDeviceTalk() mViewKey=" + mViewManager.getView());
        // Same checks and error handling as eventUiRequestCurrentMonitor; the only difference is
        // that a talk session is requested on success.
        boolean isError = false;
        int errorDeviceNum = 0;
        BaseDeviceHandsetInfo activeIncomingDevice = mViewManager.getActiveHandsetInfo();
        if(activeIncomingDevice == null){
            isError = true;
        }
        if(!isError){
            BaseDeviceHandsetInfo.Type type = activeIncomingDevice.getType();
            int num = activeIncomingDevice.getNum();
            boolean isRegDevice = mCallInterface.getDeviceReg(type, num);
            HdvcmRemoteState.State state = mCallInterface.getImageState(type, num);
            if(!isRegDevice || state == HdvcmRemoteState.State.IMAGE_STOP){
                isError = true;
                errorDeviceNum = num;
            }
        }
        if(isError){
            //エラー処理
            if(!mCallInterface.isImageStatusOff(errorDeviceNum)){
                showErrorToast(ERROR_CODE.E0_05);
            }
            if(activeIncomingDevice != null){
                quitIncoming(activeIncomingDevice.getType(), activeIncomingDevice.getNum());
            }
            return STATE_KEY.IDLE;
        }else{
            //Activeデバイスの会話を要求する
            requestConnecttoActiveHandset(false);

            return STATE_KEY.NOT_CHANGE;
        }

    }

    @Override
    public STATE_KEY eventUiRequestIndicationTone() {
        indicateTone();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiEcLockUnlock() {
        changeUnlock();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteUnlockRsp() {
        // The result of unlockRsp is returned as is, so the unlock response can change state.
        return unlockRsp();
    }


    /**
     * This and the screen, light, dialog and rotation handlers around it call one BaseController
     * helper each and always stay in this state.
     */
    @Override
    public STATE_KEY eventUiChangeScreenViewingMode() {
        changeScreenViewingMode();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiChangeScreenViewingPosition() {
        changeScreenViewingPositon();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiChangeScreenLight() {
        showLightDialog();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiChangeScreenBackLight() {
        showBackLightDialog();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiChangeScreenBackLightMinus() {
        changeScreenBackLightMinus();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiChangeScreenBackLightOff() {
        changeScreenBackLightOff();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiChangeScreenBackLightPlus() {
        changeScreenBackLightPlus();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiChangeScreenLightOn() {
        changeScreenLightOn();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiChangeScreenLightOff() {
        changeScreenLightOff();
        return STATE_KEY.NOT_CHANGE;
    }


    @Override
    public STATE_KEY eventUiDialogClose() {
        closeAllDialog();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiRotateLandscape() {
        rotateLandScape();
        return STATE_KEY.NOT_CHANGE;
    }


    @Override
    public STATE_KEY eventUiRotatePortrait() {
        rotatePortrait();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiUserLeave() {
        logOut("eventUiUserLeave() start.");
        // Leaving the screen stops the tone and image monitoring but keeps the incoming state, so
        // the call can still be answered.
        mModelInterface.stopTone();
        stopImageMonitoring();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateCallStop() {
        // A stop from the remote side ends the ringing, and ringStop decides the next state.
        return ringStop();
    }

    @Override
    public STATE_KEY eventRemoteImageReq() {
        // Image monitoring starts only when getRingDividedNotRing returns false.
        if(!getRingDividedNotRing()) {
            startImageMonitoring();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteImageStop() {
        // The remote image stop is acted on only in the NORMAL transaction state. The active
        // call's toMonitoring flag then chooses between ending a monitor session and ending a talk
        // session.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.NORMAL){
            showImageStopToast();
            if(mCallInterface.getActiveCallInfo().getToMonitoring()){
                quitMonitor();
            }else{
                quitTalk();
            }
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteOsiraseRsp() {
        indicationToneExecuted();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteZoomWidePanTilt() {
        // A pending zoom/wide/pan-tilt transaction is marked finished by going back to IDLE; the
        // view is refreshed in every case.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.ZOOMWIDE_PANTILT){
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        }
        updateZoomWidePanTilt();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteLight() {
        // Same pattern as the zoom handler: a pending LIGHT transaction returns to IDLE before the
        // light state is redrawn.
        if(mCallInterface.getTransactionState() == TRANSACTION_STATE.LIGHT){
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        }
        updateLightState();
        return STATE_KEY.NOT_CHANGE;
    }


    @Override
    public STATE_KEY eventCallStateConnected(CallInfo callInfo) {
        return callStateConnected(callInfo);
    }

    @Override
    public STATE_KEY eventCallStateIdle(CallInfo callInfo) {
        logOut("eventCallStateIdle() start");
        // doorphoneCallStop's result is returned, so a call going idle can move the controller to
        // another state.
        return doorphoneCallStop(callInfo);
    }

    @Override
    public STATE_KEY eventCallStateError(CallInfo callInfo) {
        logOut("eventCallStateError() start");
        // The audio mode and the e-lock button are restored before the error is examined,
        // including on the retry path.
        setAudioModeNormal();
        mViewManager.setElockShow(true);
        ERROR_CODE error_code = null;
        // A failed first invite on the main call is retried once by resending CALL_REQ. Clearing
        // the invite flag means a second error on the same CallInfo goes on to error display,
        // unless the flag is set again.
        if(mCallInterface.isMainCall() && callInfo.getInviteCall()){
            logOut("eventCallStateError() Retry CALL_REQ");
            callInfo.setInviteCall(false);
            ControllManager.getInstance().remoteStateChanged(HdvcmRemoteState.State.CALL_REQ);
            return STATE_KEY.NOT_CHANGE;
        }
        switch(callInfo.getCallResult()) {
            case ApplicationErrorCode.ERROR_NO_SIP_RESPONSE: //E0_05
            case ApplicationErrorCode.ERROR_SIP_ERROR_RESPONSE: //E0_05
            case ApplicationErrorCode.ERROR_SESSION_TIME_OUT: //E0_05
                // For a network camera, the destination number is its 1-based device number, and
                // setErrorDeviceItem takes a zero-based index; for example, "3" marks item 2
                // before the E0_01 toast. A null or empty address shows nothing.
                if(callInfo.getLineType() == LineType.NWCAM){
                    String callAddr = callInfo.getDestNumber();
                    if (callAddr != null && !callAddr.equals("")) {
                        setErrorDeviceItem(Integer.valueOf(callAddr) - 1);
                        showErrorToast(ERROR_CODE.E0_01);
                    }
                }else{
                    showErrorToast(ERROR_CODE.E0_05);
                }
                break;
            case ApplicationErrorCode.ERROR_BUSY: //E0_04
                showErrorToast(ERROR_CODE.E0_04);
                break;

            // E0_09 is the only result that opens the full error view instead of a toast. Results
            // not listed in this switch show nothing.
            case ApplicationErrorCode.ERROR_COMMON_SERVER_UNAVALIABLE_SIP_ACCESS: //E0_09
            {
                error_code = ERROR_CODE.E0_09;
            }
            break;
        }
        if(error_code != null) {
            mViewManager.startErrorView(error_code, null);
            mViewManager.refleshView();
        }

        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateDoorZoom() {
        // The zoom and wide events for both the door station and the network camera share
        // updateZoomWideState, and both pan-tilt events share updatePanTiltPosition.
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
        // All three backlight-compensation events redraw the same backlight state, whichever
        // direction changed.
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
    public STATE_KEY eventMessageStateChange(CALL_RET_VAL result, String from){
        // Message results are passed to the shared eventMessageStateChangeCommon, and the state
        // never changes.
        eventMessageStateChangeCommon(result, from);
        return STATE_KEY.NOT_CHANGE;
    }

}
