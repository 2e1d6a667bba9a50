/*
 * Closes itself as soon as it is created, without setting a layout or showing anything.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.app.Activity;
import android.os.Bundle;

public class BrankActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

}
