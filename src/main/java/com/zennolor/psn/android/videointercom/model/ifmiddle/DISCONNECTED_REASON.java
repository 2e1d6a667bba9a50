/*
 * Declares nine constants, with NON first and so at ordinal zero.
 */
package com.zennolor.psn.android.videointercom.model.ifmiddle;

public enum DISCONNECTED_REASON {
	NON,
	BUSY,
	RISTRICTED,
	HOLD,
	CALL_BLOCK,
	STOP_HOLD_ALERM,
	IDLE,
	INTERNATIONAL_NUMBER_ERR,
	ONE_CLICK_ANSWER
	
}
