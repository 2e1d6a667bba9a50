/*
 * Drives the intercom's main screen: the live monitoring image and status bar, a row of talk,
 * monitor, unlock and settings buttons, and the dialogs for outgoing calls, electric lock
 * unlocking and the Jema start and run flow. Most state changes arrive through refleshView, which
 * posts refleshViewReal onto mHandler. That method updates the error code, orientation mode,
 * button row, audio stream and options menu in turn. A button press disables the whole row and
 * sends a key to vm, and setAllButtonEnabled re-enables the row once the controller state changes
 * or a fallback timer fires. Unlock state is shared by isElockUnlocking, the list of locks already
 * reported opened and the unlock dialogs, and refreshOperationArea both reads and resets all of
 * them.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.controller.state.STATE_KEY;
import com.zennolor.psn.android.videointercom.debug.DPDBG;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.TRANSACTION_STATE;
import com.zennolor.psn.android.videointercom.view.manager.DialogBuilder;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;

import java.util.ArrayList;

public class TopActivity extends BaseActivity {
    private static final String TAG = "TopActivity";
    /**
     * Holds the registration-complete dialog while it is shown; its own dismiss listener sets this
     * back to null.
     */
    AlertDialog mCompRegisterDialog;
    /* ↓ Jema */
    private static final long OPERATION_BUTTON_ENABLE_TIMER = 1800L;
    AlertDialog mJemaStartDialog = null;
    AlertDialog mJemaRunDialog = null;
    /**
     * Device for the Jema dialogs; setDialog and setToast act only while it is non-null, and the
     * cancel and toast paths set it back to null.
     */
    BaseDeviceInfo.BaseDeviceHandsetInfo mBdh;
    /* ↑ Jema */
    MonitoringBarConverter mMonitoringBarConverter;
    MonitoringView mMonitoringView;
    OrientationController mOrientationController;
    private View mOperationArea;
    private View mMonitorButton;
    private View mMonitorButtonSpace;
    private View mMonitorEndButton;
    private View mTalkButton;
    private View mTalkButtonSpace;
    private View mTalkEndButton;
    private View mUnlockButton;
    private View mUnlockButtonSpace;
    private View mSettingsButton;
    private View mSettingsButtonSpace;
    /**
     * False when the current layout lacks any required operation view, as checked in
     * setupOperationArea; setAllButtonEnabled and refreshOperationArea then touch no button.
     */
    private boolean mOperationAreaDisplayed;
    /**
     * refreshOperationArea puts one of these two on the monitor button: the outgoing one runs
     * onOutgoingMonitorButtonClicked from idle, the incoming one sends REQUEST_CURRENTMONITOR
     * while a call rings.
     */
    private OnClickListener mOutgoingMonitorAction;
    private OnClickListener mIncomingMonitorAction;
    /**
     * Posted to mHandler to enable every button at once; scheduled 1800 ms after a disable,
     * possibly rescheduled earlier by setAllButtonEnabled, and cancelled there once the controller
     * state has moved on.
     */
    private Runnable mOperationButtonEnabler;
    private AlertDialog mOutgoingCallDialog;
    private AlertDialog mUnlockConfirmDialog;
    private AlertDialog mUnlockSelectDialog;
    /**
     * True from a press that disabled the row until the next enable; refreshOperationArea checks
     * it before changing the unlock button's enabled flag so a disabled row is not partly
     * re-enabled.
     */
    private boolean mIsAllButtonDisabled = false;
    /**
     * SystemClock.uptimeMillis() at the last disable, the same time base mHandler.postAtTime uses,
     * so a delay can be added to it directly.
     */
    private long mAllButtonDisabledTime;
    /**
     * Locks the base has reported as opened during the current call, added by
     * showElockUnlockSuccessDialog; isUnlockable treats them as not unlockable. Cleared whenever
     * the row goes to the idle layout or a new call rings.
     */
    private final ArrayList<Elock> mEscapeElock = new ArrayList<>();
    /**
     * Controller state captured at the last disable; a later non-immediate enable is ignored while
     * the current state still equals it.
     */
    private STATE_KEY mStateKey = null;
    /**
     * Set once an unlock key has been sent; refreshOperationArea then hides the talk and monitor
     * buttons, and onUnlockButtonClicked sends the next lock without asking again.
     */
    private boolean isElockUnlocking = false;
    /**
     * Popup with the auto-unlock message; its dismiss listener sets this back to null.
     */
    private PopupWindow mElockUnlockPopup = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_activity);
        // Order matters: the converter and the operation buttons must exist before refleshViewReal
        // at the end reads them, and the orientation controller starts in PORTRAIT_ONLY until a
        // call is active.
        mMonitoringBarConverter = new MonitoringBarConverter();
        mMonitoringBarConverter.setup(this);

        setupOperationArea();

        mMonitoringView = findViewById(R.id.monitor_view_area);
        mMonitoringView.setup(this);

        mOrientationController = new OrientationController(this, null);
        mOrientationController.setOperationMode(OrientationController.OPERATION_MODE.PORTRAIT_ONLY);

        showCompRegisterDialog();
        vm.showBackGroundDialogFirst();

        // In landscape the action bar and the status bar are hidden for a full-screen image: API
        // 30 and later use the insets controller, older releases the FULLSCREEN window flag. Only
        // the landscape bar converter gets the base device info.
        if (isLandScape()) {
            getActionBar().hide();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController insetsController = getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars());
                }
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            mMonitoringBarConverter.setDeviceInfo(vm.getBaseDeviceInfo());
        }
        refleshViewReal();

        addPermission();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The current frame is read before setContentView replaces the views, so the new
        // MonitoringView can be set up with it rather than starting blank.
        Bitmap image = mMonitoringView.getCurrentBitmap();

        // Inflating the layout again replaces every view, which is why the converter, the
        // operation buttons and the monitoring view are all looked up and rebuilt below.
        setContentView(R.layout.top_activity);

        if (landscape) {
            getActionBar().hide();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController insetsController = getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars());
                }
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            getActionBar().show();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController insetsController = getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.show(WindowInsets.Type.statusBars());
                }
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        // The old converter is terminated before a new one is bound to the fresh layout; only the
        // landscape converter gets device info, as in onCreate.
        mMonitoringBarConverter.onTerminate();
        mMonitoringBarConverter = new MonitoringBarConverter();
        mMonitoringBarConverter.setup(this);
        if (landscape) {
            mMonitoringBarConverter.setDeviceInfo(vm.getBaseDeviceInfo());
        }

        setupOperationArea();

        // The old view's image thread is stopped before the field points at the new view; after
        // the reassignment the old instance is no longer reachable from here to stop it.
        mMonitoringView.stopImageMonitoringThread();
        mMonitoringView = findViewById(R.id.monitor_view_area);
        mMonitoringView.setup(this, image);

        initializeBackground();

        refleshViewReal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mOrientationController.initSensor();

        if (vm.isAlarmDialog()) {
            vm.showAlarmDialog();
        }

        checkOverlayPermission();   // 他アプリケーション上に重ねて表示する権限が許可されているかチェック
        // A base number of 0 means no base is registered; then only GPS is checked, otherwise
        // addDozeMode runs. checkGpsfinishForResult continues to addDozeMode when the GPS step
        // ends.
        boolean regDev = ModelInterface.getInstance().getBaseNumberToConnect() != 0;
        if (!regDev) {
            // 本体が登録されていない場合GPSだけチェック
            checkGpsEnabled();
        } else {
            addDozeMode();
        }
        BaseDeviceInfo.BaseDeviceHandsetInfo bdhi = vm.getActiveHandsetInfo();
        // If the active handset is ringing on return, a refresh is requested so the incoming
        // layout is drawn.
        if (bdhi != null && bdhi.getState() == BaseDeviceInfo.BaseDeviceHandsetInfo.State.Incoming) {
            vm.refleshView();
        }
    }

    void checkOverlayPermission() {
        // When the overlay permission check does not report granted, an intent for this package's
        // overlay settings screen is built and passed to onNewIntent, not to startActivity.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                "android.permission.SYSTEM_ALERT_WINDOW");
        DebugLog.d(TAG, "PERMISSION", "permission is " + permissionCheck);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            Uri uri = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        interrupt();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the bar converter, the sensor and the operation dialogs; an open Jema start
        // dialog is closed, which also clears vm's start flag, and the screen is redrawn.
        mMonitoringBarConverter.onTerminate();

        if (vm.isStartJemaDialog()) {
            closeJemaStartDialog();
            refleshViewReal();
        }

        mOrientationController.quitSensor();
        closeOperationDialogs();
    }

    public void setupOperationArea() {
        // Looks the row's views up in the current layout; onConfigurationChanged calls this again
        // because the old references belong to the replaced layout.
        mOperationArea = findViewById(R.id.operation_area);
        mTalkButton = findViewById(R.id.button_talk);
        mTalkEndButton = findViewById(R.id.button_talk_end);
        mTalkButtonSpace = findViewById(R.id.button_space_talk);
        mMonitorButton = findViewById(R.id.button_monitor);
        mMonitorEndButton = findViewById(R.id.button_monitor_end);
        mMonitorButtonSpace = findViewById(R.id.button_space_monitor);
        mUnlockButton = findViewById(R.id.button_unlock);
        mUnlockButtonSpace = findViewById(R.id.button_space_unlock);
        mSettingsButton = findViewById(R.id.button_settings);
        mSettingsButtonSpace = findViewById(R.id.button_space_settings);

        // The spacer views are not part of this check. If any required view is missing, no
        // listener is attached and the row is treated as absent.
        if (mOperationArea == null || mTalkButton == null || mTalkEndButton == null ||
                mMonitorButton == null || mMonitorEndButton == null ||
                mUnlockButton == null || mSettingsButton == null) {
            mOperationAreaDisplayed = false;
            return;
        }
        mOperationAreaDisplayed = true;
        mOperationButtonEnabler = new Runnable() {
            @Override
            public void run() {
                setAllButtonEnabled(true, true);
            }
        };

        // Each click handler disables the whole row before sending its key, so a second press
        // cannot reach vm until setAllButtonEnabled enables the row again.
        mSettingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllButtonEnabled(false, false);
                vm.menuKeyPress(VIEW_ITEM.SETTING);
            }
        });

        // The monitor button gets no listener here; refreshOperationArea assigns one of these two
        // depending on the call state.
        mOutgoingMonitorAction = new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOutgoingMonitorButtonClicked();
            }
        };

        mIncomingMonitorAction = new OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllButtonEnabled(false, false);
                vm.softKeyPress(VIEW_ITEM.REQUEST_CURRENTMONITOR);
            }
        };
        mTalkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllButtonEnabled(false, false);
                vm.softKeyPress(VIEW_ITEM.REQUEST_CURRENTDEVICETALK);
            }
        });

        mMonitorEndButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllButtonEnabled(false, false);
                vm.softKeyPress(VIEW_ITEM.QUIT_MONITOR);
            }
        });

        // The unlock button does not disable the row; onUnlockButtonClicked instead closes any
        // open unlock dialog before it acts.
        mUnlockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onUnlockButtonClicked();
            }
        });

        mTalkEndButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllButtonEnabled(false, false);
                vm.softKeyPress(VIEW_ITEM.QUIT_TALK);
            }
        });
    }

    /*
     * インタラプトイベント
     */
    private void interrupt() {
        // Runs on pause: if the active handset is a DOOR or ROBBY device being monitored or talked
        // to, monitoring or talking is ended with the same key the end buttons send. Other device
        // types, and states other than Monitoring and Talking, are left as they are.
        BaseDeviceInfo.BaseDeviceHandsetInfo bdh = vm.getActiveHandsetInfo();
        BaseDeviceInfo.BaseDeviceHandsetInfo.State nowState = null;
        BaseDeviceInfo.BaseDeviceHandsetInfo.Type nowType = null;
        if (bdh != null) {
            nowState = bdh.getState();
            nowType = bdh.getType();
        }
        if (nowState == null || nowType == null) {
            return;
        }
        switch (nowState) {
            case Monitoring:
                switch (nowType) {
                    case DOOR:
                    case ROBBY:
                        setAllButtonEnabled(false, false);
                        vm.softKeyPress(VIEW_ITEM.QUIT_MONITOR);
                        break;
                    default:
                        break;
                }
                break;
            case Talking:
                switch (nowType) {
                    case DOOR:
                    case ROBBY:
                        setAllButtonEnabled(false, false);
                        vm.softKeyPress(VIEW_ITEM.QUIT_TALK);
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    @Override
    public void refleshView() {
        // Posts the real refresh to mHandler so it may be requested from any thread; each request
        // runs once, in posting order.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refleshViewReal();
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (DPDBG.isDebugBuild()) {
            menu.findItem(R.id.action_dpdebug).setVisible(true);
        }
        // The submenu is offered only outside idle; its three entries depend on what the active
        // handset supports and on the controller state.
        boolean visibleSubMenuIfNotIdle = !isIdleState();
        MenuItem notIdleMenu = menu.findItem(R.id.action_notidlesubmenu);
        MenuItem backLightMenu = menu.findItem(R.id.notidlemenu_backlight);
        MenuItem lightMenu = menu.findItem(R.id.notidlemenu_light);
        MenuItem speakerMenu = menu.findItem(R.id.notidlemenu_speaker);
        notIdleMenu.setVisible(visibleSubMenuIfNotIdle);

        BaseDeviceInfo.BaseDeviceHandsetInfo bdh = vm.getActiveHandsetInfo();
        if (visibleSubMenuIfNotIdle && bdh != null) {
            backLightMenu.setVisible(
                    bdh.getSupportBackLightType() != BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.NOT_SUPPORTED);
            lightMenu.setVisible(bdh.getSupportLightType());
        } else {
            backLightMenu.setVisible(false);
            lightMenu.setVisible(false);
        }

        STATE_KEY stateKey = ControllManager.getInstance().getCurrentState().getState();
        speakerMenu.setVisible(visibleSubMenuIfNotIdle &&
                (stateKey == STATE_KEY.TALKING || stateKey == STATE_KEY.MONITORING));

        // A submenu with no visible entry is hidden. Example: monitoring a device with no
        // backlight or light support still shows the submenu, holding only the speaker entry.
        if (!backLightMenu.isVisible() && !lightMenu.isVisible() && !speakerMenu.isVisible()) {
            notIdleMenu.setVisible(false);
        }

        // Returning false while idle tells the framework not to show the menu at all.
        return visibleSubMenuIfNotIdle;
    }

    /**
     * Maps the submenu item ids to events for vm; any other id falls back to BACK, which
     * onMenuItemSelected treats as no event and only passes on to the superclass.
     */
    private static final SparseArray<VIEW_ITEM> sMenuItemEventMap;

    static {
        sMenuItemEventMap = new SparseArray<>();
        sMenuItemEventMap.put(R.id.notidlemenu_backlight, VIEW_ITEM.BKLIGHT);
        sMenuItemEventMap.put(R.id.notidlemenu_light, VIEW_ITEM.LIGHT);
        sMenuItemEventMap.put(R.id.notidlemenu_speaker, VIEW_ITEM.CALLSPEAKER);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        VIEW_ITEM event = sMenuItemEventMap.get(item.getItemId(), VIEW_ITEM.BACK);
        if (event != VIEW_ITEM.BACK) {
            vm.otherPress(event);
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /*
     * jemaダイアログ作成
     */
    @Override
    public void setDialog() {
        // Shows the Jema run dialog for mBdh; nothing happens while mBdh is null.
        if (mBdh != null) {
            showJemaRunDialog(mBdh);
        }
    }

    @Override
    public void setToast() {
        // Needs both the device vm reports for the end toast and mBdh. The toast text is the
        // converter's end message formatted with the device name; afterwards the Jema dialog state
        // and mBdh are reset, so a second call shows nothing.
        BaseDeviceInfo.BaseDeviceHandsetInfo bdh = vm.getJemaToastDevice();
        if (bdh != null && mBdh != null) {
            int resId = mMonitoringBarConverter.getJemaEndMessageResId(bdh);
            String deviceName = mMonitoringBarConverter.getDeviceName(bdh);
            String message = getString(resId, deviceName);
            vm.toastShowCenter(message);
            mMonitoringBarConverter.clearJemaDialogState();
            mBdh = null;
        }
    }

    @Override
    public boolean isImageMonitoringReady() {
        // Null checks cover calls that arrive before onCreate has assigned the view.
        return mMonitoringView != null ? mMonitoringView.isImageMonitoringReady() : false;
    }

    @Override
    public void startImageMonitoringThread() {
        if (mMonitoringView != null) {
            mMonitoringView.startImageMonitoringThread();
        }
    }

    @Override
    public void stopImageMonitoringThread() {
        if (mMonitoringView != null) {
            mMonitoringView.stopImageMonitoringThread();
        }
    }

    @Override
    public void setOrientationLock(OrientationController.OPERATION_MODE mode) {
        mOrientationController.setOperationMode(mode);
    }

    @Override
    public boolean isBackEnable() {
        // Back is allowed only while no handset is active.
        BaseDeviceInfo.BaseDeviceHandsetInfo bdh = vm.getActiveHandsetInfo();
        return bdh == null;
    }

    /*
     * 画面を更新する
     */
    void refleshViewReal() {
        // The error code is judged first because both the orientation choice and the operation
        // area read it. Idle or any error locks the screen to portrait; an active handset turns
        // PORTRAIT_ONLY into TEMP_PORTRAIT, and any other mode set meanwhile is left unchanged.
        judgeErrorCode();
        if (isIdleState() || vm.getErrorCode() != null) {
            mOrientationController.setOperationMode(OrientationController.OPERATION_MODE.PORTRAIT_ONLY);
        } else {
            BaseDeviceInfo.BaseDeviceHandsetInfo bdh = vm.getActiveHandsetInfo();
            if (bdh != null && mOrientationController.getOperationMode() == OrientationController.OPERATION_MODE.PORTRAIT_ONLY) {
                mOrientationController.setOperationMode(OrientationController.OPERATION_MODE.TEMP_PORTRAIT);
            }
        }

        // The row is refreshed only in portrait. setAllButtonEnabled returns true only when it has
        // already run refreshOperationArea, so the area is refreshed once either way.
        if (!isLandScape()) {
            boolean changedTransitionToIncoming = setAllButtonEnabled(true, false);
            if (!changedTransitionToIncoming) {
                refreshOperationArea();
            }
        }

        mMonitoringView.execute();
        mMonitoringBarConverter.execute();

        // Hardware volume keys adjust the voice call stream while talking or monitoring, and the
        // ring stream in every other state.
        STATE_KEY stateKey = ControllManager.getInstance().getCurrentState().getState();
        if (stateKey == STATE_KEY.TALKING ||
                stateKey == STATE_KEY.MONITORING) {
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        } else {
            setVolumeControlStream(AudioManager.STREAM_RING);
        }

        // MONITOR ライトダイアログの表示・非表示
        BaseDeviceInfo.BaseDeviceHandsetInfo bdh = vm.getActiveHandsetInfo();
        // The backlight and light dialogs follow the active handset's state; the speaker dialog is
        // updated even without a handset.
        if (bdh != null) {
            updateBackLightDialog(bdh.getBackLightState());
            updateLightDialog(bdh.getLightState());
        }
        updateCallSpeakerDialog();

        // Makes the framework run onPrepareOptionsMenu again with the new state.
        invalidateOptionsMenu();
    }

    public void refreshOperationArea() {
        if (!mOperationAreaDisplayed) {
            return;
        }
        // With any electric lock present, hidden buttons stay INVISIBLE and keep their place in
        // the row; without one they become GONE and the row closes up.
        boolean hasElockIntegration = ModelInterface.getInstance().getAnyElockHaving();
        int invisibleState = hasElockIntegration ? View.INVISIBLE : View.GONE;

        mOperationArea.setVisibility(View.VISIBLE);

        ERROR_CODE code = vm.getErrorCode();

        // Any error except E0_02 reduces the row to the settings button and closes every operation
        // dialog; E0_02 falls through to the normal layouts.
        if (code != null && code != ERROR_CODE.E0_02) {
            isElockUnlocking = false;
            closeOperationDialogs();
            mTalkButton.setVisibility(invisibleState);
            mTalkEndButton.setVisibility(invisibleState);
            mTalkButtonSpace.setVisibility(invisibleState);
            mMonitorButton.setVisibility(View.INVISIBLE);
            mMonitorEndButton.setVisibility(View.INVISIBLE);
            mMonitorButtonSpace.setVisibility(View.INVISIBLE);
            mUnlockButton.setVisibility(View.GONE);
            mUnlockButtonSpace.setVisibility(View.GONE);
            mSettingsButton.setVisibility(View.VISIBLE);
            mSettingsButtonSpace.setVisibility(View.VISIBLE);

            return;
        }

        // Idle layout: used when no base is registered, no handset is active, or its state is null
        // or Idle. The unlock flow is reset here, including the list of locks already reported
        // opened.
        boolean regDev = ModelInterface.getInstance().getBaseNumberToConnect() != 0;
        BaseDeviceInfo.BaseDeviceHandsetInfo bdh = vm.getActiveHandsetInfo();
        BaseDeviceInfo.BaseDeviceHandsetInfo.State nowState = bdh != null ? bdh.getState() : null;
        boolean handled = true;

        if (regDev == false || bdh == null || nowState == null ||
                nowState == BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle) {
            isElockUnlocking = false;
            closeUnlockConfirmDialog();
            closeUnlockSelectDialog();
            closeElockUnlockSuccessDialog();
            mEscapeElock.clear();
            mTalkButton.setVisibility(invisibleState);
            mTalkEndButton.setVisibility(invisibleState);
            mTalkButtonSpace.setVisibility(invisibleState);
            // The monitor button shows only with a registered base and at least one callable door
            // station. Example: with only door 2 registered, getCallables returns one entry and
            // the button is shown.
            final int callableCount = OutgoingCall.getCallables().length;
            mMonitorEndButton.setVisibility(View.INVISIBLE);
            if (regDev && callableCount > 0) {
                mMonitorButton.setVisibility(View.VISIBLE);
                mMonitorButtonSpace.setVisibility(View.VISIBLE);
            } else {
                mMonitorButton.setVisibility(View.INVISIBLE);
                mMonitorButtonSpace.setVisibility(View.INVISIBLE);
            }
            // From idle the monitor button starts an outgoing call.
            mMonitorButton.setOnClickListener(mOutgoingMonitorAction);
            mUnlockButton.setVisibility(View.GONE);
            mUnlockButtonSpace.setVisibility(View.GONE);
            mSettingsButton.setVisibility(View.VISIBLE);
            mSettingsButtonSpace.setVisibility(View.VISIBLE);
        } else {
            // Active call layouts: the outgoing choice dialog and the settings button go away, and
            // the whole row is hidden while vm.getElockShow() is false.
            closeOutgoingCallDialog();
            mSettingsButton.setVisibility(View.GONE);
            mSettingsButtonSpace.setVisibility(View.GONE);
            mOperationArea.setVisibility(vm.getElockShow() ? View.VISIBLE : View.INVISIBLE);
            switch (nowState) {
                case Talking:
                    // While an unlock is under way or the lock choice is open, talk and monitor
                    // are hidden, and the talk end button stays only while the ELOCK_EXTEND timer
                    // runs.
                    if (isElockUnlocking || mUnlockSelectDialog != null) {
                        mTalkButton.setVisibility(View.INVISIBLE);
                        if (ModelInterface.getInstance().checkTimer(TIMER_TYPE.ELOCK_EXTEND)) {
                            mTalkEndButton.setVisibility(View.VISIBLE);
                            mTalkButtonSpace.setVisibility(View.VISIBLE);
                        } else {
                            mTalkEndButton.setVisibility(View.INVISIBLE);
                            mTalkButtonSpace.setVisibility(View.INVISIBLE);
                        }
                        mMonitorButton.setVisibility(View.INVISIBLE);
                        mMonitorEndButton.setVisibility(View.INVISIBLE);
                        mMonitorButtonSpace.setVisibility(View.INVISIBLE);
                    } else {
                        mTalkButton.setVisibility(View.INVISIBLE);
                        mTalkEndButton.setVisibility(View.VISIBLE);
                        mTalkButtonSpace.setVisibility(View.VISIBLE);
                        mMonitorButton.setVisibility(invisibleState);
                        mMonitorEndButton.setVisibility(invisibleState);
                        mMonitorButtonSpace.setVisibility(invisibleState);
                    }

                    // The unlock button is hidden when vm.getElockControl() is true or the lock
                    // choice is open. Otherwise it shows if any lock is held, not opened and not
                    // in mEscapeElock, and it is enabled unless a press has disabled the whole
                    // row.
                    if (!vm.getElockControl()){
                        if (mUnlockSelectDialog != null) {
                            mUnlockButton.setVisibility(invisibleState);
                            mUnlockButtonSpace.setVisibility(invisibleState);
                        } else {
                            boolean unlockable = false;
                            for (Elock elock : Elock.values()) {
                                unlockable |= isUnlockable(elock, bdh);
                            }
                            mUnlockButton.setVisibility(unlockable ? View.VISIBLE : invisibleState);
                            mUnlockButtonSpace.setVisibility(unlockable ? View.VISIBLE : invisibleState);
                            if (!mIsAllButtonDisabled) {
                                mUnlockButton.setEnabled(true);
                            }
                        }
                    }
                    else {
                        mUnlockButton.setVisibility(invisibleState);
                        mUnlockButtonSpace.setVisibility(invisibleState);
                    }
                    break;
                case Monitoring:
                    // Same rules as Talking, but here the monitor end button is the one kept while
                    // ELOCK_EXTEND runs, and outside an unlock the talk button is offered next to
                    // monitor end.
                    if (isElockUnlocking || mUnlockSelectDialog != null) {
                        mTalkButton.setVisibility(View.INVISIBLE);
                        mTalkEndButton.setVisibility(View.INVISIBLE);
                        mTalkButtonSpace.setVisibility(View.INVISIBLE);
                        if (ModelInterface.getInstance().checkTimer(TIMER_TYPE.ELOCK_EXTEND)) {
                            mMonitorButton.setVisibility(View.INVISIBLE);
                            mMonitorEndButton.setVisibility(View.VISIBLE);
                            mMonitorButtonSpace.setVisibility(View.VISIBLE);
                        } else {
                            mMonitorButton.setVisibility(View.INVISIBLE);
                            mMonitorEndButton.setVisibility(View.INVISIBLE);
                            mMonitorButtonSpace.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        mTalkButton.setVisibility(View.VISIBLE);
                        mTalkEndButton.setVisibility(View.INVISIBLE);
                        mTalkButtonSpace.setVisibility(View.VISIBLE);
                        mMonitorButton.setVisibility(View.INVISIBLE);
                        mMonitorEndButton.setVisibility(View.VISIBLE);
                        mMonitorButtonSpace.setVisibility(View.VISIBLE);
                    }

                    if (!vm.getElockControl()) {
                        if (mUnlockSelectDialog != null) {
                            mUnlockButton.setVisibility(invisibleState);
                            mUnlockButtonSpace.setVisibility(invisibleState);
                        } else {
                            boolean unlockable = false;
                            for (Elock elock : Elock.values()) {
                                unlockable |= isUnlockable(elock, bdh);
                            }
                            mUnlockButton.setVisibility(unlockable ? View.VISIBLE : invisibleState);
                            mUnlockButtonSpace.setVisibility(unlockable ? View.VISIBLE : invisibleState);
                            if (!mIsAllButtonDisabled) {
                                mUnlockButton.setEnabled(true);
                            }
                        }
                    }
                    else {
                        mUnlockButton.setVisibility(invisibleState);
                        mUnlockButtonSpace.setVisibility(invisibleState);
                    }
                    break;
                case Incoming:
                    {
                        // A new ringing call resets the unlock flow. Talk and monitor are offered,
                        // monitor now sending the incoming action, and a qualifying unlock button
                        // is shown but disabled until the state reaches Talking or Monitoring,
                        // where it is enabled again.
                        isElockUnlocking = false;
                        closeUnlockConfirmDialog();
                        closeUnlockSelectDialog();
                        closeElockUnlockSuccessDialog();
                        mEscapeElock.clear();
                        mTalkButton.setVisibility(View.VISIBLE);
                        mTalkEndButton.setVisibility(View.INVISIBLE);
                        mTalkButtonSpace.setVisibility(View.VISIBLE);
                        mMonitorButton.setVisibility(View.VISIBLE);
                        mMonitorEndButton.setVisibility(View.INVISIBLE);
                        mMonitorButtonSpace.setVisibility(View.VISIBLE);
                        mMonitorButton.setOnClickListener(mIncomingMonitorAction);
                        boolean unlockable = false;
                        for (Elock elock : Elock.values()) {
                            unlockable |= isUnlockable(elock, bdh);
                        }
                        mUnlockButton.setVisibility(unlockable ? View.VISIBLE : invisibleState);
                        mUnlockButtonSpace.setVisibility(unlockable ? View.VISIBLE : invisibleState);
                        if (!mIsAllButtonDisabled) {
                            mUnlockButton.setEnabled(false);
                        }
                    }
                    break;
                default:
                    // Any other handset state falls back to the settings-only layout below.
                    handled = false;
                    break;
            }
        }
        if (!handled) {
            isElockUnlocking = false;
            closeOperationDialogs();
            mTalkButton.setVisibility(invisibleState);
            mTalkEndButton.setVisibility(invisibleState);
            mTalkButtonSpace.setVisibility(invisibleState);
            mMonitorButton.setVisibility(invisibleState);
            mMonitorEndButton.setVisibility(invisibleState);
            mMonitorButtonSpace.setVisibility(invisibleState);
            mUnlockButton.setVisibility(View.GONE);
            mUnlockButtonSpace.setVisibility(View.GONE);
            mSettingsButton.setVisibility(View.VISIBLE);
            mSettingsButtonSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set all buttons' enabled
     * @return True if the buttons were updated.
     */
    private boolean setAllButtonEnabled(boolean enabled, boolean immediateEnable) {
        // Three paths. Disable stores the controller state and time and schedules the fallback
        // enable. Immediate enable, used by that fallback, cancels pending enables and enables
        // now. A plain enable from a refresh is ignored while the state equals the stored one;
        // otherwise a disable under one second old is rescheduled to end one second after it.
        boolean fromDisabled = mIsAllButtonDisabled;

        if (enabled) {
            STATE_KEY stateKey = ControllManager.getInstance().getCurrentState().getState();
            if (immediateEnable) {
                mHandler.removeCallbacks(mOperationButtonEnabler);
            } else {
                if (mStateKey == stateKey) {
                    return false;
                }
                mHandler.removeCallbacks(mOperationButtonEnabler);
                if (fromDisabled) {
                    long elapsed = SystemClock.uptimeMillis() - mAllButtonDisabledTime;
                    if (elapsed < DateUtils.SECOND_IN_MILLIS) {
                        // Example: disabled at uptime 5000 ms, state changes at 5300 ms; elapsed
                        // is 300, so the enabler is posted for 6000 ms and the row stays disabled
                        // until then. At 6200 ms the row would be enabled at once.
                        mHandler.postAtTime(mOperationButtonEnabler,
                            mAllButtonDisabledTime + DateUtils.SECOND_IN_MILLIS);
                        return false;
                    }
                }
            }
        } else {
            mStateKey = ControllManager.getInstance().getCurrentState().getState();
            mAllButtonDisabledTime = SystemClock.uptimeMillis();
            reserveAllButtonEnable();
        }
        // The flag must change before refreshOperationArea runs, since that method reads it to
        // decide whether to set the unlock button's enabled flag.
        mIsAllButtonDisabled = !enabled;

        // Without an operation area the flag and timers still change, but no button is touched,
        // and false tells refleshViewReal that nothing was refreshed.
        if (! mOperationAreaDisplayed) {
            return false;
        }
        mTalkButton.setEnabled(enabled);
        mTalkEndButton.setEnabled(enabled);
        mMonitorButton.setEnabled(enabled);
        mMonitorEndButton.setEnabled(enabled);
        mUnlockButton.setEnabled(enabled);
        mSettingsButton.setEnabled(enabled);

        refreshOperationArea();

        return true;
    }

    private void reserveAllButtonEnable() {
        mHandler.postDelayed(mOperationButtonEnabler, OPERATION_BUTTON_ENABLE_TIMER);
    }

    private void judgeErrorCode() {
        // No error yet and no registered base, meaning a base number of 0 or below, raises E0_03
        // and opens the error view.
        if (vm.getErrorCode() == null && mModelInterface.getBaseNumberToConnect() <= 0) {
            vm.startErrorView(ERROR_CODE.E0_03, null);
            vm.setErrorCode(ERROR_CODE.E0_03);
        } else {
            BaseDeviceInfo basedeviceinfo = vm.getBaseDeviceInfo();
            // Otherwise, with no error message, a code other than E0_02 and notify data present,
            // E0_10 is set when none of the eight checked devices is registered: DOOR 1 to 3,
            // ROBBY 1 and NWCAM 1 to 4.
            if (vm.getErrorMessage(this) == null && vm.getErrorCode() != ERROR_CODE.E0_02) {
                if (mCallInterface.isNotifyData()) {
                    if ((!mCallInterface.getDeviceReg(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 1))
                            && (!mCallInterface.getDeviceReg(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY, 1))
                            && (!mCallInterface.getDeviceReg(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 2))
                            && (!mCallInterface.getDeviceReg(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, 3))
                            && (!mCallInterface.getDeviceReg(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM, 1))
                            && (!mCallInterface.getDeviceReg(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM, 2))
                            && (!mCallInterface.getDeviceReg(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM, 3))
                            && (!mCallInterface.getDeviceReg(BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM, 4))) {
                        vm.setErrorCode(ERROR_CODE.E0_10);
                    }
                }
            }
            ERROR_CODE errorCode = vm.getErrorCode();
            // E0_10 is withdrawn once the base info reports an available handset.
            if (errorCode == ERROR_CODE.E0_10 && basedeviceinfo.isAvaiableHandset()) {
                vm.endErrorView();
            }
        }
    }

    @Override
    public void initializeBackground() {
        super.initializeBackground();
        // The error message text takes the text color matching the background; a layout without
        // that view is skipped.
        int textColor = getTextColorMatchBackground();
        for (int id : new int[]{
                R.id.monitorview_error_msg,
        }) {
            TextView autoCancelText = (TextView) findViewById(id);
            if (autoCancelText != null) {
                autoCancelText.setTextColor(textColor);
            }
        }
    }

    @Override
    public void setViewVisible(Boolean flag) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isPortrait();
            }
        });
    }

    @Override
    public void setIns() {
    }

    public void showJemaStartDialog(final BaseDeviceInfo.BaseDeviceHandsetInfo bdh) {
        // Nothing is shown for a null device or while vm's current view is the menu list.
        if (bdh == null) {
            return;
        }

        if (vm.getView() == VIEW_KEY.MENULIST) {
            return;
        }

        String deviceName = mMonitoringBarConverter.getDeviceName(bdh);
        AlertDialog.Builder builder = new AlertDialog.Builder(TopActivity.this);
        View dialog_start = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_jema_start, null);
        TextView textView = dialog_start.findViewById(R.id.dialog_jema_start_message);
        textView.setText(getString(mMonitoringBarConverter.getJemaStartMessageResId(bdh), deviceName));
        builder.setView(dialog_start);
        // vm records that the start dialog is up and which device number it controls before any
        // button can reset either value.
        vm.setStartJemaDialog(true);
        vm.setJemaControlNo(bdh.getNum());
        builder.setNegativeButton(getString(R.string.button_cmn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeJemaStartDialog();
                mMonitoringBarConverter.clearJemaDialogState();
                vm.refleshView();
                mBdh = null;
            }
        });
        builder.setPositiveButton(getString(R.string.button_cmn_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int which) {
                // closeJemaStartDialog resets the control number to 0, so it is read first and
                // written back before the run dialog opens and the device key is sent.
                int tempJemaControlNo = vm.getJemaControlNo();
                closeJemaStartDialog();
                vm.setJemaControlNo(tempJemaControlNo);
                showJemaRunDialog(mBdh);
                VIEW_ITEM softkey = mMonitoringBarConverter.getDeviceItem(bdh);
                vm.softKeyPress(softkey);
            }
        });
        // The key listener consumes every key; only the release of back acts, closing the dialog
        // and clearing the Jema state as cancel does, except that mBdh is kept.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    mMonitoringBarConverter.clearJemaDialogState();
                    closeJemaStartDialog();
                    vm.refleshView();
                }
                return true;
            }
        });
        mJemaStartDialog = builder.create();
        mJemaStartDialog.show();
        // Outside touches do not close the dialog, and the converter moves to its RUN dialog state
        // before the refresh.
        mJemaStartDialog.setCanceledOnTouchOutside(false);
        mMonitoringBarConverter.setJemaDialogStateChange(MonitoringBarConverter.DialogState.RUN);
        vm.refleshView();
    }

    @Override
    public void closeJemaStartDialog() {
        // Does nothing when no start dialog exists; otherwise vm's start flag and control number
        // are cleared together with the dialog.
        if (mJemaStartDialog != null) {
            vm.setStartJemaDialog(false);
            vm.setJemaControlNo(0);
            mJemaStartDialog.dismiss();
            mJemaStartDialog = null;
            mMonitoringBarConverter.clearJemaDialogState();
        }
    }

    public void showJemaRunDialog(BaseDeviceInfo.BaseDeviceHandsetInfo bdh) {
        if (bdh == null) {
            return;
        }

        // vm's run flag is set before the dialog is built; closeJemaRunDialog clears it again.
        vm.setRunJemaDialog(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(TopActivity.this);
        View dialog_start = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_jema_run, null);
        TextView textView = dialog_start.findViewById(R.id.dialog_jema_run_message);
        textView.setText(getString(mMonitoringBarConverter.getJemaRunMessageResId(bdh)));
        builder.setView(dialog_start);

        // Back release and the close button do the same: clear the Jema state, close, refresh.
        // Every key is consumed, so back never closes the dialog through the default path.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    mMonitoringBarConverter.clearJemaDialogState();
                    closeJemaRunDialog();
                    vm.refleshView();
                }
                return true;
            }
        });
        builder.setNegativeButton(getString(R.string.button_cmn_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mMonitoringBarConverter.clearJemaDialogState();
                closeJemaRunDialog();
                vm.refleshView();
            }
        });

        mJemaRunDialog = builder.create();
        mJemaRunDialog.show();
        mJemaRunDialog.setCanceledOnTouchOutside(false);
    }

    /*
     * JEMA実行ダイアログを閉じる
     */
    public void closeJemaRunDialog() {
        // With a run dialog open: dismiss it, stop the JEMA_CLOSE timer if it runs, and set the
        // transaction state to NORMAL when the active call carries a transaction flag, else IDLE.
        // vm's run flag and control number are reset in every case, with or without a dialog.
        if (mJemaRunDialog != null) {
            mJemaRunDialog.dismiss();
            mJemaRunDialog = null;
            mMonitoringBarConverter.clearJemaDialogState();
            if (mModelInterface.checkTimer(TIMER_TYPE.JEMA_CLOSE)) {
                mModelInterface.stopTimer(TIMER_TYPE.JEMA_CLOSE);
            }
            CallInfo call = mCallInterface.getActiveCallInfo();
            if (call != null && call.isTransactionFlag()) {
                mCallInterface.setTransactionState(TRANSACTION_STATE.NORMAL);
            } else {
                mCallInterface.setTransactionState(TRANSACTION_STATE.IDLE);
            }

        }
        vm.setRunJemaDialog(false);
        vm.setJemaControlNo(0);
    }

    @Override
    public void closeJemaDialog() {
        // Closes both Jema dialogs in order and refreshes once.
        closeJemaStartDialog();
        closeJemaRunDialog();
        vm.refleshView();
    }

    public void showCompRegisterDialog() {
        // Shown at most once per request, since the request flag is cleared before the dialog is
        // built; it has only an OK button and neither back nor an outside touch cancels it.
        if (vm.isRequestedRegisterToast()) {
            vm.setRequestedShowRegisterToast(false);

            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(R.string.cmn_doorphone);
            builder.setMessage(R.string.dialog_msg_regist_complete);
            builder.setPositiveButton(R.string.button_cmn_ok, null);

            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            mCompRegisterDialog = dialog;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mCompRegisterDialog = null;
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private boolean isUnlockable(Elock elock, BaseDeviceInfo.BaseDeviceHandsetInfo bdh) {
        // A lock qualifies when the handset has it, it is not opened, and it is not in
        // mEscapeElock. Example: DOOR held and closed but reported opened earlier in this call
        // gives false.
        if (elock == null) {
            return false;
        }
        boolean escaped = false;
        for (int i = 0, n = mEscapeElock.size(); i < n; i++) {
            escaped |= elock == mEscapeElock.get(i);
        }
        return elock.isHeld(bdh) && elock.isUnlockable(bdh) && !escaped;
    }

    public void onUnlockButtonClicked() {
        // Any open unlock dialog or popup is closed first, so at most one of them is open at a
        // time.
        closeUnlockConfirmDialog();
        closeUnlockSelectDialog();
        closeElockUnlockSuccessDialog();

        BaseDeviceInfo.BaseDeviceHandsetInfo bdh = vm.getActiveHandsetInfo();
        if (bdh == null) {
            return;
        }

        // Once an unlock is under way, a further press skips the confirmation and sends the first
        // qualifying lock in enum order, DOOR before GATE; with none qualifying nothing is sent.
        if (isElockUnlocking) {
            for (Elock elock : Elock.values()) {
                if (elock.isHeld(bdh)) {
                    if (isUnlockable(elock, bdh)) {
                        vm.softKeyPress(elock.action);
                        break;
                    }
                }
            }
            return;
        }

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(R.string.dialog_title_confirmation);
        // ROBBY devices get their own confirmation text.
        builder.setMessage(bdh.getType() == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY ?
                R.string.dialog_msg_comfirm_unlock_lobby : R.string.dialog_msg_comfirm_unlock);
        builder.setNegativeButton(R.string.button_cmn_cancel, null);
        builder.setPositiveButton(R.string.button_cmn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The refresh right after makes the row reflect isElockUnlocking or the newly open
                // lock choice.
                onClickOkButtonOnConfirmDialog();
                refleshViewReal();
            }
        });
        mUnlockConfirmDialog = builder.create();
        mUnlockConfirmDialog.setCanceledOnTouchOutside(false);
        mUnlockConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mUnlockConfirmDialog = null;
            }
        });
        mUnlockConfirmDialog.show();
    }

    private void onClickOkButtonOnConfirmDialog() {
        BaseDeviceInfo.BaseDeviceHandsetInfo bdh = vm.getActiveHandsetInfo();
        if (bdh == null) {
            return;
        }
        // A lock is controllable when the handset has it and it is not opened; mEscapeElock is not
        // consulted here.
        boolean elock1Having = bdh.getElock1Having();
        boolean elock2Having = bdh.getElock2Having();
        boolean elock1Opened = bdh.isElock1Opened();
        boolean elock2Opened = bdh.isElock2Opened();
        boolean elock1Controllable = elock1Having & !elock1Opened;
        boolean elock2Controllable = elock2Having & !elock2Opened;
        // Exactly one controllable lock is sent directly. Example: lock 1 held and closed, lock 2
        // held but opened gives true XOR false, so ELOCK1_UNLOCK is sent. With neither
        // controllable nothing happens.
        if (elock1Controllable ^ elock2Controllable) {
            VIEW_ITEM action = elock1Controllable ? VIEW_ITEM.ELOCK1_UNLOCK : VIEW_ITEM.ELOCK2_UNLOCK;
            isElockUnlocking = true;
            vm.softKeyPress(action);
        } else if (elock2Controllable & elock1Controllable) {
            // Both controllable: the user picks DOOR or GATE from a list, and the ELOCK_SELECT
            // timer runs while the list is open.
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(R.string.dialog_title_selection);
            Elock[] elocks = new Elock[]{Elock.DOOR, Elock.GATE};
            builder.setAdapter(new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, elocks), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The chosen lock is read back from the dialog's list view at the clicked
                    // position.
                    ListView listView = ((AlertDialog) dialog).findViewById(R.id.listView);
                    Elock elock = (Elock) listView.getItemAtPosition(which);
                    isElockUnlocking = true;
                    vm.softKeyPress(elock.action);
                    refleshViewReal();
                }
            });
            builder.setNegativeButton(R.string.button_cmn_cancel, null);

            mUnlockSelectDialog = builder.create();
            mUnlockSelectDialog.setCanceledOnTouchOutside(false);
            // Dismissal by any path clears the field, stops ELOCK_SELECT and refreshes, so the
            // unlock button, hidden while this dialog exists, can return.
            mUnlockSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mUnlockSelectDialog = null;
                    mModelInterface.stopTimer(TIMER_TYPE.ELOCK_SELECT);
                    refleshViewReal();
                }
            });

            mUnlockSelectDialog.show();
            mModelInterface.startTimer(TIMER_TYPE.ELOCK_SELECT);
        }
    }

    private void closeUnlockConfirmDialog() {
        if (mUnlockConfirmDialog != null) {
            mUnlockConfirmDialog.dismiss();
            mUnlockConfirmDialog = null;
        }
    }
    @Override
    public void closeUnlockSelectDialog() {
        if (mUnlockSelectDialog != null) {
            // The dialog's own dismiss listener, when set, also runs and stops the ELOCK_SELECT
            // timer.
            mUnlockSelectDialog.dismiss();
            mUnlockSelectDialog = null;
        }
    }

    public void onOutgoingMonitorButtonClicked() {
        // No callable station does nothing; one is called at once; several open a choice list
        // whose pick disables the row and sends that station's key. Cancel sends nothing and
        // leaves the row enabled.
        OutgoingCall[] callables = OutgoingCall.getCallables();
        int numElements = callables.length;
        if (numElements <= 0) {
            return;
        }
        if (numElements == 1) {
            setAllButtonEnabled(false, false);
            vm.softKeyPress(callables[0].action);
        } else {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(R.string.dialog_title_selection);
            builder.setNegativeButton(R.string.button_cmn_cancel, null);
            builder.setAdapter(new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, callables), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ListView listView = ((AlertDialog) dialog).findViewById(R.id.listView);
                    OutgoingCall oc = (OutgoingCall) listView.getItemAtPosition(which);
                    VIEW_ITEM action = oc.action;
                    setAllButtonEnabled(false, false);
                    vm.softKeyPress(action);
                }
            });
            // Kept so refreshOperationArea can close the list once a call becomes active.
            mOutgoingCallDialog = builder.show();
        }
    }

    @Override
    public void showElockUnlockSuccessDialog(int elockResultId) {
        // Any previous popup is closed first, so a new report replaces it.
        closeElockUnlockSuccessDialog();

        if (isFinishing()) {
            return;
        }

        // The reported lock is recorded before the handset check, so it stops counting as
        // unlockable even when no popup follows. An unknown id adds null, which matches no lock in
        // isUnlockable.
        Elock escaped = Elock.find(elockResultId);
        mEscapeElock.add(escaped);

        BaseDeviceInfo.BaseDeviceHandsetInfo bdh = vm.getActiveHandsetInfo();
        if (bdh == null) {
            return;
        }

        // ROBBY devices get one message for either lock; DOOR devices get the door or gate text.
        // Example: id 2 on a DOOR device finds GATE and the gate message. Any other type leaves
        // resId at 0 and no popup is shown.
        int resId = 0;
        BaseDeviceInfo.BaseDeviceHandsetInfo.Type type = bdh.getType();
        if (type == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY) {
            resId = R.string.dialog_msg_unlock_auto_lobby;
        } else if (type == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR){
            if (escaped == Elock.DOOR) {
                resId = R.string.dialog_msg_unlock_auto_door;
            } else if (escaped == Elock.GATE) {
                resId = R.string.dialog_msg_unlock_auto_gate;
            }
        }

        if (resId != 0) {
            mElockUnlockPopup = showPopup(resId);
            mElockUnlockPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mElockUnlockPopup = null;
                }
            });
        }
    }

    @Override
    public void closeElockUnlockSuccessDialog() {
        if (mElockUnlockPopup != null) {
            mElockUnlockPopup.dismiss();
            mElockUnlockPopup = null;
        }
    }

    protected PopupWindow showPopup(int resId) {
        // Returns null when finishing or given no message; the caller above checks both before
        // calling.
        if (isFinishing() || resId == 0) {
            return null;
        }

        // The popup uses a themed context and a transparent background, so only the inflated popup
        // layout is visible, sized to its content and centred on screen.
        final Context context = new ContextThemeWrapper(TopActivity.this, R.style.doorphoneDialogTheme);
        PopupWindow popup = new PopupWindow(context);
        popup.setTouchable(true);
        popup.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parent = inflater.inflate(R.layout.popup, null);
        ((TextView) parent.findViewById(R.id.message)).setText(resId);
        popup.setContentView(parent);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);

        return popup;
    }

    public void closeOutgoingCallDialog() {
        if (mOutgoingCallDialog != null) {
            mOutgoingCallDialog.dismiss();
            mOutgoingCallDialog = null;
        }
    }

    public void closeOperationDialogs() {
        // Covers the outgoing choice, unlock confirmation, lock choice and unlock popup; the Jema
        // and registration dialogs are not part of it.
        closeOutgoingCallDialog();
        closeUnlockConfirmDialog();
        closeUnlockSelectDialog();
        closeElockUnlockSuccessDialog();
    }

    @Override
    public void checkGpsfinishForResult() {
        // After the GPS step, the same addDozeMode call follows that onResume makes for a
        // registered base.
        addDozeMode();
    }

    private enum Elock {
        /**
         * DOOR stands for the handset's lock 1 with id 1, GATE for lock 2 with id 2; the id is
         * what showElockUnlockSuccessDialog receives and the action is the key sent to unlock it.
         */
        DOOR(R.string.cmn_door, VIEW_ITEM.ELOCK1_UNLOCK, 1) {
            @Override
            public boolean isHeld(final BaseDeviceInfo.BaseDeviceHandsetInfo bdh) {
                // A null handset holds no lock and can unlock none.
                if (bdh == null) return false;
                return bdh.getElock1Having();
            }

            @Override
            public boolean isUnlockable(final BaseDeviceInfo.BaseDeviceHandsetInfo bdh) {
                if (bdh == null) return false;
                return !bdh.isElock1Opened();
            }
        },
        GATE(R.string.cmn_gate, VIEW_ITEM.ELOCK2_UNLOCK, 2) {
            @Override
            public boolean isHeld(final BaseDeviceInfo.BaseDeviceHandsetInfo bdh) {
                if (bdh == null) return false;
                return bdh.getElock2Having();
            }

            @Override
            public boolean isUnlockable(final BaseDeviceInfo.BaseDeviceHandsetInfo bdh) {
                if (bdh == null) return false;
                return !bdh.isElock2Opened();
            }
        };

        final int nameResId;
        final int id;
        final VIEW_ITEM action;

        Elock(int elockNameResId, VIEW_ITEM unlockAction, int elockId) {
            nameResId = elockNameResId;
            action = unlockAction;
            id = elockId;
        }

        @Override
        public String toString() {
            // The localized name is what ArrayAdapter shows in the lock choice list.
            return MyApplication.getInstance().getString(nameResId);
        }

        public abstract boolean isHeld(BaseDeviceInfo.BaseDeviceHandsetInfo bdh);

        public abstract boolean isUnlockable(BaseDeviceInfo.BaseDeviceHandsetInfo bdh);

        public static Elock find(final int elockId) {
            // Returns null for an id that matches no lock.
            for (Elock elock : values()) {
                if (elock.id == elockId) {
                    return elock;
                }
            }
            return null;
        }
    }

    /**
     * Door stations the idle monitor button can call, each with the key it sends.
     */
    private enum OutgoingCall {
        DOOR1(1, BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, VIEW_ITEM.DOOR1,
                R.string.cmn_mailselect_door1) {
            @Override
            boolean canCall() {
                CallInterface inf = CallInterface.getInstance();
                if (inf.getRobbyReg()) {
                    // ロビーインタホンが登録されている場合はコール不可
                    return false;
                }
                if (inf.getApartMode()) {
                    // サブモード時はコール不可
                    return false;
                }
                // After the two exclusions, DOOR1 also needs door 1 registered; DOOR2 uses only
                // the registration check.
                return super.canCall();
            }
        },
        DOOR2(2, BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR, VIEW_ITEM.DOOR2,
                R.string.cmn_mailselect_door2);

        final int deviceNumber;
        final int nameResId;
        final VIEW_ITEM action;
        BaseDeviceInfo.BaseDeviceHandsetInfo.Type type;

        OutgoingCall(int deviceNo, BaseDeviceInfo.BaseDeviceHandsetInfo.Type type,
                     VIEW_ITEM action, int nameId) {
            deviceNumber = deviceNo;
            this.type = type;
            this.action = action;
            nameResId = nameId;
        }

        boolean isRegistered() {
            return CallInterface.getInstance().getDeviceReg(type, deviceNumber);
        }

        boolean canCall() {
            return isRegistered();
        }

        static OutgoingCall[] getCallables() {
            // Keeps enum order, so DOOR1 comes before DOOR2 in the choice list; an empty array
            // means no station can be called.
            ArrayList<OutgoingCall> elements = new ArrayList<>();
            for (OutgoingCall call : values()) {
                if (call.canCall()) {
                    elements.add(call);
                }
            }
            return elements.toArray(new OutgoingCall[elements.size()]);
        }

        /**
         * Used for adapter
         * @return device name
         */
        @Override
        public String toString() {
            return MyApplication.getInstance().getString(nameResId);
        }
    }
}
