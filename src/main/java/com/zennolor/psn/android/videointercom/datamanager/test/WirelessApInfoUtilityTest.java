package com.zennolor.psn.android.videointercom.datamanager.test;

import android.content.Context;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

/**
 * Each test adds setup records, calls addWirelessApInfo once, clears what it added, and then
 * reports the expected and actual results as strings through setOutputString. Clearing happens
 * before reporting. Every test reuses indexes from 1 upward, so each one must leave no records
 * behind; leftover records would change the record count that the ten-record test relies on.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

    private static final String LOG_TAG = "WirelessApInfoUtilityTest";

    /**
     * Concrete WirelessApInfoUtilityTest class for Context.
     * 
     * @param context
     */
    public WirelessApInfoUtilityTest(Context context) {
        // Every test takes its ContentResolver from this context, so the context must be set
        // before any test method runs.
        super.setContext(context);
    }

    /**
     * Testing parameter check (Normal DB initialize)
     */
    public void testAddWirelessApInfo_Normal_DBInitialize() {

        // Setup record.
        WirelessApInfoData expectedData = new WirelessApInfoData();
        expectedData.mBaseIndex = 1;
        expectedData.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        expectedData.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

        WirelessApInfoData paramData = new WirelessApInfoData();
        // Only this one record is added. Teardown therefore clears just paramData.mBaseIndex and
        // does not need allClear.
        paramData.mBaseIndex = 1;
        paramData.mSsid = "PanasonicWifiAccessPoint";
        paramData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // Execute
        // addWirelessApInfo(ContentResolver resolver, WirelessApInfoData data)
        boolean isResult = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                paramData);

        // Teardown record.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), paramData.mBaseIndex);

        // Output result.
        setOutputString("testAddWirelessApInfo_Normal_DBInitialize", "" + true, "" + isResult,
                assertEqualBoolean(true, isResult));
    }

    /**
     * Testing parameter check (Normal DB modify 1)
     */
    public void testAddWirelessApInfo_Normal_DBModifyAtNormal1() {

        // Setup record.
        WirelessApInfoData expectedData = new WirelessApInfoData();
        expectedData.mBaseIndex = 1;
        expectedData.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        expectedData.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = 2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData3 = new WirelessApInfoData();
        existData3.mBaseIndex = 3;
        existData3.mSsid = "PanasonicWifiAccessPoint_3";
        existData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // paramData is the same object as existData3, not a copy. Index 3 is added for the first
        // time by the call under test, after indexes 1 and 2.
        WirelessApInfoData paramData = existData3;

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData1); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData2); // add
                                                                                                // reocrd

        // Execute
        // addWirelessApInfo(ContentResolver resolver, WirelessApInfoData data)
        boolean isResult = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                paramData);

        // Teardown record.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output result.
        setOutputString("testAddWirelessApInfo_Normal_DBModifyAtNormal1", "" + true, "" + isResult,
                assertEqualBoolean(true, isResult));
    }

    /**
     * Testing parameter check (Normal DB modify 2)
     */
    public void testAddWirelessApInfo_Normal_DBModifyAtNormal2() {

        // Setup record.
        WirelessApInfoData expectedData = new WirelessApInfoData();
        expectedData.mBaseIndex = 1;
        expectedData.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        expectedData.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = 2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData3 = new WirelessApInfoData();
        existData3.mBaseIndex = 3;
        existData3.mSsid = "PanasonicWifiAccessPoint_3";
        existData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // paramData is a separate object that holds the same values as existData3. The call under
        // test therefore repeats an existing record by value, not by reference.
        WirelessApInfoData paramData = new WirelessApInfoData();
        paramData.mBaseIndex = 3;
        paramData.mSsid = "PanasonicWifiAccessPoint_3";
        paramData.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // Indexes 1, 2 and 3 are added, and then index 2 is cleared, which leaves a gap. The call
        // under test re-adds index 3 with the same SSID and MAC it already holds and is expected
        // to return true.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData1); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData2); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData3); // add
                                                                                                // reocrd

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2); // clear record

        // Execute
        // addWirelessApInfo(ContentResolver resolver, WirelessApInfoData data)
        boolean isResult = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                paramData);

        // Teardown record.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output result.
        setOutputString("testAddWirelessApInfo_Normal_DBModifyAtNormal2", "" + true, "" + isResult,
                assertEqualBoolean(true, isResult));
    }

    /**
     * Testing parameter check (Normal DB modify 3)
     */
    public void testAddWirelessApInfo_Normal_DBModifyAtNormal3() {

        // Setup record.
        WirelessApInfoData expectedData = new WirelessApInfoData();
        expectedData.mBaseIndex = 1;
        expectedData.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        expectedData.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = 2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData paramData = new WirelessApInfoData();
        paramData.mBaseIndex = 2;
        paramData.mSsid = "PanasonicWifiAccessPoint_2";
        // paramData keeps the SSID of existData2 but has a different MAC.
        paramData.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // Index 2 is added, cleared, and then added again by the call under test with a new MAC.
        // Adding into a cleared index is expected to return true.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData1); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData2); // add
                                                                                                // reocrd

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2); // clear record

        // Execute
        // addWirelessApInfo(ContentResolver resolver, WirelessApInfoData data)
        boolean isResult = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                paramData);

        // Teardown record.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output result.
        setOutputString("testAddWirelessApInfo_Normal_DBModifyAtNormal3", "" + true, "" + isResult,
                assertEqualBoolean(true, isResult));
    }

    /**
     * Testing parameter check (SemiNormal DB modify 1)
     */
    public void testAddWirelessApInfo_SemiNormal_DBModifyAtNormal1() {

        // Setup record.
        WirelessApInfoData expectedData = new WirelessApInfoData();
        expectedData.mBaseIndex = 1;
        expectedData.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        expectedData.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = 2;
        // existData2 and paramData set only mBaseIndex. SSID and MAC keep whatever the
        // WirelessApInfoData constructor leaves in them, and the add at index 3 is still expected
        // to return true.
        WirelessApInfoData paramData = new WirelessApInfoData();
        paramData.mBaseIndex = 3;

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData1); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData2); // add
                                                                                                // reocrd

        // Execute
        // addWirelessApInfo(ContentResolver resolver, WirelessApInfoData data)
        boolean isResult = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                paramData);

        // Teardown record.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output result.
        setOutputString("testAddWirelessApInfo_SemiNormal_DBModifyAtNormal1", "" + true,
                "" + isResult, assertEqualBoolean(true, isResult));
    }

    /**
     * Testing parameter check (SemiNormal DB modify 2)
     */
    public void testAddWirelessApInfo_SemiNormal_DBModifyAtNormal2() {

        // Setup record.
        WirelessApInfoData expectedData = new WirelessApInfoData();
        expectedData.mBaseIndex = 1;
        expectedData.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        expectedData.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = 2;
        // Here SSID and MAC are set to null explicitly, unlike the previous test, which leaves
        // them unset. Only the add at index 3 has its result checked; the null setup record at
        // index 2 is added without a check.
        existData2.mSsid = null;
        existData2.mMacAddress = null;
        WirelessApInfoData paramData = new WirelessApInfoData();
        paramData.mBaseIndex = 3;
        paramData.mSsid = null;
        paramData.mMacAddress = null;

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData1); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData2); // add
                                                                                                // reocrd

        // Execute
        // addWirelessApInfo(ContentResolver resolver, WirelessApInfoData data)
        boolean isResult = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                paramData);

        // Teardown record.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output result.
        setOutputString("testAddWirelessApInfo_SemiNormal_DBModifyAtNormal2", "" + true,
                "" + isResult, assertEqualBoolean(true, isResult));
    }

    /**
     * Testing parameter check (SemiNormal DB modify 3)
     */
    public void testAddWirelessApInfo_SemiNormal_DBModifyAtNormal3() {

        // Setup record.
        WirelessApInfoData expectedData = new WirelessApInfoData();
        expectedData.mBaseIndex = 1;
        expectedData.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        expectedData.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData2 = new WirelessApInfoData();
        // A negative index is used both for the stored record and for the add under test.
        existData2.mBaseIndex = -2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData paramData = new WirelessApInfoData();
        // The second add at -2 carries the same SSID with a different MAC, and it is expected to
        // return true just like an add at a positive index.
        paramData.mBaseIndex = -2;
        paramData.mSsid = "PanasonicWifiAccessPoint_2";
        paramData.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData1); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData2); // add
                                                                                                // reocrd

        // Execute
        // addWirelessApInfo(ContentResolver resolver, WirelessApInfoData data)
        boolean isResult = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                paramData);

        // Teardown record.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output result.
        setOutputString("testAddWirelessApInfo_SemiNormal_DBModifyAtNormal3", "" + true,
                "" + isResult, assertEqualBoolean(true, isResult));
    }

    /**
     * Testing parameter check (SemiNormal DB modify 4)
     */
    public void testAddWirelessApInfo_SemiNormal_DBModifyAtNormal4() {

        // Setup record.
        WirelessApInfoData expectedData = new WirelessApInfoData();
        expectedData.mBaseIndex = 1;
        expectedData.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        expectedData.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = -2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // A null record is expected to make addWirelessApInfo return false. The two setup records,
        // one of them at index -2, are added first so the call runs with records already stored.
        WirelessApInfoData paramData = null;

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData1); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData2); // add
                                                                                                // reocrd

        // Execute
        // addWirelessApInfo(ContentResolver resolver, WirelessApInfoData data)
        boolean isResult = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                paramData);

        // Teardown record.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output result.
        setOutputString("testAddWirelessApInfo_SemiNormal_DBModifyAtNormal4", "" + false,
                "" + isResult, assertEqualBoolean(false, isResult));
    }

    /**
     * Testing parameter check (SemiNormal DB modify 5) WARNING : Record of 11 needs to be added.
     */
    public void testAddWirelessApInfo_SemiNormal_DBModifyAtNormal5() {

        // Setup record.
        WirelessApInfoData expectedData = new WirelessApInfoData();
        expectedData.mBaseIndex = 1;
        expectedData.mSsid = DataManager.Settings.WirelessApInfo.SSID_DEFAULT_VALUE;
        expectedData.mMacAddress = DataManager.Settings.WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;

        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = 2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData3 = new WirelessApInfoData();
        existData3.mBaseIndex = 3;
        existData3.mSsid = "PanasonicWifiAccessPoint_3";
        existData3.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData4 = new WirelessApInfoData();
        existData4.mBaseIndex = 4;
        existData4.mSsid = "PanasonicWifiAccessPoint_4";
        existData4.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData5 = new WirelessApInfoData();
        existData5.mBaseIndex = 5;
        existData5.mSsid = "PanasonicWifiAccessPoint_5";
        existData5.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData6 = new WirelessApInfoData();
        existData6.mBaseIndex = 6;
        existData6.mSsid = "PanasonicWifiAccessPoint_6";
        existData6.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData7 = new WirelessApInfoData();
        existData7.mBaseIndex = 7;
        existData7.mSsid = "PanasonicWifiAccessPoint_7";
        existData7.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData8 = new WirelessApInfoData();
        existData8.mBaseIndex = 8;
        existData8.mSsid = "PanasonicWifiAccessPoint_8";
        existData8.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData9 = new WirelessApInfoData();
        existData9.mBaseIndex = 9;
        existData9.mSsid = "PanasonicWifiAccessPoint_9";
        existData9.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData10 = new WirelessApInfoData();
        existData10.mBaseIndex = 10;
        existData10.mSsid = "PanasonicWifiAccessPoint_10";
        existData10.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData paramData = new WirelessApInfoData();
        // After records 1 through 10 exist, this add at index 11 is expected to return false. The
        // result only means something if all ten setup records are present when this call runs.
        paramData.mBaseIndex = 11;
        paramData.mSsid = "PanasonicWifiAccessPoint_11";
        paramData.mMacAddress = "DA:DA:DA:FF:FF:FF:FF:FF";

        // The return values of these setup adds are not checked. If any of them fails, the
        // index-11 call runs against fewer than ten records. The MAC strings alternate between two
        // values, so several records here share a MAC address.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData1); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData2); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData3); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData4); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData5); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData6); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData7); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData8); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData9); // add
                                                                                                // reocrd
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), existData10); // add
                                                                                                 // reocrd

        // Execute
        // addWirelessApInfo(ContentResolver resolver, WirelessApInfoData data)
        boolean isResult = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),
                paramData);

        // Teardown record.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Output result.
        setOutputString("testAddWirelessApInfo_SemiNormal_DBModifyAtNormal5", "" + false,
                "" + isResult, assertEqualBoolean(false, isResult));
    }
}
