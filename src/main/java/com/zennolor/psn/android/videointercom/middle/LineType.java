/*
 * Five line kinds without explicit codes; declaration order fixes their ordinals.
 */
package com.zennolor.psn.android.videointercom.middle;

public enum LineType {
	PSTN,
	INT,
	DOOR,
	ROBBY,
	NWCAM;
}
