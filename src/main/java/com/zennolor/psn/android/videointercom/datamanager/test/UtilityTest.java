/*
 * Gives utility test classes a shared Context holder, comparison helpers that handle null and only
 * return a boolean, and a reporter that logs one line per case. A caller sets the Context first.
 * Each case then computes a boolean with an assertEqual* helper and passes it to setOutputString
 * together with display strings for the expected and actual values.
 */
package com.zennolor.psn.android.videointercom.datamanager.test;

import android.content.Context;
import android.net.Uri;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.BaseInfo.BaseInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.HandsetInfo.HandsetInfoData;

/**
 * ユーティリティ試験の基底クラス.
 * assertEqual* は比較結果を返すのみで例外を投げない。
 * 各ケースの結果は setOutputString でテストクラス名をタグとしてログに出力する
 * (成功は Logger.i で "OK "、失敗は Logger.e で "NG " から始まる1行)。
 */
public abstract class UtilityTest {

    /** 成功時のログの接頭辞 */
    public static final String RESULT_OK = "OK ";
    /** 失敗時のログの接頭辞 */
    public static final String RESULT_NG = "NG ";

    /** Context */
    protected Context mContext;

    /**
     * Contextの設定.
     *
     * @param context Context
     */
    public void setContext(final Context context) {
        // Nothing else assigns mContext, so getContext returns null until this has been called.
        mContext = context;
    }

    /**
     * Contextの取得.
     *
     * @return Context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 試験結果を出力する.
     *
     * @param testName 試験名
     * @param expected 期待値(表示用)
     * @param actual 結果(表示用)
     * @param result 判定結果
     */
    protected void setOutputString(final String testName, final String expected, final String actual, final boolean result) {
        // Example: testName "getInt", expected "3", actual "-1" and result false give "NG getInt
        // expected=<3> actual=<-1>". A null expected or actual string appears as the text null.
        final String message = (result ? RESULT_OK : RESULT_NG) + testName
                + " expected=<" + expected + "> actual=<" + actual + ">";
        if (result) {
            // getClass() is the runtime class, so the tag is the concrete test class's simple name
            // and not UtilityTest.
            Logger.i(getClass().getSimpleName(), message);
        } else {
            Logger.e(getClass().getSimpleName(), message);
        }
    }

    protected boolean assertEqualBoolean(final boolean expected, final boolean actual) {
        return expected == actual;
    }

    protected boolean assertEqualInt(final int expected, final int actual) {
        return expected == actual;
    }

    protected boolean assertEqualString(final String expected, final String actual) {
        // Two nulls count as equal, and null against a non-null value does not. Otherwise equals
        // decides.
        return (expected == null) ? (actual == null) : expected.equals(actual);
    }

    protected boolean assertEqualUri(final Uri expected, final Uri actual) {
        return (expected == null) ? (actual == null) : expected.equals(actual);
    }

    protected boolean assertEqualNull(final Object actual) {
        return actual == null;
    }

    protected boolean assertEqualNotNull(final Object actual) {
        return actual != null;
    }

    protected boolean assertEqualBaseInfoData(final BaseInfoData expected, final BaseInfoData actual) {
        // When either side is null, the result is true only if both are null.
        if ((expected == null) || (actual == null)) {
            return expected == actual;
        }
        // Compares every field: ints with == and strings with the null-aware helper. Evaluation
        // stops at the first mismatch, so a false result does not say which field differed.
        return (expected.mIndex == actual.mIndex)
                && assertEqualString(expected.mName, actual.mName)
                && assertEqualString(expected.mType, actual.mType)
                && assertEqualString(expected.mVersion, actual.mVersion)
                && assertEqualString(expected.mIpAddress, actual.mIpAddress)
                && assertEqualString(expected.mMacAddress, actual.mMacAddress)
                && assertEqualString(expected.mPhoneID, actual.mPhoneID)
                && (expected.mOwnExtensionNumber == actual.mOwnExtensionNumber)
                && assertEqualString(expected.mOwnName, actual.mOwnName);
    }

    protected boolean assertEqualHandsetInfoData(final HandsetInfoData expected, final HandsetInfoData actual) {
        if ((expected == null) || (actual == null)) {
            return expected == actual;
        }
        // The same rule applies to handset entries: base index, extension number and notify flag
        // with ==, and the name with the null-aware comparison.
        return (expected.mBaseIndex == actual.mBaseIndex)
                && (expected.mExtensionNumber == actual.mExtensionNumber)
                && assertEqualString(expected.mName, actual.mName)
                && (expected.mNotifyEnabled == actual.mNotifyEnabled);
    }
}
