/*
 * Shows the top-level settings menu and routes each tapped row to an action. Labels come from a
 * string array, and MenuListAdapter maps each position to a VIEW_ITEM through a fixed table, so
 * the array's order must match that table. A tap on the sound row opens a volume dialog backed by
 * DspConfig, a tap on the end row asks for confirmation before exiting the system, and other rows
 * go to vm.softKeyPress. The mail row is enabled only while the model reports a base number above
 * zero, and refleshView re-evaluates that by asking the adapter to redraw.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.model.DspConfig;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.view.manager.DialogBuilder;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

public class MenuListActivity extends BaseActivity {

	private final static class MenuListAdapter extends ArrayAdapter<String> {
		/**
		 * Position-to-item table; a position with no entry yields null, which the click handler
		 * ignores.
		 */
		final static SparseArray<VIEW_ITEM> sEvents = new SparseArray<VIEW_ITEM>();

		static {
			sEvents.put(0, VIEW_ITEM.MENU_MAIL);
			sEvents.put(1, VIEW_ITEM.MENU_CALL_SETTING);
			sEvents.put(2, VIEW_ITEM.MENU_SOUND);
			sEvents.put(3, VIEW_ITEM.MENU_SPEAKER_SETTING);
			sEvents.put(4, VIEW_ITEM.MENU_WIRELESS);
			sEvents.put(5, VIEW_ITEM.MENU_INFOMATION);
			sEvents.put(6, VIEW_ITEM.MENU_REGISTER);
			sEvents.put(7, VIEW_ITEM.MENU_ACCESS_POINT);
			sEvents.put(8, VIEW_ITEM.MENU_PRIVACY_POLICY);
			sEvents.put(9, VIEW_ITEM.MENU_HELP);
			sEvents.put(10, VIEW_ITEM.MENU_END);
		}

		/**
		 * コンストラクタ
		 * @param context
		 * @param textViewResourceId
		 * @param objects
		 */
		public MenuListAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// The mail row is greyed out here and refused in isEnabled by the same check, so its
			// look and its clickability stay in step; both ask the model on every call.
			if (sEvents.get(position) == VIEW_ITEM.MENU_MAIL)
			{
				v.setEnabled(ModelInterface.getInstance().getBaseNumberToConnect() > 0);
			}
			return v;
		}

		@Override
		public boolean isEnabled(int position) {
			if (sEvents.get(position) == VIEW_ITEM.MENU_MAIL)
			{
				return ModelInterface.getInstance().getBaseNumberToConnect() > 0;
			} else {
				return true;
			}
		}

		VIEW_ITEM getViewItem(int position) {
			return sEvents.get(position);
		}
	}

	private MenuListAdapter mAdapter;
	private VolumeDialog mVolumeDialog;
	private AlertDialog mEndDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menulist_activity);

		// Labels are matched to sEvents by index, e.g. the sixth label opens MENU_INFOMATION.
		String[] items = getResources().getStringArray(R.array.menulistactivity);

		mAdapter = new MenuListAdapter(this, R.layout.settings_list_item_1, items);
		ListView toplist = (ListView)findViewById(R.id.menulist_toplist);

		toplist.setAdapter(mAdapter);
		toplist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VIEW_ITEM item = mAdapter.getViewItem(position);
				if (item == VIEW_ITEM.MENU_SOUND) {
					showVolumeDialog();
				} else if (item == VIEW_ITEM.MENU_END) {
					showEndDialog();
				} else if (item != null) {
					vm.softKeyPress(item);
				}
			}
		});
	}

	@Override
	protected void setupTitle() {
		super.setupTitle();
		ActionBar actionBar = getActionBar();
		View customView = null;
		// The icon is changed only when the action bar exists and has a custom view.
		if (actionBar != null) {
			customView = actionBar.getCustomView();
		}
		if (customView != null) {
			ImageView iconView = (ImageView) customView.findViewById(R.id.icon);
			iconView.setImageResource(R.drawable.icon_setting);
			iconView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Both dialogs are closed with the activity so their windows do not outlive it.
		super.onDestroy();
		dismissVolumeDialog();
		dismissEndDialog();
	}

	private void showVolumeDialog() {
		// Any open volume dialog is closed first, so at most one exists; the click listener saves
		// both volumes from the dialog as a new DspConfig.
		dismissVolumeDialog();
		mVolumeDialog = new VolumeDialog(this, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DspConfig dspConfig = new DspConfig();
				dspConfig.setSpeakerVolume(mVolumeDialog.getSpeakerVolume());
				dspConfig.setMicrophoneVolume(mVolumeDialog.getMicrophoneVolume());
				dspConfig.Save(MenuListActivity.this);
			}
		});
		// The dialog opens showing the speaker and microphone volumes loaded from the saved
		// DspConfig.
		DspConfig dspConfig = new DspConfig();
		dspConfig.Load(this);
		mVolumeDialog.setSpeakerVolume(dspConfig.getSpeakerVolume());
		mVolumeDialog.setMicrophoneVolume(dspConfig.getMicrophoneVolume());
		mVolumeDialog.show();
	}

	private void dismissVolumeDialog() {
		if (mVolumeDialog != null) {
			mVolumeDialog.cancel();
			mVolumeDialog = null;
		}
	}

	private void showEndDialog() {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(R.string.dialog_title_confirmation);
		builder.setMessage(R.string.dialog_msg_end);
		builder.setNegativeButton(getString(R.string.button_cmn_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only closes the dialog; OK exits the system through the model and then
				// finishes this activity.
				mEndDialog.dismiss();
			}
		});
		builder.setPositiveButton(getString(R.string.button_cmn_ok),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mModelInterface.exitSystem();
				finish();
			}
		});
		mEndDialog = builder.create();
		// A touch outside does not close the confirmation, so one of its buttons must be chosen.
		mEndDialog.setCanceledOnTouchOutside(false);
		mEndDialog.show();
	}

	private void dismissEndDialog() {
		if (mEndDialog != null) {
			mEndDialog.cancel();
			mEndDialog = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Back is sent to the view manager as a soft key instead of finishing the activity
		// directly.
		vm.softKeyPress(VIEW_ITEM.BACK);
	}

	@Override
	public void setIns() {
		/* Override */
	}

	@Override
	public void setDialog() {
		/* Override */
	}

	@Override
	public void setToast() {
		/* Override */
	}

	/**
	 * 表示の更新時の処理を示す。(分割処理)
	 */
	protected void refleshViewReal() {
		// mAdapter is null until onCreate sets it, so a refresh before then does nothing;
		// redrawing re-runs the mail row's enabled check.
		MenuListAdapter adapter = mAdapter;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}


	/**
	 * 表示の更新時の処理を示す。()
	 */
	@Override
	public void refleshView() {
		// The redraw is posted to mHandler rather than run on the caller's thread.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				refleshViewReal();
			}
		});
	}
}
