/*
 * Keeps DSP tuning values in memory and stores them as key=value lines in the app-private file
 * dsp.cfg. Load reads the values back, and Save writes a "[global]" header followed by every
 * value. Speaker and microphone volumes are per-instance gain offsets, while the SP/HS offsets and
 * the three suppressor values are static, so every instance shares them. Public volume setters
 * take integer steps from -2 to 2, turn anything outside that range into 0, and convert steps to
 * offsets: speaker and microphone use a base-2 scale, and SP/HS use a decibel scale of 3 dB per
 * step.
 */
package com.zennolor.psn.android.videointercom.model;

import android.content.Context;
import android.util.Pair;

import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Locale;

/**
 * DspConfigクラス
 * DSPコンフィグ値の読込、保存を行うクラス。<br>
 */
public class DspConfig {
	/** ログタグ **/
	private static final String			TAG						= "DspConfig";
	/** 設定ファイル名 **/
	private static final String			FILENAME				= "dsp.cfg";

	/** プリセットキー名(通話音量(OFFSET)) **/
	public static final String			RX_VOLUME_OFFSET_KEY	= "rx_volume_offset";
	/** プリセットキー名(送話音量(OFFSET)) **/
	public static final String			TX_VOLUME_OFFSET_KEY	= "tx_volume_offset";
	/** プリセットキー名（SP送話音量オフセット） **/
	public static final String			TX_VOLUME_OFFSET2_SP_KEY	= "tx_volume_offset2_sp";
	/** プリセットキー名（SP受話音量オフセット） **/
	public static final String			RX_VOLUME_OFFSET2_SP_KEY	= "rx_volume_offset2_sp";
	/** プリセットキー名（HS送話音量オフセット） **/
	public static final String			TX_VOLUME_OFFSET2_HS_KEY	= "tx_volume_offset2_hs";
	/** プリセットキー名（HS受話音量オフセット） **/
	public static final String			RX_VOLUME_OFFSET2_HS_KEY	= "rx_volume_offset2_hs";
	/** プリセットキー名（サプレッサ有効固定） **/
	public static final String			FORCE_VS_KEY			= "force_vs";
	/** プリセットキー名（サプレッサ信号長） **/
	public static final String			VS_TIME_KEY				= "vs_time";
	/** プリセットキー名（サプレッサレベル） **/
	public static final String			VS_ATT_KEY				= "vs_att";

	/** クラスメンバ変数(HS受話音量オフセット) **/
	private	static double				mRxVolumeOffset2Hs		= 1.0;
	/** クラスメンバ変数(HS送話音量オフセット) **/
	private	static double				mTxVolumeOffset2Hs		= 1.0;
	/** クラスメンバ変数(SP受話音量オフセット) **/
	private	static double				mRxVolumeOffset2Sp		= 1.0;
	/** クラスメンバ変数(SP送話音量オフセット) **/
	private	static double				mTxVolumeOffset2Sp		= 1.0;
	/** クラスメンバ変数（サプレッサ有効固定） **/
	private	static int					mForceVs				= 0;
	/** クラスメンバ変数（サプレッサ信号長） **/
	private	static int					mVsTime					= 10;
	/** クラスメンバ変数（サプレッサレベル） **/
	private	static int					mVsAtt					= -40;

	/** 設定値の保存分のインスタンス変数(通話音量(OFFSET)) **/
	private	double						mRxVolumeOffset			= 1.0;
	/** 設定値の保存分のインスタンス変数(送話音量(OFFSET)) **/
	private	double						mTxVolumeOffset			= 1.0;

	/** デフォルトのオフセット値。 **/
	private static final double			DEFAULT_OFFSET			= 1.00;
	/** オフセット値の最小値 **/
	private static final int			OFFSET_MIN				= -2;
	/** オフセット値の最大値 **/
	private static final int			OFFSET_MAX				= 2;
	/** サプレッサ有効固定のデフォルト値 **/
	private static final int			DEFAULT_FORCE_VS		= 0;
	/** サプレッサ信号長のデフォルト値 **/
	private static final int			DEFAULT_VS_TIME			= 10;
	/** サプレッサレベルのデフォルト値 **/
	private static final int			DEFAULT_VS_ATT			= -40;

	/**
	 * スピーカ音量を取得するメソッド。
	 * @return int	スピーカ音量
	 */
	public int getSpeakerVolume() {
		// The stored offset becomes a step by a truncated log2, so the default 1.0 gives 0 and 0.3
		// gives -1; an offset read from the file that lands outside -2..2, such as 8.0 giving 3,
		// is reported as 0.
		int volume = getVolumeFromOffset(mRxVolumeOffset);
		if (volume < OFFSET_MIN || OFFSET_MAX < volume) {
			volume = 0;
		}
		return volume;
	}

	/**
	 * スピーカ音量を設定するメソッド。
	 * @param params int スピーカ音量
	 */
	public void setSpeakerVolume(int params) {
		// Out-of-range steps fall back to 0, which stores offset 1.0; for example 3 becomes 0,
		// while -2 stores 0.25.
		if (params < OFFSET_MIN || OFFSET_MAX < params) {
			params = 0;
		}
		mRxVolumeOffset = getOffsetFromVolume(params);
	}

	/**
	 * マイク音量を取得するメソッド。
	 * @return int	マイク音量
	 */
	public int getMicrophoneVolume() {
		// Same truncated log2 conversion and 0 fallback as the speaker getter, applied to the
		// microphone offset.
		int volume = getVolumeFromOffset(mTxVolumeOffset);
		if (volume < OFFSET_MIN || OFFSET_MAX < volume) {
			volume = 0;
		}
		return volume;
	}

	/**
	 * マイク音量を設定するメソッド。
	 * @param params int マイク音量
	 */
	public void setMicrophoneVolume(int params) {
		if (params < OFFSET_MIN || OFFSET_MAX < params) {
			params = 0;
		}
		mTxVolumeOffset = getOffsetFromVolume(params);
	}

	/**
	 * SP送話音量を設定するメソッド。
	 * @param params int SP送話音量
	 */
	public void setSpTxVolumeOffset(int params) {
		// The SP and HS setters use the decibel scale instead, so step 1 stores about 1.413 and
		// step -2 about 0.501; these fields are static, so the change shows up in what any
		// instance saves.
		if (params < OFFSET_MIN || OFFSET_MAX < params) {
			params = 0;
		}
		mTxVolumeOffset2Sp = getOffset2FromVolume(params);
	}

	/**
	 * SP受話音量を設定するメソッド。
	 * @param params int SP受話音量
	 */
	public void setSpRxVolumeOffset(int params) {
		if (params < OFFSET_MIN || OFFSET_MAX < params) {
			params = 0;
		}
		mRxVolumeOffset2Sp = getOffset2FromVolume(params);
	}

	/**
	 * HS送話音量を設定するメソッド。
	 * @param params int HS送話音量
	 */
	public void setHsTxVolumeOffset(int params) {
		if (params < OFFSET_MIN || OFFSET_MAX < params) {
			params = 0;
		}
		mTxVolumeOffset2Hs = getOffset2FromVolume(params);
	}

	/**
	 * HS受話音量を設定するメソッド。
	 * @param params int HS受話音量
	 */
	public void setHsRxVolumeOffset(int params) {
		if (params < OFFSET_MIN || OFFSET_MAX < params) {
			params = 0;
		}
		mRxVolumeOffset2Hs = getOffset2FromVolume(params);
	}

	/**
	 * サプレッサ有効固定を設定するメソッド。
	 * @param params int サプレッサ有効固定
	 */
	public void setForceVsFlg(int params) {
		// Any value is stored as given, with no range check.
		mForceVs = params;
	}

	/**
	 * サプレッサ信号長を設定するメソッド。
	 * @param params int サプレッサ信号長
	 */
	public void setVsTime(int params) {
		// A negative length is replaced by the default of 10; zero and positive values are kept.
		if (params < 0) {
			mVsTime = DEFAULT_VS_TIME;
		} else {
			mVsTime = params;
		}
	}

	/**
	 * サプレッサレベルを設定するメソッド。
	 * @param params int サプレッサレベル
	 */
	public void setVsAtt(int params) {
		// A positive level is replaced by the default of -40; zero and negative values are kept.
		if (params > 0) {
			mVsAtt = DEFAULT_VS_ATT;
		} else {
			mVsAtt = params;
		}
	}

	/**
	 * コンフィグの値をファイルから読み出す。
	 * @param context コンテキスト
	 * @return 読み出しの可否
	 */
	public boolean Load(Context context) {
		// ファイルから読み出し
		mRxVolumeOffset = DEFAULT_OFFSET;
		// Only the two instance offsets are reset before reading, so a file that lacks the static
		// keys leaves those fields at whatever they held before, not at their defaults.
		mTxVolumeOffset = DEFAULT_OFFSET;
		FileInputStream fInputstream = null;
		InputStreamReader fInputReader = null;
		BufferedReader reader = null;

		try {
			// openFileInput throws FileNotFoundException when dsp.cfg has never been saved, which
			// the first catch turns into defaults and a true result.
			fInputstream = context.openFileInput(FILENAME);
			fInputReader = new InputStreamReader(fInputstream);
			reader = new BufferedReader(fInputReader);

			String line = reader.readLine();
			while (line != null) {
				if (DPLog.IS) DebugLog.d(TAG, "[" + FILENAME + "]", "readLine : " + line);
				// Lines without '=' such as the "[global]" header give null and are skipped;
				// unknown keys are ignored, and a repeated key keeps its last value.
				Pair<String, String> parts = parseKeyValue(line);
				if (parts != null) {
					String key = parts.first;
					String value = parts.second;

					// Keys are matched by literal strings equal to the public key constants that
					// Save writes.
					if ("rx_volume_offset".equals(key)) {
						mRxVolumeOffset = parseDouble(value, DEFAULT_OFFSET);
					} else if ("tx_volume_offset".equals(key)) {
						mTxVolumeOffset = parseDouble(value, DEFAULT_OFFSET);
					} else if ("rx_volume_offset2_sp".equals(key)) {
						mRxVolumeOffset2Sp = parseDouble(value, DEFAULT_OFFSET);
					} else if ("tx_volume_offset2_sp".equals(key)) {
						mTxVolumeOffset2Sp = parseDouble(value, DEFAULT_OFFSET);
					} else if ("rx_volume_offset2_hs".equals(key)) {
						mRxVolumeOffset2Hs = parseDouble(value, DEFAULT_OFFSET);
					} else if ("tx_volume_offset2_hs".equals(key)) {
						mTxVolumeOffset2Hs = parseDouble(value, DEFAULT_OFFSET);
					} else if ("force_vs".equals(key)) {
						// Integer settings go through parseDouble and a cast, so "7.9" becomes 7;
						// values read here do not pass through the setters' range checks.
						mForceVs = (int)parseDouble(value, DEFAULT_FORCE_VS);
					} else if ("vs_time".equals(key)) {
						mVsTime = (int)parseDouble(value, DEFAULT_VS_TIME);
					} else if ("vs_att".equals(key)) {
						mVsAtt = (int)parseDouble(value, DEFAULT_VS_ATT);
					}
				}

				line = reader.readLine();
			}
			return true;
		} catch (FileNotFoundException e) {
			// A missing file counts as success: every value, the static ones included, returns to
			// its default.
			logD("File does not exist.  Use default offset %f.", DEFAULT_OFFSET);
			mRxVolumeOffset = DEFAULT_OFFSET;
			mTxVolumeOffset = DEFAULT_OFFSET;
			mRxVolumeOffset2Sp = DEFAULT_OFFSET;
			mTxVolumeOffset2Sp = DEFAULT_OFFSET;
			mRxVolumeOffset2Hs = DEFAULT_OFFSET;
			mTxVolumeOffset2Hs = DEFAULT_OFFSET;
			mForceVs = DEFAULT_FORCE_VS;
			mVsTime = DEFAULT_VS_TIME;
			mVsAtt = DEFAULT_VS_ATT;
			return true;
		} catch (IOException e) {
			// Any other read error also resets all values to defaults but reports false; this
			// catch must follow the FileNotFoundException one because that exception is an
			// IOException subclass.
			logW("File cannot not be read.  Use default offset %f.", DEFAULT_OFFSET);
			mRxVolumeOffset = DEFAULT_OFFSET;
			mTxVolumeOffset = DEFAULT_OFFSET;
			mRxVolumeOffset2Sp = DEFAULT_OFFSET;
			mTxVolumeOffset2Sp = DEFAULT_OFFSET;
			mRxVolumeOffset2Hs = DEFAULT_OFFSET;
			mTxVolumeOffset2Hs = DEFAULT_OFFSET;
			mForceVs = DEFAULT_FORCE_VS;
			mVsTime = DEFAULT_VS_TIME;
			mVsAtt = DEFAULT_VS_ATT;
			return false;
		} finally {
			try {
				// Closing the outermost wrapper that was created also closes the streams beneath
				// it, so one close per path is enough.
				if (reader != null) {
					reader.close();
				} else {
					if (fInputReader != null) {
						fInputReader.close();
					} else {
						if (fInputstream != null) {
							fInputstream.close();
						}
					}
				}
			} catch (IOException e) {
				// ignore file close failure
			}
		}
	}

	/**
	 * コンフィグの値をファイルに書き出す。
	 * @param context コンテキスト
	 * @return 書き出しの可否
	 */
	public boolean Save(Context context) {
		// ファイルに書き出し
		FileOutputStream fOutputstream = null;
		OutputStreamWriter fOuputWriter = null;
		BufferedWriter writer = null;
		try {
			// MODE_PRIVATE replaces any existing file rather than appending to it.
			fOutputstream = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
			fOuputWriter = new OutputStreamWriter(fOutputstream);
			writer = new BufferedWriter(fOuputWriter);

			// The header has no '=', so Load skips it when reading.
			writeLine(writer, "[global]");
			// writeLine formats with Locale.ENGLISH, which keeps '.' as the decimal separator that
			// Double.parseDouble expects; %f writes six decimals, so 0.25 becomes 0.250000.
			writeLine(writer, "%s=%f", RX_VOLUME_OFFSET_KEY, mRxVolumeOffset);
			writeLine(writer, "%s=%f", TX_VOLUME_OFFSET_KEY, mTxVolumeOffset);
			writeLine(writer, "%s=%f", RX_VOLUME_OFFSET2_SP_KEY, mRxVolumeOffset2Sp);
			writeLine(writer, "%s=%f", TX_VOLUME_OFFSET2_SP_KEY, mTxVolumeOffset2Sp);
			writeLine(writer, "%s=%f", RX_VOLUME_OFFSET2_HS_KEY, mRxVolumeOffset2Hs);
			writeLine(writer, "%s=%f", TX_VOLUME_OFFSET2_HS_KEY, mTxVolumeOffset2Hs);
			writeLine(writer, "%s=%d", FORCE_VS_KEY, mForceVs);
			writeLine(writer, "%s=%d", VS_TIME_KEY, mVsTime);
			writeLine(writer, "%s=%d", VS_ATT_KEY, mVsAtt);

			// Closing inside the try flushes the buffer, so a failed write surfaces as an
			// IOException and Save returns false.
			writer.close();
			return true;
		} catch (IOException e) {
			logW("Error occured for writing file : %s", e);
			return false;
		} finally {
			try {
				if (writer != null) {
					writer.close();
				} else {
					if (fOuputWriter != null) {
						fOuputWriter.close();
					} else {
						if (fOutputstream != null) {
							fOutputstream.close();
						}
					}
				}
			} catch (IOException e) {
				// ignore file close failure
			}
		}
	}

	/**
	 * Volume値の範囲は-2～+2。OFFSET値は0.25～4.0に対応。<br>
	 * よって、以下の計算式となる。<br>
	 * volume値＝log₂(OFFSET値)<br>
	 * @param offset OFFSET値
	 * @return volume値
	 */
	private int getVolumeFromOffset(double offset) {
		// Truncates toward zero instead of rounding, so 3.0 (log2 about 1.58) gives 1; an offset
		// of zero gives negative infinity, which the int cast turns into Integer.MIN_VALUE and the
		// getters then clamp to 0.
		return (int)(Math.log(offset)/Math.log(2.0));
	}

	/**
	 * Volume値の範囲は-2～+2。OFFSET値は0.25～4.0に対応。<br>
	 * よって、以下の計算式となる。<br>
	 * OFFSET値＝2^(volume値)<br>
	 * @param volume volume値
	 * @return OFFSET値
	 */
	private double getOffsetFromVolume(int volume) {
		// Gives exact powers of two for the valid steps: -2 gives 0.25, 0 gives 1.0, and 2 gives
		// 4.0.
		return Math.pow(2.0, (double)volume);
	}

	/**
	 * Volume値の範囲は-2～+2。OFFSET値は0.50～2.0に対応。<br>
	 * よって、以下の計算式となる。<br>
	 * volume値＝( 20 * log₁₀(OFFSET値) ) / 3<br>
	 * @param offset OFFSET値
	 * @return volume値
	 */
	private int getVolumeFromOffset2(double offset) {
		// Inverse of getOffset2FromVolume with truncation toward zero: 1.413 gives 20 * 0.150 / 3,
		// about 1.001, hence 1, and 0.501 gives about -2.001, hence -2.
		return (int)(20 * Math.log10(offset) / 3);
	}

	/**
	 * OFFSET値＝10^(3 * volume値 / 20)<br>
	 * volume値＝( 20 * log₁₀(OFFSET値) ) / 3<br>
	 * @param volume volume値
	 * @return OFFSET値
	 */
	private double getOffset2FromVolume(int volume) {
		// volume * 3 is an int, but dividing by 20.0 makes the exponent a double, so step 1 gives
		// 10^0.15 (about 1.413) rather than 10^0.
		return Math.pow(10.0, volume * 3 / 20.0);
	}

	/**
	 * 入力された1行分のString型の文字列をキーと値に分解するメソッド。
	 * @param line String キーと値から成る1行分の文字列
	 * @return キーと値を格納したPairインスタンス
	 */
	private Pair<String, String> parseKeyValue(String line) {
		// Splits at the first '=' only, so "a = b=c" gives key "a" and value "b=c"; both sides are
		// trimmed.
		final int equalPosition = line.indexOf('=');
		if (equalPosition == -1) {
			return null;
		}
		final String key = line.substring(0, equalPosition).trim();
		final String value = line.substring(equalPosition + 1).trim();

		return Pair.create(key, value);
	}

	/**
	 * 入力されたString型の文字列をdouble型に変換するメソッド。
	 * @param line String 変換したい文字列
	 * @param defaultvalue double 文字列がdouble型ではなかった場合に返すdouble値
	 * @return double型の数値（失敗した場合、引数の第2パラメータの値がそのまま返る）
	 */
	private double parseDouble(String line, double defaultvalue) {
		try {
			// An empty or non-numeric value such as "abc" throws NumberFormatException, and the
			// caller's default is returned instead.
			double value = Double.parseDouble(line);
			return value;
		} catch (NumberFormatException e) {
			// if the value is invalid, then assign a default value.
			logW("%s cannot be parsed as double value. Use %f instead.", line, defaultvalue);
			return defaultvalue;
		}
	}

	/**
	 * 1行文字列を追記する。
	 */
	private void writeLine(Writer writer, String format, Object... args)
			throws IOException {
		// Each record ends with a bare '\n', which is a line end for BufferedReader.readLine in
		// Load.
		writer.write(String.format(Locale.ENGLISH, format, args) + '\n');
	}

	/**
	 * ログ出力(DEBUGレベル)を行う。
	 */
	private void logD(String format, Object... args) {
		String s = String.format(Locale.ENGLISH, format, args);
		if (DPLog.IS) DebugLog.d(TAG, s);
	}

	/**
	 * ログ出力(WARNINGレベル)を行う。
	 */
	private void logW(String format, Object... args) {
		String s = String.format(Locale.ENGLISH, format, args);
		if (DPLog.IS) DebugLog.w(TAG, s);
	}
}
