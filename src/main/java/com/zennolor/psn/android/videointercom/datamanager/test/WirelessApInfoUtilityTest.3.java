package com.zennolor.psn.android.videointercom.datamanager.test;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;

/**
 * Tests that add, clear and check wireless access point records through WirelessApInfoUtility.
 */
public class WirelessApInfoUtilityTest extends UtilityTest {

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
        data1.mBaseIndex = 1;
        // Odd and even records alternate between two MAC values, so MACs repeat among the ten
        // stored records. If add ever refused a repeated MAC, the table would not reach ten rows,
        // and the final refusal could no longer be put down to the limit.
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
        data10.mBaseIndex = 10;
        data10.mSsid = "PanasonicWifiAccessPoint_10";
        data10.mMacAddress = "EE:EE:FF:FF:FF:FF:FF:FF";
        /* 通信AP情報生成 */
        WirelessApInfoData data11 = new WirelessApInfoData();
        // Index 11 and a MAC shared by none of the first ten records, so the eleventh add repeats
        // no earlier index or MAC. The expected false is attributed to the ten-record limit stated
        // in the header.
        data11.mBaseIndex = 11;
        data11.mSsid = "PanasonicWifiAccessPoint_11";
        data11.mMacAddress = "DA:DA:DA:FF:FF:FF:FF:FF";

        /* 通信情報を登録 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid, data1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid, data2.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3.mBaseIndex, data3.mSsid, data3.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data4.mBaseIndex, data4.mSsid, data4.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data5.mBaseIndex, data5.mSsid, data5.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data6.mBaseIndex, data6.mSsid, data6.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data7.mBaseIndex, data7.mSsid, data7.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data8.mBaseIndex, data8.mSsid, data8.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data9.mBaseIndex, data9.mSsid, data9.mMacAddress);
        // After this tenth add, indexes 1 to 10 are filled, which is the maximum count given in
        // the header. None of the ten return values is checked, so the test assumes every one was
        // stored before the eleventh add is tried.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data10.mBaseIndex, data10.mSsid, data10.mMacAddress);
        /* 最大登録数を超えてさらに登録する */
        boolean result = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data11.mBaseIndex, data11.mSsid, data11.mMacAddress);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Cleanup runs before this report, so the rows are removed whatever the comparison does.
        // The expected value is written twice, once as text and once for assertEqualBoolean, and
        // both must change together.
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
        data3.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        /* 通信情報を登録 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid, data1.mMacAddress);
        // Two rows are stored through a valid resolver first, so the null-resolver call is made
        // with rows already present.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid, data2.mMacAddress);
        /* 処理参照値ContentResolverがnull */
        boolean result = WirelessApInfoUtility.addWirelessApInfo(null, data3.mBaseIndex, data3.mSsid, data3.mMacAddress);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected false. The null-resolver add must return rather than throw, or this report is
        // never reached and allClear above is the last step to run.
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
        data3.mMacAddress = "FF:FF:FF:FF:FF:FF:FF:FF";

        /* 通信情報を登録 */
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1.mBaseIndex, data1.mSsid, data1.mMacAddress);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2.mBaseIndex, data2.mSsid, data2.mMacAddress);
        /* null登録 */
        boolean result = WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3.mBaseIndex, null, null);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected true. An add with a valid index but null SSID and MAC is accepted.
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

        // No record is added in this test, yet clearing index 1 is expected to return true. Clear
        // therefore reports success even when this test has stored nothing.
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
        // The clear tests use the overload that takes a whole WirelessApInfoData, where the add
        // tests pass index, SSID and MAC separately.
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
        /* クリア */
        boolean result = WirelessApInfoUtility.clear(getContext().getContentResolver(), 1);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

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
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
        /* クリア */
        boolean result = WirelessApInfoUtility.clear(getContext().getContentResolver(), 2);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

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
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
        /* クリア */
        boolean result = WirelessApInfoUtility.clear(getContext().getContentResolver(), 3);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // The three normal clear tests remove indexes 1, 2 and 3, which are the first, middle and
        // last of the three stored rows. Each is expected to return true.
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
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
        /* クリア */
        boolean result = WirelessApInfoUtility.clear(getContext().getContentResolver(), 0);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Index 0 is expected to fail. Index 10 in the next test, also not stored, is expected to
        // succeed. Every record in these tests uses an index of 1 or more, so 0 is the only value
        // tested below that range.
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
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data1);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data2);
        WirelessApInfoUtility.addWirelessApInfo(getContext().getContentResolver(), data3);
        /* クリア */
        boolean result = WirelessApInfoUtility.clear(getContext().getContentResolver(), 10);

        /* テスト終了後に通信AP情報を全件削除する */
        WirelessApInfoUtility.allClear(getContext().getContentResolver());

        // Expected true although only indexes 1 to 3 were stored. Clearing an index that holds no
        // row is not treated as an error here, in contrast to index 0 in the test above.
        setOutputString("testClear_SemiNormal_DBModifyAtNormal2", ""+true, ""+result, assertEqualBoolean(true, result));
    }

}
