/*
 * Receives a test broadcast and replays one simulated intercom event, chosen by the intent's
 * "event" extra. onReceive checks the action and hands the intent to execute. execute walks the
 * arrays table, picks the command whose tag equals that extra and whose isConform accepts the
 * intent's extras, and calls its sendEvent. The commands push state changes into ControllManager,
 * open dialogs through ViewManager, or feed a remote-state object to HdvcmManager on a background
 * thread. onReceive catches and logs any exception thrown during execute, so a bad test intent
 * ends the test there.
 */
package com.zennolor.psn.android.videointercom.middle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.debug.MockHdvcmRemoteStateImpl;
import com.zennolor.psn.android.videointercom.model.ALARM_DIALOG_CODE;
import com.zennolor.psn.android.videointercom.model.TELEPHONE_STATE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo.Type;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

import java.util.HashMap;
import java.util.Map;

public class PremiumPhoneTest extends BroadcastReceiver {
	private final static String TAG = "DoorPhoneTest";
	private final static String BROADCAST_ACTION = "com.zennolor.psn.android.videointercom.test.DOOR_PHONE_TEST";
	/**
	 * Lookup table that execute scans in order. Every tag is distinct, so at most one entry can
	 * match a given event string.
	 */
	public static final PremiumPhoneTestCommand[] arrays = {
		new CommandOfImageReq(),
		new CommandOfImageStop(),
		new CommandOfCallRefleshView(),
		new CommandOfIncomingDialog(),
		new CommandOfAlarmDialog(),
		new CommandOfNotifyAnalyze(),
		new CommandOfWifiDisconnect(),
		new CommandOfTelephoneIdle() };
	Handler mHandler = new Handler();

	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.d(TAG, "start onReceive");
		String action = intent.getAction();

		// With no content resolver, the intent is dropped before its action is compared.
		if (context.getContentResolver() == null) {
			return;
		}
		// Any other action skips the test and goes straight to the closing log line.
		if (action.equals(BROADCAST_ACTION)) {
			DebugLog.d(TAG, "start Test");
			try {
				execute(context, intent);
			} catch (Exception e) {
				DebugLog.e(TAG, "Exception", e);
			}
			DebugLog.d(TAG, "end Test");
		}
		DebugLog.d(TAG, "end onReceive");
	}

	/**
	 * Returns after the first command that matches both tag and extras, whether or not its
	 * sendEvent succeeded. If a tag matches but isConform rejects the intent, the scan continues;
	 * since no other tag can match, it ends at the final log line. A missing "event" extra ends
	 * there too, because equals(null) is false.
	 */
	public void execute(Context context, Intent intent) {

		String event = intent.getStringExtra("event");
		for (PremiumPhoneTestCommand command : arrays) {
			if (command.getTag().equals(event)) {
				if (command.isConform(intent)) {
					if (!command.sendEvent(context, intent)) {
						DebugLog.i(TAG,
								"sendEvent() failed. please check your command input");
					}
					return;
				}
			}
		}
		DebugLog.i(TAG,
				"sendEvent() failed. please check your 'event' parameter");

	}

	public PremiumPhoneTest() {
		DebugLog.d(TAG, "constractor");
	}

	/**
	 * One test event. getTag is compared with the "event" extra, isConform checks that the intent
	 * carries the extras sendEvent reads, and sendEvent returns whether it acted.
	 */
	public interface PremiumPhoneTestCommand {
		String getTag();

		boolean isConform(Intent intent);

		boolean sendEvent(Context context, Intent intent);

	}

	static class CommandOfImageReq implements PremiumPhoneTestCommand {

		@Override
		public boolean sendEvent(Context context, Intent intent) {
			boolean ret = false;
			// isConform here returns true unconditionally, so this always reports true after
			// passing IMAGE_REQ to ControllManager.
			if (isConform(intent)) {
				ret = true;
				ControllManager.getInstance().remoteStateChanged(
						HdvcmRemoteState.State.IMAGE_REQ);
			}
			return ret;
		}

		@Override
		public String getTag() {
			return "IMAGE_REQ";
		}

		@Override
		public boolean isConform(Intent inten) {
			return true;
		}
	}

	static class CommandOfImageStop implements PremiumPhoneTestCommand {

		@Override
		public boolean sendEvent(Context context, Intent intent) {
			boolean ret = false;
			if (isConform(intent)) {
				ret = true;
				ControllManager.getInstance().remoteStateChanged(
						HdvcmRemoteState.State.IMAGE_STOP);
			}
			return ret;
		}

		@Override
		public String getTag() {
			return "IMAGE_STOP";
		}

		@Override
		public boolean isConform(Intent inten) {
			return true;
		}
	}

	static class CommandOfCallRefleshView implements PremiumPhoneTestCommand {

		@Override
		public boolean sendEvent(Context context, Intent intent) {
			boolean ret = false;
			if (isConform(intent)) {
				ret = true;
				ViewManager.getInstance().refleshView();
				// The device info is read after refreshView returns. The new Throwable attaches
				// the current call stack to the logged dump.
				BaseDeviceInfo info = ViewManager.getInstance()
						.getBaseDeviceInfo();
				DebugLog.i(TAG, new Throwable(),
						"---- DoorPhoneTest dump BaseDeviceInfo Start----\n"
								+ info.toString()
								+ "\n---- DoorPhoneTest dump BaseDeviceInfo End  ----\n");
			}
			return ret;
		}

		@Override
		public String getTag() {
			return "REFLESHVIEW";
		}

		@Override
		public boolean isConform(Intent inten) {
			return true;
		}
	}

	static class CommandOfIncomingDialog implements PremiumPhoneTestCommand {

		@Override
		public boolean sendEvent(Context context, Intent intent) {
			if (isConform(intent)) {
				// TYPE is looked up among DOOR, NWCAM and ROBBY, and any other text leaves type
				// null. A missing NUM falls back to 0.
				String strtype = intent.getStringExtra("TYPE");
				Map<String, Type> map = new HashMap<String, Type>();
				map.put("DOOR", Type.DOOR);
				map.put("NWCAM", Type.NWCAM);
				map.put("ROBBY", Type.ROBBY);
				Type type = map.get(strtype);
				int devicenumber = intent.getIntExtra("NUM", 0);

				BaseDeviceHandsetInfo info = new BaseDeviceInfo.BaseDeviceHandsetInfo(
						type, devicenumber, false);
				// Only NWCAM gets the camera label; DOOR, ROBBY and an unmatched type all get the
				// door phone label. For example, TYPE=NWCAM with NUM=2 gives the cmn_camera string
				// followed by "2".
				if (type == Type.NWCAM) {
					info.setName(context
							.getString(R.string.cmn_camera)
							+ devicenumber);
				} else {
					info.setName(context
							.getString(R.string.cmn_doorphone)
							+ devicenumber);
				}
				ViewManager.getInstance().showCallDialog(info);
				return true;

			}
			return false;
		}

		@Override
		public String getTag() {
			return "INCOMING_DIALOG";
		}

		@Override
		public boolean isConform(Intent intent) {
			// getExtras is non-null whenever execute reaches this call, because a matching "event"
			// extra was already read from the same intent.
			if (intent.getExtras().containsKey("TYPE")
					&& intent.getExtras().containsKey("NUM")) {
				return true;
			} else {
				return false;
			}
		}
	}

	static class CommandOfAlarmDialog implements PremiumPhoneTestCommand {

		/**
		 * Maps the extra to a constant by its exact name. A name with no matching constant is
		 * caught and yields null, and that null is then passed on to showAlarmDialog.
		 */
		public ALARM_DIALOG_CODE getALARM_DIALOG_CODEtoExtra(String key,
				Intent intent) {
			ALARM_DIALOG_CODE ret = null;
			try {
				ret = ALARM_DIALOG_CODE.valueOf(intent.getStringExtra(key));
			} catch (IllegalArgumentException e) {
			}
			return ret;
		}

		@Override
		public boolean sendEvent(Context context, Intent intent) {
			if (isConform(intent)) {

				ALARM_DIALOG_CODE cd = getALARM_DIALOG_CODEtoExtra(
						"ALARM_DIALOG_CODE", intent);
				String strDialog = intent.getStringExtra("STRDIALOG");
				String strToast = intent.getStringExtra("STRTOAST");
				ViewManager.getInstance().showAlarmDialog(cd, strDialog,
						strToast);
				return true;

			}
			return false;
		}

		@Override
		public String getTag() {
			return "ALARM_DIALOG";
		}

		@Override
		public boolean isConform(Intent intent) {
			// All three keys must be present, although the value stored under any of them may
			// still be null.
			if (intent.getExtras().containsKey("ALARM_DIALOG_CODE")
					&& intent.getExtras().containsKey("STRDIALOG")
					&& intent.getExtras().containsKey("STRTOAST")) {
				return true;
			} else {
				return false;
			}
		}
	}

	static class CommandOfTelephoneIdle implements PremiumPhoneTestCommand {

		@Override
		public boolean sendEvent(Context context, Intent intent) {
			boolean ret = false;
			if (isConform(intent)) {
				ret = true;
				// Forces the reported telephone state back to IDLE.
				ControllManager.getInstance().telephoneStateChanged(
						TELEPHONE_STATE.IDLE);
			}
			return ret;
		}

		@Override
		public String getTag() {
			return "TELEPHONEIDLE";
		}

		@Override
		public boolean isConform(Intent inten) {
			return true;
		}
	}

	static class CommandOfWifiDisconnect implements PremiumPhoneTestCommand {

		@Override
		public boolean sendEvent(Context context, Intent intent) {
			boolean ret = false;
			if (isConform(intent)) {
				ret = true;
				// Simulates losing Wi-Fi by reporting state false to ControllManager.
				ControllManager.getInstance().wifiStateChanged(false);
			}
			return ret;
		}

		@Override
		public String getTag() {
			return "WIFIDISCONNECT";
		}

		@Override
		public boolean isConform(Intent inten) {
			return true;
		}
	}

	static class CommandOfNotifyAnalyze implements PremiumPhoneTestCommand {

		@Override
		public boolean sendEvent(final Context context, final Intent intent) {
			boolean ret = false;
			if (isConform(intent)) {
				ret = true;

				// The work runs off the receiver's thread. context and intent are final so the
				// Runnable can read them after sendEvent has returned.
				new Thread(new Runnable() {
					@Override
					public void run() {
						String path = intent.getStringExtra("PATH");
						MockHdvcmRemoteStateImpl obj = new MockHdvcmRemoteStateImpl(
								context, path);
						// If the mock object is not valid, nothing is sent to HdvcmManager.
						if (obj.isValid()) {
							String forceFlag = intent.getStringExtra("FORCE");
							// FORCE must be exactly "TRUE" (case-sensitive) to clear the stored
							// notify data before the new state is applied. Any other value, or no
							// FORCE extra, keeps that data.
							if (forceFlag != null && forceFlag.equals("TRUE")) {
								CallInterface.getInstance()
										.clearNotifyOldData();
							}
							HdvcmManager.getInstance().remoteState(obj);
						}
					}
				}).start();

			}
			return ret;
		}

		@Override
		public String getTag() {
			return "NOTIFY";
		}

		@Override
		public boolean isConform(Intent intent) {
			if (intent.getExtras().containsKey("PATH")) {
				return true;
			} else {
				return false;
			}
		}
	}
	
}
