/*
 * Robolectric test: an alarm raised on sensor 1 must show its message, and Stop must clear it at
 * the base within 20 seconds and bring back the top screen.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SensorAlarmTest extends AppRun {

    @Test
    public void sensorAlarmIsShownAndStopped() {
        registerFromFreshInstall();
        base.raiseSensorAlarm(1, 1);
        waitFor("Sensor 1 alarm has been triggered. Press Stop to stop the alarm.");
        tap("Stop");
        assertTrue(host.runUntil(() -> !base.isSensorAlarmActive(), 20000));
        waitFor("TopActivity");
    }
}
