/*
 * Startup wait screen that shows its layout and then sets the base background. Its text views get
 * the colour matching that background.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;

/**
 * 起動待ち画面Activity.
 */
public class StartingWaitActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starting_wait_activity);
        // Runs after setContentView so the text views can be found.
        initializeBackground();
    }

    @Override
    public void initializeBackground() {
        super.initializeBackground();

        // Any text view in the id list that is missing from the layout is skipped; the rest take
        // the colour matching the background.
        int color = getTextColorMatchBackground();

        int[] textIds = {R.id.textView2};
        TextView textView = null;

        for (int i = 0; i < textIds.length; i++) {
            textView = (TextView) findViewById(textIds[i]);
            if (textView != null) {
                textView.setTextColor(color);
            }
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
