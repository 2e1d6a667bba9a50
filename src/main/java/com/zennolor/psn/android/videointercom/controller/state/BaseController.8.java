package com.zennolor.psn.android.videointercom.controller.state;
import android.os.Build;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.TONE_TYPE;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CALL_RET_VAL;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;
import java.util.List;

/**
 * Abstract base for the state controllers. The static fields are shared by every controller
 * instance, so a flag or error code held in one state is still there after a switch to another
 * state.
 */
public abstract class BaseController {
	/** ViewManager */
	protected ViewManager mViewManager = ViewManager.getInstance();

	/** ModelInterface */
	protected ModelInterface mModelInterface = ModelInterface.getInstance();

	/** CallInterface */
	protected CallInterface mCallInterface = ModelInterface.getInstance().getCallInterface();

	/** Key Exchange Retry Count */
	protected int mKeyExcRetryCount = 0;

	/** registered TO flag */
	private static boolean mRegisterTOFlag = false;

	/** Error Code for Registration*/
	private static ERROR_CODE mRegistorErrorCode;

	// private variable
	private static boolean mRingDividedNotRing = false;

	/** DoorRinger tone type*/
	protected TONE_TYPE[] mDoorToneType = {
		TONE_TYPE.DOOR_RINGER_TONE01,
		TONE_TYPE.DOOR_RINGER_TONE02,
		TONE_TYPE.DOOR_RINGER_TONE03,
	};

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
		this.logOut("quitTalk() start.");

		// 近接センサOFFをセットする
		this.mViewManager.setProximityWakeLockOff();

		// 通話時間タイムアウトタイマ停止
		if (this.mModelInterface.checkTimer(TIMER_TYPE.TALKING_TIMEOUT)) {
			this.mModelInterface.stopTimer(TIMER_TYPE.TALKING_TIMEOUT);
		}

		// 電気錠情報クリア
		this.mViewManager.setElockControl(false);
		// These timers are stopped without a running check, unlike TALKING_TIMEOUT above.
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
		// Without an active call, only the local cleanup above is done.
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
		this.logOut("interruptByAlert() start.");

		STATE_KEY key = this.getState();
		// A switch on a null enum throws NullPointerException, so a missing state returns before
		// the switch.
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
		this.logOut("controlJema() start.");

		// JEMAの状態監視で用いる変数を定義
		boolean jemaStatus = false;
		// 対象デバイスのゲッターを取得
		BaseDeviceInfo devices = this.mViewManager.getBaseDeviceInfo();
		// ViewManagerに渡すstateを定義
		BaseDeviceInfo.BaseDeviceHandsetInfo.State state = null;

		// デバイスの分ループを回す
		for (int i = 1; i <= 2; i++) {
			// 重複判定
			boolean dupFlag = this.mCallInterface.isDiffJemaDevice(i);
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
		this.logOut("controlJemaTimeout() start.");
		// Returns when nothing is pending, for example when controlJema already handled the status
		// report.
		if (!this.mViewManager.getJemaControl()) {
			this.logOut("controlJemaTimeout() not in control.");
			return;
		}
		//TRANSACTION_STATEを変更
		CallInfo info = this.mCallInterface.getActiveCallInfo();
		// NORMAL is restored only when an active call carries the transaction flag. Otherwise the
		// state goes to IDLE.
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
		if (getState() == STATE_KEY.MONITORING || getState() == STATE_KEY.TALKING) {
			return true;
		} else {
			return false;
		}
	}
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
		BaseController.mRegistorErrorCode = this.mViewManager.getErrorCode();
		return;
	}
	/**
	 * reSet Error Code.
	 */
	protected void resetRegisterErrorCode() {
		// Restores the code saved by holdRegisterErrorCode and clears it. Without a prior hold,
		// this sets null into ViewManager.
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
		this.logOut("changeVol3GIncomingWhileDoorRing() start.");
		if (this.isRingRepeatDoor()) {
			this.logOut("changeVol3GIncomingWhileDoorRing() while in door-ring.");
			// Blocks the calling thread for 500 ms before replaying. An interrupt is only printed,
			// and the replay still happens.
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
		TRANSACTION_STATE state = this.mCallInterface.getTransactionState();
		ERROR_CODE code;

		this.logOut("eventMessageStateChangeCommon() mViewKey=" + this.mViewManager.getView() + " TransactionState=" + state);
		this.logOut("public-key eventMessageStateChangeCommon() retVal=" + retVal);

		// A null transaction state is mapped to INVALID because a switch on a null enum throws
		// NullPointerException. INVALID then falls to the default branch and is only logged.
		if (state == null) {
			state = TRANSACTION_STATE.INVALID;
		}

		switch (state) {
		case MAIL_SENDING:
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

				// Only the first base unit is used. A null first entry returns with the
				// transaction state unchanged.
				BaseUnitData data = list.get(0);
				if (data == null) {
					return;
				}

				// Registration always goes to slot 1. The index stored in infoData is read back
				// from this value.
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
				this.mModelInterface.setBaseInfo(infoData, infoData.mIndex);

				// 公開鍵リセット
				this.mModelInterface.setSecurityKey("");

				this.logOut("eventMessageStateChangeCommon() SIP Regist start");
				this.mCallInterface.enableRegister(id);
			} else {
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
				// A null code shows no error view. That covers a null retVal and any value other
				// than BUSY, NG, TO and FORBIDDEN, and the state is still set to IDLE.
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
					baseNo = this.mModelInterface.getBaseNumberToConnect();
					this.logOut("public-key mModelInterface.getBaseNumberToConnect() returned " + baseNo);
				}

				DataManager.Settings.BaseInfo.BaseInfoData baseInfo =
						this.mModelInterface.getBaseInfo(baseNo);

				HdvcmManager hm =HdvcmManager.getInstance();
				// サーバーのIPアドレス
				String serverIP = hm.getServerIP();

				if(baseInfo != null){
					// The address the server reports wins over the stored one and is saved before
					// the key exchange starts. A null server IP keeps the stored address.
					if (serverIP!= null && (!serverIP.equals(baseInfo.mIpAddress))) {
						this.logOut("public-key hm.getServerIP().equals(baseInfo.mIpAddress) is false");
						baseInfo.mIpAddress = hm.getServerIP();
						this.mModelInterface.setBaseInfo(baseInfo, baseNo);
					}

					this.mModelInterface.startKeyExchange(baseInfo.mIpAddress);

					// 公開鍵交換タイムアウトタイマ開始
					this.mModelInterface.startTimer(TIMER_TYPE.KEY_EXCHANGE_TIMEOUT);

				} else {
					this.logOut("startKeyExchange() method invocation failed. baseInfo is null");
				}

				// リトライ回数カウンタをクリア
				this.mKeyExcRetryCount = 0;

			} else if (retVal == CALL_RET_VAL.BUSY) {
				this.logOut("eventMessageStateChangeCommon() GET_PUBLIC_KEY response BUSY");
				// ERROR処理
				this.mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
				this.mViewManager.startErrorView(ERROR_CODE.E0_09, null);
			}
			break;
		case AUTH_PUBLIC_KEY:
			// IDLE is set before the result is checked, so every AUTH_PUBLIC_KEY outcome leaves
			// the transaction IDLE. A result other than OK or BUSY shows no error.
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
		// A null or OK result shows nothing.
		if (retVal != null) {
			switch(retVal){
			case TO:
			case NG:
			case FORBIDDEN:
				// The Wi-Fi checks decide the code: no setting gives E0_12, no connection gives
				// E0_13, otherwise E0_11.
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
		this.logOut("getErrorCodeForDisconnected() start");
		// E0_03 remains only when Wi-Fi is set up and connected.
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
		if (!shownFlag) {
			if (!restartFlag) {
				// On a fresh start the dialog is shown and the activity is forced to the front. On
				// restart the dialog is not shown again.
				this.mViewManager.showCallDialog(this.mViewManager.getActiveHandsetInfo());
				this.mViewManager.viewForceTopActivity();
			} else {
				if (this.mViewManager.isActivityExist()) {
					if (this.mViewManager.getView() != VIEW_KEY.TOP) {
						this.mViewManager.setView(VIEW_KEY.TOP);
					}
				}
			}
			// Whichever branch ran, the view ends on TOP when the dialog was not already shown.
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

		// The lock is driven only during a NORMAL transaction.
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

		// The request is sent only for a lock that exists and is closed. The monitoring and
		// talking timeouts stop so the call is not cut while waiting, and ELOCK_CLOSE bounds that
		// wait.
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
		// Registered means the model is no longer in its initial state.
		return !this.mModelInterface.isInitial();
	}

	/**
	 * Returns the base unit list.
	 * @return base unit list
	 */
	protected List<BaseUnitData> getBaseUnitList() {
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
		boolean ring = false;
		if (!this.mModelInterface.getSettingRingDoorRepeat()) {
			return ring;
		}
		BaseDeviceInfo devices = this.mViewManager.getBaseDeviceInfo();
		if (devices == null) {
			return ring;
		}

		// Returns false when repeat ringing is off or there is no device info. Slot 1 is ROBBY
		// when that is registered. The scan stops at the first empty slot. mDoorToneType has three
		// entries, so i must stay within 1..3.
		for (int i = 1; i <= BaseDeviceInfo.TYPEDOOR_MAX; i++) {
			BaseDeviceInfo.BaseDeviceHandsetInfo info = null;
			if ((i == 1) && this.mCallInterface.getRobbyReg()) {
				info = devices.getElements(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY, i);
			} else {
				info = devices.getElements(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, i);
			}
			if( info == null ) {
				break;
			}

			// 着信中の呼び鈴の状態を探す
			BaseDeviceInfo.BaseDeviceHandsetInfo.State state = info.getState();
			if( state == BaseDeviceInfo.BaseDeviceHandsetInfo.State.Incoming ){

				// An incoming door that is already ringing makes the method return false at once,
				// even if a later door still needs a ring.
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
		// A Bluetooth headset takes priority. Next, a wired headset forces the speaker off. Only
		// then does the speaker setting decide.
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
		BaseDeviceInfo.BaseDeviceHandsetInfo.Type[] array = new BaseDeviceInfo.BaseDeviceHandsetInfo.Type[] {
				BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM
		};

		for (int j=0; j < array.length; j++) {
			// End is 0 for NWCAM, so only door numbers 1..TYPEDOOR_MAX are scanned.
			int end = (array[j] == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR) ? BaseDeviceInfo.TYPEDOOR_MAX : 0;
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
					// The first stopped image ends the scan, so at most one toast is shown.
					return;
				}
			}
		}
	}

	/**
	 * 接続エラーのToastを表示する。
	 */
	protected void showConnectErrorToast() {
		CallInfo info = this.mCallInterface.getActiveCallInfo();
		if (info != null) {
			if (info.getLineType() == LineType.NWCAM) {
				String destNumber = info.getDestNumber();
				if (destNumber != null) {
					if (!destNumber.equals("")) {
						// destNumber is a 1-based device number, so "3" selects item 2. Text that
						// is not a number throws NumberFormatException.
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
		// Waits 500 ms first. The alarm is shut down only if the high-alert timer has stopped by
		// then.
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
