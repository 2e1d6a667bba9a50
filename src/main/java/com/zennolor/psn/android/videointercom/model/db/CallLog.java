/*
 * Keeps an incoming-call history of at most 20 rows through CallLogUtility. The _id column gives
 * the age order and a 0/1 new column serves as an unread flag. setContext must be called first:
 * the read and count helpers return null or 0 without a Context, while insertCallLog,
 * isNewOnSameEntryExists and updateCallLogDate use it without a check. insertCallLog trims the
 * oldest row when the table is full, then either refreshes the date of a matching unread row found
 * by isNewOnSameEntryExists or inserts a new row. getCallLogData returns rows newest first, and
 * updateAllNewOff marks every unread row as read.
 */
package com.zennolor.psn.android.videointercom.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zennolor.psn.android.videointercom.datamanager.utility.CallLogUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.CallLog.CallLogInfo.CallLogDataStr;

import java.util.ArrayList;
import java.util.List;

/**着信履歴クラス
 */
public class CallLog
{
    /// 着信履歴最大数
    public static final int sCALLLOG_MAX_COUNT = 20;

    /// インターホンの着信種別
    public enum Type
    {
        DOOR,           ///< インターホン着信：ドア
        NWCAM,          ///< インターホン着信：屋外
        ALARM,          ///< インターホン着信：通報
        CALL,           ///< インターホン着信：呼出し
        SENSOR_WINDOW,  ///< 開閉防犯センサー着信：窓
        SENSOR_DOOR,    ///< 開閉防犯センサー着信：ドア
        NONE            ///< 着信なし
    }

    /// Context
    private Context mContext = null;

    /** Contextの設定<br>
     * @param context Context
     */
    public void setContext(Context context)
    {
        mContext = context;
    }

    /** 着信履歴データ取得
     * @return 着信履歴データ
     */
    public List<CallLogDataStr> getCallLogData() {
        List<CallLogDataStr> dataList = new ArrayList<CallLogDataStr>();      // 着信履歴データ格納用

        // getCallLogCursor returns null when no Context is set, which leads to the empty list
        // below.
        Cursor cursor = getCallLogCursor(); // カーソル取得

        // カーソルチェック
        if (cursor == null) {

            // カーソルオブジェクトNULL：空のListを返す

        } else if (cursor.getCount() <= 0) {

            // カーソルレコード数が0以下の場合：空のListを返す
            cursor.close();

        } else {

            // カーソルレコード1件以上の場合：着信履歴データを取得する

            cursor.moveToFirst();
            // The do-while relies on moveToFirst having succeeded, which the count check above
            // guarantees. Each row becomes one CallLogDataStr in _id descending order, so index 0
            // is the newest call.
            do {
                CallLogDataStr callLogData = new CallLogDataStr();
                callLogData.mId   = cursor.getInt(cursor.getColumnIndex("_id"));
                callLogData.mName = cursor.getString(cursor.getColumnIndex("name"));
                callLogData.mType = cursor.getInt(cursor.getColumnIndex("type"));
                callLogData.mDate = cursor.getString(cursor.getColumnIndex("date"));
                int isNew = cursor.getInt(cursor.getColumnIndex("new"));
                // Only a stored 1 counts as new; 0 or any other value becomes false.
                callLogData.mNew = (1 == isNew) ? true : false; // 数値を論理値に変換
                dataList.add(callLogData);
            } while (cursor.moveToNext());

            cursor.close();
        }

        return dataList;
    }

    /** 着信履歴データ登録<br>
     * @param callLogData 着信履歴データ
     */
    public void insertCallLog(CallLogDataStr callLogData) {
        // A null argument is ignored and nothing is written.
        if (callLogData != null) {

            // 履歴保存最大数以上の場合は最も古い履歴を削除する
            int currentTotal = getCallLogCount();
            // With the limit of 20, a table already holding 20 rows loses its lowest _id before
            // the write, so it holds 20 again after an insert. The trim comes before the duplicate
            // check, so it also runs when the call only refreshes a date.
            if (sCALLLOG_MAX_COUNT <= currentTotal) { // 履歴保存最大数だった場合：最も古い履歴１つを削除
                sweepOverFlowOne();
            }

            // [Spec Memo] 同一の名前の着信（タイプ指定）の「New」が既にある場合は「Date」のみ更新。
            if (isNewOnSameEntryExists(callLogData)) {
                // updateCallLogDate relies on the mId that isNewOnSameEntryExists has just written
                // into callLogData, so the check must run first.
                updateCallLogDate(callLogData);     // 更新処理（Date上書き）
            } else {

                // ContentValuesへデータ設定
                ContentValues values = new ContentValues();
                values.put("name", callLogData.mName);
                values.put("type", callLogData.mType);
                values.put("date", callLogData.mDate);
                values.put("new", (callLogData.mNew) ? 1 : 0);   // 論理値を数値に変換

                CallLogUtility.insert(mContext.getContentResolver(), values);    // 履歴登録処理
            }
        }
    }

    /** 着信履歴データ　同一エントリー（New ON ＆同タイプ＆同名前）の存在チェック<br>
     * [Spec Memo] 同一の名前の着信（タイプ指定）の「New」が既にある場合のみtrueを応答。
     * @param callLogData 着信履歴データ（InOut）
     * @return 存在確認結果（true：重複エントリー有、false：重複なし）
     */
    public boolean isNewOnSameEntryExists(CallLogDataStr callLogData) {
        boolean result = false;

        if (callLogData != null) {

            Cursor cursor = null;
            try {
                // Matches rows that are new, of the same type and with the same name. Sorting by
                // _id descending makes the first row the most recent match when several exist.
                cursor = CallLogUtility.query(mContext.getContentResolver(),
                    new String[] { "_id" },
                    "new= 1 AND type = ? AND name= ?",
                    new String[] { String.valueOf(callLogData.mType), callLogData.mName },
                    "_id DESC");

                if ((cursor != null) && cursor.moveToFirst() && (cursor.getCount() > 0)) {
                    // Column 0 is _id, the only projected column. The caller's object is changed
                    // in place, so a later updateCallLogDate targets this row.
                    callLogData.mId = cursor.getInt(0);     // IDを格納
                    result = true;
                }
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return result;
    }

    /** 着信履歴データ　更新処理（履歴日付の更新）<br>
     * ＩＤで特定した１レコードの履歴日付を更新する。
     * @param callLogData 着信履歴データ（InOut）
     */
    public void updateCallLogDate(CallLogDataStr callLogData) {
        if (callLogData != null) {
            // Ids of 0 or below are skipped, so a write happens only after mId holds a positive
            // row id, such as the one set by isNewOnSameEntryExists.
            if (callLogData.mId > 0) {

                // ContentValuesへデータ設定
                ContentValues values = new ContentValues();
                values.put("date", callLogData.mDate);

                CallLogUtility.update(mContext.getContentResolver(),
                        values, "_id= ?", new String[] { String.valueOf(callLogData.mId) });
            }
        }
    }

    /** 着信履歴データ　「New」のON状態のレコードをすべてOFFにする<br>
     * @return 更新対象があればtrue
     */
    public boolean updateAllNewOff() {
        boolean result = false;

        // The count decides the return value: true means at least one row went from 1 to 0, and
        // false means nothing was new or no Context is set.
        if (getCallLogCountOfNewOn() > 0) {

            // ContentValuesへデータ設定（「New」値のみ）
            ContentValues values = new ContentValues();
            values.put("new", 0);

            CallLogUtility.update(mContext.getContentResolver(), values, "new = 1", null);

            result = true;
        }

        return result;
    }

    /** 着信履歴データ　最古の1件を削除<br>
     */
    private void sweepOverFlowOne() {
        if (mContext != null) {
            // IDが最も小さい（最も古い）レコードを1件削除
            CallLogUtility.delete(mContext.getContentResolver(),
                    "_id = (SELECT _id FROM calls ORDER BY _id ASC LIMIT 1)", null);
            }
    }

    /** 着信履歴データ読み出し<br>
     * 新しい着信履歴が上にくるようにID降順で取得する
     * @return カーソル
     */
    private Cursor getCallLogCursor() {
        Cursor result = null;

        if(mContext != null){
            // Selection and arguments are null, so every row is returned, newest first by _id.
            result = CallLogUtility.query(mContext.getContentResolver(),
                    new String[] {
                        "_id",
                        "name",
                        "type",
                        "date",
                        "new"},
                        null, null, "_id DESC");
        }

        return result;
    }

    /** 着信履歴レコード数取得<br>
     * @return レコード数
     */
    public int getCallLogCount() {
        Cursor cursor = null;
        int count = 0;

        try {
            if (mContext != null) {
                cursor = CallLogUtility.query(mContext.getContentResolver(),
                        new String[] { "_id" }, null, null, null);

                // moveToFirst fails on an empty cursor, which leaves count at 0. The two counters
                // below use the same pattern with the selections new = 1 and new = 0.
                if ((cursor != null) && cursor.moveToFirst())   // レコード読み出し有り
                {
                    count = cursor.getCount();
                }
            }
        }
        finally
        {
            // Closing in finally releases the cursor even if the query or the count throws.
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return count;
    }

    /** 着信履歴　「New」のON状態のレコード数を取得<br>
     * @return レコード数
     */
    public int getCallLogCountOfNewOn() {
        Cursor cursor = null;
        int count = 0;

        try {
            if (mContext != null) {

                cursor = CallLogUtility.query(mContext.getContentResolver(),
                        new String[] { "_id" },
                        "new = 1", null, null);

                if ((cursor != null) && cursor.moveToFirst())   // レコード読み出し有り
                {
                    count = cursor.getCount();
                }
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return count;
    }

    /** 着信履歴　「New」のOFF状態のレコード数を取得<br>
     * @return レコード数
     */
    public int getCallLogCountOfNewOff() {
        Cursor cursor = null;
        int count = 0;

        try {
            if (mContext != null) {
                cursor = CallLogUtility.query(mContext.getContentResolver(),
                        new String[] { "_id" },
                        "new = 0", null, null);

                if ((cursor != null) && cursor.moveToFirst())   // レコード読み出し有り
                {
                    count = cursor.getCount();
                }
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return count;
    }
}
