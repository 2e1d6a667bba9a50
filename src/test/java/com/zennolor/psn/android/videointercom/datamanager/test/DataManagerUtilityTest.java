/*
 * Robolectric tests of the settings and call-log utilities through the app's content providers.
 * The in-app test classes are driven by reflection: their case names come from the source text and
 * each case runs in turn. Its OK or NG lines are then read back from Robolectric's captured log,
 * and the list of cases that did not pass is compared with a fixed expectation. The remaining
 * tests check defaults, failure values, key columns, slot reuse and the call-log limit directly.
 * setUp must run first because it drops the helper singleton left by an earlier test.
 */
package com.zennolor.psn.android.videointercom.datamanager.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zennolor.psn.android.videointercom.datamanager.provider.DoorphoneSettingsHelper;
import com.zennolor.psn.android.videointercom.datamanager.provider.DoorphoneSettingsProvider;
import com.zennolor.psn.android.videointercom.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.CallLogUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.CallLog.CallLogInfo.CallLogDataStr;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.BaseInfo.BaseInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.ExportInfo.ExportInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.HandsetInfo.HandsetInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.ExportInfoUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.HandsetInfoUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;
import com.zennolor.psn.android.videointercom.model.db.CallLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the app's in-app utility tests against the settings provider registered from the manifest
 * and checks what they report, then checks the utilities' rules the in-app tests leave out.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerUtilityTest {

    private Context mContext;
    private ContentResolver mResolver;

    @Before
    public void setUp() throws Exception {
        // The settings helper is a process-wide singleton holding the first Context. Robolectric
        // gives every test a new application and data directory, so drop it before the provider
        // is first reached in this test.
        Field singleton = DoorphoneSettingsHelper.class.getDeclaredField("sSingleton");
        // The field is private, so its access check must be lifted before the write.
        singleton.setAccessible(true);
        // A static field takes null as the instance; writing null drops the helper an earlier test
        // built for its own Context.
        singleton.set(null, null);
        mContext = RuntimeEnvironment.getApplication();
        mResolver = mContext.getContentResolver();
    }

    // ---- in-app tests ----------------------------------------------------------------------

    /**
     * Runs every test method of the in-app class in source order (its cases rely on that order;
     * the source is read from the project directory, Maven's working directory) and returns the
     * cases that did not report exactly one OK, each with what it did: NG, threw or silent.
     */
    private List<String> runInApp(UtilityTest test) throws Exception {
        Class<?> type = test.getClass();
        // For a class com.x.FooTest this reads src/main/java/com/x/FooTest.java; if the file is
        // not there the read throws and the test fails.
        String source = new String(Files.readAllBytes(Paths.get("src/main/java",
                type.getName().replace('.', '/') + ".java")), StandardCharsets.UTF_8);
        List<String> names = new ArrayList<>();
        // Matches only public void no-argument methods whose names begin with test, in the order
        // they appear in the text.
        Matcher matcher = Pattern.compile("public void (test\\w+)\\(\\)").matcher(source);
        while (matcher.find()) {
            names.add(matcher.group(1));
        }
        // Every declared method whose name starts with test must have been found by the pattern,
        // so no case is skipped without notice; for example, 12 declared against 11 matched fails
        // here.
        long declared = Arrays.stream(type.getDeclaredMethods()).filter(m -> m.getName().startsWith("test")).count();
        assertEquals("test methods found in source", declared, names.size());

        List<String> notPassed = new ArrayList<>();
        for (String name : names) {
            // Cleared before each case so the lines read afterwards come from that case alone.
            ShadowLog.clear();
            try {
                // getMethod sees only public methods. An exception thrown inside the case arrives
                // as InvocationTargetException and is recorded as threw, and the loop goes on to
                // the next case.
                type.getMethod(name).invoke(test);
            } catch (InvocationTargetException e) {
                notPassed.add(name + " threw");
                continue;
            }
            StringBuilder reports = new StringBuilder();
            // Only lines logged under the class's simple name count, such as
            // HandsetInfoUtilityTest.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(type.getSimpleName())) {
                if (item.msg.startsWith(UtilityTest.RESULT_OK) || item.msg.startsWith(UtilityTest.RESULT_NG)) {
                    // Each result line adds its first two characters after trimming, so two OK
                    // lines give OKOK and OK followed by NG gives OKNG; only the exact text OK
                    // passes.
                    reports.append(item.msg.trim(), 0, 2);
                }
            }
            if (!reports.toString().equals("OK")) {
                // With no result line the case is listed as silent; otherwise it is listed with
                // the codes it logged, for example testX NG.
                notPassed.add(name + " " + (reports.length() == 0 ? "silent" : reports));
            }
        }
        return notPassed;
    }

    @Test
    public void inAppGeneralSettingsTests() throws Exception {
        // Exactly one case is expected not to report. Any other case that stops passing, or this
        // one starting to report, changes the list and fails the test.
        assertEquals(Arrays.asList(
                "testGetUri_Defect_DBModifyAtNormal_RefContentResolver silent"),
                runInApp(new GeneralSettingsUtilityTest(mContext)));
    }

    @Test
    public void inAppBaseInfoTests() throws Exception {
        // An empty list means every case logged exactly one OK and none threw.
        assertEquals(Arrays.asList(), runInApp(new BaseInfoUtilityTest(mContext)));
    }

    @Test
    public void inAppExportInfoTests() throws Exception {
        assertEquals(Arrays.asList(), runInApp(new ExportInfoUtilityTest(mContext)));
    }

    @Test
    public void inAppWirelessApInfoTests() throws Exception {
        assertEquals(Arrays.asList(), runInApp(new WirelessApInfoUtilityTest(mContext)));
    }

    @Test
    public void inAppHandsetInfoTests() throws Exception {
        // The helper creates no handsetinfo table, so every case expecting a stored value or a
        // successful write fails; the cases expecting a failure value pass.
        assertEquals(Arrays.asList(
                "testGetString_Normal_DBInitialize NG",
                "testGetString_Normal_DBModifyAtNormal NG",
                "testGetInt_Normal_DBInitialize NG",
                "testGetInt_Normal_DBModifyAtNormal NG",
                "testGetHandsetInfo_Normal_DBInitialize NG",
                "testGetHandsetInfo_Normal_DBModifyAtNormal NG",
                "testGetHandsetInfo_SemiNormal_DBModifyAtIncludeNullData NG",
                "testSetString_Normal_DBInitialize NG",
                "testSetString_Normal_DBModifyAtNormal NG",
                "testSetString_Normal_DBModifyAtNull NG",
                "testSetString_Normal_DBModifyAtNormalFromNull NG",
                "testSetInt_Normal_DBInitialize NG",
                "testSetInt_Normal_DBModifyAtNormal NG",
                "testSetInt_Normal_DBModifyAtNull NG",
                "testSetInt_Normal_DBModifyAtNormalFromNull NG",
                "testSetHandsetInfo_Normal_DBInitialize NG",
                "testSetHandsetInfo_Normal_DBModifyAtNormal NG",
                "testSetHandsetInfo_SemiNormal_DBModifyAtIncludeNullData NG"),
                runInApp(new HandsetInfoUtilityTest(mContext)));
    }

    // ---- rules the in-app tests leave out --------------------------------------------------

    @Test
    public void generalSettingsDefaultsAndNoInsert() {
        // A stored key gives its value even when that value is empty, so the default x comes back
        // only for a key that does not exist.
        assertEquals("", GeneralSettingsUtility.getString(mResolver, "smartphone_mac_address", "x"));
        assertEquals("x", GeneralSettingsUtility.getString(mResolver, "nokey", "x"));
        // The same holds for ints: eulaagreed holds 0, so the default 5 is not used.
        assertEquals(0, GeneralSettingsUtility.getInt(mResolver, "eulaagreed", 5));
        assertEquals(5, GeneralSettingsUtility.getInt(mResolver, "nokey", 5));
        // a value that is not a number reads as the failure value
        assertTrue(GeneralSettingsUtility.setString(mResolver, "eulaagreed", "abc"));
        // Without a default the failure value is -1; with one it is that default, 7 here.
        assertEquals(-1, GeneralSettingsUtility.getInt(mResolver, "eulaagreed"));
        assertEquals(7, GeneralSettingsUtility.getInt(mResolver, "eulaagreed", 7));
        // setters never insert a row for an unknown key
        assertFalse(GeneralSettingsUtility.setString(mResolver, "nokey", "v"));
        // The key is still absent after the refused write, so getString without a default gives
        // null.
        assertNull(GeneralSettingsUtility.getString(mResolver, "nokey"));
    }

    @Test
    public void baseInfoKeepsKeyColumnsAndPassesUpdateThrough() {
        // Writes to the number and _id columns are refused and give false.
        assertFalse(BaseInfoUtility.setInt(mResolver, 1, "number", 2));
        assertFalse(BaseInfoUtility.setString(mResolver, 1, "_id", "9"));
        // the target row comes from the index argument; data.mIndex is not written
        BaseInfoData data = new BaseInfoData();
        data.mIndex = 2;
        data.mName = "Hall";
        assertTrue(BaseInfoUtility.setBaseInfo(mResolver, 1, data));
        // Row 1 got the name but kept index 1, and row 2, the one data.mIndex named, still has an
        // empty name.
        assertEquals(1, BaseInfoUtility.getBaseInfo(mResolver, 1).mIndex);
        assertEquals("Hall", BaseInfoUtility.getBaseInfo(mResolver, 1).mName);
        assertEquals("", BaseInfoUtility.getBaseInfo(mResolver, 2).mName);

        ContentValues values = new ContentValues();
        values.put("name", "Porch");
        // update returns the number of rows changed: the selection number=? bound to 3 matches one
        // row, whose name becomes Porch.
        assertEquals(1, BaseInfoUtility.update(mResolver, values, "number=?", new String[] {"3"}));
        assertEquals("Porch", BaseInfoUtility.getString(mResolver, 3, "name"));
        // A null resolver and a selection naming a column that does not exist both give -1 instead
        // of an exception.
        assertEquals(-1, BaseInfoUtility.update(null, values, "number=?", new String[] {"3"}));
        assertEquals(-1, BaseInfoUtility.update(mResolver, values, "nocolumn=?", new String[] {"3"}));
    }

    @Test
    public void failedSettingsWriteLeavesNoTransactionOpen() {
        // This write fails because no handsetinfo table exists; the check is that the failed write
        // did not leave the database inside a transaction.
        assertFalse(HandsetInfoUtility.setHandsetInfo(mResolver, 1, 1, new HandsetInfoData()));
        // The client exposes the provider object in this process so its database can be inspected.
        // Closing it in finally releases it even when the assertion fails.
        ContentProviderClient client = mResolver.acquireContentProviderClient(DataManager.Settings.AUTHORITY);
        try {
            assertFalse(((DoorphoneSettingsProvider) client.getLocalContentProvider()).getDatabase().inTransaction());
        } finally {
            client.close();
        }
    }

    @Test
    public void exportInfoReadsFirstRowAndWritesAllRowsOfAName() {
        ExportInfoData first = new ExportInfoData();
        first.mName = "Alice";
        first.mNumber1 = "111";
        first.mSendEnabled = 1;
        ExportInfoData second = new ExportInfoData();
        second.mName = "Alice";
        second.mNumber1 = "222";
        second.mSendEnabled = 1;
        // Two rows share the name Alice, with numbers 111 and 222, and both have sending on.
        assertNotNull(ExportInfoUtility.addExportInfo(mResolver, first));
        assertNotNull(ExportInfoUtility.addExportInfo(mResolver, second));
        // The first Alice row wins: 111, not 222.
        assertEquals("111", ExportInfoUtility.getNumber(mResolver, 1, "Alice"));
        // The value is 2 while sending is on in both rows and 0 after setBoolean switched it off
        // by name, which shows the write reached both rows of that name.
        assertEquals(2, ExportInfoUtility.getValidNumberMax(mResolver));
        assertTrue(ExportInfoUtility.setBoolean(mResolver, "Alice", "sendenabled", false));
        assertEquals(0, ExportInfoUtility.getValidNumberMax(mResolver));
    }

    @Test
    public void wirelessApSlots() {
        // Starts with every slot empty so the slot numbers asserted below follow from the adds
        // alone.
        WirelessApInfoUtility.allClear(mResolver);
        assertTrue(WirelessApInfoUtility.addWirelessApInfo(mResolver, 1, "A", "M1"));
        assertTrue(WirelessApInfoUtility.addWirelessApInfo(mResolver, 2, "B", "M2"));
        // The first add fills slot 1 and the second fills slot 2, each keeping its base index,
        // SSID and MAC.
        assertSlot(1, 1, "A", "M1");
        assertSlot(2, 2, "B", "M2");
        // clear empties a slot, and the next add takes the lowest empty slot
        assertTrue(WirelessApInfoUtility.clear(mResolver, 1));
        assertSlot(1, 0, "", "");
        assertTrue(WirelessApInfoUtility.addWirelessApInfo(mResolver, 3, "C", "M3"));
        assertSlot(1, 3, "C", "M3");

        WirelessApInfoData data = new WirelessApInfoData();
        data.mBaseIndex = 4;
        data.mSsid = "D";
        data.mMacAddress = "M4";
        // setWirelessApInfo writes the slot named by its id: 5 is accepted and 11 is refused, and
        // a null data object or a null resolver also gives false.
        assertTrue(WirelessApInfoUtility.setWirelessApInfo(mResolver, 5, data));
        assertSlot(5, 4, "D", "M4");
        assertFalse(WirelessApInfoUtility.setWirelessApInfo(mResolver, 11, data));
        assertFalse(WirelessApInfoUtility.setWirelessApInfo(mResolver, 5, null));
        assertFalse(WirelessApInfoUtility.setWirelessApInfo(null, 5, data));

        // pass-throughs: a null bind argument or a null resolver gives the failure value
        assertNull(WirelessApInfoUtility.query(mResolver, new String[] {"_id"}, "ssid=?", new String[] {null}, null));
        assertNull(WirelessApInfoUtility.query(null, new String[] {"_id"}, null, null, null));
        assertEquals(-1, WirelessApInfoUtility.update(null, new ContentValues(), null, null));
    }

    private void assertSlot(int id, int baseIndex, String ssid, String macAddress) {
        WirelessApInfoData slot = WirelessApInfoUtility.getWirelessApInfoFromID(mResolver, id).get(0);
        assertEquals(baseIndex, slot.mBaseIndex);
        assertEquals(ssid, slot.mSsid);
        assertEquals(macAddress, slot.mMacAddress);
    }

    @Test
    public void callLogProviderServesTheCallLogModel() {
        CallLog callLog = new CallLog();
        callLog.setContext(mContext);
        // With no call-log rows yet there is nothing to switch off and false comes back; after the
        // inserts below the same call gives true.
        assertFalse(callLog.updateAllNewOff());
        // Inserts one entry past the limit: with a limit of N, entries n0 to nN make N+1 rows, so
        // one must go.
        for (int i = 0; i <= CallLog.sCALLLOG_MAX_COUNT; i++) {
            CallLogDataStr entry = new CallLogDataStr();
            entry.mName = "n" + i;
            entry.mDate = "d" + i;
            callLog.insertCallLog(entry);
        }
        // the oldest row was swept by the subquery delete; rows come newest first
        List<CallLogDataStr> rows = callLog.getCallLogData();
        assertEquals(CallLog.sCALLLOG_MAX_COUNT, rows.size());
        assertEquals("n" + CallLog.sCALLLOG_MAX_COUNT, rows.get(0).mName);
        assertEquals("n1", rows.get(rows.size() - 1).mName);
        assertTrue(callLog.updateAllNewOff());
        // After the update no row counts as new, so all N rows are counted as not new.
        assertEquals(0, callLog.getCallLogCountOfNewOn());
        assertEquals(CallLog.sCALLLOG_MAX_COUNT, callLog.getCallLogCountOfNewOff());
    }

    @Test
    public void callLogUtilityFailureValues() {
        ContentValues values = new ContentValues();
        values.put("name", "x");
        Uri uri = CallLogUtility.insert(mResolver, values);
        // insert returns the new row's URI, whose last path segment is its row id, above zero for
        // a stored row.
        assertTrue(Long.parseLong(uri.getLastPathSegment()) > 0);
        // Each utility turns a null resolver into null or -1 instead of an exception, and query
        // does the same for a null bind argument.
        assertNull(CallLogUtility.insert(null, values));
        assertNull(CallLogUtility.query(null, null, null, null, null));
        assertNull(CallLogUtility.query(mResolver, new String[] {"_id"}, "name=?", new String[] {null}, null));
        assertEquals(-1, CallLogUtility.update(null, values, null, null));
        assertEquals(-1, CallLogUtility.delete(null, null, null));
        // delete returns the count removed: just the one row named x inserted above.
        assertEquals(1, CallLogUtility.delete(mResolver, "name=?", new String[] {"x"}));
    }
}
