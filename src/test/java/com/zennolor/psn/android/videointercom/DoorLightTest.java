/*
 * Opens the monitor view of door station 1 and uses the Light and Backlight dialogs. Each button
 * press is checked on both sides: the state door 1 reports to the base and the state CallInterface
 * holds in the app.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;

import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoorLightTest extends AppRun {

    /** Taps the button; waits until the base's door 1 reports the part and the phone has heard it. */
    private void press(String button, String part, BooleanSupplier phoneHeard) {
        tap(button);
        waitForDoor(part);
        // Checking the app side as well catches a command that reached the base while the app kept
        // its old state.
        assertTrue("phone not told " + part, host.runUntil(phoneHeard, 20000));
    }

    @Test
    public void lightAndBacklightDialogsSendTheirCommands() {
        registerFromFreshInstall();
        CallInterface door = CallInterface.getInstance();
        tap("Monitor");
        waitFor("Door station 1");
        tap("Door station 1");
        waitFor("End monitor");
        menu("Light");
        waitFor("[Light] [On] [Off]");
        press("On", "<LIGHT_STATE>1<", () -> door.getLightState(1));
        press("Off", "<LIGHT_STATE>0<", () -> !door.getLightState(1));
        // OK closes the Light dialog before the Backlight dialog is opened from the menu.
        tap("OK");
        menu("Backlight");
        // The minus button's label uses the Unicode minus sign, not a hyphen, and the strings here
        // must use that same character.
        waitFor("[Backlight] [−] [Off] [+]");
        press("+", "<BKLIGHTCMPN_STATE>1<", () -> door.getBackLightState(1) == 1);
        press("−", "<BKLIGHTCMPN_STATE>2<", () -> door.getBackLightState(1) == 2);
        press("Off", "<BKLIGHTCMPN_STATE>0<", () -> door.getBackLightState(1) == 0);
    }
}
