/*
 * Represents a call's direction with two fixed constants, OUTGOING and INCOMING; the private
 * constructor makes them the only instances, so comparing by reference works, and toString returns
 * each one's label.
 */
package com.zennolor.psn.android.videointercom.middle;

/**
 * Indicate Call direction
 *
 */
public final class CallDirection {
    
    public static final CallDirection OUTGOING = new CallDirection("CallOutgoing");
    public static final CallDirection INCOMING = new CallDirection("Callincoming");
    
    private final String mStringValue;
    
    
    private CallDirection(final String stringValue) {
        mStringValue = stringValue;
    }

    @Override
    public String toString() {
        return mStringValue;
    }

}
