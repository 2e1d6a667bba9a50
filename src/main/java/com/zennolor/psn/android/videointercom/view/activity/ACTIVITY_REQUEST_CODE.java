/*
 * Gives each kind of screen started for a result a fixed integer request code, and maps a returned
 * integer back to its constant.
 */
package com.zennolor.psn.android.videointercom.view.activity;

// 新しいActivityを起動する呼び出し側が自ら指定する種類
public enum ACTIVITY_REQUEST_CODE {
	NONE(0),                     // 定義外の場合のリザーブ
	SET_RINGTONE(1),             // MyUser着信音画面用
	SET_INTERCOM_RINGTONE(2),    // インターホン用着信音設定画面用
	INSERT_CONTACT(3),           // 電話帳新規登録画面用
	PICK_CONTACT_SELECT(4),      // 電話帳画面より選択されたアプリを使用画面用
	PICK_CONTACT_CALL_ADD(5),    // 電話帳画面より選択されたアプリを使用画面用
	PICK_CONTACT(6),             // 電話帳画面を使用画面用
	PICK_PICTURE(7),             // 画像・写真選択画面用
	REQUEST_CROP_PICK(8);		// 画像クロップ画面用

	private int mValue = 0;

	private ACTIVITY_REQUEST_CODE(int value) {
		mValue = value;
	}

	public int getIntValue() {
		return mValue;
	}

	/**
	 * Overloads the enum's built-in valueOf(String) and scans every constant in turn, so an
	 * unmatched code such as 99 yields NONE rather than null or an exception.
	 */
	public static ACTIVITY_REQUEST_CODE valueOf(int value) {
		for (ACTIVITY_REQUEST_CODE ecode : ACTIVITY_REQUEST_CODE.values()) {
			if (ecode.getIntValue() == value) {
				return ecode;
			}
		}
		return NONE;
	}
}
