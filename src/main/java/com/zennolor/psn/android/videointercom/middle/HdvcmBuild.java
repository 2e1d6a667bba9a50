package com.zennolor.psn.android.videointercom.middle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.model.ModelInterface;

import java.util.Locale;

/**
 * HdvcmBuild.
 *
 */
public final class HdvcmBuild {

	private static final String TAG = "HdvcmBuild";
	
	private static final int buildVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
	
	private static Boolean sHasNeon;
	
	static {
		// The load uses a fixed absolute path. A failure is only logged, so the class still loads,
		// but nativeHasNeon then throws UnsatisfiedLinkError.
		loadOptionalLibrary("/data/data/com.zennolor.psn.android.videointercom" + "/lib/" + "libhdvcm_android.so");
	}
	
	private static void loadOptionalLibrary(final String name) {
		try {
			System.load(name);
		} catch (Throwable t) {
			if( DPLog.IS ) {
				DebugLog.w(TAG,"HdvcmBuild#loadOptionalLibrary() Unable to load optional library lib" + name);
			}
		}
	}
	
	/** 
	 * Return true if HDVCM high level framework can run on this device, 
	 * false otherwise.
	 * @return isSupported
	 */
	public static boolean isSupported() {
		// hasNeon runs only on ARMv7 devices, and a missing native library means not supported.
		try {
			return isArmv7() && hasNeon();
		} catch (UnsatisfiedLinkError e) {
			return false;
		}
	}
	
	/**
	 * Get the application version name specified in the AndroidManifest.xml (android:versionName).
	 * @param ctx context
	 * @return version name as string
	 */
	public static String getVersionName(final Context ctx) {
		String versionName = null;
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			if( DPLog.IS ) {
				DebugLog.d(TAG, "package not found.");
			}
		}
		// Returns null when the package lookup fails.
		return versionName;
	}
	
	/**
	 * Return the own Mac address in lower case.
	 * @return mac address
	 */
	public static String getMyMACAddress() {
		// Locale.US keeps the lowercasing the same under every device locale.
		return ModelInterface.getInstance().getOwnMacAddress().toLowerCase(Locale.US);
	}
	
	/**
	 * Return the WiFi Ip Address.
	 * @param ctx contextInfo
	 * @return my ip address
	 */
	public static String getMyIpAddress(Context ctx) {
		WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		String ipString = ((ip >> 0) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
		+ ((ip >> 24) & 0xFF);
		if( DPLog.IS ) {
			DebugLog.d(TAG, "public-key HdvcmBuild#getMyIpAddress() returns " + ipString);
		}
		return ipString;
	}

	protected static boolean isArmv7() {
		boolean ret = false;
		try {
			// Any failure reading CPU_ABI is treated as "not ARMv7".
			ret = (android.os.Build.CPU_ABI.startsWith("armeabi-v7"));
		} catch (Throwable e) {
		}
		return ret;
	}

	/** 
	 * @return true if current device has NEON support,
	 * false otherwise.
	 */
	private static boolean hasNeon() {
		// A null value means not yet computed. The native result is cached after the first call.
		if (sHasNeon == null) {
			sHasNeon = nativeHasNeon();
		}
		return sHasNeon;
	}
	
	private static native boolean nativeHasNeon();

	/**
	 * Get mic volume
	 * @return mic volume
	 */
	public static double getMicVolume() {
		if (needLouderMicVolume()) {
			return 10.0;
		}
		return 1.0;
	}
	
	private static boolean needLouderMicVolume() {
		return isP07D();
	}
	
	private static boolean isP07D() {
		String device = android.os.Build.DEVICE;
		return device.startsWith("P-07D");
	}
	
	/**
	 * Has built in echo canceller
	 * @return true if the device has a built in echo canceller
	 */
	public static boolean hasBuiltInEchoCanceller() {
		return isGTI9100();
	}
	
	private static boolean isGTI9100() {
		String device = android.os.Build.DEVICE;
		return device.startsWith("GT-I9100");
	}
	
	/**
	 * Get the application Name
	 * @param ctx context info.
	 * @return application name
	 */
	public static String getAppName(Context ctx){
		// ctx is unused, and the name returned is always this constant.
		return "Doorphone_Connect";
	}
	
	
}
