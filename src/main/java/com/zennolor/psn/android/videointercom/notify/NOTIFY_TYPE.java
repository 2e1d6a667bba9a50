/*
 * Enumerates notification kinds, with TAM as its only constant.
 */
package com.zennolor.psn.android.videointercom.notify;

public enum NOTIFY_TYPE {
    TAM
}
