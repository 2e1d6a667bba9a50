/*
 * Shows a read-only list of information about the app, the connection to the doorphone and Wi-Fi,
 * grouped under section headers. onCreate inflates the layout and calls refleshViewReal, which
 * builds a fresh list of CellData through createCellDatas and hands it to a new CustomAdapter;
 * refleshView repeats that rebuild through mHandler. Each CellData carries an ItemType whose
 * layout the adapter inflates, so rows appear in the order createCellDatas adds them. Values come
 * from mModelInterface, stored base info, the build and the device's IP address, and a missing
 * SSID is replaced by a run of hyphens.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.middle.HdvcmBuild;
import com.zennolor.psn.android.videointercom.middle.Utility;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends BaseActivity {

	/**
	 * Row kinds, each tied to the layout inflated for it; CustomAdapter also stamps resId as the
	 * view id to decide whether a recycled row can be reused.
	 */
	private enum ItemType {
		HEADER(R.layout.section_header_cell),
		CONTENT_SINGLELINE(R.layout.section_content_cell),
		CONTENT_MULTILINE(R.layout.section_content_cell_multiline),
		CONTENT_MULTILINE_WITH_BUTTON(R.layout.section_content_cell_multiline_with_button),
		;

		public final int resId;

		private ItemType(int resId) {
			this.resId = resId;
		}
	}

	/**
	 * One row's contents; headers set only title, and getView fills only the views the inflated
	 * layout actually has.
	 */
	private static class CellData {
		public ItemType itemType;
		public String title;
		public String value;
		public String buttonLabel;
		public View.OnClickListener buttonOnClickListener;
	}

	static class CustomAdapter extends ArrayAdapter<CellData> {
		private LayoutInflater mLayoutInflater;

		@SuppressWarnings("deprecation")
		public CustomAdapter(Context context, int resource, List<CellData> items) {
			// getView is overridden to inflate a layout per item from its ItemType, so the
			// resource passed here is not what draws the rows.
			super(context, resource, resource, items);
			mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CellData data = getItem(position);
			int resId = data.itemType.resId;

			// A recycled view is reused only when its id equals this item's layout id, which is
			// stamped on every view inflated below; e.g. a header view handed back for a
			// single-line row carries the header layout id and is inflated anew.
			if (convertView == null || convertView.getId() != resId) {
				convertView = mLayoutInflater.inflate(resId, null);
				convertView.setId(resId);
			}
			// Rows are disabled and isEnabled returns false, so list taps do nothing; the button
			// inside a button row still gets its own listener.
			convertView.setEnabled(false);
			((TextView) convertView.findViewById(R.id.list_item_title)).setText(data.title);
			// Layouts without a content text or button return null here, so each lookup is checked
			// before use.
			final TextView contentView = ((TextView) convertView.findViewById(R.id.list_item_content));
			if (null != contentView) {
				contentView.setText(data.value);
			}
			final Button contentButton = ((Button) convertView.findViewById(R.id.list_item_content_button));
			if (null != contentButton) {
				contentButton.setText(data.buttonLabel);
				contentButton.setOnClickListener(data.buttonOnClickListener);
			}
			return convertView;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}
	}

	/**
	 * setIns, setDialog and setToast are BaseActivity hooks that do nothing on this screen.
	 */
	@Override
	public void setIns() {
		return;
	}

	@Override
	public void setDialog() {
		return;
	}

	@Override
	public void setToast() {
		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_activity);

		refleshViewReal();
	}

	/* ===== Information表示更新処理開始 ===== */
	public void refleshViewReal() {
		ListView infoList = (ListView)findViewById(R.id.menulist_infolist);

		// Item clicks are consumed by a listener that does nothing.
		infoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				/* NOP */
			}
		});

		// A new adapter is built on every refresh, so all values are read again rather than
		// updated in place.
		infoList.setAdapter(new CustomAdapter(getBaseContext(), 0, createCellDatas()));
	}

	/**
	 * Builds ten copies of the cmn_hyphen string, e.g. "----------" if that string is a single
	 * hyphen; used where an SSID is unavailable.
	 */
	private String makePaddingString() {
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<10; ++i) {
			sb.append(getString(R.string.cmn_hyphen));
		}
		return sb.toString();
	}

	/**
	 * 現在接続中のWi-Fi SSIDを取得する。
	 * @return 現在接続中のWi-Fi SSID
	 */
	private String getCurrentWiFiSSID() {
		// Returns null when the model throws, after logging the error; createCellDatas turns null
		// or empty into the hyphen padding.
		String value = null;

		try {
			value = mModelInterface.getWirelessSsid();
		} catch (Exception e) {
			errorLog("[MENU][E] get current wifi ssid value -> Err Msg=" + e);
		}
		return value;
	}

	/**
	 * 登録済みのWi-Fi(SSID)を取得する。
	 * @return 登録済みのWi-Fi(SSID)
	 */
	private String getSavedWiFiSSID() {
		// Same null-on-failure contract as getCurrentWiFiSSID, for the saved SSID.
		String value = null;

		try {
			value = mModelInterface.getSSIDDisp();
		} catch (Exception e) {
			errorLog("[MENU][E] get saved wifi ssid value -> Err Msg=" + e);
		}
		return value;
	}

	/**
	 * セルデータを生成する。
	 */
	private ArrayList<CellData> createCellDatas() {
		String defaultUnreplacementValue = makePaddingString();
		// Base info record 1 may be null; only the smartphone number row reads it, and it checks
		// for null first.
		final DataManager.Settings.BaseInfo.BaseInfoData baseinfoData = BaseInfoUtility.getBaseInfo(getContentResolver(), 1);
		final ArrayList<CellData> cellDatas = new ArrayList<>();
		String informationSavedWiFiSSID = getSavedWiFiSSID();
		String informationCurrentWiFiSSID = getCurrentWiFiSSID();

		// Null and empty are treated alike, so the list never shows a blank SSID.
		if (informationSavedWiFiSSID == null || (informationSavedWiFiSSID != null && informationSavedWiFiSSID.isEmpty())) {
			// 登録済みのWi-FiのSSIDを取得出来ない場合、または空の場合は
			// 置換文字列を入れる。
			informationSavedWiFiSSID = defaultUnreplacementValue;
		}
		if (informationCurrentWiFiSSID == null || (informationCurrentWiFiSSID != null && informationCurrentWiFiSSID.isEmpty())) {
			// 現在接続中のWi-Fi SSIDを取得出来なかった場合または空の場合は
			// 置換文字列を入れる。
			informationCurrentWiFiSSID = defaultUnreplacementValue;
		}

		{	// Device's information
			{	// Section header
				CellData cellData = new CellData();
				cellData.itemType = ItemType.HEADER;
				cellData.title = getString(R.string.other_info_device);
				cellDatas.add(cellData);
			}
			{
				CellData cellData = new CellData();
				cellData.itemType = ItemType.CONTENT_SINGLELINE;
				cellData.title = getString(R.string.other_info_application_version);
				cellData.value = HdvcmBuild.getVersionName(this);
				cellDatas.add(cellData);
			}
			{
				CellData cellData = new CellData();
				cellData.itemType = ItemType.CONTENT_SINGLELINE;
				cellData.title = getString(R.string.other_info_ip_address);
				cellData.value = Utility.getIpAdder(this);
				cellDatas.add(cellData);
			}
		}
		{	// Doorphone's information
			{	// Section header
				CellData cellData = new CellData();
				cellData.itemType = ItemType.HEADER;
				cellData.title = getString(R.string.other_info_doorphone);
				cellDatas.add(cellData);
			}
			{
				CellData cellData = new CellData();
				cellData.itemType = ItemType.CONTENT_SINGLELINE;
				cellData.title = getString(R.string.other_info_doorphone_state);
				// Any base number above zero counts as connected; zero or below shows unconnected.
				if (mModelInterface.getBaseNumberToConnect() > 0) {
					cellData.value = getString(R.string.other_info_connected);
				} else {
					cellData.value = getString(R.string.other_info_unconnected);
				}
				cellDatas.add(cellData);
			}
			{
				CellData cellData = new CellData();
				cellData.itemType = ItemType.CONTENT_SINGLELINE;
				cellData.title = getString(R.string.other_info_smartphone_number);
				String value = getString(R.string.cmn_hyphen);
				// Only phone IDs "21" to "24" map to numbers 1 to 4, e.g. "22" shows "2"; a null
				// base info, an empty ID or any other ID keeps the single hyphen.
				if (baseinfoData != null && !"".equals(baseinfoData.mPhoneID)) {
					if ("21".equals(baseinfoData.mPhoneID)) {
						value = "1";
					} else if ("22".equals(baseinfoData.mPhoneID)) {
						value = "2";
					} else if ("23".equals(baseinfoData.mPhoneID)) {
						value = "3";
					} else if ("24".equals(baseinfoData.mPhoneID)) {
						value = "4";
					}
				}
				cellData.value = value;
				cellDatas.add(cellData);
			}
		}
		{	// Wireless's Information
			{	// Section header
				CellData cellData = new CellData();
				cellData.itemType = ItemType.HEADER;
				cellData.title = getString(R.string.other_info_wifi_connection);
				cellDatas.add(cellData);
			}
			{	// Wireless's Information(Register SSID)
				CellData cellData = new CellData();
				cellData.itemType = ItemType.CONTENT_MULTILINE;
				cellData.title = getString(R.string.cmn_msg_ssid_info_regist_ssid);
				cellData.value = informationSavedWiFiSSID;
				cellDatas.add(cellData);
			}
			{	// Wireless's Information(Current SSID)
				CellData cellData = new CellData();
				// Only this row uses the layout with a button, whose click asks the view manager
				// for the access point menu.
				cellData.itemType = ItemType.CONTENT_MULTILINE_WITH_BUTTON;
				cellData.title = getString(R.string.cmn_msg_ssid_info_current_ssid);
				cellData.buttonLabel = getString(R.string.other_auto_launch_memory_access_point);
				cellData.buttonOnClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						vm.softKeyPress(VIEW_ITEM.MENU_ACCESS_POINT);
					}
				};
				cellData.value = informationCurrentWiFiSSID;
				cellDatas.add(cellData);
			}
		}
		return cellDatas;
	}
	/* ===== Information表示更新処理終了 ===== */

	@Override
	public void refleshView() {
		// Posting to mHandler runs the rebuild on the thread that handler belongs to rather than
		// on the caller's thread.
		mHandler.post( new Runnable() {
			@Override
			public void run() {
				refleshViewReal();
			}
		});
	}

}
