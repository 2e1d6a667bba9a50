/*
 * Exercises HandsetInfoUtility's per-row reads and writes through the app's ContentResolver, with
 * one public test method per case: getString, getInt and getHandsetInfo, then setString, setInt
 * and setHandsetInfo. Most tests first seed the row keyed by base 1 and extension 1. Each then
 * makes the call under test with valid keys or with one bad input: index 0, an unknown column, a
 * null column, a null resolver or a null data object. Afterwards it writes the row back to its
 * defaults (empty name, notifyenabled 0, or a fresh HandsetInfoData) and ends by handing its name,
 * expected text, actual text and the base class's comparison result to setOutputString. All tests
 * share that one row, so the initial-state tests only see the defaults they expect when every
 * earlier test has run its cleanup.
 */
package com.zennolor.psn.android.videointercom.datamanager.test;

import android.content.Context;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.HandsetInfo.HandsetInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.HandsetInfoUtility;

/**
 * The test methods take no arguments and return nothing, and nothing in this class calls them.
 * They rely on the UtilityTest base class for the context, the comparison helpers and
 * setOutputString, and they touch only the database row keyed by base 1 and extension 1.
 */
public class HandsetInfoUtilityTest extends UtilityTest {

    /** ログタグ. */
    @SuppressWarnings("unused")
    private static final String LOG_TAG = HandsetInfoUtilityTest.class.getSimpleName();

    /** コンストラクタ. */
    public HandsetInfoUtilityTest(Context argContext) {
        // Stores the context in the base class before any test runs. Every test reaches the
        // database only through getContext().getContentResolver(), so this context decides which
        // provider all reads and writes go to.
        super.setContext(argContext);
    }

    /**
     * getString
     * 初期化DBを使用して、正常な値を取得する.
     */
    public void testGetString_Normal_DBInitialize() {
        // 期待値=空
        String expect = "";
        // Nothing is written first. The empty string is the name expected in a fresh row, and it
        // is also what every name-touching test writes back in its cleanup, so this holds whether
        // it runs first or after tests that restored the row.
        String actual =
                HandsetInfoUtility.getString(getContext().getContentResolver(), 1, 1, "name");
        // The comparison result from the base class is passed alongside both raw values, so the
        // report carries what was expected and what came back, not just pass or fail.
        this.setOutputString("testGetString_Normal_DBInitialize", expect, actual, super.assertEqualString(expect, actual));
        return;
    }

    /**
     * getString
     * DBを操作して、正常な値を取得する.
     */
    public void testGetString_Normal_DBModifyAtNormal() {
        // 期待値を設定
        String expect = "Aoki Ichirou";

        // Writes a name that differs from the empty default before reading it back. Reading the
        // default alone could not show that setString and getString address the same row and
        // column.
        HandsetInfoUtility.setString(
                this.getContext().getContentResolver(), 1, 1, "name", expect);

        // 実際に取得してみる.
        String actual =
                HandsetInfoUtility.getString(getContext().getContentResolver(), 1, 1, "name");

        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // Reporting happens only after the cleanup write, so row (1,1) is already back to an empty
        // name whatever the comparison result is.
        this.setOutputString("testGetString_Normal_DBModifyAtNormal", expect, actual, super.assertEqualString(expect, actual));
        return;
    }

    /**
     * getString
     * 準正常値を取得する. DBを操作して、ベース番号が存在しないデータを設定するファンクション.
     */
    public void testGetString_SemiNormal_DBModifyAtInvalidData1() {
        // 期待値を設定
        String expect = null;

        // Seeds row (1,1) with a name, then reads with base index 0 and the same extension. Null
        // is expected rather than the seeded name, so the test treats the base index as part of
        // the key and expects no fallback to another row.
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1,
                "name", "Aoki Ichirou");

        // 実際に取得してみる.
        String actual =
                HandsetInfoUtility
                        .getString(getContext().getContentResolver(), 0, 1, "name");

        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // The check is assertEqualNull on actual. The local expect is null only so the report
        // prints the expected value next to the actual one.
        this.setOutputString("testGetString_SemiNormal_DBModifyAtInvalidData1", expect, actual, super.assertEqualNull(actual));
        return;
    }

    /**
     * getString
     * 準正常値を取得する. DBを操作して、内線番号が存在しないデータを設定するファンクション.
     */
    public void testGetString_SemiNormal_DBModifyAtInvalidData2() {
        // 期待値を設定
        String expect = null;

        // Same pattern as the base-index case, but here the extension is 0 while base 1 stays
        // valid, so each half of the two-part key is checked on its own.
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1,
                "name", "Aoki Ichirou");

        // 実際に取得してみる.
        String actual =
                HandsetInfoUtility
                        .getString(getContext().getContentResolver(), 1, 0, "name");

        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        this.setOutputString("testGetString_SemiNormal_DBModifyAtInvalidData2", expect, actual, super.assertEqualNull(actual));
        return;
    }

    /**
     * getString
     * 準正常値を取得する. DBを操作して、存在しないカラムデータを取得するファンクション.
     */
    public void testGetString_SemiNormal_DBModifyAtNonExistColumn() {
        // 期待値を設定
        String expect = null;

        // The row is seeded so that a valid key exists, and only the column name "namenone" is
        // unknown. Null is expected instead of an exception or the seeded name.
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                "Aoki Ichirou");

        // 実際に取得してみる.
        String actual =
                HandsetInfoUtility.getString(getContext().getContentResolver(), 1, 1,
                        "namenone");

        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        this.setOutputString("testGetString_SemiNormal_DBModifyAtNonExistColumn", expect, actual, super.assertEqualNull(actual));
        return;
    }

    /**
     * getString
     * 準正常値を取得する. DBを操作して、Nullデータ(文字列カラムにnull設定)を設定するファンクション.
     */
    public void testGetString_SemiNormal_DBModifyAtDontCare() {
        // 期待値を設定
        String expect = null;

        // Writes null into the name column and expects null back. This keeps a stored null
        // distinct from the empty-string default that the initial-state test reads.
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1,
                "name", null);

        // 実際に取得してみる.
        String actual =
                HandsetInfoUtility.getString(getContext().getContentResolver(), 1, 1,
                        "name");

        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        this.setOutputString("testGetString_SemiNormal_DBModifyAtDontCare", expect, actual, super.assertEqualNull(actual));
        return;
    }

    /**
     * 異常値.
     * 指定したContentResolverが無いものを指定する。
     */
    public void testGetString_Defect_DBModifyAtNormal_RefContentResolver() {
        // ベース1 内線1に名前を設定する.
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                "Aoki Ichirou");

        // 実際に取得してみる.
        String actual =
                HandsetInfoUtility.getString(null, 1, 1, "name");

        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // The read passes a null resolver while the real row holds a seeded name. Null is the
        // expected result, written inline here instead of in a local expect variable.
        this.setOutputString("testGetString_Defect_DBModifyAtNormal_RefContentResolver", null, actual, super.assertEqualNull(actual));
        return;
    }

    /**
     * 異常値.
     * 指定したカラムがnullを指定する。
     */
    public void testGetString_Defect_DBModifyAtNormal_RefColumnNull() {
        // ベース1 内線1に名前を設定する.
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                "Aoki Ichirou");

        // 実際に取得してみる.
        String actual =
                HandsetInfoUtility.getString(this.getContext().getContentResolver(), 1, 1,
                        null);

        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // Uses a real resolver and valid key (1,1) but a null column name, and expects null back
        // rather than any value from the seeded row.
        this.setOutputString("testGetString_Defect_DBModifyAtNormal_RefColumnNull", null, actual, super.assertEqualNull(actual));
        return;
    }

    /**
     * getInt
     * 初期化DBを使用して、正常な値を取得する.
     */
    public void testGetInt_Normal_DBInitialize() {
        // 期待値=DB既定値
        int expect = 0;
        // Zero is the notifyenabled value expected in a fresh row. It is also what every getInt
        // and setInt test writes back during cleanup, so this test depends on those cleanups
        // having run.
        int actual =
                HandsetInfoUtility.getInt(getContext().getContentResolver(), 1, 1,
                        "notifyenabled");
        // The ints are turned into text with + "" only for the report; the comparison itself is
        // made on the int values by assertEqualInt.
        this.setOutputString("testGetInt_Normal_DBInitialize", expect + "", actual + "", super.assertEqualInt(expect, actual));
        return;
    }

    /**
     * getInt
     * DBを操作して、正常な値を取得する.
     */
    public void testGetInt_Normal_DBModifyAtNormal() {
        // 期待値を設定
        int expect = 5;

        // Writes 5, which differs from both the default 0 and the -1 the failure cases expect.
        // Reading 5 back can therefore only come from this write reaching row (1,1).
        HandsetInfoUtility.setInt(
                this.getContext().getContentResolver(), 1, 1, "notifyenabled", expect);

        // 実際に取得してみる.
        int actual =
                HandsetInfoUtility.getInt(getContext().getContentResolver(), 1, 1,
                        "notifyenabled");

        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        this.setOutputString("testGetInt_Normal_DBModifyAtNormal", expect + "", actual + "", super.assertEqualInt(expect, actual));
        return;
    }

    /**
     * getInt
     * 準正常値を取得する. DBを操作して、ベース番号が存在しないデータを設定するファンクション.
     */
    public void testGetInt_SemiNormal_DBModifyAtInvalidData1() {
        // 期待値を設定
        int expect = -1;

        // With 5 stored in row (1,1), reading base index 0 is expected to give -1. That is the
        // same value every getInt failure case in this class expects for a missing row, missing
        // column or missing resolver.
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1,
                "notifyenabled", 5);

        // 実際に取得してみる.
        int actual =
                HandsetInfoUtility
                        .getInt(getContext().getContentResolver(), 0, 1, "notifyenabled");

        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        this.setOutputString("testGetInt_SemiNormal_DBModifyAtInvalidData1", expect + "", actual + "", super
                .assertEqualInt(expect, actual));
        return;
    }

    /**
     * getInt
     * 準正常値を取得する. DBを操作して、内線番号が存在しないデータを設定するファンクション.
     */
    public void testGetInt_SemiNormal_DBModifyAtInvalidData2() {
        // 期待値を設定
        int expect = -1;

        // Extension 0 with base 1. As in the base-index case, the 5 seeded in row (1,1) must not
        // come back; -1 is expected.
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1,
                "notifyenabled", 5);

        // 実際に取得してみる.
        int actual =
                HandsetInfoUtility
                        .getInt(getContext().getContentResolver(), 1, 0, "notifyenabled");

        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        this.setOutputString("testGetInt_SemiNormal_DBModifyAtInvalidData2", expect + "", actual + "", super
                .assertEqualInt(expect, actual));
        return;
    }

    /**
     * getInt
     * 準正常値を取得する. DBを操作して、存在しないカラムデータを取得するファンクション.
     */
    public void testGetInt_SemiNormal_DBModifyAtNonExistColumn() {
        // 期待値を設定
        int expect = -1;

        // The key (1,1) is valid and holds 5, but the column "notifyenablednone" is unknown, so -1
        // is expected instead of the stored 5.
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1,
                "notifyenabled", 5);

        // 実際に取得してみる.
        int actual =
                HandsetInfoUtility
                        .getInt(getContext().getContentResolver(), 1, 1,
                                "notifyenablednone");

        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        this.setOutputString("testGetInt_SemiNormal_DBModifyAtNonExistColumn", expect + "", actual + "", super
                .assertEqualInt(expect, actual));
        return;
    }

    /**
     * getInt
     * 準正常値を取得する. DBを操作して、-1を設定するファンクション.
     */
    public void testGetInt_SemiNormal_DBModifyAtDontCare() {
        // 期待値を設定
        int expect = -1;

        // Stores -1 itself in the column and expects it back. -1 is therefore treated as a value
        // the column can hold, not only as a failure result.
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1,
                "notifyenabled", -1);

        // 実際に取得してみる.
        int actual =
                HandsetInfoUtility
                        .getInt(getContext().getContentResolver(), 1, 1, "notifyenabled");

        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        this.setOutputString("testGetInt_SemiNormal_DBModifyAtDontCare", expect + "", actual + "", super.assertEqualInt(expect, actual));
        return;
    }

    /**
     * 異常値.
     * 指定したContentResolverが無いものを指定する。
     */
    public void testGetInt_Defect_DBModifyAtNormal_RefContentResolver() {
        // 期待値をセット
        int expect = -1;

        // 準備
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled",
                5);

        // 実際に取得してみる.
        int actual = HandsetInfoUtility.getInt(null, 1, 1, "notifyenabled");

        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        // Reads the seeded row through a null resolver; the expected result is the same -1 used
        // for the other failed getInt reads.
        this.setOutputString("testGetInt_Defect_DBModifyAtNormal_RefContentResolver", expect + "", actual + "", super
                .assertEqualInt(expect, actual));
        return;
    }

    /**
     * 異常値.
     * 指定したカラムがnullを指定する。
     */
    public void testGetInt_Defect_DBModifyAtNormal_RefColumnNull() {
        // 期待値をセット
        int expect = -1;

        // 準備
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled",
                5);

        // 実際に取得してみる.
        int actual = HandsetInfoUtility.getInt(getContext().getContentResolver(), 1, 1, null);

        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        // A real resolver and key (1,1) with a null column name; -1 is expected even though 5 is
        // stored in notifyenabled.
        this.setOutputString("testGetInt_Defect_DBModifyAtNormal_RefColumnNull", expect + "", actual + "", super.assertEqualInt(expect, actual));
        return;
    }

    /**
     * getHandsetInfo
     * 初期化DBを使用して、正常な値を取得する.
     */
    public void testGetHandsetInfo_Normal_DBInitialize() {
        // 期待値を設定
        HandsetInfoData expect = new HandsetInfoData();

        // A freshly constructed HandsetInfoData serves as the expected record for an untouched
        // row. assertEqualHandsetInfoData compares it with what is read for (1,1), and both
        // objects appear in the report through their string form.
        HandsetInfoData actual = HandsetInfoUtility.getHandsetInfo(this.getContext().getContentResolver(), 1, 1);
        this.setOutputString("testGetHandsetInfo_Normal_DBInitialize", expect + "", actual + "", super.assertEqualHandsetInfoData(expect, actual));
        return;
    }

    /**
     * getHandsetInfo
     * DBを操作して、正常な値を取得する.
     */
    public void testGetHandsetInfo_Normal_DBModifyAtNormal() {
        // 期待値を設定
        HandsetInfoData expect = new HandsetInfoData();
        // The index fields are set to the same (1,1) key that is passed to setHandsetInfo. This
        // lets the record read back equal expect field for field, including its own base index and
        // extension number.
        expect.mBaseIndex = 1;
        expect.mExtensionNumber = 1;
        expect.mName = "Aoki Ichirou";
        expect.mNotifyEnabled = 1;

        // Writes all four fields in one call; getHandsetInfo then reads the same key, so this is a
        // full round trip of the record.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, expect);

        // 実際に取得してみる.
        HandsetInfoData actual = HandsetInfoUtility.getHandsetInfo(this.getContext().getContentResolver(), 1, 1);

        // あとかたずけ
        HandsetInfoData cleanData = new HandsetInfoData();
        // Writing back a default HandsetInfoData restores the row, so later initial-state tests
        // still compare equal to new HandsetInfoData().
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, cleanData);

        this.setOutputString("testGetHandsetInfo_Normal_DBModifyAtNormal", expect + "", actual + "", super.assertEqualHandsetInfoData(expect, actual));
        return;
    }

    /**
     * getHandsetInfo
     * 準正常値を取得する. 存在しないレコードを取得するファンクション.
     */
    public void testGetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord() {
        // 期待値を設定
        HandsetInfoData expect = new HandsetInfoData();
        // The record is seeded at (1,1) only so that some row exists. The read below uses base 0,
        // which is expected to match nothing.
        expect.mBaseIndex = 1;
        expect.mExtensionNumber = 1;
        expect.mName = "Aoki Ichirou";
        expect.mNotifyEnabled = 1;

        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, expect);

        // 実際に取得してみる.
        HandsetInfoData actual = HandsetInfoUtility.getHandsetInfo(this.getContext().getContentResolver(), 0, 1);

        // あとかたずけ
        HandsetInfoData cleanData = new HandsetInfoData();
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, cleanData);

        // The check is assertEqualNull(actual): reading key (0,1) is expected to give no object at
        // all, rather than a default-filled HandsetInfoData.
        this.setOutputString("testGetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord", expect + "", actual + "", super.assertEqualNull(actual));
        return;
    }

    /**
     * getHandsetInfo
     * 準正常値を取得する. DBを操作して、レコードを設定するファンクション.
     */
    public void testGetHandsetInfo_SemiNormal_DBModifyAtIncludeNullData() {
        // 期待値を設定
        HandsetInfoData expect = new HandsetInfoData();
        expect.mBaseIndex = 1;
        expect.mExtensionNumber = 1;
        expect.mName = "Aoki Ichirou";
        expect.mNotifyEnabled = 1;

        // Same steps as the normal round trip: all four fields are written to (1,1), and an equal
        // object is expected back from the same key.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, expect);

        // 実際に取得してみる.
        HandsetInfoData actual = HandsetInfoUtility.getHandsetInfo(this.getContext().getContentResolver(), 1, 1);

        // あとかたずけ
        HandsetInfoData cleanData = new HandsetInfoData();
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, cleanData);

        this.setOutputString("testGetHandsetInfo_SemiNormal_DBModifyAtIncludeNullData", expect + "", actual + "", super.assertEqualHandsetInfoData(expect, actual));
        return;
    }

    /**
     * 異常値.
     * 指定したContentResolverが存在しないものを指定する。
     */
    public void testGetHandsetInfo_Defect_DBModifyAtNormal_RefContentResolver() {
        // 期待値を設定
        HandsetInfoData expect = new HandsetInfoData();
        expect.mBaseIndex = 1;
        expect.mExtensionNumber = 1;
        expect.mName = "Aoki Ichirou";
        expect.mNotifyEnabled = 1;

        // The record is written through the real resolver, so the data exists; only the read below
        // is made through a null resolver.
        HandsetInfoUtility.setHandsetInfo(this.getContext().getContentResolver(), 1, 1, expect);

        // 実際に実行しHandsetInfoを取得する。
        HandsetInfoData actual = HandsetInfoUtility.getHandsetInfo(null, 1, 1);

        // あとかたずけ
        HandsetInfoData cleanData = new HandsetInfoData();
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, cleanData);

        // For a null resolver the expected read result is null, checked with assertEqualNull,
        // rather than any partially filled record.
        this.setOutputString("testGetHandsetInfo_Defect_DBModifyAtNormal_RefContentResolver", expect + "", actual + "", super.assertEqualNull(actual));
        return;
    }

    /**
     * setString
     * 初期化DBを使用して、正常な値を設定する.
     */
    public void testSetString_Normal_DBInitialize() {
        // 期待値=true=設定できる。
        boolean expect = true;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                        "Aoki Ichirou");

        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // setString returns a boolean, and true is expected for a write to the untouched row
        // (1,1). The name is reset to the empty string before reporting.
        this.setOutputString("testSetString_Normal_DBInitialize", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * setString
     * 設定済みDBに対して、正常な値を設定する.
     */
    public void testSetString_Normal_DBModifyAtNormal() {
        // 値を設定
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                "Aoki Ichirou");

        // 期待値=true
        boolean expect = true;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                        "Aoki Ichirou");
        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // The second write stores exactly the name the first one did, and true is still expected.
        // The boolean is thus taken to mean a successful write, not a change in value.
        this.setOutputString("testSetString_Normal_DBModifyAtNormal", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * setString
     * Nullを設定する
     */
    public void testSetString_Normal_DBModifyAtNull() {
        // 値を設定
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                "Aoki Ichirou");

        // 期待値=true
        boolean expect = true;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                        null);
        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // Overwriting a stored name with null is expected to succeed. This mirrors the getString
        // case that reads a stored null back as null.
        this.setOutputString("testSetString_Normal_DBModifyAtNull", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * setString
     * Nullから正常な値を設定する
     */
    public void testSetString_Normal_DBModifyAtNormalFromNull() {
        // 値を設定
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", null);

        // 期待値=true
        boolean expect = true;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                        "Kawano Jirou");
        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // Starts from a null name and writes a real one; true is expected, so a prior null must
        // not block later writes.
        this.setOutputString("testSetString_Normal_DBModifyAtNormalFromNull", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * setString
     * 準正常を設定する.
     */
    public void testSetString_SemiNormal_DBModifyAtNonExistRecord1() {
        // 値を設定
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                "Aoki Ichirou");

        // 期待値=false
        boolean expect = false;

        // 実際に設定
        boolean setResult =
                HandsetInfoUtility.setString(getContext().getContentResolver(), 0, 1, "name",
                        "Kawano Jirou");
        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // Writing to base 0 is expected to return false. Row (1,1) keeps its seeded name until the
        // cleanup line resets it.
        this.setOutputString("testSetString_SemiNormal_DBModifyAtNonExistRecord1", expect + "", setResult + "", super.assertEqualBoolean(expect,
                setResult));
        return;
    }

    /**
     * setString
     * 準正常を設定する.
     */
    public void testSetString_SemiNormal_DBModifyAtNonExistRecord2() {
        // 値を設定
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                "Aoki Ichirou");

        // 期待値=false
        boolean expect = false;

        // 実際に設定
        boolean setResult =
                HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 0, "name",
                        "Kawano Jirou");
        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // Writing to extension 0 under base 1 is expected to return false, matching the base-index
        // case.
        this.setOutputString("testSetString_SemiNormal_DBModifyAtNonExistRecord2", expect + "", setResult + "", super.assertEqualBoolean(expect,
                setResult));
        return;
    }

    /**
     * 異常値.
     * 指定したContentResolverが無いものを指定する。
     */
    public void testSetString_Defect_DBModifyAtRefColumnNull() {
        // 値を設定
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                "Aoki Ichirou");

        // 期待値=false
        boolean expect = false;

        // 実際に設定してみる.
        boolean setResult = HandsetInfoUtility.setString(null, 1, 1, "name", "Kawano Jirou");
        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // The write under test passes a null resolver with a valid column and key, and false is
        // expected. Cleanup goes through the real resolver.
        this.setOutputString("testSetString_Defect_DBModifyAtRefColumnNull", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * 異常値.
     * 指定したカラムがnullを指定する。
     */
    public void testSetString_Defect_DBModifyAtRefContentResolverl() {
        // 値を設定
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name",
                "Aoki Ichirou");

        // 期待値=false
        boolean expect = false;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, null, "Kawano Jirou");
        // あとかたずけ
        HandsetInfoUtility.setString(getContext().getContentResolver(), 1, 1, "name", "");

        // The write under test passes a real resolver and valid key but a null column name, and
        // false is expected.
        this.setOutputString("testSetString_Defect_DBModifyAtRefContentResolverl", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * setInt
     * 初期化DBを使用して、正常な値を設定する.
     */
    public void testSetInt_Normal_DBInitialize() {
        // 期待値=true=設定できる。
        boolean expect = true;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled",
                        1);

        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        // The initial row accepts an int write without prior setup. This test writes 1 and then
        // restores 0.
        this.setOutputString("testSetInt_Normal_DBInitialize", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * setInt
     * 設定済みDBに対して、正常な値を設定する.
     */
    public void testSetInt_Normal_DBModifyAtNormal() {
        // 値を設定
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 1);

        // 期待値=true
        boolean expect = true;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled",
                        1);
        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        // Writes 1 over an existing 1 and still expects true, the same success-not-change rule as
        // the repeated setString test.
        this.setOutputString("testSetInt_Normal_DBModifyAtNormal", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * setInt
     * -1を設定する
     */
    public void testSetInt_Normal_DBModifyAtNull() {
        // 値を設定
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 1);

        // 期待値=true
        boolean expect = true;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled",
                        -1);
        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        // Storing -1 is expected to succeed. This matches the getInt case that reads a stored -1
        // back.
        this.setOutputString("testSetInt_Normal_DBModifyAtNull", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * setInt
     * -1から正常な値を設定する
     */
    public void testSetInt_Normal_DBModifyAtNormalFromNull() {
        // 値を設定
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", -1);

        // 期待値=true
        boolean expect = true;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled",
                        0);
        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        // Starts from a stored -1 and writes 0; true is expected. The cleanup then writes 0 again,
        // which leaves the row unchanged.
        this.setOutputString("testSetInt_Normal_DBModifyAtNormalFromNull", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * setInt
     * 準正常を設定する.
     */
    public void testSetInt_SemiNormal_DBModifyAtNonExistRecord1() {
        // 値を設定
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 1);

        // 期待値=false
        boolean expect = false;

        // 実際に設定
        boolean setResult =
                HandsetInfoUtility.setInt(getContext().getContentResolver(), 0, 1, "notifyenabled",
                        0);
        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        // Base 0 is not a stored row, so false is expected. The 1 seeded in row (1,1) stays there
        // until cleanup.
        this.setOutputString("testSetInt_SemiNormal_DBModifyAtNonExistRecord1", expect + "", setResult + "", super.assertEqualBoolean(expect,
                setResult));
        return;
    }

    /**
     * setInt
     * 準正常を設定する.
     */
    public void testSetInt_SemiNormal_DBModifyAtNonExistRecord2() {
        // 値を設定
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 1);

        // 期待値=false
        boolean expect = false;

        // 実際に設定
        boolean setResult =
                HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 0, "notifyenabled",
                        0);
        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        // Extension 0 under base 1 is expected to fail the same way, returning false.
        this.setOutputString("testSetInt_SemiNormal_DBModifyAtNonExistRecord2", expect + "", setResult + "", super.assertEqualBoolean(expect,
                setResult));
        return;
    }

    /**
     * 異常値.
     * 指定したContentResolverが無いものを指定する。
     */
    public void testSetInt_Defect_DBModifyAtRefColumnNull() {
        // 値を設定
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 1);

        // 期待値=false
        boolean expect = false;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setInt(null, 1, 1, "notifyenabled", 0);
        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        // The write under test passes a null resolver with a valid column, and false is expected.
        // Cleanup still restores 0 through the real resolver.
        this.setOutputString("testSetInt_Defect_DBModifyAtRefColumnNull", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * 異常値.
     * 指定したカラムがnullを指定する。
     */
    public void testSetInt_Defect_DBModifyAtRefContentResolverl() {
        // 値を設定
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 1);

        // 期待値=false
        boolean expect = false;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, null, 0);
        // あとかたずけ
        HandsetInfoUtility.setInt(getContext().getContentResolver(), 1, 1, "notifyenabled", 0);

        // The write under test passes a real resolver and valid key but a null column name, and
        // false is expected.
        this.setOutputString("testSetInt_Defect_DBModifyAtRefContentResolverl", expect + "", setResult + "", super.assertEqualBoolean(expect,
                setResult));
        return;
    }

    /**
     * setHandsetInfo
     * 初期化DBを使用して、正常な値を設定する.
     */
    public void testSetHandsetInfo_Normal_DBInitialize() {
        // ハンドセットオブジェクトを用意
        HandsetInfoData modifyData = new HandsetInfoData();
        // The record's own index fields match the (1,1) key passed to setHandsetInfo, and true is
        // expected for a write to the untouched row.
        modifyData.mBaseIndex = 1;
        modifyData.mExtensionNumber = 1;
        modifyData.mName = "Aoki Ichirou";
        modifyData.mNotifyEnabled = 1;

        // 期待値=true=設定できる。
        boolean expect = true;

        // 実際に設定してみる.
        boolean setResult =
                HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        // あとかたずけ
        HandsetInfoData cleanData = new HandsetInfoData();
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, cleanData);

        // The cleanup write of a default record has already run, so the row is back to its initial
        // state whatever the result.
        this.setOutputString("testSetHandsetInfo_Normal_DBInitialize", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * setHandsetInfo
     * 設定済みDBに対して、正常な値を設定する.
     */
    public void testSetHandsetInfo_Normal_DBModifyAtNormal() {
        // ハンドセットオブジェクトを用意
        HandsetInfoData modifyData = new HandsetInfoData();
        modifyData.mBaseIndex = 1;
        modifyData.mExtensionNumber = 1;
        modifyData.mName = "Aoki Ichirou";
        modifyData.mNotifyEnabled = 1;

        // 値を設定
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        // ハンドセットオブジェクトを用意
        modifyData.mName = "Kawano Jirou";

        // 期待値=true
        boolean expect = true;

        // 実際に設定してみる
        boolean setResult =
                HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        // あとかたずけ
        modifyData = new HandsetInfoData();
        // Cleanup replaces the local reference with a new default object rather than clearing
        // fields one by one, so every field goes back to its constructor value.
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        this.setOutputString("testSetHandsetInfo_Normal_DBModifyAtNormal", expect + "", setResult + "", super.assertEqualBoolean(expect, setResult));
        return;
    }

    /**
     * setHandsetInfo
     * 準正常値を設定する. 存在しないレコードに設定するファンクション.
     */
    public void testSetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord1() {
        // ハンドセットオブジェクトを用意
        HandsetInfoData modifyData = new HandsetInfoData();
        // The record carries base index 1, but the write below passes key (0,1). Because false is
        // expected, the test treats the key arguments, not the object's own index fields, as the
        // target row.
        modifyData.mBaseIndex = 1;
        modifyData.mExtensionNumber = 1;
        modifyData.mName = "Aoki Ichirou";
        modifyData.mNotifyEnabled = 1;

        // 値を設定
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        // ハンドセットオブジェクトを用意
        modifyData.mName = "Kawano Jirou";

        // 期待値=false
        boolean expect = false;

        // 実際に設定してみる
        boolean setResult =
                HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 0, 1, modifyData);

        // あとかたずけ
        modifyData = new HandsetInfoData();
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        this.setOutputString("testSetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord1", expect + "", setResult + "", super.assertEqualBoolean(expect,
                setResult));
        return;
    }

    /**
     * setHandsetInfo
     * 準正常値を設定する. 存在しないレコードに設定するファンクション.
     */
    public void testSetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord2() {
        // ハンドセットオブジェクトを用意
        HandsetInfoData modifyData = new HandsetInfoData();
        // Same setup as above, but the write passes key (1,0). The record still names extension 1,
        // and false is expected.
        modifyData.mBaseIndex = 1;
        modifyData.mExtensionNumber = 1;
        modifyData.mName = "Aoki Ichirou";
        modifyData.mNotifyEnabled = 1;

        // 値を設定
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        // ハンドセットオブジェクトを用意
        modifyData.mName = "Kawano Jirou";

        // 期待値=false
        boolean expect = false;

        // 実際に設定してみる
        boolean setResult =
                HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 0, modifyData);

        // あとかたずけ
        modifyData = new HandsetInfoData();
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        this.setOutputString("testSetHandsetInfo_SemiNormal_DBModifyAtNonExistRecord2", expect + "", setResult + "", super.assertEqualBoolean(expect,
                setResult));
        return;
    }

    /**
     * setHandsetInfo
     * 準正常値を設定する.
     */
    public void testSetHandsetInfo_SemiNormal_DBModifyAtIncludeNullData() {
        // ハンドセットオブジェクトを用意
        HandsetInfoData modifyData = new HandsetInfoData();
        // The steps are the same as the normal modify case: seed (1,1), change only mName, rewrite
        // the same key, and expect true.
        modifyData.mBaseIndex = 1;
        modifyData.mExtensionNumber = 1;
        modifyData.mName = "Aoki Ichirou";
        modifyData.mNotifyEnabled = 1;

        // 値を設定
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        // ハンドセットオブジェクトを用意
        modifyData.mName = "Kawano Jirou";

        // 期待値=true
        boolean expect = true;

        // 実際に設定してみる
        boolean setResult =
                HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        // あとかたずけ
        modifyData = new HandsetInfoData();
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        this.setOutputString("testSetHandsetInfo_SemiNormal_DBModifyAtIncludeNullData", expect + "", setResult + "", super.assertEqualBoolean(expect,
                setResult));
        return;
    }

    /**
     * 異常値.
     * 指定したContentResolverが無いものを指定する。
     */
    public void testSetHandsetInfo_Defect_DBModifyAtNormal_RefContentResolver() {
        // ハンドセットオブジェクトを用意
        HandsetInfoData modifyData = new HandsetInfoData();
        // The record is seeded through the real resolver first, so the later failure can only come
        // from the null resolver passed to the write.
        modifyData.mBaseIndex = 1;
        modifyData.mExtensionNumber = 1;
        modifyData.mName = "Aoki Ichirou";
        modifyData.mNotifyEnabled = 1;

        // 値を設定
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        // ハンドセットオブジェクトを用意
        modifyData.mName = "Kawano Jirou";

        // 期待値=false
        boolean expect = false;

        // 実際に設定してみる
        boolean setResult =
                HandsetInfoUtility.setHandsetInfo(null, 1, 1, modifyData);

        // あとかたずけ
        modifyData = new HandsetInfoData();
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        // False is expected for the null-resolver write. The earlier seeded record stays in the
        // row until the cleanup write replaces it with defaults.
        this.setOutputString("testSetHandsetInfo_Defect_DBModifyAtNormal_RefContentResolver", expect + "", setResult + "", super.assertEqualBoolean(expect,
                setResult));
        return;
    }

    /**
     * 異常値.
     * nullのハンドセットオブジェクトを指定する。
     */
    public void testSetHandsetInfo_Defect_DBModifyAtNormal_ModifyDataNull() {
        // ハンドセットオブジェクトを用意
        HandsetInfoData modifyData = new HandsetInfoData();
        // Seeds row (1,1) with a full record. The write below passes null for the data object with
        // a real resolver and valid key, and false is expected.
        modifyData.mBaseIndex = 1;
        modifyData.mExtensionNumber = 1;
        modifyData.mName = "Aoki Ichirou";
        modifyData.mNotifyEnabled = 1;

        // 値を設定
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        // ハンドセットオブジェクトを用意
        modifyData.mName = "Kawano Jirou";

        // 期待値=false
        boolean expect = false;

        // 実際に設定してみる
        boolean setResult =
                HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, null);

        // あとかたずけ
        modifyData = new HandsetInfoData();
        HandsetInfoUtility.setHandsetInfo(getContext().getContentResolver(), 1, 1, modifyData);

        // The row still holds the seeded record from the first write until cleanup resets it, so
        // only the boolean from the null-data call is checked.
        this.setOutputString("testSetHandsetInfo_Defect_DBModifyAtNormal_ModifyDataNull", expect + "", setResult + "", super.assertEqualBoolean(expect,
                setResult));
        return;
    }
}
