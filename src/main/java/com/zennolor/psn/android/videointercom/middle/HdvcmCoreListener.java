package com.zennolor.psn.android.videointercom.middle;

/**
 * Interface for the Vcm Core Listener.
 * 
 */
public interface HdvcmCoreListener {

	/**
	 * Notification of an incoming call or a outgoing call.
	 * 
	 * @param core
	 *            Vcm Core
	 * @param call
	 *            Call reference
	 * @param status
	 *            New status of the call
	 * @param msg
	 *            message
	 */
	public void callState(HdvcmCore core, HdvcmCall call, HdvcmCall.State status, int msg);

	/**
	 * Notifies mediastream stream has quality warning/errors.
	 * 
	 * @param call
	 *            Call object for which the state is notified
	 * @param state
	 *            the mediastream state
	 */
	public void mediastreamState(HdvcmCall call, HdvcmCall.MediastreamState state);

	/**
	 * Notifies Vcm Core registration state has changed.
	 * 
	 * @param core
	 *            Vcm Core object
	 * @param cfg
	 *            proxy configuration being registered or refreshed
	 * @param state
	 *            new registration state
	 * @param msg
	 *            message providing details
	 */
	public void registrationState(HdvcmCore core, HdvcmProxyConfig cfg, HdvcmCore.RegistrationState state, int msg);

	/**
	 * Notifies display status has changed.
	 * 
	 * @param core
	 *            Vcm Core object
	 * @param state
	 */
	public void displayStatus(HdvcmCore core, int state);

    /**
     * Notifies remote event notify.
     * 
     * @param remoteState
     */
    public void remoteState(HdvcmRemoteState remoteState);
}
