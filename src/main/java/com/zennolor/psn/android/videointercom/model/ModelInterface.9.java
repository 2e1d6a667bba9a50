package com.zennolor.psn.android.videointercom.model;

import android.media.AudioManager;
import android.media.MediaPlayer;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd;
import com.zennolor.psn.android.videointercom.notify.IF_NotifyListener;
import java.util.List;
import java.util.Map;

/**
 * Builds the ring and alert settings in mPlayToneInfo from the tone type, telephone state and
 * manners mode, and runs the step-up timers that replay a tone with a rising volume.
 */
public class ModelInterface implements IF_TimerListener, IF_NotifyListener, IF_AndroidSystemListener {

    /** The reference to AudioManager */
    private AudioManager mAudioManager = null;
    /** The current normal ring tone volume */
    private int mRingToneNormalVol;

    /** The reservation of manners modes */
    private int mMannersMode;

    /** The state of current enable alert tone */
    private TONE_TYPE mToneType;
    /** The media players by playId */
    Map<playId, MediaPlayer> playMap;
    /** The playId list in playing */
    List<playId> playIdList;
    /** The recorded infomation in playing tone*/
    private playToneInfo mPlayToneInfo;
    /** The step up tone timer */
    private IF_Timer mStepupToneTimer;
    /** The sensor reserve ringer timer */
    private IF_Timer mStepupRingerReserveTimer;

    // Identifiers of the tone players
    private enum playId {
        DOOR01_A,
        DOOR01_B,
        DOOR02_A,
        DOOR02_B,
        DOOR03_A,
        DOOR03_B,
        NWCAM_A,
        NWCAM_B,
        CAUTION_A,
        CAUTION_B,
        CALL_A,
        CALL_B,
        SENSORHIGH_A,
        SENSORHIGH_B,
        SENSORLOW_A,
        SENSORLOW_B,
        SENSORRESERVE_A,
        SENSORRESERVE_B;
    }

    /**
     * To set ring value of playToneInfo that has call information.
     */
    private void getRingInfo() {
        // Tone lengths are in milliseconds. Tone types not listed below keep 0, which also makes
        // the post-play sleep in the step-up timers return at once.
        int ringingTime = 0;    // repeat ringing time [mille sec]

        // Ring Stream Type Setting.
        if (isMonitoringTalking() == true) {
            // To use the voice call stream while monitoring or talking.
            mPlayToneInfo.streamType = AudioManager.STREAM_VOICE_CALL;// 0: STREAM_VOICE_CALL;(In talking), 2: STREAM_RING;
        } else {
            mPlayToneInfo.streamType = AudioManager.STREAM_RING;
        }

        // Ring Pattern Setting.
        RING_PATTERN ringPattern =  RING_PATTERN.NORMAL;
        // This condition is repeated for vibrateRepeat below. Keep both in step so repeat ringing
        // and repeat vibration agree.
        if ((mToneType != TONE_TYPE.NWCAM_RINGER_TONE) && (isMainCallToneType() == true) && (getSettingRingDoorRepeat() == true)) {
            // To set repeat pattern when it exists as main call and repeat tone is ON.
            if (checkTimer(TIMER_TYPE.DISCONNECT_TIMEOUT) == true) {
                // To set step up repeat ringer volume. ringPatten=STEP_UP_RINGER_DOOR, ringVol=-1
                ringPattern = RING_PATTERN.STEP_UP_RINGER_DOOR;
            } else {
                ringPattern = RING_PATTERN.REPEAT_DOOR;
            }
        }
        mPlayToneInfo.ringPatten = ringPattern;

        // Ring Volume Setting
        int volume = mRingToneNormalVol;
        // Monitoring or talking is read once here, so the volume choice uses a single state.
        boolean retTalking = isMonitoringTalking();
        // -1 marks the volume as unused, because the step-up timer sets the ring stream volume
        // itself for this pattern.
        if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_DOOR) {
            // To set invalid value because volume ringPatten is used for STEP_UP_RINGER_DOOR.
            volume = -1;
        } else if ((checkTimer(TIMER_TYPE.DISCONNECT_TIMEOUT) == true) || (retTalking == true)) {
            // To set higher volume value if it exists in the disconnect timeout or in talking.
            volume = 2;
        }
        mPlayToneInfo.ringVol = volume;

        // Ring Vibrate Setting.
        boolean vibrate;    // true:ON, false:OFF
        boolean vibrateDep; // true:Dependent, false:Independent
        // mMannersMode 1 vibrates independently of the ring and 2 vibrates dependent on it. Any
        // other value, including 0, means no vibration for door tones.
        switch (mMannersMode) {
        case 1: // vibra unite mode
            vibrate = true;
            vibrateDep = false;
            break;
        case 2: // vibra ring
            vibrate = true;
            vibrateDep = true;
            break;
        case 0: // manner disable
        default:
            vibrate = false;
            vibrateDep = false;
            break;
        }
        mPlayToneInfo.vibrateOnOff = vibrate;
        mPlayToneInfo.vibrateDependent = vibrateDep;
        boolean vibrateRep = false;
        if ((mToneType != TONE_TYPE.NWCAM_RINGER_TONE) && (isMainCallToneType() == true) && (getSettingRingDoorRepeat() == true)) {
            // Set the vibrate repeat when it exists as main call and repeat tone is ON.
            vibrateRep = true;
        }
        mPlayToneInfo.vibrateRepeat = vibrateRep;

        // Ring Time Setting
        if (mToneType != null) {
            switch ( mToneType ) {
                case DOOR_RINGER_TONE01:
                    ringingTime = 2870;
                    break;

                case DOOR_RINGER_TONE02:
                    ringingTime = 2880;
                    break;

                case DOOR_RINGER_TONE03:
                    ringingTime = 2600;
                    break;

                case NWCAM_RINGER_TONE:
                    ringingTime = 200; // 0.2sec
                    break;

                default:
                    // do nothing
                    break;
            }
        }
        mPlayToneInfo.ringingTime = ringingTime;
    }

    /**
     * To set alert value of playToneInfo that has alert information.
     */
    private void getAlertInfo() {
        // Tone lengths are in milliseconds. Alert types not listed below, or a null type, keep 0.
        int ringingTime = 0;    // repeat ringing time [mille sec]

        // Alert Stream Type Setting.
        int streamType;
        // && binds tighter than ||, so OFFHOOK alone selects the voice-call stream for every alert
        // type. Sensor-low needs monitoring or talking only when the phone is not off hook.
        if ((getTelephoneState() ==  TELEPHONE_STATE.OFFHOOK) || (mToneType == TONE_TYPE.ALARM_TONE_SENSOR_LOW) && (isMonitoringTalking() == true)) {
            // To use the voice call stream if off hook, or for a sensor low alarm while talking.
            streamType = AudioManager.STREAM_VOICE_CALL;
        } else {
            streamType = AudioManager.STREAM_RING;
        }
        mPlayToneInfo.streamType = streamType;

        // Ring Pattern Setting.
        RING_PATTERN ringPattern = RING_PATTERN.NORMAL;
        if (mToneType != null) {
            switch ( mToneType ) {
                case ALARM_TONE_CAUTION:
                case ALARM_TONE_CALL:
                case ALARM_TONE_SENSOR_HIGH:
                    // To set repeat or step up repeat tone of reservation tone.
                    TELEPHONE_STATE tele = getTelephoneState();
                    // A null telephone state, or any state other than those below, leaves the
                    // pattern NORMAL.
                    if (tele != null) {
                        switch (tele) {
                        // An idle phone gets the step-up alert, while an off-hook or ringing phone
                        // gets a plain repeat so the volume does not climb during a call.
                        case IDLE:
                            // To set step up repeat tone when the telephone is idle.
                            ringPattern = RING_PATTERN.STEP_UP_TONE;
                            break;

                        case OFFHOOK:
                        case RINGING:
                            // To set repeat tone when the telephone is off hook or ringing.
                            ringPattern = RING_PATTERN.REPEAT_ALERT;
                            break;
                        default:
                            break;
                        }
                    }
                    break;

                case ALARM_TONE_SENSOR_LOW: // To set normal tone.
                    ringPattern = RING_PATTERN.NORMAL;
                    break;

                case ALARM_TONE_SENSOR_RESERVE:
                    // To set repeat or step up repeat tone of reservation tone.
                    if (checkTimer(TIMER_TYPE.DISCONNECT_TIMEOUT) == true) {
                        //To set step up repeat ringer volume when it exists in the disconnect timeout.
                        ringPattern = RING_PATTERN.STEP_UP_RINGER_RESERVE;
                    } else {
                        ringPattern = RING_PATTERN.REPEAT_RESERVE;
                    }
                    break;

                default:
                    break;
            }
        }
        mPlayToneInfo.ringPatten = ringPattern;

        // Ring Volume Setting
        int volume = mRingToneNormalVol;
        boolean retTalking = isMonitoringTalking();
        // Both step-up patterns drive the stream volume from their timers, so the fixed volume is
        // set to -1 for them.
        if ((mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_TONE) || (mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_RINGER_RESERVE)) {
            // To set invalid value because volume ringPatten is used for STEP_UP_RINGER_RESERVE and STEP_UP_TONE.
            volume = -1;
        } else if ((checkTimer(TIMER_TYPE.DISCONNECT_TIMEOUT) == true) || (retTalking == true)) {
            // To set higher volume value if it exists in the disconnect timeout or in talking.
            volume = 2;
        }
        mPlayToneInfo.ringVol = volume;

        // Ring Vibrate Setting.
        boolean vibrate;    // true:ON, false:OFF
        boolean vibrateDep; // true:Dependent, false:Independent
        switch (mMannersMode) {
            case 1: // vibra unite mode
                vibrate = true;
                vibrateDep = false;
                break;
            case 2: // vibra ring
                vibrate = true;
                vibrateDep = true;
                break;
            case 0: // manner disable
            default:
                // Unlike door tones, alerts vibrate even with manners mode off, except the
                // sensor-low alert.
                if (mToneType != TONE_TYPE.ALARM_TONE_SENSOR_LOW) {
                    vibrate = true;
                    vibrateDep = false;
                } else { // sensor alert low does not vibrate
                    vibrate = false;
                    vibrateDep = false;
                }
                break;
        }
         // An incoming phone call turns vibration off after the manners-mode choice;
         // vibrateDependent keeps the value chosen above.
         if (getTelephoneState() ==  TELEPHONE_STATE.RINGING) { // incoming detect
            vibrate = false;
         }
         mPlayToneInfo.vibrateOnOff = vibrate;
         mPlayToneInfo.vibrateDependent = vibrateDep;
         // Alerts repeat vibration by default. Sensor-low, sensor-reserve and a null tone type do
         // not.
         boolean vibrateRep = true;
         if (mToneType != null) {
             switch (mToneType) {
                 case ALARM_TONE_SENSOR_LOW:
                 case ALARM_TONE_SENSOR_RESERVE:
                     vibrateRep = false;
                     break;
                 default:
                     break;
             }
         } else {
             vibrateRep = false;
         }
         mPlayToneInfo.vibrateRepeat = vibrateRep;

         // Ring Time Setting
         if (mToneType != null) {
             switch (mToneType ) {
                 case ALARM_TONE_CAUTION:
                     ringingTime = 1620; //1.62sec
                     break;

                 case ALARM_TONE_CALL:
                 case ALARM_TONE_SENSOR_LOW:
                     ringingTime = 3000;
                     break;

                 case ALARM_TONE_SENSOR_HIGH:
                     ringingTime = 580;
                     break;

                case ALARM_TONE_SENSOR_RESERVE:
                    ringingTime = 2800;
                    break;

                 default:
                     break;
             }
         }
         mPlayToneInfo.ringingTime = ringingTime;
    }

    /**
     * To confirm whether main call sound and tone is set or not..
     *
     * @return result of confirmation.
     */
    private boolean isMainCallToneType() {
        boolean result = false;

        if (mToneType != null) {
            switch (mToneType) {
                case DOOR_RINGER_TONE01:
                    // The result is true only for door tones 1 to 3 whose door reports
                    // MAIN_INCOMING. Every other tone type, and a null type, gives false.
                    if (getCallInterface().isMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 1) == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                        result = true;
                    }
                    break;

                case DOOR_RINGER_TONE02:
                    if (getCallInterface().isMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 2) == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                        result = true;
                    }
                    break;

                case DOOR_RINGER_TONE03:
                    if (getCallInterface().isMainCallDevice(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 3) == RemoteStateCmd.NotifyCallState.MAIN_INCOMING) {
                        result = true;
                    }
                    break;

                default:
                    break;
            }
        }
        return result;
    }

    /**
     * To set step-up ringer timer and start playing tone.
     */
    private void stepUpTone() {
        try {
            if (mStepupToneTimer == null) {
                // The timer is created once and reused while the field is non-null; both of its
                // arguments are 5000.
                mStepupToneTimer = new IF_Timer(TIMER_TYPE.STEP_UP_TONE, 5000L, 5000L);
            }

            // To set volume value depends on type.
            if (mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_TONE) {
                if (mAudioManager != null) {
                    // The step-up alert starts at ring volume 2. Caution and call alerts start at
                    // 4 instead when DIALOG_TIMEOUT is not running.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
                }

                if (mToneType != null) {
                    switch (mToneType ) {
                        case ALARM_TONE_CAUTION:
                        case ALARM_TONE_CALL:
                            if (checkTimer(TIMER_TYPE.DIALOG_TIMEOUT) == false) {
                                if (mAudioManager != null) {
                                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 4, 0);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
            // This callback runs each time the step-up timer expires. It catches every exception
            // so one failed tick is only logged.
            mStepupToneTimer.timerStart(new IF_TimerListener() {
                @Override
                public void sendEndTimer(TIMER_TYPE timerType, boolean isScanThread) {
                    try {
                        if (DPLog.IS) {
                            DebugLog.d("Doorphone_Model", new Object[]{"stepUpTone() START tone"});
                        }

                        //To check whether timer set it on or not.
                        if (checkTimer(TIMER_TYPE.SENSOR_ALERT_HIGH_TIMEOUT) == false) {
                            // To stop this timer.
                            mStepupToneTimer.timerStop();
                            // Clearing the field makes the next stepUpTone() build a new timer
                            // instead of reusing this stopped one.
                            mStepupToneTimer = null;
                            return;
                        }

                        playId playingId = null;
                        // All clear the playId that is in playing.
                        for (int i = 0; i < playIdList.size(); i++) {
                            playingId = playIdList.get(i);
                            playIdList.remove(playingId);
                        }

                        // To replay the tone of the last taken playId.
                        if (playingId != null) {
                            // To check the set Alart volume setting is possible or not.
                            if (mAudioManager != null) {
                                int mode = mAudioManager.getRingerMode();
                                // Ringer mode matters only when the tone plays on the ring stream,
                                // so a tone on the voice-call stream leaves the mode unchanged.
                                if ((mPlayToneInfo.streamType == AudioManager.STREAM_RING) && (mode != AudioManager.RINGER_MODE_NORMAL)) {
                                   // The current ringer mode is stored with setMannersMode before
                                   // being forced to normal, so the finally block below can put it
                                   // back once the tone has played.
                                   int nowMannersMode = mode;
                                   setMannersMode(nowMannersMode);
                                   mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                               }

                               if (mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_TONE) {
                                   // Each tick raises the ring stream by 2 and caps it at 6:
                                   // starting at 4 (caution or call), the next tick gives 6 (4+2
                                   // is not below 6), and later ticks hold it at 6; starting at 2,
                                   // the ticks give 4, then 6.
                                   if ((mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+2) < 6) { // 6 is maximum level
                                       if (DPLog.IS) {
                                           DebugLog.d("Doorphone_Model", new Object[]{"stepUpTone() StreamVolumeUp +2 from ["+mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+"]"});
                                       }
                                       mAudioManager.setStreamVolume(AudioManager.STREAM_RING, (mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+2), 0);
                                   } else {
                                       if (DPLog.IS) {
                                           DebugLog.d("Doorphone_Model", new Object[]{"stepUpTone() StreamVolumeUp MAX[6] from ["+mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+"]"});
                                       }
                                       mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 6, 0);
                                   }
                               }
                            }

                            // To start the set CallRingTone tone.
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", new Object[]{"stepUpTone() START tone"});
                            }
                            MediaPlayer toneMedia;
                            // Every id in playIdList needs a player in playMap; a missing one
                            // throws here, is caught below, and the tone is not replayed on this
                            // tick.
                            toneMedia = playMap.get(playingId);
                            toneMedia.seekTo(0);
                            toneMedia.start();
                            // The id is put back so the next tick finds it and replays the same
                            // tone.
                            playIdList.add(playingId);

                            // The wait and restore happen only when a ringer mode was stored, so
                            // an unchanged mode is never written back.
                            if (checkMannersModeModify() == true) {
                                // To sleep for the time needed for the play, referring to the ringing time.
                                try {
                                    // This timer callback is held for the tone's length so the
                                    // ringer mode is restored only after the tone has sounded. A
                                    // ringingTime of 0 restores it at once.
                                    Thread.sleep(mPlayToneInfo.ringingTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (mAudioManager != null) {
                                        // The saved mode is written back and cleared only if it
                                        // was stored and mMannersMode is not RINGER_MODE_SILENT.
                                        if ((checkMannersModeModify() == true) && (mMannersMode != AudioManager.RINGER_MODE_SILENT)) {
                                            mAudioManager.setRingerMode(getMannersMode());
                                            clearMannersMode();
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        if (DPLog.IS) {
                            DebugLog.i("Doorphone_Model", new Object[]{"stepUpTone() sendEndTimer failed." + e.getMessage()});
                        }
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            if (DPLog.IS) {
                DebugLog.i("Doorphone_Model", new Object[]{"stepUpTone() failed." + e.getMessage()});
            }
            e.printStackTrace();
        }
    }

    /**
     * To set reservation ringer timer and start to ring.
     */
    private void stepUpRingerReserve() {
        try {
            if (mStepupRingerReserveTimer == null) {
                // The timer is created once and reused while the field is non-null; both of its
                // arguments are 20000.
                mStepupRingerReserveTimer = new IF_Timer(TIMER_TYPE.SENSOR_ALERT_RESERVE_TIMEOUT, 20000L, 20000L);
            }

            // To set the starting ringer volume, at most 2 and at most the normal tone volume.
            if (mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_RINGER_RESERVE) {
                // The starting volume is the smaller of 2 and the normal ring volume. A normal
                // volume of 5 starts at 2, and a normal volume of 1 starts at 1, so the step-up
                // never starts above the user's level.
                if (mRingToneNormalVol > 2) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
                } else {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
                }
            }

            // This callback runs on each 20000 ms expiry: it vibrates once if enabled, raises the
            // volume and replays the current tone.
            mStepupRingerReserveTimer.timerStart(new IF_TimerListener() {
                @Override
                public void sendEndTimer(TIMER_TYPE timerType, boolean isScanThread) {
                    try {
                        if (DPLog.IS) {
                            DebugLog.d("Doorphone_Model", new Object[]{"stepUpRingerReserve() SensorReserve repeat."});
                        }
                        // VIBRATE_ONCE_TIMEOUT is started with the vibrator, so each reserve
                        // repeat gives a single vibration instead of a continuous one.
                        if (mPlayToneInfo.vibrateOnOff == true) {
                            // To vibrate once.
                            startTimer(TIMER_TYPE.VIBRATE_ONCE_TIMEOUT);
                            setRingVibrator(true, mPlayToneInfo.vibrateDependent);
                        }

                        playId playingId = null;
                        // All clear the playId that is in playing.
                        for (int i = 0; i < playIdList.size(); i++) {
                            playingId = playIdList.get(i);
                            playIdList.remove(playingId);
                        }

                        // To replay the tone of the last taken playId.
                        if (playingId != null) {
                            // To check the set Alart volume setting is possible or not.
                            if (mAudioManager != null) {
                                int mode = mAudioManager.getRingerMode();
                                if ((mPlayToneInfo.streamType == AudioManager.STREAM_RING) && (mode != AudioManager.RINGER_MODE_NORMAL)) {
                                   int nowMannersMode = mode;
                                   setMannersMode(nowMannersMode);
                                   mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                               }

                               if (mPlayToneInfo.ringPatten ==  RING_PATTERN.STEP_UP_RINGER_RESERVE) {
                                   // Each tick raises the ring stream by 2 but never past the
                                   // normal ring volume. With mRingToneNormalVol 5 the ticks go 2,
                                   // 4, 5 (4+2 is over 5), then stay at 5.
                                   if ((mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+2) <= mRingToneNormalVol) {
                                       mAudioManager.setStreamVolume(AudioManager.STREAM_RING, (mAudioManager.getStreamVolume(AudioManager.STREAM_RING)+2), 0);
                                   } else {
                                       mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
                                   }
                               }
                            }

                            // To start the set CallRingTone tone.
                            if (DPLog.IS) {
                                DebugLog.d("Doorphone_Model", new Object[]{"stepUpRingerReserve() START tone"});
                            }
                            MediaPlayer toneMedia;
                            toneMedia = playMap.get(playingId);
                            toneMedia.seekTo(0);
                            toneMedia.start();
                            playIdList.add(playingId);

                            if (checkMannersModeModify() == true) {
                                // To sleep for the time needed for the play, referring to the ringing time.
                                try {
                                    Thread.sleep(mPlayToneInfo.ringingTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (mAudioManager != null) {
                                        if ((checkMannersModeModify() == true) && (mMannersMode != AudioManager.RINGER_MODE_SILENT)) {
                                            mAudioManager.setRingerMode(getMannersMode());
                                            clearMannersMode();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (DPLog.IS) {
                            DebugLog.d("Doorphone_Model", new Object[]{"stepUpRingerReserve() sendEndTimer failed." + e.getMessage()});
                        }
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            if (DPLog.IS) {
                DebugLog.i("Doorphone_Model", new Object[]{"stepUpRingerReserve() failed." + e.getMessage()});
            }
            e.printStackTrace();
        }

    }

}
