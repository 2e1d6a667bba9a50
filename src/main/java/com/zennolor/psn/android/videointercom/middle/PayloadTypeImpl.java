/*
 * Payload type that wraps a native pointer, set once in the constructor.
 */
package com.zennolor.psn.android.videointercom.middle;

public final class PayloadTypeImpl implements PayloadType {
	protected final long nativePtr;

	protected PayloadTypeImpl(long nativePtr) {
		this.nativePtr = nativePtr;
	}
}
