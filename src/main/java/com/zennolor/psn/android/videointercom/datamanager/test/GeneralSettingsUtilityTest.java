/*
 * Tests GeneralSettingsUtility's typed getters and setters for String, int and Uri settings
 * against the store reached through the Context's ContentResolver, with one public no-argument
 * method per case. The cases are grouped by getter or setter and by normal, semi-normal and
 * failing input. Each case that writes sets up a value, performs the call under test, writes the
 * column's baseline back, and then hands the name, expected text, actual text and assertion
 * outcome to setOutputString from UtilityTest. The baselines are shared state across cases: "" for
 * areacode and extensionringtoneuri, 4 for most volumes, 7 for bluetoothheadsetvolume, and 0 or 1
 * for the flags and numbers. The DBInitialize cases only read, so they pass only if the store
 * starts at these values and earlier cases restored them. Failing inputs (null resolver, null
 * column, unknown column) are expected to yield null, -1 or false instead of an exception.
 */
package com.zennolor.psn.android.videointercom.datamanager.test;

import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.zennolor.psn.android.videointercom.datamanager.log.Logger;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;

/**
 * Extends UtilityTest, which supplies getContext, mContext, setOutputString and the assertEqual
 * helpers used below. Each case returns nothing, so its outcome is visible only through
 * setOutputString or, in the null-resolver getUri case, through the log.
 */
public class GeneralSettingsUtilityTest extends UtilityTest {
    /**
     * Tag passed to Logger.e; the null-resolver getUri case is the only place in this class that
     * logs.
     */
    private final static String LOG_TAG = "GeneralSettingsUtilityTest";


    // constructor
    public GeneralSettingsUtilityTest(Context context) {
        // Stores the context through the base class. The cases later reach the settings store
        // through getContext().getContentResolver() or mContext.getContentResolver(), so a usable
        // context must be supplied before any case runs.
        super.setContext(context);
    }


    // Normal case test --------------------------------------------------
    public void testGetString_Normal_DBInitialize() {
        // Despite its name, tableName is passed as the column argument of getString; areacode is
        // the one valid string column these cases use, and each case that writes it puts "" back
        // afterwards.
        String tableName = "areacode";
        // The expected baseline for areacode is the empty string. Because this case writes nothing
        // first, it passes only when the store starts at "" or every earlier areacode case
        // restored it.
        String resultExpected = "";
        // A plain read with no preceding write, so the result shows the stored default or whatever
        // state earlier cases left behind.
        String result = GeneralSettingsUtility.getString(getContext().getContentResolver(), tableName);
        // The comparison is computed here by assertEqualString, and its boolean is passed along
        // with the two texts; resultExpected and result are Strings, so they go to setOutputString
        // without conversion.
        setOutputString("testGetString_Normal_DBInitialize", resultExpected, result, assertEqualString(resultExpected, result));
    }

    public void testGetString_Normal_DBModifyAtNormal() {
        String tableName = "areacode";
        // The Java literal is the four characters D, double quote, double quote, E. Embedding
        // quote characters checks that the value comes back from the store exactly as written, not
        // altered or split at the quotes.
        String resultExpected = "D\"\"E";
        // Write first and then read back through the same resolver, so the read below must see
        // this value rather than the "" baseline.
        GeneralSettingsUtility.setString(getContext().getContentResolver(), tableName, resultExpected);
        // The result is captured before the restore that follows, so restoring the baseline cannot
        // affect what is compared.
        String result = GeneralSettingsUtility.getString(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setString(getContext().getContentResolver(), tableName, "");
        // If setString or getString above throws, neither the restore nor this report runs, and
        // the DBInitialize string case would then find D""E instead of "".
        setOutputString("testGetString_Normal_DBModifyAtNormal", resultExpected, result, assertEqualString(resultExpected, result));
    }

    public void testGetString_Normal_DBModifyAtNormalMaxLength() {
        // Built by repeated concatenation into one very long value, used to check that a long
        // string round-trips through the store without being shortened.
        String valueString = "";
        // 100 passes, each appending the same digit literal ten times, so the final length is 1000
        // times the length of that literal.
        for (int i = 0; i < 100; i++) {
            valueString += "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789";
            valueString += "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789";
            valueString += "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789";
            valueString += "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789";
            valueString += "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789";
            valueString += "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789";
            valueString += "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789";
            valueString += "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789";
            valueString += "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789";
            valueString += "0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789";
        }
        String tableName = "areacode";
        // The long value serves as both the expected and the written value, so any truncation or
        // change by the store makes the equality check fail.
        String resultExpected = valueString;
        // One write of the whole value; the read on the next line must return it unchanged for the
        // case to pass.
        GeneralSettingsUtility.setString(getContext().getContentResolver(), tableName, resultExpected);
        String result = GeneralSettingsUtility.getString(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setString(getContext().getContentResolver(), tableName, "");
        // The expected and actual texts passed here are the full long strings, so the printed
        // output for this case is as long as the value itself.
        setOutputString("testGetString_Normal_DBModifyAtNormalMaxLength", resultExpected, result, assertEqualString(resultExpected, result));
    }

    public void testGetString_SemiNormal_DBModifyAtNull() {
        String tableName = "areacode";
        // Expected null: after null is stored through setString, getString is expected to return
        // null, not the empty string.
        String resultExpected = null;
        // setString is called with a null value here;
        // testSetString_SemiNormal_DBModifyAtInvalidData expects that call to return true, which
        // is what makes this read meaningful.
        GeneralSettingsUtility.setString(getContext().getContentResolver(), tableName, null);
        String result = GeneralSettingsUtility.getString(getContext().getContentResolver(), tableName);
        // Restores "" without the usual marker comment; leaving null in areacode would break the
        // DBInitialize string case.
        GeneralSettingsUtility.setString(getContext().getContentResolver(), tableName, "");
        // assertEqualNull looks only at the result; resultExpected is null here and is passed just
        // as the text to print.
        setOutputString("testGetString_SemiNormal_DBModifyAtNull", resultExpected, result, assertEqualNull(result));
    }

    public void testGetString_Defect_DBModifyAtNormal_RefNonExistColumn() {
        // areacodenone is not a valid column. The real column is first set to DE, so a null result
        // can only come from the unknown column name, not from an empty store.
        String tableName = "areacodenone";
        String resultExpected = null;
        // The write goes to the valid column areacode, while the read on the next line uses the
        // invalid name held in tableName.
        GeneralSettingsUtility.setString(getContext().getContentResolver(), "areacode", "DE");
        String result = GeneralSettingsUtility.getString(getContext().getContentResolver(), tableName);
        GeneralSettingsUtility.setString(getContext().getContentResolver(), "areacode", "");
        setOutputString("testGetString_Defect_DBModifyAtNormal_RefNonExistColumn", resultExpected, result, assertEqualNull(result));
    }

    public void testGetString_Defect_DBModifyAtNormal_RefContentResolver() {
        // Here tableName names the valid column; the failure comes from the null resolver passed
        // to getString below.
        String tableName = "areacode";
        String resultExpected = null;
        GeneralSettingsUtility.setString(getContext().getContentResolver(), "areacode", "DE");
        // A null resolver is expected to produce null rather than throw; a throw would skip the
        // restore on the next line and leave areacode at DE.
        String result = GeneralSettingsUtility.getString(null, tableName);
        GeneralSettingsUtility.setString(getContext().getContentResolver(), "areacode", "");
        setOutputString("testGetString_Defect_DBModifyAtNormal_RefContentResolver", resultExpected, result, assertEqualNull(result));
    }

    public void testGetString_Defect_DBModifyAtNormal_RefColumnNull() {
        // A null column name is the only bad input in this case; the resolver is valid and
        // areacode holds DE.
        String column = null;
        String resultExpected = null;
        GeneralSettingsUtility.setString(getContext().getContentResolver(), "areacode", "DE");
        // getString with a null column is expected to return null, so the DE written above must
        // not leak into the result.
        String result = GeneralSettingsUtility.getString(getContext().getContentResolver(), column);
        GeneralSettingsUtility.setString(getContext().getContentResolver(), "areacode", "");
        setOutputString("testGetString_Defect_DBModifyAtNormal_RefColumnNull", resultExpected, result, assertEqualNull(result));
    }

    public void testGetInt_Normal_DBInitialize() {
        // earspeakervolume is the int column used for the generic getInt and setInt cases; each
        // case that writes it writes 4 back.
        String tableName = "earspeakervolume";
        // Integer.parseInt("4") simply yields 4. This is the expected baseline, so this read-only
        // case depends on the store starting at 4 or on earlier cases restoring it.
        int resultExpected = Integer.parseInt("4");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // resultExpected + "" and result + "" turn the ints into decimal text for printing; the
        // comparison itself uses the int values in assertEqualInt.
        setOutputString("testGetInt_Normal_DBInitialize", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal() {
        String tableName = "earspeakervolume";
        // 6 differs from the baseline 4, so reading 6 back shows that the write took effect rather
        // than the default being returned.
        int resultExpected = 6;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("4"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_SemiNormal_DBModifyAtNull() {
        String tableName = "earspeakervolume";
        // -1 is what getInt is expected to return when no int can be read. Here the cause is a
        // null stored value; the cases below expect the same value for an unknown column, a null
        // resolver and a null column.
        int resultExpected = -1;
        // setString is used to put null into an int column, because setInt takes a primitive int
        // and cannot store null.
        GeneralSettingsUtility.setString(getContext().getContentResolver(), tableName, null);
        // getInt must cope with the null now stored in the column and return -1, not 0 and not an
        // exception.
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("4"));
        setOutputString("testGetInt_SemiNormal_DBModifyAtNull", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_SemiNormal_DBModifyAtInvalidData() {
        String tableName = "earspeakervolume";
        // -100 is outside any plausible volume range, yet it is expected back unchanged, so
        // neither setInt nor getInt is expected to clamp or reject negative values.
        int resultExpected = -100;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("4"));
        setOutputString("testGetInt_SemiNormal_DBModifyAtInvalidData", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Defect_DBModifyAtNormal_RefNonExistColumn() {
        // Reads from earspeakervolumenone, which is not a valid column; the real column is set to
        // 6 first, so -1 cannot be confused with either 6 or the baseline 4.
        String tableName = "earspeakervolumenone";
        int resultExpected = -1;
        // This write and the restore below both target the valid column by its literal name, not
        // through tableName, which holds the invalid name.
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), "earspeakervolume", 6);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4"));
        setOutputString("testGetInt_Defect_DBModifyAtNormal_RefNonExistColumn", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Defect_DBModifyAtNormal_RefContentResolver() {
        String tableName = "earspeakervolume";
        int resultExpected = -1;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), "earspeakervolume", 6);
        // A null resolver is expected to make getInt return -1 instead of throwing; a throw would
        // leave earspeakervolume at 6.
        int result = GeneralSettingsUtility.getInt(null, tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4"));
        setOutputString("testGetInt_Defect_DBModifyAtNormal_RefContentResolver", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Defect_DBModifyAtNormal_RefColumnNull() {
        String column = null;
        int resultExpected = -1;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), "earspeakervolume", 6);
        // A null column name is expected to make getInt return -1 even though the valid column
        // holds 6.
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), column);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), "earspeakervolume", Integer.parseInt("4"));
        setOutputString("testGetInt_Defect_DBModifyAtNormal_RefColumnNull", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_SpeakerVolume() {
        // speakervolume has the same baseline of 4 as earspeakervolume; this read-only case passes
        // only if it is still 4.
        String tableName = "speakervolume";
        int resultExpected = Integer.parseInt("4");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_SpeakerVolume", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_SpeakerVolume() {
        String tableName = "speakervolume";
        // 6 is written and read back, then 4 is restored, following the same pattern as the
        // earspeakervolume round-trip.
        int resultExpected = 6;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("4"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_SpeakerVolume", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_WiredHeadsetVolume() {
        // wiredheadsetvolume is also expected to start at 4.
        String tableName = "wiredheadsetvolume";
        int resultExpected = Integer.parseInt("4");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_WiredHeadsetVolume", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_WiredHeadsetVolume() {
        String tableName = "wiredheadsetvolume";
        // The round-trip value 6 differs from the baseline 4, so a stale read would fail the
        // comparison.
        int resultExpected = 6;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("4"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_WiredHeadsetVolume", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_BluetoothHeadsetVolume() {
        // bluetoothheadsetvolume is the volume setting with a different baseline.
        String tableName = "bluetoothheadsetvolume";
        // The expected baseline is 7, not 4. The modify case below restores 7, so changing one of
        // these numbers without the other makes this case fail after that one runs.
        int resultExpected = Integer.parseInt("7");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_BluetoothHeadsetVolume", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_BluetoothHeadsetVolume() {
        String tableName = "bluetoothheadsetvolume";
        // 6 is written; the restore below uses 7, which matches this column's baseline.
        int resultExpected = 6;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("7"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_BluetoothHeadsetVolume", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_IncomingNotifyEnabled() {
        // incomingnotifyenabled behaves as an on/off flag with a baseline of 1; the modify case
        // writes 0 and restores 1.
        String tableName = "incomingnotifyenabled";
        int resultExpected = Integer.parseInt("1");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_IncomingNotifyEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_IncomingNotifyEnabled() {
        String tableName = "incomingnotifyenabled";
        // 0 is written so that the read must return the opposite of the baseline 1.
        int resultExpected = 0;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("1"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_IncomingNotifyEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_SmsNotifyEnabled() {
        // smsnotifyenabled is another flag with a baseline of 1.
        String tableName = "smsnotifyenabled";
        int resultExpected = Integer.parseInt("1");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_SmsNotifyEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_SmsNotifyEnabled() {
        String tableName = "smsnotifyenabled";
        // Writing 0 against the baseline 1 shows that the stored value changed.
        int resultExpected = 0;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("1"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_SmsNotifyEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_SmsFromNotifyEnabled() {
        // smsfromnotifyenabled: a flag with a baseline of 1, checked the same way.
        String tableName = "smsfromnotifyenabled";
        int resultExpected = Integer.parseInt("1");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_SmsFromNotifyEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_SmsFromNotifyEnabled() {
        String tableName = "smsfromnotifyenabled";
        // Writes 0 and expects 0 back, then restores 1.
        int resultExpected = 0;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("1"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_SmsFromNotifyEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_GmailNotifyEnabled() {
        // gmailnotifyenabled: a flag with a baseline of 1.
        String tableName = "gmailnotifyenabled";
        int resultExpected = Integer.parseInt("1");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_GmailNotifyEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_GmailNotifyEnabled() {
        String tableName = "gmailnotifyenabled";
        // Writing 0 checks the change away from the baseline.
        int resultExpected = 0;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("1"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_GmailNotifyEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_MissedCallDisplayEnabled() {
        // missedcalldisplayenabled: a flag with a baseline of 1.
        String tableName = "missedcalldisplayenabled";
        int resultExpected = Integer.parseInt("1");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_MissedCallDisplayEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_MissedCallDisplayEnabled() {
        String tableName = "missedcalldisplayenabled";
        // Writes 0, reads it back, then restores 1.
        int resultExpected = 0;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("1"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_MissedCallDisplayEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_TamDisplayEnabled() {
        // tamdisplayenabled: a flag with a baseline of 1.
        String tableName = "tamdisplayenabled";
        int resultExpected = Integer.parseInt("1");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_TamDisplayEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_TamDisplayEnabled() {
        String tableName = "tamdisplayenabled";
        // Writing 0 checks the change away from the baseline 1.
        int resultExpected = 0;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("1"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_TamDisplayEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_VoiceMailDisplay() {
        // voicemaildisplay: baseline 1, like the other display flags.
        String tableName = "voicemaildisplay";
        int resultExpected = Integer.parseInt("1");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_VoiceMailDisplay", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_VoiceMailDisplay() {
        String tableName = "voicemaildisplay";
        // Writes 0, reads it back, then restores 1.
        int resultExpected = 0;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("1"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_VoiceMailDisplay", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_ApplicationAutoBootEnabled() {
        // applicationautobootenabled: a flag with a baseline of 1.
        String tableName = "applicationautobootenabled";
        int resultExpected = Integer.parseInt("1");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_ApplicationAutoBootEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_ApplicationAutoBootEnabled() {
        String tableName = "applicationautobootenabled";
        // Writing 0 checks the change away from the baseline 1.
        int resultExpected = 0;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("1"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_ApplicationAutoBootEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_WifiTalkAbortExec() {
        // wifitalkabortexec is the flag whose baseline is 0 rather than 1.
        String tableName = "wifitalkabortexec";
        int resultExpected = Integer.parseInt("0");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_WifiTalkAbortExec", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_WifiTalkAbortExec() {
        String tableName = "wifitalkabortexec";
        // Because the baseline is 0, this case writes 1 and restores 0, the reverse of the other
        // flag cases.
        int resultExpected = 1;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("0"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_WifiTalkAbortExec", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_ConnectNewAPExec() {
        // connectnewapexec: a flag with a baseline of 1.
        String tableName = "connectnewapexec";
        int resultExpected = Integer.parseInt("1");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_ConnectNewAPExec", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_ConnectNewAPExec() {
        String tableName = "connectnewapexec";
        // Writes 0 and restores 1.
        int resultExpected = 0;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("1"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_ConnectNewAPExec", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_VoiceQualityAlarmEnabled() {
        // voicequalityalarmenabled: a flag with a baseline of 1.
        String tableName = "voicequalityalarmenabled";
        int resultExpected = Integer.parseInt("1");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_VoiceQualityAlarmEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_VoiceQualityAlarmEnabled() {
        String tableName = "voicequalityalarmenabled";
        // Writing 0 checks the change away from the baseline 1.
        int resultExpected = 0;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("1"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_VoiceQualityAlarmEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_UserSelectedBaseNumber() {
        // userselectedbasenumber: an int setting with a baseline of 0.
        String tableName = "userselectedbasenumber";
        int resultExpected = Integer.parseInt("0");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_UserSelectedBaseNumber", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_UserSelectedBaseNumber() {
        String tableName = "userselectedbasenumber";
        // 2 is written, so the column is expected to hold values other than 0 and 1.
        int resultExpected = 2;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("0"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_UserSelectedBaseNumber", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_CurrentConnectedBaseNumber() {
        // currentconnectedbasenumber: an int setting with a baseline of 0.
        String tableName = "currentconnectedbasenumber";
        int resultExpected = Integer.parseInt("0");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_CurrentConnectedBaseNumber", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_CurrentConnectedBaseNumber() {
        String tableName = "currentconnectedbasenumber";
        // Writes 2, reads it back, then restores 0.
        int resultExpected = 2;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("0"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_CurrentConnectedBaseNumber", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_InitialRegisterCompleted() {
        // initialregistercompleted: an int setting with a baseline of 0.
        String tableName = "initialregistercompleted";
        int resultExpected = Integer.parseInt("0");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_InitialRegisterCompleted", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_InitialRegisterCompleted() {
        String tableName = "initialregistercompleted";
        // 2 is expected back, so nothing here limits this column to 0 or 1 despite its name.
        int resultExpected = 2;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("0"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_InitialRegisterCompleted", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBInitialize_TamAccessEnabled() {
        // tamaccessenabled: baseline 1.
        String tableName = "tamaccessenabled";
        int resultExpected = Integer.parseInt("1");
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        setOutputString("testGetInt_Normal_DBInitialize_TamAccessEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetInt_Normal_DBModifyAtNormal_TamAccessEnabled() {
        String tableName = "tamaccessenabled";
        // Writes 2 rather than 0 and expects it back unchanged, so no clamping to 0 or 1 is
        // expected.
        int resultExpected = 2;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, resultExpected);
        int result = GeneralSettingsUtility.getInt(getContext().getContentResolver(), tableName);
        // set original value
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), tableName, Integer.parseInt("1"));
        setOutputString("testGetInt_Normal_DBModifyAtNormal_TamAccessEnabled", resultExpected + "", result + "", assertEqualInt(resultExpected, result));
    }

    public void testGetUri_Normal_DBInitialize() {
        // extensionringtoneuri is the Uri column; each case that writes it restores Uri.parse(""),
        // and this case expects that empty Uri as the baseline.
        String column = "extensionringtoneuri";
        Uri resultExpected = Uri.parse("");
        Uri result = GeneralSettingsUtility.getUri(getContext().getContentResolver(), column);
        // resultExpected + "" and result + "" use Uri.toString for the printed text; a null result
        // prints as null, and the comparison is done by assertEqualUri.
        setOutputString("testGetUri_Normal_DBInitialize", resultExpected + "", result + "", assertEqualUri(resultExpected, result));
    }

    public void testGetUri_Normal_DBModifyAtNormal() {
        String column = "extensionringtoneuri";
        // A syntactically complete content URI, so that a correct round-trip through setUri and
        // getUri compares equal to it.
        Uri resultExpected = Uri.parse("content://doorphone/music");
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), column, resultExpected);
        // The read goes through getUri, which turns the stored value back into a Uri for the
        // equality check.
        Uri result = GeneralSettingsUtility.getUri(getContext().getContentResolver(), column);
        // set original value
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), column, Uri.parse(""));
        setOutputString("testGetUri_Normal_DBModifyAtNormal", resultExpected + "", result + "", assertEqualUri(resultExpected, result));
    }

    public void testGetUri_SemiNormal_DBModifyAtNull() {
        String column = "extensionringtoneuri";
        // Expected null: when the Uri column holds null, getUri is expected to return null rather
        // than an empty Uri.
        Uri resultExpected = null;
        // Null is stored through setString because testSetUri_SemiNormal_DBModifyAtInvalidData
        // expects setUri to return false for a null Uri, so setUri cannot be used to store null.
        GeneralSettingsUtility.setString(getContext().getContentResolver(), column, null);
        Uri result = GeneralSettingsUtility.getUri(getContext().getContentResolver(), column);
        // set original value
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), column, Uri.parse(""));
        setOutputString("testGetUri_SemiNormal_DBModifyAtNull", resultExpected + "", result + "", assertEqualNull(result));
    }

    public void testGetUri_SemiNormal_DBModifyAtInvalidData() {
        String column = "extensionringtoneuri";
        // EIGHT has no scheme. The expected result is Uri.parse of the same text, so getUri is
        // expected to wrap whatever text is stored without validating it.
        Uri resultExpected = Uri.parse("EIGHT");
        // Plain text is written with setString so that the column holds something that was never
        // produced from a Uri.
        GeneralSettingsUtility.setString(getContext().getContentResolver(), column, "EIGHT");
        Uri result = GeneralSettingsUtility.getUri(getContext().getContentResolver(), column);
        // set original value
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), column, Uri.parse(""));
        setOutputString("testGetUri_SemiNormal_DBModifyAtInvalidData", resultExpected + "", result + "", assertEqualUri(resultExpected, result));
    }

    public void testGetUri_Defect_DBModifyAtNormal_RefNonExistColumn() {
        // extensionringtoneurinone is not a valid column; the real column is given a URI first, so
        // the expected null comes only from the unknown name.
        String column = "extensionringtoneurinone";
        Uri resultExpected = null;
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("content://doorphone/music"));
        // A non-null result here would mean getUri returned something for a column that does not
        // exist.
        Uri result = GeneralSettingsUtility.getUri(getContext().getContentResolver(), column);
        // set original value
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), "extensionringtoneuri", Uri.parse(""));
        setOutputString("testGetUri_Defect_DBModifyAtNormal_RefNonExistColumn", resultExpected + "", result + "", assertEqualNull(result));
    }

    public void testGetUri_Defect_DBModifyAtNormal_RefContentResolver() {
        // Unlike the other cases, this one never calls setOutputString. The return value of getUri
        // is discarded, and only the exceptions caught below leave a trace, as log lines.
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("content://doorphone/music"));
        try {
            GeneralSettingsUtility.getUri(null, "extensionringtoneuri");
        } catch (NullPointerException ex) {
            Logger.e(LOG_TAG, "NullPointerException " + ex.toString());
        } catch (IllegalArgumentException ex) {
            Logger.e(LOG_TAG, "IllegalArgumentException " + ex.toString());
        } catch (SQLiteException ex) {
            // SQLiteException is imported only for this catch.
            Logger.e(LOG_TAG, "SQLiteException " + ex.toString());
        }
        // set original value
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), "extensionringtoneuri", Uri.parse(""));
    }

    public void testGetUri_Defect_DBModifyAtNormal_RefColumnNull() {
        // A null column name with a valid resolver; getUri is expected to return null while the
        // real column holds a URI.
        String column = null;
        Uri resultExpected = null;
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), "extensionringtoneuri", Uri.parse("content://doorphone/music"));
        // A throw here instead of a null result would skip the restore and leave the URI column
        // non-empty.
        Uri result = GeneralSettingsUtility.getUri(getContext().getContentResolver(), column);
        // set original value
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), "extensionringtoneuri", Uri.parse(""));
        setOutputString("testGetUri_Defect_DBModifyAtNormal_RefColumnNull", resultExpected + "", result + "", assertEqualNull(result));
    }

    // Normal case test --------------------------------------------------
    public void testSetString_Normal_DBInitialize() {
        // setString reports success as a boolean; the setter cases check only this return value
        // and never read the column back.
        boolean result;
        boolean valueExpected = true;

        // The column is first reset to "" so that the write under test starts from the baseline.
        String column = "areacode";
        String newValue = "";
        GeneralSettingsUtility.setString(mContext.getContentResolver(), column, newValue);

        // 文字列を設定
        String valueSet = "DE";
        // Only this call's return value is recorded; the set-up and restore calls discard theirs.
        result = GeneralSettingsUtility.setString(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = "";
        GeneralSettingsUtility.setString(mContext.getContentResolver(), column, newValue);

        // valueExpected + "" and result + "" become "true" or "false" for printing;
        // assertEqualBoolean does the comparison.
        setOutputString("testSetString_Normal_DBInitialize", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetString_Normal_DBModifyAtNormal() {
        boolean result;
        boolean valueExpected = true;

        // 文字列を設定
        String column = "areacode";
        String newValue = "DE";
        // DE is stored first, so the FR write under test replaces a non-empty value rather than
        // filling an empty one.
        GeneralSettingsUtility.setString(mContext.getContentResolver(), column, newValue);

        // 新しい文字列を設定
        String valueSet = "FR";
        // Overwriting an existing value is expected to return true, just as the first write from
        // empty is.
        result = GeneralSettingsUtility.setString(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = "";
        GeneralSettingsUtility.setString(mContext.getContentResolver(), column, newValue);

        setOutputString("testSetString_Normal_DBModifyAtNormal", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }


    // Semi-normal case test --------------------------------------------------
    public void testSetString_SemiNormal_DBModifyAtInvalidData() {
        boolean result;
        // true is expected even though the value written is null. setString accepts null, which
        // the getString, getInt and getUri null cases rely on when they store null.
        boolean valueExpected = true;

        String column = "areacode";
        String newValue = "";
        GeneralSettingsUtility.setString(mContext.getContentResolver(), column, newValue);

        String valueSet = null;
        // Writes null into areacode; the restore that follows puts "" back.
        result = GeneralSettingsUtility.setString(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = "";
        GeneralSettingsUtility.setString(mContext.getContentResolver(), column, newValue);

        setOutputString("testSetString_SemiNormal_DBModifyAtInvalidData", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetString_Defect_DBModifyAtNormal_RefNonExistColumn() {
        boolean result;
        // false is expected because the target column does not exist.
        boolean valueExpected = false;

        String column = "areacode";
        String newValue = "";
        GeneralSettingsUtility.setString(getContext().getContentResolver(), column, newValue);

        // 文字列を設定
        String nonExistColumn = "areacodenone";
        String valueSet = "DE";
        // The write under test targets areacodenone. The restore then writes to the valid column
        // areacode, which this failing call is expected to leave alone.
        result = GeneralSettingsUtility.setString(getContext().getContentResolver(), nonExistColumn, valueSet);

        // set original value
        newValue = "";
        GeneralSettingsUtility.setString(getContext().getContentResolver(), column, newValue);

        setOutputString("testSetString_Defect_DBModifyAtNormal_RefNonExistColumn", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetString_Defect_DBModifyAtNormal_RefContentResolver() {
        boolean result;
        // false is expected when no resolver is given.
        boolean valueExpected = false;

        // 文字列を設定
        String column = "areacode";
        String newValue = "DE";
        GeneralSettingsUtility.setString(getContext().getContentResolver(), column, newValue);

        // 新しい文字列を設定
        ContentResolver resolver = null;
        String valueSet = "FR";
        // A null resolver must produce false rather than an exception; a throw would skip the
        // restore and leave areacode at DE.
        result = GeneralSettingsUtility.setString(resolver, column, valueSet);

        // set original value
        newValue = "";
        GeneralSettingsUtility.setString(getContext().getContentResolver(), column, newValue);

        setOutputString("testSetString_Defect_DBModifyAtNormal_RefContentResolver", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetString_Defect_DBModifyAtNormal_RefColumnNull() {
        boolean result;
        // false is expected for a null column name.
        boolean valueExpected = false;

        // 文字列を設定
        String column = "areacode";
        String newValue = "DE";
        GeneralSettingsUtility.setString(getContext().getContentResolver(), column, newValue);

        // 新しい文字列を設定
        String columnNull = null;
        String valueSet = "FR";
        // The resolver is valid here; only the column name is null.
        result = GeneralSettingsUtility.setString(getContext().getContentResolver(), columnNull, valueSet);

        // set original value
        newValue = "";
        GeneralSettingsUtility.setString(getContext().getContentResolver(), column, newValue);

        setOutputString("testSetString_Defect_DBModifyAtNormal_RefColumnNull", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetInt_Normal_DBInitialize() {
        boolean result;
        boolean valueExpected = true;

        // 整数を設定
        String column = "earspeakervolume";
        // earspeakervolume is set to its baseline 4 first; setInt also returns a boolean success
        // flag.
        int newValue = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, newValue);

        // 新しい整数を設定
        int valueSet = 6;
        // Changing 4 to 6 is expected to return true.
        result = GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, newValue);

        setOutputString("testSetInt_Normal_DBInitialize", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetInt_Normal_DBModifyAtNormal() {
        boolean result;
        boolean valueExpected = true;

        // 整数を設定
        String column = "earspeakervolume";
        // Starts from 6 rather than the baseline, so the write of 2 below is an overwrite of a
        // non-default value.
        int newValue = 6;
        GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, newValue);

        // 新しい整数を設定
        int valueSet = 2;
        // Expected true; the stored value is not read back here.
        result = GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, newValue);

        setOutputString("testSetInt_Normal_DBModifyAtNormal", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }


    // Semi-normal case test --------------------------------------------------
    public void testSetInt_SemiNormal_DBModifyAtInvalidData() {
        boolean result;
        // true is expected for -1, so setInt is not expected to reject values outside a volume
        // range.
        boolean valueExpected = true;

        // 整数を設定
        String column = "earspeakervolume";
        int newValue = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, newValue);

        // 新しい整数を設定
        int valueSet = -1;
        // -1 is also what getInt returns on failure, but storing it is still expected to succeed.
        result = GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, newValue);

        setOutputString("testSetInt_SemiNormal_DBModifyAtInvalidData", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange1() {
        boolean result;
        boolean valueExpected = true;

        // 整数を設定
        String column = "earspeakervolume";
        // The case starts from a stored -1, an out-of-range starting value.
        int newValue = -1;
        GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, newValue);

        // 新しい整数を設定
        int valueSet = 4;
        // Writing the valid value 4 over a stored -1 is expected to return true, so the success of
        // a write does not depend on the previous value.
        result = GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, newValue);

        setOutputString("testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange1", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange2() {
        boolean result;
        boolean valueExpected = true;

        // 整数を設定
        String column = "earspeakervolume";
        // The case again starts from a stored -1.
        int newValue = -1;
        GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, newValue);

        // 新しい整数を設定
        int valueSet = 0;
        // 0 is written over -1; true is expected.
        result = GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, newValue);

        setOutputString("testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange2", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange3() {
        boolean result;
        boolean valueExpected = true;

        // 初期化
        String column = "earspeakervolume";
        // Null is put into the int column through setString, since setInt cannot take null.
        String newValue = null;
        GeneralSettingsUtility.setString(mContext.getContentResolver(), column, newValue);

        // 新しい整数を設定
        int valueSet = 2;
        // Writing 2 over a stored null is expected to return true, so setInt does not need a
        // previous int value to succeed.
        result = GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, valueSet);

        // set original value
        int newValue2 = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(mContext.getContentResolver(), column, newValue2);

        setOutputString("testSetInt_SemiNormal_DBModifyAtInvalidDataWithDontCareRange3", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetInt_Defect_DBModifyAtNormal_RefNonExistColumn() {
        boolean result;
        // false is expected for the unknown column earspeakervolumenone.
        boolean valueExpected = false;

        // 整数を設定
        String column = "earspeakervolume";
        int newValue = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), column, newValue);

        // 新しい整数を設定
        String nonExistColumn = "earspeakervolumenone";
        int valueSet = 6;
        // The failing write targets the invalid name; the restore below uses the valid column.
        result = GeneralSettingsUtility.setInt(getContext().getContentResolver(), nonExistColumn, valueSet);

        // set original value
        newValue = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), column, newValue);

        setOutputString("testSetInt_Defect_DBModifyAtNormal_RefNonExistColumn", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetInt_Defect_DBModifyAtNormal_RefContentResolver() {
        boolean result;
        // false is expected for a null resolver.
        boolean valueExpected = false;

        // 整数を設定
        String column = "earspeakervolume";
        int newValue = 6;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), column, newValue);

        // 新しい整数を設定
        ContentResolver resolver = null;
        int valueSet = 2;
        // The value 2 would otherwise be valid; only the missing resolver makes this call fail.
        result = GeneralSettingsUtility.setInt(resolver, column, valueSet);

        // set original value
        newValue = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), column, newValue);

        setOutputString("testSetInt_Defect_DBModifyAtNormal_RefContentResolver", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetInt_Defect_DBModifyAtNormal_RefColumnNull() {
        boolean result;
        // false is expected for a null column name.
        boolean valueExpected = false;

        // 整数を設定
        String column = "earspeakervolume";
        int newValue = 6;
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), column, newValue);

        // 新しい整数を設定
        String columnNull = null;
        int valueSet = 2;
        // A throw instead of false would skip the restore and leave earspeakervolume at 6.
        result = GeneralSettingsUtility.setInt(getContext().getContentResolver(), columnNull, valueSet);

        // set original value
        newValue = Integer.parseInt("4");
        GeneralSettingsUtility.setInt(getContext().getContentResolver(), column, newValue);

        setOutputString("testSetInt_Defect_DBModifyAtNormal_RefColumnNull", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    // Normal case test --------------------------------------------------
    public void testSetUri_Normal_DBInitialize() {
        // extensionringtoneuri is reset to the empty Uri before the write under test.
        boolean result;
        boolean valueExpected = true;

        String column = "extensionringtoneuri";
        Uri newValue = Uri.parse("");
        GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, newValue);

        // 文字列を設定
        Uri valueSet = Uri.parse("content://xxx/yyy");
        // setUri returns a boolean like the other setters; only that return value is checked.
        result = GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = Uri.parse("");
        GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, newValue);

        setOutputString("testSetUri_Normal_DBInitialize", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetUri_Normal_DBModifyAtNormal() {
        boolean result;
        boolean valueExpected = true;

        // 文字列を設定
        String column = "extensionringtoneuri";
        // Starts from a non-empty URI, so the write of a different URI below is an overwrite.
        Uri newValue = Uri.parse("content://xxx/yyy");
        GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, newValue);

        // 新しい文字列を設定
        Uri valueSet = Uri.parse("content://doorphone/mnt/music");
        // Replacing one URI with another is expected to return true.
        result = GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = Uri.parse("");
        GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, newValue);

        setOutputString("testSetUri_Normal_DBModifyAtNormal", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }


    // Semi-normal case test --------------------------------------------------
    public void testSetUri_SemiNormal_DBModifyAtInvalidData() {
        boolean result;
        // false is expected, which contrasts with setString: a null Uri is rejected, while a null
        // String is accepted.
        boolean valueExpected = false;

        String column = "extensionringtoneuri";
        Uri newValue = Uri.parse("");
        GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, newValue);

        Uri valueSet = null;
        // The null Uri under test; the restore that follows writes the empty Uri back.
        result = GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = Uri.parse("");
        GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, newValue);

        setOutputString("testSetUri_SemiNormal_DBModifyAtInvalidData", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetUri_SemiNormal_DBModifyAtInvalidData_NullCheck() {
        boolean result;
        // true is expected for the valid write below, whatever the earlier null call did.
        boolean valueExpected = true;

        String column = "extensionringtoneuri";
        Uri newValue = null;
        // The return value of this setUri call with null is ignored; the case checks only that the
        // valid write afterwards still returns true.
        GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, newValue);

        // 新しい文字列を設定
        Uri valueSet = Uri.parse("content://doorphone/mnt/music");
        // The write whose result is recorded.
        result = GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, valueSet);

        // set original value
        newValue = Uri.parse("");
        GeneralSettingsUtility.setUri(mContext.getContentResolver(), column, newValue);

        setOutputString("testSetUri_SemiNormal_DBModifyAtInvalidData_NullCheck", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetUri_Defect_DBModifyAtNormal_RefNonExistColumn() {
        boolean result;
        // false is expected for the unknown column extensionringtoneurinone.
        boolean valueExpected = false;

        // 文字列を設定
        String column = "extensionringtoneuri";
        Uri newValue = Uri.parse("");
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), column, newValue);

        // 新しい文字列を設定
        String nonExistColumn = "extensionringtoneurinone";
        Uri valueSet = Uri.parse("content://xxx/yyy");
        // The write under test uses the invalid name; the valid column keeps the empty Uri written
        // just before it.
        result = GeneralSettingsUtility.setUri(getContext().getContentResolver(), nonExistColumn, valueSet);

        // set original value
        newValue = Uri.parse("");
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), column, newValue);

        setOutputString("testSetUri_Defect_DBModifyAtNormal_RefNonExistColumn", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetUri_Defect_DBModifyAtNormal_RefContentResolver() {
        boolean result;
        // false is expected for a null resolver.
        boolean valueExpected = false;

        // 文字列を設定
        String column = "extensionringtoneuri";
        Uri newValue = Uri.parse("content://xxx/yyy");
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), column, newValue);

        // 新しい文字列を設定
        ContentResolver resolver = null;
        Uri valueSet = Uri.parse("content://doorphone/mnt/music");
        result = GeneralSettingsUtility.setUri(resolver, column, valueSet);

        // set original value
        newValue = Uri.parse("");
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), column, newValue);

        setOutputString("testSetUri_Defect_DBModifyAtNormal_RefContentResolver", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }

    public void testSetUri_Defect_DBModifyAtNormal_RefColumnNull() {
        boolean result;
        // false is expected for a null column name.
        boolean valueExpected = false;

        // 文字列を設定
        String column = "extensionringtoneuri";
        Uri newValue = Uri.parse("content://xxx/yyy");
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), column, newValue);

        // 新しい文字列を設定
        String nullColumn = null;
        Uri valueSet = Uri.parse("content://doorphone/mnt/music");
        // The resolver and the Uri are valid; only the column name is null.
        result = GeneralSettingsUtility.setUri(getContext().getContentResolver(), nullColumn, valueSet);

        // set original value
        newValue = Uri.parse("");
        GeneralSettingsUtility.setUri(getContext().getContentResolver(), column, newValue);

        // This is the last case; like the others that write, it restores the empty Uri before
        // reporting, so the DBInitialize Uri case still finds its baseline.
        setOutputString("testSetUri_Defect_DBModifyAtNormal_RefColumnNull", valueExpected + "", result + "", assertEqualBoolean(valueExpected, result));
    }
}
