package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Test methods that add wireless AP records to the database, look them up by MAC address,
 * and check the count or null result.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

    /**
     * Seeds three records with distinct MAC addresses and base indices 1 to 3, then looks up the
     * third one. Each record appears once, so exactly one row is expected back.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural3() {

        // setup

        int expect = 1;
        // Matches the MAC of the record added with base index 3 below.
        String target_mac = "DD:DD:DD:DD:DD:DD:DD:DD";

        // A new data object is built for every record rather than editing the previous one, so
        // each add call gets its own set of field values.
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

        // The list was fetched before allClear ran, so its size reflects the three seeded rows.
        // Taking size() only after the clear also means a null result still leaves the table empty
        // for the next test.
        int actual = info_data.size();

        // verify

        boolean ret = assertEqualInt(expect, actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural3",
                expect+"",actual+"", ret);
    }

    /**
     * Same three records, but the lookup MAC matches none of them. The utility is expected to
     * return null for no match, not an empty list, so the result is checked for null instead of
     * calling size().
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural4() {

        // setup

        int expect = 0;
        // None of the three seeded records uses this MAC.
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
        // The result is kept as an Object because the assertion checks for null. Calling size()
        // here would throw when nothing matches.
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
     * The lookup MAC starts with a stored address but has extra trailing characters. Expecting
     * null means the lookup must compare the whole string: a prefix or partial match must not
     * return the FF record.
     */
    public void testGetWirelessApInfoFromMacAddress_SemiNormal_DBModifiedPlural1() {

        // setup

        int expect = 0;
        // Adds a suffix to the MAC of the base index 1 record, so only an exact comparison rejects
        // it.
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
     * Looks up with an empty MAC string against the three seeded records and compares the number
     * of rows returned with expect.
     */
    public void testGetWirelessApInfoFromMacAddress_SemiNormal_DBModifiedPlural2() {

        // setup

        int expect = 7;
        // An empty MAC, not null, is what this case passes to the lookup.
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

        int actual = info_data.size();

        // verify

        boolean ret = assertEqualInt(expect, actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_SemiNormal_DBModifiedPlural2",
                expect+"",actual+"", ret);
    }

    /**
     * Adds the three base records and then the EE record twice more, five rows in all. Looking up
     * FF must still return one row, so the extra EE rows must not leak into the result for another
     * MAC.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex1() {

        // setup

        int expect = 1;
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

        // Same index, SSID and MAC as the second record. The tests below expect this to add
        // another row rather than replace or reject the existing one.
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

        // One FF row was inserted, and none of the repeated EE rows should be counted.
        int actual = info_data.size();

        // verify

        boolean ret = assertEqualInt(expect, actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex1",
                expect+"",actual+"", ret);
    }

    /**
     * The EE record is added three times with identical fields. Expecting 3 means
     * addWirelessApInfo keeps every duplicate as its own row, and the lookup returns all of them.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex2() {

        // setup

        int expect = 3;
        // This MAC is on the second, fourth and fifth inserted records: 1 + 2 = 3 rows.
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

        int actual = info_data.size();

        // verify

        boolean ret = assertEqualInt(expect, actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex2",
                expect+"",actual+"", ret);
    }

    /**
     * Same five-row setup. DD was inserted once, so one row is expected whatever the EE duplicates
     * do.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex3() {

        // setup

        int expect = 1;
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
     * Same five-row setup with the suffixed MAC. Duplicates elsewhere in the table must not change
     * the exact-match rule, so the result is still expected to be null.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex4() {

        // setup

        int expect = 0;
        // The FF record exists, but this value is longer than its MAC and must not match.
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
        // expect is only written to the output report in null-result cases. The assertion checks
        // actual alone.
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
     * An empty MAC against the five-row setup. Expecting 5 means every inserted row comes back,
     * the two duplicate EE rows included.
     */
    public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex5() {

        // setup

        int expect = 5;
        // Five rows are inserted below, and the expected count counts each one separately: FF, EE
        // three times, DD.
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

        // Read after allClear, and safe here because this case expects a non-null list.
        int actual = info_data.size();

        // verify

        boolean ret = assertEqualInt(expect, actual);

        /* FOR FILE OUTPUT */
        setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedComplex5",
                expect+"",actual+"", ret);
    }

}
