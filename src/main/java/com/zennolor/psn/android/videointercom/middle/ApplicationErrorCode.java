/*
 * Defines the app's numeric error codes as interface constants and maps them to string resources
 * for display. The nested ResourceId class builds one SparseIntArray from code to string id when
 * first used; fromCode looks a code up and falls back to the internal-error string, while
 * getListCount and getKeyFromIndex let a caller walk every mapped code. Many codes share one
 * message, and some constants have no entry, so they also resolve to the fallback. Declaration
 * order does not follow numeric order, which affects how the table is built but not lookups.
 */
package com.zennolor.psn.android.videointercom.middle;

import android.util.SparseIntArray;

import com.zennolor.psn.android.videointercom.R;

/**
 * 本アプリ独自のエラーコードを定義する。
 *
 */
public interface ApplicationErrorCode {

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * usable by implementers without qualification.
     */
    int INTERNAL_ERROR = 33300;

    int INTERNAL_ERROR_MEDIASTREAM_TIMEOUT = 33301;

    int ERROR_SERVER_CONNECTION_FAILURE_QUIT = 33302;

    /**
     * This and ERROR_ADDRESS_FULL_CONTACT both map to err_full_contact, so the two codes show an
     * identical message.
     */
    int ERROR_HISTORY_FULL_CONTACT = 33320;

    int ERROR_ADDRESS_FULL_CONTACT = 34330;

    int ERROR_ADDRESS_NEW_TERMINAL_NUMBER_TOO_SHORT = 34331;

    int ERROR_ADDRESS_PLEASE_ENTER_NAME_FOR_SITE = 34332;

    int ERROR_ADDRESS_EDIT_TERMINAL_NUMBER_TOO_SHORT = 34440;

    int ERROR_ADDRESS_NO_CONTACT = 34540;

    int ERROR_ADDRESS_INVALID_CONTACT_FORMAT = 34541;

    int ERROR_ADDRESS_DELETE_CONTACT_FAILURE = 34550;

    int ERROR_ADDRESS_EXPORT_ACCESS_FAILURE = 34570;

    int ERROR_ADDRESS_EXPORT_WRITE_FAILURE = 34571;

    int ERROR_SERVICE_EXPIRE = 35120;

    int ERROR_SERVICE_OUT = 35121;

    int ERROR_OUTGOING_NETWORK_CONNECTION_FAILURE = 35122;

    int ERROR_OUTGOING_UNREGISTERED = 35123;

    int ERROR_ENV_INCOMPATIBLE_OUT_SIDE = 35124;

    int ERROR_SIP_AUTH_FAILURE = 35126;

    int ERROR_NO_SIP_RESPONSE = 35127;

    int ERROR_SIP_ERROR_RESPONSE = 35128;

    int ERROR_UNREGISTERED_SERVICE = 35129;

    int ERROR_OUTGOING_LOOPBACK = 35131;

    int ERROR_ENV_INCOMPATIBLE_IN_SIDE = 35132;

    int ERROR_NO_RESPONSE_WHEN_INVITE = 35133;

    int ERROR_UNREGISTERED_IN_SIDE = 35134;

    int ERROR_NOT_SUPPORT_NO_HDCOM = 35135;

    int ERROR_NOT_SUPPORT_VERSION = 35136;

    int ERROR_NOT_SUPPORT_CODEC = 35137;

    int ERROR_MISMATCH_ENCRYPTION_OUTSIDE_ON = 35139;

    /**
     * OFF is numerically one below ON though declared after it; both map to
     * err_mismatch_encryption_configuration, so either gives the same text.
     */
    int ERROR_MISMATCH_ENCRYPTION_OUTSIDE_OFF = 35138;

    int ERROR_MISMATCH_ENCRYPTION_KEY = 35140;

    int ERROR_CONNECTION_FAILURE = 35141;

    int ERROR_BUSY = 35142;

    int ERROR_DECLINED = 35520;

    int ERROR_TALKING_DISCONNECT = 35521;

    int ERROR_TALKING_DISCONNECTED = 35522;

    int ERROR_OUTGOING_DISCONNECT_OWN = 35523;

    int ERROR_INCOMING_DISCONNECT_OWN = 35524;

    int ERROR_INCOMING_DISCONNECT_OUTSIDE = 35525;

    int ERROR_SESSION_TIME_OUT = 35526;

    int ERROR_INCALL_TIME_OUT = 35527;

    int ERROR_INCOMINGCALL_TIME_OUT = 35528;

    /**
     * The INFO_DISCONNECT_REASON codes 35530 to 35537 have no ResourceId entry, so fromCode
     * returns err_internal_error for each of them.
     */
    int INFO_DISCONNECT_REASON_CALL_BLOCK = 35530;

    int INFO_DISCONNECT_REASON_STOP_HOLD_ALARM = 35531;

    int INFO_DISCONNECT_REASON_RESTRICT = 35532;

    int INFO_DISCONNECT_REASON_HOLD = 35533;

    int INFO_DISCONNECT_REASON_IDLE = 35534;

    int INFO_DISCONNECT_REASON_INTERNATIONAL_NUMBER = 35535;

    int INFO_DISCONNECT_REASON_ONE_CLICK_ANSWER = 35536;

    int INFO_DISCONNECT_REASON_NONE = 35537;

    /**
     * 35529 lies numerically between ERROR_INCOMINGCALL_TIME_OUT (35528) and the INFO codes,
     * though it is declared after them.
     */
    int ERROR_ABORT_REQUEST_FROM_MEDIA_CONTROLLER = 35529;

    int ERROR_COMMON_NO_MAC_ADDRESS = 36840;

    int ERROR_RELEASE_INVALID_REGISTRATION_KEY = 36841;

    int ERROR_RELEASE_NO_TERMINAL_NUMBER = 36842;

    /**
     * 36843 has no table entry, so it resolves to the fallback string.
     */
    int ERROR_RELEASE_NO_ACTIVATION_KEY_NO_MOBILEHDCOM = 36843;

    int ERROR_ENCRYPTION_KEY_TOO_SHORT = 36520;

    /**
     * Some codes have six digits, such as 366144; they still fit in an int and serve directly as
     * SparseIntArray keys.
     */
    int ERROR_CONFIRMSERVICE_REGISTERED_FREE_ALREADY = 366144;

    int ERROR_CONFIRMSERVICE_REGISTERD_NON_FREE_ALREADY = 366145;

    int ERROR_CONFIRMSERVICE_CONFIRM_LIFE_TIME = 366146;

    int ERROR_EXTENDCONFIRMSERVICE_REGISTERD_FREE_ALREADY = 36740;

    int ERROR_EXTENDCONFIRMSERVICE_CONFIRM_LIFE_TIME = 36741;

    int ERROR_CONFIRMSERVICE_INVALID_REGISTRATION_ID = 366143;

    int ERROR_CONFIRMSERVICE_SHORT_REGISTRATION_ID = 366121;

    int ERROR_REREGISTER_INVALID_TERMINAL_NUMBER = 366350;

    int ERROR_REREGISTER_SHORT_TERMINAL_NUMBER = 366320;

    int ERROR_REREGISTER_ALREADY_EXIST_MAC_ADDRESS = 366363;

    int ERROR_REGISTERNEW_ALERADY_EXIST_TERMINAL_NUMBER = 366267;

    int ERROR_COMMON_INTERRUPTED_CONNECTION = 366150;

    int ERROR_COMMON_INVALID_MAC_ADDRESS = 366151;

    int ERROR_COMMON_SERVER_UNAVAILABLE_MAX_ACCOUNT = 366152;

    int ERROR_COMMON_SERVER_UNAVALIABLE_KMS_ACCESS = 366153;

    int ERROR_COMMON_SERVER_UNAVALIABLE_DATABASE = 366154;

    int ERROR_COMMON_UNEXPECTED_SERVER_RESPONSE = 366155;

    int ERROR_COMMON_SERVER_CONNECTION_FAILURE = 366156;

    int ERROR_COMMON_NETWORK_CONNECTION_FAILURE = 366157;

    int ERROR_COMMON_NOT_FOUND_REGISTRATION_KEY = 366360;

    int ERROR_COMMON_ALREADY_EXIST_MAC_ADDRESS = 366265;

    int ERROR_COMMON_UNAVARABLE_LICENSE = 366268;

    int ERROR_COMMON_SERVER_UNAVALIABLE_SIP_ACCESS = 366269;

    int ERROR_COMMON_INVALID_REGISTRATION_ID = 366263;

    int ERROR_COMMON_INVALID_TERMINAL_NUMBER = 366266;

    int ERROR_EXTENDTIME_NO_MAC_ADDRESS_MOBILEHDCOM = 367100;

    int ERROR_EXTENDTIME_FREE_LICENSE_USED = 367101;

    int ERROR_EXTENDTIME_OVER_LIFE_TIME = 367102;

    int ERROR_GETNUMBER_SERVER_UNAVAILABLE_MAX_TERMINAL_ID = 366221;

    int ERROR_GETCAPTCHA_NETWORK_CONNECTION_FAILURE = 36920;

    int ERROR_GETCAPTCHA_SERVER_CONNECTION_FAILURE = 36921;

    int ERROR_GETCAPTCHA_UNEXPECTED_SERVER_RESPONSE = 36922;

    int ERROR_DISPLAYCAPTCHA_INVALID_CAPTCHA_URL = 37923;

    int ERROR_DISPLAYCAPTCHA_NETWORK_CONNECTION_FAILURE = 37924;

    int ERROR_DISPLAYCAPTCHA_SERVER_CONNECTION_FAILURE = 37925;

    int ERROR_DISPLAYCAPTCHA_UNEXPECTED_SERVER_RESPONSE = 37926;

    int ERROR_LOGIN_SHORT_CAPTCHA = 36950;

    int ERROR_LOGIN_INVALID_CAPTCHA = 36951;

    int ERROR_LOGIN_NOT_SUPPORT = 36960;

    int ERROR_CANNOT_GET_SYSTEM_INFO = 36961;

    /**
     * The two SIP init codes 35700 and 35701 are not in the table either and fall back to
     * err_internal_error.
     */
    int ERROR_SIP_INIT_OTHER = 35700;

    int ERROR_SIP_INIT_PORT_IN_USE = 35701;

    /**
     * A class nested in an interface is implicitly public and static; being abstract with only
     * static members, it is never instantiated and just holds the lookup table.
     */
    static abstract class ResourceId {

        /**
         * Filled once by the static initializer below, which runs when ResourceId is first used,
         * and not changed afterwards by this class; keys are codes, values are R.string ids.
         */
        private static SparseIntArray sValues;

        static {
            sValues = new SparseIntArray();
            // SparseIntArray.append is fast when the key exceeds every key already present and
            // otherwise falls back to a sorted insert, so the table ends up sorted by code
            // whatever the order of these calls.
            sValues.append(INTERNAL_ERROR,
                    R.string.err_internal_error);
            sValues.append(INTERNAL_ERROR_MEDIASTREAM_TIMEOUT,
                    R.string.err_internal_error_mediastream_timeout);
            sValues.append(ERROR_SERVER_CONNECTION_FAILURE_QUIT,
                    R.string.err_server_connection_failure_quit);
            sValues.append(ERROR_HISTORY_FULL_CONTACT,
                    R.string.err_full_contact);
            sValues.append(ERROR_ADDRESS_FULL_CONTACT,
                    R.string.err_full_contact);
            sValues.append(ERROR_ADDRESS_NEW_TERMINAL_NUMBER_TOO_SHORT,
                    R.string.msg_terminal_id_should_seven_digits);
            sValues.append(ERROR_ADDRESS_PLEASE_ENTER_NAME_FOR_SITE,
                    R.string.msg_please_enter_name_for_site);
            sValues.append(ERROR_ADDRESS_EDIT_TERMINAL_NUMBER_TOO_SHORT,
                    R.string.msg_terminal_id_should_seven_digits);
            sValues.append(ERROR_ADDRESS_NO_CONTACT,
                    R.string.err_no_contact);
            sValues.append(ERROR_ADDRESS_INVALID_CONTACT_FORMAT,
                    R.string.err_invalid_contact_format);
            sValues.append(ERROR_ADDRESS_DELETE_CONTACT_FAILURE,
                    R.string.err_delete_contact_failure);
            sValues.append(ERROR_ADDRESS_EXPORT_ACCESS_FAILURE,
                    R.string.err_access_contact_failure);
            sValues.append(ERROR_ADDRESS_EXPORT_WRITE_FAILURE,
                    R.string.err_access_contact_failure);
            sValues.append(ERROR_SERVICE_EXPIRE,
                    R.string.err_service_expire);
            sValues.append(ERROR_SERVICE_OUT,
                    R.string.err_service_out);
            sValues.append(ERROR_OUTGOING_NETWORK_CONNECTION_FAILURE,
                    R.string.err_network_connection_failure);
            sValues.append(ERROR_OUTGOING_UNREGISTERED,
                    R.string.err_connection_failure);
            sValues.append(ERROR_ENV_INCOMPATIBLE_OUT_SIDE,
                    R.string.err_connection_failure);
            sValues.append(ERROR_SIP_AUTH_FAILURE,
                    R.string.err_connection_failure);
            sValues.append(ERROR_NO_SIP_RESPONSE,
                    (R.string.err_connection_failure));
            sValues.append(ERROR_SIP_ERROR_RESPONSE,
                    R.string.err_connection_failure);
            sValues.append(ERROR_UNREGISTERED_SERVICE,
                    R.string.err_outgoing_failure);
            sValues.append(ERROR_OUTGOING_LOOPBACK,
                    R.string.err_confirm_outgoing_address);
            sValues.append(ERROR_ENV_INCOMPATIBLE_IN_SIDE,
                    R.string.err_connection_failure);
            sValues.append(ERROR_NO_RESPONSE_WHEN_INVITE,
                    R.string.err_connection_failure);
            sValues.append(ERROR_UNREGISTERED_IN_SIDE,
                    R.string.err_connection_failure);
            sValues.append(ERROR_NOT_SUPPORT_NO_HDCOM,
                    R.string.err_not_supported);
            sValues.append(ERROR_NOT_SUPPORT_VERSION,
                    R.string.err_not_supported);
            sValues.append( ERROR_NOT_SUPPORT_CODEC,
                    R.string.err_not_supported);
            sValues.append(ERROR_MISMATCH_ENCRYPTION_OUTSIDE_ON,
                    R.string.err_mismatch_encryption_configuration);

            sValues.append(ERROR_MISMATCH_ENCRYPTION_OUTSIDE_OFF,
                    R.string.err_mismatch_encryption_configuration);

            sValues.append(ERROR_MISMATCH_ENCRYPTION_KEY,
                    R.string.err_mismatch_encryption_key);
            sValues.append(ERROR_CONNECTION_FAILURE,
                    R.string.err_connection_failure);
            sValues.append(ERROR_BUSY,
                    R.string.err_busy);
            sValues.append(ERROR_DECLINED,
                    R.string.err_declined);
            sValues.append(ERROR_TALKING_DISCONNECT,
                    R.string.msg_disconnect);
            sValues.append(ERROR_TALKING_DISCONNECTED,
                    R.string.msg_disconnected);
            sValues.append(ERROR_OUTGOING_DISCONNECT_OWN,
                    R.string.msg_disconnect);
            sValues.append(ERROR_INCOMING_DISCONNECT_OWN,
                    R.string.msg_disconnect);
            sValues.append(ERROR_INCOMING_DISCONNECT_OUTSIDE,
                    R.string.msg_disconnected);
            sValues.append(ERROR_SESSION_TIME_OUT,
                    R.string.msg_disconnected);
            sValues.append(ERROR_INCALL_TIME_OUT,
                    R.string.err_no_response);
            sValues.append(ERROR_INCOMINGCALL_TIME_OUT,
                    R.string.msg_disconnected);
            sValues.append(ERROR_ABORT_REQUEST_FROM_MEDIA_CONTROLLER,
                    R.string.msg_disconnected);
            sValues.append(ERROR_ENCRYPTION_KEY_TOO_SHORT,
                    R.string.err_confirm_encryption_key);
            sValues.append(ERROR_CONFIRMSERVICE_REGISTERED_FREE_ALREADY,
                    R.string.err_registered_non_free_already);
            // 36741 is smaller than 366144 appended just before, so append takes the sorted-insert
            // path and places it between 36520 and 366144; 36840 on the next call does the same.
            sValues.append(ERROR_EXTENDCONFIRMSERVICE_CONFIRM_LIFE_TIME,
                    R.string.err_confirm_lifetime);
            sValues.append(ERROR_COMMON_NO_MAC_ADDRESS,
                    R.string.err_cancelled_contract);
            sValues.append(ERROR_RELEASE_INVALID_REGISTRATION_KEY,
                    R.string.err_unexpected_server_response);
            sValues.append(ERROR_RELEASE_NO_TERMINAL_NUMBER,
                    R.string.err_cancelled_contract);
            sValues.append(ERROR_GETCAPTCHA_NETWORK_CONNECTION_FAILURE,
                    R.string.err_confirm_retry_in_network_connection_failure);
            sValues.append(ERROR_GETCAPTCHA_SERVER_CONNECTION_FAILURE,
                    R.string.err_confirm_retry_in_server_unavailable);
            sValues.append(ERROR_GETCAPTCHA_UNEXPECTED_SERVER_RESPONSE,
                    R.string.err_confirm_retry_in_receiving_unexpected_server_response);
            sValues.append(ERROR_LOGIN_SHORT_CAPTCHA,
                    R.string.err_invalid_input);
            sValues.append(ERROR_LOGIN_INVALID_CAPTCHA,
                    R.string.err_invalid_input);
            sValues.append(ERROR_LOGIN_NOT_SUPPORT,
                    R.string.err_not_compatible);
            sValues.append(ERROR_CANNOT_GET_SYSTEM_INFO,
                    R.string.err_cannot_get_system_info);
            // The captcha-display codes 37923 to 37926 reuse the retry messages of the
            // captcha-fetch codes 36920 to 36922, with the invalid-URL case showing the
            // unexpected-response text.
            sValues.append(ERROR_DISPLAYCAPTCHA_INVALID_CAPTCHA_URL,
                    R.string.err_confirm_retry_in_receiving_unexpected_server_response);
            sValues.append(ERROR_DISPLAYCAPTCHA_NETWORK_CONNECTION_FAILURE,
                    R.string.err_confirm_retry_in_network_connection_failure);
            sValues.append(ERROR_DISPLAYCAPTCHA_SERVER_CONNECTION_FAILURE,
                    R.string.err_confirm_retry_in_server_unavailable);
            sValues.append(ERROR_DISPLAYCAPTCHA_UNEXPECTED_SERVER_RESPONSE,
                    R.string.err_confirm_retry_in_receiving_unexpected_server_response);
            sValues.append(ERROR_CONFIRMSERVICE_SHORT_REGISTRATION_ID,
                    R.string.err_invalid_registration_id);
            sValues.append(ERROR_CONFIRMSERVICE_INVALID_REGISTRATION_ID,
                    R.string.err_invalid_registration_id);
            sValues.append(ERROR_EXTENDCONFIRMSERVICE_REGISTERD_FREE_ALREADY,
                    R.string.err_registered_free_already);
            sValues.append(ERROR_CONFIRMSERVICE_REGISTERD_NON_FREE_ALREADY,
                    R.string.err_registered_non_free_already);
            sValues.append(ERROR_CONFIRMSERVICE_CONFIRM_LIFE_TIME,
                    R.string.err_registered_non_free_already);
            // Among the COMMON codes 366150 to 366157, 366152 to 366154 share
            // err_server_unavailable and 366151 and 366155 share err_unexpected_server_response.
            sValues.append(ERROR_COMMON_INTERRUPTED_CONNECTION,
                    R.string.err_interrupted_connection);
            sValues.append(ERROR_COMMON_INVALID_MAC_ADDRESS,
                    R.string.err_unexpected_server_response);
            sValues.append(ERROR_COMMON_SERVER_UNAVAILABLE_MAX_ACCOUNT,
                    R.string.err_server_unavailable);
            sValues.append(ERROR_COMMON_SERVER_UNAVALIABLE_KMS_ACCESS,
                    R.string.err_server_unavailable);
            sValues.append(ERROR_COMMON_SERVER_UNAVALIABLE_DATABASE,
                    R.string.err_server_unavailable);
            sValues.append(ERROR_COMMON_UNEXPECTED_SERVER_RESPONSE,
                    R.string.err_unexpected_server_response);
            sValues.append(ERROR_COMMON_SERVER_CONNECTION_FAILURE,
                    R.string.err_server_connection_failure);
            sValues.append(ERROR_COMMON_NETWORK_CONNECTION_FAILURE,
                    R.string.err_network_connection_failure);
            sValues.append(ERROR_GETNUMBER_SERVER_UNAVAILABLE_MAX_TERMINAL_ID,
                    R.string.err_server_unavailable);
            sValues.append(ERROR_COMMON_INVALID_REGISTRATION_ID,
                    R.string.err_unexpected_server_response);
            sValues.append(ERROR_COMMON_ALREADY_EXIST_MAC_ADDRESS,
                    R.string.err_unexpected_server_response);
            sValues.append(ERROR_COMMON_INVALID_TERMINAL_NUMBER,
                    R.string.err_unexpected_server_response);
            sValues.append(ERROR_REGISTERNEW_ALERADY_EXIST_TERMINAL_NUMBER,
                    R.string.err_unexpected_server_response);
            sValues.append(ERROR_COMMON_UNAVARABLE_LICENSE,
                    R.string.err_unavailable_license);
            sValues.append(ERROR_COMMON_SERVER_UNAVALIABLE_SIP_ACCESS,
                    R.string.err_server_unavailable);
            sValues.append(ERROR_EXTENDTIME_NO_MAC_ADDRESS_MOBILEHDCOM,
                    R.string.err_cancelled_contract);
            // Both REREGISTER terminal-number codes, 366320 and 366350, show
            // err_invalid_connection_no.
            sValues.append(ERROR_REREGISTER_SHORT_TERMINAL_NUMBER,
                    R.string.err_invalid_connection_no);
            sValues.append(ERROR_REREGISTER_INVALID_TERMINAL_NUMBER,
                    R.string.err_invalid_connection_no);
            sValues.append(ERROR_COMMON_NOT_FOUND_REGISTRATION_KEY,
                    R.string.err_unexpected_server_response);
            sValues.append(ERROR_REREGISTER_ALREADY_EXIST_MAC_ADDRESS,
                    R.string.err_registered_non_free_already);
            // Appending a code already present would replace its value, so for any repeated key
            // the last mapping wins.
            sValues.append(ERROR_EXTENDTIME_FREE_LICENSE_USED,
                    R.string.err_unexpected_server_response);
            sValues.append(ERROR_EXTENDTIME_OVER_LIFE_TIME,
                    R.string.err_unexpected_server_response);
        }

        /**
         * 引き数のエラーコードから対応リソースIDを取得する。
         *
         * @param code エラーコード
         * @return エラーコードに対応するリソースID
         */
        public static int fromCode(final int code) {
            // get returns 0 for an absent code, and 0 is the only value treated as missing;
            // generated resource ids are non-zero, so a mapped code never looks absent.
            int ret = sValues.get(code);
            // Example: fromCode(35142) returns R.string.err_busy, while fromCode(35530) finds
            // nothing, gets 0 and returns the fallback below.
            if (ret != 0) {
                return ret;
            }
            // The fallback is also INTERNAL_ERROR's own mapping, so an unknown code and 33300
            // produce the same message.
            return R.string.err_internal_error;
        }

        /**
         * Keys come back in ascending code order, not insertion order; index must run from 0 to
         * getListCount() minus 1, and index 0 gives 33300, the smallest code.
         */
        public static int getKeyFromIndex(final int index) {
            return sValues.keyAt(index);
        }

        /**
         * Counts only mapped codes; constants without an entry are not included, so this is less
         * than the number of constants in the interface.
         */
        public static int getListCount() {
            return sValues.size();
        }
    }
}
