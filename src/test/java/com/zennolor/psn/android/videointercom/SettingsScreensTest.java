package com.zennolor.psn.android.videointercom;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends AppRun {

    private void back() {
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.step();
    }

    private void open(String row, String screen) {
        tapRow(row);
        waitFor(screen);
        back();
        waitFor("MenuListActivity");
    }

    @Test
    public void eachSettingsScreenOpensFromTheMenu() {
        registerFromFreshInstall();
        tap("Settings");
        waitFor("MenuListActivity");
        open("Speaker settings", "SpeakerSettingActivity");
        open("Wi-Fi auto launch", "WifiConnectActivity");
        open("Information", "InfoActivity");
        open("Access points", "AccessPointActivity");
    }
}
