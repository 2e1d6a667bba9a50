/*
 * Shows four notification sources (two doors, two sensors) as a list with a checkbox on each row,
 * and stores the ticked ones in the shared DataMailSetting. Each time a row is drawn, getView
 * works out its label, whether it is enabled and whether it is ticked. It uses the base device
 * info, the two sensor kinds, apartment mode and the stored selection flags. Ticking a row calls
 * back into onCheckedChanged, which uses the row's tag to set the matching flag and then reports
 * the change to the view manager. refleshView redraws every row through mHandler.
 */
package com.zennolor.psn.android.videointercom.view.activity.mail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.model.DataMailSetting;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.ifandroid.TIMER_TYPE;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo.Type;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd.NotifySensorKind;
import com.zennolor.psn.android.videointercom.view.activity.BaseActivity;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * メール通知機器選択画面
 */
public class MailSelectDeviceActivity extends BaseActivity
	implements CompoundButton.OnCheckedChangeListener
{
	/**
	 * Created in onCreate and null before then, which is why refleshViewReal checks it.
	 */
	private SelectDeviceAdapter mAdapter;


	/**
	 * One row of the list; its string resource id serves both as the default label and as the row
	 * key used by getView and onCheckedChanged.
	 */
	private static class Item
	{
		public int tag;

		/**
		 * Worked out again on every getView call and read by isEnabled, so a row's clickability
		 * follows its last draw; it stays false until the row is first drawn.
		 */
		public boolean enabled;

		public Item(int tag)
		{
			this.tag = tag;
			this.enabled = false;
		}
	}

	/**
	 * Fixed order: door 1, door 2, sensor 1, sensor 2 at positions 0 to 3.
	 */
	private ArrayList<Item> createItemList()
	{
		final ArrayList<Item> itemlist = new ArrayList<Item>();
		Item item;

		item = new Item(R.string.cmn_mailselect_door1);
		itemlist.add(item);
		item = new Item(R.string.cmn_mailselect_door2);
		itemlist.add(item);
		item = new Item(R.string.cmn_mailselect_sensor1);
		itemlist.add(item);
		item = new Item(R.string.cmn_mailselect_sensor2);
		itemlist.add(item);

		return itemlist;
	}

	private static class SelectDeviceAdapter extends ArrayAdapter<Item>
	{

		private MailSelectDeviceActivity activity;

		private LayoutInflater mLayoutInflater;

		public SelectDeviceAdapter(MailSelectDeviceActivity activity, int resource,
		                           List<Item> objects)
		{
			// The resource value is passed as both the layout and the text view id; onCreate
			// passes 0, and the overridden getView inflates its own layout without using either.
			super(activity, resource, resource, objects);

			this.activity = activity;

			this.mLayoutInflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			if (view == null)
			{
				// A recycled row is reused as it is; only a missing row is inflated, with no
				// parent.
				view = this.mLayoutInflater.inflate(
						R.layout.section_mailmain_content_cell_with_switch,
						null);
			}

			final Item item = getItem(position);

			final TextView title = (TextView) view.findViewById(R.id.list_item_title);
			final CheckBox checkBox = (CheckBox) view.findViewById(R.id.list_item_switch);
			// The listener is removed before setChecked so that restoring a stored flag, or
			// reusing a recycled row, does not fire onCheckedChanged and write a value back to the
			// settings.
			checkBox.setOnCheckedChangeListener(null);

			final ModelInterface model = ModelInterface.getInstance();
			final ViewManager vm = ViewManager.getInstance();
			final CallInterface callInterface = CallInterface.getInstance();
			final DataMailSetting dataMailSetting = model.getDataMailSetting();
			final BaseDeviceInfo info = vm.getBaseDeviceInfo();

			// A unit counts as present when getElements gives a non-null result for that type and
			// index.
			final boolean hasRobbyUnit = info.getElements(Type.ROBBY, 1) != null;

			final boolean hasDoor1 = info.getElements(Type.DOOR, 1) != null;
			final boolean hasDoor2 = info.getElements(Type.DOOR, 2) != null;

			//センサー設定
			final NotifySensorKind sensorkind1 = callInterface.getSensorKind(1);
			final NotifySensorKind sensorkind2 = callInterface.getSensorKind(2);

			final boolean isApartMode = callInterface.getApartMode();
			switch (item.tag)
			{
				case R.string.cmn_mailselect_door1:
					if (isApartMode)
					{
						title.setText(this.activity.getString(R.string.cmn_type_lobby));
					}
					else
					{
						title.setText(this.activity.getString(R.string.cmn_mailselect_door1));
					}


					// Door 1 is enabled when there is a lobby unit or a first door, or in
					// apartment mode even with neither.
					item.enabled = hasRobbyUnit || hasDoor1 || isApartMode;
					checkBox.setChecked(dataMailSetting.isDoor1Selected());
					break;
				case R.string.cmn_mailselect_door2:
					if (isApartMode)
					{
						title.setText(this.activity.getString(R.string.other_call_setting_doorphone));
					}
					else
					{
						title.setText(this.activity.getString(R.string.cmn_mailselect_door2));
					}

					// Door 2 needs a second door and no CHIME on either sensor; for example, with
					// a second door present but sensor 2 set to CHIME, the row is disabled.
					item.enabled = hasDoor2
							&& sensorkind1 != NotifySensorKind.CHIME
							&& sensorkind2 != NotifySensorKind.CHIME;

					checkBox.setChecked(dataMailSetting.isDoor2Selected());
					break;
				case R.string.cmn_mailselect_sensor1:
					if (isApartMode)
					{
						// In apartment mode, an SLT sensor 1 is labelled as an emergency call.
						title.setText(sensorkind1 == NotifySensorKind.SLT ?
								this.activity.getString(R.string.cmn_type_emergency_call) :
								this.activity.getString(R.string.cmn_mailselect_sensor1));
					}
					else
					{
						title.setText(this.activity.getString(R.string.cmn_mailselect_sensor1));
					}

					// A sensor row is enabled unless its kind is CHIME or NONE.
					item.enabled = sensorkind1 != NotifySensorKind.CHIME
							&& sensorkind1 != NotifySensorKind.NONE;
					checkBox.setChecked(dataMailSetting.isSensor1Selected());
					break;
				case R.string.cmn_mailselect_sensor2:
				{
					if (isApartMode)
					{
						// Apartment-mode label for sensor 2: an SLT sensor 2 gives the
						// emergency-call label; if instead sensor 1 is SLT, it gives the plain
						// sensor label; otherwise it keeps the sensor 2 label.
						if (sensorkind2 == NotifySensorKind.SLT)
						{
							title.setText(this.activity.getString(R.string.cmn_type_emergency_call));
						}
						else
						{
							title.setText(sensorkind1 == NotifySensorKind.SLT ?
								this.activity.getString(R.string.cmn_type_sensor) :
								this.activity.getString(R.string.cmn_mailselect_sensor2));
						}

					}
					else
					{
						title.setText(this.activity.getString(R.string.cmn_mailselect_sensor2));
					}

					item.enabled = sensorkind2 != NotifySensorKind.CHIME &&
							sensorkind2 != NotifySensorKind.NONE;
					checkBox.setChecked(dataMailSetting.isSensor2Selected());
				}
					break;
				default:
					break;
			}

			view.setEnabled(item.enabled);

			title.setEnabled(item.enabled);

			// Disabled rows hide the checkbox entirely, so it can't be toggled.
			checkBox.setVisibility(item.enabled ? View.VISIBLE : View.GONE);
			// The tag is how onCheckedChanged tells the four rows apart.
			checkBox.setTag(item.tag);
			// Reattached only after setChecked, which completes the guard set up above.
			checkBox.setOnCheckedChangeListener(this.activity);

			return view;
		}

		@Override
		public boolean isEnabled(int position)
		{
			return getItem(position).enabled;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_select_device);

		final ListView list = (ListView) findViewById(R.id.list_select_device);

		this.mAdapter = new SelectDeviceAdapter(this, 0, createItemList());

		list.setAdapter(this.mAdapter);
	}

    @Override
    protected void onResume()
    {
    	super.onResume();

	    // Restarts the MAIL_NO_OPERATION timer each time the screen comes to the front.
	    this.mModelInterface.startTimer(TIMER_TYPE.MAIL_NO_OPERATION);
    }

	private void refleshViewReal()
	{
		if (this.mAdapter != null)
		{
			// Redrawing makes getView read the settings, sensor kinds and device info again.
			this.mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void refleshView()
	{
		// Defers the redraw through mHandler; refleshViewReal does the actual work.
		this.mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				refleshViewReal();
			}
		});
	}

	@Override
	public void setDialog()
	{
	}

	@Override
	public void setIns()
	{
	}

	@Override
	public void setToast()
	{
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (buttonView != null)
		{
			final Object tagObj = buttonView.getTag();

			// Only the Integer tags set by getView are acted on.
			if (tagObj instanceof Integer)
			{
				final int tag = (Integer)tagObj;

				final DataMailSetting dataMailSetting = this.mModelInterface.getDataMailSetting();

				switch (tag)
				{
					case R.string.cmn_mailselect_door1:
						dataMailSetting.setDoor1Selected(isChecked);
						break;
					case R.string.cmn_mailselect_door2:
						dataMailSetting.setDoor2Selected(isChecked);
						break;
					case R.string.cmn_mailselect_sensor1:
						dataMailSetting.setSensor1Selected(isChecked);
						break;
					case R.string.cmn_mailselect_sensor2:
						dataMailSetting.setSensor2Selected(isChecked);
						break;
					// An unknown tag returns before the view manager is notified.
					default: return;
				}

				// Sent after any of the four flags changes.
				this.vm.otherPress(VIEW_ITEM.MAILMAIN_MAILSENDEXIST);
			}
		}
	}
}
