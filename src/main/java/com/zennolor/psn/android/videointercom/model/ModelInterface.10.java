package com.zennolor.psn.android.videointercom.model;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.notify.IF_NotifyListener;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ModelInterface implements IF_TimerListener, IF_NotifyListener, IF_AndroidSystemListener {
    private static final String LOGGER_NAME = "Doorphone_Model";
	private static final String SAMPLE_MAC_ADDRESS = "02:00:00:00:00:00";
	private static final int EXTRA_MARGIN = 2;

   static class playToneInfo {
		public int ringVol;
		public int streamType;
		public boolean vibrateDependent;
		public boolean vibrateOnOff;
		public boolean vibrateRepeat;
		public RING_PATTERN ringPatten;
		public int ringingTime;
	}

	private static final int DELTA_DOOR_RING_VOLUME = EXTRA_MARGIN;
    private int mRingToneNormalVol;
    private playToneInfo mPlayToneInfo;

	private AudioManager mAudioManager = null;
    private ContentResolver mContentResolver;
    
    /**
	 * The saved ringer mode.
	 */
	private int mMannersMode;

	private IF_Timer mStepupRingerDoorTimer;
	private static Context sContext;

	private SimpleSecurity mSimpleSecurity;
	private String mSecurityKey;

	private void stepUpRingerDoor() {
		try {

			// Door ring tone repeat timer
			if (mStepupRingerDoorTimer == null) {
				mStepupRingerDoorTimer = new IF_Timer(TIMER_TYPE.DOOR_REPEAT_TIMEOUT,
						5000L,
						5000L);
			}

        // The first ring starts at the lower of DELTA_DOOR_RING_VOLUME (2) and the normal volume.
        // A normal volume of 1 starts, and stays, at 1.
        if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_DOOR) {
            if (mRingToneNormalVol > DELTA_DOOR_RING_VOLUME) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_RING, DELTA_DOOR_RING_VOLUME, 0);
            } else {
                mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mRingToneNormalVol, 0);
            }
        }

        mStepupRingerDoorTimer.timerStart(new IF_TimerListener() {
                @Override
                public void sendEndTimer(TIMER_TYPE timerType, boolean isSuccess) {
                    try {
                        if (DPLog.IS) {
                            DebugLog.d(LOGGER_NAME, new Object[] { "stepUpRingerDoor() Door repeat." });
                        }

                        playId playid = null;
                        for (int i = 0; i < playIdList.size(); i++) {
                            playid = playIdList.get(i);
                            playIdList.remove(playid);
                        }

                        // Nothing is played, and the ringer mode is left unchanged, when the list
                        // held no id.
                        if (playid != null) {
                            // Switch to normal ringer mode while the ring tone plays, saving the current mode.
                            if (mAudioManager != null
                                && mPlayToneInfo.streamType == AudioManager.STREAM_RING) {
                                int ringerMode = mAudioManager.getRingerMode();
                                if (mPlayToneInfo.streamType == AudioManager.STREAM_RING
                                    && ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                                    // The current ringer mode is saved before switching to normal,
                                    // so it can be restored after ringingTime.
                                    setMannersMode(ringerMode);
                                    mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                                }
                            }

                            if (mPlayToneInfo.ringPatten == RING_PATTERN.STEP_UP_RINGER_DOOR
                                && mAudioManager != null) {
                                // Each repeat raises the ring volume by DELTA_DOOR_RING_VOLUME,
                                // capped at mRingToneNormalVol. With a normal volume of 7 it goes
                                // 2, 4, 6, then 7, since 6 + 2 = 8 is over 7. Once at the cap it
                                // stays there.
                                if ((mAudioManager.getStreamVolume(AudioManager.STREAM_RING) + DELTA_DOOR_RING_VOLUME) > mRingToneNormalVol) {
                                    mAudioManager.setStreamVolume(
                                            AudioManager.STREAM_RING,
                                            mRingToneNormalVol,
                                            0);
                                } else {
                                    mAudioManager.setStreamVolume(
                                            AudioManager.STREAM_RING,
                                            (mAudioManager.getStreamVolume(AudioManager.STREAM_RING)
                                             + DELTA_DOOR_RING_VOLUME),
                                            0);
                                }
                            }

                            if (DPLog.IS) {
                                DebugLog.d(LOGGER_NAME, new Object[] { "stepUpRingerDoor() START tone" });
                            }
                            MediaPlayer mediaPlayer02 = playMap.get(playid);
                            // Rewinding to 0 makes each repeat play the tone from its start.
                            mediaPlayer02.seekTo(0);
                            mediaPlayer02.start();
                            // The id is put back so the next repeat finds it again.
                            playIdList.add(playid); 

                            if (checkMannersModeModify() == true) {
                                // Wait for ringingTime (ms) before restoring the saved ringer mode.
                                try {
                                    // This blocks the timer callback's thread for ringingTime ms.
                                    // The finally block still restores the saved mode if the sleep
                                    // is interrupted.
                                    Thread.sleep(mPlayToneInfo.ringingTime);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    // A saved silent mode is not restored here. Restoring clears
                                    // the saved mode, so a second restore does nothing.
                                    if (mAudioManager != null
                                        && checkMannersModeModify() == true
                                        && mMannersMode != AudioManager.RINGER_MODE_SILENT) {
                                        mAudioManager.setRingerMode(getMannersMode());
                                        clearMannersMode();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (DPLog.IS) {
                            DebugLog.d(LOGGER_NAME, new Object[] { "stepUpRingerReserve() sendEndTimer failed." + e.getMessage() });
                        }
                        // Exceptions in a repeat are logged and swallowed, so the timer callback
                        // does not throw.
                        e.printStackTrace();
                    }
                }
            });
		} catch (Exception e) {
			if (DPLog.IS) {
				DebugLog.i(LOGGER_NAME, new Object[]{"stepUpRingerDoor() failed." + e.getMessage()});
			}
			e.printStackTrace();
		}
	}
    
	public String binToStr(byte[] inValue) { // byte array to hex string
		if (inValue == null) { // if inValue is null, it is null return.
			if (DPLog.IS) {
				DebugLog.d(LOGGER_NAME, new Object[]{"public-key binToStr() returns null"});
			}
	    	return null;
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < inValue.length; i++) {
			// The & 0xff keeps negative bytes from sign-extending, so (byte)0xFF gives "ff" and
			// not "ffffffff". {0x0A, 0xFF} gives "0aff". An empty array gives "".
			stringBuilder.append(String.format("%02x", inValue[i] & 0xff));
		}
		if (DPLog.IS) {
			DebugLog.d(LOGGER_NAME, new Object[]{"public-key binToStr() returns " + stringBuilder.length() + " chars"});
		}
		return stringBuilder.toString();
    }

	/**
	 * Expects an even number of hex digits in either case, e.g. "0aff" gives {0x0A, 0xFF}. An odd
	 * length or a non-hex character throws.
	 */
	public byte[] strToBin(String inValue) { // Convert a hex string to byte array.
        byte[] byte_data;
        byte_data = new byte[inValue.length() / 2];
        int i = 0;
        int j = 0;
        for (; i < inValue.length();) {
        	// The high nibble times 16 plus the low nibble: "ff" gives 15 * 16 + 15 = 255, which
        	// is stored as (byte)-1.
        	byte_data[j] = (byte) (Integer.parseInt(inValue.substring(i, i+1), 16) * 16 + Integer.parseInt(inValue.substring(i+1, i+2), 16));
        	i = i + 2;
        	j = j + 1;
        }
        return byte_data;
    }

	public void setSecurityKey(String inKey) {
		if (DPLog.IS) {
			DebugLog.d(LOGGER_NAME, new Object[]{"public-key setSecurityKey() called"});
		}
		mSecurityKey = inKey;
	}

	public String getSecurityKey() {
		return mSecurityKey;
    }

	public void initializeDhModule() {
		mSimpleSecurity.dhCreate();
	}

	public String getLocalPublicKey() {
    	return binToStr(mSimpleSecurity.getPublicKey());
	}

	/**
	 * The input must be a hex string; the returned secret key is hex as well.
	 */
	public String createSecurityKey(String inKey) {
    	// Create the key pair from the given server key (hex string).
	    mSimpleSecurity.createKeyPair(strToBin(inKey));
    	// Return the generated secret key as a hex string.
    	return binToStr(mSimpleSecurity.getSecretKey());
	}

	public void finalizeDhModule() {
	    mSimpleSecurity.dhDelete();
	}

    public void initializeSecurityModule() {
        // Any existing encryptor is deleted first, so calling this again replaces it rather than
        // adding a second one.
        if (mSimpleSecurity.aesEnable() == true) { // If AES is initialized, delete.
            mSimpleSecurity.encryptorDelete();
        }

		// With an empty key no encryptor is created, so the encrypt and decrypt methods pass input
		// through. A null key throws here; setSecurityKey must be called first.
		if (getSecurityKey().length() > 0) {
			// The key length is in bytes, half the hex length: 32 hex digits give 16.
			int key_len = (strToBin(getSecurityKey())).length;
			mSimpleSecurity.encryptorCreate(key_len, strToBin(getSecurityKey()));
		}
	}

	public void finalizeSecurityModule() {
	    mSimpleSecurity.encryptorDelete();
	}

    /**
	 * Encryption processing.
	 * @param inValue Text of hex string type.
	 * @return Encrypted data as hex string, or the input if AES is not enabled.
	 */
	public String encrypt(String inValue) {
        // When AES is off the hex input is returned unchanged, so callers can't tell plain text
        // from cipher text by the result.
        if (mSimpleSecurity.aesEnable() == true) {
	        byte[] byte_data;
			byte_data = strToBin(inValue); // Convert a hex string to bytes

			// Convert encrypted bytes to hex string and return.
    		return binToStr(mSimpleSecurity.encrypt(byte_data, byte_data.length));
		} else {
	    	return inValue;
		}
		
    }

    /**
	 * Encryption processing.
	 * @param inValue Data of byte type.
	 * @return Encrypted data as hex string, or an empty string if AES is not enabled.
	 */
	public String encrypt(byte[] inValue) {
        // Unlike the String overload, this returns "" when AES is off, not the input.
        if (mSimpleSecurity.aesEnable() == true) {
			return binToStr(mSimpleSecurity.encrypt(inValue, inValue.length));
		} else {
		return "";
		}
    }

    /**
	 * Decryption processing.
	 * @param inValue Text of hex string type.
	 * @return Decrypted data as hex string, or the input if AES is not enabled.
	 */
	public String decrypt(String inValue) {
        // The input must be a hex string; the result is hex too, not decoded text.
        if (mSimpleSecurity.aesEnable() == true) {
			byte[] byte_data;
	        byte_data = strToBin(inValue);
    	    // Convert decrypted bytes to hex string and return.
    		return binToStr(mSimpleSecurity.decrypt(byte_data, byte_data.length));
		} else {
	    	return inValue;
		}
    }

    /**
     * Get own MAC address.
     *
     * Get from the database
     * 
     * @return Own MAC address.
     */
    public String getOwnMacAddress() {
        // Get MAC address from the general settings DB
        String macAddress = GeneralSettingsUtility.getString(mContentResolver, "smartphone_mac_address", "");
        if (DPLog.IS) {
            DebugLog.d(LOGGER_NAME, new Object[] { "getOwnMacAddress() Get the MAC address from the DB. smartPhoneMacAddress=" + macAddress });
        }
        return macAddress;
    }

    /**
     * Create own MAC address.
     *
     * If the MAC address is not stored in the General settings table,
     * the saving is performed to the DB after the MAC address is created.
     */
    public void createOwnMacAddress() {
        String macAddress = getOwnMacAddress();
        if (DPLog.IS) {
            DebugLog.d(LOGGER_NAME, new Object[] { "createOwnMacAddress() Get the MAC address from the DB. smartPhoneMacAddress=" + macAddress });
        }

        // Check the MAC address stored in database.
        if (macAddress != null && !macAddress.isEmpty()) {
            return;
        }
        // Create MAC address.
        String newMacAddress = createMacAddress();
        // Save generated MAC address to database
        GeneralSettingsUtility.setString(mContentResolver, "smartphone_mac_address", newMacAddress);
        if (DPLog.IS) {
            DebugLog.d(LOGGER_NAME, new Object[] { "createOwnMacAddress() MAC address save to generalsettings DB. newMacAddress=" + newMacAddress });
        }
    }

    /**
     * Create a MAC address.
     *
     * The cases are as follows,
     *    <ul>
     *        <li>Below API level 23, get MAC address from WifiInfo object.
     *        <li>Otherwise, or if that fails, generate a MAC address from a UUID object.
     *    </ul>
     * @return Created MAC address.
     */
    @SuppressWarnings("deprecation")
    private String createMacAddress() {
        // Get the MAC address from the WifiInfo object.
        String macAddress = null;

        // Below Android 6.0 (API level 23)
        if (Build.VERSION.SDK_INT < 23) {
            macAddress = getWifiMacAddress();
            if (DPLog.IS) {
                DebugLog.d(LOGGER_NAME, 
                    new Object[] { "createMacAddress() Get the MAC address from the Wi-Fi. macAddress=" + macAddress });
            }
        }

        // If it fails to get a MAC address, or its value is the placeholder one.
        if (macAddress == null ||
            macAddress.isEmpty() ||
            macAddress.equals(SAMPLE_MAC_ADDRESS))
        {
            // Take 12 hex digits from a UUID object.
            String simpleUuid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            StringBuilder uuidBuilder = new StringBuilder(simpleUuid);
            // Create a MAC address inserting ':' for every 2 digits.
            for (int i = 5; i > 0; i--) {
                uuidBuilder.insert(i * 2, ":");
            }
            macAddress = uuidBuilder.toString();
            if (DPLog.IS) {
                DebugLog.d(LOGGER_NAME, new Object[] { "createMacAddress() Create the MAC address from the UUID. macAddress=" + macAddress });
            }
        }

        return macAddress;
    }

    /**
     * Get Wi-Fi MAC address.
     * 
     * @return MAC address from Wi-Fi, or null if not available.
     */
    private String getWifiMacAddress() {

        // sContext must be set before this runs.
        WifiManager wifiManager = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            if (DPLog.IS) {
                DebugLog.d(LOGGER_NAME, new Object[] { "getWifiMacAddress() WifiManager is null!" });
            }
            return null;
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A missing WifiManager or connection info yields null, which the caller replaces with a
        // UUID-based address.
        if (wifiInfo != null) {
            return wifiInfo.getMacAddress();
        }

        return null;
    }

    /**
     * Only 1 to 10 map to a settings key; any other id returns "".
     */
    private String getSSIDString(int settingid) {
        String setId = "";
        if (settingid == 1) { // SSID1
            setId = "settingwifissid1";
        } else if (settingid == 2) { // SSID2
            setId = "settingwifissid2";
        } else if (settingid == 3) { // SSID3
            setId = "settingwifissid3";
        } else if (settingid == 4) { // SSID4
            setId = "settingwifissid4";
        } else if (settingid == 5) { // SSID5
            setId = "settingwifissid5";
        } else if (settingid == 6) { // SSID6
            setId = "settingwifissid6";
        } else if (settingid == 7) { // SSID7
            setId = "settingwifissid7";
        } else if (settingid == 8) { // SSID8
            setId = "settingwifissid8";
        } else if (settingid == 9) { // SSID9
            setId = "settingwifissid9";
        } else if (settingid == 10) { // SSID10
            setId = "settingwifissid10";
        }
        return setId;
    }

	private enum playId {
    DOOR01_A, DOOR01_B,
    DOOR02_A, DOOR02_B,
    DOOR03_A, DOOR03_B,
    NWCAM_A, NWCAM_B,
    CAUTION_A, CAUTION_B,
    CALL_A, CALL_B,
    SENSORHIGH_A, SENSORHIGH_B,
    SENSORLOW_A, SENSORLOW_B,
    SENSORRESERVE_A, SENSORRESERVE_B
	};

    Map<playId, MediaPlayer> playMap;
    List<playId> playIdList;

    public boolean isLimitedPreReg() {
	return true;
    }

public void deleteCallLog(com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.CallLog.
			      CallLogInfo.CallLogDataStr callLogStr) {}

public void playToneError() {}

public enum DIALOG_REVIEW_TYPE { CAUTION_CALL, HIGH, LOW, RESERVE };

}
