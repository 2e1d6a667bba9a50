package com.zennolor.psn.android.videointercom.model;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.notify.IF_NotifyListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModelInterface implements IF_TimerListener, IF_NotifyListener, IF_AndroidSystemListener {

    private AudioManager mAudioManager = null;

    private static Context sContext;

    // 再生トーン情報
    static class playToneInfo {
        public int streamType;
        public RING_PATTERN ringPatten;
        public boolean vibrateOnOff;
        public boolean vibrateRepeat;
        public boolean vibrateDependent;
        /**
         * ringingTime is used as both the delay and the period of the restore timers.
         */
        public int ringingTime;
        /**
         * -1 means leave the stream volume as it is.
         */
        public int ringVol;
    }

    /**
     * Each id maps to at most one MediaPlayer in playMap. A ringer or alert tone type is mapped to
     * its id by getUseplayId().
     */
    private enum playId {
        DOOR01_A, DOOR01_B, DOOR02_A, DOOR02_B, DOOR03_A, DOOR03_B, NWCAM_A, NWCAM_B, CAUTION_A, CAUTION_B, CALL_A, CALL_B, SENSORHIGH_A, SENSORHIGH_B, SENSORLOW_A, SENSORLOW_B, SENSORRESERVE_A, SENSORRESERVE_B
    }

    List<playId> playIdList;
    Map<playId, MediaPlayer> playMap;
    private TONE_TYPE mToneType;
    private playToneInfo mPlayToneInfo;
    private IF_Timer mBackMannersModeTimer;
    private IF_Timer mStepupToneTimer;
    private IF_Timer mStepupRingerDoorTimer;
    private IF_Timer mStepupRingerReserveTimer;
    private Uri mToneUri;
    private int mMannersMode; //変更前のマナーモード
    /**
     * This holds the ringer mode to restore, or -1 when nothing was changed.
     */
    private int mRingerMode;
    private int mRingToneNormalVol; //着信振音量
    private int mVoiceCallToneNormalVol; //通話ストリーム音量

    private IF_Timer mBackRingVolTimer;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothProfile.ServiceListener mProfileListener;
    private BluetoothHeadset mBluetoothHeadset;

    public void playTone() {

        try {
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "playTone() start. mToneType=" + mToneType);
            }

            if (mToneType == null) {

                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model", "playTone() failed(not set)");
                }

                return;
            }

            boolean doorOn = getSettingRingDoor();
            boolean nwcamOn = getSettingRingNWCam();
            boolean callOn = getSettingRingCall();
            boolean sensorOn = getSettingRingSensor();
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "playTone() stop tone.");
            }
            // stopTone() sets mToneType to null, so the requested type is saved here and put back
            // afterwards. Without this, every call after stopTone() would see no tone type.
            TONE_TYPE typeSet = mToneType;
            stopTone();
            mToneType = typeSet;
            MediaPlayer mp = null;
            mPlayToneInfo = new playToneInfo();
            // 着信振音量 取得
            mRingToneNormalVol = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            // These volumes are read before anything below changes them. The restore timer and
            // stopTone() use these values to put the volume back.
            mVoiceCallToneNormalVol = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "playTone() STREAM_RING Volume is " + mRingToneNormalVol);
            }
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "playTone() STREAM_VOICE_CALL Volume is " + mVoiceCallToneNormalVol);
            }

            // マナーモード情報 取得 変更前保存
            mMannersMode = mAudioManager.getRingerMode();
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "playTone() mannersMode=" + mMannersMode);
            }
            // In silent mode, door, network camera and low-sensor tones end before a player is
            // made. The other alarm tones still go on.
            if (mMannersMode == AudioManager.RINGER_MODE_SILENT) {
                if ((mToneType == TONE_TYPE.DOOR_RINGER_TONE01) || (mToneType == TONE_TYPE.DOOR_RINGER_TONE02)
                        || (mToneType == TONE_TYPE.DOOR_RINGER_TONE03) || (mToneType == TONE_TYPE.NWCAM_RINGER_TONE)
                        || (mToneType == TONE_TYPE.ALARM_TONE_SENSOR_LOW)) {
                    if (DPLog.IS) {
                        DebugLog.d("Doorphone_Model", "playTone() mannersMode is silent. playTone end.");
                    }
                    return;
                }
            }

            mp = new MediaPlayer();

            if (mToneType != null) {
                // 着信用の情報を取得
                switch (mToneType) {
                case DOOR_RINGER_TONE01:
                case DOOR_RINGER_TONE02:
                case DOOR_RINGER_TONE03:
                case NWCAM_RINGER_TONE:
                    // メニューOFF設定時は着信なし!
                    if (mToneType == TONE_TYPE.NWCAM_RINGER_TONE) {
                        if (!nwcamOn) {
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", "playTone() menu-ring-setting is OFF. playTone end.(door/nwcam)");
                            }
                            return;
                        }
                    } else {
                        if (!doorOn) {
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", "playTone() menu-ring-setting is OFF. playTone end.(door/nwcam)");
                            }
                            return;
                        }
                    }

                    getRingInfo();
                    // A voice-call stream means the Bluetooth route, which picks a different tone
                    // URI.
                    boolean isBluetooth = (mPlayToneInfo.streamType == AudioManager.STREAM_VOICE_CALL);
                    mToneUri = getToneUri(mToneType, isBluetooth);
                    if (mPlayToneInfo.vibrateOnOff == true) {
                        if (mPlayToneInfo.vibrateRepeat == false) {
                            try {
                                // On the ring path a timer failure is only logged and vibration
                                // still starts. On the alert path the same failure ends playTone()
                                // in the outer catch.
                                startTimer(TIMER_TYPE.VIBRATE_ONCE_TIMEOUT);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        setRingVibrator(true, mPlayToneInfo.vibrateDependent);
                    }
                    // Vibration has already started. In vibrate or silent mode the ring path
                    // returns here, so there is vibration without sound.
                    if (mMannersMode != AudioManager.RINGER_MODE_NORMAL) {
                        // マナーモード中は音出力しない
                        return;
                    }

                    mp.setAudioStreamType(mPlayToneInfo.streamType);
                    // 着信振音量 設定
                    if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {

                        // A ringVol of -1 leaves the stream volume unchanged.
                        if (mPlayToneInfo.ringVol > -1) {
                            mAudioManager.setStreamVolume(mPlayToneInfo.streamType, mPlayToneInfo.ringVol, 0);
                        }
                    }
                    break;
                case ALARM_TONE_CAUTION:
                case ALARM_TONE_CALL:
                case ALARM_TONE_SENSOR_HIGH:
                case ALARM_TONE_SENSOR_LOW:
                case ALARM_TONE_SENSOR_RESERVE:
                    // メニューOFF設定時は着信なし!
                    if (mToneType == TONE_TYPE.ALARM_TONE_CALL) {
                        if (!callOn) {
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", "playTone() menu-ring-setting is OFF. playTone end.(call)");
                            }
                            return;
                        }
                    }
                    if (mToneType == TONE_TYPE.ALARM_TONE_SENSOR_LOW) {
                        if (!sensorOn) {
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", "playTone() menu-ring-setting is OFF. playTone end.(sensor-low)");
                            }
                            return;
                        }
                    }

                    getAlertInfo();
                    boolean isBluetoothAlert = (mPlayToneInfo.streamType == AudioManager.STREAM_VOICE_CALL);
                    mToneUri = getToneUri(mToneType, isBluetoothAlert);

                    if (mPlayToneInfo.vibrateOnOff == true) {
                        if (mPlayToneInfo.vibrateRepeat == false) {
                            startTimer(TIMER_TYPE.VIBRATE_ONCE_TIMEOUT);
                        }
                        setRingVibrator(true, mPlayToneInfo.vibrateDependent);
                    }

                    // In vibrate mode only the low-sensor alert is muted. The other alerts still
                    // play at their configured volume.
                    if (mMannersMode == AudioManager.RINGER_MODE_VIBRATE) {
                        // 低感度センサアラートのみ マナーモード中は音を鳴らさない。
                        if (mToneType == TONE_TYPE.ALARM_TONE_SENSOR_LOW) {
                            return;
                        }
                    }

                    mp.setAudioStreamType(mPlayToneInfo.streamType);
                    // 着信振音量 設定
                    if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {

                        if (mPlayToneInfo.ringVol > -1) {
                            mAudioManager.setStreamVolume(mPlayToneInfo.streamType, mPlayToneInfo.ringVol, 0);
                        }
                    }
                    break;
                default:
                    break;
                }
            }

            try {
                mp.setDataSource(sContext, mToneUri);
                try {
                    mp.prepare();
                } catch (Exception e) {
                    if (DPLog.IS) {
                        DebugLog.e("Doorphone_Model", "ModelInterface:playTone():Exception", "prepare catch:" + e.getMessage());
                    }
                }

                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_TONE
                        || mPlayToneInfo.ringPatten == RING_PATTERN.REPEAT_ALERT) {
                    stepUpTone();
                }

                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_RESERVE
                        || mPlayToneInfo.ringPatten == RING_PATTERN.REPEAT_RESERVE) {
                    stepUpRingerReserve();
                }

                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_DOOR
                        || mPlayToneInfo.ringPatten == RING_PATTERN.REPEAT_DOOR) {
                    stepUpRingerDoor();
                }

                // The ring stream is silent unless the ringer mode is normal. The old mode is
                // saved in mRingerMode before switching to normal, and the restore timer or
                // stopTone() puts it back.
                if ((mPlayToneInfo.streamType == AudioManager.STREAM_RING) && (mMannersMode != AudioManager.RINGER_MODE_NORMAL)) {
                    // 変更前のマナーモードを保持し、通常モードにする
                    setMannersMode(mMannersMode);
                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }

                if (mToneType != null) {
                    if (DPLog.IS) {
                        DebugLog.d("Doorphone_Model", "playTone() MediaPlayer start() ringvol=" + mAudioManager.getStreamVolume(AudioManager.STREAM_RING));
                    }
                    playId id = getUseplayId(mToneType);
                    if (DPLog.IS) {
                        DebugLog.d("Doorphone_Model", "playTone() MediaPlayer start() playId=" + id.name());
                    }
                    // The player is registered under its id only after start(). stopTone() stops
                    // and releases only players found through playIdList.
                    mp.seekTo(0);
                    mp.start();
                    playMap.put(id, mp);
                    playIdList.add(id);
                }

                // A saved ringer mode means it was forced to normal above. This timer restores it
                // after ringingTime, which is used for both delay and period.
                if (checkMannersModeModify()) {
                    mBackMannersModeTimer = new IF_Timer(TIMER_TYPE.BACK_MANNERSMODE_TIMEOUT, mPlayToneInfo.ringingTime, mPlayToneInfo.ringingTime);
                    mBackMannersModeTimer.timerStart(new IF_TimerListener() {

                        @Override
                        public void sendEndTimer(TIMER_TYPE timerType, boolean recvFlag) {
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", "playTone() mannersMode change.");
                            }
                            // タイマー処理

                            if (mAudioManager != null) {
                                if (checkMannersModeModify()) {
                                    // A saved silent mode is not restored here. It stays forced to
                                    // normal until stopTone() restores it.
                                    if (mMannersMode != AudioManager.RINGER_MODE_SILENT) {
                                        mAudioManager.setRingerMode(getMannersMode());
                                        clearMannersMode();
                                    }
                                }
                            }
                            if (mBackMannersModeTimer != null) {
                                mBackMannersModeTimer.timerStop();
                            }
                            mBackMannersModeTimer = null;
                        }
                    });
                } else {
                    // 音量が大きくなっていて タイマー指定がある場合は、タイマー終了後に元の音量に戻す。
                    if ((mPlayToneInfo.ringPatten == RING_PATTERN.NORMAL) && (mPlayToneInfo.ringVol == 2) && (mPlayToneInfo.ringingTime != 0)) {

                        // Only one volume-restore timer is kept. A new playTone() while it is
                        // pending does not restart it, and it restores the volumes read by the
                        // latest call.
                        if (mBackRingVolTimer == null) {
                            mBackRingVolTimer = new IF_Timer(TIMER_TYPE.BACK_RINGVOL_TIMEOUT, mPlayToneInfo.ringingTime, mPlayToneInfo.ringingTime);

                            mBackRingVolTimer.timerStart(new IF_TimerListener() {
                                @Override
                                public void sendEndTimer(TIMER_TYPE timerType, boolean recvFlag) {
                                    if (DPLog.IS) {
                                        DebugLog.d("Doorphone_Model", "playTone() ringvol change. type=" + timerType);
                                    }
                                    // タイマー処理
                                    if (mAudioManager != null) {
                                        if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {
                                            mAudioManager.setStreamVolume(mPlayToneInfo.streamType, mRingToneNormalVol, 0);
                                        } else {
                                            mAudioManager.setStreamVolume(mPlayToneInfo.streamType, mVoiceCallToneNormalVol, 0);
                                        }
                                    }

                                    if (mBackRingVolTimer != null) {
                                        mBackRingVolTimer.timerStop();
                                    }
                                    mBackRingVolTimer = null;

                                }
                            });

                        }
                    }
                }

            } catch (IllegalArgumentException e) {
                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model", "ModelInterface:playTone():IllegalArgumentException", "ModelInterface:playTone():IllegalArgumentException: " + e.getMessage());
                }
                // Any setup failure stops and releases every registered player and restores the
                // ringer mode and volumes.
                stopTone();
                return;
            } catch (SecurityException e) {
                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model", "ModelInterface:playTone():SecurityException", "ModelInterface:playTone():SecurityException: " + e.getMessage());
                }
                stopTone();
                return;
            } catch (IllegalStateException e) {
                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model", "ModelInterface:playTone():IllegalStateException", "ModelInterface:playTone():IllegalStateException: " + e.getMessage());
                }
                stopTone();
                return;
            } catch (IOException e) {
                if (DPLog.IS) {
                    DebugLog.e("Doorphone_Model", "ModelInterface:playTone():IOException", "ModelInterface:playTone():IOException: " + e.getMessage());
                }
                stopTone();
                return;
            }

        } catch (Exception e) {
            // 例外処理
            if (DPLog.IS) {
                DebugLog.i("Doorphone_Model", "ModelInterface:playTone():Exception", "playtone() failed." + e.getMessage());
            }
            e.printStackTrace();

        }

    }

    /**
     * With vibrateOnOff true, replay happens only if a tone is already playing. With false,
     * playTone() always runs.
     */
    public void playToneReplay(boolean vibrateOnOff) {
        boolean stopFlag = false;
        // バイブのみ の場合
        if (vibrateOnOff == true) {
            // バイブOn/Offのリプレイ
            stopFlag = (vibrateOnOff && isPlayTone()) ? false : true;

        }

        if (stopFlag == true) {
            return;
        }

        if (stopFlag == false) {
            // 再生
            playTone();
        }

    }

    public void stopTone() {
        try {
            if (DPLog.IS) {
                DebugLog.d("Doorphone_Model", "stopTone() start.");
            }

            List<playId> playIdCopy = new ArrayList<playId>();
            for (int i = 0; i < playIdList.size(); i++) {
                playId id = playIdList.get(i);
                playIdList.remove(id);
                playIdCopy.add(id);
            }

            MediaPlayer mp = null;
            for (int i = 0; i < playIdCopy.size(); i++) {
                mp = playMap.get(playIdCopy.get(i));
                try {
                    if (mp.isPlaying()) {
                        if (DPLog.IS) {
                            DebugLog.d("Doorphone_Model", "stopTone():mp.stop()");
                        }
                        mp.stop();
                    }
                } catch (IllegalArgumentException e) {
                    if (DPLog.IS) {
                        DebugLog.e("Doorphone_Model", "stopTone():IllegalArgumentException: " + e.getMessage());
                    }
                } catch (SecurityException e) {
                    if (DPLog.IS) {
                        DebugLog.e("Doorphone_Model", "stopTone():SecurityException: " + e.getMessage());
                    }
                } catch (IllegalStateException e) {
                    if (DPLog.IS) {
                        DebugLog.e("Doorphone_Model", "stopTone():IllegalStateException: " + e.getMessage());
                    }
                }
                // The key stays in playMap with a null player, so a later get for this id returns
                // null until playTone() stores a new one.
                mp.release();
                mp = null;
                playMap.put(playIdCopy.get(i), mp);
            }
            // This clears the tone type, which is why playTone() saves and restores mToneType
            // around its call.
            mToneType = null;
            mToneUri = null;

            // ステップアップ Timer 動作中なら stop
            if (mStepupToneTimer != null) {
                if (DPLog.IS) {
                    DebugLog.d("Doorphone_Model", "stopTone() mStepupToneTimer stop.");
                }
                mStepupToneTimer.timerStop();
                mStepupToneTimer = null;
                // ステップアップのための音量調整を元に戻す
                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_TONE) {
                    if ((mRingToneNormalVol > -1)) {
                        if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
                        }
                    }
                }
            }

            if (mStepupRingerReserveTimer != null) {
                if (DPLog.IS) {
                    DebugLog.d("Doorphone_Model", "stopTone() mStepupRingerReserveTimer stop.");
                }
                mStepupRingerReserveTimer.timerStop();
                mStepupRingerReserveTimer = null;
                // ステップアップのための音量調整を元に戻す
                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_RESERVE) {
                    if ((mRingToneNormalVol > -1)) {
                        if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
                        }
                    }
                }
            }

            if (mStepupRingerDoorTimer != null) {
                if (DPLog.IS) {
                    DebugLog.d("Doorphone_Model", "stopTone() mStepupRingerDoorTimer stop.");
                }
                mStepupRingerDoorTimer.timerStop();
                mStepupRingerDoorTimer = null;
                // ステップアップのための音量調整を元に戻す
                if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_DOOR) {
                    if ((mRingToneNormalVol > -1)) {
                        if (mPlayToneInfo.streamType == AudioManager.STREAM_RING) {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
                        }
                    }
                }
            }

            // While the phone is ringing, only the vibrator timer is stopped. Otherwise vibration
            // is switched off directly.
            if (getTelephoneState() == TELEPHONE_STATE.RINGING) {
                stopRingVibratorTimer();

            } else {
                setRingVibrator(false, false);
            }

            // マナーモード保持してたら戻す
            if (checkMannersModeModify()) {
                if (DPLog.IS) {
                    DebugLog.d("Doorphone_Model", "stopTone():mannersmode back.");
                }
                mAudioManager.setRingerMode(getMannersMode());
                clearMannersMode();

            }


        } catch (Exception e) {
            if (DPLog.IS) {
                DebugLog.i("Doorphone_Model", "stopTone() failed." + e.getMessage());
            }
            e.printStackTrace();

        }

    }

    /**
     * This is true while at least one player id is registered, even if that player has already
     * finished.
     */
    public boolean isPlayTone() {
        boolean ret = false;
        if (playIdList.size() > 0) {
            ret = true;
        }
        return ret;

    }

    public void setAudioMode(int mode) {
        mAudioManager.setMode(mode);
    }

    public int getAudioMode() {
        return mAudioManager.getMode();
    }

    public TONE_TYPE getToneType() {
        return mToneType;
    }

    public void setToneType(TONE_TYPE type) {
        mToneType = type;
    }

    public int getMannersMode() {
        return mRingerMode;
    }

    public void setMannersMode(int mode) {
        mRingerMode = mode;
    }

    /**
     * -1 means no ringer mode is held for restoring. Any other value is the mode to put back.
     */
    public boolean checkMannersModeModify() {
        int mode = getMannersMode();
        return mode != -1;
    }

    public void clearMannersMode() {
        setMannersMode(-1);
    }

    /**
     * Proxies for HEADSET and A2DP arrive later through mProfileListener, not as return values.
     */
    private void getBluetoothProfiles() {
        // プロファイル情報の取得開始
        mBluetoothAdapter.getProfileProxy(sContext, mProfileListener, BluetoothProfile.HEADSET);
        mBluetoothAdapter.getProfileProxy(sContext, mProfileListener, BluetoothProfile.A2DP);
    }

    /**
     * Both a headset proxy and an output device of type Bluetooth SCO are needed. Without a proxy,
     * false is returned without checking devices.
     */
    public boolean isDetectBluetoothHeadset() {
        if (mBluetoothHeadset == null) {
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "isDetectBluetoothHeadset() mBluetoothHeadset instance is null");
            }
            return false;
        }
        boolean detect_headset = false;
        AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo device : devices) {
            if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                detect_headset = true;
            }
        }
        DebugLog.d("Doorphone_Model", "isDetectBluetoothHeadset() detect_headset = " + detect_headset);

        return detect_headset;
    }

    /**
     * This is synchronized so mode changes and SCO start and stop from different threads do not
     * interleave.
     */
    public synchronized boolean setBluetoothHeadset(boolean on) {
        if (isDetectBluetoothHeadset() != true) {
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "setBluetoothHeadset() BluetoothHeadset nonDetect");
            }
            return false;
        }

        if (on) {
            // Communication mode is set before the wait and before SCO is started.
            setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
        }

        try {
            // This gives the mode change 300 ms before SCO is touched. An interrupt only shortens
            // the wait.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // 意図しない割り込みの可能性が……。
        }

        // The speaker is turned off so audio can move to the headset.
        if (on && isSpeakerOn()) {
            // 一度 Speaker をOFFにする
            setSpeakerOn(false);
        }

        // SCO is started or stopped only when its state differs from the request. Otherwise a
        // retry is made, and true is still returned.
        if (!mAudioManager.isBluetoothScoOn() && on) {
            mAudioManager.startBluetoothSco();
            mAudioManager.setBluetoothScoOn(on);
        } else if (mAudioManager.isBluetoothScoOn() && !on) {
            mAudioManager.setBluetoothScoOn(on);
            mAudioManager.stopBluetoothSco();
        } else {
            if (DPLog.IS) {
                DebugLog.e("Doorphone_Model", "setBluetoothHeadset() status error (status:" + mAudioManager.isBluetoothScoOn() + ") (" + on + ")");
            }
            retryBluetoothHeadset(on);
        }
        // When turning off, the audio mode goes back to normal. Both branches return true.
        if (!on) {
            setAudioMode(AudioManager.MODE_NORMAL);
            return true;
        }

        return true;
    }
}
