package com.zennolor.psn.android.videointercom.model.ifmiddle;

/**
 * ドアモニ通知情報の保管クラス
 * Nothing feeds this holder yet, so callers always see the cleared values.
 */
public class RemoteStateCmd_doormoni {

    /** 子機登録解除の電話番号 */
    private String mUnregisterPhoneNum = "";

    /** ライト状態 */
    private int mLight = 0;

    /** ズーム・ワイド/パンチルト状態 (0 は変更なし) */
    private int mZoomWidePanTilt = 0;

    /** 動画Fps */
    private int mFPS = 0;

    /** コンストラクタ */
    public RemoteStateCmd_doormoni() {
        clear();
    }

    /**
     *  保管クラスのクリア処理
     */
    public void clear() {
        mUnregisterPhoneNum = "";
        mLight = 0;
        mZoomWidePanTilt = 0;
        mFPS = 0;
    }

    public String getUnregisterPhoneNum() {
        return mUnregisterPhoneNum;
    }

    public int getLight() {
        return mLight;
    }

    public int getZoomWidePanTilt() {
        return mZoomWidePanTilt;
    }

    public int getFPS() {
        return mFPS;
    }
}
