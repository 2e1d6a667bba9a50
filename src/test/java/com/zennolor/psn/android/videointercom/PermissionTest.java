/*
 * Runs first start with the location permissions denied. Refusing the prompt must offer to ask
 * again. Granting fine location must lead to a background location prompt and then to a completed
 * registration.
 */
package com.zennolor.psn.android.videointercom;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest extends AppRun {

    @Test
    public void refusedLocationIsAskedForAgainAndOnceAllowedRegistrationCompletes() {
        // Denying all three permissions first means the app sees none of them granted, so it must
        // show its explanation and the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        host.launch();
        waitFor("EulaActivity");
        tap("Yes");
        waitFor("PrivacyNoticeActivity");
        tap("OK");
        waitFor("Please allow them on the next screens.");
        tap("OK");
        waitFor("permission prompt: android.permission.ACCESS_FINE_LOCATION");
        // Refusing here must lead to the ask-again dialog rather than to registration.
        host.answerPermissions(false);
        waitFor("The app cannot work without these permissions. Ask again?");
        tap("Yes");
        waitFor("Please allow them on the next screens.");
        tap("OK");
        waitFor("permission prompt: android.permission.ACCESS_FINE_LOCATION");
        host.answerPermissions(true);
        waitFor("permission prompt: android.permission.ACCESS_BACKGROUND_LOCATION");
        host.answerPermissions(true);
        tap("Register");
        waitFor("Registration is complete.");
    }
}
