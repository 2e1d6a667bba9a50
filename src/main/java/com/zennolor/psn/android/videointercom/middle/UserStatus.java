/*
 * Maps integer status codes to the two user status constants, each holding a code and a display
 * string.
 */
package com.zennolor.psn.android.videointercom.middle;

public enum UserStatus {
	 // create the instances
    NONE(0, "None"),
    BUSY(1, "Busy");


	
	// Constructor
	UserStatus(int Value_arg, String StringName_arg) {
		mValue = Value_arg;
		mStringValue = StringName_arg;
	}
	// fromCode
	public static UserStatus fromCode(int stateCode)
	{
		for(UserStatus item : values()) {
			if (item.mValue == stateCode) {
				return item;
			}
		}
		// No constant matches the code (e.g. 2), so an unchecked exception is thrown instead of
		// returning null.
		throw new IllegalArgumentException("state not found [" + stateCode + "]");
	}
	
	protected final int mValue;
	private final String mStringValue;
};
