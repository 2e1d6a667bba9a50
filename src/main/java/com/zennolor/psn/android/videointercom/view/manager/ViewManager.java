/*
 * Keeps one app-wide ViewManager that tracks the activity currently on screen and routes
 * navigation, dialogs, toasts, blink timers, wake locks and background services through it.
 * Activities register with setActivity and clearActivity; most other methods act on that reference
 * and return early, or only record state, while it is null. Dialog requests set a boolean flag
 * first and then post the activity call to a Handler. A recreated activity can then call the
 * matching review method to show the dialog again, and close methods report whether it was
 * showing. setView records a VIEW_KEY and launches the matching activity with an Intent, in most
 * cases finishing the current one first. The alarm dialog path starts and binds
 * AlarmDialogService, and the binding callback runs showAlarmDialog again once the service is
 * connected.
 */
package com.zennolor.psn.android.videointercom.view.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.Gravity;
import android.widget.Toast;

import com.zennolor.psn.android.videointercom.Factory;
import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.debug.HmdectLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ALARM_DIALOG_CODE;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.TONE_TYPE;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_Timer;
import com.zennolor.psn.android.videointercom.model.ifandroid.IF_TimerListener;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseUnitData;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.MAIL_SEND_ERROR_CODE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd.NotifySensorKind;
import com.zennolor.psn.android.videointercom.service.AlarmDialogService;
import com.zennolor.psn.android.videointercom.service.BackGroundDialogService;
import com.zennolor.psn.android.videointercom.view.activity.ACTIVITY_REQUEST_CODE;
import com.zennolor.psn.android.videointercom.view.activity.AccessPointActivity;
import com.zennolor.psn.android.videointercom.view.activity.BaseActivity;
import com.zennolor.psn.android.videointercom.view.activity.CallLogActivity;
import com.zennolor.psn.android.videointercom.view.activity.CallSettingActivity;
import com.zennolor.psn.android.videointercom.view.activity.EulaActivity;
import com.zennolor.psn.android.videointercom.view.activity.InfoActivity;
import com.zennolor.psn.android.videointercom.view.activity.MenuListActivity;
import com.zennolor.psn.android.videointercom.view.activity.OrientationController.OPERATION_MODE;
import com.zennolor.psn.android.videointercom.view.activity.PrivacyNoticeActivity;
import com.zennolor.psn.android.videointercom.view.activity.RegisterActivity;
import com.zennolor.psn.android.videointercom.view.activity.SpeakerSettingActivity;
import com.zennolor.psn.android.videointercom.view.activity.StartingActivity;
import com.zennolor.psn.android.videointercom.view.activity.StartingWaitActivity;
import com.zennolor.psn.android.videointercom.view.activity.TopActivity;
import com.zennolor.psn.android.videointercom.view.activity.WaitActivity;
import com.zennolor.psn.android.videointercom.view.activity.WifiConnectActivity;
import com.zennolor.psn.android.videointercom.view.activity.mail.MailKindActivity;
import com.zennolor.psn.android.videointercom.view.activity.mail.MailMainActivity;
import com.zennolor.psn.android.videointercom.view.activity.mail.MailNotiAdrActivity;
import com.zennolor.psn.android.videointercom.view.activity.mail.MailSelectDeviceActivity;
import com.zennolor.psn.android.videointercom.view.activity.mail.MailSmtpActivity;
import com.zennolor.psn.android.videointercom.view.activity.mail.MailSrvOtherActivity;
import com.zennolor.psn.android.videointercom.view.activity.mail.MailSrvWebMailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 画面全体の管理クラス
 *
 */
public class ViewManager {
    /**
     * クラス名
     */
    private final static String TAG = "ViewManager";

	/**
	 * Set by getInstance on first use and then kept, so every caller shares the same fields and
	 * the same Handler.
	 */
	private static ViewManager instance = null;

	/**
	 * The activity most recently passed to setActivity and not yet cleared by that same instance.
	 * Nearly every UI method checks it for null first. Methods that post to mHandler copy it into
	 * a local before posting, so the callback acts on the activity current at call time even if
	 * another one registers before the callback runs.
	 */
	private BaseActivity currentActivity = null; /* I・O用途 */

	/**
	 * Null until setBaseUnitData is first called; after clearBaseUnitData it and the two names
	 * below hold empty values instead of null.
	 */
	private BaseUnitData	mBaseUnitData;			// 基本ユニット詳細情報
    private String			mBaseUnitName;			// 基本ユニット名
    private String			mMobileName;			// モバイル機器名
    
    /* イベントリスナーリスト */
    private List<UIEventListener> mListeners = new ArrayList<>();       /* リスナリスト */

    /** E0_01のトースト表示判別フラグ */
    private boolean isStartActivity = false;
    
    /**
     * I・Oアクティビティ表示フラグ
     */
    private boolean m_isReferenceCallLogProgressDialog = false;

    /**
     * I・Oアクティビティ・画面復旧用表示フラグ
     */
    private boolean m_isReviewReferenceCallLogProgressDialog = false;

    /**
     * バックライトダイアログ表示フラグ
     */
    private boolean m_isBackLightDialog = false;

    /**
     * ライトダイアログ表示フラグ
     */
    private boolean m_isLightDialog = false;

    /**
     * 音声ダイアログ表示フラグ
     */
    private boolean m_isCallSpeakerDialog = false;

    /**
     * 接続先手段選択表示フラグ
     */
    private boolean m_isBGDialog = false;

    /**
     * ドアホン解錠ダイアログ表示
     */
    private boolean m_isStartJemaDialog = false;
    /**
     * ドアホン解錠中ダイアログ表示
     */
    private boolean m_isRunJemaDialog = false;
    
    /*
     * メール設定
     */
    /***** かんたんメール設定/かんたんメール設定・変更時 *****/
    // メールサーバ(インターネット経由／メール情報受信中)
    private boolean m_isMailInfoRecieveDialog = false;
    // メールサーバ(インターネット経由／キャンセルダイアログ)
    private boolean m_isMailSettingAbortDialog = false;
    // かんたんメール設定・変更時／メール送信確認ダイアログ
    private boolean m_isTestMailSendConfirmDialog = false;
    // かんたんメール設定・変更時／メール送信中ダイアログ
    private boolean m_isTestMailSendingWaitDialog = false;
    // かんたんメール設定・変更時／送信結果ダイアログ
    private boolean m_isTestMailSendResultDialog = false;
    /**
     * Stored by showTestMailSendResultDialog next to its flag so that
     * reviewTestMailSendResultDialog can show the same result again; closing that dialog resets it
     * to NONE.
     */
    private MAIL_SEND_ERROR_CODE m_isTestMailSendResultDialogValue = MAIL_SEND_ERROR_CODE.NONE;
    // かんたんメール設定・変更時／テストメール削除中ダイアログ
    private boolean m_isTestMailDeletingWaitDialog = false;
    // かんたんメール設定・変更時／テストメール削除結果ダイアログ
    private boolean m_isTestMailDeleteResultDialog = false;
    /**
     * Same role as the send-result code, for the test-mail delete result dialog; reset to NONE on
     * close.
     */
    private MAIL_SEND_ERROR_CODE m_isTestMailDeleteResultDialogValue = MAIL_SEND_ERROR_CODE.NONE;
    // 設定項目・通知先アドレス／登録確認ダイアログ
    private boolean m_isNotiAdrRegistConfirmDialog = false;
    // 設定項目・通知先アドレス／送信結果ダイアログ
    private boolean m_isNotiAdrSendResultDialog = false;
    /**
     * Same role for the notification-address send result dialog; reset to NONE on close.
     */
    private MAIL_SEND_ERROR_CODE m_isNotiAdrSendResultDialogValue = MAIL_SEND_ERROR_CODE.NONE;
    // 設定項目・通知先アドレス／登録中ダイアログ
    private boolean m_isNotiAdrRegistingWaitDialog = false;
    // 設定項目・通知先アドレス／登録結果ダイアログ
    private boolean m_isNotiAdrRegistResultDialog = false;
    /**
     * Same role for the notification-address registration result dialog; reset to NONE on close.
     */
    private MAIL_SEND_ERROR_CODE m_isNotiAdrRegistResultDialogValue = MAIL_SEND_ERROR_CODE.NONE;
    
    /**
     * Plain flag written by setIsStartingActivity and read by isStartingActivity; nothing else in
     * this class reads it.
     */
    private boolean mIsStartingActivity = false;
    /** 登録完了トーストの画面遷移リクエストフラグ */
    private boolean mRequestedRegisterToast = false;
    /** バックグランドダイアログ表示リクエストフラグ */
    private boolean mRequestedBackgroundDialog = false;
    
    /**
     * UIスレッドへの橋渡し用ハンドラインスタンス
     */
    Handler mHandler = new Handler();
    
    /** EULA同意フラグ */
    private boolean mEulaAgreed = false;
    /** ドアホン操作フラグ */
    private boolean mJemaControl = false;
    /** ドアホン操作機No */
    private int mJemaControlNo = 0;
    /** TAP X位置 */
    private int mTap_X = 0;
    /** TAP Y位置 */
    private int mTap_Y = 0;
    /** TAP Light、ON/OFF用 */
    private int mLightTap = 0;
    /** 削除対象SSID */
    private String mDeleteSSID = "";
    /**
     * Double-tap flag read and written only through getTapDouble and setTapDouble.
     */
    private boolean mTapDouble = false;
    
    /** 接続先表示フラグ */
    private boolean m_isImageMonitorConnecting = false;
    /** 所持する機器リスト */
    private BaseDeviceInfo mBaseDeviceInfo = null;
    /** Elock操作フラグ */
    private boolean mElockControl = false;
    /** Elockショーフラグ */
    private boolean mElockShowFlg = true;    /* 初回のみtrue */
    
    /** 終了判定フラグ */
    private boolean mFinish = false;
    
	/** エラー画面管理マネージャー */
    ErrorView mErrorView = new ErrorView();
    
    /** 玄関ドア開ける点滅 */
    private boolean mIsBrink = false;
    /** 玄関ドア開ける点滅タイマー */
    private IF_Timer mBrinkTimer = null;
    /** カメラスキャン 点滅 */
    private boolean mIsScanBrink = false;
    /** カメラスキャン 点滅タイマー */
    private IF_Timer mScanBrinkTimer = null;

    /** 玄関ドア開ける点滅の間隔 */
    private static final long BRINK_TIMER_INTERVAL = 1000L;
    /** カメラスキャン 点滅の間隔 */
    private static final long SCAN_BRINK_TIMER_INTERVAL = 1000L;

    /** JEMA TOAST機器 */
    private BaseDeviceInfo.BaseDeviceHandsetInfo mJemaToastDevice = null;
    
    /** URI文字数 */
    public static final int MAX_URI_LENGTH = 48;

    /** 常駐画面表示用 */
    private AlarmDialogService mAlarmDialogService;
    /** AlarmDialogServiceをBindしているか否か */
    private boolean mBound = false;
    /** AlarmDialogServiceへのbindService呼び出し済みか否か */
    private boolean mBindRequested = false;
    /** Service表示切り替え用 */
    private TONE_TYPE mAlarmDialogTone = null;
    /** スクリーンオン・オフ保持WakeLock */
    private PowerManager.WakeLock mWakeLock;
    /** 近接センサーによる画面オフをキャンセルするためのWakeLock */
    private PowerManager.WakeLock mProximityWakeLock;
    
	/**
     * コンストラクタ
     */
    protected ViewManager() {
    	/* ここには何も追加しないこと */
    	instance = null;
    	/* VIEWKEYの初期値は常に固定とする */
    	mViewKey = VIEW_KEY.TOP;
    	// Created once here and never replaced in this class. setBaseDeviceInfo copies into this
    	// object and clearBaseDeviceInfo empties it, so the reference stays valid for every lookup
    	// below.
    	mBaseDeviceInfo = new BaseDeviceInfo();
    }

    /**
     * インスタンス取得
     * 
     * @return
     */
    public static ViewManager getInstance() {
		// Creates the instance on the first call. The mHandler field is built during that
		// construction with the no-argument Handler constructor, which binds it to the Looper of
		// the calling thread (and throws if that thread has none). That thread then runs every
		// Runnable this class posts.
		if(instance == null) {
		    instance = new ViewManager();
		}

		return instance;
    }

    /**
     * リスナー追加
     * @param l リスナクラス実装クラスインスタンス
     */
    public void addListener(UIEventListener l) {
        // Null listeners are ignored.
        if (l == null) {
            return;
        }

        /* リスナとして登録済みかを確認 */
        Iterator<UIEventListener> ite = mListeners.iterator();
        // Duplicates are found by identity (==), not equals, so the same object is never held
        // twice and uiEventSend reaches it at most once per event.
        while (ite.hasNext()) {
            UIEventListener listener = ite.next();
            if (listener == l) {
                /* 既に同じオブジェクトが登録済みの場合は何もせずに終わる */
                return;
            }
        }

        /* リスナリストにリスナを追加 */
        mListeners.add(l);
    }
    
    /**
     * リスナー削除
     * @param l リスナクラス実装クラスインスタンス
     */
    public void removeListener(UIEventListener l) {
        if (l == null) {
            return;
        }

        /* リスナとして登録済みかを確認 */
        Iterator<UIEventListener> ite = mListeners.iterator();
        while (ite.hasNext()) {
            UIEventListener listener = ite.next();
            // Matched by identity, as in addListener.
            if (listener == l) {
                /* リスナとして登録されている場合は削除 */
                mListeners.remove(listener);
                // Breaking right after List.remove keeps the iterator from being advanced on a
                // list that changed under it, which the ArrayList iterator would reject with
                // ConcurrentModificationException.
                break;
            }
        }
    }
    
    /********************************************************************************
	 * 基本ユニット詳細情報操作
	 ********************************************************************************/
	/**
	 * 基本ユニット詳細情報取得
	 * @return 基本ユニット詳細情報
	 */
	public BaseUnitData getBaseUnitData() {
		return mBaseUnitData;
	}
	
	/**
	 * 基本ユニット名取得
	 * @return 基本ユニット名
	 */
	public String getBaseUnitName() {
		return mBaseUnitName;
	}
	
	/**
	 * モバイル機器名取得
	 * @return モバイル機器名
	 */
	public String getMobileName() {
		return mMobileName;
	}

	/**
	 * 基本ユニット詳細情報設定解除
	 */
	public void clearBaseUnitData() {
		// Empty values rather than null, so the three getters return non-null after a clear;
		// before the first setBaseUnitData they return null.
		mBaseUnitData = new BaseUnitData("", "", "");
		mBaseUnitName = "";
		mMobileName = "";
	}

    /**
     * 基本ユニット詳細情報設定
     * @param baseunitData 基本ユニット詳細情報
     * @param baseunit 基本ユニット名
     * @param mobile モバイル機器名
     */
    public void setBaseUnitData(BaseUnitData baseunitData, String baseunit, String mobile) {
        // Stores the three references as given, with no copy and no null check.
        mBaseUnitData = baseunitData;
        mBaseUnitName = baseunit;
        mMobileName = mobile;
    }

    /**
     * ソフトキー押下(登録ボタン、戻るボタンなど)
     * @param item 押下されたソフトキーの種別
     */
    public void softKeyPress(VIEW_ITEM item) {
    	// softKeyPress, menuKeyPress and otherPress all forward to uiEventSend the same way and
    	// differ only in name.
    	uiEventSend(item);
    }

    /**
     * メニュー操作(メニューボタン)
     * @param item 押下されたメニューボタンの種別
     */
    public void menuKeyPress(VIEW_ITEM item) {
    	uiEventSend(item);
    }
    
    /**
     * その他UI操作
     * @param item 実行されたその他UIの種別
     */
    public void otherPress(VIEW_ITEM item) {
    	uiEventSend(item);
    }

    /**
	 * 表示主体Activity操作
	 * 表示主体となるActivity操作
	 */
	/**
	 * アクティビティ設定
	 * @param a 表示されたActivity
	 */
	public void setActivity(BaseActivity a) {
		// Also hands the activity to ModelInterface as its context, so the model layer's context
		// follows whichever screen registered last.
		currentActivity = a;
        ModelInterface.getInstance().setContext(currentActivity);
	}
	
	/**
     * アクティビティ解除
     * @param a 終了するActivity
     */
	public void clearActivity(BaseActivity a) {
		// Clears only when the closing activity is the one registered. Example: screen A opens B,
		// and B's setActivity runs before A's clearActivity(A); the comparison fails and B stays
		// registered.
		if (currentActivity == a) {
			currentActivity = null;
		}
    }

	/**
     * アクティビティ存在確認
     * @return true:Activityあり/false:Activityなし
     */
    public boolean  isActivityExist() {
        if (currentActivity != null) {
            return true;    // Activity表示可能
        }
        else {
            return false;   // Activity表示不可能
        }
    }

    /**
     * Null when no activity is registered; otherwise the runtime class, which may be any
     * BaseActivity subclass.
     */
    public Class<? extends BaseActivity> getCurrentActivityClass() {
        if (currentActivity != null) {
            return currentActivity.getClass();
        }
        return null;
    }

    /**
     * E0_01のトースト表示判別フラグ取得
     * @return フラグ
     */
    public boolean isStartActivity() {
        return isStartActivity;
    }

    /**
     * E0_01のトースト表示判別フラグクリア
     */
    public void clearStartActivity() {
        isStartActivity = false;
    }

    /**
     * E0_01のトースト表示判別フラグセット
     */
    public void setStartActivity() {
        isStartActivity = true;
    }


    /********************************************************************************
	 * Context操作
	 ********************************************************************************/
	/**
     * MyApplication情報取得
     * @return MyApplication情報
     */
	public Context getMyAppContext() {
		return MyApplication.getInstance();
	}
	
	/********************************************************************************
	 * 画面遷移操作
	 ********************************************************************************/
	/**
	 * 画面モード操作
	 */
	private VIEW_KEY mViewKey; /* 遷移先画面の設定 */

	/**
	 * 画面切り替え
	 * @param modeKey VIEW_KEY
	 */
	public void setViewKey(VIEW_KEY modeKey) {
        // Only records the key; unlike setView it neither closes activity-result dialogs nor
        // starts an activity.
        DebugLog.d(TAG, new Throwable(), "setViewKey KEY = " + modeKey);
		mViewKey = modeKey;
	}

	/**
	 * 画面遷移指示
	 * @param modeKey VIEW_KEY
	 */
	public void setView(VIEW_KEY modeKey) {
        DebugLog.d(TAG, new Throwable(), "setView KEY = " + modeKey);

		// Stored before the null check, so setView(null) leaves getView returning null. The key is
		// also stored when no activity exists and every view method below returns early.
		mViewKey = modeKey;
        
        // Runs before the next screen is launched so dialogs tied to an activity result on the
        // current screen are closed first; it does nothing without an activity.
        closeActivityForResult();
		
        if(modeKey == null) {
        	return;
        }

		// Each case calls a private view method that builds an Intent from the current activity.
		// REGISTER and REREGISTER open the same screen. SAVING_BATTERY, MAIL_SECU and MAIL_LOGIN
		// call methods with empty bodies, so for them only the stored key changes, as it does for
		// any key that reaches default.
		switch(modeKey) {
	        case STARTING:			//画面モード(起動中)(画面有)
	            viewStartingActivity();
	    		break;
	        case STARTINGWAIT:		//画面モード(起動中)(画面有)
	            viewStartingWaitActivity();
	    		break;
	        case REGISTER:			//画面モード(登録)(画面有)
	            viewRegisterActivity();
	    		break;
	        case WAIT:				//画面モード(ローディング中)(画面有)
	            viewWaitActivity();
	    		break;
	        case EULA:				//画面モード(EULA同意(初回起動時)中)(画面有)
	            viewEulaActivity();
	    		break;
	        case ACCESSPOINT:		//画面モード(アクセスポイント) (画面有)
	        	viewAccessPointActivity();
	    		break;
	    	case PRIVACYNOTICE:    //画面モード(プライバシーノーティス) (画面有)
	    	    viewPrivacyNoticeActivity();
	    	    break;
	
	        case TOP:				//画面モード(トップ画面)(画面有)
	            viewTopActivity();
	    		break;
	        case MENULIST:			//画面モード(メニューリスト)(画面有)
	            viewMenuListActivity();
	    		break;
	        case COMHISTORY:		//画面モード(発着信履歴)(画面有)
	            viewMenuCallLogActivity();
	    		break;
	        case CALLSETTING:		//画面モード(着信動作設定)(画面有)
	            viewMenuCallSettingActivity();
	    		break;
	        case SPEAKERSETTING:	//画面モード(スピーカー設定)(画面有)
	            viewMenuSpeakerSettingActivity();
	    		break;
	        case WIFICONNECT:		//画面モード(Wi-Fi電波状態)(画面有)
	            viewMenuWifiConnectActivity();
	    		break;
	        case INFORMATION:		//画面モード(端末情報)(画面有)
	            viewMenuInformationActivity();
	    		break;

	        case REREGISTER:		//画面モード(登録)(画面有)
	            viewRegisterActivity();
	            break;
	        case SAVING_BATTERY:     //画面モード(節電設定)(画面有)
	            viewMenuSavingBatteryActivity();
	            break;
	        // Mail
	        // 共通
            case MAIL_MAIN:                  //画面モード(Mail)(画面有) メインメニュー
                viewMailMainActivity();
                break;
	        case MAIL_KIND:                  //画面モード(Mail)(画面有) メール種別
	            viewMailKindActivity();
	            break;
            case MAIL_SRV_WEBMAIL:           //画面モード(Mail)(画面有) メールサーバ(Webメール)
                viewMailSrvWebmailActivity();
                break;
            case MAIL_SRV_OTHER:             //画面モード(Mail)(画面有) メールサーバ(その他)
                viewMailSrvOtherActivity();
                break;
            case MAIL_SRV_SMTP:              //画面モード(Mail)(画面有) メールサーバ(SMTP AUTH)
                viewMailSrvSmtpActivity();
                break;
	        case MAIL_NOTI_ADR:              //画面モード(Mail)(画面有) 通知先アドレス
	            viewMailNotiAdrActivity();
	            break;
	        case MAIL_SELECT_DEIVCE:         //画面モード(Mail)(画面有) 通知機器選択
                viewMailSelectDeviceActivity();
                break;
            case MAIL_SECU:                  //画面モード(Mail)(画面有) セキュリティ設定
                viewMailSecuActivity();
                break;
            // インターネット経由
            case MAIL_LOGIN:                 //画面モード(Mail)(画面有) ログイン(ボタン式)
                // インターネット経由モードのみ
                viewMailLoginActivity();
                break;
	        default:
	            break;
        }
	}

	/**
	 * Maps the stored key to a class for a subset of keys only. STARTINGWAIT, PRIVACYNOTICE,
	 * COMHISTORY, SAVING_BATTERY and every mail key reach the default branch, which logs and
	 * returns null, as a null key does.
	 */
	public Class<?> getActivity()
	{
	    VIEW_KEY view = getView();
	    if (view == null)
	    {
	        return null;
	    }
	    switch(getView()) {
	        case STARTING:       // 画面モード(起動中)(画面有)
	            return StartingActivity.class;
	        case REGISTER:      // 画面モード(登録)(画面有)
	            return RegisterActivity.class;
	        case WAIT:            // 画面モード(ローディング中)(画面有)
	            return WaitActivity.class;
	        case EULA:            // 画面モード(EULA同意(初回起動時)中)(画面有)
	            return EulaActivity.class;
	        case TOP:            // 画面モード(トップ画面)(画面有)
	            return TopActivity.class;
	        case MENULIST:         // 画面モード(メニューリスト)(画面有)
	            return MenuListActivity.class;
	        case CALLSETTING:   // 画面モード(着信動作設定)(画面有)
	            return CallSettingActivity.class;
	        case SPEAKERSETTING:    // 画面モード(スピーカー設定)(画面有)
	            return SpeakerSettingActivity.class;
            case WIFICONNECT:        // 画面モード(Wi-Fi電波状態)(画面有)
	            return WifiConnectActivity.class;
	        case INFORMATION:        // 画面モード(端末情報)(画面有)
	            return InfoActivity.class;
	        case REREGISTER:       // 画面モード(登録)(画面有)
	            return RegisterActivity.class;
	        case ACCESSPOINT:       // 画面モード(アクセスポイント) (画面有)
	            return AccessPointActivity.class;
	        default:
	            DebugLog.d(TAG, new Throwable(), "getView()=" + getView());
	            return null;
	    }
	}
	
    /**
     * ダイアログ操作(表示)
     */
	public void setDialog() {
        if (currentActivity == null) {
            return;
        }
        
        // Called directly on the caller's thread, unlike the dialog methods below that post to
        // mHandler; setToast, setIns and setOus follow the same rule.
        currentActivity.setDialog();
	}

    /**
     * トースト操作(表示)
     */
	public void setToast() {
        if (currentActivity == null) {
            return;
        }
        
        currentActivity.setToast();
	}

    /**
     * IN操作
     */
	public void setIns() {
        if (currentActivity == null) {
            return;
        }
        
        currentActivity.setIns();
	}
	
    /**
     * OUT操作
     */
	public void setOus() {
        if (currentActivity == null) {
            return;
        }
        
        currentActivity.setOus();
	}
	
	/**
     * トースト表示(表示時間：SHORT)
     * 
     * @param id
     */
	public void toastShow(int id) {
	    // The string is resolved through the current activity, so with no activity nothing is
	    // shown and toastShowMain is not reached.
	    if (currentActivity == null) {
	        return;
	    }
	    // Position 0 keeps Toast's default placement.
	    toastShowMain(currentActivity.getString(id), 0, Toast.LENGTH_SHORT);
	}
	
	/**
	 * トースト表示(表示時間：SHORT)(センター表示)
	 * 
	 * @param id
	 */
	public void toastShowCenter(int id) {
	    if (currentActivity == null) {
	        return;
	    }
	    // Gravity.CENTER is non-zero, so toastShowMain applies it with zero x and y offsets.
	    toastShowMain(currentActivity.getString(id), Gravity.CENTER, Toast.LENGTH_SHORT);
	}
	
	/**
	 * トースト表示(表示時間：SHORT)(センター表示)
	 * 
	 * @param str
	 */
	public void toastShowCenter(String str) {
	    if (currentActivity == null) {
	        return;
	    }
	    toastShowMain(str, Gravity.CENTER, Toast.LENGTH_SHORT);
	}
	
	/**
     * トースト表示(表示時間：LONG)
     * 
     * @param id
     */
	public void toastShowLong(int id) {
        if (currentActivity == null) {
            return;
        }
        
	    toastShowMain(currentActivity.getString(id), 0, Toast.LENGTH_LONG);
	}
	
	/**
     * トースト表示(表示時間：LONG)(センター表示)
     * 
     * @param id
     */
    public void toastShowCenterLong(int id) {
        if (currentActivity == null) {
            return;
        }
        
        toastShowMain(currentActivity.getString(id), Gravity.CENTER, Toast.LENGTH_LONG);
    }
    
    /**
     * トースト表示(表示時間：LONG)(センター表示)
     * 
     * @param str
     */
    public void toastShowCenterLong(String str) {
        if (currentActivity == null) {
            return;
        }
        
        toastShowMain(str, Gravity.CENTER, Toast.LENGTH_LONG);
    }
    
    /**
     * Shared by every toast helper. A position of 0 skips setGravity; any other value is used as
     * the gravity with offsets of 0. Returns the shown Toast, or null with no activity.
     */
    Toast toastShowMain(String str, int postion, int length) {
        if (currentActivity == null) {
            return null;
        }
        // The toast takes the activity, not the application, as its context.
        Toast toast = Toast.makeText(currentActivity, str, length);
        if (postion != 0) {
            toast.setGravity(postion, 0, 0);
        }
        toast.show();
        
        return toast;
    }

	/**
	 * 現在表示中の画面モード取得
	 * @return VIEW_KEY
	 */
	public VIEW_KEY getView() {
		return mViewKey;
	}
	
	/**
	 * 終了状態取得
	 * @return 終了時true
	 */
	public boolean isFinish() {
		// Set by exitActivity and setFinishOn, cleared only by setFinishOff; this class only
		// reports it.
		return mFinish;
	}
	
	/**
	 * 終了状態をオフ
	 */
	public void setFinishOff() {
		mFinish = false;
	}
	
	/**
	 * 終了状態をオン
	 */
	public void setFinishOn() {
		mFinish = true;
	}

    /**
     * アプリ終了
     */
	public void exitActivity() {
		/* メイン画面のビューキーを設定する */
		mViewKey = VIEW_KEY.TOP;
        // The key was already reset to TOP above, so that happens even when this early return is
        // taken.
        if (currentActivity == null) {
            return;
        }

        // Exact class comparison with equals, so a subclass of WaitActivity or StartingActivity
        // takes the last branch instead.
        if (currentActivity.getClass().equals(WaitActivity.class)) {
        	/* ここが呼ばれるのは起動失敗時（待機画面の「閉じる」ボタンが押された場合） */
            currentActivity.finish();
        } else if(currentActivity.getClass().equals(StartingActivity.class)) {
        	/* ここが呼ばれるのは設定画面でのアプリ起動失敗時 */
            currentActivity.finish();
        } else {
        	/* 終了指示 */
        	mFinish = true;

        	/* StartingActivityを呼び出す */
            Intent intent = new Intent(currentActivity.getApplicationContext(), StartingActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing StartingActivity in the task forward and
            // finishes the activities above it; if none exists a new one is created. mFinish, set
            // just before, stays true until setFinishOff.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            currentActivity.startActivity(intent);
        }
	}

    /********************************************************************************
	 * 外部I/F部品操作
	 ********************************************************************************/
    
    /**
     * 画面再描画
     */
    public void refleshView() {
		//バックグラウンドでのView描画のためスレッドを作成・実行
    	final BaseActivity activity = currentActivity;
    	if(activity == null) {
    		return;
    	}
		
		// The worker thread only posts to mHandler, so the redraw itself runs on the handler's
		// thread. Because the post is made from another thread, its place in the queue relative to
		// posts the caller makes right after this returns is not fixed.
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run()  {
				
				/* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						//UIスレッドでReflesh時に実施したい操作を記述する
						activity.refleshView();
					}
				});
			}
		});
		t.start();
    }
    
    /**
     * UIイベントを登録済みリスナへ通知
     * @param item UIイベントの種別
     */
    private void uiEventSend(VIEW_ITEM item) {
    	// Listeners run in registration order on the caller's thread. A listener must not call
    	// addListener or removeListener from inside uiEventSend, since this ArrayList iterator
    	// would then throw ConcurrentModificationException on its next step.
    	Iterator<UIEventListener> iterator = mListeners.iterator();
        
        while (iterator.hasNext()) {
            UIEventListener listener = iterator.next();
            /* リスナクラスのuiEventSend()を呼び出し */
            listener.uiEventSend(item);
        }
    }

    /********************************************************************************
	 * 外部I/F画面制御
	 ********************************************************************************/

    /**
     * I・O用進捗ダイヤログ表示
     */
    public void showReferenceCallLogProgressDialog() {
        // The flag is set before the activity check, so with no activity the request is still
        // remembered for reviewReferenceCallLogProgressDialog.
        m_isReferenceCallLogProgressDialog = true;

        if (currentActivity == null) {
            return;
        }

        //バックグラウンドでのView描画のためスレッドを作成・実行
        final BaseActivity activity = currentActivity;
        Thread t = new Thread(new Runnable() {

            @Override
            public void run()  {
                
                /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //UIスレッドでReflesh時に実施したい操作を記述する
                        activity.showReferenceCallLogProgressDialog();
                    }
                });
            }
        });
        t.start();
    }

    /**
     * I・O用進捗ダイヤログ閉じる
     */
    public void closeReferenceCallLogProgressDialog() {    
        // Cleared first so a later review does not bring the dialog back, even when no activity is
        // present to close it.
        m_isReferenceCallLogProgressDialog = false;

        if (currentActivity == null) {
            return;
        }

        //バックグラウンドでのView描画のためスレッドを作成・実行
        final BaseActivity activity = currentActivity;
        Thread t = new Thread(new Runnable() {

            @Override
            public void run()  {
                
                /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //UIスレッドでReflesh時に実施したい操作を記述する
                        activity.closeReferenceCallLogProgressDialog();
                    }
                });
            }
        });
        t.start();
    }

    /**
     * I・O画面終了時の呼び出し
     */
    public void destroyReferenceCallLogProgressDialog() {
        // Only records that the screen went away; the dialog is shown again in
        // reviewReferenceCallLogProgressDialog.
        m_isReviewReferenceCallLogProgressDialog = true;
    }

    /**
     * I・O画面用進捗ダイヤログ表示（リロード用）
     */
    public void reviewReferenceCallLogProgressDialog() {
        // Shows again only when both flags are set. Example: show sets the first flag, the screen
        // is destroyed and destroyReferenceCallLogProgressDialog sets the second, and the new
        // screen's review shows the dialog. Had close run in between, the first flag would be
        // false and nothing would be shown.
        if (m_isReferenceCallLogProgressDialog) {
            if (m_isReviewReferenceCallLogProgressDialog) {
                showReferenceCallLogProgressDialog();
            }
        }
        // The destroy marker is consumed on every call, shown or not, so a second review without a
        // new destroy does nothing.
        m_isReviewReferenceCallLogProgressDialog = false;
    }

    /**
     * バックライトダイヤログ表示
     */
    public void  showBackLightDialog() {
        // Flag first, so reviewBackLightDialog can restore the dialog when no activity is
        // available now. The show is posted directly instead of through a new thread, so it keeps
        // queue order with other direct posts such as closeBackLightDialog.
        m_isBackLightDialog = true;

        if (currentActivity == null) {
            return;
        }

        final BaseActivity activity = currentActivity;
        
        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.showBackLightDialog();
            }
        });
    }

    /**
     * バックライトダイヤログ表示(再生成用)
     */
    public void  reviewBackLightDialog() {
        if (m_isBackLightDialog) {
            // Skips the show when the current activity already reports the dialog, so a review
            // while it is still up does not add a second one.
            if ((currentActivity != null) &&
                currentActivity.isBackLightDialogExist()) {
                return;
            }

            showBackLightDialog();
        }
    }

    /**
     * バックライトダイヤログ閉じる
     * @return
     */
    public boolean  closeBackLightDialog() {
        /* 表示中のダイアログがあっても一旦閉じる
           画面に変更があった場合に再表示処理で
           新しい画面に更新させる為 */
        boolean  isdialog = m_isBackLightDialog;

        // Returns the flag's value from before this call, but false whenever no activity is
        // registered, even if it was true; the flag is cleared in both cases. Example: show with
        // an activity, then close returns true; a second close returns false.
        m_isBackLightDialog = false;

        if (currentActivity == null) {
            return false;
        }

        final BaseActivity activity = currentActivity;

        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.closeBackLightDialog();
            }
        });

        return isdialog;
    }

    /**
     * ライトダイヤログ表示
     */
    public void  showLightDialog() {
        // Same flag-then-direct-post pattern as showBackLightDialog, with reviewLightDialog
        // checking isLightDialogExist in the same way.
        m_isLightDialog = true;

        if (currentActivity == null) {
            return;
        }

        final BaseActivity activity = currentActivity;
        
        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.showLightDialog();
            }
        });
    }

    /**
     * ライトダイヤログ表示(再生成用)
     */
    public void  reviewLightDialog() {
        // As with the backlight dialog, nothing is posted when the activity already has the
        // dialog.
        if (m_isLightDialog) {
            if ((currentActivity != null) &&
                currentActivity.isLightDialogExist()) {
                return;
            }

            showLightDialog();
        }
    }

    /**
     * ライトダイヤログ閉じる
     * @return
     */
    public boolean  closeLightDialog() {
        /* 表示中のダイアログがあっても一旦閉じる
           画面に変更があった場合に再表示処理で
           新しい画面に更新させる為 */
        boolean  isdialog = m_isLightDialog;

        // Same return rule as closeBackLightDialog: the previous flag value, or false without an
        // activity.
        m_isLightDialog = false;

        if (currentActivity == null) {
            return false;
        }

        final BaseActivity activity = currentActivity;
        // Posted directly, like showLightDialog, so a show called after this runs after the close.
        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.closeLightDialog();
            }
        });

        return isdialog;
    }

    /**
     * スピーカー設定ダイヤログ表示
     */
    public void showCallSpeakerDialog() {
        // Same flag-then-direct-post pattern as the light dialogs.
        m_isCallSpeakerDialog = true;

        if (currentActivity == null) {
            return;
        }

        final BaseActivity activity = currentActivity;
        
        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.showCallSpeakerDialog();
            }
        });
    }

    /**
     * スピーカー設定ダイヤログ表示(再生成用)
     */
    public void  reviewCallSpeakerDialog() {
        // Unlike the light dialogs, there is no existence check here, so each review while the
        // flag is set posts another showCallSpeakerDialog to the activity.
        if (m_isCallSpeakerDialog) {
            showCallSpeakerDialog();
        }
    }

    /**
     * スピーカー設定ダイヤログ閉じる
     * @return
     */
    public boolean  closeCallSpeakerDialog() {
        /* 表示中のダイアログがあっても一旦閉じる
           画面に変更があった場合に再表示処理で
           新しい画面に更新させる為 */
        boolean  isdialog = m_isCallSpeakerDialog;

        // Same return rule as the other close methods.
        m_isCallSpeakerDialog = false;

        if (currentActivity == null) {
            return false;
        }

        final BaseActivity activity = currentActivity;
        
        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.closeCallSpeakerDialog();
            }
        });

        return isdialog;
    }

    /**
     * ダイアログ破棄
     */
    public void  closeDialog() {
        if (currentActivity == null) {
            return;
        }

        // No flag is touched here. removeDialog runs on the handler thread, and the dialog flags
        // kept in this class keep their values, so review methods may still show those dialogs
        // again.
        final BaseActivity activity = currentActivity;

        
        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.removeDialog();
            }
        });
    }

    /**
     * 接続先手段選択ダイヤログ表示
     */
    public void  showBackgroundDialog() {
        // Unlike the backlight dialog, this show goes through a new thread before posting. The way
        // to show it again is showBackGroundDialogFirst together with its request flag.
        m_isBGDialog = true;

        if (currentActivity == null) {
            return;
        }

        final BaseActivity activity = currentActivity;
        
        //バックグラウンドでのView描画のためスレッドを作成・実行
        Thread t = new Thread(new Runnable() {

            @Override
            public void run()  {
                
                /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //UIスレッドでReflesh時に実施したい操作を記述する
                        activity.showBackgroundDialog();
                    }
                });
            }
        });
        t.start();
    }

    /**
     * 接続先手段選択ダイヤログ閉じる
     * @return
     */
    public boolean  closeBackgroundDialog() {
        /* 表示中のダイアログがあっても一旦閉じる
           画面に変更があった場合に再表示処理で
           新しい画面に更新させる為 */
        boolean  isdialog = m_isBGDialog;

        // Same return rule as closeBackLightDialog. The close also goes through a new thread, so
        // it is not ordered against calls posted directly.
        m_isBGDialog = false;

        if (currentActivity == null) {
            return false;
        }

        final BaseActivity activity = currentActivity;
        
        //バックグラウンドでのView描画のためスレッドを作成・実行
        Thread t = new Thread(new Runnable() {

            @Override
            public void run()  {
                
                /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //UIスレッドでReflesh時に実施したい操作を記述する
                        activity.closeBackgroundDialog();
                    }
                });
            }
        });
        t.start();

        return isdialog;
    }

    /**
     * エラー画面表示開始
     * @param code エラーコード
     * @param extra マッピング用追加情報(不要の場合はnull)
     */
    public void startErrorView(ERROR_CODE code, final String extra) {
        // Two paths. With no activity, or with ModelInterface locked, code E0_03 is also sent to
        // BackGroundDialogService with a message resource, a show-if-not-locked flag and the
        // caller's extra. If no activity exists, the code is only stored in mErrorView and the
        // method ends. Every other case, including E0_03 while locked with an activity present,
        // continues to the posted error view.
        if ((currentActivity == null) ||
            ModelInterface.getInstance().isLocked()) {
            // E0_03はバックグラウンド制御使用
            if (code == ERROR_CODE.E0_03) {
                // The application object is used as the context so the service can start without
                // any activity.
                Context ctx = MyApplication.getInstance();
                Intent intent = new Intent(ctx, BackGroundDialogService.class);

                intent.putExtra("MESSAGE_ID", R.string.error_u224);
                intent.putExtra("SHOWDIALOG_IF_NOT_LOCKED", true);
                intent.putExtra("EXTRA", extra);
                // SDK=26 以降はバックグランドでのServiceの起動が原則廃止
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 a background app must use startForegroundService, and the
                    // platform then expects the service to call startForeground promptly; older
                    // versions use startService.
                    ctx.startForegroundService(intent);
                } else {
                    ctx.startService(intent);
                }

                // アクティビティがない場合はエラーコードのみ保持
                if (!isActivityExist()) {
                    // Stored so getErrorCode and endErrorView can see which error is pending once
                    // an activity appears.
                    setErrorCode(code);
                    return;
                }
            }
        }

        // Captured now; the posted Runnable starts the error view on this activity.
        final BaseActivity activity = currentActivity;

        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                mErrorView.startErrorView(activity, code, extra, false);
                // refleshView starts its own thread and posts again, so the redraw lands after
                // this Runnable has finished and acts on whichever activity is registered then.
                refleshView();
            }
        });
    }
    
    /**
     * エラー画面復元
     */
    public void startErrorReview() {
    	// Hands restoring to ErrorView with the activity registered at this moment.
    	mErrorView.startErrorReview(currentActivity);
    }

    /**
     * エラー画面一時クローズ
     */
    public void closeErrorDialogTemporarily() {
        // Only closes ErrorView's dialog; BackGroundDialogService, if started by startErrorView,
        // is left running.
        if (mErrorView != null) {
            mErrorView.closeDialog();
        }
    }

    /**
     * エラー画面表示終了
     */
    public void endErrorView() {
        // エラー画面を閉じた後にロックが解除できるように。
        if (mErrorView != null) {
            // Stops BackGroundDialogService when no activity exists, or when locked with E0_03
            // pending, and then ends ErrorView in every case. Example: locked with an activity and
            // E0_03 pending stops the service; unlocked with an activity skips the stop and only
            // ends ErrorView.
            if (!isActivityExist() ||
                (ModelInterface.getInstance().isLocked() && getErrorCode() == ERROR_CODE.E0_03)) {
                endErrorViewForBackGround();
            }
        
            mErrorView.endErrorView();
        }
    }

    /**
     * バックグラウンドエラー画面表示終了
     */
    public void endErrorViewForBackGround() {
        Context ctx = MyApplication.getInstance();

        Intent intent = new Intent(ctx, BackGroundDialogService.class);

        intent.putExtra("STOP_IF_NEEDED_ERROR", true);
        ctx.stopService(intent);
    }

    /**
     * エラー画面表示-登録エラーか否か
     * @return true ... 登録エラーの場合/false ... 登録エラーでない場合
     */
    public boolean isErrorRegist() {
        if (mErrorView != null) {
            ERROR_CODE code = mErrorView.getErrorCode();

            // E0_11, E0_12 and E0_13 count as registration errors; any other code, null included,
            // gives false.
            if ((code == ERROR_CODE.E0_11) ||
                (code == ERROR_CODE.E0_12) ||
                (code == ERROR_CODE.E0_13)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 玄関ドア開ける点滅タイマースタート
     * 画面特殊処理のを目的、別途タイマーで
     */
    public void startBrinkTimer() {
        // A running blink timer is stopped first, which also resets the view through
        // setViewVisible(false), so only one timer toggles the door view.
        if (mBrinkTimer != null) {
        /**
         * 玄関ドア開ける点滅タイマーが起動していたら
         * ストップさせる
         */
            stopBrinkTimer();
        }
        
        mBrinkTimer = new IF_Timer(TIMER_TYPE.DOOR, BRINK_TIMER_INTERVAL, BRINK_TIMER_INTERVAL);
        // On each sendEndTimer the current mIsBrink is applied and then inverted, so successive
        // calls alternate. With mIsBrink false, the first call passes false, the next true, and so
        // on. Calls that arrive while no activity is registered neither apply nor flip the value.
        mBrinkTimer.timerStart(new IF_TimerListener() {
            @Override
            public void sendEndTimer(TIMER_TYPE type, boolean res) {
                // 画面特殊処理
                if (currentActivity != null) {
                    currentActivity.setViewVisible(mIsBrink);
                    mIsBrink = !mIsBrink;
                }
            }
        });
    }
    
    /**
     * 玄関ドア開ける点滅タイマーストップ
     * 玄関ドア開ける点滅タイマーを確実にストップする
     */
    public void stopBrinkTimer() {
        //ボタン状態を通常通り表示
        if (currentActivity != null) {
            currentActivity.setViewVisible(false);
        }
        
        // The view is reset before the null check, so calling this with no timer still restores
        // the normal display. mIsBrink keeps its value, unlike the scan flag in
        // stopScanBrinkTimer, so a restart continues the alternation from its last value.
        if (mBrinkTimer == null) {
            return;
        }
        
        mBrinkTimer.timerStop();
        mBrinkTimer = null;
    }

    /**
     * カメラスキャン点滅タイマースタート
     * 画面特殊処理のを目的、別途タイマーで
     */
    public void startScanBrinkTimer() {
        if (mScanBrinkTimer != null) {
        /**
         * カメラスキャン点滅タイマーが起動していたら
         * ストップさせる
         */
            stopScanBrinkTimer();
        }

        // Same scheme as the door blink, with setViewVisibleScan, its own flag and its own timer
        // type, so both blinks can run at the same time.
        mScanBrinkTimer = new IF_Timer(TIMER_TYPE.SCANBRINK , SCAN_BRINK_TIMER_INTERVAL, SCAN_BRINK_TIMER_INTERVAL);
        mScanBrinkTimer.timerStart(new IF_TimerListener() {
            @Override
            public void sendEndTimer(TIMER_TYPE type, boolean res) {
                // 画面特殊処理
                if (currentActivity != null) {
                    currentActivity.setViewVisibleScan(mIsScanBrink);
                    mIsScanBrink = !mIsScanBrink;
                }
            }
        });
    }

    /**
     * カメラスキャン点滅タイマーストップ
     * カメラスキャン点滅タイマーを確実にストップする
     */
    public void stopScanBrinkTimer() {
        //ボタン状態を「カメラスキャン」として表示
        if (currentActivity != null) {
            // On stop the scan view is passed true, where the door blink passes false.
            currentActivity.setViewVisibleScan(true);
        }
        
        if (mScanBrinkTimer == null) {
            return;
        }
        
        mScanBrinkTimer.timerStop();
        mScanBrinkTimer = null;
        // Reset only when a timer existed, so the next start begins by passing false.
        mIsScanBrink = false;
    }

    /**
    * 画面起動ON（画面を起動させたい場合には呼び出す
    */
   public void wakeLockOn() {
       // Releases any lock still held so this object never keeps more than one screen lock; a
       // second call swaps locks instead of stacking them.
       if (mWakeLock != null) {
           wakeLockOff();
       }
       // Taken from the application object so it works with no activity registered.
       PowerManager powerManager = (PowerManager) MyApplication.getInstance().
           getSystemService(Context.POWER_SERVICE);
       
       // FULL_WAKE_LOCK keeps the screen and keyboard at full brightness, ACQUIRE_CAUSES_WAKEUP
       // turns the screen on when the lock is acquired, and ON_AFTER_RELEASE resets the
       // user-activity timer on release so the screen stays on a little longer afterwards.
       mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK |
           PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "videointercom:talk");
       // Acquired without a timeout, so it stays held until wakeLockOff, or the next wakeLockOn,
       // releases it.
       mWakeLock.acquire();
       
       DebugLog.d(TAG, new Throwable(), "wakeLockOn()");
   }

   /**
    * 画面起動OFF
    */
   public void wakeLockOff() {
       if (mWakeLock == null) {
           return;
       }

       // One release matches the single acquire in wakeLockOn; clearing the field makes later
       // calls return early.
       mWakeLock.release();
       mWakeLock = null;

       DebugLog.d(TAG, new Throwable(), "wakeLockOff()");
   }

   /**
    * 近接センサーによる画面オフをキャンセルするためのWakeLock
    */
   public void setProximityWakeLockOn() {
       DebugLog.d(TAG, new Throwable(), "setProximityWakeLockOn() "
           + (mProximityWakeLock == null ? "create new wake lock." : "use wake lock already got"));

       // 1. 通常のWakeLockを取得
       wakeLockOn();

       // 2. 近接センサーによる画面オフをキャンセル
       if (mProximityWakeLock == null) {
           // Created once and reused; wakeLockOn has already run, so the full screen lock is held
           // in either branch.
           mProximityWakeLock = ((PowerManager)MyApplication.getInstance().getSystemService(Context.POWER_SERVICE))
               .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                   "videointercom:proximity");
       }
       // 取得済みのWakeLockを使い回す
       if (!mProximityWakeLock.isHeld()) {
           // Wake locks are reference counted by default, so the isHeld check keeps the count at
           // one and the single release in setProximityWakeLockOff frees it. Without the check,
           // two On calls would need two releases.
           mProximityWakeLock.acquire();
       }
   }

   /**
    * 近接センサーによる画面オフをキャンセルするためのWakeLockの解除
    */
   public void setProximityWakeLockOff() {
       DebugLog.d(TAG, new Throwable(), "setProximityWakeLockOff()");
       // 1. 通常のWakeLockを解除
       wakeLockOff();

       // 2. 近接センサーによる画面オフをキャンセルしていたWakeLockの解除
       if ((mProximityWakeLock != null) && mProximityWakeLock.isHeld()) {
           // Mirrors setProximityWakeLockOn: the full lock goes first, then this lock if held.
           // Calling Off without a prior On does nothing, since both steps check their state.
           mProximityWakeLock.release();
           // 再利用するためnull化しない
       }
   }

   /**
    * 画面オン
    */
   public void turnScreenOn() {
       // With a lock held, releasing and reacquiring makes ACQUIRE_CAUSES_WAKEUP act again and
       // turns the screen back on. Without one, a lock is acquired and released at once: the
       // acquire wakes the screen, ON_AFTER_RELEASE keeps it on for a while, and no lock stays
       // held.
       if (mWakeLock != null) {
           DebugLog.d(TAG, new Throwable(), "turnScreenOn() wakeLock is already acquired. refresh.");
           mWakeLock.release();
           mWakeLock.acquire();
       } else {
           DebugLog.d(TAG, new Throwable(), "turnScreenOn() wakeLock is not acquired. acquire and release.");
           wakeLockOn();
           wakeLockOff();
       }
   }
   
   /**
    * アクティビティ表示関連ダイアログを閉じる
    */
   public void closeActivityForResult() {
       if (currentActivity == null) {
           return;
       }
       currentActivity.closeActivityForResult();
   }
   
   /**
    * アクティビティリザルトオブジェクト取得
    * @return
    */
   public ACTIVITY_REQUEST_CODE getActivityRequestCode() {
       // NONE is reported when no activity exists.
       if (currentActivity == null) {
           return ACTIVITY_REQUEST_CODE.NONE;
       }

       return currentActivity.getActivityRequestCode();
   }

   /**
    * 画面消滅確認
    * @return true:消滅済み false:消滅していない
    */
   public boolean  isDestroy() {
       if (currentActivity == null) {
           // activityがnullの場合には消滅した場合として処理
           return true;
       }
       return currentActivity.isDestory();
   }

   /**
    * 画面消滅フラグセット
    * @param b true=消滅 false=生成
    */
   public void setIsDestroy(boolean b) {
       // Ignored without an activity; isDestroy then reports true regardless.
       if (currentActivity != null) {
          currentActivity.setIsDestroy(b);
       }
   }

    /**
	 * 画面操作(開始)
	 */
	private void viewStartingActivity() {
        // Unlike most view methods, this one leaves the current activity running. CLEAR_TOP still
        // finishes it when an existing StartingActivity sits below it in the task.
        if (currentActivity == null) {
            return;
        }
        
        /* 開始画面を表示 */
        Intent intent = new Intent(
        		currentActivity.getApplicationContext(),
                StartingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * 画面操作(開始ProgessDialog再表示)
     */
    private void viewStartingWaitActivity() {
        // finish only marks the activity as finishing, so the same instance can still supply a
        // context and start the next screen on the lines after it.
        if (currentActivity == null) {
            return;
        }
        
        /* 現在の画面を閉じる */
        currentActivity.finish();

        /* 開始ProgessDialog画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                StartingWaitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * 画面操作(EULA)
     */
    private void viewEulaActivity() {
        // Same finish-then-start sequence with CLEAR_TOP as viewStartingWaitActivity.
        if (currentActivity == null) {
            return;
        }
        
        /* 現在の画面を閉じる */
        currentActivity.finish();
        
        /* ライセンス画面を表示 */
        Intent intent = new Intent(
        		currentActivity.getApplicationContext(),
        		EulaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

	/**
	 * 画面操作(機器登録)
	 */
	private void viewRegisterActivity() {
        // Used for both REGISTER and REREGISTER; same finish-then-start sequence.
        if (currentActivity == null) {
            return;
        }
        
        /* 現在の画面を閉じる */
        currentActivity.finish();

        /* 機器登録画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }
    
    /**
     * 画面操作(アクセスポイント設定画面)
     */
    private void viewAccessPointActivity() {
        if (currentActivity == null) {
            return;
        }
        
        /* 現在の画面を閉じる */
        currentActivity.finish();
        
        /* アクセスポイント設定画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                AccessPointActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * 画面操作(プライバシーノーティス)
     */
    private void viewPrivacyNoticeActivity() {
        // Whether ModelInterface reports the initial state decides the behaviour. In the initial
        // state the current screen is finished and CLEAR_TOP is set. Otherwise the notice opens on
        // top of the current screen with no flags, so going back returns to it.
        if (currentActivity == null) {
            return;
        }
        
        // 初期状態の場合は現在の画面を閉じる
        boolean isInit = ModelInterface.getInstance().isInitial();

        /* 現在の画面を閉じる */
        if (isInit) {
            currentActivity.finish();
        }
        
        /* プライバシーノーティス画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                PrivacyNoticeActivity.class);
        if (isInit) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        currentActivity.startActivity(intent);
    }

    /**
     * 画面操作(Mailメインメニュー)
     */
    private void viewMailMainActivity() {
        // The mail screens below all use the same finish-then-start sequence with CLEAR_TOP as the
        // settings screens.
        if (currentActivity == null) {
            return;
        }

        /* 設定画面を閉じる */
        currentActivity.finish();
        
        /* Mailメインメニュー画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                MailMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * 画面操作(メール種別)
     */
    private void viewMailKindActivity() {
        if (currentActivity == null) {
            return;
        }

        /* 設定画面を閉じる */
        currentActivity.finish();
        
        /* メール種別画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                MailKindActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * ログイン画面 非対応
     */
    private void viewMailLoginActivity() {
    }

    /**
     * 画面操作(WebMailサーバ設定)
     */
    private void viewMailSrvWebmailActivity() {
        if (currentActivity == null) {
            return;
        }

        /* 設定画面を閉じる */
        currentActivity.finish();
        
        /* WebMailサーバ設定画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                MailSrvWebMailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * 画面操作(メールサーバ(その他))
     */
    private void viewMailSrvOtherActivity() {
        if (currentActivity == null) {
            return;
        }

        /* 設定画面を閉じる */
        currentActivity.finish();
        
        /* メールサーバ(その他)設定画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                MailSrvOtherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * 画面操作(メールサーバ(SMTP AUTH))
     */
    private void viewMailSrvSmtpActivity() {
        if (currentActivity == null) {
            return;
        }

        /* 設定画面を閉じる */
        currentActivity.finish();
        
        /* メールサーバ(SMTP AUTH)設定画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                MailSmtpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * セキュアモード設定画面　非対応
     */
    private void viewMailSecuActivity() {
    }

    /**
     * 画面操作　通知先アドレス
     */
    private void viewMailNotiAdrActivity() {
        if (currentActivity == null) {
            return;
        }
        
        /* 設定画面を閉じる */
        currentActivity.finish();
        
        /* 通知先アドレス画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                MailNotiAdrActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * 画面操作　通知機器選択
     */
    private void viewMailSelectDeviceActivity() {
        if (currentActivity == null) {
            return;
        }
        
        /* 設定画面を閉じる */
        currentActivity.finish();
        
        /* 通知機器選択画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                MailSelectDeviceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
	 * 画面操作(待機画面)
	 */
	private void viewWaitActivity() {
        if (currentActivity == null) {
            return;
        }
        
        /* ここまでは起動中の画面 */
        currentActivity.finish();

        // WaitActivity is one of the two classes exitActivity finishes directly instead of routing
        // through StartingActivity.
        Intent intent = new Intent(
        		currentActivity.getApplicationContext(),
        		WaitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * 画面操作(TOP)強制
     */
    public void viewForceTopActivity() {
    	if (DPLog.IS) DPLog.VMLog.d1("viewForceTopActivity()");

    	// The key is set to TOP first, so even the early return below leaves getView reporting
    	// TOP.
    	setViewKey(VIEW_KEY.TOP);

    	/* TopActivityが存在し、終了中でなければ何もしない */
    	if(currentActivity!= null && (currentActivity instanceof TopActivity) && !currentActivity.isFinishing()) {
    		// A TopActivity that is current and not finishing is kept as it is, and nothing new is
    		// launched.
    		return;
    	}

    	/* Activity終了 */
    	if(currentActivity != null) {
    		currentActivity.finish();
    	}

    	// Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
    	// FLAG_ACTIVITY_CLEAR_TASK finishes every activity already in that task, leaving
    	// TopActivity as its only entry. Unlike viewTopActivity, this path works with no
    	// registered activity.
    	Context context =  MyApplication.getInstance();
    	Intent mainIntent = new Intent(context, TopActivity.class);
    	mainIntent.setFlags(0 
    	        | Intent.FLAG_ACTIVITY_NEW_TASK
    			| Intent.FLAG_ACTIVITY_CLEAR_TASK							// 既存のタスクを破棄して新しいタスクで起動
    			);
    	context.startActivity(mainIntent);								// 最後にメインアクティビティ起動
    }

   /**
    * 画面操作(TOP)
    */
   private void viewTopActivity() {
       // Does not finish the current activity. CLEAR_TOP brings an existing TopActivity forward
       // and finishes those above it, or creates one if the task has none.
       if (currentActivity == null) {
           return;
       }

       /* トップ画面を表示 */
       Intent intent = new Intent(
               currentActivity.getApplicationContext(),
               TopActivity.class);

       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       currentActivity.startActivity(intent);
   }

    /**
     * 画面操作(MENULIST)
     */
    private void viewMenuListActivity() {
        // Same finish-then-start sequence; the call log, call setting, speaker setting, Wi-Fi and
        // information screens below repeat it with their own classes.
        if (currentActivity == null) {
            return;
        }
        
        /* トップ画面を閉じる */
        currentActivity.finish();
        
        /* メニューリスト画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                MenuListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * 画面操作(節電設定)
     */
    private void viewMenuSavingBatteryActivity(){
    }

    /* 
     * 画面操作(発着信履歴)
     */
    private void viewMenuCallLogActivity() {
        if (currentActivity == null) {
            return;
        }

        /* メニューリスト画面を閉じる */
        currentActivity.finish();
        
        /* 発着信履歴画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                CallLogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /* 
     * 画面操作(着信動作設定)
     */
    private void viewMenuCallSettingActivity() {
        if (currentActivity == null) {
            return;
        }
        
        /* メニューリスト画面を閉じる */
        currentActivity.finish();
        
        /* 着信動作設定画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                CallSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /* 
     * 画面操作(スピーカー設定)
     */
    private void viewMenuSpeakerSettingActivity() {
        if (currentActivity == null) {
            return;
        }
        
        /* メニューリスト画面を閉じる */
        currentActivity.finish();
        
        /* スピーカー設定画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                SpeakerSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }

    /**
     * カレンダー機能関連　非対応
     */
    public void startCalendarWatchingService(){
    }
    
    /** カレンダー機能関連　非対応*/
    public void stopCalendarWatchingService(){
    }

    /*
	 * 画面操作(Wi-Fi電波状態)
	 */
    private void viewMenuWifiConnectActivity() {
        if (currentActivity == null) {
            return;
        }
        
        /* メニューリスト画面を閉じる */
        currentActivity.finish();
        
        /* Wi-Fi電波状態画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                WifiConnectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }
    
    /*
	 * 画面操作(端末情報)
	 */
    private void viewMenuInformationActivity() {
        if (currentActivity == null) {
            return;
        }
        
        /* 現在の画面を閉じる */
        currentActivity.finish();
        
        /* 端末情報画面を表示 */
        Intent intent = new Intent(
                currentActivity.getApplicationContext(),
                InfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity.startActivity(intent);
    }
    
    /**
     * EULA同意済みフラグ取得
     * @return true:同意済み/false:未同意
     */
    public boolean getEulaAgreed() {
        return mEulaAgreed;
    }

    /**
     * EULA同意済みフラグ設定
     * @param b true:同意済み/false:未同意
     */
    public void setEulaAgreed(boolean b) {
        mEulaAgreed = b;
    }
    
    public void setIsStartingActivity(boolean b) {
        mIsStartingActivity = b;
    }
    
    public boolean isStartingActivity() {
        return mIsStartingActivity;
    }
    
    /**
     * 登録完了トーストの画面遷移リクエストフラグ設定
     * @param b
     */
    public void setRequestedShowRegisterToast(boolean b) {
        // Request flag for the registration-complete toast, kept across screen changes; this class
        // only stores it.
        mRequestedRegisterToast = b;
    }
    
    /**
     * 登録完了トーストの画面遷移リクエストフラグ取得
     */
    public boolean isRequestedRegisterToast() {
        return mRequestedRegisterToast;
    }

    /**
     * バックグランドダイアログリクエストフラグ設定
     * @param b
     */
    public void setRequestedShowBackgroundDialog(boolean b) {
        mRequestedBackgroundDialog = b;
    }
    
    /**
     * バックグランドダイアログリクエストフラグ取得
     */
    public boolean isRequestedShowBackgroundDialog() {
        // Also read by showBackGroundDialogFirst, which clears it before showing the dialog, so
        // each request leads to at most one forced showing.
        return mRequestedBackgroundDialog;
    }

    /**
     * 画像開始レディ
     */
    public boolean isImageMonitoringReady() {
        // False whenever no activity is registered; otherwise the activity's answer is returned.
        if (currentActivity != null) {
            return currentActivity.isImageMonitoringReady();
        }
        return false;   // 画像取得不可能
    }

    /**
     * 画像監視開始
     * @return 常にtrue
     */
    public boolean startImageMonitoring() {
        /* 通話中の機器を取得 */
        BaseDeviceHandsetInfo info = getActiveHandsetInfo();
        
        // Needs both an activity and an active call's handset; otherwise nothing starts and the
        // connecting flag is left unchanged. The true return does not tell whether monitoring
        // started.
        if (currentActivity != null && info != null) {
            currentActivity.startImageMonitoringThread();
            m_isImageMonitorConnecting = true;
        }
        return true;
    }

    /**
     * The flag is cleared only when an activity exists, so without one isImageMonitorConnecting
     * keeps its previous value.
     */
    public void stopImageMonitoringThread() {
        if (currentActivity != null) {
            currentActivity.stopImageMonitoringThread();
            m_isImageMonitorConnecting = false;
        }
    }

    /**
     * 接続先表示フラグ取得
     * @return 接続先表示フラグ
     */
    public boolean  isImageMonitorConnecting() {
        return m_isImageMonitorConnecting;
    }
    
    /********************************************************************************
	 * 着信系操作
	 ********************************************************************************/
    
    /**
     * 機器状態変更
     * @param state 機器状態
     * @param type 機器種別
     * @param deviceNo 機器番号
     */
    public void  changeDeviceState(BaseDeviceHandsetInfo.State state, BaseDeviceHandsetInfo.Type type, int deviceNo) {
        // Looks the handset up by type and number. A pair that is not found is logged when
        // DPLog.IS is true and otherwise ignored; nothing is added.
        BaseDeviceHandsetInfo info = mBaseDeviceInfo.getElements(type, deviceNo);
        
        if (info == null) {
            if (DPLog.IS) DPLog.VMLog.w1("deviceType=" + type + " deviceNo=" + deviceNo + " not found.");
            return;
        }

        info.setState(state);
    }

    /**
     * 機器鳴動変更
     * @param b true=鳴動中/false=非鳴動中
     * @param type 機器種別
     * @param deviceNo 機器番号
     */
    public void  changeDeviceRing(boolean b, BaseDeviceHandsetInfo.Type type, int deviceNo) {
        // Same lookup and not-found handling as changeDeviceState.
        BaseDeviceHandsetInfo info = mBaseDeviceInfo.getElements(type, deviceNo);
        
        if (info == null) {
            if (DPLog.IS) DPLog.VMLog.w1("deviceType=" + type + " deviceNo=" + deviceNo + " not found.");
            return;
        }

        info.setRing(b);
    }
  
    /**
     * 機器取得
     * @param type 機器種別
     * @param deviceNo 機器番号
     */
    public BaseDeviceHandsetInfo  getBaseDeviceHandsetInfo(BaseDeviceHandsetInfo.Type type, int deviceNo) {
    	// Same lookup by type and number as changeDeviceState, returned to the caller.
    	if(mBaseDeviceInfo != null) {
    		return mBaseDeviceInfo.getElements(type, deviceNo);
    	}else {
    		return null;
    	}
    }
    
    /**
     * 機器リスト設定
     * @param devices 機器情報
     */
    public void setBaseDeviceInfo(BaseDeviceInfo devices) {
        // Copies into the held object rather than replacing the reference.
        mBaseDeviceInfo.copy(devices);
    }
    
    /**
     * 機器リスト取得
     * @return 機器情報
     */
    public BaseDeviceInfo getBaseDeviceInfo() {
        // Each call builds a new BaseDeviceInfo from the held one; how much it shares with the
        // held list is decided by that constructor.
        return new BaseDeviceInfo(mBaseDeviceInfo);
    }
    
    /**
     * 機器リストクリア
     */
    public void clearBaseDeviceInfo() {
        // Empties the held list in place.
        mBaseDeviceInfo.clear();
    }
    
    /**
     * 機器取得
     * @return 機器情報
     */
    public BaseDeviceHandsetInfo getActiveHandsetInfo() {
    	// Links the call layer and the device list: the active call from CallInterface is matched
    	// against mBaseDeviceInfo. Null when no call is active; getZoomStatus, getLightStatus,
    	// isRobbyActive and startImageMonitoring each treat that null as off or absent.
    	CallInfo activeCallInfo = CallInterface.getInstance().getActiveCallInfo();
    	if(activeCallInfo != null) {
    		return mBaseDeviceInfo.findFromCallInfo(activeCallInfo);
    	}else {
    		return null;
    	}
    }

    /**
     * エラーコード取得
     * @return エラーコード
     */
    public ERROR_CODE  getErrorCode() {
        // The error code is kept in mErrorView rather than here, so it does not depend on which
        // activity is current.
        return mErrorView.getErrorCode();
    }

    /**
     * エラーコード設定
     * @param code エラーコード
     */
    public void  setErrorCode(ERROR_CODE code) {
        mErrorView.setErrorCode(code);
    }

    /**
     * エラーコード文字列取得
     * @return エラー文字列
     */
    public String  getErrorMessage(Context context) {
        // Builds the message text through ErrorView with the caller's context.
        return mErrorView.getTopMonitorErrorMesssage(context);
    }

    /********************************************************************************
	 * 解錠系操作
	 ********************************************************************************/

    /**
     * ドアホン操作フラグ取得
     * @return true:ドアホン操作/false:ドアホン操作しない
     */
    public boolean getJemaControl() {
        // Besides this setter, closeJemaDialog and showJemaToast clear it.
        return mJemaControl;
    }

    /**
     * ドアホン操作フラグ設定
     * @param b true:ドアホン操作/false:ドアホン操作しない
     */
    public void setJemaControl(boolean b) {
        mJemaControl = b;
    }

    /**
     * Elock操作フラグ取得
     * @return true:Elock操作/false:Elock操作しない
     */
    public boolean getElockControl() {
        return mElockControl;
    }

    /**
     * Elock操作フラグ設定
     * @param b true:Elock操作/false:Elock操作しない
     */
    public void setElockControl(boolean b) {
        mElockControl = b;
    }
    
    /**
     * Elockショーフラグ取得
     * @return true:Elockショー/false:Elockショーしない
     */
    public boolean getElockShow() {
    	return mElockShowFlg;
    }
    
    /**
     * Elockショーフラグ設定
     * @param b true:Elockショー/false:Elockショーしない
     */
    public void setElockShow(boolean b) {
    	mElockShowFlg = b;
    }

    /**
     * ドアホンNo取得
     * @return ドアホンNo
     */
    public int getJemaControlNo() {
        // closeJemaDialog resets it to 0.
        return mJemaControlNo;
    }
    
    /**
     * ドアホンNo設定
     * @param n ドアホンNo
     */
    public void setJemaControlNo(int n) {
        mJemaControlNo = n;
    }

    /********************************************************************************
	 * 解錠系ダイアログ処理
	 ********************************************************************************/
    /**
     * 解錠系ダイアログ閉じる
     */
    public void closeJemaDialog() {
        // State is reset before the activity check, so the flags are cleared even when no screen
        // is present to close a dialog.
        setJemaControl(false);
        setJemaControlNo(0);

        if (currentActivity == null) {
            return;
        }

        final BaseActivity activity = currentActivity;

        /* Thread化するのを忘れないこと */
        Thread t = new Thread(new Runnable() {

			@Override
			public void run()  {
				
				/* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						//UIスレッドでReflesh時に実施したい操作を記述する
						activity.closeJemaDialog();
					}
				});
			}
		});
		t.start();
    }

    /**
     * 解錠系選択ダイアログ閉じる
     */
    public void closeUnlockSelectDialog() {
        if (currentActivity == null) {
            return;
        }

        final BaseActivity activity = currentActivity;

        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.closeUnlockSelectDialog();
            }
        });
    }

    /**
     * Elock解錠成功ダイアログ表示
     * @param elockId ElockId
     */
    public void showElockUnlockSuccessDialog(int elockId) {
        // elockId is passed unchanged to the activity in the posted call.
        if (currentActivity == null) {
            return;
        }

        final BaseActivity activity = currentActivity;

        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.showElockUnlockSuccessDialog(elockId);
            }
        });
    }

    /**
     * Elock解錠成功ダイアログ閉じる
     */
    public void closeElockUnlockSuccessDialog() {
        if (currentActivity == null) {
            return;
        }

        final BaseActivity activity = currentActivity;

        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.closeElockUnlockSuccessDialog();
            }
        });
    }

    /**
     * ヘルプページ表示
     */
    public void showHelpPage() {
        if (currentActivity == null) {
            return;
        }

        final BaseActivity activity = currentActivity;

        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.showHelpPage();
            }
        });
    }

    /**
     * プライバシーポリシー表示
     */
    public void showPrivacyNotice() {
        if (currentActivity == null) {
            return;
        }

        final BaseActivity activity = currentActivity;

        /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
        mHandler.post(new Runnable() {
            
            @Override
            public void run() {
                //UIスレッドでReflesh時に実施したい操作を記述する
                activity.showPrivacyNotice();
            }
        });
    }

    /**
     * JEMA機器情報設定
     * @param device 機器情報
     */
    public boolean  showJemaToast(BaseDeviceHandsetInfo device) {
        /* 解錠予約を解除する */
        setJemaControl(false);

        // Stored before the activity check and readable later through getJemaToastDevice, even
        // when false is returned because no activity exists. The posted call asks the activity to
        // show its toast; the return value only says whether that post was made.
        mJemaToastDevice = device;

        if (currentActivity == null) {
            return false;
        }

        final BaseActivity activity = currentActivity;

        
        /* Thread化するのを忘れないこと */
        Thread t = new Thread(new Runnable() {

			@Override
			public void run()  {
				
				/* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						//UIスレッドでReflesh時に実施したい操作を記述する
						activity.setToast();
					}
				});
			}
		});
		t.start();

        return true;
    }

    /**
     * JEMA TOAST機器情報取得
     * @return 機器情報
     */
    public BaseDeviceHandsetInfo getJemaToastDevice() {
        return mJemaToastDevice;
    }

    /**
     * 解錠系ダイヤログ表示フラグ取得
     * @return ダイヤログ表示フラグ
     */
    public boolean isStartJemaDialog() {
        return m_isStartJemaDialog;
    }

    /**
     * 解錠系ダイヤログ表示フラグ設定
     * @param b ダイヤログ表示フラグ
     */
    public void setStartJemaDialog(boolean b) {
        m_isStartJemaDialog = b;
    }

    /**
     * 解錠中ダイヤログ表示フラグ取得
     * @return ダイヤログ表示フラグ
     */
    public boolean isRunJemaDialog() {
        return m_isRunJemaDialog;
    }

    /**
     * 解錠中ダイヤログ表示フラグ設定
     * @param b ダイヤログ表示フラグ
     */
    public void setRunJemaDialog(boolean b) {
        m_isRunJemaDialog = b;
    }

    /**
     * 解錠系ダイヤログ閉じる
     */
    public boolean closeJemaStartDialog() {
        boolean start_dialog;
        
        // Same return rule as the other close methods: the previous start flag, or false without
        // an activity. m_isRunJemaDialog is not touched.
        start_dialog = isStartJemaDialog();
        setStartJemaDialog(false);

        if (currentActivity == null) {
            return false;
        }

        final BaseActivity activity = currentActivity;

        
        /* Thread化するのを忘れないこと */
        Thread t = new Thread(new Runnable() {

            @Override
            public void run()  {
                
                /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
                mHandler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        //UIスレッドでReflesh時に実施したい操作を記述する
                        activity.closeJemaStartDialog();
                    }
                });
            }
        });
        t.start();

        return start_dialog;
    }

    /**
     * バックグランドダイアログ強制表示
    */
    public void  showBackGroundDialogFirst() {
        /* バックグランドリクエストフラグが設定されている場合のみ強制的に表示 */
        if (isRequestedShowBackgroundDialog()) {
            /* バックグランドダイアログリクエストフラグ解除 */
            setRequestedShowBackgroundDialog(false);
            /* 戻った時点でバックグランドではないため表示 */
            showBackgroundDialog();
        }
    }

    /**
     * 外部ダイアログ表示
    */
    public void  showCallDialog(BaseDeviceHandsetInfo device) {
        // Skipped while AlarmDialogService is bound, so no incoming-call dialog is started on top
        // of the alarm dialog. A null device also does nothing.
        if (mBound)
        {
            return;
        }

        if (device != null) {
            DebugLog.d(TAG, new Throwable(), "showCallDialog");
            Context ctx = getMyAppContext();
            Intent intent = new Intent(ctx, BackGroundDialogService.class);

            BaseDeviceHandsetInfo.Type handsetType = device.getType();
            // The service gets the message resource and the handset type as its enum name string.
            intent.putExtra("MESSAGE_ID", R.string.notify_incoming);
            intent.putExtra("HANDSETTYPE", handsetType.toString());
            // SDK=26 以降はバックグランドでのServiceの起動が原則廃止
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ctx.startForegroundService(intent);
            } else {
                DebugLog.d(TAG, new Throwable(), "startService android7");
                ctx.startService(intent);
            }
        }
    }

    /**
     * 外部ダイアログ閉じる
    */
    public void  stopCallDialog(BaseDeviceHandsetInfo device) {
        // Instead of stopService, this sends a start command carrying STOP_IF_NEEDED, so
        // BackGroundDialogService decides whether to stop; on API 26 and later that still goes
        // through startForegroundService.
        Context ctx = MyApplication.getInstance();
        Intent intent = new Intent(ctx, BackGroundDialogService.class);

        intent.putExtra("STOP_IF_NEEDED", true);
        // SDK=26 以降はバックグランドでのServiceの起動が原則廃止
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }
    }

    /********************************************************************************
     * 常駐画面処理
     ********************************************************************************/
    /**
     * 常駐画面表示
     * @param code 表示コード
     */
    public void showAlarmDialog(ALARM_DIALOG_CODE code, String strDialog, String strExtra) {
        // Does nothing if the application instance is not available.
        Context ctx = MyApplication.getInstance();
        if (ctx == null) {
            return;
        }
        // メモリに持っておく
        mAlarmDialogTone = ModelInterface.getInstance().getToneType();

        Intent intent = new Intent();

        // DIALOG_CODE carries the enum ordinal, or -1 for a null code, so both sides depend on the
        // ALARM_DIALOG_CODE declaration order.
        if (code != null) {
            intent.putExtra(AlarmDialogService.DIALOG_CODE, code.ordinal());
        } else {
            intent.putExtra(AlarmDialogService.DIALOG_CODE, -1);
        }
        intent.putExtra(AlarmDialogService.MESSAGE_DIALOG, strDialog);    // ダイアログの表示文字列
        // Setting the class makes the intent explicit; the same intent is used both to start and
        // to bind.
        intent.setClass(ctx, AlarmDialogService.class);
        // SDK=26 以降はバックグランドでのServiceの起動が原則廃止
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
        }
        // Serviceに対してBind
        ctx.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // Marks that unbindService will be needed; closeAlarmDialog acts only while this is true.
        // Binding completes asynchronously, so mBound can still be false here.
        mBindRequested = true;

        // If the bind has not completed when the posted check runs, the check does nothing;
        // onServiceConnected calls showAlarmDialog again once the binder arrives.
        showAlarmDialog();
    }
    
    /**
     * 常駐画面表示（センサー情報付き）
     * @param code 表示コード
     * @param apshu 集合住宅モード
     * @param sensor センサー番号
     * @param kind センサー種類
     */
    public void showAlarmDialog(ALARM_DIALOG_CODE code, boolean apshu, int sensor, NotifySensorKind kind) {
        Context ctx = MyApplication.getInstance();
        if (ctx == null) {
            return;
        }

        if (DPLog.IS) {
            DPLog.VMLog.d1("ViewManager showAlarmDialog() " + 
                           "ALARM_DIALOG_CODE:" + code +
                           "boolean:" + apshu +
                           "sensorNo:" + sensor + 
                           "NotifySensorKind:" + kind);
        }
        // Sensor details travel as a nested Bundle under DIALOG_DATA. A null kind is sent as 0,
        // which is also the first NotifySensorKind constant's ordinal.
        Bundle data = new Bundle();
        data.putInt(AlarmDialogService.DIALOG_DATA_SENSOR_NO, sensor);
        data.putInt(AlarmDialogService.DIALOG_DATA_SENSOR_KIND,
                    (kind != null) ? kind.ordinal() : 0);
        data.putBoolean(AlarmDialogService.DIALOG_DATA_APART_MODE, apshu);
        // メモリに持っておく
        mAlarmDialogTone = ModelInterface.getInstance().getToneType();

        Intent intent = new Intent();
        // Same ordinal-or-minus-one encoding as the other overload.
        intent.putExtra(AlarmDialogService.DIALOG_CODE,
                        (code != null) ? code.ordinal() : -1);
        intent.putExtra(AlarmDialogService.DIALOG_DATA, data);
        intent.putExtra(AlarmDialogService.MESSAGE_DIALOG, "");
        intent.setClass(ctx, AlarmDialogService.class);
        // SDK=26 以降はバックグランドでのServiceの起動が原則廃止
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (DPLog.IS) {
                DPLog.VMLog.d1("ViewManager startForegroundService() Android 8.x (Oreo) API26");
            }
            ctx.startForegroundService(intent);
        } else {
            if (DPLog.IS) {
                DPLog.VMLog.d1("ViewManager startService() Android 7  API25");
            }
            ctx.startService(intent);
        }
        // Serviceに対してBind
        ctx.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // Start, bind and flag follow the same order as the string overload.
        mBindRequested = true;

        // 常駐画面表示
        showAlarmDialog();
    }

    /**
     * 常駐画面表示
     */
    public void showAlarmDialog() {
        // All decisions are made on the handler thread when the Runnable runs, reading mBound, the
        // activity and the view key at that moment rather than at call time.
        HmdectLog.activityTrace();
        // UIスレッドで実行する
        mHandler.post(new Runnable() {
           
            @Override
            public void run() {
                HmdectLog.d("showAlarmDialog mBound="+mBound+" view is "+getView());
                // Example: bound, activity present, key TOP, and the service shows its dialog.
                // Bound with key MENULIST, and setView(TOP) navigates instead without asking the
                // service. Bound but no activity, and Factory.startSystemSilent runs while
                // setView(TOP) only records the key, since every view method needs an activity.
                if (mBound) {
                    // アクティビティが生きていればその画面を出す。
                    if (isActivityExist()) {
                        // ここから表示画面の変更
                        if (getView() == VIEW_KEY.TOP) {
                            // トップ画面なので返答する。
                            mAlarmDialogService.showAlarmDialog();
                        }
                        else {
                            setView(VIEW_KEY.TOP);
                        }
                    }
                    else {
                        // アクティビティが死んでいればサイレントを起動させる
                        HmdectLog.d("showAlarmDialog -> startSystemSilent");
                        Factory.startSystemSilent();
                        setView(VIEW_KEY.TOP);
                    }
                }
            }
        });
    }

    /**
     * AlarmDialogServiceクローズ
     */
    public void closeAlarmDialog() {
        Context ctx = MyApplication.getInstance();
        if (ctx == null) {
            return;
        }
        
        // Acts only while a bind is held. A service that is both started and bound stays alive
        // until it is unbound and stopped, so both calls are needed. The fields are cleared only
        // after that.
        if (mBindRequested) {
            ctx.unbindService(mConnection);
            mBindRequested = false;

            // Service終了
            Intent intent = new Intent(ctx, AlarmDialogService.class);
            ctx.stopService(intent);
            mAlarmDialogService = null;
            mAlarmDialogTone = null;
            mBound = false;
        }
    }

    /**
     * AlarmDialogService表示チェック
     * @return mBound true...表示中
     */
    public boolean isAlarmDialog() {
        // True from onServiceConnected until closeAlarmDialog or onServiceDisconnected.
        return mBound;
    }

    /**
     * AlarmDialogService表示時のTone type
     * @return TONE_TYPE
     */
    public TONE_TYPE getAlarmDialogTone() {
        // Tone read from ModelInterface when the alarm dialog was last requested; null after a
        // close or a disconnect.
        return mAlarmDialogTone;
    }

    /**
     * ServiceConnection
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (DPLog.IS) DPLog.VMLog.d1("onServiceConnected() IBinder:" + service);
            // The binder is cast to AlarmDialogService's own binder type and only used to reach
            // the service instance.
            AlarmDialogService.AlarmDialogServiceBinder binder 
                = (AlarmDialogService.AlarmDialogServiceBinder)service;
            mAlarmDialogService = binder.getService();
            mBound = true;

            // Runs the show logic again now that mBound is true, completing the request made by
            // the showAlarmDialog overloads.
            showAlarmDialog();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Serviceとの接続が切れたときに呼ばれる
            mAlarmDialogTone = null;
            // Only the tone and mBound are cleared; mAlarmDialogService and mBindRequested keep
            // their values, so a later closeAlarmDialog still unbinds and stops the service.
            mBound = false;
        }
    };

    /**
     * 常駐Service画面の再表示
     */
    public void reviewAlarmDialog() {
    }

    /********************************************************************************
	 * 画面タイマー処理
	 ********************************************************************************/

    /**
     * 映像表示中のズーム有無
     * @return true:ズーム/false:正規表示
     */
    public boolean getZoomStatus() {
        // False when no call is active.
        BaseDeviceInfo.BaseDeviceHandsetInfo info
                = getActiveHandsetInfo();
        if (info != null) {
            return info.getZoomState();
        }
        return false;
    }

    /**
     * Tap dummy_X位置
     * @return true:Tap dummy_X位置
     */
    public int getTapX() {
        // Tap coordinates are stored and returned as given; this class does not interpret them.
        return mTap_X;
    }

    /**
     * Tap dummy_X位置設定
     * @param i Tap dummy_X位置
     */
    public void setTapX(int i) {
        mTap_X = i;
    }

    /**
     * Tap dummy_Y位置
     * @return true:Tap dummy_Y位置
     */
    public int getTapY() {
        return mTap_Y;
    }

    /**
     * Tap dummy_Y位置設定
     * @param i Tap dummy_Y位置
     */
    public void setTapY(int i) {
        mTap_Y = i;
    }

    /**
     * Tapダブルチェック
     * @return true:double check/false:single check
     */
    public boolean getTapDouble() {
        return mTapDouble;
    }

    /**
     * Tapダブルチェック設定
     * @param b true:double check/false:single check
     */
    public void setTapDouble(boolean b) {
        mTapDouble = b;
    }

    /**
     * ライト状態
     * @return true:light on/false:light off
     */
    public boolean getLightStatus() {
        // Light state of the active call's handset; false with no active call.
        BaseDeviceInfo.BaseDeviceHandsetInfo info
                = getActiveHandsetInfo();
        if (info != null) {
            return info.getLightState();
        }
        return false;
    }

    /**
     * ライトOn/Off状態
     * @param i ライトOn/Off状態
     */
    public void setLightTap(int i) {
        // mLightTap is a stored int kept separately from getLightStatus, which reads the handset.
        mLightTap = i;
    }

    /**
     * ライトOn/Off状態
     * @return ライトOn/Off状態
     */
    public int getLightTap() {
        return mLightTap;
    }

    /**
     * 選択SSID設定
     * @param str SSID
     */
    public void setDeleteSSID(String str) {
        // SSID chosen for deletion, an empty string until set; only stored here.
        mDeleteSSID = str;
    }

    /**
     * 選択SSID取得
     * @return SSID
     */
    public String getDeleteSSID() {
        return mDeleteSSID;
    }

    /********************************************************************************
     * OrientationController を利用しての制御
     ********************************************************************************/
    /**
     * 画面回転指示(縦固定)
     */
    public void setOrientationPortraitLock() {
        // Passes OPERATION_MODE.TEMP_PORTRAIT, the same value as
        // setOrientationLockTemporaryPortrait, so the two behave alike.
        if (currentActivity == null) {
            return;
        }
        currentActivity.setOrientationLock(OPERATION_MODE.TEMP_PORTRAIT);
    }
    
    /**
     * 画面回転指示(センサー)
     */
    public void setOrientationSensor() {
        if (currentActivity == null) {
            return;
        }
        // Passes OPERATION_MODE.SENSOR; like every orientation call here, it is ignored without an
        // activity.
        currentActivity.setOrientationLock(OPERATION_MODE.SENSOR);
    }
    
    /**
     * 画面回転指示(一時的に縦固定)
     */
    public void setOrientationLockTemporaryPortrait() {
        if (currentActivity == null) {
            return;
        }
        currentActivity.setOrientationLock(OPERATION_MODE.TEMP_PORTRAIT);
    }
    
    /**
     * 画面回転指示(一時的に横固定)
     */
    public void setOrientationLockTemporaryLandscape() {
        if (currentActivity == null) {
            return;
        }
        // Passes OPERATION_MODE.TEMP_LANDSCAPE to the current activity.
        currentActivity.setOrientationLock(OPERATION_MODE.TEMP_LANDSCAPE);
    }

    /********************************************************************************
     * 画面回転処理に関連付いた処理
     ********************************************************************************/
    /**
     * 各ダイアログのクローズ
     */
    public void closeAllDialog() {
        // ライトダイアログが消えていなければ
        closeLightDialog();
        // バックライトダイアログが消えていなければ
        closeBackLightDialog();
        // 接続先手段選択ダイアログが消えていなければ
        closeBackgroundDialog();
        // スピーカー切替ダイアログが消えていなければ
        closeCallSpeakerDialog();
        // ドアホン解錠中ダイアログが消えていなければ
        closeJemaStartDialog();
        //メール送信中ダイアログが消えていなければ
        closeMailDialog();
    }
    
    /**
     * 通話中の機器がROBBYか否か
     * @return true:ROBBY/false:ROBBYでない
     */
    public boolean isRobbyActive() {
        BaseDeviceHandsetInfo info = getActiveHandsetInfo();
        // Compares the handset type with ROBBY; with no active call the result is false.
        if (info != null && BaseDeviceHandsetInfo.Type.ROBBY.equals(info.getType()))
            return true;
        return false;
    }
    
    /********************************************************************************
     * メール設定フラグ操作
     ********************************************************************************/
    
    /**
     * かんたんメール設定・初級ユーザ／設定項目・通知先アドレス／メールサーバ（インターネット経由）接続中
     */
    public void showMailInfoRecieveWaitDialog() {
        // Mail dialogs all follow one pattern: a flag set before the activity check, a show posted
        // through a new thread, a review that shows again while the flag is set, and a close
        // returning the previous flag, or false without an activity.
        // isShowingMailInfoRecieveWaitDialog reports the flag, not what the activity actually
        // displays.
        m_isMailInfoRecieveDialog = true;

        if (currentActivity == null) {
            return;
        }

        final BaseActivity activity = currentActivity;
        
        //バックグラウンドでのView描画のためスレッドを作成・実行
        Thread t = new Thread(new Runnable() {

            @Override
            public void run()  {
                
                /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //UIスレッドでReflesh時に実施したい操作を記述する
                        activity.showMailInfoRecieveWaitDialog();
                    }
                });
            }
        });
        t.start();
    }
    
    /** 
     * メール情報受信中ダイアログの表示状態取得
     * @return true:表示中 false:非表示中
     */
    public boolean isShowingMailInfoRecieveWaitDialog() {
        return m_isMailInfoRecieveDialog;
    }
    
   /**
     * かんたんメール設定・初級ユーザ／設定項目・通知先アドレス／メールサーバ（インターネット経由）接続中（再生成用）
     */
    public void reviewMailInfoRecieveWaitDialog() {
        // Posts another show on every call while the flag is set; there is no check for whether
        // the activity already has the dialog.
        if (m_isMailInfoRecieveDialog) {
            showMailInfoRecieveWaitDialog();
        }
    }
    
    /**
     * かんたんメール設定・初級ユーザ／設定項目・通知先アドレス／メールサーバ（インターネット経由）接続中
     * @return
     */
    public boolean closeMailInfoRecieveWaitDialog() {
        // Example: show, then close with an activity returns true; close again returns false.
        boolean ret = m_isMailInfoRecieveDialog;

        m_isMailInfoRecieveDialog = false;

        if (currentActivity == null) {
            return false;
        }

        //バックグラウンドでのView描画のためスレッドを作成・実行
        final BaseActivity activity = currentActivity;
        Thread t = new Thread(new Runnable() {

            @Override
            public void run()  {
                
                /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //UIスレッドでReflesh時に実施したい操作を記述する
                        activity.closeMailInfoRecieveWaitDialog();
                    }
                });
            }
        });
        t.start();

        return ret;
    }
   
   /**
    * メールサーバ(インターネット経由)／設定・変更時／キャンセルダイアログ
    */
   public void showMailSettingAbortDialog() {
       m_isMailSettingAbortDialog = true;

       if (currentActivity == null) {
           return;
       }

       final BaseActivity activity = currentActivity;
       //バックグラウンドでのView描画のためスレッドを作成・実行
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.showMailSettingAbortDialog();
                   }
               });
           }
       });
       t.start();
   }
   
   /**
    * メールサーバ(インターネット経由)／設定・変更時／キャンセルダイアログ（再生成用）
    */
   public void reviewMailSettingAbortDialog() {
       if (m_isMailSettingAbortDialog) {
           showMailSettingAbortDialog();
       }
   }
   
   /**
    * メールサーバ(インターネット経由)／設定・変更時／キャンセルダイアログ
    * @return
    */
   public boolean closeMailSettingAbortDialog() {
       boolean ret = m_isMailSettingAbortDialog;
       
       m_isMailSettingAbortDialog = false;

       if (currentActivity == null) {
           return false;
       }

       //バックグラウンドでのView描画のためスレッドを作成・実行
       final BaseActivity activity = currentActivity;
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.closeMailSettingAbortDialog();
                   }
               });
           }
       });
       t.start();

       return ret;
   }
   
   /**
    * かんたんメール設定・変更時／メール送信確認ダイアログ
    */
   public void showTestMailSendConfirmDialog() {
       m_isTestMailSendConfirmDialog = true;

       if (currentActivity == null) {
           return;
       }

       final BaseActivity activity = currentActivity;
       //バックグラウンドでのView描画のためスレッドを作成・実行
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.showTestMailSendConfirmDialog();
                   }
               });
           }
       });
       t.start();
   }
   
   /**
    * かんたんメール設定・変更時／メール送信確認ダイアログ（再生成用）
    */
   public void reviewTestMailSendConfirmDialog() {
       if (m_isTestMailSendConfirmDialog) {
           showTestMailSendConfirmDialog();
       }
   }
   
   /**
    * かんたんメール設定・変更時／メール送信確認ダイアログ
    * @return
    */
   public boolean closeTestMailSendConfirmDialog() {
       boolean ret = m_isTestMailSendConfirmDialog;
       
       m_isTestMailSendConfirmDialog = false;

       if (currentActivity == null) {
           return false;
       }

       //バックグラウンドでのView描画のためスレッドを作成・実行
       final BaseActivity activity = currentActivity;
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.closeTestMailSendConfirmDialog();
                   }
               });
           }
       });
       t.start();

       return ret;
   }
   
   /**
    * かんたんメール設定・変更時／メール送信中ダイアログ
    */
   public void showTestMailSendingWaitDialog() {
       m_isTestMailSendingWaitDialog = true;

       if (currentActivity == null) {
           return;
       }

       final BaseActivity activity = currentActivity;
       //バックグラウンドでのView描画のためスレッドを作成・実行
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.showTestMailSendingWaitDialog();
                   }
               });
           }
       });
       t.start();
   }
   
   /**
    * かんたんメール設定・変更時／メール送信中ダイアログ（再生成用）
    */
   public void reviewTestMailSendingWaitDialog() {
       if (m_isTestMailSendingWaitDialog) {
           showTestMailSendingWaitDialog();
       }
   }
   
   /**
    * かんたんメール設定・変更時／メール送信中ダイアログ
    * @return
    */
   public boolean closeTestMailSendingWaitDialog() {
       boolean ret = m_isTestMailSendingWaitDialog;
       
       m_isTestMailSendingWaitDialog = false;

       if (currentActivity == null) {
           return false;
       }

       //バックグラウンドでのView描画のためスレッドを作成・実行
       final BaseActivity activity = currentActivity;
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.closeTestMailSendingWaitDialog();
                   }
               });
           }
       });
       t.start();

       return ret;
   }
   
   /**
    * かんたんメール設定・変更時／送信結果ダイアログ
    */
   public void showTestMailSendResultDialog(MAIL_SEND_ERROR_CODE code) {
       m_isTestMailSendResultDialog = true;
       // The code is stored in a field, and the posted Runnable reads that field when it runs
       // rather than the argument. Example: show(E_U258) followed by a close before the post runs
       // passes NONE to the activity.
       m_isTestMailSendResultDialogValue = code;

       if (currentActivity == null) {
           return;
       }

       final BaseActivity activity = currentActivity;
       //バックグラウンドでのView描画のためスレッドを作成・実行
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.showTestMailSendResultDialog(m_isTestMailSendResultDialogValue);
                   }
               });
           }
       });
       t.start();
   }
   
   /**
    * かんたんメール設定・変更時／送信結果ダイアログ（再生成用）
    */
   public void reviewTestMailSendResultDialog() {
       if (m_isTestMailSendResultDialog) {
           // Shows again with the stored code so the restored dialog has the same result.
           showTestMailSendResultDialog(m_isTestMailSendResultDialogValue);
       }
   }
   
   /**
    * かんたんメール設定・変更時／送信結果ダイアログ
    * @return
    */
   public boolean closeTestMailSendResultDialog() {
       boolean ret = m_isTestMailSendResultDialog;
       
       m_isTestMailSendResultDialog = false;
       // Reset to NONE together with the flag.
       m_isTestMailSendResultDialogValue = MAIL_SEND_ERROR_CODE.NONE;

       if (currentActivity == null) {
           return false;
       }

       //バックグラウンドでのView描画のためスレッドを作成・実行
       final BaseActivity activity = currentActivity;
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.closeTestMailSendResultDialog();
                   }
               });
           }
       });
       t.start();

       return ret;
   }
   
   /**
    * かんたんメール設定・変更時／テストメール削除中ダイアログ
    */
   public void showTestMailDeletingWaitDialog() {
       m_isTestMailDeletingWaitDialog = true;

       if (currentActivity == null) {
           return;
       }

       final BaseActivity activity = currentActivity;
       //バックグラウンドでのView描画のためスレッドを作成・実行
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.showTestMailDeletingWaitDialog();
                   }
               });
           }
       });
       t.start();
   }
   
   /** 
    * かんたんメール設定・変更時／テストメール削除中ダイアログの表示状態取得
    * @return true:表示中 false:非表示中
    */
   public boolean isShowingTestMailDeletingWaitDialog() {
       return m_isTestMailDeletingWaitDialog;
   }
  
   /**
    * かんたんメール設定・変更時／テストメール削除中ダイアログ（再生成用）
    */
   public void reviewTestMailDeletingWaitDialog() {
       if (m_isTestMailDeletingWaitDialog) {
           showTestMailDeletingWaitDialog();
       }
   }
   
   /**
    * かんたんメール設定・変更時／テストメール削除中ダイアログ
    * @return
    */
   public boolean closeTestMailDeletingWaitDialog() {
       boolean ret = m_isTestMailDeletingWaitDialog;
       
       m_isTestMailDeletingWaitDialog = false;

       if (currentActivity == null) {
           return false;
       }

       //バックグラウンドでのView描画のためスレッドを作成・実行
       final BaseActivity activity = currentActivity;
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.closeTestMailDeletingWaitDialog();
                   }
               });
           }
       });
       t.start();

       return ret;
   }
   
   /**
    * かんたんメール設定・変更時／テストメール削除結果ダイアログ
    */
   public void showTestMailDeleteResultDialog(MAIL_SEND_ERROR_CODE code) {
       m_isTestMailDeleteResultDialog = true;
       // Stored and read by the posted Runnable in the same way as the send-result code.
       m_isTestMailDeleteResultDialogValue = code;

       if (currentActivity == null) {
           return;
       }

       final BaseActivity activity = currentActivity;
       //バックグラウンドでのView描画のためスレッドを作成・実行
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.showTestMailDeleteResultDialog(m_isTestMailDeleteResultDialogValue);
                   }
               });
           }
       });
       t.start();
   }
   
   /**
    * かんたんメール設定・変更時／テストメール削除結果ダイアログ（再生成用）
    */
   public void reviewTestMailDeleteResultDialog() {
       if (m_isTestMailDeleteResultDialog) {
           showTestMailDeleteResultDialog(m_isTestMailDeleteResultDialogValue);
       }
   }
   
   /**
    * かんたんメール設定・変更時／テストメール削除結果
    * @return
    */
   public boolean closeTestMailDeleteResultDialog() {
       boolean ret = m_isTestMailDeleteResultDialog;
       
       m_isTestMailDeleteResultDialog = false;
       m_isTestMailDeleteResultDialogValue = MAIL_SEND_ERROR_CODE.NONE;

       if (currentActivity == null) {
           return false;
       }

       //バックグラウンドでのView描画のためスレッドを作成・実行
       final BaseActivity activity = currentActivity;
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに送信するためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.closeTestMailDeleteResultDialog();
                   }
               });
           }
       });
       t.start();

       return ret;
   }
   
   /**
    * 設定項目・通知先アドレス／登録確認ダイアログ
    */
   public void showNotiAdrRegistConfirmDialog() {
       m_isNotiAdrRegistConfirmDialog = true;

       if (currentActivity == null) {
           return;
       }

       final BaseActivity activity = currentActivity;
       //バックグラウンドでのView描画のためスレッドを作成・実行
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.showNotiAdrRegistConfirmDialog();
                   }
               });
           }
       });
       t.start();
   }
   
   /**
    * 設定項目・通知先アドレス／登録確認ダイアログ（再生成用）
    */
   public void reviewNotiAdrRegistConfirmDialog() {
       if (m_isNotiAdrRegistConfirmDialog) {
           showNotiAdrRegistConfirmDialog();
       }
   }
   
   /**
    * 設定項目・通知先アドレス／登録確認ダイアログ
    * @return
    */
   public boolean closeNotiAdrRegistConfirmDialog() {
       boolean ret = m_isNotiAdrRegistConfirmDialog;
       
       m_isNotiAdrRegistConfirmDialog = false;

       if (currentActivity == null) {
           return false;
       }

       //バックグラウンドでのView描画のためスレッドを作成・実行
       final BaseActivity activity = currentActivity;
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに送信するためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.closeNotiAdrRegistConfirmDialog();
                   }
               });
           }
       });
       t.start();

       return ret;
   }
   
   /**
    * 設定項目・通知先アドレス／送信結果ダイアログ
    */
   public void showNotiAdrSendResultDialog(MAIL_SEND_ERROR_CODE code) {
       m_isNotiAdrSendResultDialog = true;
       // Same field-read-by-Runnable behaviour as showTestMailSendResultDialog.
       m_isNotiAdrSendResultDialogValue = code;

       if (currentActivity == null) {
           return;
       }

       final BaseActivity activity = currentActivity;
       //バックグラウンドでのView描画のためスレッドを作成・実行
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.showNotiAdrSendResultDialog(m_isNotiAdrSendResultDialogValue);
                   }
               });
           }
       });
       t.start();
   }
   
   /**
    * 設定項目・通知先アドレス／送信結果ダイアログ（再生成用）
    */
   public void reviewNotiAdrSendResultDialog() {
       if (m_isNotiAdrSendResultDialog) {
           showNotiAdrSendResultDialog(m_isNotiAdrSendResultDialogValue);
       }
   }
   
   /**
    * 設定項目・通知先アドレス／送信結果ダイアログ
    * @return
    */
   public boolean closeNotiAdrSendResultDialog() {
       boolean ret = m_isNotiAdrSendResultDialog;
       
       m_isNotiAdrSendResultDialog = false;
       m_isNotiAdrSendResultDialogValue = MAIL_SEND_ERROR_CODE.NONE;

       if (currentActivity == null) {
           return false;
       }

       //バックグラウンドでのView描画のためスレッドを作成・実行
       final BaseActivity activity = currentActivity;
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに送信するためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.closeNotiAdrSendResultDialog();
                   }
               });
           }
       });
       t.start();

       return ret;
   }
   
   /**
    * 設定項目・通知先アドレス／登録中ダイアログ
    */
   public void showNotiAdrRegistingWaitDialog() {
       m_isNotiAdrRegistingWaitDialog = true;

       if (currentActivity == null) {
           return;
       }

       final BaseActivity activity = currentActivity;
       //バックグラウンドでのView描画のためスレッドを作成・実行
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.showNotiAdrRegistingWaitDialog();
                   }
               });
           }
       });
       t.start();
   }
   
   /**
    * 設定項目・通知先アドレス／登録中ダイアログ（再生成用）
    */
   public void reviewNotiAdrRegistingWaitDialog() {
       if (m_isNotiAdrRegistingWaitDialog) {
           showNotiAdrRegistingWaitDialog();
       }
   }
   
   /**
    * 設定項目・通知先アドレス／登録中ダイアログ
    * @return
    */
   public boolean closeNotiAdrRegistingWaitDialog() {
       boolean ret = m_isNotiAdrRegistingWaitDialog;
       
       m_isNotiAdrRegistingWaitDialog = false;

       if (currentActivity == null) {
           return false;
       }

       //バックグラウンドでのView描画のためスレッドを作成・実行
       final BaseActivity activity = currentActivity;
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに送信するためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.closeNotiAdrRegistingWaitDialog();
                   }
               });
           }
       });
       t.start();

       return ret;
   }
   
   /**
    * 設定項目・通知先アドレス／登録結果ダイアログ
    */
   public void showNotiAdrRegistResultDialog(MAIL_SEND_ERROR_CODE code) {
       m_isNotiAdrRegistResultDialog = true;
       // Same field-read-by-Runnable behaviour as the other result dialogs.
       m_isNotiAdrRegistResultDialogValue = code;

       if (currentActivity == null) {
           return;
       }

       final BaseActivity activity = currentActivity;
       //バックグラウンドでのView描画のためスレッドを作成・実行
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに移るためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.showNotiAdrRegistResultDialog(m_isNotiAdrRegistResultDialogValue);
                   }
               });
           }
       });
       t.start();
   }
   
   /**
    * 設定項目・通知先アドレス／登録結果ダイアログ（再生成用）
    */
   public void reviewNotiAdrRegistResultDialog() {
       if (m_isNotiAdrRegistResultDialog) {
           showNotiAdrRegistResultDialog(m_isNotiAdrRegistResultDialogValue);
       }
   }
   
   /**
    * 設定項目・通知先アドレス／登録結果ダイアログ
    * @return
    */
   public boolean closeNotiAdrRegistResultDialog() {
       boolean ret = m_isNotiAdrRegistResultDialog;
       
       m_isNotiAdrRegistResultDialog = false;
       m_isNotiAdrRegistResultDialogValue = MAIL_SEND_ERROR_CODE.NONE;

       if (currentActivity == null) {
           return false;
       }

       //バックグラウンドでのView描画のためスレッドを作成・実行
       final BaseActivity activity = currentActivity;
       Thread t = new Thread(new Runnable() {

           @Override
           public void run()  {
               
               /* まず、スレッドからUIスレッドに送信するためハンドラを介してUIスレッドで実行 */
               mHandler.post(new Runnable() {
                   @Override
                   public void run() {
                       //UIスレッドでReflesh時に実施したい操作を記述する
                       activity.closeNotiAdrRegistResultDialog();
                   }
               });
           }
       });
       t.start();

       return ret;
   }
   
   /**
    * メール送信中ダイアログ閉じる(List)
    */
   public void closeMailDialog() {
       // Closes only the mail dialogs whose flags are set, so the activity gets no close calls for
       // dialogs never shown. Each close posts through its own thread, so their order on the
       // handler thread is not fixed. closeAllDialog calls this after closing the light,
       // backlight, background, speaker and door start dialogs.
       if (m_isMailInfoRecieveDialog) {
           closeMailInfoRecieveWaitDialog();
       }
       
       if (m_isMailSettingAbortDialog) {
           closeMailSettingAbortDialog();
       }
       
       if (m_isTestMailSendConfirmDialog) {
           closeTestMailSendConfirmDialog();
       }
       
       if (m_isTestMailSendingWaitDialog) {
           closeTestMailSendingWaitDialog();
       }
       
       if (m_isTestMailSendResultDialog) {
           closeTestMailSendResultDialog();
       }
       
       if (m_isTestMailDeletingWaitDialog) {
           closeTestMailDeletingWaitDialog();
       }
       
       if (m_isTestMailDeleteResultDialog) {
           closeTestMailDeleteResultDialog();
       }
       
       if (m_isNotiAdrRegistConfirmDialog) {
           closeNotiAdrRegistConfirmDialog();
       }
       
       if (m_isNotiAdrSendResultDialog) {
           closeNotiAdrSendResultDialog();
       }
       
       if (m_isNotiAdrRegistingWaitDialog) {
           closeNotiAdrRegistingWaitDialog();
       }
       
       if (m_isNotiAdrRegistResultDialog) {
           closeNotiAdrRegistResultDialog();
       }
   }
   
   /**
    * 送信結果ダイアログを表示するための文字列ID取得(かんたんメール設定・初級ユーザ設定)
    * @return ダイアログ表示するためのメッセージ文字列ID(nullの場合は-1)
    */
    public int getResIdForTestMailSendResult(MAIL_SEND_ERROR_CODE err) {
        // Maps a send result to a string resource. Example: NONE gives the success message, E_U257
        // the security failure, E_U258 the authentication failure, and any other code the generic
        // failure. Null gives -1, which callers must check before using the value as a resource
        // ID.
        int id = R.string.dialog_testmailfailed_msg;

        if (err != null) {
            switch (err) {
                case NONE:  // エラーなしの場合は送信結果正常として扱う
                    id = R.string.dialog_testmailsuccess_msg;
                    break;
                case E_U257: // セキュリティエラー
                    id = R.string.error_mail_server_security_failed;
                    break;
                case E_U258: // 認証エラー
                    id = R.string.error_mail_server_auth_failed;
                    break;
                default:        // その他のエラー
                    id = R.string.dialog_testmailfailed_msg;
                    break;
            }
        } else {
            id = -1;
        }
        return id;
    }
    
   /**
    * 通知先アドレス設定・初級ユーザ設定 通知先アドレス登録結果ダイアログを表示するための文字列ID取得
    * @return ダイアログ表示するためのメッセージ文字列ID(nullの場合は-1)
    */
    public int getResIdForNotiAdrSendResult(MAIL_SEND_ERROR_CODE err) {
        // Same mapping as getResIdForTestMailSendResult, case for case, including -1 for null.
        int id = R.string.dialog_testmailfailed_msg;

        if (err != null) {
            switch (err) {
                case NONE:  // エラーなしの場合は送信結果正常として扱う
                    id = R.string.dialog_testmailsuccess_msg;
                    break;
                case E_U257: // セキュリティエラー
                    id = R.string.error_mail_server_security_failed;
                    break;
                case E_U258: // 認証エラー
                    id = R.string.error_mail_server_auth_failed;
                    break;
                default:        // その他のエラー
                    id = R.string.dialog_testmailfailed_msg;
                    break;
            }
        } else {
            id = -1;
        }
        return id;
    }
    
    /**
     * mIsMailSettingNotAbort を取得する(MailNotiAdrActivity)
     * @return
     */
    public boolean isMailSettingNotAbort() {
        // Reads the public mIsMailSettingNotAbort field only while MailNotiAdrActivity is the
        // registered activity; any other screen, or none, gives false.
        BaseActivity act = currentActivity;
        if (act == null) {
            return false;
        }
        
        if (act instanceof MailNotiAdrActivity) {
            return ((MailNotiAdrActivity)act).mIsMailSettingNotAbort;
        }

        return false;
    }

    /********************************************************************************
     * ダイアログ表示パラメータ
     ********************************************************************************/
    /**
     * メール送信・登録中ダイアログ関連
     */
    public static class DialogParameter {
        /**
         * Holder of a title and a message resource, an optional next view key and a clear flag;
         * all fields are public and can be changed after construction.
         */
        public int titleResourceId;
        public int messageResourceId;
        public VIEW_KEY nextViewKey = null;
        public boolean clearFlg = false;

        /**
         * nextViewKey stays null and clearFlg false.
         */
        public DialogParameter(int titleId, int messId) {
            titleResourceId = titleId;
            messageResourceId = messId;
            nextViewKey = null;	/* 初期値 */
        }

        public DialogParameter(int titleId, int messId, VIEW_KEY vk) {
            titleResourceId = titleId;
            messageResourceId = messId;
            nextViewKey = vk;
        }

        /**
         * recvClear fills clearFlg; the two shorter constructors leave it false.
         */
        public DialogParameter(int titleId, int messId, VIEW_KEY vk, boolean recvClear) {
            titleResourceId = titleId;
            messageResourceId = messId;
            nextViewKey = vk;
            clearFlg = recvClear;
        }
    }
}
