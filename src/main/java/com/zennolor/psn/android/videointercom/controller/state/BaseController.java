package com.zennolor.psn.android.videointercom.controller.state;
import android.content.res.XmlResourceParser;
import android.os.Build;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.HdvcmAlarm;
import com.zennolor.psn.android.videointercom.model.DataMailSetting.LOGIN_TYPE;
import com.zennolor.psn.android.videointercom.model.DataMailSetting.SECU_TYPE;
import com.zennolor.psn.android.videointercom.model.DspConfig;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.RING_PATTERN;
import com.zennolor.psn.android.videointercom.model.TONE_TYPE;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo.Type;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;
import java.util.HashMap;

/**
 * Base for the state controllers. Every event handler returns the next STATE_KEY, and NOT_CHANGE
 * keeps the current state. The default handlers here do nothing except where they are overridden.
 */
public abstract class BaseController {
	private static final String TAG = "BaseController";
	private static ERROR_CODE mRegistorErrorCode = null;
	private static boolean mRegisterTOFlag = false;
	/**
	 * These tables are filled once in the static block and only read afterwards. A VIEW_ITEM that
	 * is not listed maps to null.
	 */
	private static HashMap<VIEW_ITEM, Type> mConvVIEW_ITEMtoHandSetTypeMap = new HashMap<VIEW_ITEM, Type>();
	private static HashMap<VIEW_ITEM, Integer> mConvVIEW_ITEMtoNum = new HashMap<VIEW_ITEM, Integer>();
	private static HashMap<VIEW_ITEM, LOGIN_TYPE> mConvVIEW_ITEMtoLOGIN_TYPE = new HashMap<VIEW_ITEM, LOGIN_TYPE>();
	private static HashMap<VIEW_ITEM, SECU_TYPE> mConvVIEW_ITEMtoSECURITY_TYPE_TYPE = new HashMap<VIEW_ITEM, SECU_TYPE>();
	static {
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.DOOR1, Type.DOOR);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.DOOR2, Type.DOOR);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.DOOR3, Type.DOOR);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.ROBBY1, Type.ROBBY);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.NWCAM1, Type.NWCAM);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.NWCAM2, Type.NWCAM);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.NWCAM3, Type.NWCAM);
		mConvVIEW_ITEMtoHandSetTypeMap.put(VIEW_ITEM.NWCAM4, Type.NWCAM);

		// This is a 1-based index within each type, so NWCAM3 becomes NWCAM with 3 and ROBBY1
		// becomes ROBBY with 1. Numbers repeat across types, so an index is only meaningful
		// together with its type.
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
	
	protected void logOut(String msg) {
		if (DBG) {
			DebugLog.d(TAG, new Throwable(), msg);
		}
	}

	protected void errorOut(String msg) {
		if (DBG) {
			DebugLog.e(TAG, new Throwable(), msg);
		}
	}
	
	protected ViewManager mViewManager = ViewManager.getInstance();
	protected ModelInterface mModelInterface = ModelInterface.getInstance();
	protected CallInterface mCallInterface = mModelInterface.getCallInterface();
	protected static boolean mWaitRetry = false;
	protected static boolean sIsWiFiDisconnected;
	protected static final int KEY_EXCHANGE_RETRY_MAX = 5;
	protected int mKeyExcRetryCount = 0;
	protected final boolean DBG = DPLog.IS;
	/* error draw item */
	private int mErrorDeviceItem = 0;
	protected TONE_TYPE[] mDoorToneType = { TONE_TYPE.DOOR_RINGER_TONE01,
			TONE_TYPE.DOOR_RINGER_TONE02, TONE_TYPE.DOOR_RINGER_TONE03 };

	/**
	 * this flag is describing communication status.
	 * */
	boolean mIsWifiConnect = false;

	// The previous ring pattern
	private RING_PATTERN mLastPattern = RING_PATTERN.NORMAL;

	private CALL_POOL_TYPE mCallPoolType = CALL_POOL_TYPE.NONE;
	private CallInfo mCallPoolInfo = null;
	private static boolean mRingDividedNotRing = false;

	/**
	 * A starting activity arms the first two starting timers and shows the STARTING view.
	 * Otherwise only the third timer is armed and INITIAL is posted back through ControllManager.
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
			mModelInterface.startTimer(TIMER_TYPE.STARTING_THIRD);
			if(!mModelInterface.isInitial()) {
				mViewManager.setView(VIEW_KEY.STARTINGWAIT);
			}
			ControllManager.getInstance().uiEventSend(VIEW_ITEM.INITIAL);
		}
		return STATE_KEY.NOT_CHANGE;
	}	
	
	/**
	 * Order matters here. The acoustic defaults are loaded first, then the EULA and register
	 * checks may return early, and only after that is base slot 1 attached and registered.
	 */
	public STATE_KEY eventUiInitial() {
		logOut("eventUiInitial() start");
		mViewManager.wakeLockOff();
		mViewManager.setProximityWakeLockOff();
		mModelInterface.setInit(false);
		mModelInterface.setBaseSearched(false);
		// Parsing repeats on every initial event until a matching model block has been saved.
		if(!mModelInterface.getSoundDefaultFileRead()) {
			if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "start");
            XmlResourceParser param = MyApplication.getInstance().getResources().getXml(R.xml.acoustic_param);
            try {
                // Tag names are the device model with spaces removed and "_" in front, so a model
                // of "AB 12" looks for <_AB12>.
                String model = "_" + Build.MODEL.replaceAll(" ","");
                if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: getModel     : "+model);
                int          event = param.getEventType();
                String       name_s = param.getName();
                // searching model
                while(event != XmlResourceParser.END_DOCUMENT) {
                    if(event == XmlResourceParser.START_TAG) {
                        // name_s is only compared on START_TAG, where getName() is non-null.
                        if(name_s.equals(model)){
                            if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: setModel     : "+name_s);
                            event = param.next();
                            String name = param.getName();
                            DspConfig config = new DspConfig();
                            // setting volume data
                            while ( (event != XmlResourceParser.END_TAG)   ||
                                    !(model.equals(name))                     ){
                                if(event == XmlResourceParser.START_TAG) {
                                    param.next();
                                    if( "rx_volume_offset".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: spgain       : "+param.getText());
                                        // If the text is not a number, Integer.valueOf throws and
                                        // the catch below is reached. In that case config is not
                                        // saved and the read flag stays false. Settings written
                                        // straight to mModelInterface before the failure remain
                                        // set.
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
                                        // sp_setting and sp_value go directly to the model, not
                                        // into config, so they apply even if config.Save is never
                                        // reached.
                                        mModelInterface.setSoundDefaultSpSetting(Integer.valueOf(param.getText()));
                                    }else if( "sp_value".equals(name) ) {
                                        if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "aparam: defaultSP    : "+param.getText());
                                        boolean isSp;
                                        // Only the exact text "1" selects the speaker. Any other
                                        // value, including empty text, selects false.
                                        if("1".equals(param.getText())) {
                                            isSp = true;
                                        }
                                        else {
                                            isSp = false;
                                        }
                                        mModelInterface.setSettingCallSpeaker(isSp);
                                    }
                                }
                                event = param.next();
                                name = param.getName();
                            }
                            // saving volume data
                            config.Save(MyApplication.getInstance());
                            
                            // The flag is set only after Save, so a failed save leads to another
                            // parse next time.
                            mModelInterface.setSoundDefaultFileRead(true);
                            if(DPLog.IS) DebugLog.d(TAG, "[acoustic_param.cfg]", "end");
                            // Only the first block for this model is used, and any later duplicate
                            // is ignored. If no block matches, the loop runs to END_DOCUMENT
                            // without setting the flag.
                            break;
                        }
                    }
                    event = param.next();
                    name_s = param.getName();
                }//end of while loop
            }catch(Exception e) {
                if(DPLog.IS) DebugLog.e(TAG, "[acoustic_param.cfg]", e.toString());
            }
		}
		/* check EULA */
		if (!mViewManager.getEulaAgreed()) {
			logOut("eventUiInitial() EULA not Agreed");
			mModelInterface.stopTimer(TIMER_TYPE.STARTING_SECOND);
			mModelInterface.stopTimer(TIMER_TYPE.STARTING_THIRD);
			// Marks initial as pending so that, once the EULA is agreed, the next call goes to
			// REGISTER and returns REGISTING.
			mModelInterface.setInitial(true);
			if (mViewManager.getView() != VIEW_KEY.EULA) {
				mViewManager.setView(VIEW_KEY.EULA);
			}
			return STATE_KEY.NOT_CHANGE;
		}else {
			logOut("StateInitial() EULA Agreed");
			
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
		DataManager.Settings.BaseInfo.BaseInfoData connectBaseInfo = mModelInterface.getBaseInfo(1);
		// true while a base unit is registered; afterwards true when an error view is shown
		boolean doReinitial = false;
		if (connectBaseInfo != null) {
			BaseUnitData baseUnitData = null;
			baseUnitData = new BaseUnitData(
					connectBaseInfo.mType, connectBaseInfo.mIpAddress,
					connectBaseInfo.mMacAddress);
			mCallInterface.addBaseUnitList(baseUnitData);
			doReinitial = true;
		}

		setRegisterTOFlag(true);
		mViewManager.endErrorView();
		// Checks run in this order and the first failure wins: Wi-Fi setting, then connection,
		// then SSID match. Each failure shows its error view instead of registering.
		if (!mModelInterface.isWifiSettting()) {
			mViewManager.startErrorView(ERROR_CODE.E0_08, null);
			doReinitial = true;
		} else if (!mModelInterface.isWifiConnected()) {
			mViewManager.startErrorView(ERROR_CODE.E0_07, null);
			doReinitial = true;
		} else if (!mModelInterface.isMatchSSID()) {
			// An SSID mismatch also drops the known device info and pending notifications.
			mViewManager.clearBaseDeviceInfo();
			mCallInterface.clearNotify();
			mViewManager.startErrorView(ERROR_CODE.E0_02, null);
			doReinitial = true;
		} else {
			// There is no network error and a base is stored. Registration starts only while the
			// register update alarm has not been reached. Either way, createBaseDeviceInfo runs.
			if (doReinitial) {
				if (!HdvcmAlarm.getInstance().isRegisterUpdatePeriodReached()) {
					logOut("TimerOnRegisterExpire not moving");
					if (connectBaseInfo != null) {
						logOut("eventUiInitial() Regist start");
						mCallInterface.registBaseUnit(connectBaseInfo.mIpAddress);
					}
				}
				doReinitial = false;
			} else {
				// The network is fine but no base unit is stored.
				mViewManager.startErrorView(ERROR_CODE.E0_10, null);
				doReinitial = true;
			}
		}
		if (!doReinitial)
			createBaseDeviceInfo();
		if (doReinitial) {
			mModelInterface.stopTimer(TIMER_TYPE.STARTING_SECOND);
			mModelInterface.stopTimer(TIMER_TYPE.STARTING_THIRD);
			try {
				// Blocks the calling thread for 200 ms before switching to TOP, and any
				// interruption is ignored.
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
			if (mViewManager.getView() != VIEW_KEY.TOP) {
				mViewManager.setView(VIEW_KEY.TOP);
			}
		}
		// Only INITIAL and REGISTING move on to IDLE. Any other state calls this path without a
		// state change.
		if (getState() == STATE_KEY.INITIAL || getState() == STATE_KEY.REGISTING)
			return STATE_KEY.IDLE;
		else
			return STATE_KEY.NOT_CHANGE;
	}
	
	public STATE_KEY eventUiInitialWait() {
		mModelInterface.startTimer(TIMER_TYPE.STARTING_THIRD);
		mViewManager.setView(VIEW_KEY.STARTINGWAIT);
		return STATE_KEY.NOT_CHANGE;
	}
	
	public STATE_KEY eventUiInitialEnd() {
		logOut("eventUiInitialEnd() start");
		// The state is captured before it is reset to IDLE, because the GET_PUBLIC_KEY check below
		// depends on the earlier value.
		TRANSACTION_STATE curTransState = mCallInterface.getTransactionState();
		mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
		mModelInterface.stopTimer(TIMER_TYPE.STARTING_THIRD);
		mModelInterface.stopBaseSerch();
		// Key exchange is stopped only when its timeout timer is still running.
		if (mModelInterface.isTimerStart(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT)) {
			mModelInterface.stopTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);
			mModelInterface.stopKeyExchange();
		}
		// E0_03 is shown only if no other error is already on screen and no base number to connect
		// is set.
		if(mViewManager.getErrorCode() == null && mModelInterface.getBaseNumberToConnect() <= 0) {
			ERROR_CODE e0_3 = ERROR_CODE.E0_03;
			mViewManager.startErrorView(e0_3, null);
		}
		if (mViewManager.getView() != VIEW_KEY.TOP) {
			mViewManager.setView(VIEW_KEY.TOP);
		}
		// The base did not answer during the key request. Its stored MAC is used to scan for it
		// again, because its IP address may have changed.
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
	
	public STATE_KEY eventUiVolumeUp() {
		logOut("eventUiVolumeUp() start.");
		// Volume keys silence a playing tone unless the telephone is in use.
		if(!isUsedTelephone()){
			mModelInterface.stopTone();
		}
		return STATE_KEY.NOT_CHANGE;
	}
	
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
	
}
