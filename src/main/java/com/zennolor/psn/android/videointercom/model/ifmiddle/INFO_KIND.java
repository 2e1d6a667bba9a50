/*
 * Declares six constants, with NONE first and so at ordinal zero.
 */
package com.zennolor.psn.android.videointercom.model.ifmiddle;

public enum INFO_KIND {
	NONE,
	INCOMING,
	CALL,
	BARGE_IN,
	UNHOLD,
	TAM
}
