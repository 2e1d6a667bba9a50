package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BaseUnit;

@RunWith(RobolectricTestRunner.class)
public class SensorAlarmTest extends AppRun {

    @Test
    public void sensorAlarmIsShownAndStopped() {
        registerFromFreshInstall();
        base.raiseSensorAlarm(1, BaseUnit.SENSOR_CAUTION_DEVICE);
        waitFor("AlarmDialogActivity");
        System.out.println(host.screen());
        tap("Stop");
        assertTrue(host.runUntil(() -> !base.isSensorAlarmActive(), 20000));
    }
}
