package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

/**
 * Each test seeds rows through WirelessApInfoUtility, makes one checked add, clears the store,
 * then passes the expected and actual results as strings to setOutputString. All tests use the
 * same context's content resolver, so each one must clear what it added or the next test starts
 * from leftover rows.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {
    /**
     * Two rows are seeded first, so the null-argument call is checked against a populated store
     * rather than an empty one.
     */
    public void testAddWirelessApInfo_Defect_RefContentResolverNull() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d2 = new WirelessApInfoData();
        // Negative base index in the seed data; the result of adding it is not checked here.
        d2.mBaseIndex = -2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2);

        final boolean expect = false;

        boolean res = false;
        // Both arguments are null; the add must return false rather than throw, or the test ends
        // before it reports a result.
        res = WirelessApInfoUtility.addWirelessApInfo(null, null);
        // Cleanup runs before the result is reported, so the rows seeded here are removed even
        // when the comparison fails.
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfo_Defect_RefContentResolverNull",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    public void testAddWirelessApInfo_Defect_RefValueIsNull() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d2 = new WirelessApInfoData();
        d2.mBaseIndex = -2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2);

        final boolean expect = false;

        boolean res = false;
        // The resolver is valid but the data record is null; false is expected.
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), null);
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfo_Defect_RefValueIsNull",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    public void testAddWirelessApInfoAll_Normal_DBInitialize() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        final boolean expect = true;

        boolean res = false;
        // This four-argument overload takes index, SSID and MAC separately. Nothing is seeded
        // before this add.
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        // Clears with 1, the value of d1.mBaseIndex, instead of calling allClear as the other
        // tests do.
        WirelessApInfoUtility.clear(this.getContext().getContentResolver(), 1);

        setOutputString("testAddWirelessApInfoAll_Normal_DBInitialize",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal1() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d2 = new WirelessApInfoData();
        d2.mBaseIndex = 2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d3 = new WirelessApInfoData();
        d3.mBaseIndex = 3;
        d3.mSsid = "SampleWifiAccessPoint_3";
        d3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        // Seeds indexes 1 and 2, so the checked add of index 3 runs against a store that is not
        // empty.
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);

        final boolean expect = true;

        boolean res = false;
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal1",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal2() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d2 = new WirelessApInfoData();
        d2.mBaseIndex = 2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d3 = new WirelessApInfoData();
        d3.mBaseIndex = 3;
        d3.mSsid = "SampleWifiAccessPoint_3";
        d3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d4 = new WirelessApInfoData();
        // d4 repeats d3's index, SSID and MAC exactly, and this repeated add is expected to return
        // true after clear(…, 2) has run.
        d4.mBaseIndex = 3;
        d4.mSsid = "SampleWifiAccessPoint_3";
        d4.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        // Runs between seeding and the checked add, so d4 is added on top of whatever clear(…, 2)
        // leaves behind.
        WirelessApInfoUtility.clear(this.getContext().getContentResolver(), 2);

        final boolean expect = true;

        boolean res = false;
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d4.mBaseIndex, d4.mSsid,
                d4.mMacAddress);
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal2",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    public void testAddWirelessApInfoAll_Normal_DBModifyAtNormal3() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d2 = new WirelessApInfoData();
        d2.mBaseIndex = 2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d3 = new WirelessApInfoData();
        // d3 reuses d2's index and SSID but has a different MAC, and is added right after clear(…,
        // 2); true is expected.
        d3.mBaseIndex = 2;
        d3.mSsid = "SampleWifiAccessPoint_2";
        d3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);
        WirelessApInfoUtility.clear(this.getContext().getContentResolver(), 2);

        final boolean expect = true;

        boolean res = false;
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_Normal_DBModifyAtNormal3",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal1() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d2 = new WirelessApInfoData();
        // Only the index is set for d2 and d3, so SSID and MAC stay at WirelessApInfoData's
        // defaults; the checked add must accept them for the expected true.
        d2.mBaseIndex = 2;
        WirelessApInfoData d3 = new WirelessApInfoData();
        d3.mBaseIndex = 3;

        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);

        final boolean expect = true;

        boolean res = false;
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal1",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal2() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d2 = new WirelessApInfoData();
        d2.mBaseIndex = 2;
        // SSID and MAC are explicitly null for both the seeding add and the checked add, and true
        // is still expected.
        d2.mSsid = null;
        d2.mMacAddress = null;
        WirelessApInfoData d3 = new WirelessApInfoData();
        d3.mBaseIndex = 3;
        d3.mSsid = null;
        d3.mMacAddress = null;

        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);

        final boolean expect = true;

        boolean res = false;
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal2",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }

    public void testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal3() {
        WirelessApInfoData dd1 = new WirelessApInfoData();
        dd1.mBaseIndex = 1;
        dd1.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        dd1.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        WirelessApInfoData d1 = new WirelessApInfoData();
        d1.mBaseIndex = 1;
        d1.mSsid = "SampleWifiAccessPoint_1";
        d1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d2 = new WirelessApInfoData();
        // Negative base index; d3 repeats it with a different MAC, and that second add is still
        // expected to return true.
        d2.mBaseIndex = -2;
        d2.mSsid = "SampleWifiAccessPoint_2";
        d2.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData d3 = new WirelessApInfoData();
        d3.mBaseIndex = -2;
        d3.mSsid = "SampleWifiAccessPoint_2";
        d3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";

        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d1.mBaseIndex, d1.mSsid,
                d1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d2.mBaseIndex, d2.mSsid,
                d2.mMacAddress);

        final boolean expect = true;

        boolean res = false;
        res = WirelessApInfoUtility.addWirelessApInfo(
                this.getContext().getContentResolver(), d3.mBaseIndex, d3.mSsid,
                d3.mMacAddress);
        WirelessApInfoUtility.allClear(this.getContext().getContentResolver());

        setOutputString("testAddWirelessApInfoAll_SemiNormal_DBModifyAtNormal3",
                expect + "", res + "", assertEqualBoolean(expect, res));
    }
}
