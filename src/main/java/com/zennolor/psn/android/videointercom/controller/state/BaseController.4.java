package com.zennolor.psn.android.videointercom.controller.state;
import android.content.Intent;
import android.media.AudioManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.middle.HdvcmCall;
import com.zennolor.psn.android.videointercom.model.ALARM_DIALOG_CODE;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.RING_PATTERN;
import com.zennolor.psn.android.videointercom.model.TONE_TYPE;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.DISCONNECTED_REASON;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TALK_STATE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

/**
 * 状態クラス上位のクラス
 */
abstract public class BaseController {
	// 変数定義

	/** 画面ハンドラ記録用 */
	protected ViewManager mViewManager = ViewManager.getInstance();
	/** モデルハンドラ記録用 */
	protected ModelInterface mModelInterface = ModelInterface.getInstance();
	/** Primary Baseの呼制御ハンドラ記録用 */
	protected CallInterface mCallInterface = ModelInterface.getInstance().getCallInterface();
	/** 直近のチェックでWi-Fiを接続しようとしていたかどうか */
	boolean mIsWifiConnect = false;
	/** 直近のRingPattern */
	private RING_PATTERN mLastPattern = RING_PATTERN.NORMAL;
	/** 呼情報プールのタイプ */
	private CALL_POOL_TYPE mCallPoolType = CALL_POOL_TYPE.NONE;
	/** 呼情報プール */
	private CallInfo mCallPoolInfo = null;
	/** Wi-Fi の接続状態がDisconnectedになったか */
	protected static boolean sIsWiFiDisconnected = false;

	/**
	 * アラームダイアログテーブルアクセスバイパスコマンド
	 */
	protected static enum DialogCodeType{
		CAUTION,
		CALL,
		HIGH,
		LOW,
		RESERVE
	}

	/**
	 * センサー異常（レベル：Low）イベント発生時の処理<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRemoteStateSensorLow() {

		logOut("eventRemoteStateSensorLow() start.");
		// A Level-Low alarm is dropped while a Level-High alarm timer runs or a reserve alarm is
		// set, so a lower-level alarm never replaces a higher one on screen or in sound.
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
		mModelInterface.startTimer(TIMER_TYPE.SENSOR_ALERT_LOW_TIMEOUT);
		mModelInterface.setToneType(TONE_TYPE.ALARM_TONE_SENSOR_LOW);

		String message = makeAlarmDialogString( mCallInterface.getSensorKindName(), mCallInterface.getSensorName(), mCallInterface.getAreaId());
		String toast = makeAlarmToastString(mCallInterface.getSensorKindName(), mCallInterface.getSensorName());
		ALARM_DIALOG_CODE code = getDialogCode(DialogCodeType.LOW);
		// A null code ends handling without showing the dialog or updating the notification. The
		// timer and tone type set above stay in effect.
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

		// The reserve alarm first stops both sensor alarm timers, the tone, the review and the
		// dialog, so it replaces any Low or High alarm already running.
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

		// While reserve is set, Level-Low alarms are discarded and disconnect() keeps the alarm
		// tone.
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

		logOut("eventRemoteStateSensorOff() start.");
		// The wake lock is released only when no monitoring or talk is running, so an active call
		// keeps the screen on. This runs even when the check below finds no alarm.
		if (!mModelInterface.isMonitoringTalking()) {
			mViewManager.wakeLockOff();
		}

		// With no alarm timer running and no reserve set, there is no alarm to end. This makes a
		// repeated sensor-off event harmless.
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
		// Clearing reserve lets Level-Low alarms show again.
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
		logOut("eventRegistrationStateOK() is start");

		// After a registration timeout, a successful registration always goes through
		// deleteErrorDialog, whatever the current state. Otherwise only IDLE calls registOK.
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
	
	/**
	 * For E0_03 and E0_07 to E0_10, registOK runs, the error view is closed, and NOT_CHANGE is
	 * returned in place of registOK's result. For any other code, or none, the error view stays
	 * and registOK's result is returned.
	 */
	public STATE_KEY deleteErrorDialog(){
		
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
	public STATE_KEY eventRegistrationStateFailed(CALL_RET_VAL code, int baseNumber) {
		return STATE_KEY.NOT_CHANGE;
	}

	/**
	 * 通話登録状態TO時<br>
	 * @return 状態遷移先
	 */
	public STATE_KEY eventRegistrationStateTimeouted() {
		logOut("eventRegistrationStateTimeouted() start");
		// エラーダイアログ変更
		ERROR_CODE errorCode = getErrorCodeForDisconnected();
		// The flag limits the forced quit and the error dialog to the first timeout. It is cleared
		// again by a successful re-registration or by a Wi-Fi connect. registFailed still runs on
		// every timeout, with -1 as the base number.
		if (!isRegisterTOFlag()) {
			// 登録TO発生時のみ強制的に終話する
			quitState();

			// The error is shown only when no error view is up or E0_10 is up, so any other error
			// already on screen is kept.
			if(mViewManager.getErrorCode() == null || mViewManager.getErrorCode() == ERROR_CODE.E0_10) {
				showErrorToast(errorCode);
				showErrorRegisterFailure(errorCode);
			}
			setRegisterTOFlag(true);
		}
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
			return STATE_KEY.NOT_CHANGE;
		}
		// 登録する親機がない場合はエラー表示
		if (mModelInterface.getBaseNumberToRegist() == 0) {
			mViewManager.startErrorView(ERROR_CODE.E0_09, null);
			return STATE_KEY.NOT_CHANGE;
		}
		// The error view is closed only after both the SSID check and the base count check pass.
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
		// With a call transaction not in DISCONNECT, base 1 is registered at once using its stored
		// IP address. Otherwise only mIsWifiConnect is set.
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

		// The flag is static, so it is shared by every controller state. The restart broadcast
		// goes out once per loss of Wi-Fi, until eventWifiStateConnected clears the flag.
		// sendBroadcastSync delivers to the receivers before this method goes on.
		if(!sIsWiFiDisconnected){
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
			Intent localIntent = new Intent("com.zennolor.psn.android.videointercom-magager-restart");
			localBroadcastManager.sendBroadcastSync(localIntent);
			sIsWiFiDisconnected = true;
		}

		// ステートによりエラーダイアログを変える
		ERROR_CODE errorCode = getErrorCodeForDisconnected();
		// Nothing is torn down when there is no error code, when the code is E0_03, or when the
		// same error is already shown. A repeated disconnect event therefore does not quit the
		// call or show the dialog again.
		if (errorCode == null) {
			return STATE_KEY.NOT_CHANGE;
		}
		if (errorCode == ERROR_CODE.E0_03) {
			return STATE_KEY.NOT_CHANGE;
		}
		if (mViewManager.getErrorCode() == errorCode) {
			return STATE_KEY.NOT_CHANGE;
		}

		// 自動登録設定をクリア
		mCallInterface.cancelRegisterTimer();
		mModelInterface.setBaseNumberToConnect(0);

		TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
		// A mail setting or sending transaction is abandoned. The transaction goes back to IDLE
		// and the view returns to TOP.
		if( transactionState == TRANSACTION_STATE.MAIL_SETTING || transactionState == TRANSACTION_STATE.MAIL_SENDING){
			mViewManager.closeMailDialog();
			mViewManager.wakeLockOff();
			mViewManager.setProximityWakeLockOff();
			mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
			mViewManager.setView(VIEW_KEY.TOP);
		}

		// The toast is skipped while E0_03, E0_07 or E0_08 is already on screen.
		if(mViewManager.getErrorCode() != ERROR_CODE.E0_03 &&
				mViewManager.getErrorCode() != ERROR_CODE.E0_07 &&
				mViewManager.getErrorCode() != ERROR_CODE.E0_08){
			showErrorToast(errorCode);
		}

		// The active call is read before quitState, so the state check still sees MONITORING or
		// TALKING as it was before teardown.
		CallInfo info = null;
		if(getState()==STATE_KEY.MONITORING || getState()==STATE_KEY.TALKING ){
			info = mCallInterface.getActiveCallInfo();
		}

		quitState();

		if(info != null){
			// 通話中だった呼の終了を通知する
		    ControllManager.getInstance().callStateChanged(info, HdvcmCall.State.CALL_END);
		}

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
		// The view is refreshed on a time change only when the background setting is 1.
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
		mModelInterface.stopTone();
		// Only this method resets mLastPattern. Handlers that call mModelInterface.stopTone()
		// directly leave the last pattern unchanged.
		mLastPattern = RING_PATTERN.NORMAL;
	}

	/**
	 * AudioModeをMODE_NORMALに設定する。
	 */
	protected void setAudioModeNormal()
	{
		// While the telephone is in use, the audio mode, Bluetooth and speaker are left as they
		// are.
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
		// A detected Bluetooth headset takes priority over the speaker. The speaker is switched
		// only when its state differs from the call speaker setting.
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

		mViewManager.wakeLockOff();

		VIEW_KEY returnView = VIEW_KEY.TOP;

		// リターン先を設定します。
		if (isUsedTelephone()) {
			// While the telephone is in use, only the view key is recorded, and the screen is not
			// switched.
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

	/**
	 * callInfo must not be null. The IDLE_CHANGE and CLOSE timers start for every call, and IDLE
	 * is always returned.
	 */
	protected STATE_KEY close(CallInfo callInfo, boolean isDisplayErrorDialog)
	{
        all_stop();
        stopTone();

		mModelInterface.startTimer(TIMER_TYPE.IDLE_CHANGE);
		mModelInterface.startTimer(TIMER_TYPE.CLOSE);

		// For intercom, conference and door calls with an error dialog, the audio mode is left
		// unchanged.
		if (callInfo.getTalkState() == TALK_STATE.INTERCOM && isDisplayErrorDialog) {
			// 内線通話
			// 何もしない
		} else if (callInfo.getTalkState() == TALK_STATE.CONF && isDisplayErrorDialog) {
		    // 内線通話
            // 何もしない
        } else if (callInfo.getTalkState() == TALK_STATE.DOOR && isDisplayErrorDialog) {
			// _TALK_DOORでErrorDialogを表示させているので何もしない

		} else if (callInfo.getTalkState() == TALK_STATE.PSTN) {
			DISCONNECTED_REASON reason = callInfo.getDisconnectedReason();
			// A null reason is treated as NON. BUSY, RISTRICTED and INTERNATIONAL_NUMBER_ERR keep
			// the audio mode while their error dialog is shown.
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
		all_stop();

		// While the telephone is in use, the call returns to the standby view at once. Otherwise
		// the return is deferred by the IDLE_CHANGE and CLOSE timers.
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
	    // A null info is ignored. The call pool is cleared only when it holds an equal call, but
	    // the call info is deleted in either case.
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
		logOut("showErrorRegisterFailure() start");
		// All dialogs are closed first, so the error view is the only dialog left on screen.
		closeAllDialog();
		mViewManager.startErrorView(aError, null);
	}

	private void quitState(){

		STATE_KEY state = getState();

		// Only INCOMING, MONITORING and TALKING have anything to quit. Other states are left as
		// they are.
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
        mViewManager.stopBrinkTimer();
        // all_stop also unmutes the microphone, so every path through it leaves the mic unmuted.
        mModelInterface.setMicMute(false);
        mViewManager.closeAllDialog();
    }

	/**
	 * 操作ユニットが切断時の処理です。
	 * アプリ状態を初期化し Listを表示状態です
	 */
	protected void changeOus(boolean isCallResetManager, boolean isTaskKill){

		all_stop();
		stopTone();
		mViewManager.wakeLockOff();
		mViewManager.setProximityWakeLockOff();
		mCallInterface.clearCallInterfaceInfo();			// UISアプリのローカルな呼の配列情報のクリアなど

		mModelInterface.clearModelInterfaceInfo();
		try {
			mModelInterface.setCurrentConnectedBaseNumber(Integer.parseInt("0"));
		} catch (NumberFormatException e) {
			errorOut("eventUiOK() Invalid parameter : GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE=0");
			mModelInterface.setCurrentConnectedBaseNumber(0);
		}

		if(isCallResetManager)
			mCallInterface.resetManager();

		mViewManager.setOus();
		mViewManager.refleshView();
	}

}
