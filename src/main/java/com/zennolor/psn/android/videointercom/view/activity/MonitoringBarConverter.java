/*
 * Drives the monitoring bar on the top screen. setup binds its views from a TopActivity, and
 * nothing else draws until that succeeds. execute reads the connection number and the active
 * handset from the activity's vm. It then switches between the connection panel and the monitoring
 * status area and sets their icons. Next it copies vm's device list into mBaseDeviceInfo and fills
 * the mBdhiMonitoring slots, lobby units first, then doors, then network cameras, marking the
 * slots in Incoming and starting or stopping the blink timer. Other helpers map devices to
 * VIEW_ITEM values, choose lock dialog message IDs and keep two lock dialog states.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

/**
 * モニタリングのドア・宅内カメラ選択・電気錠操作支援クラス<br>
 * モデルが保持するBASE_DEVICE_HANDSET_INFOをUI配置用の識別番号に変換する<br>
 * 表示アイコンのセットや操作時の遷移先をコントロールする<br>
 */
public class MonitoringBarConverter {
	/**
	 * Set only by a setup call that finds all seven views; while it is null, execute returns at
	 * once.
	 */
	TopActivity mActivity = null;
    /**
     * Blink phase written by executeForBlinking; true picks the incoming icon and false the idle
     * icon for a ringing button.
     */
    boolean mBlinking = false;
	/**
	 * モニタリングバーで使用する最新のBaseDeviceInfo
	 */
	BaseDeviceInfo mBaseDeviceInfo = null;

	/**
	 * These views are looked up in setup and are non-null whenever mActivity is non-null, which
	 * execute relies on.
	 */
	private ImageView mMonitorHandset;
	private ImageView mBackgroundIncoming;
	private ImageView mMonitorMode;
	private ImageView mLightMode;
	private ImageView mZoomMode;
	private View mConnectionConditionDisplay;

	private RelativeLayout mMonitorStatusArea;
    /**
     * Marks that no button holds the incoming call; executeHandsetBar resets mMainCallRingerNo to
     * it on each run.
     */
    private static final int DEFAULT_VALUE = -1;
    private static final int NON_ITEM = 0;
    /** 大ボタンで表示するモニタリングバーのボタン最大数 */
	private static final int LARGE_MONITOR_BUTTON_MAX = 5;

	/** モニタリングバーのボタン表示数 */
	private int mItemAllCount = 0;

	/** モニタリングバーのボタン押下情報 true:押している false:押していない */
	private boolean[] mButtonDown = { false, false, false, false, false, false, false };

	/** 着呼が発生したモニタリングボタンの番号 */
	private int mMainCallRingerNo = DEFAULT_VALUE;

	/** ブリンクしている番号の情報 true:ブリンクしている false:していない */
	private boolean mNowBlinking[] = { false, false, false, false, false, false, false };

	/** ドア・宅内モニタボタンに表示するBASE_DEVICE_HANDSET_INFO */
	private BaseDeviceHandsetInfo[] mBdhiMonitoring = { null, null, null, null, null, null, null };

	/** 電気錠のボタンに表示するBASE_DEVICE_HANDSET_INFO */
	private BaseDeviceHandsetInfo[] mBdhiJema = { null, null };

	/** アクティブなドア機の番号ごとのアイコン */
	private static final int[] sDoorIcons = new int[]{
		R.drawable.icon_pict_door_1,
		R.drawable.icon_pict_door_2,
	};

	/** 電気錠ダイアログ状態のインデックス */
	private static final int JEMA1 = 0;
	/**
	 * Index 1 in jemaDialog; with JEMA1 at 0, the array has exactly these two slots.
	 */
	private static final int JEMA2 = 1;

	/**
	 * モニタリングバーの描画に関わるリソースの大きさごとの配列
	 * 中身は絵柄のリソースID（現在は空の配列で作成している）
	 */
	/** ロビーIdle状態アイコン(大) */
	private final int[] mRobbyIidle_L_ResId = new int[0];

	/** ロビーIncoming状態アイコン(大) */
	private final int[] mRobbyIncoming_L_ResId = new int[0];

	/** ロビーMonitoring状態アイコン(大) */
	private final int[] mRobbyMonitoring_L_ResId = new int[0];

	/** ロビーTalking状態アイコン(大) */
	private final int[] mRobbyTalking_L_ResId = new int[0];

	/** ロビーIdle状態アイコン(小) */
	private final int[] mRobbyIdle_S_ResId = new int[0];

	/** ロビーIncoming状態アイコン(小) */
	private final int[] mRobbyIncoming_S_ResId = new int[0];

	/** ロビーMonitoring状態アイコン(小) */
	private final int[] mRobbyMonitoring_S_ResId = new int[0];

	/** ロビーTalking状態アイコン(小) */
	private final int[] mRobbyTalking_S_ResId = new int[0];

	/** ドアIdle状態アイコン(大) */
	private final int[] mDoorIdle_L_ResId = new int[0];

	/** ドアIncoming状態アイコン(大) */
	private final int[] mDoorIncoming_L_ResId = new int[0];

	/** ドアMonitoring状態アイコン(大) */
	private final int[] mDoorMonitoring_L_ResId = new int[0];

	/** ドアTalking状態アイコン(大) */
	private final int[] mDoorTalking_L_ResId = new int[0];

	/** ドアIdle状態アイコン(小) */
	private final int[] mDoorIdle_S_ResId = new int[0];

	/** ドアIncoming状態アイコン(小) */
	private final int[] mDoorIncoming_S_ResId = new int[0];

	/** ドアMonitoring状態アイコン(小) */
	private final int[] mDoorMonitoring_S_ResId = new int[0];

	/** ドアTalking状態アイコン(小) */
	private final int[] mDoorTalking_S_ResId = new int[0];

	/** 宅内IDle状態アイコン(大) */
	private final int[] mNwcamIdle_L_ResId = new int[0];

	/** 宅内Incoming状態アイコン(大) */
	private final int[] mNwcamIncoming_L_ResId = new int[0];

	/** 宅内Monitoring状態アイコン(大) */
	private final int[] mNwcamMonitoring_L_ResId = new int[0];

	/** 宅内Talking状態アイコン(大) */
	private final int[] mNwcamTalking_L_ResId = new int[0];

	/** 宅内IDle状態アイコン(小) */
	private final int[] mNwcamIdle_S_ResId = new int[0];

	/** 宅内Incoming状態アイコン(小) */
	private final int[] mNwcamIncoming_S_ResId = new int[0];

	/** 宅内Monitoring状態アイコン(小) */
	private final int[] mNwcamMonitoring_S_ResId = new int[0];

	/** 宅内Talking状態アイコン(小) */
	private final int[] mNwcamTalking_S_ResId = new int[0];

	/**
	 * 電気錠ダイアログの状態
	 */
	public enum DialogState {
		/**
		 * Resting state; jemaDialog starts here, and clearJemaDialogState and onTerminate return
		 * both slots to it.
		 */
		NOP,
		/**
		 * The class only stores and returns these values; it never branches on them itself.
		 */
		START,
		RUN,
		END,
	}

	/** 電気錠ダイアログ状態(JEMA1, JEMA2) */
	private DialogState[] jemaDialog = new DialogState[] {
			DialogState.NOP, DialogState.NOP };

	/**
     * 各種UI部品のフィールドを設定する
     */
    public void setup(TopActivity activity) {
    	// A null activity leaves any earlier binding as it was.
    	if( activity == null) return;
    	mActivity = activity;
        // findViewById only finds these once the activity's layout is set; any null result
        // disables the class below.
        mConnectionConditionDisplay = mActivity.findViewById(R.id.connection_condition_display);
        mMonitorStatusArea          = (RelativeLayout) mActivity.findViewById(R.id.monitor_status_area);
        mMonitorHandset             = (ImageView) mActivity.findViewById(R.id.monitor_handset);
        mBackgroundIncoming         = (ImageView) mActivity.findViewById(R.id.background_incoming);
        mMonitorMode                = (ImageView) mActivity.findViewById(R.id.monitor_mode);
        mLightMode                  = (ImageView) mActivity.findViewById(R.id.light_mode);
        mZoomMode                   = (ImageView) mActivity.findViewById(R.id.zoom_mode);
        // If one view is missing, mActivity is cleared so execute returns early instead of
        // dereferencing a null view.
        if( mConnectionConditionDisplay == null ||
            mMonitorStatusArea == null ||
            mMonitorHandset == null ||
            mBackgroundIncoming == null ||
            mMonitorMode == null ||
            mLightMode == null ||
            mZoomMode == null  ) {
        	mActivity = null;
        }
    }

    /**
     * Viewコントローラーオブジェクトの終了処理を行う。
     */
    public void onTerminate() {
    	// 電気錠操作状態の退避変数をクリア
    	clearJemaDialogState();
    }

	/**
	 * モニタリングバーで使用するBaseDeviceInfoを設定する
	 *
	 * @param bdi		設定するBaseDeviceInfo
	 */
	public void setDeviceInfo(BaseDeviceInfo bdi) {
		// execute calls this at its end, so checkMonitorBarChanged always compares against the
		// list seen by the latest execute.
		mBaseDeviceInfo = bdi;
	}

    /**
     * ブリンクタイマーを制御してモニタリングバーの描画を実行する
     */
    public void execute() {
    	// Passing true lets executeHandsetBar start or stop the blink timer; executeForBlinking
    	// passes false, so those redraws leave the timer as it is.
    	execute(true);
    }
	/**
	 * ブリンクするモニタリングバーの描画を実行する
	 *
	 * @param blinking ブリンクの表示状態
	 */
	public void executeForBlinking(boolean blinking) {
		// Stored before the redraw because the set*CameraInfo methods read it to choose between
		// the incoming and idle icon.
		mBlinking  = blinking;
		execute(false);
	}
    /**
     * brink only controls whether executeHandsetBar may touch the blink timer; drawing happens
     * either way.
     */
    public void execute(boolean brink) {
    	// Returns silently until setup has found all its views.
    	if( mActivity == null ) return;
    	ViewManager vm = mActivity.vm;
    	// A base number of 0 counts as not connected; any other value, negative included, counts
    	// as connected.
    	int jema = ModelInterface.getInstance().getBaseNumberToConnect();
		boolean jemaIsEnable = jema == 0 ? false : true;
		boolean activeHandset = false;
		// A handset counts as active only when it exists and its state is non-null and not Idle.
		BaseDeviceHandsetInfo bdhi = vm.getActiveHandsetInfo();
		BaseDeviceHandsetInfo.State jst = bdhi != null ? bdhi.getState() : null;
		if( jst != null && jst != BaseDeviceHandsetInfo.State.Idle ) activeHandset = true;

		// Both conditions are needed; when connected with every device Idle, the else branch shows
		// the connection panel.
		if( jemaIsEnable && activeHandset ) {
			// 接続中&Activeな機器がある場合 --> モニタリング画面を表示

			// Activeな機器
			BaseDeviceHandsetInfo.Type bdhiType = bdhi.getType();
			BaseDeviceHandsetInfo.State bdhiState = bdhi.getState();

			// モニタリング画面を表示
			mConnectionConditionDisplay.setVisibility(View.INVISIBLE);
	        mMonitorStatusArea.setVisibility(View.VISIBLE);

	        // Activeな機器の種類に応じて、左上のアイコンを切り替え
        	int resId = 0;
        	// A null type leaves resId at 0, which hides the icon below.
        	if( bdhiType != null ) {
	        	switch (bdhiType) {
	    		case DOOR:
	    			// Door numbers 1 and 2 map to sDoorIcons[0] and [1]; number 3 or 0 leaves
	    			// resId at 0 and the icon hidden.
	    			int no = bdhi.getNum();
	    			if( no > 0 && no <= sDoorIcons.length ) {
	    				resId = sDoorIcons[no-1];
	    			}
	    			break;
	    		case ROBBY:
	    			resId = R.drawable.icon_pict_lobby;
	    			break;
	    		// Network cameras and every other type get no top left icon.
	    		default:
	    			break;
	    		}
        	}
    		// 0 serves as the no-resource value here and in the mode icon check below.
    		if( resId != 0 ) {
    			mMonitorHandset.setVisibility(View.VISIBLE);
    			mMonitorHandset.setImageResource(resId);
    		} else {
    			mMonitorHandset.setVisibility(View.INVISIBLE);
    			// The drawable is cleared as well, so a later VISIBLE call cannot briefly show the
    			// old picture.
    			mMonitorHandset.setImageDrawable(null);
    		}

    		// 他の機器に着呼があればincoming表示ONに
    		int displayMode = View.INVISIBLE;
    		// Only devices other than the active one count; the first one in Incoming shows the
    		// background, and the loop stops there.
    		for( int i = 0; i < vm.getBaseDeviceInfo().size(); i++) {
    			BaseDeviceHandsetInfo info = vm.getBaseDeviceInfo().get(i);
    			if( bdhi.isSameDevice(info) == false ) {
    				if( info.getState() == BaseDeviceHandsetInfo.State.Incoming ) {
    					displayMode = View.VISIBLE;
    					break;
    				}
    			}
    		}
    		mBackgroundIncoming.setVisibility(displayMode);

	        // モニタリングモード表示
			resId = 0;
        	// Only Monitoring and Talking have a mode icon; Incoming, Idle and any other state
        	// hide it.
        	if( bdhiState != null ) {
	        	switch (bdhiState) {
	    		case Monitoring:
	    			resId = R.drawable.icon_pict_monitoring;
	    			break;
	    		case Talking:
	    			resId = R.drawable.icon_pict_calling;
	    			break;
	    		default:
	    			break;
	    		}
        	}
        	if( resId != 0 ) {
        		mMonitorMode.setImageResource(resId);
        		mMonitorMode.setVisibility(View.VISIBLE);
        	} else {
        		mMonitorMode.setVisibility(View.INVISIBLE);
        	}

	        // ライトモード表示
        	displayMode = bdhi.getLightState() ? View.VISIBLE : View.INVISIBLE;
	        mLightMode.setVisibility(displayMode);

        	// ズーム表示
	        displayMode = bdhi.getZoomState() ? View.VISIBLE : View.INVISIBLE;
	        mZoomMode.setVisibility(displayMode);
		} else {
			// 接続中でない or Activeな機器が無い場合にモニタリング画面を無効化
			mConnectionConditionDisplay.setVisibility(View.VISIBLE);
			mConnectionConditionDisplay.setEnabled(jemaIsEnable);
			// Children are looked up on every call rather than cached in setup.
			TextView statusText = (TextView) mConnectionConditionDisplay.findViewById(R.id.connection_condition_text);
	        ImageView statusIcon = (ImageView) mConnectionConditionDisplay.findViewById(R.id.connection_condition_icon);
	        statusText.setText( jemaIsEnable ? R.string.cmn_wifi_connected : R.string.cmn_wifi_not_connected );
	        statusText.setEnabled( jemaIsEnable );
	        statusIcon.setEnabled( jemaIsEnable );
			mMonitorStatusArea.setVisibility(View.INVISIBLE);
		}

        // BASE_DEVICE_HANDSET_INFOを変換する
		setDeviceInfo(vm.getBaseDeviceInfo());
    	executeHandsetBar(brink);
    }

    /**
     * 現在保持しているBDHIをドア・モニタリングボタンに展開し、
     * ボタンの状態・制御を実行する
     */
	private void executeHandsetBar(boolean brink) {
		// JEMA entries are not counted, so lock devices never take a monitoring slot.
		int robbyMonitoringCount = mBaseDeviceInfo.getCountFromType(BaseDeviceHandsetInfo.Type.ROBBY);
    	int doorMonitoringCount = mBaseDeviceInfo.getCountFromType(BaseDeviceHandsetInfo.Type.DOOR);
    	int nwcamMonitoringCount = mBaseDeviceInfo.getCountFromType(BaseDeviceHandsetInfo.Type.NWCAM);

    	// カラム数を算出する
		mItemAllCount = robbyMonitoringCount + doorMonitoringCount + nwcamMonitoringCount;
		boolean isRobbyMonitoringEnabled = robbyMonitoringCount == 0 ? false : true;

		// 着呼が発生したモニタリングボタンの番号を初期化する。
		setMainCallRingerNo(DEFAULT_VALUE);

		// ドアカメラモニタリングボタンの制御(ロビー機のボタンの後ろから配置する)
		int counter = setDoorCameraInfo(doorMonitoringCount, robbyMonitoringCount, robbyMonitoringCount, isRobbyMonitoringEnabled);

		// ロビー機カメラモニタリングボタンの制御
		if (isRobbyMonitoringEnabled) {
			// Lobby units take slots from 0, and doors start at robbyMonitoringCount, so doors can
			// be filled before lobbies without overlap. setDoorCameraInfo returns the next free
			// slot, where network cameras begin.
			setRobbyCameraInfo(robbyMonitoringCount, 0);
		}

		// 宅内機器カメラモニタリングボタンの制御
		setNetworkCameraInfo(nwcamMonitoringCount, counter);

    	// ブリンクボタンがいるかチェックする。true：ブリンクする false:しない
	    boolean brinkFlag = false;
        // True when any filled slot is Incoming, Monitoring or Talking; it gates
        // noRingerButtonDisable.
        boolean noRingerControlFlag = false;
		// Only the first mItemAllCount slots are scanned; the loop stops at the first Incoming,
		// and by then noRingerControlFlag is already true.
		for( int j = 0; j < mItemAllCount; j++) {
			// Empty slots are skipped; each filled slot needs a non-null state, since equals is
			// called on it.
			if ((mBdhiMonitoring[j] != null)) {
				BaseDeviceHandsetInfo.State ss = mBdhiMonitoring[j].getState();
				if (ss.equals(BaseDeviceHandsetInfo.State.Incoming)
						|| ss.equals(BaseDeviceHandsetInfo.State.Monitoring)
						|| ss.equals(BaseDeviceHandsetInfo.State.Talking)) {
					// Idle以外の状態のカメラがある場合はボタンの押下制御を行う
					noRingerControlFlag = true;
				}
				if (ss.equals(BaseDeviceHandsetInfo.State.Incoming)) {
					brinkFlag = true;
					break;
				}
			}
		}

		// Any Incoming slot starts the timer and none stops it, but only when brink is true.
		if (brinkFlag) {
			if( brink ) mActivity.vm.startBrinkTimer();
		} else {
			if( brink ) mActivity.vm.stopBrinkTimer();
		}


        if (noRingerControlFlag) {
        	// いずれかのカメラがIdle以外の状態の場合はボタンを無効化する
            noRingerButtonDisable();
        }
	}

	/**
     * ドアカメラモニタリングボタンの制御を行う
     *
     * @param doorMonitoringCount ドアカメラボタン登録数
     * @param robbyMonitoringCount ロビー機ボタン登録数
     * @param counter カウンタ
     * @param includeHostMonitoring ドア1番をロビー機として扱うかどうか true:扱う(登録しない) false:扱わない
     * @return カウンタ
     */
	private int setDoorCameraInfo(int doorMonitoringCount,
			int robbyMonitoringCount, int counter, boolean includeHostMonitoring) {

		// One entry per door number 1 to 3 at index number minus 1; local copies let the small set
		// replace the large set without changing the fields.
		int[] doorIdle_ResId = { 0, 0, 0 };
		int[] doorIncoming_ResId = { 0, 0, 0 };
		int[] doorMonitoring_ResId = { 0, 0, 0 };
		int[] doorTalking_ResId = { 0, 0, 0 };

        // ボタン画像ID設定(大)
		for ( int j = 0; j < mDoorIdle_L_ResId.length; j++) {
            // Large icons are copied first; the small set below overwrites them when the bar is
            // crowded.
            doorIdle_ResId[j] = mDoorIdle_L_ResId[j];
            doorIncoming_ResId[j] = mDoorIncoming_L_ResId[j];
            doorMonitoring_ResId[j] = mDoorMonitoring_L_ResId[j];
            doorTalking_ResId[j] = mDoorTalking_L_ResId[j];
        }

        if (doorMonitoringCount > 0) {
            // Becomes true once the small icons are copied, so the copy runs at most once per
            // call.
            boolean isOneColumn = false;
            // Door number is i + 1; a null result skips that number without using a slot or
            // lowering the total.
            for (int i = 0; i < mDoorIdle_L_ResId.length; i++) {
                BaseDeviceHandsetInfo bdhi = mBaseDeviceInfo.getElements(BaseDeviceHandsetInfo.Type.DOOR, i + 1);
                if (bdhi != null) {
                	boolean flg = true;
                	// The caller passes true whenever a lobby unit exists; door 1 then gets no
                	// slot and the button total drops by one.
                	if ((i == 0) && includeHostMonitoring) {
                    	// ロビー機がある場合、ドア1番は番号は消費するが登録しない
                		mItemAllCount--;
                	} else {
                		mBdhiMonitoring[counter] = bdhi;
						// 5つを超えるモニタリング機器が接続された場合は、ボタンが半分以下の大きさとみなしアイコンを設定する
						if ((mItemAllCount > LARGE_MONITOR_BUTTON_MAX) && !isOneColumn) {
							// ボタン画像ID設定(小)(大ボタンから半分の大きさのボタン用に変更)
							for (int j = 0; j < mDoorIdle_S_ResId.length; j++) {
								// More than LARGE_MONITOR_BUTTON_MAX buttons, for example 3 doors
								// and 4 network cameras giving 7, switches to the small icons.
								doorIdle_ResId[j] = mDoorIdle_S_ResId[j];
								doorIncoming_ResId[j] = mDoorIncoming_S_ResId[j];
								doorMonitoring_ResId[j] = mDoorMonitoring_S_ResId[j];
								doorTalking_ResId[j] = mDoorTalking_S_ResId[j];
							}
							isOneColumn = true;
						}
	                    // 着呼の発生を通知する
	                    if (bdhi.getState().equals(BaseDeviceHandsetInfo.State.Incoming)) {
	                    	// 現在ボタンを押している場合は着呼ボタン表記は行わない
	                    	if (!isTouchButtonNo(i)) {
	                    		// The icon is drawn only when the ring flag is set and the button
	                    		// is not pressed.
	                    		boolean checkRing = bdhi.getRing();
	                    		// Successive executeForBlinking calls flip mBlinking, so a ringing
	                    		// button alternates between the incoming and idle icon.
	                    		int resId = mBlinking ? doorIncoming_ResId[i] : doorIdle_ResId[i];
	                    		if( checkRing ) {
	                    			drawMixIcon( resId, isOneColumn, null);
	                    		}
	                    	}
	                        // Set for every Incoming door, pressed or not, so the slot is still
	                        // marked as blinking below.
	                        flg = false;
	                    }
	                    if (flg == false) {
	                        mNowBlinking[counter] = true;
	                    } else {
	                        mNowBlinking[counter] = false;
	                    }
		                // The counter moves only for doors that got a slot.
		                counter++;
                	}
                }
            }
        }

		// The next free slot, where network cameras start.
		return counter;
	}

    /**
     * ロビー機モニタリングボタンの制御を行う
     *
     * @param robbyMonitoringCount ロビー機ボタン登録数
     * @param counter カウンタ
     */
    private void setRobbyCameraInfo(int robbyMonitoringCount, int counter) {
        // Single entry arrays, so only lobby number 1 has an icon slot.
        int[] robbyIdle_ResId = { 0 };
        int[] robbyIncoming_ResId = { 0 };
        int[] robbyMonitoring_ResId = { 0 };
        int[] robbyTalking_ResId = { 0 };

        if (robbyMonitoringCount > 0) {
            // ボタン画像IDセット
    		for ( int j = 0; j < mRobbyIidle_L_ResId.length; j++) {
                robbyIdle_ResId[j] = mRobbyIidle_L_ResId[j];
	            robbyIncoming_ResId[j] = mRobbyIncoming_L_ResId[j];
	            robbyMonitoring_ResId[j] = mRobbyMonitoring_L_ResId[j];
	            robbyTalking_ResId[j] = mRobbyTalking_L_ResId[j];
            }
            boolean isOneColumn = false;
            // Uses the same more than five buttons rule as the door and network camera methods.
            if (mItemAllCount > LARGE_MONITOR_BUTTON_MAX) {
                // ボタン画像ID設定(小)(大ボタンから半分の大きさのボタン用に変更)
                for ( int j = 0; j < mRobbyIdle_S_ResId.length; j++) {
                    robbyIdle_ResId[j] = mRobbyIdle_S_ResId[j];
                    robbyIncoming_ResId[j] = mRobbyIncoming_S_ResId[j];
                    robbyMonitoring_ResId[j] = mRobbyMonitoring_S_ResId[j];
                    robbyTalking_ResId[j] = mRobbyTalking_S_ResId[j];
                }
                isOneColumn = true;
            }

            // Lobby number i + 1 is stored at slot i whatever counter is; mNowBlinking uses
            // counter, and the caller passes 0, so both agree when lobby numbers start at 1 with
            // no gaps.
            for (int i = 0; i < mRobbyIidle_L_ResId.length; i++) {
                BaseDeviceHandsetInfo bdi = mBaseDeviceInfo.getElements(BaseDeviceHandsetInfo.Type.ROBBY, i + 1);
                // BaseDeviceInfoがnullでない場合は情報セット
                if (bdi != null) {
                	mBdhiMonitoring[i] = bdi;
	                BaseDeviceHandsetInfo.State s = bdi.getState();
	                boolean nowState = false;
	                // Only Incoming marks the slot as blinking; the icon itself needs the ring
	                // flag and an unpressed button.
	                if (s == BaseDeviceHandsetInfo.State.Incoming) {
	                	nowState = true;
	                    // 現在ボタンを押している場合は着呼ボタン表記は行わない
	                    if (!isTouchButtonNo(i)) {
	                        boolean checkRing = bdi.getRing();
	                        // ブリンクしているタイミングなら着呼アイコンを表示する
	                    	int resId = mBlinking ? robbyIncoming_ResId[i] : robbyIdle_ResId[i];
	                        if( checkRing ) {
	                        	drawMixIcon( resId, isOneColumn, null);
	                        }
	                    }
	                }

	                mNowBlinking[counter] = nowState;
	                counter++;
	            }
        	}
        }
    }

    /**
     * 宅内カメラモニタリングボタンの制御を行う
     *
     * @param networkMonitoringCount 宅内カメラボタン登録数
     * @param counter カウンタ
     */
    private void setNetworkCameraInfo(int networkMonitoringCount, int counter) {
    	// One entry per camera number 1 to 4 at index number minus 1.
    	int[] nwcamIdle_ResId = { 0, 0, 0, 0 };
    	int[] nwcamIncoming_ResId = { 0, 0, 0, 0 };
    	int[] nwcamMonitoring_ResId = { 0, 0, 0, 0 };
    	int[] nwcamTalking_ResId = { 0, 0, 0, 0 };

		if ( networkMonitoringCount > 0) {
            for ( int j = 0; j < mNwcamIdle_L_ResId.length; j++) {
            	nwcamIdle_ResId[j] = mNwcamIdle_L_ResId[j];
            	nwcamIncoming_ResId[j] = mNwcamIncoming_L_ResId[j];
            	nwcamMonitoring_ResId[j] = mNwcamMonitoring_L_ResId[j];
            	nwcamTalking_ResId[j] = mNwcamTalking_L_ResId[j];
            }
            boolean isOneColumn = false;

        	if (mItemAllCount > LARGE_MONITOR_BUTTON_MAX) {
                for (int j = 0; j < mNwcamIdle_S_ResId.length; j++) {
                    nwcamIdle_ResId[j] = mNwcamIdle_S_ResId[j];
                    nwcamIncoming_ResId[j] = mNwcamIncoming_S_ResId[j];
                    nwcamMonitoring_ResId[j] = mNwcamMonitoring_S_ResId[j];
                    nwcamTalking_ResId[j] = mNwcamTalking_S_ResId[j];
                }
                isOneColumn = true;
            }

            // counter2 moves once per camera found, while the touch check below uses counter + k
            // by camera number; both match only when numbers have no gaps.
            int counter2 = counter;
            for (int k = 0; k < mNwcamIdle_L_ResId.length; k++) {
                BaseDeviceHandsetInfo bdi = mBaseDeviceInfo.getElements(BaseDeviceHandsetInfo.Type.NWCAM, k + 1);
                // BaseDeviceInfoがnullでない場合は情報セット
                if (bdi != null) {
                	mBdhiMonitoring[counter2] = bdi;
	                boolean nowState = false;
	                if ( bdi.getState() == BaseDeviceHandsetInfo.State.Incoming) {
		                nowState = true;

		                // 現在ボタンを押している場合は着呼ボタン表記は行わない
		                if (!isTouchButtonNo(counter + k)) {
		                    // Same rule as doors and lobbies: draw only when ringing and not
		                    // pressed, with the phase from mBlinking.
		                    boolean checkRing = bdi.getRing();
	                        // ブリンクしているタイミングなら着呼アイコンを表示する
	                        int resId = mBlinking ? nwcamIncoming_ResId[k] : nwcamIdle_ResId[k];
	                        if( checkRing ) {
	                        	drawMixIcon( resId, isOneColumn, null);
	                        }
		                }
	                }

	                // Blink marks follow slot order, kept in step with mBdhiMonitoring.
	                mNowBlinking[counter2] = nowState;
	                counter2++;
	            }
	        }
	    }
    }

    /**
	 * 引数のボタン番号が、タッチされているかどうかの判断を行う<br>
	 * タッチされているボタンは着呼表示を行わない
	 * @param no 判定を行うボタン番号
	 * @return true :タッチされている<br>
	 *         false:タッチしていない<br>
	 */
	private boolean isTouchButtonNo(int no) {
		// Indexes the seven entry mButtonDown directly, so no must be 0 to 6.
		return mButtonDown[no];
	}

	/**
	 * 電気錠の状態を取得する
	 * @param no 電気錠の番号
	 * @return 状態
	 */
	private BaseDeviceHandsetInfo.State getJemaState(int no) {
		// no must be JEMA1 or JEMA2 and that slot must be non-null.
		return mBdhiJema[no].getState();
	}

	/**
	 * 保持しているBDIと引数のBDIを比較し、モニタリングバーが変化したかどうかを判定する
	 * @param info 比較するBDI
	 * @return true:変化あり false:変化なし
	 */
	public boolean checkMonitorBarChanged(BaseDeviceInfo info) {
		// If either list is null, nothing is compared and the method reports a change.
		if (mBaseDeviceInfo != null && info != null) {
			int size = mBaseDeviceInfo.size();
			int newSize = info.size();
			boolean changed = false;
			// Old entries are walked in order, and the walk stops at the first one not marked
			// same.
			for (int i = 0; i < size; i++) {
				BaseDeviceHandsetInfo oldInfo = mBaseDeviceInfo.get(i);
				boolean same = false;
				// A JEMA entry is never marked same, so reaching one ends the walk; the result
				// then rests on changed and the sizes.
				if (oldInfo.getType() != BaseDeviceHandsetInfo.Type.JEMA) {
					for (int j = 0; j < newSize; j++) {
						BaseDeviceHandsetInfo newInfo = info.get(j);
						if (oldInfo.isSameDevice(newInfo)) {
							// A state change counts unless an active handset exists, this device
							// is not it, and the state went from Incoming to Idle; for example, a
							// lobby call ending while door 1 is Talking is ignored.
							if (oldInfo.getState() == newInfo.getState()) {
								same = true;
							} else if (!((mActivity.vm.getActiveHandsetInfo() != null
									&& !mActivity.vm.getActiveHandsetInfo().isSameDevice(oldInfo))
									&& oldInfo.getState() == BaseDeviceHandsetInfo.State.Incoming
									&& newInfo.getState() == BaseDeviceHandsetInfo.State.Idle)) {
								// アクティブでない機器の着呼終了以外の状態変化は変化ありとする
								changed = true;
							}
							break;
						}
					}
				}
				// Also stops when the old device is missing from the new list, which alone sets no
				// change flag.
				if (!same) {
					break;
				}
			}
			// Returns false only when no change was counted and both lists have the same length;
			// for example, 4 and 4 entries with only an ignored call ending.
			if (!changed && size == newSize) {
				return false;
			}
		}
		return true;
	}


    private void drawMixIcon(int resId, boolean isOne, ImageButton bt) {
    }

	/**
	 * 各部品を無効にする
	 */
	private void noRingerButtonDisable() {
	}

	/**
	 * モニタリングボタンの表示アイテムを変換する。
	 * @param monitoringInfo 変換元
	 * @return 変換された表示アイテム。
	 */
	public VIEW_ITEM getMonitorItem(BaseDeviceHandsetInfo monitoringInfo) {
		// BACK is the result for any type or number not mapped below.
		VIEW_ITEM item = VIEW_ITEM.BACK;
		BaseDeviceHandsetInfo.Type type = monitoringInfo.getType();
		// Switching on a null enum would throw, so a null type returns BACK first.
		if( type == null ) {
			return item;
		}
		switch( type ) {
		// Only lobby number 1 has an item; other lobby numbers give BACK.
		case ROBBY: if( monitoringInfo.getNum() == 1 ) item = VIEW_ITEM.ROBBY1; break;
		case DOOR: {
			// Doors 1 to 3 are mapped; any other number keeps BACK.
			int no = monitoringInfo.getNum();
			switch( no ) {
			case 1:  item = VIEW_ITEM.DOOR1; break;
			case 2:  item = VIEW_ITEM.DOOR2; break;
			case 3:  item = VIEW_ITEM.DOOR3; break;
			}
			break;
		}
		case NWCAM: {
			// Network cameras 1 to 4 are mapped; any other number keeps BACK.
			int no = monitoringInfo.getNum();
			switch( no ) {
			case 1:  item = VIEW_ITEM.NWCAM1; break;
			case 2:  item = VIEW_ITEM.NWCAM2; break;
			case 3:  item = VIEW_ITEM.NWCAM3; break;
			case 4:  item = VIEW_ITEM.NWCAM4; break;
			}
			break;
		}
		}
		return item;
	}


	/**
	 * デバイスボタンの表示アイテムを変換する。
	 * @param deviceInfo 変換元
	 * @return 変換された表示アイテム。
	 */
	 public VIEW_ITEM getDeviceItem(BaseDeviceHandsetInfo deviceInfo) {
		 VIEW_ITEM item = VIEW_ITEM.BACK;
		 if (deviceInfo == null) {
			 return item;
		 }
		 // The item family depends on the device name: ECLOCK when it contains the electric lock
		 // string, otherwise JEMA.
		 boolean isEC = isEcLock(deviceInfo);
		 int no = deviceInfo.getNum();
		 // Only numbers 1 and 2 map; anything else returns BACK.
		 switch (no) {
		 case 1:
			 if( isEC ) {
				 item = VIEW_ITEM.ECLOCK1;
			 } else {
				 item = VIEW_ITEM.JEMA1;
			 }
            break;
        case 2:
        	if( isEC ) {
				item = VIEW_ITEM.ECLOCK2;
			} else {
				item = VIEW_ITEM.JEMA2;
            }
            break;
        }
        return item;
	}

	/**
	 * 機器が電気錠かどうかを名称から判定する
	 * @param info 機器情報
	 */
	public boolean isEcLock(BaseDeviceHandsetInfo info) {
		boolean ret = false;
		if( info == null ) return ret;
		String name = info.getName();
		// Substring match on the localized string; needs a non-null name and mActivity set, so
		// setup must have succeeded.
		if( name.indexOf(mActivity.getString(R.string.button_device_electric_lock)) >= 0 ) ret = true;
		return ret;
	}

	/**
	 * EC/Jemaの開始メッセージ番号を取得する。
	 * On/Off以外の状態の場合は-1を返す
	 * @param jemaDevice
	 * @return メッセージID
	 */
	public int getJemaStartMessageResId(BaseDeviceHandsetInfo jemaDevice) {
		// A null device or a state other than On or Off returns -1; for example, an electric lock
		// in On gives dialog_msg_device_unlock, other devices in On give
		// dialog_msg_device_off_start.
		int ret = -1;
		if( jemaDevice == null ) return -1;
		boolean isEC = isEcLock(jemaDevice);
		BaseDeviceHandsetInfo.State state = jemaDevice.getState();
		if (state == BaseDeviceHandsetInfo.State.On) {
			ret = isEC ? R.string.dialog_msg_device_unlock : R.string.dialog_msg_device_off_start;
		} else if( state == BaseDeviceHandsetInfo.State.Off ) {
			ret = isEC ? R.string.dialog_msg_device_lock : R.string.dialog_msg_device_on_start;
		}
		return ret;
	}

	/**
	 * EC/Jemaの実行中メッセージ番号を取得する。
	 * On/Off以外の状態の場合は-1を返す
	 * @param jemaDevice
	 * @return メッセージID
	 */
	public int getJemaRunMessageResId(BaseDeviceHandsetInfo jemaDevice) {
		// For devices other than electric locks, On and Off share dialog_msg_device_setup.
		int ret = -1;
		if( jemaDevice == null ) return -1;
		boolean isEC = isEcLock(jemaDevice);
		BaseDeviceHandsetInfo.State state = jemaDevice.getState();
		if (state == BaseDeviceHandsetInfo.State.On) {
			ret = isEC ? R.string.dialog_msg_device_unlocking : R.string.dialog_msg_device_setup;
		} else if( state == BaseDeviceHandsetInfo.State.Off ) {
			ret = isEC ? R.string.dialog_msg_device_locking : R.string.dialog_msg_device_setup;
		}
		return ret;
	}

	/**
	 * EC/Jemaの終了メッセージ番号を取得する。
	 * On/Off以外の状態の場合は-1を返す
	 * @param jemaDevice
	 * @return メッセージID
	 */
	public int getJemaEndMessageResId(BaseDeviceHandsetInfo jemaDevice) {
		// Same On/Off and name rule as the start and run methods, but returns toast strings.
		int ret = -1;
		if( jemaDevice == null ) return -1;
		boolean isEC = isEcLock(jemaDevice);
		BaseDeviceHandsetInfo.State state = jemaDevice.getState();
		if (state == BaseDeviceHandsetInfo.State.On) {
			ret = isEC ? R.string.toast_device_unlocked : R.string.toast_device_off_end;
		} else if( state == BaseDeviceHandsetInfo.State.Off ) {
			ret = isEC ? R.string.toast_device_locked : R.string.toast_device_on_end;
		}
		return ret;
	}

	/**
	 * Jema1の電気錠ダイアログ状態を設定する。
	 * @param state 状態。
	 */
	public void setJema1DialogState(DialogState state) {
        jemaDialog[JEMA1] = state;
	}

	/**
	 * Jema2の電気錠ダイアログ状態を設定する。
	 * @param state 状態。
	 */
	public void setJema2DialogState(DialogState state) {
        jemaDialog[JEMA2] = state;
	}

	/**
	 * Jema1の電気錠ダイアログ状態を取得する。
	 * @return 状態。
	 */
	public DialogState getJema1DialogState() {
		return jemaDialog[JEMA1];
	}

	/**
	 * Jema2の電気錠ダイアログ状態を取得する。
	 * @return 状態。
	 */
	public DialogState getJema2DialogState() {
		return jemaDialog[JEMA2];
	}

	/**
	 * Jema電気錠の両方のダイアログ状態を設定する。
	 * @param state 状態。
	 */
	public void setJemaDialogStateChange(DialogState state) {
		// Writes the same value to both slots, JEMA1 first.
		setJema1DialogState(state);
		setJema2DialogState(state);
	}
	/**
	 * Jema電気錠の両方のダイアログ状態をNOPに設定する。
	 */
	public void clearJemaDialogState() {
		setJema1DialogState(DialogState.NOP);
		setJema2DialogState(DialogState.NOP);
	}

	/**
	 * 着呼が発生したモニタリングボタンの番号を設定する。
	 *
	 * @param ringerNo モニタリングボタンの番号
	 */
	private void setMainCallRingerNo(int ringerNo) {
		mMainCallRingerNo = ringerNo;

	}

	/**
	 * 着呼が発生したモニタリングボタンの番号を取得する。
	 *
	 * @return 着呼が発生したモニタリングボタンの番号
	 */
	private int getMainCallRingerNo() {
		return mMainCallRingerNo;
	}

	/**
	 * 着呼中のモニタリングボタンがあるかどうかを判定する<br>
	 * モニタリングボタンの情報だけで判定している<br>
	 * @return true:着呼あり false:着呼なし
	 */
	public boolean isRingerEnable() {
		// Reads the slots from the latest executeHandsetBar; before any run mItemAllCount is 0, so
		// the result is false.
		boolean result = false;
		for (int i = 0; i < mItemAllCount; i++) {
			if ((mBdhiMonitoring[i] != null)
					&& mBdhiMonitoring[i].getState() == BaseDeviceHandsetInfo.State.Incoming) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * BDHIからモニタリングボタン/着呼画面で利用するデバイス名称を取得する。<br>
	 * 番号1,2の機器は番号付きの名称にする<br>
	 *
	 * @param bdhi 機器情報
	 * @return デバイス名称
	 */
	public String getDeviceName(BaseDeviceHandsetInfo bdhi) {
		String deviceName = bdhi.getName();
		// Device numbers 1 and 2 give ix 0 and 1.
		int ix = bdhi.getNum() - 1;

		if (ix == 0) {
			// The raw name is passed as a format argument to the numbered string; other numbers
			// keep the raw name.
			deviceName = mActivity.getString(R.string.button_device_no1, deviceName);
		} else if (ix == 1) {
			deviceName = mActivity.getString(R.string.button_device_no2, deviceName);
		}

		return deviceName;
	}
}
