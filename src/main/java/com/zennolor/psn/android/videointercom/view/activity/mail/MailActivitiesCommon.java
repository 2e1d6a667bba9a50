/*
 * Holds the parent activity, a mail setting and the model interface together. Its one method
 * titles the parent for server registration when the model reports nothing registered, and for
 * editing otherwise.
 */
package com.zennolor.psn.android.videointercom.view.activity.mail;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.view.activity.BaseActivity;

public class MailActivitiesCommon{

	BaseActivity mParentActivity = null;
	DataMailSetting mCurrentDataMailSetting = null;
	ModelInterface mModelInterface = null;

	MailActivitiesCommon(BaseActivity parent
						, DataMailSetting mailsetting
						, ModelInterface miface){
		this.mParentActivity = parent;
		this.mCurrentDataMailSetting = mailsetting;
		this.mModelInterface = miface;
	}

	void setTitleEditOrRegist(){
		mParentActivity.setTitle(mModelInterface.isNotRegist() ?
				R.string.cmn_mailmain_serverregist : R.string.cmn_mailmain_serveredit);

	}

}
