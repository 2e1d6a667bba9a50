/*
 * Robolectric test of Wi-Fi changes on a registered phone. Losing Wi-Fi must replace the engine
 * object, and reconnecting to the same network must make the app target base 1 again with its SIP
 * registration back. A different network must prompt to register that access point.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;

import com.zennolor.psn.android.videointercom.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.videointercom.middle.HdvcmCore;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager;
import com.zennolor.psn.android.videointercom.model.ModelInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiChangeTest extends AppRun {

    @Test
    public void wifiLossRestartsTheEngineAndItsReturnRegistersAgain() throws Exception {
        registerFromFreshInstall();
        String id = BaseInfoUtility.getBaseInfo(RuntimeEnvironment.getApplication().getContentResolver(), 1).mPhoneID;
        // Held so it can be compared by identity: a different object after the loss means the
        // engine was replaced.
        HdvcmCore engine = HdvcmManager.getHc();

        host.disconnectWifi();
        waitFor("Wi-Fi not connected");
        assertTrue(host.runUntil(() -> HdvcmManager.getHc() != engine, 20000));

        host.reconnectWifi("HomeNetwork");
        waitFor("Wi-Fi connected");
        assertTrue(host.runUntil(() -> ModelInterface.getInstance().getBaseNumberToConnect() == 1, 20000));
        assertTrue(base.isSipRegistered(id));
        // Repeating the connect to the same network must not break the registration; two seconds
        // pass before the ring.
        host.reconnectWifi("HomeNetwork");
        host.run(2000);
        base.ring(2);
        waitFor("Talk");
        tap("Talk");
        waitFor("End talk");
        tap("End talk");
        waitFor("Monitor");

        host.reconnectWifi("OfficeNetwork");
        waitFor("The current Wi-Fi access point is not registered. Register it?");
    }
}
