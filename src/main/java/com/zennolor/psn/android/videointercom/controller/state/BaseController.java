/*
 * Implements the shared base of the app's state controllers. Each eventXxx method takes one event
 * from the UI, a timer, the telephone, a notification, Wi-Fi or the base unit and returns a
 * STATE_KEY for the caller's next state, where NOT_CHANGE means stay put. Many bodies are plain
 * NOT_CHANGE defaults that a subclass may replace. The others drive three singletons together:
 * ViewManager for screens, dialogs and wake locks, ModelInterface for timers, tones and settings,
 * and CallInterface for the transaction state and base-unit commands. Behaviour often branches on
 * the abstract getState(). Static fields carry the registration-timeout flag, a saved error code
 * and the ring-divided flag across every controller instance.
 */
package com.zennolor.psn.android.videointercom.controller.state;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.media.AudioManager;
import android.os.Build;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.ApplicationErrorCode;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.HdvcmAlarm;
import com.zennolor.psn.android.videointercom.middle.HdvcmCall;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager.DebugBehavior;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager.DebugBehavior.Caller;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager.DebugBehavior.Caller.ID;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager.DebugBehavior.TwoValue;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.model.ALARM_DIALOG_CODE;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.DataMailSetting.LOGIN_TYPE;
import com.zennolor.psn.android.videointercom.model.DataMailSetting.SECU_TYPE;
import com.zennolor.psn.android.videointercom.model.DspConfig;
import com.zennolor.psn.android.videointercom.model.ModelException;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.ModelInterface.DIALOG_REVIEW_TYPE;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.RING_PATTERN;
import com.zennolor.psn.android.videointercom.model.TELEPHONE_STATE;
import com.zennolor.psn.android.videointercom.model.TONE_TYPE;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo.Type;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.DISCONNECTED_REASON;
import com.zennolor.psn.android.videointercom.model.ifmiddle.INFO_KIND;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd.NotifySensorDeviceId;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd.NotifySensorKind;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd_doorphone;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TALK_STATE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseController {
	private static final String TAG = "BaseController";
	/**
	 * Error code parked by holdRegisterErrorCode and put back on the view by
	 * resetRegisterErrorCode. It is static, so a value saved by one controller subclass can be
	 * restored by another.
	 */
	private static ERROR_CODE mRegistorErrorCode = null;
	/**
	 * Static registration-timeout flag read through isRegisterTOFlag. eventUiInitial raises it
	 * before registering, eventWifiStateConnected and the first eventRegistrationStateOK after a
	 * timeout lower it, and registTimeouted and eventRegistrationStateTimeouted raise it once the
	 * timeout error has been shown.
	 */
	private static boolean mRegisterTOFlag = false;
	/**
	 * Lookup from a door, lobby or camera VIEW_ITEM to its handset type, used with
	 * mConvVIEW_ITEMtoNum to find the handset a screen button refers to.
	 */
	private static HashMap<VIEW_ITEM, Type> mConvVIEW_ITEMtoHandSetTypeMap = new HashMap<VIEW_ITEM, Type>();
	/**
	 * Slot number within the handset type; ROBBY1 and NWCAM1 are both 1, so the type from the map
	 * above is what tells them apart.
	 */
	private static HashMap<VIEW_ITEM, Integer> mConvVIEW_ITEMtoNum = new HashMap<VIEW_ITEM, Integer>();
	/**
	 * Mail login choice per VIEW_ITEM; getLOGIN_TYPEFromVIEW_ITEM falls back to NONE for any item
	 * not listed here.
	 */
	private static HashMap<VIEW_ITEM, LOGIN_TYPE> mConvVIEW_ITEMtoLOGIN_TYPE = new HashMap<VIEW_ITEM, LOGIN_TYPE>();
	/**
	 * Mail security choice per VIEW_ITEM; getSECURITY_TYPEFromVIEW_ITEM falls back to PLAIN for
	 * any item not listed here.
	 */
	private static HashMap<VIEW_ITEM, SECU_TYPE> mConvVIEW_ITEMtoSECURITY_TYPE_TYPE = new HashMap<VIEW_ITEM, SECU_TYPE>();
	static {
		// Filled once when the class loads, so every controller instance shares the same four
		// read-only tables. Doors and cameras count from 1, matching the 1-based slot numbers that
		// BaseDeviceInfo.getElements takes.
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.DOOR1, Type.DOOR);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.DOOR2, Type.DOOR);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.DOOR3, Type.DOOR);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.ROBBY1, Type.ROBBY);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.NWCAM1, Type.NWCAM);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.NWCAM2, Type.NWCAM);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.NWCAM3, Type.NWCAM);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.NWCAM4, Type.NWCAM);

		mConvVIEW_ITEMtoNum.put(VIEW_ITEM.DOOR1, 1);
		mConvVIEW_ITEMtoNum.put(VIEW_ITEM.DOOR2, 2);
		mConvVIEW_ITEMtoNum.put(VIEW_ITEM.DOOR3, 3);
		mConvVIEW_ITEMtoNum.put(VIEW_ITEM.ROBBY1, 1);
		mConvVIEW_ITEMtoNum.put(VIEW_ITEM.NWCAM1, 1);
		mConvVIEW_ITEMtoNum.put(VIEW_ITEM.NWCAM2, 2);
		mConvVIEW_ITEMtoNum.put(VIEW_ITEM.NWCAM3, 3);
		mConvVIEW_ITEMtoNum.put(VIEW_ITEM.NWCAM4, 4);

		mConvVIEW_ITEMtoLOGIN_TYPE.put(VIEW_ITEM.LOGIN_NONE, LOGIN_TYPE.NONE);
		mConvVIEW_ITEMtoLOGIN_TYPE.put(VIEW_ITEM.LOGIN_SMTP, LOGIN_TYPE.SMTP);

		mConvVIEW_ITEMtoSECURITY_TYPE_TYPE.put(VIEW_ITEM.SECU_PLAIN, SECU_TYPE.PLAIN);
		mConvVIEW_ITEMtoSECURITY_TYPE_TYPE.put(VIEW_ITEM.SECU_SSL, SECU_TYPE.SSL);
		mConvVIEW_ITEMtoSECURITY_TYPE_TYPE.put(VIEW_ITEM.SECU_TLS, SECU_TYPE.TLS);
	}
	
	/**
	 * Writes a debug line only when DBG is true; each call creates a fresh Throwable and passes it
	 * to DebugLog with the message.
	 */
	protected void logOut(String msg) {
		if (DBG) {
			DebugLog.d(TAG, new Throwable(), msg);
		}
	}

	/**
	 * Error-level counterpart of logOut, also silent unless DBG is true.
	 */
	protected void errorOut(String msg) {
		if (DBG) {
			DebugLog.e(TAG, new Throwable(), msg);
		}
	}
	
	/**
	 * The three collaborators are fetched from singletons when the controller is built, so every
	 * controller instance talks to the same view, model and call objects.
	 */
	protected ViewManager mViewManager = ViewManager.getInstance();
	protected ModelInterface mModelInterface = ModelInterface.getInstance();
	/**
	 * The call interface is taken from the model interface rather than from its own singleton, so
	 * the two always stay paired.
	 */
	protected CallInterface mCallInterface = mModelInterface.getCallInterface();
	protected static boolean mWaitRetry = false;
	/** Wi-Fi の接続状態がDisconnectedになったか */
	protected static boolean sIsWiFiDisconnected = false;
	protected static final int KEY_EXCHANGE_RETRY_MAX = 5;
	/**
	 * Public-key exchange retry counter; eventMessageStateChangeCommon puts it back to 0 when a
	 * GET_PUBLIC_KEY reply arrives with OK.
	 */
	protected int mKeyExcRetryCount = 0;
	/**
	 * Copy of DPLog.IS taken when the instance is built; logOut and errorOut test it on every
	 * call.
	 */
	protected final boolean DBG = DPLog.IS;
	/* error draw item */
	private int mErrorDeviceItem = 0;
	/**
	 * Ring tone per door slot, indexed by door number minus one: door 1 uses entry 0 and door 3
	 * uses entry 2. eventRemoteStateCallReq and isRingRepeatDoor index it this way.
	 */
	protected TONE_TYPE[] mDoorToneType = { TONE_TYPE.DOOR_RINGER_TONE01,
			TONE_TYPE.DOOR_RINGER_TONE02, TONE_TYPE.DOOR_RINGER_TONE03 };

	/**
	 * this flag is describing communication status.
	 * */
	boolean mIsWifiConnect = false;

	// The previous ring pattern
	private RING_PATTERN mLastPattern = RING_PATTERN.NORMAL;

	/**
	 * With mCallPoolInfo, records a held call. isCallPool reports whether the type is anything but
	 * NONE, and removeCallInfo clears both fields when that same call is deleted.
	 */
	private CALL_POOL_TYPE mCallPoolType = CALL_POOL_TYPE.NONE;
	private CallInfo mCallPoolInfo = null;
	/**
	 * Static flag set in eventRemoteStateCallReq from the old ring flag of a new main caller on
	 * another port. While it is true, image monitoring is not started for that caller. ringStop
	 * and quitIncoming reset it to false.
	 */
	private static boolean mRingDividedNotRing = false;

	/**
	 * Begins startup. When the starting activity is in front, the first and second starting timers
	 * run and the STARTING screen shows. Otherwise the third timer runs, STARTINGWAIT shows unless
	 * the model is already flagged initial, and VIEW_ITEM.INITIAL goes to ControllManager so
	 * eventUiInitial handles the rest. All phone notifications are cleared first, and the state
	 * never changes here.
	 */
	public STATE_KEY eventUiPreInitial() {
		logOut("eventUiPreInitial() start");
		PhoneNotification.stopNotificationAll();
		if(mViewManager.isStartingActivity()) {
			mModelInterface.startTimer(TIMER_TYPE.STARTING_FIRST);
			mModelInterface.startTimer(TIMER_TYPE.STARTING_SECOND);
			mViewManager.setView(VIEW_KEY.STARTING);
		}
		else {
			// Only the third timer is armed on this path, matching what eventUiInitialWait arms.
			mModelInterface.startTimer(TIMER_TYPE.STARTING_THIRD);
			if(!mModelInterface.isInitial()) {
				mViewManager.setView(VIEW_KEY.STARTINGWAIT);
			}
			// Hands over to eventUiInitial through the controller manager rather than calling it
			// directly.
			ControllManager.getInstance().uiEventSend(VIEW_ITEM.INITIAL);
		}
		return STATE_KEY.NOT_CHANGE;
	}	
	
	/**
	 * Main startup step. It loads per-model acoustic defaults once, checks the licence agreement
	 * and first-time setup, adds stored base unit 1, and then picks between registering and an
	 * error screen from the Wi-Fi and SSID checks. It returns REGISTING when setup has never been
	 * done, IDLE when called from INITIAL or REGISTING, and NOT_CHANGE otherwise, including the
	 * licence-not-agreed case.
	 */
	public STATE_KEY eventUiInitial() {
		logOut("eventUiInitial() start");
		// Wake locks and the init and base-searched flags are cleared before any branch, so they
		// hold on every return path below.
		mViewManager.wakeLockOff();
		mViewManager.setProximityWakeLockOff();
		mModelInterface.setInit(false);
		mModelInterface.setBaseSearched(false);
		// The acoustic file is parsed until setSoundDefaultFileRead(true) is stored. That happens
		// only after a matching model element is found and saved, so a device with no entry, or
		// one whose entry fails to parse, parses the file again on every initial event.
		if(!mModelInterface.getSoundDefaultFileRead()) {
			if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "start");
            // The parser reads the compiled R.xml.acoustic_param resource, and the finally block
            // below closes it on every path.
            XmlResourceParser param = MyApplication.getInstance().getResources().getXml(R.xml.acoustic_param);
            try {
                // Element names are the device model with spaces removed and an underscore in
                // front; for example a Build.MODEL of "AB 12" is searched for as "_AB12".
                String model = "_" + Build.MODEL.replaceAll(" ","");
                if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: getModel     : "+model);
                // event and name_s always describe the parser's current position; both are
                // refreshed after every next() at the bottom of the loop, and the loop ends at
                // END_DOCUMENT.
                int          event = param.getEventType();
                String       name_s = param.getName();
                // searching model
                while(event != XmlResourceParser.END_DOCUMENT) {
                    if(event == XmlResourceParser.START_TAG) {
                        // The name match is tested only on START_TAG events, because END_TAG
                        // events of an element carry the same name.
                        if(name_s.equals(model)){
                            if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: setModel     : "+name_s);
                            // Steps inside the matched model element; name is read fresh so the
                            // inner loop starts at the first child.
                            event = param.next();
                            String name = param.getName();
                            // DspConfig collects the child values. The inner loop runs until the
                            // END_TAG whose name equals the model, so the end tags of child
                            // elements do not stop it.
                            DspConfig config = new DspConfig();
                            // setting volume data
                            while ( (event != XmlResourceParser.END_TAG)   ||
                                    !(model.equals(name))                     ){
                                if(event == XmlResourceParser.START_TAG) {
                                    // Moves onto the child's text event so getText() returns its
                                    // content, while name still holds the child tag read before
                                    // the move.
                                    param.next();
                                    if( "rx_volume_offset".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: spgain       : "+param.getText());
                                        // Integer.valueOf throws NumberFormatException on
                                        // non-numeric text. The outer catch logs it and skips the
                                        // save and the read flag, so the file is parsed again next
                                        // time.
                                        config.setSpeakerVolume(Integer.valueOf(param.getText()));
                                    }else if( "tx_volume_offset".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: micgain      : "+param.getText());
                                        config.setMicrophoneVolume(Integer.valueOf(param.getText()));
                                    }else if( "rx_volume_offset2_sp".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: spspoffset   : "+param.getText());
                                        config.setSpRxVolumeOffset(Integer.valueOf(param.getText()));
                                    }else if( "tx_volume_offset2_sp".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: spmicoffset  : "+param.getText());
                                        config.setSpTxVolumeOffset(Integer.valueOf(param.getText()));
                                    }else if( "rx_volume_offset2_hs".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: rcvspoffset  : "+param.getText());
                                        config.setHsRxVolumeOffset(Integer.valueOf(param.getText()));
                                    }else if( "tx_volume_offset2_hs".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: rcvmicoffset : "+param.getText());
                                        config.setHsTxVolumeOffset(Integer.valueOf(param.getText()));
                                    }else if( "force_vs".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: forceVsOn    : "+param.getText());
                                        config.setForceVsFlg(Integer.valueOf(param.getText()));
                                    }else if( "vs_time".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: VsTime       : "+param.getText());
                                        config.setVsTime(Integer.valueOf(param.getText()));
                                    }else if( "vs_att".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: VsAtt        : "+param.getText());
                                        config.setVsAtt(Integer.valueOf(param.getText()));
                                    }else if( "sp_setting".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: SpOkFlg      : "+param.getText());
                                        // sp_setting is stored in the model directly, not in the
                                        // DspConfig saved below.
                                        mModelInterface.setSoundDefaultSpSetting(Integer.valueOf(param.getText()));
                                    }else if( "sp_value".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: defaultSP    : "+param.getText());
                                        boolean isSp;
                                        // Only the exact text "1" turns the default call speaker
                                        // on; any other text, including "0" or blanks, turns it
                                        // off.
                                        if("1".equals(param.getText())) {
                                            isSp = true;
                                        }
                                        else {
                                            isSp = false;
                                        }
                                        mModelInterface.setSettingCallSpeaker(isSp);
                                    }
                                }
                                // After a leaf's text the next event is that child's END_TAG,
                                // whose name differs from the model, so the loop goes on to the
                                // next child.
                                event = param.next();
                                name = param.getName();
                            }
                            // saving volume data
                            config.Save(MyApplication.getInstance());
                            
                            // The file is marked as read only after the config has been saved; the
                            // break then leaves the document loop, so nothing after the model
                            // element is parsed.
                            mModelInterface.setSoundDefaultFileRead(true);
                            if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "end");
                            break;
                        }
                    }
                    event = param.next();
                    name_s = param.getName();
                }//end of while loop
            }catch(Exception e) {
                if(DPLog.IS) DebugLog.e(TAG, "[acoustic_param.cfg]", e.toString());
            }finally {
                param.close();
            }
		}
		/* check EULA */
		if (!mViewManager.getEulaAgreed()) {
			// Without agreement the startup timers stop and the model is flagged initial, so once
			// the licence is accepted the next run takes the register path below and moves to
			// REGISTING.
			logOut("eventUiInitial() EULA not Agreed");
			mModelInterface.stopTimer(TIMER_TYPE.STARTING_SECOND);
			mModelInterface.stopTimer(TIMER_TYPE.STARTING_THIRD);
			mModelInterface.setInitial(true);
			// Keeps the EULA screen from being set again if it is already showing.
			if (mViewManager.getView() != VIEW_KEY.EULA) {
				mViewManager.setView(VIEW_KEY.EULA);
			}
			return STATE_KEY.NOT_CHANGE;
		}else {
			logOut("StateInitial() EULA Agreed");
			
			// isInitial true means no base unit has been set up yet (isAlreadyRegisted is its
			// negation), so the register screen opens instead of connecting.
			if(mModelInterface.isInitial()) {
				mModelInterface.stopTimer(TIMER_TYPE.STARTING_SECOND);
				mModelInterface.stopTimer(TIMER_TYPE.STARTING_THIRD);
				mViewManager.setView(VIEW_KEY.REGISTER);
				return STATE_KEY.REGISTING;
			}
		}
		/*****************************************************************
		 * Initialize Call Interface									 *	
		 *****************************************************************/
		mModelInterface.setBaseNumberToRegist(1);
		// Only base slot 1 is used: it is set as the one to register just above, and its stored
		// data is loaded here.
		DataManager.Settings.BaseInfo.BaseInfoData connectBaseInfo = mModelInterface.getBaseInfo(1);
		// true while a base unit is registered; afterwards true when an error view is shown
		boolean doReinitial = false;
		// A stored base unit is added to the call interface's list, and doReinitial records that
		// one exists. With none stored, doReinitial stays false, and if the Wi-Fi checks pass
		// E0_10 is shown below.
		if (connectBaseInfo != null) {
			BaseUnitData baseUnitData = null;
			baseUnitData = new BaseUnitData(
					connectBaseInfo.mType, connectBaseInfo.mIpAddress,
					connectBaseInfo.mMacAddress);
			mCallInterface.addBaseUnitList(baseUnitData);
			doReinitial = true;
		}

		// Raising the flag before registration means the next registration OK goes through
		// deleteErrorDialog, which closes a startup error such as E0_07, E0_08 or E0_10. A
		// registration timeout meanwhile skips its forced quit and dialog until a Wi-Fi connect
		// clears the flag.
		setRegisterTOFlag(true);
		// Any earlier error view is closed so that at most one of the errors chosen below is
		// shown.
		mViewManager.endErrorView();
		// Checks run in order: no Wi-Fi configured gives E0_08, not connected gives E0_07, and an
		// SSID mismatch gives E0_02 and also drops device info and notify data. Registration is
		// tried only when all three pass.
		if (!mModelInterface.isWifiSettting()) {
			mViewManager.startErrorView(ERROR_CODE.E0_08, null);
			doReinitial = true;
		} else if (!mModelInterface.isWifiConnected()) {
			mViewManager.startErrorView(ERROR_CODE.E0_07, null);
			doReinitial = true;
		} else if (!mModelInterface.isMatchSSID()) {
			mViewManager.clearBaseDeviceInfo();
			mCallInterface.clearNotify();
			mViewManager.startErrorView(ERROR_CODE.E0_02, null);
			doReinitial = true;
		} else {
			if (doReinitial) {
				// With Wi-Fi fine and a base unit stored, registration is sent to the stored IP
				// address only while HdvcmAlarm says the register update period has not been
				// reached.
				if (!HdvcmAlarm.getInstance().isRegisterUpdatePeriodReached()) {
					logOut("TimerOnRegisterExpire not moving");
					if (connectBaseInfo != null) {
						logOut("eventUiInitial() Regist start");
						mCallInterface.registBaseUnit(connectBaseInfo.mIpAddress);
					}
				}
				// Cleared here so the device table is built and the TOP switch below is skipped on
				// this success path.
				doReinitial = false;
			} else {
				// Wi-Fi and SSID are fine but no base unit is stored.
				mViewManager.startErrorView(ERROR_CODE.E0_10, null);
				doReinitial = true;
			}
		}
		// The device table is built only when Wi-Fi passed and a base unit is stored; every error
		// path leaves the old table in place.
		if (!doReinitial)
			createBaseDeviceInfo();
		// On every error path the second and third startup timers stop, the calling thread pauses
		// 200 ms, and the TOP screen is shown if it is not already.
		if (doReinitial) {
			mModelInterface.stopTimer(TIMER_TYPE.STARTING_SECOND);
			mModelInterface.stopTimer(TIMER_TYPE.STARTING_THIRD);
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
			if (mViewManager.getView() != VIEW_KEY.TOP) {
				mViewManager.setView(VIEW_KEY.TOP);
			}
		}
		// Startup from INITIAL or REGISTING moves to IDLE; any other caller stays where it is.
		if (getState() == STATE_KEY.INITIAL || getState() == STATE_KEY.REGISTING)
			return STATE_KEY.IDLE;
		else
			return STATE_KEY.NOT_CHANGE;
	}
	
	/**
	 * Re-arms the third startup timer and shows the waiting screen, the same step
	 * eventUiPreInitial takes when the starting activity is not in front.
	 */
	public STATE_KEY eventUiInitialWait() {
		mModelInterface.startTimer(TIMER_TYPE.STARTING_THIRD);
		mViewManager.setView(VIEW_KEY.STARTINGWAIT);
		return STATE_KEY.NOT_CHANGE;
	}
	
	/**
	 * Ends the startup phase. The transaction goes to IDLE, the third startup timer, base search
	 * and any key exchange stop, E0_03 is shown when no error is up and no base is connected, and
	 * TOP is displayed. The state is always IDLE afterwards.
	 */
	public STATE_KEY eventUiInitialEnd() {
		logOut("eventUiInitialEnd() start");
		// The transaction state is read before being reset to IDLE, so the GET_PUBLIC_KEY test
		// below sees the state from before this event.
		TRANSACTION_STATE curTransState = mCallInterface.getTransactionState();
		mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
		mModelInterface.stopTimer(TIMER_TYPE.STARTING_THIRD);
		mModelInterface.stopBaseSerch();
		if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT)) {
			mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
			mModelInterface.stopKeyExchange();
		}
		// E0_03 is added only when no other error is up, so an existing Wi-Fi or SSID error is not
		// replaced.
		if(mViewManager.getErrorCode() == null && mModelInterface.getBaseNumberToConnect() <= 0) {
			mViewManager.startErrorView(ERROR_CODE.E0_03, null);
		}
		if (mViewManager.getView() != VIEW_KEY.TOP) {
			mViewManager.setView(VIEW_KEY.TOP);
		}
		// A base that stopped answering during the public-key step is treated as having a new IP
		// address: the SCAN timer starts and the unit is searched for by its stored MAC address
		// alone.
		if (curTransState == TRANSACTION_STATE.GET_PUBLIC_KEY) {
			int registerBaseNumber = mModelInterface.getBaseNumberToRegist();
			DataManager.Settings.BaseInfo.BaseInfoData connectBaseInfo = mModelInterface.getBaseInfo(registerBaseNumber);
			if (connectBaseInfo != null) {
				logOut("eventUiInitialEnd()() base device didn't respond. Its IP address may be changed. Starting scanning.");
				mModelInterface.startTimer(TIMER_TYPE.SCAN);
				mCallInterface.setTransactionState(TRANSACTION_STATE.BASE_SEARCH);
				mCallInterface.searchBaseUnit(null, connectBaseInfo.mMacAddress);
			}
		}
		return STATE_KEY.IDLE;
	}
	
	public STATE_KEY eventUiSearch() {
		return STATE_KEY.NOT_CHANGE;
	}
	
	public STATE_KEY eventUiCancel() {
		return STATE_KEY.NOT_CHANGE;
	}
		
	public STATE_KEY eventUiClose() {
		return STATE_KEY.NOT_CHANGE;
	}
	
	public STATE_KEY eventUiBack() {
		return STATE_KEY.NOT_CHANGE;
	}
	
	/**
	 * A volume key silences any model tone, but only when the telephone is idle, so nothing is
	 * stopped while the phone is in use.
	 */
	public STATE_KEY eventUiVolumeUp() {
		logOut("eventUiVolumeUp() start.");
		if(!isUsedTelephone()){
			mModelInterface.stopTone();
		}
		return STATE_KEY.NOT_CHANGE;
	}
	
	/**
	 * Same rule as eventUiVolumeUp: the tone stops only when the telephone is idle.
	 */
	public STATE_KEY eventUiVolumeDown() {
		logOut("eventUiVolumeDown() start.");
		if(!isUsedTelephone()){
			mModelInterface.stopTone();
		}
		return STATE_KEY.NOT_CHANGE;
	}
	
    public STATE_KEY eventUiOK() {
        return STATE_KEY.NOT_CHANGE;
    }
    
	public STATE_KEY eventUiRescan() {
		return STATE_KEY.NOT_CHANGE;
	}
	
	public STATE_KEY eventUiDialogOK() {
        return STATE_KEY.NOT_CHANGE;
    }
	
	public STATE_KEY eventUiDialogCancel() {
        return STATE_KEY.NOT_CHANGE;
    }
	
	public STATE_KEY eventUiClearKey() {
		return STATE_KEY.NOT_CHANGE;
	}

	// //////////////////////////////////
	// 画面からのイベント
	// //////////////////////////////////
	public STATE_KEY eventUiEcLockAsk( VIEW_ITEM viewItem ) {
		// Toggles a JEMA terminal. ECLOCK1 and JEMA1 both address device 1, ECLOCK2 and JEMA2
		// device 2, and any other item returns at once. The device's current On or Off state
		// decides which request is sent.
		BaseDeviceInfo.BaseDeviceHandsetInfo info;
		int deviceNo;
		int lockState;
		switch ( viewItem ) {
		case ECLOCK1:
			deviceNo = 1;
			break;
		case ECLOCK2:
			deviceNo = 2;
			break;
		case JEMA1:
			deviceNo = 1;
			break;
		case JEMA2:
			deviceNo = 2;
			break;
		default:
			return STATE_KEY.NOT_CHANGE;
		}
		// 対象のデバイスから、現在の設定を取得
		info = mViewManager.getBaseDeviceInfo().getElements( Type.JEMA, deviceNo );
		// 今の状態から切り替え指示を決定
		if ( info.getState() == BaseDeviceHandsetInfo.State.On ) {
			// On is sent as 0 and Off as 1, so the request is always the opposite of the state
			// shown; for example a device shown On gets lockState 0.
			lockState = 0;
		}
		else if ( info.getState() == BaseDeviceHandsetInfo.State.Off ) {
			lockState = 1;
		}
		else {
			// A device in neither On nor Off gets no request.
			return STATE_KEY.NOT_CHANGE;
		}
		// Marks a JEMA operation in progress and arms JEMA_CLOSE. controlJema clears the mark when
		// the new state arrives; if the timer fires first, eventTimerJemaClose clears it through
		// controlJemaTimeout.
		mViewManager.setJemaControl( true );
		mModelInterface.startTimer( TIMER_TYPE.JEMA_CLOSE );
		mCallInterface.changeEclock( deviceNo, lockState );
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiRequestMonitorRobbyHandset( VIEW_ITEM viewItem ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiRequestMonitorDoorHandset( VIEW_ITEM viewItem ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiRequestMonitorNetworkCamera( VIEW_ITEM viewItem ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiRequestCurrentMonitor() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiQuitCurrentMonitor() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiRequestCurrentDeviceTalk() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiQuitCurrentDeviceTalk() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiChangeScreenViewingMode() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiChangeScreenViewingPosition() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiChangeScreenBackLight() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiChangeScreenLight() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiChangeScreenBackLightMinus() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiChangeScreenBackLightOff() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiChangeScreenBackLightPlus() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiChangeScreenLightOn() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiChangeScreenLightOff() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiDeviceBluetooth() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiDeviceHandSet() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiDeviceSpeaker() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiChangeScreenCallSpeaker() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiDialogClose() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiDialogSensorStop() {
		// Handles the alarm dialog's stop button. Both timer checks are read before any timer is
		// stopped, so they reflect the state at the moment of the press. The dialog, its review
		// and the notifications are always closed; what the base unit is told depends on those
		// checks.
		logOut("eventUiDialogSensorStop() start.");
		boolean sensorAlertLow = mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT);
		boolean dialogTimeout = mModelInterface.checkTimer(TIMER_TYPE.DIALOG_TIMEOUT);
		// The HIGH alert timer is left running when the dialog timeout has already run.
		if(!dialogTimeout){
			mModelInterface.stopTimer( TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT );
		}
		mModelInterface.stopTimer( TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT );
		mModelInterface.setReserve( false );
		mModelInterface.stopTone();
		// The base unit is told to stop the alert only when no LOW alert and no dialog timeout is
		// running. It goes through changeAlertStop when a base is connected and the SSID matches;
		// otherwise the local alarm state is just cleared.
		if ( !sensorAlertLow && !dialogTimeout) {
			if ( this.mModelInterface.getBaseNumberToConnect() > 0
					&& this.mModelInterface.isMatchSSID() ) {
				mCallInterface.changeAlertStop();
			}
			else {
				mCallInterface.clearAlermState();
			}
		}
		// The review is stopped before the dialog closes so it cannot reopen the dialog
		// afterwards.
		mModelInterface.stopDialogReview();
		mViewManager.closeAlarmDialog();

		PhoneNotification.updateStatusNotification();

		// 全センサ発報通知OFF
		mModelInterface.updateAllNewOff();

		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiRequestIndicationTone() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiRotateLandscape() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiRotatePortrait() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiUserLeave() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiEcLockUnlock() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiChangeScreenLightChange() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiMailSetting() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiAccessPoint() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiDeleteSSID() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiAddSSID() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiDialogAddSSID() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailMainSendServerRegist() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailMainSendServerEdit() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailMainSendServerDelete() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailMainNotificationAddress() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailMainMailSendExist() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailMainSelectDeivce() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailKindWebMail() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailKindOther() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailSrvWebMailEnter() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailSrvWebMailEnterOK() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailSrvOtherSecu() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailSrvOtherLogin() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailSrvOtherEnter() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailSrvOtherEnterOK() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailSecuSelect( VIEW_ITEM viewItem ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailLoginSelect( VIEW_ITEM viewItem ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailSmtpEnter() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailNotiAdrSendTestMail() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailNotiAdrRegist() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUIMailNotiAdrRegistCancel() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventuiSavingBattery() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventPrivacyPolicy() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventMenuPrivacyPolicy() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiDialogReview() {
		mViewManager.reviewAlarmDialog();
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiSetting() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiRecentList() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiCallSetting() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiSpeakerSetting() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiBackground() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiBackgroundTypeSeason() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiBackgroundTypeBasic() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiWiFiSetting() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiWifiSettingOn() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiWifiSettingOff() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiViewInfo() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiReRegist() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiHelp() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventUiElockUnlock( VIEW_ITEM viewItem ) {
		return STATE_KEY.NOT_CHANGE;
	}

	// //////////////////////////////////
	// 電話からのイベント
	// //////////////////////////////////
	public STATE_KEY eventTelephoneStateIdle() {
		// Arms DISCONNECT_TIMEOUT when the telephone goes idle after being off-hook. The off-hook
		// flag itself is lowered only in eventTelephoneStateRinging.
		logOut("eventTelephoneStateIdle() start.");
		if( mModelInterface.getTelOffHook()){
			// オフフック中だった場合はタイマー起動
			mModelInterface.startTimer( TIMER_TYPE.DISCONNECT_TIMEOUT );
		}
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTelephoneStateRinging() {
		// An incoming telephone call cancels a mail setting or mail send in progress: the model is
		// told the mail has ended, the transaction returns to IDLE and the menu list is shown. The
		// off-hook flag is lowered in every case.
		logOut("eventTelephoneStateRinging() start.");

		// 電話による呼出時、メール送信中の場合
		TRANSACTION_STATE tState = mCallInterface.getTransactionState();
		if ( tState == TRANSACTION_STATE.MAIL_SETTING ||
			tState == TRANSACTION_STATE.MAIL_SENDING) {

			// モデルにメール終了を通知
			this.mCallInterface.changeMailEnd();

			// コントローラ:アイドルモード
			this.mCallInterface.setTransactionState( TRANSACTION_STATE.IDLE );

			// メインメニューリストへ
			mViewManager.setView( VIEW_KEY.MENULIST );
		}
		// オフフックフラグを降ろす
		mModelInterface.setTelOffHook( false );
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTelephoneStateOffHook() {
		// Going off-hook unmutes the intercom microphone and raises the off-hook flag that
		// eventTelephoneStateIdle checks.
		logOut("eventTelephoneStateOffHook() start.");
		// インカムのマイクミュートを解除する
		mModelInterface.setMicMute(false);

		mModelInterface.setTelOffHook( true );

		return STATE_KEY.NOT_CHANGE;
	}

	// //////////////////////////////////
	// タイマーからのイベント
	// //////////////////////////////////
	public STATE_KEY eventTimerScan() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerDialogTimeout() {
		// Runs when the alarm dialog's timeout fires. It replaces the closing dialog from
		// eventRemoteStateAlarmOn with one that has a stop button, chosen by whether the alarm
		// came from the call button, and restarts the periodic review. doFailsafe_CloseToStop then
		// closes everything again if the HIGH timer has meanwhile ended.
		logOut("eventTimerDialogTimeout() start.");
		// 高音警報タイマーの起動有無で処理振り分け
		if( !mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT ) ){
			return STATE_KEY.NOT_CHANGE;
		}
		
		// メニューリスト表示中の場合、ViewをTopに設定
		if(mViewManager.getView() == VIEW_KEY.MENULIST){
			mViewManager.setView(VIEW_KEY.TOP);
		}
		
		// While operation is locked only the review is restarted; the current dialog stays as it
		// is.
		if(mModelInterface.isLocked()){
			// 操作ロック中
			mModelInterface.startDialogReview(DIALOG_REVIEW_TYPE.CAUTION_CALL);
			return STATE_KEY.NOT_CHANGE;
		}
		
		boolean isCall;
		// The alarm kind arrives as an int and is compared with the enum's ordinal, so the order
		// of NotifySensorDeviceId must match the base unit's numbering.
		if(mCallInterface.getAlarmKind() == NotifySensorDeviceId.CALL_DEVICE.ordinal()){
			isCall = true;
		}else{
			isCall = false;
		}
		logOut("eventTimerDialogTimeout() caution or call -> caution:" + !isCall + ", call:" + isCall);
		
		// ダイアログ再表示タイマーを停止
		mModelInterface.stopDialogReview();
		
		// ダイアログ終了
		mViewManager.closeAlarmDialog();

		PhoneNotification.updateStatusNotification();

		// 全センサ発報通知OFF
		mModelInterface.updateAllNewOff();
	
		ALARM_DIALOG_CODE dialogCode;

		if(isCall){
			// 呼出ボタン発報の場合
			mModelInterface.setToneType(TONE_TYPE.ALARM_TONE_CALL);
			dialogCode = ALARM_DIALOG_CODE.CALL_STOP;
		}else{
			// それ以外のセンサーの場合
			mModelInterface.setToneType(TONE_TYPE.ALARM_TONE_CAUTION);
			dialogCode = ALARM_DIALOG_CODE.ALARM_STOP;
		}
		
		// 警報／呼出のみのモードダイアログ
		logOut( "eventTimerDialogTimeout() Dilog[with STOP-button] open." );
		// Device id, first sensor kind and apartment mode are read fresh from the call interface
		// for the new dialog.
		int deviceId = mCallInterface.getSensorDeviceId();
		NotifySensorKind senserKind = mCallInterface.getSensorKind( 1 );
		boolean apartMode = mCallInterface.getApartMode();
		mViewManager.showAlarmDialog(dialogCode, apartMode, deviceId, senserKind );
		PhoneNotification.updateStatusNotification(true);
		
		// ダイアログタイムアウトは、ダイアログ再表示とのセット動作とする
		mModelInterface.startDialogReview(DIALOG_REVIEW_TYPE.CAUTION_CALL);
		// 警報／呼出のみのモードダイアログ（ここまで）
		this.doFailsafe_CloseToStop();

		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerWindowSensorAlertLowTimeout() {
		// The LOW-alert window ended: tone, review and dialog are closed. The timers and the
		// reservation flag are not touched here.
		logOut("eventTimerWindowSensorAlertLowTimeout() start.");
		// 一定時間内での窓センサ閉じ動作の判定時間が経過したことを通知

		// 警報音・報知音鳴動停止
		mModelInterface.stopTone();

		// ダイアログ終了
		mModelInterface.stopDialogReview();
		mViewManager.closeAlarmDialog();

		PhoneNotification.updateStatusNotification();

		// 全センサ発報通知OFF
		mModelInterface.updateAllNewOff();

		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerWindowSensorAlertHighTimeout() {
		// Same clean-up as the LOW timeout, for the HIGH alert timer ending.
		logOut("eventTimerWindowSensorAlertHighTimeout() start.");

		// 警報音・報知音鳴動停止
		mModelInterface.stopTone();

		// ダイアログ終了
		mModelInterface.stopDialogReview();
		mViewManager.closeAlarmDialog();

		PhoneNotification.updateStatusNotification();

		// 全センサ発報通知OFF
		mModelInterface.updateAllNewOff();

		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerJemaClose() {
		// Hands the expired JEMA_CLOSE timer to controlJemaTimeout, which does nothing unless a
		// JEMA operation is still marked.
		logOut( "eventTimerJemaClose() start" );
		controlJemaTimeout();
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerElecLockTimeout() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerIncomingTimeout( Type deviceType, int deviceNo ) {
		// Handles one device's incoming-call timeout: its call dialog closes and quitIncoming
		// decides whether INCOMING can end.
		logOut("eventTimerIncomingTimeout() start. deviceType=" + deviceType + ", deviceNo=" + deviceNo);
		// Door slot 1 holds the lobby unit when one is registered (see createBaseDeviceInfo), so
		// the timeout is redirected to ROBBY 1.
		if ( deviceType == Type.DOOR && deviceNo == 1 ) {
			if ( mCallInterface.getRobbyReg() == true ) {
				// ロビー着信
				deviceType = Type.ROBBY;
			}
		}
		// 対応するダイアログを閉じる
		BaseDeviceHandsetInfo info = mViewManager.getBaseDeviceInfo().getElements( deviceType, deviceNo );
		// The dialog and notification are touched only when the device exists in the current
		// device table; quitIncoming runs either way.
		if ( info != null ) {
			PhoneNotification.updateStatusNotification();
			mViewManager.stopCallDialog( info );
		}

		return quitIncoming(deviceType, deviceNo);
	}

	public STATE_KEY eventTimerTalkingTimeout() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerMonitoringTimeout() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerDisconnectTimeout() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerVibrateOnceTimeout() {
		// The single vibration ends only when the telephone is not ringing, so the vibrator is
		// left on while the phone rings.
		logOut("eventTimerVibrateOnceTimeout() start.");
		if(mModelInterface.getTelephoneState() != TELEPHONE_STATE.RINGING){
			// 着信中でない場合のみバイブOFF
			logOut("eventTimerVibrateOnceTimeout() vibrate stop.");
			mModelInterface.setRingVibrator(false, false);
		}
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerMailInfoRecieveTimeOut() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerKeyExchangeTimeout() {
	    logOut("public-key BaseController#eventTimerKeyExchangeTimeout() called");
	    return STATE_KEY.NOT_CHANGE;
    }

	public STATE_KEY eventTimerElockSelect() {
		// The unlock choice dialog timed out and is closed; no transaction or timer changes.
		logOut( "eventTimerElockSelect() start" );
		// 選択肢ダイアログを閉じる
		mViewManager.closeUnlockSelectDialog();
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerElockClose() {
		// The e-lock wait ran out: the transaction returns to NORMAL and quitState ends whatever
		// incoming, monitoring or talking session is active.
		logOut( "eventTimerElockClose() start" );
		// 通常状態にする
		mCallInterface.setTransactionState( TRANSACTION_STATE.NORMAL );
		quitState();
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerElockSuccess() {
		// Part of the e-lock chain: ELOCK_SUCCESS firing closes the success dialog and stops the
		// other lock timers, then ELOCK_EXTEND starts, and its expiry (eventTimerElockExtend) ends
		// the session through quitState.
		logOut( "eventTimerElockSuccess() start" );
		// 解錠成功ダイアログを閉じる
		mViewManager.closeElockUnlockSuccessDialog();
		mViewManager.refleshView();
		// タイマー停止
		mModelInterface.stopTimer( TIMER_TYPE.ELOCK_CLOSE );
		mModelInterface.stopTimer( TIMER_TYPE.ELOCK_SELECT );
		mModelInterface.stopTimer( TIMER_TYPE.ELOCK_SUCCESS );
		// 延長タイマー開始
		mModelInterface.startTimer( TIMER_TYPE.ELOCK_EXTEND );
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerElockExtend() {
		// Last step of the e-lock chain begun in elockUnlockRsp: the active session ends.
		logOut( "eventTimerElockExtend() start" );
		quitState();
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerMailSettingTimeout() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerRegister() {
		return STATE_KEY.NOT_CHANGE;
	}
	
	// //////////////////////////////////
	// 通知からのイベント
	// //////////////////////////////////
	public STATE_KEY eventNotifyTap() {
		// アクティビティが最前列でなかったらsetViewを呼ぶ
		if ( this.mViewManager.getCurrentActivityClass() != this.mViewManager
				.getActivity() ) {
			// When another activity than the manager's own is in front, the current view key is
			// set again; otherwise nothing happens.
			mViewManager.setView( mViewManager.getView() );
		}
		return STATE_KEY.NOT_CHANGE;
	}

	// //////////////////////////////////
	// 中間層からのイベント
	// //////////////////////////////////
	public STATE_KEY eventCallStateIdle( CallInfo callInfo ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventCallStateOutgoingInit( CallInfo callInfo ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventCallStateOutgoingProgress( CallInfo callInfo ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventCallStateOutgoingRinging( CallInfo callInfo ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventCallStateConnected( CallInfo callInfo ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventCallStateStreamsRunning( CallInfo callInfo ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventCallStateError( CallInfo callInfo ) {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventCallStateCallEnd( CallInfo callInfo ) {
		return STATE_KEY.NOT_CHANGE;
	}
        
        
        /**
         * 相手機器ステータス変化通知
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateRegister() {
            // Reacts to a device-status notice from the base unit. The active handset's type,
            // number and state are read before and after createBaseDeviceInfo rebuilds the table.
            // A change from busy to idle ends the session: outside MONITORING and TALKING the call
            // dialog and ringing stop, and in them the transaction goes NORMAL and quitState ends
            // it. That case returns IDLE; every other case returns NOT_CHANGE.
            logOut("eventRemoteStateRegister() mViewKey=" + mViewManager.getView());
            STATE_KEY key = STATE_KEY.NOT_CHANGE;
    
            // 前回のアクティブ機器の端末情報を取得。
            BaseDeviceHandsetInfo oldHandsetInfo = mViewManager.getActiveHandsetInfo();
            // oldType stays null and oldNum 0 when there was no active handset; the timer stop
            // below checks both.
            BaseDeviceHandsetInfo.Type oldType = null;
            int oldNum = 0;
            BaseDeviceHandsetInfo.State oldState = null;
            if (oldHandsetInfo != null) {
                oldType = oldHandsetInfo.getType();
                oldNum = oldHandsetInfo.getNum();
                oldState = oldHandsetInfo.getState();
            }
            // A missing handset or state counts as idle, so for example old Incoming and new Idle
            // gives false then true and triggers the ending branch.
            boolean transitionToIdle = (oldState == null || (oldState == BaseDeviceHandsetInfo.State.Idle)) ? true : false;
    
            // 機器情報を更新
            createBaseDeviceInfo();
            
            // 電気錠表示を有効にする
            mViewManager.setElockShow(true);
    
            // 今回のアクティブ機器の端末情報を取得。
            BaseDeviceHandsetInfo newHandsetinfo = mViewManager.getActiveHandsetInfo();
            BaseDeviceHandsetInfo.State newState = null;
            if (newHandsetinfo != null) {
                newState = newHandsetinfo.getState();
            }
            // Only the false-to-true change counts: idle to idle, busy to busy and idle to busy
            // all skip the ending branch.
            boolean transitionToIdleNew = (newState == null || (newState == BaseDeviceHandsetInfo.State.Idle)) ? true : false;
    
            // IDLE遷移判定
            if (transitionToIdle == false && transitionToIdleNew == true) {
                // 画像が停止していない場合
                if (mCallInterface.isImageStatusOff(newHandsetinfo != null ? newHandsetinfo.getNum() : 0) != true) {
                    // エラートースト表示
                    showErrorToast(ERROR_CODE.E0_05);
                }
    
                // モニター中・通話中以外の場合
                if (getState() != STATE_KEY.MONITORING && getState() != STATE_KEY.TALKING) {
                    // 通話状態を待受へ変更
                    mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
    
                    // 着信ダイアログを閉じる
                    mViewManager.stopCallDialog(newHandsetinfo);
    
                    // The incoming timer is stopped for the old active handset only when one was
                    // known.
                    if (oldType != null && oldNum != 0) {
                        // 着信タイムアウトタイマー停止
                        mModelInterface.stopTimer(TIMER_TYPE.INCOMING_TIMEOUT,
                                oldType, oldNum);
                    }
    
                    // 着信呼出音停止
                    ringStop();
                } else {
                    // 通話状態を通常へ変更
                    mCallInterface.setTransactionState(TRANSACTION_STATE.NORMAL);
    
                    // ステートを終了する
                    quitState();
                }
                // Both branches report IDLE, including MONITORING and TALKING after quitState.
                key = STATE_KEY.IDLE;
            }
    
            // Dialog排他の為のチェック処理。
            ERROR_CODE errCode = mViewManager.getErrorCode();
            // Every error view except E0_02 closes, so a fresh status from the base clears
            // connection errors while the wrong-network error stays.
            if (errCode != null && errCode != ERROR_CODE.E0_02) {
                mViewManager.endErrorView();
            }
    
            // View更新処理実施
            mViewManager.refleshView();
    
            // ステータスバー情報更新
            PhoneNotification.updateStatusNotification();
    
            return key;
        }
    
        /**
         * 着信通知
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateCallReq() {
            // Handles a call request from the base unit. Door slots and camera slots are walked,
            // with door slot 1 as the lobby unit when one is registered. Only devices whose call
            // state changed are updated to Incoming, Idle or left alone, and their incoming timers
            // restart or stop. A ring tone is picked, and the call dialog or TOP screen is shown.
            // From IDLE the controller moves to INCOMING.
            logOut("eventRemoteStateCallReq() mViewKey=" + mViewManager.getView());
    
            // メールダイアログ表示中の場合
            TRANSACTION_STATE mTransactionState = mCallInterface.getTransactionState();
            // A call closes a mail dialog in progress and returns the transaction to IDLE before
            // any device is handled.
            if (mTransactionState == TRANSACTION_STATE.MAIL_SETTING
                    || mTransactionState == TRANSACTION_STATE.MAIL_SENDING) {
                // メールダイアログを閉じる
                mViewManager.closeMailDialog();
    
                // スクリーンロックOFF
                mViewManager.wakeLockOff();
    
                // 通話状態を待受へ変更
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            }
    
            // Read once, so every device in the loop sees the same lobby setting.
            boolean time_robby_use = mCallInterface.getRobbyReg();
    
            BaseDeviceHandsetInfo.Type[] list = {
                    BaseDeviceHandsetInfo.Type.DOOR,
                    BaseDeviceHandsetInfo.Type.NWCAM
            };
            // Null means no tone chosen yet. A MAIN_INCOMING device overwrites it, while a
            // SUB_INCOMING device sets it only while it is still null.
            TONE_TYPE df_dooraria = null;
            STATE_KEY cur = STATE_KEY.NOT_CHANGE;
            
            // Sampled before any change, then passed to callIncomingTopView, which does nothing
            // while the telephone is in use.
            boolean time_telephone_use = isUsedTelephone();
    
            // 着信中のアクティブ機器種別
            CallInfo callInfo = mCallInterface.getActiveCallInfo();
            // Without an active call the port defaults to DOOR with number 0; since slot numbers
            // start at 1, no device then matches the active port.
            LineType lineType = LineType.DOOR;
            int iDestNumber = 0;
            if (callInfo != null) {
                lineType = callInfo.getLineType();
                String destNumber = callInfo.getDestNumber();
    
                if (destNumber != null && !destNumber.equals("")) {
                    iDestNumber = Integer.valueOf(destNumber);
                }
            }
    
            // 呼び出し音を決めた機器の呼び出し有無
            boolean toneDeviceRing = false;
            // 最優先着信機器の呼び出し有無
            boolean mainDeviceRing = false;
            // Doors are walked before cameras, so with two sub-incoming devices and no main one,
            // the door's tone wins.
            for (BaseDeviceHandsetInfo.Type nwcamtype : list) {
                int target = 0;
                if (nwcamtype == BaseDeviceHandsetInfo.Type.DOOR) {
                    // ドアホンの種別の場合
                    target = BaseDeviceInfo.TYPEDOOR_MAX;
    
                } else {
                    // 連携カメラ種別の場合
                    target = BaseDeviceInfo.TYPENWCAM_MAX;
                }
                for (int j = 1; j <= target; j++) {
                    // Door j uses entry j-1 of mDoorToneType, so door 2 rings DOOR_RINGER_TONE02,
                    // while every camera shares NWCAM_RINGER_TONE.
                    TONE_TYPE time_dooraria;
                    if (nwcamtype == BaseDeviceHandsetInfo.Type.DOOR) {
                        // ドアホンの種別の場合
                        time_dooraria = mDoorToneType[j - 1];
                    } else {
                        // 連携カメラ種別の場合、連携カメラ着信音を設定する
                        time_dooraria = TONE_TYPE.NWCAM_RINGER_TONE;
                    }
    
                    LineType lineType_PortDevice = null;
                    BaseDeviceHandsetInfo.Type type = nwcamtype;
    
                    // Door slot 1 is addressed as ROBBY when the lobby unit is registered, so
                    // every lookup and timer below uses type ROBBY for it.
                    if (nwcamtype == BaseDeviceHandsetInfo.Type.DOOR && j == 1 && time_robby_use == true) {
                        // ロビーホン使用ありの場合
                        lineType_PortDevice = LineType.ROBBY;
                        type = BaseDeviceHandsetInfo.Type.ROBBY;
                    } else if (nwcamtype == BaseDeviceHandsetInfo.Type.DOOR) {
                        // ドアホンの場合
                        lineType_PortDevice = LineType.DOOR;
                        type = BaseDeviceHandsetInfo.Type.DOOR;
                    } else {
                        // 連携カメラの種別の場合
                        lineType_PortDevice = LineType.NWCAM;
                        type = BaseDeviceHandsetInfo.Type.NWCAM;
                    }
    
                    // 最優先着信機器の呼び出し有無を取得
                    if (mCallInterface.isMainCallDevice(type, j) == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                        // Ends up as the ring flag of the MAIN_INCOMING device, even one whose
                        // state did not change. callIncomingTopView shows the call dialog only
                        // when it is false.
                        mainDeviceRing = mCallInterface.getDeviceRing(type, j);
                    }
    
                    // 着信状態に変化がある場合
                    if (mCallInterface.isDiffCallDevice(type, j) == true) {
                        // Devices whose call state matches the previous notice are skipped
                        // entirely, so a repeated notice causes no new tone or timer restart.
                        RemoteStateCmd.NotifyCallState idi_High_Kind = mCallInterface.isMainCallDevice(type, j);
                        BaseDeviceHandsetInfo handsetInfo = mViewManager.getBaseDeviceInfo()
                                .getElements(type, j);
                        // The ring flag is read before the view changes, and it drives the wake
                        // lock, the notification update and the tone choice below.
                        boolean old_deviceRing = mCallInterface.getDeviceRing(type, j);
                        // 最優先着信の場合
                        if (idi_High_Kind == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                            // モニター中、通話中
                            if (getState() == STATE_KEY.MONITORING ||
                                    getState() == STATE_KEY.TALKING) {
                                logOut("eventRemoteStateCallReq() Fail main call: Type = " + type + " No = " + j);
                                continue;
                            }
                            // 既に着信処理中の場合
                            if (mCallInterface.getTransactionState() == TRANSACTION_STATE.NORMAL) {
                                // A NORMAL transaction means a session is already under way: the
                                // active call is only marked as invited again, and the device is
                                // skipped.
                                logOut("eventRemoteStateCallReq() Same main call: Type = " + type + " No = " + j);
                                if (callInfo != null) {
                                    callInfo.setInviteCall(true);
                                }
                                continue;
                            }
                            if (mCallInterface.getDeviceRing(type, j) == false) {
                                // The screen is woken only when the device's ring flag is false.
                                mViewManager.wakeLockOn();
                            }
    
                            // ポートが変わる場合は画像モニタ停止
                            if (lineType_PortDevice != lineType
                                    || j != iDestNumber) {
                                // Image monitoring stops when the new main caller is on another
                                // port than the active call, for example active DOOR 1 and new
                                // main NWCAM 2.
                                stopImageMonitoring();
                            }
                            // アクティブポート更新設定
                            try {
                                // The new main caller becomes the active call; a ModelException
                                // only prints a stack trace, leaving the old active call in place.
                                CallInfo newCallInfo = new CallInfo(lineType_PortDevice, String.valueOf(j),
                                        null, "Server", 0L, INFO_KIND.CALL);
                                mCallInterface.setActiveCallInfo(newCallInfo);
                            } catch (ModelException e) {
                                e.printStackTrace();
                            }
                            mViewManager.changeDeviceState(BaseDeviceHandsetInfo.State.Incoming, type, j);
                            mViewManager.changeDeviceRing(old_deviceRing, type, j);
                            if (handsetInfo != null) {
                                handsetInfo.setState(BaseDeviceHandsetInfo.State.Incoming);
                            }
                            if (old_deviceRing == false) {
                                PhoneNotification.updateStatusNotification();
                            }
                            // In IDLE, before any door status has been received, the e-lock
                            // buttons are hidden.
                            if (getState() == STATE_KEY.IDLE && !mCallInterface.isDoorStatusReceived()) {
                                mViewManager.setElockShow(false);
                            }
    
                        } else if (idi_High_Kind == RemoteStateCmd.NotifyCallState.SUB_INCOMING) {
                            // 着信状態へ変更
                            mViewManager.changeDeviceState(BaseDeviceHandsetInfo.State.Incoming, type, j);
                            mViewManager.changeDeviceRing(old_deviceRing, type, j);
                            if (handsetInfo != null) {
                                handsetInfo.setState(BaseDeviceHandsetInfo.State.Incoming);
                            }
                            if (old_deviceRing == false) {
                                PhoneNotification.updateStatusNotification();
                            }
                        } else if (idi_High_Kind == RemoteStateCmd.NotifyCallState.NONE) {
                            // 既に着信状態ならば待受状態へ変更
                            if (handsetInfo != null
                                    && handsetInfo.getState() == BaseDeviceHandsetInfo.State.Incoming) {
                                // A device that was Incoming and no longer calls goes back to Idle
                                // in both the view and its handset entry.
                                mViewManager.changeDeviceState(BaseDeviceHandsetInfo.State.Idle, type, j);
                                mViewManager.changeDeviceRing(old_deviceRing, type, j);
                                handsetInfo.setState(BaseDeviceHandsetInfo.State.Idle);
                                PhoneNotification.updateStatusNotification();
                            }
                            // 前回が最優先着信だった場合
                            if (mCallInterface.isOldMainCallDevice(type, j)
                                    == RemoteStateCmd.NotifyCallState.MAIN_INCOMING
                                    //アクティブポートと着信ポートが一致し、処理中でない場合
                                    && ((lineType_PortDevice == lineType
                                    && j == iDestNumber
                                    && callInfo.isTransactionFlag() != true)
                                    //アクティブポートが変化する場合
                                    || (lineType_PortDevice != lineType
                                    || j != iDestNumber))) {
                                // Runs when this device was the main caller before. The image
                                // stops unless this device is the active port and its call is
                                // already in a transaction. When there is no active call,
                                // iDestNumber is 0 and j is never 0, so callInfo is never
                                // dereferenced.
                                stopImageMonitoring();
                            }
                        }
    
                        // A tone is chosen only when calls from this device may be announced, the
                        // device is registered and the telephone is idle; the timer restart below
                        // happens even when those fail.
                        if (idi_High_Kind == RemoteStateCmd.NotifyCallState.MAIN_INCOMING
                                || idi_High_Kind == RemoteStateCmd.NotifyCallState.SUB_INCOMING) {
                            // 着信通知許可かつ機器登録済みかつ電話使用中でない場合
                            if (mCallInterface.getCallDevice(type, j) == true
                                    && mCallInterface.getDeviceReg(type, j) == true
                                    && isUsedTelephone() == false) {
                                if (idi_High_Kind == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                                    // 最優先着信である場合
                                    df_dooraria = time_dooraria;
                                    toneDeviceRing = old_deviceRing;
                                } else if (idi_High_Kind == RemoteStateCmd.NotifyCallState.SUB_INCOMING) {
                                    if (df_dooraria == null) {
                                        // まだ着信音が設定されていない場合のみ着信音を決定する
                                        df_dooraria = time_dooraria;
                                        toneDeviceRing = old_deviceRing;
                                    }
                                }
                            }
                            // Stopping before starting restarts the incoming timeout from zero on
                            // each new incoming notice for the device.
                            mModelInterface.stopTimer(TIMER_TYPE.INCOMING_TIMEOUT, type, j);
                            mModelInterface.startTimer(TIMER_TYPE.INCOMING_TIMEOUT, type, j);
                        } else {
                            // A device that stopped calling also loses its timeout, so
                            // eventTimerIncomingTimeout will not fire for it.
                            mModelInterface.stopTimer(TIMER_TYPE.INCOMING_TIMEOUT, type, j);
                        }
                        if (idi_High_Kind == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                            // 最優先着信の場合
                            if (lineType_PortDevice != lineType
                                    || j != iDestNumber) {
                                // アクティブポートが変わる場合
                                setRingDividedNotRing(old_deviceRing);
                                // 画像要求中かつ呼び出しありの場合は画像モニタ開始
                                if (mCallInterface.getImageState(type, j) == HdvcmRemoteState.State.IMAGE_REQ
                                        && getRingDividedNotRing() == false) {
                                    // On a port change, image monitoring starts only if the device
                                    // is requesting an image and the ring-divided flag, just set
                                    // from the old ring flag, is false.
                                    startImageMonitoring();
                                }
                            }
                        }
                    }
                }
            }
    
            // The tone plays only when one was chosen and the chosen device's ring flag was false.
            if (df_dooraria != null) {
                if (toneDeviceRing == false) {
                    // The tone is also held back while INCOMING if the active call is already in a
                    // transaction.
                    CallInfo activeCallInfo = mCallInterface.getActiveCallInfo();
                    // 着信中で処理中の場合は呼び出し音を鳴動しない
                    if (!(getState() == STATE_KEY.INCOMING && (activeCallInfo != null)
                            && (activeCallInfo.isTransactionFlag() == true))) {
                        // 呼び出し音設定
                        mModelInterface.setToneType(df_dooraria);
                        // 呼び出し音鳴動
                        mModelInterface.playTone();
                    }
                }
            }
    
            // Runs even when no device changed, so a repeated call request still brings the TOP
            // screen forward.
            callIncomingTopView(time_telephone_use, mainDeviceRing);
            
            // バックグラウンドダイアログを閉じる
            mViewManager.closeBackgroundDialog();
    
            // View更新処理
            mViewManager.refleshView();
    
            // 着信後判定
            if (getState() == STATE_KEY.IDLE) {
                // Only IDLE moves to INCOMING; in MONITORING, TALKING or INCOMING the state stays.
                return STATE_KEY.INCOMING;
            }
            return cur;
        }
    
        /**
         * 相手機器着信停止
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateCallStop() {
            return STATE_KEY.NOT_CHANGE;
        }
    
        /**
         * ドアホン逆光補正プラス
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateDoorBklightCmpnPlus() {
            return STATE_KEY.NOT_CHANGE;
        }
    
        /**
         * ドアホン逆光補正オフ
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateDoorBklightCmpnOff() {
            return STATE_KEY.NOT_CHANGE;
        }
    
        /**
         * ドアホン逆光補正マイナス
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateDoorBklightCmpnMinus() {
            return STATE_KEY.NOT_CHANGE;
        }
    
        /**
         * ドアホンライトオン
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateDoorLightOn() {
            return STATE_KEY.NOT_CHANGE;
        }
    
        /**
         * ドアホンライトオフ
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateDoorLightOff() {
            return STATE_KEY.NOT_CHANGE;
        }
    
        /**
         * ドアホンズーム
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateDoorZoom() {
            return STATE_KEY.NOT_CHANGE;
        }
        
        /**
         * ドアホンワイド
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateDoorWide() {
            return STATE_KEY.NOT_CHANGE;
        }
        
        /**
         * ドアホンパンチルト
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateDoorPantilt() {
            return STATE_KEY.NOT_CHANGE;
        }
        
        /**
         * ネットワークカメラズーム
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateNwCamZoom() {
            return STATE_KEY.NOT_CHANGE;
        }
        
        /**
         * ネットワークカメラワイド
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateNwCamWide() {
            return STATE_KEY.NOT_CHANGE;
        }
        
        /**
         * ネットワークカメラパンチルト
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateNwCamPantilt() {
            return STATE_KEY.NOT_CHANGE;
        }
    
        /**
         * JEMA端子制御通知
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateJemaGetState() {
            // The JEMA state notice is handled entirely by controlJema, which updates the icons
            // and closes a pending JEMA operation.
            logOut("eventRemoteStateJemaGetState() start");
            //JEMAコントロール処理の実施
            controlJema();
            return STATE_KEY.NOT_CHANGE;
        }
    
        /**
         * 警戒ON通知
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateAlarmOn() {
            // Opens a caution or call-button alarm. A mail dialog in progress is cancelled, and
            // any alarm already running is torn down: both alert timers, the reservation flag,
            // tone, review and dialog. Then the HIGH and DIALOG_TIMEOUT timers start, the
            // closing-type dialog shows and the tone plays. When DIALOG_TIMEOUT fires,
            // eventTimerDialogTimeout swaps in the stop-button dialog.
            logOut("eventRemoteStateAlarmOn() start.");
    
            // メールダイアログ表示中の場合
            TRANSACTION_STATE mTransactionState = mCallInterface.getTransactionState();
            // Unlike eventRemoteStateCallReq, this path also returns the screen to TOP after
            // closing the mail dialog.
            if (mTransactionState == TRANSACTION_STATE.MAIL_SETTING
                    || mTransactionState == TRANSACTION_STATE.MAIL_SENDING) {
                // メールダイアログを閉じる
                mViewManager.closeMailDialog();
    
                // スクリーンロックOFF
                mViewManager.wakeLockOff();
    
                // 通話状態を待受へ変更
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
    
                // TOPメニューへ変更
                mViewManager.setView(VIEW_KEY.TOP);
            }
    
            // 警戒・来客タイマーを動作中の場合動作停止する
            mModelInterface.stopTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT);
            mModelInterface.stopTimer(TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT);
            // 予約アラームフラグを解除する。
            mModelInterface.setReserve(false);
            // 鳴動処理を停止する。
            mModelInterface.stopTone();
            // ダイアログバイブレータを停止する。
            mModelInterface.stopDialogReview();
            // アラームダイアログを閉じる。
            mViewManager.closeAlarmDialog();
            // ステータスバーを再表示する
            PhoneNotification.updateStatusNotification();
            mModelInterface.updateAllNewOff();
    
            // 注意/呼出かを取得する。
            boolean isCallDevice = false;
            // Same ordinal comparison as in eventTimerDialogTimeout: an int alarm kind equal to
            // CALL_DEVICE's position marks the call button.
            if (mCallInterface.getAlarmKind() == RemoteStateCmd.NotifySensorDeviceId.CALL_DEVICE.ordinal()) {
                isCallDevice = true;
            }
    
            logOut("eventRemoteStateAlarmOn() caution or call ");
    
            // TOPメニューへ変更
            if (mViewManager.getView() == VIEW_KEY.MENULIST) {
                mViewManager.setView(VIEW_KEY.TOP);
            }
    
            // スクリーンロックON
            mViewManager.wakeLockOn();
    
            // 警戒・来客タイマーを開始する。
            mModelInterface.startTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT);
    
            // ダイアログのタイムアウトタイマーを動作開始させる。
            mModelInterface.startTimer(TIMER_TYPE.DIALOG_TIMEOUT);
    
            // ダイアログ表示種別
            ALARM_DIALOG_CODE mAlarmDialogCode = null;
            // getDialogCode maps CALL to CALL_CLOSE and CAUTION to ALARM_CLOSE without reading the
            // sensor kind, so a dialog code is always found here.
            if (isCallDevice) {
                // 呼び出し音情報を設定する。
                mModelInterface.setToneType(TONE_TYPE.ALARM_TONE_CALL);
                mAlarmDialogCode = getDialogCode(DialogCodeType.CALL);
            } else {
                // 呼び出し音情報を設定する。
                mModelInterface.setToneType(TONE_TYPE.ALARM_TONE_CAUTION);
                mAlarmDialogCode = getDialogCode(DialogCodeType.CAUTION);
            }
            // センサー機器IDを取得する。
            int sensorNo = mCallInterface.getSensorDeviceId();
            // センサー種別を取得する。
            RemoteStateCmd.NotifySensorKind mNotifySensorKindExt = mCallInterface.getSensorKind(1);
            // 外出モードを取得する
            boolean apartmentFlg = mCallInterface.getApartMode();
            // ダイアログ表示
            mViewManager.showAlarmDialog(mAlarmDialogCode, apartmentFlg, sensorNo, mNotifySensorKindExt);
            // ステータスバーを表示する。
            PhoneNotification.updateStatusNotification(true);
            // 鳴動処理を行う。
            ModelInterface.getInstance().playTone();
            return STATE_KEY.NOT_CHANGE;
        }
    
        /**
         * 警戒OFF通知
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateAlarmOff() {
            // Ends a caution or call-button alarm. It is ignored while the HIGH sensor alarm tone
            // is set, so it never stops a sensor alarm. It is also ignored when the HIGH timer has
            // already ended. Otherwise it stops the timers, tone, review and dialog and then runs
            // the fail-safe.
            logOut("eventRemoteStateAlarmOff() start.");
            STATE_KEY nextState = STATE_KEY.NOT_CHANGE;
    
            // Checked before the wake lock is released, so a sensor alarm keeps the screen on.
            if (mModelInterface.getToneType() != null
                    && mModelInterface.getToneType() == TONE_TYPE.ALARM_TONE_SENSOR_HIGH) {
                // 鳴動中の種別が警戒の場合
                return nextState;
            }
    
            // スクリーンロックOFF
            mViewManager.wakeLockOff();
    
            // 警戒・来客タイマーが稼動中であることをチェックする
            if (mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT) == false) {
    
                // 動作中でない場合
                logOut("eventRemoteStateAlarmOff() timer is already ended.");
                // The wake lock has already been released even on this early return.
                return nextState;
    
            }
            // ダイアログのタイムアウトタイマーを停止する。
            mModelInterface.stopTimer(TIMER_TYPE.DIALOG_TIMEOUT);
            // 警戒・来客タイマーを停止する。
            mModelInterface.stopTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT);
            // 鳴動処理を停止する。
            mModelInterface.stopTone();
            // ダイアログバイブレータを停止する。
            mModelInterface.stopDialogReview();
            // アラームダイアログを閉じる。
            mViewManager.closeAlarmDialog();
            // ステータスバーを再表示する
            PhoneNotification.updateStatusNotification();
    
            mModelInterface.updateAllNewOff();
    
            // Fail safe処理
            doFailsafe_CloseToStop();
    
            return nextState;
        }
    
        /**
         * 警戒機器通知
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateSensorHigh() {
            // Replaces any running alarm with a HIGH sensor alarm, using the same teardown as
            // eventRemoteStateAlarmOn. The dialog text is built from the sensor kind name, sensor
            // name and area id. The periodic review then repeats it. There is no DIALOG_TIMEOUT
            // here, unlike caution alarms.
            logOut("eventRemoteStateSensorHigh() start.");
    
            // 警戒・来客タイマーを動作中の場合動作停止する
            mModelInterface.stopTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT);
            mModelInterface.stopTimer(TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT);
            // 予約アラームフラグを解除する。
            mModelInterface.setReserve(false);
            // 鳴動処理を停止する。
            mModelInterface.stopTone();
            // ダイアログバイブレータを停止する。
            mModelInterface.stopDialogReview();
            // アラームダイアログを閉じる。
            mViewManager.closeAlarmDialog();
            // ステータスバーを再表示する
            PhoneNotification.updateStatusNotification();
            mModelInterface.updateAllNewOff();
    
            // TOPメニューへ変更
            if (mViewManager.getView() == VIEW_KEY.MENULIST) {
                mViewManager.setView(VIEW_KEY.TOP);
            }
    
            // スクリーンロックON
            mViewManager.wakeLockOn();
    
            // 警戒・来客タイマーを開始する。
            mModelInterface.startTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT);
            // 呼び出し音情報を設定する。
            mModelInterface.setToneType(TONE_TYPE.ALARM_TONE_SENSOR_HIGH);
            // 警報内容ダイアログの生成
            String msg = makeAlarmDialogString(mCallInterface.getSensorKindName(),
                    mCallInterface.getSensorName(), mCallInterface.getAreaId());
            // 警報Toast通知の生成
            String msg2 = makeAlarmToastString(mCallInterface.getSensorKindName(),
                    mCallInterface.getSensorName());
            // 種別に応じたダイアログ表示種別を取得する。
            ALARM_DIALOG_CODE mAlarmDialogCode = getDialogCode(DialogCodeType.HIGH);
            // Only window and door sensor kinds have a HIGH dialog. For other kinds the method
            // returns after the timer has already started and the tone type is set.
            if (mAlarmDialogCode == null) {
                // ダイアログ表示種別が取得できない場合
                errorOut("eventRemoteStateSensorHigh() sensorkind is not [window or door].");
                return STATE_KEY.NOT_CHANGE;
            }
            // ダイアログ表示
            mViewManager.showAlarmDialog(mAlarmDialogCode, msg, msg2);
            // ステータスバーを表示する。
            PhoneNotification.updateStatusNotification(true);
            // ダイアログバイブレータを開始する。
            mModelInterface.startDialogReview(ModelInterface.DIALOG_REVIEW_TYPE.HIGH);
    
            return STATE_KEY.NOT_CHANGE;
        }

	/**
	 * センサー異常（レベル：Low）イベント発生時の処理<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteStateSensorLow() {

		// Shows a LOW sensor alarm without tearing down others: a running HIGH timer or a
		// reservation alarm discards it, so a LOW alarm never replaces a higher one.
		logOut("eventRemoteStateSensorLow() start.");
		if (mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT) || mModelInterface.isReserve()) {
			// LEVEL-HIGHダイアログ表示中もしくは予約表示中
			logOut("eventRemoteStateSensorLow() Other Alarm is already running. This Alarm[Level-Low] is discarded.");
			return STATE_KEY.NOT_CHANGE;
		}

		if (mViewManager.getView() == VIEW_KEY.MENULIST) {
			mViewManager.setView(VIEW_KEY.TOP);
		}
		// 画面ON
		mViewManager.wakeLockOn();

		mModelInterface.stopTone();
		// Unlike HIGH, no periodic review starts; eventTimerWindowSensorAlertLowTimeout closes the
		// dialog when this timer ends.
		mModelInterface.startTimer(TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT);
		mModelInterface.setToneType(TONE_TYPE.ALARM_TONE_SENSOR_LOW);

		String message = makeAlarmDialogString( mCallInterface.getSensorKindName(), mCallInterface.getSensorName(), mCallInterface.getAreaId());
		String toast = makeAlarmToastString(mCallInterface.getSensorKindName(), mCallInterface.getSensorName());
		// Window and door sensors only; any other kind returns after the LOW timer and tone type
		// are set, without a dialog.
		ALARM_DIALOG_CODE code = getDialogCode(DialogCodeType.LOW);
		if(code == null) {
			errorOut("eventRemoteStateSensorLow() sensorkind is not [window or door].");
			return STATE_KEY.NOT_CHANGE;
		}
		mViewManager.showAlarmDialog(code, message, toast);

		PhoneNotification.updateStatusNotification(true);
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 予約リミットイベント発生時の処理<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteStateSensorReserveAlarm() {

		// Replaces any running alarm with a reservation alarm and raises the reservation flag.
		// While set, that flag blocks LOW alarms and keeps tones running through disconnect,
		// ringStop and doorphone clean-up. It is cleared by alarm-on, sensor-high, sensor-off and
		// the stop button.
		logOut("eventRemoteStateSensorReserveAlarm() start.");
		// アラーム関連停止
		mModelInterface.stopTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT);
		mModelInterface.stopTimer(TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT);
		mModelInterface.stopTone();
		mModelInterface.stopDialogReview();
		mViewManager.closeAlarmDialog();
		PhoneNotification.updateStatusNotification();
		mModelInterface.updateAllNewOff();

		if (mViewManager.getView() == VIEW_KEY.MENULIST) {
			mViewManager.setView(VIEW_KEY.TOP);
		}
		// 画面ON
		mViewManager.wakeLockOn();

		// The flag is raised before the sensor-kind check, so an unsupported kind still leaves a
		// reservation marked.
		mModelInterface.setReserve(true);

		// ブザー
		mModelInterface.setToneType(TONE_TYPE.ALARM_TONE_SENSOR_RESERVE);

		// アラームダイアログ
		String message = makeAlarmDialogString( mCallInterface.getSensorKindName(), mCallInterface.getSensorName(), mCallInterface.getAreaId());
		String toast = makeAlarmToastString(mCallInterface.getSensorKindName(), mCallInterface.getSensorName());
		ALARM_DIALOG_CODE dialogCodeReserve = getDialogCode(DialogCodeType.RESERVE);
		if(dialogCodeReserve == null) {
			errorOut("eventRemoteStateSensorReserveAlarm() sensorkind is not [window or door].");
			return STATE_KEY.NOT_CHANGE;
		}
		mViewManager.showAlarmDialog(dialogCodeReserve, message, toast);

		// ステータスバーに通知
		PhoneNotification.updateStatusNotification(true);

		mModelInterface.startDialogReview(ModelInterface.DIALOG_REVIEW_TYPE.RESERVE);

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * センサー異常解除イベント発生時の処理<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteStateSensorOff() {

		// Clears a sensor alarm once the base reports the sensor back to normal.
		logOut("eventRemoteStateSensorOff() start.");
		// The screen lock is kept while monitoring or talking so the call screen stays on.
		if (!mModelInterface.isMonitoringTalking()) {
			mViewManager.wakeLockOff();
		}

		// With neither alert timer running and no reservation there is nothing to close; the wake
		// lock may still have been released above.
		if (!mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT) &&
				!mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT) &&
				!mModelInterface.isReserve()) {
			// アラームダイアログ表示されていない場合、アラーム中ではないため、処理を抜ける。
			logOut("eventRemoteStateSensorOff() timer is already ended.");
			return STATE_KEY.NOT_CHANGE;
		}

		// アラーム関連停止
		mModelInterface.stopTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT);
		mModelInterface.stopTimer(TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT);
		mModelInterface.setReserve(false);
		mModelInterface.stopTone();
		mModelInterface.stopDialogReview();
		mViewManager.closeAlarmDialog();

		PhoneNotification.updateStatusNotification();

		mModelInterface.updateAllNewOff();
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：ロック解除応答メッセージを受信）<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteUnlockRsp() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：暴漢対策応答メッセージを受信）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteOsiraseRsp() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：画像要求発生）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteImageReq() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：画像停止要求発生）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteImageStop() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：ズーム・パン・チルト要求発生）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteZoomWidePanTilt() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：照明点灯・点滅要求発生）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteLight() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：画像転送遷移通知要求発生）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteImageChanging() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：端末の登録解除要求を受信）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteUnregister() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：SMTPのサーバ情報確認要求発生）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteMailInfo() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：SMTPのサーバ情報登録要求発生）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteMailSrvReg() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：SMTPのサーバ情報削除要求発生）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteMailSrvDel() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：SMTPの送信要求発生）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteMailSend() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：スマートフォンからのmail_sip.cfg(付加情報)の設定要求）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteMailReg() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：SMTPの送信設定発生）<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteMailSendExist() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Primary Base（リモート：SMTPの終了要求発生）
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteMailEnd() {
		return STATE_KEY.NOT_CHANGE;
	}

    /**
     * Primary Base（リモート：電気鍵開錠応答）
     * @return 状態遷移先
     */
    public STATE_KEY eventRemoteElockUnlockRsp() {
        // Unlock reply handler that only stops all four e-lock timers and ends e-lock control. The
        // success dialog path lives in elockUnlockRsp, which also checks the reply value.
        logOut("eventRemoteElockUnlockRsp() start");
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_CLOSE);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SELECT);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SUCCESS);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_EXTEND);
        mViewManager.setElockControl(false);
        return STATE_KEY.NOT_CHANGE;
    }
	/**
	 * Primary Base (UIS：状態遷移要求発生)
	 * @return 状態遷移先
	 */
	public STATE_KEY eventBaseStateChange() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * KeyExchangeAuth if (UIS->AND)
	 * @param inMessage 受信メッセージ
	 * @return 状態遷移先
	 */
	public STATE_KEY eventKeyExchangeAuth(String inMessage) {
	    logOut("public-key BaseController#eventKeyExchangeAuth(\""+inMessage+"\") called");
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 通話登録状態進行時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRegistrationStateProgress() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 通話登録状態OK時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRegistrationStateOK() {
		// Registration succeeded. After a reported timeout (flag set), the flag is lowered and
		// deleteErrorDialog runs whatever the state. Otherwise only IDLE hands over to registOK.
		logOut("eventRegistrationStateOK() is start");

		if (isRegisterTOFlag()) {
			// 登録TO発生後、再登録成功時
			setRegisterTOFlag(false);
			return deleteErrorDialog();
		}
		
		if(getState() != STATE_KEY.IDLE) {
			return STATE_KEY.NOT_CHANGE;
		}

        return registOK();
	}
	
	public STATE_KEY deleteErrorDialog(){
		
		// Runs registOK and, for the five connection or registration errors, also closes the error
		// view and refreshes, returning NOT_CHANGE. With no error, or any other code such as
		// E0_02, registOK's result is returned and the view stays.
		ERROR_CODE code = mViewManager.getErrorCode();
		if (code == null ) {
			return registOK();
		}
		switch(code) {
		case E0_03:
		case E0_07:
		case E0_08:
		case E0_09:
		case E0_10:
			registOK();
			mViewManager.endErrorView();
			mViewManager.refleshView();
			return STATE_KEY.NOT_CHANGE;
		default:
			return registOK();
		}
	}

	/**
	 * 通話登録状態空き時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRegistrationStateInitialized(int registeringCount) {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 通話登録状態失敗時<br>
	 * @param code エラーコード
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL code, int errorCode) {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 通話登録状態TO時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRegistrationStateTimeouted() {
		// Registration timed out; the error code is chosen from the Wi-Fi state by
		// getErrorCodeForDisconnected.
		logOut("eventRegistrationStateTimeouted() start");
		// エラーダイアログ変更
		ERROR_CODE errorCode = getErrorCodeForDisconnected();
		// The flag limits the forced quit and the error dialog to the first timeout. It is cleared
		// again by a successful re-registration or by a Wi-Fi connect. registFailed still runs on
		// every timeout, with -1 as the error code.
		if (!isRegisterTOFlag()) {
			// 登録TO発生時のみ強制的に終話する
			quitState();

			// The toast and dialog appear only when no error is shown or only E0_10 is, so an
			// existing Wi-Fi or SSID error is not replaced.
			if(mViewManager.getErrorCode() == null || mViewManager.getErrorCode() == ERROR_CODE.E0_10) {
				showErrorToast(errorCode);
				showErrorRegisterFailure(errorCode);
			}
			setRegisterTOFlag(true);
		}
		// -1 never equals the auth-failure cause that registFailed tests, so this call never shows
		// E0_09; it only performs the teardown.
		return registFailed(CALL_RET_VAL.TO, -1);
	}

	/**
	 * 通話登録状態ロングリトライ時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRegistrationStateLongRetry() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 通信ステート変更時<br>
	 * @param code エラーコード
	 * @param dest 接続先
	 * @return 状態遷移先
	 */
	public STATE_KEY eventMessageStateChange(CALL_RET_VAL code, String dest) {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 通信ステートエラー時<br>
	 * @param code エラーコード
	 * @param dest 接続先
	 * @return 状態遷移先
	 */
	public STATE_KEY eventMessageStateError(CALL_RET_VAL code, String dest) {
		// 共通処理
		return STATE_KEY.NOT_CHANGE;

	}

	/**
	 * Wifi接続時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventWifiStateConnected() {

		// Lowered so the next disconnect sends its restart broadcast again.
		sIsWiFiDisconnected = false;

		// WIFIのSSIDとユーザSIPのユーザ情報が一致するか
		if (!mModelInterface.isMatchSSID()) {
			// 不一致の場合
			// 保持している登録済み親機数を画面とアプリケーション変数からクリア
			mViewManager.clearBaseDeviceInfo();
			// 接続親機情報をクリア
			mCallInterface.clearNotify();
			// 接続SSIDエラー
			mViewManager.startErrorView(ERROR_CODE.E0_02, null);
			// On the wrong network the device table and notify data are cleared and registration
			// is not tried.
			return STATE_KEY.NOT_CHANGE;
		}
		// 登録する親機がない場合はエラー表示
		if (mModelInterface.getBaseNumberToRegist() == 0) {
			// Base number 0 means no base unit is set up to register, shown as E0_09.
			mViewManager.startErrorView(ERROR_CODE.E0_09, null);
			return STATE_KEY.NOT_CHANGE;
		}
		// Past both checks, any earlier error view closes and the timeout flag is lowered, so the
		// next registration timeout is reported afresh.
		mViewManager.endErrorView();
		// 登録TOフラグをOFFにする
		setRegisterTOFlag(false);

		// BaseDeviceInfoを更新する必要があるか否か
		if (mViewManager.getBaseDeviceHandsetInfo(
				BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 1) == null) {
			// 更新する必要がある場合
			// 自動登録する
			createBaseDeviceInfo();
		}
		// Registration starts at once unless a call is disconnecting. In that case mIsWifiConnect
		// defers it, and doorphoneCallStop re-registers base unit 1 when the call ends.
		if (mCallInterface.getTransactionState() != TRANSACTION_STATE.DISCONNECT) {
			// 呼トランザクション ACTIVE時
			// DeviceIDをもとに現在の親機数から該当する親機のIPアドレスを取得する
			DataManager.Settings.BaseInfo.BaseInfoData uidBaseInfo = mModelInterface.getBaseInfo(1);
			if (uidBaseInfo != null) {
				// 取得したデータをもとに親機にアクセスする
				mCallInterface.registBaseUnit(uidBaseInfo.mIpAddress);
			}
		} else {
			mIsWifiConnect = true;
		}

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Wifi切断時処理<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventWifiStateDisconnected() {

		// The local restart broadcast goes out only on the first disconnect event until Wi-Fi
		// connects again; sendBroadcastSync delivers it to the registered receivers before
		// returning.
		if(!sIsWiFiDisconnected){
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
			Intent localIntent = new Intent("com.zennolor.psn.android.videointercom-magager-restart");
			localBroadcastManager.sendBroadcastSync(localIntent);
			sIsWiFiDisconnected = true;
		}

		// ステートによりエラーダイアログを変える
		ERROR_CODE errorCode = getErrorCodeForDisconnected();
		if (errorCode == null) {
			return STATE_KEY.NOT_CHANGE;
		}
		// E0_03 means Wi-Fi is configured and connected, so the event is ignored; only E0_07 and
		// E0_08 go on.
		if (errorCode == ERROR_CODE.E0_03) {
			return STATE_KEY.NOT_CHANGE;
		}
		// If that same error is already showing, the teardown below has already happened, and it
		// is skipped.
		if (mViewManager.getErrorCode() == errorCode) {
			return STATE_KEY.NOT_CHANGE;
		}

		// 自動登録設定をクリア
		mCallInterface.cancelRegisterTimer();
		// The automatic registration timer is cancelled and no base counts as connected until the
		// next registration OK.
		mModelInterface.setBaseNumberToConnect(0);

		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		// A mail dialog in progress is closed and the screen goes back to TOP with locks released.
		if( transactionState == TRANSACTION_STATE.MAIL_SETTING || transactionState == TRANSACTION_STATE.MAIL_SENDING){
			mViewManager.closeMailDialog();
			mViewManager.wakeLockOff();
			mViewManager.setProximityWakeLockOff();
			mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
			mViewManager.setView(VIEW_KEY.TOP);
		}

		// The toast is skipped when a disconnection error is already on screen.
		if(mViewManager.getErrorCode() != ERROR_CODE.E0_03 &&
				mViewManager.getErrorCode() != ERROR_CODE.E0_07 &&
				mViewManager.getErrorCode() != ERROR_CODE.E0_08){
			showErrorToast(errorCode);
		}

		// The active call is captured before quitState, so its CALL_END can be reported to
		// ControllManager afterwards; it is only taken while MONITORING or TALKING.
		CallInfo info = null;
		if(getState()==STATE_KEY.MONITORING || getState()==STATE_KEY.TALKING ){
			info = mCallInterface.getActiveCallInfo();
		}

		quitState();

		if(info != null){
			// 通話中だった呼の終了を通知する
		    ControllManager.getInstance().callStateChanged(info, HdvcmCall.State.CALL_END);
		}

		// The error dialog comes after the session has ended and all other dialogs are closed by
		// showErrorRegisterFailure.
		showErrorRegisterFailure(errorCode);


		PhoneNotification.updateStatusNotification();

		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Bluetooth SCO接続時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventBluetoothScoStateConnected() {
		// 共通処理
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * Bluetooth SCO切断時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventBluetoothScoStateDisconnected() {
		// 共通処理
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 有線イヤホン接続時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventWiredHeadsetConnected() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 有線イヤホン切断時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventWiredHeadsetDisonnected() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 内部IPアドレス変更時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventOwnIpAddressChanged() {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * カレンダー更新（背景変更）時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventCalendarChangeBackground() {
		// 設定を保持する背景情報を変えて、画面再表示
		mViewManager.refleshView();
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * カレンダー更新（時刻更新）時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventCalendarChangeBaseTime() {
		// Only background setting 1 reacts to time changes; the watcher service is stopped before
		// the view is redrawn.
		if (mModelInterface.getSettingBackground() == 1) {
			// 設定が時刻表示になっている場合のみ処理
			// スレッドを停止、画面再表示
			mViewManager.stopCalendarWatchingService();
			mViewManager.refleshView();
		}

		return STATE_KEY.NOT_CHANGE;
	}
	
	

	/**
	 * 直近のRingPatternを取得する。
	 * @return 直近のRingPattern
	 */
	protected RING_PATTERN getLastRingPattern()
	{
		return mLastPattern;
	}

	/**
	 * すべてのトーンを停止する。
	 */
	protected void stopTone()
	{
		// Stops the model's tone and also resets mLastPattern to NORMAL, which the model call
		// alone does not do.
		mModelInterface.stopTone();
		mLastPattern = RING_PATTERN.NORMAL;
	}

	/**
	 * AudioModeをMODE_NORMALに設定する。
	 */
	protected void setAudioModeNormal()
	{
		// Does nothing while the telephone is in use, so the telephone's own audio routing is not
		// changed. Otherwise it sets MODE_NORMAL, releases a detected Bluetooth headset and turns
		// the speaker off.
		if (!isUsedTelephone()) {
			mModelInterface.setAudioMode(AudioManager.MODE_NORMAL);

			// Bluetoothホールド
			if (mModelInterface.isDetectBluetoothHeadset()) {
				mModelInterface.setBluetoothHeadset(false);
			}

		    mModelInterface.setSpeakerOn(false);
		}
	}

	/**
	 * AudioModeをMODE_IN_COMMUNICATIONに設定する。
	 */
	protected void setAudioModeInCommunication()
	{
		// A detected Bluetooth headset takes priority. Otherwise the speaker is switched only when
		// its current state differs from the call-speaker setting, so an already matching state is
		// left alone.
		mModelInterface.setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
		// Bluetooth使用

		if (mModelInterface.isDetectBluetoothHeadset()) {
			mModelInterface.setBluetoothHeadset(true);
		} else if (!mModelInterface.isSpeakerOn() && mModelInterface.getSettingCallSpeaker()) {
			// スピーカーON(SW:ON,Mehtod:OFF)
			mModelInterface.setSpeakerOn(true);
		} else if (mModelInterface.isSpeakerOn() && !mModelInterface.getSettingCallSpeaker()) {
			// スピーカーOFF(SW:OFF,Mehtod:ON)
			mModelInterface.setSpeakerOn(false);
		}
	}

	/**
	 * AudioModeがMODE_IN_COMMUNICATIONであるか判定する。
	 * @return boolean true:MODE_IN_COMMUNICATION
	 * 				   false:NOT MODE_IN_COMMUNICATION</br>
	 */
	protected boolean checkAudioModeInCommunication()
	{
		if (mModelInterface.getAudioMode() == AudioManager.MODE_IN_COMMUNICATION) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 待ち受け画面の開始処理を実行する。
	 */
	protected STATE_KEY setViewStartDial() {

		// Returns to the standby screen. While the telephone is in use only the return view key is
		// stored; otherwise TOP is shown at once. Either way the audio mode goes back to normal
		// when possible and the result is IDLE.
		mViewManager.wakeLockOff();

		VIEW_KEY returnView = VIEW_KEY.TOP;

		// リターン先を設定します。
		if (isUsedTelephone()) {
			mViewManager.setViewKey(returnView);
			// returnViewの設定
		} else {
			mViewManager.setView(returnView);
		}

		setAudioModeNormal();
		return STATE_KEY.IDLE;
	}

	/**
	 * トーン停止、画面初期化、通信・通話系タイマー停止を行う。</br>
	 */
	protected void disconnect()
	{
		// Call clean-up that keeps alarm sounds. The tone is stopped only when no HIGH or LOW
		// alert timer runs and no reservation is marked.
		all_stop();

		// トーン停止
		if (mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT)
				|| mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT)
				|| mModelInterface.isReserve()) {

			// LEVEL-HIGHダイアログ表示中もしくは予約中の場合、アラーム通知音とバイブレーションが存在する。
		} else {
			stopTone();
		}

		mModelInterface.updateAllNewOff();
	}

	protected STATE_KEY close(CallInfo callInfo, boolean isDisplayErrorDialog)
	{
        // Ends a call and arms IDLE_CHANGE and CLOSE, always returning IDLE. The tone stops
        // unconditionally, unlike disconnect().
        all_stop();
        stopTone();

		mModelInterface.startTimer(TIMER_TYPE.IDLE_CHANGE);
		mModelInterface.startTimer(TIMER_TYPE.CLOSE);

		// Audio mode stays as it is for intercom, conference and door calls when an error dialog
		// is being shown. Every other talk state, and those same ones without the dialog, fall
		// through to the PSTN check or the final else.
		if (callInfo.getTalkState() == TALK_STATE.INTERCOM && isDisplayErrorDialog) {
			// 内線通話
			// 何もしない
		} else if (callInfo.getTalkState() == TALK_STATE.CONF && isDisplayErrorDialog) {
		    // 内線通話
            // 何もしない
        } else if (callInfo.getTalkState() == TALK_STATE.DOOR && isDisplayErrorDialog) {
			// _TALK_DOORでErrorDialogを表示させているので何もしない

		} else if (callInfo.getTalkState() == TALK_STATE.PSTN) {
			// A PSTN call that ended as BUSY, RISTRICTED or INTERNATIONAL_NUMBER_ERR keeps its
			// audio mode while its error dialog shows; a null reason counts as NON and restores
			// normal mode.
			DISCONNECTED_REASON reason = callInfo.getDisconnectedReason();
			if (reason == null) {
				reason = DISCONNECTED_REASON.NON;
			}
			switch (reason) {
				// エラーダイアログ表示中は何もしない
				case BUSY:
				case RISTRICTED:
				case INTERNATIONAL_NUMBER_ERR:
				break;
				default:
					setAudioModeNormal();
					break;
			}
		} else {
            setAudioModeNormal();
        }

		return STATE_KEY.IDLE;
	}


	/**
	 * 呼終了処理（外線）を実行する。
	 * @return IDLEのステート
	 */
	protected STATE_KEY busy()
	{
		// Ends an outside call as busy. While the telephone is in use, the tone stops and the
		// standby screen returns at once. Otherwise communication audio stays on and the
		// IDLE_CHANGE and CLOSE timers finish the move later.
		all_stop();

		if (isUsedTelephone()) {

			stopTone();
			return setViewStartDial();
		}else {
			// AudioModeをMODE_IN_COMMUNICATIONに設定し、待ち受けへのタイマーを開始する
			setAudioModeInCommunication();
			mModelInterface.startTimer(TIMER_TYPE.IDLE_CHANGE);
			mModelInterface.startTimer(TIMER_TYPE.CLOSE);

			return STATE_KEY.IDLE;
		}
	}

	/**
	 * 呼を切断する。
	 * @param callInfo 切断対象の呼情報
	 * @return true: 切断成功 false: 切断失敗
	 */
	protected boolean finish(CallInfo callInfo)
	{
		return mCallInterface.finish(callInfo);
	}

	protected void removeCallInfo(CallInfo info){
	    // Deletes a call from the call interface. A null call is ignored, and if the call is the
	    // pooled one the pool is emptied first.
	    if(info == null){
	        return;
	    }

        if(isCallPool()){
            if(mCallPoolInfo != null && info.equals(mCallPoolInfo)){
                mCallPoolType = CALL_POOL_TYPE.NONE;
                mCallPoolInfo = null;
            }
        }

        mCallInterface.deleteCallInfo(info);
	}


	/**
	 * Wi-Fi接続情報の失敗イベント等のエラーダイアログ表示する。<br>
	 * @param aError エラーコード
	 */
	protected void showErrorRegisterFailure(ERROR_CODE aError){
		// Every other dialog closes before the error view opens, so the error dialog is the only
		// one shown.
		logOut("showErrorRegisterFailure() start");
		closeAllDialog();
		mViewManager.startErrorView(aError, null);
	}

	private void quitState(){

		// Only INCOMING, MONITORING and TALKING have a session to end; any other state does
		// nothing.
		STATE_KEY state = getState();

		if(state == STATE_KEY.INCOMING){
		    quitIncomingAll();
		} else if (state == STATE_KEY.MONITORING ) {
            quitMonitor();
        } else if (state == STATE_KEY.TALKING ) {
            quitTalk();
        }
	}

    /**
     * ringOff初期実行
     */
    protected void all_stop()
    {
        // Common first step of call clean-up: the blink timer stops, the microphone is unmuted and
        // every dialog closes.
        mViewManager.stopBrinkTimer();
        mModelInterface.setMicMute(false);
        mViewManager.closeAllDialog();
    }

	/**
	 * 操作ユニットが切断時の処理です。
	 * アプリ状態を初期化し Listを表示状態です
	 */
	protected void changeOus(boolean isCallResetManager, boolean isTaskKill){

		// Resets the app after the operation unit disconnects: tones, locks, the call interface's
		// local call data and the model's data are all cleared. The current base number then goes
		// back to its default, and the list screen is shown.
		all_stop();
		stopTone();
		mViewManager.wakeLockOff();
		mViewManager.setProximityWakeLockOff();
		mCallInterface.clearCallInterfaceInfo();			// UISアプリのローカルな呼の配列情報のクリアなど

		mModelInterface.clearModelInterfaceInfo();
		try {
			// The default base number is stored as a string and parsed here; if it is not numeric,
			// 0 is used.
			mModelInterface.setCurrentConnectedBaseNumber(Integer.parseInt(DataManager.Settings.GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE));
		} catch (NumberFormatException e) {
			errorOut("eventUiOK() Invalid parameter : GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE=0");
			mModelInterface.setCurrentConnectedBaseNumber(0);
		}

		if(isCallResetManager)
			mCallInterface.resetManager();

		mViewManager.setOus();
		mViewManager.refleshView();
	}

    /**
     * 着信打ち切り処理を行う。<br>
     * <br>
     * 1. タイマ停止処理<br>
     * 2. 通知エリア更新<br>
     * 3. 外音へ戻す<br>
     * 4. 画面更新<br>
     *
     * @return 次状態
     */
    protected STATE_KEY ringStop() {
        // Cuts off every ringing device: each DOOR, ROBBY and NWCAM entry in Incoming goes Idle,
        // its dialog closes and its timeout stops. Full call reset happens only when no active
        // call is in a transaction, returning IDLE; otherwise NOT_CHANGE.
        logOut("ringStop() start");

        STATE_KEY ret = STATE_KEY.NOT_CHANGE;
        BaseDeviceInfo.BaseDeviceHandsetInfo.Type[] types = {
                BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR,
                BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY,
                BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM
        };
        BaseDeviceInfo deviceInfo = mViewManager.getBaseDeviceInfo();
        for (BaseDeviceInfo.BaseDeviceHandsetInfo.Type type : types) {
            int maxCount = BaseDeviceInfo.getDeviceMaxCountFromType(type);
            for (int idx = 1; idx <= maxCount; idx++) {
                BaseDeviceInfo.BaseDeviceHandsetInfo info = deviceInfo.getElements(type, idx);
                // Missing slots and devices that are not ringing are skipped.
                if (info == null || info.getState() != BaseDeviceInfo.BaseDeviceHandsetInfo.State.Incoming) {
                    continue;
                }

                mViewManager.changeDeviceState(
                        BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle, type, idx);

                PhoneNotification.updateStatusNotification();
                mViewManager.stopCallDialog(info);
                mModelInterface.stopTimer(TIMER_TYPE.INCOMING_TIMEOUT, type, idx);
            }
        }

        // The tone keeps playing while a HIGH alert runs or a reservation is marked.
        if (!mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT)
                && !mModelInterface.isReserve()) {
            mModelInterface.stopTone();
        }

        CallInfo info = mCallInterface.getActiveCallInfo();
        // With an active call in a transaction, the call state, dialogs, audio mode and screen
        // lock are left for that session.
        if (null == info || !info.isTransactionFlag()) {
            ret = STATE_KEY.IDLE;
            mCallInterface.clearCallInterfaceInfo();
            mModelInterface.updateAllNewOff();
            mViewManager.closeAllDialog();
            // AudioModeを外音にする
            setAudioModeNormal();
            // 画面状態をOFFにする
            mViewManager.wakeLockOff();
        }

        // The ring-divided flag and the image are reset only while INCOMING, so a monitoring or
        // talking image is not stopped here.
        if (this.getState() == STATE_KEY.INCOMING) /* INCOMING中のみ */ {
            setRingDividedNotRing(false);
            stopImageMonitoring();
        }

        mViewManager.refleshView();

        return ret;
    }

    /**
     * ドアホン呼出処理
     *
     * @param type 機器種別
     * @param num  任意
     * @return
     */
    protected STATE_KEY doorphoneCall(BaseDeviceInfo.BaseDeviceHandsetInfo.Type type, int num, boolean isToMonitoring) {

        // Starts monitoring or talking with one device. It only runs when the transaction is IDLE;
        // a null transaction counts as INVALID and is ignored. It always returns NOT_CHANGE; the
        // state moves later when callStateConnected reports the connection.
        boolean isNew = false;
        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
        if (null == transactionState) {
            transactionState = TRANSACTION_STATE.INVALID;
        }
        switch (transactionState) {
            case IDLE: {
                // IDLE時のみ
                LineType lineType = null;
                if (type == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR) {
                    lineType = LineType.DOOR;
                } else if (type == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY) {
                    lineType = LineType.ROBBY;
                } else if (type == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM) {
                    lineType = LineType.NWCAM;
                } else {
                    return STATE_KEY.NOT_CHANGE;
                }
                // A device that is ringing during INCOMING cannot be called out to.
                if (this.getState() == STATE_KEY.INCOMING
                        && mCallInterface.getDeviceRing(type, num)) {
                    // 着信中で呼出し中の機器の場合は何もしない
                    return STATE_KEY.NOT_CHANGE;
                }
                try {
                    String destNumber = String.valueOf(num);
                    CallInfo callInfo = mCallInterface.getActiveCallInfo();
                    if (null != callInfo) {
                        // The active call is reused when line type and number match, so a request
                        // for DOOR 1 reuses an active DOOR "1". A request for DOOR 2 removes that
                        // call and creates a new one.
                        if (callInfo.getLineType() != lineType
                                || !destNumber.equals(callInfo.getDestNumber())) {
                            // 機器が一致しない場合
                            removeCallInfo(callInfo);
                            isNew = true;
                        }
                    } else {
                        isNew = true;
                    }

                    if (isNew) {
                        callInfo = new CallInfo(lineType, destNumber, null, "Server", 0L, INFO_KIND.CALL);
                    }
                    // モニタのフラグセット
                    callInfo.setToMonitoring(isToMonitoring);

                    mCallInterface.setActiveCallInfo(callInfo);

                    // Only a new call resets zoom, so reconnecting to the same device keeps its
                    // zoom state.
                    if (isNew) {
                        // 機器固有のズーム状況
                        mViewManager.getActiveHandsetInfo().setZoomState(false);
                    }

                    List<String> numberList = new ArrayList<String>();
                    // The dial list holds base unit 1's IP address, or stays empty when no base is
                    // stored.
                    DataManager.Settings.BaseInfo.BaseInfoData infoData = mModelInterface.getBaseInfo(1);
                    if (null != infoData) {
                        numberList.add(infoData.mIpAddress);
                    }

                    callInfo.setDialHandsetName(numberList);

                    mViewManager.wakeLockOn();
                    // Leftover incoming, monitoring and talking timeouts for this device are
                    // stopped before dialling.
                    mModelInterface.stopTimer(TIMER_TYPE.INCOMING_TIMEOUT, type, num);
                    mModelInterface.stopTimer(TIMER_TYPE.MONITORING_TIMEOUT, type, num);
                    mModelInterface.stopTimer(TIMER_TYPE.TALKING_TIMEOUT, type, num);
                    // モニタ呼び出しを行う前に着信音を止める
                    mModelInterface.stopTone();

                    // Communication audio turns on only after the call request is accepted; a
                    // refused call is removed so no stale active call remains.
                    if (mCallInterface.call(callInfo, type, num)) {
                        // AudioModeを通信中にする
                        setAudioModeInCommunication();
                    } else {
                        // 失敗時の処理
                        removeCallInfo(callInfo);
                    }
                } catch (ModelException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // IDLE以外は受け付けない
                break;
            }
        }
        return STATE_KEY.NOT_CHANGE;
    }

    /**
     * ドアホン通話終了
     *
     * @param callInfo
     * @return
     */
    protected STATE_KEY doorphoneCallStop(CallInfo callInfo) {
        // Ends monitoring or talking for the given call. Only the call at index 0 is acted on: its
        // device goes Idle, the image stops, the call is removed and audio returns to normal. Any
        // other call logs an error and returns NOT_CHANGE.
        if (null == callInfo) {
            return STATE_KEY.NOT_CHANGE;
        }

        // Nothing happens, not even unmuting, when there is no current call.
        CallInfo currentInfo = mCallInterface.getCallInfo(0);
        if (currentInfo == null) {
            // 現在の通話情報が取得できない場合
            return STATE_KEY.NOT_CHANGE;
        }

        // マイクミュート解除
        mModelInterface.setMicMute(false);
        // モニタ中または通話中の切断を行った場合
        if (callInfo.equals(mCallInterface.getCallInfo(0))) {
            mModelInterface.stopTimer(TIMER_TYPE.MONITORING_TIMEOUT);
            mModelInterface.stopTimer(TIMER_TYPE.TALKING_TIMEOUT);

            // Zoom is reset and the icon set to Idle using the active handset, not the callInfo
            // passed in.
            BaseDeviceInfo.BaseDeviceHandsetInfo activeInfo = mViewManager.getActiveHandsetInfo();
            if (null != activeInfo) {
                activeInfo.setZoomState(false);
                mViewManager.changeDeviceState(
                        BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle, activeInfo.getType(), activeInfo.getNum());

                PhoneNotification.updateStatusNotification();
            }

            // イメージモニタリングスレッドの停止
            mViewManager.stopImageMonitoringThread();

            // コールリストを削除
            removeCallInfo(callInfo);

            // 切断
            disconnect();

            // AudioModeを外音にする
            setAudioModeNormal();

            mModelInterface.startTimer(TIMER_TYPE.DISCONNECT_TIMEOUT);

            // If a main call is still pending and the device just left is not that main caller,
            // CALL_REQ is raised again so the waiting call is announced. Otherwise the proximity
            // lock is released.
            if (mCallInterface.isMainCall()
                    && null != activeInfo
                    && mCallInterface.isMainCallDevice(activeInfo.getType(), activeInfo.getNum())
                    != RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                // CALL_REQを再通知する
                logOut("doorphoneCallStop() Retry CALL_REQ");
                ControllManager.getInstance().remoteStateChanged(HdvcmRemoteState.State.CALL_REQ);
            } else {
                // ProximityScreenをOFFにする
                mViewManager.setProximityWakeLockOff();
            }

            // Picks up a registration deferred by eventWifiStateConnected while this call was
            // disconnecting.
            if (mIsWifiConnect) {
                mIsWifiConnect = false;
                // 親機を再登録する
                DataManager.Settings.BaseInfo.BaseInfoData infoData = mModelInterface.getBaseInfo(1);
                if (null != infoData) {
                    mCallInterface.registBaseUnit(infoData.mIpAddress);
                }
            }
            mViewManager.setElockShow(true);
            // 画面更新
            mViewManager.refleshView();
            return STATE_KEY.IDLE;
        } else {
            // 現在の通話ではない場合
            errorOut("eventUiQuitCurrentDeviceTalk() not Current");
            return STATE_KEY.NOT_CHANGE;
        }
    }

    /**
     * callPool情報があるか
     *
     * @return
     */
    protected boolean isCallPool() {
        // True while a call is pooled, that is while mCallPoolType is anything but NONE.
        return mCallPoolType != CALL_POOL_TYPE.NONE;
    }

    /**
     * 着信ログを保存する
     *
     * @param callInfo
     */
    protected void incomingCallLogSave(CallInfo callInfo) {
        if (mModelInterface.isLimited()) {
            // 回数制限ありの場合、ログは保存しない
            return;
        }
    }

    /**
     * 発信者ログを保存する
     */
    protected void callerIdCallLogSave() {
        if (mModelInterface.isLimited()) {
            // 回数制限ありの場合、ログは保存しない
            return;
        }
    }

    /**
     * Call Waitingログを保存する
     */
    protected void callWaitingCallLogSave() {
        if (mModelInterface.isLimited()) {
            // 回数制限ありの場合、ログは保存しない
            return;
        }

        // Logs an error when there is neither a first PSTN call nor a conference call.
        CallInfo inInfo = mCallInterface.getPstnCallInfo(0);
        CallInfo conferenceInfo = mCallInterface.getConferenceCallInfo();
        if (null == inInfo && null == conferenceInfo) {
            errorOut("callWaitingCallLogSave() invalid CallInfo ");
        }
    }

    /**
     * 電話使用中かを返す
     *
     * @return
     */
    protected boolean isUsedTelephone() {
        // Any telephone state other than IDLE counts as in use, including a null state.
        TELEPHONE_STATE state = mModelInterface.getTelephoneState();
        // IDLE以外は使用中
        return (state == TELEPHONE_STATE.IDLE) ? false : true;
    }

    /**
     * ダイヤルの内容をチェックする。<br>
     *
     * @param src
     * @return
     */
    protected boolean isDial(String src) {
        // Null and empty strings are not dial input; any other string, even blanks, counts.
        if (null == src || src.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * 子機情報を作成する
     */
    protected void createBaseDeviceInfo() {
        // Rebuilds the whole device table from the call interface's latest data and installs it
        // with setBaseDeviceInfo. Door slots come first, with slot 1 as the lobby unit when
        // registered, then JEMA slots; unregistered slots are left out. In INCOMING, MONITORING
        // and TALKING each door keeps its current view state instead of Idle.
        BaseDeviceInfo biInfo = new BaseDeviceInfo();


        int max = BaseDeviceInfo.TYPEDOOR_MAX;
        int inFps = mCallInterface.getIncomingFps();
        int talkFps = mCallInterface.getTalkingFps();
        boolean isSetStatus = false;
        STATE_KEY viewKey = this.getState();

        BaseDeviceInfo viewInfo = null;
        // Only during a session is the old table read, so its states can be carried into the new
        // one.
        if (viewKey == STATE_KEY.INCOMING || viewKey == STATE_KEY.MONITORING
                || viewKey == STATE_KEY.TALKING) {
            isSetStatus = true;
            viewInfo = mViewManager.getBaseDeviceInfo();
        }

        boolean isHasElockFunction = false;
        for (int idx = 1; idx <= max; idx++) {
            BaseDeviceInfo.BaseDeviceHandsetInfo.Type type =
                    BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR;
            // Slot 1 becomes ROBBY when the lobby unit is registered, so registration and the old
            // state are looked up under ROBBY for it.
            if (idx == 1 && mCallInterface.getRobbyReg()) {
                type = BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY;
            }
            if (!mCallInterface.getDeviceReg(type, idx)) {
                continue;
            }

            // The ring flag is read under type DOOR for every slot, including slot 1 when it holds
            // the lobby unit.
            boolean isRing = mCallInterface.getDeviceRing(
                    BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, idx);
            BaseDeviceInfo.BaseDeviceHandsetInfo info =
                    new BaseDeviceInfo.BaseDeviceHandsetInfo(type, idx, isRing);

            // デバイスのステートをIDLE
            info.setState(BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle);
            // A slot missing from the old table keeps Idle.
            if (isSetStatus && viewInfo != null) {
                BaseDeviceInfo.BaseDeviceHandsetInfo viewDeviceInfo =
                        viewInfo.getElements(type, idx);
                if (viewDeviceInfo != null) {
                    info.setState(viewDeviceInfo.getState());
                }
            }

            info.setName(mCallInterface.getDoorDeviceName(idx));
            info.setIncomingFps(inFps);
            info.setTalkingFps(talkFps);

            // バックライト設定
            info.setSupportBackLightType(mCallInterface.getBackLightFunc(idx));
            info.setBackLightState(BaseDeviceInfo.getBackLightStateFromInteger(
                    mCallInterface.getBackLightState(idx)));

            // ライト設定
            info.setSupportLightType(mCallInterface.getLightFunc(idx));
            info.setLightState(mCallInterface.getLightState(idx));

            // ズーム設定
            info.setSuportZoomWide(mCallInterface.getDoorZoomwideFunc(idx));
            info.setZoomState(mCallInterface.getZoomWideState(idx) == 1);

            // Pantil設定
            info.setSuportPanTilt(mCallInterface.getDoorPantiltFunc(idx));

            // ATLOCK
            info.setAtlockHaving(mCallInterface.getAtlockFunc(idx));
            // E-LOCK1
            info.setElock1Having(mCallInterface.getElock1Func(idx));
            // E-LOCK2
            info.setElock2Having(mCallInterface.getElock2Func(idx));

            // E-LOCK1
            info.setElock1Opened(mCallInterface.getElock1State(idx));
            // E-LOCK2
            info.setElock2Opened(mCallInterface.getElock2State(idx));

            // 電気錠機能の有無
            isHasElockFunction |= info.getElock1Having() | info.getElock2Having();

            // The cell counts also set the starting pan-tilt position to the middle cell,
            // ceil(x*y/2): 17 by 13 cells gives ceil(110.5) = 111, and 4 by 3 gives 6.
            int xDiv = mCallInterface.getPantiltXDiv(idx);
            int yDiv = mCallInterface.getPantiltYDiv(idx);
            // 機器固有の画像情報
            info.getImageInfo().setXDiv(xDiv);
            info.getImageInfo().setYDiv(yDiv);
            // 機器固有のポジション情報
            // 中央セット
            int position = (int) Math.ceil((double) (xDiv * yDiv) / (double) 2);
            info.getImageInfo().setPosition(position);

            biInfo.addsubItem(info);
        }
        // The app-wide e-lock flag is updated only when notify data exists, so an empty rebuild
        // does not clear it.
        if (mCallInterface.isNotifyData()) {
            // 通知データがある場合に電気錠情報を更新
            mModelInterface.setAnyElockHaving(isHasElockFunction);
        }

        // JEMA slots carry no ring or e-lock data; their On or Off state comes straight from the
        // call interface.
        for (int idx = 1; idx <= BaseDeviceInfo.TYPEJEMA_MAX; idx++) {
            if (!mCallInterface.getDeviceReg(
                    BaseDeviceInfo.BaseDeviceHandsetInfo.Type.JEMA, idx)) {
                continue;
            }
            BaseDeviceInfo.BaseDeviceHandsetInfo info =
                    new BaseDeviceInfo.BaseDeviceHandsetInfo(
                            BaseDeviceInfo.BaseDeviceHandsetInfo.Type.JEMA, idx, false);

            info.setState(mCallInterface.getJemaDeviceStatus(idx)
                    ? BaseDeviceInfo.BaseDeviceHandsetInfo.State.On
                    : BaseDeviceInfo.BaseDeviceHandsetInfo.State.Off);
            info.setName(mCallInterface.getJemaDeviceName(idx));
            info.setIncomingFps(inFps);
            info.setTalkingFps(talkFps);
            biInfo.addsubItem(info);
        }

        // The new table replaces the old one as a whole, so handset objects fetched earlier no
        // longer belong to the view.
        mViewManager.setBaseDeviceInfo(biInfo);
    }

    /**
     * 画面表示モードを変更する。
     */
    protected void changeScreenViewingMode() {
        // Toggles zoom on the active device. It only runs when the device supports zoom-wide and
        // the transaction is IDLE or NORMAL.
        logOut("changeScreenViewingMode() start.");

        // エラーチェック
        BaseDeviceInfo.BaseDeviceHandsetInfo info = mViewManager.getActiveHandsetInfo();
        if (null == info) {
            return;
        }

        // 通信状態がIDLE、NORMALでない場合は実施しない
        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
        if (transactionState != TRANSACTION_STATE.IDLE
                && transactionState != TRANSACTION_STATE.NORMAL) {
            return;
        }
        /**
         * ZoomWideをサポートしていない
         */
        if (!info.getSuportZoomWide()) {
            return;
        }

        if (transactionState == TRANSACTION_STATE.DISCONNECT) {
            return;
        }

        // 対応中の機器ZoomWide処理値の取得
        int send = 0; // Default値;

        /**
         * 対象機器が Door か Robbyの場合
         */

        if ((BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR == info.getType())
                || (BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY == info.getType())) {
            // A zoomed door or lobby unit is sent 0 to leave zoom. Otherwise the position is reset
            // to the middle cell, the last tap is stored and getNewPosition supplies the value, so
            // zooming centres on the tapped cell.
            if (mViewManager.getZoomStatus()) {
                // 現在 ZoomWide状態の場合は送信値として 0を渡す
                send = 0;
            } else {
                // 現在 非ZoomWide状態の場合は送信値として パンチルトの情報を渡す
                int newPosi = (int) Math.ceil((double) (mCallInterface.getPantiltXDiv(info.getNum())
                        * mCallInterface.getPantiltYDiv(info.getNum())) / (double) 2);
                info.getImageInfo().setPosition(newPosi);
                info.getImageInfo().setXTap(mViewManager.getTapX());
                info.getImageInfo().setYTap(mViewManager.getTapY());
                send = info.getImageInfo().getNewPosition();
            }
            mCallInterface.changeZoomwideDoor(info.getNum(), send);
        } else if ((BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM == info.getType())) {

            if (!mViewManager.getZoomStatus()) {
                send = 1; // ZoomWideを実行する。 送信値：１
            } else {
                send = 0; // ZoomWideを解除する。 送信値：0
            }

            mCallInterface.changeZoomwideNWCam(info.getNum(), send);
        }
    }

    /**
     * 表示する画面の位置を変更する。
     */
    protected void changeScreenViewingPositon() {
        logOut("changeScreenViewingPositon() start.");

        // ダブルタップ判定のため、タップ処理を遅延させる
        try {
            // Waits 500 ms on the calling thread so that a double tap, handled as zoom, can cancel
            // this single-tap move.
            Thread.sleep(500);

            if (mViewManager.getTapDouble()) {
                // ダブルタップ状態になったので処理終了
                logOut("changeScreenViewingPositon() in doubletap. end.");
                return;
            }
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

        // Tap coordinates are read after the wait, so they belong to the latest tap.
        int tapX = mViewManager.getTapX();
        int tapY = mViewManager.getTapY();

        // エラーチェック
        BaseDeviceInfo.BaseDeviceHandsetInfo info = mViewManager.getActiveHandsetInfo();
        if (null == info) {
            return;
        }
        if (!info.getSuportPanTilt()) {
            return;
        }

        // Door、RobbyはZoomWide状態中のみPanTilt操作が有効
        if ((BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR == info.getType())
                || BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY == info.getType()) {
            // Door and lobby units accept pan-tilt only while zoomed; cameras accept it in any
            // zoom state.
            if (!info.getZoomState()) {
                return;
            }
        }
        TRANSACTION_STATE state = mCallInterface.getTransactionState();
        if (state == TRANSACTION_STATE.DISCONNECT) {
            return;
        }
        info.getImageInfo().setXTap(tapX);
        info.getImageInfo().setYTap(tapY);
        int send = 0;
        if ((BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR == info.getType())
                || BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY == info.getType()) {
            int newPosi = info.getImageInfo().getNewPosition();
            info.getImageInfo().setPosition(newPosi);
            send = newPosi;
            // No request goes out when the device already reports that position.
            if (mCallInterface.getPantiltState(info.getNum()) == send) {
                return;
            }
            mCallInterface.changePantiltDoor(info.getNum(), send);
        } else if ((BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM == info.getType())) {
            // Cameras receive the raw tap coordinates rather than a cell position.
            mCallInterface.changePantiltNWCam(info.getNum(), tapX, tapY);
        }
    }

    /**
     * ズームワイドパンチルト情報を現在の値に更新する
     */
    protected void updateZoomWidePanTilt() {
        // Copies the base's combined zoom and pan-tilt value into door 1 only, then redraws.
        BaseDeviceInfo.BaseDeviceHandsetInfo info = mViewManager.getBaseDeviceHandsetInfo(
                BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 1);
        if (null == info) {
            return;
        }
        int value = mCallInterface.getZoomWidePanTilt();
        // 255 clears zoom, 0 changes nothing, and any other value means zoomed at that position;
        // for example 40 sets zoom on and position 40.
        if (value == 255) {
            // ズーム解除
            info.setZoomState(false);
        } else if (value != 0) {
            // ズーム状態とポジションを更新
            info.setZoomState(true);
            info.getImageInfo().setPosition(value);
        }

        // 画面更新
        mViewManager.refleshView();
    }

    /**
     * バックライト設定画面表示処理
     */
    protected void showBackLightDialog() {
        mViewManager.showBackLightDialog();
    }

    /**
     * ライト設定画面表示処理
     */
    protected void showLightDialog() {
        mViewManager.showLightDialog();
    }

    /**
     * 通話中の拡声設定画面表示処理
     */
    protected void showCallSpeakerDialog() {
        mViewManager.showCallSpeakerDialog();
    }

    /**
     * バックライトのマイナス処理を行う。
     */
    protected void changeScreenBackLightMinus() {
        // Sends backlight request value 2 for the active door or lobby unit. The plus and off
        // methods below send 1 and 0 with the same checks: a device must be active and support
        // backlight, and cameras get nothing.
        BaseDeviceInfo.BaseDeviceHandsetInfo info = mViewManager.getActiveHandsetInfo();
        if (null == info) {
            return;
        }
        if (info.getSupportBackLightType() == BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.NOT_SUPPORTED) {
            return;
        }
        if ((BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR == info.getType())
                || (BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY == info.getType())) {

            mCallInterface.changeBklightcmpnRequestDoor(info.getNum(), 2);
        }
    }

    /**
     * バックライトのプラス処理を行う。
     */
    protected void changeScreenBackLightPlus() {
        BaseDeviceInfo.BaseDeviceHandsetInfo info = mViewManager.getActiveHandsetInfo();
        if (null == info) {
            return;
        }
        if (info.getSupportBackLightType() == BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.NOT_SUPPORTED) {
            return;
        }
        if ((BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR == info.getType())
                || (BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY == info.getType())) {
            mCallInterface.changeBklightcmpnRequestDoor(info.getNum(), 1);
        }
    }

    /**
     * 画面バックライトオフ要求処理.
     */
    protected void changeScreenBackLightOff() {
        BaseDeviceHandsetInfo bdi = mViewManager.getActiveHandsetInfo();
        if(null == bdi) { return; }
        if( BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.NOT_SUPPORTED == bdi.getSupportBackLightType() ) { return; }

        if(( BaseDeviceHandsetInfo.Type.DOOR == bdi.getType() ) ||
                ( BaseDeviceHandsetInfo.Type.ROBBY == bdi.getType() )) {
            mCallInterface.changeBklightcmpnRequestDoor(bdi.getNum(), 0);
        }
    }

    /**
     * 画面ライトオン処理.
     */
    protected void changeScreenLightOn() {
        // Light on and off are sent only to a door or lobby unit that reports light support.
        BaseDeviceHandsetInfo bdi = mViewManager.getActiveHandsetInfo();
        if(null == bdi) { return; }
        if( ! bdi.getSupportLightType() ) { return; }

        if(( BaseDeviceHandsetInfo.Type.DOOR == bdi.getType() ) ||
                ( BaseDeviceHandsetInfo.Type.ROBBY == bdi.getType() )) {
            mCallInterface.changeLightRequestDoor(bdi.getNum(), true);
        }
    }

    /**
     * 画面ライトオフ処理.
     */
    protected void changeScreenLightOff() {
        BaseDeviceHandsetInfo bdi = mViewManager.getActiveHandsetInfo();
        if(null == bdi) { return; }
        if( ! bdi.getSupportLightType() ) { return; }

        if(( BaseDeviceHandsetInfo.Type.DOOR == bdi.getType() ) ||
                ( BaseDeviceHandsetInfo.Type.ROBBY == bdi.getType() )) {
            mCallInterface.changeLightRequestDoor(bdi.getNum(), false);
        }
    }

    /**
     * アプリケーションが保持するバックライト点灯状態を更新する
     */
    protected void updateBackLightState() {
        // Ends a pending backlight transaction and copies each door's and lobby unit's backlight
        // state from the call interface. The lobby loop reads the same numbered accessor as the
        // door loop.
        if( mCallInterface.getTransactionState() == TRANSACTION_STATE.BKLIGHTCMPN ) {
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        }

        BaseDeviceHandsetInfo bdi;

        int maxdoor = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.DOOR);
        for( int i = 0; i < maxdoor; i++ ) {
            bdi = mViewManager.getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type.DOOR, i+1);
            if (null != bdi) {
                bdi.setBackLightState(BaseDeviceInfo.getBackLightStateFromInteger(mCallInterface.getBackLightState(i+1)));
            }
        }

        int maxrobby = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.ROBBY);
        for( int i = 0; i < maxrobby; i++ ) {
            bdi = mViewManager.getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type.ROBBY, i+1);
            if (null != bdi) {
                bdi.setBackLightState(BaseDeviceInfo.getBackLightStateFromInteger(mCallInterface.getBackLightState(i+1)));
            }
        }

        mViewManager.refleshView();
    }

    /**
     * アプリケーションが保持するライト点灯状態を更新する。
     */
    protected void updateLightState() {
        // Same pattern as updateBackLightState, for the light: a pending LIGHT transaction ends
        // and door and lobby entries are refreshed.
        if( mCallInterface.getTransactionState() == TRANSACTION_STATE.LIGHT ) {
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        }

        BaseDeviceHandsetInfo bdi;

        int maxdoor = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.DOOR);
        for( int i = 0; i < maxdoor; i++ ) {
            bdi = mViewManager.getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type.DOOR, i+1);
            if (null != bdi) {
                bdi.setLightState(mCallInterface.getLightState(i+1));
            }
        }

        int maxrobby = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.ROBBY);
        for( int i = 0; i < maxrobby; i++ ) {
            bdi = mViewManager.getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type.ROBBY, i+1);
            if (null != bdi) {
                bdi.setLightState(mCallInterface.getLightState(i+1));
            }
        }

        mViewManager.refleshView();
    }

    /**
     * アプリケーションが保持する光学ズーム状態を更新する.
     */
    protected void updateZoomWideState() {
        // Ends a pending zoom transaction and refreshes zoom for doors, cameras and the lobby
        // unit. A reported value of 1 means zoomed; any other value means not zoomed.
        if( mCallInterface.getTransactionState() == TRANSACTION_STATE.ZOOMWIDE ) {
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        }

        BaseDeviceHandsetInfo bdi;

        // ドアホン光学ズームステータス更新
        int maxdoor = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.DOOR);
        for( int i = 0; i < maxdoor; i++ ) {
            bdi = mViewManager.getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type.DOOR, i + 1);
            if (null != bdi) {
                bdi.setZoomState(mCallInterface.getZoomWideState(i + 1) == 1);
            }
        }

        // ネットワークカメラ光学ズームステータス更新
        int maxnwcam = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.NWCAM);
        for( int i = 0; i < maxnwcam; i++ ) {
            bdi = mViewManager.getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type.NWCAM, i + 1);
            if (null != bdi) {
                bdi.setZoomState(mCallInterface.getNWCamZoomWideState(i + 1) == 1);
            }
        }

        // ロビーフォンカメラ光学ズームステータス更新
        int maxrobby = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.ROBBY);
        for( int i = 0; i < maxrobby; i++ ) {
            bdi = mViewManager.getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type.ROBBY, i+1);
            if (null != bdi) {
                bdi.setZoomState(mCallInterface.getZoomWideState(i+1) == 1);
            }
        }

        mViewManager.refleshView();
    }

    /**
     * アプリケーションが保持するパンチルト状態を更新する.
     */
    protected  void updatePanTiltPosition() {
        // Copies each door's and lobby unit's reported pan-tilt position into its image info; the
        // transaction state is not touched.
        logOut("updatePanTiltSetting() start.");
        BaseDeviceHandsetInfo bdi;

        int maxdoor = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.DOOR);
        for( int i = 0; i < maxdoor; i++ ) {
            bdi = mViewManager.getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type.DOOR, i+1);
            if (null != bdi) {
                bdi.getImageInfo().setPosition(mCallInterface.getPantiltState(i+1));
            }
        }

        int maxrobby = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.ROBBY);
        for( int i = 0; i < maxrobby; i++ ) {
            bdi = mViewManager.getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type.ROBBY, i+1);
            if (null != bdi) {
                bdi.getImageInfo().setPosition(mCallInterface.getPantiltState(i+1));
            }
        }

        mViewManager.refleshView();
    }

    /**
     * 画像モニタ開始.
     */
    protected void startImageMonitoring() {
        logOut("startImageMonitoring()");
        // 画像モニタの準備ができており、かつ画像モニタ接続中でない場合のみ画像モニタを開始させる
        if(mViewManager.isImageMonitoringReady() ) {
            if(!mViewManager.isImageMonitorConnecting()){
                mViewManager.startImageMonitoring();
            }
        }
    }

    /**
     * 画像モニタ停止.
     */
    protected void stopImageMonitoring() {
        logOut("stopImageMonitoring()");
        mViewManager.stopImageMonitoringThread();
    }

    /**
     * 全てのダイアログを閉じる.
     */
    protected void closeAllDialog() {
        mViewManager.closeAllDialog();
    }

    /**
     * 電気錠解除応答を受信したときの処理.
     */
    protected void elockUnlockRsp() {
        // Handles the base unit's unlock reply. A negative reply changes nothing. On success, the
        // close, select and extend timers stop, ELOCK_SUCCESS starts the chain that
        // eventTimerElockSuccess continues, and the success dialog names lock 1 or 2 from the
        // transaction state.
        logOut("eventRemoteElockUnlockRsp() start");

        // 電気錠解除応答を取得する.
        boolean isRepFine = mCallInterface.getElockUnlockRsp();
        if (!(isRepFine)) {
            return;
        }

        // 電気錠関連のタイマを停止する.
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_CLOSE);
        // The stops run before the transaction check, so even an unexpected reply ends e-lock
        // control and arms ELOCK_SUCCESS.
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SELECT);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_EXTEND);

        mViewManager.setElockControl(false);

        mModelInterface.startTimer(TIMER_TYPE.ELOCK_SUCCESS);

        // トランザクション状態から解錠成功ダイアログに渡す番号を決める
        TRANSACTION_STATE transState = mCallInterface.getTransactionState();
        if (null == transState) {
            transState = TRANSACTION_STATE.INVALID;
        }
        int parent1or2 = 0;
        // Only ELOCK1_UNLOCK and ELOCK2_UNLOCK show the dialog; any other state returns without
        // changing the transaction.
        switch (transState) {
            case ELOCK1_UNLOCK:
                parent1or2 = 1;
                break;

            case ELOCK2_UNLOCK:
                parent1or2 = 2;
                break;

            default:
                // 電気錠解除応答について待ち受けていない
                return;
        }

        // 状態変数を戻す
        mCallInterface.setTransactionState(TRANSACTION_STATE.NORMAL);

        // 解錠成功ダイアログを表示する.
        mViewManager.showElockUnlockSuccessDialog(parent1or2);
        mViewManager.refleshView();
    }

    /**
     * ViewItemの画面から必要なハンドセットを取得する.
     * @param item VIEW_ITEM.
     * @return BaseDeviceHandsetInfo
     */
    protected BaseDeviceHandsetInfo getRequestedHandsetFromVIEW_ITEM(VIEW_ITEM item){
        // Callers must pass one of the eight door, lobby or camera items, because the slot number
        // is unboxed into an int and an unlisted item has no entry.
        BaseDeviceHandsetInfo.Type type =  mConvVIEW_ITEMtoHandSetTypeMap.get(item);
        int num =  mConvVIEW_ITEMtoNum.get(item);

        return mViewManager.getBaseDeviceInfo().getElements(type,num);
    }

    /**
     * ViewItemの画面から必要なSIP Login方式を取得する.
     * @param beforeViewItem VIEW_ITEM.
     * @return LOGIN_TYPE
     */
    protected DataMailSetting.LOGIN_TYPE getLOGIN_TYPEFromVIEW_ITEM(
            VIEW_ITEM beforeViewItem){
        // Null and unlisted items both give NONE.
        DataMailSetting.LOGIN_TYPE returnType = DataMailSetting.LOGIN_TYPE.NONE;
        if(null != beforeViewItem){
            if(mConvVIEW_ITEMtoLOGIN_TYPE.containsKey(beforeViewItem)){
                returnType =  mConvVIEW_ITEMtoLOGIN_TYPE.get(beforeViewItem);
            }
        }
        return returnType;
    }

    /**
     * ViewItemの画面から必要なSIPのSecurity方式を取得する.
     * @param beforeViewItem VIEW_ITEM.
     * @return SECU_TYPE
     */
    protected DataMailSetting.SECU_TYPE getSECURITY_TYPEFromVIEW_ITEM(
            VIEW_ITEM beforeViewItem){
        // Null and unlisted items both give PLAIN.
        DataMailSetting.SECU_TYPE returnType = DataMailSetting.SECU_TYPE.PLAIN;
        if(null != beforeViewItem){
            if(mConvVIEW_ITEMtoSECURITY_TYPE_TYPE.containsKey(beforeViewItem)){
                returnType =  mConvVIEW_ITEMtoSECURITY_TYPE_TYPE.get(beforeViewItem);
            }
        }
        return returnType;
    }

    /**
     * ViewItemから取得したHandsetと現在のActiveHandsetが同じ物かチェックする。
     */
    protected boolean isCurrentActionEqualsActiveHandset(VIEW_ITEM item){
        // False when either handset is missing; otherwise the comparison uses
        // BaseDeviceHandsetInfo.equals.
        BaseDeviceHandsetInfo checkHandset = getRequestedHandsetFromVIEW_ITEM(item);
        BaseDeviceHandsetInfo activeHandset = mViewManager.getActiveHandsetInfo();

        if( (null==checkHandset)||
                (null==activeHandset)){
            return false;
        }
        return checkHandset.equals(activeHandset);
    }

    /**
     * アンロック処理.
     */
    protected void changeUnlock() {
        // Unlock is sent only for the lobby unit; doors use elockUnlock instead.
        BaseDeviceHandsetInfo bdi = mViewManager.getActiveHandsetInfo();
        if(null == bdi) { return; }

        if( BaseDeviceHandsetInfo.Type.ROBBY == bdi.getType() ) {
            mCallInterface.changeUnlock(bdi.getNum());
        }
    }

    /**
     * 報知音鳴動要求処理.
     */
    protected void indicateTone() {
        // The announcement tone can only be requested from a camera.
        BaseDeviceHandsetInfo bdi = mViewManager.getActiveHandsetInfo();
        if(null == bdi) { return; }

        if( BaseDeviceHandsetInfo.Type.NWCAM == bdi.getType() ) {
            mCallInterface.changeOshirase(bdi.getNum());
        }
    }

    /**
     * 報知音鳴動結果処理.
     */
    protected void indicationToneExecuted() {
        // The success toast appears only for a camera whose announcement reply was positive.
        BaseDeviceHandsetInfo bdi = mViewManager.getActiveHandsetInfo();
        if(null == bdi) { return; }
        if( (bdi.getType() == BaseDeviceHandsetInfo.Type.NWCAM) &&
                (mCallInterface.getOshiraseRep()) ) {
            mViewManager.toastShowCenterLong(R.string.toast_sounded_from_camera);
        }
    }

    /**
     * 横向き向きへ変更指示.
     */
    protected void rotateLandScape() {
        // トップ画面のみ向きを変更する
        if(VIEW_KEY.TOP == mViewManager.getView()){
            // The orientation lock changes only on the TOP screen; elsewhere the request is
            // ignored.
            mViewManager.setOrientationLockTemporaryLandscape();
            mViewManager.refleshView();
        }
    }


    /**
     * 縦向きへ変更指示.
     */
    protected void rotatePortrait() {
        // トップ画面のみ向きを変更する
        if(VIEW_KEY.TOP == mViewManager.getView()){
            mViewManager.setOrientationLockTemporaryPortrait();
            mViewManager.refleshView();
        }
    }

    /**
     * アンロック応答処理.
     */
    protected STATE_KEY unlockRsp() {
        // Handles the lobby unlock reply and always returns NOT_CHANGE. A positive reply shows a
        // toast. While the telephone is in use a second toast appears and nothing else changes;
        // otherwise the transaction goes to DISCONNECT and lobby 1 returns to Idle.
        STATE_KEY nextState = STATE_KEY.NOT_CHANGE;
        if( mCallInterface.getUnlockRsp() ) {
            mViewManager.toastShowCenterLong(R.string.toast_unlocked_simple);
        }
        if(isUsedTelephone()) {  // 電話使用中の場合はトーストを表示して処理終了
            mViewManager.toastShowCenter(R.string.toast_telephonetalking);
            return nextState;
        }
        mCallInterface.setTransactionState(TRANSACTION_STATE.DISCONNECT);
        mViewManager.changeDeviceState(
                BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle,
                BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY, 1);
        mViewManager.getBaseDeviceInfo();
        mViewManager.refleshView();
        return nextState;
    }

    /**
     * lineTypeをデバイス情報のタイプに変換する
     */
    protected BaseDeviceHandsetInfo.Type changeTypeFromLineToBasedevice(LineType type) {
        // LineType values other than DOOR, ROBBY and NWCAM give null; callStateConnected treats
        // that as an unknown device and stops.
        if(type == LineType.DOOR) {
            return BaseDeviceHandsetInfo.Type.DOOR;
        } else if(type == LineType.ROBBY) {
            return BaseDeviceHandsetInfo.Type.ROBBY;
        } else if(type == LineType.NWCAM) {
            return BaseDeviceHandsetInfo.Type.NWCAM;
        }
        return null;
    }

    /**
     * アラームダイアログメッセージ文字列作成.
     * @param soundname アラーム名称
     * @param location 通報元
     * @param iraNumber メッセージに埋め込む番号
     * @return アラームダイアログメッセージ文字列
     */
    protected String makeAlarmDialogString(
            String soundname,
            String location,
            int iraNumber) {
        String ret;
        // An empty location uses the short message with only the alarm name and number. A null
        // location is not equal to "" and uses the full message.
        if( "".equals(location)) {
            ret = MyApplication.getInstance().getString(R.string.other_alarm_dialog_short_message, soundname,iraNumber);
        }
        else {
            ret = MyApplication.getInstance().getString(R.string.other_alarm_dialog_message, soundname, location, iraNumber);
        }
        return ret;
    }

    /**
     * アラームトースト文字列作成.
     * @param soundname アラーム名称
     * @param location 通報元
     * @return アラームトースト文字列
     */
    protected String makeAlarmToastString(String soundname,
                                                     String location) {
        // ロケーション名が取得できていなければ、トースト文字列はアラーム名を返却
        if( "".equals(location)) {
            // Same empty-location rule as makeAlarmDialogString: the alarm name alone in
            // parentheses, or the name and location.
            return MyApplication.getInstance().getString(R.string.cmn_parenthesis, soundname);
        }

        // ロケーション名が取得できていればトースト文字列はアラーム名＋ロケーション名を返却
        return MyApplication.getInstance().getString(R.string.cmn_parenthesis_and_semicolon, soundname, location);
    }

    /**
     * Dialog種別コードを取得する.
     * @param dialogCodeType DialogCodeType
     * @return ALARM_DIALOG_CODE
     */
    protected ALARM_DIALOG_CODE getDialogCode(DialogCodeType dialogCodeType) {
        // Maps an alarm category to its dialog. CAUTION and CALL are fixed, and HIGH, LOW and
        // RESERVE depend on the sensor kind. A null category, or a sensor kind other than window
        // or door, gives null, which the sensor handlers treat as no dialog.
        if (null == dialogCodeType) {
            return null;
        }

        // The sensor kind is read only for the three sensor categories; for others it stays 0 and
        // is not used.
        int sensorKind = 0;
        switch (dialogCodeType) {
            case HIGH:
            case LOW:
            case RESERVE:
                sensorKind = mCallInterface.getSensorKind();
                break;
            default:
                break;
        }

        ALARM_DIALOG_CODE dialogCode = null;
        switch (dialogCodeType) {
            case HIGH:
                // Sensor kinds arrive as ints and are matched against the ordinals of the
                // doorphone NotifySensorKind WINDOW and DOOR entries.
                if(sensorKind == RemoteStateCmd_doorphone.NotifySensorKind.WINDOW.ordinal()) {
                    dialogCode = ALARM_DIALOG_CODE.SENSOR_HIGH_WINDOW;
                } else if(sensorKind == RemoteStateCmd_doorphone.NotifySensorKind.DOOR.ordinal()) {
                    dialogCode = ALARM_DIALOG_CODE.SENSOR_HIGH_DOOR;
                }
            break;
            case LOW:
                if(sensorKind == RemoteStateCmd_doorphone.NotifySensorKind.WINDOW.ordinal()) {
                    dialogCode = ALARM_DIALOG_CODE.SENSOR_LOW_WINDOW;
                } else if(sensorKind == RemoteStateCmd_doorphone.NotifySensorKind.DOOR.ordinal()) {
                    dialogCode = ALARM_DIALOG_CODE.SENSOR_LOW_DOOR;
                }
            break;
            case RESERVE:
                if(sensorKind == RemoteStateCmd_doorphone.NotifySensorKind.WINDOW.ordinal()) {
                    dialogCode = ALARM_DIALOG_CODE.SENSOR_RESERVE_WINDOW;
                } else if(sensorKind == RemoteStateCmd_doorphone.NotifySensorKind.DOOR.ordinal()) {
                    dialogCode = ALARM_DIALOG_CODE.SENSOR_RESERVE_DOOR;
                }
            break;
            case CAUTION:
                dialogCode = ALARM_DIALOG_CODE.ALARM_CLOSE;
                break;
            case CALL:
                dialogCode = ALARM_DIALOG_CODE.CALL_CLOSE;
                break;
            default:
                break;
        }

        return dialogCode;
    }
    
    /**
     * Show error balloon
     * @return No return value
     */
    protected void showErrorToast(ERROR_CODE errorCode) {
        // Shows a centred toast for a few error codes, after playing the error tone: E0_01, E0_03,
        // E0_04, E0_05, E0_07 and E0_08. Null and every other code show nothing.
        Context context = MyApplication.getInstance();
        
        String message = null;
        int id = -1;

        if (errorCode == null) {
            return;
        }

		switch (errorCode) {
            case E0_01:
                // The camera index comes from setErrorDeviceItem and is zero-based; for example
                // item 2 picks cmn_type_camera3.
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
        // Zero-based camera index for the E0_01 toast; showImageStopToast and
        // showConnectErrorToast set it from the camera number minus one just before showing the
        // toast.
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
        // Acts on a successful registration according to the transaction state and always returns
        // NOT_CHANGE. A null state counts as INVALID. REG_NAME, the key states and any state not
        // listed fall to the default branch.
        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
        if(transactionState == null){
            transactionState  = TRANSACTION_STATE.INVALID;
        }
        
        switch (transactionState) {
        case IDLE:
            // In IDLE, base 1 becomes the one to connect and any error except E0_02 closes.
            mModelInterface.setBaseNumberToConnect(1);

            ERROR_CODE error = mViewManager.getErrorCode();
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

            // A startup timer still running means the startup screen may be showing, so TOP is set
            // again below.
            boolean redraw = mModelInterface.isTimerStart(TIMER_TYPE.STARTING_SECOND) || mModelInterface.isTimerStart(TIMER_TYPE.STARTING_THIRD);
            mModelInterface.stopTimer(TIMER_TYPE.STARTING_SECOND);
            mModelInterface.stopTimer(TIMER_TYPE.STARTING_THIRD);
            
            // Registration found during a search or key exchange fixes base 1 as both current and
            // to-connect, and the transaction returns to IDLE.
            mModelInterface.setCurrentConnectedBaseNumber(1);
            mModelInterface.setBaseNumberToConnect(1);
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);

            ERROR_CODE e = mViewManager.getErrorCode();
            if((e != null) && (e != ERROR_CODE.E0_02)){             
                mViewManager.endErrorView();
            }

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
            // Unknown states are brought back to IDLE with scanning stopped; an error other than
            // E0_02 closes.
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);

            ERROR_CODE errorCode = mViewManager.getErrorCode();
            if((errorCode != null) && (errorCode != ERROR_CODE.E0_02)) {
                mViewManager.endErrorView();
                mViewManager.refleshView();
            }
            
            break;
        }

        return STATE_KEY.NOT_CHANGE;
    }
    
/**
 * Feeds a canned base-unit notice to DebugBehavior.callbackNotify after the given delay. It
 * describes two registered doors with identical settings apart from the backlight steps and no
 * lobby unit. When call is true, door 1 is added as the ringing main caller with its image
 * reported OK; otherwise the call and image parts are null.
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
	
	// The two door status blocks are attached below only for doors whose registration in
	// systemSetting is ON.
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
            // Tears down a failed registration: scanning and key exchange stop, the transaction
            // returns to IDLE with no base to connect, audio goes normal, the device table and
            // notify data are cleared, and the e-lock is shown. Only an auth-failure cause under
            // FORBIDDEN, TO or NG opens an error view, E0_09. It always returns NOT_CHANGE.
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);
            mModelInterface.stopBaseSerch();
        }

        // stop key exchange
        if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT)) {
            mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
            mModelInterface.stopKeyExchange();
        }

        mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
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
            switch (retVal) {
            case FORBIDDEN:
            case TO:
            case NG:
                // cause 35126 is shown as E0_09
                if (error == ApplicationErrorCode.ERROR_SIP_AUTH_FAILURE) {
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
            // Short form of registFailed: scanning stops, the transaction returns to IDLE, no base
            // counts as connected, and E0_03 or E0_09 is always shown. The device table, notify
            // data, key exchange and audio mode are left as they are.
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);
            mModelInterface.stopBaseSerch();
        }
        
        mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        mModelInterface.setBaseNumberToConnect(0);

        // Update status when register fail
        PhoneNotification.updateStatusNotification();
        
        // cause 35126 is shown as E0_09, any other as E0_03
        if(error != ApplicationErrorCode.ERROR_SIP_AUTH_FAILURE) {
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
            // Scanning stops on every timeout; everything else runs only for the first one until
            // the flag is lowered again.
            mModelInterface.stopTimer(TIMER_TYPE.SCAN);
            mModelInterface.stopBaseSerch();
        }

        ERROR_CODE error = getErrorCodeForDisconnected();
        
        // only handle the first timeout
        if(isRegisterTOFlag() == false) {
            // The dialog replaces nothing but an empty error slot or E0_10, the same rule as
            // eventRegistrationStateTimeouted.
            if ((mViewManager.getErrorCode() == null) || (mViewManager.getErrorCode() == ERROR_CODE.E0_10)) {
                showErrorToast(error);
                showErrorRegisterFailure(error);
            }
    
            mModelInterface.setBaseNumberToConnect(0);
    
            setRegisterTOFlag(true);

            // Update status notification
            PhoneNotification.updateStatusNotification();
        }
    }    

    public STATE_KEY callStateConnected(CallInfo callInfo) {
        // Handles a call that has connected. A known, registered device with the activity present
        // moves to MONITORING, with the microphone muted, or to TALKING, according to the call's
        // monitoring flag. Any other case ends the call at once and returns NOT_CHANGE.
        STATE_KEY result  = STATE_KEY.NOT_CHANGE ;
        logOut( "callStateConnected() start" ) ;
        
        if ( callInfo == null ) {
            errorOut( "callStateConnected() callInfo is null.") ;
            return result ;
        }
        
        // Unknown line types and non-numeric destination numbers return NOT_CHANGE before anything
        // is changed except the invite flag.
        BaseDeviceHandsetInfo.Type deviceType = changeTypeFromLineToBasedevice( callInfo.getLineType() ) ;
        if ( deviceType == null ) {
            errorOut( "callStateConnected() type is null.") ;
            return result ;
        }

        // The invite flag set in eventRemoteStateCallReq is cleared once the call connects.
        callInfo.setInviteCall( false ) ;
        
        int deviceNum = 0 ;
        try {
            deviceNum = Integer.parseInt( callInfo.getDestNumber().toString() ) ;
        } catch (NumberFormatException e) {
            errorOut( "callStateConnected() DestNumber is not Integer.") ;
            return result ;
        }
        
        BaseDeviceInfo baseDeviceInfo = mViewManager.getBaseDeviceInfo() ;
        // A device missing from the table, or present but no longer registered, is treated as not
        // valid.
        BaseDeviceHandsetInfo handsetInfo = baseDeviceInfo.getElements( deviceType, deviceNum ) ;

        // device unknown or not registered
        boolean deviceNumberCheckNg = false;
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
        
        // Both the activity and a valid device are needed; otherwise the else branch hangs up.
        if ( (mViewManager.isActivityExist()) 
        		&&
        	 (deviceNumberCheckNg == false) ) {

        	setAudioModeInCommunication() ;

	        // Monitoring starts its own timeout and mutes the microphone, while talking stops any
	        // monitoring timeout, starts the talking timeout and unmutes.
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
                            
            // The image starts only if the device is requesting one; startImageMonitoring also
            // checks that the view is ready and not yet connecting.
            if(mCallInterface.getImageState(deviceType, deviceNum) == HdvcmRemoteState.State.IMAGE_REQ) {
                // start image
                startImageMonitoring();
            }

            // update status notification
            PhoneNotification.updateStatusNotification();

            mViewManager.wakeLockOff();
            // The screen lock gives way to the proximity lock for the rest of the session.
            mViewManager.setProximityWakeLockOn();
        	mViewManager.refleshView();

            
        } else {
        	// The image-stop toast appears only for a known device that is no longer registered
        	// and whose image is not already off.
        	boolean status = mCallInterface.isImageStatusOff(deviceNum);
        	if(deviceNumberCheckNg == true && handsetInfo != null && status == false){
                showErrorToast( ERROR_CODE.E0_05 ) ;
        	}

            // The transaction is set to NORMAL first so that quitMonitor or quitTalk, which skip
            // finish while it is IDLE, actually hang up the call.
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

        return result ;
    }

    /**
     * Quit from incoming state
     * @param deviceType Device Type
     * @param deviceNum Device Number
     * @return Next state
     */
    protected STATE_KEY quitIncoming(BaseDeviceHandsetInfo.Type deviceType, int deviceNum) {
        // Ends the incoming state of one device. Its icon goes Idle, the tone stops, and locks and
        // image stop when not monitoring or talking. In INCOMING the result is IDLE only when no
        // DOOR, ROBBY or NWCAM device is still Incoming. The active call is removed only when it
        // belongs to this device.
        logOut( "quitIncoming() start. deviceType=" + deviceType + ", deviceNo=" + deviceNum ) ;
        
        BaseDeviceInfo.BaseDeviceHandsetInfo.Type[] deviceTypes =
        {
            BaseDeviceHandsetInfo.Type.DOOR,
            BaseDeviceHandsetInfo.Type.ROBBY,
            BaseDeviceHandsetInfo.Type.NWCAM
        };

        // Locks are kept while monitoring or talking so the session screen stays on.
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

        // The ring-divided flag is cleared for every quit, even if other devices are still
        // ringing.
        setRingDividedNotRing(false) ;

        // stop image
        if(mModelInterface.isMonitoringTalking() == false) {
        	stopImageMonitoring();
        }
        
        STATE_KEY state = getState() ;
        
        // For example with doors 1 and 2 ringing, door 1 timing out leaves door 2 Incoming, so the
        // state stays INCOMING and dialogs stay open.
        if ( state == STATE_KEY.INCOMING ) { 
            boolean hasCall = false ;
            
            // look for any known device that is still ringing
            for (BaseDeviceInfo.BaseDeviceHandsetInfo.Type type : deviceTypes) {
                int maxcount  = BaseDeviceInfo.getDeviceMaxCountFromType(type) ;
                for (int i = 1; i <= maxcount; i++) {
            	  BaseDeviceHandsetInfo handset = baseDeviceInfo.getElements(type, i) ;
                  if (handset != null) {
                      if (handset.getState() == BaseDeviceInfo.BaseDeviceHandsetInfo.State.Incoming) {
                          hasCall = true ;
                          break ;
                      }
                  }
                }

                if (hasCall == true) {
                    break;
                }
            }
            
            if (hasCall == false) {
            	logOut("callStop() STATE_KEY change: INCOMING -> IDLE");
                result = STATE_KEY.IDLE;

                mViewManager.closeAllDialog() ;
            }
        }

	    CallInfo callInfo = mCallInterface.getActiveCallInfo() ;
	    
	    if ( callInfo != null ) {
	    	BaseDeviceHandsetInfo.Type callType = BaseDeviceInfo.getHandSetTypeFromCallInterface(callInfo) ;
	    	int callNum = BaseDeviceInfo.getHandSetNumFromCallInterface(callInfo) ;
	    	// The type and number are derived from the active call and must both match, so
	    	// quitting DOOR 2 keeps an active call for DOOR 1.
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
        // Calls quitIncoming for every device whose incoming timer is still running; their return
        // values are not used, so this never changes the state itself.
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
        // Ends monitoring: the proximity lock, monitoring timeout, e-lock control and timers and
        // the image are all stopped and new-flags cleared. The active call is finished only while
        // the transaction is not IDLE.
        logOut( "quitMonitor() start." ) ;
        
        // Set proximity wakelock off
        mViewManager.setProximityWakeLockOff();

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

	    if ( callInfo == null ) {
			return ;
		}

        // An IDLE transaction means the call is already gone, so finish is not called again.
        if (mCallInterface.getTransactionState() != TRANSACTION_STATE.IDLE) {
            finish(callInfo);
        }
    }

	/** Dialog種別 */
	protected enum DialogCodeType {
		/** 利用時注意喚起Dialog */
		CAUTION,
		/** 着呼Dialog */
		CALL,
		/** 高異常音検知Dialog */
		HIGH,
		/** 低異常音検知Dialog */
		LOW,
		/** 予約録音中Dialog */
		RESERVE,
		};

	/**
	 * Returns state key.
	 * @return state key
	 */
	public abstract STATE_KEY getState();

	/**
	 * Quits talking.
	 */
	protected void quitTalk() {
		// Counterpart of quitMonitor for talking: the same clean-up with the talking timeout, and
		// the call finishes only when the transaction is not IDLE.
		this.logOut("quitTalk() start.");

		// 近接センサOFFをセットする
		this.mViewManager.setProximityWakeLockOff();

		// 通話時間タイムアウトタイマ停止
		if (this.mModelInterface.checkTimer(TIMER_TYPE.TALKING_TIMEOUT)) {
			this.mModelInterface.stopTimer(TIMER_TYPE.TALKING_TIMEOUT);
		}

		// 電気錠情報クリア
		this.mViewManager.setElockControl(false);
		this.mModelInterface.stopTimer(TIMER_TYPE.ELOCK_CLOSE);
		this.mModelInterface.stopTimer(TIMER_TYPE.ELOCK_EXTEND);
		this.mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SELECT);
		this.mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SUCCESS);

		// 画像停止
		this.stopImageMonitoring();

		// 未読をゼロクリア
		this.mModelInterface.updateAllNewOff();

		// 現在のCallInfoを取得
		CallInfo info = this.mCallInterface.getActiveCallInfo();
		if (info == null) {
			// callInfo-nullチェック
			return;
		}

		// 切断中判定
		if (TRANSACTION_STATE.IDLE != this.mCallInterface.getTransactionState()) {
			this.finish(info);
		}
	}

	/**
	 * Interrupts by AlertDialog.
	 */
	protected void interruptByAlert() {
		// An alert interrupts a session: INCOMING quits every ringing device. MONITORING and
		// TALKING end only while their timeout timer still runs, which shows the session is live.
		this.logOut("interruptByAlert() start.");

		STATE_KEY key = this.getState();
		if (key == null) {
			return;
		}
		switch (key) {
		case INCOMING:
			this.quitIncomingAll();
			break;
		case MONITORING:
			// モニタタイムアウト判定中ならキャンセル
			if (this.mModelInterface.checkTimer(TIMER_TYPE.MONITORING_TIMEOUT)) {
				quitMonitor();
			}
			break;
		case TALKING:
			// 通話時間タイムアウトタイマ判定
			if (this.mModelInterface.checkTimer(TIMER_TYPE.TALKING_TIMEOUT)) {
				this.quitTalk();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * control JEMA device(not WakeLock).
	 * */
	protected synchronized void controlJema() {
		// Applies a JEMA state notice. Each slot whose state changed gets its On or Off icon, and
		// a slot matching the pending operation number ends that operation with a toast. It is
		// synchronized on this instance, as is controlJemaTimeout, so a late reply and the timeout
		// cannot interleave.
		this.logOut("controlJema() start.");

		// JEMAの状態監視で用いる変数を定義
		boolean jemaStatus = false;
		// 対象デバイスのゲッターを取得
		BaseDeviceInfo devices = this.mViewManager.getBaseDeviceInfo();
		// ViewManagerに渡すstateを定義
		BaseDeviceInfo.BaseDeviceHandsetInfo.State state = null;

		// デバイスの分ループを回す
		for (int i = 1; i <= BaseDeviceInfo.TYPEJEMA_MAX; i++) {
			// 重複判定
			boolean dupFlag = this.mCallInterface.isDiffJemaDevice(i);
			// Slots with no change, and changed slots missing from the table, are skipped.
			BaseDeviceInfo.BaseDeviceHandsetInfo info = null;

			if (dupFlag) {
				//派生デバイス判定
				info = devices.getElements(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.JEMA, i);
			}

			//Infoがnullか否かで処理を分岐
			if (info !=null) {
				//通知タイミングにより、ONとOFFを取得(true:ON, false:OFF)
				jemaStatus = this.mCallInterface.getJemaDeviceStatus(info.getNum());
				//ViewManagerにstateをセット
				if(jemaStatus) {
					state = BaseDeviceInfo.BaseDeviceHandsetInfo.State.On;
					this.mViewManager.changeDeviceState(state, BaseDeviceInfo.BaseDeviceHandsetInfo.Type.JEMA, info.getNum());
					logOut("controlJema() No:"+info.getNum()+" State:On");
				}
				else {
					state = BaseDeviceInfo.BaseDeviceHandsetInfo.State.Off;
					this.mViewManager.changeDeviceState(state, BaseDeviceInfo.BaseDeviceHandsetInfo.Type.JEMA, info.getNum());
					logOut("controlJema() No:"+info.getNum()+" State:Off");
				}

				// 処理中のJEMA操作があるかチェック(ﾀｲﾑｱｳﾄも含める)
				if (i == this.mViewManager.getJemaControlNo()) {
					// The pending operation ends: the mark and number reset, JEMA_CLOSE stops, and
					// the dialog closes before the result toast.
					this.mViewManager.setJemaControl(false);
					this.mViewManager.setJemaControlNo(0);

					if (this.mModelInterface.checkTimer(TIMER_TYPE.JEMA_CLOSE)) {
						this.mModelInterface.stopTimer(TIMER_TYPE.JEMA_CLOSE);
					}
					this.mViewManager.closeJemaDialog(); // ここではcallerの判定をしない
					this.mViewManager.showJemaToast(info);
				}
			}
		}
		//画面のリロード
		this.mViewManager.refleshView();
	}

	/**
	 * control Jema Timeout.
	 */
	protected synchronized void controlJemaTimeout() {
		// Runs when JEMA_CLOSE fires before the device answered. With no operation marked it does
		// nothing. Otherwise the transaction returns to IDLE, or to NORMAL when the active call is
		// in a transaction, and the dialog closes.
		this.logOut("controlJemaTimeout() start.");
		if (!this.mViewManager.getJemaControl()) {
			this.logOut("controlJemaTimeout() not in control.");
			return;
		}
		//TRANSACTION_STATEを変更
		CallInfo info = this.mCallInterface.getActiveCallInfo();
		if (info == null || !info.isTransactionFlag()) {
			this.mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
		} else {
			this.mCallInterface.setTransactionState(TRANSACTION_STATE.NORMAL);
		}
		this.mViewManager.setJemaControl(false);

		if (this.mModelInterface.checkTimer(TIMER_TYPE.JEMA_CLOSE)) {
			this.mModelInterface.stopTimer(TIMER_TYPE.JEMA_CLOSE);
		}

		this.mViewManager.closeJemaDialog(); // ここではcallerの判定をしない

	}

	/**
	 * Returns if monitoring or talking
	 * @return Monitoring or not true:monitoring, false:other
	 */
	protected boolean isMonitoringTalking() {
		// True only in MONITORING or TALKING; INCOMING counts as not in a session.
		if (getState() == STATE_KEY.MONITORING || getState() == STATE_KEY.TALKING) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Accessors for the static ring-divided flag, so every controller instance reads and writes
	 * one shared value.
	 */
	protected boolean getRingDividedNotRing() {
		return mRingDividedNotRing;
	}
	protected void setRingDividedNotRing(boolean rdnr){
		mRingDividedNotRing = rdnr;
	}
	/**
	 * set RegisterTOFlag.
	 * @param flag Flag
	 */
	protected void setRegisterTOFlag(boolean flag) {
		// Writes the shared static flag, so its value carries across controller instances.
		BaseController.mRegisterTOFlag = flag;
		return;
	}
	/**
	 * returns RegisterTOFlag.
	 * @return RegisterTOFlag
	 */
	protected boolean isRegisterTOFlag() {
		return BaseController.mRegisterTOFlag;
	}
	/**
	 * register Error Code.
	 */
	protected void holdRegisterErrorCode() {
		// Saves the code currently on the view; resetRegisterErrorCode restores it and clears the
		// saved copy, and clearRegisterErrorCode drops it without restoring.
		BaseController.mRegistorErrorCode = this.mViewManager.getErrorCode();
		return;
	}
	/**
	 * reSet Error Code.
	 */
	protected void resetRegisterErrorCode() {
		this.mViewManager.setErrorCode(BaseController.mRegistorErrorCode);
		BaseController.mRegistorErrorCode = null;
		return;
	}
	/**
	 * clear Error Code.
	 */
	protected void clearRegisterErrorCode() {
		BaseController.mRegistorErrorCode = null;
		return;
	}

	/**
	 * Do playTone replay on Incoming while in alert.
	 */
	protected void changeVol3GIncomingWhileAlert() {
		// Restarts the tone only while a HIGH alert or reservation alarm is active; otherwise it
		// just logs.
		this.logOut("changeVol3GIncomingWhileAlert() start.");

		if (this.mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT)
				|| this.mModelInterface.isReserve()
				) {
			this.logOut("changeVol3GIncomingWhileAlert() while in alert.");
			this.mModelInterface.playToneReplay(false);
		} else {
			this.logOut("changeVol3GIncomingWhileAlert() while not in alert.");
		}
	}

	/**
	 * Do playTone replay on Incoming while in door-ring.
	 */
	protected void changeVol3GIncomingWhileDoorRing() {
		// Replays the door tone when isRingRepeatDoor finds a door that needs it; that check also
		// sets the tone type. The 500 ms wait before the replay runs on the calling thread.
		this.logOut("changeVol3GIncomingWhileDoorRing() start.");
		if (this.isRingRepeatDoor()) {
			this.logOut("changeVol3GIncomingWhileDoorRing() while in door-ring.");
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.mModelInterface.playToneReplay(false);
		} else {
			this.logOut("changeVol3GIncomingWhileDoorRing() while not in door-ring.");
		}
	}

	public void eventMessageStateChangeCommon(CALL_RET_VAL retVal, String id) {
		// Applies a message-state result to the current registration or mail step. A failed mail
		// send returns to the menu. REG_NAME stores the found base and starts SIP registration.
		// GET_PUBLIC_KEY starts the key exchange. AUTH_PUBLIC_KEY starts registration with the
		// stored phone id. A null state counts as INVALID and only logs.
		TRANSACTION_STATE state = this.mCallInterface.getTransactionState();
		ERROR_CODE code;

		this.logOut("eventMessageStateChangeCommon() mViewKey=" + this.mViewManager.getView() + " TransactionState=" + state);
		this.logOut("public-key eventMessageStateChangeCommon() retVal=" + retVal);

		if (state == null) {
			state = TRANSACTION_STATE.INVALID;
		}

		switch (state) {
		case MAIL_SENDING:
			// Only failure matters while sending mail: the dialog closes, a toast shows and the
			// menu list returns.
			if (retVal != CALL_RET_VAL.OK) {
				// メール設定画面消し
				this.mViewManager.closeMailDialog();
				// トースト表示
				this.mViewManager.toastShowCenterLong(R.string.error_mail_setting_doorphone_in_use);
				// TRANSACTION STATEをIDLEへ変更
				this.mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				// 画面をメニュー画面に戻す
				if (this.mViewManager.getView() != VIEW_KEY.MENULIST) {
					this.mViewManager.setView(VIEW_KEY.MENULIST);
				}
				// 画面refresh
				this.mViewManager.refleshView();
			}
			break;
		case REG_NAME:
			if (CALL_RET_VAL.OK == retVal) {
				List<BaseUnitData> list = this.mCallInterface.getBaseUnitList();

				// Only the first base unit in the list is stored, always as slot 1.
				BaseUnitData data = list.get(0);
				if (data == null) {
					return;
				}

				this.mModelInterface.setBaseNumberToRegist(1);

				DataManager.Settings.BaseInfo.BaseInfoData infoData = new DataManager.Settings.BaseInfo.BaseInfoData();

				// 子機登録番号設定
				infoData.mIndex = this.mModelInterface.getBaseNumberToRegist();
				// IPアドレス設定
				infoData.mIpAddress = data.getIpAddress();
				// MACアドレス
				infoData.mMacAddress = data.getMacAddress();
				// 子機名設定
				infoData.mType = data.getName();
				// SIPIDの設定
				infoData.mPhoneID = id;
				// 自分の名前設定
				infoData.mOwnName = Build.MODEL;
				// The stored entry holds the unit's IP and MAC addresses, its name, the SIP id
				// passed in and this phone's model name.
				this.mModelInterface.setBaseInfo(infoData, infoData.mIndex);

				// 公開鍵リセット
				this.mModelInterface.setSecurityKey("");

				this.logOut("eventMessageStateChangeCommon() SIP Regist start");
				this.mCallInterface.enableRegister(id);
			} else {
				// On failure the transaction goes IDLE; BUSY, NG and TO show E0_03, FORBIDDEN
				// shows E0_09, and any other result or null shows nothing.
				this.mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				if (retVal == null) {
					code = null;
				} else {
					switch(retVal){
					case BUSY:
					case NG:
					case TO:
						code = ERROR_CODE.E0_03;
						break;
					case FORBIDDEN:
						code = ERROR_CODE.E0_09;
						break;
					default:
						code = null;
						break;
					}
				}
				if (code == null){}
				else this.mViewManager.startErrorView(code, null);
			}
			break;
		case GET_PUBLIC_KEY:
			if (retVal == CALL_RET_VAL.OK) {
				int baseNo = this.mModelInterface.getBaseNumberToRegist();
				this.logOut("public-key mModelInterface.getBaseNumberToRegist() returned " + baseNo);
				// 登録番号不定時、既存の親機接続
				if (baseNo == 0) {
					// With no base number to register, the base currently to connect is used
					// instead.
					baseNo = this.mModelInterface.getBaseNumberToConnect();
					this.logOut("public-key mModelInterface.getBaseNumberToConnect() returned " + baseNo);
				}

				DataManager.Settings.BaseInfo.BaseInfoData baseInfo =
						this.mModelInterface.getBaseInfo(baseNo);

				HdvcmManager hm =HdvcmManager.getInstance();
				// サーバーのIPアドレス
				String serverIP = hm.getServerIP();

				if(baseInfo != null){
					// When the server IP from HdvcmManager differs from the stored address, the
					// stored entry is updated and saved first, so the key exchange goes to the
					// base's current address; a null server IP keeps the stored one.
					if (serverIP!= null && (!serverIP.equals(baseInfo.mIpAddress))) {
						this.logOut("public-key hm.getServerIP().equals(baseInfo.mIpAddress) is false");
						baseInfo.mIpAddress = hm.getServerIP();
						this.mModelInterface.setBaseInfo(baseInfo, baseNo);
					}

					// The exchange and its timeout start only when an entry exists for the chosen
					// number; otherwise only a log line is written.
					this.mModelInterface.startKeyExchange(baseInfo.mIpAddress);

					// 公開鍵交換タイムアウトタイマ開始
					this.mModelInterface.startTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);

				} else {
					this.logOut("startKeyExchange() method invocation failed. baseInfo is null");
				}

				// リトライ回数カウンタをクリア
				this.mKeyExcRetryCount = 0;

			} else if (retVal == CALL_RET_VAL.BUSY) {
				// A busy reply ends the step with E0_09; other failures change nothing here.
				this.logOut("eventMessageStateChangeCommon() GET_PUBLIC_KEY response BUSY");
				// ERROR処理
				this.mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				this.mViewManager.startErrorView(ERROR_CODE.E0_09, null);
			}
			break;
		case AUTH_PUBLIC_KEY:
			// This step always ends the transaction before registration is requested.
			this.mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
			if (CALL_RET_VAL.OK == retVal) {
				int baseNo = this.mModelInterface.getBaseNumberToRegist();
				// 登録番号不定時、既存の親機接続
				if (baseNo == 0) {
					baseNo = this.mModelInterface.getBaseNumberToConnect();
				}
				DataManager.Settings.BaseInfo.BaseInfoData baseInfo =
						this.mModelInterface.getBaseInfo(baseNo);
				this.logOut("eventMessageStateChange() SIP Registering "
						+ (baseInfo != null ? "start" : " not start. baseInfo is null")
						);
				if (baseInfo != null) {
					// Registration uses the phone id saved at REG_NAME time.
					this.mCallInterface.enableRegister(baseInfo.mPhoneID);
				}
			} else if (CALL_RET_VAL.BUSY == retVal) {
				this.logOut("eventMessageStateChangeCommon() GET_PUBLIC_KEY response BUSY");
				// ERROR処理
				this.mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				this.mViewManager.startErrorView(ERROR_CODE.E0_09, null);
			}
			break;
		default:
			this.logOut("eventMessageStateChangeCommon() switch-default");
			break;
		}
	}
	/**
	 * Error Viewを出力する (for Registering only)
	 * @param retVal 戻り値
	 */
	public void startErrorViewForRegisting(CALL_RET_VAL retVal) {
		// Picks the register-screen error. TO, NG and FORBIDDEN give E0_12 without Wi-Fi settings,
		// E0_13 when not connected, and E0_11 otherwise; BUSY gives E0_14; null and other results
		// show nothing.
		if (retVal != null) {
			switch(retVal){
			case TO:
			case NG:
			case FORBIDDEN:
				if (!this.mModelInterface.isWifiSettting()) {
					// 設定なし
					this.mViewManager.startErrorView(ERROR_CODE.E0_12, null);
				} else if (!this.mModelInterface.isWifiConnected()) {
					// 接続失敗
					this.mViewManager.startErrorView(ERROR_CODE.E0_13, null);
				} else {
					// 想定外
					this.mViewManager.startErrorView(ERROR_CODE.E0_11, null);
				}
				break;
			case BUSY:
				this.mViewManager.startErrorView(ERROR_CODE.E0_14, null);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 切断時のエラーコードを取得。
	 * @return ERROR_CODE..
	 */
	ERROR_CODE getErrorCodeForDisconnected() {
		// E0_08 when Wi-Fi is not configured, E0_07 when configured but not connected, and E0_03
		// when Wi-Fi is fine; null is never returned.
		this.logOut("getErrorCodeForDisconnected() start");
		ERROR_CODE code = ERROR_CODE.E0_03;

		if (!this.mModelInterface.isWifiSettting()) {
			// 設定なし
			code = ERROR_CODE.E0_08;
		} else if (!this.mModelInterface.isWifiConnected()) {
			// 接続確立できずに中断
			code = ERROR_CODE.E0_07;
		}
		return code;
	}

	/**
	 * call when IncomingDialog if still not shown.
	 * @param shownFlag IncomingDialog shown flag
	 * @param restartFlag TopActivity restart
	 */
	void callIncomingTopView(boolean shownFlag, boolean restartFlag) {
		// Brings the incoming call forward unless the telephone is in use. If the main caller's
		// ring flag is false, the call dialog is shown and the top activity forced. If it is true,
		// TOP is set only when the activity exists. TOP is then set in either case.
		if (!shownFlag) {
			if (!restartFlag) {
				this.mViewManager.showCallDialog(this.mViewManager.getActiveHandsetInfo());
				this.mViewManager.viewForceTopActivity();
			} else {
				if (this.mViewManager.isActivityExist()) {
					if (this.mViewManager.getView() != VIEW_KEY.TOP) {
						this.mViewManager.setView(VIEW_KEY.TOP);
					}
				}
			}
			if (this.mViewManager.getView() != VIEW_KEY.TOP) {
				this.mViewManager.setView(VIEW_KEY.TOP);
			}
		}
	}

	/**
	 * change Elock of Unlock status.
	 * @param view VIEW_ITEM(elock1/elock2)
	 */
	protected void elockUnlock(VIEW_ITEM view) {

		// Starts an e-lock unlock on the active device, only during a NORMAL transaction and only
		// for ELOCK1_UNLOCK or ELOCK2_UNLOCK.
		if (this.mCallInterface.getTransactionState() != TRANSACTION_STATE.NORMAL) {
			return;
		}

		int no = 0;
		VIEW_ITEM elock = view;
		boolean elock_having = false;
		boolean elock_opened = false;

		BaseDeviceInfo.BaseDeviceHandsetInfo info = this.mViewManager.getActiveHandsetInfo();
		if ((elock == null) || (info == null)) {
			return;
		}

		switch (elock) {
		case ELOCK1_UNLOCK:
			no = 1;
			elock_having = info.getElock1Having();
			elock_opened = info.isElock1Opened();
			break;
		case ELOCK2_UNLOCK:
			no = 2;
			elock_having = info.getElock2Having();
			elock_opened = info.isElock2Opened();
			break;
		default:
			return;
		}

		// The request is sent only when the lock exists and is not already open. Monitoring and
		// talking timeouts stop while ELOCK_CLOSE runs; that timer ends the session through
		// eventTimerElockClose unless the reply arrives first.
		if (elock_having && !elock_opened) {
			mViewManager.setElockControl(true);

			// モニタリングおよび通話タイムアウトタイマ停止
			this.mModelInterface.stopTimer(TIMER_TYPE.MONITORING_TIMEOUT);
			this.mModelInterface.stopTimer(TIMER_TYPE.TALKING_TIMEOUT);

			// 電設解錠・施錠系のタイマ停止
			this.mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SELECT);
			this.mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SUCCESS);
			this.mModelInterface.stopTimer(TIMER_TYPE.ELOCK_EXTEND);

			// 電気錠タイムアウトタイマ開始
			this.mModelInterface.startTimer(TIMER_TYPE.ELOCK_CLOSE);

			this.mCallInterface.changeElockUnlock(info.getNum(), no);
		}

		// 画面の更新
		this.mViewManager.refleshView();
	}

	/**
	 * Check is registed.
	 * @return true:already, false:none
	 */
	protected boolean isAlreadyRegisted() {
		// Registered means the initial flag checked by eventUiInitial is no longer set.
		return !this.mModelInterface.isInitial();
	}

	/**
	 * Returns the base unit list.
	 * @return base unit list
	 */
	protected List<BaseUnitData> getBaseUnitList() {
		// Passes through the call interface's base unit list.
		return this.mCallInterface.getBaseUnitList();
	}

	/**
	 * Returns VIEW_KEY of active-view.
	 * @return key
	 */
	protected VIEW_KEY getVIEW_KEY() {
		return this.mViewManager.getView();
	}
	/**
	 * check getErrorCode.
	 * @return ERROR_CODE
	 */
	protected ERROR_CODE getERROR_CODE() {
		return this.mViewManager.getErrorCode();
	}
	/**
	 * returns Is DoorRing on
	 * @return boolean Is DoorRing on
	 * */
	// DoorRingerTone
	protected boolean isRingRepeatDoor() {
		// Reports whether a door needs its repeat ring and, if so, sets that door's tone. This
		// needs the repeat setting on and a device table. Door slot 1 is looked up as the lobby
		// unit when registered. The first Incoming slot decides the result.
		boolean ring = false;
		if (!this.mModelInterface.getSettingRingDoorRepeat()) {
			return ring;
		}
		BaseDeviceInfo devices = this.mViewManager.getBaseDeviceInfo();
		if (devices == null) {
			return ring;
		}

		for (int i = 1; i <= BaseDeviceInfo.TYPEDOOR_MAX; i++) {
			BaseDeviceInfo.BaseDeviceHandsetInfo info = null;
			if ((i == 1) && this.mCallInterface.getRobbyReg()) {
				info = devices.getElements(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY, i);
			} else {
				info = devices.getElements(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, i);
			}
			// The walk stops at the first missing slot, so with door 2 absent door 3 is never
			// checked.
			if( info == null ) {
				break;
			}

			// 着信中の呼び鈴の状態を探す
			BaseDeviceInfo.BaseDeviceHandsetInfo.State state = info.getState();
			if( state == BaseDeviceInfo.BaseDeviceHandsetInfo.State.Incoming ){

				// An Incoming device whose ring flag, read under type DOOR, is true makes the
				// method return false at once.
				if (this.mCallInterface.getDeviceRing(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, i) == true ) {
					// Ring
					return ring;
				}

				// 呼び鈴の鳴動が必要
				this.mModelInterface.setToneType(this.mDoorToneType[i-1]);

				ring = true;
			}// end state == incoming

			if( ring ) {
				// 一つでも鳴動が必要なら抜ける
				break;
			}
		}
		return ring;
	}

	/** BtSpeaker,Speaker切り替え */
	protected void setBtSpeakerInMT() {
		// Bluetooth headset first, then a wired headset with the speaker off, and otherwise the
		// call-speaker setting decides the speaker.
		if ( this.mModelInterface.isDetectBluetoothHeadset() ) {
			this.mModelInterface.setBluetoothHeadset(true);
		} else {
			if (this.mModelInterface.getWiredHeadsetOn()) {
				this.mModelInterface.setSpeakerOn(false);
			} else {
				// 通話スピーカー設定に応じてSpeakerOn/Offを切り替える
				if ( this.mModelInterface.getSettingCallSpeaker()) {
					this.mModelInterface.setSpeakerOn(true);
				} else if ( !this.mModelInterface.getSettingCallSpeaker()) {
					this.mModelInterface.setSpeakerOn(false);
				}
			}
		}
	}

	/**
	 * カメラ画面中に動画停止Toastを画面種別と共に出す
	 */
	protected void showImageStopToast() {
		// Shows one toast for the first device found with a stopped image, doors before cameras. A
		// door gives E0_05 unless its image is already off. Camera i gives E0_01 naming camera i
		// through error item i-1.
		BaseDeviceInfo.BaseDeviceHandsetInfo.Type[] array = new BaseDeviceInfo.BaseDeviceHandsetInfo.Type[] {
				BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM
		};

		for (int j=0; j < array.length; j++) {
			int end = (array[j] == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR) ? BaseDeviceInfo.TYPEDOOR_MAX : BaseDeviceInfo.TYPENWCAM_MAX;
			for (int i = 1; i <= end; i++) {
				HdvcmRemoteState.State state = this.mCallInterface.getImageState(array[j], i);
				if (state == HdvcmRemoteState.State.IMAGE_STOP) {
					if (array[j] == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR) {
						if (!this.mCallInterface.isImageStatusOff(i)
								) {
							this.showErrorToast(ERROR_CODE.E0_05);
						}
					} else {
						// NW CAM
						this.setErrorDeviceItem(i - 1);
						this.showErrorToast(ERROR_CODE.E0_01);
					}
					// Returns after the first stopped image even when the door's toast was
					// suppressed.
					return;
				}
			}
		}
	}

	/**
	 * 接続エラーのToastを表示する。
	 */
	protected void showConnectErrorToast() {
		// Shows the connection-error toast for the active call. A camera call with number "3" sets
		// error item 2 and names camera 3, while any other line gives E0_05. No active call, or a
		// camera call with a null or empty number, shows nothing.
		CallInfo info = this.mCallInterface.getActiveCallInfo();
		if (info != null) {
			if (info.getLineType() == LineType.NWCAM) {
				String destNumber = info.getDestNumber();
				if (destNumber != null) {
					if (!destNumber.equals("")) {
						this.setErrorDeviceItem(Integer.valueOf(destNumber) - 1);
						this.showErrorToast(ERROR_CODE.E0_01);
					}
				}
			} else {
				this.showErrorToast(ERROR_CODE.E0_05);
			}
		}
	}

	/** センサー検知タイマーがtimeoutする時間よりも前に音が止められた場合に対応 */
	protected synchronized void doFailsafe_CloseToStop() {
		// Waits 500 ms holding this instance's lock, which also holds off controlJema and
		// controlJemaTimeout. If the HIGH alert timer has ended by then, the tone, review and
		// alarm dialog are closed so no alarm outlives its timer.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (!this.mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT)) {
			logOut("eventTimerDialogTimeout() failsafe run.");
			this.mModelInterface.stopTone();
			this.mModelInterface.stopDialogReview();
			this.mViewManager.closeAlarmDialog();
			PhoneNotification.updateStatusNotification();
			this.mModelInterface.updateAllNewOff();
		}
	}

	/**
	 * Outgoingの番号による端末内通話履歴登録
	 */
	protected void outgoingNumCallLogSave() {}
	
}
