/*
 * Lists the saved access point SSIDs and lets the user delete one or register the currently
 * connected Wi-Fi SSID. Each request is checked against mModelInterface first: connected, already
 * registered and limit reached each produce a toast instead. A request that passes goes through a
 * confirmation dialog, whose OK handler checks again and then sends DELETE_SSID or ADD_SSID
 * through vm.softKeyPress. When the model changes, refleshView posts refleshViewReal, which
 * reloads the list and sets a new adapter so the list positions match the data again.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.view.manager.DialogBuilder;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

import java.util.ArrayList;

public class AccessPointActivity extends BaseActivity {

	ListView mListView;

	ArrayAdapter<String> mAdapter;

	/**
	 * Evaluated at construction, after the BaseActivity constructor and before onCreate, so
	 * mModelInterface must already be set by then.
	 */
	ArrayList<String> mSaveSSIDs = mModelInterface.getSSIDList();

	Toast mToast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 表示するXMLを指定
		setContentView(R.layout.access_point_activity);

		//アダプタを生成する
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.settings_list_item_1, mSaveSSIDs);

		//リストビューにアダプタをセットする
		mListView = (ListView) findViewById(R.id.access_point_list);
		// Positions passed to the click listener index mSaveSSIDs, which is the list backing this
		// adapter.
		mListView.setAdapter(adapter);

		mListView
				.setOnItemClickListener(new ListView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The SSID in use cannot be deleted, so tapping it only shows a toast and
						// opens no dialog.
						if (mModelInterface.isConnectSSID(mSaveSSIDs.get(position)) == true) {
							//「接続中」トーストを表示
							showAccessPointToast(R.string.toast_access_point_connecting);
						} else {
							showSSIDDeleteDialog(position);
						}
					}
				});

		// Runs on every creation, so a full list shows the limit notice each time the screen
		// opens.
		if (mModelInterface.isMaxSSID() == true) {
			//登録数が上限の場合に、発行
			showSSIDMaxDialog();
		}

	}

	/**
	 * アクセスポイント画面専用のトーストリソースを作成し、表示する
	 */
	private void showAccessPointToast(int resourceId) {
		// One Toast is reused, so quick repeated taps replace its text instead of queueing several
		// toasts one after another.
		if (mToast != null) {
			//既存のトーストの文言を差し替える
			mToast.setText(getString(resourceId));
		} else {
			mToast = Toast.makeText(getApplicationContext(),
					getString(resourceId), Toast.LENGTH_LONG);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		}
		mToast.show();
	}

	/**
	 * position is captured when the list item is tapped and read again when OK is pressed, so it
	 * relies on mSaveSSIDs not having been swapped by refleshViewReal in between.
	 */
	private void showSSIDDeleteDialog(final int position) {
		//Alertダイアログを生成します
		DialogBuilder alertDialog = new DialogBuilder(AccessPointActivity.this);
		// タイトルを設定します
		alertDialog.setTitle(getString(R.string.dialog_title_confirmation));
		// メッセージを設定します
		alertDialog.setMessage(getString(R.string.dialog_msg_access_point_del)
				+ "\n\n" + mSaveSSIDs.get(position));

		// OkのButton名とそのListenerを設定します
		alertDialog.setPositiveButton(getString(R.string.button_cmn_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {

						// Checked again because the connection may have moved to this SSID while
						// the dialog was open.
						if (mModelInterface.isConnectSSID(mSaveSSIDs.get(position)) == true) {
							//「接続中」トーストを表示
							showAccessPointToast(R.string.toast_access_point_connecting);
						} else {
							//接続中でない場合は、削除通知を発行する
							vm.setDeleteSSID(mSaveSSIDs.get(position));
							vm.softKeyPress(VIEW_ITEM.DELETE_SSID);
							dialog.dismiss();
						}

					}
				});
		// キャンセルが可能かどうかを設定します
		alertDialog.setCancelable(true);
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			// キャンセルの場合はダイアログを閉じる
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});

		// NGのButton名とそのListenerを設定します
		alertDialog.setNegativeButton(getString(R.string.button_cmn_cancel),
				new DialogInterface.OnClickListener() {
					// ダイアログを閉じる
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
		// ダイアログを表示します
		alertDialog.show();
	}

	/**
	 * ADD_SSID carries no SSID either; the value shown in the message is getWirelessSsid() as it
	 * was when the dialog opened.
	 */
	private void showSSIDAddDialog() {
		//Alertダイアログを生成します
		DialogBuilder alertDialog = new DialogBuilder(AccessPointActivity.this);
		// タイトルを設定します
		alertDialog.setTitle(getString(R.string.dialog_title_confirmation));
		// メッセージを設定します
		alertDialog.setMessage(getString(R.string.dialog_msg_access_point_add)
				+ "\n\n" + mModelInterface.getWirelessSsid());

		// OkのButton名とそのListenerを設定します
		alertDialog.setPositiveButton(getString(R.string.button_cmn_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {

						//追加を通知する。
						if ((mModelInterface.isWifiConnected() == true) && !mModelInterface.getWirelessSsid().isEmpty()) {
							// Reached only if Wi-Fi is still connected with a non-empty SSID when
							// OK is pressed; otherwise the dialog stays up behind a toast.
							vm.softKeyPress(VIEW_ITEM.ADD_SSID);
							dialog.dismiss();
						} else {
							//「Wifiが接続していません。」トーストを表示
							showAccessPointToast(R.string.toast_wifi_not_connecting);
						}
					}
				});
		// キャンセルが可能かどうかを設定します
		alertDialog.setCancelable(true);
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			// キャンセルの場合はダイアログを閉じる
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});

		// NGのButton名とそのListenerを設定します
		alertDialog.setNegativeButton(getString(R.string.button_cmn_cancel),
				new DialogInterface.OnClickListener() {
					// ダイアログを閉じる
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
		// ダイアログを表示します
		alertDialog.show();
	}

	/**
	 * Informational only: a single OK button that just closes the dialog.
	 */
	private void showSSIDMaxDialog() {
		//Alertダイアログを生成します
		DialogBuilder alertDialog = new DialogBuilder(AccessPointActivity.this);
		// タイトルを設定します
		alertDialog.setTitle(getString(R.string.dialog_title_confirmation));
		// メッセージを設定します
		alertDialog.setMessage(getString(R.string.dialog_msg_access_point_max));

		// OkのButton名とそのListenerを設定します
		alertDialog.setPositiveButton(getString(R.string.button_cmn_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// ダイアログを表示します
		alertDialog.show();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// The item is assumed to exist in the menu inflated by the base class; it is made visible
		// only on this screen.
		MenuItem menuItem = menu.findItem(R.id.action_access_point_sub_menu);
		menuItem.setVisible(true);

		menuItem
				.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(MenuItem item) {

						// Checks run in a fixed order: Wi-Fi up with a non-empty SSID, then not
						// already registered, then below the limit. For example, a connected SSID
						// that is already saved stops at the second check, before the limit is
						// looked at.
						if ((mModelInterface.isWifiConnected() == true)
								&& !mModelInterface.getWirelessSsid().isEmpty()) {
							//登録済みかどうかを判定する
							if (mModelInterface.isMatchSSID() == true) {
								//「登録済みです。」トーストを表示
								showAccessPointToast(R.string.toast_wifi_registered);
							} else {
								if (mModelInterface.isMaxSSID() == true) {
									//「登録数が多すぎます。」トーストを表示
									showAccessPointToast(R.string.toast_wifi_register_max);
								} else {
									showSSIDAddDialog();
								}
							}
						} else {
							//「Wifiが接続していません。」トーストを表示
							showAccessPointToast(R.string.toast_wifi_not_connecting);
						}
						// Returning true marks the click as handled.
						return true;
					}
				});

		// Returning true lets the menu be displayed.
		return true;
	}

	/******************************************************************
	 * Override措置
	 ******************************************************************/

	@Override
	public void refleshView() {
		// The rebuild is handed to mHandler instead of running on the caller's thread.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				refleshViewReal();
			}
		});
	}

	/**
	 * No instance setup, toast or dialog preparation is needed beyond onCreate.
	 */
	@Override
	public void setIns() {

	}

	@Override
	public void setToast() {

	}

	@Override
	public void setDialog() {

	}

	public void refleshViewReal() {
		// Replaces the list reference, so a new adapter is built; notifying the old adapter would
		// keep showing the old list.
		mSaveSSIDs = mModelInterface.getSSIDList();

		//アダプタを生成する
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.settings_list_item_1, mSaveSSIDs);
		mListView.setAdapter(adapter);
	}
}
