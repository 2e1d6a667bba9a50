package com.zennolor.psn.android.videointercom.controller.state;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.model.ALARM_DIALOG_CODE;
import com.zennolor.psn.android.videointercom.model.ModelException;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.TONE_TYPE;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.INFO_KIND;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

    /**
     * Default handling of remote-device events shared by every controller state. Each handler
     * returns the state to move to, or NOT_CHANGE to stay in the current one; the remote-control
     * handlers here do nothing and rely on overriding.
     */
    public abstract class BaseController {
    
        /** View管理 */
        protected ViewManager mViewManager = ViewManager.getInstance();
    
        /** タイマー管理Interface */
        protected ModelInterface mModelInterface = ModelInterface.getInstance();
        
        /** 通話制御Interface */
        protected CallInterface mCallInterface = ModelInterface.getInstance().getCallInterface();
    
        /** ドアホン番号ごとの呼び出し音 */
        protected TONE_TYPE[] mDoorToneType = {TONE_TYPE.DOOR_RINGER_TONE01, TONE_TYPE.DOOR_RINGER_TONE02,
                TONE_TYPE.DOOR_RINGER_TONE03};
    
        /** 使用するダイアログコード種別 */
        protected enum DialogCodeType {
            CAUTION,
            CALL,
            HIGH,
            LOW,
            RESERVE,
        }
        
        
        /**
         * 相手機器ステータス変化通知
         * @return STATE_KEY
         */
        public STATE_KEY eventRemoteStateRegister() {
            logOut("eventRemoteStateRegister() mViewKey=" + mViewManager.getView());
            STATE_KEY key = STATE_KEY.NOT_CHANGE;
    
            // 前回のアクティブ機器の端末情報を取得。
            BaseDeviceHandsetInfo oldHandsetInfo = mViewManager.getActiveHandsetInfo();
            BaseDeviceHandsetInfo.Type oldType = null;
            int oldNum = 0;
            BaseDeviceHandsetInfo.State oldState = null;
            if (oldHandsetInfo != null) {
                oldType = oldHandsetInfo.getType();
                oldNum = oldHandsetInfo.getNum();
                oldState = oldHandsetInfo.getState();
            }
            // A missing active handset counts as idle, so a transition to idle is seen only when
            // the previous active device was in a non-idle state. For example, Incoming before and
            // no active handset after counts as a transition.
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
    
                    // oldNum stays 0 when there was no previous active handset, so the incoming
                    // timer is stopped only for a known device.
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
                // IDLE is returned on both branches. During monitoring or talking the state is
                // quit and the transaction set to NORMAL instead of IDLE.
                key = STATE_KEY.IDLE;
            }
    
            // Dialog排他の為のチェック処理。
            ERROR_CODE errCode = mViewManager.getErrorCode();
            // Error views other than E0_02 are closed so they do not stay on screen alongside the
            // refreshed view; E0_02 is left open.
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
            logOut("eventRemoteStateCallReq() mViewKey=" + mViewManager.getView());
    
            // メールダイアログ表示中の場合
            TRANSACTION_STATE mTransactionState = mCallInterface.getTransactionState();
            if (mTransactionState == TRANSACTION_STATE.MAIL_SETTING
                    || mTransactionState == TRANSACTION_STATE.MAIL_SENDING) {
                // メールダイアログを閉じる
                mViewManager.closeMailDialog();
    
                // スクリーンロックOFF
                mViewManager.wakeLockOff();
    
                // 通話状態を待受へ変更
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            }
    
            // When the lobby flag is set, door port 1 is handled as the ROBBY type and line.
            boolean time_robby_use = mCallInterface.getRobbyReg();
    
            BaseDeviceHandsetInfo.Type[] list = {
                    BaseDeviceHandsetInfo.Type.DOOR,
                    BaseDeviceHandsetInfo.Type.NWCAM
            };
            TONE_TYPE df_dooraria = null;
            STATE_KEY cur = STATE_KEY.NOT_CHANGE;
            
            boolean time_telephone_use = isUsedTelephone();
    
            // 着信中のアクティブ機器種別
            CallInfo callInfo = mCallInterface.getActiveCallInfo();
            // With no active call, the active port defaults to DOOR number 0. No loop index
            // matches 0, so every main incoming device is then treated as a port change.
            LineType lineType = LineType.DOOR;
            int iDestNumber = 0;
            if (callInfo != null) {
                lineType = callInfo.getLineType();
                String destNumber = callInfo.getDestNumber();
    
                if (destNumber != null && !destNumber.equals("")) {
                    // A non-numeric destination number throws NumberFormatException here. A null
                    // or empty one leaves 0.
                    iDestNumber = Integer.valueOf(destNumber);
                }
            }
    
            // 呼び出し音を決めた機器の呼び出し有無
            boolean toneDeviceRing = false;
            // 最優先着信機器の呼び出し有無
            boolean mainDeviceRing = false;
            // Doors are scanned before cameras. For the main device, the last one seen wins the
            // tone; for sub devices, the first one seen wins.
            for (BaseDeviceHandsetInfo.Type nwcamtype : list) {
                int target = 0;
                if (nwcamtype == BaseDeviceHandsetInfo.Type.DOOR) {
                    // ドアホンの種別の場合
                    target = BaseDeviceInfo.TYPEDOOR_MAX;
    
                } else {
                    // 連携カメラ種別の場合
                    target = 0;
                }
                // Cameras get a target of 0, so only doors 1 to TYPEDOOR_MAX are scanned.
                // TYPEDOOR_MAX must not exceed the three entries of mDoorToneType, because port j
                // reads mDoorToneType[j - 1].
                for (int j = 1; j <= target; j++) {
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
    
                    // Port 1 as a lobby phone still takes its tone from mDoorToneType[0].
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
                        // This is read before the change check, so the top-view decision uses the
                        // main device's ring flag even when that device did not change in this
                        // event.
                        mainDeviceRing = mCallInterface.getDeviceRing(type, j);
                    }
    
                    // 着信状態に変化がある場合
                    if (mCallInterface.isDiffCallDevice(type, j) == true) {
                        RemoteStateCmd.NotifyCallState idi_High_Kind = mCallInterface.isMainCallDevice(type, j);
                        BaseDeviceHandsetInfo handsetInfo = mViewManager.getBaseDeviceInfo()
                                .getElements(type, j);
                        // The ring flag is read before changeDeviceRing, so later checks see
                        // whether the device was already ringing before this event.
                        boolean old_deviceRing = mCallInterface.getDeviceRing(type, j);
                        // 最優先着信の場合
                        if (idi_High_Kind == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                            // モニター中、通話中
                            if (getState() == STATE_KEY.MONITORING ||
                                    getState() == STATE_KEY.TALKING) {
                                logOut("eventRemoteStateCallReq() Fail main call: Type = " + type + " No = " + j);
                                // Skipping here also skips the incoming timer, tone selection and
                                // image monitoring for this device.
                                continue;
                            }
                            // 既に着信処理中の場合
                            if (mCallInterface.getTransactionState() == TRANSACTION_STATE.NORMAL) {
                                // A NORMAL transaction means the call is already being handled, so
                                // the call is only marked as invited and the rest is skipped.
                                logOut("eventRemoteStateCallReq() Same main call: Type = " + type + " No = " + j);
                                if (callInfo != null) {
                                    callInfo.setInviteCall(true);
                                }
                                continue;
                            }
                            // The screen is woken only when the device was not already ringing.
                            if (mCallInterface.getDeviceRing(type, j) == false) {
                                mViewManager.wakeLockOn();
                            }
    
                            // ポートが変わる場合は画像モニタ停止
                            if (lineType_PortDevice != lineType
                                    || j != iDestNumber) {
                                // The comparison uses the active port read before the loop, not
                                // the one set just below. The old port's image is stopped before
                                // the active port is replaced.
                                stopImageMonitoring();
                            }
                            // アクティブポート更新設定
                            try {
                                CallInfo newCallInfo = new CallInfo(lineType_PortDevice, String.valueOf(j),
                                        null, "Server", 0L, INFO_KIND.CALL);
                                mCallInterface.setActiveCallInfo(newCallInfo);
                            } catch (ModelException e) {
                                // If construction fails, the previous active call info is kept and
                                // processing of this device continues.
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
                            // While idle, the electric lock is hidden until a door status has been
                            // received.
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
                                // Only a device shown as Incoming is returned to Idle, so repeated
                                // NONE notifications do not refresh the status bar.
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
                                // callInfo cannot be null when isTransactionFlag() is reached:
                                // with no active call iDestNumber is 0, which never equals j, so
                                // the && short-circuits before that call.
                                stopImageMonitoring();
                            }
                        }
    
                        // Every change to an incoming state restarts the incoming timeout from
                        // zero; any other state only stops it.
                        if (idi_High_Kind == RemoteStateCmd.NotifyCallState.MAIN_INCOMING
                                || idi_High_Kind == RemoteStateCmd.NotifyCallState.SUB_INCOMING) {
                            // 着信通知許可かつ機器登録済みかつ電話使用中でない場合
                            if (mCallInterface.getCallDevice(type, j) == true
                                    && mCallInterface.getDeviceReg(type, j) == true
                                    && isUsedTelephone() == false) {
                                // A tone is chosen only for devices that allow call notification,
                                // are registered, and only while the telephone is not in use.
                                if (idi_High_Kind == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                                    // 最優先着信である場合
                                    df_dooraria = time_dooraria;
                                    // The ring flag is taken from the same device as the tone, so
                                    // the later play check refers to the device whose tone is
                                    // used.
                                    toneDeviceRing = old_deviceRing;
                                } else if (idi_High_Kind == RemoteStateCmd.NotifyCallState.SUB_INCOMING) {
                                    if (df_dooraria == null) {
                                        // まだ着信音が設定されていない場合のみ着信音を決定する
                                        df_dooraria = time_dooraria;
                                        toneDeviceRing = old_deviceRing;
                                    }
                                }
                            }
                            // The timer is stopped before it is started, so a running timer
                            // restarts instead of continuing.
                            mModelInterface.stopTimer(TIMER_TYPE.INCOMING_TIMEOUT, type, j);
                            mModelInterface.startTimer(TIMER_TYPE.INCOMING_TIMEOUT, type, j);
                        } else {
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
                                    // Monitoring starts only for an image-requesting device when
                                    // the ring-divided flag set just above is false.
                                    startImageMonitoring();
                                }
                            }
                        }
                    }
                }
            }
    
            if (df_dooraria != null) {
                // The tone is played only if the chosen device was not already ringing, so
                // repeated notifications do not restart it.
                if (toneDeviceRing == false) {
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
    
            // This passes the telephone state sampled before the loop, not the value checked per
            // device.
            callIncomingTopView(time_telephone_use, mainDeviceRing);
            
            // バックグラウンドダイアログを閉じる
            mViewManager.closeBackgroundDialog();
    
            // View更新処理
            mViewManager.refleshView();
    
            // 着信後判定
            if (getState() == STATE_KEY.IDLE) {
                // Only the idle state moves to INCOMING; every other state gets cur, which is
                // never changed from NOT_CHANGE.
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
            logOut("eventRemoteStateAlarmOn() start.");
    
            // メールダイアログ表示中の場合
            TRANSACTION_STATE mTransactionState = mCallInterface.getTransactionState();
            // Closing the mail dialog also returns the view to TOP, unlike the same check in
            // eventRemoteStateCallReq.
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
            // Both alert timers are stopped, but only the high timer is restarted below, so a
            // pending low alert is cancelled by this alarm.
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
            // The alarm kind is compared with the enum's ordinal, so this depends on the
            // declaration order of NotifySensorDeviceId.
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
            if (isCallDevice) {
                // 呼び出し音情報を設定する。
                mModelInterface.setToneType(TONE_TYPE.ALARM_TONE_CALL);
                // CAUTION and CALL are the only dialog codes requested here; the tone type set
                // just before decides which alarm tone playTone uses.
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
            logOut("eventRemoteStateAlarmOff() start.");
            STATE_KEY nextState = STATE_KEY.NOT_CHANGE;
    
            // A sensor-high alert is left untouched by alarm off. The wake lock, timers, tone and
            // dialog all stay as they are.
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
                // The wake lock has already been released even when the timer has ended and
                // nothing else is torn down.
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
    
            // The dialog timer is stopped before the alert timer and the tone, matching the
            // reverse of the start order in eventRemoteStateAlarmOn.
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
            logOut("eventRemoteStateSensorHigh() start.");
    
            // 警戒・来客タイマーを動作中の場合動作停止する
            mModelInterface.stopTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT);
            // Any earlier alert is torn down before the new one starts, so only one alarm dialog
            // and tone are active at a time.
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
            // Returning here leaves the wake lock on, the high timer running and the tone type
            // set, but shows no dialog and starts no vibration.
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
    
            // No tone is played here; the alert uses the dialog vibration started just above.
            return STATE_KEY.NOT_CHANGE;
        }
    
    }
