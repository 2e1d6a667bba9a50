/*
 * Defines the names, content URIs and default values for two content-provider databases, one for
 * settings and one for a call log, as constants grouped in nested classes. Each database class
 * joins the shared authority prefix with its own word. It then builds URIs from the authority, the
 * database name and each table name, and lists its tables in a set that a static initializer
 * fills. Each table class pairs column name strings with default values and a COLUMN_LIST array.
 * Most table classes add a mutable holder class, and most of those holders' constructors copy the
 * defaults. GeneralSettings instead pairs key strings with default strings in two parallel arrays,
 * and the only runtime work is parsing Uri objects and filling the sets when each class is
 * initialized.
 */
package com.zennolor.psn.android.videointercom.datamanager.utility;

import android.net.Uri;

import java.util.HashSet;

/**
 * Has only static members, so nothing needs an instance. Every String and primitive here is a
 * compile-time constant, so classes that read one keep a copy of its value and must be rebuilt
 * after it changes. The Uri and HashSet fields are instead built when their class is first
 * initialized. AUTHORITY_BASE ends in a dot, so each database's authority is this prefix followed
 * by a plain word.
 */
public class DataManager
{
    //////////////////////////////////////////////////////////////////////////////
    //              local constant definitions declarations                     //
    //                                                                          //
    //////////////////////////////////////////////////////////////////////////////
    public static final String AUTHORITY_BASE = "videointercom.";
    /**
     * Constant false, so any check of this flag reads false until it is changed and the classes
     * that read it are rebuilt.
     */
    public static final boolean DBG = false;

    /**
     * If passed to Log.isLoggable, its 11 characters stay within the 23-character tag limit that
     * older Android releases enforce there.
     */
    public static final String PACKAGE_LOG_TAG = "DataManager";

    //////////////////////////////////////////////////////////////////////////////
    //              local data declarations                                     //
    //                                                                          //
    //////////////////////////////////////////////////////////////////////////////

    public static final class Settings {

        public static final String AUTHORITY = AUTHORITY_BASE + "settings";
        /**
         * Serves as the first path segment of every settings URI, and joined with DATABASE_SUFFIX
         * it spells settings.db.
         */
        public static final String DATABASE_NAME = "settings";
        public static final String DATABASE_SUFFIX = ".db";
        /**
         * Version number of the settings database, kept apart from CallLog's own version of 1.
         */
        public static final int DATABASE_VERSION = 8;
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DATABASE_NAME);       // Only Database Name
        /**
         * Filled by the static block below with five table names; as a HashSet it matches by
         * string equality, and a duplicate add changes nothing. The field is final, but the set
         * itself stays mutable.
         */
        public static final HashSet<String> VALID_TABLE_NAMES = new HashSet<String>();

        /**
         * Runs once, when Settings is first initialized. Reading the nested TABLE_NAME constants
         * does not initialize the nested classes, because each value is a compile-time constant
         * copied in place, so their Uri fields are not built here.
         */
        static
        {
            VALID_TABLE_NAMES.add(GeneralSettings.TABLE_NAME);
            VALID_TABLE_NAMES.add(BaseInfo.TABLE_NAME);
            VALID_TABLE_NAMES.add(HandsetInfo.TABLE_NAME);
            VALID_TABLE_NAMES.add(ExportInfo.TABLE_NAME);
            // After this line the set holds generalsettings, baseinfo, handsetinfo, exportinfo and
            // wirelessapinfo; a new table class is only in the set if a line for it is added here.
            VALID_TABLE_NAMES.add(WirelessApInfo.TABLE_NAME);
        }

        /**
         * Describes a key/value table: COLUMN_LIST gives a row id, a key and a value column, and
         * each setting has a key string and a matching default string. Every default is a String,
         * so numbers and flags such as "4" or "1" are text, and any numeric use needs them parsed.
         */
        public static final class GeneralSettings {

            public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DATABASE_NAME + "/" + GeneralSettings.TABLE_NAME);  // Database Name + Table Name

            public static final String TABLE_NAME = "generalsettings";

            public static final String _ID = "_id";
            public static final String KEY = "key";
            public static final String VALUE = "value";

            /**
             * Each setting below is a key string plus a *_DEFAULT_VALUE string. Both must also sit
             * at the same position in KEY_ITEMS and DEFAULT_VALUE_ITEMS.
             */
            public static final String EXTENSION_RINGTONE_URI = "extensionringtoneuri";
            /**
             * An empty string is the default for every URI, area code, SSID and MAC key in this
             * class.
             */
            public static final String EXTENSION_RINGTONE_URI_DEFAULT_VALUE = "";
            public static final String EXTERNAL_RINGTONE_URI = "externalringtoneuri";
            public static final String EXTERNAL_RINGTONE_URI_DEFAULT_VALUE = "";
            public static final String EAR_SPEAKER_VOLUME = "earspeakervolume";
            public static final String EAR_SPEAKER_VOLUME_DEFAULT_VALUE = "4";
            public static final String SPEAKER_VOLUME = "speakervolume";
            public static final String SPEAKER_VOLUME_DEFAULT_VALUE = "4";
            public static final String WIRED_HEADSET_VOLUME = "wiredheadsetvolume";
            public static final String WIRED_HEADSET_VOLUME_DEFAULT_VALUE = "4";
            public static final String BLUETOOTH_HEADSET_VOLUME = "bluetoothheadsetvolume";
            public static final String BLUETOOTH_HEADSET_VOLUME_DEFAULT_VALUE = "7";
            public static final String INCOMING_NOTIFY_ENABLED = "incomingnotifyenabled";
            public static final String INCOMING_NOTIFY_ENABLED_DEFAULT_VALUE = "1";
            public static final String SMS_NOTIFY_ENABLED = "smsnotifyenabled";
            public static final String SMS_NOTIFY_ENABLED_DEFAULT_VALUE = "1";
            public static final String SMS_FROM_NOTIFY_ENABLED = "smsfromnotifyenabled";
            public static final String SMS_FROM_NOTIFY_ENABLED_DEFAULT_VALUE = "1";
            public static final String GMAIL_NOTIFY_ENABLED = "gmailnotifyenabled";
            public static final String GMAIL_NOTIFY_ENABLED_DEFAULT_VALUE = "1";
            public static final String MISSED_CALL_DISPLAY_ENABLED = "missedcalldisplayenabled";
            public static final String MISSED_CALL_DISPLAY_ENABLED_DEFAULT_VALUE = "1";
            public static final String TAM_DISPLAY_ENABLED = "tamdisplayenabled";
            public static final String TAM_DISPLAY_ENABLED_DEFAULT_VALUE = "1";
            public static final String VOICE_MAIL_DISPLAY = "voicemaildisplay";
            public static final String VOICE_MAIL_DISPLAY_DEFAULT_VALUE = "1";
            public static final String APPLICATION_AUTO_BOOT_ENABLED = "applicationautobootenabled";
            public static final String APPLICATION_AUTO_BOOT_ENABLED_DEFAULT_VALUE = "1";
            public static final String WIFI_TALK_ABORT_EXEC = "wifitalkabortexec";
            public static final String WIFI_TALK_ABORT_EXEC_DEFAULT_VALUE = "0";
            public static final String CONNECT_NEW_AP_EXEC = "connectnewapexec";
            public static final String CONNECT_NEW_AP_EXEC_DEFAULT_VALUE = "1";
            public static final String VOICE_QUALITY_ALARM_ENABLED = "voicequalityalarmenabled";
            public static final String VOICE_QUALITY_ALARM_ENABLED_DEFAULT_VALUE = "1";
            public static final String DOOR_RING_ENABLED = "doorringenabled";
            public static final String DOOR_RING_ENABLED_DEFAULT_VALUE = "1";
            public static final String USER_SELECTED_BASE_NUMBER = "userselectedbasenumber";
            public static final String USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE = "0";
            public static final String CURRENT_CONNECTED_BASE_NUMBER = "currentconnectedbasenumber";
            public static final String CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE = "0";
            public static final String INITIAL_REGISTER_COMPLETED = "initialregistercompleted";
            public static final String INITIAL_REGISTER_COMPLETED_DEFAULT_VALUE = "0";
            public static final String TAM_ACCESS_ENABLED = "tamaccessenabled";
            public static final String TAM_ACCESS_ENABLED_DEFAULT_VALUE = "1";
            public static final String REDIAL_NUM_MAX_19_ENABLED = "redialnummax19enabled";
            public static final String REDIAL_NUM_MAX_19_ENABLED_DEFAULT_VALUE = "0";
            public static final String EXIT_CHECKBOX_ENABLED = "exitcheckboxenabled";
            public static final String EXIT_CHECKBOX_ENABLED_DEFAULT_VALUE = "1";
            public static final String AREA_CODE = "areacode";
            public static final String AREA_CODE_DEFAULT_VALUE = "";
            /**
             * The only key here written in mixed case; an exact string comparison must match that
             * case.
             */
            public static final String NEED_FIRST_WIFI_CONNECT_DETECTION = "NeedFirstWiFiConnectDetection";
            public static final String NEED_FIRST_WIFI_CONNECT_DETECTION_DEFAULT_VALUE = "0";
            public static final String EULA_AGREED = "eulaagreed";
            public static final String EULA_AGREED_DEFAULT_VALUE = "0";
            /**
             * These two are not keys: they are the values defined for the EULA_AGREED key, and its
             * default "0" equals REJECTED_ABOUT_EULA. Neither appears in KEY_ITEMS.
             */
            public static final String AGREED_ABOUT_EULA = "1";
            public static final String REJECTED_ABOUT_EULA = "0";

            /**
             * In KEY_ITEMS this key is at zero-based index 27, right after EULA_AGREED at 26.
             */
            public static final String INTERNATIONAL_NUMBER_DIALOG = "internationalnumberdialog";
            public static final String INTERNATIONAL_NUMBER_DIALOG_DEFAULT_VALUE = "0";

            /**
             * Six ring settings follow; all default to "1" except SETTING_RING_DOOR_REPEAT, which
             * defaults to "0".
             */
            public static final String SETTING_RING_DOOR        = "settingringdoor";
            public static final String SETTING_RING_DOOR_DEFAULT_VALUE       = "1";
            public static final String SETTING_RING_DOOR_REPEAT = "settingringdoorrepeat";
            public static final String SETTING_RING_DOOR_REPEAT_DEFAULT_VALUE = "0";
            public static final String SETTING_RING_NWCAM        = "settingringnwcam";
            public static final String SETTING_RING_NWCAM_DEFAULT_VALUE      = "1";
            public static final String SETTING_RING_CALL      = "settingringcall";
            public static final String SETTING_RING_CALL_DEFAULT_VALUE       = "1";
            public static final String SETTING_RING_SENSOR      = "settingringsensor";
            public static final String SETTING_RING_SENSOR_DEFAULT_VALUE       = "1";
            public static final String SETTING_RING_BG        = "settingringbg";
            public static final String SETTING_RING_BG_DEFAULT_VALUE       = "1";

            public static final String SETTING_BACKGROUND        = "settingbackground";
            public static final String SETTING_BACKGROUND_DEFAULT_VALUE       = "0";

            public static final String SETTING_WIFI_AUTO_BOOT        = "settingwifiautoboot";
            public static final String SETTING_WIFI_AUTO_BOOT_DEFAULT_VALUE       = "1";

            /**
             * Ten numbered SSID keys, settingwifissid1 to settingwifissid10, all defaulting to an
             * empty string. They occupy zero-based indices 36 to 45 in both arrays.
             */
            public static final String SETTING_WIFI_SSID1        = "settingwifissid1";
            public static final String SETTING_WIFI_SSID1_DEFAULT_VALUE       = "";
            public static final String SETTING_WIFI_SSID2        = "settingwifissid2";
            public static final String SETTING_WIFI_SSID2_DEFAULT_VALUE       = "";
            public static final String SETTING_WIFI_SSID3        = "settingwifissid3";
            public static final String SETTING_WIFI_SSID3_DEFAULT_VALUE       = "";
            public static final String SETTING_WIFI_SSID4        = "settingwifissid4";
            public static final String SETTING_WIFI_SSID4_DEFAULT_VALUE       = "";
            public static final String SETTING_WIFI_SSID5        = "settingwifissid5";
            public static final String SETTING_WIFI_SSID5_DEFAULT_VALUE       = "";
            public static final String SETTING_WIFI_SSID6        = "settingwifissid6";
            public static final String SETTING_WIFI_SSID6_DEFAULT_VALUE       = "";
            public static final String SETTING_WIFI_SSID7        = "settingwifissid7";
            public static final String SETTING_WIFI_SSID7_DEFAULT_VALUE       = "";
            public static final String SETTING_WIFI_SSID8        = "settingwifissid8";
            public static final String SETTING_WIFI_SSID8_DEFAULT_VALUE       = "";
            public static final String SETTING_WIFI_SSID9        = "settingwifissid9";
            public static final String SETTING_WIFI_SSID9_DEFAULT_VALUE       = "";
            public static final String SETTING_WIFI_SSID10       = "settingwifissid10";
            public static final String SETTING_WIFI_SSID10_DEFAULT_VALUE      = "";

            public static final String SETTING_CALL_SPEAKER        = "settingcallspeaker";
            public static final String SETTING_CALL_SPEAKER_DEFAULT_VALUE       = "0";

            public static final String SOUND_DEFAULT_SP_SETTING        = "sounddefaultspsetting";
            public static final String SOUND_DEFAULT_SP_SETTING_DEFAULT_VALUE       = "1";

            public static final String SOUND_DEFAULT_FILE_READ     = "sounddefaultfileread";
            public static final String SOUND_DEFAULT_FILE_READ_DEFAULT_VALUE       = "0";

            public static final String ELOCK_FUNCTION_EXISTING = "elockfunctionexistiong";
            public static final String ELOCK_FUNCTION_EXISTING_DEFAULT_VALUE = "0";

            public static final String SMARTPHONE_MAC_ADDRESS = "smartphone_mac_address";
            public static final String SMARTPHONE_MAC_ADDRESS_DEFAULT_VALUE = "";

            /**
             * As a projection, this gives a cursor with _id at index 0, key at 1 and value at 2.
             */
            public static final String[] COLUMN_LIST = {_ID, KEY, VALUE};

            /**
             * Holds 51 key strings in a fixed order that DEFAULT_VALUE_ITEMS mirrors entry for
             * entry, so KEY_ITEMS[i] takes DEFAULT_VALUE_ITEMS[i] as its default. For example,
             * index 2 is earspeakervolume with "4", and index 5 is bluetoothheadsetvolume with
             * "7". A new setting goes into both arrays at the same position: a shift pairs keys
             * with the wrong defaults, and unequal lengths leave indices past the shorter array's
             * end.
             */
            public static final String[] KEY_ITEMS = {
                EXTENSION_RINGTONE_URI, EXTERNAL_RINGTONE_URI, EAR_SPEAKER_VOLUME, SPEAKER_VOLUME, WIRED_HEADSET_VOLUME, BLUETOOTH_HEADSET_VOLUME,
                INCOMING_NOTIFY_ENABLED, SMS_NOTIFY_ENABLED, SMS_FROM_NOTIFY_ENABLED, GMAIL_NOTIFY_ENABLED, MISSED_CALL_DISPLAY_ENABLED,
                TAM_DISPLAY_ENABLED, VOICE_MAIL_DISPLAY, APPLICATION_AUTO_BOOT_ENABLED, WIFI_TALK_ABORT_EXEC, CONNECT_NEW_AP_EXEC,
                VOICE_QUALITY_ALARM_ENABLED, DOOR_RING_ENABLED, USER_SELECTED_BASE_NUMBER, CURRENT_CONNECTED_BASE_NUMBER,
                INITIAL_REGISTER_COMPLETED, TAM_ACCESS_ENABLED, REDIAL_NUM_MAX_19_ENABLED, EXIT_CHECKBOX_ENABLED, AREA_CODE,
                NEED_FIRST_WIFI_CONNECT_DETECTION, EULA_AGREED, INTERNATIONAL_NUMBER_DIALOG, SETTING_RING_DOOR, SETTING_RING_DOOR_REPEAT,
                SETTING_RING_NWCAM, SETTING_RING_CALL, SETTING_RING_SENSOR, SETTING_RING_BG, SETTING_BACKGROUND,
                SETTING_WIFI_AUTO_BOOT, SETTING_WIFI_SSID1, SETTING_WIFI_SSID2, SETTING_WIFI_SSID3, SETTING_WIFI_SSID4,
                SETTING_WIFI_SSID5, SETTING_WIFI_SSID6, SETTING_WIFI_SSID7, SETTING_WIFI_SSID8, SETTING_WIFI_SSID9,
                SETTING_WIFI_SSID10, SETTING_CALL_SPEAKER, SOUND_DEFAULT_SP_SETTING, SOUND_DEFAULT_FILE_READ, ELOCK_FUNCTION_EXISTING,
                SMARTPHONE_MAC_ADDRESS
            };

            /**
             * Same length (51) and order as KEY_ITEMS; the last entry, index 50, is the empty
             * default for smartphone_mac_address.
             */
            public static final String[] DEFAULT_VALUE_ITEMS = {
                EXTENSION_RINGTONE_URI_DEFAULT_VALUE, EXTERNAL_RINGTONE_URI_DEFAULT_VALUE, EAR_SPEAKER_VOLUME_DEFAULT_VALUE, SPEAKER_VOLUME_DEFAULT_VALUE, WIRED_HEADSET_VOLUME_DEFAULT_VALUE, BLUETOOTH_HEADSET_VOLUME_DEFAULT_VALUE,
                INCOMING_NOTIFY_ENABLED_DEFAULT_VALUE, SMS_NOTIFY_ENABLED_DEFAULT_VALUE, SMS_FROM_NOTIFY_ENABLED_DEFAULT_VALUE, GMAIL_NOTIFY_ENABLED_DEFAULT_VALUE, MISSED_CALL_DISPLAY_ENABLED_DEFAULT_VALUE,
                TAM_DISPLAY_ENABLED_DEFAULT_VALUE, VOICE_MAIL_DISPLAY_DEFAULT_VALUE, APPLICATION_AUTO_BOOT_ENABLED_DEFAULT_VALUE, WIFI_TALK_ABORT_EXEC_DEFAULT_VALUE, CONNECT_NEW_AP_EXEC_DEFAULT_VALUE,
                VOICE_QUALITY_ALARM_ENABLED_DEFAULT_VALUE, DOOR_RING_ENABLED_DEFAULT_VALUE, USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE, CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE,
                INITIAL_REGISTER_COMPLETED_DEFAULT_VALUE, TAM_ACCESS_ENABLED_DEFAULT_VALUE, REDIAL_NUM_MAX_19_ENABLED_DEFAULT_VALUE, EXIT_CHECKBOX_ENABLED_DEFAULT_VALUE, AREA_CODE_DEFAULT_VALUE,
                NEED_FIRST_WIFI_CONNECT_DETECTION_DEFAULT_VALUE, EULA_AGREED_DEFAULT_VALUE, INTERNATIONAL_NUMBER_DIALOG_DEFAULT_VALUE, SETTING_RING_DOOR_DEFAULT_VALUE, SETTING_RING_DOOR_REPEAT_DEFAULT_VALUE, 
                SETTING_RING_NWCAM_DEFAULT_VALUE, SETTING_RING_CALL_DEFAULT_VALUE, SETTING_RING_SENSOR_DEFAULT_VALUE, SETTING_RING_BG_DEFAULT_VALUE, SETTING_BACKGROUND_DEFAULT_VALUE,
                SETTING_WIFI_AUTO_BOOT_DEFAULT_VALUE, SETTING_WIFI_SSID1_DEFAULT_VALUE, SETTING_WIFI_SSID2_DEFAULT_VALUE, SETTING_WIFI_SSID3_DEFAULT_VALUE, SETTING_WIFI_SSID4_DEFAULT_VALUE,
                SETTING_WIFI_SSID5_DEFAULT_VALUE, SETTING_WIFI_SSID6_DEFAULT_VALUE, SETTING_WIFI_SSID7_DEFAULT_VALUE, SETTING_WIFI_SSID8_DEFAULT_VALUE, SETTING_WIFI_SSID9_DEFAULT_VALUE, 
                SETTING_WIFI_SSID10_DEFAULT_VALUE, SETTING_CALL_SPEAKER_DEFAULT_VALUE, SOUND_DEFAULT_SP_SETTING_DEFAULT_VALUE, SOUND_DEFAULT_FILE_READ_DEFAULT_VALUE, ELOCK_FUNCTION_EXISTING_DEFAULT_VALUE,
                SMARTPHONE_MAC_ADDRESS_DEFAULT_VALUE
            };

        }

        /**
         * Table with nine data columns plus _id. The holder class BaseInfoData has one field for
         * each of the nine.
         */
        public static final class BaseInfo {

            public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DATABASE_NAME + "/" + BaseInfo.TABLE_NAME);    // Database Name + Table Name

            public static final String TABLE_NAME = "baseinfo";

            /**
             * Bounds 1 and 4. HandsetInfo declares the same pair separately, so a change here does
             * not carry over there.
             */
            public static final int BASEINFO_START_ID = 1;
            public static final int BASEINFO_END_ID = 4;

            public static final String _ID = "_id";
            /**
             * The constant is named INDEX, but the column it names is "number", so any literal use
             * of the column must say "number".
             */
            public static final String INDEX = "number";
            /**
             * Numeric defaults here are long while BaseInfoData stores ints, so its constructor
             * narrows them with a cast; 1 and 21 both fit.
             */
            public static final long INDEX_DEFAULT_VALUE = 1;
            public static final String NAME = "name";
            public static final String NAME_DEFAULT_VALUE = "";
            public static final String TYPE = "type";
            public static final String TYPE_DEFAULT_VALUE = "";
            public static final String VERSION = "version";
            public static final String VERSION_DEFAULT_VALUE = "";
            public static final String IP_ADDRESS = "ipaddress";
            public static final String IP_ADDRESS_DEFAULT_VALUE = "";
            public static final String MAC_ADDRESS = "macaddress";
            public static final String MAC_ADDRESS_DEFAULT_VALUE = "";
            public static final String PHONE_ID = "phoneid";
            public static final String PHONE_ID_DEFAULT_VALUE = "";
            public static final String OWN_EXTENSION_NUMBER = "ownextensionnumber";
            /**
             * 21 is also HANDSETINFO_SMARTPHONE_HANDSET_START_ID, the low end of HandsetInfo's 21
             * to 24 range.
             */
            public static final long OWN_EXTENSION_NUMBER_DEFAULT_VALUE = 21;
            public static final String OWN_NAME = "ownname";
            public static final String OWN_NAME_DEFAULT_VALUE = "";

            /**
             * Ten columns; as a projection, _id is index 0, number is 1 and ownname is 9, with the
             * rest in the order written.
             */
            public static final String[] COLUMN_LIST = {
                _ID, INDEX, NAME, TYPE, VERSION, IP_ADDRESS, MAC_ADDRESS, PHONE_ID, OWN_EXTENSION_NUMBER, OWN_NAME
            };

            /**
             * Mutable holder for one row, with one public field per column except _id. The fields
             * are public and unsynchronized, so an instance shared across threads needs outside
             * locking.
             */
            public static class BaseInfoData {
                public int mIndex;
                public String mName;
                public String mType;
                public String mVersion;
                public String mIpAddress;
                public String mMacAddress;
                public String mPhoneID;
                public int mOwnExtensionNumber;
                public String mOwnName;

                /**
                 * Fills every field from the table's defaults, so a fresh instance has index 1,
                 * own extension number 21 and empty strings elsewhere, none of them null.
                 */
                public BaseInfoData() {
                    mIndex                = (int)INDEX_DEFAULT_VALUE;
                    mName                 = NAME_DEFAULT_VALUE;
                    mType                 = TYPE_DEFAULT_VALUE;
                    mVersion              = VERSION_DEFAULT_VALUE;
                    mIpAddress            = IP_ADDRESS_DEFAULT_VALUE;
                    mMacAddress           = MAC_ADDRESS_DEFAULT_VALUE;
                    mPhoneID              = PHONE_ID_DEFAULT_VALUE;
                    mOwnExtensionNumber   = (int)OWN_EXTENSION_NUMBER_DEFAULT_VALUE;
                    mOwnName              = OWN_NAME_DEFAULT_VALUE;
                }
            }

        }

        /**
         * Table that pairs a base index with an extension number, name and two flags. It declares
         * three id ranges: bases 1 to 4, and two handset ranges.
         */
        public static final class HandsetInfo {

            public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DATABASE_NAME + "/" + HandsetInfo.TABLE_NAME); // Database Name + Table Name

            public static final String TABLE_NAME = "handsetinfo";

            public static final int HANDSETINFO_BASE_START_ID = 1;
            public static final int HANDSETINFO_BASE_END_ID = 4;
            /**
             * The two handset ranges, 1 to 6 and 21 to 24, do not overlap, so a number alone tells
             * which range it is in; for example, 22 falls only in the second.
             */
            public static final int HANDSETINFO_DECT_HANDSET_START_ID = 1;
            public static final int HANDSETINFO_DECT_HANDSET_END_ID = 6;
            public static final int HANDSETINFO_SMARTPHONE_HANDSET_START_ID = 21;
            public static final int HANDSETINFO_SMARTPHONE_HANDSET_END_ID = 24;

            public static final String _ID = "_id";
            public static final String BASE_INDEX = "baseindex";
            /**
             * Defaults are long; HandsetInfoData narrows them to int with a cast.
             */
            public static final long BASE_INDEX_DEFAULT_VALUE = 1;
            public static final String EXTENSION_NUMBER = "extensionnumber";
            public static final long EXTENSION_NUMBER_DEFAULT_VALUE = 1;
            public static final String NAME = "name";
            public static final String NAME_DEFAULT_VALUE = "";
            public static final String NOTIFY_ENABLED = "notifyenabled";
            public static final long NOTIFY_ENABLED_DEFAULT_VALUE = 0;
            /**
             * The column string uses an underscore, unlike the other columns in this table.
             */
            public static final String WIFI_ENABLED = "wifi_enabled";
            public static final long WIFI_ENABLED_DEFAULT_VALUE = 0;


            /**
             * As a projection, wifi_enabled comes before notifyenabled, at indices 4 and 5, the
             * reverse of their declaration order above.
             */
            public static final String[] COLUMN_LIST = {
                _ID, BASE_INDEX, EXTENSION_NUMBER, NAME, WIFI_ENABLED, NOTIFY_ENABLED
            };

            /**
             * Holds four values: base index, extension number, name and notify flag; it has no
             * field for WIFI_ENABLED.
             */
            public static class HandsetInfoData {
                public int mBaseIndex;
                public int mExtensionNumber;
                public String mName;
                public int mNotifyEnabled;

                /**
                 * A new instance starts at base 1, extension 1, an empty name and notify 0.
                 */
                public HandsetInfoData() {
                    mBaseIndex       = (int)BASE_INDEX_DEFAULT_VALUE;
                    mExtensionNumber = (int)EXTENSION_NUMBER_DEFAULT_VALUE;
                    mName            = NAME_DEFAULT_VALUE;
                    mNotifyEnabled   = (int)NOTIFY_ENABLED_DEFAULT_VALUE;
                }
            }

        }

        /**
         * Table of entries with a name, six number slots, an icon URI, two send flags, and lookup,
         * kana and sort strings.
         */
        public static final class ExportInfo {

            public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DATABASE_NAME + "/" + ExportInfo.TABLE_NAME); //Database Name + Table Name

            public static final String TABLE_NAME = "exportinfo";

            public static final String _ID = "_id";
            public static final String NAME = "name";
            public static final String NAME_DEFAULT_VALUE = "";
            public static final String NUMBER1 = "number1";
            public static final String NUMBER1_DEFAULT_VALUE = "";
            public static final String NUMBER2 = "number2";
            public static final String NUMBER2_DEFAULT_VALUE = "";
            public static final String NUMBER3 = "number3";
            public static final String NUMBER3_DEFAULT_VALUE = "";
            public static final String NUMBER4 = "number4";
            public static final String NUMBER4_DEFAULT_VALUE = "";
            public static final String NUMBER5 = "number5";
            public static final String NUMBER5_DEFAULT_VALUE = "";
            public static final String NUMBER6 = "number6";
            public static final String NUMBER6_DEFAULT_VALUE = "";
            /**
             * 1 and 6 match the digits of NUMBER1 to NUMBER6, so a loop from START to END can
             * build each column name as "number" + i; for example, i = 3 gives number3.
             */
            public static final int NUMBER_DATA_COLUMN_START = 1;
            public static final int NUMBER_DATA_COLUMN_END = 6;
            public static final String ICON_URI = "iconuri";
            public static final String ICON_URI_DEFAULT_VALUE = "";
            public static final String ICON_SEND_ENABLED = "iconsendenabled";
            /**
             * This default of 1 belongs to ICON_SEND_ENABLED; SEND_URI_DEFAULT_VALUE below is
             * likewise the default, also 1, for SEND_ENABLED.
             */
            public static final long ICON_SEND_ENABLED_URI_DEFAULT_VALUE = 1;
            public static final String LOOKUP_KEY = "lookup_key";
            public static final String LOOKUP_KEY_DEFAULT_VALUE = "";
            public static final String NAMEKANA = "namekana";
            public static final String NAMEKANA_DEFAULT_VALUE = "";
            public static final String SORTKEY = "sortkey";
            public static final String SORTKEY_DEFAULT_VALUE = "";
            public static final String SEND_ENABLED = "sendenabled";
            public static final long SEND_URI_DEFAULT_VALUE = 1;

            /**
             * Fourteen columns. As a projection, iconsendenabled is index 9 and sendenabled is 10,
             * ahead of lookup_key, namekana and sortkey at 11 to 13, which differs from the
             * declaration order.
             */
            public static final String[] COLUMN_LIST = {
                _ID, NAME, NUMBER1, NUMBER2, NUMBER3, NUMBER4, NUMBER5, NUMBER6, ICON_URI, ICON_SEND_ENABLED, SEND_ENABLED, LOOKUP_KEY, NAMEKANA, SORTKEY
            };

            /**
             * It has no constructor, so a new instance holds null strings and 0 ints rather than
             * the defaults above; mIconSendEnabled and mSendEnabled start at 0, not 1.
             */
            public static class ExportInfoData {
                public String mName;
                public String mNumber1;
                public String mNumber2;
                public String mNumber3;
                public String mNumber4;
                public String mNumber5;
                public String mNumber6;
                public String mIconUri;
                public int mIconSendEnabled;
                public String mLookupKey;
                public String mNameKana;
                public String mSortKey;
                public int mSendEnabled;
            }
        }

        /**
         * Table holding a base index with an SSID and a MAC address column.
         */
        public static final class WirelessApInfo {

            public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DATABASE_NAME + "/" + WirelessApInfo.TABLE_NAME); //Database Name + Table Name

            public static final String TABLE_NAME = "wirelessapinfo";

            public static final String _ID = "_id";
            public static final String BASE_INDEX = "baseindex";
            /**
             * Defaults here differ from the other tables: base index 0, and null rather than an
             * empty string for SSID and MAC.
             */
            public static final long BASE_INDEX_DEFAULT_VALUE = 0;
            public static final String SSID = "ssid";
            public static final String SSID_DEFAULT_VALUE = null;
            public static final String MAC_ADDRESS = "macaddress";
            public static final String MAC_ADDRESS_DEFAULT_VALUE = null;

            /**
             * Bounds 1 and 10.
             */
            public static final int WIRELESS_AP_DATA_START_ID = 1;
            public static final int WIRELESS_AP_DATA_END_ID = 10;


            /**
             * Four columns: _id at 0, baseindex at 1, ssid at 2 and macaddress at 3.
             */
            public static final String[] COLUMN_LIST = {
                _ID, BASE_INDEX, SSID, MAC_ADDRESS
            };

            public static class WirelessApInfoData {
                public int mBaseIndex;
                public String mSsid;
                public String mMacAddress;

                /**
                 * Copies the defaults, so a new instance has base index 0 and null SSID and MAC;
                 * code reading mSsid or mMacAddress must handle null until they are set.
                 */
                public WirelessApInfoData() {
                    mBaseIndex  = (int)BASE_INDEX_DEFAULT_VALUE;
                    mSsid       = SSID_DEFAULT_VALUE;
                    mMacAddress = MAC_ADDRESS_DEFAULT_VALUE;
                }
            }
        }

    }

    /**
     * A second database with its own authority, name, version and table set, built the same way as
     * Settings.
     */
    public static final class CallLog{

        /**
         * Evaluates to videointercom.calllog, distinct from the settings authority, so the two
         * databases have separate URI roots.
         */
        public static final String AUTHORITY = AUTHORITY_BASE + "calllog";
        public static final String DATABASE_NAME = "calllog";
        public static final String DATABASE_SUFFIX = ".db";
        public static final int DATABASE_VERSION = 1;
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DATABASE_NAME);       //Only Database Name
        /**
         * Holds a single name, "calls", once the static block below runs.
         */
        public static final HashSet<String> VALID_TABLE_NAMES = new HashSet<String>();

        static
        {
            VALID_TABLE_NAMES.add(CallLogInfo.TABLE_NAME);
        }

        public static final class CallLogInfo {

            public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DATABASE_NAME + "/" + CallLogInfo.TABLE_NAME); //Database Name + Table Name

            public static final String TABLE_NAME = "calls";

            public static final String _ID = "_id";
            /**
             * A new CallLogDataStr starts with mId = -1, so a holder not yet filled from a row can
             * be told apart by that value as long as no stored id is -1.
             */
            public static final int ID_DEFAULT_VALUE = -1;
            public static final String NAME = "name";
            public static final String NAME_DEFAULT_VALUE = "";
            public static final String TYPE = "type";
            public static final int TYPE_DEFAULT_VALUE = 0;
            /**
             * DATE is text with an empty-string default, so this class fixes no format for stored
             * dates.
             */
            public static final String DATE = "date";
            public static final String DATE_DEFAULT_VALUE = "";
            public static final String NEW = "new";
            /**
             * SQLite has no boolean storage class, so the new column holds integers such as 0 and
             * 1 in the database.
             */
            public static final boolean NEW_DEFAULT_VALUE = true;

            /**
             * An SQL ORDER BY clause that sorts rows by _id, highest first. It names the column by
             * literal, so a change to _ID does not reach this string.
             */
            public static final String DEFAULT_SORT_ORDER = "_id DESC";

            /**
             * Five columns, at indices 0 to 4 in the order listed.
             */
            public static final String[] COLUMN_LIST = {
                _ID, NAME, TYPE, DATE, NEW
            };

            /**
             * Mutable holder for one call row. The constructor gives id -1, an empty name and
             * date, type 0 and new = true.
             */
            public static class CallLogDataStr {
                public int mId;
                public String mName;
                public int mType;
                public String mDate;
                public boolean mNew;

                public CallLogDataStr()
                {
                    mId = ID_DEFAULT_VALUE;
                    mName = NAME_DEFAULT_VALUE;
                    mType = TYPE_DEFAULT_VALUE;
                    mDate = DATE_DEFAULT_VALUE;
                    mNew = NEW_DEFAULT_VALUE;
                }
            }
        }
    }
}
