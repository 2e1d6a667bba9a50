package com.zennolor.psn.android.videointercom.middle;

import com.zennolor.psn.android.videointercom.debug.DPLog;

/**
 * DebugLog 
 *
 */
public class DebugLog extends Log{
    /**
     * Fixed once from DPLog.IS when the class loads. Every level check returns this one flag, so
     * all levels are on or off together.
     */
    private static final boolean useIsLoggable = DPLog.IS;
    public static final String TAG = "DebugLog";

    static {
            // Resolves to i(String, Object...), so it logs "debugmode = true" or "debugmode =
            // false" under TAG.
            if (DPLog.IS) {
                    i(TAG, "debugmode = ", useIsLoggable);
            }
    }

    /**
     * BuildDebugString
     * @param _t : Throwable
     * @param _msg : Message
     * @return debugString.
     */
    private static String buildDebugString(Throwable _t, String _msg) {
        // st[1] is the frame one above where _t was created. The overloads that build their own
        // Throwable therefore report the method that called them.
        StackTraceElement[] st = _t.getStackTrace();
        // Keeps only the simple class name, so "a.b.Foo" gives "Foo" and the line reads
        // "[Foo.bar():42] msg".
        String className = st[1].getClassName().substring(st[1].getClassName().lastIndexOf(".")+1);
        String method = st[1].getMethodName();
        int line = st[1].getLineNumber();

        StringBuilder debugString = new StringBuilder(60);
        debugString.append(String.format("[%s.%s():%d] %s",className, method, line, _msg));

        return debugString.toString();
    }

    /**
     * V
     * @param _tag : tag
     * @param _msg : msg
     */
    public static void v(String _tag, Object...  _msg) {
        // Levels 2 to 6 match android.util.Log VERBOSE, DEBUG, INFO, WARN and ERROR. isLoggable
        // ignores the level anyway.
        if (isLoggable(2)) {
                android.util.Log.v(_tag, buildDebugString(new Throwable(), toString(_msg)));
        }
    }
    /**
     * V
     * @param _msg : msg
     */
    public static void v(Object...  _msg) {
        if (isLoggable(2)) {
            android.util.Log.v(TAG, buildDebugString(new Throwable(), toString(_msg)));
        }
    }
    /**
     * I
     * @param _tag : tag
     * @param _t : t
     * @param _msg : msg
     */
    public static void i(String _tag, Throwable _t, Object...  _msg) {
        // The caller passes _t, so the location prefix comes from the frame above the point where
        // the caller created it.
        if (isLoggable(4)) {
            android.util.Log.i(_tag, buildDebugString(_t, toString(_msg)));
        }
    }
    /**
     * I
     * @param _t : t
     * @param _msg : msg
     */
    public static void i(Throwable _t, Object...  _msg) {
        if (isLoggable(4)) {
            android.util.Log.i(TAG, buildDebugString(_t, toString(_msg)));
        }
    }
    /**
     * I
     * @param _t : t
     * @param _tr : tr
     * @param _msg : msg
     */
    public static void i(Throwable _t, Throwable _tr, Object...  _msg) {
        if (isLoggable(4)) {
            // _t only locates the call site. _tr is the exception whose stack trace
            // android.util.Log appends.
            android.util.Log.i(TAG, buildDebugString(_t, toString(_msg)), _tr);
        }
    }
    /**
     * I
     * @param _tag : tag
     * @param _msg : mgs
     */
    public static void i(String _tag, Object...  _msg) {
        if (isLoggable(4)) {
            android.util.Log.i(_tag, buildDebugString(new Throwable(), toString(_msg)));
        }
    }
    /**
     * I
     * @param _msg : msg
     */
    public static void i(Object...  _msg) {
        if (isLoggable(4)) {
            android.util.Log.i(TAG, buildDebugString(new Throwable(), toString(_msg)));
        }
    }
    /**
     * D
     * @param _tag : tag
     * @param _t : t
     * @param _msg : msg
     */
    public static void d(String _tag, Throwable _t, Object...  _msg) {
        if (isLoggable(3)) {
            android.util.Log.d(_tag, buildDebugString(_t, toString(_msg)));
        }
    }
    /**
     * D
     * @param _t : t
     * @param _msg : msg
     */
    public static void d(Throwable _t, Object...  _msg) {
        if (isLoggable(3)) {
            android.util.Log.d(TAG, buildDebugString(_t, toString(_msg)));
        }
    }
    /**
     * D
     * @param _t : t
     * @param _tr : tr
     * @param _msg : msg
     */
    public static void d(Throwable _t, Throwable _tr, Object...  _msg) {
        if (isLoggable(3)) {
                android.util.Log.d(TAG, buildDebugString(_t, toString(_msg)), _tr);
        }
    }
    /**
     * D
     * @param _tag : tag
     * @param _msg : msg
     */
    public static void d(String _tag, Object...  _msg) {
        // A call with a single String, such as d("x"), binds here, not to d(Object...). "x"
        // becomes the tag and the message is empty.
        if (isLoggable(3)) {
            android.util.Log.d(_tag, buildDebugString(new Throwable(), toString(_msg)));
        }
    }
    /**
     * D
     * @param _msg : msg
     */
    public static void d(Object...  _msg) {
        if (isLoggable(3)) {
            android.util.Log.d(TAG, buildDebugString(new Throwable(), toString(_msg)));
        }
    }
    /**
     * W
     * @param _t : t
     * @param _msg : msg
     */
    public static void w(Throwable _t, Object...  _msg) {
        if (isLoggable(5)) {
            android.util.Log.w(TAG, buildDebugString(_t, toString(_msg)));
        }
    }
    /**
     * W
     * @param _t : t
     * @param _tr : tr
     * @param _msg : msg
     */
    public static void w(Throwable _t, Throwable _tr, Object...  _msg) {
        if (isLoggable(5)) {
            android.util.Log.w(TAG, buildDebugString(_t, toString(_msg)), _tr);
        }
    }
    /**
     * W
     * @param _tag : tag
     * @param _t : t
     * @param _msg : msg
     */
    public static void w(String _tag, Throwable _t, Object...  _msg) {
        if (isLoggable(5)) {
            android.util.Log.w(_tag, buildDebugString(_t, toString(_msg)));
        }
    }
    /**
     * W
     * @param _msg : msg
     */
    public static void w(Object...  _msg) {
        if (isLoggable(5)) {
            android.util.Log.w(TAG, buildDebugString(new Throwable(), toString(_msg)));
        }
    }
    /**
     * W
     * @param _tag : tag
     * @param _msg : msg
     */
    public static void w(String _tag, Object...  _msg) {
        if (isLoggable(5)) {
            android.util.Log.w(_tag, buildDebugString(new Throwable(), toString(_msg)));
        }
    }
    /**
     * E
     * @param _tag : tag
     * @param _t : t
     * @param _msg : msg
     */
    public static void e(String _tag, Throwable _t, Object...  _msg) {
        if (isLoggable(6)) {
            android.util.Log.e(_tag, buildDebugString(_t, toString(_msg)));
        }
    }
    /**
     * E
     * @param _t : t
     * @param _msg : msg
     */
    public static void e(Throwable _t, Object...  _msg) {
        if (isLoggable(6)) {
            android.util.Log.e(TAG, buildDebugString(_t, toString(_msg)));
        }
    }
    /**
     * E
     * @param _t : t
     * @param _tr : tr
     * @param _msg : msg
     */
    public static void e(Throwable _t, Throwable _tr, Object...  _msg) {
        if (isLoggable(6)) {
            android.util.Log.e(TAG, buildDebugString(_t, toString(_msg)), _tr);
        }
    }
    /**
     * E
     * @param _tag : tag
     * @param _msg : msg
     */
    public static void e(String _tag, Object...  _msg) {
        if (isLoggable(6)) {
            android.util.Log.e(_tag, buildDebugString(new Throwable(), toString(_msg)));
        }
    }
    /**
     * E
     * @param _msg : msg
     */
    public static void e(Object...  _msg) {
        if (isLoggable(6)) {
            android.util.Log.e(TAG, buildDebugString(new Throwable(), toString(_msg)));
        }
    }


    /**
     * F
     * @param e : e
     * @throws Exception : e
     */
    public static void f(final Exception e) throws Exception {
            // The exception is rethrown only while logging is on. Otherwise it is dropped without
            // any trace.
            if (isLoggable(6)) {
                    throw e;
            }
    }

    /**
     * IsLoggable
     * @param level : level
     * @return isLoggable
     */
    private static boolean isLoggable(int level) {
        // The level argument has no effect. The result is always the flag fixed at class load.
        return (useIsLoggable ? true : false);
    }

    /**
     * toString
     * @param _msg : msg
     * @return String.
     */
    private static String toString(Object... _msg) {
        // Parts are joined with no separator, and null parts print as "null". For example, ("id=",
        // 7) gives "id=7".
        StringBuilder sb = new StringBuilder();
        for(Object oneMsg : _msg) {
            sb.append(oneMsg);
        }
        return sb.toString();
    }

}
