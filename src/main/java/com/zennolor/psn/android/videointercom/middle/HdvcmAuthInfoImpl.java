/*
 * Creates a native authentication record from a hardware ID and an auth ID. It rejects an empty
 * hardware ID before the native call and a zero handle after it. The native record is deleted on
 * finalization.
 */
package com.zennolor.psn.android.videointercom.middle;

import android.text.TextUtils;

/**
 * AuthInfo
 */
public final class HdvcmAuthInfoImpl implements HdvcmAuthInfo {
    
    /**
     * HdvcmAuthInfoImpl.
     * @param _hwID : HW ID
     * @param _authID : authentication ID
     * @throws HdvcmCoreException : HdvcmCoreException
     */
    protected HdvcmAuthInfoImpl(final String _hwID, final String _authID) throws HdvcmCoreException {
    	if(TextUtils.isEmpty(_hwID)) {
            throw new HdvcmCoreException("bad authinfo: username");
        }
    	nativePtr = newHdvcmAuthInfo(_hwID, _authID);
        if(0 == nativePtr) {
    		throw new HdvcmCoreException("bad authinfo");
    	}
    }
    
	protected final long nativePtr;
	
	@Override
    protected void finalize() throws Throwable {
            // Deletes without an ownership check, because the handle always comes from
            // newHdvcmAuthInfo in this object's constructor.
            delete(nativePtr);
            super.finalize();
    }
    
    private native long newHdvcmAuthInfo(
    		final String _hwID, final String _authID);
    private native void delete(final long _ptr);

}
