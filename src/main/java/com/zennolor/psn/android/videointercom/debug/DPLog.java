/*
 * Sends log messages to android.util.Log through eight nested layer classes, each offering debug,
 * info, warning and error calls in three tag variants: the layer's fixed tag, the caller's simple
 * class name, or a tag the caller passes. Every call first turns the message into text with
 * toString, then hands it and an optional Throwable to buildDebugString, which adds the caller's
 * class, method and line when that layer's DETAIL flag is set. Debug, info and warning output
 * needs both the shared IS switch and the layer's ENABLE flag to be true; error output ignores
 * both. The flags are mutable statics read on every call, so a change takes effect on the next log
 * call and no setup step is required.
 */
package com.zennolor.psn.android.videointercom.debug;

import android.util.Log;

/**
 * ログ出力ライブラリ
 *
 ＜使い方＞
 各階層別のものを使う。
 各メソッドは"階層名.レベル"で区別付けを行っている。
 例えばUI層でW3が使いたい場合はUILog.w3()とすればよい。
 [1]階層のTAGで出力する
 [2]呼び出し元のクラス名をTAGとして出力する
 [3]TAGを指定して出力する
 eレベルはENABLEの設定に関係なく出力される。
 DETAILを有効にすると、呼び出し元のクラス名・メソッド名・行番号がメッセージに付加される。
 */
public class DPLog {
	/**
	 * Shared switch read by the d, i and w methods of every layer; setting it false silences those
	 * levels everywhere, while the e methods still print.
	 */
	public static boolean IS = true;

	/**
	 * Each nested class declares its own TAG, so a bare TAG inside a nested class means that
	 * layer's constant, not this one.
	 */
	public static final String TAG = "VideoIntercam_DPLog";

	/**
	 * Logger for the layer tagged VideoIntercam-Model; its ENABLE and DETAIL flags affect only the
	 * methods of this class.
	 */
	public static class ModelLog {
		/**
		 * Together with IS, decides whether d1 to w3 print; e1 to e3 never read it.
		 */
		public static boolean ENABLE = true;
		public static boolean DETAIL = false;
		public static final String TAG = "VideoIntercam-Model";

		/**
		 * Debug level under the layer TAG; a null message prints as the text null, because
		 * toString appends it through StringBuilder.
		 */
		public static void d1(String message) {
			Throwable e = null;
			// The Throwable is built here, inside d1, so frame 0 of its trace is d1 and frame 1 is
			// the code that called d1, which is the index passed to buildDebugString.
			if(DETAIL)
				e = new Throwable();
			// The Throwable above is created before this test, so with DETAIL on the stack capture
			// also happens when the output is then suppressed.
			if (IS && DPLog.ModelLog.ENABLE)
				Log.d(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * The tag comes from getClass, which reads frame 1 of a Throwable made in this method,
		 * that is, whoever called d2; a call from class a.b.Foo logs under tag Foo.
		 */
		public static void d2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ModelLog.ENABLE)
				Log.d(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * The caller's tag goes straight to Log.d with no change or check here.
		 */
		public static void d3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ModelLog.ENABLE)
				Log.d(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ModelLog.ENABLE)
				Log.i(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ModelLog.ENABLE)
				Log.i(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ModelLog.ENABLE)
				Log.i(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ModelLog.ENABLE)
				Log.w(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ModelLog.ENABLE)
				Log.w(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ModelLog.ENABLE)
				Log.w(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * Error level skips IS and ENABLE, so it prints even when this layer is switched off;
		 * DETAIL still adds the caller prefix.
		 */
		public static void e1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			// The Throwable passed to getClass is separate from e, but both are created inside e2,
			// so frame 1 of each is the same caller and the tag matches the prefix.
			Log.e(DPLog.getClass(new Throwable()),
					DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}
	}


	/**
	 * Logger for the layer tagged VideoIntercam-UI; for example UILog.w3("Foo", "x") prints x at
	 * warning level under tag Foo.
	 */
	public static class UILog {
		public static boolean ENABLE = true;
		public static boolean DETAIL = false;
		/**
		 * Used by d1, i1, w1 and e1; the 2 and 3 variants replace it with another tag.
		 */
		public static final String TAG = "VideoIntercam-UI";

		public static void d1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			// IS here resolves to the outer DPLog.IS, because this class declares no IS of its
			// own, so the shared switch and this layer's ENABLE must both be true.
			if (IS && DPLog.UILog.ENABLE)
				Log.d(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * When the check passes, this method walks the stack once for the tag and, with DETAIL on,
		 * a second time for the prefix.
		 */
		public static void d2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.UILog.ENABLE)
				Log.d(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void d3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.UILog.ENABLE)
				Log.d(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.UILog.ENABLE)
				Log.i(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.UILog.ENABLE)
				Log.i(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.UILog.ENABLE)
				Log.i(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.UILog.ENABLE)
				Log.w(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.UILog.ENABLE)
				Log.w(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.UILog.ENABLE)
				Log.w(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * Prints whatever the ENABLE and IS settings are, so messages logged here cannot be
		 * silenced through those flags.
		 */
		public static void e1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(DPLog.getClass(new Throwable()),
					DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}
	}

	/**
	 * Logger for the layer tagged VideoIntercam-Middle; its flags are independent of the other
	 * layers', so this layer can be silenced while the others keep printing.
	 */
	public static class MidLog {
		public static boolean ENABLE = true;
		public static boolean DETAIL = false;
		public static final String TAG = "VideoIntercam-Middle";

		public static void d1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.MidLog.ENABLE)
				Log.d(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * The tag is the caller's simple class name; a call from nested class a.b.Outer$Inner
		 * gives tag Outer$Inner, because only the part after the last dot is kept.
		 */
		public static void d2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.MidLog.ENABLE)
				Log.d(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void d3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.MidLog.ENABLE)
				Log.d(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.MidLog.ENABLE)
				Log.i(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * Info level under the caller's class name, gated by IS and this layer's ENABLE.
		 */
		public static void i2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.MidLog.ENABLE)
				Log.i(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.MidLog.ENABLE)
				Log.i(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.MidLog.ENABLE)
				Log.w(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.MidLog.ENABLE)
				Log.w(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.MidLog.ENABLE)
				Log.w(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * Error level with the caller's class name as tag; it prints even when IS is false.
		 */
		public static void e2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(DPLog.getClass(new Throwable()),
					DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}
	}

	/**
	 * Logger for the layer tagged VideoIntercam-IfMiddle, with the same method set and flag rules
	 * as the other layers.
	 */
	public static class IfMidLog {
		public static boolean ENABLE = true;
		public static boolean DETAIL = false;
		public static final String TAG = "VideoIntercam-IfMiddle";

		public static void d1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.IfMidLog.ENABLE)
				Log.d(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void d2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.IfMidLog.ENABLE)
				Log.d(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void d3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.IfMidLog.ENABLE)
				Log.d(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.IfMidLog.ENABLE)
				Log.i(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.IfMidLog.ENABLE)
				Log.i(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.IfMidLog.ENABLE)
				Log.i(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.IfMidLog.ENABLE)
				Log.w(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.IfMidLog.ENABLE)
				Log.w(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * Warning level under the given tag; with DETAIL false the message is printed unchanged.
		 */
		public static void w3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.IfMidLog.ENABLE)
				Log.w(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(DPLog.getClass(new Throwable()),
					DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}
	}

	/**
	 * Logger for the layer tagged VideoIntercam-Service; its ENABLE flag gates the d, i and w
	 * methods only.
	 */
	public static class ServiceLog
	{
		public static boolean ENABLE = true;
		public static boolean DETAIL = false;
		public static final String TAG = "VideoIntercam-Service";

		public static void d1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ServiceLog.ENABLE)
				Log.d(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void d2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ServiceLog.ENABLE)
				Log.d(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * Debug level under the tag the caller supplies, still gated by IS and ServiceLog.ENABLE.
		 */
		public static void d3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ServiceLog.ENABLE)
				Log.d(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ServiceLog.ENABLE)
				Log.i(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ServiceLog.ENABLE)
				Log.i(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ServiceLog.ENABLE)
				Log.i(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ServiceLog.ENABLE)
				Log.w(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ServiceLog.ENABLE)
				Log.w(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.ServiceLog.ENABLE)
				Log.w(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(DPLog.getClass(new Throwable()),
					DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * Error level under the caller's tag, printed regardless of IS and ENABLE.
		 */
		public static void e3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}
	}

	/**
	 * Logger for the layer tagged VideoIntercam-Call; it follows the same rules as the other
	 * layers: ENABLE and IS gate d, i and w, DETAIL adds the caller prefix.
	 */
	public static class CILog
	{
		public static boolean ENABLE = true;
		public static boolean DETAIL = false;
		public static final String TAG = "VideoIntercam-Call";

		/**
		 * Debug level under tag VideoIntercam-Call; the message is converted with toString before
		 * the prefix, if any, is added.
		 */
		public static void d1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.CILog.ENABLE)
				Log.d(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void d2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.CILog.ENABLE)
				Log.d(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void d3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.CILog.ENABLE)
				Log.d(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.CILog.ENABLE)
				Log.i(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.CILog.ENABLE)
				Log.i(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.CILog.ENABLE)
				Log.i(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.CILog.ENABLE)
				Log.w(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * Warning level tagged with the class that called w2, found through frame 1 of a Throwable
		 * created in this method.
		 */
		public static void w2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.CILog.ENABLE)
				Log.w(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.CILog.ENABLE)
				Log.w(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(DPLog.getClass(new Throwable()),
					DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}
	}

	/**
	 * Logger for the layer tagged VideoIntercam-State; setting its DETAIL to true adds the caller
	 * prefix only to this layer's output.
	 */
	public static class StateLog
	{
		public static boolean ENABLE = true;
		public static boolean DETAIL = false;
		public static final String TAG = "VideoIntercam-State";

		public static void d1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.StateLog.ENABLE)
				Log.d(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void d2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.StateLog.ENABLE)
				Log.d(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void d3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.StateLog.ENABLE)
				Log.d(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * Info level under tag VideoIntercam-State, printed only when IS and StateLog.ENABLE are
		 * both true.
		 */
		public static void i1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.StateLog.ENABLE)
				Log.i(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.StateLog.ENABLE)
				Log.i(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.StateLog.ENABLE)
				Log.i(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.StateLog.ENABLE)
				Log.w(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.StateLog.ENABLE)
				Log.w(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.StateLog.ENABLE)
				Log.w(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(DPLog.getClass(new Throwable()),
					DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}
	}

	/**
	 * Logger for the layer tagged VideoIntercam-VM, the last of the eight layer classes.
	 */
	public static class VMLog {
		public static boolean ENABLE = true;
		public static boolean DETAIL = false;
		public static final String TAG = "VideoIntercam-VM";

		public static void d1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.VMLog.ENABLE)
				Log.d(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void d2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.VMLog.ENABLE)
				Log.d(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void d3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.VMLog.ENABLE)
				Log.d(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.VMLog.ENABLE)
				Log.i(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * The caller's class name is worked out only after the IS and ENABLE test passes, so a
		 * disabled layer skips that stack walk.
		 */
		public static void i2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.VMLog.ENABLE)
				Log.i(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void i3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.VMLog.ENABLE)
				Log.i(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.VMLog.ENABLE)
				Log.w(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.VMLog.ENABLE)
				Log.w(DPLog.getClass(new Throwable()),
						DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void w3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			if (IS && DPLog.VMLog.ENABLE)
				Log.w(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e1(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(TAG, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		/**
		 * Error level with the caller's class name as tag; like every e method it has no IS or
		 * ENABLE test.
		 */
		public static void e2(String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(DPLog.getClass(new Throwable()),
					DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}

		public static void e3(String tag, String message) {
			Throwable e = null;
			if(DETAIL)
				e = new Throwable();
			Log.e(tag, DPLog.buildDebugString(e, 1, DPLog.toString(message)));
		}
	}


	/**
	 * デバッグログ内容を作成
	 * @param e Throwable
	 * @param targetIndex 呼び出し元のスタック位置
	 * @param message ログ内容
	 * @return eがnullならmessage、それ以外はクラス名・メソッド名・行番号を付加したログ内容
	 */
	private static String buildDebugString(Throwable e, int targetIndex, String message) {
		// With no Throwable the message comes back unchanged, which is the path for every call
		// made while the layer's DETAIL is false.
		if(e == null)
			return message;

		// targetIndex counts frames from where e was created; every call here passes 1, the code
		// that invoked the logging method, and a trace with fewer frames would throw
		// ArrayIndexOutOfBoundsException.
		StackTraceElement stace = e.getStackTrace()[targetIndex];
		//クラス名短縮用
		String className = stace.getClassName();
		// Keeps only the text after the last dot: a.b.Foo$Bar becomes Foo$Bar, and a name with no
		// dot stays whole, because lastIndexOf returns -1 and the substring then starts at 0.
		String shortName = className.substring(className.lastIndexOf(".") + 1);

		// 60 is only the starting capacity; longer output makes the builder grow.
		StringBuilder sb = new StringBuilder(60);
		// Produces text like [Foo.bar():42]hello with no space before the message; getLineNumber
		// gives a negative number when the runtime has no line information, and that number is
		// printed as it is.
		sb.append(String.format("[%s.%s():%d]%s",
				shortName,
				stace.getMethodName(),
				stace.getLineNumber(),
				message));
		return sb.toString();
	}

	/**
	 * Joins every argument through StringBuilder.append(Object), so null becomes the text null and
	 * no arguments give an empty string; the layer methods pass one String, which varargs wraps in
	 * a one-element array.
	 */
	private static String toString(Object ... args) {
		StringBuilder sb = new StringBuilder();
		for (Object obj : args) {
			sb.append(obj);
		}
		return sb.toString();
	}

	/**
	 * Returns the simple class name at frame 1 of ex, which names the caller of the method that
	 * created ex, so ex must be created directly inside the method whose caller is wanted, as the
	 * 2 variants do; ex must not be null.
	 */
	public static String getClass(Throwable ex)
	{
		StackTraceElement[] stack = ex.getStackTrace();
		//クラス名短縮用
		String className = stack[1].getClassName();
		// Uses the same last-dot cut as buildDebugString, so nested classes keep their $ part.
		String shortName = className.substring(className.lastIndexOf(".") + 1);
		return shortName;
	}
}
