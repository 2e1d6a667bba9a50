/*
 * Opens Call settings from the menu list and checks that tapping the door-phone row flips the
 * stored ring-door setting.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertEquals;

import com.zennolor.psn.android.videointercom.model.ModelInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallSettingTest extends AppRun {

    @Test
    public void doorRingSettingIsKept() {
        registerFromFreshInstall();
        tap("Settings");
        waitFor("MenuListActivity");
        tapRow("Call settings");
        waitFor("CallSettingActivity");
        // The value is read first so the check holds whatever the default is. The row is found by
        // its string resource, so a change in the label's wording does not break the tap.
        boolean before = ModelInterface.getInstance().getSettingRingDoor();
        tap(host.top().getString(R.string.other_call_setting_doorphone));
        assertEquals(!before, ModelInterface.getInstance().getSettingRingDoor());
    }
}
