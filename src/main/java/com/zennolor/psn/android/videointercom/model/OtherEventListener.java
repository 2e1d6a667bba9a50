package com.zennolor.psn.android.videointercom.model;

import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;

/**
 * OtherEventListenerインターフェース
 * その他イベントリスナ<br>
 */
public interface OtherEventListener {
	/**
	 * 電話状態が変化したことを通知するメソッド。
	 * @param state TELEPHONE_STATE 変化したの状態値。
	 */
	void telephoneStateChanged(TELEPHONE_STATE state);
	/**
	 * カレンダーの基準時間が変化したことを通知するメソッド。
	 */
	void calendarBaseTimeChanged();
	/**
	 * カレンダーの季節が変化したことを通知するメソッド。
	 */
	void calendarSeasonChanged();
	/**
	 * 端末のIPアドレスが変化したことを通知するメソッド。
	 */
	void ownIpAddressChanged();
	/**
	 * WIFIの状態が変化したことを通知するメソッド。
	 * @param enable boolean 変化したの状態値。
	 */
	void wifiStateChanged(boolean enable);
	/**
	 * WIRED HEADSETの状態が変化したことを通知するメソッド。
	 * @param enable boolean 変化したの状態値。
	 */
	void wiredHeadsetStateChanged(boolean enable);
	/**
	 * BLUETOOTH SCOの状態が変化したことを通知するメソッド。
	 * @param enable boolean 変化したの状態値。
	 */
	void bluetoothScoStateChanged(boolean enable);
	/**
	 * タイマーのイベントが送信されたことを通知するメソッド。
	 * @param timerType TIMER_TYPE 送信されたイベント。
	 */
	void timerEventSend(TIMER_TYPE timerType);
	/**
	 * 通知イベントが送信されたことを通知するメソッド。
	 * @param notifyEvent NOTIFY_EVENT	送信されたイベント
	 */
	void notifyEventSend(NOTIFY_EVENT notifyEvent);
}
