/*
 * Controller state at startup, before registration begins. An OK from the UI switches the view to
 * the privacy notice and moves to REGISTING. A Wi-Fi connection sends an INITIAL UI event through
 * ControllManager unless the starting activity is up. Registration results and Wi-Fi loss are
 * ignored here.
 */
package com.zennolor.psn.android.videointercom.controller.state;

import android.os.Handler;

import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;

/**
 * 起動時状態
 *
 */
public class StateInitial extends BaseController{
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this state, so
     * construction needs a thread that has one.
     */
    Handler mHandler = new Handler();

	@Override
	public STATE_KEY getState() {
		return STATE_KEY.INITIAL;
	}

    @Override
    public STATE_KEY eventRegistrationStateTimeouted() {
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventUiOK() {
        mViewManager.setView(VIEW_KEY.PRIVACYNOTICE);
        return STATE_KEY.REGISTING;
    }

    @Override
	public STATE_KEY eventRegistrationStateOK() {
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventWifiStateConnected() {
        if(!mViewManager.isStartingActivity()) {
            // This re-enters the controller as if the UI had sent INITIAL.
            ControllManager.getInstance().uiEventSend(VIEW_ITEM.INITIAL);
        }
        return STATE_KEY.NOT_CHANGE;
    }

    @Override
    public STATE_KEY eventWifiStateDisconnected() {
        return STATE_KEY.NOT_CHANGE;
    }




}
