/*
 * Registers the phone on HomeNetwork and moves Wi-Fi to OfficeNetwork. It then declines the
 * registration prompt, registers OfficeNetwork from the access-point menu and deletes HomeNetwork.
 */
package com.zennolor.psn.android.videointercom;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessPointTest extends AppRun {

    @Test
    public void aSecondAccessPointIsAddedAndTheFirstDeletedWhileThePhoneStaysRegistered() throws Exception {
        registerFromFreshInstall();
        host.reconnectWifi("OfficeNetwork");
        waitFor("The current Wi-Fi access point is not registered. Register it?");
        // Declining leaves the new network unregistered, so the following steps register it
        // through the menu instead.
        tap("Cancel");
        tap("Settings");
        waitFor("MenuListActivity");
        tapRow("Access points");
        waitFor("AccessPointActivity");
        tapMenuItem(R.id.action_access_point_sub_menu);
        waitFor("Register this access point?");
        tap("OK");
        waitFor("AccessPointActivity: [\"HomeNetwork\"] [\"OfficeNetwork\"]");
        tapRow("\"HomeNetwork\"");
        waitFor("Delete this access point?");
        tap("OK");
        waitFor("AccessPointActivity: [\"OfficeNetwork\"] [Intercom]");

        press(KeyEvent.KEYCODE_BACK);
        waitFor("MenuListActivity");
        press(KeyEvent.KEYCODE_BACK);
        waitFor("Wi-Fi connected");
        // A door-1 ring that reaches Talk shows the phone still answers the base after the
        // deletion.
        base.ring(1);
        waitFor("Talk");
    }
}
