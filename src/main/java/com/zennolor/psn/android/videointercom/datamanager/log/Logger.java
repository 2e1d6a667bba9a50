package com.zennolor.psn.android.videointercom.datamanager.log;

import android.util.Log;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;

/**
 * DataManager層のログ出力.
 * android.util.Log に委譲する。
 */
public final class Logger {

    /**
     * コンストラクタ(インスタンス化不可).
     */
    private Logger() {
    }

    /**
     * 処理経過のログ. DataManager.DBG が true の時のみ出力する.
     *
     * @param tag タグ
     * @param msg メッセージ
     */
    public static void milestone(final String tag, final String msg) {
        if (DataManager.DBG) {
            Log.d(tag, msg);
        }
    }

    /**
     * 情報ログ.
     *
     * @param tag タグ
     * @param msg メッセージ
     */
    public static void i(final String tag, final String msg) {
        Log.i(tag, msg);
    }

    /**
     * エラーログ.
     *
     * @param tag タグ
     * @param msg メッセージ
     */
    public static void e(final String tag, final String msg) {
        Log.e(tag, msg);
    }
}
