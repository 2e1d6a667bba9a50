/*
 * Declares the callback that receives notification intents, along with the broadcast action
 * strings, the notification type codes and the status notification id.
 */
package com.zennolor.psn.android.videointercom.notify;

import android.content.Intent;

public interface IF_NotifyListener {

    public static final String NOTIFY_DEVICESTATE_INTENT_ACTION = "com.zennolor.psn.android.videointercom.notify.NOTIFY_DEVICESTATE_INTENT_ACTION";
    public static final String NOTIFY_ALARM_INTENT_ACTION = "com.zennolor.psn.android.videointercom.notify.NOTIFY_ALARM_INTENT_ACTION";

    /**
     * Notify type
     */
    public static final int NOTIFY_DEVICESTATE = 0x00000064 + 0x00;
    /**
     * Each type code is the same base plus a distinct offset (0x00, 0x64, 0xC8, 0xC9), so the four
     * values never clash.
     */
    public static final int NOTIFY_ALARM = 0x00000064 + 0x64;
    public static final int NOTIFY_STATUS_CONNECTED = 0x00000064 + 0xC8;
    public static final int NOTIFY_STATUS_DISCONNECTED = 0x00000064 + 0xC9;

    /**
     * NotificationId
     */
    public static final int NOTIFY_STATUS_ID = 0x000003E8;

    /**
     * NotificationReceiver calls this on its handler thread with the received intent, to which it
     * has added a NONE_DISPLAY extra set to true.
     */
    public void sendNotify(Intent intent);
}
