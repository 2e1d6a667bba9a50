/*
 * Call states, with IDLE as the starting state.
 */
package com.zennolor.psn.android.videointercom.model;

public enum TELEPHONE_STATE {
    RINGING,			//着信中
    OFFHOOK,            //通話中
    IDLE,               //通話アイドル状態(初期状態)
}
