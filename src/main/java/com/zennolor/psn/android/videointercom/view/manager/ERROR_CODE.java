/*
 * Error-code kinds as plain constants with no fields, values or behaviour.
 */
package com.zennolor.psn.android.videointercom.view.manager;

/**
 * エラーコード種別上の区分.
 *
 */
public enum ERROR_CODE {
    E0_01
    , E0_02
    , E0_03
    , E0_04
    , E0_05
    , E0_07
    , E0_08
    , E0_09
    , E0_10
    , E0_11
    , E0_12
    , E0_13
    , E0_14
    , E0_15
    , E0_16
    , E0_17
;
}
