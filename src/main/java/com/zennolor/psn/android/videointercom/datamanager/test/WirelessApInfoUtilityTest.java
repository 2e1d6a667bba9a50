/*
 * Tests WirelessApInfoUtility's add, clear, allClear and lookup calls (by base index, ID, SSID and
 * MAC address) against the provider reached through the Context's ContentResolver. Each test
 * builds WirelessApInfoData records, writes them with addWirelessApInfo, makes one call under
 * test, empties the table with allClear or clear, and reports the expected string, the actual
 * string and a pass flag through setOutputString inherited from UtilityTest. All tests share one
 * persistent table. Each test therefore depends on the one before it having emptied the table, and
 * the teardown must come after the call under test. The expectations set out the contract the
 * tests assume: at most ten records, clear indexes 1 to 10, a null list when nothing matches, and
 * false or null when the resolver is null.
 */
package com.zennolor.psn.android.videointercom.datamanager.test;

import android.content.Context;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Each public test method stands alone. It arranges rows, calls one WirelessApInfoUtility method
 * and tears down before it reports. Its verdict goes to setOutputString as a pass flag from one of
 * the UtilityTest assert helpers.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

    private static final String LOG_TAG = "WirelessApInfoUtilityTest";

    /**
     * Concrete WirelessApInfoUtilityTest class for Context.
     * 
     * @param context
     */
    public WirelessApInfoUtilityTest(Context context) {
        // The stored context is where every test gets its ContentResolver through getContext(), so
        // it must be set before any test method runs.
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

        // paramData is the only record written here. The test writes no rows of its own first, so
        // it relies on the previous test's teardown having left the table empty, and it expects
        // the add to return true.
        WirelessApInfoData paramData = new WirelessApInfoData();
        // The teardown clears by paramData.mBaseIndex, so changing this value also changes which
        // index is cleared after the call.
        paramData.mBaseIndex = 1;
        // Any non-empty SSID text works here. The assertion checks only the boolean that
        // addWirelessApInfo returns, not what was stored.
        paramData.mSsid = "PanasonicWifiAccessPoint";
        // The MAC string has eight colon-separated groups, not six. Because the test expects true,
        // it treats the MAC field as free text and not as a checked hardware address.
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

        // Two records at base indexes 1 and 2 go in first, so the call under test adds a third row
        // to a table that is not empty.
        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // existData2 uses a different MAC prefix from existData1, so the two setup rows differ in
        // base index, SSID and MAC.
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = 2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // existData3 is never passed to addWirelessApInfo during setup. It is inserted only
        // through paramData in the execute step.
        WirelessApInfoData existData3 = new WirelessApInfoData();
        existData3.mBaseIndex = 3;
        existData3.mSsid = "PanasonicWifiAccessPoint_3";
        existData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // paramData refers to the same object as existData3, not a copy, so any change to
        // existData3's fields before the call would also change the record under test.
        WirelessApInfoData paramData = existData3;

        // The return values of the setup adds are not kept. If one of them failed, the table would
        // hold fewer rows, but the assertion only checks the third add's result.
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

        // The setup writes base indexes 1 to 3, clears index 2, then writes a record equal to the
        // third one again. This checks that adding works after a gap has been made.
        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // existData2's row is cleared by clear(…, 2) before the execute step, so at the moment of
        // the call the table holds the rows from existData1 and existData3.
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = 2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // existData3 is written during setup here, unlike the previous test, so paramData below
        // duplicates a row that already exists.
        WirelessApInfoData existData3 = new WirelessApInfoData();
        existData3.mBaseIndex = 3;
        existData3.mSsid = "PanasonicWifiAccessPoint_3";
        existData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // paramData has the same values as existData3 but is a separate object. Other tests in
        // this file expect duplicate base indexes to be stored as separate rows, and this add is
        // likewise expected to return true.
        WirelessApInfoData paramData = new WirelessApInfoData();
        paramData.mBaseIndex = 3;
        paramData.mSsid = "PanasonicWifiAccessPoint_3";
        paramData.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // The three adds must come before clear(2). If the order were swapped, clear would act on
        // an empty slot and the gap this test needs would not exist.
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

        // Only two rows are written before clear(2), so after the clear the table holds just the
        // base index 1 row when paramData is added.
        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // existData2 shares its SSID with paramData, and its slot is cleared before paramData goes
        // in. The test checks that the cleared index can take a new record.
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = 2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // paramData keeps base index 2 and existData2's SSID but changes the MAC prefix, so the
        // record written after the clear differs from the one that was cleared.
        WirelessApInfoData paramData = new WirelessApInfoData();
        // Base index 2 is the same index that clear(…, 2) has just emptied.
        paramData.mBaseIndex = 2;
        paramData.mSsid = "PanasonicWifiAccessPoint_2";
        // A new MAC in place of existData2's value. The test still expects true, so the add is not
        // tied to the values held before the clear.
        paramData.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // The two adds come first and clear(2) comes next, then paramData is added. That order is
        // what gives the "add after clear" case.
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

        // Only existData1 carries full values. The records after it set only a base index, which
        // makes this case semi-normal.
        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // existData2 sets only mBaseIndex. Its SSID and MAC keep whatever the no-argument
        // WirelessApInfoData constructor gives them, and its add must still not disturb the next
        // step.
        WirelessApInfoData existData2 = new WirelessApInfoData();
        // Base index 2 sits between the full record at 1 and paramData at 3, so the three setup
        // and execute writes use consecutive indexes.
        existData2.mBaseIndex = 2;
        // paramData also leaves SSID and MAC at their constructor values. The expected true means
        // the add is assumed to accept a record whose text fields were never assigned.
        WirelessApInfoData paramData = new WirelessApInfoData();
        // Base index 3 makes paramData the third record. This keeps the count well under the
        // ten-record limit tested in SemiNormal5.
        paramData.mBaseIndex = 3;

        // The setup writes run in base-index order. Their results are not checked, so only the
        // execute call's boolean decides the outcome.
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

        // existData1 is a normal record. The records after it pass explicit nulls, so this case
        // differs from the previous one in using null rather than constructor defaults.
        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // existData2 is written with null text fields before the call under test, so the table
        // already holds one null-valued row when paramData is added.
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = 2;
        // Explicit nulls for SSID and MAC. The test expects the utility to store a record whose
        // text fields are null without rejecting it.
        existData2.mSsid = null;
        existData2.mMacAddress = null;
        // paramData repeats the null pattern at base index 3. The expected true covers a
        // null-valued record added into a table that already holds one.
        WirelessApInfoData paramData = new WirelessApInfoData();
        paramData.mBaseIndex = 3;
        // Null SSID for the record under test. Compare
        // testAddWirelessApInfo_SemiNormal_DBModifyAtNormal4, where the whole record is null and
        // false is expected.
        paramData.mSsid = null;
        paramData.mMacAddress = null;

        // The null-valued existData2 is added with the real resolver before the execute call.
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

        // The setup pairs one normal record with one record at a negative base index, to see how
        // the table handles an index below 1.
        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // existData2 uses base index -2, so the table holds a negative index before the call under
        // test runs.
        WirelessApInfoData existData2 = new WirelessApInfoData();
        // A negative base index goes in during setup. The result of that add is ignored, so the
        // test does not depend on whether it is accepted.
        existData2.mBaseIndex = -2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // paramData repeats base index -2 with a different MAC. Because true is expected, the test
        // treats negative base indexes as accepted input for addWirelessApInfo.
        WirelessApInfoData paramData = new WirelessApInfoData();
        // The same negative index as existData2, so this also covers adding a second record at an
        // index that is already in use.
        paramData.mBaseIndex = -2;
        paramData.mSsid = "PanasonicWifiAccessPoint_2";
        // The MAC differs from existData2's only in the first two groups. The two -2 records are
        // distinct rows but share base index and SSID.
        paramData.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // The setup adds use the two-argument overload, the same one as the call under test.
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

        // The setup matches SemiNormal3, so the only change in this case is the null record passed
        // in the execute step.
        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // existData2 at base index -2 is written only so the table is in the same state as in
        // SemiNormal3.
        WirelessApInfoData existData2 = new WirelessApInfoData();
        // Same negative index as before. It affects only the table state, since paramData below
        // carries no index at all.
        existData2.mBaseIndex = -2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // A null record. The expected false is the null-input contract for the two-argument
        // overload: it must return false rather than throw.
        WirelessApInfoData paramData = null;

        // These setup adds run before the null call, so the table the call sees is not empty.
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

        // Ten records at base indexes 1 to 10 fill the table to the limit the javadoc warns about,
        // and the eleventh add is then expected to fail.
        WirelessApInfoData existData1 = new WirelessApInfoData();
        existData1.mBaseIndex = 1;
        existData1.mSsid = "PanasonicWifiAccessPoint_1";
        existData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // The MAC values alternate between two prefixes across the ten records, so MAC strings
        // repeat. Only the base index and SSID differ on every record.
        WirelessApInfoData existData2 = new WirelessApInfoData();
        existData2.mBaseIndex = 2;
        existData2.mSsid = "PanasonicWifiAccessPoint_2";
        existData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData existData3 = new WirelessApInfoData();
        existData3.mBaseIndex = 3;
        existData3.mSsid = "PanasonicWifiAccessPoint_3";
        existData3.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // Record 4 reuses record 2's MAC value. The test does not expect repeated MACs to cause a
        // rejection during setup.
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
        // Record 9 is one short of the limit. If any earlier setup add failed, the table would
        // hold fewer than ten rows and the eleventh add could succeed.
        WirelessApInfoData existData9 = new WirelessApInfoData();
        existData9.mBaseIndex = 9;
        existData9.mSsid = "PanasonicWifiAccessPoint_9";
        existData9.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // existData10 is the tenth record and the last one expected to be accepted before the
        // limit is reached.
        WirelessApInfoData existData10 = new WirelessApInfoData();
        existData10.mBaseIndex = 10;
        existData10.mSsid = "PanasonicWifiAccessPoint_10";
        existData10.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // paramData is the eleventh record. With ten already added, the test expects
        // addWirelessApInfo to return false.
        WirelessApInfoData paramData = new WirelessApInfoData();
        // Base index 11 is one past the ten setup indexes. The expected false matches clear, where
        // index 11 is also expected to fail.
        paramData.mBaseIndex = 11;
        paramData.mSsid = "PanasonicWifiAccessPoint_11";
        // A fresh MAC and SSID, so the rejection cannot come from a duplicate value. Only the
        // count, or index 11 itself, can be the cause.
        paramData.mMacAddress = "DA:DA:DA:FF:FF:FF:FF:FF";

        // Ten adds in base-index order from 1 to 10. All of them must succeed for the final false
        // to mean "over the limit".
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

    /**
     * With two rows already present, addWirelessApInfo(null, null) is expected to return false.
     * The test expects a false return, not an exception.
     */
    public void testAddWirelessApInfo_Defect_RefContentResolverNull() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // d1 and d2 are added so the table is not empty when the null call runs, and the null case
        // is checked against existing data.
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // d2 repeats the negative base index -2 used in the semi-normal add tests.
        WirelessApInfoData d2 = new WirelessApInfoData();
        // A negative index in setup. It does not change the expected false, which comes from the
        // null arguments.
        d2.mBaseIndex = -2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // this.getContext() is the same context the constructor stored. The two setup adds use the
        // real resolver.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1);
        // The second setup add. Neither setup result is checked.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2);

        // expect is used both for the printed expected string and for assertEqualBoolean, so the
        // two cannot disagree.
        final boolean expect = false;

        // res starts at false, the same value as expect, and the call under test then overwrites
        // it.
        boolean res = false;
        // Both arguments are null, so this checks the overload's handling of a null resolver, with
        // a null record as well.
        res = WirelessApInfoUtility.addWirelessApInfo(null, null);
        // Cleanup uses the real resolver, because the null one could not remove the two setup
        // rows.
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        // expect + "" turns the booleans into "true" or "false" for the report.
        setOutputString("testAddWirelessApInfo_Defect_RefContentResolverNull",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    /**
     * Same setup as the previous test, but the real resolver is passed with a null record. Only
     * the record is invalid here, and false is expected.
     */
    public void testAddWirelessApInfo_Defect_RefValueIsNull() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // d1 is a normal record at base index 1.
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // d2 again uses a negative base index, so the table state matches the null-resolver test.
        WirelessApInfoData d2 = new WirelessApInfoData();
        d2.mBaseIndex = -2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // The setup adds run before the null-record call, so the call sees a non-empty table.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2);

        // False is expected because the record is null.
        final boolean expect = false;

        boolean res = false;
        // A valid resolver with a null record separates the record check from the resolver check
        // made in the previous test.
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), null);
        // allClear removes the two setup rows. The null-record call is not expected to have added
        // any.
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        // The report uses the same formatting as the other defect tests.
        setOutputString("testAddWirelessApInfo_Defect_RefValueIsNull",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    /**
     * This covers the four-argument overload, which takes base index, SSID and MAC as separate
     * arguments instead of a record object. One add into an empty table is expected to return
     * true.
     */
    public void testAddWirelessApInfoAll_Normal_DBInitialize() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // d1 is used only as a holder whose fields are unpacked into the four-argument call.
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        // The SSID has no numeric suffix, unlike the other tests, so this row cannot collide with
        // rows that later tests look up by name.
        d1.mSsid = "SampleWifiAccessPoint";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // The expected true matches the two-argument DBInitialize test, so both overloads should
        // report success for the same input.
        final boolean expect = true;

        boolean res = false;
        // d1's fields are passed as separate arguments to addWirelessApInfo(resolver, baseIndex,
        // ssid, macAddress).
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        // Teardown is clear(…, 1) and not allClear. Only one record was written, at base index 1,
        // so clearing index 1 is enough to empty the table.
        WirelessApInfoUtility.clear(this.getContext().getContentResolver(), 1);

        // res holds the four-argument call's result. It is the value compared against expect.
        setOutputString("testAddWirelessApInfoAll_Normal_DBInitialize",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    /**
     * Two rows go in through the four-argument overload, then a third. Adding to a partly filled
     * table should succeed.
     */
    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal1() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // d1 is the first row. Its fields reach the table only through the four-argument call
        // below.
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // d2 is the second row, at base index 2.
        WirelessApInfoData d2 = new WirelessApInfoData();
        d2.mBaseIndex = 2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // d3 is the third row, written in the execute step rather than during setup.
        WirelessApInfoData d3 = new WirelessApInfoData();
        d3.mBaseIndex = 3;
        d3.mSsid = "SampleWifiAccessPoint_3";
        d3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // The setup uses the same overload as the call under test, so both writes and the check
        // follow one code path.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        // The second setup add, at base index 2.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);

        // True is expected for the third add into a two-row table.
        final boolean expect = true;

        boolean res = false;
        // The execute call unpacks d3 into the four-argument form.
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        // allClear empties all three rows so the next test starts from an empty table.
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        // The output name ties this report to the four-argument variant of ModifyAtNormal1.
        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal1",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    /**
     * Three rows are written, index 2 is cleared, and then a record equal to the third is added
     * again. This is the four-argument version of ModifyAtNormal2.
     */
    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal2() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // d1 is at base index 1 and is not touched by the clear.
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // d2's row is the one clear(…, 2) removes.
        WirelessApInfoData d2 = new WirelessApInfoData();
        d2.mBaseIndex = 2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // d3 is written during setup, so d4 below duplicates an existing row.
        WirelessApInfoData d3 = new WirelessApInfoData();
        d3.mBaseIndex = 3;
        d3.mSsid = "SampleWifiAccessPoint_3";
        d3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // d4 has the same values as d3 in a new object. The expected true relies on duplicate base
        // indexes being accepted by the four-argument overload.
        WirelessApInfoData d4 = new WirelessApInfoData();
        d4.mBaseIndex = 3;
        d4.mSsid = "SampleWifiAccessPoint_3";
        d4.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // Three four-argument adds fill base indexes 1 to 3 before the clear.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        // clear(2) runs after all three adds. If it ran earlier it would clear an empty slot and
        // the gap would not exist.
        WirelessApInfoUtility.clear(this.getContext().getContentResolver(), 2);

        // True is expected for adding d4 after the clear.
        final boolean expect = true;

        boolean res = false;
        // d4 is added through the four-argument overload, into a table that has a gap at index 2.
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d4.mBaseIndex, d4.mSsid,
                d4.mMacAddress);
        // allClear removes every row left after the execute step.
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal2",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    /**
     * Two rows, clear(2), then a new record at base index 2 with a different MAC. This is the
     * four-argument version of ModifyAtNormal3.
     */
    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal3() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // d1 is written and stays through the clear.
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d2 = new WirelessApInfoData();
        d2.mBaseIndex = 2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // d3 reuses base index 2 and d2's SSID but has a new MAC, so the record written after the
        // clear differs from the one cleared.
        WirelessApInfoData d3 = new WirelessApInfoData();
        // Base index 2 is the index that has just been cleared.
        d3.mBaseIndex = 2;
        d3.mSsid = "SampleWifiAccessPoint_2";
        // The MAC prefix differs from d2's, so only this field tells the new row from the old one.
        d3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // The two setup adds fill base indexes 1 and 2 before the clear.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);
        // The clear comes after both adds, so it removes d2's row before d3 is written.
        WirelessApInfoUtility.clear(this.getContext().getContentResolver(), 2);

        final boolean expect = true;

        boolean res = false;
        // d3 is written through the four-argument overload into the cleared index.
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        // allClear empties the table for the next test.
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal3",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    /**
     * d2 and d3 set only their base index, so the four-argument call receives whatever SSID and
     * MAC the WirelessApInfoData constructor leaves. True is still expected.
     */
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal1() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // d1 is the only record with full values.
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // d2 sets only mBaseIndex. Its d2.mSsid and d2.mMacAddress values are passed on unchanged
        // to the setup add.
        WirelessApInfoData d2 = new WirelessApInfoData();
        d2.mBaseIndex = 2;
        // d3 leaves SSID and MAC unassigned as well. The execute call passes those constructor
        // values straight through.
        WirelessApInfoData d3 = new WirelessApInfoData();
        d3.mBaseIndex = 3;

        // The first setup add writes a fully populated row.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        // The second setup add passes d2's unassigned fields as arguments.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);

        final boolean expect = true;

        boolean res = false;
        // Passing a record's unassigned fields into the four-argument overload is expected to
        // succeed.
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        // allClear removes all three rows.
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal1",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    /**
     * Explicit null SSID and MAC go through the four-argument overload, and true is expected.
     * Compare testAddWirelessApInfoAll_Defect_RefValueIsNull, which passes null literals directly.
     */
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal2() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // d2 is written with null text fields during setup.
        WirelessApInfoData d2 = new WirelessApInfoData();
        d2.mBaseIndex = 2;
        // A null SSID is stored in the setup row before the call under test.
        d2.mSsid = null;
        d2.mMacAddress = null;
        // d3 repeats the null pattern at base index 3.
        WirelessApInfoData d3 = new WirelessApInfoData();
        d3.mBaseIndex = 3;
        // A null MAC goes through the execute call. The expected true means null text fields are
        // accepted.
        d3.mSsid = null;
        d3.mMacAddress = null;

        // The first setup add writes a normal row.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);

        final boolean expect = true;

        boolean res = false;
        // The execute call passes d3's null fields as separate arguments.
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal2",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    /**
     * A negative base index of -2 goes through the four-argument overload, both in setup and in
     * the call under test. True is expected.
     */
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal3() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // d2 writes base index -2 during setup.
        WirelessApInfoData d2 = new WirelessApInfoData();
        // A negative index in the setup row. Its add result is not checked.
        d2.mBaseIndex = -2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        // d3 reuses base index -2 with a different MAC.
        WirelessApInfoData d3 = new WirelessApInfoData();
        // The expected true means the four-argument overload is assumed to accept a negative base
        // index.
        d3.mBaseIndex = -2;
        d3.mSsid = "SampleWifiAccessPoint_2";
        // The MAC differs from d2's, so the two -2 rows differ only in this field.
        d3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        // The first setup add, at base index 1.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);

        final boolean expect = true;

        boolean res = false;
        // The execute call passes the negative index as a plain int argument.
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal3",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    /**
     * <p><b>テスト条件：</b></p>
     * 準正常系／通信APは10件登録された状態→続いて通信APを1件登録
     * <p><b>テスト結果：</b></p>
     * 失敗（登録件数が11件になってしまい、最大登録件数（10件）を超えているため）
     */
    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal5(){
       
        /* 通信AP情報生成 */
        WirelessApInfoData data0 = new WirelessApInfoData();
        data0.mBaseIndex = 1;
        data0.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        data0.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        /* 通信AP情報生成 */
        WirelessApInfoData data1 = new WirelessApInfoData();
        // data1 to data10 take base indexes 1 to 10, and data11 is the eleventh record. The same
        // limit is checked here for the four-argument overload.
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data2 = new WirelessApInfoData();
        // The MACs alternate between two prefixes across the ten records, so only base index and
        // SSID are unique to each record.
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data4 = new WirelessApInfoData();
        data4.mBaseIndex = 4;
        data4.mSsid = "PanasonicWifiAccessPoint_4";
        data4.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data5 = new WirelessApInfoData();
        data5.mBaseIndex = 5;
        data5.mSsid = "PanasonicWifiAccessPoint_5";
        data5.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data6 = new WirelessApInfoData();
        data6.mBaseIndex = 6;
        data6.mSsid = "PanasonicWifiAccessPoint_6";
        data6.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data7 = new WirelessApInfoData();
        data7.mBaseIndex = 7;
        data7.mSsid = "PanasonicWifiAccessPoint_7";
        data7.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data8 = new WirelessApInfoData();
        data8.mBaseIndex = 8;
        data8.mSsid = "PanasonicWifiAccessPoint_8";
        data8.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data9 = new WirelessApInfoData();
        data9.mBaseIndex = 9;
        data9.mSsid = "PanasonicWifiAccessPoint_9";
        data9.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data10 = new WirelessApInfoData();
        // data10 is the last record expected to fit.
        data10.mBaseIndex = 10;
        data10.mSsid = "PanasonicWifiAccessPoint_10";
        data10.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data11 = new WirelessApInfoData();
        // Base index 11 is one past the filled range.
        data11.mBaseIndex = 11;
        data11.mSsid = "PanasonicWifiAccessPoint_11";
        // A new MAC and SSID, so the rejection cannot come from a duplicate value.
        data11.mMacAddress = "DA:DA:DA:FF:FF:FF:FF:FF";

        /* 通信情報を登録 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid, data1.mMacAddress);
        // The ten adds run in base-index order. The final false means "over the limit" only if all
        // ten were accepted.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid, data2.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3.mBaseIndex, data3.mSsid, data3.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4.mBaseIndex, data4.mSsid, data4.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5.mBaseIndex, data5.mSsid, data5.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data6.mBaseIndex, data6.mSsid, data6.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data7.mBaseIndex, data7.mSsid, data7.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data8.mBaseIndex, data8.mSsid, data8.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data9.mBaseIndex, data9.mSsid, data9.mMacAddress);
        // After this tenth add the table holds ten records. The next call is the overflow attempt.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data10.mBaseIndex, data10.mSsid, data10.mMacAddress);
        /* 最大登録数を超えてさらに登録する */
        boolean result = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data11.mBaseIndex, data11.mSsid, data11.mMacAddress);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Both the expected string and the assertion use false, the documented failure of the
        // eleventh registration.
        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal5", ""+false, ""+result, assertEqualBoolean(false, result));
    }

    /**
     * <p><b>テスト条件：</b></p>
     * 異常系／処理参照値ContentResolverがnull
     * <p><b>テスト結果：</b></p>
     * 失敗
     */
    public void testAddWirelessApInfoAll_Defect_RefContentResolverNull(){
       
        /* 通信AP情報生成 */
        WirelessApInfoData data0 = new WirelessApInfoData();
        data0.mBaseIndex = 1;
        data0.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        data0.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        /* 通信AP情報生成 */
        WirelessApInfoData data1 = new WirelessApInfoData();
        // Two rows are written with the real resolver, then data3's fields are passed with a null
        // resolver. False is expected.
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data2 = new WirelessApInfoData();
        // data2 is a normal record at base index 2.
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data3 = new WirelessApInfoData();
        // data3 is never written. Its fields are used only in the null-resolver call.
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        /* 通信情報を登録 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid, data1.mMacAddress);
        // The second setup add runs with the real resolver, before the null call.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid, data2.mMacAddress);
        /* 処理参照値ContentResolverがnull */
        boolean result = WirelessApInfoUtility.addWirelessApInfo(null, data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // False is expected: a null resolver fails the four-argument overload as well.
        setOutputString("testAddWirelessApInfoAll_Defect_RefContentResolverNull", ""+false, ""+result, assertEqualBoolean(false, result));
    }

    /**
     * <p><b>テスト条件：</b></p>
     * 異常系／通信AP情報がnull
     * <p><b>テスト結果：</b></p>
     * 成功
     */
    public void testAddWirelessApInfoAll_Defect_RefValueIsNull(){
       
        /* 通信AP情報生成 */
        WirelessApInfoData data0 = new WirelessApInfoData();
        data0.mBaseIndex = 1;
        data0.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        data0.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        /* 通信AP情報生成 */
        WirelessApInfoData data1 = new WirelessApInfoData();
        // The setup matches the previous test. This time the resolver is valid and the SSID and
        // MAC are null.
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data3 = new WirelessApInfoData();
        // data3 supplies only its base index below. Its SSID and MAC fields are replaced by null
        // literals in the call.
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        /* 通信情報を登録 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid, data1.mMacAddress);
        // The two setup rows are written before the null-value call.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid, data2.mMacAddress);
        /* null登録 */
        boolean result = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3.mBaseIndex, null, null);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // True is expected despite the method name. For this overload, null SSID and MAC are
        // accepted, and only a null resolver or a null record object is expected to fail.
        setOutputString("testAddWirelessApInfoAll_Defect_RefValueIsNull", ""+true, ""+result, assertEqualBoolean(true, result));
    }
    /**
     * <p><b>テスト条件：</b></p>
     * 正常系／DBを初期化
     * <p><b>テスト結果：</b></p>
     * 成功（理由：削除できる）
     */
    public void testClear_Normal_DBInitialize(){
       
        /* クリア */
        boolean result = WirelessApInfoUtility.clear(getContext().getContentResolver(), 1);

        // clear(1) runs with no rows added, against whatever table the previous test left. True is
        // expected, so clearing an in-range index succeeds even when no added record sits there.
        setOutputString("testClear_Normal_DBInitialize", ""+true, ""+result, assertEqualBoolean(true, result));
    }

    /**
     * <p><b>テスト条件：</b></p>
     * 正常系／3件登録された状態→1件削除
     * <p><b>テスト結果：</b></p>
     * 成功（理由：削除できる）
     */
    public void testClear_Normal_DBModifyAtNormal1(){
       
        /* 通信AP情報生成 */
        WirelessApInfoData data0 = new WirelessApInfoData();
        data0.mBaseIndex = 1;
        data0.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        data0.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        /* 通信AP情報生成 */
        WirelessApInfoData data1 = new WirelessApInfoData();
        // Three records at base indexes 1 to 3 are added, then index 1 is cleared. The clear tests
        // vary only the index passed: 1, 2, 3, 0, 10 and 11.
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // These adds use the two-argument overload. Their results are not checked.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        // The third add completes the three-row setup before the clear.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
        /* クリア */
        boolean result = WirelessApInfoUtility.clear(getContext().getContentResolver(), 1);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // True is expected for clearing the first of three populated indexes.
        setOutputString("testClear_Normal_DBModifyAtNormal1", ""+true, ""+result, assertEqualBoolean(true, result));
    }

    /**
     * <p><b>テスト条件：</b></p>
     * 正常系／3件登録された状態→間のインデックス
     * <p><b>テスト結果：</b></p>
     * 成功（理由：削除できる）
     */
    public void testClear_Normal_DBModifyAtNormal2(){
       
        /* 通信AP情報生成 */
        WirelessApInfoData data0 = new WirelessApInfoData();
        data0.mBaseIndex = 1;
        data0.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        data0.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        /* 通信AP情報生成 */
        WirelessApInfoData data1 = new WirelessApInfoData();
        // The same three-row setup, but the middle index is cleared.
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // Setup adds for base indexes 1 to 3.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
        /* クリア */
        boolean result = WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // True is expected for clearing index 2, the one between two populated rows.
        setOutputString("testClear_Normal_DBModifyAtNormal2", ""+true, ""+result, assertEqualBoolean(true, result));
    }

    /**
     * <p><b>テスト条件：</b></p>
     * 正常系／3件登録された状態→最後のインデックス指定
     * <p><b>テスト結果：</b></p>
     * 成功（理由：削除できる）
     */
    public void testClear_Normal_DBModifyAtNormal3(){
       
        /* 通信AP情報生成 */
        WirelessApInfoData data0 = new WirelessApInfoData();
        data0.mBaseIndex = 1;
        data0.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        data0.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        /* 通信AP情報生成 */
        WirelessApInfoData data1 = new WirelessApInfoData();
        // The same three-row setup, and the last populated index is cleared.
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // Setup adds for base indexes 1 to 3.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
        /* クリア */
        boolean result = WirelessApInfoUtility.clear(getContext().getContentResolver(), 3);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // True is expected for clearing index 3, the highest index that holds a row.
        setOutputString("testClear_Normal_DBModifyAtNormal3", ""+true, ""+result, assertEqualBoolean(true, result));
    }

    /**
     * <p><b>テスト条件：</b></p>
     * 準正常系／3件登録された状態→0件クリア
     * <p><b>テスト結果：</b></p>
     * 失敗（理由：存在しないインデックス）
     */
    public void testClear_SemiNormal_DBModifyAtNormal1(){
       
        /* 通信AP情報生成 */
        WirelessApInfoData data0 = new WirelessApInfoData();
        data0.mBaseIndex = 1;
        data0.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        data0.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        /* 通信AP情報生成 */
        WirelessApInfoData data1 = new WirelessApInfoData();
        // The same three-row setup, then clear(0). False is expected, so index 0 falls outside the
        // range clear accepts.
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // Setup adds fill base indexes 1 to 3 before the out-of-range clear.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
        /* クリア */
        boolean result = WirelessApInfoUtility.clear(getContext().getContentResolver(), 0);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // False is expected for index 0. Together with index 10 (true) and index 11 (false) in the
        // next tests, this marks 1 to 10 as the valid clear range.
        setOutputString("testClear_SemiNormal_DBModifyAtNormal1", ""+false, ""+result, assertEqualBoolean(false, result));
    }

    /**
     * <p><b>テスト条件：</b></p>
     * 準正常系／3件登録された状態→存在しないインデックス指定
     * <p><b>テスト結果：</b></p>
     * 成功
     */
    public void testClear_SemiNormal_DBModifyAtNormal2(){
       
        /* 通信AP情報生成 */
        WirelessApInfoData data0 = new WirelessApInfoData();
        data0.mBaseIndex = 1;
        data0.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        data0.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        /* 通信AP情報生成 */
        WirelessApInfoData data1 = new WirelessApInfoData();
        // The same three-row setup, then clear(10). Nothing was written at 10, yet true is
        // expected, because 10 is still within the range.
        data1.mBaseIndex = 1;
        data1.mSsid = "PanasonicWifiAccessPoint_1";
        data1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data2 = new WirelessApInfoData();
        data2.mBaseIndex = 2;
        data2.mSsid = "PanasonicWifiAccessPoint_2";
        data2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data3 = new WirelessApInfoData();
        data3.mBaseIndex = 3;
        data3.mSsid = "PanasonicWifiAccessPoint_3";
        data3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // Setup adds for base indexes 1 to 3. Index 10 stays empty.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
        /* クリア */
        boolean result = WirelessApInfoUtility.clear(getContext().getContentResolver(), 10);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // True is expected for index 10: the upper edge of the range succeeds whether or not a row
        // was added there.
        setOutputString("testClear_SemiNormal_DBModifyAtNormal2", ""+true, ""+result, assertEqualBoolean(true, result));
    }

    /*
     * EC1:
     * 無線AP情報テーブルにベースインデックス1,2,3の無線AP情報を追加した状態。
     * EC2:
     * 無線AP情報テーブルに存在しないベースインデックス(11)を指定する。
     * EC3:
     * 無線AP情報テーブルからベースインデックスを指定し削除する。
     * 期待値:
     * 指定のベースインデックスの削除が出来ない事(false)。
     *  Equivalence Category : EC1 EC2
     */
    public void testClear_SemiNormal_DBModifyAtNormal3() {
        // expect is declared here and set further down, after the unused-looking data block, and
        // before the call under test.
        boolean expect;
        // method holds the test name once, so the output name and the method name stay in step.
        String method = "testClear_SemiNormal_DBModifyAtNormal3";
        // 初期値データ
        WirelessApInfoData expData = new WirelessApInfoData();
        expData.mBaseIndex = 1;
        expData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        expData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // False is expected for index 11, which is one past the upper edge that succeeded in the
        // previous test.
        expect = false;

        // データ追加
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        // Records 1 to 3 match the other clear tests, so only the clear index changes.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 2;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData wirelessApInfoData3 = new WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // Setup adds for base indexes 1 to 3.
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData1);
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData2);
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData3);

        // 指定ベースインデックスのクリア
        boolean result = WirelessApInfoUtility.clear(
                getContext().getContentResolver(), 11);
        // allClear runs after clear(11), so any rows that the out-of-range clear left untouched
        // are still removed.
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        // 結果を出力
        setOutputString(method, expect + "", result + "",
                assertEqualBoolean(expect, result));
    }
    
    /*
     * EC1:
     * 無線AP情報テーブルにベースインデックス1,3の無線AP情報と、値を設定していない無線AP情報を追加した状態。
     * EC2:
     * ベースインデックス2を指定する。
     * EC3:
     * 無線AP情報テーブルからベースインデックスを指定し削除する。
     * 期待値:
     * trueが返る事。
     *  Equivalence Category : EC1 EC2
     */
    public void testClear_SemiNormal_DBModifyAtNormal4() {
        // A record built with the no-argument constructor and no fields set is added in the
        // middle, then clear(2) is called. True is expected.
        boolean expect;
        String method = "testClear_SemiNormal_DBModifyAtNormal4";
        // 初期値データ
        WirelessApInfoData expData = new WirelessApInfoData();
        expData.mBaseIndex = 1;
        expData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        expData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // True is expected.
        expect = true;

        // データ追加
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        // wirelessApInfoData1 is a normal row at base index 1.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // wirelessApInfoData2 gets no field assignments at all, so even its base index is whatever
        // the constructor leaves.
        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        // The third record is declared straight after the blank one. Base index 2 is taken from
        // the javadoc, not set in code.
        WirelessApInfoData wirelessApInfoData3 = new WirelessApInfoData();
        // wirelessApInfoData3 is at base index 3, so rows 1 and 3 are explicit and the middle one
        // is blank.
        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // The three adds run in declaration order, so the blank record is the second write.
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData1);
        // The blank record is written through the two-argument overload. Its result is not
        // checked.
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData2);
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData3);

        // 指定ベースインデックスのクリア
        boolean result = WirelessApInfoUtility.clear(
                getContext().getContentResolver(), 2);
        // allClear removes whatever the three adds stored.
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        // 結果を出力
        setOutputString(method, expect + "", result + "",
                assertEqualBoolean(expect, result));
    }
    
    /*
     * EC1:
     * 無線AP情報テーブルにベースインデックス1,2,3の無線AP情報を追加した状態。
     * EC2:
     * ContentResolverにnullを指定する。
     * EC3:
     * 無線AP情報テーブルからベースインデックスを指定し削除する。
     * 期待値:
     * 指定のベースインデックスの削除が出来ない事(false)。
     *  ・ContentResolverが異常値。
     *  Equivalence Category : EC1 EC2
     */
    public void testClear_Defect_RefContentResolverNull() {
        // Three rows are written, then clear is called with a null resolver. False is expected.
        boolean expect;
        String method = "testClear_Defect_RefContentResolverNull";
        // 初期値データ
        WirelessApInfoData expData = new WirelessApInfoData();
        expData.mBaseIndex = 1;
        expData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        expData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        // False is expected because the resolver is null.
        expect = false;

        // データ追加
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        // The setup records match the other clear tests.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 2;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData wirelessApInfoData3 = new WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // The rows are written with the real resolver. Only the clear call gets null.
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData1);
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData2);
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData3);

        // 指定ベースインデックスのクリア
        boolean result = WirelessApInfoUtility.clear(
                null, 2);
        // allClear uses the real resolver, because the null clear call cannot remove the setup
        // rows.
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        // 結果を出力
        setOutputString(method, expect + "", result + "",
                assertEqualBoolean(expect, result));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルが初期化された状態。
     * EC2:
     * ベースインデックス1を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得されない事(null)。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize1() {
        // 該当する値無し
        int expectedCount = 0;
        // The printed expected value is 0, but the check is assertEqualNull. When the list is
        // null, apInfoDataList + "" prints "null", because string concatenation with a null
        // reference gives "null".
        int baseIndex = 1;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        // allClear comes before the query here, as setup rather than teardown. The lookup
        // therefore runs on a freshly emptied table, and base index 1 is expected to return a null
        // list.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);
        
        // method is assigned after the query. It is used only for the report name.
        String method = "testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize1";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList + "",
                assertEqualNull(apInfoDataList));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルが初期化された状態。
     * EC2:
     * ベースインデックス2を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得されない事(null)。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize2() {
        // 該当する値無し
        int expectedCount = 0;
        // Base index 2 on an emptied table is expected to give a null list.
        int baseIndex = 2;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        // This query follows allClear, so no added rows can match.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);
        
        String method = "testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize2";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList + "",
                assertEqualNull(apInfoDataList));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルが初期化された状態。
     * EC2:
     * ベースインデックス3を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得されない事(null)。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize3() {
        // 該当する値無し
        int expectedCount = 0;
        // Base index 3 is expected to give a null list on an emptied table.
        int baseIndex = 3;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        // The query runs on the emptied table.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);
        
        String method = "testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize3";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList + "",
                assertEqualNull(apInfoDataList));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルが初期化された状態。
     * EC2:
     * ベースインデックス4を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得されない事(null)。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize4() {
        // 該当する値無し
        int expectedCount = 0;
        // Base index 4 is expected to give a null list on an emptied table.
        int baseIndex = 4;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        // The query runs after allClear. No teardown follows, since nothing was added.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);
        
        String method = "testGetWirelessApInfoFromBaseIndex_Normal_DBInitialize4";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList + "",
                assertEqualNull(apInfoDataList));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルが初期化された状態。
     * EC2:
     * ベースインデックス5を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得されない事(null)。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize5() {
        // 該当する値無し
        int expectedCount = 0;
        // Base index 5 is expected to give a null list on an emptied table, even though this test
        // is labelled semi-normal.
        int baseIndex = 5;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        // The query runs on the emptied table.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);
        
        String method = "testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize5";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList + "",
                assertEqualNull(apInfoDataList));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルが初期化された状態。
     * EC2:
     * 指定する無線AP情報のベースインデックスが0を指定する場合。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * WirelessApInfoテーブルから無線AP情報が10件取得される事。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize0() {
        // 該当する値10件
        int expectedCount = 10;
        // Base index 0 is the one base index in these tests expected to match rows on an emptied
        // table: all ten of them, where indexes 1 to 5 and 100 give null.
        int baseIndex = 0;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        // The query runs after allClear. The expected count of 10 is the number of rows the test
        // assumes an emptied table still holds.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);
        
        // The report compares counts, not null, because a ten-row list is expected.
        String method = "testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize0";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList.size() + "",
                assertEqualInt(expectedCount, apInfoDataList.size()));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルが初期化された状態。
     * EC2:
     * 指定する無線AP情報のベースインデックスが100を指定する場合。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * ベースインデックス値が100なので、WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得されない事(null)。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize100() {
        // 該当する値無し
        int expectedCount = 0;
        int baseIndex = 100;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);
        
        String method = "testGetWirelessApInfoFromBaseIndex_SemiNormal_DBInitialize100";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList + "",
                assertEqualNull(apInfoDataList));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルにベースインデックス1の無線AP情報を１つ追加した状態。
     * EC2:
     * ベースインデックス1を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * 指定したベースインデックス値と登録されたベースインデックス値が同じの為、WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得される事。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified1() {
        // 該当する値１つ
        int expectedCount = 1;
        // One row at base index 1 is added and then looked up by the same index. A one-element
        // list is expected.
        int baseIndex = 1;

        // apInfoData takes its base index from the baseIndex variable, so the stored row and the
        // query always use the same value.
        WirelessApInfoData apInfoData = new WirelessApInfoData();
        // Sharing baseIndex ties the stored index to the queried one. Changing the variable
        // changes both.
        apInfoData.mBaseIndex = baseIndex;
        apInfoData.mSsid = "PanasonicWifiAccessPoint_1";
        apInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // データ追加
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData);

        // The query runs before allClear. If the order were reversed, the lookup would see an
        // empty table and could return null.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        // If the lookup returned null, the size() call in the report would throw
        // NullPointerException after teardown had already run.
        String method = "testGetWirelessApInfoFromBaseIndex_Normal_DBModified1";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList.size() + "",
                assertEqualInt(expectedCount, apInfoDataList.size()));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルにベースインデックス1の無線AP情報を１つ追加した状態。
     * EC2:
     * ベースインデックス2を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * 指定したベースインデックス値が2で、登録されたベースインデックス値が1である為、
     * WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得されない事(null)。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified2() {
        // 該当する値無し
        int expectedCount = 0;
        // A row at base index 1 is added, but base index 2 is queried. A null list is expected, so
        // a lookup with no matching rows gives null, not an empty list.
        int baseIndex = 2;

        // The stored row's base index is set to the literal 1, not to baseIndex, so the stored
        // index and the queried index differ.
        WirelessApInfoData apInfoData = new WirelessApInfoData();
        // Base index 1 is stored while base index 2 is queried.
        apInfoData.mBaseIndex = 1;
        apInfoData.mSsid = "PanasonicWifiAccessPoint_1";
        apInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // データ追加
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData);

        // The query for index 2 runs before teardown.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        String method = "testGetWirelessApInfoFromBaseIndex_Normal_DBModified2";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList + "",
                assertEqualNull(apInfoDataList));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルにベースインデックス1の無線AP情報を１つ追加した状態。
     * EC2:
     * 負の値のベースインデックス(-100)を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * 指定したベースインデックス値が負の値で、登録されたベースインデックス値が1である為、
     * WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得されない事(null)。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBModified() {
        // 該当する値無し
        int expectedCount = 0;
        // A negative base index of -100 is queried on a one-row table. A null list is expected.
        int baseIndex = -100;

        // The stored row is at base index 1. The query cannot match it.
        WirelessApInfoData apInfoData = new WirelessApInfoData();
        apInfoData.mBaseIndex = 1;
        apInfoData.mSsid = "PanasonicWifiAccessPoint_1";
        apInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // データ追加
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData);

        // A negative index is expected to give a null list, not an exception.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        String method = "testGetWirelessApInfoFromBaseIndex_SemiNormal_DBModified";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList + "",
                assertEqualNull(apInfoDataList));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルにベースインデックス1,2,3の無線AP情報を３つ追加した状態。
     * EC2:
     * ベースインデックス1を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * 指定したベースインデックス値と登録されたベースインデックス値が同じの為、
     * WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得される事。
     *  ・ベースインデックス毎に無線AP情報は、１つずつ登録する。
     *  Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural1() {
        // 該当する値１つ
        int expectedCount = 1;
        // Three rows with distinct base indexes 1, 2 and 3 are added. Each Plural test queries one
        // index and expects exactly one row back.
        int baseIndex = 1;

        // データ追加
        WirelessApInfoData apInfoData1 = new WirelessApInfoData();
        // Each record is added straight after it is built, so the write order is 1, 2, 3.
        apInfoData1.mBaseIndex = 1;
        apInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        apInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // First add, base index 1.
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData1);
        
        // Second record, base index 2.
        WirelessApInfoData apInfoData2 = new WirelessApInfoData();
        apInfoData2.mBaseIndex = 2;
        apInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
        // Each row has its own MAC, so no two rows share any field.
        apInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData2);
        
        WirelessApInfoData apInfoData3 = new WirelessApInfoData();
        apInfoData3.mBaseIndex = 3;
        apInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        apInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        // Third add. It completes the three distinct base indexes.
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData3);

        // The lookup for base index 1 should pick out one of the three rows.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        String method = "testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural1";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList.size() + "",
                assertEqualInt(expectedCount, apInfoDataList.size()));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルにベースインデックス1,2,3の無線AP情報を３つ追加した状態。
     * EC2:
     * ベースインデックス2を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * 指定したベースインデックス値が2と登録されたベースインデックス値が2の為、
     * WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得される事。
     *  ・ベースインデックス毎に無線AP情報は、１つずつ登録する。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural2() {
        // 該当する値１つ
        int expectedCount = 1;
        // The same three-row setup, queried at base index 2. One row is expected.
        int baseIndex = 2;

        // データ追加
        WirelessApInfoData apInfoData1 = new WirelessApInfoData();
        apInfoData1.mBaseIndex = 1;
        apInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        apInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData1);
        
        // The base index 2 row is the one this query should return.
        WirelessApInfoData apInfoData2 = new WirelessApInfoData();
        apInfoData2.mBaseIndex = 2;
        apInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
        apInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData2);
        
        WirelessApInfoData apInfoData3 = new WirelessApInfoData();
        apInfoData3.mBaseIndex = 3;
        apInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        apInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData3);

        // The lookup runs before teardown.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        String method = "testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural2";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList.size() + "",
                assertEqualInt(expectedCount, apInfoDataList.size()));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルにベースインデックス1,2,3の無線AP情報を３つ追加した状態。
     * EC2:
     * ベースインデックス3を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * 指定したベースインデックス値が3と登録されたベースインデックス値が3の為、
     * WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得される事。
     *  ・ベースインデックス毎に無線AP情報は、１つずつ登録する。
     * Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural3() {
        // 該当する値１つ
        int expectedCount = 1;
        // The same setup, queried at base index 3. One row is expected.
        int baseIndex = 3;

        // データ追加
        WirelessApInfoData apInfoData1 = new WirelessApInfoData();
        apInfoData1.mBaseIndex = 1;
        apInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        apInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData1);
        
        WirelessApInfoData apInfoData2 = new WirelessApInfoData();
        apInfoData2.mBaseIndex = 2;
        apInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
        apInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData2);
        
        // The base index 3 row is the one this query should return.
        WirelessApInfoData apInfoData3 = new WirelessApInfoData();
        apInfoData3.mBaseIndex = 3;
        apInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        apInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData3);

        // The lookup runs before teardown.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        String method = "testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural3";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList.size() + "",
                assertEqualInt(expectedCount, apInfoDataList.size()));
    }
    
    /*
     * EC1:
     * WirelessApInfoテーブルにベースインデックス1,2,3の無線AP情報を３つ追加した状態。
     * EC2:
     * 登録されていないベースインデックス(4)を指定する。
     * EC3:
     * 指定する無線AP情報のベースインデックスに対応する無線AP情報を取得する。
     * 期待値:
     * 指定したベースインデックス値が4で、登録されたベースインデックス値が1や2や3で不整合の為、
     * WirelessApInfoテーブルから指定したベースインデックス無線AP情報が取得されない事(null)。
     *  ・ベースインデックス毎に無線AP情報は、１つずつ登録する。
     *  Equivalence Category : EC1 EC2
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural4() {
        // 該当する値無し
        int expectedCount = 0;
        // The same setup, queried at base index 4, which was never written. A null list is
        // expected.
        int baseIndex = 4;

        // データ追加
        WirelessApInfoData apInfoData1 = new WirelessApInfoData();
        apInfoData1.mBaseIndex = 1;
        apInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        apInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData1);
        
        WirelessApInfoData apInfoData2 = new WirelessApInfoData();
        apInfoData2.mBaseIndex = 2;
        apInfoData2.mSsid = "PanasonicWifiAccessPoint_2";
        apInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData2);
        
        WirelessApInfoData apInfoData3 = new WirelessApInfoData();
        apInfoData3.mBaseIndex = 3;
        apInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        apInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData3);

        // No row has base index 4, so a null list is expected.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        String method = "testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedPlural4";

        // 結果を出力
        setOutputString(method, expectedCount + "", apInfoDataList + "",
                assertEqualNull(apInfoDataList));
    }

	/************************************************************************
	 * testGetWirelessApInfoFromBaseIndex
	 * 準正常系；DB状態(複数)
	 * 期待値: 異常終了
	 * 条件: ベース局Index(100)を指定した/DBのWirelessApInfoが複数状態
	 ***********************************************************************/
	public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBModifiedPlural() {
		// Base index 100 is queried against three rows at 1, 2 and 3. A null list is expected.
		int baseIndex = 100;
		// The result list is declared up front and assigned in the Exercise step.
		List<WirelessApInfoData> wirelessApInfoDataUtilityList;
		// One variable is reused for every record. Each reassignment creates a new object, so the
		// rows written earlier are not changed.
		WirelessApInfoData wirelessApInfoData;
		
		// Setup
		wirelessApInfoData = new WirelessApInfoData();
		// First row, base index 1.
		wirelessApInfoData.mBaseIndex = 1;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_1";
		wirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// Each add runs straight after its record is filled. Reassigning the variable afterwards
		// does not affect what was written.
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		// A new object for the second row. Filling the previous object again would have left the
		// first add's argument changed after the fact.
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		// Third row, base index 3.
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 3;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_3";
		wirelessApInfoData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		// Exercise
		wirelessApInfoDataUtilityList = WirelessApInfoUtility
				.getWirelessApInfoFromBaseIndex(this.getContext()
						.getContentResolver(), baseIndex);
		// TearDown
		WirelessApInfoUtility.allClear(this.getContext()
				.getContentResolver());

		// Verify(look at Output )
		// 期待値
		int expected = 0;
		// expected is 0, but only its string form is reported. The real check is assertEqualNull
		// on the list.
		String expectedStr = expected + "";
		// 実際値
		String retStr = wirelessApInfoDataUtilityList + "";
		// 検証
		boolean isEqual = assertEqualNull(wirelessApInfoDataUtilityList);
		// 出力
		this.setOutputString("testGetWirelessApInfoFromBaseIndex_SemiNormal_DBModifiedPlural", expectedStr, retStr, isEqual);
	}
	
	/***********************************************************************
	 * testGetWirelessApInfoFromBaseIndex
	 * 正常系；DB状態(複雑)
	 * 期待値: 正常終了
	 * 条件: ベース局Index(1)を指定した/DBのWirelessApInfoが複雑状態(1)
	 ***********************************************************************/
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex1(){
		// Five rows at base indexes 1, 2, 3, 2, 2 are added, so index 2 has three duplicates. Base
		// index 1 is queried and exactly one row is expected.
		int baseIndex = 1;
		List<WirelessApInfoData> wirelessApInfoDataUtilityList;
		WirelessApInfoData wirelessApInfoData;
		
		// Setup
		wirelessApInfoData = new WirelessApInfoData();
		// Only the first write uses base index 1.
		wirelessApInfoData.mBaseIndex = 1;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_1";
		wirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 3;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_3";
		wirelessApInfoData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		// The fourth write repeats base index 2 with values identical to the second write.
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		// The fifth write is another identical base index 2 row. With it, index 2 has three rows.
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		// Exercise
		wirelessApInfoDataUtilityList = WirelessApInfoUtility
				.getWirelessApInfoFromBaseIndex(this.getContext()
						.getContentResolver(), baseIndex);
		// TearDown
		WirelessApInfoUtility.allClear(this.getContext()
				.getContentResolver());

		// Verify(look at Output )
		// 期待値
		int expected = 1;
		// One row is expected for base index 1: duplicates at index 2 do not spill into other
		// indexes.
		String expectedStr = expected + "";
		// 実際値
		String retStr = wirelessApInfoDataUtilityList.size() + "";
		// 検証
		boolean isEqual = assertEqualInt(expected,
				wirelessApInfoDataUtilityList.size());
		// 出力
		this.setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex1", expectedStr, retStr, isEqual);
	}
	
	/***********************************************************************
	 * testGetWirelessApInfoFromBaseIndex
	 * 正常系；DB状態(複雑)
	 * 期待値: 正常終了
	 * 条件: ベース局Index(2)を指定した/DBのWirelessApInfoが複雑状態(1)
	 ***********************************************************************/
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex2()
	{
		// The same five-row setup queried at base index 2. Three rows are expected, one each from
		// the second, fourth and fifth writes, so identical records are kept as separate rows.
		int baseIndex = 2;
		List<WirelessApInfoData> wirelessApInfoDataUtilityList;
		WirelessApInfoData wirelessApInfoData;
		
		// Setup
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 1;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_1";
		wirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		// The first of the three base index 2 writes.
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 3;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_3";
		wirelessApInfoData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		// The second base index 2 write, with values identical to the first.
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		// The third base index 2 write. It brings the expected count to 3.
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		// Exercise
		wirelessApInfoDataUtilityList = WirelessApInfoUtility
				.getWirelessApInfoFromBaseIndex(this.getContext()
						.getContentResolver(), baseIndex);
		// TearDown
		WirelessApInfoUtility.allClear(this.getContext()
				.getContentResolver());

		// Verify(look at Output )
		// 期待値
		int expected = 3;
		// Expected value 3 = the second, fourth and fifth writes, all at base index 2.
		String expectedStr = expected + "";
		// 実際値
		String retStr = wirelessApInfoDataUtilityList.size() + "";
		// 検証
		boolean isEqual = assertEqualInt(expected,wirelessApInfoDataUtilityList.size());
		// 出力
		this.setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex2", expectedStr, retStr, isEqual);
	}
	
	/***********************************************************************
	 * testGetWirelessApInfoFromBaseIndex
	 * 正常系；DB状態(複雑)
	 * 期待値: 正常終了
	 * 条件: ベース局Index(3)を指定した/DBのWirelessApInfoが複雑状態(1)
	 ***********************************************************************/
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex3(){
		// The same five-row setup queried at base index 3. One row is expected.
		int baseIndex = 3;
		List<WirelessApInfoData> wirelessApInfoDataUtilityList;
		WirelessApInfoData wirelessApInfoData;
		
		// Setup
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 1;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_1";
		wirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		// Base index 3 is written only once, in the third write.
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 3;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_3";
		wirelessApInfoData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		// Exercise
		wirelessApInfoDataUtilityList = WirelessApInfoUtility
				.getWirelessApInfoFromBaseIndex(this.getContext()
						.getContentResolver(), baseIndex);
		// TearDown
		WirelessApInfoUtility.allClear(this.getContext()
				.getContentResolver());

		// Verify(look at Output )
		// 期待値
		int expected = 1;
		// Only the third write matches base index 3.
		String expectedStr = expected + "";
		// 実際値
		String retStr = wirelessApInfoDataUtilityList.size() + "";
		// 検証
		boolean isEqual = assertEqualInt(expected ,wirelessApInfoDataUtilityList.size());
		// 出力
		this.setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex3", expectedStr, retStr, isEqual);
	}
	
	/***********************************************************************
	 * testGetWirelessApInfoFromBaseIndex
	 * 正常系；DB状態(複雑)
	 * 期待値: 正常終了
	 * 条件: ベース局Index(4)→存在しないIndex を指定した/DBのWirelessApInfoが複雑状態(1)
	 ***********************************************************************/
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex4(){
		// The same five-row setup queried at base index 4. A null list is expected.
		int baseIndex = 4;
		List<WirelessApInfoData> wirelessApInfoDataUtilityList;
		WirelessApInfoData wirelessApInfoData;
		
		// Setup
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 1;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_1";
		wirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 3;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_3";
		wirelessApInfoData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		// Exercise
		wirelessApInfoDataUtilityList = WirelessApInfoUtility
				.getWirelessApInfoFromBaseIndex(this.getContext()
						.getContentResolver(), baseIndex);
		// TearDown
		WirelessApInfoUtility.allClear(this.getContext()
				.getContentResolver());

		// Verify(look at Output )
		// 期待値
		int expected = 0;
		// No write used base index 4, so a null list is expected.
		String expectedStr = expected + "";
		// 実際値
		String retStr = wirelessApInfoDataUtilityList + "";
		// 検証
		boolean isEqual = assertEqualNull(wirelessApInfoDataUtilityList);
		// 出力
		this.setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex4", expectedStr, retStr, isEqual);
	}
	
	/***********************************************************************
	 * testGetWirelessApInfoFromBaseIndex
	 * 正常系；DB状態(複雑)
	 * 期待値: 正常終了
	 * 条件: ベース局Index(100)→存在しないIndex を指定した/DBのWirelessApInfoが複雑状態(1)
	 ***********************************************************************/
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex5() {
		// The same setup queried at base index 100. A null list is expected, compared with the
		// next tests, where rows are written with index 100.
		int baseIndex = 100;
		List<WirelessApInfoData> wirelessApInfoDataUtilityList;
		WirelessApInfoData wirelessApInfoData;
		
		// Setup
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 1;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_1";
		wirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 3;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_3";
		wirelessApInfoData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		// Exercise
		wirelessApInfoDataUtilityList = WirelessApInfoUtility
				.getWirelessApInfoFromBaseIndex(this.getContext()
						.getContentResolver(), baseIndex);
		// TearDown
		WirelessApInfoUtility.allClear(this.getContext()
				.getContentResolver());

		// Verify(look at Output )
		// 期待値
		int expected = 0;
		// The setup never wrote base index 100, so a null list is expected.
		String expectedStr = expected + "";
		// 実際値
		String retStr = wirelessApInfoDataUtilityList + "";
		// 検証
		boolean isEqual = assertEqualNull(wirelessApInfoDataUtilityList);
		// 出力
		this.setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModifiedComplex5", expectedStr, retStr, isEqual);
	}
	
	/***********************************************************************
	 * testGetWirelessApInfoFromBaseIndex
	 * 正常系；DB状態(複雑)
	 * 期待値: 正常終了
	 * 条件: DBが操作され、条件(新規登録)で BASEINDEX カラムに無効な値を含むDBを追加で操作し、その後、
	 * ベース局Index(1)を指定したDBのWirelessApInfoが複雑状態(1)
	 ***********************************************************************/
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_RegistBaseIndexInvalid1() {
		// Rows are written at base indexes 1, 100, 3, 100, 100, using an out-of-range index. Base
		// index 1 is queried and one row is expected, so the index-100 rows do not affect other
		// lookups.
		int baseIndex = 1;
		List<WirelessApInfoData> wirelessApInfoDataUtilityList;
		WirelessApInfoData wirelessApInfoData;
		
		// Setup
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 1;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_1";
		wirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		// The second write uses base index 100. Its add result is not checked.
		wirelessApInfoData.mBaseIndex = 100;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 3;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_3";
		wirelessApInfoData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		// The fourth write repeats base index 100.
		wirelessApInfoData.mBaseIndex = 100;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
		// The fifth write makes three rows at base index 100.
		wirelessApInfoData.mBaseIndex = 100;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		// Exercise
		wirelessApInfoDataUtilityList = WirelessApInfoUtility
				.getWirelessApInfoFromBaseIndex(this.getContext()
						.getContentResolver(), baseIndex);
		// TearDown
		WirelessApInfoUtility.allClear(this.getContext()
				.getContentResolver());

		// Verify(look at Output )
		// 期待値
		int expected = 1;
		// One row is expected for base index 1. Only the first write used it.
		String expectedStr = expected + "";
		// 実際値
		String retStr = wirelessApInfoDataUtilityList.size() + "";
		// 検証
		boolean isEqual = assertEqualInt(expected,
				wirelessApInfoDataUtilityList.size());
		// 出力
		this.setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_RegistBaseIndexInvalid1", expectedStr, retStr, isEqual);
	}
	
	/***********************************************************************
	 * testGetWirelessApInfoFromBaseIndex
	 * 正常系；DB状態(複雑)
	 * 期待値: 正常終了
	 * 条件: DBが操作され、条件(新規登録)で BASEINDEX カラムに無効な値を含むDBを追加で操作し、その後、
	 * ベース局Index(100)を指定したDBのWirelessApInfoが複雑状態(1)
	 ***********************************************************************/
	public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_RegistBaseIndexInvalid2(){
		// The same setup, queried at base index 100. Three rows are expected, so the test assumes
		// the add accepts index 100 and the lookup returns it.
		int baseIndex = 100;
		List<WirelessApInfoData> wirelessApInfoDataUtilityList;
		WirelessApInfoData wirelessApInfoData;
		
		// Setup
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 1;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_1";
		wirelessApInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		wirelessApInfoData = new WirelessApInfoData();
		// The first of three base index 100 writes.
		wirelessApInfoData.mBaseIndex = 100;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 3;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_3";
		wirelessApInfoData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		wirelessApInfoData = new WirelessApInfoData();
		// The second base index 100 write.
		wirelessApInfoData.mBaseIndex = 100;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		wirelessApInfoData = new WirelessApInfoData();
		// The third base index 100 write. It brings the expected count to 3.
		wirelessApInfoData.mBaseIndex = 100;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		// Exercise
		wirelessApInfoDataUtilityList = WirelessApInfoUtility
				.getWirelessApInfoFromBaseIndex(this.getContext()
						.getContentResolver(), baseIndex);
		// TearDown
		WirelessApInfoUtility.allClear(this.getContext()
				.getContentResolver());

		// Verify(look at Output )
		// 期待値
		int expected = 3;
		// Expected value 3 = the second, fourth and fifth writes, the three base index 100 rows.
		// Compare the Complex5 test, where 100 gives null because nothing was written there.
		String expectedStr = expected + "";
		// 実際値
		String retStr = wirelessApInfoDataUtilityList.size() + "";
		// 検証
		boolean isEqual = assertEqualInt(expected,wirelessApInfoDataUtilityList.size());
		// 出力
		this.setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_RegistBaseIndexInvalid2", expectedStr, retStr, isEqual);
	}

    /**
     * Test that one WirelessApInfo row is returned for base index 3 after rows
     * were added and some of them cleared.
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace1() {
        // isSuccess holds the assertEqualInt result passed on to setOutputString.
        boolean isSuccess = false;
        // expValue and actValue start at 0 and are overwritten after the query, before the report.
        int expValue = 0;
        int actValue = 0;

        // create test data
        WirelessApInfoData testData = new WirelessApInfoData();

        // Writes in order: base 1, 1, 3, 1, 1. Clearing 2 and then 4 removes the second and fourth
        // writes, which are both base 1 rows, so one base 3 row remains.
        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        // First write, base index 1. Each write gets a new object, so earlier adds are not
        // changed.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        // A new object before each set of fields, so the record passed in the previous add is not
        // reused.
        testData = new WirelessApInfoData();

        // The second write is also base index 1. It is one of the rows removed by clear(2).
        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        // The third write is the only base index 3 row.
        testData.mBaseIndex = 3;
        testData.mSsid = "PanasonicWifiAccessPoint_3";
        testData.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        // The fourth write, base index 1. It is removed by clear(4).
        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        // The fifth write, base index 1. It survives the clears.
        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // Clear entries 2 and 4
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // The test expects clear to remove the rows in write positions 2 and 4, not base indexes 2
        // and 4, since no row has base index 2 or 4.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Method call
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 3);

        // Clear
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected value 1: the only base 3 row, from the third write, is not touched by either
        // clear.
        expValue = 1;
        // size() is read after allClear. The list was filled before the clear, so the count
        // reflects the table at query time.
        actValue = testList.size();
        isSuccess = assertEqualInt(expValue, actValue);

        // The report prints the counts as strings.
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace1",
                expValue + "", actValue + "", isSuccess);
    }

    /**
     * Test that two WirelessApInfo rows are returned for base index 1 after rows
     * were added and some of them cleared.
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace2() {
        // The same five writes and clears. This time base index 1 is queried and two rows are
        // expected.
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        // Four of the five writes are base index 1, at write positions 1, 2, 4 and 5.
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
        // With positions 2 and 4 cleared, the base 1 rows left are those from positions 1 and 5.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Method call
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 1);

        // Clear
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected value 2 = four base 1 writes minus the two cleared at positions 2 and 4.
        expValue = 2;
        // The count is taken from the list returned before teardown.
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
        // The same writes and clears, queried at base index 2. A null list is expected, since no
        // write used base index 2.
        boolean isSuccess = false;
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

        // The third write, base 3, is the only row that is not base 1, and none is base 2.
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
        // The clears remove two base 1 rows. Neither creates a base 2 row.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Method call
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 2);

        // Clear
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Printed as 0, but the check is on null.
        expValue = 0;
        // assertEqualNull is used because a lookup with no match is expected to return null, not
        // an empty list.
        isSuccess = assertEqualNull(testList);

        // testList + "" prints "null" when the list is null.
        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace3",
                expValue + "", testList + "", isSuccess);
    }

    /**
     * Test that the method returns null when no WirelessApInfo rows match the
     * base index.
     */
    public void testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace4() {
        // Writes in order: base 1, 2, 3, 2, 1. Clearing positions 2 and 4 removes both base 2
        // rows, so querying base index 2 is expected to give a null list.
        boolean isSuccess = false;
        int expValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        // The second write is base index 2, at write position 2, and clear(2) removes it.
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

        // The fourth write is base index 2, at write position 4, and clear(4) removes it.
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
        // After this second clear, no base 2 rows remain.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Method call
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(getContext().getContentResolver(), 2);

        // Clear
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        expValue = 0;
        // Null is expected: both base 2 rows sat at the cleared positions.
        isSuccess = assertEqualNull(testList);

        setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_ExistInterspace4",
                expValue + "", testList + "", isSuccess);
    }

    /**
     * Test case for when the content resolver is null.
     */
    public void testGetWirelessApInfoFromBaseIndex_Defect_DBModified_ExistInterspace() {
        // The same writes and clears as the previous test, then a lookup with a null resolver. A
        // null list is expected.
        boolean isSuccess = false;
        int expValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_2";
        testData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";

        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);
        testData = new WirelessApInfoData();

        // The base 2 rows exist until the clears. The null-resolver lookup never sees the table
        // anyway.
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
        // The clears use the real resolver. Only the lookup gets null.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Method call
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(null, 1);

        // Clear
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        expValue = 0;
        // Null is expected because of the null resolver, even though base index 1 still has rows
        // at positions 1 and 5.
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
        // isSuccess, expValue and actValue follow the same pattern as in the base index tests.
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The lookup by ID 1 runs straight after allClear. One row is expected, so the test
        // assumes IDs 1 to 10 still resolve to a row on an emptied table.
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);

        // One row is expected for ID 1 after allClear. Compare base index 1, which gave null on an
        // emptied table.
        expValue = 1;
        actValue = testList.size();
        isSuccess = assertEqualInt(expValue, actValue);

        // No teardown is needed, because nothing was added.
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
        // The same setup, ID 2. One row is expected.
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The ID 2 lookup on an emptied table.
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);

        // One row is expected, as for ID 1.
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
        // The same setup, ID 3.
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The ID 3 lookup on an emptied table. One row is expected.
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
        // ID 10, the upper edge of the range the tests assume.
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // ID 10 is expected to give one row. ID 11 in the next test is expected to give null.
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 10);

        // One row at ID 10 marks the top of the range. Together with ID 11 giving null, it bounds
        // IDs at 1 to 10.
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
        // ID 11 is one past the range. A null list is expected.
        boolean isSuccess = false;
        int expValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The ID 11 lookup on an emptied table.
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 11);

        expValue = 0;
        // Null rather than one row: ID 11 is outside 1 to 10.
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
        // ID 0 is below the range. A null list is expected. Compare the base index lookup, where 0
        // returned ten rows.
        boolean isSuccess = false;
        int expValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The ID 0 lookup on an emptied table.
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 0);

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
        // ID 100 is well past the range. A null list is expected.
        boolean isSuccess = false;
        int expValue = 0;

        // DBを初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // The ID 100 lookup on an emptied table.
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 100);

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
        // One row is added and ID 1 is queried. One row is expected.
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        // testData is written with the two-argument overload.
        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_1";
        testData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // The single add before the lookup.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // テストメソッドの呼び出し
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 1);

        // DB初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // One row is expected for ID 1.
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
        // One row is added but ID 2 is queried. One row is still expected, as on an emptied table,
        // so an ID in range returns a row whether or not a record was added there.
        boolean isSuccess = false;
        int expValue = 0;
        int actValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_1";
        testData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // The single add, at base index 1.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // テストメソッドの呼び出し
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);

        // DB初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // One row is expected for ID 2. Compare the base index test, where querying 2 after adding
        // 1 gave null.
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
        // One row is added and ID -100 is queried. A null list is expected.
        boolean isSuccess = false;
        int expValue = 0;

        WirelessApInfoData testData = new WirelessApInfoData();

        testData.mBaseIndex = 1;
        testData.mSsid = "PanasonicWifiAccessPoint_1";
        testData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // The single add before the out-of-range lookup.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), testData);

        // テストメソッドの呼び出し
        List<WirelessApInfoData> testList =
                WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), -100);

        // DB初期化
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        expValue = 0;
        // Null is expected for the negative ID.
        isSuccess = assertEqualNull(testList);

        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified3",
                expValue + "", testList + "", isSuccess);
    }

	/**
	 * Three rows at base indexes 1 to 3 are added, then ID 1 is queried. One row is expected.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified4() {
		// The ID under test is held in a final local, so the same value is used by the lookup.
		final int testGetWirelessApInfoFromID_Normal_DBModified4_id = 1;
		// The long variable names differ from test to test only by the test name, so each test's
		// records are self-contained.
		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData1 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData1.mBaseIndex = 1;
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		// Each record is written straight after its fields are set.
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData1);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData2 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData2.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData2);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData3 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData3.mBaseIndex = 3;
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData3);

		// The lookup runs before allClear, so it sees the three rows that were added.
		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified4_id);

		// allClear runs before the report. The returned list stays usable after the clear.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// The expected count 1 is repeated as a literal in both the string and the assertion. Both
		// must change together.
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified4", ""
				+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

	/**
	 * The same three-row setup, ID 2. One row is expected.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified5() {
		// ID 2 corresponds to the second write.
		final int testGetWirelessApInfoFromID_Normal_DBModified5_id = 2;
		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData1 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData1.mBaseIndex = 1;
		testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
		testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData1);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData2 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData2.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData2);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData3 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData3.mBaseIndex = 3;
		testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
		testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified5_WirelessApInfoData3);

		// The ID 2 lookup.
		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified5_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified5", ""
				+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

	/**
	 * The same setup, ID 3. One row is expected.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified6() {
		// ID 3 corresponds to the third write.
		final int testGetWirelessApInfoFromID_Normal_DBModified6_id = 3;
		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData1 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData1.mBaseIndex = 1;
		testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
		testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData1);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData2 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData2.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData2);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData3 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData3.mBaseIndex = 3;
		testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
		testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified6_WirelessApInfoData3);

		// The ID 3 lookup.
		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified6_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified6", ""
				+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

	/**
	 * The same setup, ID 10. One row is expected, although only three rows were added.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified7() {
		// ID 10 is past the three written rows but within 1 to 10.
		final int testGetWirelessApInfoFromID_Normal_DBModified7_id = 10;
		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData1 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData1.mBaseIndex = 1;
		testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
		testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData1);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData2 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData2.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData2);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData3 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData3.mBaseIndex = 3;
		testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
		testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified7_WirelessApInfoData3);

		// The ID 10 lookup is expected to return one row.
		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified7_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified7", ""
				+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

	/**
	 * The same setup, ID 100. A null list is expected.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified8() {
		// ID 100 is outside the ID range.
		final int testGetWirelessApInfoFromID_Normal_DBModified8_id = 100;
		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData1 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData1.mBaseIndex = 1;
		testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
		testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData1);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData2 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData2.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData2);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData3 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData3.mBaseIndex = 3;
		testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
		testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified8_WirelessApInfoData3);

		// The ID 100 lookup.
		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified8_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// The printed expectation is 0, and the check is assertEqualNull.
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified8", ""
				+ 0, "" + WirelessApInfoList,
				assertEqualNull(WirelessApInfoList));
	}

	/**
	 * Five writes at base indexes 1, 2, 3, 2, 2, then ID 1 is queried. One row is expected.
	 * Duplicate base indexes do not change a lookup by ID.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex1() {
		// ID 1 matches the first write.
		final int testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_id = 1;

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData1 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData1.mBaseIndex = 1;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData1);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData2 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData2.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData2);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData3 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData3.mBaseIndex = 3;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData3);

		// The fourth write repeats the second write's base index 2 and values.
		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData4 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData4.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData4);

		// The fifth write is another identical base index 2 row.
		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData5 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData5.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData5);

		// The lookup by ID 1 is expected to return one row, where a lookup by base index 2 on the
		// same data returned three.
		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString(
				"testGetWirelessApInfoFromID_Normal_DBModifiedComplex1", ""
						+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

	/**
	 * The same five-write setup, ID 2. One row is expected, although base index 2 holds three
	 * rows.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex2() {
		// ID 2 is the second write's slot.
		final int testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_id = 2;

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData1 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData1.mBaseIndex = 1;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData1);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData2 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData2.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData2);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData3 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData3.mBaseIndex = 3;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData3);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData4 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData4.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData4);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData5 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData5.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_WirelessApInfoData5);

		// One row for ID 2: an ID lookup is not widened by duplicate base indexes.
		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex2_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString(
				"testGetWirelessApInfoFromID_Normal_DBModifiedComplex2", ""
						+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

	/**
	 * The same setup, ID 5. One row is expected.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex3() {
		// ID 5 corresponds to the fifth write.
		final int testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_id = 5;

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData1 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData1.mBaseIndex = 1;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData1);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData2 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData2.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData2);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData3 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData3.mBaseIndex = 3;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData3);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData4 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData4.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData4);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData5 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData5.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_WirelessApInfoData5);

		// The ID 5 lookup.
		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex3_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString(
				"testGetWirelessApInfoFromID_Normal_DBModifiedComplex3", ""
						+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

	/**
	 * The same setup, ID 8. One row is expected, although only five rows were written.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex4() {
		// ID 8 is beyond the five writes but within 1 to 10.
		final int testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_id = 8;

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData1 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData1.mBaseIndex = 1;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData1);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData2 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData2.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData2.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData2.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData2);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData3 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData3.mBaseIndex = 3;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData3.mSsid = "ExampleWifiAccessPoint_3";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData3);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData4 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData4.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData4);

		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData5 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData5.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_WirelessApInfoData5);

		// The ID 8 lookup is expected to return one row.
		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString(
				"testGetWirelessApInfoFromID_Normal_DBModifiedComplex4", ""
						+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

    /**
     * This Testcase of Normal.
     * Regist five data. Check a data in ID100.
     * Expect that this Method do not return anything.
     */
    public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex5() {
        // Initialize
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        // The same five-write setup, queried with ID 100. A null list is expected.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // Each add follows its record's field assignments.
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

        // The fourth write repeats base index 2.
        WirelessApInfoData wirelessApInfoData4 = new WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        WirelessApInfoData wirelessApInfoData5 = new WirelessApInfoData();
        wirelessApInfoData5.mBaseIndex = 2;
        wirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        // The fifth and last write. Five rows are in the table when ID 100 is queried.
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
        // Writes at base indexes 1, 100, 3, 100, 100, then ID 1 is queried. One row is expected.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        // Base index 100 in the second write does not affect ID lookups.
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
        // The fifth write. The table holds three base-100 rows at this point.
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
        // The same setup, ID 5. One row is expected.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        // The second write's base index 100 is irrelevant to the ID 5 lookup.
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
        // Writes at base 1, 1, 3, 1, 1, then clears 2 and 4, then ID 3 is queried. One row is
        // expected.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        // The second write. clear(2) removes it.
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

        // clear(2) runs after all five writes.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        // clear(4) runs second. The lookup follows.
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
        // The same writes and clears, ID 1. One row is expected.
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

        // The clears remove positions 2 and 4. ID 1 is untouched.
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
        // The same writes and clears, ID 2. One row is expected, even though ID 2 was just
        // cleared. This matches the DBInitialize tests, where an emptied table still gave one row
        // per ID from 1 to 10.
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

        // clear(2) empties the row that is then queried. The test still expects one row back.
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
        // Writes at base 1, 2, 3, 2, 1, then clears 2 and 4, then ID 2 is queried. One row is
        // expected.
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData1.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);

        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        // The second write is base index 2, and it sits at the ID that clear(2) targets.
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
        // The fourth write is base index 2, at the ID that clear(4) targets.
        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        WirelessApInfoData wirelessApInfoData5 = new WirelessApInfoData();
        wirelessApInfoData5.mBaseIndex = 1;
        wirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // After both clears the ID 2 lookup still expects one row, so a cleared ID keeps a row.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // Expect
        List wirelessApInfolist = WirelessApInfoUtility.getWirelessApInfoFromID(getContext().getContentResolver(), 2);
        // UnInitialize
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Assert
        setOutputString("testGetWirelessApInfoFromID_Normal_DBModified_ExistInterspace4", 1 + "", wirelessApInfolist.size() + "", assertEqualInt(1, wirelessApInfolist.size()));
    }

    /**
     * 不具合確認テスト<br>
     * DB変更・一部削除後に、ContentResolver=nullで取得を実行する
     */
    public void testGetWirelessApInfoFromID_Defect_DBModified_ExistInterspace() {
        // ParameterInitialize
        // DBModified
        WirelessApInfoData setData1 = new WirelessApInfoData();
        // Five writes, then clears 2 and 4, then an ID lookup with a null resolver. A null list is
        // expected.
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
        // The clears use the real resolver.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // A null resolver in the lookup is expected to give a null list.
        List<WirelessApInfoData> actual = WirelessApInfoUtility.getWirelessApInfoFromID(null, 1);

        // allClear runs with the real resolver, after the null-resolver call.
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
        // One row with a named SSID is added, then looked up by that SSID. One row is expected.
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        // The single add.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);

        // The exact stored SSID is queried.
        List<WirelessApInfoData> actual = WirelessApInfoUtility
                .getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");

        // Teardown runs after the lookup. The list stays usable afterwards.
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
        // One row is added and a different SSID is queried. A null list is expected.
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);

        // The SSID "…_555" is never written, so no row matches.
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
        // One row with a named SSID is added, then the empty SSID "" is queried. Nine rows are
        // expected. The expected counts treat "" as matching rows whose SSID is empty: ten after
        // allClear, minus one for each named SSID written.
        setData1.mBaseIndex = 1;
        setData1.mSsid = "PanasonicWifiAccessPoint_1";
        setData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData1);

        // An empty-string query. Compare the DBInitialize tests, where "" gave ten rows and null
        // gave a null list.
        List<WirelessApInfoData> actual = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext()
                .getContentResolver(), "");

        // Expected value 9 = ten rows with an empty SSID minus the one row now holding a name.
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
        // Three rows with distinct SSIDs are added. Each Plural test queries one SSID.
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

        // The first SSID is queried. One row is expected.
        List<WirelessApInfoData> actual = WirelessApInfoUtility
                .getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");
        // Teardown follows the lookup.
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
        // The same three-row setup, queried with the second SSID.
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

        // One row is expected.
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
        // The same setup, queried with the third SSID.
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

        // One row is expected.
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
        // The same setup, queried with an SSID that was never written.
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

        // "…_4" is not among the three names, so a null list is expected.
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
        // The same three-row setup, queried with "…_555". A null list is expected.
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

        // No row matches.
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
        // The same three-row setup, queried with "".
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

        // Expected value 7 = ten empty-SSID rows minus the three just named.
        List<WirelessApInfoData> actual = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext()
                .getContentResolver(), "");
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
        // Five writes, with the second SSID appearing three times, then the first SSID is queried.
        // One row is expected, so the duplicates of another SSID do not affect it.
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

        // setData2_02 repeats the second record's values.
        WirelessApInfoData setData2_02 = new WirelessApInfoData();
        setData2_02.mBaseIndex = 2;
        setData2_02.mSsid = "PanasonicWifiAccessPoint_2";
        setData2_02.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2_02);
        // setData2_03 is the third copy. The second SSID is now in three rows.
        WirelessApInfoData setData2_03 = new WirelessApInfoData();
        setData2_03.mBaseIndex = 2;
        setData2_03.mSsid = "PanasonicWifiAccessPoint_2";
        setData2_03.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), setData2_03);

        // Only the first write has the first SSID.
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

    /**
     * The same five-write setup, queried with the repeated second SSID. Three rows are expected,
     * one per write that used it.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex2() {
        // Add Data
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        // First write. Its SSID does not match the query.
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

        // The fourth write is the second copy of the queried SSID.
        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);

        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData5 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData5.mBaseIndex = 2;
        wirelessApInfoData5.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData5);

        // The raw List type lets the call take the typed return value without generics.
        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_2");
        // allClear runs after the lookup, so the list reflects the five-row table.
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected value 3 = the second, fourth and fifth writes.
        int expect = 3;
        // size() is read after teardown. A null list here would throw NullPointerException.
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex2", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }

    /**
     * The same setup, queried with the third SSID. One row is expected.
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

        // Only the third write has that SSID.
        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_3");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // One row is expected.
        int expect = 1;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex3", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }

    /**
     * The same setup, queried with an unwritten SSID. A null list is expected.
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

        // "…_555" matches nothing among the five writes.
        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_555");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // expect is printed as 0, and the check is assertEqualNull.
        int expect = 0;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex4", expect + "", wifiAccessPointList + "", assertEqualNull(wifiAccessPointList));
    }

    /**
     * The same five-write setup, queried with "".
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

        // The empty-SSID query runs after five named writes.
        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected value 5 = ten empty-SSID rows minus the five that now hold names, duplicates
        // included.
        int expect = 5;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModifiedComplex5", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }

    /**
     * Five writes where the second, fourth and fifth have an empty SSID, then the first SSID is
     * queried. One row is expected.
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
        // An empty-string SSID is written into the table during setup.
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

        // The named lookup ignores the empty-SSID rows.
        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_1");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // One row is expected, from the first write.
        int expect = 1;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid1", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }

    /**
     * The same setup, queried with "". Eight rows are expected.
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
        // The second write stores an empty SSID. It therefore still counts toward the "" query.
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

        // The empty-SSID query.
        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected value 8 = ten empty-SSID rows, minus five rows written, plus the three of those
        // writes that stored "".
        int expect = 8;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_RegistBaseIndexInvalid2", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }

    /**
     * Writes with SSIDs _2, _2, _3, _2, _2, then clears 2 and 4, then "…_3" is queried. One row is
     * expected.
     */
    public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace1() {
        // Add Data
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();

        wirelessApInfoData1.mBaseIndex = 1;
        // Four writes share the second SSID. Only the third differs.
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

        // The clears remove write positions 2 and 4, which are both "…_2" rows.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // The third write is untouched, so one row is expected.
        List wifiAccessPointList = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), "PanasonicWifiAccessPoint_3");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        int expect = 1;
        setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace1", expect + "", wifiAccessPointList.size() + "", assertEqualInt(expect, wifiAccessPointList.size()));
    }

	/**
	 * Writes A, A, B, A, A. Clearing positions 2 and 4 removes two A rows, so querying A is
	 * expected to give two rows.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace2() {
		// Expected value 2 = four A writes minus the two at the cleared positions.
		int expectCount = 2;
		
		// Named constants keep the SSID and MAC pairs consistent across the five writes.
		final String TEST_SSID_A   = "PanasonicWifiAccessPoint_2";
		final String TEST_MACADDR_A= "EE:EE:EE:EE:EE:EE:EE:EE";
		final String TEST_SSID_B   = "PanasonicWifiAccessPoint_3";
		final String TEST_MACADDR_B= "DD:DD:DD:DD:DD:DD:DD:DD";
		
        WirelessApInfoData objA = new WirelessApInfoData();
        objA.mBaseIndex = 1;
        objA.mSsid = TEST_SSID_A;
        objA.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objA);

        // objC is written second, with SSID A. clear(2) removes it.
        WirelessApInfoData objC = new WirelessApInfoData();
        objC.mBaseIndex = 1;
        objC.mSsid = TEST_SSID_A;
        objC.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objC);

        // objB is written third, with SSID B. It is the only non-A row.
        WirelessApInfoData objB = new WirelessApInfoData();
        objB.mBaseIndex = 3;
        objB.mSsid = TEST_SSID_B;
        objB.mMacAddress = TEST_MACADDR_B ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objB);
        
        WirelessApInfoData objD = new WirelessApInfoData();
        objD.mBaseIndex = 1;
        objD.mSsid = TEST_SSID_A;
        objD.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objD);
        
        WirelessApInfoData objE = new WirelessApInfoData();
        objE.mBaseIndex = 1;
        objE.mSsid = TEST_SSID_A;
        objE.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objE);

        // 2つ削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // The second clear removes objD, written fourth, with SSID A.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

		// The A rows left are objA and objE, at positions 1 and 5.
		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), TEST_SSID_A);

        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        
		// String.format("%s", …) converts the counts for the report in the same way "" + would.
		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace2", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size()) );
	}

	/**
	 * Writes A, C, B, C, A. Clearing positions 2 and 4 removes both C rows, and B is queried. One
	 * row is expected.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace3() {
		int expectCount = 1;
		
		final String TEST_SSID_A   = "PanasonicWifiAccessPoint_2";
		final String TEST_MACADDR_A= "EE:EE:EE:EE:EE:EE:EE:EE";
		final String TEST_SSID_B   = "PanasonicWifiAccessPoint_3";
		final String TEST_MACADDR_B= "DD:DD:DD:DD:DD:DD:DD:DD";
		// The third SSID pair. Its MAC matches A's, so SSID alone tells the rows apart.
		final String TEST_SSID_C   = "PanasonicWifiAccessPoint_5";
		final String TEST_MACADDR_C= "EE:EE:EE:EE:EE:EE:EE:EE";
		
        WirelessApInfoData objA = new WirelessApInfoData();
        objA.mBaseIndex = 1;
        objA.mSsid = TEST_SSID_A;
        objA.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objA);

        WirelessApInfoData objC = new WirelessApInfoData();
        // objC is written second with base index 5. clear(2) removes it.
        objC.mBaseIndex = 5;
        objC.mSsid = TEST_SSID_C;
        objC.mMacAddress = TEST_MACADDR_C ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objC);

        // objB is written third, and it is the row the query should return.
        WirelessApInfoData objB = new WirelessApInfoData();
        objB.mBaseIndex = 3;
        objB.mSsid = TEST_SSID_B;
        objB.mMacAddress = TEST_MACADDR_B ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objB);
        
        // objD, written fourth, is the second C row. clear(4) removes it.
        WirelessApInfoData objD = new WirelessApInfoData();
        objD.mBaseIndex = 5;
        objD.mSsid = TEST_SSID_C;
        objD.mMacAddress = TEST_MACADDR_C ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objD);
        
        WirelessApInfoData objE = new WirelessApInfoData();
        objE.mBaseIndex = 1;
        objE.mSsid = TEST_SSID_A;
        objE.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objE);

        // 2つ削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // After both clears, no C rows remain.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

		// Querying B is expected to return one row.
		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), TEST_SSID_B);

        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        
		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace3", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size()) );
	}
	
	/**
	 * Writes A, C, B, C, A with the C rows at base index 2. Both C rows are cleared, and C is
	 * queried. A null list is expected.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace4() {
		int expectCount = 0;
		
		final String TEST_SSID_A   = "PanasonicWifiAccessPoint_2";
		final String TEST_MACADDR_A= "EE:EE:EE:EE:EE:EE:EE:EE";
		final String TEST_SSID_B   = "PanasonicWifiAccessPoint_3";
		final String TEST_MACADDR_B= "DD:DD:DD:DD:DD:DD:DD:DD";
		final String TEST_SSID_C   = "PanasonicWifiAccessPoint_5";
		final String TEST_MACADDR_C= "EE:EE:EE:EE:EE:EE:EE:EE";
		
        WirelessApInfoData objA = new WirelessApInfoData();
        objA.mBaseIndex = 1;
        objA.mSsid = TEST_SSID_A;
        objA.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objA);

        WirelessApInfoData objC = new WirelessApInfoData();
        // objC is at base index 2 and write position 2.
        objC.mBaseIndex = 2;
        objC.mSsid = TEST_SSID_C;
        objC.mMacAddress = TEST_MACADDR_C ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objC);

        WirelessApInfoData objB = new WirelessApInfoData();
        objB.mBaseIndex = 3;
        objB.mSsid = TEST_SSID_B;
        objB.mMacAddress = TEST_MACADDR_B ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objB);
        
        // objD is the second C write, at write position 4.
        WirelessApInfoData objD = new WirelessApInfoData();
        objD.mBaseIndex = 2;
        objD.mSsid = TEST_SSID_C;
        objD.mMacAddress = TEST_MACADDR_C ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objD);
        
        WirelessApInfoData objE = new WirelessApInfoData();
        objE.mBaseIndex = 1;
        objE.mSsid = TEST_SSID_A;
        objE.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objE);

        // 2つ削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // clear(4) removes the last C row.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

		// C is queried after both its rows were cleared.
		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), TEST_SSID_C);

        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        
        // get SSIDが存在しないのでnull
		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace4", String.format("%s", expectCount), String.format("%s", listWapInfo), assertEqualNull( listWapInfo ) );
	}
	
	/**
	 * Writes, then clears 2 and 4, then an SSID lookup with a null resolver. A null list is
	 * expected.
	 */
	public void testGetWirelessApInfoFromSsid_Defect_DBModified_ExistInterspace() {
		int expectCount = 0;
		
        final String TEST_SSID_A   = "PanasonicWifiAccessPoint_2";
        final String TEST_MACADDR_A= "EE:EE:EE:EE:EE:EE:EE:EE";
        final String TEST_SSID_B   = "PanasonicWifiAccessPoint_3";
        final String TEST_MACADDR_B= "DD:DD:DD:DD:DD:DD:DD:DD";
        
        WirelessApInfoData objA = new WirelessApInfoData();
        objA.mBaseIndex = 1;
        objA.mSsid = TEST_SSID_A;
        objA.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objA);

        // objC reuses SSID A, so A rows still exist after the clears. The null resolver alone is
        // the reason null is expected.
        WirelessApInfoData objC = new WirelessApInfoData();
        objC.mBaseIndex = 2;
        objC.mSsid = TEST_SSID_A;
        objC.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objC);

        WirelessApInfoData objB = new WirelessApInfoData();
        objB.mBaseIndex = 3;
        objB.mSsid = TEST_SSID_B;
        objB.mMacAddress = TEST_MACADDR_B ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objB);
        
        WirelessApInfoData objD = new WirelessApInfoData();
        objD.mBaseIndex = 2;
        objD.mSsid = TEST_SSID_A;
        objD.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objD);
        
        WirelessApInfoData objE = new WirelessApInfoData();
        objE.mBaseIndex = 1;
        objE.mSsid = TEST_SSID_A;
        objE.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objE);

        // 2つ削除
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        // The clears use the real resolver before the null lookup.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);
        
        // ContentResolverがnullなのでnull
		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromSsid(null, TEST_SSID_A);
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
		
		setOutputString("testGetWirelessApInfoFromSsid_Defect_DBModified_ExistInterspace", String.format("%s", expectCount), String.format("%s", listWapInfo), assertEqualNull( listWapInfo ) );
	}

	/**
	 * A named MAC is queried on an emptied table. A null list is expected.
	 */
	public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize1() {
		// expectCount is printed as 0, and the check is assertEqualNull.
		int expectCount = 0;
		
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
		
        // ヒットしない
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "FF:FF:FF:FF:FF:FF:FF:FF");
		
		// String.format of a null reference prints "null".
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize1", String.format("%s", expectCount), String.format("%s", listWapInfo), assertEqualNull( listWapInfo ));
	}

	/**
	 * An empty MAC is queried on an emptied table. Ten rows are expected, in the same pattern as
	 * the empty-SSID query.
	 */
	public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize2() {
		// Ten rows are expected: every row of an emptied table matches "" on MAC.
		int expectCount = 10;
		
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
		
        // ヒット
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "");
		
		// size() is read straight after the lookup. No teardown follows, because nothing was
		// added.
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize2", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() ));

	}

	/**
	 * This repeats the previous test with the same query and the same expected count of 10.
	 */
	public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize3() {
		int expectCount = 10;
		
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
		
        // ヒット
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "");
		
		// The report carries this test's own name.
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize3", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() ));
	}

	/**
	 * One row is added and looked up by its exact MAC. One row is expected.
	 */
	public void testGetWirelessApInfoFromMacAddress_Normal_DBModified1() {
		int expectCount = 1;
		
        final String TEST_SSID   = "PanasonicWifiAccessPoint_1";
        // Local constants hold the written SSID and MAC.
        final String TEST_MACADDR= "FF:FF:FF:FF:FF:FF:FF:FF";
        
        WirelessApInfoData obj = new WirelessApInfoData();
        obj.mBaseIndex = 1;
        obj.mSsid = TEST_SSID;
        obj.mMacAddress = TEST_MACADDR ;
        
        // The single add.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), obj);
		
        // ヒットする
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "FF:FF:FF:FF:FF:FF:FF:FF");
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());	

		// One row is expected.
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified1", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() )  );
	}

	/**
	 * One row is added, then the MAC is queried with "none" appended. A null list is expected.
	 */
	public void testGetWirelessApInfoFromMacAddress_Normal_DBModified2() {
		int expectCount = 0;
		
		final String TEST_SSID   = "PanasonicWifiAccessPoint_1";
		final String TEST_MACADDR= "FF:FF:FF:FF:FF:FF:FF:FF";
		
        WirelessApInfoData obj = new WirelessApInfoData();
        obj.mBaseIndex = 1;
        obj.mSsid = TEST_SSID;
        obj.mMacAddress = TEST_MACADDR ;
        
        // The stored MAC is a prefix of the queried string.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), obj);
		
        // ヒットしない
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "FF:FF:FF:FF:FF:FF:FF:FFnone");
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());	
		
		// Null is expected, so the query is not treated as matching a shorter stored value.
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified2", String.format("%s", expectCount), String.format("%s", listWapInfo), assertEqualNull( listWapInfo )  );
	}
	
	/**
	 * One row is added, then "" is queried. Nine rows are expected.
	 */
	public void testGetWirelessApInfoFromMacAddress_Normal_DBModified3() {
		// Expected value 9 = ten rows with an empty MAC minus the one that now holds a MAC.
		int expectCount = 9;
		
		final String TEST_SSID   = "PanasonicWifiAccessPoint_1";
		final String TEST_MACADDR= "FF:FF:FF:FF:FF:FF:FF:FF";
		
        WirelessApInfoData obj = new WirelessApInfoData();
        obj.mBaseIndex = 1;
        obj.mSsid = TEST_SSID;
        obj.mMacAddress = TEST_MACADDR ;
        
        // The single add. It gives one row a non-empty MAC.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), obj);
		
        // ヒットする
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "");
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());	
		
		// The count is compared to 9.
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified3", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() )  );
	}
	
	/**
	 * Three rows with distinct MACs are added, and the FF MAC is queried. One row is expected.
	 */
	public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural1() {
		int expectCount = 1;
		
		final String TEST_SSID_A   = "PanasonicWifiAccessPoint_1";
		final String TEST_MACADDR_A= "FF:FF:FF:FF:FF:FF:FF:FF";
		final String TEST_SSID_B   = "PanasonicWifiAccessPoint_2";
		final String TEST_MACADDR_B= "EE:EE:EE:EE:EE:EE:EE:EE";
		final String TEST_SSID_C   = "PanasonicWifiAccessPoint_3";
		final String TEST_MACADDR_C= "DD:DD:DD:DD:DD:DD:DD:DD";
		
        WirelessApInfoData objA = new WirelessApInfoData();
        objA.mBaseIndex = 1;
        objA.mSsid = TEST_SSID_A;
        objA.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objA);

        WirelessApInfoData objB = new WirelessApInfoData();
        objB.mBaseIndex = 2;
        objB.mSsid = TEST_SSID_B;
        objB.mMacAddress = TEST_MACADDR_B ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objB);

        WirelessApInfoData objC = new WirelessApInfoData();
        objC.mBaseIndex = 3;
        objC.mSsid = TEST_SSID_C;
        objC.mMacAddress = TEST_MACADDR_C ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objC);

		// Only the first write used the FF value.
		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "FF:FF:FF:FF:FF:FF:FF:FF");
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());	
		
		// One row is expected.
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural1", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() )  );
		
	}

	/**
	 * The same setup, and the EE MAC is queried.
	 */
	public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural2() {
		int expectCount = 1;
		
		final String TEST_SSID_A   = "PanasonicWifiAccessPoint_1";
		final String TEST_MACADDR_A= "FF:FF:FF:FF:FF:FF:FF:FF";
		final String TEST_SSID_B   = "PanasonicWifiAccessPoint_2";
		final String TEST_MACADDR_B= "EE:EE:EE:EE:EE:EE:EE:EE";
		final String TEST_SSID_C   = "PanasonicWifiAccessPoint_3";
		final String TEST_MACADDR_C= "DD:DD:DD:DD:DD:DD:DD:DD";
		
        WirelessApInfoData objA = new WirelessApInfoData();
        objA.mBaseIndex = 1;
        objA.mSsid = TEST_SSID_A;
        objA.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objA);

        WirelessApInfoData objB = new WirelessApInfoData();
        objB.mBaseIndex = 2;
        objB.mSsid = TEST_SSID_B;
        objB.mMacAddress = TEST_MACADDR_B ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objB);

        WirelessApInfoData objC = new WirelessApInfoData();
        objC.mBaseIndex = 3;
        objC.mSsid = TEST_SSID_C;
        objC.mMacAddress = TEST_MACADDR_C ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objC);

		// Only the second write used EE. One row is expected.
		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "EE:EE:EE:EE:EE:EE:EE:EE");
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());	
		
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural2", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() )  );
	}

    /**
     * The same three-row setup, and the DD MAC is queried. One row is expected.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural3() {

        // setup

        int expect = 1;
        // target_mac holds the value written only by the third record.
        String target_mac = "DD:DD:DD:DD:DD:DD:DD:DD";

        // data is reassigned to a new object before each write.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new
                DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = "PanasonicWifiAccessPoint_1";
        data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        // A new object is created before the second write, so the first add's record is not
        // changed.
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 3;
        data.mSsid = "PanasonicWifiAccessPoint_3";
        data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        // execute

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> info_data = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                getContext().getContentResolver(),target_mac);

        // tear down

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // size() is taken after allClear. The list was filled before teardown.
        int actual = info_data.size();

        // verify

        boolean ret = assertEqualInt(expect, actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural3",
                expect+"",actual+"", ret);
    }

    /**
     * The same setup, and an unwritten MAC is queried. A null list is expected.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural4() {

        // setup

        int expect = 0;
        // No record used the CC value.
        String target_mac = "CC:CC:CC:CC:CC:CC:CC:CC";

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new
                DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = "PanasonicWifiAccessPoint_1";
        data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 3;
        data.mSsid = "PanasonicWifiAccessPoint_3";
        data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        // execute

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> info_data = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                getContext().getContentResolver(),target_mac);
        // actual is typed as Object so that assertEqualNull and the string report receive the raw
        // reference.
        Object actual = info_data;

        // tear down

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // verify

        boolean ret = assertEqualNull(actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural4",
                expect+"",actual+"", ret);
    }

    /**
     * The same setup, and "FF…FFnone" is queried. A null list is expected.
     */
    public void testGetWirelessApInfoFromMacAddress_SemiNormal_DBModifiedPlural1() {

        // setup

        int expect = 0;
        // This string has a stored MAC as its prefix. It still matches no row.
        String target_mac = "FF:FF:FF:FF:FF:FF:FF:FFnone";

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new
                DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = "PanasonicWifiAccessPoint_1";
        data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 3;
        data.mSsid = "PanasonicWifiAccessPoint_3";
        data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        // execute

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> info_data = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                getContext().getContentResolver(),target_mac);
        // The list is kept as an Object for the null check.
        Object actual = info_data;

        // tear down

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // verify

        boolean ret = assertEqualNull(actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_SemiNormal_DBModifiedPlural1",
                expect+"",actual+"", ret);
    }

    /**
     * The same three-row setup, and "" is queried. Seven rows are expected.
     */
    public void testGetWirelessApInfoFromMacAddress_SemiNormal_DBModifiedPlural2() {

        // setup

        int expect = 7;
        // An empty string as the MAC query.
        String target_mac = "";

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new
                DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = "PanasonicWifiAccessPoint_1";
        data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 3;
        data.mSsid = "PanasonicWifiAccessPoint_3";
        data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        // execute

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> info_data = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                getContext().getContentResolver(),target_mac);

        // tear down

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected value 7 = ten empty-MAC rows minus the three just given MACs.
        int actual = info_data.size();

        // verify

        boolean ret = assertEqualInt(expect, actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_SemiNormal_DBModifiedPlural2",
                expect+"",actual+"", ret);
    }

    /**
     * Five writes with MACs FF, EE, DD, EE, EE, and FF is queried. One row is expected.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex1() {

        // setup

        int expect = 1;
        // Only the first write used FF.
        String target_mac = "FF:FF:FF:FF:FF:FF:FF:FF";

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new
                DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = "PanasonicWifiAccessPoint_1";
        data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 3;
        data.mSsid = "PanasonicWifiAccessPoint_3";
        data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        // The fourth write repeats EE.
        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        // execute

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> info_data = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                getContext().getContentResolver(),target_mac);

        // tear down

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // One row is expected. The EE duplicates do not affect the FF lookup.
        int actual = info_data.size();

        // verify

        boolean ret = assertEqualInt(expect, actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex1",
                expect+"",actual+"", ret);
    }

    /**
     * The same five writes, and EE is queried. Three rows are expected.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex2() {

        // setup

        int expect = 3;
        // EE is written at positions 2, 4 and 5.
        String target_mac = "EE:EE:EE:EE:EE:EE:EE:EE";

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new
                DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = "PanasonicWifiAccessPoint_1";
        data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 3;
        data.mSsid = "PanasonicWifiAccessPoint_3";
        data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        // execute

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> info_data = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                getContext().getContentResolver(),target_mac);

        // tear down

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected value 3 = the second, fourth and fifth writes.
        int actual = info_data.size();

        // verify

        boolean ret = assertEqualInt(expect, actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex2",
                expect+"",actual+"", ret);
    }

    /**
     * The same five writes, and DD is queried. One row is expected.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex3() {

        // setup

        int expect = 1;
        // Only the third write used DD.
        String target_mac = "DD:DD:DD:DD:DD:DD:DD:DD";

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new
                DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = "PanasonicWifiAccessPoint_1";
        data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 3;
        data.mSsid = "PanasonicWifiAccessPoint_3";
        data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        // execute

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> info_data = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                getContext().getContentResolver(),target_mac);

        // tear down

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        int actual = info_data.size();

        // verify

        boolean ret = assertEqualInt(expect, actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex3",
                expect+"",actual+"", ret);
    }

    /**
     * The same five writes, queried with "FF…FFnone". A null list is expected.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex4() {

        // setup

        int expect = 0;
        // The stored FF value is a prefix of this string, but no row is expected to match.
        String target_mac = "FF:FF:FF:FF:FF:FF:FF:FFnone";

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new
                DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = "PanasonicWifiAccessPoint_1";
        data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 3;
        data.mSsid = "PanasonicWifiAccessPoint_3";
        data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        // execute

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> info_data = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                getContext().getContentResolver(),target_mac);
        // The raw reference is kept for assertEqualNull.
        Object actual = info_data;

        // tear down

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // verify

        boolean ret = assertEqualNull(actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex4",
                expect+"",actual+"", ret);
    }

    /**
     * The same five writes, and "" is queried. Five rows are expected.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex5() {

        // setup

        int expect = 5;
        // An empty MAC query after five writes that all have non-empty MACs.
        String target_mac = "";

        DataManager.Settings.WirelessApInfo.WirelessApInfoData data = new
                DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 1;
        data.mSsid = "PanasonicWifiAccessPoint_1";
        data.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 3;
        data.mSsid = "PanasonicWifiAccessPoint_3";
        data.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        data = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        data.mBaseIndex = 2;
        data.mSsid = "PanasonicWifiAccessPoint_2";
        data.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(),data);

        // execute

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> info_data = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(
                getContext().getContentResolver(),target_mac);

        // tear down

        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected value 5 = ten empty-MAC rows minus the five written, duplicates included.
        int actual = info_data.size();

        // verify

        boolean ret = assertEqualInt(expect, actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex5",
                expect+"",actual+"", ret);
    }

    /**
     * Adds five records, one of them with the queried MAC address, and expects one result.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModified_RegistBaseIndexInvalid1() {
        // Five writes, three of them with an empty SSID but a non-empty MAC. FF is queried and one
        // row is expected, so empty SSIDs do not affect a MAC lookup.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData.mMacAddress= "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData1.mBaseIndex = 2;
        // The SSID is empty but the MAC is EE, so this row still has a MAC.
        wirelessApInfoData1.mSsid = "";
        wirelessApInfoData1.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData1);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData2 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData2.mBaseIndex = 3;
        wirelessApInfoData2.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData2.mMacAddress= "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData2);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData3 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 2;
        wirelessApInfoData3.mSsid = "";
        wirelessApInfoData3.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData3);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData4 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData4.mBaseIndex = 2;
        wirelessApInfoData4.mSsid = "";
        wirelessApInfoData4.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData4);
        // Only the first write has FF.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "FF:FF:FF:FF:FF:FF:FF:FF");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // One row is expected.
        int expectReturn = 1;
        int actualReturn = list.size();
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
        // Five writes where the second, fourth and fifth have an empty MAC, then "" is queried.
        // Eight rows are expected.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData.mMacAddress= "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData1.mBaseIndex = 2;
        wirelessApInfoData1.mSsid = "";
        // An empty MAC is written into the table. It counts toward the "" query.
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
        // The empty-MAC query.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // Expected value 8 = ten empty-MAC rows, minus five writes, plus the three that stored "".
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
        // Writes EE, EE, DD, EE, EE, then clears 2 and 4, then DD is queried. One row is expected.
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

        // The clears remove write positions 2 and 4, which are both EE rows.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // The DD row from the third write is untouched.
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
        // The same writes and clears, and EE is queried. Two rows are expected.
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

        // Positions 2 and 4 are cleared, leaving EE rows at positions 1 and 5.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "EE:EE:EE:EE:EE:EE:EE:EE");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // Expected value 2 = four EE writes minus the two cleared.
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
        // Writes EE, EE, DD, EE, EE, with positions 2 and 4 at base index 5. After the clears, DD
        // is queried and one row is expected.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // Base index 5 does not change which write positions clear targets.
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

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // The DD row at position 3 remains.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "DD:DD:DD:DD:DD:DD:DD:DD");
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
        // Writes EE, EE, DD, EE, EE, with positions 2 and 4 at base index 2. After clears 2 and 4,
        // EE is queried and two rows are expected.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        // The second write shares EE with the rows that survive, but it is removed by clear(2).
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

        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // The EE rows left are those from positions 1 and 5.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "EE:EE:EE:EE:EE:EE:EE:EE");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // Expected value 2 = four EE writes minus positions 2 and 4.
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
        // Five writes, clears 2 and 4, then a MAC lookup with a null resolver. A null list is
        // expected.
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
        wirelessApInfoData.mBaseIndex = 1;
        wirelessApInfoData.mSsid = "PanasonicWifiAccessPoint_2";
        wirelessApInfoData.mMacAddress= "EE:EE:EE:EE:EE:EE:EE:EE";
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), wirelessApInfoData);
        DataManager.Settings.WirelessApInfo.WirelessApInfoData wirelessApInfoData1 = new DataManager.Settings.WirelessApInfo.WirelessApInfoData();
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

        // The clears use the real resolver.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

        // With a null resolver, null is expected even though EE rows remain at positions 1 and 5.
        List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> list = 
            WirelessApInfoUtility.getWirelessApInfoFromMacAddress(null, "EE:EE:EE:EE:EE:EE:EE:EE");
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        // expectReturn is printed as 0, and the check is assertEqualNull.
        int expectReturn = 0;
        setOutputString(
            "testGetWirelessApInfoFromMacAddress_Defect_DBModified_ExistInterspace",
            expectReturn + "",
            "" + list,
            assertEqualNull(list)); 
    }
}
