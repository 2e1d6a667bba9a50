/*
 * Robolectric test of the base unregistering this phone: the app must show its notice, clear the
 * initial-registration flag and the first Wi-Fi SSID, and register again after OK. Removing a
 * different phone id must then leave it registered and taking rings.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;

import com.zennolor.psn.android.videointercom.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnregisterTest extends AppRun {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void baseUnregistersThePhoneWhichThenRegistersAgain() {
        registerFromFreshInstall();
        base.unregisterPhone(BaseInfoUtility.getBaseInfo(resolver, 1).mPhoneID);
        waitFor("This smartphone is not registered on the base unit.");
        // Defaults opposite to the expected values, 1 here and 0 at the end, make a missing key
        // fail rather than pass.
        assertEquals(0, GeneralSettingsUtility.getInt(resolver, "initialregistercompleted", 1));
        assertEquals("", GeneralSettingsUtility.getString(resolver, "settingwifissid1"));
        tap("OK");
        register();

        // Another phone's unregistration changes nothing: the phone stays on TOP and still takes a ring.
        String own = BaseInfoUtility.getBaseInfo(resolver, 1).mPhoneID;
        // Own id plus one is another phone's id; for example, 21 gives 22.
        base.unregisterPhone(String.valueOf(Integer.parseInt(own) + 1));
        base.ring(1);
        waitFor("Talk");
        assertTrue(host.screen().startsWith("TopActivity"));
        assertEquals(own, BaseInfoUtility.getBaseInfo(resolver, 1).mPhoneID);
        assertEquals(1, GeneralSettingsUtility.getInt(resolver, "initialregistercompleted", 0));
    }
}
