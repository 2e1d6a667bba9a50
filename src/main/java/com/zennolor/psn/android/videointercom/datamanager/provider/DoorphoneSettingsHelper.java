/*
 * Creates, seeds and upgrades the SQLite settings database at a fixed file name and schema version
 * 8. getInstance hands out one shared helper per process. When SQLiteOpenHelper finds no database,
 * onCreate builds four tables (key/value general settings, base unit info, export contact info and
 * wireless access point slots) and then fills default rows through loadSettings. When the stored
 * version is lower, onUpgrade moves it forward one version at a time, each step in its own
 * transaction, mostly adding general-setting keys. Each seeded setting passes through
 * loadStringSetting to loadSetting, which binds a key and value to a reused INSERT OR IGNORE
 * statement.
 */
package com.zennolor.psn.android.videointercom.datamanager.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;

/**
 * DB.
 * SQliteOpenHelperを継承
 */
public class DoorphoneSettingsHelper extends SQLiteOpenHelper {

    /** Context */
    private Context mContext;

    /** SettingsHelperのインスタンス(シングルトン) */
    private static DoorphoneSettingsHelper sSingleton = null;

    /** タグ */
    private static final String LOG_TAG = "SettingsHelper";

    /**
     * コンストラクタ.
     * シングルトンから呼び出す
     *
     * @param context Content.
     * @see SQLiteOpenHelper()
     */
    public DoorphoneSettingsHelper(Context context) {
        // Name and version are fixed here, and SQLiteOpenHelper compares the stored version
        // against 8 on first open to choose between onCreate and onUpgrade. The context is kept so
        // that loadStringSetting can resolve string resources while seeding.
        super(context, "settings.db", null, 8);
        mContext = context;
        Logger.milestone(LOG_TAG, "Constructor");
        Logger.milestone(LOG_TAG, "Database Name    " + "settings");
        Logger.milestone(LOG_TAG, "Cursor Factory   " + "NULL");
        Logger.milestone(LOG_TAG, "Database Version " + 8);
    }

    /**
     * コンストラクタ.
     * 引数に関わらず固定のDB名、バージョンを利用する
     *
     * @param context Content.
     * @param name DB名(未使用).
     * @param factory CursorFactory(未使用).
     * @param version バージョン(未使用).
     * @see SQLiteOpenHelper()
     */
    public DoorphoneSettingsHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // Passes the same fixed name, null factory and version 8 as the one-argument constructor,
        // so both constructors build an identical helper over the same file.
        super(context, "settings.db", null, 8);
        mContext = context;
        Logger.milestone(LOG_TAG, "Constructor");
        Logger.milestone(LOG_TAG, "Database Name    " + "settings");
        Logger.milestone(LOG_TAG, "Cursor Factory   " + "NULL");
        Logger.milestone(LOG_TAG, "Database Version " + 8);
    }

    /**
     * インスタンス作成.(プロセスあたり1つのインスタンスのみ許可.シングルトン)
     *
     * @param context
     *            コンテキスト
     */
    synchronized public static DoorphoneSettingsHelper getInstance(final Context context) {

        // インスタンスを返す
        if (sSingleton == null) {
            // Only the first caller's context is stored; every later call returns the existing
            // instance and does not use its own argument. Because the method is synchronized, two
            // threads arriving here at once cannot both construct a helper.
            sSingleton = new DoorphoneSettingsHelper(context);
        }
        return sSingleton;
    }

    /**
     * DBを生成.
     *
     * @param db SQLiteDatabase.
     * @see SQLiteOpenHelper#onCreate(SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.milestone(LOG_TAG, "onCreate");

        String sql = null;

        // テーブルを作る。
        sql = "CREATE TABLE "
                + "generalsettings"
                + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "key"
                + " TEXT UNIQUE ON CONFLICT REPLACE,"
                + "value"
                + " TEXT"
                + ");";
        Logger.i(LOG_TAG, "Create databases table.");
        // In generalsettings each key is unique. The column's ON CONFLICT REPLACE applies to plain
        // inserts, but all seeding in this class uses INSERT OR IGNORE, and the statement's clause
        // overrides the column's, so a key that already exists keeps its stored value.
        db.execSQL(sql);

        // 端末表示名のテーブルを作る。
        sql = "CREATE TABLE baseinfo ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "number INTEGER UNIQUE ON CONFLICT REPLACE,"
                + "name TEXT,"
                + "type TEXT,"
                + "version TEXT,"
                + "ipaddress TEXT,"
                + "macaddress TEXT,"
                + "phoneid TEXT,"
                + "ownextensionnumber INTEGER,"
                + "ownname TEXT);";
        // baseinfo rows are identified by the unique number column; loadSettings later seeds
        // numbers 1 to 4.
        db.execSQL(sql);

        // エクスポート用情報テーブル作成
        sql = "CREATE TABLE exportinfo ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name TEXT,"
                + "number1 TEXT,"
                + "number2 TEXT,"
                + "number3 TEXT,"
                + "number4 TEXT,"
                + "number5 TEXT,"
                + "number6 TEXT,"
                + "iconuri TEXT,"
                + "iconsendenabled INTEGER,"
                + "sendenabled INTEGER,"
                + "lookup_key TEXT,"
                + "namekana TEXT,"
                + "sortkey TEXT);";
        // A freshly created exportinfo already has lookup_key, so the version 3 step that adds
        // this column only runs on databases whose stored version is 3 or lower.
        db.execSQL(sql);

        // 接続履歴テーブル作成
        sql = "CREATE TABLE wirelessapinfo ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "baseindex INTEGER,"
                + "ssid TEXT,"
                + "macaddress TEXT);";
        // wirelessapinfo has no unique column besides _id, so every insert into it adds a new row.
        db.execSQL(sql);

        // デフォルト設定を設定する
        loadSettings(db);

    }

    /**
     * onUpgrade. バージョン番号の更新があった場合に呼び出される
     *
     * @param db SQLiteDatabase
     * @param oldVersion 使用していたDBのバージョン番号
     * @param currentVersion 今回使用しようとしているDBのバージョン
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int currentVersion) {
        Logger.milestone(LOG_TAG, "onUpgrade");
        Logger.milestone(LOG_TAG, "oldVersion     " + oldVersion);
        Logger.milestone(LOG_TAG, "currentVersion " + currentVersion);

        // The steps below are separate if statements rather than else-if, so each step advances
        // upgradeVersion and lets the next one run. For example, oldVersion 5 runs the 5, 6 and 7
        // steps and finishes at 8. An oldVersion outside 1 to 7 matches no step and changes
        // nothing.
        int upgradeVersion = oldVersion;

        // バージョン1の場合
        if (upgradeVersion == 1) {
            Logger.i(LOG_TAG, "upgradeVersion is 2. -> upgrade");

            // The step from version 1 to 2 only drops a table that onCreate never creates.
            db.execSQL("DROP TABLE IF EXISTS handsetinfo;");
            upgradeVersion = 2;
        }

        // バージョン2の場合
        if (upgradeVersion == 2) {
            Logger.i(LOG_TAG, "upgradeVersion is 3. -> upgrade");

            SQLiteStatement stmt = null;
            // Each step has its own transaction. setTransactionSuccessful is reached only when
            // every statement in the try succeeds. endTransaction in finally then commits, or
            // after an exception rolls the step back and lets the exception leave onUpgrade.
            db.beginTransaction();
            try {
                // INSERT OR IGNORE leaves an existing key untouched, so a step that meets a key
                // already present keeps that row's current value instead of resetting it.
                stmt = db.compileStatement("INSERT OR IGNORE INTO " + "generalsettings" + "(" + "key" + "," + "value" + ") VALUES( ?, ? );");

                // 新規項目追加（無線接続設定有無）
                loadStringSetting(stmt, "NeedFirstWiFiConnectDetection", "0");

                // Marking success is the last action in the try, after every insert of the step
                // has run.
                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();

                if (stmt != null) {
                    // The statement is closed after endTransaction whether the step succeeded or
                    // failed. stmt is still null here only if compileStatement itself threw.
                    stmt.close();
                } else {
                    Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
                }
            }

            upgradeVersion = 3;
        }

        // バージョン3の場合
        if (upgradeVersion == 3) {
            Logger.i(LOG_TAG, "upgradeVersion is 4. -> upgrade");

            db.beginTransaction();
            try {
                String sql = null;

                // スマートフォン電話帳連携用にカラム追加
                sql = "ALTER TABLE " + "exportinfo" + " ADD COLUMN " + "lookup_key" + " TEXT DEFAULT NULL;";
                // Adds lookup_key to every existing exportinfo row with NULL as its value. SQLite
                // refuses to add a column that already exists, which is why this runs only on the
                // path from version 3.
                db.execSQL(sql);

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
            }

            upgradeVersion = 4;
        }

        // バージョン4の場合
        if (upgradeVersion == 4) {
            Logger.i(LOG_TAG, "upgradeVersion is 4. -> upgrade");

            SQLiteStatement stmt = null;
            db.beginTransaction();
            try {
                stmt = db.compileStatement("INSERT OR IGNORE INTO " + "generalsettings" + "("
                        + "key" + ","
                        + "value" + ")"
                        + " VALUES( ?, ? );");

                // 新規項目追加（初回起動表示フラグ）
                loadStringSetting(stmt, "eulaagreed", "0");

                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();

                if (stmt != null) {
                    stmt.close();
                } else {
                    Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
                }
            }

            upgradeVersion = 5;
        }

        // バージョン5の場合
        if (upgradeVersion == 5) {
            Logger.i(LOG_TAG, "upgradeVersion is 5. -> upgrade");

            SQLiteStatement stmt = null;
            db.beginTransaction();
            try {
                // All 21 keys in this step reuse one compiled statement inside one transaction, so
                // either every one of them is added or none is. Each call rebinds both parameters
                // before executing.
                stmt = db.compileStatement("INSERT OR IGNORE INTO " + "generalsettings" + "("
                        + "key" + ","
                        + "value" + ")"
                        + " VALUES( ?, ? );");

                // 新規項目追加(NWカメラ対応)
                loadStringSetting(stmt, "settingringdoor", "1");
                loadStringSetting(stmt, "settingringdoorrepeat", "0");
                loadStringSetting(stmt, "settingringnwcam", "1");
                loadStringSetting(stmt, "settingringcall", "1");
                loadStringSetting(stmt, "settingringsensor", "1");
                loadStringSetting(stmt, "settingringbg", "1");
                loadStringSetting(stmt, "settingbackground", "0");
                loadStringSetting(stmt, "settingwifiautoboot", "1");
                // The ten SSID slots start as empty strings rather than NULL, because loadSetting
                // always binds the value's text.
                loadStringSetting(stmt, "settingwifissid1", "");
                loadStringSetting(stmt, "settingwifissid2", "");
                loadStringSetting(stmt, "settingwifissid3", "");
                loadStringSetting(stmt, "settingwifissid4", "");
                loadStringSetting(stmt, "settingwifissid5", "");
                loadStringSetting(stmt, "settingwifissid6", "");
                loadStringSetting(stmt, "settingwifissid7", "");
                loadStringSetting(stmt, "settingwifissid8", "");
                loadStringSetting(stmt, "settingwifissid9", "");
                loadStringSetting(stmt, "settingwifissid10", "");
                loadStringSetting(stmt, "settingcallspeaker", "0");
                loadStringSetting(stmt, "sounddefaultspsetting", "1");
                loadStringSetting(stmt, "sounddefaultfileread", "0");

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();

                if (stmt != null) {
                    stmt.close();
                } else {
                    Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
                }
            }

            upgradeVersion = 6;
        }

        // バージョン6の場合
        if (upgradeVersion == 6) {
            Logger.i(LOG_TAG, "upgradeVersion is 6. -> upgrade");

            SQLiteStatement stmt = null;
            db.beginTransaction();
            try {
                stmt = db.compileStatement("INSERT OR IGNORE INTO " + "generalsettings" + "("
                        + "key" + ","
                        + "value" + ")"
                        + " VALUES( ?, ? );");

                // 新規項目追加（ELOCK機能存在フラグ）
                loadStringSetting(stmt, "elockfunctionexistiong", "0");

                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();

                if (stmt != null) {
                    stmt.close();
                } else {
                    Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
                }
            }

            upgradeVersion = 7;
        }

        // バージョン7の場合
        if (upgradeVersion == 7) {
            Logger.i(LOG_TAG, "upgradeVersion is 8. -> upgrade");

            SQLiteStatement stmt = null;
            db.beginTransaction();
            try {
                stmt = db.compileStatement("INSERT OR IGNORE INTO " + "generalsettings" + "("
                        + "key" + ","
                        + "value" + ")"
                        + " VALUES( ?, ? );");

                // 新規項目追加（SmartphoneのMACアドレス）
                loadStringSetting(stmt, "smartphone_mac_address", "");

                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();

                if (stmt != null) {
                    stmt.close();
                } else {
                    Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
                }
            }

            upgradeVersion = 8;
        }

        // currentVersionとupgradeVersionの比較
        if (upgradeVersion == currentVersion) {
            // This check only logs when the walk ends exactly at the requested version; no other
            // outcome is acted on here.
            Logger.i(LOG_TAG, "upgradeVersion is currentVersion.");
        }
    }

    /**
     * デフォルト設定を書き込む
     *
     * @param db
     *            SQLiteDatabase.
     */
    private void loadSettings(final SQLiteDatabase db) {
        Logger.milestone(LOG_TAG, "loadSettings");

        // Seeds three tables in turn, each in its own transaction on the database passed in from
        // onCreate, reusing the single stmt variable for each statement.
        db.beginTransaction();
        SQLiteStatement stmt = null;

        try {
            stmt = db.compileStatement("INSERT OR IGNORE INTO " + "generalsettings" + "("
                                       + "key" + ","
                                       + "value" + ")"
                                       + " VALUES( ?, ? );");

            // SetttingsのStringの、初期値を設定する
            for (int index = 0; index < DataManager.Settings.GeneralSettings.KEY_ITEMS.length; index++) {
                // The i-th key in KEY_ITEMS is paired with the i-th entry in DEFAULT_VALUE_ITEMS.
                // The defaults array must therefore be at least as long as the keys array, or the
                // loop throws ArrayIndexOutOfBoundsException.
                loadStringSetting(stmt,
                                  DataManager.Settings.GeneralSettings.KEY_ITEMS[index],
                                  DataManager.Settings.GeneralSettings.DEFAULT_VALUE_ITEMS[index]);
            }

            // すべて成功したら、トランザクションを成功させる。
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();

            if (stmt != null) {
                stmt.close();
            } else {
                Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
            }
        }
        // 端末表示名の初期値を設定する

        db.beginTransaction();
        try {
            // stmt now points to a new statement with nine parameters. The statement it held
            // before was already closed in the finally block above.
            stmt = db.compileStatement("INSERT OR IGNORE INTO "
                                       + "baseinfo"
                                       + "("
                                       + "number" + ","
                                       + "name" + ","
                                       + "type" + ","
                                       + "version" + ","
                                       + "ipaddress" + ","
                                       + "macaddress" + ","
                                       + "phoneid" + ","
                                       + "ownextensionnumber" + ","
                                       + "ownname" + ")"
                                       + " VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ? );");

            // Creates base rows numbered 1 to 4 with empty text fields. OR IGNORE skips any number
            // that already has a row.
            for (long i = 1; i <= 4; i++) {
                stmt.bindLong(1, i);
                stmt.bindString(2, "");
                stmt.bindString(3, "");
                stmt.bindString(4, "");
                stmt.bindString(5, "");
                stmt.bindString(6, "");
                stmt.bindString(7, "");
                // Every seeded base row starts with ownextensionnumber 21.
                stmt.bindLong(8, 21);
                stmt.bindString(9, "");
                stmt.execute();
            }
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();

            if (stmt != null) {
                stmt.close();
            } else {
                Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
            }
        }

        db.beginTransaction();
        try {
            stmt = db.compileStatement("INSERT OR IGNORE INTO "
                                       + "wirelessapinfo"
                                       + "("
                                       + "baseindex" + ")"
                                       + " VALUES( ? );");

            // Adds ten access point rows, each with baseindex 0. Because the table has no unique
            // key besides _id, each row gets a fresh AUTOINCREMENT _id and OR IGNORE never skips
            // one.
            for (long i = 1; i <= 10; i++) {
                stmt.bindLong(1, 0);

                stmt.execute();
            }
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();

            if (stmt != null) {
                stmt.close();
            } else {
                Logger.e(LOG_TAG, "loadSettings is error. stmt is null.");
            }
        }
    }

    /**
     * DBに値を設定.
     *
     * @param stmt SQLiteStatement.
     * @param key キー.
     * @param value 値.
     * @see SQLiteStatement#bindString(int, String)
     * @see SQLiteStatement#execute()
     */
    private void loadSetting(final SQLiteStatement stmt,
                             final String key,
                             final Object value) {
        Logger.milestone(LOG_TAG, "loadSetting");
        // Both parameters are bound as text, and value.toString() turns a non-String value into
        // its text form. A null value throws NullPointerException before anything executes.
        // execute runs the statement once with the current bindings, so callers can reuse one
        // compiled statement across many calls.
        stmt.bindString(1, key);
        stmt.bindString(2, value.toString());
        stmt.execute();
    }

    /**
     * String型のsettingに値を設定する.
     *
     * @param stmt SQLiteStatement.
     * @param key キー.
     * @param res : String resource Id.
     */
    private void loadStringSetting(final SQLiteStatement stmt,
                                   final String key,
                                   final int res) {
        Logger.milestone(LOG_TAG, "loadSetting");
        Logger.milestone(LOG_TAG, "SQLiteStatement " + stmt.toString());
        Logger.milestone(LOG_TAG, "String          " + key);
        // Resolves res as a string resource through the stored context, once for this log line and
        // again for the insert below.
        Logger.milestone(LOG_TAG, "Object          " + mContext.getResources().getString(res));

        loadSetting(stmt, key, mContext.getResources().getString(res));
    }

    /**
     * String型のsettingに値を設定する.
     *
     * @param stmt
     *            SQLiteStatement.
     * @param key
     *            キー.
     * @param value
     *            値.
     */
    private void loadStringSetting(final SQLiteStatement stmt,
                                   final String key,
                                   final String value) {
        Logger.milestone(LOG_TAG, "loadSetting");
        Logger.milestone(LOG_TAG, "SQLiteStatement " + stmt.toString());
        Logger.milestone(LOG_TAG, "String          " + key);
        // value must not be null, because toString is called on it here for logging, before the
        // insert.
        Logger.milestone(LOG_TAG, "Object          " + value.toString());

        loadSetting(stmt, key, value);
    }

}
