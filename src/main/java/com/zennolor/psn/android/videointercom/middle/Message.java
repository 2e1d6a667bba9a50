/*
 * A Progress that can also report whether a message is waiting.
 */
package com.zennolor.psn.android.videointercom.middle;

public interface Message extends Progress {
	public boolean isMessageWaiting();

}
