/*
 * Exercises BaseInfoUtility's typed reads and writes (string, int and whole-record) against record
 * index 1 through the context's ContentResolver, and checks its answers for index 0, an unknown
 * column, a null column, null data and a null resolver. Most methods follow one order: write a
 * known value, make the call under test, write the baseline back, then pass the test name, the
 * expected text, the actual text and the assertion helper's boolean to the inherited
 * setOutputString. The stored record is state shared by every method. The initial-state checks
 * (empty name, extension number 21, a default BaseInfoData) therefore only hold while earlier
 * methods have put those baselines back. The context has to be supplied through the constructor
 * before any test method runs.
 */
package com.zennolor.psn.android.videointercom.datamanager.test;

import android.content.Context;

import com.zennolor.psn.android.videointercom.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;

/**
 * ベース情報のUtilityテスト.
 */
public class BaseInfoUtilityTest extends UtilityTest {

    /** ログタグ. */
    private static final String LOG_TAG = "BaseInfoUtilityTest";

    /**
     * コンストラクタ.
     * 
     * @param context
     *            コンテキスト
     */
    public BaseInfoUtilityTest(Context context) {
        // Every test method gets its ContentResolver from this stored context via getContext(), so
        // it has to be set before any of them is called.
        super.setContext(context);
    }

    /**
     * 文字列型取得(正常系、初期状態)
     */
    public void testGetString_Normal_DBInitialize() {

        // Reads the name column of record 1 with nothing written first. The expected empty string
        // is the same baseline that the other string tests write back when they finish.
        String result = BaseInfoUtility.getString(this.getContext()
                .getContentResolver(), 1,
                "name");

        // assertEqualString alone decides pass or fail. The two strings before it are only the
        // expected and actual values handed over for the report.
        this.setOutputString("testGetString_Normal_DBInitialize", "", result,
                this.assertEqualString("", result));
    }

    /**
     * 文字列型取得(正常系、DB値が設定されている場合)
     */
    public void testGetString_Normal_DBModifyAtNormal() {

        // Stores a known name so that the read below can be told apart from the empty baseline.
        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1, "name",
                "Yamada Ichiro");
        String result = BaseInfoUtility.getString(this.getContext()
                .getContentResolver(), 1,
                "name");
        // Writes the empty baseline back before reporting, whatever was read, so later methods
        // that assume the initial state still find an empty name.
        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1, "name",
                "");
        this.setOutputString("testGetString_Normal_DBModifyAtNormal",
                "Yamada Ichiro", result, this.assertEqualString(
                        "Yamada Ichiro", result));
    }

    /**
     * 文字列型取得(準正常系、インデックスに0を指定)
     */
    public void testGetString_SemiNormal_DBModifyAtNull() {

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "Yamada Ichiro");
        // Reads index 0 while record 1 holds a real value. Null is the expected answer, and a read
        // that reached record 1 would show "Yamada Ichiro" instead.
        String result = BaseInfoUtility.getString(this.getContext()
                .getContentResolver(), 0,
                "name");
        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString("testGetString_SemiNormal_DBModifyAtNull", null,
                result, this.assertEqualNull(result));
    }

    /**
     * 文字列型取得(準正常系、存在しないカラム名指定)
     */
    public void testGetString_SemiNormal_DBModifyAtNonExistColumn() {

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "Yamada Ichiro");
        // "namenone" is not a column of the record. For this test to pass, getString has to return
        // null for it rather than throw.
        String result = BaseInfoUtility.getString(this.getContext()
                .getContentResolver(), 1, "namenone");
        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString(
                "testGetString_SemiNormal_DBModifyAtNonExistColumn", null,
                result, this.assertEqualNull(result));
    }

    /**
     * 文字列型取得(準正常系、DB値がnull)
     */
    public void testGetString_SemiNormal_DBModifyAtDontCare() {

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", null);
        // Record 1 has just been given a null name, so the expected value is null rather than the
        // empty baseline.
        String result = BaseInfoUtility.getString(this.getContext()
                .getContentResolver(), 1,
                "name");
        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString("testGetString_SemiNormal_DBModifyAtDontCare",
                null, result, this.assertEqualNull(result));
    }

    /**
     * 文字列型取得(異常系、ContentResolverがnull指定)
     */
    public void testGetString_Defect_DBModifyAtNormal_RefContentResolver() {

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "Yamada Ichiro");
        // Only this read gets the null resolver. The write before it and the restore after it use
        // the real one, so the baseline is still put back.
        String result = BaseInfoUtility.getString(null, 1,
                "name");
        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString(
                "testGetString_Defect_DBModifyAtNormal_RefContentResolver",
                null, result, this.assertEqualNull(result));
    }

    /**
     * 文字列型取得(異常系、カラム名がnull指定)
     */
    public void testGetString_Defect_DBModifyAtNormal_RefColumnNull() {

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "Yamada Ichiro");
        // A null column name with a valid resolver and index is expected to give null, the same
        // answer as an unknown column.
        String result = BaseInfoUtility.getString(this.getContext()
                .getContentResolver(), 1, null);
        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString(
                "testGetString_Defect_DBModifyAtNormal_RefColumnNull", null,
                result, this.assertEqualNull(result));
    }

    /**
     * 数値型取得(正常系、初期状態)
     */
    public void testGetInt_Normal_DBInitialize() {

        // The untouched extension number is expected to be 21, the value every int test writes
        // back on exit.
        int result = BaseInfoUtility.getInt(this.getContext()
                .getContentResolver(), 1,
                "ownextensionnumber");

        // (21) + "" turns the expected int into the text "21" for the report. The numeric check
        // itself is done by assertEqualInt.
        this.setOutputString("testGetInt_Normal_DBInitialize", (21) + "",
                result + "", this.assertEqualInt(21, result));
    }

    /**
     * 数値型取得(正常系、DB値が設定されている場合)
     */
    public void testGetInt_Normal_DBModifyAtNormal() {

        // Writes 23, which differs from the baseline 21, so a stale read would be caught.
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1, "ownextensionnumber",
                23);
        int result = BaseInfoUtility.getInt(this.getContext()
                .getContentResolver(), 1,
                "ownextensionnumber");
        // Writes 21 back before the report, keeping the baseline that
        // testGetInt_Normal_DBInitialize expects.
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString("testGetInt_Normal_DBModifyAtNormal", (23) + "",
                result + "", this.assertEqualInt(23, result));
    }

    /**
     * 数値型取得(準正常系、インデックスに0を指定)
     */
    public void testGetInt_SemiNormal_DBModifyAtNull() {

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 22);
        // Index 0 is expected to give -1, the value these int tests treat as "nothing found".
        // Record 1 holds 22 here, so a read that went to it would report 22.
        int result = BaseInfoUtility.getInt(this.getContext()
                .getContentResolver(), 0,
                "ownextensionnumber");
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString("testGetInt_SemiNormal_DBModifyAtNull",
                (-1) + "", result + "",
                this.assertEqualInt(-1, result));
    }

    /**
     * 数値型取得(準正常系、存在しないカラム名指定)
     */
    public void testGetInt_SemiNormal_DBModifyAtNonExistColumn() {

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 22);
        // An unknown column name is expected to give the same -1 as a missing record.
        int result = BaseInfoUtility.getInt(this.getContext()
                .getContentResolver(), 1, "ownextensionnumbernone");
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString(
                "testGetInt_SemiNormal_DBModifyAtNonExistColumn",
                (-1) + "", result + "",
                this.assertEqualInt(-1, result));
    }

    /**
     * 数値型取得(準正常系、DB値が0)
     */
    public void testGetInt_SemiNormal_DBModifyAtDontCare1() {

        // Stores a real zero. The expected result is 0, not -1, so a stored zero must stay
        // distinct from the not-found value.
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 0);
        int result = BaseInfoUtility.getInt(this.getContext()
                .getContentResolver(), 1,
                "ownextensionnumber");
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString("testGetInt_SemiNormal_DBModifyAtDontCare1",
                (0) + "", result + "", this.assertEqualInt(0, result));
    }

    /**
     * 数値型取得(準正常系、DB値がnull)
     */
    public void testGetInt_SemiNormal_DBModifyAtDontCare2() {

        // Uses the string setter to put null into the integer column.
        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", null);
        // A stored null is expected to read back as 0, the same as a stored zero in the previous
        // test. A 0 from getInt therefore cannot tell a null apart from a real zero.
        int result = BaseInfoUtility.getInt(this.getContext()
                .getContentResolver(), 1,
                "ownextensionnumber");
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString("testGetInt_SemiNormal_DBModifyAtDontCare2",
                (0) + "", result + "", this.assertEqualInt(0, result));
    }

    /**
     * 数値型取得(異常系、ContentResolverがnull指定)
     */
    public void testGetInt_Defect_DBModifyAtNormal_RefContentResolver() {

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 22);
        // Only the read gets the null resolver, and -1 is expected. Record 1 still holds 22 until
        // the restore below.
        int result = BaseInfoUtility.getInt(null, 1,
                "ownextensionnumber");
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString(
                "testGetInt_Defect_DBModifyAtNormal_RefContentResolver",
                (-1) + "", result + "",
                this.assertEqualInt(-1, result));
    }

    /**
     * 数値型取得(異常系、カラム名がnull指定)
     */
    public void testGetInt_Defect_DBModifyAtNormal_RefColumnNull() {

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 22);
        // A null column name is expected to give -1, matching the unknown-column case.
        int result = BaseInfoUtility.getInt(this.getContext()
                .getContentResolver(), 1, null);
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString(
                "testGetInt_Defect_DBModifyAtNormal_RefColumnNull",
                (-1) + "", result + "",
                this.assertEqualInt(-1, result));
    }

    /**
     * ベース情報取得(正常系、初期状態)
     */
    public void testGetBaseInfo_Normal_DBInitialize() {

        // 初期値が保持されていること確認
        DataManager.Settings.BaseInfo.BaseInfoData except = new DataManager.Settings.BaseInfo.BaseInfoData();
        // Compares the untouched record 1 with a freshly constructed BaseInfoData. This passes
        // only while the stored row equals that type's default field values, which is what the
        // other BaseInfo tests write back when they finish.
        DataManager.Settings.BaseInfo.BaseInfoData result = BaseInfoUtility.getBaseInfo(
                this.getContext().getContentResolver(), 1);

        // except + "" and result + "" produce the objects' string forms for the report. If result
        // is null, Java concatenation yields the text "null".
        this.setOutputString("testGetBaseInfo_Normal_DBInitialize", except
                + "", result + "", this.assertEqualBaseInfoData(except, result));
    }

    /**
     * ベース情報取得(正常系、DB値が設定されている場合)
     */
    public void testGetBaseInfo_Normal_DBModifyAtNormal() {

        // Fills each field of the expected record. mIndex is 1, matching the index passed to both
        // setBaseInfo and getBaseInfo below.
        DataManager.Settings.BaseInfo.BaseInfoData except = new DataManager.Settings.BaseInfo.BaseInfoData();
        except.mIndex = 1;
        except.mName = "First floor";
        except.mType = "TG-DECT 12345";
        except.mVersion = "5554";
        except.mIpAddress = "192.168.102.155";
        except.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        except.mOwnExtensionNumber = 22;
        except.mOwnName = "Akane";

        // 設定
        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1, except);

        // 保持しているデータが取得できていることを確認
        DataManager.Settings.BaseInfo.BaseInfoData result = BaseInfoUtility.getBaseInfo(
                this.getContext().getContentResolver(), 1);

        // 復旧
        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1,
                new DataManager.Settings.BaseInfo.BaseInfoData());

        // assertEqualBaseInfoData checks the whole write-then-read round trip of the object built
        // above.
        this.setOutputString("testGetBaseInfo_Normal_DBModifyAtNormal", except
                + "", result + "", this.assertEqualBaseInfoData(except, result));
    }

    /**
     * ベース情報取得(準正常系、存在しないレコードを指定)
     */
    public void testGetBaseInfo_SemiNormal_DBModifyAtNonExistRecord() {

        // Fills record 1 with the same data as the round-trip test, so that a null from index 0
        // cannot be caused by an empty store.
        DataManager.Settings.BaseInfo.BaseInfoData except = new DataManager.Settings.BaseInfo.BaseInfoData();
        except.mIndex = 1;
        except.mName = "First floor";
        except.mType = "TG-DECT 12345";
        except.mVersion = "5554";
        except.mIpAddress = "192.168.102.155";
        except.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        except.mOwnExtensionNumber = 22;
        except.mOwnName = "Akane";

        // 設定
        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1, except);

        // 存在しないレコードからは取得できないことを確認
        DataManager.Settings.BaseInfo.BaseInfoData result = BaseInfoUtility.getBaseInfo(
                this.getContext().getContentResolver(), 0);

        // 復旧
        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1,
                new DataManager.Settings.BaseInfo.BaseInfoData());

        // The expected text reported is except's string form, but the pass flag comes only from
        // assertEqualNull. The test passes exactly when getBaseInfo returns null for index 0.
        this.setOutputString(
                "testGetBaseInfo_SemiNormal_DBModifyAtNonExistRecord", except
                        + "", result + "", this.assertEqualNull(result));
    }

    /**
     * ベース情報取得(準正常系、いずれかの値がnull)
     */
    public void testGetBaseInfo_SemiNormal_DBModifyAtIncludeNullData() {

        DataManager.Settings.BaseInfo.BaseInfoData except = new DataManager.Settings.BaseInfo.BaseInfoData();
        except.mIndex = 1;
        // mName alone is left null, to check that a null field survives a write and read. Every
        // other field matches the plain round-trip test.
        except.mName = null;
        except.mType = "TG-DECT 12345";
        except.mVersion = "5554";
        except.mIpAddress = "192.168.102.155";
        except.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        except.mOwnExtensionNumber = 22;
        except.mOwnName = "Akane";

        // 設定
        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1, except);

        // 保持しているデータが取得できていることを確認
        DataManager.Settings.BaseInfo.BaseInfoData result = BaseInfoUtility.getBaseInfo(
                this.getContext().getContentResolver(), 1);

        // 復旧
        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1,
                new DataManager.Settings.BaseInfo.BaseInfoData());

        // A null result fails at once. This also keeps the field comparisons below from
        // dereferencing null.
        if (result == null) {
            this.setOutputString(
                    "testGetBaseInfo_SemiNormal_DBModifyAtIncludeNullData",
                    except + "", result + "", false);
        } else if (except.mName == result.mName) {
            // Reached when except.mName == result.mName holds. Because except.mName is null, that
            // reference comparison is true only when the name came back null, and the other fields
            // are then checked here one by one.
            boolean success = false;
            // Strings are compared with equals and the two ints with ==. For example, extension 22
            // read back as 22 and type "TG-DECT 12345" read back unchanged both pass, and any
            // single mismatch leaves success false.
            if (except.mIndex == result.mIndex
                    && except.mType.equals(result.mType)
                    && except.mVersion.equals(result.mVersion)
                    && except.mIpAddress.equals(result.mIpAddress)
                    && except.mMacAddress.equals(result.mMacAddress)
                    && except.mOwnExtensionNumber == result.mOwnExtensionNumber
                    && except.mOwnName.equals(result.mOwnName)) {
                success = true;
            }

            if (success) {
                this.setOutputString(
                        "testGetBaseInfo_SemiNormal_DBModifyAtIncludeNullData",
                        except + "", result + "", true);
            } else {
                this.setOutputString(
                        "testGetBaseInfo_SemiNormal_DBModifyAtIncludeNullData",
                        except + "", result + "", false);
            }
        } else {
            // Reached when the name did not come back null. The whole object then goes to
            // assertEqualBaseInfoData, whose handling of except's null mName decides the outcome.
            this.setOutputString(
                    "testGetBaseInfo_SemiNormal_DBModifyAtIncludeNullData",
                    except + "", result + "", this.assertEqualBaseInfoData(except, result));
        }

    }

    /**
     * ベース情報取得(異常系、ContentResolverがnull指定)
     */
    public void testGetBaseInfo_Defect_DBModifyAtNormal_RefContentResolver() {

        // Stores a full record first, so that a null result below comes from the null resolver and
        // not from a missing row.
        DataManager.Settings.BaseInfo.BaseInfoData except = new DataManager.Settings.BaseInfo.BaseInfoData();
        except.mIndex = 1;
        except.mName = "First floor";
        except.mType = "TG-DECT 12345";
        except.mVersion = "5554";
        except.mIpAddress = "192.168.102.155";
        except.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        except.mOwnExtensionNumber = 22;
        except.mOwnName = "Akane";

        // 設定
        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1, except);

        // ContentResolverがnullの場合は取得できないことを確認
        DataManager.Settings.BaseInfo.BaseInfoData result = BaseInfoUtility.getBaseInfo(
                null, 1);

        // 復旧
        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1,
                new DataManager.Settings.BaseInfo.BaseInfoData());

        // Passes only if getBaseInfo returns null when given a null resolver.
        this.setOutputString(
                "testGetBaseInfo_Defect_DBModifyAtNormal_RefContentResolver",
                except + "", result + "", this.assertEqualNull(result));
    }

    /**
     * 文字列型設定(正常系、初期状態)
     */
    public void testSetString_Normal_DBInitialize() {

        // Writes a name into the initial row. No restore follows, so record 1 keeps "Yamada
        // Ichiro" after this method.
        boolean result = BaseInfoUtility.setString(this.getContext()
                .getContentResolver(), 1,
                "name", "Yamada Ichiro");

        // A successful write is expected to report true.
        this.setOutputString("testSetString_Normal_DBInitialize", true + "",
                result + "", this.assertEqualBoolean(true, result));
    }

    /**
     * 文字列型設定(正常系、DB値が設定されている場合)
     */
    public void testSetString_Normal_DBModifyAtNormal() {

        // Puts the empty baseline in first, so the write below changes a known value.
        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");

        boolean result = BaseInfoUtility.setString(this.getContext()
                .getContentResolver(), 1,
                "name", "Yamada Ichiro");

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString("testSetString_Normal_DBModifyAtNormal", true + "",
                result + "", this.assertEqualBoolean(true, result));
    }

    /**
     * 文字列型設定(正常系、nullを設定)
     */
    public void testSetString_Normal_DBModifyAtNull() {

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");

        // Writing null counts as a normal case here: setString is expected to return true, unlike
        // the failure cases that return false.
        boolean result = BaseInfoUtility.setString(this.getContext()
                .getContentResolver(), 1,
                "name", null);

        // Restores "" rather than leaving null, because the read tests expect an empty string as
        // the starting value.
        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString("testSetString_Normal_DBModifyAtNull", true + "",
                result + "", this.assertEqualBoolean(true, result));
    }

    /**
     * 文字列型設定(準正常系、存在しないカラム名を指定)
     */
    public void testSetString_SemiNormal_DBModifyAtInvalidColumn() {

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");

        // Writing to the unknown column "namenone" is expected to return false.
        boolean result = BaseInfoUtility.setString(this.getContext()
                .getContentResolver(), 1, "namenone", "Suzuki Jiro");

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString(
                "testSetString_SemiNormal_DBModifyAtInvalidColumn", false + "",
                result + "", this.assertEqualBoolean(false, result));
    }

    /**
     * 文字列型設定(正常系、nullから文字列に設定)
     */
    public void testSetString_Normal_DBModifyAtNormalFromNull() {

        // Starts from a stored null, so the write below checks the change from null to a string.
        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", null);

        boolean result = BaseInfoUtility.setString(this.getContext()
                .getContentResolver(), 1,
                "name", "Suzuki Jiro");

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString("testSetString_Normal_DBModifyAtNormalFromNull",
                true + "", result + "", this.assertEqualBoolean(true, result));
    }

    /**
     * 文字列型設定(準正常系、存在しないレコードを指定)
     */
    public void testSetString_SemiNormal_DBModifyAtNonExistRecord() {

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");

        // Writing to index 0 is expected to return false. Record 1 keeps the empty name set just
        // above.
        boolean result = BaseInfoUtility.setString(this.getContext()
                .getContentResolver(), 0,
                "name", "Suzuki Jiro");

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString(
                "testSetString_SemiNormal_DBModifyAtNonExistRecord", false
                        + "", result + "", this.assertEqualBoolean(false,
                        result));
    }

    /**
     * 文字列型設定(異常系、ContentResolverがnull指定)
     */
    public void testSetString_Defect_DBModifyAtRefColumnNull() {

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");

        // Passes a null ContentResolver with a valid index and column, and expects false.
        boolean result = BaseInfoUtility.setString(null, 1,
                "name", "Suzuki Jiro");

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString("testSetString_Defect_DBModifyAtRefColumnNull",
                false + "", result + "", this.assertEqualBoolean(false, result));
    }

    /**
     * 文字列型設定(異常系、カラム名がnull指定)
     */
    public void testSetString_Defect_DBModifyAtRefContentResolverl() {

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");

        // Passes a null column name with a valid resolver and index, and expects false.
        boolean result = BaseInfoUtility.setString(this.getContext()
                .getContentResolver(), 1, null, "Suzuki Jiro");

        BaseInfoUtility.setString(this.getContext().getContentResolver(), 1,
                "name", "");
        this.setOutputString("testSetString_Defect_DBModifyAtRefContentResolverl",
                false + "", result + "", this.assertEqualBoolean(false, result));
    }

    /**
     * 数値型設定(正常系、初期状態)
     */
    public void testSetInt_Normal_DBInitialize() {

        // Writes 1 without a restore, so record 1 keeps extension number 1 after this method
        // instead of the baseline 21.
        boolean result = BaseInfoUtility.setInt(this.getContext()
                .getContentResolver(), 1,
                "ownextensionnumber", 1);

        this.setOutputString("testSetInt_Normal_DBInitialize", true + "",
                result + "", this.assertEqualBoolean(true, result));

    }

    /**
     * 数値型設定(正常系、DB値が設定されている場合)
     */
    public void testSetInt_Normal_DBModifyAtNormal() {

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 1);

        // Stores the same value 1 that the line above already wrote. The call is still expected to
        // return true.
        boolean result = BaseInfoUtility.setInt(this.getContext()
                .getContentResolver(), 1,
                "ownextensionnumber", 1);
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString("testSetInt_Normal_DBModifyAtNormal", true + "",
                result + "", this.assertEqualBoolean(true, result));

    }

    /**
     * 数値型設定(正常系、-1を指定)
     */
    public void testSetInt_Normal_DBModifyAtNull() {

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 1);

        // -1 is accepted as data and true is expected. A stored -1 would read back like the
        // getter's not-found value.
        boolean result = BaseInfoUtility.setInt(this.getContext()
                .getContentResolver(), 1,
                "ownextensionnumber", -1);
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString("testSetInt_Normal_DBModifyAtNull", true + "",
                result + "", this.assertEqualBoolean(true, result));

    }

    /**
     * 数値型設定(正常系、-1から有効値に設定)
     */
    public void testSetInt_Normal_DBModifyAtNormalFromNull() {

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", -1);

        // Moves the stored value from -1 to 0 and expects true.
        boolean result = BaseInfoUtility.setInt(this.getContext()
                .getContentResolver(), 1,
                "ownextensionnumber", 0);
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString("testSetInt_Normal_DBModifyAtNormalFromNull",
                true + "", result + "", this.assertEqualBoolean(true, result));

    }


    /**
     * 数値型設定(準正常系、存在しないレコードを指定)
     */
    public void testSetInt_SemiNormal_DBModifyAtNonExistRecord1() {

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 1);

        // Writing to index 0 is expected to return false, and record 1 keeps the 1 written above
        // until the restore.
        boolean result = BaseInfoUtility.setInt(this.getContext()
                .getContentResolver(), 0,
                "ownextensionnumber", 0);

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString(
                "testSetInt_SemiNormal_DBModifyAtNonExistRecord1", false + "",
                result + "", this.assertEqualBoolean(false, result));

    }

    /**
     * 数値型設定(異常系、ContentResolverがnull指定)
     */
    public void testSetInt_Defect_DBModifyAtRefColumnNull() {

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 1);

        // Passes a null ContentResolver with a valid index and column, and expects false.
        boolean result = BaseInfoUtility.setInt(null, 1,
                "ownextensionnumber", 0);

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString("testSetInt_Defect_DBModifyAtRefColumnNull",
                false + "", result + "", this.assertEqualBoolean(false, result));
    }

    /**
     * 数値型設定(異常系、カラム名がnull指定)
     */
    public void testSetInt_Defect_DBModifyAtRefContentResolverl() {

        // Starts from the baseline 21, so the restore after the call writes the same value again.
        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);

        // Passes a null column name with a valid resolver and index, and expects false.
        boolean result = BaseInfoUtility.setInt(this.getContext()
                .getContentResolver(), 1, null, 0);

        BaseInfoUtility.setInt(this.getContext().getContentResolver(), 1,
                "ownextensionnumber", 21);
        this.setOutputString("testSetInt_Defect_DBModifyAtRefContentResolverl",
                false + "", result + "", this.assertEqualBoolean(false, result));
    }

    /**
     * ベース情報設定(正常系、初期状態)
     */
    public void testSetBaseInfo_Normal_DBInitialize() {

        DataManager.Settings.BaseInfo.BaseInfoData except = new DataManager.Settings.BaseInfo.BaseInfoData();
        except.mIndex = 1;
        except.mName = "First floor";
        except.mType = "TG-DECT 12345";
        except.mVersion = "5554";
        except.mIpAddress = "192.168.102.155";
        except.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        except.mOwnExtensionNumber = 22;
        except.mOwnName = "Yamada Ichiro";

        // Writes the record without a restore, so record 1 keeps these values rather than the
        // defaults after this method.
        boolean result = BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1, except);

        this.setOutputString("testSetBaseInfo_Normal_DBInitialize", true + "",
                result + "", this.assertEqualBoolean(true, result));
    }

    /**
     * ベース情報設定(正常系、DB値が設定されている場合)
     */
    public void testSetBaseInfo_Normal_DBModifyAtNormal() {

        DataManager.Settings.BaseInfo.BaseInfoData except = new DataManager.Settings.BaseInfo.BaseInfoData();
        except.mIndex = 1;
        except.mName = "First floor";
        except.mType = "TG-DECT 12345";
        except.mVersion = "5554";
        except.mIpAddress = "192.168.102.155";
        except.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        except.mOwnExtensionNumber = 22;
        except.mOwnName = "Yamada Ichiro";

        // This first write makes record 1 hold data, so the second call below is an update of an
        // existing row.
        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1, except);

        except.mName = "Suzuki Jiro";

        // Writes the same object again with only mName changed to "Suzuki Jiro", and expects true.
        boolean result = BaseInfoUtility.setBaseInfo(this.getContext()
                .getContentResolver(), 1, except);

        // Writes a default BaseInfoData back, the state that testGetBaseInfo_Normal_DBInitialize
        // compares against.
        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1,
                new DataManager.Settings.BaseInfo.BaseInfoData());
        this.setOutputString("testSetBaseInfo_Normal_DBModifyAtNormal", true
                + "", result + "", this.assertEqualBoolean(true, result));
    }

    /**
     * ベース情報設定(準正常系、存在しないレコードを指定)
     */
    public void testSetBaseInfo_SemiNormal_DBModifyAtNonExistRecord() {

        DataManager.Settings.BaseInfo.BaseInfoData except = new DataManager.Settings.BaseInfo.BaseInfoData();
        except.mIndex = 1;
        except.mName = "First floor";
        except.mType = "TG-DECT 12345";
        except.mVersion = "5554";
        except.mIpAddress = "192.168.102.155";
        except.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        except.mOwnExtensionNumber = 22;
        except.mOwnName = "Yamada Ichiro";

        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1, except);

        except.mName = "Suzuki Jiro";

        // Record 1 is filled, but the write targets index 0 and false is expected. Record 1 keeps
        // the first write's values until the reset below.
        boolean result = BaseInfoUtility.setBaseInfo(this.getContext()
                .getContentResolver(), 0, except);

        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1,
                new DataManager.Settings.BaseInfo.BaseInfoData());
        this.setOutputString(
                "testSetBaseInfo_SemiNormal_DBModifyAtNonExistRecord", false
                        + "", result + "", this.assertEqualBoolean(false,
                        result));
    }

    /**
     * ベース情報設定(準正常系)
     */
    public void testSetBaseInfo_SemiNormal_DBModifyAtIncludeNullData() {
        // Every field here is set to a non-null value. The steps are write, change mName, and
        // write again to record 1, expecting true.
        DataManager.Settings.BaseInfo.BaseInfoData except = new DataManager.Settings.BaseInfo.BaseInfoData();
        except.mIndex = 1;
        except.mName = "First floor";
        except.mType = "TG-DECT 12345";
        except.mVersion = "5554";
        except.mIpAddress = "192.168.102.155";
        except.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        except.mOwnExtensionNumber = 22;
        except.mOwnName = "Yamada Ichiro";

        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1, except);

        except.mName = "Suzuki Jiro";

        boolean result = BaseInfoUtility.setBaseInfo(this.getContext()
                .getContentResolver(), 1, except);

        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1,
                new DataManager.Settings.BaseInfo.BaseInfoData());
        this.setOutputString(
                "testSetBaseInfo_SemiNormal_DBModifyAtIncludeNullData", true
                        + "", result + "", this.assertEqualBoolean(true, result));
    }

    /**
     * ベース情報設定(異常系、ContentResolverがnull指定)
     */
    public void testSetBaseInfo_Defect_DBModifyAtNormal_RefContentResolver() {

        DataManager.Settings.BaseInfo.BaseInfoData except = new DataManager.Settings.BaseInfo.BaseInfoData();
        except.mIndex = 1;
        except.mName = "First floor";
        except.mType = "TG-DECT 12345";
        except.mVersion = "5554";
        except.mIpAddress = "192.168.102.155";
        except.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        except.mOwnExtensionNumber = 22;
        except.mOwnName = "Yamada Ichiro";

        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1, except);

        except.mName = "Suzuki Jiro";

        // Only this call gets the null resolver, and false is expected. The mName change made just
        // above never reaches the store.
        boolean result = BaseInfoUtility.setBaseInfo(null, 1, except);

        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1,
                new DataManager.Settings.BaseInfo.BaseInfoData());
        this.setOutputString(
                "testSetBaseInfo_Defect_DBModifyAtNormal_RefContentResolver",
                false + "", result + "", this.assertEqualBoolean(false, result));
    }

    /**
     * ベース情報設定(異常系、引数に指定したデータがnull指定)
     */
    public void testSetBaseInfo_Defect_DBModifyAtNormal_ModifyDataNull() {

        DataManager.Settings.BaseInfo.BaseInfoData except = new DataManager.Settings.BaseInfo.BaseInfoData();
        except.mIndex = 1;
        except.mName = "First floor";
        except.mType = "TG-DECT 12345";
        except.mVersion = "5554";
        except.mIpAddress = "192.168.102.155";
        except.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        except.mOwnExtensionNumber = 22;
        except.mOwnName = "Yamada Ichiro";

        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1, except);

        except.mName = "Suzuki Jiro";

        // The data argument is null, so the mName change made above is passed to no call. False is
        // expected.
        boolean result = BaseInfoUtility.setBaseInfo(
                this.getContext().getContentResolver(), 1, null);

        // The reset writes defaults with the real resolver, whatever the call above returned.
        BaseInfoUtility.setBaseInfo(this.getContext().getContentResolver(), 1,
                new DataManager.Settings.BaseInfo.BaseInfoData());
        // Passes only if setBaseInfo reports false for null data.
        this.setOutputString(
                "testSetBaseInfo_Defect_DBModifyAtNormal_ModifyDataNull",
                false + "", result + "", this.assertEqualBoolean(false, result));
    }
}
