package com.zennolor.psn.android.videointercom.middle;

/**
 * HDVCM Address information Interface.
 * HdvcmAddressImpl implements this interfaces.
 */
public interface HdvcmAddress {
	String getDisplayName();
	String getUserName();
	void setDisplayName(String _displayName);
	@Override
	String toString();
	/**
	 * The implementation answers this through a separate native call from toString.
	 */
	String asStringUriOnly();
}
