package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Test methods that register wireless access point records, modify the stored data,
 * query records by ID and compare the results with expected values.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

    /**
     * This Testcase of Normal.
     * Regist five data. Check a data in ID100.
     * Expect that this Method do not return anything.
     */
    public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex5() {
        // Initialize
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        // Five records with base indices 1, 2, 3, 2 and 2. Records 4 and 5 repeat record 2 field
        // for field, so the store has to accept repeated entries without failing.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 2;
        wirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        WirelessApInfoData wirelessApInfoData3 = new WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        WirelessApInfoData wirelessApInfoData4 = new WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // This is an exact duplicate of record 2. It is registered again so that five adds take
        // place, even though only three distinct records exist.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        WirelessApInfoData wirelessApInfoData5 = new WirelessApInfoData();
        wirelessApInfoData5.mBaseIndex = 2;
        wirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Only five records are registered, so ID 100 lies far past anything stored. The test
        // expects null here, not an empty list, because it checks with assertEqualNull and not
        // with a size of 0.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // Expect
        List wirelessApInfolist = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 100);
        // UnInitialize
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Assert
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModifiedComplex5", 0 + "", wirelessApInfolist + "", assertEqualNull(wirelessApInfolist));
    }

    /**
     * This Testcase of Normal.
     * Regist several data. Check a data in ID01.
     * Expect that this Method return One Row.
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified_RegistBaseIndexInvalid1() {
        // Initialize
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        // Base index 100 appears three times in this data set, on records 2, 4 and 5. The test
        // name calls it invalid, but registration still goes ahead for all five records.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // ID 1 is queried below and exactly one row is expected. The three records with base index
        // 100 must not add rows under that ID or take its place.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        // If the lookup matched on mBaseIndex, ID 100 would find three rows. This test queries ID
        // 1 instead.
        wirelessApInfoData2.mBaseIndex = 100;
        wirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        WirelessApInfoData wirelessApInfoData3 = new WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        WirelessApInfoData wirelessApInfoData4 = new WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 100;
        wirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        WirelessApInfoData wirelessApInfoData5 = new WirelessApInfoData();
        wirelessApInfoData5.mBaseIndex = 100;
        wirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // Expect
        List wirelessApInfolist = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);
        // UnInitialize
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Assert
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_RegistBaseIndexInvalid1", 1 + "", wirelessApInfolist.size() + "", assertEqualInt(1, wirelessApInfolist.size()));
    }

    /**
     * This Testcase of Normal.
     * Regist several data. Check a data in ID05.
     * Expect that this Method return One Row.
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified_RegistBaseIndexInvalid2() {
        // Initialize
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        // The data is identical to the previous test; only the queried ID changes, from 1 to 5.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 100;
        wirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        WirelessApInfoData wirelessApInfoData3 = new WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        WirelessApInfoData wirelessApInfoData4 = new WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 100;
        wirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        WirelessApInfoData wirelessApInfoData5 = new WirelessApInfoData();
        wirelessApInfoData5.mBaseIndex = 100;
        wirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // One row is expected for ID 5, although no record here has base index 5. So the lookup ID
        // is not matched against mBaseIndex; five registrations are enough for ID 5 to hold a row.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // Expect
        List wirelessApInfolist = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 5);
        // UnInitialize
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Assert
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_RegistBaseIndexInvalid2", 1 + "", wirelessApInfolist.size() + "", assertEqualInt(1, wirelessApInfolist.size()));
    }

    /**
     * This Testcase of Normal.
     * Regist several data, then clear ID02 and ID04. Check a data in ID03.
     * Expect that this Method return One Row.
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace1() {
        // Initialize
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        // In the Interspace tests, four of the five records share base index 1, SSID and MAC, and
        // only record 3 differs. The two clear calls below then open gaps in the ID range.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Every test reads its result before calling allClear, and asserts only after that call,
        // so the rows are always gone before the next test adds its own.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 1;
        wirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        WirelessApInfoData wirelessApInfoData3 = new WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        WirelessApInfoData wirelessApInfoData4 = new WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 1;
        wirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        WirelessApInfoData wirelessApInfoData5 = new WirelessApInfoData();
        wirelessApInfoData5.mBaseIndex = 1;
        wirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // The clears must follow all five adds, so that IDs 2 and 4 already exist when they are
        // cleared. Moving them earlier would clear IDs that hold no record yet.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // ID 3 is queried below. It sits between the two cleared IDs, so the test checks that a
        // row bordered by gaps on both sides is still found on its own.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Expect
        List wirelessApInfolist = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 3);
        // UnInitialize
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Assert
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace1", 1 + "", wirelessApInfolist.size() + "", assertEqualInt(1, wirelessApInfolist.size()));
    }

    /**
     * This Testcase of Normal.
     * Regist several data, then clear ID02 and ID04. Check a data in ID01.
     * Expect that this Method return One Row.
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace2() {
        // Initialize
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        // This uses the same data and clears as the previous test, but queries ID 1, which comes
        // before the first gap.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 1;
        wirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        WirelessApInfoData wirelessApInfoData3 = new WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        WirelessApInfoData wirelessApInfoData4 = new WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 1;
        wirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        WirelessApInfoData wirelessApInfoData5 = new WirelessApInfoData();
        wirelessApInfoData5.mBaseIndex = 1;
        wirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // Clearing ID 2 must leave the row under ID 1 unchanged; the test expects exactly one row
        // there.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Expect
        List wirelessApInfolist = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);
        // UnInitialize
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Assert
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace2", 1 + "", wirelessApInfolist.size() + "", assertEqualInt(1, wirelessApInfolist.size()));
    }

    /**
     * This Testcase of Normal.
     * Regist several data, then clear ID02 and ID04. Check a data in ID02.
     * Expect that this Method return One Row.
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace3() {
        // Initialize
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        // This uses the same data and clears as the two previous tests, but queries ID 2, which is
        // one of the cleared IDs.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 1;
        wirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        WirelessApInfoData wirelessApInfoData3 = new WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        WirelessApInfoData wirelessApInfoData4 = new WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 1;
        wirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        WirelessApInfoData wirelessApInfoData5 = new WirelessApInfoData();
        wirelessApInfoData5.mBaseIndex = 1;
        wirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // The test still expects exactly one row for ID 2 after this call. It therefore assumes
        // that clear leaves a row under the ID instead of making the lookup empty or null.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Expect
        List wirelessApInfolist = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);
        // UnInitialize
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Assert
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace3", 1 + "", wirelessApInfolist.size() + "", assertEqualInt(1, wirelessApInfolist.size()));
    }

    /**
     * This Testcase of Normal.
     * Regist several data, then clear ID02 and ID04. Check a data in ID02.
     * Expect that this Method return One Row.
     */
    public void testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace4() {
        // Initialize
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        // This differs from the previous test only in the base indices, which run 1, 2, 3, 2, 1
        // instead of 1, 1, 3, 1, 1. The clears, the queried ID and the expected single row stay
        // the same, so the result is expected not to depend on mBaseIndex.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 2;
        wirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        WirelessApInfoData wirelessApInfoData3 = new WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        WirelessApInfoData wirelessApInfoData4 = new WirelessApInfoData();
        // Record 4 repeats record 2, and both are later cleared by ID. Clearing by ID 2 must act
        // on one ID and must not also reach the other record that shares its content.
        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        WirelessApInfoData wirelessApInfoData5 = new WirelessApInfoData();
        wirelessApInfoData5.mBaseIndex = 1;
        wirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Expect
        List wirelessApInfolist = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);
        // UnInitialize
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Assert
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace4", 1 + "", wirelessApInfolist.size() + "", assertEqualInt(1, wirelessApInfolist.size()));
    }

}
