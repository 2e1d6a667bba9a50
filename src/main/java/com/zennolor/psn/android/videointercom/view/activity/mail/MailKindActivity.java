/*
 * Lets the user pick the mail kind, web mail or other, with a radio group and a next button. The
 * group starts on the kind stored in the model's mail setting. Pressing next passes the matching
 * VIEW_ITEM to vm.otherPress. Checking a radio button alone does nothing, and the back key is
 * swallowed.
 */
package com.zennolor.psn.android.videointercom.view.activity.mail;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.view.activity.BaseActivity;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

public class MailKindActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout設定
		setContentView(R.layout.mail_kind);

		Button button = (Button)findViewById(R.id.mailkind_gonext);
		button.setOnClickListener(this);

		RadioGroup rg = (RadioGroup)findViewById(R.id.mailkind_radiogroup);

		DataMailSetting msetting = mModelInterface.getDataMailSetting();
		// Only OTHER selects the other button; every other type falls back to web mail.
		switch (msetting.mMailType) {
		case OTHER:
			rg.check(R.id.mailkind_radio_other);
			break;
		default:
			rg.check(R.id.mailkind_radio_webmail);
			break;
		}
		// The listener is attached after the initial check, so setting the starting button does
		// not reach onCheckedChanged.
		rg.setOnCheckedChangeListener(this);
	}

	@Override
	public void setIns() {
	}

	@Override
	public void refleshView() {
	}

	@Override
	public void setToast() {
	}

	@Override
	public void setDialog() {
	}

	@Override
	public boolean isBackEnable() {
		return true;
	}

	@Override
	public void onBackPressed() {
		// With an empty body, the back key has no effect on this screen.
		return;
	}

	@Override
	public void onClick(View v) {
		if (null != v){
			switch (v.getId()) {
			case R.id.mailkind_gonext:
				RadioGroup rg = (RadioGroup)findViewById(R.id.mailkind_radiogroup);
				int id = rg.getCheckedRadioButtonId();

				SparseArray<VIEW_ITEM> vitemarray = new SparseArray<VIEW_ITEM>();
				vitemarray.put(R.id.mailkind_radio_webmail, VIEW_ITEM.MAILKIND_WEBMAIL);
				vitemarray.put(R.id.mailkind_radio_other, VIEW_ITEM.MAILKIND_OTHER);

				// With no button checked the id is -1, so the lookup yields null and nothing is
				// sent.
				VIEW_ITEM vitem = vitemarray.get(id);
				if (null != vitem){
					vm.otherPress(vitem);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		return;
	}
}
