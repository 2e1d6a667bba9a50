/*
 * Enum constants used as keys, grouped by comment into intro, main, menu, mail and battery-saving
 * sets; declaration order fixes each constant's ordinal.
 */
package com.zennolor.psn.android.videointercom.view.manager;

/**
 * 
 * [VIEW_KEY]<br>
 *
 */
public enum VIEW_KEY {
	// intro view
	STARTING,
	STARTINGWAIT,
	REGISTER,
	WAIT,
	EULA,
	
	// main
	TOP,
	
	// menu
	MENULIST,
	COMHISTORY,
	CALLSETTING,
	SPEAKERSETTING,
	WIFICONNECT,
	INFORMATION,
	REREGISTER,
	ACCESSPOINT,
	HELP,
	
//	MAIL
	MAIL_MAIN,
	MAIL_KIND,
	MAIL_SRV_WEBMAIL,
	MAIL_SRV_OTHER,
	MAIL_SRV_SMTP,
	MAIL_NOTI_ADR,
	MAIL_SELECT_DEIVCE,
	MAIL_SECU,
	MAIL_LOGIN,
	
	// Setting Battery Saving
	SAVING_BATTERY,
	PRIVACYNOTICE,

	/**
	 * The semicolon on its own line lets constants be appended after this one without editing the
	 * terminator.
	 */
	MENUPRIVACYNOTICE

	;
}
