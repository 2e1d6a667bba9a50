/*
 * Ten tone kinds: three door ringer tones, one NWCAM ringer tone, five alarm tones and one error
 * tone.
 */
package com.zennolor.psn.android.videointercom.model;

/**
 * トーン種別enum定義
 */
public enum TONE_TYPE {
    DOOR_RINGER_TONE01,
    DOOR_RINGER_TONE02,
    DOOR_RINGER_TONE03,
    NWCAM_RINGER_TONE,
    ALARM_TONE_CAUTION,
    ALARM_TONE_CALL,
    ALARM_TONE_SENSOR_HIGH,
    ALARM_TONE_SENSOR_LOW,
    ALARM_TONE_SENSOR_RESERVE,
    ERROR_TONE,
}
