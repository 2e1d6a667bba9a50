/*
 * Raises a sensor alarm on the base and checks that the app shows the emergency-call screen. Its
 * Stop button must clear the alarm on the base, and the app must then return to TopActivity.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallDeviceAlarmTest extends AppRun {

    @Test
    public void callDeviceAlarmIsShownAndStopped() {
        registerFromFreshInstall();
        base.raiseSensorAlarm(1, 4);
        waitFor("An emergency call has been received.");
        waitFor("Stop");
        tap("Stop");
        assertTrue(host.runUntil(() -> !base.isSensorAlarmActive(), 20000));
        waitFor("TopActivity");
    }
}
