/*
 * Exposes the settings database to other components as a ContentProvider. Every call first turns
 * its URI into a table name and where clause through SqlArguments. A two-segment path addresses a
 * whole table named by its second segment, a three-segment path addresses one row by _id, and the
 * table must appear in DataManager.Settings.VALID_TABLE_NAMES. All calls share one writable
 * database that getDatabase opens lazily and caches in mDatabase until shutdown closes it. delete
 * and update run in transactions and return row counts, insert returns the new row's URI and query
 * returns a cursor.
 */
package com.zennolor.psn.android.videointercom.datamanager.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;

/**
 * 各種設定のProvider.
 * URIのパスは2番目のセグメントをテーブル名、3番目のセグメントを _ID として扱う。
 */
public class DoorphoneSettingsProvider extends ContentProvider {

    /** log tag */
    private static final String LOG_TAG = "SettingsProvider";

    /** DB OPEN HELPER */
    protected DoorphoneSettingsHelper mOpenHelper;
    /** WriteableDB. */
    private SQLiteDatabase mDatabase;

    /**
     * SQL実行時の Where節に追加する必要のある Where節やパラメータとテーブル名等の情報保持用クラス
     */
    private static class SqlArguments {
        /** Where節 */
        public final String mWhere;
        /** Where節のパラメータ */
        public final String[] mArgs;
        /** テーブル名 */
        public String mTable;

        /**
         * コンストラクタ
         *
         * @param url
         * @param where
         * @param args
         */
        SqlArguments(final Uri url, final String where, final String[] args) {
            // For example, a path a/generalsettings selects table generalsettings and passes the
            // caller's where clause and arguments through unchanged. The first segment is not
            // inspected.
            if (url.getPathSegments().size() == 2) {

                // パス長が2の場合は、テーブル指定のみ
                mTable = url.getPathSegments().get(1);
                // テーブル名の妥当性のチェック
                if (!DataManager.Settings.VALID_TABLE_NAMES.contains(mTable)) {
                    Logger.e(LOG_TAG, "Bad table name : " + mTable);
                    // The table name is placed directly into SQL, so only names in the allowed set
                    // get through. Any other name throws IllegalArgumentException before the
                    // database is touched.
                    throw new IllegalArgumentException("Bad table name : " + mTable);
                }
                // 引数の Where節、パラメータをそのまま設定
                mWhere = where;
                mArgs = args;
            } else if (url.getPathSegments().size() == 3) {
                // パス長が3の場合は、テーブル名とWhere節指定(主キー)

                // Where指定は非サポートとする
                if (!TextUtils.isEmpty(where)) {
                    Logger.e(LOG_TAG, "WHERE clause not supported : " + url);
                    // A row URI cannot be combined with a caller's where clause; only a null or
                    // empty where is accepted.
                    throw new UnsupportedOperationException("WHERE clause not supported : " + url);
                }

                // Where節はContentUri ":id" を付加
                mTable = url.getPathSegments().get(1);
                // テーブル名の妥当性のチェック
                if (!DataManager.Settings.VALID_TABLE_NAMES.contains(mTable)) {
                    Logger.e(LOG_TAG, "Bad table name : " + mTable);
                    throw new IllegalArgumentException("Bad table name : " + mTable);
                }
                // ContentUris.parseId reads the last segment as a long, so a/exportinfo/12 becomes
                // _id=12. A non-numeric last segment makes it throw NumberFormatException.
                mWhere = "_id" + "=" + ContentUris.parseId(url);
                mArgs = null;
            } else {
                // 上記以外のパス長は受け付けない
                Logger.e(LOG_TAG, "Invalid URI : " + url);
                // Paths with zero, one, or more than three segments are rejected.
                throw new IllegalArgumentException("Invalid URI : " + url);
            }
        }

        /**
         * コンストラクタ(Insert用)
         *
         * @param url url.
         */
        SqlArguments(final Uri url) {
            // Inserts accept only a table path; a row path such as a/exportinfo/12 is rejected
            // here.
            if (url.getPathSegments().size() == 2) {
                mTable = url.getPathSegments().get(1);
                // テーブル名の妥当性のチェック
                if (!DataManager.Settings.VALID_TABLE_NAMES.contains(mTable)) {
                    Logger.e(LOG_TAG, "Bad table name : " + mTable);
                    throw new IllegalArgumentException("Bad table name : " + mTable);
                }
                // 引数の Where節、パラメータ無し
                mWhere = null;
                mArgs = null;
            } else {
                // 上記以外のパス長は受け付けない
                Logger.e(LOG_TAG, "Invalid URI : " + url);
                throw new IllegalArgumentException("Invalid URI : " + url);
            }
        }
    }

    /**
     * プロバイダ初期化前に1度だけ呼び出される.
     * SettingsProviderがContentResolverから最初に呼び出されるので、
     * Databaseに接続する。
     *
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public boolean onCreate() {
        Logger.milestone(LOG_TAG, "onCreate");

        // Opening the database here makes the helper's onCreate or onUpgrade run when the provider
        // starts, rather than on the first query.
        mOpenHelper = DoorphoneSettingsHelper.getInstance(getContext());
        getDatabase();
        return true;
    }

    /**
     * 現在対応していない.
     *
     * @param uri URI
     * @return null
     * @see android.content.ContentProvider#getType(Uri)
     */
    @Override
    public String getType(final Uri uri) {
        Logger.milestone(LOG_TAG, "getType");
        Logger.milestone(LOG_TAG, "Uri " + uri.toString());

        // Returns null for every URI.
        return null;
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
        Logger.milestone(LOG_TAG, "delete");
        Logger.milestone(LOG_TAG, "Uri       " + url.toString());
        Logger.milestone(LOG_TAG, "Where     " + where);
        if (whereArgs != null) {
            for (int index = 0; index < whereArgs.length; index++) {
                Logger.milestone(LOG_TAG, "WhereArgs " + whereArgs[index]);
            }
        } else {
            Logger.milestone(LOG_TAG, "WhereArgs null");
        }

        // SqlArguments validates the URI and may throw before any transaction begins.
        final SqlArguments args = new SqlArguments(url, where, whereArgs);
        int count;
        SQLiteDatabase database;

        database = getDatabase();
        database.beginTransaction();
        try {
            // With a table URI and a null where, every row of that table is deleted. The count is
            // returned only after the transaction commits; an exception rolls it back and
            // propagates to the caller.
            count = database.delete(args.mTable, args.mWhere, args.mArgs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }
    /**
     * データを挿入する.
     *
     * @param url URL
     * @param values 挿入するデータ
     * @return 挿入後の URI
     */
    @Override
    public Uri insert(final Uri url, final ContentValues values) {
        Logger.milestone(LOG_TAG, "insert");
        Logger.milestone(LOG_TAG, "Uri           " + url.toString());
        Logger.milestone(LOG_TAG, "ContentValues " + values);

        final SqlArguments args = new SqlArguments(url);

        // This insert is not wrapped in an explicit transaction. SQLiteDatabase.insert reports
        // failure by returning -1 rather than throwing.
        final long rowId = getDatabase()
                                .insert(args.mTable, null, values);
        // The new row id is appended to the table URI, and a failed insert yields null.
        if (rowId < 0) {
            return null;
        }
        // For example, row id 12 inserted through a/exportinfo yields a/exportinfo/12, which the
        // three-segment form of SqlArguments accepts.
        return ContentUris.withAppendedId(url, rowId);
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
    public Cursor query(final Uri url,
                        final String[] projection,
                        final String selection,
                        final String[] selectionArgs,
                        final String sortOrder) {
        Logger.milestone(LOG_TAG, "query");
        Logger.milestone(LOG_TAG, "Uri       " + url.toString());

        if (projection != null) {
            for (int index = 0; index < projection.length; index++) {
                Logger.milestone(LOG_TAG, "Select    " + projection[index]);
            }
        } else {
            Logger.milestone(LOG_TAG, "Select    " + "null");
        }

        Logger.milestone(LOG_TAG, "Where     " + selection);
        if (selectionArgs != null) {
            for (int index = 0; index < selectionArgs.length; index++) {
                Logger.milestone(LOG_TAG, "WhereArgs " + selectionArgs[index]);
            }
        } else {
            Logger.milestone(LOG_TAG, "WhereArgs null");
        }

        Logger.milestone(LOG_TAG, "Sort      " + sortOrder);

        final SqlArguments args = new SqlArguments(url, selection, selectionArgs);
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(args.mTable);

        // No grouping or having filter is applied. The returned cursor stays open and belongs to
        // the caller, which must close it.
        return qb.query(getDatabase(), projection, args.mWhere, args.mArgs, null, null, sortOrder);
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
    public int update(final Uri url,
                      final ContentValues values,
                      final String where,
                      final String[] whereArgs) {
        Logger.milestone(LOG_TAG, "update");
        Logger.milestone(LOG_TAG, "Uri           " + url.toString());
        Logger.milestone(LOG_TAG, "ContentValues " + values);

        Logger.milestone(LOG_TAG, "Where     " + where);
        if (whereArgs != null) {
            for (int index = 0; index < whereArgs.length; index++) {
                Logger.milestone(LOG_TAG, "WhereArgs " + whereArgs[index]);
            }
        } else {
            Logger.milestone(LOG_TAG, "WhereArgs null");
        }

        final SqlArguments args = new SqlArguments(url, where, whereArgs);
        int count;
        SQLiteDatabase database;

        database = getDatabase();
        database.beginTransaction();
        try {
            // With a table URI and a null where, every row in the table is updated. The number of
            // changed rows is returned after the commit.
            count = database.update(args.mTable, values, args.mWhere, args.mArgs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    /**
     * DBをシャットダウンする。
     */
    @Override
    public void shutdown() {
        Logger.milestone(LOG_TAG, "shutdown");

        // Once mDatabase is cleared, the next getDatabase call asks the helper to open the
        // database again.
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    /**
     * 外部からWriteableなデータベースを取得する.
     *
     * @return SQLiteDatabase.
     * @see android.database.sqlite.SQLiteOpenHelper#getWritableDatabase()
     */
    synchronized public SQLiteDatabase getDatabase() {

        // Synchronized so that concurrent first calls set up only one cached database.
        if (mDatabase != null) {
            return mDatabase;
        }
        mDatabase = mOpenHelper.getWritableDatabase();
        // Write-ahead logging lets readers proceed while a write transaction is open. Both
        // settings are applied each time the database is first obtained or reopened after
        // shutdown.
        mDatabase.enableWriteAheadLogging();
        mDatabase.setLockingEnabled(true);
        return mDatabase;
    }
}
