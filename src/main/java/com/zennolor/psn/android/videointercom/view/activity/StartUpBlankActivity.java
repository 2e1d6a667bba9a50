/*
 * Launch entry point. On a cold start, meaning the system is not yet running, it starts the phone
 * and output-device services, creates the system and hands the model this context. It then
 * installs the splash screen, sets up the base activity, records whether the EULA was agreed and
 * chooses the first view. A cold start with no base number configured goes to pre-initial setup.
 * Otherwise the view manager's current view is shown again.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.splashscreen.SplashScreen;

import com.zennolor.psn.android.videointercom.Factory;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.service.OutputDeviceStateService;
import com.zennolor.psn.android.videointercom.service.PhoneService;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

/**
 * Blank activity shown at startup; starts the services and the system if needed.
 */
public class StartUpBlankActivity extends BaseActivity {
    private static final String TAG = "StartUpBlankActivity"; // custom Log dispTag

    /**
     * Treats a base number greater than zero as proof that setup was completed before.
     */
    private boolean isAlreadyBoot(){
        return mModelInterface.getBaseNumberToConnect()>0;
    }
    /***
       onCreate.
     @param savedInstanceState
     bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.d(TAG, new Throwable(), new Object[]{"onCreate() Start"});
        // Read once and used for the service start, the starting-activity flag and the first-view
        // choice below.
        boolean isService = Factory.isStartSystem();
        DebugLog.d(TAG, new Throwable(), new Object[]{"StartUpBlankActivity onCreate() isService:" + isService});
        // Services start and the system is created before super.onCreate, so the model has its
        // context when the base activity initialises.
        if (!isService) {
            startPhoneService();
            startOutputDeviceStateService();
            Factory.createSystem();
            mModelInterface.setContext(this);
        }

        // The androidx splash screen must be installed before super.onCreate.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        vm.setStartActivity();
        // The EULA counts as agreed only when the stored value is exactly 1; a missing value
        // defaults to 0 and counts as not agreed.
        if(1 == GeneralSettingsUtility.getInt(getContentResolver(), "eulaagreed", 0)){
            vm.setEulaAgreed(true);
        } else {
            vm.setEulaAgreed(false);
        }
        if (!isService) {
            vm.setIsStartingActivity(true);
        }
        // Pre-initial setup runs only on a cold start of a device that has never set a base
        // number; a running system or an already booted device re-displays the current view.
        if (!isService && !isAlreadyBoot()) {
            vm.otherPress(VIEW_ITEM.PRE_INITIAL);
        } else {
            vm.setView(vm.getView());
        }
        DebugLog.d(TAG, new Throwable(), new Object[]{"onCreate() End"});
    }

    /**
     * onRestart
     */
    @Override
    protected void onRestart() {
        // When the view manager has lost its current activity but still holds a view, this
        // activity re-attaches and re-displays that view before the normal restart.
        if (vm.getCurrentActivityClass() == null && vm.getView() != null) {
            vm.setActivity(this);
            vm.setView(vm.getView());
        }
        super.onRestart();
    }

    private void startPhoneService() {
        Intent intent = new Intent(this, PhoneService.class);
        // From API 26 a service started from the background must use startForegroundService; older
        // versions use startService.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void startOutputDeviceStateService() {
        Intent intent = new Intent(this, OutputDeviceStateService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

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
