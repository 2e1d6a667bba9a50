/*
 * Contract for anything that reports a current progress count against a total.
 */
package com.zennolor.psn.android.videointercom.middle;

public interface Progress {

	public int getProgress();

	public int getTotal();

}
