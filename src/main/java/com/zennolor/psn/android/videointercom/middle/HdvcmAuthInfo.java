package com.zennolor.psn.android.videointercom.middle;

/**
 * AuthInfo Interface
 */
public interface HdvcmAuthInfo {

}
