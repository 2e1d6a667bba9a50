/*
 * Walks the mail notification screens and checks each change in the base's mail settings. The
 * steps are registering an SMTP server, entering notification addresses with validation, turning
 * sending off and on, choosing a device, deleting the server and leaving. baseHas waits for both
 * the base value and the app's transaction state, so one step's request has finished before the
 * next begins. The base's commandsReceived list shows which requests were sent.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MailSettingTest extends AppRun {

    /**
     * Sets a field on the top screen directly, without sending key events.
     */
    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    /** Waits until the base's mail settings hold the value and the app has its answer (no request under way). */
    private void baseHas(String key, String value) {
        assertTrue(key + " " + base.mailSettings(), host.runUntil(() -> value.equals(base.mailSettings().get(key))
                && CallInterface.getInstance().getTransactionState() == TRANSACTION_STATE.MAIL_SETTING, 20000));
    }

    /** Taps the switch in the list row with the title. */
    private void tapSwitch(String title) {
        // The first view showing the title is taken, and the switch is looked up in its parent.
        // The title must therefore be on screen and sit directly in the row; with no match, get(0)
        // throws.
        ArrayList<View> found = new ArrayList<>();
        host.top().getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).findViewById(R.id.list_item_switch).performClick();
        host.step();
    }

    @Test
    public void mailSettingsReachTheBase() {
        registerFromFreshInstall();
        tap("Settings");
        waitFor("MenuListActivity");
        tapRow("Mail notification");
        waitFor("MailMainActivity");
        tap("Register mail server");
        waitFor("MailSrvOtherActivity");
        // After OK the app asks before sending, and a test mail goes out before the base is
        // checked.
        type(R.id.other_EMailaddress, "door@home.example");
        type(R.id.other_smtpserver, "smtp.home.example");
        type(R.id.other_smtpserverportno, "25");
        tap("OK");
        waitFor("Send the mail settings to the base unit?");
        tap("OK");
        waitFor("The test mail has been sent.");
        tap("OK");
        baseHas("SMTP_SRV", "smtp.home.example");

        waitFor("MailMainActivity");
        tap("Notification addresses");
        waitFor("MailNotiAdrActivity");
        type(R.id.notiadr_edittext1, "me@home.example");
        // The second address is invalid, so Register must show the toast and send nothing; no
        // MAIL_TEST may reach the base.
        type(R.id.notiadr_edittext2, "not an address");
        tap("Register");
        assertTrue(host.runUntil(() -> "Enter a valid mail address.".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertFalse(base.commandsReceived().contains("MAIL_TEST"));
        type(R.id.notiadr_edittext2, "you@home.example");
        tap("Register");
        waitFor("Send a test mail to the notification addresses?");
        // The test mail is offered before the registration prompt appears.
        tap("Send test mail");
        waitFor("Register the notification addresses on the base unit?");
        tap("Register");
        baseHas("SEND_ADDR1", "me@home.example");
        baseHas("SEND_ADDR2", "you@home.example");
        // an address may hold '&', which the request carries as XML text
        waitFor("MailMainActivity");
        tap("Notification addresses");
        waitFor("MailNotiAdrActivity");
        type(R.id.notiadr_edittext3, "me&you@home.example");
        tap("Register");
        waitFor("Send a test mail to the notification addresses?");
        tap("Send test mail");
        waitFor("Register the notification addresses on the base unit?");
        tap("Register");
        baseHas("SEND_ADDR3", "me&you@home.example");

        waitFor("MailMainActivity");
        // Switching sending off asks for confirmation and sets SEND_EXIST to 00000. The test then
        // switches it back on with no confirmation step, expecting 10000.
        tapSwitch("Send notification mail");
        waitFor("Notification mail will not be sent. Continue?");
        tap("OK");
        baseHas("SEND_EXIST", "00000");
        tapSwitch("Send notification mail");
        baseHas("SEND_EXIST", "10000");

        tap("Devices to notify");
        waitFor("MailSelectDeviceActivity");
        // Turning on door station 1 in the device list must change SEND_EXIST to 11000.
        tapSwitch("Door station 1");
        baseHas("SEND_EXIST", "11000");
        press(KeyEvent.KEYCODE_BACK);

        waitFor("MailMainActivity");
        tap("Delete mail server");
        waitFor("Delete the mail server settings?");
        tap("OK");
        // Deleting the server must leave SMTP_SRV empty on the base.
        baseHas("SMTP_SRV", "");

        // Going back from the main mail screen ends the mail session, which shows up as MAIL_END
        // at the base.
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(host.runUntil(() -> base.commandsReceived().contains("MAIL_END"), 20000));
    }
}
