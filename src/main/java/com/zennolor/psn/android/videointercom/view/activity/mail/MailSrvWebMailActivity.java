/*
 * Screen for entering a web mail account and password. onCreate fills both fields from the model's
 * DataMailSetting, and the checkbox switches the password field between masked and visible. The
 * next button runs checkMailSetting; only if it passes does updateMailSetting write the field text
 * back to the model and vm move on with MAILSRVWEBMAIL_ENTER. The back key calls updateMailSetting
 * with no checks, so whatever is typed is stored on that path too. All model reads and writes go
 * through mModelInterface.
 */
package com.zennolor.psn.android.videointercom.view.activity.mail;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.view.activity.BaseActivity;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

/**
 * WEBメール設定画面のアクティビティControllerクラス.
 *
 */
public class MailSrvWebMailActivity extends BaseActivity implements OnCheckedChangeListener, OnClickListener {

    /**
     * イベントリスナ登録(処理なし).
     *
     */
    @Override
    public void setIns() {
    }

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState 変更後の値保持オブジェクト
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MailActivitiesCommon common;

        // The same setting object feeds both the common helper and the field prefill below, and
        // the title is set before setContentView.
        final DataMailSetting modelData = mModelInterface.getDataMailSetting();
        common = new MailActivitiesCommon(this, modelData, mModelInterface);
        common.setTitleEditOrRegist();

        // レイアウト指定
        setContentView(R.layout.mail_webmail);

        // 画面ビルド
        // パスワードを表示するかのチェックボックス
        final CheckBox showPassword = (CheckBox) findViewById(R.id.webmail_showpassword);
        // The activity itself is the listener; onCheckedChanged finds the password field by id
        // rather than using buttonView.
        showPassword.setOnCheckedChangeListener(this);

        final EditText webmailAcount = (EditText) findViewById(R.id.webmail_account);
        webmailAcount.setText(modelData.mWebMailAcount);
        final EditText password = (EditText) findViewById(R.id.webmail_password);
        password.setText(modelData.mWebMailPassword);
        // The field always starts masked; only onCheckedChanged switches it to the visible
        // variant.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // 次へボタン
        final Button goNext = (Button) findViewById(R.id.webmail_gonext);
        // onClick ignores v, which works only while this button is the sole view registered with
        // it.
        goNext.setOnClickListener(this);
    }

    /**
     * チェックボックスクリック時のコールバック.
     *
     * @param buttonView クリックされたボタンのView情報
     * @param isChecked チェックの有無
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final EditText password = (EditText) findViewById(R.id.webmail_password);

        // Both branches keep TYPE_CLASS_TEXT and change only the variation: checked gives
        // VISIBLE_PASSWORD and unchecked gives PASSWORD.
        if (true == isChecked) {
        	// パスワード表示
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
        	// パスワードを隠す
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * 戻るキーが有効かを返す.
     *
     * @return 常にtrue
     */
    @Override
    public boolean isBackEnable() {
        return true;
    }

    /**
     * 画面表示を更新(処理なし).
     *
     */
    @Override
    public void refleshView() {
    }

    /**
     * ダイアログ表示(処理なし).
     *
     */
    @Override
    public void setDialog() {
    }

    /**
     * Toast表示(処理なし).
     *
     */
    @Override
    public void setToast() {
    }

    /**
     * ボタンのクリック時に呼び出される. 入力をチェックし、問題なければ保存して次の画面に進む.
     *
     * @param v 対象のView情報
     */
    @Override
    public void onClick(final View v) {
        // On failure checkMailSetting has already focused the bad field and shown a toast, so the
        // setting is not saved and the screen does not advance.
        if (true == checkMailSetting()) {
            // 入力情報をモデルに保存する
            updateMailSetting();
            // 次の画面に進む
            vm.otherPress(VIEW_ITEM.MAILSRVWEBMAIL_ENTER);
        }

    }
    
    /**
     * 戻るキーが押されたときに入力された値をモデルに保存する.
     *
     */
    @Override
    public void onBackPressed() {
        // 保存する
        updateMailSetting();
    }

    /**
     * 入力情報をモデルに保存する.
     *
     */
    protected void updateMailSetting() {
        // Re-reads the setting, overwrites the web mail account and password with the current
        // field text, then hands it back with setDataMailSetting so the model holds the update.
        final DataMailSetting modelData = mModelInterface.getDataMailSetting();
        modelData.setupForWebMail(((EditText) findViewById(R.id.webmail_account)).getText().toString(),
                ((EditText) findViewById(R.id.webmail_password)).getText().toString());
        mModelInterface.setDataMailSetting(modelData);
        // The full setting string is built and logged only when DPLog.IS is set.
        if (DPLog.IS) {
            debugLog("MailSrvWebMailActivity setting=" + modelData.toString());
        }
    }

    /**
     * 入力された項目をチェックします.
     * @return true:入力に問題なし、false:入力エラー。
     */
    protected boolean checkMailSetting() {
        // The account is checked first and the password only when the account passes, so one click
        // shows at most one toast. For example, a bad account with a bad password reports only the
        // account.
        boolean result = true;

        final DataMailSetting modelData = mModelInterface.getDataMailSetting();
        final EditText webmailAcount = (EditText) findViewById(R.id.webmail_account);
        // The validity rules live in DataMailSetting.isValidAccount and isValidPassword, not here.
        if (false == modelData.isValidAccount(webmailAcount.getText().toString())) {
            // エラーのトーストを表示する
            webmailAcount.requestFocus();
            vm.toastShowCenter(getString(R.string.toast_input_failed_srv_mail_address));
            result = false;
        } else {
            // 有効なパスワードであるかチェックする
            final EditText webmailPassword = (EditText) findViewById(R.id.webmail_password);
            if (false == modelData.isValidPassword(webmailPassword.getText().toString())) {
                // エラーのトーストを表示する
                webmailPassword.requestFocus();
                vm.toastShowCenter(getString(R.string.toast_input_failed_password));
                result = false;
            }
        }

        return result;
    }

}
