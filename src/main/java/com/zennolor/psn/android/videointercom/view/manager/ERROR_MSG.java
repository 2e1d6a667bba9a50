/*
 * Error-message kinds as plain constants: NONE means no error, and the rest name registration,
 * connection, Wi-Fi or SSID conditions.
 */
package com.zennolor.psn.android.videointercom.view.manager;

/**************************************************************************************************/
/** エラーメッセージ種別上の区分
/**************************************************************************************************/
public enum ERROR_MSG {
    /**
     * The constants carry no data, so reordering them changes ordinal() and the order of values().
     */
    NONE                            // エラー無し
    , BASE_NOT_REGIST               // 親機未登録
    , BASE_HANDSET_NOT_REGIST       // 端末未登録
    , BASE_NOT_CONNECT              // 親機未接続
    , WIFI_DISABLE                  // Wi-Fi無効
    , WIFI_OFF                      // Wi-Fi OFF
    , BASE_OFF                      // 親機OFF
    , BASE_NONE                     // 親機なし
    , SSID_DIFF                     // SSID不一致
}
