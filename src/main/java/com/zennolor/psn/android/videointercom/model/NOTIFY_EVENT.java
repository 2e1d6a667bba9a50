package com.zennolor.psn.android.videointercom.model;

/**
 * NOTIFY_EVENT列挙型
 * イベント通知のパラメータを定義する列挙型<br>
 */
public enum NOTIFY_EVENT {
	/** デバイス状態変更通知 **/
	DEVICESTATE,
	/** アラーム通知 **/
	ALARM
}
