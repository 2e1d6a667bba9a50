/*
 * Connects the view manager, model and controller, and launches the app's top activity.
 * createSystem gets the ViewManager, ModelInterface and ControllManager singletons, plus the
 * CallInterface from the model. It registers ControllManager as a listener on the view manager, on
 * the call interface and on the model's other events, then builds the own-MAC-address data. Until
 * createSystem has run, no UI or call event reaches the controller. startSystem and
 * startSystemSilent launch an activity only when ViewManager reports that none exists, and
 * isStartSystem asks ViewManager whether one has been started.
 */
package com.zennolor.psn.android.videointercom;

import android.content.Context;
import android.content.Intent;

import com.zennolor.psn.android.videointercom.controller.manager.ControllManager;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.view.activity.StartingActivity;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

/**
 * コントローラーを一元的に生成・制御を行うためのクラス
 */
public class Factory {

    private static final String TAG = "Factory";

    //========================================
    // システム生成関連
    //========================================
    /**
     * システム生成
     */
    public static void createSystem(){

        ModelInterface mdlInterface = ModelInterface.getInstance();
        CallInterface callInterface = mdlInterface.getCallInterface();
        ViewManager viewMng = ViewManager.getInstance();
        ControllManager controllMng = ControllManager.getInstance();

        // リスナー登録
        viewMng.addListener(controllMng);
        // The same ControllManager instance is registered on all three sources, so view events,
        // call events and other model events all reach one controller.
        callInterface.addCallEventListener(controllMng);
        mdlInterface.addOtherEventListener(controllMng);
        // MACアドレス保持情報生成
        mdlInterface.createOwnMacAddress();
    }

    /**
     * システム・スタート
     * @param context コンテキスト
     * @param intent インテント
     */
    public static void startSystem(Context context, Intent intent){
        // A launch is tried only when ViewManager reports no activity, so calling this while the
        // UI is already up does nothing.
        if(!ViewManager.getInstance().isActivityExist()){
            // ViewManager names the activity to show; StartingActivity is used when it names none.
            Class<?> activityClass = ViewManager.getInstance().getActivity();
            if(activityClass == null){
                activityClass = StartingActivity.class;
            }
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[] {
                        "startSystem:" + activityClass });
            }

            intent.setClass(context, activityClass);
            // FLAG_ACTIVITY_NEW_TASK is needed because the passed context need not be an Activity,
            // and Android refuses startActivity from a non-Activity context without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Works like startSystem, but builds its own empty intent on the application context instead
     * of taking the caller's.
     */
    public static void startSystemSilent() {
        Context context = MyApplication.getInstance();
        Intent intent = new Intent();
        if (!ViewManager.getInstance().isActivityExist()) {
            Class<?> activityClass = ViewManager.getInstance().getActivity();

            if (activityClass == null) {
                activityClass = StartingActivity.class;
            }
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[] {
                        "startSystemSilent:" + activityClass });
            }
            intent.setClass(context, activityClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The only difference from startSystem is the extra NONE_DISPLAY set to true on the
            // launching intent.
            intent.putExtra("NONE_DISPLAY", true);
            context.startActivity(intent);
        }
    }

    /**
     * システム状態確認メソッド
     * @return true：起動済み、false:未起動
     */
    public static boolean isStartSystem(){

        // This reads ViewManager.isStartActivity, a different check from the isActivityExist guard
        // used by the start methods.
        return  (ViewManager.getInstance().isStartActivity());
    }
}
