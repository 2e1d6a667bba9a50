package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

import java.util.List;

/**
 * Each test drives WirelessApInfoUtility through the context's ContentResolver and reports the
 * expected value, the actual value and the assertion result via setOutputString. Tests that add
 * rows do not clear the table first. They rely on every test ending with allClear, so dropping a
 * trailing allClear changes the outcome of the next test.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {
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
        // Index 11 is not among the added rows 1 to 3, so clear is expected to report false rather
        // than succeed.
        boolean expect;
        String method = "testClear_SemiNormal_DBModifyAtNormal3";
        // 初期値データ
        WirelessApInfoData expData = new WirelessApInfoData();
        expData.mBaseIndex = 1;
        expData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        expData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        expect = false;

        // データ追加
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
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
        // Rows 1, 2 and 3 are added first, so the miss is tested against a non-empty table.
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData1);
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData2);
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData3);

        // 指定ベースインデックスのクリア
        boolean result = WirelessApInfoUtility.clear(
                getContext().getContentResolver(), 11);
        // allClear runs after the result is captured, so the rows added here do not carry into the
        // next test.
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
        // The second entry is added with no fields assigned, and clear for index 2 is still
        // expected to return true.
        boolean expect;
        String method = "testClear_SemiNormal_DBModifyAtNormal4";
        // 初期値データ
        WirelessApInfoData expData = new WirelessApInfoData();
        expData.mBaseIndex = 1;
        expData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        expData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        expect = true;

        // データ追加
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
        wirelessApInfoData1.mBaseIndex = 1;
        wirelessApInfoData1.mSsid = "PanasonicWifiAccessPoint_1";
        wirelessApInfoData1.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";
        WirelessApInfoData wirelessApInfoData2 = new WirelessApInfoData();
        // This entry is added with no fields assigned, so its base index is whatever a new
        // WirelessApInfoData starts with.
        WirelessApInfoData wirelessApInfoData3 = new WirelessApInfoData();
        wirelessApInfoData3.mBaseIndex = 3;
        wirelessApInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        wirelessApInfoData3.mMacAddress = "DD:DD:FF:FF:FF:FF:FF:FF";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData1);
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData2);
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData3);

        // 指定ベースインデックスのクリア
        boolean result = WirelessApInfoUtility.clear(
                getContext().getContentResolver(), 2);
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
        // A null ContentResolver is expected to make clear return false rather than throw. The
        // same rows are added as in the valid cases, so only the resolver differs.
        boolean expect;
        String method = "testClear_Defect_RefContentResolverNull";
        // 初期値データ
        WirelessApInfoData expData = new WirelessApInfoData();
        expData.mBaseIndex = 1;
        expData.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
        expData.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
        expect = false;

        // データ追加
        WirelessApInfoData wirelessApInfoData1 = new WirelessApInfoData();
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
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData1);
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData2);
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), wirelessApInfoData3);

        // 指定ベースインデックスのクリア
        boolean result = WirelessApInfoUtility.clear(
                null, 2);
        // Cleanup uses the real resolver; the null one is passed only to the call under test.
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
        // A lookup with no match is expected to return null, not an empty list. These tests
        // therefore print and check the list itself, since calling size() on null would throw
        // NullPointerException.
        int baseIndex = 1;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        // The query runs after allClear, so it sees the initialized table whatever earlier tests
        // left behind.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);
        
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
        int baseIndex = 2;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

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
        int baseIndex = 3;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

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
        int baseIndex = 4;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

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
        int baseIndex = 5;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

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
        // Index 0 behaves unlike 1 to 5. On the initialized table it is expected to return ten
        // entries, so the result is checked by size rather than for null. A null return here would
        // make size() throw instead of failing the comparison.
        int baseIndex = 0;

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);
        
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
        // An index far outside the stored range is expected to give null, the same as an unused
        // index.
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
        // Here the queried index equals the stored one, so a single add is expected to yield
        // exactly one row.
        int baseIndex = 1;

        WirelessApInfoData apInfoData = new WirelessApInfoData();
        apInfoData.mBaseIndex = baseIndex;
        apInfoData.mSsid = "PanasonicWifiAccessPoint_1";
        apInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // データ追加
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData);

        // The list is read before allClear. The count checked below comes from this list, taken
        // while the added row was present.
        List<WirelessApInfoData> apInfoDataList = 
                WirelessApInfoUtility.getWirelessApInfoFromBaseIndex(
                        getContext().getContentResolver(), baseIndex);

        // DB 初期化
        WirelessApInfoUtility.allClear(getContext()
                .getContentResolver());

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
        // One row is stored with index 1 and index 2 is queried. The miss is expected to return
        // null, not the other row.
        int baseIndex = 2;

        WirelessApInfoData apInfoData = new WirelessApInfoData();
        apInfoData.mBaseIndex = 1;
        apInfoData.mSsid = "PanasonicWifiAccessPoint_1";
        apInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // データ追加
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData);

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
        // A negative index is expected to give null like any unmatched one, unlike index 0, which
        // returns rows.
        int baseIndex = -100;

        WirelessApInfoData apInfoData = new WirelessApInfoData();
        apInfoData.mBaseIndex = 1;
        apInfoData.mSsid = "PanasonicWifiAccessPoint_1";
        apInfoData.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        // データ追加
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData);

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
        // Each base index holds exactly one row, so a match returns one entry, not all three.
        int baseIndex = 1;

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
        // Same as the index 1 case, run against the middle row.
        int baseIndex = 2;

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
        // Same as the index 1 case, run against the last row added.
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
        
        WirelessApInfoData apInfoData3 = new WirelessApInfoData();
        apInfoData3.mBaseIndex = 3;
        apInfoData3.mSsid = "PanasonicWifiAccessPoint_3";
        apInfoData3.mMacAddress = "DD:DD:DD:DD:DD:DD:DD:DD";
        WirelessApInfoUtility.addWirelessApInfo(
                getContext().getContentResolver(), apInfoData3);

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
        // Index 4 lies outside the stored 1 to 3, so null is expected even though other rows are
        // present.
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
}
