package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.BaseInfo.BaseInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.BaseUnit;
import stubs.Host;

/**
 * Runs the app as the start does (phone host, Wi-Fi on loopback, base-unit stand-in) and drives it
 * by what the screen shows, as a user would. Each test class runs in a new process (see the pom).
 */
public abstract class AppRun {

    protected BaseUnit base;
    protected Host host;

    @Before
    public void startPhone() throws Exception {
        base = new BaseUnit().start();
        host = new Host();
        host.grantPermissions();
        host.connectWifi("HomeNetwork");
    }

    @After
    public void stopBase() {
        base.stop();
    }

    /** Waits until the screen (activity and texts) contains the text; fails after 20 s. */
    protected void waitFor(String text) {
        assertTrue("not shown: " + text + "; screen: " + host.screen(),
                host.runUntil(() -> host.screen().contains(text), 20000));
    }

    /** Waits until the base reports door 1's DOOR_STATUS with the part; fails after 20 s. */
    protected void waitForDoor(String part) {
        boolean shown = host.runUntil(() -> base.doorStatusOf(1).contains(part), 20000);
        assertTrue("door 1 not " + part + ": " + base.doorStatusOf(1), shown);
    }

    /** Taps the visible control showing the text, in the dialog on top if there is one. */
    protected void tap(String text) {
        View view = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            view = find(dialog.getWindow().getDecorView(), text);
        }
        if (view == null) {
            view = find(host.top().getWindow().getDecorView(), text);
        }
        assertTrue("no control '" + text + "'; screen: " + host.screen(), view != null);
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof AbsListView) {
                AbsListView list = (AbsListView) p;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                host.step();
                return;
            }
        }
        view.performClick();
        host.step();
    }

    /** Presses and releases one of the phone's keys on the screen on top. */
    protected void press(int keyCode) {
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        host.step();
    }

    /** Taps an item of the screen's action bar, as the user does once the bar has been prepared. */
    protected void tapMenuItem(int id) {
        Menu menu = shadowOf(host.top()).getOptionsMenu();
        host.top().onPrepareOptionsMenu(menu);
        menu.performIdentifierAction(id, 0);
        host.step();
    }

    /** Picks the shown options menu item (sub-menus included) with the title. */
    protected void menu(String title) {
        Activity activity = host.top();
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertTrue("no options menu; screen: " + host.screen(), menu != null && activity.onPrepareOptionsMenu(menu));
        for (int i = 0; i < menu.size(); i++) {
            Menu sub = menu.getItem(i).hasSubMenu() ? menu.getItem(i).getSubMenu() : null;
            for (int j = 0; sub != null && menu.getItem(i).isVisible() && j < sub.size(); j++) {
                MenuItem item = sub.getItem(j);
                if (item.isVisible() && title.equals(String.valueOf(item.getTitle()))) {
                    tapMenuItem(item.getItemId());
                    return;
                }
            }
        }
        throw new AssertionError("no menu item '" + title + "'; screen: " + host.screen());
    }

    /** Taps the row of a list on screen whose item reads the text, scrolled into view or not. */
    protected void tapRow(String text) {
        AbsListView list = findList(host.top().getWindow().getDecorView());
        assertTrue("no list; screen: " + host.screen(), list != null);
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(position)))) {
                list.performItemClick(null, position, list.getAdapter().getItemId(position));
                host.step();
                return;
            }
        }
        throw new AssertionError("no row '" + text + "'; screen: " + host.screen());
    }

    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Stores what a first start leaves (the agreement, the registration, the base, the SSID); returns the phone id. */
    protected String storeRegistration() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        GeneralSettingsUtility.setInt(resolver, "eulaagreed", 1);
        GeneralSettingsUtility.setInt(resolver, "initialregistercompleted", 1);
        GeneralSettingsUtility.setString(resolver, "settingwifissid1", "\"HomeNetwork\"");
        BaseInfoData stored = BaseInfoUtility.getBaseInfo(resolver, 1);
        stored.mIpAddress = "127.0.0.1";
        stored.mMacAddress = base.mac();
        stored.mPhoneID = "21";
        assertTrue(BaseInfoUtility.setBaseInfo(resolver, 1, stored));
        return stored.mPhoneID;
    }

    /** From a fresh install: agrees to the EULA, passes the privacy notice and registers with the base. */
    protected void registerFromFreshInstall() {
        host.launch();
        waitFor("EulaActivity");
        tap("Yes");
        waitFor("PrivacyNoticeActivity");
        tap("OK");
        register();
    }

    /** On the register screen: registers with the base and waits for TOP to offer the doors. */
    protected void register() {
        waitFor("RegisterActivity");
        tap("Register");
        waitFor("Registration is complete.");
        tap("OK");
        waitFor("Monitor");
    }
}
