/*
 * Robolectric UI test: registers from a fresh install, registers again from the settings menu,
 * then opens registration once more and leaves it with Back.
 */
package com.zennolor.psn.android.videointercom;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReRegisterTest extends AppRun {

    /** Menu → Register → Register, then Menu → Register → Back: the phone stays registered and rings. */
    @Test
    public void reRegisterFromTheMenuAndBackLeaveThePhoneRegistered() {
        registerFromFreshInstall();
        tap("Settings");
        waitFor("MenuListActivity");
        tapRow("Register");
        register();
        // Opening Monitor until door station 2 is shown checks the second registration before the
        // Back path is tried.
        tap("Monitor");
        waitFor("Door station 2");
        tap("Cancel");

        tap("Settings");
        waitFor("MenuListActivity");
        tapRow("Register");
        waitFor("RegisterActivity");
        press(KeyEvent.KEYCODE_BACK);
        waitFor("MenuListActivity");
        base.ring(2);
        waitFor("Talk");
    }
}
