/*
 * Handles every controller event while a monitoring session is active. Each handler acts through
 * the view manager, model interface and call interface inherited from BaseController, then returns
 * the STATE_KEY to move to. The only transitions decided here are TALKING from a talk request.
 * Unlock response, call end, call idle and remote call stop pass on whatever their helper returns.
 * Every other handler returns NOT_CHANGE, including the many that end monitoring through
 * quitMonitor. The audio-route handlers keep speaker, Bluetooth headset and user mic mute
 * consistent, and each ends with a view refresh.
 */
package com.zennolor.psn.android.videointercom.controller.state;

import android.os.Handler;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.middle.ApplicationErrorCode;
import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

/**
 * Controller for STATE_KEY.MONITORING; events not overridden here fall through to BaseController.
 */
public class StateMonitoring extends BaseController {

    /**
     * new Handler() binds to the Looper of the thread that constructs this controller and throws
     * if that thread has none.
     */
    Handler mHandler = new Handler();

    @Override
    public STATE_KEY getState() {
        return STATE_KEY.MONITORING;
    }

    @Override
    public STATE_KEY eventUiRequestCurrentDeviceTalk() {
        logOut("eventUiRequestCurrentDeviceTalk() mViewKey=" + mViewManager.getView());
        // The handset info built from the active handset supplies the type and number that key the
        // timers and the view update below.
        BaseDeviceInfo.BaseDeviceHandsetInfo status = new BaseDeviceInfo.BaseDeviceHandsetInfo(mViewManager.getActiveHandsetInfo());
        // Swaps the monitoring time limit for the talking one on the same device, so the
        // monitoring limit no longer applies once talking starts.
        mModelInterface.stopTimer(TIMER_TYPE.MONITORING_TIMEOUT, status.getType(),
            status.getNum());
        mModelInterface.startTimer(TIMER_TYPE.TALKING_TIMEOUT, status.getType(),
            status.getNum());
        mModelInterface.setMicMute(false);
        // The new Talking state is set on the local object first, then pushed to the view by
        // device type and number.
        status.setState(BaseDeviceInfo.BaseDeviceHandsetInfo.State.Talking);
        mViewManager.changeDeviceState(status.getState(),
            status.getType(), status.getNum());
        PhoneNotification.updateStatusNotification();
        mCallInterface.changeTalkRequest();
        mViewManager.refleshView();
        // Returning TALKING makes the state machine leave MONITORING after all the side effects
        // above have run.
        return STATE_KEY.TALKING;
    }

    @Override
    public STATE_KEY eventUiQuitCurrentMonitor() {
        logOut("eventUiQuitCurrentMonitor() mView=" + mViewManager.getView());
        // Ending monitoring does not itself change state; it stays MONITORING until a later event
        // returns a helper's result.
        quitMonitor();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventTimerMonitoringTimeout() {
        // A monitoring timeout ends the session the same way a user quit does.
        quitMonitor();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteUnlockRsp() {
        return unlockRsp();
    }

    @Override
    public STATE_KEY eventCallStateCallEnd(CallInfo callInfo) {
        STATE_KEY ret = STATE_KEY.NOT_CHANGE;
        // callInfo is dereferenced at once, so callers must pass a non-null value.
        logOut("eventCallStateCallEnd() detail:" + callInfo.getCallResult());

        TRANSACTION_STATE state = mCallInterface.getTransactionState();
        // A call end that arrives while no disconnect was requested only shows a connect error. It
        // does so only when the registration-timeout flag is clear and the result is
        // ERROR_TALKING_DISCONNECTED. The state stays unchanged.
        if (state != TRANSACTION_STATE.DISCONNECT) {
            if (!isRegisterTOFlag() && callInfo.getCallResult() == ApplicationErrorCode.ERROR_TALKING_DISCONNECTED) {
                showConnectErrorToast();
            }
        } else if (mModelInterface.getBaseNumberToConnect() == 0) {
            ret = doorphoneCallStop(callInfo);
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        }
        // This runs on every path: electric-lock control is disabled and all four lock timers
        // stop, so none fires after the call has ended.
        mViewManager.setElockControl(false);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_CLOSE);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_EXTEND);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SELECT);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SUCCESS);
        return ret;
    }

    @Override
    public STATE_KEY eventCallStateIdle(CallInfo callInfo) {
        logOut("eventCallStateIdle() start");
        return doorphoneCallStop(callInfo);
    }

    @Override
    public STATE_KEY eventCallStateError(final CallInfo callInfo) {
        logOut("eventCallStateError() start");
        // A null callInfo returns before the audio mode or lock display is touched.
        if (callInfo == null) {
            return STATE_KEY.NOT_CHANGE;
        }

        setAudioModeNormal();
        mViewManager.setElockShow(true);

        ERROR_CODE errorCode = null;
        // SIP failures and busy get a toast, and server-unavailable gets a full error view. Any
        // other result only resets audio and shows the lock control.
        switch (callInfo.getCallResult()) {
        case ApplicationErrorCode.ERROR_NO_SIP_RESPONSE:
        case ApplicationErrorCode.ERROR_SIP_ERROR_RESPONSE:
        case ApplicationErrorCode.ERROR_SESSION_TIME_OUT:
            // For a network camera the destination number is 1-based: "3" gives cameraId 2, which
            // is marked as errored. A null or empty number shows nothing, and Integer.valueOf
            // throws NumberFormatException for a non-numeric one.
            if (callInfo.getLineType() == LineType.NWCAM) {
                String nwCamNum = callInfo.getDestNumber();
                if (nwCamNum != null && !nwCamNum.equals("")) {
                    int cameraId = Integer.valueOf(nwCamNum).intValue() - 1;
                    setErrorDeviceItem(cameraId);
                    showErrorToast(ERROR_CODE.E0_01);
                }
            } else {
                showErrorToast(ERROR_CODE.E0_05);
            }
            break;
        case ApplicationErrorCode.ERROR_BUSY:
            showErrorToast(ERROR_CODE.E0_04);
            break;
        case ApplicationErrorCode.ERROR_COMMON_SERVER_UNAVALIABLE_SIP_ACCESS:
            errorCode = ERROR_CODE.E0_09;
            break;
        }
        // errorCode is set only in the server-unavailable case, so only that case switches to the
        // error view.
        if (errorCode != null) {
            mViewManager.startErrorView(errorCode, null);
            mViewManager.refleshView();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL result, int errorcode) {
        logOut("eventRegistrationStateFailed() start");
        // The registration failure is recorded before monitoring is ended.
        registFailed(errorcode);
        quitMonitor();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRegistrationStateTimeouted() {
        logOut("eventRegistrationStateTimeouted() start");
        // The timeout is recorded before monitoring is ended, as with a failed registration.
        registTimeouted();
        quitMonitor();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventTelephoneStateIdle() {
        logOut("eventTelephoneStateIdle() start.");
        // The off-hook flag is set by eventTelephoneStateOffHook, so a disconnect timeout starts
        // only when a phone call actually went off hook before becoming idle.
        if (mModelInterface.getTelOffHook()) {
            mModelInterface.startTimer(TIMER_TYPE.DISCONNECT_TIMEOUT);
        }
        // All three telephone-state handlers reapply the volume adjustment after their own step.
        changeVol3GIncomingWhileAlert();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventTelephoneStateRinging() {
        logOut("eventTelephoneStateRinging() start.");
        // An incoming phone call ends monitoring before the volume is adjusted.
        quitMonitor();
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
    public STATE_KEY eventUiRequestIndicationTone() {
        indicateTone();
        return STATE_KEY.NOT_CHANGE;
    }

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
    public STATE_KEY eventUiDeviceBluetooth() {
        // The speaker is switched off, with its toast, only if it was on, so repeated Bluetooth
        // selections show no extra toast.
        if (mModelInterface.isSpeakerOn()) {
            mModelInterface.setSpeakerOn(false);
            mViewManager.toastShowCenter(R.string.toast_speaker_off);
        }
        // Bluetooth is routed only when a headset is detected; otherwise audio simply leaves the
        // speaker.
        if (mModelInterface.isDetectBluetoothHeadset()) {
            mModelInterface.setBluetoothHeadset(true);
        }
        // Every route change clears a mute the user set, so a new route never starts silent.
        if (mModelInterface.isMicMutedForUser()) {
            mModelInterface.setMicMutedForUser(false);
        }
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiDeviceHandSet() {
        // Selecting the handset drops both Bluetooth and speaker, leaving the handset path.
        if (mModelInterface.isDetectBluetoothHeadset()) {
            mModelInterface.setBluetoothHeadset(false);
        }
        if (mModelInterface.isSpeakerOn()) {
            mModelInterface.setSpeakerOn(false);
            mViewManager.toastShowCenter(R.string.toast_speaker_off);
        }
        if (mModelInterface.isMicMutedForUser()) {
            mModelInterface.setMicMutedForUser(false);
        }
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiDeviceSpeaker() {
        // Bluetooth is released before turning the speaker on, so the two routes are not active
        // together.
        if (mModelInterface.isDetectBluetoothHeadset()) {
            mModelInterface.setBluetoothHeadset(false);
        }
        if (!mModelInterface.isSpeakerOn()) {
            mModelInterface.setSpeakerOn(true);
            mViewManager.toastShowCenter(R.string.toast_speaker_on);
        }
        if (mModelInterface.isMicMutedForUser()) {
            mModelInterface.setMicMutedForUser(false);
        }
        mViewManager.refleshView();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiChangeScreenCallSpeaker() {
        showCallSpeakerDialog();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateDoorBklightCmpnPlus() {
        // Plus, off and minus all resync the same backlight display from the door's reported
        // state.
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
        // On and off both resync the light display.
        updateLightState();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateDoorLightOff() {
        updateLightState();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateDoorZoom() {
        // Zoom and wide, for both the door and network cameras, share one display update.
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
        // Pan-tilt reports from the door and network cameras share one display update.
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
    public STATE_KEY eventRemoteZoomWidePanTilt() {
        // The ZOOMWIDE_PANTILT transaction is returned to NORMAL only if it is the one pending, so
        // another pending transaction is not overwritten.
        if (mCallInterface.getTransactionState() == TRANSACTION_STATE.ZOOMWIDE_PANTILT) {
            mCallInterface.setTransactionState(TRANSACTION_STATE.NORMAL);
        }
        updateZoomWidePanTilt();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteLight() {
        // As with zoom/pan-tilt, only a pending LIGHT transaction is cleared before the display
        // updates.
        if (mCallInterface.getTransactionState() == TRANSACTION_STATE.LIGHT) {
            mCallInterface.setTransactionState(TRANSACTION_STATE.NORMAL);
        }
        updateLightState();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteElockUnlockRsp() {
        logOut("eventRemoteElockUnlockRsp() start");
        // Lock responses are handled by the shared helper. Their timers are the ones stopped in
        // eventCallStateCallEnd.
        elockUnlockRsp();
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
    public STATE_KEY eventUiUserLeave() {
        quitMonitor();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiRotatePortrait() {
        rotatePortrait();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiRequestMonitorRobbyHandset(VIEW_ITEM item) {
        logOut("eventUiRequestMonitorRobbyHandset() item=" + item);
        // Both branches return NOT_CHANGE. Picking a device other than the one being monitored
        // only asks the user to end monitoring first, and picking the same one does nothing.
        if (!isCurrentActionEqualsActiveHandset(item)) {
            mViewManager.toastShowCenterLong(R.string.toast_please_monitor_end);
            return STATE_KEY.NOT_CHANGE;
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiRequestMonitorDoorHandset(VIEW_ITEM item) {
        logOut("eventUiRequestMonitorDoorHandset() item=" + item);
        // Same rule as the lobby handset request: no switching devices mid-monitor.
        if (!isCurrentActionEqualsActiveHandset(item)) {
            mViewManager.toastShowCenterLong(R.string.toast_please_monitor_end);
            return STATE_KEY.NOT_CHANGE;
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiRequestMonitorNetworkCamera(VIEW_ITEM item) {
        logOut("eventUiRequestMonitorNetworkCamera() item=" + item);
        // Same rule as the other monitor requests.
        if (!isCurrentActionEqualsActiveHandset(item)) {
            mViewManager.toastShowCenterLong(R.string.toast_please_monitor_end);
            return STATE_KEY.NOT_CHANGE;
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiElockUnlock(VIEW_ITEM type) {
        elockUnlock(type);
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteStateCallStop() {
        // The state is whatever ringStop returns for a remote call stop.
        return ringStop();
    }

    @Override
    public STATE_KEY eventRemoteImageReq() {
        startImageMonitoring();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteImageStop() {
        // The toast is shown and image monitoring stopped before the session ends.
        showImageStopToast();
        stopImageMonitoring();
        quitMonitor();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventRemoteOsiraseRsp() {
        indicationToneExecuted();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventBluetoothScoStateConnected() {
        // A connected SCO link reuses the UI Bluetooth route. That handler's result is discarded,
        // though it is NOT_CHANGE anyway.
        eventUiDeviceBluetooth();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventBluetoothScoStateDisconnected() {
        // A lost SCO link falls back to the handset route, which also turns the speaker off.
        eventUiDeviceHandSet();
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventWiredHeadsetConnected() {
        // headset
        if (mModelInterface.isSpeakerOn()) {
            // Plugging in a wired headset takes audio off the speaker; the view refreshes only
            // when something changed.
            mModelInterface.setSpeakerOn(false);
            mViewManager.toastShowCenter(R.string.toast_speaker_off);
            mViewManager.refleshView();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventWiredHeadsetDisonnected() {
        // After unplugging, Bluetooth is restored if a headset is detected. Unlike the other route
        // handlers, this one does not refresh the view.
        if (mModelInterface.isDetectBluetoothHeadset()) {
            mModelInterface.setBluetoothHeadset(true);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventMessageStateChange(CALL_RET_VAL result, String messageId) {
        // Message state is handled by the helper shared with other states; monitoring is
        // unaffected.
        eventMessageStateChangeCommon(result, messageId);
        return STATE_KEY.NOT_CHANGE;
    }
}
