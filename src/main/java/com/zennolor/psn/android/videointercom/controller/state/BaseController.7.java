package com.zennolor.psn.android.videointercom.controller.state;

import android.content.Context;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager.DebugBehavior;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager.DebugBehavior.Caller;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager.DebugBehavior.Caller.ID;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager.DebugBehavior.TwoValue;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

/**
 * Base of all Controller.
 */
public abstract class BaseController {
    protected ViewManager       mViewManager        = ViewManager.getInstance();
    protected ModelInterface    mModelInterface     = ModelInterface.getInstance();
    protected CallInterface     mCallInterface      = ModelInterface.getInstance().getCallInterface();

    /**
     * Index into the camera name table used by E0_01. Only 0 to 3 give a name, and any other value
     * makes E0_01 show nothing. The default of 0 names the first camera.
     */
    private int	mErrorDeviceItem			= 0;
    
    /**
     * Show error balloon
     * @return No return value
     */
    protected void showErrorToast(ERROR_CODE errorCode) {
        Context context = MyApplication.getInstance();
        
        String message = null;
        int id = -1;

        // Must return before the switch, which would throw NullPointerException on a null enum.
        if (errorCode == null) {
            return;
        }

		switch (errorCode) {
            case E0_01:
                // For example, item 2 selects cmn_type_camera3, whose text becomes the format
                // argument of error_u228.
                int idx = getErrorDeviceItem();
                int nameId[] = {
                        R.string.cmn_type_camera1,
                        R.string.cmn_type_camera2,
                        R.string.cmn_type_camera3,
                        R.string.cmn_type_camera4
                        };
                if((idx < 0) || (idx >= nameId.length)) {
                    // no camera name for this item, nothing to show
                    return;
                }
                id = R.string.error_u228;
                message = context.getString(id,context.getString(nameId[idx]));
                break;

            case E0_03:
                id = R.string.toast_device_disconnect;
                message = context.getString(id);
                break;

            case E0_04:
            	id = R.string.error_mail_setting_doorphone_in_use;
            	message = context.getString(id);
            	break;
            case E0_05:
            	id = R.string.error_u221;
            	message = context.getString(id);
            	break;
            case E0_07:
            case E0_08:
            	id = R.string.toast_device_disconnect;
            	message = context.getString(id);
            	break;
            default:
            	break;
        }
        
        // message stays null for codes not listed and for an out-of-range E0_01 item, so the error
        // tone plays only together with a toast.
        if (message != null) {
            mModelInterface.playToneError();
            mViewManager.toastShowCenterLong(message);
        }
    }
    
    /**
     * Save the error device item.
     * @return Nothing
     */
    public void setErrorDeviceItem(int item) {
        mErrorDeviceItem = item;
    }

    /**
     * Get the error device item.
     * @return error device item
     */
    public int getErrorDeviceItem() {
        return mErrorDeviceItem;
    }

    public STATE_KEY registOK() {
        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
        // A null state is treated as INVALID, because a switch on a null enum throws
        // NullPointerException; it then takes the reset branch below.
        if(transactionState == null){
            transactionState  = TRANSACTION_STATE.INVALID;
        }
        
        switch (transactionState) {
        case IDLE:
            mModelInterface.setBaseNumberToConnect(1);

            ERROR_CODE error = mViewManager.getErrorCode();
            // An E0_02 error view is left open; any other error view is closed.
            if((error != null) && (error != ERROR_CODE.E0_02)){             
                mViewManager.endErrorView();
            }
            mViewManager.refleshView();
            break;

        case REG_LOCATE:
            // Stop scanning
            if (mModelInterface.isTimerStart(TIMER_TYPE.SCAN)) {
                mModelInterface.stopTimer(TIMER_TYPE.SCAN);
                mModelInterface.stopBaseSerch();
            }

            // stop key exchange
            if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT)) {
                mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
                mModelInterface.stopKeyExchange();
            }

            // Read before the two starting timers are stopped on the next lines, so it tells
            // whether either one was still running when registration succeeded.
            boolean redraw = mModelInterface.isTimerStart(TIMER_TYPE.STARTING_SECOND) || mModelInterface.isTimerStart(TIMER_TYPE.STARTING_THIRD);
            mModelInterface.stopTimer(TIMER_TYPE.STARTING_SECOND);
            mModelInterface.stopTimer(TIMER_TYPE.STARTING_THIRD);
            
            mModelInterface.setCurrentConnectedBaseNumber(1);
            mModelInterface.setBaseNumberToConnect(1);
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

            ERROR_CODE e = mViewManager.getErrorCode();
            if((e != null) && (e != ERROR_CODE.E0_02)){             
                mViewManager.endErrorView();
            }

            // The top view is set only if a starting timer was running; the view is refreshed in
            // either case.
            if(redraw) {
                // redraw top view
                mViewManager.setView(VIEW_KEY.TOP);
            }   
            mViewManager.refleshView();
            PhoneNotification.updateStatusNotification();
            
            break;

        case NORMAL:
            break;
            
        case DISCONNECT:
            break;

        case ALERT_STOP:
        case PANTILT:
        case ELOCK1_UNLOCK:
        case ELOCK2_UNLOCK:
        case LIGHT:
        case BKLIGHTCMPN:
        case ZOOMWIDE:
        case UNLOCK:
        case JEMA_CONTROL:
        case OSHIRASE:
        case MAIL_SETTING:
        case MAIL_SENDING:
            break;

        case INVALID:
        default:
            // Unknown and INVALID states fall back to IDLE. Only the scan timer is stopped here,
            // without stopBaseSerch, and the view is refreshed only when an error view was closed.
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);

            ERROR_CODE errorCode = mViewManager.getErrorCode();
            if((errorCode != null) && (errorCode != ERROR_CODE.E0_02)) {
                mViewManager.endErrorView();
                mViewManager.refleshView();
            }
            
            break;
        }

        // Registration success never changes the controller state.
        return STATE_KEY.NOT_CHANGE;
    }
    
/**
 * Sends a fixed debug status message. callInfo and imageStatus stay null unless call is true.
 * delay is handed unchanged to callbackNotify.
 */
public static void notifyDummyAllInfo(boolean call, long delay) {
	DebugBehavior.CallInfo callInfo = null;
	DebugBehavior.ImageStatus imageStatus = null;
	if(true == call){
		callInfo = new DebugBehavior.CallInfo();
		callInfo.mainCall = Caller.DOOR1;
		callInfo.mainRing = TwoValue.ON;
		callInfo.mainAlarm = 1;
		callInfo.sub1Call = Caller.NONE;
		callInfo.sub1Ring = TwoValue.OFF;
		callInfo.sub1Alarm = 0;

		imageStatus = new DebugBehavior.ImageStatus();
		imageStatus.device = Caller.DOOR1;
		imageStatus.connectState = DebugBehavior.ConnectState.OK;
		imageStatus.imageState = DebugBehavior.ImageState.OK;
	}
	
	DebugBehavior.DoorStatus door1Status = new DebugBehavior.DoorStatus();
	door1Status.deviceNo = ID._1;
	door1Status.bklightcmpnFunc = DebugBehavior.BklightcmpnFunc.THREE_STEPS;
	door1Status.bklightcmpnState = DebugBehavior.BklightcmpnState.NORMAL;
	door1Status.lightFunc = DebugBehavior.TwoValue.ON;
	door1Status.lightState = DebugBehavior.TwoValue.OFF;
	door1Status.zoomwideFunc = DebugBehavior.TwoValue.ON;
	door1Status.zoomwideState = DebugBehavior.ZoomState.WIDE;
	door1Status.pantiltState = 20;
	door1Status.zoomrateState = 18;
	door1Status.pantiltXDiv = 17;
	door1Status.pantiltYDiv = 13;
	door1Status.atlockFunc = DebugBehavior.TwoValue.ON;
	door1Status.elock1Func = DebugBehavior.TwoValue.ON;
	door1Status.elock1State = DebugBehavior.TwoValue.OFF;
	door1Status.elock2Func = DebugBehavior.TwoValue.ON;
	door1Status.elock2State = DebugBehavior.TwoValue.OFF;

	DebugBehavior.DoorStatus door2Status = new DebugBehavior.DoorStatus();
	door2Status.deviceNo = ID._2;
	door2Status.bklightcmpnFunc = DebugBehavior.BklightcmpnFunc.TWO_STEPS;
	door2Status.bklightcmpnState = DebugBehavior.BklightcmpnState.NORMAL;
	door2Status.lightFunc = DebugBehavior.TwoValue.ON;
	door2Status.lightState = DebugBehavior.TwoValue.OFF;
	door2Status.zoomwideFunc = DebugBehavior.TwoValue.ON;
	door2Status.zoomwideState = DebugBehavior.ZoomState.WIDE;
	door2Status.pantiltState = 20;
	door2Status.zoomrateState = 18;
	door2Status.pantiltXDiv = 17;
	door2Status.pantiltYDiv = 13;
	door2Status.atlockFunc = DebugBehavior.TwoValue.ON;
	door2Status.elock1Func = DebugBehavior.TwoValue.ON;
	door2Status.elock1State = DebugBehavior.TwoValue.OFF;
	door2Status.elock2Func = DebugBehavior.TwoValue.ON;
	door2Status.elock2State = DebugBehavior.TwoValue.OFF;

	DebugBehavior.SystemSetting systemSetting = new DebugBehavior.SystemSetting();
	systemSetting.door1Reg = DebugBehavior.TwoValue.ON;
	systemSetting.door2Reg = DebugBehavior.TwoValue.ON;
	systemSetting.robbyReg = DebugBehavior.TwoValue.OFF;
	systemSetting.incomingFps = 40;
	systemSetting.talkingFps = 120;
	systemSetting.sensor1Kind = DebugBehavior.SensorKind.SLT;
	systemSetting.sensor2Kind = DebugBehavior.SensorKind.SLT;
	systemSetting.apartMode = DebugBehavior.TwoValue.OFF;

	// A door status is sent only when that door is registered in systemSetting; with both set to
	// ON here, both are sent.
	DebugBehavior.callbackNotify(DebugBehavior.createMessage(systemSetting,
			callInfo, imageStatus, (systemSetting.door1Reg == DebugBehavior.TwoValue.ON) ? door1Status : null,
					(systemSetting.door2Reg == DebugBehavior.TwoValue.ON) ? door2Status : null), delay);
}

    /**
     * Register fail
     * @param retVal  retVal value
     * @param error   error cause
     * @return State key of next state 
     */
    public STATE_KEY registFailed(CALL_RET_VAL retVal, int error) {
        // Stop scanning
        if(mModelInterface.isTimerStart(TIMER_TYPE.SCAN)) {
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);
            mModelInterface.stopBaseSerch();
        }

        // stop key exchange
        if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT)) {
            mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
            mModelInterface.stopKeyExchange();
        }

        mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        // Failure paths set the base to connect to 0, while success sets it to 1.
        mModelInterface.setBaseNumberToConnect(0);

        // Update status when register fail
        PhoneNotification.updateStatusNotification();

        // Set normal mode 
        setAudioModeNormal();

        mViewManager.clearBaseDeviceInfo();
        mCallInterface.clearNotify();
        mViewManager.setElockShow(true);
        
        // Error proc
        if (retVal != null) {
            // A null retVal shows no error view. Among the listed results only cause 35126 shows
            // one, and every other cause ends silently.
            switch (retVal) {
            case FORBIDDEN:
            case TO:
            case NG:
                // cause 35126 is shown as E0_09
                if (error == 35126) {
                    mViewManager.startErrorView(ERROR_CODE.E0_09, null);
                }
                break;
            default:
                break;
            }
        }

        return STATE_KEY.NOT_CHANGE;
    }
    
    /**
     * Called when register failed
     * @param error Reason of failed
     * @return No return value
     */     
    public void registFailed(int error) {
        // Stop scanning
        if(mModelInterface.isTimerStart(TIMER_TYPE.SCAN)) {
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);
            mModelInterface.stopBaseSerch();
        }
        
        // This overload stops only the scan. The key exchange, audio mode, device info and notify
        // data are left as they are, and an error view is always started.
        mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        mModelInterface.setBaseNumberToConnect(0);

        // Update status when register fail
        PhoneNotification.updateStatusNotification();
        
        // cause 35126 is shown as E0_09, any other as E0_03
        if(error != 35126) {
              mViewManager.startErrorView(ERROR_CODE.E0_03, null);
        } else {
              mViewManager.startErrorView(ERROR_CODE.E0_09, null);
        }
    }


    /**
     * Called when register timeout
     * @return No return value
     */
    public void registTimeouted() {
        // Stop scanning
        if(mModelInterface.isTimerStart(TIMER_TYPE.SCAN)) {
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);
            mModelInterface.stopBaseSerch();
        }

        // Computed on every call, including the repeated timeouts that the flag below ignores.
        ERROR_CODE error = getErrorCodeForDisconnected();
        
        // only handle the first timeout
        if(isRegisterTOFlag() == false) {
            // Toast and failure view appear only when no error view is up or E0_10 is up, so
            // another error stays on screen.
            if ((mViewManager.getErrorCode() == null) || (mViewManager.getErrorCode() == ERROR_CODE.E0_10)) {
                showErrorToast(error);
                showErrorRegisterFailure(error);
            }
    
            mModelInterface.setBaseNumberToConnect(0);
    
            // Later timeouts do nothing until this flag is reset elsewhere.
            setRegisterTOFlag(true);

            // Update status notification
            PhoneNotification.updateStatusNotification();
        }
    }    

    public STATE_KEY callStateConnected(CallInfo callInfo) {
        STATE_KEY result  = STATE_KEY.NOT_CHANGE ;
        logOut( "callStateConnected() start" ) ;
        
        if ( callInfo == null ) {
            errorOut( "callStateConnected() callInfo is null.") ;
            return result ;
        }
        
        BaseDeviceHandsetInfo.Type deviceType = changeTypeFromBasedeviceToLine( callInfo.getLineType() ) ;
        if ( deviceType == null ) {
            errorOut( "callStateConnected() type is null.") ;
            return result ;
        }

        // Cleared only after the line type is known; the earlier returns leave the invite flag as
        // it was.
        callInfo.setInviteCall( false ) ;
        
        int deviceNum = 0 ;
        try {
            // The destination must be a decimal number; any other text ends here with NOT_CHANGE,
            // after the invite flag has already been cleared.
            deviceNum = Integer.parseInt( callInfo.getDestNumber().toString() ) ;
        } catch (NumberFormatException e) {
            errorOut( "callStateConnected() DestNumber is not Integer.") ;
            return result ;
        }
        
        BaseDeviceInfo baseDeviceInfo = mViewManager.getBaseDeviceInfo() ;
        BaseDeviceHandsetInfo handsetInfo = baseDeviceInfo.getElements( deviceType, deviceNum ) ;

        // device unknown or not registered
        boolean deviceNumberCheckNg = false;
        // Check fails when the device is unknown, and also when it is known but getDeviceReg
        // reports it unregistered.
        if(handsetInfo == null) {
        	deviceNumberCheckNg = true;
        }
        
        if ( deviceNumberCheckNg == false ) {
            boolean isRegRet = false ;
		    isRegRet = mCallInterface.getDeviceReg( deviceType, deviceNum );
		    if ( isRegRet == false ) {
        	    deviceNumberCheckNg = true;
		    }
        }
        
        // The call is taken up only with an activity present and a registered device; otherwise it
        // is torn down below.
        if ( (mViewManager.isActivityExist()) 
        		&&
        	 (deviceNumberCheckNg == false) ) {

        	setAudioModeInCommunication() ;

	        // Monitoring mutes the microphone and talking unmutes it. Both paths stop this
	        // device's incoming timer first.
	        if(callInfo.getToMonitoring() == true) {
	            mModelInterface.stopTimer(TIMER_TYPE.INCOMING_TIMEOUT, deviceType, deviceNum) ;
	            mModelInterface.startTimer( TIMER_TYPE.MONITORING_TIMEOUT, deviceType, deviceNum );
	            
	            handsetInfo.setState(BaseDeviceInfo.BaseDeviceHandsetInfo.State.Monitoring);

		    	result = STATE_KEY.MONITORING;
		    	mModelInterface.setMicMute(true) ;
	        } else {
	            mModelInterface.stopTimer(TIMER_TYPE.INCOMING_TIMEOUT, deviceType, deviceNum) ;
	            mModelInterface.stopTimer(TIMER_TYPE.MONITORING_TIMEOUT, deviceType, deviceNum);
	            
	            mModelInterface.startTimer( TIMER_TYPE.TALKING_TIMEOUT, deviceType, deviceNum );
	            handsetInfo.setState( BaseDeviceInfo.BaseDeviceHandsetInfo.State.Talking );

	            result = STATE_KEY.TALKING;
	            mModelInterface.setMicMute(false) ;
	        }

            // tone off.
            mModelInterface.stopTone();

        	// switch to speaker if bluetooth speaker is valid
        	setBtSpeakerInMT();
        	
	        // change icon
	    	mViewManager.changeDeviceState(handsetInfo.getState(), handsetInfo.getType(), handsetInfo.getNum()) ;
                            
            // Image is started only when the remote side has requested it.
            if(mCallInterface.getImageState(deviceType, deviceNum) == HdvcmRemoteState.State.IMAGE_REQ) {
                // start image
                startImageMonitoring();
            }

            // update status notification
            PhoneNotification.updateStatusNotification();

            mViewManager.wakeLockOff();
            mViewManager.setProximityWakeLockOn();
        	mViewManager.refleshView();

            
        } else {
        	boolean status = mCallInterface.isImageStatusOff(deviceNum);
        	// E0_05 is shown only for a known but unregistered device whose image status is not
        	// off, never for a missing activity alone.
        	if(deviceNumberCheckNg == true && handsetInfo != null && status == false){
                showErrorToast( ERROR_CODE.E0_05 ) ;
        	}

            // Set to NORMAL before quitting, because quitMonitor calls finish() only while the
            // state is not IDLE; without this, an IDLE state would skip finish for the active
            // call.
            mCallInterface.setTransactionState(TRANSACTION_STATE.NORMAL);
        	if(callInfo.getToMonitoring() == true) {
        		quitMonitor();
        	} else {
        		quitTalk() ;
        	}

            if(handsetInfo == null) {
                errorOut( "callStateConnected() handsetinfo is null" ) ;
        	} else if (mViewManager.isActivityExist() == false) {
                errorOut( "callStateConnected() No activity foreground" ) ;
        	}
        }

        // The teardown path always returns NOT_CHANGE.
        return result ;
    }

    /**
     * Quit from incoming state
     * @param deviceType Device Type
     * @param deviceNum Device Number
     * @return Next state
     */
    protected STATE_KEY quitIncoming(BaseDeviceHandsetInfo.Type deviceType, int deviceNum) {
        logOut( "quitIncoming() start. deviceType=" + deviceType + ", deviceNo=" + deviceNum ) ;
        
        BaseDeviceInfo.BaseDeviceHandsetInfo.Type[] deviceTypes =
        {
            BaseDeviceHandsetInfo.Type.DOOR,
            BaseDeviceHandsetInfo.Type.ROBBY,
            BaseDeviceHandsetInfo.Type.NWCAM
        };

        // Wake locks are released and the image is stopped only when no monitoring or talking is
        // in progress.
        if(mModelInterface.isMonitoringTalking() == false) {
	        // Set proximity wakelock off
	        mViewManager.wakeLockOff();
	        mViewManager.setProximityWakeLockOff();
        }
        
        BaseDeviceInfo baseDeviceInfo = mViewManager.getBaseDeviceInfo();

        STATE_KEY result  = STATE_KEY.NOT_CHANGE;

        // reset call device state
        mViewManager.changeDeviceState(BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle, deviceType, deviceNum) ;

        // update status notification
        PhoneNotification.updateStatusNotification();

        mModelInterface.stopTone() ;

        setRingDividedNotRing(false) ;

        // stop image
        if(mModelInterface.isMonitoringTalking() == false) {
        	stopImageMonitoring();
        }
        
        STATE_KEY state = getState() ;
        
        // Only the INCOMING state can yield IDLE here; every other state keeps NOT_CHANGE.
        if ( state == STATE_KEY.INCOMING ) { 
            boolean hasCall = false ;
            
            // look for the first known device that is not ringing
            for (BaseDeviceInfo.BaseDeviceHandsetInfo.Type type : deviceTypes) {
                int maxcount  = BaseDeviceInfo.getDeviceMaxCountFromType(type) ;
                // Device numbers are 1-based, up to and including the maximum count.
                for (int i = 1; i <= maxcount; i++) {
            	  BaseDeviceHandsetInfo handset = baseDeviceInfo.getElements(type, i) ;
                  if (handset != null) {
                      if (handset.getState() != BaseDeviceInfo.BaseDeviceHandsetInfo.State.Incoming) {
                          hasCall = true ;
                          mViewManager.stopCallDialog(handset) ;
                          break ;
                      }
                  }
                }

                if (hasCall == true) {
                    break;
                }
            }
            
            // Leaving INCOMING also closes every open dialog.
            if (hasCall == true) {
            	logOut("callStop() STATE_KEY change: INCOMING -> IDLE");
                result = STATE_KEY.IDLE;

                mViewManager.closeAllDialog() ;
            }
        }

	    CallInfo callInfo = mCallInterface.getActiveCallInfo() ;
	    
	    if ( callInfo != null ) {
	    	BaseDeviceHandsetInfo.Type callType = BaseDeviceInfo.getHandSetTypeFromCallInterface(callInfo) ;
	    	int callNum = BaseDeviceInfo.getHandSetNumFromCallInterface(callInfo) ;
	    	// Call info is removed only when the active call belongs to the device being quit.
	    	if(( callType == deviceType )&&( callNum == deviceNum )){
		    	// remove call info of the quit device
		    	removeCallInfo(callInfo) ;
		    	mModelInterface.updateAllNewOff();
            }
	    }
        
        // Call view change
        mViewManager.refleshView();

        return result;
    }

    /**
     * Quit from all incoming state
     * @return No return value
     */
    protected void quitIncomingAll() {
        logOut( "quitIncomingAll() start." ) ;
        
        BaseDeviceInfo.BaseDeviceHandsetInfo.Type[] deviceTypes =
        {
            BaseDeviceHandsetInfo.Type.DOOR,
            BaseDeviceHandsetInfo.Type.ROBBY,
            BaseDeviceHandsetInfo.Type.NWCAM
        };
        
        // quit every device whose incoming timer runs
        for (BaseDeviceHandsetInfo.Type type : deviceTypes) {
            int deviceCount = BaseDeviceInfo.getDeviceMaxCountFromType(type);
            for( int i=1; i<=deviceCount; i++) {
            	// The next state returned by quitIncoming is dropped here, so callers of this
            	// method see no state change.
            	if (mModelInterface.checkTimer(TIMER_TYPE.INCOMING_TIMEOUT, type, i)) {
            		quitIncoming(type, i);
            	}
            }
        }
    }
    
    /**
     * Quit from monitor state
     * @return No return value
     */
    protected void quitMonitor() {
        logOut( "quitMonitor() start." ) ;
        
        // Set proximity wakelock off
        mViewManager.setProximityWakeLockOff();

    	// The monitoring timer is stopped only when checkTimer reports it. The elock timers below
    	// are stopped unconditionally.
    	if(mModelInterface.checkTimer(TIMER_TYPE.MONITORING_TIMEOUT) == true) {
            mModelInterface.stopTimer(TIMER_TYPE.MONITORING_TIMEOUT) ;
    	}

  		mViewManager.setElockControl(false) ;

        // stop elock timers
    	mModelInterface.stopTimer(TIMER_TYPE.ELOCK_CLOSE);
    	mModelInterface.stopTimer(TIMER_TYPE.ELOCK_EXTEND);
    	mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SELECT);
    	mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SUCCESS);
    	
        // stop image
    	stopImageMonitoring();
    	
		mModelInterface.updateAllNewOff();

	    CallInfo callInfo = mCallInterface.getActiveCallInfo() ;

	    // Without an active call, cleanup ends after the image is stopped.
	    if ( callInfo == null ) {
			return ;
		}

        // An IDLE transaction state skips finish even when an active call exists;
        // callStateConnected sets NORMAL first so that its teardown reaches this call.
        if (mCallInterface.getTransactionState() != TRANSACTION_STATE.IDLE) {
            finish(callInfo);
        }
    }
}
