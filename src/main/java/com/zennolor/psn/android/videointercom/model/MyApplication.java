/*
 * Application subclass that stores itself in a static field when it is constructed, so other code
 * can reach it through getInstance. On startup it registers BootReceiver and, on Android O or
 * later, creates one notification channel group holding two channels. The group and each channel
 * are created only when their IDs are not already present, so later edits to their settings here
 * do not reach devices where they were created earlier. isRightToLeftLanguage reads the current
 * locale through the stored instance.
 */
package com.zennolor.psn.android.videointercom.model;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.service.BootReceiver;

import java.util.List;

/**
 * MyApplicationクラス<br>
 * アプリケーションクラス<br>
 */
public class MyApplication extends Application {

	private static final String TAG = "MyApplication";

	/**
	 * アプリケーションの生成タイミングで呼び出されるメソッド。
	 */
	@Override
	public void onCreate() {
		// BootReceiverの登録を行う
		BootReceiver.registerReceiver(this);
		// Notification Channel のグループ、およびグループ内の子チャンネルの作成を行う
		createNotificationChannel();
	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Application#onTerminate()
	 * 
	 * 本メソッドはエミュレータ上でのみ呼び出される
	 */
	@Override
	public void onTerminate() {
		// BootReceiverの登録解除を行う
		BootReceiver.unregisterReceiver(this);
	}

	/**
	 * コンストラクタ
	 */
	public MyApplication() {
		// インスタンスをセット
		instance = this;
	}

	/**
	 * 右→左言語かどうか
	 * （引数：なし）
	 * @return boolean 右→左言語か否か
	 */
	public static boolean isRightToLeftLanguage() {

		// システムの現在の言語を取得
		String system_lang = instance.getResources().getConfiguration().locale.getLanguage();
		// システム言語名から対象言語か判定
		if ( "ar".equals(system_lang) ) {
			// Only Arabic ("ar") is treated as right-to-left; every other language code returns
			// false.
			return true;
		}else {
			return false;
		}
	}

	/**
	 * MyApplicationのインスタンス（singletonパターン）
	 */
	public static MyApplication getInstance() {
		// Returns null until the framework has constructed this class, because the field is set
		// only in the constructor.
		return instance;
	}

	private static MyApplication instance;

	private void createNotificationChannel() {
		// Notification channels exist only from Android O, so older versions skip the whole setup.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager == null) {
			DebugLog.e(TAG, "NotificationManager instance is null. So app could not create Notification Channels for Android O or more than.");
			return;
		}

		// Notification Channel のグループを作成する
		final String groupId = "NOTIFICATION_CHANNEL_GROUP";
		final List<NotificationChannelGroup> channelGroupList = notificationManager.getNotificationChannelGroups();

		boolean  isGroupAlreadyCreated = false;
		// Scans the existing groups by ID so the group is created only once across launches.
		for (int i = 0, size = channelGroupList.size(); i < size; i++) {
			if (groupId.equals(channelGroupList.get(i).getId())) {
				isGroupAlreadyCreated = true;
				DebugLog.i(TAG, "NotificationChannelGroup was already created. The Group ID is : " + groupId);
				break;
			}
		}
		if (!isGroupAlreadyCreated) {
			notificationManager.createNotificationChannelGroup(
					new NotificationChannelGroup(
							groupId,
							getResources().getString(R.string.notification_channel_group_name)
					)
			);
			DebugLog.i(TAG, "New NotificationChannelGroup has been created. The ChannelGroup ID is : " + groupId);
		}

		// ステータスバー表示用のNotification Channel を作成する（すでに作成済みなら何もしない）
		if (notificationManager.getNotificationChannel("STATUS_BAR") == null) {
			// The status-bar channel uses minimal importance with no lights or vibration, and it
			// is assigned to the group created just above.
			NotificationChannel statusBarChannel = new NotificationChannel(
					"STATUS_BAR",
					getResources().getString(R.string.notification_channel_name_for_statusbar),
					NotificationManager.IMPORTANCE_MIN
			);
			// 通知ライトを鳴動させない
			statusBarChannel.enableLights(false);
			// 振動させない
			statusBarChannel.enableVibration(false);
			statusBarChannel.setGroup(groupId);
			notificationManager.createNotificationChannel(statusBarChannel);
			DebugLog.i(TAG, "New NotificationChannel has been created. The Channel ID is : " + statusBarChannel.getId());
		} else {
			DebugLog.i(TAG, "NotificationChannel was already created. The Channel ID is : STATUS_BAR");
		}

		// 通知パネル表示用のNotification Channel を作成する（すでに作成済みなら何もしない）
		if (notificationManager.getNotificationChannel("NOTIFICATION") == null) {
			// High importance makes these notifications the most prominent; the settings below add
			// light and vibration but no sound.
			NotificationChannel noticeChannel = new NotificationChannel(
					"NOTIFICATION",
					getResources().getString(R.string.notification_channel_name_for_notification),
					NotificationManager.IMPORTANCE_HIGH
			);
			// 通知ライトを鳴動する
			noticeChannel.enableLights(true);
			// サウンド設定はnullにする（通知音を鳴らさない）
			noticeChannel.setSound(null, null);
			// 振動させる
			noticeChannel.enableVibration(true);
			// ライト点滅色を緑にする
			noticeChannel.setLightColor(Color.GREEN);
			noticeChannel.setGroup(groupId);
			notificationManager.createNotificationChannel(noticeChannel);
			DebugLog.i(TAG, "New NotificationChannel has been created. The Channel ID is : " + noticeChannel.getId());
		} else {
			DebugLog.i(TAG, "NotificationChannel was already created. The Channel ID is : NOTIFICATION");
		}
	}
}
