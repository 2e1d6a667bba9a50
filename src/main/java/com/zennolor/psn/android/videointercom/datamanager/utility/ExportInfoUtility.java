package com.zennolor.psn.android.videointercom.datamanager.utility;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.ExportInfo;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.ExportInfo.ExportInfoData;

/**
 * エクスポート情報(exportinfo テーブル)のアクセスユーティリティ.
 * 行は名称(name 列、重複可)で特定する。取得は _id 順の先頭行、更新・削除は一致する全行が対象。
 * 失敗時は例外を投げず、null / -1 / false を返す。
 */
public final class ExportInfoUtility {

    /** log tag */
    private static final String LOG_TAG = "ExportInfoUtility";

    /** 名称指定の Where節 */
    private static final String WHERE_NAME = ExportInfo.NAME + "=?";

    /** 電話番号の列名(列番号 1～6 の順) */
    private static final String[] NUMBER_COLUMNS = {
        ExportInfo.NUMBER1, ExportInfo.NUMBER2, ExportInfo.NUMBER3, ExportInfo.NUMBER4, ExportInfo.NUMBER5, ExportInfo.NUMBER6
    };

    /** 真偽値の格納値 */
    private static final int TRUE_VALUE = 1;
    private static final int FALSE_VALUE = 0;

    /**
     * コンストラクタ(インスタンス化不可).
     */
    private ExportInfoUtility() {
    }

    /**
     * 電話番号を取得する.
     *
     * @param resolver ContentResolver
     * @param column 電話番号の列番号(1～6)
     * @param name 名称
     * @return 電話番号. 範囲外の列番号、行が無い場合、NULL値、失敗時は null
     */
    public static String getNumber(final ContentResolver resolver, final int column, final String name) {
        final String columnName = getNumberColumn(column);
        if (columnName == null) {
            return null;
        }
        return getString(resolver, name, columnName);
    }

    /**
     * アイコンの Uri を取得する.
     *
     * @param resolver ContentResolver
     * @param name 名称
     * @return アイコンの Uri. 行が無い場合、NULL値、失敗時は null
     */
    public static Uri getImageUri(final ContentResolver resolver, final String name) {
        final String value = getString(resolver, name, ExportInfo.ICON_URI);
        return (value != null) ? Uri.parse(value) : null;
    }

    /**
     * 真偽値の項目を取得する.
     *
     * @param resolver ContentResolver
     * @param name 名称
     * @param column 列名
     * @return 格納値が 1 の場合 true. それ以外、行・列が無い場合、失敗時は false
     */
    public static boolean getBoolean(final ContentResolver resolver, final String name, final String column) {
        if ((resolver == null) || (name == null) || (column == null)) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = resolver.query(ExportInfo.CONTENT_URI, new String[] {column}, WHERE_NAME,
                                    new String[] {name}, ExportInfo._ID);
            if ((cursor != null) && cursor.moveToFirst()) {
                return cursor.getInt(0) == TRUE_VALUE;
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "getBoolean " + column + " : " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 送信対象(sendenabled が 1)の全行について、空でない電話番号の数を合計する.
     *
     * @param resolver ContentResolver
     * @return 電話番号の数. 失敗時は -1
     */
    public static int getValidNumberMax(final ContentResolver resolver) {
        if (resolver == null) {
            return -1;
        }
        Cursor cursor = null;
        try {
            cursor = resolver.query(ExportInfo.CONTENT_URI, NUMBER_COLUMNS, ExportInfo.SEND_ENABLED + "=?",
                                    new String[] {Integer.toString(TRUE_VALUE)}, null);
            if (cursor == null) {
                return -1;
            }
            int count = 0;
            while (cursor.moveToNext()) {
                for (int index = 0; index < NUMBER_COLUMNS.length; index++) {
                    if (!TextUtils.isEmpty(cursor.getString(index))) {
                        count++;
                    }
                }
            }
            return count;
        } catch (Exception e) {
            Logger.e(LOG_TAG, "getValidNumberMax : " + e);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 電話番号を更新する.
     *
     * @param resolver ContentResolver
     * @param column 電話番号の列番号(1～6)
     * @param name 名称
     * @param number 電話番号
     * @return 更新できた場合 true
     */
    public static boolean setNumber(final ContentResolver resolver, final int column, final String name, final String number) {
        final String columnName = getNumberColumn(column);
        if (columnName == null) {
            return false;
        }
        final ContentValues values = new ContentValues();
        values.put(columnName, number);
        return update(resolver, name, values);
    }

    /**
     * アイコンの Uri を更新する.
     *
     * @param resolver ContentResolver
     * @param name 名称
     * @param uri アイコンの Uri. null は不可
     * @return 更新できた場合 true
     */
    public static boolean setImageUri(final ContentResolver resolver, final String name, final Uri uri) {
        if (uri == null) {
            return false;
        }
        final ContentValues values = new ContentValues();
        values.put(ExportInfo.ICON_URI, uri.toString());
        return update(resolver, name, values);
    }

    /**
     * 真偽値の項目を更新する(true は 1、false は 0 を格納する).
     *
     * @param resolver ContentResolver
     * @param name 名称
     * @param column 列名
     * @param value 値
     * @return 更新できた場合 true. 列が無い場合は false
     */
    public static boolean setBoolean(final ContentResolver resolver, final String name, final String column, final boolean value) {
        if (column == null) {
            return false;
        }
        final ContentValues values = new ContentValues();
        values.put(column, value ? TRUE_VALUE : FALSE_VALUE);
        return update(resolver, name, values);
    }

    /**
     * エクスポート情報を追加する.
     *
     * @param resolver ContentResolver
     * @param data エクスポート情報
     * @return 追加した行の Uri. 失敗時は null
     */
    public static Uri addExportInfo(final ContentResolver resolver, final ExportInfoData data) {
        if (data == null) {
            return null;
        }
        final ContentValues values = new ContentValues();
        values.put(ExportInfo.NAME, data.mName);
        values.put(ExportInfo.NUMBER1, data.mNumber1);
        values.put(ExportInfo.NUMBER2, data.mNumber2);
        values.put(ExportInfo.NUMBER3, data.mNumber3);
        values.put(ExportInfo.NUMBER4, data.mNumber4);
        values.put(ExportInfo.NUMBER5, data.mNumber5);
        values.put(ExportInfo.NUMBER6, data.mNumber6);
        values.put(ExportInfo.ICON_URI, data.mIconUri);
        values.put(ExportInfo.ICON_SEND_ENABLED, data.mIconSendEnabled);
        values.put(ExportInfo.SEND_ENABLED, data.mSendEnabled);
        values.put(ExportInfo.LOOKUP_KEY, data.mLookupKey);
        values.put(ExportInfo.NAMEKANA, data.mNameKana);
        values.put(ExportInfo.SORTKEY, data.mSortKey);
        return insert(resolver, values);
    }

    /**
     * エクスポート情報を追加する(項目指定).
     *
     * @param resolver ContentResolver
     * @param name 名称
     * @param number1 電話番号1
     * @param number2 電話番号2
     * @param number3 電話番号3
     * @param number4 電話番号4
     * @param number5 電話番号5
     * @param number6 電話番号6
     * @param iconUri アイコンの Uri
     * @param iconSendEnabled アイコン送信有無
     * @param sendEnabled 送信有無
     * @param lookupKey 電話帳の参照キー
     * @param nameKana 名称(読み)
     * @param sortKey ソートキー
     * @return 追加した行の Uri. 失敗時は null
     */
    public static Uri addExportInfo(final ContentResolver resolver, final String name,
                                    final String number1, final String number2, final String number3,
                                    final String number4, final String number5, final String number6,
                                    final String iconUri, final boolean iconSendEnabled, final boolean sendEnabled,
                                    final String lookupKey, final String nameKana, final String sortKey) {
        final ExportInfoData data = new ExportInfoData();
        data.mName = name;
        data.mNumber1 = number1;
        data.mNumber2 = number2;
        data.mNumber3 = number3;
        data.mNumber4 = number4;
        data.mNumber5 = number5;
        data.mNumber6 = number6;
        data.mIconUri = iconUri;
        data.mIconSendEnabled = iconSendEnabled ? TRUE_VALUE : FALSE_VALUE;
        data.mSendEnabled = sendEnabled ? TRUE_VALUE : FALSE_VALUE;
        data.mLookupKey = lookupKey;
        data.mNameKana = nameKana;
        data.mSortKey = sortKey;
        return addExportInfo(resolver, data);
    }

    /**
     * 名称を指定して削除する.
     *
     * @param resolver ContentResolver
     * @param name 名称. null の場合は何も削除しない
     * @return 削除数. 失敗時は -1
     */
    public static int deleteExportInfo(final ContentResolver resolver, final String name) {
        if (resolver == null) {
            return -1;
        }
        if (name == null) {
            return 0;
        }
        return delete(resolver, WHERE_NAME, new String[] {name});
    }

    /**
     * 全行を削除する.
     *
     * @param resolver ContentResolver
     * @return 削除数. 失敗時は -1
     */
    public static int allDeleteExportInfo(final ContentResolver resolver) {
        if (resolver == null) {
            return -1;
        }
        // Where節 null では削除数が得られない場合があるため "1" を指定する
        return delete(resolver, "1", null);
    }

    /**
     * 電話番号の列名を返す.
     *
     * @param column 列番号(1～6)
     * @return 列名. 範囲外は null
     */
    private static String getNumberColumn(final int column) {
        if ((column < ExportInfo.NUMBER_DATA_COLUMN_START) || (column > ExportInfo.NUMBER_DATA_COLUMN_END)) {
            return null;
        }
        return NUMBER_COLUMNS[column - ExportInfo.NUMBER_DATA_COLUMN_START];
    }

    /**
     * 名称を指定して先頭行の文字列を取得する.
     */
    private static String getString(final ContentResolver resolver, final String name, final String column) {
        if ((resolver == null) || (name == null)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = resolver.query(ExportInfo.CONTENT_URI, new String[] {column}, WHERE_NAME,
                                    new String[] {name}, ExportInfo._ID);
            if ((cursor != null) && cursor.moveToFirst()) {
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
     * 名称を指定して更新する.
     */
    private static boolean update(final ContentResolver resolver, final String name, final ContentValues values) {
        if ((resolver == null) || (name == null)) {
            return false;
        }
        try {
            return resolver.update(ExportInfo.CONTENT_URI, values, WHERE_NAME, new String[] {name}) > 0;
        } catch (Exception e) {
            Logger.e(LOG_TAG, "update " + values + " : " + e);
            return false;
        }
    }

    /**
     * 追加する. Provider は失敗時に id -1 の Uri を返すため、その場合は null とする.
     */
    private static Uri insert(final ContentResolver resolver, final ContentValues values) {
        if (resolver == null) {
            return null;
        }
        try {
            final Uri uri = resolver.insert(ExportInfo.CONTENT_URI, values);
            return ((uri != null) && (ContentUris.parseId(uri) >= 0)) ? uri : null;
        } catch (Exception e) {
            Logger.e(LOG_TAG, "insert : " + e);
            return null;
        }
    }

    /**
     * 削除する.
     */
    private static int delete(final ContentResolver resolver, final String where, final String[] whereArgs) {
        try {
            return resolver.delete(ExportInfo.CONTENT_URI, where, whereArgs);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "delete " + where + " : " + e);
            return -1;
        }
    }
}
