/*
 * Wraps a native address object held as a long handle. Each getter and setter passes that handle
 * to a matching native method. Finalization deletes the native object only when this wrapper was
 * built as its owner.
 */
package com.zennolor.psn.android.videointercom.middle;

/**
 * HDVCM Address information Impl.
 */
public final class HdvcmAddressImpl implements HdvcmAddress {

	/**
	 * HdvcmAddressImpl.
	 * @param _ptr : native pointer
	 */
    protected HdvcmAddressImpl(final long _ptr) {
        nativePtr = _ptr;
        // The one-argument form never takes ownership, so finalize leaves the native object alone.
        ownPtr = false;
    }
    
	/**
	 * HdvcmAddressImpl.
	 * @param _ptr : native pointer
	 * @param ownPtr : true if this object deletes the native pointer
	 */
    protected HdvcmAddressImpl(final long _ptr, final boolean ownPtr) {
        nativePtr = _ptr;
        this.ownPtr = ownPtr;
    }
	protected final long nativePtr;
	private boolean ownPtr = false;
	@Override
    protected void finalize() throws Throwable {
        if (ownPtr) {
            // Only an owning wrapper deletes the handle, so at most one wrapper per handle should
            // be built with ownPtr set to true, or the object would be deleted more than once.
            delete(nativePtr);
        }
        super.finalize();
    }
    
	@Override
	public String getDisplayName() {
		return getDisplayName(nativePtr);
	}

	@Override
	public String getUserName() {
		return getUserName(nativePtr);
	}

	@Override
	public String toString() {
		return toString(nativePtr);
	}

	@Override
	public void setDisplayName(final String _displayName) {
		setDisplayName(nativePtr, _displayName);
	}

    private native long newHdvcmAddressImpl(
    		final String _displayName, final String _userName);
    private native void delete(final long _ptr);
    private native String getDisplayName(final long _ptr);
    private native String getUserName(final long _ptr);
    private native String toString(final long _ptr);
    private native void setDisplayName(final long _ptr, final String _displayName);
	private native String toUri(long _ptr);

	@Override
	public String asStringUriOnly() {
		return toUri(nativePtr);
	}

}
