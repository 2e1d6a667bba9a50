/*
 * Shows the wait layout and, on each resume, calls vm.setView with the view vm reports whenever
 * that view is not VIEW_KEY.WAIT. The base-class hooks are left empty, and back is reported as not
 * permitted.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.os.Bundle;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;

public class WaitActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_activity);
		initializeBackground();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// vm.setView is called with vm's own current view, so nothing happens here while vm
		// reports WAIT.
		if (vm.getView() != VIEW_KEY.WAIT) {
			vm.setView(vm.getView());
		}
	}

	@Override
	public void setIns() {
		return;
	}

	@Override
	public void refleshView() {
		return;
	}

	@Override
	public void setToast() {
		return;
	}

	@Override
	public void setDialog() {
		return;
	}

	@Override
	public void initializeBackground() {
		return;
	}

	@Override
	public boolean isBackEnable() {
		// It is action permitting backward press
		return false;
	}

}
