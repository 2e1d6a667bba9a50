package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MailSettingTest extends AppRun {

    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    @Test
    public void mailServerIsRegisteredWithTheBase() {
        registerFromFreshInstall();
        tap("Settings");
        waitFor("MenuListActivity");
        tapRow("Mail notification");
        waitFor("MailMainActivity");
        tap("Register mail server");
        waitFor("MailSrvOtherActivity");
        type(R.id.other_EMailaddress, "door@home.example");
        type(R.id.other_smtpserver, "smtp.home.example");
        type(R.id.other_smtpserverportno, "25");
        tap("OK");
        waitFor("Send the mail settings to the base unit?");
        tap("OK");
        assertTrue(host.runUntil(() -> "smtp.home.example".equals(base.mailSettings().get("SMTP_SRV")), 20000));
    }
}
