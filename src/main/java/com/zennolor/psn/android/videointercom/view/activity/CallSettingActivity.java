/*
 * Edits two door-phone ring settings held by the model: whether the door phone rings, and whether
 * it rings once or repeats. On create, the stored values set a checkbox and a pair of radio
 * buttons. User changes are written back through mModelInterface, and the radio options are shown
 * only while ringing is enabled.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.zennolor.psn.android.videointercom.R;

public class CallSettingActivity extends BaseActivity {

	@Override
	public void setIns() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_setting);

		loadDoorPhoneRingSetting();
	}

	/**
	 * 呼び出し切替設定表示
	 *
	 */
	private void loadDoorPhoneRingSetting(){
		// ドアホン呼び出し設定取得
		final boolean isDoorPhoneRingOn = isDoorphoneRingOn();
		// Radio state is loaded whether or not the section is visible, so it is already correct
		// when the checkbox later reveals it.
		loadHowToRingSetting();

		// ドアホン呼び出し有効時、着信モード表示
		final LinearLayout linList = (LinearLayout)findViewById(R.id.linear_how_to_ring);
		if(isDoorPhoneRingOn){
			linList.setVisibility(View.VISIBLE);
		}
		else{
			linList.setVisibility(View.GONE);
		}

		// チェックボックス
		final CheckBox checked = (CheckBox) findViewById(R.id.checkbox_doorphone);
		checked.setChecked(isDoorPhoneRingOn);
		// A click listener rather than a checked-change listener, so the setChecked above does not
		// write the setting back; only user taps reach setDoorphoneRingValue.
		checked.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				// チェック状態取得
				CheckBox checkedBox = (CheckBox)arg0;
				final boolean isChecked = checkedBox.isChecked();

				final LinearLayout linList = (LinearLayout)findViewById(R.id.linear_how_to_ring);
				if(isChecked){
					linList.setVisibility(View.VISIBLE);
				}else{
					linList.setVisibility(View.GONE);
				}

				setDoorphoneRingValue(isChecked);
			}});
	}

	/**
	 * 着信モード設定
	 *
	 */
	private void loadHowToRingSetting(){
		// ラジオボタン取得
		final RadioButton radiobtn1 = (RadioButton) findViewById(R.id.radiobottun_to_push);
		final RadioButton radiobtn2 = (RadioButton) findViewById(R.id.radiobottun_repeat);

		// Each radio's initial state is set before its own listener is attached, so loading never
		// triggers a write.
		radiobtn1.setChecked(!isRingDoorRepeatOn());
		radiobtn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				radiobtn2.setChecked(!arg1);
				setRingDoorRepeatOn(!arg1);
			}
		});

		radiobtn2.setChecked(isRingDoorRepeatOn());
		radiobtn2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Keeps the two buttons opposite. The other button's listener then tries to set
				// this one to the state it already has, which does not fire again, so both paths
				// store the same value. Example: checking repeat stores true twice and leaves push
				// unchecked.
				radiobtn1.setChecked(!arg1);
				setRingDoorRepeatOn(arg1);
			}
		});
	}


	/**
	 * ドアホン呼び出し取得
	 */
	private boolean isDoorphoneRingOn(){
		try{
			// A failed read counts as off, so the ring-mode section is hidden.
			return mModelInterface.getSettingRingDoor();

		}catch(Exception e){
			errorLog("[MENU][E] get doorphone ring setting -> Err Msg=" + e);
			return false;
		}
   	}

	/**
	 * 着信モード取得
	 */
	private boolean isRingDoorRepeatOn(){
		try{
			return mModelInterface.getSettingRingDoorRepeat();

		}catch(Exception e){
			errorLog("[MENU][E] get how to ring setting -> Err Msg=" + e);
			// Same fallback: a failed read selects the push option.
			return false;
		}
   	}

	/**
	 * ドアホン呼び出し設定
	 * @param on
	 */
	private void setDoorphoneRingValue(final boolean on){
		try{
    		mModelInterface.setSettingRingDoor(on);

		}catch(Exception e){
			errorLog("[MENU][E] set doorphone ring setting -> Err Msg=" + e);
		}
   	}

	/**
	 * 着信モード設定
	 * @param on
	 */
	private void setRingDoorRepeatOn(final boolean on){
		try{
    		mModelInterface.setSettingRingDoorRepeat(on);

		}catch(Exception e){
			errorLog("[MENU][E] set how to ring setting -> Err Msg=" + e);
		}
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
}
