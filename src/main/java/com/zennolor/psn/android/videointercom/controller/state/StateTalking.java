/*
 * Handles events while an intercom call is in the talking phase: each handler either delegates to
 * a helper inherited from BaseController or adjusts audio, light and camera state, then returns a
 * STATE_KEY telling the dispatcher whether to leave TALKING. In this class only
 * eventCallStateCallEnd, eventCallStateIdle, eventRemoteUnlockRsp and eventRemoteStateCallStop can
 * return anything other than NOT_CHANGE, through doorphoneCallStop, unlockRsp or ringStop.
 * Handlers that call quitTalk return NOT_CHANGE, so any move out of this state must come from one
 * of those four methods. Shared state sits in mCallInterface (transaction state), mModelInterface
 * (timers, telephone and audio-route flags) and mViewManager (toasts, dialogs, refresh).
 */
package com.zennolor.psn.android.videointercom.controller.state;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.middle.ApplicationErrorCode;
import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

public class StateTalking extends BaseController {

    /**
     * The dispatcher uses this key to identify the current state; TALKING here.
     */
    public STATE_KEY getState(){
        return STATE_KEY.TALKING;
    }

    //Start Request Processings.

    public STATE_KEY eventUiQuitCurrentDeviceTalk(){
        // Ending the talk does not change state by itself; the transition is left to the
        // call-state events that follow.
        quitTalk();
    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiEcLockUnlock(){
    	changeUnlock();
    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiElockUnlock( VIEW_ITEM viewItem ){
    	elockUnlock( viewItem );
    	return STATE_KEY.NOT_CHANGE;
    }

    /**
     * A talking timeout ends the call the same way as the user's quit request.
     */
    public STATE_KEY eventTimerTalkingTimeout(){
        quitTalk();
    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteUnlockRsp(){
    	// The next state is whatever unlockRsp decides, passed through unchanged.
    	return unlockRsp();
    }

    //End Request Processings.

    //Start Event Processings.
    public STATE_KEY eventCallStateCallEnd( CallInfo info ){

    	STATE_KEY nextState = STATE_KEY.NOT_CHANGE;
        logOut("eventCallStateCallEnd() detail:" + info.getCallResult());
        // The disconnect toast is shown only if every condition holds: the transaction is not
        // DISCONNECT, the high sensor-alert timer is not running, there is no reservation, the
        // register-timeout flag is clear, and the result is ERROR_TALKING_DISCONNECTED. If any one
        // of them fails, nothing is shown.
        if( mCallInterface.getTransactionState() != TRANSACTION_STATE.DISCONNECT) {
        	if(!mModelInterface.checkTimer( TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT )) {
        		if(!mModelInterface.isReserve()) {
        			if(!isRegisterTOFlag()) {
        				if(info.getCallResult() == ApplicationErrorCode.ERROR_TALKING_DISCONNECTED) {
        					showConnectErrorToast();
        				}
        			}
        		}
        	}
        }else if( mModelInterface.getBaseNumberToConnect() == 0 ) {  /* Disconnect受信で待機状態に遷移 */
        	nextState = doorphoneCallStop( info );
        	mCallInterface.setTransactionState( TRANSACTION_STATE.IDLE );
        }
    	// Every path through this method clears the e-lock control and its four timers, whichever
    	// branch ran above.
    	mViewManager.setElockControl(false);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_CLOSE);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_EXTEND);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SELECT);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SUCCESS);

    	return nextState;
    }

    public STATE_KEY eventCallStateIdle( CallInfo info ){
    	logOut("eventCallStateIdle() start");

    	return doorphoneCallStop( info );
    }

    public STATE_KEY eventCallStateError( CallInfo info ){
        logOut("eventCallStateError() start");
        ERROR_CODE errCode = null;
		// The audio mode is reset before the null check, so it happens even when info is null.
		setAudioModeNormal();
        if( info == null ){
            return STATE_KEY.NOT_CHANGE;
        }

    	switch( info.getCallResult() ){
    	case ApplicationErrorCode.ERROR_NO_SIP_RESPONSE:
    	case ApplicationErrorCode.ERROR_SIP_ERROR_RESPONSE:
    	case ApplicationErrorCode.ERROR_SESSION_TIME_OUT:
    		// For a network camera, the device index is one less than the destination number; "3"
    		// gives index 2. A null or empty destination shows no toast at all. Every other line
    		// type gets E0_05.
    		if(info.getLineType() == LineType.NWCAM) {
    			String destNumber = info.getDestNumber();
    			if(destNumber != null && !destNumber.equals("")) {
    				int idx = Integer.valueOf(destNumber) - 1;
    				setErrorDeviceItem( idx );
					showErrorToast( ERROR_CODE.E0_01);
    			}
    		} else {
    			showErrorToast(ERROR_CODE.E0_05);
    		}
    		break;

    	case ApplicationErrorCode.ERROR_BUSY:
    		showErrorToast(ERROR_CODE.E0_04);
    		break;

    	// Only this result sets errCode, which opens a full error view instead of a toast.
    	case ApplicationErrorCode.ERROR_COMMON_SERVER_UNAVALIABLE_SIP_ACCESS:
    		errCode = ERROR_CODE.E0_09;
    		break;

    	default:
    		break;
    	}

    	// errCode is non-null only for the server-unavailable case, so every other result ends
    	// with a toast or with nothing shown.
    	if(errCode != null ){
            mViewManager.startErrorView(errCode,null);
            mViewManager.refleshView();
        }

    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRegistrationStateFailed( CALL_RET_VAL retVal, int errorCode){
        logOut("eventRegistrationStateFailed() start");
        // The registration failure is handled first, then the talk is ended; the state does not
        // change here.
        registFailed(errorCode);
    	quitTalk();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRegistrationStateTimeouted(){
        logOut("eventRegistrationStateTimeouted() start");
        // A registration timeout ends the talk in the same order as a registration failure.
        registTimeouted();
    	quitTalk();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTelephoneStateIdle(){
    	logOut("eventTelephoneStateIdle() start.");
        // オフフック中であれば切断タイマーを開始する
        if( mModelInterface.getTelOffHook() ){
        	mModelInterface.startTimer( TIMER_TYPE.DISCONNECT_TIMEOUT );
        }
    	// All three telephone-state handlers end with this volume adjustment, after their own
    	// off-hook handling.
    	changeVol3GIncomingWhileAlert();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTelephoneStateRinging(){
    	logOut("eventTelephoneStateRinging() start.");
        // The off-hook flag is cleared before ending the talk, so a later idle event will not
        // start the disconnect timer.
        mModelInterface.setTelOffHook(false);
    	quitTalk();
    	changeVol3GIncomingWhileAlert();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventTelephoneStateOffHook(){
    	logOut("eventTelephoneStateOffHook() start.");
        // eventTelephoneStateIdle reads this flag to decide whether to start the disconnect timer.
        mModelInterface.setTelOffHook(true);
        changeVol3GIncomingWhileAlert();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiChangeScreenViewingMode(){
        changeScreenViewingMode();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiChangeScreenViewingPosition(){
        changeScreenViewingPositon();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiChangeScreenLight(){
        showLightDialog();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiChangeScreenBackLight(){
        showBackLightDialog();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiChangeScreenBackLightMinus(){
        changeScreenBackLightMinus();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiChangeScreenBackLightOff(){
        changeScreenBackLightOff();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiChangeScreenBackLightPlus(){
        changeScreenBackLightPlus();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiChangeScreenLightOn(){
        changeScreenLightOn();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiChangeScreenLightOff(){
        changeScreenLightOff();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiDeviceBluetooth(){
        // Switching to Bluetooth turns the speaker off (with a toast), sets the headset flag only
        // if a headset is detected, and unmutes the mic. The view is refreshed once at the end.
        if(mModelInterface.isSpeakerOn()){
            mModelInterface.setSpeakerOn(false);
            mViewManager.toastShowCenter(R.string.toast_speaker_off);
        }
        if(mModelInterface.isDetectBluetoothHeadset()){
            mModelInterface.setBluetoothHeadset(true);
        }
        if(mModelInterface.isMicMutedForUser()){
            mModelInterface.setMicMutedForUser(false);
        }
        mViewManager.refleshView();
    	return STATE_KEY.NOT_CHANGE;
    }
    public STATE_KEY eventUiDeviceHandSet(){
        // Choosing the handset clears the Bluetooth route and the speaker and unmutes the mic, so
        // no other output stays active.
        if(mModelInterface.isDetectBluetoothHeadset()){
            mModelInterface.setBluetoothHeadset(false);
        }
        if(mModelInterface.isSpeakerOn()){
            mModelInterface.setSpeakerOn(false);
            mViewManager.toastShowCenter(R.string.toast_speaker_off);
        }
        if(mModelInterface.isMicMutedForUser()){
            mModelInterface.setMicMutedForUser(false);
        }
        mViewManager.refleshView();
    	return STATE_KEY.NOT_CHANGE;
    }
    public STATE_KEY eventUiDeviceSpeaker(){
        if(mModelInterface.isDetectBluetoothHeadset()){
            mModelInterface.setBluetoothHeadset(false);
        }
        // The speaker toast appears only when the speaker actually switches on, so pressing again
        // while it is on shows nothing.
        if( !mModelInterface.isSpeakerOn() ){
            mModelInterface.setSpeakerOn(true);

            //スピーカON時のToast表示。
            mViewManager.toastShowCenter(R.string.toast_speaker_on);

        }
        if(mModelInterface.isMicMutedForUser()){
            mModelInterface.setMicMutedForUser(false);
        }
        mViewManager.refleshView();
    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiChangeScreenCallSpeaker(){
        showCallSpeakerDialog();
    	return STATE_KEY.NOT_CHANGE;
    }

    /**
     * All three door backlight responses share one refresh, which reads the current backlight
     * state rather than the specific change.
     */
    public STATE_KEY eventRemoteStateDoorBklightCmpnPlus(){
    	updateBackLightState();
    	return STATE_KEY.NOT_CHANGE;
    }
    public STATE_KEY eventRemoteStateDoorBklightCmpnOff(){
    	updateBackLightState();
    	return STATE_KEY.NOT_CHANGE;
    }
    public STATE_KEY eventRemoteStateDoorBklightCmpnMinus(){
    	updateBackLightState();
    	return STATE_KEY.NOT_CHANGE;
    }
    public STATE_KEY eventRemoteStateDoorLightOn(){
    	updateLightState();
    	return STATE_KEY.NOT_CHANGE;
    }
    public STATE_KEY eventRemoteStateDoorLightOff(){
    	updateLightState();
    	return STATE_KEY.NOT_CHANGE;
    }
    /**
     * Door and network-camera zoom/wide responses all go through the same update, as do both
     * pan-tilt responses.
     */
    public STATE_KEY eventRemoteStateDoorZoom(){
    	updateZoomWideState();
    	return STATE_KEY.NOT_CHANGE;
    }
    public STATE_KEY eventRemoteStateDoorWide(){
    	updateZoomWideState();
    	return STATE_KEY.NOT_CHANGE;
    }
    public STATE_KEY eventRemoteStateDoorPantilt(){
    	updatePanTiltPosition();
    	return STATE_KEY.NOT_CHANGE;
    }
    public STATE_KEY eventRemoteStateNwCamZoom(){
    	updateZoomWideState();
    	return STATE_KEY.NOT_CHANGE;
    }
    public STATE_KEY eventRemoteStateNwCamWide(){
    	updateZoomWideState();
    	return STATE_KEY.NOT_CHANGE;
    }
    public STATE_KEY eventRemoteStateNwCamPantilt(){
    	updatePanTiltPosition();
    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiDialogClose(){
        closeAllDialog();
    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteZoomWidePanTilt(){
    	// The transaction returns to NORMAL only if it was waiting on ZOOMWIDE_PANTILT; any other
    	// state is left as it is, and the update runs either way.
    	if( mCallInterface.getTransactionState() == TRANSACTION_STATE.ZOOMWIDE_PANTILT ){
    		mCallInterface.setTransactionState( TRANSACTION_STATE.NORMAL );
    	}
    	updateZoomWidePanTilt();
    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteLight(){
    	// Same pattern as above: only a pending LIGHT transaction is reset, and the light state is
    	// refreshed regardless.
    	if( mCallInterface.getTransactionState() == TRANSACTION_STATE.LIGHT ){
    		mCallInterface.setTransactionState( TRANSACTION_STATE.NORMAL );
    	}
    	updateLightState();
    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiRotateLandscape(){
        rotateLandScape();
    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiRotatePortrait(){
        rotatePortrait();
    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiUserLeave(){
        // Leaving the UI ends the talk, but the state does not change here.
        quitTalk();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiRequestMonitorRobbyHandset( VIEW_ITEM item ){
        logOut("eventUiRequestMonitorRobbyHandset() item=" + item);
        // A monitor request during a talk only shows a "please end the talk" toast, unless the
        // item is the active handset; the state never changes here.
        if(!isCurrentActionEqualsActiveHandset(item)) {
        	mViewManager.toastShowCenterLong(R.string.toast_please_talk_end);
    	}
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiRequestMonitorDoorHandset( VIEW_ITEM item ){
        logOut("eventUiRequestMonitorDoorHandset() item=" + item);
        if(!isCurrentActionEqualsActiveHandset(item)) {
        	mViewManager.toastShowCenterLong(R.string.toast_please_talk_end);
    	}
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventUiRequestMonitorNetworkCamera( VIEW_ITEM item ){
        logOut("eventUiRequestMonitorNetworkCamera() item=" + item);
        if(!isCurrentActionEqualsActiveHandset(item)) {
        	mViewManager.toastShowCenterLong(R.string.toast_please_talk_end);
    	}
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteStateCallStop(){
    	// The next state comes from ringStop, passed through unchanged.
    	return ringStop();
    }

    public STATE_KEY eventRemoteImageReq(){
      	startImageMonitoring();
    	return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteImageStop(){
      	// The toast comes first, then monitoring stops, then the talk ends.
      	showImageStopToast();
        stopImageMonitoring();
        quitTalk();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventRemoteElockUnlockRsp(){
    	logOut("eventRemoteElockUnlockRsp() start");
        elockUnlockRsp();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventBluetoothScoStateConnected(){
        // SCO connect reuses the Bluetooth UI handler; its return value is discarded and
        // NOT_CHANGE is returned.
        eventUiDeviceBluetooth();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventBluetoothScoStateDisconnected(){
        // SCO disconnect falls back to the handset route through the handset UI handler.
        eventUiDeviceHandSet();
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventWiredHeadsetConnected(){
        // A wired headset only forces the speaker off; the view is refreshed only when the speaker
        // was on.
        if(mModelInterface.isSpeakerOn()){
            mModelInterface.setSpeakerOn(false);
            mViewManager.toastShowCenter(R.string.toast_speaker_off);
            mViewManager.refleshView();
        }
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventWiredHeadsetDisonnected(){
        // Unplugging a wired headset restores the Bluetooth flag if a Bluetooth headset is
        // detected; unlike the other route changes, no view refresh follows.
        if(mModelInterface.isDetectBluetoothHeadset()){
            mModelInterface.setBluetoothHeadset(true);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    public STATE_KEY eventMessageStateChange( CALL_RET_VAL retVal, String message ){
    	// Message changes go to the shared handler; the state never changes here.
    	eventMessageStateChangeCommon( retVal, message );
        return STATE_KEY.NOT_CHANGE;
    }


    //End Event Processings.



}
