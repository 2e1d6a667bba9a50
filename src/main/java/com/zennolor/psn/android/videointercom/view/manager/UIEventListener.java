/*
 * Callback interface through which a UI event for a view item is sent.
 */
package com.zennolor.psn.android.videointercom.view.manager;

public interface UIEventListener {
	public void uiEventSend(VIEW_ITEM itemId);
}
