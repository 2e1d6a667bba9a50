/*
 * Shows one alarm or sensor dialog at a time, chosen by the integer code that AlarmDialogService
 * puts into the launching intent. Sensor kind, apartment mode and sensor number come from that
 * service's static fields. The message text comes from a table indexed by group offset plus sensor
 * number. Each new intent is passed to createAlarmDialog, which either keeps the current dialog or
 * closes it and builds a new one. The dialog's button sends DIALOG_SENSOR_STOP to ViewManager. A
 * close broadcast from the service dismisses the dialog and finishes the activity, and onDestroy
 * unregisters the receiver and resets all state.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.debug.HmdectLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ALARM_DIALOG_CODE;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.service.AlarmDialogService;
import com.zennolor.psn.android.videointercom.view.manager.DialogBuilder;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

public class AlarmDialogActivity extends Activity {

	private static final String TAG = "AlarmDialogActivity";

	/**
	 * Key is group offset plus sensor number. For example, stop guidance for sensor 1 is 3840 + 1
	 * = 3841, which maps to dialog_alarm_stop_sensor1. A sensor number outside 0 to 2 finds no
	 * entry, and the lookup returns its default of 0.
	 */
	private static final SparseIntArray sAlarmMessageIdMap = new SparseIntArray();

	private Dialog mDialog;

	private WindowManager mWindowManager;

	/**
	 * The three offsets keep the groups apart only while sensor numbers stay below 240.
	 */
	private static final int ALARM_OFFSET_NOTIFY = 0;
	private static final int ALARM_OFFSET_DIALOG_CLOSE = 240;
	private static final int ALARM_OFFSET_DIALOG_STOP = 3840;

	static {
		// 通知時
		sAlarmMessageIdMap.put(ALARM_OFFSET_NOTIFY, R.string.notify_alarm_sensor);
		sAlarmMessageIdMap.put(ALARM_OFFSET_NOTIFY + 1, R.string.notify_alarm_sensor1);
		sAlarmMessageIdMap.put(ALARM_OFFSET_NOTIFY + 2, R.string.notify_alarm_sensor2);

		// アラームダイアログ表示時(閉じる)
		sAlarmMessageIdMap.put(ALARM_OFFSET_DIALOG_CLOSE, R.string.dialog_alarm_close_sensor);
		sAlarmMessageIdMap.put(ALARM_OFFSET_DIALOG_CLOSE + 1, R.string.dialog_alarm_close_sensor1);
		sAlarmMessageIdMap.put(ALARM_OFFSET_DIALOG_CLOSE + 2, R.string.dialog_alarm_close_sensor2);

		// アラームダイアログ表示時(停止案内)
		sAlarmMessageIdMap.put(ALARM_OFFSET_DIALOG_STOP, R.string.dialog_alarm_stop_sensor);
		sAlarmMessageIdMap.put(ALARM_OFFSET_DIALOG_STOP + 1, R.string.dialog_alarm_stop_sensor1);
		sAlarmMessageIdMap.put(ALARM_OFFSET_DIALOG_STOP + 2, R.string.dialog_alarm_stop_sensor2);
	}

	// ダイアログ表示コードの種類
	private int mCode = -1;
	// Code of the dialog currently shown
	private int mDialogCode = -1;
	/**
	 * Code the intent reports as shown before; createAlarmDialog compares it with mCode to decide
	 * whether the open dialog can stay. -1 means absent.
	 */
	private int mOldCode = -1;

	// ダイアログ画面文字
	private String mStrDialog = "";

	// 呼び出し時か表示更新時か判定
	@SuppressWarnings({"FieldCanBeLocal", "unused"})
	private boolean mFromStart = false;

	// 表示方法で利用
	private RemoteStateCmd.NotifySensorKind mSensorKind = RemoteStateCmd.NotifySensorKind.NONE;
	/**
	 * Copied from AlarmDialogService on every new intent and cleared in onDestroy.
	 */
	private boolean mApartMode = false;
	private int mSensorNo = 0;

	private boolean mViewShouldBeShown = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Passing 0, 0 turns off the open and close transition animations.
		overridePendingTransition(0, 0);
		HmdectLog.activityTrace();

		//インテントフィルタ設定
		IntentFilter intentFilter = new IntentFilter();
		// Must match the action string checked in mReceiver.onReceive.
		intentFilter.addAction("com.zennolor.psn.android.videointercom.service.AlarmDialogService.INTENT_ACTION_CLOSE_ALARM_DIALOG");
		//BroadcastReceiver登録
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// From API 33 an export flag can be passed; RECEIVER_NOT_EXPORTED limits delivery to
			// broadcasts sent from this app.
			registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mReceiver, intentFilter);
		}

		// Sends the launching intent down the same path as later intents, so the first display and
		// every update share one code path.
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		HmdectLog.activityTrace();
		super.onNewIntent(intent);

		if (intent != null) {
			// A missing extra leaves -1, which matches no ordinal, so createAlarmDialog takes its
			// last branch: no icon, button resource 0, not cancelable.
			mCode = intent.getIntExtra(AlarmDialogService.DIALOG_CODE, -1);
			mOldCode = intent.getIntExtra("DIALOG_CODE_OLD", -1);
			mStrDialog = intent.getStringExtra(AlarmDialogService.MESSAGE_DIALOG);
			// Read from the service's static fields rather than from the intent, so the values
			// reflect the service state when the intent arrives.
			mSensorKind = AlarmDialogService.mSensorKind;
			mApartMode = AlarmDialogService.mApartMode;
			mSensorNo = AlarmDialogService.mSensorNo;
			mFromStart = true;

			DebugLog.d(TAG,
					new Throwable(), new Object[]{"Intent Extra DIALOG_CODE:" + mCode + " MESSAGE_DIALOG:" + mStrDialog});

			if (ModelInterface.getInstance().isLocked()) {
				mViewShouldBeShown = true;
			}

			createAlarmDialog();

		}
	}

	@Override
	protected void onPause() {
		HmdectLog.activityTrace();

		super.onPause();

		overridePendingTransition(0, 0);
	}

	@Override
	public void onDestroy() {
		HmdectLog.activityTrace();

		super.onDestroy();

		//BroadcastReceiver登録解除
		unregisterReceiver(mReceiver);

		// Dismissed here so that no dialog outlives the activity's window.
		closeAlarmDialog();

		mCode = -1;
		mOldCode = -1;
		mStrDialog = "";
		mSensorNo = 0;
		mSensorKind = RemoteStateCmd.NotifySensorKind.NONE;
		mApartMode = false;
		mWindowManager = null;

		mViewShouldBeShown = false;
	}

	/**
	 * Keeps the open dialog when the code is unchanged, or when it moves from ALARM_CLOSE to
	 * ALARM_STOP or from CALL_CLOSE to CALL_STOP. For example, old ALARM_CLOSE and new ALARM_STOP
	 * returns early, and the existing dialog is left as it is. Any other change closes the dialog
	 * and builds a new one.
	 */
	synchronized void createAlarmDialog(){
		if (null != mDialog) {
			if (mOldCode == mCode) {
				return;
			} else if ((mOldCode == ALARM_DIALOG_CODE.ALARM_CLOSE.ordinal()) && (mCode == ALARM_DIALOG_CODE.ALARM_STOP.ordinal())) {
				return;
			} else if ((mOldCode == ALARM_DIALOG_CODE.CALL_CLOSE.ordinal()) && (mCode == ALARM_DIALOG_CODE.CALL_STOP.ordinal())) {
				return;
			}

			closeAlarmDialog();
		}

		DebugLog.d(TAG,
				new Throwable(), new Object[]{"AlarmDialogActivity createAlarmDialog()"});

		DialogBuilder builder = new DialogBuilder(this);
		String strMessage = "";
		// キャンセル可能かどうか
		boolean cancelable = true;
		int icon = R.drawable.dialog_image_warning;
		int button = R.string.button_cmn_close;

		if (mCode == ALARM_DIALOG_CODE.ALARM_CLOSE.ordinal()) {
			getResources().getString(R.string.dialog_sensor_alarm);

			// If the DIALOG_TIMEOUT timer is not running, the button reads Stop and the message
			// comes from the stop guidance group. With sensor 2 that gives key 3840 + 2.
			if (!ModelInterface.getInstance().checkTimer(TIMER_TYPE.DIALOG_TIMEOUT)) {
				button = R.string.button_operate_stop;
			}

			int offset = ALARM_OFFSET_DIALOG_CLOSE;
			if (button == R.string.button_operate_stop) {
				// 停止ボタン表示時は停止案内メッセージ
				offset = ALARM_OFFSET_DIALOG_STOP;
			}

			// In apartment mode, SLT sensor 2 uses the group's common entry at offset + 0 instead
			// of offset + 2.
			if(mApartMode == true && mSensorNo == 2 && mSensorKind == RemoteStateCmd.NotifySensorKind.SLT){
				// アパートモードかつSLTのセンサ2は共通メッセージ
				strMessage = getResources().getString(sAlarmMessageIdMap.get(offset + ALARM_OFFSET_NOTIFY, 0));
			}else{
				// メッセージ取得
				strMessage = getResources().getString(sAlarmMessageIdMap.get(offset + mSensorNo, 0));
			}

			// Alarm dialogs cannot be dismissed with back; only the button sends the stop event.
			cancelable = false;

		} else if (mCode == ALARM_DIALOG_CODE.CALL_CLOSE.ordinal()) {
			strMessage = getResources().getString(R.string.dialog_sensor_call);
			cancelable = false;
			icon = 0;
			if (!ModelInterface.getInstance().checkTimer(TIMER_TYPE.DIALOG_TIMEOUT)) {
				button = R.string.button_operate_stop;
			}
		} else if (mCode == ALARM_DIALOG_CODE.ALARM_STOP.ordinal()) {
			getResources().getString(R.string.dialog_sensor_alarm);

			int offset = ALARM_OFFSET_DIALOG_STOP;
			button = R.string.button_operate_stop;
			cancelable = false;

			if(mApartMode == true && mSensorNo == 2 && mSensorKind == RemoteStateCmd.NotifySensorKind.SLT){
				// アパートモードかつSLTのセンサ2は共通メッセージ
				strMessage = getResources().getString(sAlarmMessageIdMap.get(offset + ALARM_OFFSET_NOTIFY, 0));
			}else{
				// メッセージ取得
				strMessage = getResources().getString(sAlarmMessageIdMap.get(offset + mSensorNo, 0));
			}
		} else if (mCode == ALARM_DIALOG_CODE.CALL_STOP.ordinal()) {
			strMessage = getResources().getString(R.string.dialog_sensor_call);
			cancelable = false;
			icon = 0;
			button = R.string.button_operate_stop;

		} else if (mCode == ALARM_DIALOG_CODE.SENSOR_HIGH_DOOR.ordinal()) {
			strMessage = getResources().getString(R.string.dialog_sensor_door);
			cancelable = false;
			icon = 0;
			button = R.string.button_operate_stop;
		} else if (mCode == ALARM_DIALOG_CODE.SENSOR_HIGH_WINDOW.ordinal()) {
			strMessage = getResources().getString(R.string.dialog_sensor_window);
			cancelable = false;
			icon = 0;
			button = R.string.button_operate_stop;
		} else if (mCode == ALARM_DIALOG_CODE.SENSOR_LOW_DOOR.ordinal()) {
			// Low door and window dialogs stay cancelable, keep the Close label and hide the icon.
			strMessage = getResources().getString(R.string.dialog_sensor_door);
			icon = 0;
		} else if (mCode == ALARM_DIALOG_CODE.SENSOR_LOW_WINDOW.ordinal()) {
			strMessage = getResources().getString(R.string.dialog_sensor_window);
			icon = 0;
		} else if (mCode == ALARM_DIALOG_CODE.SENSOR_RESERVE_DOOR.ordinal()) {
			strMessage = getResources().getString(R.string.dialog_sensor_door);
			cancelable = false;
			icon = 0;
			button = R.string.button_operate_stop;
		} else {
			cancelable = false;
			icon = 0;
			button = 0;
		}

		LayoutInflater inflater = LayoutInflater.from(AlarmDialogActivity.this);
		View alarmView = inflater.inflate(R.layout.dialog_alarm, null);

		ImageView dialogMessageIcon = (ImageView) alarmView.findViewById(R.id.dialog_message_icon);
		// Icon 0 means no icon, so the image view is removed from the layout rather than left as
		// an empty gap.
		if (icon == 0) {
			dialogMessageIcon.setVisibility(View.GONE);
		} else {
			dialogMessageIcon.setVisibility(View.VISIBLE);
		}
		dialogMessageIcon.setImageResource(icon);

		TextView dialogMessage = (TextView) alarmView.findViewById(R.id.dialog_message);

		// Service-supplied detail text is appended on its own line; a null or empty value adds
		// nothing.
		if (mStrDialog != null && !mStrDialog.isEmpty()) {
			strMessage += "\n" + mStrDialog;
		}

		dialogMessage.setText(strMessage);

		builder.setView(alarmView);

		// ボタン押下されたとき
		builder.setPositiveButton(button,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Every code sends the same stop event, whether the button is labelled
						// Close or Stop.
						ViewManager.getInstance().softKeyPress(VIEW_ITEM.DIALOG_SENSOR_STOP);
					}
				});

		builder.setCancelable(cancelable);

		mDialog = builder.create();
		// Saved separately because mCode can change with the next intent before this dialog is
		// closed.
		mDialogCode = mCode;

		if (true == cancelable) {
			// Cancelable dialogs still ignore touches outside them, so only the back key can
			// cancel them.
			mDialog.setCanceledOnTouchOutside(false);
		}

		// ボリュームキーと戻るキーの処理
		mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				// The dialog holds key focus, so hardware volume keys are forwarded to ViewManager
				// here.
				if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					DebugLog.d(TAG,
							new Throwable(), new Object[]{"createAlarmDialog() KEYCODE_VOLUME_UP"});
					// HW キー要求
					ViewManager.getInstance().otherPress(VIEW_ITEM.VOLUME_UP);
				} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
					DebugLog.d(TAG,
							new Throwable(), new Object[]{"createAlarmDialog() KEYCODE_VOLUME_DOWN"});
					// HW キー要求
					ViewManager.getInstance().otherPress(VIEW_ITEM.VOLUME_DOWN);
				} else if (keyCode == KeyEvent.KEYCODE_BACK) {
					// ドア・窓センサ(LOW)の場合のみ戻るキーで停止できるようにする
					if ((mCode == ALARM_DIALOG_CODE.SENSOR_LOW_DOOR.ordinal())
							|| (mCode == ALARM_DIALOG_CODE.SENSOR_LOW_WINDOW.ordinal())) {
						DebugLog.d(TAG,
								new Throwable(), new Object[]{"createAlarmDialog() KEYCODE_BACK"});
						// HW キー要求
						ViewManager.getInstance().otherPress(VIEW_ITEM.DIALOG_SENSOR_STOP);
					}
				}
				// Returning false leaves every key to its default handling after forwarding.
				return false;
			}
		});

		mDialog.show();
	}

	public void closeAlarmDialog() {
		if(mDialog != null) {
			DebugLog.d(TAG,
					new Throwable(), new Object[]{"AlarmDialogActivity closeAlarmDialog() dismiss "});

			// Uses the code of the dialog being closed, not mCode, which may already hold the next
			// code.
			if (mDialogCode == ALARM_DIALOG_CODE.SENSOR_LOW_DOOR.ordinal() || mDialogCode == ALARM_DIALOG_CODE.SENSOR_LOW_WINDOW.ordinal()) {
				// ステータスバー更新
				PhoneNotification.updateStatusNotification();
			}

			mDialog.dismiss();
			// Cleared so the next createAlarmDialog sees no open dialog and builds a new one.
			mDialog = null;
		}
	}

	//BroadcastReceiver
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// On a close request from the service, the dialog is dismissed, ViewManager is flagged
			// with setIsDestroy(true) and the activity finishes; the receiver is then unregistered
			// in onDestroy.
			if (intent.getAction().equals("com.zennolor.psn.android.videointercom.service.AlarmDialogService.INTENT_ACTION_CLOSE_ALARM_DIALOG")) {
				// アラームダイアログを閉じる
				DebugLog.d(TAG,
						new Throwable(), new Object[]{"AlarmDialogActivity " + "onReceive() " + intent});
				mViewShouldBeShown = false;
				closeAlarmDialog();
				ViewManager.getInstance().setIsDestroy(true);
				finish();
			}
		}
	};
}
