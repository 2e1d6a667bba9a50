/*
 * Robolectric test of a relaunch with a registration already stored: within 20 seconds the phone
 * must be SIP-registered at the base, and it must reach the top screen without ever showing the
 * EULA or registration screens.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondStartTest extends AppRun {

    @Test
    public void startWithAStoredBaseRegistersAgainAndGoesStraightToTop() {
        String phoneId = storeRegistration();

        host.launch();
        assertTrue(host.runUntil(() -> base.isSipRegistered(phoneId), 20000));
        waitFor("TopActivity");
        for (String screen : host.shown()) {
            assertFalse(screen, screen.startsWith("EulaActivity") || screen.startsWith("RegisterActivity"));
        }
    }
}
