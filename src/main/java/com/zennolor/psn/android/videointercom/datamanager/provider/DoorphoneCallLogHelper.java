/*
 * Builds and opens the call-log SQLite database that the provider reads and writes. The file name
 * is the base name joined with the suffix, and the schema version comes from DataManager. The
 * single table is created only when the database file is first made. A version change only logs
 * the old and new numbers and leaves the existing table unchanged.
 */
package com.zennolor.psn.android.videointercom.datamanager.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;

/**
 * 着信履歴DB.
 * SQliteOpenHelperを継承
 */
public class DoorphoneCallLogHelper extends SQLiteOpenHelper {

    /** タグ */
    private static final String LOG_TAG = "CallLogHelper";

    /**
     * コンストラクタ.
     *
     * @param context Context.
     */
    public DoorphoneCallLogHelper(final Context context) {
        // The null factory selects the default cursor. On first open, SQLiteOpenHelper compares
        // the version stored in the file with DATABASE_VERSION and then calls onCreate or
        // onUpgrade.
        super(context,
              DataManager.CallLog.DATABASE_NAME + DataManager.CallLog.DATABASE_SUFFIX,
              null,
              DataManager.CallLog.DATABASE_VERSION);
    }

    /**
     * DBを生成.
     *
     * @param db SQLiteDatabase.
     * @see SQLiteOpenHelper#onCreate(SQLiteDatabase)
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        // This runs only for a new database file, so a schema change here reaches fresh installs
        // only and not existing ones.
        Logger.milestone(LOG_TAG, "onCreate");

        // 着信履歴テーブルを作る。
        db.execSQL("CREATE TABLE "
                   + DataManager.CallLog.CallLogInfo.TABLE_NAME
                   + " ("
                   + DataManager.CallLog.CallLogInfo._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                   + DataManager.CallLog.CallLogInfo.NAME + " TEXT,"
                   + DataManager.CallLog.CallLogInfo.TYPE + " INTEGER,"
                   + DataManager.CallLog.CallLogInfo.DATE + " TEXT,"
                   + DataManager.CallLog.CallLogInfo.NEW + " INTEGER"
                   + ");");
    }

    /**
     * onUpgrade. バージョン番号の更新があった場合に呼び出される.
     * バージョンは 1 のみのため処理なし(バージョンを上げる場合は更新処理を追加すること)。
     *
     * @param db SQLiteDatabase
     * @param oldVersion 使用していたDBのバージョン番号
     * @param currentVersion 今回使用しようとしているDBのバージョン
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int currentVersion) {
        // With no schema steps, an existing table keeps its old columns after the version is
        // raised.
        Logger.milestone(LOG_TAG, "onUpgrade " + oldVersion + " -> " + currentVersion);
    }
}
