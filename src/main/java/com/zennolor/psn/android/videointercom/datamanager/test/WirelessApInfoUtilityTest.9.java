package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

// Test methods that add, query and clear wireless access point records through
// WirelessApInfoUtility, then report the result.
public class WirelessApInfoUtilityTest extends UtilityTest {

    /**
     * 不具合確認テスト<br>
     * DB変更・一部削除後に、ContentResolver=nullで取得を実行する
     */
    public void testGetWirelessApInfoFromID_Defect_DBModified_ExistInterspace() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        // Base indexes 1 and 2 are given the same SSID and MAC, so the table holds rows that
        // differ only in base index before the later re-adds and clears.
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_2";
        setData1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);
        WirelessApInfoData setData2 = new WirelessApInfoData();
        setData2.mBaseIndex = 2;
        setData2.mSsid = "PanasonicWifiAccessPoint_2";
        setData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2);
        WirelessApInfoData setData3 = new WirelessApInfoData();
        setData3.mBaseIndex = 3;
        setData3.mSsid = "PanasonicWifiAccessPoint_3";
        setData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData3);
        // Base index 2 and then base index 1 are added a second time with identical data, so the
        // table has repeated entries before any clear runs.
        WirelessApInfoData setData2_02 = new WirelessApInfoData();
        setData2_02.mBaseIndex = 2;
        setData2_02.mSsid = "PanasonicWifiAccessPoint_2";
        setData2_02.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2_02);
        WirelessApInfoData setData1_02 = new WirelessApInfoData();
        setData1_02.mBaseIndex = 1;
        setData1_02.mSsid = "PanasonicWifiAccessPoint_2";
        setData1_02.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1_02);
        // Clearing index 2 removes a middle entry, leaving records at 1 and 3 with nothing stored
        // at 2 between them.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // Index 4 is never added in this test, so this call runs clear on an index that holds no
        // record.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // The resolver is passed as null on purpose, even though index 1 still holds a record. The
        // expected result is null rather than data or an exception. Where the check is for null,
        // the expected column is printed as 0.
        List<WirelessApInfoData> actual = WirelessApInfoUtility.getWirelessApInfoFromID(null, 1);

        // Cleanup runs after the query and before the result is reported, so the next test starts
        // from an empty table. The expected counts in these tests depend on the returned list
        // keeping its contents after this clear.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // ActualResults
        setOutputString(
                "testGetWirelessApInfoFromID_Defect_DBModified_ExistInterspace",
                0 + "",
                actual + "",
                assertEqualNull(actual));
    }

    /**
     * 正常系テスト<br>
     * DBに何も存在しないときの値を取得する(SSID指定)
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBInitialize1() {
        // ParameterInitialize
        // DBInitialize
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ActualResutls
        List<WirelessApInfoData> actual = WirelessApInfoUtility
                .getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");
        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_Normal_DBInitialize1",
                0 + "",
                actual + "",
                assertEqualNull(actual));
    }

    /**
     * 正常系テスト<br>
     * DBに何も存在しないときの値を取得する(SSID=空)
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBInitialize2() {
        // ParameterInitialize
        // DBInitialize
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ActualResutls
        List<WirelessApInfoData> actual = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext()
                .getContentResolver(), "");
        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_Normal_DBInitialize2",
                10 + "",
                actual.size() + "",
                assertEqualInt(10, actual.size()));
    }

    /**
     * 正常系テスト<br>
     * DBに何も存在しないときの値を取得する(SSID=null)
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBInitialize3() {
        // ParameterInitialize
        // DBInitialize
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ActualResutls
        List<WirelessApInfoData> actual = WirelessApInfoUtility.getWirelessApInfoFromSsid(
                getContext().getContentResolver(), null);
        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_Normal_DBInitialize3",
                0 + "",
                actual + "",
                assertEqualNull(actual));
    }

    /**
     * 正常系テスト<br>
     * DB変更後に対象のデータが存在する場合（SSID指定）
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified1() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // This test and the other modified-table tests do not clear the table first. They rely on
        // the previous test having ended with allClear, and a leftover row would change the counts
        // they expect.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);

        // When a match exists, a list comes back and its size is compared. When nothing matches,
        // the result is null, so the not-found tests print the list itself instead of calling
        // size() on it.
        List<WirelessApInfoData> actual = WirelessApInfoUtility
                .getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");

        // allClear must stay after the query. Moving it before the query would empty the table and
        // turn the expected 1 into null.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_Normal_DBModified1",
                1 + "",
                actual.size() + "",
                assertEqualInt(1, actual.size()));
    }

    /**
     * 正常系テスト<br>
     * DB変更後にテスト対象のデータが存在しない場合（SSID指定）
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified2() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);

        // An SSID that matches no stored record yields null, not an empty list. Callers must check
        // for null before using the result.
        List<WirelessApInfoData> actual = WirelessApInfoUtility
                .getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_555");

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_Normal_DBModified2",
                0 + "",
                actual + "",
                assertEqualNull(actual));
    }

    /**
     * 正常系テスト<br>
     * DB変更後にSSID=空で取得する場合
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified3() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        // The expected count of 9 below holds only if this record is the only one in the table
        // when the query runs.
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);

        // An empty SSID is expected to return 10 on an empty table and one fewer for each record
        // stored with a non-empty SSID, so 10 − 1 = 9 here. A null SSID on an empty table is
        // expected to return null instead.
        List<WirelessApInfoData> actual = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext()
                .getContentResolver(), "");

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_Normal_DBModified3",
                9 + "",
                actual.size() + "",
                assertEqualInt(9, actual.size()));
    }

    /**
     * 正常系テスト<br>
     * DBに複数のデータが存在し、対象のデータが存在する場合（SSID指定）
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural1() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        // Three records with distinct base indexes, SSIDs and MACs form the shared setup for the
        // plural tests. Each SSID is stored exactly once.
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);
        WirelessApInfoData setData2 = new WirelessApInfoData();
        setData2.mBaseIndex = 2;
        setData2.mSsid = "PanasonicWifiAccessPoint_2";
        setData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2);
        WirelessApInfoData setData3 = new WirelessApInfoData();
        setData3.mBaseIndex = 3;
        setData3.mSsid = "PanasonicWifiAccessPoint_3";
        setData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData3);

        // Each plural test queries a different one of the three stored SSIDs, and each query is
        // expected to return exactly one entry. Together they cover the first, middle and last
        // record added.
        List<WirelessApInfoData> actual = WirelessApInfoUtility
                .getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");
        // The table is cleared before the size is read. The expected 1 assumes the list was filled
        // before this call emptied the table.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural1",
                1 + "",
                actual.size() + "",
                assertEqualInt(1, actual.size()));
    }

    /**
     * 正常系テスト<br>
     * DBに複数のデータが存在し、対象のデータが存在する場合（SSID指定）
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural2() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);
        WirelessApInfoData setData2 = new WirelessApInfoData();
        setData2.mBaseIndex = 2;
        setData2.mSsid = "PanasonicWifiAccessPoint_2";
        setData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2);
        WirelessApInfoData setData3 = new WirelessApInfoData();
        setData3.mBaseIndex = 3;
        setData3.mSsid = "PanasonicWifiAccessPoint_3";
        setData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData3);

        List<WirelessApInfoData> actual = WirelessApInfoUtility
                .getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_2");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural2",
                1 + "",
                actual.size() + "",
                assertEqualInt(1, actual.size()));
    }

    /**
     * 正常系テスト<br>
     * DBに複数のデータが存在し、対象のデータが存在する場合（SSID指定）
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural3() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);
        WirelessApInfoData setData2 = new WirelessApInfoData();
        setData2.mBaseIndex = 2;
        setData2.mSsid = "PanasonicWifiAccessPoint_2";
        setData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2);
        WirelessApInfoData setData3 = new WirelessApInfoData();
        setData3.mBaseIndex = 3;
        setData3.mSsid = "PanasonicWifiAccessPoint_3";
        setData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData3);

        List<WirelessApInfoData> actual = WirelessApInfoUtility
                .getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_3");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural3",
                1 + "",
                actual.size() + "",
                assertEqualInt(1, actual.size()));
    }

    /**
     * 正常系テスト<br>
     * DBに複数のデータが存在し、対象のデータが存在しない場合（SSID指定）
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural4() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);
        WirelessApInfoData setData2 = new WirelessApInfoData();
        setData2.mBaseIndex = 2;
        setData2.mSsid = "PanasonicWifiAccessPoint_2";
        setData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2);
        WirelessApInfoData setData3 = new WirelessApInfoData();
        setData3.mBaseIndex = 3;
        setData3.mSsid = "PanasonicWifiAccessPoint_3";
        setData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData3);

        // This SSID is not among the three stored, so the result is expected to be null, the same
        // as on an empty table.
        List<WirelessApInfoData> actual = WirelessApInfoUtility
                .getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_4");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_Normal_DBModifiedPlural4",
                0 + "",
                actual + "",
                assertEqualNull(actual));
    }

    /**
     * セミ正常系テスト<br>
     * DBに複数のデータが存在し、対象のデータが存在しない場合（SSID指定）
     */
    public void testGetWirelessApInfoFromSsid_SemiNormal_DBModifiedPlural1() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);
        WirelessApInfoData setData2 = new WirelessApInfoData();
        setData2.mBaseIndex = 2;
        setData2.mSsid = "PanasonicWifiAccessPoint_2";
        setData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2);
        WirelessApInfoData setData3 = new WirelessApInfoData();
        setData3.mBaseIndex = 3;
        setData3.mSsid = "PanasonicWifiAccessPoint_3";
        setData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData3);

        // The same absent-SSID case as the previous test with a different value, and again null is
        // expected.
        List<WirelessApInfoData> actual = WirelessApInfoUtility
                .getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_555");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_SemiNormal_DBModifiedPlural1",
                0 + "",
                actual + "",
                assertEqualNull(actual));
    }

    /**
     * セミ正常系テスト<br>
     * DBに複数のデータが存在し、SSID=空で取得する場合
     */
    public void testGetWirelessApInfoFromSsid_SemiNormal_DBModifiedPlural2() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);
        WirelessApInfoData setData2 = new WirelessApInfoData();
        setData2.mBaseIndex = 2;
        setData2.mSsid = "PanasonicWifiAccessPoint_2";
        setData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2);
        WirelessApInfoData setData3 = new WirelessApInfoData();
        setData3.mBaseIndex = 3;
        setData3.mSsid = "PanasonicWifiAccessPoint_3";
        setData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData3);

        // With three records stored, the empty-SSID query is expected to return 10 − 3 = 7. Adding
        // another record with a new base index and a non-empty SSID would require the expected
        // value to change to 6.
        List<WirelessApInfoData> actual = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext()
                .getContentResolver(), "");
        // As in the other tests, the size is compared only after this clear, so the returned list
        // must not track the table.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_SemiNormal_DBModifiedPlural2",
                7 + "",
                actual.size() + "",
                assertEqualInt(7, actual.size()));
    }

    /**
     * 正常系テスト<br>
     * 同じデータを重複して登録した後に、対象のデータが存在する場合（SSID指定）
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex1() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);
        WirelessApInfoData setData2 = new WirelessApInfoData();
        setData2.mBaseIndex = 2;
        setData2.mSsid = "PanasonicWifiAccessPoint_2";
        setData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2);
        WirelessApInfoData setData3 = new WirelessApInfoData();
        setData3.mBaseIndex = 3;
        setData3.mSsid = "PanasonicWifiAccessPoint_3";
        setData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData3);

        // Base index 2 is added twice more with the same SSID and MAC it already has. The re-adds
        // are expected not to create extra matches for an unrelated SSID.
        WirelessApInfoData setData2_02 = new WirelessApInfoData();
        setData2_02.mBaseIndex = 2;
        setData2_02.mSsid = "PanasonicWifiAccessPoint_2";
        setData2_02.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2_02);
        WirelessApInfoData setData2_03 = new WirelessApInfoData();
        setData2_03.mBaseIndex = 2;
        setData2_03.mSsid = "PanasonicWifiAccessPoint_2";
        setData2_03.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2_03);

        // Only SSID _1 is queried after the repeats, and it is still expected exactly once. This
        // test does not check how many entries SSID _2 has after being added three times.
        List<WirelessApInfoData> actual = WirelessApInfoUtility
                .getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // ActualResutls
        setOutputString(
                "testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex1",
                1 + "",
                actual.size() + "",
                assertEqualInt(1, actual.size()));
    }

}
