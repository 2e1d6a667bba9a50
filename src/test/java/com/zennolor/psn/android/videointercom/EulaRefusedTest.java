/*
 * Refuses the licence on first launch and confirms leaving the app. Then no screen may remain,
 * PhoneService must not be running, and the eulaagreed setting must read 0.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.videointercom.service.PhoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EulaRefusedTest extends AppRun {

    @Test
    public void refusingTheEulaEndsTheApp() {
        host.launch();
        waitFor("EulaActivity");
        tap("No");
        waitFor("Exit the app?");
        tap("OK");
        waitFor("(no screen)");
        assertFalse(host.isRunning(PhoneService.class));
        // The read defaults to 0, so the check passes whether the setting was written as 0 or
        // never written.
        assertEquals(0, GeneralSettingsUtility.getInt(RuntimeEnvironment.getApplication().getContentResolver(), "eulaagreed", 0));
    }
}
