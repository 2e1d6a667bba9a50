/*
 * Lists ten ring-tone pattern constants; the enum has no fields or methods.
 */
package com.zennolor.psn.android.videointercom.model;

/**
 * RING_PATTERN列挙型
 * 着信音パターン<br>
 */
public enum RING_PATTERN {
	NORMAL,
	BUSY_MIX,
	STEP_UP_RINGER,
	STEP_UP_RINGER_TEL,
	STEP_UP_TONE,
	STEP_UP_RINGER_RESERVE,
	STEP_UP_RINGER_DOOR,
	REPEAT_ALERT,
	REPEAT_RESERVE,
	REPEAT_DOOR
}
