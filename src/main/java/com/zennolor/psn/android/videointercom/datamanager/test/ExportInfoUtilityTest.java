/*
 * Exercises the static export-info helpers in ExportInfoUtility through the context's content
 * resolver. It covers number lookup by slot, icon URI and flag reads and writes, the count of
 * usable numbers, inserts, deletes by name and table-wide deletes. Nearly every case runs in one
 * order: build a filled ExportInfoData record, insert it, call the method under test, remove the
 * row by name or wipe the table, and only then pass the case name, expected text, actual text and
 * assertion outcome to the inherited setOutputString. The only shared state between cases is the
 * export-info store, so cases tagged DBInitialize, which insert nothing, hold only while earlier
 * cases have removed every row they added. Many cases pass a null resolver, name, column or value
 * to fix which failure value each helper returns instead of throwing.
 */
package com.zennolor.psn.android.videointercom.datamanager.test;

import android.content.Context;
import android.net.Uri;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.ExportInfoUtility;

/**
 * Each test method builds its own fixture inline rather than through a shared helper, so a change
 * to the ExportInfoData fields or to an insert rule means editing every case that fills those
 * fields. Results go to the inherited setOutputString rather than being returned, and each case's
 * reported expected text is free-form and does not always match what its assertion checks.
 */
public class ExportInfoUtilityTest extends UtilityTest {

    private static final String LOG_TAG = "ExportInfoUtilityTest";

    /**
     * Hands the context to the superclass; every case later reads it back through getContext() to
     * reach the content resolver for inserts, queries and cleanup. The context therefore has to be
     * able to supply a resolver before any test method is called, since no case checks
     * getContext() for null.
     */
    public ExportInfoUtilityTest(Context context) {
        super.setContext(context);
    }

    /**
     * Nothing is inserted here, so the lookup runs against a store expected to hold no row under
     * this name and must return null. Because the name is the same sample name the later cases
     * insert and then delete, this result depends on those cases having cleaned up after
     * themselves.
     */
    public void testGetNumber_Normal_DBInitialize() {

        String casename = "testGetNumber_Normal_DBInitialize";
        // Slot numbers run from 1; the cases below cover slots 1 to 6 and expect the out-of-range
        // slot 0 to give null.
        int selectColumn = 1;
        String name = "Alice Sample";
        String expect = "";

        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, name);
        // The expected text "" only labels the report; the pass condition is assertEqualNull, so
        // an empty string coming back would count as a failure here.
        setOutputString(casename, expect, numText, assertEqualNull(numText));
    }

    /**
     * Inserts one row whose six slots hold six different numbers and reads back slot 1. Because
     * every slot differs, a lookup that mapped the slot index to the wrong column would return
     * another slot's string and fail the comparison with mNumber1.
     */
    public void testGetNumber_Normal_DBModifyAtNormal1() {

        String casename = "testGetNumber_Normal_DBModifyAtNormal1";
        int selectColumn = 1;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        // The insert must come before the lookup, since getNumber only searches rows that already
        // exist.
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, data.mName);
        // The delete runs before setOutputString evaluates its arguments, so the row is removed
        // before the comparison result is even computed and the next case starts from the same
        // empty state.
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, data.mNumber1, numText, assertEqualString(data.mNumber1, numText));
    }

    /**
     * Same fixture as the slot-1 case but reads slot 2; with the distinct slot values, a result
     * equal to mNumber1 or mNumber3 would show that the index is shifted by one.
     */
    public void testGetNumber_Normal_DBModifyAtNormal2() {

        String casename = "testGetNumber_Normal_DBModifyAtNormal2";
        int selectColumn = 2;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, data.mNumber2, numText, assertEqualString(data.mNumber2, numText));
    }

    /**
     * Reads slot 3 of a fully filled row. The insert, lookup and delete-by-name order is the same
     * as in the other slot cases, so any change to one of them should be made to all six.
     */
    public void testGetNumber_Normal_DBModifyAtNormal3() {

        String casename = "testGetNumber_Normal_DBModifyAtNormal3";
        int selectColumn = 3;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, data.mNumber3, numText, assertEqualString(data.mNumber3, numText));
    }

    /**
     * Reads slot 4 and expects exactly mNumber4. Along with the other slot cases, this fixes a
     * one-to-one mapping from slot indices 1 to 6 onto the six number fields.
     */
    public void testGetNumber_Normal_DBModifyAtNormal4() {

        String casename = "testGetNumber_Normal_DBModifyAtNormal4";
        int selectColumn = 4;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, data.mNumber4, numText, assertEqualString(data.mNumber4, numText));
    }

    /**
     * Reads slot 5 from the same fully filled row; passing shows that slot 5 maps to the mNumber5
     * column and not to a neighbouring one.
     */
    public void testGetNumber_Normal_DBModifyAtNormal5() {

        String casename = "testGetNumber_Normal_DBModifyAtNormal5";
        int selectColumn = 5;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, data.mNumber5, numText, assertEqualString(data.mNumber5, numText));
    }

    /**
     * Reads slot 6, the highest index these lookup cases expect to resolve. The setNumber cases
     * below treat 7 as out of range.
     */
    public void testGetNumber_Normal_DBModifyAtNormal6() {

        String casename = "testGetNumber_Normal_DBModifyAtNormal6";
        int selectColumn = 6;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, data.mNumber6, numText, assertEqualString(data.mNumber6, numText));
    }

    /**
     * Slot 0 sits below the numbered range, so the lookup must return null even though a matching
     * row exists with every slot filled. This shows that the slot index is checked before any
     * column is read.
     */
    public void testGetNumber_SemiNormal_DBModifyAtNoExistColumn() {

        String casename = "testGetNumber_SemiNormal_DBModifyAtNoExistColumn";
        int selectColumn = 0;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        // The lookup uses the same name that was just inserted, so a null result here comes from
        // the slot index alone and not from a missing row.
        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, data.mNumber1, numText, assertEqualNull(numText));
    }

    /**
     * Stores an empty string in slot 1 and expects that same empty string back, not null. Together
     * with the null-slot case that follows, this fixes that the store keeps "" and null apart.
     */
    public void testGetNumber_SemiNormal_DBModifyAtEmpty() {
        String casename = "testGetNumber_SemiNormal_DBModifyAtEmpty";
        int selectColumn = 1;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        // assertEqualString compares against "", so a helper that turned empty values into null
        // would fail here while still passing the null case below.
        setOutputString(casename, data.mNumber1, numText, assertEqualString(data.mNumber1, numText));
    }

    /**
     * Stores null in slot 1 and expects null back. This is the counterpart of the empty-string
     * case, so a missing value reads as null while an empty one reads as "".
     */
    public void testGetNumber_SemiNormal_DBModifyAtNull() {

        String casename = "testGetNumber_SemiNormal_DBModifyAtNull";
        int selectColumn = 1;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = null;
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data.mNumber1, numText, assertEqualNull(numText));
    }

    /**
     * Inserts a row and then looks up a name that only extends the stored one with a suffix; no
     * row is expected to match, so the result must be null.
     */
    public void testGetNumber_SemiNormal_DBModifyAtNonExistName() {
        String casename = "testGetNumber_SemiNormal_DBModifyAtNonExistName";
        int selectColumn = 1;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        // Only the query name is altered; the cleanup below still deletes by the real name, so the
        // inserted row does not outlive the case.
        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, data.mName + " none");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data.mNumber1, numText, assertEqualNull(numText));
    }

    /**
     * Passes a null name to the lookup while a valid row exists. Null is expected back, so a null
     * name matches no row rather than raising an error inside the helper.
     */
    public void testGetNumber_Defect_DBModifyAtNormal_RefColumnNull() {
        String casename = "testGetNumber_Defect_DBModifyAtNormal_RefColumnNull";
        int selectColumn = 1;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        // The second argument is the slot and the third is the name; here the name is null while
        // slot 1 stays valid, so only the name check can cause the null result.
        String numText = ExportInfoUtility.getNumber(getContext().getContentResolver(), selectColumn, null);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data.mNumber1, numText, assertEqualNull(numText));
    }

    /**
     * Passes a null resolver to getNumber only; the insert and the cleanup delete still use the
     * real resolver, so the row exists while the lookup is refused. Null is the expected failure
     * value.
     */
    public void testGetNumber_Defect_DBModifyAtNormal_RefContentResolver() {
        String casename = "testGetNumber_Defect_DBModifyAtNormal_RefContentResolver";
        int selectColumn = 1;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        String numText = ExportInfoUtility.getNumber(null, selectColumn, data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data.mNumber1, numText, assertEqualNull(numText));
    }

    /**
     * Reads the icon URI for a name expected to be absent in an untouched store and requires null.
     */
    public void testGetUri_Normal_DBInitialize() {

        String casename = "testGetUri_Normal_DBInitialize";
        String name = "Alice Sample";
        String expect = "";

        Uri numText = ExportInfoUtility.getImageUri(getContext().getContentResolver(), name);
        // Concatenating with "" lets a null Uri print as "null" in the report instead of throwing
        // when the text is built.
        setOutputString(casename, expect, numText + "", assertEqualNull(numText));
    }

    /**
     * Round trip for the icon URI: the stored string goes in through addExportInfo and must come
     * back as a Uri equal to Uri.parse of that same string, checked with assertEqualUri.
     */
    public void testGetUri_Normal_DBModifyAtNormal() {

        String casename = "testGetUri_Normal_DBModifyAtNormal";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri numText = ExportInfoUtility.getImageUri(getContext().getContentResolver(), data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        // numText.toString() is called directly, unlike the null-expecting cases, so this case
        // only reaches its report when the lookup returns a non-null Uri.
        setOutputString(casename, data.mIconUri, numText.toString(), assertEqualUri(Uri.parse(data.mIconUri), numText));

    }

    /**
     * Stores an empty icon string and expects a non-null Uri equal to Uri.parse(""). An empty
     * stored icon is therefore returned as an empty Uri, not as null.
     */
    public void testGetUri_SemiNormal_DBModifyAtEmpty() {

        String casename = "testGetUri_SemiNormal_DBModifyAtEmpty";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri numText = ExportInfoUtility.getImageUri(getContext().getContentResolver(), data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        // As in the normal case, the result is dereferenced with toString(), so a null return for
        // the empty icon would throw here before anything is reported.
        setOutputString(casename, data.mIconUri, numText.toString(), assertEqualUri(Uri.parse(data.mIconUri), numText));
    }

    /**
     * Stores a null icon and expects getImageUri to return null. Set against the empty-string
     * case, this shows that null and "" are kept apart for the icon as well as for numbers.
     */
    public void testGetUri_SemiNormal_DBModifyAtNull() {

        String casename = "testGetUri_SemiNormal_DBModifyAtNull";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = null;
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri numText = ExportInfoUtility.getImageUri(getContext().getContentResolver(), data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data.mIconUri, numText + "", assertEqualNull(numText));

    }

    /**
     * Looks up the icon with a suffixed name that matches no row and expects null, the same
     * no-match result as the null-icon case.
     */
    public void testGetUri_SemiNormal_DBModifyAtNonExistName() {

        String casename = "testGetUri_SemiNormal_DBModifyAtNonExistName";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri numText = ExportInfoUtility.getImageUri(getContext().getContentResolver(), data.mName + " none");
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, data.mIconUri, numText + "", assertEqualNull(numText));
    }

    /**
     * A null name with a valid row present must yield a null Uri; the row is still removed by its
     * real name afterwards.
     */
    public void testGetUri_Defect_DBModifyAtNormal_RefColumnNull() {

        String casename = "testGetUri_Defect_DBModifyAtNormal_RefColumnNull";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri numText = ExportInfoUtility.getImageUri(getContext().getContentResolver(), null);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, data.mIconUri, numText + "", assertEqualNull(numText));
    }

    /**
     * A null resolver must make getImageUri return null. Only this call gets the null resolver;
     * the insert and delete around it use the real one.
     */
    public void testGetUri_Defect_DBModifyAtNormal_RefContentResolver() {

        String casename = "testGetUri_Defect_DBModifyAtNormal_RefContentResolver";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri numText = ExportInfoUtility.getImageUri(null, data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, data.mIconUri, numText + "", assertEqualNull(numText));
    }

    /**
     * Reads the flag column by its column-name string with no row present and expects false. A
     * missing row therefore reads the same as a stored 0.
     */
    public void testGetBoolean_Normal_DBInitialize() {

        String casename = "testGetBoolean_Normal_DBInitialize";
        // getBoolean takes the column name as a plain string, unlike getNumber's slot index, so a
        // misspelt name is a runtime case (see the unknown-column case) and not a compile error.
        String selectColumn = "sendenabled";
        String name = "Alice Sample";
        boolean expect = false;

        boolean result = ExportInfoUtility.getBoolean(getContext().getContentResolver(), name, selectColumn);
        setOutputString(casename, "", result + "", assertEqualBoolean(expect, result));
    }

    /**
     * Stores mSendEnabled as 1 and expects getBoolean on that column to return true, so the
     * integer flag written by addExportInfo reads back as a boolean.
     */
    public void testGetBoolean_Normal_DBModifyAtNormal1() {
        String casename = "testGetBoolean_Normal_DBModifyAtNormal1";
        String selectColumn = "sendenabled";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.getBoolean(getContext().getContentResolver(), data.mName, selectColumn);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        // The expected text shows the stored integer "1", while the assertion compares against the
        // boolean true.
        setOutputString(casename, "" + data.mSendEnabled, result + "", assertEqualBoolean(true, result));
    }

    /**
     * Both flags are stored as 0 and the read is expected to give false. Only the column named in
     * selectColumn is read, so mIconSendEnabled being 0 has no bearing on this result.
     */
    public void testGetBoolean_Normal_DBModifyAtNormal2() {
        String casename = "testGetBoolean_Normal_DBModifyAtNormal2";
        String selectColumn = "sendenabled";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 0;
        data.mSendEnabled = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.getBoolean(getContext().getContentResolver(), data.mName, selectColumn);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + data.mSendEnabled, result + "", assertEqualBoolean(false, result));
    }

    /**
     * Asks for a column name that the table does not have and expects false rather than an
     * exception, even though the row's real flag is 1.
     */
    public void testGetBoolean_SemiNormal_DBModifyAtNoExistColumn() {
        String casename = "testGetBoolean_SemiNormal_DBModifyAtNoExistColumn";
        String selectColumn = "sendenablednone";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.getBoolean(getContext().getContentResolver(), data.mName, selectColumn);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + data.mSendEnabled, result + "", assertEqualBoolean(false, result));
    }

    /**
     * Queries the flag with a suffixed name that matches no row; false is expected, the same value
     * a stored 0 would give.
     */
    public void testGetBoolean_SemiNormal_DBModifyAtNonExistName() {

        String casename = "testGetBoolean_SemiNormal_DBModifyAtNonExistName";
        String selectColumn = "sendenabled";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.getBoolean(getContext().getContentResolver(), data.mName + " none", selectColumn);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + data.mSendEnabled, result + "", assertEqualBoolean(false, result));
    }

    /**
     * Passes a null name while the column name stays valid. The expected false is the same as for
     * a stored 0, so callers cannot tell a bad argument from a cleared flag by the return value
     * alone.
     */
    public void testGetBoolean_Defect_DBModifyAtNormal_RefColumnNull() {
        String casename = "testGetBoolean_Defect_DBModifyAtNormal_RefColumnNull";
        String selectColumn = "sendenabled";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.getBoolean(getContext().getContentResolver(), null, selectColumn);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + data.mSendEnabled, result + "", assertEqualBoolean(false, result));
    }

    /**
     * Passes a null column name with a valid row and name; getBoolean must return false instead of
     * failing on the missing column.
     */
    public void testGetBoolean_Defect_DBModifyAtNormal_RefColumnNull2() {
        String casename = "testGetBoolean_Defect_DBModifyAtNormal_RefColumnNull2";
        String selectColumn = null;
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.getBoolean(getContext().getContentResolver(), data.mName, selectColumn);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + data.mSendEnabled, result + "", assertEqualBoolean(false, result));
    }

    /**
     * A null resolver must give false. This is another failure path whose value cannot be told
     * apart from a stored 0.
     */
    public void testGetBoolean_Defect_DBModifyAtNormal_RefContentResolver() {
        String casename = "testGetBoolean_Defect_DBModifyAtNormal_RefContentResolver";
        String selectColumn = "sendenabled";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.getBoolean(null, data.mName, selectColumn);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + data.mSendEnabled, result + "", assertEqualBoolean(false, result));
    }

    /**
     * With nothing inserted, getValidNumberMax is asserted to return 0, so an empty store is a
     * normal result and not a failure.
     */
    public void testGetValidNumberMax_Normal_DBInitialize() {
        String casename = "testGetValidNumberMax_Normal_DBInitialize";
        // This local only feeds the reported expected text; the assertion below uses the literal
        // 0.
        int getNumberValidNumber = -1;
        String expect = getNumberValidNumber + "";

        int result = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        setOutputString(casename, expect, result + "", assertEqualInt(0, result));
    }

    /**
     * One row with all six slots filled and the send flag set must give 6, one per non-empty slot.
     */
    public void testGetValidNumberMax_Normal_DBModifyAtNormal1() {
        String casename = "testGetValidNumberMax_Normal_DBModifyAtNormal1";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        int result = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, "6", result + "", assertEqualInt(6, result));
    }

    /**
     * Builds five rows under four names and expects 16. That total matches the non-empty slots
     * over rows with the send flag set: 6 + 6 + 1 + 1 + 2 = 16. The expected total includes rows
     * with an empty icon URI or an icon flag of 0, so the icon fields do not enter the count. The
     * first and last rows share a name and are both counted.
     */
    public void testGetValidNumberMax_Normal_DBModifyAtNormal2() {
        String casename = "testGetValidNumberMax_Normal_DBModifyAtNormal2";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        DataManager.Settings.ExportInfo.ExportInfoData data1 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data1.mName = "Bob Sample";
        data1.mNumber1 = "0210123456789";
        data1.mNumber2 = "0220123456789";
        data1.mNumber3 = "0230123456789";
        data1.mNumber4 = "0240123456789";
        data1.mNumber5 = "0250123456789";
        data1.mNumber6 = "0260123456789";
        data1.mIconUri = "";
        data1.mIconSendEnabled = 0;
        data1.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data1);

        DataManager.Settings.ExportInfo.ExportInfoData data2 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data2.mName = "Carol Sample";
        data2.mNumber1 = "0310123456789";
        // Slots 2 to 6 are "" here, so this row adds 1 to the expected total.
        data2.mNumber2 = "";
        data2.mNumber3 = "";
        data2.mNumber4 = "";
        data2.mNumber5 = "";
        data2.mNumber6 = "";
        data2.mIconUri = "content://doorphone/export/icon/";
        data2.mIconSendEnabled = 1;
        data2.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data2);

        DataManager.Settings.ExportInfo.ExportInfoData data3 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data3.mName = "Dave Sample";
        data3.mNumber1 = "0410123456789";
        data3.mNumber2 = "";
        data3.mNumber3 = "";
        data3.mNumber4 = "";
        data3.mNumber5 = "";
        data3.mNumber6 = "";
        data3.mIconUri = "";
        data3.mIconSendEnabled = 0;
        data3.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data3);

        DataManager.Settings.ExportInfo.ExportInfoData data4 = new DataManager.Settings.ExportInfo.ExportInfoData();
        // Reuses the first row's name on purpose; the expected 16 relies on duplicate names each
        // adding their own filled slots (2 here).
        data4.mName = "Alice Sample";
        data4.mNumber1 = "0510123456789";
        data4.mNumber2 = "0520123456789";
        data4.mNumber3 = "";
        data4.mNumber4 = "";
        data4.mNumber5 = "";
        data4.mNumber6 = "";
        data4.mIconUri = "content://doorphone/export/icon/";
        data4.mIconSendEnabled = 1;
        data4.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data4);

        int result = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        // Cleanup wipes the whole table, because deleting by one name would leave rows under the
        // other three names behind for later DBInitialize cases.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, "16", result + "", assertEqualInt(16, result));
    }

    /**
     * Only mNumber1 is set, to "", with the send flag on; the other slots keep the constructor
     * defaults. The expected 0 means neither the empty slot nor the unset ones are counted.
     */
    public void testGetValidNumberMax_Normal_DBModifyAtNormal3() {
        String casename = "testGetValidNumberMax_Normal_DBModifyAtNormal3";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "";
        data.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        int result = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, "0", result + "", assertEqualInt(0, result));
    }

    /**
     * All six numbers are filled but the send flag is 0, and 0 is expected: a row with sending off
     * adds nothing, whatever its numbers.
     */
    public void testGetValidNumberMax_Normal_DBModifyAtNormal4() {
        String casename = "testGetValidNumberMax_Normal_DBModifyAtNormal4";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mSendEnabled = 0;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        int result = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, "0", result + "", assertEqualInt(0, result));
    }

    /**
     * Three rows share one name, each with six filled numbers and sending off, and 0 is still
     * expected. Eighteen filled slots add nothing once their rows are disabled.
     */
    public void testGetValidNumberMax_Normal_DBModifyAtNormal5() {
        String casename = "testGetValidNumberMax_Normal_DBModifyAtNormal5";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mSendEnabled = 0;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        DataManager.Settings.ExportInfo.ExportInfoData data1 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data1.mName = "Alice Sample";
        data1.mNumber1 = "0210123456789";
        data1.mNumber2 = "0220123456789";
        data1.mNumber3 = "0230123456789";
        data1.mNumber4 = "0240123456789";
        data1.mNumber5 = "0250123456789";
        data1.mNumber6 = "0260123456789";
        data1.mSendEnabled = 0;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data1);

        DataManager.Settings.ExportInfo.ExportInfoData data2 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data2.mName = "Alice Sample";
        data2.mNumber1 = "0310123456789";
        data2.mNumber2 = "0320123456789";
        data2.mNumber3 = "0330123456789";
        data2.mNumber4 = "0340123456789";
        data2.mNumber5 = "0350123456789";
        data2.mNumber6 = "0360123456789";
        data2.mSendEnabled = 0;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data2);

        int result = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        // Cleanup wipes the table even though all rows share a name; the delete-by-name cases
        // further down also expect every same-named row to go in one call.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, "0", result + "", assertEqualInt(0, result));
    }

    /**
     * Slots 3 and 4 are null while 1, 2, 5 and 6 are filled, and 4 is expected. The count
     * therefore includes slots after the null gap; counting only the leading filled run would give
     * 2.
     */
    public void testGetValidNumberMax_SemiNormal_DBModifyAtNull1() {
        String casename = "testGetValidNumberMax_SemiNormal_DBModifyAtNull1";

        DataManager.Settings.ExportInfo.ExportInfoData data1 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data1.mName = "Alice Sample";
        data1.mNumber1 = "0110123456789";
        data1.mNumber2 = "0120123456789";
        data1.mNumber3 = null;
        data1.mNumber4 = null;
        data1.mNumber5 = "0150123456789";
        data1.mNumber6 = "0160123456789";
        data1.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data1);

        int result = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data1.mName);

        setOutputString(casename, 4 + "", result + "", assertEqualInt(4, result));
    }

    /**
     * The only set slot holds null and the rest keep their defaults; with the send flag on, 0 is
     * expected.
     */
    public void testGetValidNumberMax_SemiNormal_DBModifyAtNull2() {
        String casename = "testGetValidNumberMax_SemiNormal_DBModifyAtNull2";
        DataManager.Settings.ExportInfo.ExportInfoData data2 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data2.mName = "Alice Sample";
        data2.mNumber1 = null;
        data2.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data2);

        int result = ExportInfoUtility.getValidNumberMax(getContext().getContentResolver());
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data2.mName);

        setOutputString(casename, 0 + "", result + "", assertEqualInt(0, result));
    }

    /**
     * A null resolver must return -1, which separates a failed query from an empty store (0).
     */
    public void testGetValidNumberMax_Defect_DBModifyAtNormal_RefContentResolverNull() {
        String casename = "testGetValidNumberMax_Defect_DBModifyAtNormal_RefContentResolverNull";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        int result = ExportInfoUtility.getValidNumberMax(null);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data.mSendEnabled + "", result + "", assertEqualInt(-1, result));
    }

    /**
     * setNumber on a name expected to be absent must return false. Nothing is inserted or deleted
     * here, so the case relies on the store being empty beforehand.
     */
    public void testSetNumber_Normal_DBInitialize() {
        String casename = "testSetNumber_Normal_DBInitialize";
        int selectColumn = 1;
        String name = "Alice Sample";
        String setStr = "0110123456789";
        boolean expect = false;

        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), selectColumn, name, setStr);
        setOutputString(casename, expect + "", result + "", assertEqualBoolean(expect, result));
    }

    /**
     * Overwrites slot 1 of an existing row and expects true. Only the boolean is checked; the new
     * value is never read back, so the written string is not verified.
     */
    public void testSetNumber_Normal_DBModifyAtNormal1() {
        String casename = "testSetNumber_Normal_DBModifyAtNormal1";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 1, data.mName, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        // The report's expected text is the record's toString(), while the pass condition is just
        // assertEqualBoolean(true, ...).
        setOutputString(casename, data + "", result + "", assertEqualBoolean(true, result));
    }

    /**
     * Same as the slot-1 write but targets slot 2; true is expected while the row exists and the
     * slot is in range.
     */
    public void testSetNumber_Normal_DBModifyAtNormal2() {
        String casename = "testSetNumber_Normal_DBModifyAtNormal2";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 2, data.mName, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(true, result));
    }

    /**
     * Writes slot 3 of a fully filled row and expects true; the row is removed by name right
     * afterwards, before the result is reported.
     */
    public void testSetNumber_Normal_DBModifyAtNormal3() {
        String casename = "testSetNumber_Normal_DBModifyAtNormal3";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 3, data.mName, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(true, result));
    }

    /**
     * Writes slot 4 and expects true. The empty-slot and null-slot cases below also use slot 4, so
     * this is their filled-slot baseline.
     */
    public void testSetNumber_Normal_DBModifyAtNormal4() {
        String casename = "testSetNumber_Normal_DBModifyAtNormal4";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 4, data.mName, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(true, result));
    }

    /**
     * Writes slot 5 of an existing row; true is expected, as for every slot from 1 to 6.
     */
    public void testSetNumber_Normal_DBModifyAtNormal5() {
        String casename = "testSetNumber_Normal_DBModifyAtNormal5";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 5, data.mName, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(true, result));
    }

    /**
     * Writes slot 6, the highest index expected to succeed; the next case shows that 7 is refused.
     */
    public void testSetNumber_Normal_DBModifyAtNormal6() {
        String casename = "testSetNumber_Normal_DBModifyAtNormal6";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 6, data.mName, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(true, result));
    }

    /**
     * Slot 7 is one past the six number fields, so setNumber must return false even though the
     * name matches a row.
     */
    public void testSetNumber_SemiNormal_DBModifyAtNormal7() {
        String casename = "testSetNumber_SemiNormal_DBModifyAtNormal7";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 7, data.mName, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(false, result));
    }

    /**
     * Slot 0 is below the range and must also give false; with the previous case this fixes the
     * accepted slot range as 1 to 6.
     */
    public void testSetNumber_SemiNormal_DBModifyAtNormal0() {
        String casename = "testSetNumber_SemiNormal_DBModifyAtNormal0";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 0, data.mName, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(false, result));
    }

    /**
     * Slot 4 currently holds "" and the write is expected to succeed, so setNumber does not
     * require the target slot to hold a value first.
     */
    public void testSetNumber_Normal_DBModifyAtEmpty() {
        String casename = "testSetNumber_Normal_DBModifyAtEmpty";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "";
        data.mNumber4 = "";
        data.mNumber5 = "";
        data.mNumber6 = "";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 4, data.mName, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(true, result));
    }

    /**
     * Slot 4 holds null this time, and the write must still return true; the current content of
     * the slot does not affect the outcome.
     */
    public void testSetNumber_Normal_DBModifyAtNull() {
        String casename = "testSetNumber_Normal_DBModifyAtNull";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "";
        data.mNumber4 = null;
        data.mNumber5 = "";
        data.mNumber6 = "";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 4, data.mName, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(true, result));
    }

    /**
     * Writes to a suffixed name that matches no row and expects false, so the result reports
     * whether a matching row was found for the update.
     */
    public void testSetNumber_SemiNormal_DBModifyAtNormal_RefInvalid() {
        String casename = "testSetNumber_SemiNormal_DBModifyAtNormal_RefInvalid";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 4, data.mName + "none", setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(false, result));
    }

    /**
     * A null name must make setNumber return false while the real row is left untouched and then
     * deleted.
     */
    public void testSetNumber_Defect_DBModifyAtNormal_RefNull() {
        String casename = "testSetNumber_Defect_DBModifyAtNormal_RefNull";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(getContext().getContentResolver(), 4, null, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(false, result));
    }

    /**
     * A null resolver must give false; the insert and cleanup still use the real resolver.
     */
    public void testSetNumber_Defect_DBModifyAtNormal_RefContentResolverNull() {
        String casename = "testSetNumber_Defect_DBModifyAtNormal_RefContentResolverNull";
        String setStr = "9876543210";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        boolean result = ExportInfoUtility.setNumber(null, 4, data.mName, setStr);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, data + "", result + "", assertEqualBoolean(false, result));
    }

    /**
     * setImageUri on a name expected to be absent must return false, which keeps it in line with
     * setNumber and setBoolean on an empty store.
     */
    public void testSetImageUri_Normal_DBInitialize() {
        String casename = "testSetImageUri_Normal_DBInitialize";
        String name = "Alice Sample";
        Uri setUri = Uri.parse("content://doorphone/export/icon/");
        boolean expect = false;

        boolean result = ExportInfoUtility.setImageUri(getContext().getContentResolver(), name, setUri);
        setOutputString(casename, "" + expect, result + "", assertEqualBoolean(expect, result));
    }

    /**
     * Writes a URI equal to the one already stored and expects true, so success does not depend on
     * the value actually changing.
     */
    public void testSetImageUri_Normal_DBModifyAtNormal() {
        String casename = "testSetImageUri_Normal_DBModifyAtNormal";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri setUri = Uri.parse("content://doorphone/export/icon/");
        boolean result = ExportInfoUtility.setImageUri(getContext().getContentResolver(), data.mName, setUri);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + true, result + "", assertEqualBoolean(true, result));
    }

    /**
     * The row's icon starts as "" and replacing it with a real URI must return true.
     */
    public void testSetImageUri_Normal_DBModifyAtEmpy() {
        String casename = "testSetImageUri_Normal_DBModifyAtEmpy";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri setUri = Uri.parse("content://doorphone/export/icon/");
        boolean result = ExportInfoUtility.setImageUri(getContext().getContentResolver(), data.mName, setUri);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + true, result + "", assertEqualBoolean(true, result));
    }

    /**
     * The row's icon starts as null; the write must still succeed, so the existing icon value does
     * not gate the update.
     */
    public void testSetImageUri_Normal_DBModifyAtNull() {
        String casename = "testSetImageUri_Normal_DBModifyAtNull";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = null;
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri setUri = Uri.parse("content://doorphone/export/icon/");
        boolean result = ExportInfoUtility.setImageUri(getContext().getContentResolver(), data.mName, setUri);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + true, result + "", assertEqualBoolean(true, result));
    }

    /**
     * Uri.parse("") is a non-null Uri and is accepted with true. Only the null Uri in the next
     * case is refused.
     */
    public void testSetImageUri_SemiNormal_DBModifyAtNormal_InputDataEmpty() {
        String casename = "testSetImageUri_SemiNormal_DBModifyAtNormal_InputDataEmpty";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri setUri = Uri.parse("");
        boolean result = ExportInfoUtility.setImageUri(getContext().getContentResolver(), data.mName, setUri);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + true, result + "", assertEqualBoolean(true, result));
    }

    /**
     * A null Uri must make setImageUri return false while a matching row exists, so the new value
     * itself is checked for null.
     */
    public void testSetImageUri_SemiNormal_DBModifyAtNormal_InputDataNull() {
        String casename = "testSetImageUri_SemiNormal_DBModifyAtNormal_InputDataNull";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri setUri = null;
        boolean result = ExportInfoUtility.setImageUri(getContext().getContentResolver(), data.mName, setUri);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + false, result + "", assertEqualBoolean(false, result));
    }

    /**
     * Targets a suffixed name that matches no row; false is expected even though the URI is valid.
     */
    public void testSetImageUri_SemiNormal_DBModifyAtNormal_RefInvalid() {
        String casename = "testSetImageUri_SemiNormal_DBModifyAtNormal_RefInvalid";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri setUri = Uri.parse("content://doorphone/export/icon/");
        boolean result = ExportInfoUtility.setImageUri(getContext().getContentResolver(), data.mName + "none", setUri);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + false, result + "", assertEqualBoolean(false, result));
    }

    /**
     * A null name must give false with a valid URI and resolver.
     */
    public void testSetImageUri_Defect_DBModifyAtNormal_RefNull() {
        String casename = "testSetImageUri_Defect_DBModifyAtNormal_RefNull";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri setUri = Uri.parse("content://doorphone/export/icon/");
        boolean result = ExportInfoUtility.setImageUri(getContext().getContentResolver(), null, setUri);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + false, result + "", assertEqualBoolean(false, result));
    }

    /**
     * A null resolver must give false; only this call receives null, and the row is still removed
     * through the real resolver.
     */
    public void testSetImageUri_Defect_DBModifyAtNormal_RefContentResolverNull() {
        String casename = "testSetImageUri_Defect_DBModifyAtNormal_RefContentResolverNull";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri setUri = Uri.parse("content://doorphone/export/icon/");
        boolean result = ExportInfoUtility.setImageUri(null, data.mName, setUri);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + false, result + "", assertEqualBoolean(false, result));
    }

    /**
     * setBoolean on an empty store must return false; the value false is passed, so the result
     * does not come from the value written.
     */
    public void testSetBoolean_Normal_DBInitialize() {
        String casename = "testSetBoolean_Normal_DBInitialize";
        String name = "Alice Sample";
        String selectColumn = "sendenabled";
        boolean value = false;
        boolean expect = false;

        boolean result = ExportInfoUtility
                .setBoolean(getContext().getContentResolver(), name, selectColumn, value);
        setOutputString(casename, "" + expect, result + "", assertEqualBoolean(expect, result));
    }

    /**
     * Turns a stored 1 into false and expects true; only the reported success is checked, and the
     * stored flag is not read back.
     */
    public void testSetBoolean_Normal_DBModifyAtNormal_TrueToFalse() {
        String casename = "testSetBoolean_Normal_DBModifyAtNormal_TrueToFalse";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        String selectColumn = "sendenabled";
        boolean value = false;
        boolean result = ExportInfoUtility.setBoolean(getContext().getContentResolver(), data.mName, selectColumn, value);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + true, result + "", assertEqualBoolean(true, result));

    }

    /**
     * The opposite direction: a stored 0 is set to true, and success is expected.
     */
    public void testSetBoolean_Normal_DBModifyAtNormal_FalseToTrue() {
        String casename = "testSetBoolean_Normal_DBModifyAtNormal_FalseToTrue";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        String selectColumn = "sendenabled";
        boolean value = true;
        boolean result = ExportInfoUtility.setBoolean(getContext().getContentResolver(), data.mName, selectColumn, value);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + true, result + "", assertEqualBoolean(true, result));
    }

    /**
     * An unknown column name must give false even though the row exists, matching getBoolean's
     * handling of the same bad column.
     */
    public void testSetBoolean_SemiNormal_DBModifyAtNormal_RefInvalid1() {
        String casename = "testSetBoolean_SemiNormal_DBModifyAtNormal_RefInvalid1";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        String selectColumn = "sendenablednone";
        boolean value = false;
        boolean result = ExportInfoUtility.setBoolean(getContext().getContentResolver(), data.mName, selectColumn, value);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + false, result + "", assertEqualBoolean(false, result));
    }

    /**
     * A suffixed name that matches no row must give false for a valid column.
     */
    public void testSetBoolean_SemiNormal_DBModifyAtNormal_RefInvalid2() {
        String casename = "testSetBoolean_SemiNormal_DBModifyAtNormal_RefInvalid2";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        String selectColumn = "sendenabled";
        boolean value = false;
        boolean result = ExportInfoUtility.setBoolean(getContext().getContentResolver(), data.mName + "none", selectColumn, value);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + false, result + "", assertEqualBoolean(false, result));
    }

    /**
     * Passes the name column itself and expects true, so setBoolean accepts any existing column,
     * including a text column, and writes a boolean value into it.
     */
    public void testSetBoolean_SemiNormal_DBModifyAtNormal_RefDifferentColumn() {
        String casename = "testSetBoolean_SemiNormal_DBModifyAtNormal_RefDifferentColumn";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        String selectColumn = "name";
        boolean value = false;
        boolean result = ExportInfoUtility.setBoolean(getContext().getContentResolver(), data.mName, selectColumn, value);
        // Because the write may have replaced the row's name, deleting by the original name could
        // miss it; wiping the whole table makes sure it is removed.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());

        setOutputString(casename, "" + true, result + "", assertEqualBoolean(true, result));
    }

    /**
     * A null name must make setBoolean return false.
     */
    public void testSetBoolean_Defect_DBModifyAtNormal_RefNull() {
        String casename = "testSetBoolean_Defect_DBModifyAtNormal_RefNull";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        String selectColumn = "sendenabled";
        boolean value = false;
        boolean result = ExportInfoUtility.setBoolean(getContext().getContentResolver(), null, selectColumn, value);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + false, result + "", assertEqualBoolean(false, result));
    }

    /**
     * A null resolver must make setBoolean return false; the insert and delete use the real
     * resolver.
     */
    public void testSetBoolean_Defect_DBModifyAtNormal_RefContentResolverNull() {
        String casename = "testSetBoolean_Defect_DBModifyAtNormal_RefContentResolverNull";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        String selectColumn = "sendenabled";
        boolean value = false;
        boolean result = ExportInfoUtility.setBoolean(null, data.mName, selectColumn, value);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "" + false, result + "", assertEqualBoolean(false, result));
    }

    /**
     * addExportInfo returns a Uri for the new row; its exact value is not predicted, so the case
     * only requires it to be non-null.
     */
    public void testAddExportInfo_Normal_DBInitialize() {
        String casename = "testAddExportInfo_Normal_DBInitialize";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        Uri result = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        // "cannot estimate" is just the reported expected text for a Uri whose value is unknown in
        // advance.
        setOutputString(casename, "cannot estimate", result + "", assertEqualNotNull(result));
    }

    /**
     * Only the name, two numbers and both flags are set, with the icon flag at 0. The insert must
     * still succeed, so the remaining fields may be left at their defaults.
     */
    public void testAddExportInfo_Normal_DBModifyAtNormal2() {
        String casename = "testAddExportInfo_Normal_DBModifyAtNormal2";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mIconSendEnabled = 0;
        data.mSendEnabled = 1;

        Uri result = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "cannot estimate", result + "", assertEqualNotNull(result));
    }

    /**
     * Inserts a record straight from the constructor with no fields set and still expects a
     * non-null Uri. Cleanup deletes by whatever default the name field holds.
     */
    public void testAddExportInfo_Normal_DBInitialize_InputEmptyData1() {
        String casename = "testAddExportInfo_Normal_DBInitialize_InputEmptyData1";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();

        Uri result = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "cannot estimate", result + "", assertEqualNotNull(result));
    }

    /**
     * Every text field is "" and both flags are 1; the insert must still succeed, so an empty name
     * is not refused at insert time.
     */
    public void testAddExportInfo_Normal_DBInitialize_InputEmptyData2() {
        String casename = "testAddExportInfo_Normal_DBInitialize_InputEmptyData2";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "";
        data.mNumber1 = "";
        data.mNumber2 = "";
        data.mNumber3 = "";
        data.mNumber4 = "";
        data.mNumber5 = "";
        data.mNumber6 = "";
        data.mIconUri = "";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        Uri result = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);

        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "cannot estimate", result + "", assertEqualNotNull(result));
    }

    /**
     * A second insert under a different name must also return non-null; both rows are then deleted
     * by their own names.
     */
    public void testAddExportInfo_Normal_DBModifyAtNormal1() {
        String casename = "testAddExportInfo_Normal_DBModifyAtNormal1";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        DataManager.Settings.ExportInfo.ExportInfoData data2 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data2.mName = "Carol Sample";
        data2.mNumber1 = "0210123456789";
        data2.mNumber2 = "0220123456789";
        data2.mNumber3 = "0230123456789";
        data2.mNumber4 = "0240123456789";
        data2.mNumber5 = "0250123456789";
        data2.mNumber6 = "0260123456789";
        data2.mIconUri = "content://doorphone/export/icon/";
        data2.mIconSendEnabled = 1;
        data2.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        Uri result = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data2);

        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data2.mName);

        setOutputString(casename, "cannot estimate", result + "", assertEqualNotNull(result));
    }

    /**
     * A null resolver must make addExportInfo return null. The delete that follows uses the real
     * resolver and the empty name, clearing any row an insert might have left.
     */
    public void testAddExportInfo_Defect_DBInitialize_RefContentResolverNull() {
        String casename = "testAddExportInfo_Defect_DBInitialize_RefContentResolverNull";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "";
        data.mNumber1 = "";
        data.mNumber2 = "";
        data.mNumber3 = "";
        data.mNumber4 = "";
        data.mNumber5 = "";
        data.mNumber6 = "";
        data.mIconUri = "";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        Uri result = ExportInfoUtility.addExportInfo(null, data);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "cannot estimate", result + "", assertEqualNull(result));
    }

    /**
     * A null record must make addExportInfo return null. Nothing is expected to be written, so
     * this case does no cleanup.
     */
    public void testAddExportInfo_Defect_DBInitialize_InputNullData() {
        String casename = "testAddExportInfo_Defect_DBInitialize_InputNullData";

        Uri result = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), null);

        setOutputString(casename, "cannot estimate", result + "", assertEqualNull(result));
    }

    /**
     * Uses the field-by-field overload of addExportInfo. The integer flags are turned into
     * booleans with "== 1", so any stored value other than 1 is passed as false. The lookup key,
     * kana name and sort key are passed straight from the record and are never set in these cases.
     */
    public void testAddExportInfoAll_Normal_DBInitialize() {
        String casename = "testAddExportInfoAll_Normal_DBInitialize";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        // The argument order (name, six numbers, icon URI, icon flag, send flag, lookup key, kana,
        // sort key) must match the overload exactly, since most of these arguments are Strings and
        // a swap would still compile.
        Uri result = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data.mName, data.mNumber1,
                data.mNumber2, data.mNumber3, data.mNumber4, data.mNumber5, data.mNumber6, data.mIconUri,
                (data.mIconSendEnabled == 1) ? true : false, (data.mSendEnabled == 1) ? true : false, data.mLookupKey,
                data.mNameKana, data.mSortKey);

        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "cannot estimate", result + "", assertEqualNotNull(result));
    }

    /**
     * The overload with only two numbers and the flags set; the unset fields go through as their
     * defaults and the insert must still return non-null.
     */
    public void testAddExportInfoAll_Normal_DBInitialize2() {
        String casename = "testAddExportInfoAll_Normal_DBInitialize2";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        Uri result = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data.mName, data.mNumber1,
                data.mNumber2, data.mNumber3, data.mNumber4, data.mNumber5, data.mNumber6, data.mIconUri,
                (data.mIconSendEnabled == 1) ? true : false, (data.mSendEnabled == 1) ? true : false, data.mLookupKey,
                data.mNameKana, data.mSortKey);

        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "cannot estimate", result + "", assertEqualNotNull(result));
    }

    /**
     * Passes a default-constructed record's fields to the overload. The flags compare unequal to 1
     * unless the constructor sets them, and a non-null Uri is still expected.
     */
    public void testAddExportInfoAll_SemiNormal_DBInitialize_InputEmptyData1() {
        String casename = "testAddExportInfoAll_SemiNormal_DBInitialize_InputEmptyData1";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();

        Uri result = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data.mName, data.mNumber1,
                data.mNumber2, data.mNumber3, data.mNumber4, data.mNumber5, data.mNumber6, data.mIconUri,
                (data.mIconSendEnabled == 1) ? true : false, (data.mSendEnabled == 1) ? true : false, data.mLookupKey,
                data.mNameKana, data.mSortKey);

        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "cannot estimate", result + "", assertEqualNotNull(result));
    }

    /**
     * All-empty strings through the overload must still insert; this mirrors the record-based
     * empty-data case.
     */
    public void testAddExportInfoAll_Normal_DBInitialize_InputEmptyData2() {
        String casename = "testAddExportInfoAll_Normal_DBInitialize_InputEmptyData2";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "";
        data.mNumber1 = "";
        data.mNumber2 = "";
        data.mNumber3 = "";
        data.mNumber4 = "";
        data.mNumber5 = "";
        data.mNumber6 = "";
        data.mIconUri = "";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        Uri result = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data.mName, data.mNumber1,
                data.mNumber2, data.mNumber3, data.mNumber4, data.mNumber5, data.mNumber6, data.mIconUri,
                (data.mIconSendEnabled == 1) ? true : false, (data.mSendEnabled == 1) ? true : false, data.mLookupKey,
                data.mNameKana, data.mSortKey);

        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);

        setOutputString(casename, "cannot estimate", result + "", assertEqualNotNull(result));
    }

    /**
     * Two inserts through the overload under different names; only the second Uri is checked, and
     * both rows are deleted by name.
     */
    public void testAddExportInfoAll_Normal_DBModifyAtNormal() {
        String casename = "testAddExportInfoAll_Normal_DBModifyAtNormal";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        DataManager.Settings.ExportInfo.ExportInfoData data2 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data2.mName = "Carol Sample";
        data2.mNumber1 = "0210123456789";
        data2.mNumber2 = "0220123456789";
        data2.mNumber3 = "0230123456789";
        data2.mNumber4 = "0240123456789";
        data2.mNumber5 = "0250123456789";
        data2.mNumber6 = "0260123456789";
        data2.mIconUri = "content://doorphone/export/icon/";
        data2.mIconSendEnabled = 1;
        data2.mSendEnabled = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data.mName, data.mNumber1, data.mNumber2,
                data.mNumber3, data.mNumber4, data.mNumber5, data.mNumber6, data.mIconUri,
                (data.mIconSendEnabled == 1) ? true : false, (data.mSendEnabled == 1) ? true : false, data.mLookupKey,
                data.mNameKana, data.mSortKey);
        Uri result = ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data2.mName, data2.mNumber1,
                data2.mNumber2, data2.mNumber3, data2.mNumber4, data2.mNumber5, data2.mNumber6, data2.mIconUri,
                (data2.mIconSendEnabled == 1) ? true : false, (data2.mSendEnabled == 1) ? true : false, data2.mLookupKey,
                data2.mNameKana, data2.mSortKey);

        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data2.mName);

        setOutputString(casename, "cannot estimate", result + "", assertEqualNotNull(result));
    }

    /**
     * A null resolver with the overload must return null; cleanup wipes the table through the real
     * resolver.
     */
    public void testAddExportInfoAll_Defect_DBInitialize_RefContentResolverNull() {
        String casename = "testAddExportInfoAll_Defect_DBInitialize_RefContentResolverNull";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "";
        data.mNumber1 = "";
        data.mNumber2 = "";
        data.mNumber3 = "";
        data.mNumber4 = "";
        data.mNumber5 = "";
        data.mNumber6 = "";
        data.mIconUri = "";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        Uri result = ExportInfoUtility.addExportInfo(null, data.mName, data.mNumber1, data.mNumber2, data.mNumber3,
                data.mNumber4, data.mNumber5, data.mNumber6, data.mIconUri, (data.mIconSendEnabled == 1) ? true : false,
                (data.mSendEnabled == 1) ? true : false, data.mLookupKey, data.mNameKana, data.mSortKey);

        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());

        setOutputString(casename, "cannot estimate", result + "", assertEqualNull(result));
    }

    /**
     * deleteExportInfo returns the number of rows removed, so deleting an absent name from an
     * untouched store must return 0.
     */
    public void testDeleteExportInfo_Normal_DBInitialize() {
        String casename = "testDeleteExportInfo_Normal_DBInitialize";
        String deleteName = "Alice Sample";
        int expect = 0;

        int result = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), deleteName);
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * One inserted row deleted by its name must give 1; no separate cleanup is needed because the
     * call under test removes the row.
     */
    public void testDeleteExportInfo_Normal_DBModifyAtNormal() {
        String casename = "testDeleteExportInfo_Normal_DBModifyAtNormal";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;
        int expect = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        int result = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * A row whose name is "" is inserted and deleted by "" with a count of 1, so an empty name is
     * matched like any other string.
     */
    public void testDeleteExportInfo_SemiNormal_DBModifyAtIdentifiedDataIsEmpty() {
        String casename = "testDeleteExportInfo_Normal_DBModifyAtIdentifiedDataIsEmpty";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;
        int expect = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        int result = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        // The wipe afterwards covers the case where the delete under test removed nothing.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * A row is inserted with a null name, and deleting by null must return 0: a null name matches
     * nothing, not even rows whose name is null.
     */
    public void testDeleteExportInfo_SemiNormal_DBModifyAtIdentifiedDataIsNull() {
        String casename = "testDeleteExportInfo_Normal_DBModifyAtIdentifiedDataIsNull";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = null;
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;
        int expect = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        int result = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        // Wiping the table is the only way this case can remove the null-named row, since deleting
        // by null finds nothing.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * Two identical rows under one name must both go in one call, giving 2; deletion removes every
     * matching row, not only the first.
     */
    public void testDeleteExportInfo_SemiNormal_DBModifyAtNormal_SameDataInput() {
        String casename = "testDeleteExportInfo_Normal_DBModifyAtNormal_SameDataInput";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        DataManager.Settings.ExportInfo.ExportInfoData data2 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data2.mName = "Alice Sample";
        data2.mNumber1 = "0110123456789";
        data2.mNumber2 = "0120123456789";
        data2.mNumber3 = "0130123456789";
        data2.mNumber4 = "0140123456789";
        data2.mNumber5 = "0150123456789";
        data2.mNumber6 = "0160123456789";
        data2.mIconUri = "content://doorphone/export/icon/";
        data2.mIconSendEnabled = 1;
        data2.mSendEnabled = 1;
        int expect = 2;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data2);
        int result = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * The same duplicate check with an empty name: both "" rows are removed and the count is 2.
     */
    public void testDeleteExportInfo_SemiNormal_DBModifyAtIdentifiedDataIsEmpty_SameDataInput() {
        String casename = "testDeleteExportInfo_Normal_DBModifyAtIdentifiedDataIsEmpty_SameDataInput";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        DataManager.Settings.ExportInfo.ExportInfoData data2 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data2.mName = "";
        data2.mNumber1 = "0110123456789";
        data2.mNumber2 = "0120123456789";
        data2.mNumber3 = "0130123456789";
        data2.mNumber4 = "0140123456789";
        data2.mNumber5 = "0150123456789";
        data2.mNumber6 = "0160123456789";
        data2.mIconUri = "content://doorphone/export/icon/";
        data2.mIconSendEnabled = 1;
        data2.mSendEnabled = 1;
        int expect = 2;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data2);
        int result = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * Two rows with null names are inserted, and deleting by null still returns 0, confirming that
     * null never matches even when several such rows exist.
     */
    public void testDeleteExportInfo_SemiNormal_DBModifyAtIdentifiedDataIsNull_SameDataInput() {
        String casename = "testDeleteExportInfo_SemiNormal_DBModifyAtIdentifiedDataIsNull_SameDataInput";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = null;
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        DataManager.Settings.ExportInfo.ExportInfoData data2 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data2.mName = null;
        data2.mNumber1 = "0110123456789";
        data2.mNumber2 = "0120123456789";
        data2.mNumber3 = "0130123456789";
        data2.mNumber4 = "0140123456789";
        data2.mNumber5 = "0150123456789";
        data2.mNumber6 = "0160123456789";
        data2.mIconUri = "content://doorphone/export/icon/";
        data2.mIconSendEnabled = 1;
        data2.mSendEnabled = 1;

        int expect = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data2);
        int result = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * A suffixed name that matches no row must give 0; the real row is removed by the table wipe.
     */
    public void testDeleteExportInfo_Normal_DBModifyAtNormal_RefInvalid() {
        String casename = "testDeleteExportInfo_Normal_DBModifyAtNormal_RefInvalid";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;
        int expect = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        int result = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), data.mName + "none");
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * A null name must return 0 while a named row exists, so null is treated as matching nothing
     * rather than as a wildcard.
     */
    public void testDeleteExportInfo_Defect_DBModifyAtNormal_RefNull() {
        String casename = "testDeleteExportInfo_Defect_DBModifyAtNormal_RefNull";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;
        int expect = 0;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        int result = ExportInfoUtility.deleteExportInfo(getContext().getContentResolver(), null);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * A null resolver must return -1, which separates a refused call from a delete that simply
     * matched no rows (0).
     */
    public void testDeleteExportInfo_Defect_DBModifyAtNormal_RefContentResolverNull() {
        String casename = "testDeleteExportInfo_Defect_DBModifyAtNormal_RefContentResolverNull";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;
        int expect = -1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        int result = ExportInfoUtility.deleteExportInfo(null, data.mName);
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * allDeleteExportInfo returns the number of rows removed, so on an empty store it must return
     * 0.
     */
    public void testAllDeleteExportInfo_Normal_DBInitialize() {
        String casename = "testAllDeleteExportInfo_Normal_DBInitialize";

        int expect = 0;

        int result = ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());

        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * A single inserted row must give 1.
     */
    public void testAllDeleteExportInfo_Normal_DBModifyAtNormal1() {
        String casename = "testAllDeleteExportInfo_Normal_DBModifyAtNormal1";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        int expect = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        int result = ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * Three rows under three different names must all be removed, giving 3. The icon URIs differ
     * per row, so no two rows are identical.
     */
    public void testAllDeleteExportInfo_Normal_DBModifyAtNormal2() {
        String casename = "testAllDeleteExportInfo_Normal_DBModifyAtNormal2";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/1";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        DataManager.Settings.ExportInfo.ExportInfoData data2 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data2.mName = "Carol Sample";
        data2.mNumber1 = "0210123456789";
        data2.mNumber2 = "0220123456789";
        data2.mNumber3 = "0230123456789";
        data2.mNumber4 = "0240123456789";
        data2.mNumber5 = "0250123456789";
        data2.mNumber6 = "0260123456789";
        data2.mIconUri = "content://doorphone/export/icon/2";
        data2.mIconSendEnabled = 1;
        data2.mSendEnabled = 1;

        DataManager.Settings.ExportInfo.ExportInfoData data3 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data3.mName = "Bob Sample";
        data3.mNumber1 = "0310123456789";
        data3.mNumber2 = "0320123456789";
        data3.mNumber3 = "0330123456789";
        data3.mNumber4 = "0340123456789";
        data3.mNumber5 = "0350123456789";
        data3.mNumber6 = "0360123456789";
        data3.mIconUri = "content://doorphone/export/icon/3";
        data3.mIconSendEnabled = 1;
        data3.mSendEnabled = 1;

        int expect = 3;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data2);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data3);
        int result = ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * A default-constructed record is inserted and must still be counted as one removed row, so
     * rows with unset fields are included in the wipe.
     */
    public void testAllDeleteExportInfo_Normal_DBModifyAtNormal3() {
        String casename = "testAllDeleteExportInfo_Normal_DBModifyAtNormal3";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();

        int expect = 1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        int result = ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * Inserts two filled rows, one default-constructed row and one more filled row, and expects 4.
     * The blank row in the middle is counted like the others.
     */
    public void testAllDeleteExportInfo_Normal_DBModifyAtNullRecordExist() {
        String casename = "testAllDeleteExportInfo_Normal_DBModifyAtNullRecordExist";

        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/1";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        DataManager.Settings.ExportInfo.ExportInfoData data2 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data2.mName = "Carol Sample";
        data2.mNumber1 = "0210123456789";
        data2.mNumber2 = "0220123456789";
        data2.mNumber3 = "0230123456789";
        data2.mNumber4 = "0240123456789";
        data2.mNumber5 = "0250123456789";
        data2.mNumber6 = "0260123456789";
        data2.mIconUri = "content://doorphone/export/icon/2";
        data2.mIconSendEnabled = 1;
        data2.mSendEnabled = 1;

        DataManager.Settings.ExportInfo.ExportInfoData data3 = new DataManager.Settings.ExportInfo.ExportInfoData();

        DataManager.Settings.ExportInfo.ExportInfoData data4 = new DataManager.Settings.ExportInfo.ExportInfoData();
        data4.mName = "Bob Sample";
        data4.mNumber1 = "0410123456789";
        data4.mNumber2 = "0420123456789";
        data4.mNumber3 = "0430123456789";
        data4.mNumber4 = "0440123456789";
        data4.mNumber5 = "0450123456789";
        data4.mNumber6 = "0460123456789";
        data4.mIconUri = "content://doorphone/export/icon/4";
        data4.mIconSendEnabled = 1;
        data4.mSendEnabled = 1;

        int expect = 4;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data2);
        // data3 is never filled, so this insert adds the blank row that brings the expected count
        // to 4.
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data3);
        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data4);
        int result = ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

    /**
     * A null resolver must return -1. A second wipe through the real resolver then removes the row
     * inserted above, because the refused call leaves the table unchanged.
     */
    public void testAllDeleteExportInfo_Defect_DBModifyAtNormal_RefContentResolverNull() {
        String casename = "testAllDeleteExportInfo_Defect_DBModifyAtNormal_RefContentResolverNull";
        DataManager.Settings.ExportInfo.ExportInfoData data = new DataManager.Settings.ExportInfo.ExportInfoData();
        data.mName = "Alice Sample";
        data.mNumber1 = "0110123456789";
        data.mNumber2 = "0120123456789";
        data.mNumber3 = "0130123456789";
        data.mNumber4 = "0140123456789";
        data.mNumber5 = "0150123456789";
        data.mNumber6 = "0160123456789";
        data.mIconUri = "content://doorphone/export/icon/";
        data.mIconSendEnabled = 1;
        data.mSendEnabled = 1;

        int expect = -1;

        ExportInfoUtility.addExportInfo(getContext().getContentResolver(), data);
        int result = ExportInfoUtility.allDeleteExportInfo(null);
        // Without this second call, the inserted row would remain and break the empty-store
        // assumption of any later DBInitialize case.
        ExportInfoUtility.allDeleteExportInfo(getContext().getContentResolver());
        setOutputString(casename, expect + "", result + "", assertEqualInt(expect, result));
    }

}
