/*
 * Sends tagged log lines to DebugLog under the fixed tag "Hdvcm", and gates every call on one
 * switch, DPLog.IS, which isLoggable reads. Each i, d, w and e overload checks that switch, joins
 * its varargs into one string with toString, and passes the result on, with or without a
 * Throwable. f uses the same switch to decide whether to rethrow.
 */
package com.zennolor.psn.android.videointercom.middle;

import com.zennolor.psn.android.videointercom.debug.DPLog;

public class Log {
	public static final String TAG = "Hdvcm";

	private static final boolean useIsLoggable = true;

	static {
		// Runs once, when the class is first loaded, and writes its line without going through the
		// isLoggable check.
		DebugLog.i(TAG, "debugmode = ", Boolean.valueOf(false));
	}

	public static void i(Object... messages) {
		if (isLoggable(android.util.Log.INFO)) {
			DebugLog.i(TAG, toString(messages));
		}
	}

	public static void i(Throwable tr, Object... messages) {
		if (isLoggable(android.util.Log.INFO)) {
			DebugLog.i(TAG, toString(messages), tr);
		}
	}

	public static void d(Object... messages) {
		if (isLoggable(android.util.Log.DEBUG)) {
			DebugLog.d(TAG, toString(messages));
		}
	}

	public static void d(Throwable tr, Object... messages) {
		if (isLoggable(android.util.Log.DEBUG)) {
			DebugLog.d(TAG, toString(messages), tr);
		}
	}

	public static void w(Object... messages) {
		if (isLoggable(android.util.Log.WARN)) {
			DebugLog.w(TAG, toString(messages));
		}
	}

	public static void w(Throwable tr, Object... messages) {
		if (isLoggable(android.util.Log.WARN)) {
			DebugLog.w(TAG, toString(messages), tr);
		}
	}

	public static void e(Object... messages) {
		if (isLoggable(android.util.Log.ERROR)) {
			DebugLog.e(TAG, toString(messages));
		}
	}

	public static void e(Throwable tr, Object... messages) {
		if (isLoggable(android.util.Log.ERROR)) {
			DebugLog.e(TAG, toString(messages), tr);
		}
	}

	// Rethrows the exception only while logging is enabled.
	public static void f(Exception exception) throws Exception {
		if (isLoggable(android.util.Log.ERROR)) {
			throw exception;
		}
	}

	@SuppressWarnings("unused")
	private static boolean isLoggable(int severity) {
		if (useIsLoggable) {
			return DPLog.IS;
		}
		return false;
	}

	/**
	 * Appends each element's String.valueOf form with no separator. For example, ("id=", 7, null)
	 * gives "id=7null", and a call with no arguments gives "".
	 */
	private static String toString(Object... ob) {
		StringBuilder builder = new StringBuilder();
		for (Object o : ob) {
			builder.append(o);
		}
		return builder.toString();
	}

}
