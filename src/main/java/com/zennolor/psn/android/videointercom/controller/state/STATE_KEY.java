/*
 * Controller state keys; NOT_CHANGE tells the caller to keep the current state.
 */
package com.zennolor.psn.android.videointercom.controller.state;

public enum STATE_KEY {
	NOT_CHANGE,
	INITIAL,
	REGISTING,
	IDLE,
	INCOMING,
	TALKING,
	MONITORING;
}
