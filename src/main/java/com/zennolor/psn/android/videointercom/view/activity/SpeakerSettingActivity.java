/*
 * Screen with one checkbox for calling through the speaker, read from and saved to the model
 * interface. When the model's default speaker setting is false, the label and explanation are
 * disabled and the box is hidden with no listener, so the setting cannot be changed here.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;

public class SpeakerSettingActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speaker_setting);

        loadSpeakerSetting();
    }

    private void loadSpeakerSetting() {
        boolean onSpeaker = isCallBySpeaker();
        final CheckBox checkBoxSpeaker = (CheckBox) findViewById(R.id.checkbox_speaker_calling);
        // The hidden branch still reads the stored value beforehand, but it is not shown.
        if (!mModelInterface.getSoundDefaultSpSetting()) {
            TextView title_txt = (TextView)findViewById(R.id.speaker_calling_text);
            title_txt.setEnabled(false);
            TextView text = (TextView)findViewById(R.id.speaker_calling_exp);
            text.setEnabled(false);
            checkBoxSpeaker.setVisibility(View.GONE);
        } else {
            checkBoxSpeaker.setChecked(onSpeaker);
            checkBoxSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The box has already toggled when the click arrives, so isChecked gives the
                    // new value to save.
                    boolean value = ((CheckBox) view).isChecked();
                    setCallBySpeakerValue(value);
                }
            });
        }
    }

    /**
     * Any exception while reading is logged and the box shows unchecked.
     */
    private boolean isCallBySpeaker() {
        boolean ret = false;
        try {
            ret = mModelInterface.getSettingCallSpeaker();
        } catch (Exception e) {
            errorLog("[MENU][E] get speaker setting -> Err Msg=" + e);
        }
        return ret;
    }

    /**
     * Save failures are logged and swallowed; the checkbox keeps its new state even when the value
     * was not stored.
     */
    private void setCallBySpeakerValue(boolean flag) {
        try {
            mModelInterface.setSettingCallSpeaker(flag);
        } catch (Exception e) {
            errorLog("[MENU][E] set speaker setting -> Err Msg=" + e);
        }
    }

    @Override
    public void refleshView() {
    }

    @Override
    public void setDialog() {
    }

    @Override
    public void setToast() {
    }

    @Override
    public void setIns() {
    }

    
}
