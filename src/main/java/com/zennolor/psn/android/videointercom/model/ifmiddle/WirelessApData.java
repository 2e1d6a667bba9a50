/*
 * Holds one wireless access point entry: an id, SSID, MAC address and base number, plus two flags.
 * A new entry starts available and not selectable. Availability can only be switched off
 * afterwards, while selectability can be set either way.
 */
package com.zennolor.psn.android.videointercom.model.ifmiddle;

public class WirelessApData {
    private int mId;
    private String mSsid;
    private String mMacAddress;
    private int    mBaseNumber;
    private boolean mAvailable;
    private boolean mSelectable;

    public WirelessApData(int id, String ssid, String macAddress, int baseNumber) {
        this.mId = id;
        this.mSsid = ssid;
        this.mMacAddress = macAddress;
        this.mBaseNumber = baseNumber;
        // These are the defaults for a fresh entry, so a caller has to opt in to selection.
        this.mAvailable = true;
        this.mSelectable = false;
    }

    public int getId() {
        return mId;
    }
    public void setId(int mId) {
        this.mId = mId;
    }
    public String getSsid() {
        return mSsid;
    }
    public void setSsid(String mSsid) {
        this.mSsid = mSsid;
    }
    public String getMacAddress() {
        return mMacAddress;
    }
    public void setMacAddress(String mMacAddress) {
        this.mMacAddress = mMacAddress;
    }
    public int getBaseNumber() {
        return mBaseNumber;
    }
    public void setBaseNumber(int mBaseNumber) {
        this.mBaseNumber = mBaseNumber;
    }
    public boolean isAvailable() {
        return mAvailable;
    }
    public boolean isSelectable() {
        return mSelectable;
    }
    /**
     * No method sets the flag back to true, so an entry marked unavailable stays that way for the
     * life of this object.
     */
    public void setAvailableOff() {
        mAvailable = false;
    }
    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
    }
}
