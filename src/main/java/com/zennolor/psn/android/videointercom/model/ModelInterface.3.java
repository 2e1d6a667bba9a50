package com.zennolor.psn.android.videointercom.model;

import android.bluetooth.BluetoothHeadset;
import android.content.ContentResolver;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.middle.HdvcmManager;
import com.zennolor.psn.android.videointercom.model.db.BaseInfoSetting;
import com.zennolor.psn.android.videointercom.model.db.CallLog;
import com.zennolor.psn.android.videointercom.model.db.WirelessAp;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystem;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_AndroidSystemListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.videointercom.model.ifmiddle.WirelessApData;
import com.zennolor.psn.android.videointercom.notify.IF_NotifyListener;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Front end over audio routing, telephony, the settings store and the database tables. Boolean
 * settings are kept as integers, with 1 for on and 0 for off.
 */
public class ModelInterface implements IF_TimerListener, IF_NotifyListener,
        IF_AndroidSystemListener {

    private Object mMicMuteLockObject = new Object();

    private IF_AndroidSystem mIfAndroidSystem;
    private ContentResolver mContentResolver;

    private CallLog mCallLog = new CallLog();
    private BaseInfoSetting mBaseInfoSetting = new BaseInfoSetting();
    private WirelessAp mWirelessAp = new WirelessAp();
    private TELEPHONE_STATE mTelephoneState = TELEPHONE_STATE.IDLE;
    private boolean mTelephoneStateOffHook;
    private DataMailSetting mDataMailSetting = new DataMailSetting();
    private DataMailSetting mDataMailSettingCommit = new DataMailSetting();

    private AudioManager mAudioManager = null;
    private HashMap<String, Object> mSettingCache;

    private BluetoothHeadset mBluetoothHeadset;

    /**
     * Only two combinations are expected: SCO on with state true (restart SCO) or SCO off with
     * state false (nothing to do). The other two combinations fall through to the error log and
     * change nothing.
     */
    private void retryBluetoothHeadset(boolean state) {

        // SCO is on and requested: restart SCO unless a headset is already connected
        if (mAudioManager.isBluetoothScoOn() && state) {

            if (isBluetoothHeadset()) {
                if (DPLog.IS) DebugLog.d("Doorphone_Model", "retryBluetoothHeadset() true,true return");
                return ;
            }

            // SCO is turned off, started again and turned back on in that order so the SCO link is
            // re-established while routing stays on SCO.
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.startBluetoothSco();
            mAudioManager.setBluetoothScoOn(true);

            if (DPLog.IS) DebugLog.d("Doorphone_Model", "retryBluetoothHeadset() reset BluetoothSco");
            
            return ;

        } else if ( (!mAudioManager.isBluetoothScoOn()) && (!state) ) {

            if (DPLog.IS) DebugLog.d("Doorphone_Model", "retryBluetoothHeadset() false,false return");
            return ;

        } else {
            
            if (DPLog.IS) DebugLog.e("Doorphone_Model", "retryBluetoothHeadset() program error");
            
            return ;
            
        }
        
    }

    public boolean isBluetoothHeadset() {

        if (mBluetoothHeadset == null) {
            if (DPLog.IS) DebugLog.e("Doorphone_Model", "isBluetoothHeadset() mBluetoothHeadset instance is null");
            return false;
        }

        // A headset only counts when SCO is on and an SCO output device is listed. A paired SCO
        // device with SCO off gives false.
        boolean connect_sco = mAudioManager.isBluetoothScoOn();
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "isBluetoothScoOn() returns " + connect_sco);

        boolean isBTheadSets = false;
        AudioDeviceInfo[] devInfo = mAudioManager.getDevices(android.media.AudioManager.GET_DEVICES_OUTPUTS);

        for (AudioDeviceInfo di : devInfo) {
                   DebugLog.d("Doorphone_Model", "device[]"+di.getType());

                   // 7 is a Bluetooth SCO output device
                   if (di.getType() == 7 && connect_sco) {
                    isBTheadSets = true;
                }
        }


        DebugLog.d("Doorphone_Model", "isBluetoothHeadset() SCO_connect = " + isBTheadSets);

        return isBTheadSets;
    }

    public void setSpeakerOn(boolean isOn) {

        // Returns early when the speaker is already in the requested state, so the headset is not
        // touched by a repeated call.
        if (isSpeakerOn() == isOn) {
            return;
        }

        // Turning the speaker on while a Bluetooth headset is in use moves audio off the headset
        // first, so speaker and headset are never requested together.
        if (isOn && isDetectBluetoothHeadset() && isBluetoothHeadset()) {
            setBluetoothHeadset(false);
        }

        mAudioManager.setSpeakerphoneOn(isOn);
    }

    public boolean isSpeakerOn() {
        return mAudioManager.isSpeakerphoneOn();
    }

    public void setMicMutedForUser(boolean isUserMuted) {
        HdvcmManager.getInstance().setMicMutedForUser(isUserMuted);
    }

    public boolean isMicMutedForUser() {
        return HdvcmManager.getInstance().isMicMutedForUser();
    }

    /********************************************************************************************************************************/

    public void setMicMute(boolean isMuted) {
        // The lock keeps concurrent mute requests from interleaving. Both branches pass isMuted
        // through unchanged, so the branches differ only in their log lines.
        synchronized (mMicMuteLockObject) {
            if (DPLog.IS) DebugLog.d("Doorphone_Model", "setMicMute() start. mute:" + isMuted);
            if (isMuted) {
                if (DPLog.IS) DebugLog.d("Doorphone_Model", "setMicMute() set mute:true");
                // set mute true
                HdvcmManager.getHc().muteMic(isMuted);

            } else {
                if (DPLog.IS) DebugLog.d("Doorphone_Model", "setMicMute() set mute:false");
                // set mute false
                HdvcmManager.getHc().muteMic(isMuted);

            }
        }
    }

    public boolean getWiredHeadsetOn() {
        return mAudioManager.isWiredHeadsetOn();
    }

    /**
     * True while checkTimer reports either the monitoring timeout or the talking timeout, meaning
     * a session of either kind is running.
     */
    public boolean isMonitoringTalking() {
        return checkTimer(TIMER_TYPE.MONITORING_TIMEOUT)
                || checkTimer(TIMER_TYPE.TALKING_TIMEOUT);
    }

    /********************************************************************************************************************************/
    /* Vibrator Control 																							*/
    /********************************************************************************************************************************/
    private VibraterControl mVibraterControl = null;

    /**
     * vibrator_setting is only used when starting. Stopping ignores it.
     */
    public void setRingVibrator(boolean enable, boolean vibrator_setting) {
        if (enable) {
            if (DPLog.IS) DebugLog.d("Doorphone_Model", "setRingVibrator() enabled:true, dependentSetting:" + vibrator_setting);
            mVibraterControl.startRingVibrator(vibrator_setting);
        } else {
            if (DPLog.IS) DebugLog.d("Doorphone_Model", "setRingVibrator() enabled:false");
            mVibraterControl.stopRingVibrator();
        }
    }

    /********************************************************************************************************************************/
    /* Vibrator Timer control																						*/
    /********************************************************************************************************************************/
    public void stopRingVibratorTimer() {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "stopRingVibratorTimer() start.");
        mVibraterControl.stopRingVibratorTimer();
    }

    /********************************************************************************************************************************/
    /* Telephone control / GET / SET 																				*/
    /********************************************************************************************************************************/
    public TELEPHONE_STATE getUsedTelephone() {
        // Returns the same field as getTelephoneState.
        return mTelephoneState;
    }

    public TELEPHONE_STATE getTelephoneState() {
        return mTelephoneState;
    }

    public void startTelephone(String number) {
        mIfAndroidSystem.startTelephone(number);
    }

    public void callTelephone(String number) {
        mIfAndroidSystem.callTelephone(number);
    }

    /**
     * Every state other than IDLE counts as in use.
     */
    private boolean isUsedTelephone() {
        if (TELEPHONE_STATE.IDLE == getTelephoneState()) {
            return false;
        }

        return true;
    }

    public boolean getTelOffHook() {
        return mTelephoneStateOffHook;
    }

    public void setTelOffHook(boolean value) {
        mTelephoneStateOffHook = value;
    }

    /********************************************************************************************************************************/
    /* Calllog control																												*/
    /********************************************************************************************************************************/
    public List<DataManager.CallLog.CallLogInfo.CallLogDataStr> getCallLogData() {
        return mCallLog.getCallLogData();
    }

    public void updateAllNewOff() {
        mCallLog.updateAllNewOff();

    }

    public void insertCallLog(DataManager.CallLog.CallLogInfo.CallLogDataStr info) {
        mCallLog.insertCallLog(info);
    }

    /********************************************************************************************************************************/
    /* Limit control 																								*/
    /********************************************************************************************************************************/
    public boolean isLimited() {
        boolean Locale_flag = false;
        // Locale.equals compares the full locale. The default must be exactly Locale.JAPAN, so a
        // default of "ja" with no country, or "ja_JP" with a variant, returns false.
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            Locale_flag = true;
        }
        return Locale_flag;
    }

    public boolean isExitDialog() {
        // Only 1 enables the exit dialog. 0 or any other value disables it.
        if (GeneralSettingsUtility.getInt(mContentResolver, "exitcheckboxenabled") == 1) {
            return true;
        }
        return false;
    }

    public void setExitDialog(boolean flg) {
        GeneralSettingsUtility.setInt(mContentResolver, "exitcheckboxenabled", (flg ? 1 : 0));
    }

    public boolean isInitial() {
        boolean isInitial = false;
        int flg = GeneralSettingsUtility.getInt(mContentResolver,
                "initialregistercompleted");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "isInitial() flg=" + flg);
        // Only 0 means initial. Any other stored value, not just 1, counts as registration
        // completed.
        if (flg == 0) {
            isInitial = true;
        }
        return isInitial;
    }

    /**
     * The stored flag is inverted. setInitial(true) writes 0 and setInitial(false) writes 1,
     * matching isInitial(), which treats 0 as initial. For example, setInitial(true) followed by
     * isInitial() returns true.
     */
    public void setInitial(boolean flg) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setInitial() flg=" + flg);
        GeneralSettingsUtility.setInt(mContentResolver,
                "initialregistercompleted", !flg ? 1 : 0);
    }


    public Uri getLandlineRingtoneUri() {

        Uri uri = GeneralSettingsUtility.getUri(mContentResolver, "externalringtoneuri");
        // Never returns null. When no ringtone is stored, an empty Uri is returned instead.
        if(uri == null){
        	uri = Uri.parse("");
        }
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getLandlineRingtoneUri() uri=" + uri);
        return uri;

    }

    public void setApplicationAutoBootEnabled(boolean flg) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setApplicationAutoBootEnabled() flg=" + flg);
        GeneralSettingsUtility.setInt(mContentResolver, "applicationautobootenabled", (flg ? 1 : 0));
    }
    public boolean isApplicationAutoBootEnabled() {
        boolean isApplicationAutoBootEnabled = false;
        int flg = GeneralSettingsUtility.getInt(mContentResolver,
                "applicationautobootenabled");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "isApplicationAutoBootEnabled() flg=" + flg);
        // Only 1 enables auto boot. Any other stored value reads as disabled.
        if (flg == 1) {
            isApplicationAutoBootEnabled = true;
        }
        return isApplicationAutoBootEnabled;
    }
    public boolean getMissedCallDisplayEnabled() {
        boolean missedCallDisplayEnabled = false;
        int flg = GeneralSettingsUtility.getInt(mContentResolver,
                "missedcalldisplayenabled");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getMissedCallDisplayEnabled() flg=" + flg);
        // Only 1 enables the missed call display. Any other stored value reads as disabled.
        if (flg == 1) {
            missedCallDisplayEnabled = true;
        }
        return missedCallDisplayEnabled;
    }

    public void setMissedCallDisplayEnabled(boolean flg) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setMissedCallDisplayEnabled() flg=" + flg);
        GeneralSettingsUtility.setInt(mContentResolver, "missedcalldisplayenabled", (flg ? 1 : 0));
    }
    public int getWifiTalkAbortExec() {
        int wifitalkabortexec = GeneralSettingsUtility.getInt(mContentResolver,
                "wifitalkabortexec");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getWifiTalkAbortExec() flg=" + wifitalkabortexec);

        return wifitalkabortexec;
    }

    /**
     * Stores the integer as given, with no range check. getWifiTalkAbortExec returns it unchanged.
     */
    public void setWifiTalkAbortExec(int on_off) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setWifiTalkAbortExec() flg=" + on_off);
        GeneralSettingsUtility.setInt(mContentResolver, "wifitalkabortexec", on_off);
    }
    public int getRedialNumMax19() {
        int redialnummax19enabled = GeneralSettingsUtility.getInt(mContentResolver,
                "redialnummax19enabled");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getRedialNumMax19() flg=" + redialnummax19enabled);
        return redialnummax19enabled;
    }

    /**
     * Stored as given, with no range check. getRedialNumMax19 returns the raw integer.
     */
    public void setRedialNumMax19(int flg) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setRedialNumMax19() redialNumMax19=" + flg);
        GeneralSettingsUtility.setInt(mContentResolver, "redialnummax19enabled", flg);
    }

    public DataManager.Settings.BaseInfo.BaseInfoData getBaseInfo(int baseNum) {

        // Base number 0 never reaches the database and always yields null. Callers must handle
        // null.
        if (0 == baseNum) {

            return null;

        } else {

            return mBaseInfoSetting.getBaseInfo(baseNum);

        }
    }
    public void setBaseInfo(DataManager.Settings.BaseInfo.BaseInfoData info, int baseNum) {

        mBaseInfoSetting.setBaseInfo(info, baseNum);

    }

    public boolean clearBaseInfo(int baseNum) {
        return mBaseInfoSetting.clearBaseInfo(baseNum);
    }

    public void clearAllBaseInfo() {
        mBaseInfoSetting.clearAllBaseInfo();
    }

    public List<BaseUnitData> getBaseInfos() {

        return mBaseInfoSetting.getBaseInfos();

    }

    public List<BaseUnitData> getBaseInfos(boolean is_internal) {

        return mBaseInfoSetting.getBaseInfos(is_internal);

    }

    public boolean updateBaseInfo(int base_num, String ownExtensionNumber,
            String parentPhoneNumber, String baseName) {
        return mBaseInfoSetting.updateBaseInfo(base_num, ownExtensionNumber, parentPhoneNumber, baseName);
    }
    /**
     * Copies base slot 1 into slot 2 and rewrites mIndex so the stored record carries its new slot
     * number. restoreBaseInfo does the reverse.
     */
    public void backupBaseInfo() {

        DataManager.Settings.BaseInfo.BaseInfoData info;
        info = getBaseInfo(1);
        info.mIndex = 2;
        setBaseInfo(info, 2);

    }
    public void restoreBaseInfo() {

        DataManager.Settings.BaseInfo.BaseInfoData info;
        info = getBaseInfo(2);
        info.mIndex = 1;
        setBaseInfo(info, 1);

    }

    /********************************************************************************************************************************/
    /* MAILBOX MODE Common API																						*/
    /********************************************************************************************************************************/
    public DataMailSetting getDataMailSetting() {
        // Returns the working instance itself, so changes made by the caller affect it directly
        // without setDataMailSetting.
        return mDataMailSetting;
    }

    public void setDataMailSetting(DataMailSetting settings) {
        // Copies the values in, so later changes to the passed object do not reach the working
        // copy.
        mDataMailSetting.copy(settings);
    }

    public void commitDataMailSetting(DataMailSetting settings) {
        mDataMailSettingCommit.copy(settings);
    }

    public void resetDataMailSetting() {
        mDataMailSetting.copy(mDataMailSettingCommit);
    }

    /**
     * Reads from the committed copy, so edits not yet committed are not visible here or in
     * isNotRegist.
     */
    public String getCommitNotificationAddress(int index) {
        return mDataMailSettingCommit.getNotificationAddress(index);
    }

    public boolean isNotRegist() {
        if (mDataMailSettingCommit.isNotRegist()) {
            return true;
        } else {
            return false;
        }
    }

    /********************************************************************************************************************************/
    /* MAILBOX MODE SETTINGS																							*/
    /********************************************************************************************************************************/
    public int getRegistedBaseNumber() {

        return mBaseInfoSetting.getRegistedBaseNumber();

    }

    public int getUserSelectedBaseNumber() {

        int user_selected_base_num = GeneralSettingsUtility.getInt(mContentResolver, 
                "userselectedbasenumber");

        return user_selected_base_num;

    }

    public void setUserSelectedBaseNumber(int user_selected_base_num) {

        GeneralSettingsUtility.setInt(mContentResolver, 
                "userselectedbasenumber", user_selected_base_num);

    }


    public int getCurrentConnectedBaseNumber() {

        int current_connected_base_num = GeneralSettingsUtility.getInt(mContentResolver, 
                "currentconnectedbasenumber");
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getCurrentConnectedBaseNumber = " + current_connected_base_num);
        return current_connected_base_num;

    }
    
    public void setCurrentConnectedBaseNumber(int current_connected_base_num) {
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setCurrentConnectedBaseNumber = " + current_connected_base_num);
        GeneralSettingsUtility.setInt(mContentResolver, 
                "currentconnectedbasenumber", current_connected_base_num);

    }

    /********************************************************************************************************************************/
    /* MAILBOX MODE public API																						*/
    /********************************************************************************************************************************/
    public boolean getAnyElockHaving() {
        boolean isExistElock = false;
        int existElockfunction = 0;

        // prefer the cached value, fall back to the stored setting
        Object objectData = mSettingCache.get("elockfunctionexistiong");

        if (objectData != null && objectData instanceof Integer) {
           existElockfunction = ((Integer) objectData).intValue();
        } else {
           existElockfunction =  GeneralSettingsUtility.getInt(
                   mContentResolver, "elockfunctionexistiong");
        }

        if (DPLog.IS) DebugLog.d("Doorphone_Model", "getAnyElockHaving() returns " + existElockfunction);
        // Only the value 1 means an electric lock exists. 0 and any other value return false.
        if (1 == existElockfunction) {
            isExistElock = true;
        }
        return isExistElock;
    }

    public void setAnyElockHaving(boolean isExistElock) {
        // The cache and the stored setting are written together so later reads agree whichever
        // source they use.
        mSettingCache.put("elockfunctionexistiong", (isExistElock ? 1 : 0));
        GeneralSettingsUtility.setInt(mContentResolver,
                "elockfunctionexistiong", isExistElock ? 1 : 0);
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setAnyElockHaving(" + isExistElock + ")");
    }

    public String getOwnNumber() {
        // The number is read from the base returned by getBaseNumberToRegist, while setOwnNumber
        // writes to the current connected base. The two can refer to different bases.
        int baseNum = getBaseNumberToRegist();
        DataManager.Settings.BaseInfo.BaseInfoData baseData = getBaseInfo(baseNum);
        // getBaseInfo returns null for base number 0, as well as when no record is found, so both
        // cases end here with a null result.
        if (baseData == null){
        	if (DPLog.IS) DebugLog.w("Doorphone_Model", "getOwnNumber() DB info get failure : Base Num=" + baseNum);
        	return null;
        }
        if (DPLog.IS) DebugLog.w("Doorphone_Model", "getOwnNumber() ownExtensionNumber:" + baseData.mPhoneID);
        return baseData.mPhoneID;
    }

    public void setOwnNumber(String ownExtensionNumber) {

        int baseNum = getCurrentConnectedBaseNumber();

        boolean ret = mBaseInfoSetting.updateOwnExtensionNumber(baseNum, ownExtensionNumber);
        if (DPLog.IS) DebugLog.d("Doorphone_Model", "setOwnNumber() ownExtensionNumber=" + 
        		ownExtensionNumber + " Base Num=" + baseNum);

        if (ret == true) {
        	if (DPLog.IS) DebugLog.w("Doorphone_Model", "setOwnNumber() DB info update failure");
        }

    }

    public List<WirelessApData> getWirelessApInfos() {
        return mWirelessAp.getWirelessApInfos();
    }

    public List<WirelessApData> getWirelessApInfofromMacAddress(String mac) {
        return mWirelessAp.getWirelessApInfofromMacAddress(mac);
    }

    public List<WirelessApData> getWirelessApInfofromSsid(String ssid) {
        return mWirelessAp.getWirelessApInfofromSsid(ssid);
    }

    public boolean clearWirelessApInfo(int index) {
        return mWirelessAp.clearWirelessApInfo(index);
    }

    public boolean clearWirelessApInfoFromBaseNum(int baseNum) {
        return mWirelessAp.clearWirelessApInfoFromBaseNum(baseNum);
    }

    public boolean setWirelessApInfo(WirelessApData data) {
        return mWirelessAp.setWirelessApInfo(data);
    }

    public boolean addWirelessApInfo(WirelessApData data) {
        return mWirelessAp.addWirelessApInfo(data);
    }
    public boolean changeWirelessApInfo(int baseNum) {
        return mWirelessAp.changeWirelessApInfo(baseNum);
    }
    public boolean addWirelessApInfoIfNothing(int baseNum) {
        return mWirelessAp.addWirelessApInfoIfNothing(baseNum);
    }
    /**
     * Sets the base number on the caller's object before storing it, so the passed data is changed
     * as a side effect.
     */
    public boolean changeWirelessApInfo(int index, WirelessApData data) {
        data.setBaseNumber(index);
        return mWirelessAp.changeWirelessApInfo(index, data);
    }
    /**
     * Like changeWirelessApInfo, this overwrites the base number of the passed data with index.
     */
    public boolean addWirelessApInfoIfNothing(int index, WirelessApData data) {
        data.setBaseNumber(index);
        return mWirelessAp.addWirelessApInfoIfNothing(index, data);
    }

    public int getSavedWirelessApNumber() {
        return mWirelessAp.getSavedWirelessApNumber();
    }
	public boolean getSettingRingDoor() {

        int ring_door = GeneralSettingsUtility.getInt(mContentResolver,
                "settingringdoor");
        // Ring settings are stored as 1 or 0, and any value other than 1 reads as off.
        return (ring_door == 1);

	}
	public void setSettingRingDoor(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringdoor", isRing ? 1 : 0);
	}
	public boolean getSettingRingDoorRepeat() {

        int ring_door_repeat = GeneralSettingsUtility.getInt(mContentResolver,
                "settingringdoorrepeat");
        return (ring_door_repeat == 1);

	}
	public void setSettingRingDoorRepeat(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringdoorrepeat", isRing ? 1 : 0);
	}
	public boolean getSettingRingNWCam() {

        int ring_nw_cam = GeneralSettingsUtility.getInt(mContentResolver,
                "settingringnwcam");
        return (ring_nw_cam == 1);

	}
	public void setSettingRingNWCam(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringnwcam", isRing ? 1 : 0);
	}
	public boolean getSettingRingCall() {

        int ring_call = GeneralSettingsUtility.getInt(mContentResolver, "settingringcall");
        return (ring_call == 1);

	}
	public void setSettingRingCall(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringcall", isRing ? 1 : 0);
	}

	public boolean getSettingRingSensor() {

        int ring_call = GeneralSettingsUtility.getInt(mContentResolver, "settingringsensor");
        return (ring_call == 1);

	}
	public void setSettingRingSensor(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringsensor", isRing ? 1 : 0);
	}
	public boolean getSettingRingBG() {

        int ring_call = GeneralSettingsUtility.getInt(mContentResolver, "settingringbg");
        return (ring_call == 1);

	}
	public void setSettingRingBG(boolean isRing) {
		GeneralSettingsUtility.setInt(mContentResolver, "settingringbg", isRing ? 1 : 0);
	}
	public int getSettingBackground() {
        return GeneralSettingsUtility.getInt(mContentResolver, "settingbackground");
	}
	public void setSettingBackground(int background_number) {
		// only background numbers 0 and 1 are accepted
		if ((0 <= background_number) &&
		    (1 >= background_number)   )
		{
			// Numbers outside 0 to 1 are dropped without an error, and the previously stored
			// background stays in place.
			GeneralSettingsUtility.setInt(mContentResolver, "settingbackground", background_number);		
		}

	}

}
