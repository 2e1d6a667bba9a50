/*
 * Base class for this app's screens: it asks for runtime permissions, checks device location
 * settings, requests exemption from battery optimisation, and builds the shared dialogs
 * (backlight, light, speaker, background and the mail-setting flow). It also keeps a custom
 * centred action-bar title and narrows overflow menu text to fit. Every lifecycle step registers
 * this activity with the ViewManager singleton, which user actions are forwarded to as VIEW_ITEM
 * events. The ViewManager also re-shows or closes its own copies of the dialogs. The static mInit
 * flag and the "permissionFlg" SharedPreferences entry record permission progress across
 * activities. mIsDestroy decides whether leaving the app finishes this activity.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.debug.DoorPhoneDebugModeSetting;
import com.zennolor.psn.android.videointercom.debug.HmdectLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.Utility;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.DataMailSetting.MAIL_TYPE;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.db.CallLog;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.MAIL_SEND_ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.DialogBuilder;
import com.zennolor.psn.android.videointercom.view.manager.ERROR_CODE;
import com.zennolor.psn.android.videointercom.view.manager.ProgressDialog;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

import java.net.InetAddress;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public abstract class BaseActivity extends Activity {

    /**
     * Values stored as the background setting; they also match the item indexes of the choice list
     * in showBackgroundDialog, so 0 is the first label and 1 the second.
     */
    public static final int BACKGOUND_COLOR_BASIC = 0;
    public static final int BACKGOUND_COLOR_SEASON = 1;

    private static final String TAG = "BaseActivity";
    private static final boolean DBG = DPLog.IS;

    /**
     * Request code for the battery-optimisation settings screen started by addDozeMode;
     * onActivityResult compares against it.
     */
    private static final int MY_IGNORE_OPTIMIZATION_REQUEST = 0;
    /**
     * Request code for the location-settings resolution started in checkGpsEnabled; an OK result
     * calls checkGpsfinishForResult and any other result shows the location warning.
     */
    protected static final int LOCATION_SOURCE_SETTINGS_REQUEST = 10000;

    /**
     * Opened by showHelpPage in an external viewer.
     */
    private final String SUPPORT_URL = "http://support.example/intercom/smartphone/";
    /**
     * Static, so it is shared by every activity in the process; set to true once all permissions
     * are granted, and addDozeMode and checkGpsEnabled do nothing until it is true.
     */
    public static boolean mInit = false;
    /**
     * Copy of the stored "permissionFlg" preference, refreshed each time
     * showRationaleForPermission runs.
     */
    public static boolean permissionFlg = false;
    /**
     * When true, onUserLeaveHint sends USER_LEAVE and finishes this activity. Code sets it to
     * false before opening dialogs or outside screens the user must return from, and to true once
     * that flow ends.
     */
    private boolean mIsDestroy = true;

    /**
     * Singletons captured when the object is constructed; subclasses use the same instances.
     */
    protected ViewManager vm = ViewManager.getInstance();
    protected ModelInterface mModelInterface = ModelInterface.getInstance();
    protected CallInterface mCallInterface = ModelInterface.getInstance().getCallInterface();
    /**
     * Bound to the thread that constructs the activity, normally the main thread.
     */
    protected Handler mHandler = new Handler();
    /**
     * True after a rationale request has proceeded or a permission result came back empty; while
     * it is true, notPermission does not show the not-available dialog.
     */
    private boolean isShowPermissionDialog = false;
    /**
     * Makes addDozeMode launch the battery-optimisation request at most once per activity
     * instance.
     */
    private boolean isDozeModeFlg = false;

    protected AlertDialog mLightDialog;
    protected AlertDialog mCallSpeakerDialog;
    protected AlertDialog mBackgroundDialog;
    protected AlertDialog mSsidDialog;
    protected AlertDialog mBackLightDialog;
    protected AlertDialog mMailSettingAbortDialog;                   /* メールサービス管理情報が失われてもよいか確認ダイアログ */
    protected AlertDialog mTestMailSendConfirmDialog;           /* テストメール送信先確認ダイアログ */
    protected AlertDialog mTestMailSendResultDialog;            /* テストメール送信結果ダイアログ */
    protected AlertDialog mTestMailDeleteResultDialog;           /* メール削除結果ダイアログ */
    protected AlertDialog mNotiAdrSendResultDialog;             /* テスト送信結果ダイアログ */
    protected AlertDialog mNotiAdrRegistConfirmDialog;          /* 通知先アドレス登録確認ダイアログ */
    protected AlertDialog mNotiAdrRegistResultDialog;           /* 通知先アドレス登録結果ダイアログ */
    protected ProgressDialog mMailInfoRecieveWaitDialog;             /* メール管理情報受信待ちダイアログ */
    protected ProgressDialog mTestMailSendingWaitDialog;             /* テストメール送信待ちダイアログ */
    protected ProgressDialog mTestMailDeletingWaitDialog;            /* メール削除待ちダイアログ */
    protected ProgressDialog mNotiAdrRegistingWaitDialog;           /* 通知先アドレス登録待ちダイアログ */
    protected Dialog mReferenceCallLogProgressDialog;

    /** タイムログ出力フラグ */
    private boolean TIME_LOG_DEBUG = false;

    /**
     * One-shot timer that keeps isSpeakerEnabled false for a short period after a speaker change;
     * started by startSpeakerEnabledTimer.
     */
    private IF_Timer mSpeakerEnabledTimer = null;
    private static final long SPEAKER_ENABLED_TIMER_INTERVAL = 300;
    /**
     * Subclasses read this to ignore speaker input while the timer runs.
     */
    protected boolean isSpeakerEnabled = true;

    protected AlertDialog mLocationWarningDialog = null;
    /**
     * Menu saved in onCreateOptionsMenu so invalidateOptionsMenu can close its open submenus
     * first.
     */
    private Menu mMenu = null;
    private static final int REQUEST_MULTI_PERMISSIONS = 0;

    private static final int PERMISSIONS_REQUEST_CODE_ACCESS_FINE_LOCATION = 0;
    private static final int PERMISSIONS_REQUEST_CODE_READ_CONTACTS = 0;
    private AlertDialog mFirstPermissionDialog;

    /**
     * The request code of the last activity launched through the enum overload of
     * startActivityForResult; NONE when nothing is pending.
     */
    protected ACTIVITY_REQUEST_CODE mActivityRequestCode = ACTIVITY_REQUEST_CODE.NONE;

    public BaseActivity() {}

    /**
     * Logs only when DPLog.IS is true; the Throwable is handed to DebugLog with the message.
     */
    protected void debugLog(String msg) {
        if (DBG) {
            DebugLog.d(TAG, new Throwable(), msg);
        }
    }

    protected void infoLog(String msg) {
        if (DBG) {
            DebugLog.i(TAG, new Throwable(), msg);
        }
    }

    protected void errorLog(String msg) {
        if (DBG) {
            DebugLog.e(TAG, new Throwable(), msg);
        }
    }

    /**
     * Does nothing unless TIME_LOG_DEBUG is set; when set, it appends the current time in
     * milliseconds for timing traces.
     */
    protected void viewTimeLog(String msg) {
        if (TIME_LOG_DEBUG == false) return;
        DebugLog.d(TAG, "[TIME_LOG]" + msg + ":" + System.currentTimeMillis());
    }

    /**
     * Sets up the custom title, registers with the ViewManager, and installs an inflater factory.
     * The factory post-processes overflow menu item views so their text is narrowed to fit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreate");
        setupTitle();

        super.onCreate(savedInstanceState);

        // Viewmanagerに現在動作中のActivity(=Context)を知らせる。
        ViewManager.getInstance().setActivity(this);
        DebugLog.d(TAG, "onCreate ViewManager setActivity={" + this + "}");

        // メニュー項目のViewを生成し、文字幅を調整する。
        getLayoutInflater().setFactory(new LayoutInflater.Factory() {
            // Called for every view this inflater creates. Returning null lets the normal
            // inflation continue, so only menu item views are built here.
            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                try
                {
                    // Short tag names such as "TextView" are not full class names, so forName
                    // throws ClassNotFoundException for them and the view falls through to default
                    // inflation.
                    Class<View> view = (Class<View>) Class.forName(name);
                    // Platform-internal class. If it does not exist on a device, the catch below
                    // leaves all views to default inflation.
                    Class<View> menuItem = (Class<View>) Class.forName("com.android.internal.view.menu.ListMenuItemView");
                    // asSubclass throws ClassCastException when the view class does not extend the
                    // menu item class, so only menu item views get past this test.
                    if(view != null && menuItem != null && view.asSubclass(menuItem) != null)
                    {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        final View menuView = inflater.createView(name, null, attrs);
                        // Posted so the text view already has its width when adjustText measures
                        // it.
                        menuView.post(new Runnable() {
                            public void run() {
                                TextView tv = findTextView(menuView);
                                adjustText(tv);
                            }
                        });
                        DebugLog.d(TAG, "onCreate onCreateView=");
                        return menuView;
                    }
                }catch(ClassNotFoundException e)
                {
                    DebugLog.d(TAG, "onCreate ClassNotFoundExceptiony={" + e + "}");

                } catch (ClassCastException e) {
                    DebugLog.d(TAG, "onCreate ClassCastException={" + e + "}");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    DebugLog.d(TAG, "onCreate Exception={" + e + "}");
                }
                // Null tells LayoutInflater to build the view itself.
                return null;
            }

            // Depth-first search that returns the first TextView under v (or v itself), or null
            // when none exists.
            private TextView findTextView(View v) {
                if (v instanceof TextView) {
                    return (TextView)v;
                } else if (v instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup)v;
                    for (int i=0, n=group.getChildCount(); i<n; i++) {
                        TextView text = findTextView(group.getChildAt(i));
                        if (text != null) {
                            return text;
                        }
                    }
                }
                return null;
            }
                });
    }

    /**
     * 権限取得
     */
    public void addPermission() {
        // Clears the stored flag before the first full grant so the rationale step in
        // showRationaleForPermission may proceed again. The first branch shows an introduction
        // dialog once and then starts the request chain; when everything is already granted, the
        // second branch marks the app initialised.
        if (mInit == false) {
            SharedPreferences permissionSetting = getSharedPreferences("permissionFlg", MODE_PRIVATE);
            SharedPreferences.Editor editor = permissionSetting.edit();
            editor.putBoolean("permissionFlg", false);
            editor.commit();
        }
        // まだ権限が取得されていない場合
        if(allPermissionsGranted() == false)
        {
            // The log argument runs the full permission check again.
            DebugLog.d(TAG, "[reqRuntimePermission] is " + allPermissionsGranted());

            // 初回ダイアログ
            if (mFirstPermissionDialog == null) {

                // Dialog theme follows the model's dark-mode setting; the same choice is repeated
                // in each permission dialog below.
                int style;
                if (mModelInterface.isDarkMode()) {
                    style = R.style.darkDialog;
                } else {
                    style = R.style.lightDialog;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this, style);
                // API 29 and lower get one message text and API 30 and higher get another,
                // matching the different request chains in reqRuntimePermission.
                if (Build.VERSION.SDK_INT <= 29) {
                    builder.setMessage(getString(R.string.dialog_msg_permission_request_android6));

                } else {
                    builder.setMessage(getString(R.string.dialog_msg_permission_request_android11));
                }
                // Clearing mFirstPermissionDialog lets a later addPermission show the introduction
                // again.
                builder.setPositiveButton(getString(R.string.button_cmn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mFirstPermissionDialog = null;
                        // When the first call returns false, the log statement calls
                        // reqSetupAndroidToRunApp a second time, and that repeats the permission
                        // check.
                        if (!reqSetupAndroidToRunApp()) {
                            DebugLog.d(TAG, "[reqSetupAndroidToRunApp] Is " + reqSetupAndroidToRunApp());
                        }
                    }
                });
                // Not cancelable, so the only way out is OK, which always starts the request
                // chain.
                builder.setCancelable(false);

                mFirstPermissionDialog = builder.create();
                mFirstPermissionDialog.show();
                // Keeps onUserLeaveHint from finishing the activity while the system permission
                // screens are in front.
                setIsDestroy(false);
            } else {
                // A non-null dialog means the introduction was already created, so this branch
                // goes straight to the request.
                if (!reqSetupAndroidToRunApp()) {
                    DebugLog.d(TAG, "[reqSetupAndroidToRunApp] Is " + reqSetupAndroidToRunApp());
                }
            }

        } else {
            // All permissions are held, so initialisation is marked complete for every activity
            // and the stored flag is set to true.
            mInit = true;
            SharedPreferences permissionSetting = getSharedPreferences("permissionFlg", MODE_PRIVATE);
            SharedPreferences.Editor editor = permissionSetting.edit();
            editor.putBoolean("permissionFlg", true);
            editor.commit();
            DebugLog.d(TAG, "[reqSetupAndroidToRunApp] Is " + reqSetupAndroidToRunApp());
        }
    }

    /**
     * 利用不可のダイアログ
     */
    protected void notPermission() {
        // Skipped while isShowPermissionDialog is true, that is, after a rationale has proceeded
        // or a result came back empty.
        if (isShowPermissionDialog == false) {
            notAvailableDialog();
        }
    }

    /**
     * 権限取得済みか確認
     */
    private boolean allPermissionsGranted() {
        // Returns false at the first missing permission. Background location is checked only on
        // API 29 and higher; on older levels, fine location covers location.
        DebugLog.d(TAG, "[allPermissionsGranted] start");
        if (permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) == false) {
            return false;
        }
        if(Build.VERSION.SDK_INT >=29 && !permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        {
            return false;
        }
        if (permissionGranted(Manifest.permission.READ_PHONE_STATE) == false) {
            return false;
        }
        if (permissionGranted(Manifest.permission.RECORD_AUDIO) == false) {
            return false;
        }
        if (permissionGranted(Manifest.permission.BLUETOOTH) == false) {
            return false;
        }
        if (permissionGranted(Manifest.permission.BLUETOOTH_ADMIN) == false) {
            return false;
        }
        DebugLog.d(TAG, "[allPermissionsGranted] is true");
        return true;
    }

    /**
     * Same location part as allPermissionsGranted, without the phone, audio and Bluetooth checks.
     */
    public boolean isLocationPermission() {
        if (permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) == false) {
            return false;
        }
        if(Build.VERSION.SDK_INT >=29 && !permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        {
            return false;
        }
        return true;
    }

    /**
     * 権限取得済みか確認
     */
    private boolean permissionGranted(String permission) {
        // True only for PERMISSION_GRANTED; a denied permission gives false.
        DebugLog.d(TAG, "[permissionGranted] start");
        return ContextCompat.checkSelfPermission(BaseActivity.this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Android 6対応完了後の権限取得
     */
    private boolean reqSetupAndroidToRunApp() {
        // Returns false when reqRuntimePermission had to issue a request, so callers can tell a
        // pending request from a complete grant.
        if (Build.VERSION.SDK_INT >= 23) {
            // reqRuntimePermission() is called only for the check below, because each call can
            // issue a request. Keep this in mind before adding more calls.
            DebugLog.d(TAG, "[reqSetupAndroidToRunApp] Is " + allPermissionsGranted());
            // 未許可の場合
            if (!reqRuntimePermission()) {
                return false;
            }
        }

        // This log also calls reqRuntimePermission, so its check (and any request) runs here too
        // on every API level.
        DebugLog.d(TAG, "[reqSetupAndroidToRunApp] Is " + reqRuntimePermission());

        // Below API 23 permissions are granted at install, so the method always returns true
        // there.
        return true;
    }

    /**
     * 権限リクエスト
     */
    private boolean reqRuntimePermission() {
        // Picks one of three dispatcher entry points by API level: 30 and higher starts with fine
        // location alone, 29 uses its own set, and lower levels use the legacy set. It returns
        // false whenever a request was started.
        if (allPermissionsGranted() == false) {
            DebugLog.d(TAG,"[reqRuntimePermission] is " + allPermissionsGranted());
            if(Build.VERSION.SDK_INT >= 30)
            {
                BaseActivityPermissionsDispatcher.needPermissionToRunAppFineLocationWithPermissionCheck(this);
            } else if (Build.VERSION.SDK_INT == 29) {
                BaseActivityPermissionsDispatcher.needPermissionToRunApp29WithPermissionCheck(this);
            }else{
                BaseActivityPermissionsDispatcher.needPermissionToRunAppWithPermissionCheck(this);
            }
            return false;
        } else
            DebugLog.d(TAG,"[reqRuntimePermission] is " + allPermissionsGranted());

        return true;
    }

    /**
     * Passes results to the generated dispatcher, which calls the matching granted, denied or
     * never-ask callback below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugLog.d("[onRequestPermissionsResult] start");
        for(int i = 0; i < grantResults.length; i++) {
            DebugLog.d("[Runtime Permission]"+permissions[i]+"= "+grantResults[i]);
            // Below API 29, the result at index 1 is forced to GRANTED before the dispatcher sees
            // it.
            if(Build.VERSION.SDK_INT < 29 && i == 1)
            {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
        }
        // An empty result means the request was interrupted. The flag is set and the dispatcher is
        // not called, so no callback runs for this request.
        if(grantResults.length <= 0)
        {
            isShowPermissionDialog = true;
            return;
        }
        // Cleared so a later denial can show the not-available dialog through notPermission.
        isShowPermissionDialog = false;
        BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Second step of the API 30+ chain after fine location. With background location held it moves
     * to the remaining permissions. Otherwise, if the platform wants a rationale, it shows
     * goSettingViewPermitDialog; if not, it requests background location directly.
     */
    void needPermissionToRunAppFineLocation() {
        if (permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            BaseActivityPermissionsDispatcher.needPermissionToRunAppExceptLocationWithPermissionCheck(this);
        } else {
            if(PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                goSettingViewPermitDialog();
            }else{
                BaseActivityPermissionsDispatcher.needPermissionToRunAppBackGroundLocationWithPermissionCheck(this);
            }
        }
    }

    /**
     * Background location step finished; continue with the rest of the permissions.
     */
    void needPermissionToRunAppBackGroundLocation() {
        BaseActivityPermissionsDispatcher.needPermissionToRunAppExceptLocationWithPermissionCheck(this);
    }

    /**
     * After the non-location permissions, the chain finishes only if location is also held;
     * without it the user gets the re-request prompt.
     */
    void needPermissionToRunAppExceptLocation() {
        DebugLog.d(TAG, "needPermissionToRunAppExceptLocation");
        if(!isLocationPermission())
        {
            showDenied();
        }else{
            needPermissionToRunApp();
        }
    }

    /**
     * API 29 path; there is no separate background step.
     */
    void needPermissionToRunApp29() {
        DebugLog.d(TAG, "needPermissionToRunApp29");
        needPermissionToRunApp();
    }

    /**
     * Marks the stored flag and mInit true, then runs the check again. If anything is still
     * missing, that starts another request round.
     */
    void needPermissionToRunApp() {
        DebugLog.d(TAG, "needPermissionToRunApp");
        SharedPreferences permissionSetting = getSharedPreferences("permissionFlg", MODE_PRIVATE);
        SharedPreferences.Editor editor = permissionSetting.edit();
        editor.putBoolean("permissionFlg", true);
        editor.commit();
        mInit = true;
        DebugLog.d(TAG, "[needPermissionToRunApp permissionFlg]=" + permissionSetting.getBoolean("permissionFlg", false));
        // Both branches only log, and each log calls reqSetupAndroidToRunApp again, so the check
        // runs two times in all.
        if (!reqSetupAndroidToRunApp()) {
            DebugLog.d("[reqSetupAndroidToRunApp] Is " + reqSetupAndroidToRunApp());
        } else {
            DebugLog.d("[reqSetupAndroidToRunApp] Is " + reqSetupAndroidToRunApp());
        }
    }

    void showRationaleForPermission29(PermissionRequest request) {
        showRationaleForPermission(request);
    }

    /**
     * Proceeds with the request only while the stored flag is false, then sets it to true. When
     * the flag is already true, the request is neither proceeded nor cancelled, so nothing further
     * happens for it.
     */
    void showRationaleForPermission(PermissionRequest request) {
        DebugLog.d(TAG, "OnShowRationale::" + request);
        SharedPreferences preferences = getSharedPreferences("permissionFlg", MODE_PRIVATE);
        permissionFlg = preferences.getBoolean("permissionFlg", false);
        DebugLog.d(TAG, "OnShowRationale::permissionFlg=" + permissionFlg);
        // Example: on the first rationale after addPermission reset the flag, the request
        // proceeds; a second rationale in the same round finds true and stops.
        if (!permissionFlg) {
            request.proceed();
            SharedPreferences permissionSetting = getSharedPreferences("permissionFlg", MODE_PRIVATE);
            SharedPreferences.Editor editor = permissionSetting.edit();
            editor.putBoolean("permissionFlg", true);
            editor.commit();
            isShowPermissionDialog = true;
        }
    }

    /**
     * Denying fine location does not end the chain; the other permissions are still requested, and
     * needPermissionToRunAppExceptLocation later reports the missing location.
     */
    void showDeniedFineLocation() {
        DebugLog.d(TAG, "OnPermissionDeniedFineLocation");
        BaseActivityPermissionsDispatcher.needPermissionToRunAppExceptLocationWithPermissionCheck(this);
    }

    /**
     * As with fine location, a background-location denial still moves on to the remaining
     * permissions.
     */
    void showDeniedBackGroundLocation() {
        DebugLog.d(TAG, "OnPermissionDeniedBackGroundLocation");
        BaseActivityPermissionsDispatcher.needPermissionToRunAppExceptLocationWithPermissionCheck(this);
    }

    void showDeniedExceptLocation() {
        DebugLog.d(TAG, "OnPermissionDeniedExceptLocation");
        showDenied();
    }

    void showDenied29() {
        showDenied();
    }

    /**
     * All denial paths end here and ask whether to try again.
     */
    void showDenied() {
        DebugLog.d(TAG, "OnPermissionDenied");
        needPermitDialog();
    }

    /**
     * 許可を促すダイアログ
     * 再度ダイアログを表示させる。
     */
    private void needPermitDialog() {
        // Yes clears the stored flag and the introduction dialog reference, then restarts
        // addPermission, which shows the introduction again. No clears the flag and shows the
        // exit-only dialog.
        int style;
        if (mModelInterface.isDarkMode()) {
            style = R.style.darkDialog;
        } else {
            style = R.style.lightDialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this, style);
        builder.setTitle(R.string.dialog_title_confirmation);
        builder.setMessage(R.string.dialog_msg_permission_rerequest_android);
        builder.setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences permissionSetting = getSharedPreferences("permissionFlg", MODE_PRIVATE);
                SharedPreferences.Editor editor = permissionSetting.edit();
                editor.putBoolean("permissionFlg", false);
                editor.commit();
                // Without this reset, addPermission would skip the introduction and request
                // straight away.
                mFirstPermissionDialog = null;
                addPermission();
            }
        });

        builder.setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences permissionSetting = getSharedPreferences("permissionFlg", MODE_PRIVATE);
                SharedPreferences.Editor editor = permissionSetting.edit();
                editor.putBoolean("permissionFlg", false);
                editor.commit();
                notAvailableDialog();
            }

        });
        AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
    }

    /**
     * 許可を促すダイアログ
     * 再度ダイアログを表示させる。
     */
    private void goSettingViewPermitDialog() {
        // Shares mFirstPermissionDialog with the introduction dialog, so this explanation is not
        // shown while that one exists. Each button clears the field before moving the chain on.
        int style;
        if (mModelInterface.isDarkMode()) {
            style = R.style.darkDialog;
        } else {
            style = R.style.lightDialog;
        }
        if(mFirstPermissionDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this, style);
            builder.setTitle(R.string.dialog_title_update_location);
            builder.setMessage(R.string.dialog_msg_permission_update_location_android);

            builder.setPositiveButton(R.string.dialog_msg_setup, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Setup asks for background location through the dispatcher; from API 30 this
                    // usually leads to the system settings page instead of an in-app prompt.
                    mFirstPermissionDialog = null;
                    BaseActivityPermissionsDispatcher.needPermissionToRunAppBackGroundLocationWithPermissionCheck(BaseActivity.this);
                }
            });

            builder.setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No skips background location and continues with the other permissions.
                    mFirstPermissionDialog = null;
                    BaseActivityPermissionsDispatcher.needPermissionToRunAppExceptLocationWithPermissionCheck(BaseActivity.this);
                }

            });
            builder.setCancelable(false);
            mFirstPermissionDialog = builder.create();
            mFirstPermissionDialog.show();
        }
    }

    /**
     * 利用不可の場合のダイアログ表示
     */
    protected void notAvailableDialog() {
        // Terminal dialog. Its only button, Exit, calls finishAffinity, which finishes this
        // activity and the activities below it in the same task.
        int style;
        if (mModelInterface.isDarkMode()) {
            style = R.style.darkDialog;
        } else {
            style = R.style.lightDialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this, style);
        builder.setTitle(R.string.dialog_title_confirmation);
        builder.setMessage(R.string.dialog_msg_permission_never_ask_android);

        builder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishAffinity();
            }
        });
        AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        // Reset so a later denial can again reach this dialog through notPermission.
        isShowPermissionDialog = false;
    }

    /**
     * The never-ask-again callbacks all lead to the exit-only dialog, because the system will no
     * longer show the request.
     */
    void onPermissionNeverAskAgainFineLocation() {
        onPermissionNeverAskAgain();
    }

    void onPermissionNeverAskAgainBackGroundLocation() {
        onPermissionNeverAskAgain();
    }

    void onPermissionNeverAskAgainExceptLocation() {
        onPermissionNeverAskAgain();
    }

    void onPermissionNeverAskAgain29() {
        onPermissionNeverAskAgain();
    }

    void onPermissionNeverAskAgain() {
        DebugLog.d(TAG, "OnNeverAskAgain");
        notAvailableDialog();
    }

    /**
     * Only after permissions are complete and only on API 23 and higher. If the app is not yet
     * exempt from battery optimisation, it opens the system request screen once per instance; the
     * result is only logged in onActivityResult.
     */
    public void addDozeMode() {
        if (mInit == false)
            return;

        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent();
            String packageName = getPackageName();
            PowerManager pmng = (PowerManager) getSystemService(POWER_SERVICE);
            // Default is to finish on leave; the flag is cleared below only when the settings
            // screen is actually launched.
            setIsDestroy(true);
            if (!pmng.isIgnoringBatteryOptimizations(packageName)) {
                if (isDozeModeFlg == false) {
                    debugLog("request ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.");
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivityForResult(intent, MY_IGNORE_OPTIMIZATION_REQUEST);
                    isDozeModeFlg = true;
                    setIsDestroy(false);
                }
            }
        }
    }

    /**
     * GPS接続可否設定の確認
     */
    public void checkGpsEnabled() {
        // 警告ダイアログ表示中、または権限がない場合は何もしない
        if (mLocationWarningDialog != null && mLocationWarningDialog.isShowing()) {
            return;
        }

        // Nothing is checked until permissions are complete, because the location check needs
        // them.
        if (mInit == false) {
            return;
        }

        // Asks Play services whether current device settings satisfy a balanced-power location
        // request; setAlwaysShow asks for the resolution dialog to be shown whenever it is needed.
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        LocationSettingsRequest.Builder locationSettingsRequestBuilder =
                new LocationSettingsRequest.Builder()
                        .setAlwaysShow(true)
                        .addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task =
                client.checkLocationSettings(locationSettingsRequestBuilder.build());

        // The result arrives asynchronously, after setIsDestroy(false) below has run.
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {

            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // 位置情報設定が有効な場合
                    task.getResult(ApiException.class);
                    // No exception from getResult means the settings are satisfied.
                    checkGpsfinishForResult();

                } catch (ApiException exception) {
                    // OFFの設定をONにする画面を表示させる。
                    // 画面の表示を行った時のActivity結果（onActivityResult）で処理を行う
                    if (exception.getStatusCode() != CommonStatusCodes.RESOLUTION_REQUIRED) {
                        // Failures that the user cannot resolve in a dialog are passed to the same
                        // hook as success.
                        checkGpsfinishForResult();

                    } else {
                        try {
                            // RESOLUTION_REQUIRED exceptions carry a resolvable intent; starting
                            // it shows the system dialog, and its outcome reaches onActivityResult
                            // with LOCATION_SOURCE_SETTINGS_REQUEST.
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            resolvable.startResolutionForResult(BaseActivity.this,
                                    LOCATION_SOURCE_SETTINGS_REQUEST);
                            return;

                        } catch (IntentSender.SendIntentException e) {
                            // The resolution screen could not be started, so the user is told
                            // location is needed.
                            locationWarningDialog();
                        } catch (ClassCastException e) {

                        }
                    }
                }
            }
        });
        // Keeps the activity alive while the system location dialog covers it.
        setIsDestroy(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.d(TAG, "onActivityResult: " + resultCode);
        // The battery-optimisation result is only logged; nothing depends on it.
        if (requestCode == MY_IGNORE_OPTIMIZATION_REQUEST) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            String packageName = getPackageName();

            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                DebugLog.d(TAG, "Ignoring battery optimization");
            } else {
                DebugLog.d(TAG, "Not Ignoring battery optimization");
            }
        }

        if (requestCode == LOCATION_SOURCE_SETTINGS_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // ON:ロケーション設定が完了した場合
                checkGpsfinishForResult();

            } else {
                // ロケーション設定画面を表示させたが設定が完了できなかった場合
                locationWarningDialog();
            }
        }
    }

    /**
     * Blocking warning that location is off. Back dismisses and checks again; Exit finishes the
     * task's activities.
     */
    void locationWarningDialog()
    {
        // Always uses the light dialog theme, unlike the permission dialogs.
        AlertDialog.Builder alertDialogResume = new AlertDialog.Builder(BaseActivity.this, R.style.lightDialog);
        alertDialogResume.setCancelable(false);
        alertDialogResume.setTitle(R.string.dialog_title_confirmation);
        alertDialogResume.setMessage(getString(R.string.dialog_msg_device_location_android));
        alertDialogResume.setNegativeButton(getString(R.string.button_goback),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing first is required, because checkGpsEnabled returns
                        // immediately while this warning is still showing.
                        dialog.dismiss();
                        checkGpsEnabled();
                    }
                });
        alertDialogResume.setPositiveButton(getString(R.string.button_exit),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Set to true so the exit is treated as a real leave.
                        setIsDestroy(true);
                        finishAffinity();
                    }
                });
        mLocationWarningDialog = alertDialogResume.create();
        mLocationWarningDialog.show();
    }

    /**
     * Hook called when location settings are satisfied or cannot be resolved; the base version
     * does nothing.
     */
    public void checkGpsfinishForResult() {

    }

    /**
     * Writes the title into the custom action-bar view and re-centres it. It does not call super,
     * so nothing happens when there is no custom view.
     */
    @Override
    public void setTitle(CharSequence title) {
        ActionBar actionBar = getActionBar();
        View v = (actionBar != null) ? actionBar.getCustomView() : null;
        if (v != null) {
            TextView t = (TextView) v.findViewById(R.id.title);
            // Assumes the custom layout has a TextView with id title.
            t.setText(title);

            forceCenterTitle();
        }
    }

    /**
     * Called before super.onCreate. Replaces the standard action-bar elements with the
     * action_bar_title layout, then copies the activity label into it through setTitle.
     */
    protected void setupTitle() {
        // Actionbar
        ActionBar actionBar = getActionBar();
        DebugLog.d(TAG, "setupTitle=");

        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setCustomView(getLayoutInflater().inflate(R.layout.action_bar_title, null),
                    new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

            // Goes through the override above, so the label is written into the custom view.
            setTitle(getTitle());
        } else {
            debugLog("setupTitle: Action Bar is null.");
        }
    }

    /**
     * Pads the title container so the inner title sits at the horizontal centre of the content
     * area. It works after layout because widths are zero before then.
     */
    protected void forceCenterTitle() {
        ActionBar actionBar = getActionBar();
        LinearLayout container = (actionBar != null) ? (LinearLayout) actionBar.getCustomView() : null;
        if (container != null) {
            final View layoutPrev = findViewById(android.R.id.content);
            final LinearLayout ctn = container;
            final Runnable task = new Runnable() {
                public void run() {
                    int targetWidth = layoutPrev.getWidth();
                    int titleWidth = ctn.findViewById(R.id.title_inner_container).getWidth();
                    // If either width is still zero, no padding is applied.
                    if ((targetWidth != 0) && (titleWidth != 0)) {
                        // Example: content 1080 px wide and title 400 px wide gives a left padding
                        // of (1080 - 400) / 2 = 340 px.
                        ctn.setPadding((targetWidth - titleWidth) / 2, 0, 0, 0);
                        ctn.setGravity(Gravity.CENTER_VERTICAL);
                    }
                }
            };

            // Posted to the content view so it runs after the next layout pass.
            layoutPrev.post(task);
        }
    }

    @Override
    protected void onStart() {
        debugLog("onStart");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        debugLog("onRestart");
        super.onRestart();
    }

    /**
     * After returning to the foreground, this activity becomes the ViewManager's current activity
     * again, error display is restarted, and any dialog the ViewManager still tracks is shown
     * again.
     */
    @Override
    protected void onResume() {
        HmdectLog.activityTrace("isDestroy=" + mIsDestroy);
        super.onResume();
        // viewmanagerを取り出してみる。
        ViewManager vm = ViewManager.getInstance();

        // Must come before the review calls so re-shown dialogs attach to this activity.
        vm.setActivity(this);
        vm.startErrorReview();

        vm.reviewBackLightDialog();
        vm.reviewLightDialog();
        vm.reviewMailInfoRecieveWaitDialog(); /* もし、メール管理情報受信待ちダイアログが前面にあるなら再表示する */
        vm.reviewTestMailSendingWaitDialog(); /* もし、テストメール送信待ちダイアログが前面にあるなら再表示する */
        vm.reviewTestMailDeletingWaitDialog();/* もし、テストメール削除待ちダイアログが前面にあるなら再表示する */
        vm.reviewNotiAdrRegistingWaitDialog(); /* もし、通知先アドレス登録待ちダイアログが前面にあるなら再表示する */
        vm.reviewReferenceCallLogProgressDialog();
        // A pending alarm dialog is brought back through a DIALOG_REVIEW event.
        if (vm.isAlarmDialog()) {
            DebugLog.d(TAG, "vm.isAlarmDialog()=true");
            vm.otherPress(VIEW_ITEM.DIALOG_REVIEW);
        }
    }

    @Override
    protected void onPause() {
        HmdectLog.activityTrace();
        super.onPause();

        // Error dialogs are hidden while paused; onResume calls startErrorReview.
        vm.closeErrorDialogTemporarily();
    }

    @Override
    protected void onStop() {
        HmdectLog.activityTrace();
        super.onStop();
    }

    /**
     * Unregisters this activity from the ViewManager and closes the call-log progress dialog
     * before the base teardown.
     */
    @Override
    protected void onDestroy() {
        HmdectLog.activityTrace();
        vm.clearActivity(this);
        destroyReferenceCallLogProgressDialog();
        // Reset to the default so no stale false value remains.
        setIsDestroy(true);
        super.onDestroy();
    }

    /**
     * Activityの表示、非表示によって開くダイアログをすべて閉じる。
     */
    public void closeMailDaialog() {
        // Closes this activity's own mail dialogs first, then asks the ViewManager to close its
        // copies of the same dialogs.
        closeMailInfoRecieveWaitDialog();
        closeMailSettingAbortDialog();
        closeTestMailSendConfirmDialog();
        closeTestMailSendingWaitDialog();
        closeTestMailSendResultDialog();
        closeTestMailDeletingWaitDialog();
        closeTestMailDeleteResultDialog();
        closeNotiAdrSendResultDialog();
        closeNotiAdrRegistingWaitDialog();
        closeNotiAdrRegistResultDialog();

        vm.closeMailInfoRecieveWaitDialog(); /* もし、メール管理情報受信待ちダイアログが前面にあるなら閉じる */
        vm.closeMailSettingAbortDialog();
        vm.closeTestMailSendConfirmDialog();
        vm.closeTestMailSendingWaitDialog(); /* もし、テストメール送信待ちダイアログが前面にあるなら閉じる */
        vm.closeTestMailSendResultDialog();
        vm.closeTestMailDeletingWaitDialog(); /* もし、テストメール削除待ちダイアログが前面にあるなら閉じる */
        vm.closeTestMailDeleteResultDialog();
        vm.closeNotiAdrSendResultDialog();
        vm.closeNotiAdrRegistingWaitDialog(); /* もし、通知先アドレス登録待ちダイアログが前面にあるなら閉じる */
        vm.closeNotiAdrRegistResultDialog();
    }

    /**
     * Runs when the user leaves the app, for example with Home. Error display is ended unless an
     * error is being registered or the current code is E0_02. Mail dialogs are closed, and if
     * mIsDestroy is true the ViewManager is told and the activity finishes.
     */
    @Override
    protected void onUserLeaveHint() {
        HmdectLog.activityTrace("isDestroy=" + mIsDestroy);
        // エラー登録中でなければエラー表示を終了する
        if (vm.isErrorRegist() == false
                && vm.getErrorCode() != ERROR_CODE.E0_02
                ) {
            vm.endErrorView();
        }

        // Runs every time, whether or not the activity finishes afterwards.
        closeMailDaialog();

        // False while a dialog or outside screen the user should come back to is open.
        if (isDestory()) {
            vm.otherPress(VIEW_ITEM.USER_LEAVE);
            finish();
        }
        super.onUserLeaveHint();
    }


    /**
     * Also traced, so changes to the flag show in the activity log.
     */
    public void setIsDestroy(boolean val) {
        mIsDestroy = val;
        HmdectLog.activityTrace("mIsDestroy = " + val);
    }

    public boolean isDestory() {
        return mIsDestroy;
    }

    /**
     * Clears the pending request code only; it does not close any screen.
     */
    public void closeActivityForResult() {
        clearActivityRequestCode();
    }
    @Override
    public void finish()
    {
        HmdectLog.activityTrace();
        super.finish();
    }

    /**
     * 後ろへのViewMoveがかかるキー
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back, volume up and volume down become ViewManager events, and Menu rebuilds the options
        // menu; the event is then passed to the base class.
        debugLog("onKeyUp");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // バックキー制御フラグ
            // falseの場合はバックキーを処理しない
            if (!isBackEnable()) {
                // Returning here also skips super, so the platform's own Back handling does not
                // run either.
                return false;
            }
            vm.otherPress(VIEW_ITEM.BACK);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            vm.otherPress(VIEW_ITEM.VOLUME_UP);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            vm.otherPress(VIEW_ITEM.VOLUME_DOWN);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Goes through the override below, which first closes any open submenus.
            invalidateOptionsMenu();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Subclasses return false to block Back.
     */
    public boolean isBackEnable() {
        return true;
    }

    /**
     * options menuの再描画呼び出し
     */
    @Override
    public void invalidateOptionsMenu() {
        // Closes open submenus before the menu is rebuilt; the menu saved by onCreateOptionsMenu
        // may still be null and is then skipped.
        closeMenu(mMenu);
        super.invalidateOptionsMenu();
    }

    /**
     * menu生成処理
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu for closeMenu and returns true, so the menu is shown, only when the
        // inflater exists.
        debugLog("onCreateOptionsMenu");
        mMenu = menu;
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.action, menu);
            return true;
        }

        return false;
    }

    /**
     * メニュークローズ処理
     */
    private void closeMenu(Menu menu) {
        // Recursively closes each submenu, innermost first, so no nested menu stays open.
        if (menu == null) {
            return;
        }

        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item != null) {
                SubMenu subMenu = item.getSubMenu();
                if (subMenu != null) {
                    closeMenu(subMenu);
                    subMenu.close();
                }
            }
        }
    }

    /**
     * Hides the debug entries on every menu preparation; R.menu.action must contain these ids,
     * since findItem is used without a null check.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        debugLog("onPrepareOptionsMenu");
        menu.findItem(R.id.action_dpdebug).setVisible(false);
        menu.findItem(R.id.action_debug).setVisible(false);
        menu.findItem(R.id.action_test_voice_quality_alarm).setVisible(false);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * Always returns true, so the selection counts as handled even when the id matches no case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        debugLog("onOptionsItemSelected");
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_dpdebug:
                startActivity(new Intent(this, DoorPhoneDebugModeSetting.class));
                break;
            case R.id.action_test_delete_log:
                new CallLog().setContext(this);
                break;

            case R.id.action_test_insert_log:
                new CallLog().setContext(this);

            default:
                break;
        }
        return true;
    }

    /**
     * Narrows text horizontally so it fits its TextView. The view is hidden until measured to
     * avoid a visible resize, then the scale is set to the smaller of the fitting ratio and the
     * current scale.
     */
    protected void adjustText(TextView tv) {
        if (tv == null) {
            return;
        }
        /*
         * 表示前に長さを調整しないと、表示に時間がかかってしまう。
         * ⇒高速化を考えると調整中は表示を消し、
         *   長さ調整を行ってから表示する。
         */
        int orgVisible = tv.getVisibility();
        // The original visibility is restored in the posted step before measuring.
        tv.setVisibility(View.INVISIBLE);
        tv.post(new Runnable() {
            @Override
            public void run() {
                tv.setVisibility(orgVisible);
                String text = tv.getText().toString();
                int left = tv.getCompoundPaddingLeft();
                int right = tv.getCompoundPaddingRight();
                int width = tv.getWidth();

                // A zero width means no layout yet; the view is shown again but not scaled.
                if (width <= 0) {
                    return;
                }

                // Example: width 500, paddings 20 and 20, gives 460 minus the 16 margin = 444 px
                // available.
                float avail = width - left - right;
                avail -= 16f; // 多少の余白を空けておく
                TextPaint tp = tv.getPaint();
                Rect bounds = new Rect();
                tp.getTextBounds(text, 0, text.length(), bounds);

                float testWidth = bounds.width();

                float scaleX = 1.0f;

                // Example: text bounds of 555 px against 444 available gives 0.8, unless the
                // current scale is already smaller; text that fits keeps its current scale.
                if (testWidth > avail) {
                    scaleX = Math.min(avail / testWidth, tv.getTextScaleX());
                } else {
                    scaleX = tv.getTextScaleX();
                }

                tv.setTextScaleX(scaleX);

                tv.invalidate();
            }
        });
    }

    /**
     * Shows a centred toast made from the launcher icon, the text on a black background, and the
     * icon again.
     */
    protected void viewToast(String text) {
        ImageView imageViewLeft = new ImageView(this);
        ImageView imageViewRight = new ImageView(this);

        imageViewLeft.setImageResource(R.drawable.icon_launcher);
        imageViewRight.setImageResource(R.drawable.icon_launcher);

        TextView view = new TextView(this);
        view.setTextSize(24);

        view.setText(text);
        view.setBackgroundColor(0xff000000);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(imageViewLeft);
        linearLayout.addView(view);
        linearLayout.addView(imageViewRight);

        Toast t = new Toast(this);
        t.setView(linearLayout);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    /**
     * 通話履歴参照中のプログレスダイアログを表示する。
     */
    public void showReferenceCallLogProgressDialog() {
        // Modal wait dialog. Touches outside do not close it, and Back is turned into a
        // ViewManager BACK event instead of closing the dialog.
        mReferenceCallLogProgressDialog = new Dialog(this);
        mReferenceCallLogProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mReferenceCallLogProgressDialog.setContentView(R.layout.dialog_progress_please_wait);
        mReferenceCallLogProgressDialog.setCanceledOnTouchOutside(false);
        mReferenceCallLogProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A single back press reaches this listener as both its down and its up event, and
                // only the up event is reported. Both are consumed; closing the dialog is left to
                // the view manager.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        vm.otherPress(VIEW_ITEM.BACK);
                    }
                    return true;
                }
                return false;
            }
        });
        mReferenceCallLogProgressDialog.show();
    }

    /**
     * 通話履歴参照中のプログレスダイアログを閉じる。
     */
    public void closeReferenceCallLogProgressDialog() {
        // Safe to call repeatedly; the field is nulled after dismissing.
        if (mReferenceCallLogProgressDialog != null) {
            mReferenceCallLogProgressDialog.dismiss();
            mReferenceCallLogProgressDialog = null;
        }
    }

    /**
     * Called from onDestroy. The ViewManager is told before the local dialog is closed, and only
     * when one exists.
     */
    private void destroyReferenceCallLogProgressDialog() {
        if (mReferenceCallLogProgressDialog != null) {
            vm.destroyReferenceCallLogProgressDialog();
            closeReferenceCallLogProgressDialog();
        }
    }

    /**
     * Both overloads compare against Configuration orientation constants; an undefined orientation
     * makes both false.
     */
    protected boolean isPortrait() {
        return getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT ? true : false;
    }

    protected boolean isLandScape() {
        return getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE ? true : false;
    }

    protected boolean isPortrait(int orientation) {
        return orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;
    }

    protected boolean isLandScape(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? true : false;
    }

    /**
     * Default hooks that subclasses override. Here they do nothing, and isImageMonitoringReady
     * reports false.
     */
    public boolean isImageMonitoringReady() {
        return false;
    }

    public void initializeBackground() {
    }

    public void setViewVisible(Boolean visible) {

    }

    public void setViewVisibleScan(Boolean visible) {

    }

    public void closeJemaDialog() {

    }

    public void closeJemaStartDialog() {

    }

    /**
     * バックライト調整ダイアログを表示する。
     */
    public void showBackLightDialog() {
        // Does nothing without an active handset or when it cannot adjust the backlight.
        BaseDeviceInfo.BaseDeviceHandsetInfo info = vm.getActiveHandsetInfo();
        if (info == null) {
            return;
        }
        BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType supportType = info.getSupportBackLightType();
        // Beyond NOT_SUPPORTED, PLUSMINUS shows the minus, off and plus buttons; any other type
        // shows off and on.
        if (supportType == BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.NOT_SUPPORTED) {
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_backlight, null);

        final View content = view.findViewById(R.id.backlight_setting);

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState state;

                // Each button sends its ViewManager event and records the chosen state; ids not
                // listed return without any change.
                switch (view.getId()) {

                    case R.id.backlight_minus:
                        state = BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.MINUS;
                        vm.otherPress(VIEW_ITEM.BKLIGHTCMPN_DOWN);
                        break;

                    case R.id.backlight_off:
                        state = BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.OFF;
                        vm.otherPress(VIEW_ITEM.BKLIGHTCMPN_OFF);
                        break;

                    case R.id.backlight_on:
                        state = BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.PLUS;
                        vm.otherPress(VIEW_ITEM.BKLIGHTCMPN_UP);
                        break;

                    case R.id.backlight_plus:
                        state = BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.PLUS;
                        vm.otherPress(VIEW_ITEM.BKLIGHTCMPN_UP);
                        break;

                    default:
                        return;
                }

                // The tag holds the last choice made in this dialog, and updateBackLightDialog
                // prefers it over the state passed in.
                content.setTag(state);

                updateBackLightDialog(state);
            }
        };

        View minus = view.findViewById(R.id.backlight_minus);
        View off = view.findViewById(R.id.backlight_off);
        View plus = view.findViewById(R.id.backlight_plus);
        View on = view.findViewById(R.id.backlight_on);

        // Initial selection comes from the handset's reported state.
        BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState state = info.getBackLightState();

        minus.setSelected(state == BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.MINUS);
        off.setSelected(state == BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.OFF);
        plus.setSelected(state == BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.PLUS);
        on.setSelected(state == BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.PLUS);

        minus.setOnClickListener(listener);
        off.setOnClickListener(listener);
        plus.setOnClickListener(listener);
        on.setOnClickListener(listener);

        // 対応種別に合わせてボタンの表示を切り替える
        if (supportType == BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.PLUSMINUS) {
            // Hidden views still have listeners but cannot be clicked.
            on.setVisibility(View.GONE);
        } else {
            minus.setVisibility(View.GONE);
            plus.setVisibility(View.GONE);
        }

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(R.string.dialog_title_backlight_regulation);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.button_cmn_ok), null);
        mBackLightDialog = builder.create();

        // Any dismissal, including OK, tells the ViewManager the dialog closed.
        mBackLightDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vm.otherPress(VIEW_ITEM.DIALOG_CLOSE);
            }
        });

        Window window = mBackLightDialog.getWindow();
        // Clears the dim flag so the screen behind stays visible, and anchors the dialog to the
        // bottom edge.
        window.setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams mBackLightLayout = window.getAttributes();
        mBackLightLayout.gravity = Gravity.BOTTOM;
        window.setAttributes(mBackLightLayout);

        mBackLightDialog.show();
    }

    /**
     * Marks the selected button. A state stored in the dialog's tag wins over the argument, so an
     * outside update cannot override the user's last choice while the dialog is open.
     */
    protected void updateBackLightDialog(BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState state) {
        if (mBackLightDialog == null) {
            return;
        }
        View minus = mBackLightDialog.findViewById(R.id.backlight_minus);
        View off = mBackLightDialog.findViewById(R.id.backlight_off);
        View plus = mBackLightDialog.findViewById(R.id.backlight_plus);
        View on = mBackLightDialog.findViewById(R.id.backlight_on);
        View content = mBackLightDialog.findViewById(R.id.backlight_setting);

        if (content.getTag() != null && content.getTag() instanceof BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState) {
            state = (BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState) content.getTag();
        }

        minus.setSelected(state == BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.MINUS);
        off.setSelected(state == BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.OFF);
        plus.setSelected(state == BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.PLUS);
        on.setSelected(state == BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState.PLUS);
    }

    /**
     * Dismisses only when showing, but always drops the reference so isBackLightDialogExist
     * becomes false.
     */
    public void closeBackLightDialog() {
        if (mBackLightDialog != null) {
            if (mBackLightDialog.isShowing()) {
                mBackLightDialog.dismiss();
            }
            mBackLightDialog = null;
        }
    }

    public boolean isBackLightDialogExist() {
        return mBackLightDialog != null;
    }

    /**
     * ライト調整ダイアログを表示する。
     */
    public void showLightDialog() {
        // Needs an active handset that supports the light. Otherwise no dialog is created, and
        // mLightDialog keeps its earlier value.
        BaseDeviceInfo.BaseDeviceHandsetInfo info = vm.getActiveHandsetInfo();
        if (info == null || info.getSupportLightType() == false) {
            return;
        }
        // ライティング調整行う
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(R.string.dialog_title_lighting);

        LayoutInflater inf = getLayoutInflater();
        View view = inf.inflate(R.layout.dialog_light, null);

        View on = view.findViewById(R.id.light_on);
        View off = view.findViewById(R.id.light_off);

        // The initial on/off selection reflects the handset's light state.
        final boolean isOn = info.getLightState();

        on.setSelected(isOn);
        off.setSelected(!isOn);

        final View content = view.findViewById(R.id.light_setting);

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Views are looked up from mLightDialog, which must still exist for a click to
                // act.
                if (mLightDialog == null) {
                    return;
                }

                View on = mLightDialog.findViewById(R.id.light_on);
                View off = mLightDialog.findViewById(R.id.light_off);
                boolean isOn = false;

                switch (view.getId()) {

                    case R.id.light_on:
                        isOn = true;
                        break;

                    case R.id.light_off:
                        isOn = false;
                        break;

                    default:
                        return;
                }

                // LIGHTの処理
                if (isOn) {
                    vm.otherPress(VIEW_ITEM.LIGHT_ON);
                } else {
                    vm.otherPress(VIEW_ITEM.LIGHT_OFF);
                }

                // Stored as a Boolean tag so updateLightDialog keeps showing the user's choice.
                content.setTag(isOn);

                updateLightDialog(isOn);
            }
        };

        on.setOnClickListener(listener);
        off.setOnClickListener(listener);

        builder.setView(view);
        builder.setPositiveButton(getString(R.string.button_cmn_ok), null);
        mLightDialog = builder.create();

        /* バックライトと同様にダイアログインスタンスの生存期間外でフォーカスアウトしてもクローズされるようdismissリスナを追加 */
        mLightDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vm.otherPress(VIEW_ITEM.DIALOG_CLOSE);
            }
        });

        // Same placement as the backlight dialog: no dimming, anchored to the bottom.
        Window window = mLightDialog.getWindow();
        window.setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams mLightLayout = window.getAttributes();
        mLightLayout.gravity = Gravity.BOTTOM;
        window.setAttributes(mLightLayout);

        mLightDialog.show();
    }

    /**
     * A Boolean stored in the content tag overrides the argument, as in updateBackLightDialog.
     */
    protected void updateLightDialog(boolean isOn) {
        if (mLightDialog == null) {
            return;
        }
        View on = mLightDialog.findViewById(R.id.light_on);
        View off = mLightDialog.findViewById(R.id.light_off);
        View content = mLightDialog.findViewById(R.id.light_setting);

        if (content.getTag() != null && content.getTag() instanceof Boolean) {
            isOn = (Boolean) content.getTag();
        }

        on.setSelected(isOn);
        off.setSelected(!isOn);
    }

    /**
     * Drops the reference even when the dialog was already hidden, so isLightDialogExist reports
     * false.
     */
    public void closeLightDialog() {
        if (mLightDialog != null) {
            if (mLightDialog.isShowing()) {
                mLightDialog.dismiss();
            }
            mLightDialog = null;
        }
    }

    public boolean isLightDialogExist() {
        boolean ret = false;

        if (mLightDialog != null) {
            ret = true;
        }

        return ret;
    }

    /**
     * 室内機スピーカON/OFF調整
     */
    public void showCallSpeakerDialog() {
        // Replaces any open instance, so at most one speaker dialog exists.
        closeCallSpeakerDialog();

        View view = getLayoutInflater().inflate(R.layout.dialog_speaker, null);

        View on = view.findViewById(R.id.speaker_on);
        View off = view.findViewById(R.id.speaker_off);

        // The selected button shows the current output. That button is disabled, so only a switch
        // to the other output can be clicked.
        final boolean isOn = mModelInterface.isSpeakerOn();

        on.setSelected(isOn);
        off.setSelected(!isOn);

        on.setEnabled(!isOn);
        off.setEnabled(isOn);

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {

                    case R.id.speaker_on:
                        vm.softKeyPress(VIEW_ITEM.DEVICE_SPEAKER);
                        break;

                    case R.id.speaker_off:
                        // Off picks Bluetooth when a Bluetooth headset is detected, and the
                        // handset earpiece otherwise.
                        if (mModelInterface.isDetectBluetoothHeadset()) {
                            vm.softKeyPress(VIEW_ITEM.DEVICE_BLUETOOTH);

                        } else {
                            vm.softKeyPress(VIEW_ITEM.DEVICE_HANDSET);
                        }
                        break;

                    default:
                        break;
                }

                // The dialog closes after any click; a new state appears only when it is opened
                // again.
                closeCallSpeakerDialog();
            }
        };

        on.setOnClickListener(listener);
        off.setOnClickListener(listener);

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(R.string.dialog_call_volume_speaker);
        builder.setView(view);
        builder.setNegativeButton(R.string.button_cmn_ok, null);
        mCallSpeakerDialog = builder.create();

        Window window = mCallSpeakerDialog.getWindow();
        window.setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams mCallSpeakerLayout = window.getAttributes();
        mCallSpeakerLayout.gravity = Gravity.BOTTOM;
        mCallSpeakerDialog.getWindow().setAttributes(mCallSpeakerLayout);

        // Dismissal by any path clears the field, so updateCallSpeakerDialog then does nothing.
        mCallSpeakerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                mCallSpeakerDialog = null;
            }
        });
        mCallSpeakerDialog.show();
    }

    /**
     * Brings an open dialog in line with the model's speaker state; it returns early when the
     * dialog or its buttons are missing.
     */
    protected void updateCallSpeakerDialog() {
        if (mCallSpeakerDialog == null) {
            return;
        }

        View on = mCallSpeakerDialog.findViewById(R.id.speaker_on);
        View off = mCallSpeakerDialog.findViewById(R.id.speaker_off);

        if (on == null || off == null) {
            return;
        }

        boolean isOnOrg = on.isSelected();
        boolean isOnNow = mModelInterface.isSpeakerOn();

        // Views are touched only when the shown and actual states differ.
        if (isOnOrg != isOnNow) {
            on.setSelected(isOnNow);
            off.setSelected(!isOnNow);

            on.setEnabled(!isOnNow);
            off.setEnabled(isOnNow);
        }
    }

    public void closeCallSpeakerDialog() {
        if (mCallSpeakerDialog != null) {
            if (mCallSpeakerDialog.isShowing()) {
                mCallSpeakerDialog.dismiss();
            }

            mCallSpeakerDialog = null;
        }
    }

    /**
     * Hooks left empty for subclasses.
     */
    public void closeUnlockSelectDialog() {
    }

    public void showElockUnlockSuccessDialog(int type) {
    }

    public void closeElockUnlockSuccessDialog() {
    }

    /**
     * Single-choice dialog for the background setting; any open one is replaced.
     */
    public void showBackgroundDialog() {
        closeBackgroundDialog();

        // Order matters: index 0 must be the basic label and index 1 the season label, because the
        // checked item is the stored setting value.
        final CharSequence[] items = {
                getString(R.string.dialog_background_color_basic),
                getString(R.string.dialog_background_color_season),
        };
        LayoutInflater inflater = LayoutInflater.from(BaseActivity.this);
        View view = inflater.inflate(R.layout.dialog_background, null);
        // Not cancelable by touch, but the key listener below still closes it on Back.
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this)
                .setCustomTitle(view)
                .setCancelable(false)
                .setSingleChoiceItems(items, getBackgroundColorSetting(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        VIEW_ITEM itemId = VIEW_ITEM.MENU_BACKGROUND_BASIC;
                        int backGroundForConfig = BACKGOUND_COLOR_BASIC;

                        // The choice is found by comparing labels, and a label that matches
                        // neither keeps the basic defaults.
                        if (items[item].equals(getString(R.string.dialog_background_color_basic))) {
                            itemId = VIEW_ITEM.MENU_BACKGROUND_BASIC;

                        } else if (items[item].equals(getString(R.string.dialog_background_color_season))) {
                            itemId = VIEW_ITEM.MENU_BACKGROUND_SEASON;
                            backGroundForConfig = BACKGOUND_COLOR_SEASON;
                        }
                        // Stored before the ViewManager event so handlers see the new value.
                        setBackGroundColorSetting(backGroundForConfig);
                        vm.softKeyPress(itemId);
                    }
                })
                .setNegativeButton(getString(R.string.button_cmn_close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        closeBackgroundDialog();
                    }
                });

        // Closes on the Back up event; the matching down event is passed through.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    closeBackgroundDialog();
                    return true;
                } else {
                    return false;
                }
            }
        });
        mBackgroundDialog = builder.create();
        mBackgroundDialog.show();
    }

    public void closeBackgroundDialog() {
        if (mBackgroundDialog != null) {
            // Uses cancel rather than dismiss; the reference is dropped either way.
            mBackgroundDialog.cancel();
            mBackgroundDialog = null;
        }
    }

    /**
     * 背景色の取得
     */
    protected int getBackgroundColorSetting() {
        // Falls back to BACKGOUND_COLOR_BASIC if the model throws; the value returned by the model
        // is not range-checked.
        int ret = BACKGOUND_COLOR_BASIC;

        try {
            ret = mModelInterface.getSettingBackground();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 背景色の設定
     */
    private void setBackGroundColorSetting(int bgColor) {
        // Out-of-range values are reset to basic before saving. Example: 5 is stored as 0.
        // Exceptions from the model are ignored.
        if (bgColor < BACKGOUND_COLOR_BASIC || bgColor > BACKGOUND_COLOR_SEASON) {
            bgColor = BACKGOUND_COLOR_BASIC;
        }

        try {
            mModelInterface.setSettingBackground(bgColor);
        } catch (Exception e) {
        }
    }

    /**
     * 背景に合わせたテキスト色を取得
     */
    protected int getTextColorMatchBackground() {
        // Each setting, and any unknown value through the default branch, resolves to
        // R.color.black.
        int textColor;

        switch (getBackgroundColorSetting()) {

            default:
            case BACKGOUND_COLOR_BASIC:
                textColor = getResources().getColor(R.color.black);
                break;

            case BACKGOUND_COLOR_SEASON:
                textColor = getResources().getColor(R.color.black);
                break;
        }

        return textColor;
    }

    /**
     * Viewに設定されるバックグラウンドリソースIDを取得
     */
    int getCurrentBackgroundResourceID() {
        // Basic maps to background_black. Season looks up the current season in a map, and 0 is
        // returned whenever no resource id is found.
        int id = 0;

        switch (getBackgroundColorSetting()) {

            case BACKGOUND_COLOR_BASIC:
                id = R.drawable.background_black;
                break;

            case BACKGOUND_COLOR_SEASON:
                // 背景画像をカレンダーを指定して設定する
                Utility.SEASON currentSeason = Utility.getCurrentSeason();
                EnumMap<Utility.SEASON, Integer> seasonResourceIdList = new EnumMap<Utility.SEASON, Integer>(Utility.SEASON.class);

                id = seasonResourceIdList.get(currentSeason) != null ? seasonResourceIdList.get(currentSeason) : 0;
                break;

            default:
                id = 0;
                break;
        }

        return id;
    }

    /**
     * Each screen must supply these refresh and setup steps.
     */
    public abstract void refleshView();

    public abstract void setIns();

    public abstract void setDialog();

    public abstract void setToast();

    /**
     * Optional hooks; the base versions do nothing.
     */
    public void setOus() {
    }

    public void removeDialog() {
    }

    public void startImageMonitoringThread() {
    }

    public void stopImageMonitoringThread() {
    }

    public void setOrientationLock(OrientationController.OPERATION_MODE mode) {
    }

    /**
     * Disables speaker input until a one-shot timer of SPEAKER_ENABLED_TIMER_INTERVAL expires. A
     * running timer is stopped first, so repeated calls restart the wait instead of stacking
     * timers.
     */
    protected void startSpeakerEnabledTimer() {
        isSpeakerEnabled = false;

        if (mSpeakerEnabledTimer != null) {
            mSpeakerEnabledTimer.timerStop();
            mSpeakerEnabledTimer = null;
        }

        mSpeakerEnabledTimer = new IF_Timer(TIMER_TYPE.UI_1SHOT, SPEAKER_ENABLED_TIMER_INTERVAL, SPEAKER_ENABLED_TIMER_INTERVAL);
        mSpeakerEnabledTimer.timerStart(new IF_TimerListener() {
            @Override
            public void sendEndTimer(TIMER_TYPE timerType, boolean isUserCancel) {
                // When the timer ends, whether it expired or was cancelled, speaker input is
                // enabled again.
                clearSpeakerEnabledTimer();
            }
        });
    }

    /**
     * Sets isSpeakerEnabled back to true at once and stops any running timer.
     */
    protected void clearSpeakerEnabledTimer() {
        isSpeakerEnabled = true;

        if (mSpeakerEnabledTimer != null) {
            mSpeakerEnabledTimer.timerStop();
            mSpeakerEnabledTimer = null;
        }
    }

    /**
     * Enables the button only when InetAddress can resolve the text to an address. Any exception,
     * including a failed lookup for a host name, disables it.
     */
    protected void setButtonStateForIp(Button btn, String ip) {
        try {
            InetAddress addr = InetAddress.getByName(ip);
            if ((addr != null) && (addr.getHostAddress() != null)) {
                btn.setEnabled(true);

            } else {
                btn.setEnabled(false);
            }

        } catch (Exception e) {
            btn.setEnabled(false);
        }
    }

    /**
     * Overload that takes a request enum. NONE or null only resets the stored code and launches
     * nothing; otherwise the code is recorded and its int value is passed to the platform.
     */
    public void startActivityForResult(Intent intent, ACTIVITY_REQUEST_CODE requestCode) {
        if (requestCode == null || requestCode == ACTIVITY_REQUEST_CODE.NONE) {
            errorLog("startActivityForResult: mActivityRequestCode is none");
            mActivityRequestCode = ACTIVITY_REQUEST_CODE.NONE;
            return;
        }

        mActivityRequestCode = requestCode;

        debugLog("startActivityForResult: mActivityRequestCode=" + mActivityRequestCode);

        super.startActivityForResult(intent, mActivityRequestCode.getIntValue());
    }

    protected void clearActivityRequestCode() {
        mActivityRequestCode = ACTIVITY_REQUEST_CODE.NONE;

        debugLog("clearActivityRequestCode: mActivityRequestCode=" + mActivityRequestCode);
    }

    /**
     * Clears mIsDestroy so the activity survives when the browser opens; FLAG_ACTIVITY_NEW_TASK
     * starts the page in its own task.
     */
    public void showPrivacyNotice() {
        setIsDestroy(false);
        String uri = getString(R.string.privacy_policy_url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Same as showPrivacyNotice, but for the support page and without the new-task flag.
     */
    public void showHelpPage() {
        setIsDestroy(false);
        Uri uri = Uri.parse(SUPPORT_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Never returns null; a null field is reported as NONE.
     */
    public ACTIVITY_REQUEST_CODE getActivityRequestCode() {
        debugLog("getActivityRequestCode: mActivityRequestCode=" + mActivityRequestCode);

        if (mActivityRequestCode == null) {
            return ACTIVITY_REQUEST_CODE.NONE;
        }

        return mActivityRequestCode;

    }

    /**
     * No active handset counts as idle, as does a handset whose state is Idle.
     */
    protected boolean isIdleState() {
        BaseDeviceInfo.BaseDeviceHandsetInfo handsetInfo = vm.getActiveHandsetInfo();

        if ((handsetInfo == null) || (handsetInfo.getState() == BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle)) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Always asks the model for base info entry 1.
     */
    public DataManager.Settings.BaseInfo.BaseInfoData getConnectedBaseInfoData() {
        return mModelInterface.getBaseInfo(1);
    }

    /**
     * メールの新規入力、編集、置換処理待ち画面にて、メール管理情報受信待ちダイアログを表示する。
     */
    public void showMailInfoRecieveWaitDialog() {
        // Non-cancelable wait dialog; it closes only through closeMailInfoRecieveWaitDialog or
        // closeMailDaialog.
        closeMailInfoRecieveWaitDialog();

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.dialog_title_confirmation));
        progressDialog.setMessage(getString(R.string.menu_wait));
        progressDialog.setCancelable(false);
        mMailInfoRecieveWaitDialog = progressDialog;
        mMailInfoRecieveWaitDialog.show();
    }

    /**
     * メールの新規入力、編集、置換処理待ち画面にて、メール管理情報受信待ちダイアログを閉じる。
     */
    public void closeMailInfoRecieveWaitDialog() {
        if (mMailInfoRecieveWaitDialog != null) {
            mMailInfoRecieveWaitDialog.dismiss();
            mMailInfoRecieveWaitDialog = null;
        }
    }

    /**
     * メール管理情報が失われてもよいか確認ダイアログを表示する。
     */
    public void showMailSettingAbortDialog() {
        // OK discards the edited mail settings and returns to the mail main view. Cancel, or a
        // back cancel, sends DIALOG_CLOSE.
        closeMailSettingAbortDialog();

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(getString(R.string.dialog_title_confirmation));
        builder.setMessage(R.string.dialog_settingcancel_msg);
        builder.setPositiveButton(getString(R.string.button_cmn_ok), new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The activity must stay alive while the view changes.
                setIsDestroy(false);
                mModelInterface.resetDataMailSetting();
                vm.setView(VIEW_KEY.MAIL_MAIN);
            }
        });
        builder.setCancelable(true);
        builder.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                vm.otherPress(VIEW_ITEM.DIALOG_CLOSE);
            }
        });
        builder.setNegativeButton(getString(R.string.button_cmn_cancel), new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Restores the default, so leaving the app after cancelling finishes the activity.
                setIsDestroy(true);
                vm.otherPress(VIEW_ITEM.DIALOG_CLOSE);
            }
        });
        mMailSettingAbortDialog = builder.create();
        mMailSettingAbortDialog.show();
    }

    /**
     * メール管理情報が失われてもよいか確認ダイアログを閉じる。
     */
    public void closeMailSettingAbortDialog() {
        if (mMailSettingAbortDialog != null) {
            mMailSettingAbortDialog.dismiss();
            mMailSettingAbortDialog = null;
        }
    }

    /**
     * テストメール送信先確認ダイアログを表示する。
     */
    public void showTestMailSendConfirmDialog() {
        // Confirms the test-mail destination. OK sends the enter-OK event for the current mail
        // type, and cancel sends DIALOG_CLOSE.
        closeTestMailSendConfirmDialog();

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(getString(R.string.dialog_sendbase_title));
        builder.setMessage(R.string.dialog_sendbase_msg);
        builder.setPositiveButton(getString(R.string.button_cmn_ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DataMailSetting mailSettings = mModelInterface.getDataMailSetting();
                // Only WEBMAIL and OTHER have an event. For any other type, OK only dismisses the
                // dialog.
                Map<MAIL_TYPE, VIEW_ITEM> vmMap = new HashMap<MAIL_TYPE, VIEW_ITEM>();
                vmMap.put(MAIL_TYPE.WEBMAIL, VIEW_ITEM.MAILSRVWEBMAIL_ENTER_OK);
                vmMap.put(MAIL_TYPE.OTHER, VIEW_ITEM.MAILSRVOTHER_ENTER_OK);
                // 対応するViewItemがあるはず。
                VIEW_ITEM item = vmMap.get(mailSettings.mMailType);

                if (item != null) {
                    vm.otherPress(item);
                }
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                vm.otherPress(VIEW_ITEM.DIALOG_CLOSE);
            }
        });
        builder.setNegativeButton(getString(R.string.button_cmn_cancel), new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                vm.otherPress(VIEW_ITEM.DIALOG_CLOSE);
            }
        });
        mTestMailSendConfirmDialog = builder.create();
        // 送信確認ダイアログ表示時にNO_Operationタイマを起動
        mModelInterface.startTimer(TIMER_TYPE.MAIL_NO_OPERATION);
        // The MAIL_NO_OPERATION timer was started just before this show call.
        mTestMailSendConfirmDialog.show();
    }

    /**
     * テストメール送信先確認ダイアログを閉じる。
     */
    public void closeTestMailSendConfirmDialog() {
        if (mTestMailSendConfirmDialog != null) {
            mTestMailSendConfirmDialog.dismiss();
            mTestMailSendConfirmDialog = null;
        }
    }

    /**
     * テストメール送信待ちダイアログを表示する。
     */
    public void showTestMailSendingWaitDialog() {
        // Non-cancelable while the test mail is sent; any earlier instance is closed first.
        closeTestMailSendingWaitDialog();

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.dialog_title_confirmation));
        progressDialog.setMessage(getString(R.string.dialog_testmailsending));
        progressDialog.setCancelable(false);
        mTestMailSendingWaitDialog = progressDialog;
        mTestMailSendingWaitDialog.show();
    }

    /**
     * テストメール送信待ちダイアログを閉じる。
     */
    public void closeTestMailSendingWaitDialog() {
        if (mTestMailSendingWaitDialog != null) {
            mTestMailSendingWaitDialog.dismiss();
            mTestMailSendingWaitDialog = null;
        }
    }

    /**
     * テストメール送信結果ダイアログを表示する。
     *
     * @param resultCode 送信結果
     */
    public void showTestMailSendResultDialog(MAIL_SEND_ERROR_CODE resultCode) {
        // A message id of -1 from the ViewManager means no dialog is shown for this result.
        int messageId = vm.getResIdForTestMailSendResult(resultCode);

        if (messageId == -1) {
            return;
        }
        boolean isSuccess = ((resultCode == MAIL_SEND_ERROR_CODE.NONE) ? true : false);
        closeTestMailSendResultDialog();

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(getString(R.string.dialog_title_confirmation));
        builder.setMessage(messageId);
        builder.setPositiveButton(getString(R.string.button_cmn_ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On success, the mail main view is refreshed if it is current and opened
                // otherwise; any failure sends DIALOG_CLOSE.
                if (isSuccess) {
                    if (vm.getView() == VIEW_KEY.MAIL_MAIN) {
                        // 同じ画面の場合はrefleshViewにする。
                        vm.refleshView();
                    } else {
                        vm.setView(VIEW_KEY.MAIL_MAIN);
                    }
                } else {
                    vm.otherPress(VIEW_ITEM.DIALOG_CLOSE);
                }
                dialog.dismiss();
            }
        });
        mTestMailSendResultDialog = builder.create();
        mTestMailSendResultDialog.show();
    }

    /**
     * テストメール送信結果ダイアログを閉じる
     */
    public void closeTestMailSendResultDialog() {
        if (mTestMailSendResultDialog != null) {
            mTestMailSendResultDialog.dismiss();
            mTestMailSendResultDialog = null;
        }
    }

    /**
     * メール削除待ちダイアログを表示する。
     */
    public void showTestMailDeletingWaitDialog() {
        // Non-cancelable wait dialog while mail is deleted; any earlier instance is replaced.
        closeTestMailDeletingWaitDialog();

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.dialog_title_confirmation));
        progressDialog.setMessage(getString(R.string.cmn_maildelete_dialog_waiting));
        progressDialog.setCancelable(false);
        mTestMailDeletingWaitDialog = progressDialog;
        mTestMailDeletingWaitDialog.show();
    }

    /**
     * メール削除待ちダイアログを閉じる。
     */
    public void closeTestMailDeletingWaitDialog() {
        if (mTestMailDeletingWaitDialog != null) {
            mTestMailDeletingWaitDialog.dismiss();
            mTestMailDeletingWaitDialog = null;
        }
    }

    /**
     * テストメール削除結果ダイアログを表示する
     *
     * @param resultCode 送信結果
     */
    public void showTestMailDeleteResultDialog(MAIL_SEND_ERROR_CODE resultCode) {

        // resultCode is not read: the message is always dialog_testmailfailed_msg, and OK only
        // dismisses.
        closeTestMailDeleteResultDialog();

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(getString(R.string.dialog_title_confirmation));
        // メール削除失敗したときはテストメール送信失敗用の共通メッセージ表示
        builder.setMessage(R.string.dialog_testmailfailed_msg);
        builder.setPositiveButton(getString(R.string.button_cmn_ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mTestMailDeleteResultDialog = builder.create();
        mTestMailDeleteResultDialog.show();
    }

    /**
     * テストメール削除結果ダイアログを閉じる
     */
    public void closeTestMailDeleteResultDialog() {
        if (mTestMailDeleteResultDialog != null) {
            mTestMailDeleteResultDialog.dismiss();
            mTestMailDeleteResultDialog = null;
        }
    }

    /**
     * 通知先アドレス登録確認ダイアログを表示する。
     */
    public void showNotiAdrRegistConfirmDialog() {
        // Register sends MAILNOTIADR_REGIST. Cancel or back cancel sends MAILNOTIADR_REGIST_CANCEL
        // and asks the ViewManager to close its copy.
        closeNotiAdrRegistConfirmDialog();

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(getString(R.string.dialog_sendbase_title));
        builder.setMessage(getString(R.string.cmn_mailnotiadr_regist_navigate));
        builder.setPositiveButton(getString(R.string.button_cmn_regist), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 登録処理開始
                vm.otherPress(VIEW_ITEM.MAILNOTIADR_REGIST);
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.setOnCancelListener(new OnCancelListener() {
            // The back path sends the same cancel event as the Cancel button.
            public void onCancel(DialogInterface dialog) {
                // 終了処理開始
                vm.otherPress(VIEW_ITEM.MAILNOTIADR_REGIST_CANCEL);
                vm.closeNotiAdrRegistConfirmDialog();
            }
        });
        builder.setNegativeButton(getString(R.string.button_cmn_cancel), new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 終了処理開始
                vm.otherPress(VIEW_ITEM.MAILNOTIADR_REGIST_CANCEL);
                vm.closeNotiAdrRegistConfirmDialog();
            }
        });
        mNotiAdrRegistConfirmDialog = builder.create();
        mNotiAdrRegistConfirmDialog.show();
    }

    /**
     * 通知先アドレス登録確認ダイアログを閉じる。
     */
    public void closeNotiAdrRegistConfirmDialog() {
        if (mNotiAdrRegistConfirmDialog != null) {
            mNotiAdrRegistConfirmDialog.dismiss();
            mNotiAdrRegistConfirmDialog = null;
        }
    }

    /**
     * 通知先アドレステストメール送信結果を表示する
     *
     * @param resultCode 送信結果
     */
    public void showNotiAdrSendResultDialog(MAIL_SEND_ERROR_CODE resultCode) {
        // Same -1 rule as the test-mail result. On success, OK only dismisses; on failure, it also
        // sends DIALOG_CLOSE.
        int messageId = vm.getResIdForNotiAdrSendResult(resultCode);

        if (messageId == -1) {
            return;
        }
        boolean isSuccess = ((resultCode == MAIL_SEND_ERROR_CODE.NONE) ? true : false);
        closeNotiAdrSendResultDialog();

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(getString(R.string.dialog_title_confirmation));
        builder.setMessage(messageId);
        builder.setPositiveButton(getString(R.string.button_cmn_ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isSuccess == false) {
                    vm.otherPress(VIEW_ITEM.DIALOG_CLOSE);
                }
                dialog.dismiss();
            }
        });
        mNotiAdrSendResultDialog = builder.create();
        mNotiAdrSendResultDialog.show();
    }

    /**
     * 通知先アドレステストメール送信結果ダイアログを閉じる。
     */
    public void closeNotiAdrSendResultDialog() {
        if (mNotiAdrSendResultDialog != null) {
            mNotiAdrSendResultDialog.dismiss();
            mNotiAdrSendResultDialog = null;
        }
    }

    /**
     * 通知先アドレス登録待ちダイアログを表示する。
     */
    public void showNotiAdrRegistingWaitDialog() {
        // Non-cancelable wait dialog while the address is registered; any earlier instance is
        // replaced.
        closeNotiAdrRegistingWaitDialog();

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.dialog_title_confirmation));
        progressDialog.setMessage(getString(R.string.dialog_message_send_base_registing));
        progressDialog.setCancelable(false);
        mNotiAdrRegistingWaitDialog = progressDialog;
        mNotiAdrRegistingWaitDialog.show();
    }

    /**
     * 通知先アドレス登録待ちダイアログを閉じる。
     */
    public void closeNotiAdrRegistingWaitDialog() {
        if (mNotiAdrRegistingWaitDialog != null) {
            mNotiAdrRegistingWaitDialog.dismiss();
            mNotiAdrRegistingWaitDialog = null;
        }
    }

    /**
     * 通知先アドレス登録結果ダイアログを表示する。
     *
     * @param resultCode 送信結果
     */
    public void showNotiAdrRegistResultDialog(MAIL_SEND_ERROR_CODE resultCode) {
        // resultCode is not read; the failure message is always shown, and OK returns to the
        // notification-address view.
        closeNotiAdrRegistResultDialog();

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(getString(R.string.dialog_title_confirmation));
        builder.setMessage(R.string.dialog_testmailfailed_msg);
        builder.setPositiveButton(getString(R.string.button_cmn_ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                vm.setView(VIEW_KEY.MAIL_NOTI_ADR);
                dialog.dismiss();
            }
        });
        mNotiAdrRegistResultDialog = builder.create();
        mNotiAdrRegistResultDialog.show();
    }

    /**
     * 通知先アドレス登録結果ダイアログを閉じる。
     */
    public void closeNotiAdrRegistResultDialog() {
        if (mNotiAdrRegistResultDialog != null) {
            mNotiAdrRegistResultDialog.dismiss();
            mNotiAdrRegistResultDialog = null;
        }
    }

}
