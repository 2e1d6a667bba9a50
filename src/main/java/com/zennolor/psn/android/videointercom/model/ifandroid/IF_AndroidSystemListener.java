/*
 * Callback through which IF_AndroidSystem reports mapped call-state changes.
 */
package com.zennolor.psn.android.videointercom.model.ifandroid;

import com.zennolor.psn.android.videointercom.model.TELEPHONE_STATE;

public interface IF_AndroidSystemListener {
	void telephoneStateChanged(TELEPHONE_STATE state);
}
