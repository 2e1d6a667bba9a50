package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Test cases that register wireless access point records, read them back by base index,
 * and check the results.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {
	
	/************************************************************************
	 * testGetWirelessApInfoFromBaseIndex
	 * 準正常系；DB状態(複数)
	 * 期待値: 異常終了
	 * 条件: ベース局Index(100)を指定した/DBのWirelessApInfoが複数状態
	 ***********************************************************************/
	public void testGetWirelessApInfoFromBaseIndex_SemiNormal_DBModifiedPlural() {
		// 100 matches none of the base indexes 1, 2 and 3 registered below, so the lookup has no
		// row to return.
		int baseIndex = 100;
		List<WirelessApInfoData> wirelessApInfoDataUtilityList;
		WirelessApInfoData wirelessApInfoData;
		
		// Setup
		wirelessApInfoData = new WirelessApInfoData();
		// Each test registers every row it needs and clears the whole table before it finishes, so
		// the counts assume the table holds no rows before setup.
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
		// The check expects a null list, not an empty one, when no row matches; expected 0 only
		// fills the output line. Concatenating a null list gives "null", so the output shows "0"
		// against "null".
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
		// Only the first of the five rows carries index 1, so exactly 1 is expected even though
		// index 2 has repeats.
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
		
		// This is an exact copy of the second row. The expected counts treat it as a separate
		// stored row, not one merged into the existing one.
		wirelessApInfoData = new WirelessApInfoData();
		wirelessApInfoData.mBaseIndex = 2;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		// This is a second copy, so index 2 now has three rows: the original plus two repeats.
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
		// The table was already cleared before this check. If the lookup returned null and .size()
		// throws here, no rows are left over for the next test.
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
		// Index 2 is on the second, fourth and fifth rows, so 3 are expected. Identical rows count
		// once each, not once in total.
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
		int expected = 3;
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
		// Index 3 is only on the third row, so 1 is expected and the repeated index 2 rows must
		// not leak into the result.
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
		// 4 is one past the highest registered index. Like 100 in the first test, it should give a
		// null list rather than an empty one.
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
		// The setup is the same as in the other tests of this group, so the null result depends
		// only on index 4 being absent.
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
		// This is the same setup with a far-off index. The expected null shows the lookup gives
		// the same result whether the missing index is near the stored ones or not.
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
		// Index 1 is still on a single row; the other four rows use 3 and 100, so 1 is expected.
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
		// 100 goes in like any other base index. Nothing in setup rejects it, and a lookup by 100
		// later reads these rows back.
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
		wirelessApInfoData.mBaseIndex = 100;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);
		
		wirelessApInfoData = new WirelessApInfoData();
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
		// Rows with index 100 must not affect the count for index 1.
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
		// Three rows were registered with base index 100, so 3 are expected; the value is stored
		// and matched like indexes 1 to 3.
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
		wirelessApInfoData.mBaseIndex = 100;
		wirelessApInfoData.mSsid = "VendorWifiAccessPoint_2";
		wirelessApInfoData.mMacAddress = "EE:EE:EE:EE:EE:EE:EE:EE";
		WirelessApInfoUtility.addWirelessApInfo(this.getContext()
				.getContentResolver(), wirelessApInfoData);

		wirelessApInfoData = new WirelessApInfoData();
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
		String expectedStr = expected + "";
		// 実際値
		String retStr = wirelessApInfoDataUtilityList.size() + "";
		// 検証
		boolean isEqual = assertEqualInt(expected,wirelessApInfoDataUtilityList.size());
		// 出力
		this.setOutputString("testGetWirelessApInfoFromBaseIndex_Normal_DBModified_RegistBaseIndexInvalid2", expectedStr, retStr, isEqual);
	}
}
