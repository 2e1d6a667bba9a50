package com.zennolor.psn.android.videointercom.middle;

/**
 * HandsetInfo
 *
 */
public class HandsetInfo {

    /** HandsetName */
    private String mHandsetName = "";
    
    /** MachineAddress */
    private String mMachineAddress = "";
    
    /**
     * Constructor
     * @param _handsetName : handset name
     * @param _machineAddress : machine address
     */
    public HandsetInfo(final String _handsetName, final String _machineAddress) {
        // Arguments are stored as given, so a null replaces the empty-string default.
        this.mHandsetName = _handsetName;
        this.mMachineAddress = _machineAddress;

    }
}
