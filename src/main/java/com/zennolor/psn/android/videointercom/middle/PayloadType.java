/*
 * Empty marker type, implemented by PayloadTypeImpl.
 */
package com.zennolor.psn.android.videointercom.middle;

public interface PayloadType {

}
