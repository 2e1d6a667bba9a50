package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Tests for WirelessApInfoUtility.getWirelessApInfoFromID. Every case runs in the same order: add
 * rows through the content resolver, look up one ID, call allClear, then report. The lookup must
 * come before allClear, because it has to see the rows added in the same test. allClear is called
 * in every case after the list has been read, so no case leaves its rows for the next one.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

	/**
	 * Adds three rows with base indexes 1, 2 and 3 and distinct SSIDs and MAC strings, then
	 * expects exactly one entry for ID 1.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified4() {
		// The ID passed to the lookup. The expected result (one entry, or null) is written by hand
		// in the report below and must be changed with it.
		final int testGetWirelessApInfoFromID_Normal_DBModified4_id = 1;
		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData1 = new WirelessApInfoData();
		// Only mBaseIndex, mSsid and mMacAddress are set. Every other field keeps whatever the
		// no-argument constructor gives it.
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData1.mBaseIndex = 1;
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData1.mSsid = "ExampleWifiAccessPoint_1";
		testGetWirelessApInfoFromID_Normal_DBModified4_WirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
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

		// The list is taken here, before allClear, so the size reported below describes the rows
		// this test added.
		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified4_id);

		// This runs before setOutputString, so the store is cleared whatever the reported outcome.
		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// Arguments are the test name, the expected value as text, the actual value as text, and
		// the assertion result. The literal 1 appears twice, in the text and in assertEqualInt,
		// and both must stay equal.
		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified4", ""
				+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

	/**
	 * Same three rows as the ID 1 case. Exactly one entry is expected for ID 2.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified5() {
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

		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified5_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified5", ""
				+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

	/**
	 * Same three rows. Exactly one entry is expected for ID 3.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified6() {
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

		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified6_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified6", ""
				+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

	/**
	 * Same three rows, yet one entry is expected for ID 10. No row added here has base index 10,
	 * so this expectation does not depend on the lookup matching mBaseIndex against the ID.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified7() {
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

		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified7_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified7", ""
				+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}

	/**
	 * Same three rows. For ID 100 no entry is expected, and the lookup must return null rather
	 * than an empty list.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModified8() {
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

		// This result is expected to be null, so the report below builds its text from the list
		// itself, not from size(). Calling size() on null would throw NullPointerException, while
		// "" + null gives "null".
		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModified8_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		setOutputString("testGetWirelessApInfoFromID_Normal_DBModified8", ""
				+ 0, "" + WirelessApInfoList,
				assertEqualNull(WirelessApInfoList));
	}

	/**
	 * The Complex cases add five rows. The fourth and fifth repeat the second row's base index 2,
	 * SSID and MAC string exactly. Exactly one entry is still expected for ID 1.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex1() {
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

		// Same values as the second row. Together with the next row, this gives three rows that
		// share base index 2.
		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData4 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData4.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData4.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData4.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData4);

		// A second exact repeat of the second row. The Complex cases expect these repeats to leave
		// the single-entry result unchanged.
		WirelessApInfoData testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData5 = new WirelessApInfoData();
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData5.mBaseIndex = 2;
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData5.mSsid = "ExampleWifiAccessPoint_2";
		testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData5.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility
				.addWirelessApInfo(
						getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex1_WirelessApInfoData5);

		// Lookup over all five rows, including the repeats. It still happens before allClear, as
		// in the other cases.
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
	 * ID 2 is the value carried as base index by three identical rows here. Exactly one entry is
	 * still expected, so the repeats must not widen the result.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex2() {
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

		// First repeat of the second row. The ID looked up in this case equals the base index
		// being repeated.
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

		// If this returned every row with base index 2, the size would be 3 and the check of 1
		// below would not hold.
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
	 * Five rows, two of them repeats. One entry is expected for ID 5, a value above the highest
	 * base index (3) added here.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex3() {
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
	 * Five rows, two of them repeats. One entry is expected for ID 8, again above every base index
	 * added here, like the ID 10 case.
	 */
	public void testGetWirelessApInfoFromID_Normal_DBModifiedComplex4() {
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

		List<WirelessApInfoData> WirelessApInfoList = WirelessApInfoUtility
				.getWirelessApInfoFromID(getContext().getContentResolver(),
						testGetWirelessApInfoFromID_Normal_DBModifiedComplex4_id);

		WirelessApInfoUtility.allClear(getContext().getContentResolver());

		// Same report layout as the other cases. The expected count 1 appears in the text and in
		// assertEqualInt, and the two must be kept equal.
		setOutputString(
				"testGetWirelessApInfoFromID_Normal_DBModifiedComplex4", ""
						+ 1, "" + WirelessApInfoList.size(),
				assertEqualInt(1, WirelessApInfoList.size()));
	}


}
