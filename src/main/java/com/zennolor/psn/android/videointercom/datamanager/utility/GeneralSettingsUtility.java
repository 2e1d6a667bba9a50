package com.zennolor.psn.android.videointercom.datamanager.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.GeneralSettings;

/**
 * 一般設定(generalsettings テーブル)のアクセスユーティリティ.
 * 値はキー毎に1行、すべて文字列で保持する。
 * 失敗時は例外を投げず、null / -1 / false を返す。
 */
public final class GeneralSettingsUtility {

    /** log tag */
    private static final String LOG_TAG = "GeneralSettingsUtility";

    /** キー指定の Where節 */
    private static final String WHERE_KEY = GeneralSettings.KEY + "=?";

    /**
     * コンストラクタ(インスタンス化不可).
     */
    private GeneralSettingsUtility() {
    }

    /**
     * 文字列の設定値を取得する.
     *
     * @param resolver ContentResolver
     * @param key キー
     * @return 設定値. 未登録のキー、NULL値、失敗時は null
     */
    public static String getString(final ContentResolver resolver, final String key) {
        if ((resolver == null) || (key == null)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = resolver.query(GeneralSettings.CONTENT_URI,
                                    new String[] {GeneralSettings.VALUE},
                                    WHERE_KEY, new String[] {key}, null);
            if ((cursor != null) && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "getString " + key + " : " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 文字列の設定値を取得する(デフォルト値指定).
     *
     * @param resolver ContentResolver
     * @param key キー
     * @param defaultValue 取得できない場合の値
     * @return 設定値. getString(resolver, key) が null の場合は defaultValue
     */
    public static String getString(final ContentResolver resolver, final String key, final String defaultValue) {
        final String value = getString(resolver, key);
        return (value != null) ? value : defaultValue;
    }

    /**
     * 数値の設定値を取得する.
     *
     * @param resolver ContentResolver
     * @param key キー
     * @return 設定値. 取得できない、または数値でない場合は -1
     */
    public static int getInt(final ContentResolver resolver, final String key) {
        return getInt(resolver, key, -1);
    }

    /**
     * 数値の設定値を取得する(デフォルト値指定).
     *
     * @param resolver ContentResolver
     * @param key キー
     * @param defaultValue 取得できない、または数値でない場合の値
     * @return 設定値
     */
    public static int getInt(final ContentResolver resolver, final String key, final int defaultValue) {
        final String value = getString(resolver, key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Logger.e(LOG_TAG, "getInt " + key + " : " + e);
            return defaultValue;
        }
    }

    /**
     * 文字列の設定値を更新する. 既存のキーのみ更新し、行の追加は行わない.
     *
     * @param resolver ContentResolver
     * @param key キー
     * @param value 設定値(null可)
     * @return 更新できた場合 true. 未登録のキー、失敗時は false
     */
    public static boolean setString(final ContentResolver resolver, final String key, final String value) {
        if ((resolver == null) || (key == null)) {
            return false;
        }
        final ContentValues values = new ContentValues();
        values.put(GeneralSettings.VALUE, value);
        try {
            return resolver.update(GeneralSettings.CONTENT_URI, values, WHERE_KEY, new String[] {key}) > 0;
        } catch (Exception e) {
            Logger.e(LOG_TAG, "setString " + key + " : " + e);
            return false;
        }
    }

    /**
     * 数値の設定値を更新する.
     *
     * @param resolver ContentResolver
     * @param key キー
     * @param value 設定値
     * @return 更新できた場合 true
     */
    public static boolean setInt(final ContentResolver resolver, final String key, final int value) {
        return setString(resolver, key, Integer.toString(value));
    }

    /**
     * Uri の設定値を取得する.
     *
     * @param resolver ContentResolver
     * @param key キー
     * @return 設定値の Uri. 取得できない場合は null
     */
    public static Uri getUri(final ContentResolver resolver, final String key) {
        final String value = getString(resolver, key);
        return (value != null) ? Uri.parse(value) : null;
    }

    /**
     * Uri の設定値を更新する.
     *
     * @param resolver ContentResolver
     * @param key キー
     * @param uri 設定値. null は不可
     * @return 更新できた場合 true. uri が null の場合は false
     */
    public static boolean setUri(final ContentResolver resolver, final String key, final Uri uri) {
        if (uri == null) {
            return false;
        }
        return setString(resolver, key, uri.toString());
    }
}
