package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Tests for WirelessApInfoUtility that add, clear and query wireless access point records,
 * then check the results.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

    /**
     * Test that one WirelessApInfo row is returned for base index 3 after rows
     * were added and some of them cleared.
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace1() {
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        // create test data
        WirelessApInfoData testData = new WirelessApInfoData();

        // The table is not cleared before these adds. The expected counts rely on the state left
        // by the allClear that every test in this class runs at its end.
        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 3;
        testData.mSsid = "PanasonicWifiAccessPoint_3";
        testData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // Clear entries 2 and 4
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Method call
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 3);

        // Clear
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // The expected 1 assumes the five adds fill entries 1 to 5 in the order made, and that
        // clear removes entries 2 and 4. That leaves entries 1, 3 and 5 with base indexes 1, 3 and
        // 1, so only entry 3 matches base index 3.
        expValue = 1;
        // allClear runs before size() is read. The table is therefore reset even when the query
        // returns null and size() throws NullPointerException.
        actValue = testList.size();
        isSuccess = assertEqualInt(expValue, actValue);

        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace1",
                expValue + "", actValue + "", isSuccess);
    }

    /**
     * Test that two WirelessApInfo rows are returned for base index 1 after rows
     * were added and some of them cleared.
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace2() {
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 3;
        testData.mSsid = "PanasonicWifiAccessPoint_3";
        testData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // Clear entries 2 and 4
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Method call
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 1);

        // Clear
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // With entries 1, 3 and 5 left, base index 1 matches entries 1 and 5, giving 2. This also
        // requires the identical SSID and MAC pairs to be kept as separate rows, not merged into
        // one.
        expValue = 2;
        actValue = testList.size();
        isSuccess = assertEqualInt(expValue, actValue);

        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace2",
                expValue + "", actValue + "", isSuccess);
    }

    /**
     * Test that the method returns null when no WirelessApInfo rows match the
     * base index.
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace3() {
        boolean isSuccess = false;
        // There is no actValue here because the result is compared against null, not a size.
        // expValue stays 0 and is used only in the report.
        int expValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 3;
        testData.mSsid = "PanasonicWifiAccessPoint_3";
        testData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // Clear entries 2 and 4
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Method call
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 2);

        // Clear
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // No row was ever added with base index 2, so the query is expected to return null, not an
        // empty list. expValue is only written to the report; the actual check is assertEqualNull.
        expValue = 0;
        isSuccess = assertEqualNull(testList);

        // String concatenation turns a null list into "null", so the report shows the actual
        // result whether or not the check passes.
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace3",
                expValue + "", testList + "", isSuccess);
    }

    /**
     * Test that the method returns null when no WirelessApInfo rows match the
     * base index.
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace4() {
        boolean isSuccess = false;
        int expValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        // Unlike the previous test, base index 2 is given to the second and fourth rows. These are
        // exactly the entries cleared below, so this test checks that cleared rows drop out of a
        // base index query.
        testData.mBaseIndex = 2;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 3;
        testData.mSsid = "PanasonicWifiAccessPoint_3";
        testData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 2;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // Clear entries 2 and 4
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Method call
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 2);

        // Clear
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Both base index 2 rows sit at entries 2 and 4, which are the ones cleared above. Null is
        // therefore expected only if clear numbers entries in insertion order, the same assumption
        // the first two tests make.
        expValue = 0;
        isSuccess = assertEqualNull(testList);

        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace4",
                expValue + "", testList + "", isSuccess);
    }

    /**
     * Test case for when the content resolver is null.
     */
    public void testGetWirelessApInfoFromBaseIndex_Defect_DBModified_ExistInterspace() {
        boolean isSuccess = false;
        int expValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        // Rows are added through the real resolver so that matching data exists. A null result
        // below can then only come from the null resolver, not from an empty table.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 2;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 3;
        testData.mSsid = "PanasonicWifiAccessPoint_3";
        testData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 2;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // Clear entries 2 and 4
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Method call
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(null, 1);

        // Clear
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // The test expects a null resolver to make the query return null rather than throw.
        // allClear above still uses the real resolver, so the table is reset either way.
        expValue = 0;
        isSuccess = assertEqualNull(testList);

        setOutputString("testGetWirelessApInfoFromBaseIndex_Defect_DBModified_ExistInterspace",
                expValue + "", testList + "", isSuccess);
    }

    /**
     * Check the return value of when everything in the DB is cleared.
     *
     * Test condition:
     * 1. Parameter: ID = 1
     * 2. Value of the DB: DB initial state
     *
     * Result expected:
     * 1. The size of List is 1.
     *
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize1() {
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // allClear is expected to leave one row for each ID from 1 to 10, not an empty table. IDs
        // 1, 2, 3 and 10 each give a one-element list, while 0, 11 and 100 give null.
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);

        expValue = 1;
        actValue = testList.size();
        isSuccess = assertEqualInt(expValue, actValue);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize1",
                expValue + "", actValue + "", isSuccess);
    }

    /**
     * Check the return value of when everything in the DB is cleared.
     *
     * Test condition:
     * 1. Parameter: ID = 2
     * 2. Value of the DB: DB initial state
     *
     * Result expected:
     * 1. The size of List is 1.
     *
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize2() {
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);

        expValue = 1;
        actValue = testList.size();
        isSuccess = assertEqualInt(expValue, actValue);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize2",
                expValue + "", actValue + "", isSuccess);
    }

    /**
     * Check the return value of when everything in the DB is cleared.
     *
     * Test condition:
     * 1. Parameter: ID = 3
     * 2. Value of the DB: DB initial state
     *
     * Result expected:
     * 1. The size of List is 1.
     *
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize3() {
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 3);

        expValue = 1;
        actValue = testList.size();
        isSuccess = assertEqualInt(expValue, actValue);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize3",
                expValue + "", actValue + "", isSuccess);
    }

    /**
     * Check the return value of when everything in the DB is cleared.
     *
     * Test condition:
     * 1. Parameter: ID = 10
     * 2. Value of the DB: DB initial state
     *
     * Result expected:
     * 1. The size of List is 1.
     *
     */
    public void testGetWirelessApInfoFromID_Normal_DBInitialize4() {
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 10);

        // ID 10 is the top of the range the cleared table is expected to hold; the test with ID 11
        // probes the first value past it.
        expValue = 1;
        actValue = testList.size();
        isSuccess = assertEqualInt(expValue, actValue);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBInitialize4",
                expValue + "", actValue + "", isSuccess);
    }

    /**
     * Check the return value of when everything in the DB is cleared.
     *
     * Test condition:
     * 1. Parameter: ID = 11
     * 2. Value of the DB: DB initial state
     *
     * Result expected:
     * 1. The List is null.
     *
     */
    public void testGetWirelessApInfoFromID_SemiNormal_DBInitialize5() {
        boolean isSuccess = false;
        int expValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 11);

        expValue = 0;
        // ID 11 is one past the highest expected ID, so null is the expected answer rather than an
        // empty list.
        isSuccess = assertEqualNull(testList);

        setOutputString("testGetWirelessApInfoFromID_SemiNormal_DBInitialize5",
                expValue + "", testList + "", isSuccess);
    }

    /**
     * Check the return value of when everything in the DB is cleared.
     *
     * Test condition:
     * 1. Parameter: ID = 0
     * 2. Value of the DB: DB initial state
     *
     * Result expected:
     * 1. The List is null.
     *
     */
    public void testGetWirelessApInfoFromID_SemiNormal_DBInitialize0() {
        boolean isSuccess = false;
        int expValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 0);

        // ID 0 is just below the lowest expected ID, so the valid range is taken to start at 1.
        expValue = 0;
        isSuccess = assertEqualNull(testList);

        setOutputString("testGetWirelessApInfoFromID_SemiNormal_DBInitialize0",
                expValue + "", testList + "", isSuccess);
    }

    /**
     * Check the return value of when everything in the DB is cleared.
     *
     * Test condition:
     * 1. Parameter: ID = 100
     * 2. Value of the DB: DB initial state
     *
     * Result expected:
     * 1. The List is null.
     *
     */
    public void testGetWirelessApInfoFromID_SemiNormal_DBInitialize100() {
        boolean isSuccess = false;
        int expValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 100);

        // ID 100 lies well outside 1 to 10 and is expected to behave the same as 11 and 0.
        expValue = 0;
        isSuccess = assertEqualNull(testList);

        setOutputString("testGetWirelessApInfoFromID_SemiNormal_DBInitialize100",
                expValue + "", testList + "", isSuccess);
    }

    /**
     * Check whether the List size is 1 when the Wireless AP info data is added to the DB and the ID is 1.
     *
     * Test condition:
     * 1. Parameter: ID = 1
     * 2. Value of the DB: There is one Wireless AP info data added to the DB.
     *
     * Result expected:
     * 1. The size of List is 1.
     *
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified1() {
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_1";
        testData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // The added row has base index 1. ID 1 is expected to return exactly one row, the same
        // count as on a freshly cleared table.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // テストメソッドの呼び出し
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);

        // DB初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        expValue = 1;
        actValue = testList.size();
        isSuccess = assertEqualInt(expValue, actValue);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified1",
                expValue + "", actValue + "", isSuccess);
    }

    /**
     * Check whether the List size is 1 when the Wireless AP info data is added to the DB and the ID is 2.
     *
     * Test condition:
     * 1. Parameter: ID = 2
     * 2. Value of the DB: There is one Wireless AP info data added to the DB.
     *
     * Result expected:
     * 1. The size of List is 1.
     *
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified2() {
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_1";
        testData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // テストメソッドの呼び出し
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);

        // DB初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Only one row was added, yet ID 2 is still expected to return a row. This fits the
        // cleared table already holding IDs 1 to 10 before the add.
        expValue = 1;
        actValue = testList.size();
        isSuccess = assertEqualInt(expValue, actValue);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified2",
                expValue + "", actValue + "", isSuccess);
    }

    /**
     * Check whether the List is Null when the Wireless AP info data is added to the DB and the ID is -100.
     *
     * Test condition:
     * 1. Parameter: ID = -100
     * 2. Value of the DB: There is one Wireless AP info data added to the DB.
     *
     * Result expected:
     * 1. The List is Null.
     *
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified3() {
        boolean isSuccess = false;
        int expValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_1";
        testData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // テストメソッドの呼び出し
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), -100);

        // DB初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // A negative ID is expected to give null even with data present, the same as IDs outside 1
        // to 10 on a cleared table.
        expValue = 0;
        isSuccess = assertEqualNull(testList);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified3",
                expValue + "", testList + "", isSuccess);
    }

}
