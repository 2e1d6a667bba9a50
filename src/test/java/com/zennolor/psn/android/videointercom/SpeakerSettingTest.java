/*
 * Robolectric test that the speaker-calling checkbox on the speaker settings screen starts visible
 * and unchecked, and that one click on it survives leaving the screen with Back and opening it
 * again.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeakerSettingTest extends AppRun {

    @Test
    public void speakerSettingIsOfferedAndKept() {
        registerFromFreshInstall();
        tap("Settings");
        waitFor("MenuListActivity");
        tapRow("Speaker settings");
        waitFor("SpeakerSettingActivity");
        CheckBox speaker = host.top().findViewById(R.id.checkbox_speaker_calling);
        assertEquals(View.VISIBLE, speaker.getVisibility());
        assertFalse(speaker.isChecked());
        speaker.performClick();
        press(KeyEvent.KEYCODE_BACK);
        waitFor("MenuListActivity");
        tapRow("Speaker settings");
        waitFor("SpeakerSettingActivity");
        // The checkbox is looked up again because Back finished the earlier screen and reopening
        // created a new one, so this check shows the click was kept.
        assertTrue(((CheckBox) host.top().findViewById(R.id.checkbox_speaker_calling)).isChecked());
    }
}
