package com.zennolor.psn.android.videointercom.middle;

/**
 * Dummy Caller ID class.
 * 
 */
public class CallerId {
	//CHECKSTYLE:OFF
	public String getNumber() {
		// Both getters always return null, so callers must handle a missing number and name.
		return null;
	}
	public String getName() {
		return null;
	}
	//CHECKSTYLE:ON
}
