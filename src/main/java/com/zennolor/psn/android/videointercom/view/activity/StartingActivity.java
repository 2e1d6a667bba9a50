/*
 * Startup screen. Its layout is skipped when the launching intent carries NONE_DISPLAY true, and
 * creating it clears the view manager's starting-activity flag. Releasing the back key stops both
 * startup timers and exits the system.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;

/**
 * 起動画面Activity.
 */
public class StartingActivity extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isContentView = true;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to false, so the layout is shown unless the intent
            // explicitly asks otherwise.
            isContentView = !intent.getBooleanExtra("NONE_DISPLAY", false);
        }
        if (isContentView) {
            setContentView(R.layout.starting_activity);
        }
        vm.setIsStartingActivity(false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Acts on key release; both startup timers are stopped before exitSystem, and the event
        // still goes to the base handler afterwards.
        case KeyEvent.KEYCODE_BACK:
            mModelInterface.stopTimer(TIMER_TYPE.STARTING_FIRST);
            mModelInterface.stopTimer(TIMER_TYPE.STARTING_SECOND);
            mModelInterface.exitSystem();
            break;
        default:
            break;
        }
        return super.onKeyUp(keyCode, event);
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
