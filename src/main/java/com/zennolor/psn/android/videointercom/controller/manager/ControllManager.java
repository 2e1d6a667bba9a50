/*
 * Runs the app's central state machine. Listener methods here receive screen actions, phone, timer
 * and notification events, call, remote, registration and message states, and Wi-Fi, Bluetooth
 * SCO, wired-headset, IP-address and calendar changes. Each one is turned into a HANDLER_WHAT
 * code, with an optional payload, and posted to a Handler on one dedicated thread. That handler
 * decodes the code and calls the matching event method on the current BaseController. It then
 * switches mCurrent to the STATE_KEY the method returns. The six state objects are built once and
 * kept in mStates, so a transition only swaps which shared instance is current.
 */
package com.zennolor.psn.android.videointercom.controller.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zennolor.psn.android.videointercom.controller.state.BaseController;
import com.zennolor.psn.android.videointercom.controller.state.STATE_KEY;
import com.zennolor.psn.android.videointercom.controller.state.StateIdle;
import com.zennolor.psn.android.videointercom.controller.state.StateIncoming;
import com.zennolor.psn.android.videointercom.controller.state.StateInitial;
import com.zennolor.psn.android.videointercom.controller.state.StateMonitoring;
import com.zennolor.psn.android.videointercom.controller.state.StateRegisting;
import com.zennolor.psn.android.videointercom.controller.state.StateTalking;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.HdvcmCall;
import com.zennolor.psn.android.videointercom.middle.HdvcmCore;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.middle.Remote;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.NOTIFY_EVENT;
import com.zennolor.psn.android.videointercom.model.OtherEventListener;
import com.zennolor.psn.android.videointercom.model.TELEPHONE_STATE;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallEventListener;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.view.manager.UIEventListener;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

import java.util.HashMap;

/**
 * <strong>ステートパターン実装クラス</strong>
 * <p>
 * 状態保持と各種イベント受付を行う
 * </p>
 */
public class ControllManager implements UIEventListener, CallEventListener, OtherEventListener {

	/**
	 * Log tag passed to DebugLog by both logOut and errorOut.
	 */
	private final static String TAG = "ContollManager";

	/**
	 * Copied from DPLog.IS when the instance is built; while it is false, logOut and errorOut emit
	 * nothing and build no Throwable.
	 */
	private boolean DBG = DPLog.IS;

	/* ステート */
	private BaseController mCurrent;

	/* ステートリスト */
	private HashMap<STATE_KEY, BaseController> mStates;

	/** ControllManagerのインスタンス **/
	private static ControllManager mInstance = null;

	// イベント処理スレッド
	private HandlerThread mHandlerThread = null;

	// ループ
	private Looper mLooper = null;

	// ハンドラ
	private Handler mHandler = null;

	/** when logOut, use this. */
	private boolean m_isLogOut = true;

	/**
	 * Private, so getInstance is the only way to get the object; building it creates all states
	 * and starts the event thread.
	 */
	private ControllManager() {
		super();
		mInstance = null;
		// setStates must run before setHandler so that mCurrent already holds the INITIAL state
		// when handleMessage first reads it.
		setStates();
		setHandler();
	}

	/**
	 * Creates the single consumer thread and the Handler bound to its looper. Every listener
	 * method in this class posts to mHandler, so this has to finish before any event can be
	 * accepted.
	 */
	private void setHandler() {
		// メッセージを受け取るスレッド
		mHandlerThread = new HandlerThread("controllerThread");
		// The thread must be started before getLooper, because HandlerThread.getLooper returns
		// null for a thread that is not alive.
		mHandlerThread.start();

		// getLooper waits until the new thread has prepared its Looper, so mLooper is ready when
		// the Handler is constructed just below.
		mLooper = mHandlerThread.getLooper();

		// Because the Handler is bound to mLooper, handleMessage always runs on controllerThread,
		// whichever thread posted the message. State methods therefore run one at a time, in the
		// order their messages were queued.
		mHandler = new Handler(mLooper) {
			/**
			 * 各種イベント時の働きを決める OVERRIDE
			 */
			@Override
			public void handleMessage(Message msg) {
				/* デフォルトはログを出力する */
				m_isLogOut = true;

				/* 次のステート（デフォルトは変更なし） */
				STATE_KEY nextState = STATE_KEY.NOT_CHANGE;
				/* イベントを取得 */
				HANDLER_WHAT item = HANDLER_WHAT.valueOf(msg.what);

				// If HANDLER_WHAT.valueOf yields null for msg.what, the message is dropped here,
				// before any start log line is written and without touching the state.
				if (item == null) {
					return;
				}

				/* カレントのステートを保持 */
				STATE_KEY currentSt = mCurrent.getState();

				// Both the start and end log lines are tagged with currentSt, captured before
				// dispatch. A transition from IDLE to TALKING therefore logs "[IDLE]" on both
				// lines, with a "Change State:TALKING" line between them.
				logOut("[" + currentSt + "]Event Start:    item = " + item
						+ " view = " + ViewManager.getInstance().getView());

				/* 取得したイベントでカレントのステートの回るメッソドを変える */
				switch (item) {
				/** 画面イベント **/
				case UI_PRE_INITIAL:
					// Each case forwards to the current state's handler for that event and stores
					// the returned STATE_KEY. The key is applied once after the switch, and
					// NOT_CHANGE leaves mCurrent as it is.
					nextState = mCurrent.eventUiPreInitial();
					break;
				case UI_INITIAL:
					nextState = mCurrent.eventUiInitial();
					break;
				case UI_INITIAL_WAIT:
					nextState = mCurrent.eventUiInitialWait();
					break;
				case UI_INITIAL_END:
					nextState = mCurrent.eventUiInitialEnd();
					break;
				case UI_SEARCH_BASE:
					// The SEARCH_BASE and REGISTER screen items both post UI_SEARCH_BASE, so both
					// end up in eventUiSearch.
					nextState = mCurrent.eventUiSearch();
					break;
				case UI_CANCEL:
					nextState = mCurrent.eventUiCancel();
					break;
				case UI_CLOSE:
					nextState = mCurrent.eventUiClose();
					break;
				case UI_BACK:
					nextState = mCurrent.eventUiBack();
					break;
				case UI_VOLUME_UP:
					nextState = mCurrent.eventUiVolumeUp();
					break;
				case UI_VOLUME_DOWN:
					nextState = mCurrent.eventUiVolumeDown();
					break;
				case UI_OK:
					nextState = mCurrent.eventUiOK();
					break;
				case UI_RESCAN:
					nextState = mCurrent.eventUiRescan();
					break;
				case UI_DIALOG_OK:
					nextState = mCurrent.eventUiDialogOK();
					break;
				case UI_DIALOG_CANCEL:
					nextState = mCurrent.eventUiDialogCancel();
					break;
				case UI_DIALOG_REVIEW:
					nextState = mCurrent.eventUiDialogReview();
					break;
				case UI_CLEAR:
					nextState = mCurrent.eventUiClearKey();
					break;
				case UI_ECLOCK_ASK:
					// msg.obj is the VIEW_ITEM that uiEventSend attached (ECLOCK1, ECLOCK2, JEMA1
					// or JEMA2), which tells the state which lock or device was picked.
					nextState = mCurrent.eventUiEcLockAsk((VIEW_ITEM) msg.obj);
					break;
				case UI_REQUESTMONITOR_ROBBYHANDSET:
					// obj is ROBBY1, the only item uiEventSend posts with this code.
					nextState = mCurrent
							.eventUiRequestMonitorRobbyHandset((VIEW_ITEM) msg.obj);
					break;
				case UI_REQUESTMONITOR_DOORHANDSET:
					// obj is DOOR1, DOOR2 or DOOR3, so one state method serves every door handset.
					nextState = mCurrent
							.eventUiRequestMonitorDoorHandset((VIEW_ITEM) msg.obj);
					break;
				case UI_REQUESTMONITOR_NETWORKCAMERA:
					// obj is one of NWCAM1 to NWCAM4.
					nextState = mCurrent
							.eventUiRequestMonitorNetworkCamera((VIEW_ITEM) msg.obj);
					break;
				case UI_REQUEST_CURRENTMONITOR:
					nextState = mCurrent.eventUiRequestCurrentMonitor();
					break;
				case UI_QUIT_CURRENTMONITOR:
					nextState = mCurrent.eventUiQuitCurrentMonitor();
					break;
				case UI_REQUEST_CURRENTDEVICETALK:
					nextState = mCurrent.eventUiRequestCurrentDeviceTalk();
					break;
				case UI_QUIT_CURRENTDEVICETALK:
					nextState = mCurrent.eventUiQuitCurrentDeviceTalk();
					break;
				case UI_CHANGESCREEN_VIEWINGMODE:
					nextState = mCurrent.eventUiChangeScreenViewingMode();
					break;
				case UI_CHANGESCREEN_VIEWINGPOSITION:
					nextState = mCurrent.eventUiChangeScreenViewingPosition();
					break;
				case UI_CHANGESCREEN_BACKLIGHT:
					nextState = mCurrent.eventUiChangeScreenBackLight();
					break;
				case UI_CHANGESCREEN_LIGHT:
					nextState = mCurrent.eventUiChangeScreenLight();
					break;
				case UI_CHANGESCREEN_BACKLIGHT_MINUS:
					nextState = mCurrent.eventUiChangeScreenBackLightMinus();
					break;
				case UI_CHANGESCREEN_BACKLIGHT_OFF:
					nextState = mCurrent.eventUiChangeScreenBackLightOff();
					break;
				case UI_CHANGESCREEN_BACKLIGHT_PLUS:
					nextState = mCurrent.eventUiChangeScreenBackLightPlus();
					break;
				case UI_CHANGESCREEN_LIGHT_ON:
					nextState = mCurrent.eventUiChangeScreenLightOn();
					break;
				case UI_CHANGESCREEN_LIGHT_OFF:
					nextState = mCurrent.eventUiChangeScreenLightOff();
					break;
				case UI_CHANGESCREEN_CALLSPEAKER:
					nextState = mCurrent.eventUiChangeScreenCallSpeaker();
					break;
				case UI_DIALOG_CLOSE:
					nextState = mCurrent.eventUiDialogClose();
					break;
				case UI_DIALOG_SENSOR_STOP:
					nextState = mCurrent.eventUiDialogSensorStop();
					break;
				case UI_REQUEST_INDICATION_TONE:
					nextState = mCurrent.eventUiRequestIndicationTone();
					break;
				case UI_ROTATE_LANDSCAPE:
					nextState = mCurrent.eventUiRotateLandscape();
					break;
				case UI_ROTATE_PORTRAIT:
					nextState = mCurrent.eventUiRotatePortrait();
					break;
				case UI_ECROCK_UNLOCK:
					nextState = mCurrent.eventUiEcLockUnlock();
					break;
				case UI_SETTING:
					nextState = mCurrent.eventUiSetting();
					break;
				case UI_RECENT_LIST:
					nextState = mCurrent.eventUiRecentList();
					break;
				case UI_CALL_SETTING:
					nextState = mCurrent.eventUiCallSetting();
					break;
				case UI_DEVICE_BLUETOOTH:
					nextState = mCurrent.eventUiDeviceBluetooth();
					break;
				case UI_DEVICE_HANDSET:
					nextState = mCurrent.eventUiDeviceHandSet();
					break;
				case UI_DEVICE_SPEAKER:
					nextState = mCurrent.eventUiDeviceSpeaker();
					break;
				case UI_SPEAKER_SETTING:
					nextState = mCurrent.eventUiSpeakerSetting();
					break;
				case UI_BACKGROUND:
					nextState = mCurrent.eventUiBackground();
					break;
				case UI_BACKGROUNDTYPE_SEASON:
					nextState = mCurrent.eventUiBackgroundTypeSeason();
					break;
				case UI_BACKGROUNDTYPE_BASIC:
					nextState = mCurrent.eventUiBackgroundTypeBasic();
					break;
				case UI_WIFISETTING:
					nextState = mCurrent.eventUiWiFiSetting();
					break;
				case UI_WIFISETTING_ON:
					nextState = mCurrent.eventUiWifiSettingOn();
					break;
				case UI_WIFISETTING_OFF:
					nextState = mCurrent.eventUiWifiSettingOff();
					break;
				case UI_VIEWINFO:
					nextState = mCurrent.eventUiViewInfo();
					break;
				case UI_RE_REGIST:
					nextState = mCurrent.eventUiReRegist();
					break;
				case UI_HELP:
					nextState = mCurrent.eventUiHelp();
					break;
				// Selecting an orientation and sensing one arrive as separate codes, but both
				// reach the same rotate method as UI_ROTATE_PORTRAIT. The state cannot tell which
				// source caused it.
				case UI_SELECT_PORTRAIT:
				case UI_ORIENRATION_PORTRAIT:
					nextState = mCurrent.eventUiRotatePortrait();
					break;
				// Same folding for landscape: UI_SELECT_LANDSCAPE and UI_ORIENTATION_LANDSCAPE
				// both call eventUiRotateLandscape.
				case UI_SELECT_LANDSCAPE:
				case UI_ORIENTATION_LANDSCAPE:
					nextState = mCurrent.eventUiRotateLandscape();
					break;
				case UI_USER_LEAVE:
					nextState = mCurrent.eventUiUserLeave();
					break;
				case UI_CHANGESCREEN_LIGHT_CHANGE:
					nextState = mCurrent.eventUiChangeScreenLightChange();
					break;
				case UI_MAILSETTING_MAIN:
					nextState = mCurrent.eventUiMailSetting();
					break;
				case UI_ACCESS_POINT:
					nextState = mCurrent.eventUiAccessPoint();
					break;
				case UI_DELETE_SSID:
					nextState = mCurrent.eventUiDeleteSSID();
					break;
				case UI_ADD_SSID:
					nextState = mCurrent.eventUiAddSSID();
					break;
				case UI_DIALOG_ADD_SSID:
					nextState = mCurrent.eventUiDialogAddSSID();
					break;
				case UI_MAILMAIN_SENDSERVER_REGIST:
					nextState = mCurrent.eventUIMailMainSendServerRegist();
					break;
				case UI_MAILMAIN_SENDSERVER_EDIT:
					nextState = mCurrent.eventUIMailMainSendServerEdit();
					break;
				case UI_MAILMAIN_SENDSERVER_DELETE:
					nextState = mCurrent.eventUIMailMainSendServerDelete();
					break;
				case UI_MAILMAIN_NOTIFICATIONADDRESS:
					nextState = mCurrent.eventUIMailMainNotificationAddress();
					break;
				case UI_MAILMAIN_MAILSENDEXIST:
					nextState = mCurrent.eventUIMailMainMailSendExist();
					break;
				case UI_MAILMAIN_SELECT_DEVICE:
					nextState = mCurrent.eventUIMailMainSelectDeivce();
					break;
				case UI_MAILKIND_WEBMAIL:
					nextState = mCurrent.eventUIMailKindWebMail();
					break;
				case UI_MAILKIND_OTHER:
					nextState = mCurrent.eventUIMailKindOther();
					break;
				case UI_MAILSRVWEBMAIL_ENTER:
					nextState = mCurrent.eventUIMailSrvWebMailEnter();
					break;
				case UI_MAILSRVWEBMAIL_ENTER_OK:
					nextState = mCurrent.eventUIMailSrvWebMailEnterOK();
					break;
				case UI_MAILSRVOTHER_SECU:
					nextState = mCurrent.eventUIMailSrvOtherSecu();
					break;
				case UI_MAILSRVOTHER_LOGIN:
					nextState = mCurrent.eventUIMailSrvOtherLogin();
					break;
				case UI_MAILSRVOTHER_ENTER:
					nextState = mCurrent.eventUIMailSrvOtherEnter();
					break;
				case UI_MAILSRVOTHER_ENTER_OK:
					nextState = mCurrent.eventUIMailSrvOtherEnterOK();
					break;
				case UI_MAILSECU_SELECT:
					// obj is SECU_TLS, SECU_SSL or SECU_PLAIN, as posted by uiEventSend.
					nextState = mCurrent
							.eventUIMailSecuSelect((VIEW_ITEM) msg.obj);
					break;
				case UI_MAILLOGIN_SELECT:
					// obj is LOGIN_NONE or LOGIN_SMTP.
					nextState = mCurrent
							.eventUIMailLoginSelect((VIEW_ITEM) msg.obj);
					break;
				case UI_MAILSMTP_ENTER:
					nextState = mCurrent.eventUIMailSmtpEnter();
					break;
				case UI_MAILNOTIADR_SENDTESTMAIL:
					nextState = mCurrent.eventUIMailNotiAdrSendTestMail();
					break;
				case UI_MAILNOTIADR_REGIST:
					nextState = mCurrent.eventUIMailNotiAdrRegist();
					break;
				case UI_MAILNOTIADR_REGIST_CANCEL:
					nextState = mCurrent.eventUIMailNotiAdrRegistCancel();
					break;
				case UI_SAVING_BATTERY:
					// uiEventSend attaches MENU_SAVING_BATTERY as obj for this code, but the call
					// takes no argument, so obj is not read here.
					nextState = mCurrent.eventuiSavingBattery();
					break;
				case UI_ELOCK_UNLOCK:
					// obj is ELOCK1_UNLOCK or ELOCK2_UNLOCK, so the state knows which lock to
					// open.
					nextState = mCurrent.eventUiElockUnlock((VIEW_ITEM) msg.obj);
					break;
				case UI_PRIVACY_POLICY:
					nextState = mCurrent.eventPrivacyPolicy();
					break;
				case UI_MENUPRIVACY_POLICY:
					nextState = mCurrent.eventMenuPrivacyPolicy();
					break;

				/** 電話状態 **/
				case TELEPHONE_STATE_IDLE:
					// Phone-state codes carry no payload; timers from here on are likewise
					// payload-free except TIMER_INCOMING_TIMEOUT.
					nextState = mCurrent.eventTelephoneStateIdle();
					break;
				case TELEPHONE_STATE_RINGING:
					nextState = mCurrent.eventTelephoneStateRinging();
					break;
				case TELEPHONE_STATE_OFFHOOK:
					nextState = mCurrent.eventTelephoneStateOffHook();
					break;

				/** タイマーイベント **/
				case TIMER_SCAN:
					nextState = mCurrent.eventTimerScan();
					break;
				case TIMER_DIALOG_TIMEOUT:
					nextState = mCurrent.eventTimerDialogTimeout();
					break;
				case TIMER_WINDOWSENSOR_ALERT_LOW_TIMEOUT:
					nextState = mCurrent.eventTimerWindowSensorAlertLowTimeout();
					break;
				case TIMER_WINDOWSENSOR_ALERT_HIGH_TIMEOUT:
					nextState = mCurrent
							.eventTimerWindowSensorAlertHighTimeout();
					break;
				case TIMER_JEMA_CLOSE:
					nextState = mCurrent.eventTimerJemaClose();
					break;
				case TIMER_ELECLOCK_TIMEOUT:
					nextState = mCurrent.eventTimerElecLockTimeout();
					break;
				case TIMER_INCOMING_TIMEOUT:
					// obj is the handset Type (DOOR or NWCAM) and arg1 the device number set by
					// timerEventSend. For INCOMING_NWCAM2_TIMEOUT this call receives (NWCAM, 2);
					// arg2 is not read.
					nextState = mCurrent.eventTimerIncomingTimeout(
							(BaseDeviceInfo.BaseDeviceHandsetInfo.Type) msg.obj,
							msg.arg1);
					break;
				case TIMER_TALKING_TIMEOUT:
					nextState = mCurrent.eventTimerTalkingTimeout();
					break;
				case TIMER_MONITORING_TIMEOUT:
					nextState = mCurrent.eventTimerMonitoringTimeout();
					break;
				case TIMER_DISCONNECT_TIMEOUT:
					// timerEventSend posts nothing for DISCONNECT_TIMEOUT, so this case is only
					// reached if another sender posts this code.
					nextState = mCurrent.eventTimerDisconnectTimeout();
					break;
				case TIMER_VIBRATE_ONCE_TIMEOUT:
					nextState = mCurrent.eventTimerVibrateOnceTimeout();
					break;
				case TIMER_MAILINFO_RECIEVE_TIMEOUT:
					nextState = mCurrent.eventTimerMailInfoRecieveTimeOut();
					break;
				case TIMER_KEY_EXCAHNGE_TIMEOUT:
					nextState = mCurrent.eventTimerKeyExchangeTimeout();
					break;
				case TIMER_ELOCK_SELECT:
					nextState = mCurrent.eventTimerElockSelect();
					break;
				case TIMER_ELOCK_CLOSE:
					nextState = mCurrent.eventTimerElockClose();
					break;
				case TIMER_ELOCK_SUCCESS:
					nextState = mCurrent.eventTimerElockSuccess();
					break;
				case TIMER_ELOCK_EXTEND:
					nextState = mCurrent.eventTimerElockExtend();
					break;
				case TIMER_MAIL_NO_OPERATION:
					nextState = mCurrent.eventTimerMailSettingTimeout();
					break;
				case TIMER_REGISTER:
					nextState = mCurrent.eventTimerRegister();
					break;

				/** 通知イベント **/
				case NOTIFY_TAP:
					// Both DEVICESTATE and ALARM notifications arrive as this one code, so the
					// state sees only that a notification was tapped.
					nextState = mCurrent.eventNotifyTap();
					break;

				/** 通話　イベント状態 **/
				case CALL_STATE_IDLE:
					// obj is the CallInfo given to callStateChanged, passed through unchanged.
					// That method checks only callState for null, so a null info would reach the
					// state method as null.
					nextState = mCurrent
							.eventCallStateIdle((CallInfo) msg.obj);
					break;
				case CALL_STATE_OUTGOING_INIT:
					nextState = mCurrent
							.eventCallStateOutgoingInit((CallInfo) msg.obj);
					break;
				case CALL_STATE_OUTGOING_PROGRESS:
					nextState = mCurrent
							.eventCallStateOutgoingProgress((CallInfo) msg.obj);
					break;
				case CALL_STATE_OUTGOING_RINGING:
					nextState = mCurrent
							.eventCallStateOutgoingRinging((CallInfo) msg.obj);
					break;
				case CALL_STATE_CONNECTED:
					nextState = mCurrent
							.eventCallStateConnected((CallInfo) msg.obj);
					break;
				case CALL_STATE_STREAMS_RUNNING:
					nextState = mCurrent
							.eventCallStateStreamsRunning((CallInfo) msg.obj);
					break;
				case CALL_STATE_ERROR:
					nextState = mCurrent
							.eventCallStateError((CallInfo) msg.obj);
					break;
				case CALL_STATE_CALL_END:
					nextState = mCurrent
							.eventCallStateCallEnd((CallInfo) msg.obj);
					break;
				/** 遠隔 **/
				case REMOTE_STATE_REGISTER:
					// Remote-state codes carry no payload; each one maps to the state method with
					// the matching name.
					nextState = mCurrent.eventRemoteStateRegister();
					break;
				case REMOTE_STATE_CALL_REQ:
					nextState = mCurrent.eventRemoteStateCallReq();
					break;
				case REMOTE_STATE_CALL_STOP:
					nextState = mCurrent.eventRemoteStateCallStop();
					break;
				case REMOTE_STATE_DOOR_BKLIGHTCMPN_PLUS:
					nextState = mCurrent.eventRemoteStateDoorBklightCmpnPlus();
					break;
				case REMOTE_STATE_DOOR_BKLIGHTCMPN_OFF:
					nextState = mCurrent.eventRemoteStateDoorBklightCmpnOff();
					break;
				case REMOTE_STATE_DOOR_BKLIGHTCMPN_MINUS:
					nextState = mCurrent.eventRemoteStateDoorBklightCmpnMinus();
					break;
				case REMOTE_STATE_DOOR_LIGHT_ON:
					nextState = mCurrent.eventRemoteStateDoorLightOn();
					break;
				case REMOTE_STATE_DOOR_LIGHT_OFF:
					nextState = mCurrent.eventRemoteStateDoorLightOff();
					break;
				case REMOTE_STATE_DOOR_ZOOM:
					nextState = mCurrent.eventRemoteStateDoorZoom();
					break;
				case REMOTE_STATE_DOOR_WIDE:
					nextState = mCurrent.eventRemoteStateDoorWide();
					break;
				case REMOTE_STATE_DOOR_PANTILT:
					nextState = mCurrent.eventRemoteStateDoorPantilt();
					break;
				case REMOTE_STATE_NWCAM_ZOOM:
					nextState = mCurrent.eventRemoteStateNwCamZoom();
					break;
				case REMOTE_STATE_NWCAM_WIDE:
					nextState = mCurrent.eventRemoteStateNwCamWide();
					break;
				case REMOTE_STATE_NWCAM_PANTILT:
					nextState = mCurrent.eventRemoteStateNwCamPantilt();
					break;
				case REMOTE_STATE_JEMA_GETSTATE:
					nextState = mCurrent.eventRemoteStateJemaGetState();
					break;
				case REMOTE_STATE_ALARM_ON:
					nextState = mCurrent.eventRemoteStateAlarmOn();
					break;
				case REMOTE_STATE_ALARM_OFF:
					nextState = mCurrent.eventRemoteStateAlarmOff();
					break;
				case REMOTE_STATE_SENSOR_HIGH:
					nextState = mCurrent.eventRemoteStateSensorHigh();
					break;
				case REMOTE_STATE_SENSOR_LOW:
					nextState = mCurrent.eventRemoteStateSensorLow();
					break;
				case REMOTE_STATE_SENSOR_RESERVEALARM:
					nextState = mCurrent.eventRemoteStateSensorReserveAlarm();
					break;
				case REMOTE_STATE_SENSOR_OFF:
					nextState = mCurrent.eventRemoteStateSensorOff();
					break;
				case REMOTE_STATE_UNLOCK_RSP:
					nextState = mCurrent.eventRemoteUnlockRsp();
					break;
				case REMOTE_STATE_OSHIRASE_RSP:
					nextState = mCurrent.eventRemoteOsiraseRsp();
					break;
				case REMOTE_STATE_IMAGE_REQ:
					nextState = mCurrent.eventRemoteImageReq();
					break;
				case REMOTE_STATE_IMAGE_STOP:
					nextState = mCurrent.eventRemoteImageStop();
					break;
				case REMOTE_STATE_ZOOMWIDE_PANTILT:
					nextState = mCurrent.eventRemoteZoomWidePanTilt();
					break;
				case REMOTE_STATE_LIGHT:
					nextState = mCurrent.eventRemoteLight();
					break;
				case REMOTE_STATE_IMAGE_CHANGING:
					nextState = mCurrent.eventRemoteImageChanging();
					break;
				case REMOTE_STATE_UNREGISTER:
					nextState = mCurrent.eventRemoteUnregister();
					break;
				case REMOTE_STATE_MAIL_INFO:
					nextState = mCurrent.eventRemoteMailInfo();
					break;
				case REMOTE_STATE_MAIL_SRV_REG:
					nextState = mCurrent.eventRemoteMailSrvReg();
					break;
				case REMOTE_STATE_MAIL_SRV_DEL:
					nextState = mCurrent.eventRemoteMailSrvDel();
					break;
				case REMOTE_STATE_MAIL_SEND:
					nextState = mCurrent.eventRemoteMailSend();
					break;
				case REMOTE_STATE_MAIL_REG:
					nextState = mCurrent.eventRemoteMailReg();
					break;
				case REMOTE_STATE_MAIL_SEND_EXIST:
					nextState = mCurrent.eventRemoteMailSendExist();
					break;
				case REMOTE_STATE_MAIL_END:
					nextState = mCurrent.eventRemoteMailEnd();
					break;
				case REMOTE_STATE_ELOCK_UNLOCK_RSP:
					nextState = mCurrent.eventRemoteElockUnlockRsp();
					break;
				case BASE_STATE_CHANGED_EVENT:
					// Posted by baseStateChanged with no payload.
					nextState = mCurrent.eventBaseStateChange();
					break;
				case KEY_EXCHANGE_AUTH:
					// obj is the auth_key string handed to securityKeyExchanged, cast back to
					// String.
					nextState = mCurrent.eventKeyExchangeAuth((String) msg.obj);
					break;

				/** 登録状態イベント **/
				case REGISTRATION_STATE_REGISTRATION_PROGRESS:
					// Registration codes carry the registration id as a boxed Integer in obj. Only
					// INITIALIZED, FAILED and FORBIDDEN pass it on to the state.
					nextState = mCurrent.eventRegistrationStateProgress();
					break;
				case REGISTRATION_STATE_REGISTRATION_OK:
					nextState = mCurrent.eventRegistrationStateOK();
					break;
				case REGISTRATION_STATE_REGISTRATION_INITIALIZED:
					nextState = mCurrent
							.eventRegistrationStateInitialized((Integer) msg.obj);
					break;
				case REGISTRATION_STATE_REGISTRATION_FAILED:
					// FAILED and FORBIDDEN share one state method and are told apart by the
					// CALL_RET_VAL. A failure for id 5 calls eventRegistrationStateFailed(NG, 5),
					// while a forbidden one calls it with FORBIDDEN.
					nextState = mCurrent.eventRegistrationStateFailed(
							CALL_RET_VAL.NG, (Integer) msg.obj);
					break;
				case REGISTRATION_STATE_REGISTRATION_TO:
					nextState = mCurrent.eventRegistrationStateTimeouted();
					break;
				case REGISTRATION_STATE_REGISTRATION_FORBIDDEN:
					nextState = mCurrent.eventRegistrationStateFailed(
							CALL_RET_VAL.FORBIDDEN, (Integer) msg.obj);
					break;
				case REGISTRATION_STATE_REGISTRATION_LONG_RETRY:
					nextState = mCurrent.eventRegistrationStateLongRetry();
					break;

				/** メッセージ状態イベント **/
				case MESSAGE_STATE_MESSAGE_OK:
					// Message-state cases apply the returned key right here instead of through
					// nextState. nextState stays NOT_CHANGE, so the changeState after the switch
					// returns at once for them.
					changeState(mCurrent.eventMessageStateChange(
							CALL_RET_VAL.OK, (String) msg.obj));
					break;
				case MESSAGE_STATE_MESSAGE_NG:
					// The five message codes differ only in the CALL_RET_VAL paired with the
					// message id string from obj.
					changeState(mCurrent.eventMessageStateChange(
							CALL_RET_VAL.NG, (String) msg.obj));
					break;
				case MESSAGE_STATE_MESSAGE_TO:
					changeState(mCurrent.eventMessageStateChange(
							CALL_RET_VAL.TO, (String) msg.obj));
					break;
				case MESSAGE_STATE_MESSAGE_BUSY:
					changeState(mCurrent.eventMessageStateChange(
							CALL_RET_VAL.BUSY, (String) msg.obj));
					break;
				case MESSAGE_STATE_MESSAGE_FORBIDDEN:
					changeState(mCurrent.eventMessageStateChange(
							CALL_RET_VAL.FORBIDDEN, (String) msg.obj));
					break;

				// The connectivity, headset, IP and calendar codes below carry no payload, as
				// their listener methods post them with obtainMessage(what) alone.
				case WIFI_STATE_CONNECTED_EVENT:
					nextState = mCurrent.eventWifiStateConnected();
					break;
				case WIFI_STATE_DISCONNECTED_EVENT:
					nextState = mCurrent.eventWifiStateDisconnected();
					break;
				case BLUETOOTH_SCO_STATE_CONNECTED_EVENT:
					nextState = mCurrent.eventBluetoothScoStateConnected();
					break;
				case BLUETOOTH_SCO_STATE_DISCONNECTED_EVENT:
					nextState = mCurrent.eventBluetoothScoStateDisconnected();
					break;
				case WIRED_HEADSET_STATE_CONNECTED_EVENT:
					nextState = mCurrent.eventWiredHeadsetConnected();
					break;
				case WIRED_HEADSET_STATE_DISCONNECTED_EVENT:
					nextState = mCurrent.eventWiredHeadsetDisonnected();
					break;
				case OWN_IP_ADDRESS_CHANGED_EVENT:
					nextState = mCurrent.eventOwnIpAddressChanged();
					break;
				case CALENDAR_CHANGEBACKGROUND:
					nextState = mCurrent.eventCalendarChangeBackground();
					break;
				case CALENDAR_CHANGEBASETIME:
					nextState = mCurrent.eventCalendarChangeBaseTime();
					break;
				default:
					// A code that valueOf recognises but no case handles is logged as an error.
					// The return skips both changeState and the end log line.
					errorOut("Illegal what:" + item);
					return;
				}
				// Runs for every handled case. When a case already called changeState itself,
				// nextState is NOT_CHANGE and nothing more happens.
				changeState(nextState);

				// Written only when dispatch completes; the null-code and default branches return
				// before reaching it.
				logOut("[" + currentSt + "]Event End  :    item = " + item
						+ " view = " + ViewManager.getInstance().getView());
			}
		};
	}

	/**
	 * ログ出力
	 */
	private void logOut(String msg) {
		// Requires both the debug flag and m_isLogOut; handleMessage sets m_isLogOut to true at
		// the start of every message.
		if (DBG && m_isLogOut) {
			/* メソッドの呼び出し元をログに含める */
			Throwable throwable = new Throwable();
			// The Throwable is built here, inside the check, so when logging is off no stack is
			// captured.
			DebugLog.d(TAG, throwable, msg);
		}
	}

	/**
	 * エラー出力
	 */
	private void errorOut(String msg) {
		// Unlike logOut, error output ignores m_isLogOut and depends only on DBG.
		if (DBG) {
			/* メソッドの呼び出し元をログに含める */
			Throwable throwable = new Throwable();
			// The Throwable gives DebugLog a stack that starts at errorOut, from which it can take
			// the caller.
			DebugLog.e(TAG, throwable, msg);
		}
	}

	/**
	 * 現在のステートを返却する
	 *
	 * @return 現在のステート
	 */
	public BaseController getCurrentState() {
		// Returns the live state object from mStates, not its key. It is replaced only when
		// changeState assigns another entry.
		return mCurrent;
	}

	/**
	 * Builds the singleton on first use. That first call also starts controllerThread through the
	 * constructor, and later calls return the same object.
	 */
	public static ControllManager getInstance() {
		if (mInstance == null) {
			mInstance = new ControllManager();
		}
		return mInstance;
	}

	/**
	 * ステートリストにステートインスタンスをセットする
	 */
	private void setStates() {
		// One instance per state is created here and reused for the whole life of the manager. Any
		// fields a state keeps therefore carry over between visits to that state.
		mStates = new HashMap<STATE_KEY, BaseController>();
		mStates.put(STATE_KEY.INITIAL, new StateInitial());
		mStates.put(STATE_KEY.REGISTING, new StateRegisting());
		mStates.put(STATE_KEY.IDLE, new StateIdle());
		mStates.put(STATE_KEY.INCOMING, new StateIncoming());
		mStates.put(STATE_KEY.MONITORING, new StateMonitoring());
		mStates.put(STATE_KEY.TALKING, new StateTalking());

		// Every new manager starts in INITIAL, before any message can be handled.
		mCurrent = mStates.get(STATE_KEY.INITIAL);
	}

	/**
	 * ステートを変更する
	 *
	 * @param scrCode
	 *            次にセットするステート
	 */
	public void changeState(STATE_KEY scrCode) {
		// NOT_CHANGE is what state methods return to stay put. It has no entry in mStates, so it
		// is filtered out before the lookup.
		if (scrCode == STATE_KEY.NOT_CHANGE) {
			return;
		}
		logOut("Change State:" + scrCode);
		// HashMap.get returns null for a key not put in setStates, so state methods must return
		// one of the six registered keys or NOT_CHANGE.
		mCurrent = mStates.get(scrCode);
	}

	/**
	 * Delegates to ModelInterface and reports whether the SCAN timer is running; that timer's
	 * expiry reaches the states as TIMER_SCAN through timerEventSend.
	 */
	public boolean isScanTimerStart() {
		return ModelInterface.getInstance().isTimerStart(
				TIMER_TYPE.SCAN);
	}

	/**
	 * UIからのイベントを受け取る
	 *
	 * @param item
	 *            イベント内容
	 */
	@SuppressWarnings("incomplete-switch")
	@Override
	public void uiEventSend(VIEW_ITEM item) {
		// Runs on the caller's thread and only posts a message, so it returns before the state
		// method runs on controllerThread. mCurrent is read here only for the log line.
		logOut("[" + mCurrent.getState() + "]Event Recv :UI    item = " + item);
		// A null item is logged as an error and dropped; nothing is posted.
		if (item == null) {
			errorOut("uiEventSend:Illegal item:" + item);
			return;
		}
		switch (item) {
		case PRE_INITIAL:
			// sendEmptyMessage posts a code with no payload, used for items whose whole meaning is
			// in the code.
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_PRE_INITIAL.getIntValue());
			break;
		case INITIAL:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_INITIAL.getIntValue());
			break;
		case SEARCH_BASE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_SEARCH_BASE.getIntValue());
			break;
		case CANCEL:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CANCEL.getIntValue());
			break;
		case CLOSE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CLOSE.getIntValue());
			break;
		case CLEAR:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CLEAR.getIntValue());
			break;
		case BACK:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_BACK.getIntValue());
			break;
		case VOLUME_UP:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_VOLUME_UP.getIntValue());
			break;
		case VOLUME_DOWN:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_VOLUME_DOWN.getIntValue());
			break;
		case OK:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_OK.getIntValue());
			break;
		case RESCAN:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_RESCAN.getIntValue());
			break;
		case DIALOG_OK:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DIALOG_OK.getIntValue());
			break;
		case DIALOG_CANCEL:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DIALOG_CANCEL.getIntValue());
			break;
		case USER_LEAVE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_USER_LEAVE.getIntValue());
			break;
			// REGISTER deliberately shares UI_SEARCH_BASE with SEARCH_BASE, so both reach
			// eventUiSearch.
			case REGISTER:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_SEARCH_BASE.getIntValue());
			break;
		case BKLIGHT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CHANGESCREEN_BACKLIGHT.getIntValue());
			break;
		case BKLIGHTCMPN_DOWN:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CHANGESCREEN_BACKLIGHT_MINUS.getIntValue());
			break;
		case BKLIGHTCMPN_UP:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CHANGESCREEN_BACKLIGHT_PLUS.getIntValue());
			break;
		case BKLIGHTCMPN_OFF:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CHANGESCREEN_BACKLIGHT_OFF.getIntValue());
			break;
		case LIGHT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CHANGESCREEN_LIGHT.getIntValue());
			break;
		case LIGHT_OFF:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CHANGESCREEN_LIGHT_OFF.getIntValue());
			break;
		case LIGHT_ON:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CHANGESCREEN_LIGHT_ON.getIntValue());
			break;
		case DEVICE_BLUETOOTH:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DEVICE_BLUETOOTH.getIntValue());
			break;
		case DEVICE_HANDSET:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DEVICE_HANDSET.getIntValue());
			break;
		case DEVICE_SPEAKER:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DEVICE_SPEAKER.getIntValue());
			break;
		case CALLSPEAKER:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CHANGESCREEN_CALLSPEAKER.getIntValue());
			break;
		case SETTING:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_SETTING.getIntValue());
			break;
		case DIALOG_CLOSE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DIALOG_CLOSE.getIntValue());
			break;
		case DIALOG_SENSOR_STOP:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DIALOG_SENSOR_STOP.getIntValue());
			break;
		case DIALOG_REVIEW:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DIALOG_REVIEW.getIntValue());
			break;
		// A single tap moves the viewing position, while a double tap below switches the viewing
		// mode.
		case TAP:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CHANGESCREEN_VIEWINGPOSITION.getIntValue());
			break;

		case DOUBLE_TAP:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CHANGESCREEN_VIEWINGMODE.getIntValue());
			break;

		// The three door items share one code. obtainMessage puts item in obj so the handler can
		// pass the chosen door to the state as a VIEW_ITEM.
		case DOOR1:
		case DOOR2:
		case DOOR3:
			mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.UI_REQUESTMONITOR_DOORHANDSET.getIntValue(), item));
			break;
		case ROBBY1:
			mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.UI_REQUESTMONITOR_ROBBYHANDSET.getIntValue(), item));
			break;
		case NWCAM1:
		case NWCAM2:
		case NWCAM3:
		case NWCAM4:
			mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.UI_REQUESTMONITOR_NETWORKCAMERA.getIntValue(), item));
			break;
		// Electric-lock and JEMA items share UI_ECLOCK_ASK; the state tells them apart by the
		// VIEW_ITEM in obj.
		case ECLOCK1:
		case ECLOCK2:
		case JEMA1:
		case JEMA2:
			mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.UI_ECLOCK_ASK.getIntValue(), item));
			break;
		case REQUEST_CURRENTMONITOR:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_REQUEST_CURRENTMONITOR.getIntValue());
			break;
		case REQUEST_CURRENTDEVICETALK:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_REQUEST_CURRENTDEVICETALK.getIntValue());
			break;
		case QUIT_MONITOR:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_QUIT_CURRENTMONITOR.getIntValue());
			break;
		case QUIT_TALK:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_QUIT_CURRENTDEVICETALK.getIntValue());
			break;
		case INDICATION_TONE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_REQUEST_INDICATION_TONE.getIntValue());
			break;
		case ECLOCK_UNLOCK:
			// ECLOCK_UNLOCK posts without a payload, unlike ELOCK1_UNLOCK and ELOCK2_UNLOCK below,
			// which carry the chosen item.
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_ECROCK_UNLOCK.getIntValue());
			break;
		// Each selection or orientation item keeps its own code here, but the handler folds each
		// portrait pair and each landscape pair into one rotate method.
		case SELECT_PORTRAIT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_SELECT_PORTRAIT.getIntValue());
			break;
		case SELECT_LANDSCAPE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_SELECT_LANDSCAPE.getIntValue());
			break;
		case ORIENTATION_PORTRAIT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_ORIENRATION_PORTRAIT.getIntValue());
			break;
		case ORIENTATION_LANDSCAPE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_ORIENTATION_LANDSCAPE.getIntValue());
			break;
		case MENU_HISTORY:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_RECENT_LIST.getIntValue());
			break;
		case MENU_CALL_SETTING:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CALL_SETTING.getIntValue());
			break;
		case MENU_SPEAKER_SETTING:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_SPEAKER_SETTING.getIntValue());
			break;
		case MENU_BACKGROUND:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_BACKGROUND.getIntValue());
			break;
		case MENU_BACKGROUND_SEASON:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_BACKGROUNDTYPE_SEASON.getIntValue());
			break;
		case MENU_BACKGROUND_BASIC:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_BACKGROUNDTYPE_BASIC.getIntValue());
			break;
		case MENU_WIRELESS:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_WIFISETTING.getIntValue());
			break;
		case MENU_INFOMATION:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_VIEWINFO.getIntValue());
			break;
		case MENU_REGISTER:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_RE_REGIST.getIntValue());
			break;
		case MENU_HELP:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_HELP.getIntValue());
			break;
		case LIGHT_CHANGE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_CHANGESCREEN_LIGHT_CHANGE.getIntValue());
		break;
		case MENU_MAIL:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILSETTING_MAIN.getIntValue());
			break;
		case MENU_ACCESS_POINT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_ACCESS_POINT.getIntValue());
			break;
		case DELETE_SSID:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DELETE_SSID.getIntValue());
			break;
		case ADD_SSID:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_ADD_SSID.getIntValue());
			break;
		case DIALOG_ADD_SSID:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_DIALOG_ADD_SSID.getIntValue());
			break;
		case MAILMAIN_SENDSERVER_REGIST:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILMAIN_SENDSERVER_REGIST.getIntValue());
			break;
		case MAILMAIN_SENDSERVER_EDIT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILMAIN_SENDSERVER_EDIT.getIntValue());
			break;
		case MAILMAIN_SENDSERVER_DELETE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILMAIN_SENDSERVER_DELETE.getIntValue());
			break;
		case MAILMAIN_NOTIFICATIONADDRESS:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILMAIN_NOTIFICATIONADDRESS.getIntValue());
			break;
		case MAILMAIN_MAILSENDEXIST:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILMAIN_MAILSENDEXIST.getIntValue());
			break;
		case MAILMAIN_SELECT_DEVICE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILMAIN_SELECT_DEVICE.getIntValue());
			break;
		case MAILKIND_WEBMAIL:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILKIND_WEBMAIL.getIntValue());
			break;
		case MAILKIND_OTHER:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILKIND_OTHER.getIntValue());
			break;
		case MAILSRVWEBMAIL_ENTER:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILSRVWEBMAIL_ENTER.getIntValue());
			break;
		case MAILSRVWEBMAIL_ENTER_OK:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILSRVWEBMAIL_ENTER_OK.getIntValue());
			break;
		case MAILSRVOTHER_SECU:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILSRVOTHER_SECU.getIntValue());
			break;
		case MAILSRVOTHER_LOGIN:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILSRVOTHER_LOGIN.getIntValue());
			break;
		case MAILSRVOTHER_ENTER:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILSRVOTHER_ENTER.getIntValue());
			break;
		case MAILSRVOTHER_ENTER_OK:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILSRVOTHER_ENTER_OK.getIntValue());
			break;
		case MAILSMTP_ENTER:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILSMTP_ENTER.getIntValue());
			break;
		// The three security choices share one code, and the choice travels in obj.
		case SECU_TLS:
		case SECU_SSL:
		case SECU_PLAIN:
			mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.UI_MAILSECU_SELECT.getIntValue(), item));
			break;
		// Both login choices share one code, with the choice in obj.
		case LOGIN_NONE:
		case LOGIN_SMTP:
			mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.UI_MAILLOGIN_SELECT.getIntValue(), item));
			break;
		case MAILNOTIADR_SENDTESTMAIL:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILNOTIADR_SENDTESTMAIL.getIntValue());
			break;
		case MAILNOTIADR_REGIST:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILNOTIADR_REGIST.getIntValue());
			break;
		case MAILNOTIADR_REGIST_CANCEL:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MAILNOTIADR_REGIST_CANCEL.getIntValue());
		break;
		case MENU_SAVING_BATTERY:
			mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.UI_SAVING_BATTERY.getIntValue(), item));
		break;
		case ELOCK1_UNLOCK:
		case ELOCK2_UNLOCK:
			mHandler.sendMessage(mHandler.obtainMessage(HANDLER_WHAT.UI_ELOCK_UNLOCK.getIntValue(), item));
		break;
		case MENU_PRIVACY_POLICY:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_MENUPRIVACY_POLICY.getIntValue());
			break;
		case SHOW_PRIVACY_POLICY:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_PRIVACY_POLICY.getIntValue());
			break;
		// Items with no mapping above are logged as errors and not posted.
		default:
			errorOut("uiEventSend:Illegal item:" + item);
			return;
		}
	}

	/**
	 * 電話状態の変化イベントを受け取る
	 *
	 * @param state
	 *            イベント内容
	 */
	@SuppressWarnings("incomplete-switch")
	@Override
	public void telephoneStateChanged(TELEPHONE_STATE state) {
		// Turns the three phone states into codes; a null state is logged and dropped.
		logOut("[" + mCurrent.getState() + "]Event Recv :Telephone state = "
				+ state);
		if (state == null) {
			errorOut("telephoneStateChanged:Illegal state:" + state);
			return;
		}
		switch (state) {
		case IDLE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TELEPHONE_STATE_IDLE
					.getIntValue());
			break;
		case RINGING:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TELEPHONE_STATE_RINGING
					.getIntValue());
			break;
		case OFFHOOK:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TELEPHONE_STATE_OFFHOOK
					.getIntValue());
			break;
		default:
			errorOut("telephoneStateChanged:Illegal state:" + state);
			return;
		}
	}

	/**
	 * タイマーイベントを受け取る
	 *
	 * @param type
	 *            イベント内容
	 */
	@SuppressWarnings("incomplete-switch")
	@Override
	public void timerEventSend(TIMER_TYPE type) {
		// Converts timer expiries into codes. Most map one-to-one, but the startup and
		// incoming-timeout timers are renamed or enriched on the way.
		logOut("[" + mCurrent.getState() + "]Event Recv :Timer event = " + type);
		if (type == null) {
			errorOut("timerEventSend:Illegal event:" + type);
			return;
		}
		switch (type) {
		case SCAN:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_SCAN.getIntValue());
			break;
		case IDLE_CHANGE:
			// IDLE_CHANGE posts nothing, so no state method ever sees this timer.
			logOut("nop");
			break;
		// The three STARTING timers post the UI_INITIAL, UI_INITIAL_WAIT and UI_INITIAL_END codes,
		// so startup steps reach the states as screen events. UI_INITIAL is also posted by
		// uiEventSend for INITIAL.
		case STARTING_FIRST:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_INITIAL.getIntValue());
			break;
		case STARTING_SECOND:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_INITIAL_WAIT.getIntValue());
			break;
		case STARTING_THIRD:
			mHandler.sendEmptyMessage(HANDLER_WHAT.UI_INITIAL_END.getIntValue());
			break;
		case INCOMING_DOOR1_TIMEOUT:
			// obtainMessage(what, arg1, arg2, obj) puts door number 1 in arg1, 0 in arg2 and the
			// DOOR type in obj. The handler then calls eventTimerIncomingTimeout(DOOR, 1).
			Message msg_door1 = mHandler.obtainMessage(
					HANDLER_WHAT.TIMER_INCOMING_TIMEOUT.getIntValue(), 1, 0,
					BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR);
			mHandler.sendMessage(msg_door1);
			break;
		case INCOMING_DOOR2_TIMEOUT:
			Message msg_door2 = mHandler.obtainMessage(
					HANDLER_WHAT.TIMER_INCOMING_TIMEOUT.getIntValue(), 2, 0,
					BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR);
			mHandler.sendMessage(msg_door2);
			break;
		case INCOMING_DOOR3_TIMEOUT:
			Message msg_door3 = mHandler.obtainMessage(
					HANDLER_WHAT.TIMER_INCOMING_TIMEOUT.getIntValue(), 3, 0,
					BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR);
			mHandler.sendMessage(msg_door3);
			break;
		// Network cameras reuse the same code with the NWCAM type and numbers 1 to 4 in arg1. Only
		// the type in obj tells door 1 apart from camera 1.
		case INCOMING_NWCAM1_TIMEOUT:
			Message msg_nwcam1 = mHandler.obtainMessage(
					HANDLER_WHAT.TIMER_INCOMING_TIMEOUT.getIntValue(), 1, 0,
					BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM);
			mHandler.sendMessage(msg_nwcam1);
			break;
		case INCOMING_NWCAM2_TIMEOUT:
			Message msg_nwcam2 = mHandler.obtainMessage(
					HANDLER_WHAT.TIMER_INCOMING_TIMEOUT.getIntValue(), 2, 0,
					BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM);
			mHandler.sendMessage(msg_nwcam2);
			break;
		case INCOMING_NWCAM3_TIMEOUT:
			Message msg_nwcam3 = mHandler.obtainMessage(
					HANDLER_WHAT.TIMER_INCOMING_TIMEOUT.getIntValue(), 3, 0,
					BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM);
			mHandler.sendMessage(msg_nwcam3);
			break;
		case INCOMING_NWCAM4_TIMEOUT:
			Message msg_nwcam4 = mHandler.obtainMessage(
					HANDLER_WHAT.TIMER_INCOMING_TIMEOUT.getIntValue(), 4, 0,
					BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM);
			mHandler.sendMessage(msg_nwcam4);
			break;
		case JEMA_CLOSE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_JEMA_CLOSE.getIntValue());
			break;
		case TALKING_TIMEOUT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_TALKING_TIMEOUT
					.getIntValue());
			break;
		case MONITORING_TIMEOUT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_MONITORING_TIMEOUT
					.getIntValue());
			break;
		case SENSOR_ALERT_HIGH_TIMEOUT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_WINDOWSENSOR_ALERT_HIGH_TIMEOUT
					.getIntValue());
			break;
		case SENSOR_ALERT_LOW_TIMEOUT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_WINDOWSENSOR_ALERT_LOW_TIMEOUT
					.getIntValue());
			break;
		case DIALOG_TIMEOUT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_DIALOG_TIMEOUT
					.getIntValue());
			break;
		case VIBRATE_ONCE_TIMEOUT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_VIBRATE_ONCE_TIMEOUT
					.getIntValue());
			break;
		// No message is posted for this timer, so states never receive TIMER_DISCONNECT_TIMEOUT
		// from here.
		case DISCONNECT_TIMEOUT:
			/* 何もしない */
			break;
		case MAILINFO_RECIEVE_TIMEOUT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_MAILINFO_RECIEVE_TIMEOUT
					.getIntValue());
			break;
		case KEY_EXCHANGE_TIMEOUT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_KEY_EXCAHNGE_TIMEOUT
					.getIntValue());
			break;
		case ELOCK_SELECT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_ELOCK_SELECT
					.getIntValue());
			break;
		case ELOCK_CLOSE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_ELOCK_CLOSE
					.getIntValue());
			break;
		case ELOCK_SUCCESS:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_ELOCK_SUCCESS
					.getIntValue());
			break;
		case ELOCK_EXTEND:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_ELOCK_EXTEND
					.getIntValue());
			break;
		case MAIL_NO_OPERATION:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_MAIL_NO_OPERATION
					.getIntValue());
			break;
		case REGISTER:
			mHandler.sendEmptyMessage(HANDLER_WHAT.TIMER_REGISTER
					.getIntValue());
			break;
		// Any timer type not listed above is logged as an error and not posted.
		default:
			errorOut("timerEventSend:Illegal event:" + type);
			return;
		}
	}

	/**
	 * 通知イベントを受け取る
	 *
	 * @param event
	 *            イベント内容
	 */
	@SuppressWarnings("incomplete-switch")
	@Override
	public void notifyEventSend(NOTIFY_EVENT event) {
		// Notification taps are mapped to a single code; a null event is logged and dropped.
		logOut("[" + mCurrent.getState() + "]Event Recv :Notify event = "
				+ event);
		if (event == null) {
			errorOut("notifyEventSend:Illegal event:" + event);
			return;
		}
		switch (event) {
		// DEVICESTATE and ALARM fall through to the same NOTIFY_TAP code.
		case DEVICESTATE:
		case ALARM:
			mHandler.sendEmptyMessage(HANDLER_WHAT.NOTIFY_TAP.getIntValue());
			break;
		default:
			errorOut("notifyEventSend:Illegal event:" + event);
			return;
		}
	}

	/**
	 * 通話状態の変化イベントを受け取る
	 *
	 * @param info
	 *            通話情報
	 * @param callState
	 *            通話状態
	 */
	@Override
	public void callStateChanged(CallInfo info, HdvcmCall.State callState) {
		logOut("[" + mCurrent.getState() + "]Event Recv :CALL STATE CHANGED state = "
				+ callState);
		// Only callState is checked for null; info is forwarded as given.
		if (callState == null) {
			errorOut("callStateChanged:Illegal callState:" + callState);
			return;
		}
		switch (callState) {
		case IDLE:
			// Every call-state code carries info in obj, and the handler casts it back to CallInfo
			// for the matching state method.
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.CALL_STATE_IDLE.getIntValue(), info));
			break;
		case OUTGOING_INIT:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.CALL_STATE_OUTGOING_INIT.getIntValue(), info));
			break;
		case OUTGOING_PROGRESS:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.CALL_STATE_OUTGOING_PROGRESS.getIntValue(),
					info));
			break;
		case OUTGOING_RINGING:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.CALL_STATE_OUTGOING_RINGING.getIntValue(),
					info));
			break;
		case CONNECTED:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.CALL_STATE_CONNECTED.getIntValue(), info));
			break;
		case STREAMS_RUNNING:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.CALL_STATE_STREAMS_RUNNING.getIntValue(),
					info));
			break;
		case ERROR:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.CALL_STATE_ERROR.getIntValue(), info));
			break;
		case CALL_END:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.CALL_STATE_CALL_END.getIntValue(), info));
			break;
		default:
			errorOut("callStateChanged:Illegal callState:" + callState);
			return;
		}
	}

	/**
	 * 遠隔状態の変化イベントを受け取る
	 *
	 * @param state
	 *            遠隔状態
	 */
	@SuppressWarnings("incomplete-switch")
	@Override
	public void remoteStateChanged(HdvcmRemoteState.State state) {
		// Maps each remote state to its REMOTE_STATE_ code with no payload; a null state is logged
		// and dropped.
		logOut("[" + mCurrent.getState() + "]Event Recv :REMOTE STATE CHANGED state = "
				+ state);
		if (state == null) {
			errorOut("remoteStateChanged:Illegal state:" + state);
			return;
		}
		switch (state) {
		case REGISTER:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_REGISTER
					.getIntValue());
			break;
		case CALL_REQ:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_CALL_REQ
					.getIntValue());
			break;
		case CALL_STOP:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_CALL_STOP
					.getIntValue());
			break;
		case DOOR_BKLIGHTCMPN_PLUS:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_DOOR_BKLIGHTCMPN_PLUS
					.getIntValue());
			break;
		case DOOR_BKLIGHTCMPN_OFF:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_DOOR_BKLIGHTCMPN_OFF
					.getIntValue());
			break;
		case DOOR_BKLIGHTCMPN_MINUS:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_DOOR_BKLIGHTCMPN_MINUS
					.getIntValue());
			break;
		case DOOR_LIGHT_ON:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_DOOR_LIGHT_ON
					.getIntValue());
			break;
		case DOOR_LIGHT_OFF:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_DOOR_LIGHT_OFF
					.getIntValue());
			break;
		case DOOR_ZOOM:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_DOOR_ZOOM
					.getIntValue());
			break;
		case DOOR_WIDE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_DOOR_WIDE
					.getIntValue());
			break;
		case DOOR_PANTILT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_DOOR_PANTILT
					.getIntValue());
			break;
		case NWCAM_ZOOM:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_NWCAM_ZOOM
					.getIntValue());
			break;
		case NWCAM_WIDE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_NWCAM_WIDE
					.getIntValue());
			break;
		case JEMA_GETSTATE:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_JEMA_GETSTATE
					.getIntValue());
			break;
		case ALARM_ON:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_ALARM_ON
					.getIntValue());
			break;
		case ALARM_OFF:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_ALARM_OFF
					.getIntValue());
			break;
		case SENSOR_HIGH:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_SENSOR_HIGH
					.getIntValue());
			break;
		case SENSOR_LOW:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_SENSOR_LOW
					.getIntValue());
			break;
		case SENSOR_RESERVEALARM:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_SENSOR_RESERVEALARM
					.getIntValue());
			break;
		case SENSOR_OFF:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_SENSOR_OFF
					.getIntValue());
			break;
		case UNLOCK_RSP:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_UNLOCK_RSP
					.getIntValue());
			break;
		case OSHIRASE_RSP:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_OSHIRASE_RSP
					.getIntValue());
			break;
		case IMAGE_REQ:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_IMAGE_REQ
					.getIntValue());
			break;
		case IMAGE_STOP:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_IMAGE_STOP
					.getIntValue());
			break;
		case ZOOMWIDE_PANTILT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_ZOOMWIDE_PANTILT
					.getIntValue());
			break;
		case LIGHT:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_LIGHT
					.getIntValue());
			break;
		case IMAGE_CHANGING:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_IMAGE_CHANGING
					.getIntValue());
			break;
		case UNREGISTER:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_UNREGISTER
					.getIntValue());
			break;
		case MAIL_INFO:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_MAIL_INFO
					.getIntValue());
			break;
		case MAIL_SRV_REG:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_MAIL_SRV_REG
					.getIntValue());
			break;
		case MAIL_SRV_DEL:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_MAIL_SRV_DEL
					.getIntValue());
			break;
		case MAIL_SEND:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_MAIL_SEND
					.getIntValue());
			break;
		case MAIL_REG:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_MAIL_REG
					.getIntValue());
			break;
		case MAIL_SEND_EXIST:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_MAIL_SEND_EXIST
					.getIntValue());
			break;
		case MAIL_END:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_MAIL_END
					.getIntValue());
			break;
		case ELOCK_UNLOCK_RSP:
			mHandler.sendEmptyMessage(HANDLER_WHAT.REMOTE_STATE_ELOCK_UNLOCK_RSP
					.getIntValue());
			break;
		// Any remote state without a case above is logged as an error and not posted.
		default:
			errorOut("remoteStateChanged:Illegal state:" + state);
			return;
		}
	}

	/**
	 * ベースステートの変化イベントを受け取る
	 */
	public void baseStateChanged() {
		// Takes no argument, so there is nothing to validate; it posts BASE_STATE_CHANGED_EVENT,
		// which reaches eventBaseStateChange.
		logOut("[" + mCurrent.getState() + "]Event Recv :BASE STATE CHANGED");
		mHandler.sendEmptyMessage(HANDLER_WHAT.BASE_STATE_CHANGED_EVENT.getIntValue());
	}

	/**
	 * 認証キーイベントを受け取る
	 *
	 * @param auth_key
	 *            認証キー
	 */
	public void securityKeyExchanged(String auth_key) {
		// auth_key is attached as obj without checks, and the handler passes it to
		// eventKeyExchangeAuth as a String.
		logOut("[" + mCurrent.getState() + "]Event send :KEY_EXCHANGE_AUTH");
		mHandler.sendMessage(mHandler.obtainMessage(
				HANDLER_WHAT.KEY_EXCHANGE_AUTH.getIntValue(), auth_key));
	}

	/**
	 * 登録状態の変化イベントを受け取る
	 *
	 * @param regState
	 *            登録状態
	 * @param id
	 *            登録ID
	 */
	@Override
	public void registrationStateChanged(HdvcmCore.RegistrationState regState,
			int id) {
		// Forwards registration states with their id; a null regState is logged and dropped.
		logOut("[" + mCurrent.getState() + "]Event Recv :REGISTRATION STATE CHANGED state = "
				+ regState);
		if (regState == null) {
			errorOut("registrationStateChanged:Illegal regState:" + regState);
			return;
		}
		switch (regState) {
		case REGISTRATION_PROGRESS:
			// obtainMessage(int, Object) boxes id into an Integer in obj while arg1 stays 0. The
			// handler casts obj back to Integer for the cases that use the id.
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_PROGRESS
							.getIntValue(), id));
			break;
		case REGISTRATION_OK:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_OK
							.getIntValue(), id));
			break;
		case REGISTRATION_INITIALIZED:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_INITIALIZED
							.getIntValue(), id));
			break;
		case REGISTRATION_FAILED:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_FAILED
							.getIntValue(), id));
			break;
		case REGISTRATION_TO:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_TO
							.getIntValue(), id));
			break;
		case REGISTRATION_FORBIDDEN:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_FORBIDDEN
							.getIntValue(), id));
			break;
		case REGISTRATION_LONG_RETRY:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.REGISTRATION_STATE_REGISTRATION_LONG_RETRY
							.getIntValue(), id));
			break;
		default:
			errorOut("registrationStateChanged:Illegal regState:" + regState);
			return;
		}
	}

	/**
	 * メッセージ状態の変化イベントを受け取る
	 *
	 * @param messageState
	 *            メッセージ状態
	 * @param messageId
	 *            メッセージID
	 */
	@Override
	public void messageStateChanged(Remote.MessageState messageState,
			String messageId) {
		// Forwards message delivery results with the message id; a null messageState is logged and
		// dropped.
		logOut("[" + mCurrent.getState() + "]Event Recv :MESSAGE STATE CHANGED messageState:"
				+ messageState);
		if (messageState == null) {
			errorOut("messageStateChanged:Illegal messageState:" + messageState);
			return;
		}
		switch (messageState) {
		case MESSAGE_OK:
			// The messageId string rides in obj; the handler pairs it with the CALL_RET_VAL
			// matching this state.
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.MESSAGE_STATE_MESSAGE_OK.getIntValue(),
					messageId));
			break;
		case MESSAGE_NG:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.MESSAGE_STATE_MESSAGE_NG.getIntValue(),
					messageId));
			break;
		case MESSAGE_TO:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.MESSAGE_STATE_MESSAGE_TO.getIntValue(),
					messageId));
			break;
		case MESSAGE_BUSY:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.MESSAGE_STATE_MESSAGE_BUSY.getIntValue(),
					messageId));
			break;
		case MESSAGE_FORBIDDEN:
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.MESSAGE_STATE_MESSAGE_FORBIDDEN.getIntValue(),
					messageId));
			break;
		default:
			errorOut("messageStateChanged:Illegal messageState:" + messageState);
			return;
		}
	}

	/**
	 * Wi-Fi状態変化イベントを受け取る
	 *
	 * @param connected
	 *            接続状態
	 */
	@Override
	public void wifiStateChanged(boolean connected) {
		// The flag only selects between the connected and disconnected codes. obtainMessage(what)
		// with sendMessage posts no payload, just as sendEmptyMessage would.
		logOut("[" + mCurrent.getState() + "]Event Recv :WIFI STATE CHANGED flg:" + connected);
		if (connected) {
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.WIFI_STATE_CONNECTED_EVENT.getIntValue()));
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.WIFI_STATE_DISCONNECTED_EVENT.getIntValue()));
		}
	}

	/**
	 * bluetooth状態変化イベントを受け取る
	 *
	 * @param connected
	 *            接続状態
	 */
	@Override
	public void bluetoothScoStateChanged(boolean connected) {
		// Same pattern as Wi-Fi: the flag picks one of two Bluetooth SCO codes, and no payload is
		// sent.
		logOut("[" + mCurrent.getState() + "]Event Recv :BLUETOOTH STATE CHANGED flg:" + connected);
		if (connected) {
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.BLUETOOTH_SCO_STATE_CONNECTED_EVENT.getIntValue()));
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.BLUETOOTH_SCO_STATE_DISCONNECTED_EVENT.getIntValue()));
		}
	}

	/**
	 * wired状態変化イベントを受け取る
	 *
	 * @param connected
	 *            接続状態
	 */
	@Override
	public void wiredHeadsetStateChanged(boolean connected) {
		// The flag picks the wired-headset connected or disconnected code; no payload is sent.
		logOut("[" + mCurrent.getState() + "]Event Recv :WIRED_HEADSET_STATE_CHANGED flg:" + connected);
		if (connected) {
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.WIRED_HEADSET_STATE_CONNECTED_EVENT.getIntValue()));
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(
					HANDLER_WHAT.WIRED_HEADSET_STATE_DISCONNECTED_EVENT.getIntValue()));
		}
	}

	/**
	 * IPアドレス変化イベントを受け取る
	 */
	@Override
	public void ownIpAddressChanged() {
		// Posts OWN_IP_ADDRESS_CHANGED_EVENT, which reaches eventOwnIpAddressChanged on
		// controllerThread.
		logOut("[" + mCurrent.getState() + "]Event Recv :OWN_IP_ADDRESS_CHANGED");
		mHandler.sendMessage(mHandler.obtainMessage(
				HANDLER_WHAT.OWN_IP_ADDRESS_CHANGED_EVENT.getIntValue()));
	}

	/**
	 * カレンダー季節変更を受け取る
	 */
	@Override
	public void calendarSeasonChanged() {
		// A season change posts CALENDAR_CHANGEBACKGROUND, which the handler routes to
		// eventCalendarChangeBackground.
		logOut("[" + mCurrent.getState() + "]Event Recv :CALENDAR_CHANGEBACKGROUND");
		mHandler.sendMessage(mHandler.obtainMessage(
				HANDLER_WHAT.CALENDAR_CHANGEBACKGROUND.getIntValue()));
	}

	/**
	 * カレンダー基準時間変更を受け取る
	 */
	@Override
	public void calendarBaseTimeChanged() {
		// A base-time change posts CALENDAR_CHANGEBASETIME, which the handler routes to
		// eventCalendarChangeBaseTime.
		logOut("[" + mCurrent.getState() + "]Event Recv :CALENDAR_CHANGEBASETIME");
		mHandler.sendMessage(mHandler.obtainMessage(
				HANDLER_WHAT.CALENDAR_CHANGEBASETIME.getIntValue()));
	}
}
