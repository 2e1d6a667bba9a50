package com.zennolor.psn.android.videointercom.datamanager.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;

/**
 * 着信履歴のProvider.
 * URIは /calllog/テーブル名 の形式のみ受け付け、2番目のセグメントをテーブル名として扱う。
 */
public class DoorphoneCallLogProvider extends ContentProvider {

    /** log tag */
    private static final String LOG_TAG = "CallLogProvider";

    /** DB OPEN HELPER */
    protected DoorphoneCallLogHelper mOpenHelper;

    /**
     * プロバイダ初期化.
     *
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public boolean onCreate() {
        Logger.milestone(LOG_TAG, "onCreate");
        mOpenHelper = new DoorphoneCallLogHelper(getContext());
        return true;
    }

    /**
     * 現在対応していない.
     *
     * @param uri URI
     * @return null
     */
    @Override
    public String getType(final Uri uri) {
        return null;
    }

    /**
     * データを取得する.
     *
     * @param url URL
     * @param projection 抽出対象カラム
     * @param selection 抽出条件
     * @param selectionArgs パラメータ
     * @param sortOrder ソート順
     * @return Cursor
     */
    @Override
    public Cursor query(final Uri url, final String[] projection, final String selection,
                        final String[] selectionArgs, final String sortOrder) {
        return mOpenHelper.getReadableDatabase()
                          .query(getTable(url), projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * データを挿入する.
     *
     * @param url URL
     * @param values 挿入するデータ
     * @return 挿入後の URI. 失敗時は null
     */
    @Override
    public Uri insert(final Uri url, final ContentValues values) {
        final long rowId = mOpenHelper.getWritableDatabase().insert(getTable(url), null, values);
        return (rowId < 0) ? null : ContentUris.withAppendedId(url, rowId);
    }

    /**
     * 更新.
     *
     * @param url URL
     * @param values 更新データ
     * @param where 更新条件
     * @param whereArgs パラメータ
     * @return 更新数
     */
    @Override
    public int update(final Uri url, final ContentValues values, final String where, final String[] whereArgs) {
        return mOpenHelper.getWritableDatabase().update(getTable(url), values, where, whereArgs);
    }

    /**
     * データを削除.
     *
     * @param url URL
     * @param where 条件
     * @param whereArgs パラメータ
     * @return レコード数
     */
    @Override
    public int delete(final Uri url, final String where, final String[] whereArgs) {
        return mOpenHelper.getWritableDatabase().delete(getTable(url), where, whereArgs);
    }

    /**
     * URIからテーブル名を取得する.
     *
     * @param url URL
     * @return テーブル名
     * @throws IllegalArgumentException URIの形式、テーブル名が不正な場合
     */
    private static String getTable(final Uri url) {
        if ((url.getPathSegments().size() != 2)
                || !DataManager.CallLog.VALID_TABLE_NAMES.contains(url.getPathSegments().get(1))) {
            Logger.e(LOG_TAG, "Invalid URI : " + url);
            throw new IllegalArgumentException("Invalid URI : " + url);
        }
        return url.getPathSegments().get(1);
    }
}
