/*
 * Checks three settings menu rows. Privacy policy and Help must each open a web page through a
 * VIEW intent. Exit, after its confirmation, must stop OutputDeviceStateService and PhoneService,
 * which both run after registration.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennolor.psn.android.videointercom.service.OutputDeviceStateService;
import com.zennolor.psn.android.videointercom.service.PhoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppRun {

    private boolean opened(String what) {
        // host.shown records what was opened; a web page opening appears as an entry that starts
        // with the VIEW action followed by the URL.
        return host.shown().stream().anyMatch(s -> s.startsWith("opens android.intent.action.VIEW " + what));
    }

    @Test
    public void helpAndPrivacyRowsOpenTheirPagesAndExitStopsTheServices() {
        registerFromFreshInstall();
        assertTrue(host.isRunning(PhoneService.class));
        assertTrue(host.isRunning(OutputDeviceStateService.class));

        tap("Settings");
        waitFor("MenuListActivity");
        tapRow("Privacy policy");
        assertTrue(host.runUntil(() -> opened("http"), 20000));
        // Only entries added after the privacy page count for Help, because that page's entry
        // already matches http and would pass the check by itself.
        int before = host.shown().size();
        tapRow("Help");
        assertTrue(host.runUntil(() -> host.shown().subList(before, host.shown().size()).stream()
                .anyMatch(s -> s.startsWith("opens android.intent.action.VIEW http")), 20000));

        tapRow("Exit");
        waitFor("Exit the app?");
        tap("OK");
        assertTrue(host.runUntil(() -> !host.isRunning(OutputDeviceStateService.class), 20000));
        assertFalse(host.isRunning(PhoneService.class));
    }
}
