package com.zennolor.psn.android.videointercom.controller.state;

import com.zennolor.psn.android.videointercom.model.ALARM_DIALOG_CODE;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.ModelInterface.DIALOG_REVIEW_TYPE;
import com.zennolor.psn.android.videointercom.model.TELEPHONE_STATE;
import com.zennolor.psn.android.videointercom.model.TONE_TYPE;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo.Type;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd.NotifySensorDeviceId;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd.NotifySensorKind;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

/**
 * コントローラ基本設定
 */
public abstract class BaseController {

	/**
	 * Every handler in this class returns NOT_CHANGE, so a subclass overrides only the events that
	 * matter in its state. These references are taken once, when the object is built.
	 */
	protected ViewManager mViewManager = ViewManager.getInstance();
	protected ModelInterface mModelInterface = ModelInterface.getInstance();
	protected CallInterface mCallInterface = ModelInterface.getInstance().getCallInterface();

	// //////////////////////////////////
	// 画面からのイベント
	// //////////////////////////////////
	public STATE_KEY eventUiEcLockAsk( VIEW_ITEM viewItem ) {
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
			// The command is the opposite of the current state: On sends 0 and Off sends 1. Any
			// other state sends nothing and starts no timer.
			lockState = 0;
		}
		else if ( info.getState() == BaseDeviceHandsetInfo.State.Off ) {
			lockState = 1;
		}
		else {
			return STATE_KEY.NOT_CHANGE;
		}
		// The control flag and the JEMA_CLOSE timer are set before the command goes out;
		// eventTimerJemaClose handles the timer's expiry.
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
		logOut("eventUiDialogSensorStop() start.");
		// Both timers are read before anything is stopped, because stopping
		// SENSOR_ALERT_LOW_TIMEOUT below would change what checkTimer returns.
		boolean sensorAlertLow = mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT);
		boolean dialogTimeout = mModelInterface.checkTimer(TIMER_TYPE.DIALOG_TIMEOUT);
		// While the dialog timeout timer runs, the high alert timer is left running.
		if(!dialogTimeout){
			mModelInterface.stopTimer( TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT );
		}
		mModelInterface.stopTimer( TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT );
		mModelInterface.setReserve( false );
		mModelInterface.stopTone();
		// The alarm stop goes to the base only when neither timer was running. With a base number
		// above zero and a matching SSID it is sent; otherwise only the alarm state is cleared.
		if ( !sensorAlertLow && !dialogTimeout) {
			if ( this.mModelInterface.getBaseNumberToConnect() > 0
					&& this.mModelInterface.isMatchSSID() ) {
				mCallInterface.changeAlertStop();
			}
			else {
				mCallInterface.clearAlermState();
			}
		}
		// The review is stopped before the dialog is closed, the same order the timer handlers
		// use.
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
		logOut("eventTelephoneStateIdle() start.");
		// The off-hook flag shows that this idle ends a phone call, so only then is the disconnect
		// timer started. The flag is not cleared here; ringing clears it.
		if( mModelInterface.getTelOffHook()){
			// オフフック中だった場合はタイマー起動
			mModelInterface.startTimer( TIMER_TYPE.DISCONNECT_TIMEOUT );
		}
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTelephoneStateRinging() {
		logOut("eventTelephoneStateRinging() start.");

		// 電話による呼出時、メール送信中の場合
		TRANSACTION_STATE tState = mCallInterface.getTransactionState();
		// An incoming phone call ends any mail setting or sending. The model is told first, then
		// the state goes to IDLE and the view to the menu list.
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
		logOut("eventTelephoneStateOffHook() start.");
		// インカムのマイクミュートを解除する
		mModelInterface.setMicMute(false);

		// This flag is read when the phone returns to idle.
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
		logOut("eventTimerDialogTimeout() start.");
		// 高音警報タイマーの起動有無で処理振り分け
		if( !mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT ) ){
			return STATE_KEY.NOT_CHANGE;
		}
		
		// メニューリスト表示中の場合、ViewをTopに設定
		if(mViewManager.getView() == VIEW_KEY.MENULIST){
			mViewManager.setView(VIEW_KEY.TOP);
		}
		
		// While the device is locked the dialog is left open and only the review is restarted.
		if(mModelInterface.isLocked()){
			// 操作ロック中
			mModelInterface.startDialogReview(DIALOG_REVIEW_TYPE.CAUTION_CALL);
			return STATE_KEY.NOT_CHANGE;
		}
		
		boolean isCall;
		// Call vs caution is decided by comparing the alarm kind with the ordinal of CALL_DEVICE,
		// so reordering NotifySensorDeviceId changes which dialog and tone are chosen here.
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
	
		// The dialog is closed and opened again as the variant with a STOP button: CALL_STOP for
		// the call button, ALARM_STOP for other sensors.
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
		logOut( "eventTimerJemaClose() start" );
		controlJemaTimeout();
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerElecLockTimeout() {
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerIncomingTimeout( Type deviceType, int deviceNo ) {
		logOut("eventTimerIncomingTimeout() start. deviceType=" + deviceType + ", deviceNo=" + deviceNo);
		// Door 1 is treated as the lobby when a lobby is registered; deviceNo stays 1.
		if ( deviceType == Type.DOOR && deviceNo == 1 ) {
			if ( mCallInterface.getRobbyReg() == true ) {
				// ロビー着信
				deviceType = Type.ROBBY;
			}
		}
		// 対応するダイアログを閉じる
		BaseDeviceHandsetInfo info = mViewManager.getBaseDeviceInfo().getElements( deviceType, deviceNo );
		// With no entry for the device, no dialog is closed, but quitIncoming still runs and its
		// result is returned.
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
		logOut("eventTimerVibrateOnceTimeout() start.");
		// While the phone is ringing the vibrator is left on, so this one-shot timeout does not
		// cut off ring vibration.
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
		logOut( "eventTimerElockSelect() start" );
		// 選択肢ダイアログを閉じる
		mViewManager.closeUnlockSelectDialog();
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerElockClose() {
		logOut( "eventTimerElockClose() start" );
		// 通常状態にする
		mCallInterface.setTransactionState( TRANSACTION_STATE.NORMAL );
		quitState();
		return STATE_KEY.NOT_CHANGE;
	}

	public STATE_KEY eventTimerElockSuccess() {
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
	
}
