package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertFalse;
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
public class SecondStartTest extends AppRun {

    @Test
    public void startWithAStoredBaseRegistersAgainAndGoesStraightToTop() {
        // What the first start stored: the agreement, the registration, the base and the SSID.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        GeneralSettingsUtility.setInt(resolver, "eulaagreed", 1);
        GeneralSettingsUtility.setInt(resolver, "initialregistercompleted", 1);
        GeneralSettingsUtility.setString(resolver, "settingwifissid1", "\"HomeNetwork\"");
        String phoneId = "21";
        BaseInfoData stored = BaseInfoUtility.getBaseInfo(resolver, 1);
        stored.mIpAddress = "127.0.0.1";
        stored.mMacAddress = base.mac();
        stored.mPhoneID = phoneId;
        assertTrue(BaseInfoUtility.setBaseInfo(resolver, 1, stored));

        host.launch();
        assertTrue(host.runUntil(() -> base.isSipRegistered(phoneId), 20000));
        waitFor("TopActivity");
        for (String screen : host.shown()) {
            assertFalse(screen, screen.startsWith("EulaActivity") || screen.startsWith("RegisterActivity"));
        }
    }
}
