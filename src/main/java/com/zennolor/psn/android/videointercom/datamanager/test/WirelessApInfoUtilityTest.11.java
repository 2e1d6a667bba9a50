package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Test methods that add, clear and look up wireless access point records by SSID and by
 * MAC address, then check the counts or null results against expected values.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {
	
	/**
	 * Four records share SSID_A and identical fields, and the two clears are expected to remove
	 * two of them, so the lookup should return 2.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace2() {
		// 2 = 4 records with SSID_A (objA, objC, objD, objE) minus the 2 removed by clear(2) and
		// clear(4).
		int expectCount = 2;
		
		final String TEST_SSID_A   = "PanasonicWifiAccessPoint_2";
		final String TEST_MACADDR_A= "EE:EE:EE:EE:EE:EE:EE:EE";
		final String TEST_SSID_B   = "PanasonicWifiAccessPoint_3";
		final String TEST_MACADDR_B= "DD:DD:DD:DD:DD:DD:DD:DD";
		
        WirelessApInfoData objA = new WirelessApInfoData();
        objA.mBaseIndex = 1;
        objA.mSsid = TEST_SSID_A;
        objA.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objA);

        WirelessApInfoData objC = new WirelessApInfoData();
        objC.mBaseIndex = 1;
        objC.mSsid = TEST_SSID_A;
        objC.mMacAddress = TEST_MACADDR_A ;
        
        // objC has the same fields as objA. The expected count of 2 depends on each add storing
        // its own record rather than merging duplicates.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objC);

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
        // Across these tests, the expected counts match these clears emptying the second and
        // fourth records added, whatever their mBaseIndex. Here that is objC and objD, which
        // leaves objA and objE.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

		// The result is captured before allClear because the cleanup below resets the table this
		// lookup reads.
		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), TEST_SSID_A);

        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        
		// The assertion runs after allClear, so the table is already reset even if the comparison
		// fails.
		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace2", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size()) );
	}

	/**
	 * Records are added in the order SSID_A, SSID_C, SSID_B, SSID_C, SSID_A. Clearing the second
	 * and fourth removes both SSID_C records, so the single SSID_B record is expected to remain.
	 */
	public void testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace3() {
		int expectCount = 1;
		
		final String TEST_SSID_A   = "PanasonicWifiAccessPoint_2";
		final String TEST_MACADDR_A= "EE:EE:EE:EE:EE:EE:EE:EE";
		final String TEST_SSID_B   = "PanasonicWifiAccessPoint_3";
		final String TEST_MACADDR_B= "DD:DD:DD:DD:DD:DD:DD:DD";
		final String TEST_SSID_C   = "PanasonicWifiAccessPoint_5";
		// SSID_C reuses SSID_A's MAC address, so this test queries by SSID only and is unaffected
		// by the shared MAC.
		final String TEST_MACADDR_C= "EE:EE:EE:EE:EE:EE:EE:EE";
		
        WirelessApInfoData objA = new WirelessApInfoData();
        objA.mBaseIndex = 1;
        objA.mSsid = TEST_SSID_A;
        objA.mMacAddress = TEST_MACADDR_A ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objA);

        WirelessApInfoData objC = new WirelessApInfoData();
        objC.mBaseIndex = 5;
        objC.mSsid = TEST_SSID_C;
        objC.mMacAddress = TEST_MACADDR_C ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objC);

        WirelessApInfoData objB = new WirelessApInfoData();
        objB.mBaseIndex = 3;
        objB.mSsid = TEST_SSID_B;
        objB.mMacAddress = TEST_MACADDR_B ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objB);
        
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
        // Both SSID_C records (objC and objD) are the ones removed here. The next test depends on
        // that.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), TEST_SSID_B);

        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        
		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace3", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size()) );
	}
	
	/**
	 * Same add order as the previous test, but mBaseIndex is 2 instead of 5 for the SSID_C
	 * records. The clears are still expected to remove both of them, leaving no SSID_C record.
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
        objC.mBaseIndex = 2;
        objC.mSsid = TEST_SSID_C;
        objC.mMacAddress = TEST_MACADDR_C ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objC);

        WirelessApInfoData objB = new WirelessApInfoData();
        objB.mBaseIndex = 3;
        objB.mSsid = TEST_SSID_B;
        objB.mMacAddress = TEST_MACADDR_B ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), objB);
        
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
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);

		// No match is expected to give null rather than an empty list. The assertion below formats
		// the list with %s, which prints "null", because calling size() on null would throw.
		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromSsid(getContext().getContentResolver(), TEST_SSID_C);

        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
        
        // get SSIDが存在しないのでnull
		setOutputString("testGetWirelessApInfoFromSsid_Normal_DBModified_ExistInterspace4", String.format("%s", expectCount), String.format("%s", listWapInfo), assertEqualNull( listWapInfo ) );
	}
	
	/**
	 * Only the lookup gets a null ContentResolver and is expected to return null. The adds, clears
	 * and cleanup use the real resolver, so the table is still reset afterwards.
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
        // These clears do not affect the expected outcome, because the lookup below never reads
        // the table.
        WirelessApInfoUtility.clear(getContext().getContentResolver(), 4);
        
        // ContentResolverがnullなのでnull
		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromSsid(null, TEST_SSID_A);
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
		
		// listWapInfo is expected to be null, so it is formatted with %s instead of calling
		// size().
		setOutputString("testGetWirelessApInfoFromSsid_Defect_DBModified_ExistInterspace", String.format("%s", expectCount), String.format("%s", listWapInfo), assertEqualNull( listWapInfo ) );
	}

	/**
	 * After allClear, a MAC address that was never added is expected to give null, not an empty
	 * list.
	 */
	public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize1() {
		int expectCount = 0;
		
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
		
        // ヒットしない
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "FF:FF:FF:FF:FF:FF:FF:FF");
		
		// String.format("%s", null) yields "null", so this line does not throw when the lookup
		// misses.
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize1", String.format("%s", expectCount), String.format("%s", listWapInfo), assertEqualNull( listWapInfo ));
	}

	public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize2() {
		// After allClear, an empty MAC query is expected to match 10 records. The table is
		// therefore expected to hold 10 records with an empty MAC address rather than none.
		int expectCount = 10;
		
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
		
        // ヒット
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "");
		
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize2", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() ));

	}

	/**
	 * Repeats the empty-MAC query from the previous test with the same expectation of 10.
	 */
	public void testGetWirelessApInfoFromMacAddress_Normal_DBInitialize3() {
		int expectCount = 10;
		
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());
		
        // ヒット
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "");
		
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBInitialize3", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() ));
	}

	public void testGetWirelessApInfoFromMacAddress_Normal_DBModified1() {
		// One record is added with this MAC address, and an exact query for it should return
		// exactly that record.
		int expectCount = 1;
		
        final String TEST_SSID   = "PanasonicWifiAccessPoint_1";
        final String TEST_MACADDR= "FF:FF:FF:FF:FF:FF:FF:FF";
        
        WirelessApInfoData obj = new WirelessApInfoData();
        obj.mBaseIndex = 1;
        obj.mSsid = TEST_SSID;
        obj.mMacAddress = TEST_MACADDR ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), obj);
		
        // ヒットする
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "FF:FF:FF:FF:FF:FF:FF:FF");
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());	

		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified1", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() )  );
	}

	public void testGetWirelessApInfoFromMacAddress_Normal_DBModified2() {
		// The query string is the stored MAC with a suffix appended. A stored value that is only a
		// prefix of the query is expected not to match, so the result is null.
		int expectCount = 0;
		
		final String TEST_SSID   = "PanasonicWifiAccessPoint_1";
		final String TEST_MACADDR= "FF:FF:FF:FF:FF:FF:FF:FF";
		
        WirelessApInfoData obj = new WirelessApInfoData();
        obj.mBaseIndex = 1;
        obj.mSsid = TEST_SSID;
        obj.mMacAddress = TEST_MACADDR ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), obj);
		
        // ヒットしない
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "FF:FF:FF:FF:FF:FF:FF:FFnone");
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());	
		
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified2", String.format("%s", expectCount), String.format("%s", listWapInfo), assertEqualNull( listWapInfo )  );
	}
	
	public void testGetWirelessApInfoFromMacAddress_Normal_DBModified3() {
		// 9 = the 10 empty-MAC records present after allClear minus the 1 filled by this add.
		int expectCount = 9;
		
		final String TEST_SSID   = "PanasonicWifiAccessPoint_1";
		final String TEST_MACADDR= "FF:FF:FF:FF:FF:FF:FF:FF";
		
        WirelessApInfoData obj = new WirelessApInfoData();
        obj.mBaseIndex = 1;
        obj.mSsid = TEST_SSID;
        obj.mMacAddress = TEST_MACADDR ;
        
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), obj);
		
        // ヒットする
        List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "");
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());	
		
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModified3", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() )  );
	}
	
	public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural1() {
		// Three records with distinct SSIDs and MAC addresses are added. A query for the first MAC
		// address should match only its own record.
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

		// If the other two records matched here too, the count would rise above 1.
		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "FF:FF:FF:FF:FF:FF:FF:FF");
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());	
		
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural1", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() )  );
		
	}

	public void testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural2() {
		// Same setup as the previous test but queries the middle record's MAC address. This covers
		// a match that is not the first record added.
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

		// Exactly one of the three records carries this MAC address, so the expected count is 1.
		List listWapInfo = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(getContext().getContentResolver(), "EE:EE:EE:EE:EE:EE:EE:EE");
        
        // すべて削除
        WirelessApInfoUtility.allClear(getContext().getContentResolver());	
		
		setOutputString("testGetWirelessApInfoFromMacAddress_Normal_DBModifiedPlural2", String.format("%s", expectCount), String.format("%s", listWapInfo.size()), assertEqualInt( expectCount, listWapInfo.size() )  );
	}

}
