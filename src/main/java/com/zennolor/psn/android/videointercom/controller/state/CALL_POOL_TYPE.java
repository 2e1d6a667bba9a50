package com.zennolor.psn.android.videointercom.controller.state;

/**
 * プール中の操作の種類
 */
enum CALL_POOL_TYPE {
    /**
     * NONE means no pooled operation is pending.
     */
    NONE,       //無効（初期状態など）
    LINE_CALL,  //通話ボタンの操作
    INTERCOM_CALL,  //インターコール通話ボタンの操作
    TAM_CALL,   //伝言の自動通話ボタンの操作
    BARGEIN,    //割込(呼び出し)ボタンの操作
    UNHOLD,     //保留解除ボタンの操作
    ANSWER;     //応答ボタンの操作
}
