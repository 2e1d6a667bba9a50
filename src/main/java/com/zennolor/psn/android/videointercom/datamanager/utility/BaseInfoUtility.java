/*
 * Reads and writes single rows of the base-station table through a ContentResolver, always
 * selecting the row by binding the station number into one WHERE clause. Getters project one
 * column or the full column list, read only the first row of the cursor, and close the cursor in a
 * finally block. Setters build ContentValues and pass them to the private update, which reports
 * success only when at least one row changed. Exceptions from the resolver are caught and written
 * with Logger.e, so the sentinel return value is all a caller sees.
 */
package com.zennolor.psn.android.videointercom.datamanager.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.BaseInfo;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.BaseInfo.BaseInfoData;

/**
 * 基地局情報(baseinfo テーブル)のアクセスユーティリティ.
 * 行は基地局番号(number 列)で特定する。行の追加は行わない。
 * 失敗時は例外を投げず、null / -1 / false を返す。
 */
public final class BaseInfoUtility {

    /** log tag */
    private static final String LOG_TAG = "BaseInfoUtility";

    /** 基地局番号指定の Where節 */
    private static final String WHERE_INDEX = BaseInfo.INDEX + "=?";

    /**
     * コンストラクタ(インスタンス化不可).
     */
    private BaseInfoUtility() {
    }

    /**
     * 文字列の値を取得する.
     *
     * @param resolver ContentResolver
     * @param index 基地局番号
     * @param column 列名
     * @return 値. 行・列が無い場合、NULL値、失敗時は null
     */
    public static String getString(final ContentResolver resolver, final int index, final String column) {
        // A null resolver or column returns before any query is made.
        if ((resolver == null) || (column == null)) {
            return null;
        }
        // The cursor is declared outside the try so that finally can close it even if the query or
        // getString throws.
        Cursor cursor = null;
        try {
            cursor = query(resolver, new String[] {column}, index);
            // An empty cursor means no row has this number, and execution falls through to return
            // null.
            if ((cursor != null) && cursor.moveToFirst()) {
                // Index 0 is the only projected column.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "getString " + column + " : " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 数値の値を取得する. NULL値は 0 として返す.
     *
     * @param resolver ContentResolver
     * @param index 基地局番号
     * @param column 列名
     * @return 値. 行・列が無い場合、失敗時は -1
     */
    public static int getInt(final ContentResolver resolver, final int index, final String column) {
        if ((resolver == null) || (column == null)) {
            return -1;
        }
        Cursor cursor = null;
        try {
            cursor = query(resolver, new String[] {column}, index);
            if ((cursor != null) && cursor.moveToFirst()) {
                // A stored value of -1 cannot be told apart from the failure result.
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "getInt " + column + " : " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * 文字列の値を更新する.
     *
     * @param resolver ContentResolver
     * @param index 基地局番号
     * @param column 列名(_id と number は不可)
     * @param value 値(null可)
     * @return 更新できた場合 true
     */
    public static boolean setString(final ContentResolver resolver, final int index, final String column, final String value) {
        // isWritableColumn also rejects a null column, so the resolver is never touched in that
        // case.
        if (!isWritableColumn(column)) {
            return false;
        }
        final ContentValues values = new ContentValues();
        // A null value is stored as SQL NULL and clears the column.
        values.put(column, value);
        // If no row has this number, zero rows change and the result is false. No row is inserted.
        return update(resolver, values, index);
    }

    /**
     * 数値の値を更新する.
     *
     * @param resolver ContentResolver
     * @param index 基地局番号
     * @param column 列名(_id と number は不可)
     * @param value 値
     * @return 更新できた場合 true
     */
    public static boolean setInt(final ContentResolver resolver, final int index, final String column, final int value) {
        if (!isWritableColumn(column)) {
            return false;
        }
        final ContentValues values = new ContentValues();
        values.put(column, value);
        return update(resolver, values, index);
    }

    /**
     * 基地局情報を取得する.
     *
     * @param resolver ContentResolver
     * @param index 基地局番号
     * @return 基地局情報. 行が無い場合、失敗時は null
     */
    public static BaseInfoData getBaseInfo(final ContentResolver resolver, final int index) {
        if (resolver == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // getColumnIndexOrThrow throws if a name is missing from COLUMN_LIST. The catch below
            // turns that into a null result.
            cursor = query(resolver, BaseInfo.COLUMN_LIST, index);
            if ((cursor != null) && cursor.moveToFirst()) {
                // Fields are read by column name, so the order of COLUMN_LIST does not matter.
                final BaseInfoData data = new BaseInfoData();
                data.mIndex              = cursor.getInt(cursor.getColumnIndexOrThrow(BaseInfo.INDEX));
                data.mName               = cursor.getString(cursor.getColumnIndexOrThrow(BaseInfo.NAME));
                data.mType               = cursor.getString(cursor.getColumnIndexOrThrow(BaseInfo.TYPE));
                data.mVersion            = cursor.getString(cursor.getColumnIndexOrThrow(BaseInfo.VERSION));
                data.mIpAddress          = cursor.getString(cursor.getColumnIndexOrThrow(BaseInfo.IP_ADDRESS));
                data.mMacAddress         = cursor.getString(cursor.getColumnIndexOrThrow(BaseInfo.MAC_ADDRESS));
                data.mPhoneID            = cursor.getString(cursor.getColumnIndexOrThrow(BaseInfo.PHONE_ID));
                data.mOwnExtensionNumber = cursor.getInt(cursor.getColumnIndexOrThrow(BaseInfo.OWN_EXTENSION_NUMBER));
                data.mOwnName            = cursor.getString(cursor.getColumnIndexOrThrow(BaseInfo.OWN_NAME));
                return data;
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "getBaseInfo " + index + " : " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 基地局情報を更新する. 対象行は index で決まり、data.mIndex は書き込まない.
     *
     * @param resolver ContentResolver
     * @param index 基地局番号
     * @param data 基地局情報
     * @return 更新できた場合 true
     */
    public static boolean setBaseInfo(final ContentResolver resolver, final int index, final BaseInfoData data) {
        // A null resolver is not checked here. It reaches the public update, which returns -1, and
        // this method then returns false.
        if (data == null) {
            return false;
        }
        final ContentValues values = new ContentValues();
        // Every field is written, so a null string in data clears the stored value.
        values.put(BaseInfo.NAME, data.mName);
        values.put(BaseInfo.TYPE, data.mType);
        values.put(BaseInfo.VERSION, data.mVersion);
        values.put(BaseInfo.IP_ADDRESS, data.mIpAddress);
        values.put(BaseInfo.MAC_ADDRESS, data.mMacAddress);
        values.put(BaseInfo.PHONE_ID, data.mPhoneID);
        values.put(BaseInfo.OWN_EXTENSION_NUMBER, data.mOwnExtensionNumber);
        values.put(BaseInfo.OWN_NAME, data.mOwnName);
        return update(resolver, values, index);
    }

    /**
     * 条件を指定して更新する.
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
            // The where clause and its arguments pass through unchanged, so this public form can
            // change any number of rows, unlike the index-based setters.
            return resolver.update(BaseInfo.CONTENT_URI, values, where, whereArgs);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "update " + where + " : " + e);
            return -1;
        }
    }

    /**
     * 基地局番号を指定して1行を検索する.
     */
    private static Cursor query(final ContentResolver resolver, final String[] projection, final int index) {
        // The index is bound as decimal text: 2 becomes "2" for "number=?". No sort order is
        // passed.
        return resolver.query(BaseInfo.CONTENT_URI, projection, WHERE_INDEX,
                              new String[] {Integer.toString(index)}, null);
    }

    /**
     * 基地局番号を指定して1行を更新する.
     */
    private static boolean update(final ContentResolver resolver, final ContentValues values, final int index) {
        // Both failure (-1) and no match (0) give false. For example, one changed row gives 1 > 0,
        // which is true.
        return update(resolver, values, WHERE_INDEX, new String[] {Integer.toString(index)}) > 0;
    }

    /**
     * 更新可能な列か. キー列(_id, number)は書き換えない
     * (number の重複は UNIQUE ON CONFLICT REPLACE により他の基地局の行を消すため).
     */
    private static boolean isWritableColumn(final String column) {
        // The null check here is what gives setString and setInt their guard against a null column
        // name.
        return (column != null) && !BaseInfo._ID.equals(column) && !BaseInfo.INDEX.equals(column);
    }
}
