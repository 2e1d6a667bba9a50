/*
 * Checks the call volume dialog. OK writes the slider values into dsp.cfg in the app's files
 * directory, and Cancel leaves that file unchanged byte for byte.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CallVolumeTest extends AppRun {

    /** Opens the call volume dialog and sets its sliders (0..4 stand for -2..+2). */
    private void openAndSet(int speaker, int microphone) {
        tapRow("Volume");
        waitFor("Call volume");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.speaker_slider)).setProgress(speaker);
        ((SeekBar) dialog.findViewById(R.id.microphone_slider)).setProgress(microphone);
        // host.step lets the app react to the new slider positions before any button is tapped.
        host.step();
    }

    @Test
    public void okWritesTheOffsetsAndCancelWritesNothing() throws Exception {
        registerFromFreshInstall();
        tap("Settings");
        waitFor("MenuListActivity");
        // Reopening the dialog shows speaker 4 as +2 and microphone 1 as -1. The file saves them
        // as rx_volume_offset 4.000000 and tx_volume_offset 0.500000.
        openAndSet(4, 1);
        tap("OK");
        File cfg = new File(host.top().getFilesDir(), "dsp.cfg");
        byte[] saved = Files.readAllBytes(cfg.toPath());
        String text = new String(saved, "UTF-8");
        assertTrue(text, text.contains("rx_volume_offset=4.000000") && text.contains("tx_volume_offset=0.500000"));
        // The reopened dialog must show the saved values, which proves OK kept them. Cancel then
        // closes it without change.
        tapRow("Volume");
        waitFor("[Call volume] [+2] [-1]");
        tap("Cancel");
        // Different values are set here, so a Cancel that still saved would change the file.
        openAndSet(0, 4);
        tap("Cancel");
        assertArrayEquals(saved, Files.readAllBytes(cfg.toPath()));
    }
}
