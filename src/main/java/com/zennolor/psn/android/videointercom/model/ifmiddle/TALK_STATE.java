package com.zennolor.psn.android.videointercom.model.ifmiddle;

/**
 * Kind of call a CallInfo is talking on.
 */
public enum TALK_STATE {
	CONF,
	PSTN,
	DOOR,
	INTERCOM
}
