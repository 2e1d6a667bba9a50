package com.zennolor.psn.android.videointercom.model.ifmiddle;

/**
 *  
 *  呼び出し失敗要因(エラーコード)
 *  
 */
public enum CALL_RET_VAL {
	/**
	 * OK is the only success value; every other entry names a failure cause.
	 */
	OK,			//正常に接続完了
	NG,			//その他要因による失敗
	CANCEL,		//ユーザによるキャンセル
	TO,			//レスポンスタイムアウト
	BUSY,		//相手先BUSYのためにSIP I/Fからエラー返却
	FORBIDDEN,	//発信権限なし
}
