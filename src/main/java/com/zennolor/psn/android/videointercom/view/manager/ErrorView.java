/*
 * Maps each error code to a fixed display entry and either shows it as a dialog or records it as
 * the current error for the UI. The constructor fills a static table of ErrorData entries keyed by
 * code. startErrorView looks an entry up and builds and shows an AlertDialog for dialog-type
 * entries; for other types it only records the entry as the visible error, which
 * getTopMonitorErrorMesssage turns into text. The visible error, its extra string and the current
 * dialog are instance state shared by these methods and by the dialog listeners, which call
 * clear() once the user closes the current dialog. startErrorReview replays a recorded error, so
 * an SSID prompt deferred on another screen can be shown later.
 */
package com.zennolor.psn.android.videointercom.view.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.view.activity.BaseActivity;
import com.zennolor.psn.android.videointercom.view.activity.TopActivity;

import java.util.EnumMap;

public class ErrorView {

	// Display type
	static private enum ERROR_DISPLAY_TYPE {
		/**
		 * Only DIALOG makes startErrorView build and show a dialog. TOPMONITOR and
		 * TOPMONITOR_OR_DIALOG entries are read back as text by getTopMonitorErrorMesssage, and
		 * TOAST entries are only recorded here.
		 */
		TOAST,
		DIALOG,
		TOPMONITOR_OR_DIALOG,
		TOPMONITOR,
	}

	// Dialog button type
	static private enum ERROR_BUTTON_TYPE {
		/**
		 * The button type picks the listeners in createDialog. CLOSE_ONLY and OK_ONLY get an OK
		 * button and a cancel handler, YES_NO gets buttons only in the custom SSID dialog, and any
		 * other type yields no dialog.
		 */
		NONE,
		OK_ONLY,
		YES_NO,
		CLOSE_ONLY,
	}

	// log tag
	private static final String TAG = "DOORPHONE-ErrorView";
	
	// Error data
	private static EnumMap<ERROR_CODE, ErrorData> mErrorDatas;
	
	// Error displaying
	protected ModelInterface mModelInterface = ModelInterface.getInstance();
	/**
	 * The error last shown or recorded, and null means no error, as isError reports. It is kept
	 * after a deferred SSID prompt or a closeDialog, so startErrorReview can replay it.
	 */
	private ErrorData mVisibleErrorData = null; 
	/**
	 * The dialog last built; the listeners compare against it, so callbacks from a dialog that has
	 * since been replaced leave the newer state alone.
	 */
	private AlertDialog mDialog;
	/**
	 * Extra text passed with the last dialog error and handed back to startErrorView on review;
	 * clear() resets it to an empty string.
	 */
	private String mExtra;
	
	// Builds the error table (ErrorData is an inner class, so this needs an instance)
	public ErrorView() {
		// The table is static but rebuilt by every constructor call, and the static getters read
		// it, so an ErrorView must be constructed before they are used.
		mErrorDatas = new EnumMap<ERROR_CODE, ErrorData>(ERROR_CODE.class);
		// Each entry holds the code, the code string passed as the message format argument, the
		// title id (0 means none), the message string id, the status bar id, the display type, the
		// status bar and ticker flags, and the button type. For example, E0_11 builds a dialog
		// whose message is R.string.error_u211 formatted with "211".
		mErrorDatas.put(ERROR_CODE.E0_01, new ErrorData(ERROR_CODE.E0_01,
				"228", 0, R.string.error_u228, 0,
				ERROR_DISPLAY_TYPE.DIALOG, false, false,
				ERROR_BUTTON_TYPE.CLOSE_ONLY));
		// E0_02 is the only YES_NO entry and gets its own layout in createDialog. Its empty code
		// string is non-null, so it still passes the code string check there.
		mErrorDatas.put(ERROR_CODE.E0_02, new ErrorData(ERROR_CODE.E0_02,
				"", 0, R.string.dialog_msg_ssid, 0,
				ERROR_DISPLAY_TYPE.DIALOG, false, false, 
				ERROR_BUTTON_TYPE.YES_NO));
		// TOPMONITOR_OR_DIALOG does not count as DIALOG for isDialog, so startErrorView only
		// records E0_03, and its text comes from getTopMonitorErrorMesssage.
		mErrorDatas.put(ERROR_CODE.E0_03, new ErrorData(ERROR_CODE.E0_03,
				"224", 0, R.string.error_u224, 0, 
				ERROR_DISPLAY_TYPE.TOPMONITOR_OR_DIALOG, false, false,
				ERROR_BUTTON_TYPE.CLOSE_ONLY));
		mErrorDatas.put(ERROR_CODE.E0_04, new ErrorData(ERROR_CODE.E0_04,
				"", 0, R.string.error_mail_setting_doorphone_in_use, 0,
				ERROR_DISPLAY_TYPE.TOAST, false, false, 
				ERROR_BUTTON_TYPE.NONE));
		mErrorDatas.put(ERROR_CODE.E0_05, new ErrorData(ERROR_CODE.E0_05,
				"221", 0, R.string.error_u221, 0, 
				ERROR_DISPLAY_TYPE.TOAST, false, false,
				ERROR_BUTTON_TYPE.NONE));
		mErrorDatas.put(ERROR_CODE.E0_07, new ErrorData(ERROR_CODE.E0_07,
				"227", 0, R.string.error_u227, 0,
				ERROR_DISPLAY_TYPE.TOPMONITOR, false, false,
				ERROR_BUTTON_TYPE.NONE));
		mErrorDatas.put(ERROR_CODE.E0_08, new ErrorData(ERROR_CODE.E0_08,
				"226", 0, R.string.error_u226, 0,
				ERROR_DISPLAY_TYPE.TOPMONITOR, false, false,
				ERROR_BUTTON_TYPE.NONE));
		mErrorDatas.put(ERROR_CODE.E0_09, new ErrorData(ERROR_CODE.E0_09,
				"217", 0, R.string.error_u217, 0,
				ERROR_DISPLAY_TYPE.TOPMONITOR, false, false, ERROR_BUTTON_TYPE.NONE));
		mErrorDatas.put(ERROR_CODE.E0_10,new ErrorData(ERROR_CODE.E0_10,
				"223", 0, R.string.error_u223, 0,
				ERROR_DISPLAY_TYPE.TOPMONITOR, false, false, ERROR_BUTTON_TYPE.NONE));
		mErrorDatas.put(ERROR_CODE.E0_11,new ErrorData(ERROR_CODE.E0_11,
				"211", 0, R.string.error_u211, 0,
				ERROR_DISPLAY_TYPE.DIALOG, false, false, ERROR_BUTTON_TYPE.CLOSE_ONLY));
		mErrorDatas.put(ERROR_CODE.E0_12,new ErrorData(ERROR_CODE.E0_12,
				"214", 0, R.string.error_u214, 0,
				ERROR_DISPLAY_TYPE.DIALOG, false, false, ERROR_BUTTON_TYPE.CLOSE_ONLY));
		mErrorDatas.put(ERROR_CODE.E0_13,new ErrorData(ERROR_CODE.E0_13,
				"215", 0, R.string.error_u215, 0,
				ERROR_DISPLAY_TYPE.DIALOG, false, false, ERROR_BUTTON_TYPE.CLOSE_ONLY));
		mErrorDatas.put(ERROR_CODE.E0_14,new ErrorData(ERROR_CODE.E0_14,
				"213", 0, R.string.error_u213, 0,
				ERROR_DISPLAY_TYPE.DIALOG, false, false, ERROR_BUTTON_TYPE.CLOSE_ONLY));
		mErrorDatas.put(ERROR_CODE.E0_15,new ErrorData(ERROR_CODE.E0_15,
				"222", 0, R.string.error_u222, 0,
				ERROR_DISPLAY_TYPE.DIALOG, false, false, ERROR_BUTTON_TYPE.CLOSE_ONLY));
		mErrorDatas.put(ERROR_CODE.E0_16,new ErrorData(ERROR_CODE.E0_16,
				"", 0, R.string.error_ssid_none, 0,
				ERROR_DISPLAY_TYPE.TOPMONITOR, false, false, ERROR_BUTTON_TYPE.NONE));
		// E0_17 is OK_ONLY, so its OK and cancel handlers clear the error without sending a soft
		// key.
		mErrorDatas.put(ERROR_CODE.E0_17,new ErrorData(ERROR_CODE.E0_17,
				"", 0, R.string.dialog_msg_unregister, 0,
				ERROR_DISPLAY_TYPE.DIALOG, false, false, ERROR_BUTTON_TYPE.OK_ONLY));
	}
	
	// Dialog making
	private void createDialog(Context context, ErrorData errorData, String extra) {
		
		// Set up DialogBuilder
		if(context == null){
			return;
		}else{
			// None
		}

		// Entries that are neither DIALOG nor TOPMONITOR_OR_DIALOG get no dialog, and mDialog is
		// left unchanged.
		if (!errorData.isDialogMaking()) {
			return;
		}else{
			// Continue.
		}
		DialogBuilder builder = new DialogBuilder(context);

		// Set message and title
		if(errorData.getCodeString() != null){
			// The SSID prompt builds its message from the model: the max-SSID text or the normal
			// prompt text, then a blank line, then the display string formatted with the display
			// SSID and the wireless SSID.
			if(errorData.getCode() == ERROR_CODE.E0_02) {
				// View design retry dialog
				LayoutInflater factory = LayoutInflater.from(context);
				final View view = factory.inflate(R.layout.dialog_notification, null);
				TextView dialogMessage = (TextView)view.findViewById(R.id.dialog_message);
				// Makes the message view scroll, so a long SSID text stays readable inside the
				// dialog.
				dialogMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
				
				String wiressSsid = mModelInterface.getWirelessSsid();
				String ssidDisp = mModelInterface.getSSIDDisp();
				
				// set the message of retry dialog
				String msg;
				if(mModelInterface.isMaxSSID()){
					msg = context.getString(R.string.dialog_msg_ssid_max) + "\n" + "\n"
														+ context.getString(R.string.dialog_msg_ssid_display, ssidDisp , wiressSsid);
				}else{
					msg = context.getString(R.string.dialog_msg_ssid) + "\n" + "\n"
														+ context.getString(R.string.dialog_msg_ssid_display, ssidDisp , wiressSsid);
				}
				dialogMessage.setText(msg);
								
				builder.setView(view);
				
				// set title
				builder.setTitle(R.string.cmn_doorphone);
				
				// click the OK button
				builder.setPositiveButton(R.string.button_cmn_ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// check the this dialog is shown now
						if(mDialog == dialog){
							// Only while this dialog is still the current one, OK sends the
							// add-SSID soft key to the view manager and then clears the error.
							ViewManager.getInstance().softKeyPress(VIEW_ITEM.DIALOG_ADD_SSID);
							clear();
						}else{
							// None
						}
					}
				});
				
				// click the Cancel button  
				builder.setNegativeButton(R.string.button_cmn_cancel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// the dialog just closes; the error stays set
					}
				});
				
				// cancel this dialog
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						// the dialog just closes; the error stays set
					}
				});
				
				mDialog = builder.create();
				mDialog.setCanceledOnTouchOutside(false);
				// Returns early so the generic button switch below does not replace the custom
				// buttons.
				return;
				
			}else{
				// For OK_ONLY and CLOSE_ONLY, the message is the string resource formatted with
				// the code string. Other types put the code string on its own line above the plain
				// message, and they get a title only when the title id is non-zero.
				if(errorData.getType() == ERROR_BUTTON_TYPE.CLOSE_ONLY
					|| errorData.getType() == ERROR_BUTTON_TYPE.OK_ONLY){
					builder.setMessage(context.getString(errorData.getDialogId(),
							errorData.getCodeString()));
					builder.setTitle(R.string.cmn_doorphone);
				}else{
					
					String err = errorData.getCodeString() + "\n"
					+ context.getString(errorData.getDialogId());
					if(errorData.getTitleId() != 0 ){
						builder.setTitle(errorData.getTitleId());
					}else{
						// None
					}
					builder.setMessage(err);
				}
			}
		}
		
		// A null button type leaves no dialog to build.
		if(errorData.getType() == null){
			return;
		}else{
			// None
		}
		
		// Set button and cancel listeners
		switch (errorData.getType()) {
		
		case CLOSE_ONLY:// retry dialog
			builder.setPositiveButton(R.string.button_cmn_ok, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The identity check ignores clicks from a dialog that is no longer
						// current. For the current dialog, the close soft key goes to the view
						// manager before the state is cleared.
						if(mDialog == dialog){
							ViewManager.getInstance().softKeyPress(VIEW_ITEM.DIALOG_CLOSE);
							clear();
						}else{
							//None
						}
					}
			});
			
			// Back or any other cancel follows the same path as OK, so either way the view manager
			// receives DIALOG_CLOSE.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					if(mDialog == dialog){
						ViewManager.getInstance().softKeyPress(VIEW_ITEM.DIALOG_CLOSE);
						clear();
					}else{
						//None
					}
					
				}
			});
			break;
			
		case OK_ONLY:// unregister_now dialog
			// OK and cancel only clear the state; no soft key is sent.
			builder.setPositiveButton(R.string.button_cmn_ok, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(mDialog == dialog){
						clear();
					}else{
						//None
					}
					}
			});
			
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					if(mDialog == dialog){
						clear();
					}else{
						//None
					}
					
				}
		});
		break;
			
		// Any other button type returns without a dialog, so startErrorView finds mDialog null and
		// stops.
		default:
			return;
		}
		
		mDialog = builder.create();
		// Touches outside cannot close the dialog, so it ends only through its button or a cancel,
		// and both run the listeners above.
		mDialog.setCanceledOnTouchOutside(false);
	}
	
	// Show the error for the given code
	public void startErrorView(Context context, ERROR_CODE errorCode, String extra, boolean isReview) {
		// An unknown code is logged and ignored. The context must be null or a BaseActivity,
		// because it is cast without a check.
		DebugLog.d(TAG, new Throwable(), new Object[]{"startErrorView start code=" + errorCode});
		
		// look up the error data
		ErrorData errorData = mErrorDatas.get(errorCode);
		if(errorData == null){
			if(DPLog.IS){
				DebugLog.d(TAG,new Object[]{"mErrorDatas is null"});
			}
			return;
		}else{
			// continue. 
		}
		
		// set the activity
		BaseActivity activity = (BaseActivity)context;
		
		// E0_02 is only remembered unless shown on TopActivity with location permission
		if(activity != null){
			// Recording the prompt without a dialog lets startErrorReview show it once the user is
			// on TopActivity; the permission check below defers it the same way.
			if(! (activity instanceof TopActivity) && errorCode == ERROR_CODE.E0_02){
				mVisibleErrorData = errorData;
				return;
			}else {
				// None
			}
		}else{
			// None
		}

		if(activity != null){
			if(!activity.isLocationPermission() && errorCode == ERROR_CODE.E0_02){
				mVisibleErrorData = errorData;
				return;
			}else{
				// None
			}
		}else{
			// None
		}
		
		// dialog-type error
		if(errorData.isDialog()){
			
			// A dialog already up is cancelled and dropped first, so one error dialog exists at a
			// time. endErrorView also clears the visible error, which is set again on the next
			// line.
			if(mDialog != null){
				if(DPLog.IS){
					DebugLog.d(TAG,new Object[]{"mDialog is not null"});
				}
				endErrorView();
			}else{
				// None
			}
			
			mVisibleErrorData = errorData;
			mExtra = extra;
			
			if(context != null){
				createDialog(context, errorData, extra);
				
				// mDialog stays null when createDialog had nothing to build, as with a missing
				// context or an unsupported button type, and then nothing is shown.
				if(mDialog != null){
					mDialog.show();
					if(DPLog.IS){
						DebugLog.d(TAG, new Object[]{"show dialog"});
					}
					// Every shown dialog except the SSID prompt plays the error tone.
					if(errorCode != ERROR_CODE.E0_02) {
						mModelInterface.playToneError();
					}
					
				}else{
					return;
					}
				}else{
				return;
				}
			}
		// TOAST, TOPMONITOR and TOPMONITOR_OR_DIALOG entries end here with the entry recorded, so
		// isError and getTopMonitorErrorMesssage see it.
		mVisibleErrorData = errorData;
		
	}

	/**
	 * Replays the recorded error, and does nothing if none is recorded. An SSID prompt whose SSID
	 * now matches is resolved by reporting a Wi-Fi state change to the model instead; any other
	 * error goes back through startErrorView with the saved extra.
	 */
	public void startErrorReview(Context context){
		
		if(mVisibleErrorData == null){
			return;
		}
		
		if(mModelInterface.isMatchSSID() && mVisibleErrorData.getCode() == ERROR_CODE.E0_02){
			ModelInterface.getInstance().wifiStateChanged(true);
		} else {
			startErrorView(context, mVisibleErrorData.getCode(), mExtra, true);
		}
	}
	
	/**
	 * Resets all error state; the dialog listeners call it after the user closes the current
	 * dialog.
	 */
	void clear(){
		mDialog = null;
		mVisibleErrorData = null;
		mExtra = "";
	}
	
	/**
	 * Dismisses the dialog but keeps the recorded error, so isError stays true and
	 * startErrorReview can show it again; a dismiss does not run the cancel listener.
	 */
	public void closeDialog(){
		if(mDialog != null){
			mDialog.dismiss();
			mDialog = null;
		}else{
			return;
		}
	}
	
	/**
	 * Drops the recorded error and cancels any dialog. Exceptions from cancel are swallowed, so
	 * the dialog reference is still released.
	 */
	public void endErrorView(){
		// release
		mVisibleErrorData = null;
		if(mDialog == null){
			return;
		}try{
			mDialog.cancel();
		}catch(Exception n){
			//None
		}
		
		mDialog = null;
	}
	
	/**
	 * Both static lookups return the message string id of the entry, so the code must have an
	 * entry in the table.
	 */
	public static int getString(ERROR_CODE code){
		return mErrorDatas.get(code).getDialogId();
	}
	
	public static int getResourceId(ERROR_CODE code){
		return mErrorDatas.get(code).getDialogId();
	}
	
	/**
	 * Returns null while no error is recorded.
	 */
	public ERROR_CODE getErrorCode() {
		if(mVisibleErrorData!=null){
			return mVisibleErrorData.mCode;
		} else {
			return null;
		}
	}
	
	/**
	 * Records an error as visible without showing anything; codes with no entry are ignored.
	 */
	public void setErrorCode(ERROR_CODE code) {
		DebugLog.d(TAG, new Throwable(), new Object[]{"setErrorCode start code=" + code});
		if(mErrorDatas != null) {
			ErrorData data = mErrorDatas.get(code);
			if(data != null) {
				mVisibleErrorData = data;
			}
		}
	}
	
	/**
	 * Returns text only for top-monitor types; for example, E0_07 gives R.string.error_u227
	 * formatted with "227". Dialog types, toast types and no error all give null.
	 */
	public String getTopMonitorErrorMesssage(Context context){

		if (!isError()){
			return null;
		}
		
		if(mVisibleErrorData.mDisplaytype == ERROR_DISPLAY_TYPE.TOPMONITOR
			|| mVisibleErrorData.mDisplaytype == ERROR_DISPLAY_TYPE.TOPMONITOR_OR_DIALOG){

			return context.getString(
			mVisibleErrorData.mDialogId, mVisibleErrorData.mCodeString);
		}else{
			return null;
		}
	}
	
	/**
	 * Errorが設定されているか取得 
	 */
	public boolean isError(){

		if(mVisibleErrorData == null){
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * One entry of the table; it is an inner class, so entries can be created only through an
	 * ErrorView instance.
	 */
	class ErrorData {
		
		ERROR_CODE mCode;
		String mCodeString;
		int mTitleId;
		int mDialogId;
		int mStatusBarId;
		ERROR_DISPLAY_TYPE mDisplaytype;
		boolean mIsStatusBar;
		boolean mIsTicker;
		ERROR_BUTTON_TYPE mType;

		ErrorData(ERROR_CODE code, String string, int titleId, int messageId, int statusBarId,
				ERROR_DISPLAY_TYPE displayType, boolean is_statusbar,
				boolean is_ticker, ERROR_BUTTON_TYPE type) {
			mCode = code;
			mCodeString = string;
			mTitleId = titleId;
			mDialogId = messageId;
			mStatusBarId = statusBarId;
			mDisplaytype = displayType;
			mIsStatusBar = is_statusbar;
			mIsTicker = is_ticker;
			mType = type;
		}
		
		public ERROR_CODE getCode() {
			return mCode;
		}
		
		public String getCodeString() {
			return mCodeString;
		}
		
		public int getTitleId() {
			return mTitleId;
		}
		
		public int getDialogId() {
			return mDialogId;
		}
		
		public int getStatusBarId() {
			if(DPLog.IS){
				DebugLog.d(TAG,new Object[]{"mStatusBarId: " + mStatusBarId});
			}
			return mStatusBarId;
		}
		
		/**
		 * True only for DIALOG, the one type that startErrorView shows as a dialog.
		 */
		public boolean isDialog() {
			return mDisplaytype == ERROR_DISPLAY_TYPE.DIALOG;
		}
		
		/**
		 * Wider than isDialog, because createDialog also builds dialogs for TOPMONITOR_OR_DIALOG.
		 */
		public boolean isDialogMaking() {
			return mDisplaytype == ERROR_DISPLAY_TYPE.DIALOG
					|| mDisplaytype == ERROR_DISPLAY_TYPE.TOPMONITOR_OR_DIALOG;
		}
		
		public boolean isTopMonitorOrDialog() {
			return mDisplaytype == ERROR_DISPLAY_TYPE.TOPMONITOR_OR_DIALOG;
		}
		
		public boolean isStatusBar() {
			return mIsStatusBar;
		}
		
		public boolean isTicker() {
			return mIsTicker;
		}
		
		public ERROR_BUTTON_TYPE getType() {
			return mType;
		}
	}
}
