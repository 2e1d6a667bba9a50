/*
 * Rings door 1 on a registered phone and answers with Monitor. It checks that the ring tone stops,
 * the base stops ringing, camera frames are fetched, and ending the monitor closes door 1's
 * session.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;

import com.zennolor.psn.android.videointercom.model.ModelInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerByMonitorTest extends AppRun {

    @Test
    public void ringingDoorIsAnsweredByMonitoringUntilEnded() {
        registerFromFreshInstall();
        base.ring(1);
        waitFor("Talk");
        assertTrue("no ring tone", host.runUntil(() -> ModelInterface.getInstance().isPlayTone(), 20000));
        tap("Monitor");
        waitFor("End monitor");
        // Both conditions are polled in one runUntil, so the test waits until they hold together
        // within 20 s.
        assertTrue("still ringing", host.runUntil(() -> !ModelInterface.getInstance().isPlayTone()
                && base.ringingDoor() == 0, 20000));
        assertTrue("no camera frame fetched", host.runUntil(() -> base.snapshotsServed() > 0, 20000));
        tap("End monitor");
        waitFor("Wi-Fi connected");
        assertTrue("monitor goes on", host.runUntil(() -> !base.inSession(1), 20000));
    }
}
