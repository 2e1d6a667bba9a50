/*
 * Called by IF_Timer on its handler thread when a timer fires.
 */
package com.zennolor.psn.android.videointercom.model.ifandroid;

public interface IF_TimerListener {
    public void sendEndTimer(TIMER_TYPE type, boolean isFirst);
}
