package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Test methods that add wireless access point records to the database, change or clear them,
 * and then check the records found by SSID.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

    /**
     * Adds five records, three of them repeating base index 2 with the same SSID and MAC address.
     * Expects a query for that SSID to return every repeated row.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex2() {
        // Add Data
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData2.mBaseIndex = 2;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // Records 2, 4 and 5 are identical in base index, SSID and MAC address. The expected count
        // of 3 means adding the same data again stores another row instead of replacing or merging
        // the earlier one.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData5.mBaseIndex = 2;
        wirelessApInfoData5.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_2");
        // The list is read before the table is cleared, and the clear runs before the result is
        // reported. The records added here are therefore removed even when the count does not
        // match.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        int expect = 3;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex2", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }

    /**
     * Uses the same five records as the test above, but queries an SSID held by a single record.
     * Expects only that record back.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex3() {
        // Add Data
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData2.mBaseIndex = 2;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData5.mBaseIndex = 2;
        wirelessApInfoData5.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // Record 3 is the only one with this SSID; the three _2 rows must not be counted.
        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_3");
        // Clears before reporting, as in the other tests, so these five records are gone whatever
        // the outcome.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        int expect = 1;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex3", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }

    /**
     * Uses the same five records, but queries an SSID none of them has. Expects null rather than a
     * list.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex4() {
        // Add Data
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData2.mBaseIndex = 2;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData5.mBaseIndex = 2;
        wirelessApInfoData5.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_555");
        // The null result is taken before the clear, so it reflects the five records added above.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        int expect = 0;
        // No record above uses the SSID queried here, so the expected result is null rather than
        // an empty list. That is why the check is assertEqualNull and why the list itself is
        // printed instead of its size, since calling size() on the expected result would throw.
        // The value of expect is used only as label text in the output.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex4", expect + "", wifiAccessPointList + "", assertEqualNull(wifiAccessPointList));
    }

    /**
     * Uses the same five records and queries with an empty SSID. Expects a count equal to all the
     * records added.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex5() {
        // Add Data
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData2.mBaseIndex = 2;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData5.mBaseIndex = 2;
        wirelessApInfoData5.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // Queries with an empty SSID and expects 5, the same number as the records added above.
        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        int expect = 5;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex5", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }

    /**
     * Gives records 2, 4 and 5 an empty SSID and queries the SSID of record 1. Expects only that
     * one record.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid1() {
        // Add Data
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData2.mBaseIndex = 2;
        // Records 2, 4 and 5 are stored with an empty SSID, while records 1 and 3 keep named ones.
        wirelessApInfoData2.mSsid = "";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData5.mBaseIndex = 2;
        wirelessApInfoData5.mSsid = "";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // Only record 1 carries this SSID. The expected count of 1 means none of the three
        // empty-SSID records may be counted for a named query.
        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        int expect = 1;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid1", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }

    /**
     * Stores the same mix of named and empty SSIDs as the test above and queries with an empty
     * SSID.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid2() {
        // Add Data
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData2.mBaseIndex = 2;
        wirelessApInfoData2.mSsid = "";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData5.mBaseIndex = 2;
        wirelessApInfoData5.mSsid = "";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // Uses the same data as the test above, but queries with an empty SSID instead of a named
        // one; the expected count here is 8.
        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        int expect = 8;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid2", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }

    /**
     * Adds four records with the same base index and SSID plus one distinct record, then calls
     * clear twice before querying. Expects the distinct record still to be found.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace1() {
        // Add Data
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        // Records 1, 2, 4 and 5 all share base index 1 and the _2 SSID, unlike the other tests
        // where base indexes 1 to 3 are spread across the records.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData2.mBaseIndex = 1;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData4.mBaseIndex = 1;
        wirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData5.mBaseIndex = 1;
        wirelessApInfoData5.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // The two clear calls run between adding and querying. The expected count of 1 means
        // record 3, the only entry with the _3 SSID, must still be found after them.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_3");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        int expect = 1;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace1", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }
}
