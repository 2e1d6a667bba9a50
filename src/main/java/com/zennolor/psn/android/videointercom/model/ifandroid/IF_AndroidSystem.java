/*
 * Wraps Android system services for the rest of the app: once setContext supplies a Context, it
 * caches the audio, vibrator and telephony services. It opens the dialer or places calls through
 * tel: intents, reads system settings for haptic feedback and dial tones, checks the keyguard and
 * stops the app's two services on exit. Call-state changes arrive through a TelephonyCallback on
 * Android 12 and later, or through the older PhoneStateListener before that. Both paths funnel
 * into telephoneStateChanged, which maps the platform state to TELEPHONE_STATE and notifies each
 * registered listener. The dialing, vibration and service-stopping methods use mContext without a
 * null check, so setContext must run before them.
 */
package com.zennolor.psn.android.videointercom.model.ifandroid;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.TELEPHONE_STATE;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;
import com.zennolor.psn.android.videointercom.service.OutputDeviceStateService;
import com.zennolor.psn.android.videointercom.service.PhoneService;

import java.util.ArrayList;
import java.util.List;

public class IF_AndroidSystem {
	/** DEBUG */
	private static final String TAG = "IF_AndroidSystem";

	public enum DialToneDestination {
		FOR_IDLE,
		FOR_TALKING
	}

	/**
	 * Listeners notified by telephoneStateChanged; adding and removing compare by reference (==),
	 * not equals, so one instance appears here at most once.
	 */
	private List<IF_AndroidSystemListener> mListeners = new ArrayList<IF_AndroidSystemListener>();
	private ToneGenerator[] mToneGenerators = new ToneGenerator[2];
	private Vibrator vib;
	private Context mContext;
	private AudioManager am;
	private TelephonyManager mTelephonyManager;
	private CustomTelephonyCallback mCustomTelephonyCallback;

	/**
	 * Ignores null and any listener already present by identity, so registering twice still yields
	 * one notification per state change.
	 */
	public void addIfAndroidSystemListener(IF_AndroidSystemListener listener) {
		if (listener == null) {
			return;
		}

		for (IF_AndroidSystemListener item : mListeners) {
			if (item == listener) {
				return;
			}
		}
		mListeners.add(listener);
	}

	/**
	 * Removes the first identity match; the break right after remove stops the for-each before it
	 * steps over a list it just modified, which could otherwise throw
	 * ConcurrentModificationException.
	 */
	public void removeOtherEventListener(IF_AndroidSystemListener listener) {
		if (listener == null) {
			return;
		}

		for (IF_AndroidSystemListener item : mListeners) {
			if (item == listener) {
				mListeners.remove(item);
				break;
			}
		}
	}

	/**
	 * Returns an empty string instead of null before setContext has run; getVersionName uses this
	 * value as its lookup name.
	 */
	public String getPackageName() {
		if (mContext == null) {
			return "";
		}

		return mContext.getPackageName();
	}

	/**
	 * Gives the absolute path of the app's private files directory as text, or an empty string
	 * when no Context is set.
	 */
	public String getDefalutFolderName() {
		if (mContext == null) {
			return "";
		}

		return mContext.getFilesDir().toString();
	}

	/**
	 * Asks the PackageManager for this package's own PackageInfo and returns its versionName; a
	 * NameNotFoundException is printed and becomes an empty string rather than propagating.
	 */
	public String getVersionName() {
		PackageInfo pi;
		try {
			pi = mContext.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}

		return pi.versionName;
	}

	/**
	 * Uses VibratorManager's default vibrator on Android 12 (S) and later, where the plain
	 * VIBRATOR_SERVICE lookup is deprecated, and the older service below that.
	 */
	public void setContext(Context context) {
		mContext = context;
		am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			VibratorManager vibratorManager = (VibratorManager)mContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
			vib = vibratorManager.getDefaultVibrator();
		} else {
			vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		}

		// Telephony registration happens once per instance, and later calls keep the existing
		// manager. On S and later the callback API needs READ_PHONE_STATE, so without that grant
		// mTelephonyManager stays null and the next setContext call tries again.
		if (mTelephonyManager == null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					mCustomTelephonyCallback = new CustomTelephonyCallback();
					mTelephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
					// The main executor delivers call-state callbacks, and so listener
					// notifications, on the main thread.
					mTelephonyManager.registerTelephonyCallback(context.getMainExecutor(), mCustomTelephonyCallback);
				}
			} else {
				mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		}
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in, and the user still has to start
	 * the call. If no app handles the intent, the failure is just logged.
	 */
	public void startTelephone(String telnumber) {
		try {
			if (DPLog.IS) {
				DebugLog.d(TAG, "start Telephone");
			}
			final String SHEME_TEL = "tel:"; // URL
			// The number is appended as given to the scheme, e.g. "123" becomes the URI tel:123.
			final Uri nullPhoneDial = Uri.parse(SHEME_TEL + telnumber);
			final Intent intent = new Intent(Intent.ACTION_DIAL, nullPhoneDial);
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			if (DPLog.IS) {
				DebugLog.d(TAG, "Telephone not found");
			}
		}
	}

	/**
	 * Unlike startTelephone, ACTION_CALL starts the call directly, which Android allows only with
	 * the CALL_PHONE permission; only ActivityNotFoundException is caught here.
	 */
	public void callTelephone(String telnumber) {
		try {
			if (DPLog.IS) {
				DebugLog.d(TAG, "call Telephone");
			}
			final String SHEME_TEL = "tel:"; // URL
			final Uri nullPhoneDial = Uri.parse(SHEME_TEL + telnumber);
			final Intent intent = new Intent(Intent.ACTION_CALL, nullPhoneDial);
			mContext.startActivity(intent);

		} catch (ActivityNotFoundException e) {
			if (DPLog.IS) {
				DebugLog.d(TAG, "Telephone not found");
			}
		}
	}

	/**
	 * Returns null whenever ToneGenerator construction throws, so callers have to null-check the
	 * result.
	 */
	private ToneGenerator createToneGenerator(int audioStream, int maxDialTone) {
		ToneGenerator toneGenerator = null;
		try {
			toneGenerator = new ToneGenerator(audioStream, maxDialTone);
		} catch (Exception e) {
		}

		return toneGenerator;
	}

	/**
	 * Gives an 8 ms pulse as button feedback, and only when the system haptic-feedback setting is
	 * on.
	 */
	public void startButtonVibrator() {
		if (isVibrator()) {
			vib.vibrate(8);
		}
	}

	/**
	 * Reports 0 when there is no AudioManager or the ringer is in silent or vibrate mode, even if
	 * the stream volume is nonzero; otherwise it returns the stream's current volume.
	 */
	private int getDtmfToneVolume(int audioStream) {
		if (am == null) {
			return 0;
		}
		if (am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			return 0;
		}
		int volume = am.getStreamVolume(audioStream);

		return volume;
	}

	/**
	 * True only when the system dial-pad-tone setting is nonzero and getDtmfToneVolume is nonzero;
	 * a missing setting leaves the result false.
	 */
	private boolean isDtmfTone(int audioStream) {
		int volume = getDtmfToneVolume(audioStream);
		boolean ret = false;
		try {
			if (Settings.System.getInt(mContext.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING) != 0
					&& volume != 0) {
				ret = true;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * If HAPTIC_FEEDBACK_ENABLED is absent, the exception is printed and the method returns false,
	 * so no vibration happens.
	 */
	private boolean isVibrator() {
		boolean ret = false;
		try {
			if (Settings.System.getInt(mContext.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED) != 0) {
				ret = true;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Clears every app notification first, then stops the output-device and phone services;
	 * stopService on a service that is not running just returns false.
	 */
	public void exitSystem() {
		PhoneNotification.stopNotificationAll();
		stopOutputDeviceStateService();
		stopPhoneService();
	}

	private void stopOutputDeviceStateService() {
		Intent intent = new Intent(mContext, OutputDeviceStateService.class);
		mContext.stopService(intent);
	}

	private void stopPhoneService() {
		Intent intent = new Intent(mContext, PhoneService.class);
		mContext.stopService(intent);
	}

	/**
	 * Falls back to the application context when setContext has not run, so it works before
	 * initialization; true while the keyguard restricts input.
	 */
	public boolean isLocked() {
		KeyguardManager keyguardManager;
		if (mContext == null) {
			keyguardManager = (KeyguardManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
		} else {
			keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
		}

		return keyguardManager.inKeyguardRestrictedInputMode();
	}

	/** 電話状態監視 */
	PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
		// Pre-S path: the incoming number is dropped and only the state code is forwarded.
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			telephoneStateChanged(state);
		}
	};

	/**
	 * Android 12+ receiver registered in setContext; it feeds the same mapping as the legacy
	 * listener.
	 */
	public class CustomTelephonyCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
		@Override
		public void onCallStateChanged(int state) {
			telephoneStateChanged(state);
		}
	}

	/**
	 * Maps CALL_STATE_IDLE, OFFHOOK and RINGING to their TELEPHONE_STATE values and notifies
	 * listeners in registration order. Any other code clears isChange, so no listener is called
	 * and none receives the still-null telephonyState.
	 */
	public void telephoneStateChanged (int state) {
		boolean isChange = true;
		TELEPHONE_STATE telephonyState = null;
		switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				telephonyState = TELEPHONE_STATE.IDLE;
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				telephonyState = TELEPHONE_STATE.OFFHOOK;
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				telephonyState = TELEPHONE_STATE.RINGING;
				break;
			default:
				//Ignore
				isChange = false;
				break;
		}

		if (isChange) {
			for (IF_AndroidSystemListener item : mListeners) {
				item.telephoneStateChanged(telephonyState);
			}
		}
	}
}
