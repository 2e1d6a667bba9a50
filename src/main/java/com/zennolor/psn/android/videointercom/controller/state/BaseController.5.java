package com.zennolor.psn.android.videointercom.controller.state;

import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.model.ModelException;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.TELEPHONE_STATE;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.INFO_KIND;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * コントローラー基底クラス
 * 共通処理をまとめる。
 *
 */
public abstract class BaseController {

    protected ViewManager mViewManager = ViewManager.getInstance();
    protected ModelInterface mModelInterface = ModelInterface.getInstance();
    protected CallInterface mCallInterface = ModelInterface.getInstance().getCallInterface();

    boolean mIsWifiConnect = false;

    private CALL_POOL_TYPE mCallPoolType = CALL_POOL_TYPE.NONE;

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
        logOut("ringStop() start");

        STATE_KEY ret = STATE_KEY.NOT_CHANGE;
        // Only door, lobby and network camera slots are scanned; other device types keep their
        // state even if ringing.
        BaseDeviceInfo.BaseDeviceHandsetInfo.Type[] types = {
                BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR,
                BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY,
                BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM
        };
        BaseDeviceInfo deviceInfo = mViewManager.getBaseDeviceInfo();
        for (BaseDeviceInfo.BaseDeviceHandsetInfo.Type type : types) {
            int maxCount = BaseDeviceInfo.getDeviceMaxCountFromType(type);
            // Device indices are 1-based and run up to the type's maximum count inclusive.
            for (int idx = 1; idx <= maxCount; idx++) {
                BaseDeviceInfo.BaseDeviceHandsetInfo info = deviceInfo.getElements(type, idx);
                // Only devices still in the Incoming state are reset, and each one's incoming
                // timer is stopped on its own type and index.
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

        // The tone keeps playing while the high sensor alert timer runs or a reserve is set.
        if (!mModelInterface.checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT)
                && !mModelInterface.isReserve()) {
            mModelInterface.stopTone();
        }

        CallInfo info = mCallInterface.getActiveCallInfo();
        // With no active call, or one without the transaction flag, the state moves to IDLE and
        // call data, dialogs, audio mode and wake lock are all reset. Otherwise the result stays
        // NOT_CHANGE and the audio and wake lock are left as they are.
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

        // Divided ringing and image monitoring are cleared only when leaving INCOMING.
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

        boolean isNew = false;
        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
        // A null transaction state is mapped to INVALID so the switch below does not throw on
        // null.
        if (null == transactionState) {
            transactionState = TRANSACTION_STATE.INVALID;
        }
        // A call is started only from IDLE. The method returns NOT_CHANGE on every path, so
        // callers must not expect a state change from it.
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
                // During INCOMING, calling the same device that is ringing is ignored.
                if (this.getState() == STATE_KEY.INCOMING
                        && mCallInterface.getDeviceRing(type, num)) {
                    // 着信中で呼出し中の機器の場合は何もしない
                    return STATE_KEY.NOT_CHANGE;
                }
                try {
                    String destNumber = String.valueOf(num);
                    CallInfo callInfo = mCallInterface.getActiveCallInfo();
                    if (null != callInfo) {
                        // The active call is reused only when both line type and destination
                        // number match. Otherwise it is removed and replaced. The number is the
                        // device index as text, e.g. index 2 gives "2".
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

                    // The zoom state is reset only for a new call; a reused call keeps its zoom.
                    if (isNew) {
                        // 機器固有のズーム状況
                        mViewManager.getActiveHandsetInfo().setZoomState(false);
                    }

                    List<String> numberList = new ArrayList<String>();
                    // The dial list holds only base unit 1's IP address, and stays empty if that
                    // base info is missing.
                    DataManager.Settings.BaseInfo.BaseInfoData infoData = mModelInterface.getBaseInfo(1);
                    if (null != infoData) {
                        numberList.add(infoData.mIpAddress);
                    }

                    callInfo.setDialHandsetName(numberList);

                    mViewManager.wakeLockOn();
                    // All timers for this device are stopped before dialing so none fires on the
                    // new call.
                    mModelInterface.stopTimer(TIMER_TYPE.INCOMING_TIMEOUT, type, num);
                    mModelInterface.stopTimer(TIMER_TYPE.MONITORING_TIMEOUT, type, num);
                    mModelInterface.stopTimer(TIMER_TYPE.TALKING_TIMEOUT, type, num);
                    // モニタ呼び出しを行う前に着信音を止める
                    mModelInterface.stopTone();

                    // If the call fails, its call info is removed and the audio mode stays
                    // unchanged. A ModelException is only printed and also leaves the state
                    // unchanged.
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
        if (null == callInfo) {
            return STATE_KEY.NOT_CHANGE;
        }

        // The given call must match call index 0. Otherwise an error is logged and NOT_CHANGE is
        // returned.
        CallInfo currentInfo = mCallInterface.getCallInfo(0);
        if (currentInfo == null) {
            // 現在の通話情報が取得できない場合
            return STATE_KEY.NOT_CHANGE;
        }

        // マイクミュート解除
        mModelInterface.setMicMute(false);
        // モニタ中または通話中の切断を行った場合
        if (callInfo.equals(mCallInterface.getCallInfo(0))) {
            // This is reached only for the current call, although the mic unmute above also runs
            // for a call that is not current.
            mModelInterface.stopTimer(TIMER_TYPE.MONITORING_TIMEOUT);
            mModelInterface.stopTimer(TIMER_TYPE.TALKING_TIMEOUT);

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

            // The disconnect timeout starts only after the disconnect and the audio reset.
            mModelInterface.startTimer(TIMER_TYPE.DISCONNECT_TIMEOUT);

            // If a main call is pending and the device just ended is not the main incoming one,
            // CALL_REQ is fed back to the controller so the pending call is presented again.
            // Otherwise the proximity wake lock is released.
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

            // The flag is cleared before re-registering, so the base unit is registered again only
            // once per set of the flag.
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
        // Null and empty strings are not dialable; any other string, including blanks, is
        // accepted.
        if (null == src || src.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * 子機情報を作成する
     */
    protected void createBaseDeviceInfo() {
        BaseDeviceInfo biInfo = new BaseDeviceInfo();


        // Door slots 1..TYPEDOOR_MAX are scanned. Slot 1 is treated as ROBBY instead of DOOR when
        // a lobby unit is registered.
        int max = BaseDeviceInfo.TYPEDOOR_MAX;
        int inFps = mCallInterface.getIncomingFps();
        int talkFps = mCallInterface.getTalkingFps();
        boolean isSetStatus = false;
        STATE_KEY viewKey = this.getState();

        BaseDeviceInfo viewInfo = null;
        // While in INCOMING, MONITORING or TALKING, each device keeps the state currently shown on
        // screen. In other states every device starts as Idle.
        if (viewKey == STATE_KEY.INCOMING || viewKey == STATE_KEY.MONITORING
                || viewKey == STATE_KEY.TALKING) {
            isSetStatus = true;
            viewInfo = mViewManager.getBaseDeviceInfo();
        }

        boolean isHasElockFunction = false;
        for (int idx = 1; idx <= max; idx++) {
            BaseDeviceInfo.BaseDeviceHandsetInfo.Type type =
                    BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR;
            if (idx == 1 && mCallInterface.getRobbyReg()) {
                type = BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY;
            }
            if (!mCallInterface.getDeviceReg(type, idx)) {
                continue;
            }

            boolean isRing = mCallInterface.getDeviceRing(
                    BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, idx);
            BaseDeviceInfo.BaseDeviceHandsetInfo info =
                    new BaseDeviceInfo.BaseDeviceHandsetInfo(type, idx, isRing);

            // デバイスのステートをIDLE
            info.setState(BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle);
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

            int xDiv = mCallInterface.getPantiltXDiv(idx);
            int yDiv = mCallInterface.getPantiltYDiv(idx);
            // 機器固有の画像情報
            info.getImageInfo().setXDiv(xDiv);
            info.getImageInfo().setYDiv(yDiv);
            // 機器固有のポジション情報
            // 中央セット
            int position = (int) Math.floor((double) (xDiv * yDiv) / (double) 2);
            info.getImageInfo().setPosition(position);

            biInfo.addsubItem(info);
        }
        // The electric lock flag is written only when notify data exists; otherwise the stored
        // value keeps its previous setting.
        if (mCallInterface.isNotifyData()) {
            // 通知データがある場合に電気錠情報を更新
            mModelInterface.setAnyElockHaving(isHasElockFunction);
        }

        // Only JEMA devices 1 and 2 are checked. They are created as not ringing, with On/Off
        // taken from their status.
        for (int idx = 1; idx <= 2; idx++) {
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

        // The view's device info is replaced as a whole, so devices that are no longer registered
        // disappear.
        mViewManager.setBaseDeviceInfo(biInfo);
    }

    /**
     * 画面表示モードを変更する。
     */
    protected void changeScreenViewingMode() {
        logOut("changeScreenViewingMode() start.");

        // エラーチェック
        BaseDeviceInfo.BaseDeviceHandsetInfo info = mViewManager.getActiveHandsetInfo();
        if (null == info) {
            return;
        }

        // 通信状態がIDLE、NORMALでない場合は実施しない
        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
        // Only IDLE and NORMAL transactions may change zoom.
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
            // When zoomed, 0 is sent to leave zoom. Otherwise the position is reset to the grid
            // centre before the tap point is applied, and getNewPosition() is what is sent.
            if (mViewManager.getZoomStatus()) {
                // 現在 ZoomWide状態の場合は送信値として 0を渡す
                send = 0;
            } else {
                // 現在 非ZoomWide状態の場合は送信値として パンチルトの情報を渡す
                int newPosi = (int) Math.floor((double) (mCallInterface.getPantiltXDiv(info.getNum())
                        * mCallInterface.getPantiltYDiv(info.getNum())) / (double) 2);
                info.getImageInfo().setPosition(newPosi);
                info.getImageInfo().setXTap(mViewManager.getTapX());
                info.getImageInfo().setYTap(mViewManager.getTapY());
                send = info.getImageInfo().getNewPosition();
            }
            mCallInterface.changeZoomwideDoor(info.getNum(), send);
        } else if ((BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM == info.getType())) {

            // A network camera toggles zoom with 1 to enter and 0 to leave.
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
            // This blocks the calling thread for 500 ms. A second tap in that window sets the
            // double-tap flag and this single tap is dropped. On interrupt the tap is still
            // handled as a single tap.
            Thread.sleep(500);

            if (mViewManager.getTapDouble()) {
                // ダブルタップ状態になったので処理終了
                logOut("changeScreenViewingPositon() in doubletap. end.");
                return;
            }
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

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
            // Door and lobby pan/tilt works only while zoomed. A network camera pans at any zoom
            // state.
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
            // No request is sent when the device already reports this position.
            if (mCallInterface.getPantiltState(info.getNum()) == send) {
                return;
            }
            mCallInterface.changePantiltDoor(info.getNum(), send);
        } else if ((BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM == info.getType())) {
            // A network camera receives the raw tap coordinates instead of a grid position.
            mCallInterface.changePantiltNWCam(info.getNum(), tapX, tapY);
        }
    }

    /**
     * ズームワイドパンチルト情報を現在の値に更新する
     */
    protected void updateZoomWidePanTilt() {
        BaseDeviceInfo.BaseDeviceHandsetInfo info = mViewManager.getBaseDeviceHandsetInfo(
                BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 1);
        if (null == info) {
            return;
        }
        int value = mCallInterface.getZoomWidePanTilt();
        // 255 clears zoom, and 0 leaves both zoom and position unchanged. Any other value is taken
        // as the new position.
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
        BaseDeviceInfo.BaseDeviceHandsetInfo info = mViewManager.getActiveHandsetInfo();
        if (null == info) {
            return;
        }
        if (info.getSupportBackLightType() == BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.NOT_SUPPORTED) {
            return;
        }
        if ((BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR == info.getType())
                || (BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY == info.getType())) {

            // Minus sends 2; only door and lobby units receive backlight requests.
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
            // Plus sends 1, the counterpart of the 2 sent for minus.
            mCallInterface.changeBklightcmpnRequestDoor(info.getNum(), 1);
        }
    }
}
