package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

// Tests that add wireless access point records, clear some of them, query them by MAC address
// and report the number of records found.
public class WirelessApInfoUtilityTest extends UtilityTest {

    /**
     * Adds five records, one of them with the queried MAC address, and expects one result.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_RegistBaseIndexInvalid1() {
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData.mMacAddress= "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData1.mBaseIndex = 2;
        // This record and the two later copies of it have an empty SSID. Only their MAC value
        // matters to the query below.
        wirelessApInfoData1.mSsid = "";
        wirelessApInfoData1.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 3;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData2.mMacAddress= "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // This record has the same base index, SSID and MAC as the second record. Records with
        // base index 2 are added three times in all, while MAC FF:FF:FF:FF:FF:FF:FF:FF stays on a
        // single record.
        wirelessApInfoData3.mBaseIndex = 2;
        wirelessApInfoData3.mSsid = "";
        wirelessApInfoData3.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "";
        wirelessApInfoData4.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);
        // Only the first record carries the queried MAC. The duplicate base index 2 records must
        // not raise the count above 1.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "FF:FF:FF:FF:FF:FF:FF:FF");
        // allClear runs right after the query and before the size is read. The count below
        // therefore assumes the returned list does not change when the store is cleared.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        int expectReturn = 1;
        int actualReturn = list.size();
        // The report gets the test name, the expected and actual values as text, and the outcome
        // of assertEqualInt.
        setOutputString(
            "testGetWirelessApInfoFromMacAddress_Normal_DBModified_RegistBaseIndexInvalid1",
            expectReturn + "",
            "" + actualReturn,
            assertEqualInt(expectReturn, actualReturn)); 
    }
    

    /**
     * Adds records, some with an empty MAC address, queries with an empty MAC address and
     * expects eight results.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_RegistBaseIndexInvalid2() {
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData.mMacAddress= "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData1.mBaseIndex = 2;
        wirelessApInfoData1.mSsid = "";
        // This is one of three records added with an empty MAC address. The query below uses the
        // same empty string.
        wirelessApInfoData1.mMacAddress= "";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 3;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData2.mMacAddress= "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 2;
        wirelessApInfoData3.mSsid = "";
        wirelessApInfoData3.mMacAddress= "";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "";
        wirelessApInfoData4.mMacAddress= "";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);
        // The empty string is passed as the MAC to match, the same value given to the records with
        // base index 2.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "");
        // allClear is called before the comparison, so the records added here are removed before
        // the result is compared.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        int expectReturn = 8;
        int actualReturn = list.size();
        setOutputString(
            "testGetWirelessApInfoFromMacAddress_Normal_DBModified_RegistBaseIndexInvalid2",
            expectReturn + "",
            "" + actualReturn,
            assertEqualInt(expectReturn, actualReturn)); 
    }
    

    /**
     * Adds records, clears indexes 2 and 4, and expects one result for the queried MAC address.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace1() {
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Four of the five records share base index 1, SSID and MAC. Only the record with base
        // index 3 has a different MAC.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData1.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 3;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData2.mMacAddress= "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 1;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData3.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 1;
        wirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        // clear is called with 2 and then with 4. The one record with MAC DD:DD:DD:DD:DD:DD:DD:DD
        // must survive both calls for the expected count of 1 to hold.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // The query uses the MAC of the single base index 3 record, so the EE records cannot add
        // to the result.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "DD:DD:DD:DD:DD:DD:DD:DD");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        int expectReturn = 1;
        int actualReturn = list.size();
        setOutputString(
            "testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace1",
            expectReturn + "",
            "" + actualReturn,
            assertEqualInt(expectReturn, actualReturn)); 
    }
    

    /**
     * Adds records, clears indexes 2 and 4, and expects two results for the queried MAC address.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace2() {
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData1.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 3;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData2.mMacAddress= "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 1;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData3.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 1;
        wirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        // Four of the five records carry MAC EE:EE:EE:EE:EE:EE:EE:EE. The expected count of 2
        // means these two clear calls must leave exactly two of those four in place.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // The query uses the MAC shared by the four duplicate base index 1 records, so the result
        // depends on how many of them the clear calls left.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "EE:EE:EE:EE:EE:EE:EE:EE");
        // This is called before the size is read, so the count assumes the returned list stays as
        // it was when the store is cleared.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        int expectReturn = 2;
        int actualReturn = list.size();
        setOutputString(
            "testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace2",
            expectReturn + "",
            "" + actualReturn,
            assertEqualInt(expectReturn, actualReturn)); 
    }
    

    /**
     * Adds records, clears indexes 2 and 4, and expects one result for the queried MAC address.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace3() {
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Base index 5 is used here instead of 1. It checks that the DD record count does not
        // depend on the base indexes of the other records.
        wirelessApInfoData1.mBaseIndex = 5;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_5";
        wirelessApInfoData1.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 3;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData2.mMacAddress= "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 5;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_5";
        wirelessApInfoData3.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 1;
        wirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        // Only the record with base index 3 carries MAC DD:DD:DD:DD:DD:DD:DD:DD, so it must
        // survive both clear calls. The base index 5 records hold a different MAC and cannot
        // change the count.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "DD:DD:DD:DD:DD:DD:DD:DD");
        // The store is emptied before the comparison, so later tests start without the records
        // added here.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        int expectReturn = 1;
        int actualReturn = list.size();
        setOutputString(
            "testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace3",
            expectReturn + "",
            "" + actualReturn,
            assertEqualInt(expectReturn, actualReturn)); 
    }
    

    /**
     * Adds records, clears indexes 2 and 4, and expects two results for the queried MAC address.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace4() {
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Here the EE records are spread over base indexes 1 and 2 rather than all on 1. The
        // expected count of 2 is the same as in the case with all four on base index 1.
        wirelessApInfoData1.mBaseIndex = 2;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_5";
        wirelessApInfoData1.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 3;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData2.mMacAddress= "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 2;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_5";
        wirelessApInfoData3.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 1;
        wirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        // The four EE:EE:EE:EE:EE:EE:EE:EE records have base indexes 1, 2, 2 and 1. The expected
        // count of 2 means these clear calls must leave exactly two of them.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "EE:EE:EE:EE:EE:EE:EE:EE");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        int expectReturn = 2;
        int actualReturn = list.size();
        setOutputString(
            "testGetWirelessApInfoFromMacAddress_Normal_DBModified_ExistInterspace4",
            expectReturn + "",
            "" + actualReturn,
            assertEqualInt(expectReturn, actualReturn)); 
    }
    

    /**
     * Defect test.
     * Queries with a null content resolver and expects a null result.
     */
    public void testGetWirelessApInfoFromMacAddress_Defect_DBModified_ExistInterspace() {
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // The records are set up as in the other cases, with two EE records on base index 1 and
        // two on base index 2. The only change comes at the query.
        wirelessApInfoData1.mBaseIndex = 2;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData1.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 3;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData2.mMacAddress= "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 2;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData3.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 1;
        wirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // The same clear calls as the other cases run first. This way the null content resolver is
        // the only thing that differs, and the store holds records the query could have matched.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(null, "EE:EE:EE:EE:EE:EE:EE:EE");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The outcome is decided by assertEqualNull on the list, not by this value.
        int expectReturn = 0;
        // String concatenation turns a null list into the text "null" rather than throwing, so the
        // report line is still written when the result is null.
        setOutputString(
            "testGetWirelessApInfoFromMacAddress_Defect_DBModified_ExistInterspace",
            expectReturn + "",
            "" + list,
            assertEqualNull(list)); 
    }
    
}
