/*
 * Robolectric test that the Wi-Fi auto-launch checkbox starts checked and that each toggle is
 * kept, seen by closing the screen with Back and reopening it from the menu.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiAutoLaunchTest extends AppRun {

    private CheckBox open() {
        tapRow("Wi-Fi auto launch");
        waitFor("WifiConnectActivity");
        return host.top().findViewById(R.id.autolaunch_switch);
    }

    /**
     * Closing and reopening the screen gives a new checkbox, so each assertion reads the kept
     * value rather than the view that was tapped.
     */
    private CheckBox reopen() {
        press(KeyEvent.KEYCODE_BACK);
        waitFor("MenuListActivity");
        return open();
    }

    @Test
    public void autoLaunchOffThenOnIsKept() {
        registerFromFreshInstall();
        tap("Settings");
        waitFor("MenuListActivity");
        assertTrue(open().isChecked());
        tap("Auto launch");
        assertFalse(reopen().isChecked());
        tap("Auto launch");
        assertTrue(reopen().isChecked());
    }
}
