/*
 * Callbacks for middleware events: registration changes with a reason code, call state changes
 * tied to a CallInfo, message state with its text, and remote state.
 */
package com.zennolor.psn.android.videointercom.model.ifmiddle;

import com.zennolor.psn.android.videointercom.middle.HdvcmCall;
import com.zennolor.psn.android.videointercom.middle.HdvcmCore;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.middle.Remote;

public interface CallEventListener {
	void registrationStateChanged(HdvcmCore.RegistrationState state, int reason);

	/**
	 * CallInfo's getHdvcmCall returns null when CallInfo was built with the line-type constructor.
	 */
	void callStateChanged(CallInfo call, HdvcmCall.State state);

	void messageStateChanged(Remote.MessageState state, String message);

	void remoteStateChanged(HdvcmRemoteState.State state);
}
