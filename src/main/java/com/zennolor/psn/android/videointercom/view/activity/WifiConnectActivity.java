/*
 * Lets the user toggle the Wi-Fi auto-boot setting with a checkbox. The current value is read from
 * mModelInterface when the screen is created, and each change of the box is written straight back.
 * Failures on either side are only logged, and a failed read shows the box unchecked.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;

public class WifiConnectActivity extends BaseActivity {

	TextView mCurrenTextView;
	TextView mSavedTextView;
	String mCurrentSSID;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wificonnect_activity);

		boolean autoLaunchSetting = getWifiAutoLaunchSetting();

		CheckBox checkBox = (CheckBox) findViewById(R.id.autolaunch_switch);
		// The stored value is applied before the listener is attached, so initializing the box
		// does not write the setting back.
		checkBox.setChecked(autoLaunchSetting);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setWifiAutoLaunchSetting(isChecked);
			}
		});
	}

	private boolean getWifiAutoLaunchSetting() {
		try {
			return mModelInterface.getSettingWifiAutoBoot();
		} catch (Exception e) {
			errorLog("[MENU][E] get wifi auto launch setting -> Err Msg="+e);
			// A failed read is treated as off.
			return false;
		}
	}

	private void setWifiAutoLaunchSetting(boolean value) {
		try {
			mModelInterface.setSettingWifiAutoBoot(value);
		} catch (Exception e) {
			// A failed write leaves the box showing the new state even though the setting may not
			// have changed.
			errorLog("[MENU][E] set wifi auto launch setting -> Err Msg="+e);
		}
	}

	@Override
	public void refleshView() {
		return;
	}

	@Override
	public void setIns() {
		return;
	}

	@Override
	public void setToast() {
		return;
	}

	@Override
	public void setDialog() {
		return;
	}

}
