/*
 * Builds device lists, call information, a forced controller state and mail settings from values
 * kept in the app's default SharedPreferences, and schedules delayed view refreshes and
 * remote-state events on new threads. A lazily created singleton holds the application context and
 * those preferences, and it is created only when isDebugBuild returns true. Every static helper
 * fetches it through getInstance and returns its default (null, false, NOT_CHANGE or NONE) when no
 * instance exists. Preference key names come from string resources. Parallel int tables give, for
 * each device kind and slot, the key for presence, state, ring, backlight, light and indication
 * tone.
 */
package com.zennolor.psn.android.videointercom.debug;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.controller.state.STATE_KEY;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.INFO_KIND;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

import java.util.HashMap;
import java.util.Map;

public class DPDBG {
    private static DPDBG instance;

    /**
     * Each table lists string-resource ids of preference keys, one entry per device slot, and
     * index j stands for slot number j+1.
     */
    private static final int[] doorphone_id = {
            R.string.keydpbddoor1,
            R.string.keydpbddoor2,
            R.string.keydpbddoor3,
    };

    private static final int[] doorphone_id_state = {
            R.string.keydpbddoor1_state,
            R.string.keydpbddoor2_state,
            R.string.keydpbddoor3_state,
    };

    private static final int[] doorphone_id_ring = {
            R.string.keydpbddoor1_ring,
            R.string.keydpbddoor2_ring,
            R.string.keydpbddoor3_ring,
    };

    private static final int[] doorphone_id_backlight = {
            R.string.keydpbddoor1_backlighttype,
            R.string.keydpbddoor2_backlighttype,
            R.string.keydpbddoor3_backlighttype,
    };

    private static final int[] doorphone_id_light = {
            R.string.keydpbddoor1_lighttype,
            R.string.keydpbddoor2_lighttype,
            R.string.keydpbddoor3_lighttype,
    };

    /**
     * -1 marks a setting that has no key for that slot, and createBaseDeviceInfoForDebug checks
     * for it before reading.
     */
    private static final int[] doorphone_id_indication_tone = {
            -1, -1, -1
    };

    private static final int[] robbyphone_id = {
            R.string.keydpbdrobby,
    };

    private static final int[] robbyphone_id_state = {
            R.string.keydpbdrobby_state,
    };

    private static final int[] robbyphone_id_ring = {
            R.string.keydpbdrobby_ring,
    };

    private static final int[] robbyphone_id_backlight = {
            R.string.keydpbdrobby_backlighttype,
    };

    private static final int[] robbyphone_id_light = {
            R.string.keydpbdrobby_lighttype,
    };

    private static final int[] robbyphone_id_indication_tone = {
            -1
    };

    private static final int[] nwcam_id = {
            R.string.keydpbdnwcam1,
            R.string.keydpbdnwcam2,
            R.string.keydpbdnwcam3,
            R.string.keydpbdnwcam4,
    };

    private static final int[] nwcam_id_state = {
            R.string.keydpbdnwcam1_state,
            R.string.keydpbdnwcam2_state,
            R.string.keydpbdnwcam3_state,
            R.string.keydpbdnwcam4_state,
    };

    private static final int[] nwcam_id_ring = {
            R.string.keydpbdnwcam1_ring,
            R.string.keydpbdnwcam2_ring,
            R.string.keydpbdnwcam3_ring,
            R.string.keydpbdnwcam4_ring,
    };

    private static final int[] nwcam_id_backlight = {
            -1, -1, -1, -1
    };

    private static final int[] nwcam_id_light = {
            -1, -1, -1, -1
    };

    private static final int[] nwcam_id_indication_tone = {
            R.string.keydpbdnwcam1_indication,
            R.string.keydpbdnwcam2_indication,
            R.string.keydpbdnwcam3_indication,
            R.string.keydpbdnwcam4_indication,
    };

    /**
     * Index i picks the handset kind for row i of each mMasterHandSet*_id table, so all seven
     * tables must keep the order DOOR, ROBBY, NWCAM. Each inner array must be at least as long as
     * the matching ids row, or the slot loop throws ArrayIndexOutOfBoundsException.
     */
    private static final BaseDeviceInfo.BaseDeviceHandsetInfo.Type mMasterHandSetType_id[] = {
            BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR,
            BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY,
            BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM
    };

    private static final int[][] mMasterHandSet_id = {
            doorphone_id ,
            robbyphone_id,
            nwcam_id
    };

    private static final int[][] mMasterHandSetState_id = {
            doorphone_id_state ,
            robbyphone_id_state,
            nwcam_id_state
    };

    private static final int[][] mMasterHandSetRing_id = {
            doorphone_id_ring ,
            robbyphone_id_ring,
            nwcam_id_ring
    };

    private static final int[][] mMasterHandSetBackLightState_id = {
            doorphone_id_backlight,
            robbyphone_id_backlight,
            nwcam_id_backlight
    };

    private static final int[][] mMasterHandSetLightState_id = {
            doorphone_id_light,
            robbyphone_id_light,
            nwcam_id_light
    };

    private static final int[][] mMasterHandSetIndicationTone_id = {
            doorphone_id_indication_tone,
            robbyphone_id_indication_tone,
            nwcam_id_indication_tone
    };

    /**
     * Both fields are set once in the constructor, and every preference read goes through them.
     */
    Context mContext = null;
    SharedPreferences mPrefs = null;

    private DPDBG(Context context) {
        mContext = context;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * synchronized keeps concurrent callers from creating two instances. When isDebugBuild is
     * false, nothing is created, null is returned, and each later call checks again.
     */
    public synchronized static DPDBG getInstance() {
        if(instance == null) {
            if(isDebugBuild()){
                instance = new DPDBG (MyApplication.getInstance());
            }
        }
        return instance;
    }
    /**
     * Returns false both when there is no instance and when the debug-mode key was never written.
     */
    public synchronized static boolean isActive() {
        DPDBG dp = getInstance();
        if(dp != null) {
            return dp.mPrefs.getBoolean( dp.mContext.getString(R.string.keydpisdebugmode), false);
        }
        return false;
    }

    /**
     * Reads the boolean stored under the key named by the string resource id, and an absent key
     * gives false. Passing -1 would make getString throw Resources.NotFoundException, so callers
     * check for -1 first.
     */
    public boolean isSettingValid(int id) {
        return mPrefs.getBoolean(mContext.getString(id),false);
    }
    /**
     * Returns null when the key was never written.
     */
    public String getStringorNull(int id) {
        return mPrefs.getString(mContext.getString(id),null);
    }

    /**
     * Gives NOT_CHANGE when there is no instance or no stored value. A stored string outside the
     * four known names gives null instead.
     */
    public static STATE_KEY getDebugSettingState() {

        STATE_KEY res = STATE_KEY.NOT_CHANGE;
        DPDBG dp = DPDBG.getInstance();
        if(dp != null) {
            String state = dp.mPrefs.getString(dp.mContext.getString(R.string.keydpforcestate),null);
            if (state != null) {
                res = convSTATE_KEYtoString(state);
            }
        }
        return res;
    }

    /**
     * Matches names exactly and case-sensitively, so "TALKING" gives TALKING and "talking" gives
     * null. The map is rebuilt on every call.
     */
    public static STATE_KEY convSTATE_KEYtoString(String name){
        final Map<String,STATE_KEY> map = new HashMap<>();
        map.put("IDLE",STATE_KEY.IDLE);
        map.put("INCOMING",STATE_KEY.INCOMING);
        map.put("MONITORING",STATE_KEY.MONITORING);
        map.put("TALKING",STATE_KEY.TALKING);
        return map.get(name);
    }

    /**
     * Returns null when there is no instance. Otherwise it returns a BaseDeviceInfo, which holds
     * no items if every presence key is false or unset.
     */
    public static BaseDeviceInfo createBaseDeviceInfoForDebug() {
        BaseDeviceInfo res = null;
        DPDBG dp = DPDBG.getInstance();
        if(dp != null) {
            res = new BaseDeviceInfo();

            // The outer loop walks the kinds in table order and the inner loop walks the slots.
            // Items are therefore added as DOOR 1 to 3, then ROBBY 1, then NWCAM 1 to 4, then the
            // two JEMA entries.
            for(int i = 0 ; i < mMasterHandSet_id.length;i++){

                BaseDeviceInfo.BaseDeviceHandsetInfo.Type type = mMasterHandSetType_id[i];
                int[] ids = mMasterHandSet_id[i];
                int[] stateids = mMasterHandSetState_id[i];
                int[] ringids = mMasterHandSetRing_id[i];
                int[] backlightids = mMasterHandSetBackLightState_id[i];
                int[] lightids = mMasterHandSetLightState_id[i];
                int[] indicationToneids = mMasterHandSetIndicationTone_id[i];

                for(int j = 0;j < ids.length;j++){
                    int id = ids[j];
                    int stateid = stateids[j];
                    int ringid = ringids[j];
                    int backlightid = backlightids[j];
                    int lightid = lightids[j];
                    int indicationToneid = indicationToneids[j];
                    // Only a slot whose presence flag is true produces an item; its other keys are
                    // not read otherwise.
                    if(dp.isSettingValid(id)) {
                        boolean isRing = dp.isSettingValid(ringid);
                        // The slot number is j+1. For example, the third nwcam_id entry (j=2) gets
                        // number 3 and a name made of the cmn_camera string followed by "3".
                        BaseDeviceInfo.BaseDeviceHandsetInfo info = new BaseDeviceInfo.BaseDeviceHandsetInfo(type,j+1,isRing);
                        if(info.getType() == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.DOOR) {
                            info.setName(dp.mContext.getString(R.string.cmn_doorphone) + (j+1));
                        }else if(info.getType() == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.NWCAM) {
                            info.setName(dp.mContext.getString(R.string.cmn_camera) + (j+1));
                        }else if(info.getType() == BaseDeviceInfo.BaseDeviceHandsetInfo.Type.ROBBY) {
                            info.setName(dp.mContext.getString(R.string.cmn_type_lobby) + (j+1));
                        }
                        // Stored state strings are lower case. An unset or unknown value makes the
                        // map return null, and that null is passed to setState unchanged.
                        final Map<String, BaseDeviceInfo.BaseDeviceHandsetInfo.State> stateConv = new HashMap<>();
                        stateConv.put("idle", BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle);
                        stateConv.put("incoming", BaseDeviceInfo.BaseDeviceHandsetInfo.State.Incoming);
                        stateConv.put("monitoring", BaseDeviceInfo.BaseDeviceHandsetInfo.State.Monitoring);
                        stateConv.put("talking", BaseDeviceInfo.BaseDeviceHandsetInfo.State.Talking);
                        info.setState(stateConv.get(dp.getStringorNull(stateid)));

                        // Only DOOR and ROBBY rows have backlight keys. NWCAM rows are all -1, so
                        // setSupportBackLightType is not called for cameras.
                        if(backlightid != -1) {
                            final Map<String, BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType> backStateConv = new HashMap<>();
                            backStateConv.put("NOT_SUPPORT", BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.NOT_SUPPORTED);
                            backStateConv.put("ONOFF", BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.ONOFF);
                            backStateConv.put("PLUSMINUS", BaseDeviceInfo.BaseDeviceHandsetInfo.SupportBackLightType.PLUSMINUS);
                            info.setSupportBackLightType(backStateConv.get(dp.getStringorNull(backlightid)));
                        }

                        // The light flag is read only for DOOR and ROBBY slots, and the
                        // indication-tone flag below only for NWCAM slots, as the -1 entries in
                        // the tables decide.
                        if(lightid != -1) {
                            boolean islightactive = dp.isSettingValid(lightid);
                            if(lightid != 0) {
                                info.setSupportLightType(islightactive);
                            }
                        }

                        if(indicationToneid != -1) {
                            boolean isIndicationToneActive = dp.isSettingValid(indicationToneid);
                            info.setSuportIndicationTone(isIndicationToneActive);
                        }

                        // Every table-built item gets the same image grid of 17 by 13 and the
                        // position floor(110.5), which is 110.
                        info.getImageInfo().setXDiv(17);
                        info.getImageInfo().setYDiv(13);

                        info.getImageInfo().setPosition((int)Math.floor(110.5));
                        res.addsubItem(info);
                    }
                }
            }

            // The two JEMA items come from their own fixed keys, not from the tables. Each has
            // ring off, a name chosen by its lock flag, and state On or Off chosen by its
            // active-value flag.
            if(dp.isSettingValid(R.string.keydpbdjema1)) {
                BaseDeviceInfo.BaseDeviceHandsetInfo info = new BaseDeviceInfo.BaseDeviceHandsetInfo(
                        BaseDeviceInfo.BaseDeviceHandsetInfo.Type.JEMA,1,false);
                if(dp.isSettingValid(R.string.keydpbdjema1iseclock)) {
                    info.setName(dp.mContext.getString(R.string.cmn_electric_lock)+"1");
                }else{
                    info.setName(dp.mContext.getString(R.string.cmn_apparatus)+"1");
                }

                if(dp.isSettingValid(R.string.keydpbdjema1activevalue)) {
                    info.setState(BaseDeviceInfo.BaseDeviceHandsetInfo.State.On);
                }else{
                    info.setState(BaseDeviceInfo.BaseDeviceHandsetInfo.State.Off);
                }
                res.addsubItem(info);
            }

            if(dp.isSettingValid(R.string.keydpbdjema2)) {
                BaseDeviceInfo.BaseDeviceHandsetInfo info = new BaseDeviceInfo.BaseDeviceHandsetInfo(
                        BaseDeviceInfo.BaseDeviceHandsetInfo.Type.JEMA,2,false);
                if(dp.isSettingValid(R.string.keydpbdjema2iseclock)) {
                    info.setName(dp.mContext.getString(R.string.cmn_electric_lock)+"2");
                }else{
                    info.setName(dp.mContext.getString(R.string.cmn_apparatus)+"2");
                }

                if(dp.isSettingValid(R.string.keydpbdjema2activevalue)) {
                    info.setState(BaseDeviceInfo.BaseDeviceHandsetInfo.State.On);
                }else{
                    info.setState(BaseDeviceInfo.BaseDeviceHandsetInfo.State.Off);
                }
                res.addsubItem(info);
            }
        }

        return res;
    }


    /**
     * Returns null when there is no instance, or when the stored active device is unset or "NONE".
     */
    public static CallInfo createCallInfo(){
        CallInfo res = null;

        DPDBG dp = DPDBG.getInstance();
        if(dp != null) {
            String activeDevice = dp.getStringorNull(R.string.keydpactivedevice);
            if(activeDevice != null && !activeDevice.equals("NONE")) {
                final Map<String,LineType>convline = new HashMap<>();
                convline.put("Door1",LineType.DOOR);
                convline.put("Door2",LineType.DOOR);
                convline.put("Door3",LineType.DOOR);
                convline.put("Robby",LineType.ROBBY);
                convline.put("NwCam1",LineType.NWCAM);
                convline.put("NwCam2",LineType.NWCAM);
                convline.put("NwCam3",LineType.NWCAM);
                convline.put("NwCam4",LineType.NWCAM);

                // An active-device string that is not one of the eight keys gives null for both
                // line and address.
                LineType line = convline.get(activeDevice);

                // The address is the slot number within its kind. For example, "NwCam3" gives line
                // NWCAM and address "3", and "Robby" gives "1".
                final Map<String,String> convAdr = new HashMap<>();
                convAdr.put("Door1","1");
                convAdr.put("Door2","2");
                convAdr.put("Door3","3");
                convAdr.put("Robby","1");
                convAdr.put("NwCam1","1");
                convAdr.put("NwCam2","2");
                convAdr.put("NwCam3","3");
                convAdr.put("NwCam4","4");

                String adr = convAdr.get(activeDevice);
                // The device string itself is also passed as the third argument, and the remaining
                // arguments are fixed.
                res = new CallInfo(line,adr,activeDevice,"",0L,INFO_KIND.CALL);

            }
        }
        return res;
    }

    /**
     * getInstance creates its instance only when this returns true.
     */
    public static boolean isDebugBuild() {
            return false;
    }

    /**
     * Each delayed helper starts a new thread that sleeps timeMs and then makes one call. The
     * caller is not blocked, and nothing joins or cancels the thread.
     */
    public static void refleshViewDelayed(final long timeMs) {
        Thread thred = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(timeMs);
                    // Runs on the worker thread, not on the thread that called refleshViewDelayed.
                    ViewManager.getInstance().refleshView();
                } catch (InterruptedException e) {
                    // An interrupt during the sleep skips the call and only prints the stack
                    // trace.
                    e.printStackTrace();
                }
            }
        });
        thred.start();
    }

    /**
     * Sends MAIL_INFO to ControllManager.remoteStateChanged after timeMs. The next four helpers
     * differ only in the state they send.
     */
    public static void mailInfoRecieveDelayed(final long timeMs) {
        Thread thred = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(timeMs);
                    ControllManager.getInstance().remoteStateChanged(HdvcmRemoteState.State.MAIL_INFO);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thred.start();
    }

    public static void mailInfoRegistResultDelayed(final long timeMs) {
        Thread thred = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(timeMs);
                    ControllManager.getInstance().remoteStateChanged(HdvcmRemoteState.State.MAIL_SRV_REG);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thred.start();
    }


    public static void mailInfoRegistDeleteResultDelayed(final long timeMs) {
        Thread thred = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(timeMs);
                    ControllManager.getInstance().remoteStateChanged(HdvcmRemoteState.State.MAIL_SRV_DEL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thred.start();
    }

    public static void mailInfoNotiAdrSendResultDelayed(final long timeMs) {
        Thread thred = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(timeMs);
                    ControllManager.getInstance().remoteStateChanged(HdvcmRemoteState.State.MAIL_SEND);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thred.start();
    }


    public static void mailInfoNotiAdrRegistResultDelayed(final long timeMs) {
        Thread thred = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(timeMs);
                    ControllManager.getInstance().remoteStateChanged(HdvcmRemoteState.State.MAIL_REG);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thred.start();
    }

    /**
     * True only when an instance exists, the debug-mode flag is on, and the flag stored under id
     * is true.
     */
    public static boolean isValid(int id) {
        boolean isValid = false;
        DPDBG dp = DPDBG.getInstance();
        if(dp != null) {
            if(DPDBG.isActive()) {
                isValid = dp.isSettingValid(id);
            }
        }
        return isValid;
    }

    /**
     * Matches exactly, like the other conv methods, so an unknown or null name gives null.
     */
    public static DataMailSetting.MAIL_TYPE convMAIL_TYPEtoString(String name){
        final Map<String,DataMailSetting.MAIL_TYPE> map = new HashMap<>();
        map.put("NONE", DataMailSetting.MAIL_TYPE.NONE);
        map.put("WEBMAIL",DataMailSetting.MAIL_TYPE.WEBMAIL);
        map.put("OTHER",DataMailSetting.MAIL_TYPE.OTHER);
        return map.get(name);
    }

    public static DataMailSetting.SECU_TYPE convSECURITY_TYPEtoString(String name){
        final Map<String,DataMailSetting.SECU_TYPE> map = new HashMap<>();
        map.put("PLAIN", DataMailSetting.SECU_TYPE.PLAIN);
        map.put("TLS",DataMailSetting.SECU_TYPE.TLS);
        map.put("SSL",DataMailSetting.SECU_TYPE.SSL);
        return map.get(name);
    }

    public static DataMailSetting.LOGIN_TYPE convLOGIN_TYPEtoString(String name){
        final Map<String,DataMailSetting.LOGIN_TYPE> map = new HashMap<>();
        map.put("NONE", DataMailSetting.LOGIN_TYPE.NONE);
        map.put("SMTP",DataMailSetting.LOGIN_TYPE.SMTP);
        return map.get(name);
    }

    /**
     * Gives NONE when there is no instance or no stored value, but null for a stored string it
     * does not recognise.
     */
    public static DataMailSetting.MAIL_TYPE getDebugSettingMailType() {

        DataMailSetting.MAIL_TYPE res = DataMailSetting.MAIL_TYPE.NONE;
        DPDBG dp = DPDBG.getInstance();
        if(dp != null) {
            String mailtype = dp.mPrefs.getString(
                    dp.mContext.getString(R.string.keydmmailtype),
                    null);
            if(mailtype != null) {
                res = convMAIL_TYPEtoString(mailtype);
            }
        }
        return res;
    }

    /**
     * Returns null when there is no instance. For type NONE, the new DataMailSetting gets no
     * fields set here.
     */
    public static DataMailSetting createMailSetting() {
        DataMailSetting dataMailSetting = null;

        DPDBG dp = DPDBG.getInstance();
        if (dp != null) {

            dataMailSetting = new DataMailSetting();

            DataMailSetting.MAIL_TYPE mailtype = getDebugSettingMailType();

            // The stored mail type must be NONE, WEBMAIL or OTHER. A null from
            // getDebugSettingMailType makes this switch throw NullPointerException.
            switch (mailtype) {
                case WEBMAIL:
                    dataMailSetting.mMailType = DataMailSetting.MAIL_TYPE.WEBMAIL;
                    dataMailSetting.mWebMailAcount = dp.getStringorNull(R.string.keydmWebMailAccount) + "@gmail.com";
                    dataMailSetting.mWebMailPassword = dp.getStringorNull(R.string.keydmWebMailPassword);
                    break;
                case OTHER:
                    dataMailSetting.mMailType = DataMailSetting.MAIL_TYPE.OTHER;
                    dataMailSetting.mSendMailAddress = dp.getStringorNull(R.string.keydmSendMailAddress);
                    dataMailSetting.mSendSMTPServer = dp.getStringorNull(R.string.keydmSMTPServerName);
                    dataMailSetting.mSendSMTPPortNo = dp.getStringorNull(R.string.keydmSMTPServerPort);
                    String securtype = dp.getStringorNull(R.string.keydmsecutype);
                    // Unset or unknown security and login strings become null.
                    dataMailSetting.mSendMailSecuType = DPDBG.convSECURITY_TYPEtoString(securtype);

                    String logintype = dp.getStringorNull(R.string.keydmlogintype);
                    dataMailSetting.mSendMailLoginType = DPDBG.convLOGIN_TYPEtoString(logintype);

                    // The user name and password are read only for SMTP login, and for any other
                    // login type they stay unset.
                    if (dataMailSetting.mSendMailLoginType == DataMailSetting.LOGIN_TYPE.SMTP) {
                        dataMailSetting.mSendSMTPUserName = dp.getStringorNull(R.string.keydmOtherAccount);
                        dataMailSetting.mSendSMTPPassword = dp.getStringorNull(R.string.keydmOtherPassword);
                    }
                    break;
            }
        }
        return dataMailSetting;

     }
}
