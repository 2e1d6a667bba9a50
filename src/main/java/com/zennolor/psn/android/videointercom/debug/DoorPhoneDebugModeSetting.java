/*
 * An Activity subclass that adds no members of its own.
 */
package com.zennolor.psn.android.videointercom.debug;

import android.app.Activity;

public class DoorPhoneDebugModeSetting extends Activity {
}
