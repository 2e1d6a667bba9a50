package com.zennolor.psn.android.videointercom.middle;

public interface HdvcmSimpleListener {
	public interface HdvcmOnCallStateChangedListener extends HdvcmSimpleListener {
		/**
		 * Call state notification callback
		 * 
		 * @param call
		 *            the call concerned by the state change
		 * @param callState
		 *            the call state specified in #HdvcmCall.State
		 * @param message
		 *            an informational message
		 */
		void onCallStateChanged(HdvcmCall call, HdvcmCall.State callState,
				int message);
	}

	public interface HdvcmOnMediastreamStateNotifiedListener extends HdvcmSimpleListener {
		void onMediastreamStateNotified(HdvcmCall call,
                                        HdvcmCall.MediastreamState ms);
	}

	public interface HdvcmOnRemoteStateChangedListener extends HdvcmSimpleListener {
	    void onRemoteStateChanged(HdvcmRemoteState remoteState, String errorMsg);
	}

	public interface HdvcmOnMessageStateChangedListener extends HdvcmSimpleListener {
	    void onMessageStateChanged(Remote.MessageState messageState, String errorMsg);
	}

	public interface HdvcmOnDtmfStateChangedListener extends HdvcmSimpleListener {
	    void onDtmfStateChanged(HdvcmCall call, Remote.DTMFState dtmfState, int errorMsg);
	}

	public interface HdvcmServiceListener extends HdvcmOnCallStateChangedListener, HdvcmOnMediastreamStateNotifiedListener,
	        HdvcmOnRemoteStateChangedListener,HdvcmOnMessageStateChangedListener,HdvcmOnDtmfStateChangedListener {

	    void onRegistrationStateChanged(HdvcmCore.RegistrationState state, int message);
        void onDisplayStatus(int messageId);

        /**
		 * Rssi notification listener
		 * 
		 * @param rssi
		 *            the RSSI notification flag
		 */
		void onRssiNotified(boolean rssi);
	}

}
