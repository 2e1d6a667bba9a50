package com.zennolor.psn.android.videointercom.datamanager.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.CallLog.CallLogInfo;

/**
 * 着信履歴(calls テーブル)のアクセスユーティリティ.
 * 失敗時は例外を投げず、null / -1 を返す。
 */
public final class CallLogUtility {

    /** log tag */
    private static final String LOG_TAG = "CallLogUtility";

    /**
     * コンストラクタ(インスタンス化不可).
     */
    private CallLogUtility() {
    }

    /**
     * 追加する.
     *
     * @param resolver ContentResolver
     * @param values 追加データ
     * @return 追加した行の Uri. 失敗時は null
     */
    public static Uri insert(final ContentResolver resolver, final ContentValues values) {
        if (resolver == null) {
            return null;
        }
        try {
            return resolver.insert(CallLogInfo.CONTENT_URI, values);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "insert : " + e);
            return null;
        }
    }

    /**
     * 検索する.
     *
     * @param resolver ContentResolver
     * @param projection 抽出対象カラム
     * @param selection 抽出条件
     * @param selectionArgs パラメータ
     * @param sortOrder ソート順
     * @return Cursor. 失敗時は null
     */
    public static Cursor query(final ContentResolver resolver, final String[] projection, final String selection,
                               final String[] selectionArgs, final String sortOrder) {
        if (resolver == null) {
            return null;
        }
        try {
            return resolver.query(CallLogInfo.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "query " + selection + " : " + e);
            return null;
        }
    }

    /**
     * 更新する.
     *
     * @param resolver ContentResolver
     * @param values 更新データ
     * @param where 更新条件
     * @param whereArgs パラメータ
     * @return 更新数. 失敗時は -1
     */
    public static int update(final ContentResolver resolver, final ContentValues values, final String where, final String[] whereArgs) {
        if (resolver == null) {
            return -1;
        }
        try {
            return resolver.update(CallLogInfo.CONTENT_URI, values, where, whereArgs);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "update " + where + " : " + e);
            return -1;
        }
    }

    /**
     * 削除する.
     *
     * @param resolver ContentResolver
     * @param where 削除条件
     * @param whereArgs パラメータ
     * @return 削除数. 失敗時は -1
     */
    public static int delete(final ContentResolver resolver, final String where, final String[] whereArgs) {
        if (resolver == null) {
            return -1;
        }
        try {
            return resolver.delete(CallLogInfo.CONTENT_URI, where, whereArgs);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "delete " + where + " : " + e);
            return -1;
        }
    }
}
