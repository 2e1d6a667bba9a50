/*
 * A foreground service that shows a message dialog from a string resource as an overlay window and
 * follows screen and lock events. onStartCommand first handles two stop requests that depend on
 * mU224. It then stores the message id, extra text and handset type. The SHOWDIALOG_IF_NOT_LOCKED
 * extra and ModelInterface.isLocked decide whether to create the dialog, call createView or stop.
 * The receiver registered in onCreate rebuilds the dialog from the stored message id on screen-on
 * and closes it on screen-off or home. On unlock it brings the app to its top view.
 */
package com.zennolor.psn.android.videointercom.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

public class BackGroundDialogService extends BaseService {
    
    /** TAG リテラル */
    private static final String TAG = "BackGroundDialogService";
    // エラーを出す
    final public static String EXTRA = "EXTRA";
    /**
     * Holds a string resource id; -1 is the default, and createDialog refuses any value of 0 or
     * less.
     */
    final public static String MESSAGE_ID = "MESSAGE_ID";
    /**
     * When true, a dialog is shown only if the model is not locked; when false, only the locked
     * path does anything.
     */
    final public static String SHOWDIALOG_IF_NOT_LOCKED = "SHOWDIALOG_IF_NOT_LOCKED";
    // 停止
    final public static String STOP_IF_NEEDED = "STOP_IF_NEEDED";
    /**
     * STOP_IF_NEEDED stops the service unless mU224 is set; STOP_IF_NEEDED_ERROR stops it only
     * when mU224 is set.
     */
    final public static String STOP_IF_NEEDED_ERROR = "STOP_IF_NEEDED_ERROR";
    // 機器タイプ
    final public static String HANDSETTYPE = "HANDSETTYPE";

    /**
     * Names of BaseDeviceHandsetInfo.Type constants. Each full start shifts the current value into
     * mRecentHandsetType, and isReplaceView compares the two.
     */
    String mRecentHandsetType = null;
    String mHandsetType = null;
    
    /**
     * Values from the last full start; mExtras is only logged.
     */
    boolean mIsDialog;
    int mStrid;
    String mExtras;
    
	/**
	 * Set once an error_u224 message id arrives and not cleared in this class.
	 */
	boolean mU224 = false;

    private LinearLayout mView;
    /**
     * Null when no dialog is showing, which lets createDialog build a new one.
     */
    private Dialog mDialog;

    /**
     * スクリーン状態変化イベント受信処理<br>
     * スクリーンON/OFF, ユーザィのロック解除を受信する
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // ユーザロック解除時のイベント受信時処理
                ViewManager vm = ViewManager.getInstance();
                DebugLog.d(TAG, new Throwable(), "onReceive() intent:ACTION_USER_PRESENT " + intent);
                closeView(); // ロック解除したので閉じる
                // When mU224 is set, the else branch runs even if no activity exists, and only the
                // view key is switched to TOP.
                if (!vm.isActivityExist() && !mU224) {
                    DebugLog.d(TAG, new Throwable(), "onReceive() intent:ACTION_USER_PRESENT vm.viewForceTopActivity()");
                    vm.viewForceTopActivity();
                } else {
                    DebugLog.d(TAG, new Throwable(), "onReceive() intent:ACTION_USER_PRESENT vm.isActivityExist()");
                	if (vm.getView() != VIEW_KEY.TOP) {
                		vm.setView(VIEW_KEY.TOP);
                	}
                }

            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                DebugLog.d(TAG, new Throwable(), "onReceive() ACTION_SCREEN_ON " + intent);
                // スクリーンON時のイベント受信時処理
                ModelInterface model = ModelInterface.getInstance();
                // A screen-on while unlocked rebuilds the dialog from mStrid. createDialog returns
                // early if a dialog is already showing or the id is invalid.
                if (model.isLocked()) {
                    createView();
                } else {
                	createDialog();
                }

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                DebugLog.d(TAG, new Throwable(), "onReceive() ACTION_SCREEN_OFF " + intent);
                // スクリーンOFF時のイベント受信時処理
                closeView(); // スクリーンオフ時なら閉じる
                // mStrid is kept, so the next screen-on shows the same dialog again.
                closeDialog();
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                DebugLog.d(TAG, new Throwable(), "onReceive() ACTION_CLOSE_SYSTEM_DIALOGS " + intent);
                // ホームボタン押下でダイアログを閉じる
                closeDialog();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.d(TAG, new Throwable(), "onBind() intent=" + intent);
        // Returning null means this service cannot be bound.
        return null;
    }

    @Override
    public void onCreate() {
        // The superclass already obtains mWindowManager and calls startForeground.
        super.onCreate();
        PhoneNotification.startForeground(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT); // ロック解除でのダイアログ表示のため
        filter.addAction(Intent.ACTION_SCREEN_ON); // スクリーンオンでのダイアログ表示のため
        filter.addAction(Intent.ACTION_SCREEN_OFF); // スクリーンオフでのダイアログ非表示のため
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); // ホームキー押下でのダイアログ非表示のため
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int onStartCommand(final Intent argIntent, int flags, int startId) {
    	// サービス開始
        // IntentのExtraから表示する内容を取得する。 
        DebugLog.d(TAG, new Throwable(), "onStartCommand Intent=" + argIntent);
        
        // Used only to log the keyguard state.
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        
        PhoneNotification.startForeground(this);
        if (argIntent == null) {
            return START_NOT_STICKY;
        }

    	// Stop requests are checked before the other extras are read, so they never replace the
    	// stored message or handset type.
    	boolean isStopIfNeeded = argIntent.getBooleanExtra(BackGroundDialogService.STOP_IF_NEEDED, false);
        if (isStopIfNeeded) {
        	// U224以外の場合は停止する
        	if (!mU224) {
        		stopSelf();
        	}
        	return START_NOT_STICKY;
        }

    	boolean isStopIfNeededError = argIntent.getBooleanExtra(BackGroundDialogService.STOP_IF_NEEDED_ERROR, false);
        if (isStopIfNeededError) {
        	// U224の場合は停止する
        	if ( mU224 ) {
        		stopSelf();
        	}
        	return START_NOT_STICKY;
        }

    	mIsDialog = argIntent.getBooleanExtra(BackGroundDialogService.SHOWDIALOG_IF_NOT_LOCKED, false);
    	mStrid    = argIntent.getIntExtra(BackGroundDialogService.MESSAGE_ID, -1);
    	mExtras   = argIntent.getStringExtra(BackGroundDialogService.EXTRA);
    	// Shift the old type before reading the new one.
    	mRecentHandsetType = mHandsetType;
    	mHandsetType   = argIntent.getStringExtra(BackGroundDialogService.HANDSETTYPE);
        DebugLog.d(TAG, new Throwable(), "onStartCommand Extra DIALOG_CODE:" + mStrid + " MESSAGE_DIALOG:" + mExtras);

        // createDialog refuses this id, so it shows no dialog and only marks mU224.
        if (mStrid == R.string.error_u224) {
        	mU224 = true;
        }

        
        // Four cases follow. A dialog request while unlocked creates the dialog. A dialog request
        // while locked stops the service and calls createView. No dialog request while locked
        // calls createView. No dialog request while unlocked stops the service. stopSelf only
        // requests a stop, so createView still runs before onDestroy.
        if (mIsDialog ) {
            DebugLog.d(TAG, new Throwable(), "mIsDialog");
            ModelInterface model = ModelInterface.getInstance();
        	if (!model.isLocked()) {
                DebugLog.d(TAG, new Throwable(), "mIsDialog as isLocked");
                // The result is only logged.
                boolean islocked = km.isKeyguardLocked();
                if (islocked) {
                	DebugLog.d(TAG, new Throwable(), "mIsDialog as isLocked  isKeyguardLocked");
                }
            	createDialog();
            } else {
                DebugLog.d(TAG, new Throwable(), "mIsDialog as Not isLocked");
                stopSelf();
            	createView();
            }
        } else {
        	DebugLog.d(TAG, new Throwable(), "Not mIsDialog");
            ModelInterface model = ModelInterface.getInstance();
        	if (model.isLocked()) {
                DebugLog.d(TAG, new Throwable(), "Not mIsDialog as isLocked");
                boolean islocked = km.isKeyguardLocked();
                if (islocked) {
                	DebugLog.d(TAG, new Throwable(), "Not mIsDialog as isLocked  isKeyguardLocked");
                }
            	createView();
            } else {
                DebugLog.d(TAG, new Throwable(), "Not mIsDialog as Not isLocked");
                stopSelf();
            }
        }
        return START_NOT_STICKY;
        
    }

    @Override
    public void onDestroy() {
        DebugLog.d(TAG, new Throwable(), "onDestroy()");
        unregisterReceiver(mReceiver);
        // The dialog is dismissed but the view is not removed here.
        closeDialog();
        super.onDestroy();
    }

    /**
     * It inflates dialog_notification and sets mStrid's text as the message. OK, back and outside
     * touches all dismiss the dialog and stop the service, which leads to onDestroy.
     */
    void createDialog() {
        if (mDialog != null) {
            return;
        }
        if ( mStrid == R.string.error_u224 || mStrid <= 0 ) {
        	return;
        }
    
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        
        View linear = LayoutInflater.from(this).inflate(R.layout.dialog_notification, null);
        
        TextView tv1 = (TextView) linear.findViewById(R.id.dialog_message);
        tv1.setText(getString(mStrid));

        alert.setView(linear);
        
        alert.setPositiveButton(R.string.button_cmn_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	dialog.dismiss();
                stopSelf();
            }
        });

        // アラートダイアログのキャンセルが可能かどうかを設定します
        alert.setCancelable(true);
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
           public void onCancel(DialogInterface dialog) {
        	   dialog.dismiss();
               stopSelf();
           }
        });

        
        mDialog = alert.create();
        // A service has no window token, so the dialog is shown as an overlay window.
        mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        // An overlay window can only be added when the app holds the overlay permission.
        mDialog.show();
    }

    void closeDialog() {
        if (mDialog != null) {
            DebugLog.d(TAG, new Throwable(), "closeDialog() dismiss ");
            mDialog.dismiss();
            // Resetting to null lets createDialog build the dialog again later.
            mDialog = null;
        }
    }

    void closeView() {
        if (mView != null) {
            DebugLog.d(TAG, new Throwable(), "closeView() removeView ");
            // This uses the WindowManager obtained in BaseService.onCreate.
            mWindowManager.removeView(mView);
            mView = null;
        }
    }

    /**
     * Example results: a new DOOR or ROBBY gives true. A new NWCAM gives true unless the previous
     * type was DOOR or ROBBY, so previous NWCAM and new NWCAM gives true, while previous DOOR and
     * new NWCAM gives false. Any other new type, or a null on either side, gives false. valueOf
     * throws IllegalArgumentException for a name that is not an enum constant.
     */
    boolean isReplaceView() {
    	if (DPLog.IS) {
    		DPLog.ServiceLog.i1("mHandsetType=" + mHandsetType + " mRecentHandsetType=" + mRecentHandsetType);
    	}
    	boolean ret = false;
    	if ( mRecentHandsetType != null && mHandsetType != null) {
        	BaseDeviceInfo.BaseDeviceHandsetInfo.Type tp = BaseDeviceInfo.BaseDeviceHandsetInfo.Type.valueOf(mRecentHandsetType);
        	BaseDeviceInfo.BaseDeviceHandsetInfo.Type tpnew = BaseDeviceInfo.BaseDeviceHandsetInfo.Type.valueOf(mHandsetType);
        	if (tp != null && tpnew != null) {
        		switch (tpnew) {
        		case DOOR:
        		case ROBBY:
        			ret = true;
        			break;
        		case NWCAM:
        			switch (tp) {
        			case DOOR:
        			case ROBBY:
            			break;
        			default:
        				ret = true;
            			break;
        			}
        			break;
        		default:
        			break;
        		}
        	}
    	}
    	return ret;
    }

    void createView() {
    }
    
}
