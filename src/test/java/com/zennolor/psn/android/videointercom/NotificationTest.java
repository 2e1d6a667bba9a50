/*
 * Checks the app's notifications. After registration, a Ready status notification with id 1 is
 * posted, and tapping it from the home screen brings TopActivity back. A door ring while the app
 * is behind the home screen posts an incoming-call notification, and tapping it opens TopActivity
 * ready to Talk.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends AppRun {

    private final NotificationManager notifications =
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    /**
     * Returns the first active notification with the given channel and text, or null if none
     * matches. A missing text becomes the string "null", so the filter never fails on it.
     */
    private StatusBarNotification shown(String channel, String text) {
        return Arrays.stream(notifications.getActiveNotifications())
                .filter(n -> channel.equals(n.getNotification().getChannelId())
                        && text.equals(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT))))
                .findFirst().orElse(null);
    }

    @Test
    public void statusTapBringsTheAppBackAndARingBehindHomeGivesAHeadsUp() throws Exception {
        registerFromFreshInstall();
        assertTrue(host.runUntil(() -> shown("STATUS_BAR", "Ready") != null, 20000));
        // The id is checked because the tap below names notification 1 directly.
        assertEquals(1, shown("STATUS_BAR", "Ready").getId());
        host.home();
        waitFor("(no screen)");
        host.tapNotification(1);
        waitFor("TopActivity");

        host.home();
        base.ring(1);
        assertTrue(host.runUntil(() -> shown("NOTIFICATION", "Incoming call from the intercom") != null, 20000));
        host.tapNotification(shown("NOTIFICATION", "Incoming call from the intercom").getId());
        waitFor("TopActivity");
        waitFor("Talk");
    }
}
