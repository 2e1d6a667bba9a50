/*
 * Shows the mail settings menu as a sectioned list with two sections. The notification section
 * holds an address row, a switch row and a device row, and the send-server section holds register,
 * edit and delete rows. Each refresh rebuilds the row data from the model's registration state and
 * mail setting, wraps it in a new CustomAdapter, and attaches that adapter as both data source and
 * click listener. Row clicks and switch changes are forwarded to vm.otherPress with a VIEW_ITEM. A
 * confirmation dialog comes first before deleting the server or turning the switch off. Each
 * resume starts the MAIL_NO_OPERATION timer.
 */
package com.zennolor.psn.android.videointercom.view.activity.mail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.view.activity.BaseActivity;
import com.zennolor.psn.android.videointercom.view.manager.DialogBuilder;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class MailMainActivity extends BaseActivity{

	/**
	 * One list row: its layout type, title, enabled state, the VIEW_ITEM sent when it is clicked,
	 * and, for switch rows, the switch state and click listener. Rows without a VIEW_ITEM, such as
	 * headers and the switch row, do nothing on a row click.
	 */
	static class CellData{
		/**
		 * Each constant carries the layout inflated for rows of that type. getView also uses it as
		 * the row view's id to decide whether a recycled view can be reused.
		 */
		public enum CELLDATA_TYPE{
			//「CELLDATA_TYPE」に引き数追加して紐づくセルのレイアウトを加えると
			//セルの表示が追加される
			HEADER(R.layout.section_header_cell),
			CONTENT(R.layout.section_mailmain_content_cell),
			CONTENT_WITH_SWITCH(R.layout.section_mailmain_content_cell_with_switch),
			CONTENT_INDENT(R.layout.section_mailmain_content_indent_cell);


			public final int layoutId;
			private CELLDATA_TYPE(final int resId){this.layoutId = resId;}
		}


		private String title;
		private boolean enable;
		private CELLDATA_TYPE celldatatype;
		private VIEW_ITEM viewItem;
		private View.OnClickListener listener;
		private boolean switchValue;
		String getTitle(){
			return title;
		}
		void setTitle(String title) {
			this.title = title;
		}
		void setEnable(boolean enable) {
			this.enable = enable;
		}
		boolean isEnable() {
			return enable;
		}
		CELLDATA_TYPE getCellDataType() {
			return celldatatype;
		}
		void setCellDataType(CELLDATA_TYPE datatype) {
			this.celldatatype = datatype;
		}
		void setViewItem(VIEW_ITEM viewItem){
			this.viewItem = viewItem;
		}
		VIEW_ITEM getViewItem(){
			return this.viewItem;
		}
		void setSwitchValue(boolean flg){
			this.switchValue = flg;
		}
		boolean getSwitchValue(){
			return this.switchValue;
		}
		void setOnClickListener(View.OnClickListener listener){
			this.listener = listener;
		}
		View.OnClickListener getOnClickListener(){
			return listener;
		}
	}


	/**
	 * Supplies rows from CellData and handles row clicks. setParent must be called before any
	 * click, since the delete dialog needs the activity and every click path uses vm.
	 */
	static class CustomAdapter extends ArrayAdapter<CellData> implements AdapterView.OnItemClickListener{

		private LayoutInflater layoutInflater_;
		private ViewManager vm;
		private BaseActivity mParentActivity;

		public CustomAdapter(final Context context, final int textViewResourceId, final List<CellData> objects) {
			// The resource id passed in this file is 0. It goes unused because getView inflates
			// each row's own layout.
			super(context, textViewResourceId, textViewResourceId, objects);
			layoutInflater_ = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void setParent(BaseActivity parent, ViewManager _vm) {
			this.mParentActivity = parent;
			this.vm = _vm;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CellData item = getItem(position);
			final int layoutId = item.getCellDataType().layoutId;

			// A recycled view is reused only if it was inflated from the same layout, which the id
			// set below records. Otherwise a header view could be handed to a content row.
			if(convertView == null || convertView.getId() != layoutId) {
				convertView = layoutInflater_.inflate(layoutId, null);
				convertView.setId(layoutId);
			}

			// Disabled rows are greyed out and, through isEnabled, not clickable.
			convertView.setEnabled(item.isEnable());
			// セルにタイトルを設定
			TextView itemCell = (TextView)convertView.findViewById(R.id.list_item_title);
			itemCell.setText(item.getTitle());
			itemCell.setEnabled(item.isEnable());

			// Layouts without a list_item_switch view return null here and skip this block. The
			// switch is hidden whenever its row is disabled.
			CheckBox checkbox = (CheckBox)convertView.findViewById(R.id.list_item_switch);
			if (null != checkbox){
				checkbox.setChecked(item.getSwitchValue());
				checkbox.setVisibility(item.isEnable() ? View.VISIBLE : View.GONE);
				// The listener is set on every bind, replacing whatever a recycled view carried.
				checkbox.setOnClickListener(item.getOnClickListener());
			}

			return convertView;
		}

		@Override
		public boolean isEnabled(int position) {
			// Returning false makes the list ignore clicks on headers and disabled rows.
			CellData item =  getItem(position);
			return item.isEnable();
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			CellData item = (CellData)parent.getItemAtPosition(position);
			VIEW_ITEM vitem = item.getViewItem();
			if (null != vitem){
				// Deletion goes through an OK/Cancel confirmation. Only OK sends the item, and
				// Cancel just closes the dialog.
				if (VIEW_ITEM.MAILMAIN_SENDSERVER_DELETE == vitem ){
					DialogBuilder builder = new DialogBuilder(mParentActivity);
					builder.setTitle(R.string.dialog_title_confirmation);
					builder.setMessage(R.string.cmn_maildelete_dialog_msg);
					builder.setPositiveButton(R.string.button_cmn_ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							//削除実行操作
							vm.otherPress(VIEW_ITEM.MAILMAIN_SENDSERVER_DELETE);
						}
					});
					builder.setNegativeButton(R.string.button_cmn_cancel, null);
					builder.show();
				}
				else {
					vm.otherPress(vitem);
				}
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_main);
		refleshViewReal();
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Started on every resume, not only on creation.
        mModelInterface.startTimer(TIMER_TYPE.MAIL_NO_OPERATION);
    }

	@Override
	public void setIns() {
	}

	private ArrayList<CellData> createCellDatas(){
		ArrayList<CellData> tmpList = new ArrayList<CellData>();


		// Registration state decides which rows are enabled. The notification rows, edit and
		// delete need a registered server, and register is enabled only when none is.
		boolean isregsited = !mModelInterface.isNotRegist();

		// セクションヘッダー(1)
		CellData header_note = new CellData();
		header_note.setCellDataType(CellData.CELLDATA_TYPE.HEADER);
		header_note.setTitle(getString(R.string.cmn_mailmain_notification));
		header_note.setEnable(false);
		tmpList.add(header_note);

		// セクション(1)内コンテンツ
		CellData notification_address = new CellData();
		notification_address.setCellDataType(CellData.CELLDATA_TYPE.CONTENT);
		notification_address.setTitle(getString(R.string.cmn_mailmain_notificationmailaddress));
		notification_address.setEnable(isregsited);
		notification_address.setViewItem(VIEW_ITEM.MAILMAIN_NOTIFICATIONADDRESS);
		tmpList.add(notification_address);

		// セクション(1)内コンテンツ(Switch付)
		CellData mailsend_exist = new CellData();
		mailsend_exist.setCellDataType(CellData.CELLDATA_TYPE.CONTENT_WITH_SWITCH);
		mailsend_exist.setTitle(getString(R.string.other_mail_send_exist));

		DataMailSetting msetting = mModelInterface.getDataMailSetting();
		// The switch is usable only when at least one of the four addresses and mSendMailAddress
		// are non-empty. For example, with mMailAddress1 set but mSendMailAddress empty this is
		// false, so the switch is disabled and shown off whatever isMailSendExist returns.
		boolean canenable = (!TextUtils.isEmpty(msetting.mMailAddress0)
				|| !TextUtils.isEmpty(msetting.mMailAddress1)
				|| !TextUtils.isEmpty(msetting.mMailAddress2)
				|| !TextUtils.isEmpty(msetting.mMailAddress3))
			&& !TextUtils.isEmpty(msetting.mSendMailAddress);

		mailsend_exist.setEnable((isregsited && canenable));
		mailsend_exist.setSwitchValue((canenable && msetting.isMailSendExist()));
		mailsend_exist.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// The box has already toggled when this runs, so isChecked is the new state.
				final CompoundButton button = (CompoundButton) v;
				final boolean isChecked = button.isChecked();
				// Turning the switch on takes effect at once: the setting is updated and vm is
				// notified.
				if (isChecked) {
					mModelInterface.getDataMailSetting().setMailSendExist(isChecked);
					vm.otherPress(VIEW_ITEM.MAILMAIN_MAILSENDEXIST);
				} else {
					// Turning the switch off is undone immediately and applied only if the user
					// confirms. Cancel leaves the switch on and the setting unchanged.
					button.setChecked(true);
					//confirm dialog
					DialogBuilder builder = new DialogBuilder(MailMainActivity.this);
					builder.setTitle(R.string.dialog_title_confirmation);
					builder.setMessage(R.string.dialog_msg_mail_not_sent);
					builder.setPositiveButton(R.string.button_cmn_ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							button.setChecked(false);
							mModelInterface.getDataMailSetting().setMailSendExist(false);
							vm.otherPress(VIEW_ITEM.MAILMAIN_MAILSENDEXIST);
						}
					});
					builder.setNegativeButton(R.string.button_cmn_cancel, null);
					builder.show();
				}
			}
		});
		tmpList.add(mailsend_exist);

		//indent
		// セクション(1)内コンテンツ(インデント付)
		CellData notification_deviceselect = new CellData();
		notification_deviceselect.setCellDataType(CellData.CELLDATA_TYPE.CONTENT_INDENT);
		notification_deviceselect.setTitle(getString(R.string.other_mail_select_device));
		// Device selection needs registration, usable addresses and the switch on, as they stood
		// when the rows were built.
		notification_deviceselect.setEnable((isregsited && canenable && msetting.isMailSendExist()));
		notification_deviceselect.setViewItem(VIEW_ITEM.MAILMAIN_SELECT_DEVICE);
		tmpList.add(notification_deviceselect);


		// セクションヘッダー(2)
		CellData header_title = new CellData();
		header_title.setCellDataType(CellData.CELLDATA_TYPE.HEADER);
		header_title.setTitle(getString(R.string.cmn_mailmain_title));
		header_title.setEnable(false);
		tmpList.add(header_title);

		// セクション(2)内コンテンツ
		CellData title0 = new CellData();
		title0.setCellDataType(CellData.CELLDATA_TYPE.CONTENT);
		title0.setTitle(getString(R.string.cmn_mailmain_serverregist));
		// Register and edit use opposite conditions, so exactly one of them is enabled.
		title0.setEnable(!isregsited);
		title0.setViewItem(VIEW_ITEM.MAILMAIN_SENDSERVER_REGIST);
		tmpList.add(title0);

		CellData title1 = new CellData();
		title1.setCellDataType(CellData.CELLDATA_TYPE.CONTENT);
		title1.setTitle(getString(R.string.cmn_mailmain_serveredit));
		title1.setEnable(isregsited);
		title1.setViewItem(VIEW_ITEM.MAILMAIN_SENDSERVER_EDIT);
		tmpList.add(title1);

		CellData title2 = new CellData();
		title2.setCellDataType(CellData.CELLDATA_TYPE.CONTENT);
		title2.setTitle(getString(R.string.cmn_mailmain_serverdelete));
		title2.setEnable(isregsited);
		title2.setViewItem(VIEW_ITEM.MAILMAIN_SENDSERVER_DELETE);
		tmpList.add(title2);

		return tmpList;
	}


	/*実Refresh処理
	 */
	void refleshViewReal(){
		// リスト取得
		ListView destRefleshList = (ListView) findViewById(R.id.mailmain_list);

		// リストに表示する内容を保持するAdapterを生成
		CustomAdapter cellCont = new CustomAdapter(this.getBaseContext(), 0, createCellDatas());
		// This must come before any click, since onItemClick uses both the parent and vm.
		cellCont.setParent(this,vm);
		destRefleshList.setAdapter(cellCont);
		destRefleshList.setOnItemClickListener(cellCont);
	}

	@Override
	public void refleshView() {
		// Posting through mHandler runs the rebuild on mHandler's thread, whatever thread calls
		// refleshView.
		mHandler.post(new Runnable(){

			@Override
			public void run() {
				refleshViewReal();
			}
		});
	}

	@Override
	public void setToast() {
	}

	@Override
	public void setDialog() {
	}

}
