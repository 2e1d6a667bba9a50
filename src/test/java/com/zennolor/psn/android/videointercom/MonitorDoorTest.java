package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonitorDoorTest extends AppRun {

    @Test
    public void monitorShowsTheDoorCameraUntilEnded() {
        registerFromFreshInstall();
        tap("Monitor");
        waitFor("Door station 1");
        tap("Door station 1");
        waitFor("End monitor");
        assertTrue("no camera frame fetched", host.runUntil(() -> base.snapshotsServed() > 0, 20000));
        tap("End monitor");
        waitFor("Monitor");
    }
}
