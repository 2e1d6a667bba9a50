/*
 * Registration screen whose single button sends REGISTER to the view manager. Setup sets the
 * background and adds permissions. Each resume runs the GPS check, and when
 * checkGpsfinishForResult is called back, doze-mode handling follows.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

public class RegisterActivity extends BaseActivity {

   /**
    * {@inheritDoc}
    */
   @Override
   public void refleshView() {
   }
   /**
    * {@inheritDoc}
    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        debugLog("RegisterActivity onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ((Button) findViewById(R.id.ButtonRegistration)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is forwarded as a REGISTER item; the screen itself does no
                // registration work.
                vm.otherPress(VIEW_ITEM.REGISTER);
            }
        });
        initializeBackground();
        addPermission();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen repeats the check.
        checkGpsEnabled();
    }
    @Override
    public void checkGpsfinishForResult() {
        // Doze-mode handling starts only after the GPS check reports back, which puts the two
        // steps in order.
        addDozeMode();
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void setDialog() {
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void setToast() {
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void setIns() {
    }
}
