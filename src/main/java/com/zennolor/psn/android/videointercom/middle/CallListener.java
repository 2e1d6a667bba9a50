package com.zennolor.psn.android.videointercom.middle;

/**
 * CallListener
 */
public interface CallListener {
    /**
     * sendEvent2
     * @param _call : event
     * @param _callId : id
     * @param _response : response
     * @param _strIn : input string
     * @param _stdOut : output string
     */
    void sendEvent2(CALL_EVENT_2 _call, int _callId, int _response, String _strIn, String _stdOut);
}
