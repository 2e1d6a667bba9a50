package com.zennolor.psn.android.videointercom.datamanager.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 無線AP情報(wirelessapinfo テーブル)のアクセスユーティリティ.
 * テーブルは _id 1～10 の10枠固定で、行の追加・削除は行わず更新のみ行う。
 * baseindex が 0 の枠を空きとし、クリアした枠は baseindex 0、ssid と macaddress は空文字とする。
 * 失敗時は例外を投げず、null / -1 / false を返す。
 */
public final class WirelessApInfoUtility {

    /** log tag */
    private static final String LOG_TAG = "WirelessApInfoUtility";

    /** 枠番号指定の Where節 */
    private static final String WHERE_ID = WirelessApInfo._ID + "=?";

    /** 空き枠のうち最小の枠番号を指定する Where節 */
    private static final String WHERE_FIRST_FREE = WirelessApInfo._ID + "=(SELECT MIN(" + WirelessApInfo._ID + ") FROM "
            + WirelessApInfo.TABLE_NAME + " WHERE " + WirelessApInfo.BASE_INDEX + "=?)";

    /** 空き枠の基地局番号 */
    private static final int FREE_BASE_INDEX = 0;

    /** クリアした枠の SSID と MACアドレス */
    private static final String CLEARED_VALUE = "";

    /**
     * コンストラクタ(インスタンス化不可).
     */
    private WirelessApInfoUtility() {
    }

    /**
     * 無線AP情報を空き枠(枠番号の最も小さいもの)に追加する.
     *
     * @param resolver ContentResolver
     * @param data 無線AP情報
     * @return 追加できた場合 true. 空き枠が無い場合、失敗時は false
     */
    public static boolean addWirelessApInfo(final ContentResolver resolver, final WirelessApInfoData data) {
        if (data == null) {
            return false;
        }
        return addWirelessApInfo(resolver, data.mBaseIndex, data.mSsid, data.mMacAddress);
    }

    /**
     * 無線AP情報を空き枠(枠番号の最も小さいもの)に追加する(項目指定).
     *
     * @param resolver ContentResolver
     * @param baseIndex 基地局番号
     * @param ssid SSID
     * @param macAddress MACアドレス
     * @return 追加できた場合 true. 空き枠が無い場合、失敗時は false
     */
    public static boolean addWirelessApInfo(final ContentResolver resolver, final int baseIndex, final String ssid, final String macAddress) {
        return update(resolver, toValues(baseIndex, ssid, macAddress),
                      WHERE_FIRST_FREE, new String[] {Integer.toString(FREE_BASE_INDEX)}) > 0;
    }

    /**
     * 指定した枠をクリアする.
     *
     * @param resolver ContentResolver
     * @param id 枠番号(1～10)
     * @return クリアできた場合 true(空き枠も含む). 枠が無い場合、失敗時は false
     */
    public static boolean clear(final ContentResolver resolver, final int id) {
        return update(resolver, toValues(FREE_BASE_INDEX, CLEARED_VALUE, CLEARED_VALUE),
                      WHERE_ID, new String[] {Integer.toString(id)}) > 0;
    }

    /**
     * 全枠をクリアする.
     *
     * @param resolver ContentResolver
     * @return クリアできた場合 true
     */
    public static boolean allClear(final ContentResolver resolver) {
        return update(resolver, toValues(FREE_BASE_INDEX, CLEARED_VALUE, CLEARED_VALUE), null, null) > 0;
    }

    /**
     * 基地局番号を指定して取得する.
     *
     * @param resolver ContentResolver
     * @param baseIndex 基地局番号(0 は空き枠)
     * @return 無線AP情報(枠番号順). 該当が無い場合、失敗時は null
     */
    public static List<WirelessApInfoData> getWirelessApInfoFromBaseIndex(final ContentResolver resolver, final int baseIndex) {
        return getList(resolver, WirelessApInfo.BASE_INDEX, Integer.toString(baseIndex));
    }

    /**
     * 枠番号を指定して取得する.
     *
     * @param resolver ContentResolver
     * @param id 枠番号(1～10)
     * @return 無線AP情報(1件). 枠が無い場合、失敗時は null
     */
    public static List<WirelessApInfoData> getWirelessApInfoFromID(final ContentResolver resolver, final int id) {
        return getList(resolver, WirelessApInfo._ID, Integer.toString(id));
    }

    /**
     * SSID を指定して取得する.
     *
     * @param resolver ContentResolver
     * @param ssid SSID(空文字はクリアした枠に一致する)
     * @return 無線AP情報(枠番号順). 該当が無い場合、ssid が null、失敗時は null
     */
    public static List<WirelessApInfoData> getWirelessApInfoFromSsid(final ContentResolver resolver, final String ssid) {
        return getList(resolver, WirelessApInfo.SSID, ssid);
    }

    /**
     * MACアドレスを指定して取得する.
     *
     * @param resolver ContentResolver
     * @param macAddress MACアドレス(空文字はクリアした枠に一致する)
     * @return 無線AP情報(枠番号順). 該当が無い場合、macAddress が null、失敗時は null
     */
    public static List<WirelessApInfoData> getWirelessApInfoFromMacAddress(final ContentResolver resolver, final String macAddress) {
        return getList(resolver, WirelessApInfo.MAC_ADDRESS, macAddress);
    }

    /**
     * 指定した枠の無線AP情報を更新する.
     *
     * @param resolver ContentResolver
     * @param id 枠番号(1～10)
     * @param data 無線AP情報
     * @return 更新できた場合 true
     */
    public static boolean setWirelessApInfo(final ContentResolver resolver, final int id, final WirelessApInfoData data) {
        if (data == null) {
            return false;
        }
        return update(resolver, toValues(data.mBaseIndex, data.mSsid, data.mMacAddress),
                      WHERE_ID, new String[] {Integer.toString(id)}) > 0;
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
            return resolver.update(WirelessApInfo.CONTENT_URI, values, where, whereArgs);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "update " + where + " : " + e);
            return -1;
        }
    }

    /**
     * 条件を指定して検索する.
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
            return resolver.query(WirelessApInfo.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "query " + selection + " : " + e);
            return null;
        }
    }

    /**
     * 更新データを作成する.
     */
    private static ContentValues toValues(final int baseIndex, final String ssid, final String macAddress) {
        final ContentValues values = new ContentValues();
        values.put(WirelessApInfo.BASE_INDEX, baseIndex);
        values.put(WirelessApInfo.SSID, ssid);
        values.put(WirelessApInfo.MAC_ADDRESS, macAddress);
        return values;
    }

    /**
     * 1つの列の値が一致する行を枠番号順に取得する.
     *
     * @return 無線AP情報. 該当が無い場合、value が null、失敗時は null
     */
    private static List<WirelessApInfoData> getList(final ContentResolver resolver, final String column, final String value) {
        if (value == null) {
            return null;
        }
        final Cursor cursor = query(resolver, WirelessApInfo.COLUMN_LIST, column + "=?", new String[] {value}, WirelessApInfo._ID);
        if (cursor == null) {
            return null;
        }
        try {
            final List<WirelessApInfoData> list = new ArrayList<WirelessApInfoData>();
            while (cursor.moveToNext()) {
                final WirelessApInfoData data = new WirelessApInfoData();
                data.mBaseIndex  = cursor.getInt(cursor.getColumnIndexOrThrow(WirelessApInfo.BASE_INDEX));
                data.mSsid       = cursor.getString(cursor.getColumnIndexOrThrow(WirelessApInfo.SSID));
                data.mMacAddress = cursor.getString(cursor.getColumnIndexOrThrow(WirelessApInfo.MAC_ADDRESS));
                list.add(data);
            }
            return list.isEmpty() ? null : list;
        } catch (Exception e) {
            Logger.e(LOG_TAG, "query " + column + " : " + e);
            return null;
        } finally {
            cursor.close();
        }
    }
}
