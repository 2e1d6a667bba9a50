/*
 * Rings door 1 from the base and answers with Talk, then unlocks. The unlock confirmation leads to
 * a Gate or Door choice, and picking Door must deliver DOOR_CMD to the base.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoorCallTest extends AppRun {

    @Test
    public void ringingDoorIsAnsweredAndTheLockOpened() {
        registerFromFreshInstall();
        base.ring(1);
        waitFor("Talk");
        tap("Talk");
        waitFor("End talk");
        // Once the call is answered, the base must report 0 for ringingDoor.
        assertTrue(base.ringingDoor() == 0);
        tap("Unlock");
        waitFor("Unlock the door?");
        tap("OK");
        waitFor("Gate");
        tap("Door");
        assertTrue(host.runUntil(() -> base.commandsReceived().contains("DOOR_CMD"), 20000));
    }
}
