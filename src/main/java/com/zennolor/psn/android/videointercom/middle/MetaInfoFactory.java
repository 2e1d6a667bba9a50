/*
 * Template factory whose create delegates to the subclass hook createMetaInfo.
 */
package com.zennolor.psn.android.videointercom.middle;

public abstract class MetaInfoFactory {
	public MetaInfo create() {
		return this.createMetaInfo();
	}

	protected abstract MetaInfo createMetaInfo();
}
