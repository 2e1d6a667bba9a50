/*
 * Enumerates call history states: outgoing, incoming, missed with checked or unchecked variants,
 * and rejected.
 */
package com.zennolor.psn.android.videointercom.model;

//!=======================================================
//! 通話履歴の状態
public enum CALL_LOG_STATUS {
    NON,
	OUTGOING_CALL,
	INCOMING_CALL,
	
	MISSED_CALL,
	MISSED_CALL_CHECKED,
	MISSED_CALL_NOT_CHECKED,
	
	REJECT_CALL
};
