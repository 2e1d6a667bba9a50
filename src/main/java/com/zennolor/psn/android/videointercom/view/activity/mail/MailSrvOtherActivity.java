/*
 * Form for a custom mail server: sender address, SMTP server, port, login type and security type,
 * all kept in the shared DataMailSetting. onCreate fills the controls from the model. Choosing the
 * SMTP login type enables the button that opens the SMTP login screen. updateMailSetting reads
 * every control and passes the values to setupForOtherMail. It runs without validation before
 * opening the login screen and on back. On the next button it runs only after checkMailSetting has
 * accepted address, server and port in that order. What happens on leaving is decided in onStop
 * from the view being shown next.
 */
package com.zennolor.psn.android.videointercom.view.activity.mail;

import android.os.Bundle;
import android.text.InputType;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.DataMailSetting.LOGIN_TYPE;
import com.zennolor.psn.android.videointercom.model.DataMailSetting.SECU_TYPE;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.view.activity.BaseActivity;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

/**
 * メール通知その他サーバ設定画面
 */
public class MailSrvOtherActivity extends BaseActivity
                                    implements
                                    RadioGroup.OnCheckedChangeListener,
                                    View.OnClickListener,
                                    View.OnFocusChangeListener
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final DataMailSetting dataMailSetting = this.mModelInterface.getDataMailSetting();
		//ナビゲーションバーの設定
		new MailActivitiesCommon(this, dataMailSetting, this.mModelInterface)
				.setTitleEditOrRegist();

		//レイアウトの設定
		this.setContentView(R.layout.mail_othermail);

		//アドレスの設定
		final EditText eMailAddress = ((EditText) this.findViewById(R.id.other_EMailaddress));
		// Each of the three text fields gets the focus listener, which turns autofill on only
		// while the field has focus.
		this.findViewById(R.id.other_EMailaddress).setOnFocusChangeListener(this);
		eMailAddress.setText(dataMailSetting.mSendMailAddress);

		//SMTPサーバ名設定
		final EditText smtpSrvName = ((EditText) findViewById(R.id.other_smtpserver));
		this.findViewById(R.id.other_smtpserver).setOnFocusChangeListener(this);
		smtpSrvName.setText(dataMailSetting.mSendSMTPServer);

		//ポート設定
		final EditText portNo = ((EditText) this.findViewById(R.id.other_smtpserverportno));
		this.findViewById(R.id.other_smtpserverportno).setOnFocusChangeListener(this);
		portNo.setText(dataMailSetting.mSendSMTPPortNo);

		//ログインタイプ
		final RadioGroup loginTypeRadioGroup = (RadioGroup) this.findViewById(R.id.other_radiogroup_logintype);

		final Button loginDetail = (Button) this.findViewById(R.id.other_button_login_detail);
		loginDetail.setOnClickListener(this);

		// The login-detail button is enabled only for SMTP login; any other stored login type
		// selects "none".
		if (dataMailSetting.mSendMailLoginType == LOGIN_TYPE.SMTP)
		{
			loginDetail.setEnabled(true);
			loginTypeRadioGroup.check(R.id.other_radio_login_smtp);
		}
		else
		{
			loginDetail.setEnabled(false);
			loginTypeRadioGroup.check(R.id.other_radio_login_none);
		}

		// Attached after the initial check() calls, so setting the stored values does not pass
		// through onCheckedChanged; the button state is set directly above.
		loginTypeRadioGroup.setOnCheckedChangeListener(this);

		final RadioGroup securityTypeRadioGroup = ((RadioGroup) this.findViewById(R.id.other_radiogroup_securitytype));
		// TLS and SSL map to their own buttons; any other stored value selects plain.
		if (dataMailSetting.mSendMailSecuType == SECU_TYPE.TLS)
		{
			securityTypeRadioGroup.check(R.id.other_radio_tls);
		}
		else if (dataMailSetting.mSendMailSecuType == SECU_TYPE.SSL)
		{
			securityTypeRadioGroup.check(R.id.other_radio_ssl);
		}
		else
		{
			securityTypeRadioGroup.check(R.id.other_radio_plain);
		}

		securityTypeRadioGroup.setOnCheckedChangeListener(this);

		final Button button = (Button) this.findViewById(R.id.other_gonext);
		button.setOnClickListener(this);

	}

    @Override
    protected void onStop()
    {
        super.onStop();

        // Going to the SMTP login screen or the mail main screen does nothing here; any other
        // destination runs the base class's leave handling.
        final VIEW_KEY activity = ViewManager.getInstance().getView();

        if( activity == VIEW_KEY.MAIL_SRV_SMTP )
        {
        }
        else if( activity == VIEW_KEY.MAIL_MAIN )
        {
        }
        else
        {
            // Calls BaseActivity's version directly, skipping this class's empty override.
            super.onUserLeaveHint();
        }
    }

    @Override
    protected void onResume()
    {
    	super.onResume();

	    this.mModelInterface.startTimer(TIMER_TYPE.MAIL_NO_OPERATION);
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId)
	{
		// Only the login-type group acts at once; the security choice is read later by
		// updateMailSetting.
		if(group.getId() == R.id.other_radiogroup_logintype)
		{
			final Button button = (Button) this.findViewById(R.id.other_button_login_detail);
			if(checkId == R.id.other_radio_login_smtp)
			{
				button.setEnabled(true);
			}
			else
			{
				button.setEnabled(false);
			}
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if(view == null) {
			return;
		} else {
			if(hasFocus) {
				// Fields ask for autofill only while they have focus.
				view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
			} else {
				view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		if(v == null)
		{
			return;
		}

		switch (v.getId())
		{
			case R.id.other_button_login_detail:
				//textフィールドの保存
				updateMailSetting();
				this.vm.otherPress(VIEW_ITEM.LOGIN_SMTP);
				break;
			case R.id.other_gonext:
				// Any press of the next button restarts the inactivity timer, even when validation
				// fails.
				this.mModelInterface.startTimer(TIMER_TYPE.MAIL_NO_OPERATION);
				// Only input that passes validation is saved before moving on.
				if (this.checkMailSetting())
				{
					this.updateMailSetting();

					this.vm.otherPress(VIEW_ITEM.MAILSRVOTHER_ENTER);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back saves the current entries without validating them.
		this.updateMailSetting();
	}

	@Override
	public boolean isBackEnable()
	{
		return true;
	}

	protected void updateMailSetting()
	{
		final DataMailSetting dataMailSetting = this.mModelInterface.getDataMailSetting();

		final String sendMailAddress = ((EditText) findViewById(R.id.other_EMailaddress)).getText().toString();
		final String sendSMTPServer = ((EditText) findViewById(R.id.other_smtpserver)).getText().toString();
		final String sendSMTPPortNo = ((EditText) findViewById(R.id.other_smtpserverportno)).getText().toString();

		// Gives the id of the checked button, or -1 when none is checked, which the lookup below
		// turns into PLAIN.
		int secutype =
                ((RadioGroup) findViewById(R.id.other_radiogroup_securitytype))
				.getCheckedRadioButtonId();

		// Maps button ids to security types; an id that is not in the map gives null and falls
		// back to PLAIN.
		final SparseArray<SECU_TYPE> secuTypes = new SparseArray<SECU_TYPE>();
		secuTypes.put(R.id.other_radio_tls, SECU_TYPE.TLS);
		secuTypes.put(R.id.other_radio_ssl, SECU_TYPE.SSL);
		secuTypes.put(R.id.other_radio_plain, SECU_TYPE.PLAIN);

		SECU_TYPE secuType = secuTypes.get(secutype);
		if (secuType == null)
		{
			secuType = SECU_TYPE.PLAIN;
		}

		int logintype = ((RadioGroup) findViewById(R.id.other_radiogroup_logintype))
				.getCheckedRadioButtonId();


		final SparseArray<LOGIN_TYPE> loginTypes = new SparseArray<LOGIN_TYPE>();
		loginTypes.put(R.id.other_radio_login_smtp, LOGIN_TYPE.SMTP);
		loginTypes.put(R.id.other_radio_login_none, LOGIN_TYPE.NONE);

		String smtpUserName = "";
		String smtpPassword = "";
		// For SMTP the credentials already stored are kept; for NONE or an unknown id, empty
		// strings are passed instead, so switching to "none" clears the stored user name and
		// password.
		LOGIN_TYPE mailLoginType = loginTypes.get(logintype);
		if (mailLoginType == null)
		{
			mailLoginType = LOGIN_TYPE.NONE;
		}
		else if (mailLoginType == LOGIN_TYPE.SMTP)
		{
			smtpUserName = dataMailSetting.mSendSMTPUserName;
			smtpPassword = dataMailSetting.mSendSMTPPassword;
		}

		dataMailSetting.setupForOtherMail(sendMailAddress, sendSMTPServer, sendSMTPPortNo,
		                                  mailLoginType,
		                                  secuType,
		                                  smtpUserName,
		                                  smtpPassword
		);

		// Writes the whole setting to the debug log only when DPLog.IS is set.
		if (DPLog.IS)
		{
			this.debugLog("MailSrvOtherActivity setting=" + dataMailSetting.toString());
		}
	}

	protected boolean checkMailSetting()
	{
		final DataMailSetting dataMailSetting = this.mModelInterface.getDataMailSetting();

		final EditText srvMailAddress = ((EditText) findViewById(R.id.other_EMailaddress));
		if (!dataMailSetting.isValidMailAddress(srvMailAddress.getText().toString()))
		{
			//EditTextのフォーカス設定
			srvMailAddress.requestFocus();

			// toast メールアドレス無効
			this.vm.toastShowCenter(this.getString(R.string.toast_input_failed_srv_mail_address));

			return false;
		}

		// The server is checked only after the address passes; the first field that fails gets
		// focus and a toast, and later fields are not checked.
		final EditText smtpServer = (EditText) findViewById(R.id.other_smtpserver);
		if (!dataMailSetting.isValidSMTPServerName(smtpServer.getText().toString()))
		{
			//EditTextのフォーカス設定
			smtpServer.requestFocus();

			// toast SMTPサーバ無効
			this.vm.toastShowCenter(this.getString(R.string.toast_input_failed_smtp_server));

			return false;
		}

		final EditText smtpPortNo = ((EditText) this.findViewById(R.id.other_smtpserverportno));
		// Switches the port field to numeric input before checking it, and this affects later
		// typing as well.
		smtpPortNo.setInputType(InputType.TYPE_CLASS_NUMBER);

		if (!dataMailSetting.isValidNumber(smtpPortNo.getText().toString()))
		{
			//EditTextのフォーカス設定
			smtpPortNo.requestFocus();

			// toast ポート番号無効
			this.vm.toastShowCenter(this.getString(R.string.toast_input_failed_port_no));

			return false;
		}

		// True only when address, server and port all pass.
		return true;
	}

	// 離脱時の処理はonStopで遷移先に応じて行う
	@Override
	protected void onUserLeaveHint()
	{
	}

	@Override
	public void refleshView()
	{

	}

	@Override
	public void setDialog()
	{
	}

	@Override
	public void setIns()
	{
	}

	@Override
	public void setToast()
	{
	}
}
