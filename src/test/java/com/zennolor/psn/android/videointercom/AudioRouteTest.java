/*
 * Drives an incoming door ring through the app. A volume-down key press must silence the ring
 * tone, and once the call is answered the Speaker menu must switch the platform speakerphone on
 * and off. Each check polls host.runUntil with a limit of 20000, which gives the app's
 * asynchronous handling time to act.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.zennolor.psn.android.videointercom.model.ModelInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioRouteTest extends AppRun {

    @Test
    public void volumeKeyStopsTheRingAndSpeakerSwitchesDuringTalk() {
        registerFromFreshInstall();
        // The AudioManager is fetched once from the top screen and read in the later checks,
        // because the speakerphone state belongs to the platform, not the app.
        AudioManager audio = (AudioManager) host.top().getSystemService(Context.AUDIO_SERVICE);
        base.ring(1);
        waitFor("Talk");
        assertTrue("no ring tone", host.runUntil(() -> ModelInterface.getInstance().isPlayTone(), 20000));
        // A full press is sent as a down event followed by an up event, as a real key would
        // deliver it.
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue("ring tone goes on", host.runUntil(() -> !ModelInterface.getInstance().isPlayTone(), 20000));
        tap("Talk");
        waitFor("End talk");
        menu("Speaker");
        waitFor("[Speaker on] [Speaker off]");
        tap("Speaker on");
        // The assert messages name the failed state: "speaker off" means the speakerphone never
        // turned on.
        assertTrue("speaker off", host.runUntil(audio::isSpeakerphoneOn, 20000));
        menu("Speaker");
        waitFor("[Speaker on] [Speaker off]");
        tap("Speaker off");
        assertTrue("speaker on", host.runUntil(() -> !audio.isSpeakerphoneOn(), 20000));
    }
}
