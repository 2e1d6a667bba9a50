/*
 * Opens Information from the settings menu and checks the rows for app version, the base's
 * address, connection state, phone number and registered access points.
 */
package com.zennolor.psn.android.videointercom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest extends AppRun {

    @Test
    public void informationShowsTheAppThePhoneAndTheBase() {
        registerFromFreshInstall();
        tap("Settings");
        waitFor("MenuListActivity");
        tapRow("Information");
        waitFor("InfoActivity");
        // The version is taken from BuildConfig, so the check follows whatever the build sets.
        waitFor("[App version] [" + BuildConfig.VERSION_NAME + "] [IP address] [127.0.0.1]");
        waitFor("[Connection] [Connected] [Smartphone number] [1]");
        waitFor("[Registered access points] [\"HomeNetwork\"]");
    }
}
