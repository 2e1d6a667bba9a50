package com.zennolor.psn.android.videointercom.model.ifmiddle;

/**
 * Result of sending mail: NONE on success, otherwise one failure code.
 */
public enum MAIL_SEND_ERROR_CODE {
	/** no error */
	NONE,
	/** general error */
	E_GENERAL,
	E_U255,
	E_U257,
	E_U258
}
