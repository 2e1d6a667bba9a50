/*
 * With the auto-launch setting at 0, neither a boot nor a later Wi-Fi reconnect may bring the app
 * up. After 2000 of run time no PhoneService is running and the stored phone is not SIP-registered
 * with the base.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertFalse;

import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.videointercom.service.PhoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootAutoLaunchOffTest extends AppRun {

    @Test
    public void withAutoLaunchOffBootDoesNotStartTheApp() throws Exception {
        // The stored registration's id is kept so the base can be asked about it afterwards.
        String id = storeRegistration();
        GeneralSettingsUtility.setInt(RuntimeEnvironment.getApplication().getContentResolver(), "settingwifiautoboot", 0);
        host.boot();
        host.reconnectWifi("HomeNetwork");
        host.run(2000);
        assertFalse(host.isRunning(PhoneService.class));
        assertFalse(base.isSipRegistered(id));
    }
}
