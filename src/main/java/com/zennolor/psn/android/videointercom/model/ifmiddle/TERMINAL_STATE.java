/*
 * Names the seven states a terminal can be in, IDLE first.
 */
package com.zennolor.psn.android.videointercom.model.ifmiddle;

public enum TERMINAL_STATE {
	IDLE,
	INCOMING_OWN,
	TALKING_OWN,
	HOLDING_OWN,
	TALKING_OTHER,
	HOLDING_OTHER,
	OUS
}
