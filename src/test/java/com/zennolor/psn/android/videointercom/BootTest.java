package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertFalse;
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
    public void bootStartsTheAppInTheBackgroundOnlyWithAutoLaunchOn() throws Exception {
        String id = storeRegistration();
        GeneralSettingsUtility.setInt(RuntimeEnvironment.getApplication().getContentResolver(), "settingwifiautoboot", 0);
        host.boot();
        host.run(2000);
        assertFalse(host.isRunning(PhoneService.class));

        GeneralSettingsUtility.setInt(RuntimeEnvironment.getApplication().getContentResolver(), "settingwifiautoboot", 1);
        host.boot();
        assertTrue(host.runUntil(() -> base.isSipRegistered(id), 20000));
        host.reconnectWifi("HomeNetwork");
        host.run(3000);
        assertTrue(host.runUntil(() -> ModelInterface.getInstance().getBaseNumberToConnect() == 1, 20000));
        assertTrue(host.isRunning(PhoneService.class));
        assertNull(host.top());
    }
}
