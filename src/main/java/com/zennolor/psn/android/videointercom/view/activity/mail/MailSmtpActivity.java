/*
 * Edits the SMTP user name and password held in the shared DataMailSetting. onCreate fills both
 * fields from the model. OK checks the account, then the password, and only if both pass writes
 * them back through setDataMailSetting and goes back; cancel goes back without saving. The
 * show-password checkbox switches the field between masked and visible text. It appears straight
 * away only when nothing is registered yet or the password is empty. Otherwise the first edit to
 * the password while it has focus clears the stored value and brings the checkbox back.
 */
package com.zennolor.psn.android.videointercom.view.activity.mail;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.view.activity.BaseActivity;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

/**
 * SMTPログイン情報設定画面
 */
public class MailSmtpActivity extends BaseActivity
        implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        TextWatcher,
        View.OnFocusChangeListener
{
	/**
	 * Its visibility also records whether the password field may be shown in clear text.
	 */
	private CheckBox mSmtpUserPassCheckBox;

	private EditText mSmtpUserPass;

	/**
	 * Set by onFocusChange to the view that currently has focus, and null once focus leaves it.
	 */
	private View mFocusText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final DataMailSetting dataMailSetting = this.mModelInterface.getDataMailSetting();

		//ナビゲーションバーの設定
		new MailActivitiesCommon(this, dataMailSetting, this.mModelInterface).setTitleEditOrRegist();

		//レイアウトの設定
		this.setContentView(R.layout.mail_smtp);

		//ユーザアカウントの設定
		((EditText) this.findViewById(R.id.smtp_username))
				.setText(dataMailSetting.mSendSMTPUserName);

		//パスワード設定
		this.mSmtpUserPass = ((EditText) this.findViewById(R.id.smtp_password));
		this.mSmtpUserPass.setText(dataMailSetting.mSendSMTPPassword);
		// The field always starts masked.
		this.mSmtpUserPass.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The watcher is added after setText, so filling the field in from the model does not
		// reach afterTextChanged.
		this.mSmtpUserPass.addTextChangedListener(this);
		this.mSmtpUserPass.setOnFocusChangeListener(this);

		this.mSmtpUserPassCheckBox = (CheckBox) this.findViewById(R.id.smtp_showpassword);
		// With a stored password present, the unmasking checkbox stays hidden, and no listener is
		// attached.
		if (this.mModelInterface.isNotRegist() || this.mSmtpUserPass.getText().toString().equals(""))
		{
			this.mSmtpUserPassCheckBox.setVisibility(View.VISIBLE);
			this.mSmtpUserPassCheckBox.setOnCheckedChangeListener(this);
		}
		else
		{
			this.mSmtpUserPassCheckBox.setVisibility(View.GONE);
		}

		//ボタン
		((Button) this.findViewById(R.id.smtp_button_ok)).setOnClickListener(this);
		((Button) this.findViewById(R.id.smtp_button_cancel)).setOnClickListener(this);
	}

    @Override
    protected void onResume()
    {
    	super.onResume();

	    this.mModelInterface.startTimer(TIMER_TYPE.MAIL_NO_OPERATION);
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		final EditText pass = (EditText) this.findViewById(R.id.smtp_password);
		// Changing the input type can move the cursor, so its position is saved here and restored
		// after the change.
		final int cursorIndex = pass.getSelectionStart();

		if(isChecked)
		{
			pass.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		else
		{
			pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		pass.setSelection(cursorIndex);
	}

	@Override
	public void onClick(View view)
	{
		if (view == null)
		{
			return;
		}

		switch (view.getId())
		{
			case R.id.smtp_button_cancel:
				this.vm.otherPress(VIEW_ITEM.BACK);
				break;
			case R.id.smtp_button_ok:
			{
				final DataMailSetting dataMailSetting = this.mModelInterface.getDataMailSetting();

				final EditText name = (EditText) this.findViewById(R.id.smtp_username);
				final String userName = name.getText().toString();

				// The account is checked first; on the first failure the field gets focus, a toast
				// is shown, and break leaves without saving anything.
				if (!dataMailSetting.isValidAccount(userName))
				{
					name.requestFocus();

					// toast 異常
					this.vm.toastShowCenter(this.getString(R.string.toast_input_failed_account));

					break;
				}

				final EditText pass = (EditText) this.findViewById(R.id.smtp_password);
				final String userPassword = pass.getText().toString();

				if (!dataMailSetting.isValidPassword(userPassword))
				{
					pass.requestFocus();

					// toast 異常
					this.vm.toastShowCenter(this.getString(R.string.toast_input_failed_password));

					break;
				}

				// Both values are written only after both checks pass.
				dataMailSetting.mSendSMTPUserName = userName;
				dataMailSetting.mSendSMTPPassword = userPassword;
				this.mModelInterface.setDataMailSetting(dataMailSetting);

				this.vm.otherPress(VIEW_ITEM.BACK);
			}
				break;
			default:
				break;
		}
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

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Reacts only to edits made while the password field has focus.
		if (this.mFocusText == this.mSmtpUserPass)
		{
			if (this.mSmtpUserPassCheckBox.getVisibility() != View.VISIBLE)
			{
				// The first edit to a hidden stored password wipes the whole field, so the user
				// must retype it; the checkbox then appears and can unmask only the new text.
				this.mSmtpUserPass.getEditableText().clear();
				this.mSmtpUserPassCheckBox.setVisibility(View.VISIBLE);
				this.mSmtpUserPassCheckBox.setOnCheckedChangeListener(this);
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			// Read by afterTextChanged to ignore text changes that happen while the field has no
			// focus.
			this.mFocusText = v;
		}
		else
		{
			this.mFocusText = null;
		}

	}

}
