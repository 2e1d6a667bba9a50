/*
 * Holds one unit's name, IP address, MAC address and numeric id, plus two flags: availability and
 * whether it may be selected.
 */
package com.zennolor.psn.android.videointercom.model.ifmiddle;

public class BaseUnitData {

	/**
	 * Without an explicit id the unit gets -1, and every new unit starts available and not
	 * selectable.
	 */
	public BaseUnitData(String name, String ipAddress, String macAddress){
		this.mId = -1;
		this.mName = name;
		this.mIpAddress = ipAddress;
		this.mMacAddress = macAddress;
		this.mAvailable = true;
		this.mSelectable = false;
	}
	
	public BaseUnitData(String name, String ipAddress, String macAddress, int id){
		this.mId = id;
		this.mName = name;
		this.mIpAddress = ipAddress;
		this.mMacAddress = macAddress;
		this.mAvailable = true;
		this.mSelectable = false;
	}
	
	public int getId(){ return mId; }
	public String getName(){ return mName; }
	public String getIpAddress(){ return mIpAddress; }
	public String getMacAddress(){ return mMacAddress; }
	public boolean isAvailable(){ return mAvailable; }
	public boolean isSelectable(){ return mSelectable; }
	
	/**
	 * Availability can only be switched off; nothing here turns it back on.
	 */
	public void setAvailableOff(){ this.mAvailable = false; }
	public void setSelectable(boolean enable){ mSelectable = enable; }
	
	private int mId;
	private String mName;
	private String mIpAddress;
	private String mMacAddress;
	private boolean mAvailable;
	private boolean mSelectable;
	
}
