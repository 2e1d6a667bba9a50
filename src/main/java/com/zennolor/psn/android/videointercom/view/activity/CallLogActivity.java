/*
 * Shows the call log as a list, or an empty-state layout when there are no entries. onCreate loads
 * entries from the model into mCallLogList and then fills an adapter. Each row reads that same
 * list by position and turns the entry's type into a localized status label through mNotifyType.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.CallLog.CallLogInfo.CallLogDataStr;
import com.zennolor.psn.android.videointercom.model.db.CallLog;

import java.util.ArrayList;
import java.util.List;

public class CallLogActivity extends BaseActivity {

    // Message Types
    private static final int CALLLOG_TYPE_DOOR     = CallLog.Type.DOOR.ordinal();
    private static final int CALLLOG_TYPE_CAMERA   = CallLog.Type.NWCAM.ordinal();
    private static final int CALLLOG_TYPE_ALARM    = CallLog.Type.ALARM.ordinal();
    private static final int CALLLOG_TYPE_CALL     = CallLog.Type.CALL.ordinal();
    private static final int CALLLOG_TYPE_SENSOR_WINDOW = CallLog.Type.SENSOR_WINDOW.ordinal();
    private static final int CALLLOG_TYPE_SENSOR_DOOR = CallLog.Type.SENSOR_DOOR.ordinal();
    private static final int CALLLOG_TYPE_NONE     = CallLog.Type.NONE.ordinal();

	/**
	 * Maps a CallLog.Type ordinal to a string resource id; NONE maps to 0, which getView treats as
	 * no label. Keys are enum ordinals, so mType values must use the same ordinal numbering.
	 */
	static final SparseIntArray mNotifyType = new SparseIntArray();
	static {
	    mNotifyType.put(CALLLOG_TYPE_DOOR		, R.string.other_call_log_detail_incoming);
	    mNotifyType.put(CALLLOG_TYPE_CAMERA	    , R.string.other_call_log_detail_react_camera);
	    mNotifyType.put(CALLLOG_TYPE_ALARM	    , R.string.other_call_log_detail_react_alarm);
	    mNotifyType.put(CALLLOG_TYPE_CALL		, R.string.other_call_log_detail_called);
	    mNotifyType.put(CALLLOG_TYPE_SENSOR_WINDOW, R.string.other_call_log_detail_opened_window);
        mNotifyType.put(CALLLOG_TYPE_SENSOR_DOOR, R.string.other_call_log_detail_opened_door);
	    mNotifyType.put(CALLLOG_TYPE_NONE       , 0x00);

	}

	/**
	 * Source for the rows. getView reads it directly by position, so it must hold the same
	 * entries, in the same order, as the adapter.
	 */
	List<CallLogDataStr> mCallLogList = new ArrayList<CallLogDataStr>();

	@Override
	public void setIns() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);

	    // The layout depends on the load result: at least one entry gives the list, while no
	    // entries or a failed read give call_log_empty.
	    if(loadCallLogData()){
	        setContentView(R.layout.call_log_list);
	        ListView listView = (ListView) findViewById(R.id.call_log_list);
	        ArrayAdapter<CallLogDataStr> arrAdpt = new CallLogAdaper(this, R.layout.call_log_row);
	        listView.setAdapter(arrAdpt);

	        // Copies entries into the adapter one by one; these adds set the adapter's count and
	        // therefore the row positions.
	        int size = mCallLogList.size();
	        for(int i = 0; i < size; i++){
	            arrAdpt.add(mCallLogList.get(i));
	        }
	    }
	    else{
	        setContentView(R.layout.call_log_empty);
	    }
	}

    /**
     * Replaces the list with whatever the model returns. If the model throws, the error is logged
     * and the list stays empty from the clear above, so the method returns false.
     */
    private boolean loadCallLogData(){
        mCallLogList.clear();
        try{
            mCallLogList = mModelInterface.getCallLogData();
        }catch(Exception e){
            errorLog("[MENU][E] get speaker value -> Err Msg=" + e);
        }
        return mCallLogList.size() > 0;
    }

	private void setdummyData(){
	    for(int i = 0; i < 6; i++){
	        CallLogDataStr dummy = new CallLogDataStr();
	        dummy.mDate = "2013/10/17 10:30";
	        dummy.mType = i % 6;
	        dummy.mName = "窓1：キッチン（エリア1）[高]";
	        mCallLogList.add(dummy);
	    }
	}

	/**
	 * CallLogﾘｽﾄ生成
	 *
	 */
	private class CallLogAdaper extends ArrayAdapter<CallLogDataStr> {
		private LayoutInflater inflater;
		private int layout;

		public CallLogAdaper(Context context, int layout) {
			super(context, layout);
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = layout;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses the row view when the list passes one back, and inflates only when none is
			// available.
			if (convertView == null) {
				convertView = inflater.inflate(layout, null);
			}

			int messageType = mCallLogList.get(position).mType;
			// SparseIntArray.get returns 0 for a missing key, so an unknown type gets the same
			// empty label as NONE. Example: a SENSOR_DOOR entry looks up
			// other_call_log_detail_opened_door and shows its localized text.
			int notifyResId = mNotifyType.get(messageType);
			String notifyType = (notifyResId != 0) ? getString(notifyResId) : "";

			final TextView msgDate = (TextView) convertView.findViewById(R.id.call_log_msg_time);
			msgDate.setText(mCallLogList.get(position).mDate);

			final TextView msgType = (TextView) convertView.findViewById(R.id.call_log_msg_state);
			msgType.setText(notifyType);

			final TextView msgName = (TextView) convertView.findViewById(R.id.call_log_msg_location);
			msgName.setText("");

			return convertView;
		}
	}

	@Override
	public void refleshView() {
	}

	@Override
	public void setToast() {
	}

	@Override
	public void setDialog() {
	}
}
