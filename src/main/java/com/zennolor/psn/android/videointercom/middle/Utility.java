/*
 * Static helpers with no shared state: formatting the Wi-Fi IPv4 address, MD5 and hex conversions,
 * opening an HttpURLConnection, and season lookups. The season helpers fit together: getSeason
 * maps a zero-based Calendar month to a SEASON, getCurrentSeason feeds it the current month,
 * getNextSeason steps around the four-season cycle, and getSeasonOriginMonth gives a season's
 * first month. getNumString pulls the first run of digits from a string prefix.
 */
package com.zennolor.psn.android.videointercom.middle;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.SparseArray;

import com.zennolor.psn.android.videointercom.debug.DPLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * 共通クラス<br>
 */
public class Utility {
	private static final String TAG = "Utility";	
	
	/**
	 * 
	 * getIpAdder	:IPアドレス取得 <br>
	 * 説明			:  <br>
	 * パラメータ		: @param context context<br>
	 * 戻り値			: @return IPアドレス<br>
	 */
	public static String getIpAdder(Context context) {
		String ipAddress = "-";
		if( context != null ) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ip = wifiInfo.getIpAddress();
			// An address of 0 means none was reported, so the "-" placeholder is returned.
			if( ip != 0 ) {
				// The lowest byte becomes the first octet, e.g. 0x0101A8C0 yields 192.168.1.1.
				ipAddress = ((ip >> 0) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
			}		
			if(DPLog.IS) DebugLog.v(TAG, "getIpAdder : IP Address =", ipAddress);
		}
		return ipAddress;
	}
	
	public static String md5(String input) {    
        try {
        	if( DPLog.IS ) DebugLog.d(TAG, "MD5", "input = "+input);
			
        	// インスタンス生成    
        	MessageDigest md = MessageDigest.getInstance("MD5");    
        	// 変換    
        	md.update(input.getBytes());    
        	// ハッシュ値算出    
        	byte[] hash = md.digest();    
        	
        	// バイナリを16進数に変換    
        	StringBuffer sb = new StringBuffer();    
        	for(int i = 0; i < hash.length; i++){    
        		// Masking maps negative bytes to 0-255 and single digits are zero-padded, e.g.
        		// byte -1 gives "FF" and 10 gives "0A".
        		String s = Integer.toHexString(hash[i] & 0xff);    
        		if(s.length() == 1) sb.append("0");    
        		sb.append(s.toUpperCase(Locale.ENGLISH));    
        	}
        	
        return sb.toString();    
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 is unavailable; callers get an empty string rather than an
		// exception.
		return "";    
    }
	
	/**
	 * byte[]型を16進数文字列に変換
	 * @param bytes バイト配列
	 * @return 16進数文字列、例：byte[] = {10, 1} => "0a01"
	 */
	public static String bin2hex(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (byte hashbyte : bytes) {
			String hextmp = Integer.toHexString(hashbyte & 0xFF);
			// 1桁の場合は先頭に'0'を補完する
			if (hextmp.length() == 1) {
				sb.append("0");
			}
			// Unlike md5, the digits here stay lowercase.
			sb.append(hextmp);
		}
		return sb.toString();
	}
	
	
	public static byte[] hex2bin(String hexStr) {
		
		byte[] res;
		// An odd-length string drops its last character, e.g. "0a1" yields one byte.
		res = new byte[hexStr.length() / 2];
		for (int idx = 0; idx < res.length; idx++) {
			// parseInt gives 0-255 and the cast wraps values over 127, e.g. "ff" becomes -1; a
			// non-hex pair throws NumberFormatException.
			res[idx] = (byte) Integer.parseInt(hexStr.substring(idx * 2, (idx + 1) * 2), 16);
		}
		return res;
	}

	/**
	 * 
	 * getHttpURLConnection	:HttpURLConnection取得 <br>
	 * 説明			: 指定のURLのHttpURLConnection<br>
	 * パラメータ		: url 要求URL<br>
	 * パラメータ		: @return	HttpURLConnection<br>
	 */
	public static HttpURLConnection getHttpURLConnection(final String url) {
		URL aURL = null;
		try {
			aURL = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Returns null on failure, so callers must check; openConnection does not yet connect.
			return null;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection)aURL.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return connection;
	}
	
	/**
	 * 季節
	 */
	public enum SEASON {
		NONE,
		SPRING,	
		SUMMER,
		AUTUMN,		
		WINTER;
	}

	/**
	 * 次の季節を取得
	 * 前回の季節から次の季節を返す。
	 * @param prevSeason SEASON 前回の季節
	 * @return SEASON 次の季節が取得出来た場合は、該当の季節が返却される。無い場合はSEASON.NONEが返却される。
	 */
	public static SEASON getNextSeason (SEASON prevSeason) {
		SEASON nextSeason = SEASON.NONE;
		
		Map<SEASON, SEASON> seasonMap = new EnumMap<SEASON, SEASON>(SEASON.class);
		seasonMap.put(SEASON.SPRING, SEASON.SUMMER);
		seasonMap.put(SEASON.SUMMER, SEASON.AUTUMN);
		seasonMap.put(SEASON.AUTUMN, SEASON.WINTER);
		seasonMap.put(SEASON.WINTER, SEASON.SPRING);
		
		// A null or NONE input leaves the result at NONE.
		if(prevSeason != null && seasonMap.containsKey(prevSeason)) {
			nextSeason = seasonMap.get(prevSeason); 
		}

		return nextSeason;
	}

	/**
	 * 四季の開始月を取得
	 * 四季情報から開始月を取得
	 * @param prevSeason SEASON 季節情報
	 * @return int 開始月。0～11で当月を表す。四季情報が取得出来ない場合は-1
	 */
	public static int getSeasonOriginMonth (SEASON prevSeason) {
		int originMonth = -1;
		
		Map<SEASON, Integer> seasonMap = new EnumMap<SEASON, Integer>(SEASON.class);
		// Months are zero-based Calendar values, so 2 is March and 11 is December.
		seasonMap.put(SEASON.SPRING, 2);
		seasonMap.put(SEASON.SUMMER, 5);
		seasonMap.put(SEASON.AUTUMN, 8);
		seasonMap.put(SEASON.WINTER, 11);
		
		if(prevSeason != null && seasonMap.containsKey(prevSeason)) {
			originMonth = seasonMap.get(prevSeason); 
		}

		return originMonth;
	}
	

	/**
	 * 季節の検索
	 * @param month int 月
	 * @return SEASON 季節情報
	 */
	public static SEASON getSeason(int month) {
		SparseArray<SEASON> seasonMonth = new SparseArray<SEASON>();
		seasonMonth.put(Calendar.JANUARY, SEASON.WINTER);
		seasonMonth.put(Calendar.FEBRUARY, SEASON.WINTER);
		seasonMonth.put(Calendar.MARCH, SEASON.SPRING);
		seasonMonth.put(Calendar.APRIL, SEASON.SPRING);
		seasonMonth.put(Calendar.MAY, SEASON.SPRING);
		seasonMonth.put(Calendar.JUNE, SEASON.SUMMER);
		seasonMonth.put(Calendar.JULY, SEASON.SUMMER);
		seasonMonth.put(Calendar.AUGUST, SEASON.SUMMER);
		seasonMonth.put(Calendar.SEPTEMBER, SEASON.AUTUMN);
		seasonMonth.put(Calendar.OCTOBER, SEASON.AUTUMN);
		seasonMonth.put(Calendar.NOVEMBER, SEASON.AUTUMN);
		seasonMonth.put(Calendar.DECEMBER, SEASON.WINTER);
				
		// Any month outside 0-11 yields NONE; e.g. Calendar.JANUARY (0) gives WINTER.
		return seasonMonth.get(month, SEASON.NONE);
	}
	
	/**
	 * 現在の季節の検索
	 * @return SEASON 該当季節 取得失敗時はSEASON.NONE
	 */
	public static SEASON getCurrentSeason() {
		return getSeason(Calendar.getInstance().get(Calendar.MONTH));
	}
	
	/**
	 * 文字列の先頭count文字の範囲で最初に現れる数値を取得する。
	 *
	 * @param str 文字列
	 * @param count 検索する文字数
	 * @return String 該当数値
	 */
		public static String getNumString(String str, int count) {
			String numStr = "";
			int ch = 0;
			// If no digit appears in the first count characters, fromPos stays at count, both
			// later loops are skipped and an empty string is returned.
			int fromPos = count;
			int toPos = count;

			for(int i = 0; i < count; i++) {
				ch = (int)str.charAt(i);
				if( ('0' <= ch) && (ch <= '9')) {
					fromPos = i;
					break;
				}
			}
			
			// The run ends at the first non-digit or at count, e.g. "ab12c3" with count 6 gives
			// "12"; a count beyond the string length throws.
			for(int j = fromPos + 1; j < count; j++) {
				ch = (int)str.charAt(j);
				if( !( ('0' <= ch) && (ch <= '9')) ) {
					toPos = j;
					break;
				}
			}

			for(int k = fromPos; k < toPos; k++) {
				numStr += str.charAt(k);
			}
		
			return numStr;
		}

}
