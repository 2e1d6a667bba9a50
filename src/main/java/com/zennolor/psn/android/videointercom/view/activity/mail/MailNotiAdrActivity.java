/*
 * Lets the user edit up to four notification mail addresses and then offers to send a test mail.
 * onCreate copies the shared DataMailSetting addresses into four fields. onClick either starts a
 * contact pick for the field whose address-book button was pressed, or checks the four entries and
 * writes them back before showing a confirm dialog. A contact pick goes through
 * MailNotiAdrActivityPermissionsDispatcher, and the chosen field waits in mEditTextContact until
 * onActivityResult fills it. The destroy flag is cleared before leaving for the permission
 * request, the picker or the registration dialog, and set again when each path ends, so onStop
 * finishes the screen only when the user really left.
 */
package com.zennolor.psn.android.videointercom.view.activity.mail;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.view.activity.BaseActivity;
import com.zennolor.psn.android.videointercom.view.manager.DialogBuilder;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;

import permissions.dispatcher.PermissionRequest;

public class MailNotiAdrActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Field that receives the picked address. onClick sets it, and onActivityResult writes to it
     * and then sets it back to null; while it is null, a picked address is dropped.
     */
    private EditText mEditTextContact = null;
    /**
     * True only while the registration confirm dialog opened by showNotiAdrRegistConfirmDialog is
     * up; closeNotiAdrRegistConfirmDialog resets it.
     */
    public boolean mIsMailSettingNotAbort = false;
    /**
     * Request code for the contact picker; onActivityResult treats any other code as not ours,
     * re-arms the destroy flag and returns.
     */
    private static final int PICK_CONTACT = 1;

    private String TAG = "MailNotiAdrActivity";

    @Override
    public void setIns() {
    }

    @Override
    public void setToast() {
    }

    /* ダイアログ設定 */
    @Override
    public void setDialog() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared model object: its four addresses fill the fields here, and the fields are
        // copied back into it only from the gonext branch of onClick.
        DataMailSetting data = mModelInterface.getDataMailSetting();
        //toolbar
        MailActivitiesCommon mailActivitiesCommon = new MailActivitiesCommon(this, data, mModelInterface);
        mailActivitiesCommon.setTitleEditOrRegist();
        setTitle(R.string.cmn_mailmain_notification);

        setContentView(R.layout.mail_notiadr);

        // Field N shows mMailAddress(N-1) and pairs with button_addressbook_N; onClick relies on
        // the same pairing to pick its target field.
        EditText edittext1 = findViewById(R.id.notiadr_edittext1);
        edittext1.setText(data.mMailAddress0);
        findViewById(R.id.notiadr_edittext1).setOnFocusChangeListener(this);
        findViewById(R.id.button_addressbook_1).setOnClickListener(this);
        EditText edittext2 = findViewById(R.id.notiadr_edittext2);
        edittext2.setText(data.mMailAddress1);
        findViewById(R.id.notiadr_edittext2).setOnFocusChangeListener(this);
        findViewById(R.id.button_addressbook_2).setOnClickListener(this);
        EditText edittext3 = findViewById(R.id.notiadr_edittext3);
        edittext3.setText(data.mMailAddress2);
        findViewById(R.id.notiadr_edittext3).setOnFocusChangeListener(this);
        findViewById(R.id.button_addressbook_3).setOnClickListener(this);
        EditText edittext4 = findViewById(R.id.notiadr_edittext4);
        edittext4.setText(data.mMailAddress3);
        findViewById(R.id.notiadr_edittext4).setOnFocusChangeListener(this);
        findViewById(R.id.button_addressbook_4).setOnClickListener(this);
        findViewById(R.id.notiadr_gonext).setOnClickListener(this);
    }

    @Override
    protected void onUserLeaveHint() {
        // なんもしない
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If no mail setting or sending transaction is in progress, the screen goes back to the
        // menu list; either way, the no-operation timer restarts on every resume.
        TRANSACTION_STATE transactionState = mCallInterface.getTransactionState();
        if ((transactionState != TRANSACTION_STATE.MAIL_SETTING)
                && (transactionState != TRANSACTION_STATE.MAIL_SENDING)) {
            if (DPLog.IS) {
                debugLog("MailNotiAdrActivity transactionState=" + transactionState);
            }
            vm.setView(VIEW_KEY.MENULIST);
        }
        mModelInterface.startTimer(TIMER_TYPE.MAIL_NO_OPERATION);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // An error view is ended on stop unless vm reports one as registered.
        if (!vm.isErrorRegist()) {
            vm.endErrorView();
        }
        // Our own dialogs, permission request and contact picker clear this flag first, so when it
        // is still set, the stop came from the user leaving: report USER_LEAVE and finish.
        if (isDestory()) {
            vm.otherPress(VIEW_ITEM.USER_LEAVE);
            finish();
        }
    }

    /*
     * (非 Javadoc)
     * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the focused field is offered to autofill; on losing focus it is marked not
        // important again.
        if (v != null) {
            if (hasFocus) {
                v.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
            }
            else {
                v.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored.
        if (v == null) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.button_addressbook_1:
                // Remember and focus the target field before leaving, since the result arrives
                // later in onActivityResult.
                mEditTextContact = findViewById(R.id.notiadr_edittext1);
                mEditTextContact.requestFocus();
                startPickingContact();
                break;
            case R.id.button_addressbook_2:
                mEditTextContact = findViewById(R.id.notiadr_edittext2);
                mEditTextContact.requestFocus();
                startPickingContact();
                break;
            case R.id.button_addressbook_3:
                mEditTextContact = findViewById(R.id.notiadr_edittext3);
                mEditTextContact.requestFocus();
                startPickingContact();
                break;
            case R.id.button_addressbook_4:
                mEditTextContact = findViewById(R.id.notiadr_edittext4);
                mEditTextContact.requestFocus();
                startPickingContact();
                break;
            case R.id.notiadr_gonext:
                // Confirm path: the four fields are read in order, and etList[i] maps to
                // notification address slot i.
                DataMailSetting data = mModelInterface.getDataMailSetting();
                EditText[] etList = new EditText[4];
                etList[0] = findViewById(R.id.notiadr_edittext1);
                etList[1] = findViewById(R.id.notiadr_edittext2);
                etList[2] = findViewById(R.id.notiadr_edittext3);
                etList[3] = findViewById(R.id.notiadr_edittext4);

                // 全て空の場合は通知先削除の確認ダイアログを表示する
                if (    (etList[0].getText().toString().equals("")) &&
                        (etList[1].getText().toString().equals("")) &&
                        (etList[2].getText().toString().equals("")) &&
                        (etList[3].getText().toString().equals("")) ) {
                    data.setNotificationAddress(0, "");
                    data.setNotificationAddress(1, "");
                    data.setNotificationAddress(2, "");
                    data.setNotificationAddress(3, "");
                    DialogBuilder dialog = new DialogBuilder(this);
                    dialog.setTitle(getString(R.string.dialog_sendbase_title));
                    dialog.setMessage(getString(R.string.dialog_msg_notiadr_delete));
                    dialog.setPositiveButton(getString(R.string.button_cmn_regist),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Same event as the confirm dialog on the non-empty path.
                                    vm.otherPress(VIEW_ITEM.MAILNOTIADR_SENDTESTMAIL);
                                    dialog.dismiss();
                                }
                            });
                    dialog.setNegativeButton(getString(R.string.button_cmn_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // Leaves the switch, so the validity and duplicate checks below never run on
                    // an all-empty form.
                    break;
                }

                // The checks run on a scratch DataMailSetting, so the shared data stays as it was
                // when a check fails.
                DataMailSetting dataBuff = new DataMailSetting();

                dataBuff.setNotificationAddress(0, etList[0].getText().toString());
                dataBuff.setNotificationAddress(1, etList[1].getText().toString());
                dataBuff.setNotificationAddress(2, etList[2].getText().toString());
                dataBuff.setNotificationAddress(3, etList[3].getText().toString());
                // A result of zero or more is used as an index into etList (0 to 3) for the field
                // to focus, e.g. 2 focuses the third field; a negative value lets the flow
                // continue.
                int index = dataBuff.isValidNotificationAddress();
                if (index >= 0) {
                    etList[index].requestFocus();
                    vm.toastShowCenterLong(R.string.toast_input_failed_send_mail_address);
                    break;
                }
                // The duplicate check runs only after every address passed the validity check, and
                // returns its index in the same form.
                index = dataBuff.isDuplicateNotificationMailAddress();
                if (index >= 0) {
                    etList[index].requestFocus();
                    vm.toastShowCenterLong(R.string.cmn_mailnotiadr_address_duplicated);
                    break;
                }
                //  新しいデータに更新する
                for (int i = 0; i < etList.length ; i++) {
                    data.setNotificationAddress(i, etList[i].getText().toString());
                }

                // メール送信の確認ダイアログを表示する
                DialogBuilder dialog = new DialogBuilder(this);
                dialog.setTitle(R.string.dialog_title_notiadrtestmailsendconfirm);
                dialog.setMessage(R.string.cmn_mailnotiadr_testmailsend_navigate);
                dialog.setPositiveButton(R.string.cmn_testmailsend,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                vm.otherPress(VIEW_ITEM.MAILNOTIADR_SENDTESTMAIL);
                            }
                        });
                // Cancel only closes the dialog; the addresses written into data just above stay
                // in place.
                dialog.setNegativeButton(R.string.button_cmn_cancel, null);
                dialog.show();
                break;
        }
    }

    /*
     * (非 Javadoc)
     * @see
     * com.zennolor.psn.android.videointercom.view.activity.BaseActivity#showNotiAdrRegistConfirmDialog
     * ()
     */
    @Override
    public void showNotiAdrRegistConfirmDialog() {
        // Clearing the destroy flag stops onStop from finishing the screen while this dialog is
        // shown.
        super.showNotiAdrRegistConfirmDialog();

        setIsDestroy(false);
        mIsMailSettingNotAbort = true;
    }

    /*
     * (非 Javadoc)
     * @see com.zennolor.psn.android.videointercom.view.activity.BaseActivity#
     * closeNotiAdrRegistConfirmDialog()
     */
    @Override
    public void closeNotiAdrRegistConfirmDialog() {
        // The flags are re-armed before the superclass closes the dialog.
        setIsDestroy(true);
        mIsMailSettingNotAbort = false;

        super.closeNotiAdrRegistConfirmDialog();
    }

    @Override
    public boolean isBackEnable() {
        return true;
    }

    /* 戻るボタン処理 */
    @Override
    public void onBackPressed() {
        // Android版では戻るボタンで「通知先登録を保存しますか？」ダイアログを出さない
    }

    @Override
    public void refleshView() {
    }

    // アドレス帳呼び出し
    private void startPickingContact() {

        // Cleared before either the permission request or the picker takes over, so onStop does
        // not finish the screen meanwhile; every path that ends the pick sets it again.
        setIsDestroy(false);

        // No permission
        if (!checkPermissionFlg) {
            // The dispatcher ends in needPermissionToRunApp, which sets the flag and calls this
            // method again, or in showDenied or onPermissionNeverAskAgain.
            MailNotiAdrActivityPermissionsDispatcher.needPermissionToRunAppWithPermissionCheck(this);
            return;
        }

        // The picker returns the chosen contact's URI in the result Intent.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);

        startActivityForResult(contactPickerIntent, PICK_CONTACT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // These stay null if the result or a query gives nothing, which leads to the none-found
        // toast below.
        String[] mailAddrs = null;
        String[] mailAddrLabel = null;

        if (requestCode != PICK_CONTACT) {
            setIsDestroy(true);
            return;
        }
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Uri returnUri = data.getData();
                ContentResolver cr = getContentResolver();
                // First query: read the _ID of the picked contact so its email rows can be looked
                // up.
                Cursor cursor = cr.query(returnUri, null, null, null, null);
                if ((cursor != null) && (cursor.getCount() > 0) && (cursor.moveToFirst())) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // Second query: every email row whose CONTACT_ID matches, one row per address.
                    Cursor emailCur =
                            cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[] {
                                        contactId
                                    }, null);
                    if (emailCur != null) {

                        // Labels for the four standard email types, taken from the platform's own
                        // label resources.
                        SparseArray<String> typeLables = new SparseArray<String>();
                        typeLables
                                .put(ContactsContract.CommonDataKinds.Email.TYPE_HOME,
                                        getString(ContactsContract.CommonDataKinds.Email
                                                .getTypeLabelResource(ContactsContract.CommonDataKinds.Email.TYPE_HOME)));
                        typeLables.put(ContactsContract.CommonDataKinds.Email.TYPE_WORK,
                                getString(ContactsContract.CommonDataKinds.Email
                                        .getTypeLabelResource(ContactsContract.CommonDataKinds.Email.TYPE_WORK)));
                        typeLables
                                .put(ContactsContract.CommonDataKinds.Email.TYPE_OTHER,
                                        getString(ContactsContract.CommonDataKinds.Email
                                                .getTypeLabelResource(ContactsContract.CommonDataKinds.Email.TYPE_OTHER)));
                        typeLables.put(ContactsContract.CommonDataKinds.Email.TYPE_MOBILE,
                                getString(ContactsContract.CommonDataKinds.Email
                                        .getTypeLabelResource(ContactsContract.CommonDataKinds.Email.TYPE_MOBILE)));
                        if (emailCur.moveToFirst()) {
                            // Both arrays have one slot per row, and getPosition gives the 0-based
                            // row, e.g. three addresses fill slots 0, 1 and 2.
                            mailAddrs = new String[emailCur.getCount()];
                            mailAddrLabel = new String[emailCur.getCount()];
                            int typeIndex = 0;
                            do {
                                typeIndex = emailCur.getPosition();
                                mailAddrs[typeIndex] = emailCur.getString(
                                        emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                int type = emailCur.getInt(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                                // Type 0 is Email.TYPE_CUSTOM, whose text is held in the LABEL
                                // column; each entry reads as the address, a newline, then the
                                // label.
                                if (type == 0) {
                                    mailAddrLabel[typeIndex] = mailAddrs[typeIndex] + "\n" + emailCur
                                            .getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL));
                                }
                                else {
                                    mailAddrLabel[typeIndex] = mailAddrs[typeIndex] + "\n" + typeLables.get(type);
                                }
                            }
                            while (emailCur.moveToNext());
                        }
                        emailCur.close();
                    }

                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Also reached when the result Intent is null or the contact has no email rows.
            if ((mailAddrs == null) || (mailAddrs.length == 0)) {
                vm.toastShowCenter(getString(R.string.toast_mailnotiadr_none));

                setIsDestroy(true);
            }
            else {
                // A single address goes straight into the target field without a dialog.
                if (mailAddrs.length == 1) {
                    if (mEditTextContact != null) {
                        mEditTextContact.setText(mailAddrs[0]);
                        mEditTextContact = null;
                    }

                    setIsDestroy(true);
                }
                else {
                    // With several addresses, the list shows address plus label, but a tap writes
                    // only selectableAddrs[which], the bare address.
                    final String[] selectableAddrs = mailAddrs;
                    DialogBuilder mailAddrsDialog = new DialogBuilder(this);
                    mailAddrsDialog.setTitle(getString(R.string.dialog_title_selection));
                    mailAddrsDialog.setItems(mailAddrLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mEditTextContact != null) {
                                mEditTextContact.setText(selectableAddrs[which]);
                                mEditTextContact = null;
                            }

                            setIsDestroy(true);
                        }
                    });

                    // Each way out of this dialog (item, cancel, back) re-arms the destroy flag.
                    mailAddrsDialog.setCancelable(true);
                    mailAddrsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {

                            setIsDestroy(true);
                        }
                    });

                    mailAddrsDialog.setNegativeButton(getString(R.string.button_cmn_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    setIsDestroy(true);
                                }
                            });

                    mailAddrsDialog.show();
                }
            }
        }
        else {
            // The picker returned without a result, for example when the user backed out, so only
            // the flag is restored.
            setIsDestroy(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        DebugLog.d("[onRequestPermissionsResult]", new Object[0]);

        // The dispatcher matches the request code and calls one of the callbacks below.
        MailNotiAdrActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called once the permission is held. It sets the static flag first so that the
     * startPickingContact call goes straight to the picker.
     */
    void needPermissionToRunApp() {
        DebugLog.d(TAG, new Object[]{"[NeedsPermission]"});
        checkPermissionFlg = true;
        startPickingContact();
    }

    /**
     * No explanation screen is shown; the system request goes out straight away.
     */
    void showRationaleForPermission(PermissionRequest request) {
        DebugLog.d(TAG, new Object[]{"OnShowRationale"});
        request.proceed();
    }

    /**
     * The target field keeps its text; only the destroy flag is restored.
     */
    void showDenied() {
        DebugLog.d(TAG, new Object[]{"OnPermissionDenied"});
        setIsDestroy(true);
    }

    /**
     * Shown after a denial when no rationale is due. The dialog cannot be cancelled, and its
     * single button only closes it.
     */
    void onPermissionNeverAskAgain() {
        DebugLog.d(TAG, new Object[]{"OnNeverAskAgain "});
        setIsDestroy(true);

        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_confirmation)
                .setMessage(R.string.dialog_msg_permission_contacts_never_ask_android)
                .setPositiveButton(R.string.button_yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .show()
                .setCancelable(false);
    }

    /**
     * Static, so it is shared by every instance of this activity and is never set back to false in
     * this class.
     */
    private static boolean checkPermissionFlg = false;
}
