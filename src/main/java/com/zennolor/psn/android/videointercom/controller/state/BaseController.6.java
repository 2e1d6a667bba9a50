package com.zennolor.psn.android.videointercom.controller.state;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.model.ALARM_DIALOG_CODE;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd_doorphone;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;
import java.util.HashMap;

/**
 * Abstract base for state controllers, providing shared device-control requests, state refreshes
 * from the call interface, and dialog/toast text helpers.
 */
public abstract class BaseController {
    /**
     * Dialog種別タイプ列挙型.
     */
    protected enum DialogCodeType {
        CAUTION,
        CALL,
        /**
         * HIGH, LOW and RESERVE are resolved through the reported sensor kind in getDialogCode.
         * CAUTION and CALL map directly.
         */
        HIGH,
        LOW,
        RESERVE
    }

    /**
     * These static lookup tables are shared by every controller instance and keyed by VIEW_ITEM.
     */
    private static HashMap<VIEW_ITEM, BaseDeviceHandsetInfo.Type> mConvVIEW_ITEMtoHandSetTypeMap = new HashMap<VIEW_ITEM, BaseDeviceHandsetInfo.Type>();
    private static HashMap<VIEW_ITEM, Integer> mConvVIEW_ITEMtoNum = new HashMap<VIEW_ITEM, Integer>();
    private static HashMap<VIEW_ITEM, DataMailSetting.LOGIN_TYPE> mConvVIEW_ITEMtoLOGIN_TYPE = new HashMap<>();
    private static HashMap<VIEW_ITEM, DataMailSetting.SECU_TYPE>
            mConvVIEW_ITEMtoSECURITY_TYPE_TYPE = new HashMap<>();

    /**
     * These fields hold the references returned by the singletons when the controller is
     * constructed.
     */
    protected ViewManager mViewManager = ViewManager.getInstance();
    protected ModelInterface mModelInterface = ModelInterface.getInstance();
    protected CallInterface mCallInterface = ModelInterface.getInstance().getCallInterface();

    /**
     * 画面バックライトオフ要求処理.
     */
    protected void changeScreenBackLightOff() {
        // Does nothing without an active handset or when backlight control is not supported. Only
        // DOOR and ROBBY devices are sent the request.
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
        // Does nothing without an active handset or light support. Only DOOR and ROBBY devices
        // receive the light-on request.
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
        // Does nothing without an active handset or light support. Only DOOR and ROBBY devices
        // receive the light-off request.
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
        // Only a pending BKLIGHTCMPN transaction is cleared to IDLE. Any other transaction state
        // is left untouched.
        if( mCallInterface.getTransactionState() == TRANSACTION_STATE.BKLIGHTCMPN ) {
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        }

        BaseDeviceHandsetInfo bdi;

        int maxdoor = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.DOOR);
        // Device numbers are 1-based, so index i queries device i+1. For example, with a max count
        // of 2, devices 1 and 2 are updated. Slots with no info are skipped.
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
        // Only a pending LIGHT transaction is cleared to IDLE before the light states are copied.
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
        // Only a pending ZOOMWIDE transaction is cleared to IDLE before the zoom states are
        // copied.
        if( mCallInterface.getTransactionState() == TRANSACTION_STATE.ZOOMWIDE ) {
            mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
        }

        BaseDeviceHandsetInfo bdi;

        // ドアホン光学ズームステータス更新
        int maxdoor = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.DOOR);
        for( int i = 0; i < maxdoor; i++ ) {
            bdi = mViewManager.getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type.DOOR, i + 1);
            if (null != bdi) {
                // The zoom flag is true only when the reported value is exactly 1. Any other value
                // is treated as not zoomed.
                bdi.setZoomState(mCallInterface.getZoomWideState(i + 1) == 1);
            }
        }

        // ネットワークカメラ光学ズームステータス更新
        int maxnwcam = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.NWCAM);
        for( int i = 0; i < maxnwcam; i++ ) {
            bdi = mViewManager.getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type.NWCAM, i + 1);
            if (null != bdi) {
                // Network cameras use their own zoom query, unlike door and lobby devices, which
                // share getZoomWideState.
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
        logOut("updatePanTiltSetting() start.");
        BaseDeviceHandsetInfo bdi;

        int maxdoor = BaseDeviceInfo.getDeviceMaxCountFromType(BaseDeviceHandsetInfo.Type.DOOR);
        // The pan/tilt position is copied for each 1-based door and lobby device number. Slots
        // with no info are skipped.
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
        logOut("eventRemoteElockUnlockRsp() start");

        // 電気錠解除応答を取得する.
        boolean isRepFine = mCallInterface.getElockUnlockRsp();
        if (!(isRepFine)) {
            return;
        }

        // 電気錠関連のタイマを停止する.
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_CLOSE);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SELECT);
        mModelInterface.stopTimer(TIMER_TYPE.ELOCK_EXTEND);

        mViewManager.setElockControl(false);

        mModelInterface.startTimer(TIMER_TYPE.ELOCK_SUCCESS);

        // トランザクション状態から解錠成功ダイアログに渡す番号を決める
        TRANSACTION_STATE transState = mCallInterface.getTransactionState();
        // A switch on a null enum throws NullPointerException, so a null state is mapped to
        // INVALID to reach the default branch and return quietly.
        if (null == transState) {
            transState = TRANSACTION_STATE.INVALID;
        }
        int parent1or2 = 0;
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
        BaseDeviceHandsetInfo.Type type =  mConvVIEW_ITEMtoHandSetTypeMap.get(item);
        // item must have an entry in mConvVIEW_ITEMtoNum, because the Integer is unboxed to int
        // and a missing key throws NullPointerException here.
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
        // Falls back to NONE when the item is null or has no mapping, so an unknown screen never
        // yields a missing value through this path.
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
        // Falls back to PLAIN when the item is null or has no mapping.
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
        BaseDeviceHandsetInfo checkHandset = getRequestedHandsetFromVIEW_ITEM(item);
        BaseDeviceHandsetInfo activeHandset = mViewManager.getActiveHandsetInfo();

        // If either handset cannot be resolved, the result is false rather than an exception.
        // Otherwise equality follows BaseDeviceHandsetInfo.equals.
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
        // Unlock is requested only for a ROBBY active handset. Other types are silently ignored.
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
        // The notification tone is requested only for an NWCAM active handset.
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
        BaseDeviceHandsetInfo bdi = mViewManager.getActiveHandsetInfo();
        if(null == bdi) { return; }
        // The toast requires both an NWCAM active handset and a positive reply, so a reply
        // arriving after the active handset has changed shows nothing.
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
        STATE_KEY nextState = STATE_KEY.NOT_CHANGE;
        // The success toast depends only on the reply. It is shown even when the telephone check
        // below ends processing early.
        if( mCallInterface.getUnlockRsp() ) {
            mViewManager.toastShowCenterLong(R.string.toast_unlocked_simple);
        }
        // Whether or not the phone is in use, the method always returns NOT_CHANGE. The two paths
        // differ only in the toast shown and in whether the lobby device is set to Idle.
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
    protected BaseDeviceHandsetInfo.Type changeTypeFromBasedeviceToLine(LineType type) {
        // Only DOOR, ROBBY and NWCAM are mapped. Any other line type, including null, yields null.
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
        // "".equals(location) is null-safe. Only an empty location selects the short message, and
        // a null location falls through to the full message form.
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
            // "".equals(location) is null-safe, so a null location goes to the two-argument format
            // below.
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
        // Returns null for a null type and for sensor types whose kind is not WINDOW or DOOR, so
        // callers must handle null.
        if (null == dialogCodeType) {
            return null;
        }

        // The sensor kind is read only for sensor dialog types. CAUTION and CALL never query the
        // call interface.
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
                // sensorKind is compared with enum ordinals. For example, HIGH with sensorKind
                // equal to WINDOW.ordinal() gives SENSOR_HIGH_WINDOW. A kind matching neither
                // WINDOW nor DOOR leaves dialogCode null.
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

}
