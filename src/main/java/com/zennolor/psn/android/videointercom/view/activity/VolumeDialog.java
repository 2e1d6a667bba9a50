/*
 * Shows a non-cancelable dialog with two sliders, one for speaker and one for microphone, each
 * picking a whole level from -2 to +2 with a text label beside it. The constructor builds the
 * dialog and keeps the sliders and labels in fields. Callers then set levels, call show(), and
 * read the levels back, typically from the OK callback. Slider positions run 0..4 and are shifted
 * by MIN_VALUE in both directions, and every slider callback refreshes the matching label. After
 * cancel() the dialog reference is dropped, so show() does nothing from then on.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.view.manager.DialogBuilder;

/**
 * Call volume dialog class.
 */
public class VolumeDialog implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Levels are symmetric around zero, so the slider maximum MAX_VALUE - MIN_VALUE works out to
	 * 4.
	 */
	private final static int MAX_VALUE = 2;
	private final static int MIN_VALUE = -2;

	private AlertDialog mDialog;
	private SeekBar mSpeakerSlider;
	private TextView mSpeakerValue;
	private SeekBar mMicrophoneSlider;
	private TextView mMicrophoneValue;

	/**
	 * Constructor.
	 *
	 * @param context
	 *            Context
	 * @param okListener
	 *            Callback clicking ok
	 */
	public VolumeDialog(final Context context, final DialogInterface.OnClickListener okListener) {
		create(context, okListener);
	}

	/**
	 * Get speaker input value.
	 *
	 * @return input value
	 */
	public int getSpeakerVolume() {
		return getVolumeFromProgress(mSpeakerSlider.getProgress());
	}

	/**
	 * Set speaker input value.
	 *
	 * @param value
	 *            input value
	 */
	public void setSpeakerVolume(final int value) {
		// Out-of-range values are clamped, so 5 becomes progress 4 and -7 becomes progress 0.
		int progress = getProgressFromVolume(value);
		mSpeakerSlider.setProgress(progress);
		// The label is refreshed here too because SeekBar fires onProgressChanged only when the
		// progress actually changes. Setting the value it already holds would otherwise leave the
		// label stale.
		updateValueView(mSpeakerSlider);
	}

	/**
	 * Get microphone input value.
	 *
	 * @return input value
	 */
	public int getMicrophoneVolume() {
		return getVolumeFromProgress(mMicrophoneSlider.getProgress());
	}

	/**
	 * Set microphone input value.
	 *
	 * @param value
	 *            input value
	 */
	public void setMicrophoneVolume(final int value) {
		int progress = getProgressFromVolume(value);
		mMicrophoneSlider.setProgress(progress);
		updateValueView(mMicrophoneSlider);
	}

	/**
	 * Show.
	 */
	public void show() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	/**
	 * Cancel.
	 */
	public void cancel() {
		if (mDialog != null) {
			mDialog.cancel();
			// Dropping the reference makes later show() and cancel() calls no-ops.
			mDialog = null;
		}
	}

	/**
	 * Create dialog.
	 *
	 * @param context
	 *            the context
	 * @param okListener
	 *            callback clicking ok
	 */
	private void create(final Context context, final DialogInterface.OnClickListener okListener) {
		// From the constructor mDialog is still null, so this has no effect there.
		cancel();

		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_volume, null);

		SeekBar speakerSlider = (SeekBar) layout.findViewById(R.id.speaker_slider);
		TextView speakerValue = (TextView) layout.findViewById(R.id.speaker_value);
		SeekBar microphoneSlider = (SeekBar) layout.findViewById(R.id.microphone_slider);
		TextView microphoneValue = (TextView) layout.findViewById(R.id.microphone_value);

		// Range 0..4, with progress 0 meaning -2 and progress 4 meaning +2.
		speakerSlider.setMax(MAX_VALUE - MIN_VALUE);
		speakerSlider.setOnSeekBarChangeListener(this);

		microphoneSlider.setMax(MAX_VALUE - MIN_VALUE);
		microphoneSlider.setOnSeekBarChangeListener(this);

		AlertDialog dialog = new DialogBuilder(context).setCancelable(false)
				.setTitle(context.getString(R.string.menu_call_volume)).setView(layout)
				.setNegativeButton(R.string.button_cmn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).setPositiveButton(R.string.button_cmn_ok, okListener).create();
		// The dialog is non-cancelable, so without this listener the back key would not close it.
		// The listener cancels on key release and consumes that event, and it lets the key-down
		// pass through.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
		    @Override
		    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
					mDialog.cancel();
					return true;
				}

				return false;
		    }
		});

		// The fields are filled only after the dialog is built. A slider callback fired earlier
		// finds no matching label in getValueView and is ignored.
		mDialog = dialog;
		mSpeakerSlider = speakerSlider;
		mMicrophoneSlider = microphoneSlider;
		mSpeakerValue = speakerValue;
		mMicrophoneValue = microphoneValue;
	}

	/**
	 * Get value view.
	 *
	 * @param seekbar
	 *            seekbar
	 * @return value view
	 */
	private TextView getValueView(final SeekBar seekbar) {
		// Matches by reference and returns null for any other SeekBar.
		if (seekbar == mSpeakerSlider) {
			return mSpeakerValue;
		} else if (seekbar == mMicrophoneSlider) {
			return mMicrophoneValue;
		}

		return null;
	}

	/**
	 * Update value view.
	 *
	 * @param seekbar
	 *            seekbar
	 */
	private void updateValueView(final SeekBar seekbar) {
		final TextView view = getValueView(seekbar);
		if (view != null) {
			// Same shift as getVolumeFromProgress: progress 3 gives 1 and shows "+1", progress 2
			// shows "0", and progress 0 shows "-2".
			int value = seekbar.getProgress() - (-MIN_VALUE);
			String volume = String.valueOf(value);
			view.setText((value > 0) ? ("+" + volume) : volume);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		updateValueView(seekBar);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		updateValueView(seekBar);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		updateValueView(seekBar);
	}

	/**
	 * Get progress from volume.
	 *
	 * @param volume
	 *            volume
	 * @return progress
	 */
	private int getProgressFromVolume(final int volume) {
		// Clamps to [MIN_VALUE, MAX_VALUE], then shifts so that -2 maps to 0; for example, 1 gives
		// 3.
		int input = Math.min(Math.max(volume, MIN_VALUE), MAX_VALUE);
		return input - MIN_VALUE;
	}

	/**
	 * Get volume from progress.
	 *
	 * @param progress
	 *            progress
	 * @return volume
	 */
	private int getVolumeFromProgress(final int progress) {
		// Subtracting -MIN_VALUE, which is 2, maps progress 0..4 back to -2..+2; for example, 4
		// gives 2.
		return progress - (-MIN_VALUE);
	}

}
