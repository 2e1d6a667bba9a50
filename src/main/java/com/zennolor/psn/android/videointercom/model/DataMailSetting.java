/*
 * Holds one mail-notification setup: the sender account, either a web mail account expanded to
 * fixed Gmail SMTP values or an explicit SMTP server, plus up to four recipient addresses and five
 * on/off flags. A setup method first fills the sender fields and sets the mail type. That type
 * then decides which fields toString() shows, and the is...() checks read it. The isValid...()
 * methods check raw strings before they are stored, and the notification checks scan the four
 * address slots by index. clear(), clean() and copy() reset or copy the whole state, and equals()
 * compares it field by field.
 */
package com.zennolor.psn.android.videointercom.model;

import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataMailSetting {
	
	private static final String TAG = "DataMailSetting";
	
	/**
	 * Which set of sender fields is in use; NONE is what isNotRegist() treats as "no mail setup
	 * registered".
	 */
	public enum MAIL_TYPE {
		NONE,
		WEBMAIL,
		OTHER,
	}
	
	public enum SECU_TYPE {
		PLAIN,
		TLS,
		SSL
	}
	
	public enum LOGIN_TYPE {
		NONE,
		SMTP
	}
	
	/**
	 * Starts as NONE through the constructor's clear(); setupForWebMail() sets it to WEBMAIL and
	 * setupForOtherMail() sets it to OTHER.
	 */
	public MAIL_TYPE mMailType;
	public String mSendMailAddress;
	public String mWebMailAcount;
	public String mWebMailPassword;
	public SECU_TYPE mSendMailSecuType;
	public LOGIN_TYPE mSendMailLoginType;
	public String mSendSMTPServer;
	/**
	 * Kept as text as entered; getSMTPPortNumberValue() turns it into an int, or -1 when it does
	 * not parse.
	 */
	public String mSendSMTPPortNo;
	public String mSendSMTPUserName;
	public String mSendSMTPPassword;
	/**
	 * The four recipient slots, reached by index 0 to 3 through getNotificationAddress() and
	 * setNotificationAddress(); null and empty mean an unused slot.
	 */
	public String mMailAddress0;
	public String mMailAddress1;
	public String mMailAddress2;
	public String mMailAddress3;
	/**
	 * The five flags are written by getMailSendExistString() in this order: send-exist, door 1,
	 * door 2, sensor 1, sensor 2.
	 */
	private boolean			mMailSendExist;
	private boolean			mDoor1Selected;
	private boolean			mDoor2Selected;
	private boolean			mSensor1Selected;
	private boolean			mSensor2Selected;


	/**
	 * Puts every field into its starting state: type NONE, security PLAIN, login SMTP, all strings
	 * null except mSendSMTPUserName, which it does not set, and all flags false.
	 */
	public void clear() {
		mMailType = MAIL_TYPE.NONE;
		mSendMailAddress = null;
		mWebMailAcount = null;
		mWebMailPassword = null;
		mSendMailSecuType = SECU_TYPE.PLAIN;
		mSendMailLoginType = LOGIN_TYPE.SMTP;
		mSendSMTPServer = null;
		mSendSMTPPortNo = null;
		mSendSMTPPassword = null;
		mMailAddress0 = null;
		mMailAddress1 = null;
		mMailAddress2 = null;
		mMailAddress3 = null;
		mMailSendExist = false;
		mDoor1Selected = false;
		mDoor2Selected = false;
		mSensor1Selected = false;
		mSensor2Selected = false;
	}

	
	/**
	 * Resets the sender settings and all flags like clear(), and also nulls mSendSMTPUserName, but
	 * leaves the four recipient slots as they are.
	 */
	public void clean() {
		mMailType = MAIL_TYPE.NONE;
		mSendMailAddress = null;
		mWebMailAcount = null;
		mWebMailPassword = null;
		mSendMailSecuType = SECU_TYPE.PLAIN;
		mSendMailLoginType = LOGIN_TYPE.SMTP;
		mSendSMTPServer = null;
		mSendSMTPPortNo = null;
		mSendSMTPUserName = null;
		mSendSMTPPassword = null;
		mMailSendExist = false;
		mDoor1Selected = false;
		mDoor2Selected = false;
		mSensor1Selected = false;
		mSensor2Selected = false;
	}

	/**
	 * Field-by-field assignment, so the String references are shared with the source; a null
	 * argument throws before any field is changed.
	 */
	public void copy(DataMailSetting mailSetting) {
		this.mMailType = mailSetting.mMailType;
		this.mWebMailAcount = mailSetting.mWebMailAcount;
		this.mWebMailPassword = mailSetting.mWebMailPassword;
		this.mSendMailAddress = mailSetting.mSendMailAddress;
		this.mSendMailSecuType = mailSetting.mSendMailSecuType;
		this.mSendMailLoginType = mailSetting.mSendMailLoginType;
		this.mSendSMTPServer = mailSetting.mSendSMTPServer;
		this.mSendSMTPPortNo = mailSetting.mSendSMTPPortNo;
		this.mSendSMTPUserName = mailSetting.mSendSMTPUserName;
		this.mSendSMTPPassword = mailSetting.mSendSMTPPassword;
		this.mMailAddress0 = mailSetting.mMailAddress0;
		this.mMailAddress1 = mailSetting.mMailAddress1;
		this.mMailAddress2 = mailSetting.mMailAddress2;
		this.mMailAddress3 = mailSetting.mMailAddress3;
		this.mMailSendExist = mailSetting.mMailSendExist;
		this.mDoor1Selected = mailSetting.mDoor1Selected;
		this.mDoor2Selected = mailSetting.mDoor2Selected;
		this.mSensor1Selected = mailSetting.mSensor1Selected;
		this.mSensor2Selected = mailSetting.mSensor2Selected;
	}
	
	public boolean isNotRegist() {
		return (mMailType == MAIL_TYPE.NONE);
	}
	
	public boolean isAlreadySetting() {
		return (mMailType != MAIL_TYPE.NONE);
	}

	public boolean isWebMail() {
		return (mMailType == MAIL_TYPE.WEBMAIL);
	}
	
	public boolean isOther() {
		return (mMailType == MAIL_TYPE.OTHER);
	}
	
	public boolean isValidMailAddress(String address) {
		
		if(address == null || address.isEmpty()) {
			return false;
		}
		
		
		// Double quotes and backslashes are refused outright, so quoted local parts are never
		// accepted.
		if((address.indexOf("\"") != -1) || (address.indexOf("\\") != -1)) {
			return false;
		}
		
		// Needs at least one character before "@", and after it a dot with at least one character
		// on each side.
		if(address.matches(".+@.+\\..+") == false) {
			return false;
		}
		
		// Measures up to the first "@", so the part before it can have at most 63 characters.
		if(address.substring(0, address.indexOf("@")).length() >= 64)
		{
			return false;
		}

		// Any character outside printable ASCII 0x21-0x7E, space included, makes the address
		// invalid.
		Pattern p = Pattern.compile("[^\\x21-\\x7E]");
		Matcher m = p.matcher(address);
		if(m.find() == true) {
			return false;
		}

		if(address.indexOf(".") == 0)
		{
			return false;
		}
		
		// Rejects a dot right next to "@" on either side, and two dots in a row anywhere.
		if((address.indexOf(".@") != -1)
		|| (address.indexOf("@.") != -1)
		|| (address.indexOf("..") != -1))
		{
			return false;
		}
		
		
		

		if(address.lastIndexOf(".") + 1 == address.length())
		{
			return false;
		}
		

		// The whole address must be shorter than 256 characters.
		if(address.length() >= 256)
		{
			return false;
		}
		
		return true;
	}

	/**
	 * Accepts a decimal number from 1 to 65535 written in fewer than 6 characters. Example: "587"
	 * passes; "70000" fails the range check; "000025" has the value 25 but fails on its length of
	 * 6.
	 */
	public boolean isValidNumber(String number) {
		
		if(number == null || number.isEmpty()) {
			return false;
		}
		
		
		try {
			if(isAlNumGeneric(number) != true) {
				return false;
			}
			
			// A string that passes the character check but is not an integer, such as "58a",
			// throws NumberFormatException, and the catch below turns that into false.
			Integer val = Integer.valueOf(number);
			if(val < 1 || val > 65535 ) {
				return false;
			}
			if(number.length() >= 6) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Any non-empty run of printable ASCII, space included, shorter than 256 characters.
	 */
	public boolean isValidAccount(String account) {
		
		if(account == null || account.isEmpty()) {
			return false;
		}
		
		
		
		boolean ret = isAlNumGeneric(account);

		if(ret == true)
		{
			if(account.length() >= 256)
			{
				ret = false;
			}
		}
		
		return ret;
	}	
	
	public boolean isValidSMTPServerName(String server) {
		
		if(server == null || server.isEmpty()) {
			return false;
		}
		
		
		boolean ret = isAlNumGeneric(server);

		if((server.equals("0")) || (server.equals("255")))
		{
			return false;
		}

		String[] temp = server.split("\\.");
		int[] str = new int[4];
		
		if(temp.length == 4)
		{
			boolean ex = true;
			
			for (int i = 0; i < 4; i++) {
				try {
					str[i] =Integer.valueOf(temp[i]);
				}
				catch (Exception e) {
					ex = false;
				}
			}
			
			if(ex == true)
			{
				// The first part must be 1-126 or 128-223; the other three parts must be 0-255.
				if(str[0] <= 0 
					|| str[0] == 127 
					|| str[0] >= 224
					|| str[1] < 0
					|| str[1] > 255
					|| str[2] < 0
					|| str[2] > 255
					|| str[3] < 0
					|| str[3] > 255)
				{
					ret = false;
				}
			}
		}
		
		if(ret == true)
		{
			if(server.length() >= 256)
			{
				ret = false;
			}
		}
		
		return ret;
	}
	
	/**
	 * An empty or null password counts as valid, which allows logins without a password; otherwise
	 * it needs printable ASCII under 128 characters.
	 */
	public boolean isValidPassword(String password) {
		

		if(password == null || password.isEmpty()) {
			return true;
		}
		
		Pattern p = Pattern.compile("^[a-zA-Z0-9 -/:-@\\[-\\`\\{-\\~]+$");

		Matcher m = p.matcher(password);
		
		boolean ret = m.matches();
		
		if(ret == true)
		{
			if(password.length() >= 128)
			{
				ret = false;
			}
		}
		
		return ret;
	}
	
	/**
	 * Compares the non-empty slots pairwise with case-sensitive equals() and stops at the first
	 * address that has a match. It returns the index of the matching slot, or -1 when no two slots
	 * match. Example: slots [a, b, a, b] give 2, because slot 0 matches slot 2 first; slots [x, b,
	 * c, b] give 3.
	 */
	public int isDuplicateNotificationMailAddress() {
		
		boolean ret = false;
		int index = -1;
		String param = null;
		String compare = null;
		
		// The ret test ends the outer loop once a match is found, because the break only leaves
		// the inner loop.
		for(int i = 0; i < 4 && ret == false; i++)
		{
			for(int j = 0; j < 4; j++)
			{
				if(i != j)
				{
					param = getNotificationAddress(i);

					if(param != null && param.isEmpty() != true)
					{
						switch(j)
						{
							case 0:
								compare = getNotificationAddress(0);
								break;
							case 1:
								compare = getNotificationAddress(1);
								break;
							case 2:
								compare = getNotificationAddress(2);
								break;
							case 3:
								compare = getNotificationAddress(3);
								break;
						}

						if(compare != null && compare.isEmpty() != true)
						{
							if(param.equals(compare) == true)
							{
								ret = true;
								index = j;
								break;
							}
						}
					}
				}
			}
		}
		
		return index;
	}
	
	/**
	 * Returns the index of the first invalid address, -1 if all set addresses are valid,
	 * or 0 if no address is set.
	 */
	public int isValidNotificationAddress() {
	
		boolean empty = true;
		int index = -1;
		String param = null;
		
		// Null or empty slots are skipped rather than counted as invalid; the loop stops at the
		// first set slot that fails isValidMailAddress().
		for(int i = 0; i < 4; i++)
		{
			param = getNotificationAddress(i);
			
			if(param != null && param.isEmpty() != true)
			{
				empty = false;
				if(isValidMailAddress(param) != true)
				{
					index = i;
					break;
				}
			}
		}
		
		if(empty == true)
		{
			return 0;
		}
		else
		{
			return index;
		}
	}

	/**
	 * A null port also ends in the catch, because Integer.valueOf(null) throws
	 * NumberFormatException, so the result is -1.
	 */
	public int getSMTPPortNumberValue() {
		int result = -1;
		try {
			result = Integer.valueOf(mSendSMTPPortNo);
		} catch(NumberFormatException e) {
			result = -1;
		}
		return result;
	}

	/**
	 * An index outside 0 to 3 returns null, the same as an unused slot.
	 */
	public String getNotificationAddress(int idx) {
		String notificationAddress = null;
		switch(idx)
		{
			case 0:
				notificationAddress = mMailAddress0;
				break;
			case 1:
				notificationAddress = mMailAddress1;
				break;
			case 2:
				notificationAddress = mMailAddress2;
				break;
			case 3:
				notificationAddress = mMailAddress3;
				break;
		}
		return notificationAddress;
	}
	
	/**
	 * An index outside 0 to 3 changes nothing.
	 */
	public void setNotificationAddress(int idx, String addr) {

		switch(idx)
		{
			case 0:
				mMailAddress0 = addr;
				break;
			case 1:
				mMailAddress1 = addr;
				break;
			case 2:
				mMailAddress2 = addr;
				break;
			case 3:
				mMailAddress3 = addr;
				break;
		}
	}	
	
	/**
	 * Sets only the type and the credentials; setupForWebMailOtherData() must be called afterwards
	 * to fill the SMTP fields from the account.
	 */
	public void setupForWebMail(String acount, String password) {
		mMailType = MAIL_TYPE.WEBMAIL;
		mWebMailAcount = acount;
		mWebMailPassword = password;
	}
	
	public void setupForWebMailOtherData() {
		mSendMailAddress = mWebMailAcount + "@gmail.com";
		mSendSMTPServer = "smtp.gmail.com";
		mSendSMTPPortNo = "587";
		mSendMailSecuType = SECU_TYPE.TLS;
		mSendMailLoginType = LOGIN_TYPE.SMTP;
		mSendSMTPUserName	= (mWebMailAcount + "@gmail.com");
		mSendSMTPPassword	= mWebMailPassword;
	}
	
	
	public void setupForOtherMail(String sendMailAddress, String server, String port,
			LOGIN_TYPE loginType, SECU_TYPE secuType, String username, String password) {

		mMailType = MAIL_TYPE.OTHER;
		mSendMailAddress = sendMailAddress;
		mSendSMTPServer = server;
		mSendSMTPPortNo = port;
		mSendMailSecuType = secuType;
		mSendMailLoginType = loginType;
		
		// With LOGIN_TYPE.NONE the credentials are nulled, so values from an earlier setup do not
		// remain.
		if(mSendMailLoginType == LOGIN_TYPE.SMTP) {
			mSendSMTPUserName	= username;
			mSendSMTPPassword	= password;
		} else {
			mSendSMTPUserName	= null;
			mSendSMTPPassword	= null;
		}
		
		return;
	}
	
	public boolean isMailSendExist() {
		return mMailSendExist;
	}


	/**
	 * Assigns and logs only when the value changes; the debug line is written only while DPLog.IS
	 * is true. The four flag setters below follow the same pattern.
	 */
	public void setMailSendExist(boolean alarmMailSet) {
		if (this.mMailSendExist != alarmMailSet) {
			this.mMailSendExist = alarmMailSet;
			if (DPLog.IS) {
				DebugLog.d(TAG, "setMailSendExist(" + alarmMailSet + ")");
			}
		}
	}


	public boolean isDoor1Selected() {
		return mDoor1Selected;
	}


	public void setDoor1Selected(boolean door1Selected) {
		if (this.mDoor1Selected != door1Selected) {
			this.mDoor1Selected = door1Selected;
			if (DPLog.IS) {
				DebugLog.d(TAG, "setDoor1Selected(" + door1Selected + ")");
			}
		}
	}


	public boolean isDoor2Selected() {
		return mDoor2Selected;
	}


	public void setDoor2Selected(boolean door2Selected) {
		if (this.mDoor2Selected != door2Selected) {
			this.mDoor2Selected = door2Selected;
			if (DPLog.IS) {
				DebugLog.d(TAG, "setDoor2Selected(" + door2Selected + ")");
			}
		}
	}


	public boolean isSensor1Selected() {
		return mSensor1Selected;
	}


	public void setSensor1Selected(boolean sensor1Selected) {
		if (this.mSensor1Selected != sensor1Selected) {
			this.mSensor1Selected = sensor1Selected;
			if (DPLog.IS) {
				DebugLog.d(TAG, "setSensor1Selected(" + sensor1Selected + ")");
			}
		}
	}


	public boolean isSensor2Selected() {
		return mSensor2Selected;
	}


	public void setSensor2Selected(boolean sensor2Selected) {
		if (this.mSensor2Selected != sensor2Selected) {
			this.mSensor2Selected = sensor2Selected;
			if (DPLog.IS) {
				DebugLog.d(TAG, "setSensor2Selected(" + sensor2Selected + ")");
			}
		}
	}


	/**
	 * Packs the five flags into five digits. Example: send-exist and door 1 on, the rest off,
	 * gives "11000". Locale.US keeps the digits ASCII whatever the device locale is.
	 */
	public String getMailSendExistString() {
		return String.format(Locale.US, "%d%d%d%d%d",
				(this.mMailSendExist?1:0),
				(this.mDoor1Selected?1:0),
				(this.mDoor2Selected?1:0),
				(this.mSensor1Selected?1:0),
				(this.mSensor2Selected?1:0));
	}

	/**
	 * The character class covers letters, digits and the ranges space-'/', ':'-'@', '['-'`' and
	 * '{'-'~', so together it accepts any printable ASCII, space included; the empty string fails
	 * because of the "+".
	 */
	private boolean isAlNumGeneric(String value) {

		boolean ret;
		

		Pattern p = Pattern.compile("^[a-zA-Z0-9 -/:-@\\[-\\`\\{-\\~]+$");

		Matcher m = p.matcher(value);
		
		ret = m.matches();
		
		return ret;
	}

	
	/**
	 * Uses only the mail type, which matches equals(), since objects that are equal always share a
	 * type.
	 */
	@Override
	public int hashCode() {
        return mMailType.hashCode();
	}

	/**
	 * A non-DataMailSetting argument fails the cast and returns false. Each reference field counts
	 * as equal when both sides are null or both are equal, and the five flags must match exactly.
	 */
	@Override
	public boolean equals(Object o) {
        if (o == null) {
            return false;
        } 
        DataMailSetting obj;
        try {
        	obj = (DataMailSetting) o;
        } catch (ClassCastException e) {
            return false;
        }

        if ((this.mMailType == null && obj.mMailType != null) ||
			(this.mMailType != null && obj.mMailType == null)) {
			return false;
		} else if ( this.mMailType != null && obj.mMailType != null) {
			if (!this.mMailType.equals(obj.mMailType)) {
				return false;
			}
		}

        if ((this.mWebMailAcount == null && obj.mWebMailAcount != null) ||
			(this.mWebMailAcount != null && obj.mWebMailAcount == null)) {
			return false;
		} else if ( this.mWebMailAcount != null && obj.mWebMailAcount != null) {
			if (!this.mWebMailAcount.equals(obj.mWebMailAcount)) {
				return false;
			}
		}

        if ((this.mWebMailPassword == null && obj.mWebMailPassword != null) ||
			(this.mWebMailPassword != null && obj.mWebMailPassword == null)) {
			return false;
		} else if ( this.mWebMailPassword != null && obj.mWebMailPassword != null) {
			if (!this.mWebMailPassword.equals(obj.mWebMailPassword)) {
				return false;
			}
		}

        if ((this.mSendMailAddress == null && obj.mSendMailAddress != null) ||
			(this.mSendMailAddress != null && obj.mSendMailAddress == null)) {
			return false;
		} else if ( this.mSendMailAddress != null && obj.mSendMailAddress != null) {
			if (!this.mSendMailAddress.equals(obj.mSendMailAddress)) {
				return false;
			}
		}

        if ((this.mSendMailSecuType == null && obj.mSendMailSecuType != null) ||
			(this.mSendMailSecuType != null && obj.mSendMailSecuType == null)) {
			return false;
		} else if ( this.mSendMailSecuType != null && obj.mSendMailSecuType != null) {
			if (!this.mSendMailSecuType.equals(obj.mSendMailSecuType)) {
				return false;
			}
		}
		
		if ((this.mSendMailLoginType == null && obj.mSendMailLoginType != null) ||
			(this.mSendMailLoginType != null && obj.mSendMailLoginType == null)) {
			return false;
		} else if ( this.mSendMailLoginType != null && obj.mSendMailLoginType != null) {
			if (!this.mSendMailLoginType.equals(obj.mSendMailLoginType)) {
				return false;
			}
		}

		if ((this.mSendSMTPServer == null && obj.mSendSMTPServer != null) ||
			(this.mSendSMTPServer != null && obj.mSendSMTPServer == null)) {
			return false;
		} else if ( this.mSendSMTPServer != null && obj.mSendSMTPServer != null) {
			if (!this.mSendSMTPServer.equals(obj.mSendSMTPServer)) {
				return false;
			}
		}

		if ((this.mSendSMTPServer == null && obj.mSendSMTPServer != null) ||
			(this.mSendSMTPServer != null && obj.mSendSMTPServer == null)) {
			return false;
		} else if ( this.mSendSMTPServer != null && obj.mSendSMTPServer != null) {
			if (!this.mSendSMTPServer.equals(obj.mSendSMTPServer)) {
				return false;
			}
		}

		if ((this.mSendSMTPPortNo == null && obj.mSendSMTPPortNo != null) ||
			(this.mSendSMTPPortNo != null && obj.mSendSMTPPortNo == null)) {
			return false;
		} else if ( this.mSendSMTPPortNo != null && obj.mSendSMTPPortNo != null) {
			if (!this.mSendSMTPPortNo.equals(obj.mSendSMTPPortNo)) {
				return false;
			}
		}

		if ((this.mSendSMTPUserName == null && obj.mSendSMTPUserName != null) ||
			(this.mSendSMTPUserName != null && obj.mSendSMTPUserName == null)) {
			return false;
		} else if ( this.mSendSMTPUserName != null && obj.mSendSMTPUserName != null) {
			if (!this.mSendSMTPUserName.equals(obj.mSendSMTPUserName)) {
				return false;
			}
		}

		if ((this.mSendSMTPPassword == null && obj.mSendSMTPPassword != null) ||
			(this.mSendSMTPPassword != null && obj.mSendSMTPPassword == null)) {
			return false;
		} else if ( this.mSendSMTPPassword != null && obj.mSendSMTPPassword != null) {
			if (!this.mSendSMTPPassword.equals(obj.mSendSMTPPassword)) {
				return false;
			}
		}

		if ((this.mMailAddress0 == null && obj.mMailAddress0 != null) ||
			(this.mMailAddress0 != null && obj.mMailAddress0 == null)) {
			return false;
		} else if ( this.mMailAddress0 != null && obj.mMailAddress0 != null) {
			if (!this.mMailAddress0.equals(obj.mMailAddress0)) {
				return false;
			}
		}

		if ((this.mMailAddress1 == null && obj.mMailAddress1 != null) ||
			(this.mMailAddress1 != null && obj.mMailAddress1 == null)) {
			return false;
		} else if ( this.mMailAddress1 != null && obj.mMailAddress1 != null) {
			if (!this.mMailAddress1.equals(obj.mMailAddress1)) {
				return false;
			}
		}

		if ((this.mMailAddress2 == null && obj.mMailAddress2 != null) ||
			(this.mMailAddress2 != null && obj.mMailAddress2 == null)) {
			return false;
		} else if ( this.mMailAddress2 != null && obj.mMailAddress2 != null) {
			if (!this.mMailAddress2.equals(obj.mMailAddress2)) {
				return false;
			}
		}

		if ((this.mMailAddress3 == null && obj.mMailAddress3 != null) ||
		(this.mMailAddress3 != null && obj.mMailAddress3 == null)) {
			return false;
		} else if ( this.mMailAddress3 != null && obj.mMailAddress3 != null) {
			if (!this.mMailAddress3.equals(obj.mMailAddress3)) {
			return false;
			}
		}

        if (this.mMailSendExist != obj.mMailSendExist) {
			return false;
		}

        if (this.mDoor1Selected != obj.mDoor1Selected) {
			return false;
		}

        if (this.mDoor2Selected != obj.mDoor2Selected) {
			return false;
		}

        if (this.mSensor1Selected != obj.mSensor1Selected) {
			return false;
		}

        if (this.mSensor2Selected != obj.mSensor2Selected) {
			return false;
		}
        return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if(mMailType != null) {
			switch(mMailType) {
			case NONE:
				sb.append("none");
				break;
			case WEBMAIL:
				sb.append("gmail");
				sb.append(" account=" + mWebMailAcount + "@gmail.com");
				sb.append(" password=" + mWebMailPassword);
				break;
			case OTHER:
				sb.append("other");
				sb.append(" mail-address=" + mSendMailAddress);
				sb.append(" SMTPServer=" + mSendSMTPServer + ":" + mSendSMTPPortNo);
				sb.append(" SecurityType=" + mSendMailSecuType);
				sb.append(" LoginType=" + mSendMailLoginType);
				if(mSendMailLoginType == LOGIN_TYPE.SMTP) {
					sb.append("[username=" + mSendSMTPUserName + " password=" + mSendSMTPPassword + "]");
				}
				break;
			default:
				sb.append("none");
				break;
			}
		} else {
			sb.append("none");
		}
		
		return sb.toString();
	}
	
	/**
	 * Starts from clear(), so a new instance reports isNotRegist() as true, with PLAIN security,
	 * SMTP login and all flags false.
	 */
	public DataMailSetting() {
		clear();
	}
}
