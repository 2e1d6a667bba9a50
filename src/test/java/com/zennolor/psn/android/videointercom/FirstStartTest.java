/*
 * Runs the fresh-install registration and checks what it leaves behind. The licence must be marked
 * agreed, and base slot 1 must hold the base's local address and MAC. The stored phone id must be
 * one the base knows and has SIP-registered, and the Wi-Fi network must be saved. The top screen
 * must then list both door stations under Monitor.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;

import com.zennolor.psn.android.videointercom.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.BaseInfo.BaseInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest extends AppRun {

    @Test
    public void freshInstallRegistersWithTheBaseAndShowsTheDoors() {
        registerFromFreshInstall();

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals(1, GeneralSettingsUtility.getInt(resolver, "eulaagreed", 0));
        BaseInfoData stored = BaseInfoUtility.getBaseInfo(resolver, 1);
        assertEquals("127.0.0.1", stored.mIpAddress);
        assertEquals(base.mac(), stored.mMacAddress);
        assertTrue(base.phones().containsKey(stored.mPhoneID));
        assertTrue(base.isSipRegistered(stored.mPhoneID));
        // The SSID is stored with its surrounding quote marks.
        assertEquals("\"HomeNetwork\"", GeneralSettingsUtility.getString(resolver, "settingwifissid1"));

        waitFor("TopActivity");
        tap("Monitor");
        waitFor("Door station 1");
        waitFor("Door station 2");
    }
}
