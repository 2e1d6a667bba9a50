/*
 * Static logging helpers write through android.util.Log under one shared tag, prefixing info,
 * warning and error messages with the calling class's short name, method and line. Errors also
 * carry a new Throwable, so their stack is logged.
 */
package com.zennolor.psn.android.videointercom.debug;

import android.util.Log;

import java.util.regex.Pattern;

public class HmdectLog {

    private static final boolean DBG = false;
    /**
     * Static and shared, so the constructor and setTag both change the tag for every caller.
     */
    public static String TAG = "Hmdect";

    public HmdectLog(String tag) {
        TAG = tag;
    }

    public static void setTag(String tag) {
        TAG = tag;
    }
    public static void v(String msg) {
    }
    public static void d(String msg) {
    }
    public static void i(String msg) {
        Log.i(TAG, getTrace() + msg);
    }
    public static void w(String msg) {
        Log.w(TAG, getTrace() + msg);
    }
    public static void e(String msg) {
        Log.e(TAG, getTrace() + msg, new Throwable());
    }
    public static void trace(String msg) {
    }

    public static void activityTrace() {
        activityTrace("");
    }
    public static void activityTrace(String msg) {
    }
    
    /**
     * Index 4 is meant to land on the code that called i, w or e, so getTrace must be called
     * directly from those methods. Another wrapper layer would shift the frame.
     */
    private static String getTrace() {
        int pos = 4;
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();

        StackTraceElement e = elements[pos];
        String fullClassName = e.getClassName();

        // Splitting on dots keeps only the last part, so "a.b.Outer$Inner" becomes "Outer$Inner"
        // and the result looks like "[Outer$Inner#run:42]".
        String regex = "[\\.]+";
        Pattern p = Pattern.compile(regex);
        String[] elem = p.split(fullClassName);

        return "["+elem[elem.length-1]+"#"+ e.getMethodName() + ":" + (e.getLineNumber() + "") + "]";
    }
}
