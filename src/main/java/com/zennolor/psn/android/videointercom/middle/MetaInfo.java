/*
 * Contract for metadata objects that restates equals and toString from Object.
 */
package com.zennolor.psn.android.videointercom.middle;

public interface MetaInfo {
	@Override
	boolean equals(Object o);

	@Override
	String toString();
}
