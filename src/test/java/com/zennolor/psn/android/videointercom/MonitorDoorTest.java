/*
 * Monitors door station 1, switches to talk, and checks that the base received TALK_CHANGE_STATE
 * and holds a session with door 1. End talk must close that session and bring back the Wi-Fi
 * connected status.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonitorDoorTest extends AppRun {

    @Test
    public void monitoredDoorIsTalkedToUntilEnded() {
        registerFromFreshInstall();
        tap("Monitor");
        waitFor("Door station 1");
        tap("Door station 1");
        waitFor("End monitor");
        tap("Talk");
        waitFor("End talk");
        assertTrue(host.runUntil(() -> base.commandsReceived().contains("TALK_CHANGE_STATE"), 20000));
        assertTrue(base.inSession(1));
        tap("End talk");
        waitFor("Wi-Fi connected");
        assertTrue("call goes on", host.runUntil(() -> !base.inSession(1), 20000));
    }
}
