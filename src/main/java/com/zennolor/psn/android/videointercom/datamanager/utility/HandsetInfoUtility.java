/*
 * Reads and updates single rows of the handset-info table through the ContentResolver. Each row is
 * chosen by a base index and an extension number, which the private query and update helpers bind
 * as two string arguments to the shared WHERE_HANDSET clause. Getters open a cursor through query,
 * read only the first row and close the cursor in finally. Setters fill a ContentValues and hand
 * it to update, which counts any changed row as success. Exceptions are caught and logged with
 * Logger, so callers see only the null, -1 or false results.
 */
package com.zennolor.psn.android.videointercom.datamanager.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.HandsetInfo;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.HandsetInfo.HandsetInfoData;

/**
 * 子機情報(handsetinfo テーブル)のアクセスユーティリティ.
 * 行は基地局番号(baseindex)と内線番号(extensionnumber)で特定する。行の追加は行わない。
 * 失敗時は例外を投げず、null / -1 / false を返す。
 * DoorphoneSettingsHelper は handsetinfo テーブルを作成しない(1→2 の更新で削除する)ため、
 * 現在のDBでは各メソッドは失敗時の値を返す。
 */
public final class HandsetInfoUtility {

    /** log tag */
    private static final String LOG_TAG = "HandsetInfoUtility";

    /** 基地局番号と内線番号指定の Where節 */
    private static final String WHERE_HANDSET = HandsetInfo.BASE_INDEX + "=? AND " + HandsetInfo.EXTENSION_NUMBER + "=?";

    /**
     * コンストラクタ(インスタンス化不可).
     */
    private HandsetInfoUtility() {
    }

    /**
     * 文字列の値を取得する.
     *
     * @param resolver ContentResolver
     * @param baseIndex 基地局番号
     * @param extensionNumber 内線番号
     * @param column 列名
     * @return 値. 行・列が無い場合、NULL値、失敗時は null
     */
    public static String getString(final ContentResolver resolver, final int baseIndex, final int extensionNumber, final String column) {
        // Both checks come before the try because query() does not test the resolver itself, so a
        // null one would otherwise reach the catch as a logged NullPointerException.
        if ((resolver == null) || (column == null)) {
            return null;
        }
        Cursor cursor = null;
        try {
            // The projection holds just the requested column, so it sits at index 0 below; if more
            // than one row matched the pair, only the first is read.
            cursor = query(resolver, new String[] {column}, baseIndex, extensionNumber);
            if ((cursor != null) && cursor.moveToFirst()) {
                // An existing row with a NULL value and a missing row both end as null, so callers
                // cannot tell them apart.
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
     * 数値の値を取得する.
     *
     * @param resolver ContentResolver
     * @param baseIndex 基地局番号
     * @param extensionNumber 内線番号
     * @param column 列名
     * @return 値. 行・列が無い場合、失敗時は -1
     */
    public static int getInt(final ContentResolver resolver, final int baseIndex, final int extensionNumber, final String column) {
        if ((resolver == null) || (column == null)) {
            return -1;
        }
        Cursor cursor = null;
        try {
            cursor = query(resolver, new String[] {column}, baseIndex, extensionNumber);
            if ((cursor != null) && cursor.moveToFirst()) {
                // A stored -1 reads the same as a missing row or a failure, so callers that test
                // for -1 cannot use it as a real stored value.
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
     * @param baseIndex 基地局番号
     * @param extensionNumber 内線番号
     * @param column 列名
     * @param value 値(null可)
     * @return 更新できた場合 true
     */
    public static boolean setString(final ContentResolver resolver, final int baseIndex, final int extensionNumber, final String column, final String value) {
        // Unlike the getters, a null resolver is left to update(), which returns false for it
        // without logging.
        if (column == null) {
            return false;
        }
        final ContentValues values = new ContentValues();
        // A null value is put as is, so the column is set to NULL rather than left out of the
        // update.
        values.put(column, value);
        return update(resolver, values, baseIndex, extensionNumber);
    }

    /**
     * 数値の値を更新する.
     *
     * @param resolver ContentResolver
     * @param baseIndex 基地局番号
     * @param extensionNumber 内線番号
     * @param column 列名
     * @param value 値
     * @return 更新できた場合 true
     */
    public static boolean setInt(final ContentResolver resolver, final int baseIndex, final int extensionNumber, final String column, final int value) {
        if (column == null) {
            return false;
        }
        final ContentValues values = new ContentValues();
        values.put(column, value);
        return update(resolver, values, baseIndex, extensionNumber);
    }

    /**
     * 子機情報を取得する.
     *
     * @param resolver ContentResolver
     * @param baseIndex 基地局番号
     * @param extensionNumber 内線番号
     * @return 子機情報. 行が無い場合、失敗時は null
     */
    public static HandsetInfoData getHandsetInfo(final ContentResolver resolver, final int baseIndex, final int extensionNumber) {
        if (resolver == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = query(resolver,
                           new String[] {HandsetInfo.BASE_INDEX, HandsetInfo.EXTENSION_NUMBER, HandsetInfo.NAME, HandsetInfo.NOTIFY_ENABLED},
                           baseIndex, extensionNumber);
            if ((cursor != null) && cursor.moveToFirst()) {
                final HandsetInfoData data = new HandsetInfoData();
                // getColumnIndexOrThrow throws if the provider leaves out a requested column; the
                // catch below turns that into a logged null result instead of a partly filled
                // object.
                data.mBaseIndex       = cursor.getInt(cursor.getColumnIndexOrThrow(HandsetInfo.BASE_INDEX));
                data.mExtensionNumber = cursor.getInt(cursor.getColumnIndexOrThrow(HandsetInfo.EXTENSION_NUMBER));
                data.mName            = cursor.getString(cursor.getColumnIndexOrThrow(HandsetInfo.NAME));
                data.mNotifyEnabled   = cursor.getInt(cursor.getColumnIndexOrThrow(HandsetInfo.NOTIFY_ENABLED));
                return data;
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "getHandsetInfo " + baseIndex + "/" + extensionNumber + " : " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 子機情報(名称と通知設定)を更新する. 対象行は引数で決まり、data の番号は書き込まない.
     *
     * @param resolver ContentResolver
     * @param baseIndex 基地局番号
     * @param extensionNumber 内線番号
     * @param data 子機情報
     * @return 更新できた場合 true
     */
    public static boolean setHandsetInfo(final ContentResolver resolver, final int baseIndex, final int extensionNumber, final HandsetInfoData data) {
        // Checked here so that a null data never reaches data.mName; a null resolver is still
        // handled in update().
        if (data == null) {
            return false;
        }
        final ContentValues values = new ContentValues();
        // The target row comes from the arguments, so passing data read for base 1 extension 2
        // with baseIndex 1 and extensionNumber 3 copies that name and flag onto extension 3.
        values.put(HandsetInfo.NAME, data.mName);
        values.put(HandsetInfo.NOTIFY_ENABLED, data.mNotifyEnabled);
        return update(resolver, values, baseIndex, extensionNumber);
    }

    /**
     * 基地局番号と内線番号を指定して1行を検索する.
     */
    private static Cursor query(final ContentResolver resolver, final String[] projection, final int baseIndex, final int extensionNumber) {
        // Both numbers become decimal strings for the two placeholders, e.g. base 1 and extension
        // 21 give {"1", "21"}; the null-resolver case is left to each caller.
        return resolver.query(HandsetInfo.CONTENT_URI, projection, WHERE_HANDSET,
                              new String[] {Integer.toString(baseIndex), Integer.toString(extensionNumber)}, null);
    }

    /**
     * 基地局番号と内線番号を指定して1行を更新する.
     */
    private static boolean update(final ContentResolver resolver, final ContentValues values, final int baseIndex, final int extensionNumber) {
        if (resolver == null) {
            return false;
        }
        try {
            // The count is compared with 0, so no matching row gives false and any positive count,
            // even several rows with the same pair, gives true.
            return resolver.update(HandsetInfo.CONTENT_URI, values, WHERE_HANDSET,
                                   new String[] {Integer.toString(baseIndex), Integer.toString(extensionNumber)}) > 0;
        } catch (Exception e) {
            Logger.e(LOG_TAG, "update " + baseIndex + "/" + extensionNumber + " : " + e);
            return false;
        }
    }
}
