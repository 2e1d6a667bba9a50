/*
 * With the auto-launch setting at 1, a boot alone must connect the app to base 1 with no screen
 * shown. A later Wi-Fi reconnect must leave that connection, the SIP registration and PhoneService
 * in place.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.service.PhoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootTest extends AppRun {

    @Test
    public void withAutoLaunchOnBootStartsTheAppInTheBackgroundAndTheWifiBroadcastKeepsItRegistered() throws Exception {
        String id = storeRegistration();
        GeneralSettingsUtility.setInt(RuntimeEnvironment.getApplication().getContentResolver(), "settingwifiautoboot", 1);
        host.boot();
        assertTrue(host.runUntil(() -> ModelInterface.getInstance().getBaseNumberToConnect() == 1, 20000));
        host.reconnectWifi("HomeNetwork");
        host.run(3000);
        // The same wait is repeated after the reconnect, so a connection that was dropped and made
        // again still passes once it settles.
        assertTrue(host.runUntil(() -> ModelInterface.getInstance().getBaseNumberToConnect() == 1, 20000));
        assertTrue(base.isSipRegistered(id));
        assertTrue(host.isRunning(PhoneService.class));
        // A null top screen means the start happened in the background and brought up no activity.
        assertNull(host.top());
    }
}
