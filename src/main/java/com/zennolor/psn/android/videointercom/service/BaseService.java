/*
 * An abstract base for services. In onCreate it puts the service in the foreground and obtains the
 * WindowManager, which it clears in onDestroy. It also provides resource helpers that return 0
 * when getResources() yields null. Subclasses must call super.onCreate before using
 * mWindowManager.
 */
package com.zennolor.psn.android.videointercom.service;

import android.app.Service;
import android.content.res.Resources;
import android.view.WindowManager;

import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.notify.PhoneNotification;

/**
 * 共通サービスクラスです。
 *
 */
public abstract  class BaseService extends Service {

    /** TAG リテラル */
    private static final String TAG = "BaseService";

    /**
     * Valid only between onCreate and onDestroy; it is null after onDestroy.
     */
    protected WindowManager mWindowManager;


    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.d(TAG, new Throwable(), "onCreate()");
		PhoneNotification.startForeground(this);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
     }

	@Override
	public void onDestroy() {
        // Cleared before calling super so that subclasses calling super.onDestroy last lose it
        // only at the end.
        this.mWindowManager = null;
		super.onDestroy();
	}
	
	/**
	 * リソースのカラーコードを取得する
	 * 
	 * @param resId リソースID
	 * @return カラーコード
	 */
	protected int getColorValue(int resId){
		Resources res = getResources();
		int clr = 0;
		// 0 is returned when there are no resources, and 0 is also the value of a fully
		// transparent color. An unknown id throws Resources.NotFoundException.
		if ( res != null ) {
			clr = res.getColor(resId);
		}
		return clr;
	}
	 
	/**
	 * リソースから単位付きの値を取得する
	 * 
	 * @param resId リソースID
	 * @return 単位付きの値
	 */
	protected float getDimension(int resId){
		Resources res = getResources();
		float dimension = 0f;
		if ( res != null ) {
			// Scaled to pixels by the display metrics, e.g. 8dp at density 2.0 gives 16.0.
			dimension = res.getDimension(resId);
		}
		return dimension;
	}
	
	/**
	 * 実際に使用される大きさの値を取得する
	 * 
	 * @param resId リソースID
	 * @return 実際に使用される大きさの値
	 */
	protected int getDimensionPixelSize(int resId){
		Resources res = getResources();
		int dimensionPixelSize = 0;
		if ( res != null ) {
			// Rounds to whole pixels and keeps a non-zero size at least 1, e.g. 0.3px becomes 1
			// rather than 0.
			dimensionPixelSize = res.getDimensionPixelSize(resId);
		}
		return dimensionPixelSize;
	}
}
