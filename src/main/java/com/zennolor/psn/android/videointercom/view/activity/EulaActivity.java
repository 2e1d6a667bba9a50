/*
 * Shows the licence agreement text and waits for the user to agree or to exit. Agreeing stores a
 * flag and passes OK to the view manager. Disagreeing, or releasing the back key, opens a
 * confirmation dialog whose OK clears the flag, stops the system and finishes the screen. On
 * Android 13 and later, each start also asks for the notification permission through
 * EulaActivityPermissionsDispatcher.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.datamanager.utility.GeneralSettingsUtility;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.view.manager.DialogBuilder;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

public class EulaActivity extends BaseActivity {
	/**
	 * Kept as a field so the cancel button's listener can dismiss the dialog built in
	 * showFinishDialog.
	 */
	AlertDialog mFinishDialog;

	/**
	 * Holds the most recently read agreement text; it is set only after a read completes without
	 * error.
	 */
	static Spannable spannable;

	@Override
	public void setIns() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eula);

		final TextView msgText = (TextView) findViewById(R.id.TextView01);
		final Button btnDisagree = (Button)findViewById(R.id.ButtonNotAgree);
		final Button btnAgree = (Button)findViewById(R.id.ButtonAgree);

		msgText.setText(readEula(this), TextView.BufferType.SPANNABLE);
		msgText.setMovementMethod(LinkMovementMethod.getInstance());

		btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog();
            }
        });
		btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement flag is stored before the OK key is passed on to the view manager.
                accept();
                vm.softKeyPress(VIEW_ITEM.OK);
            }
        });
		adjustText(btnDisagree);
		adjustText(btnAgree);
	}

	@Override
    protected void onStart() {
	    super.onStart();
	    // Runs on every start, so a denied notification permission is asked for again each time
	    // the screen returns; the dispatcher skips the dialog when the permission is already
	    // granted.
	    if(Build.VERSION.SDK_INT >= 33) {
            EulaActivityPermissionsDispatcher.needPermissionToRunAppWithPermissionCheck(this);
        }
    }

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		debugLog("onKeyUp");
		// isBackEnable always returns false here, so a back-key release always opens the exit
		// confirmation; the event is still passed to the parent afterwards.
		if (!isBackEnable()) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				showFinishDialog();
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Reads the EULA text from the raw resource; returns null on a read error.
	 */
	private Spannable readEula(Context context) {
		Spannable eula = null;
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.eula)));
			String line;
			StringBuilder buffer = new StringBuilder();
			// Appends a newline after every line, including the last, because readLine strips line
			// endings.
			while ((line = in.readLine()) != null) {
				buffer.append(line).append('\n');
			}
			eula = new SpannableString(buffer);
			spannable = eula;

		} catch (IOException e) {
		} finally {
			// Closes the reader whether the read finished or failed.
			closeStream(in);
		}
		return eula;
	}

	private static void closeStream(Closeable stream) {
		if (null != stream) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	/* package */void accept() {
		// Agreement is stored as the integer 1 under eulaagreed, with 0 or no value meaning not
		// agreed.
		GeneralSettingsUtility.setInt(getContentResolver(), "eulaagreed", 1);
		vm.setEulaAgreed(true);
	}

	/* package */void refuse() {
		// Writes 0 only when the stored value is 1, so an unset flag stays unset.
		if (1 == GeneralSettingsUtility.getInt(getContentResolver(), "eulaagreed", 0)) {
			GeneralSettingsUtility.setInt(getContentResolver(), "eulaagreed", 0);
		}
	}

	void showFinishDialog() {
		final DialogBuilder builder = new DialogBuilder(EulaActivity.this);
		builder.setTitle(R.string.dialog_title_confirmation);
		builder.setMessage(R.string.dialog_msg_exit);
		builder.setNegativeButton(getString(R.string.button_cmn_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				mFinishDialog.dismiss();
			}
		});
		builder.setPositiveButton(getString(R.string.button_cmn_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Clears agreement first, then stops the system, then closes this screen.
				refuse();

				// システム終了
				mModelInterface.exitSystem();

				finish();
			}
		});
		mFinishDialog = builder.create();
		// Taps outside the dialog do not dismiss it, so the user must choose cancel or OK.
		mFinishDialog.setCanceledOnTouchOutside(false);
		mFinishDialog.show();
	}

	@Override
	public void setToast() {
	}

	@Override
	public void setDialog() {
	}

	@Override
	void needPermissionToRunApp() {
	    // Granting the permission only writes a log entry; nothing else here depends on it.
	    DebugLog.d("[Runtime Permission]");
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs each requested permission with its grant result before passing the codes to the
        // dispatcher.
        for(int i = 0 ; i < grantResults.length ; i++ ) {
            DebugLog.d("[Runtime Permission]" + permissions[i] + "= " + grantResults[i]);
        }
        EulaActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * With an empty body, any leave-hint handling in the parent class does not run for this
     * screen.
     */
    @Override
    protected void onUserLeaveHint() {
        // super.onUserLeaveHint()は呼ばない
    }

	@Override
	public boolean isBackEnable() {
		return false;
	}
	@Override
	public void refleshView() {
	}
}
