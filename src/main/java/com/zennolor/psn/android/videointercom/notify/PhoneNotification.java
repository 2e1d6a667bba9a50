/*
 * Builds and posts the app's system notifications through a lazily created singleton bound to the
 * application context. updateStatusNotification either posts a heads-up sensor alarm or refreshes
 * the single status-bar notification. The status text and icon follow the active handset's call
 * state and whether a base number to connect is set. Heads-ups are skipped while the app is in the
 * foreground, and each one gets a new id so they stack instead of replacing each other. Every
 * notification goes through buildNotification, and startForeground uses the status id, so later
 * status updates replace the service's notification.
 */
package com.zennolor.psn.android.videointercom.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseIntArray;

import androidx.core.app.NotificationCompat;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.RemoteStateCmd;
import com.zennolor.psn.android.videointercom.view.activity.StartUpBlankActivity;
import com.zennolor.psn.android.videointercom.view.activity.TopActivity;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

import java.util.EnumMap;

public class PhoneNotification {

    /**
     * These ids are passed to NotificationCompat.Builder. The status notification uses
     * STATUSBAR_CHANNEL_ID and heads-ups use NOTIFICATION_CHANNEL_ID.
     */
    public static final String STATUSBAR_CHANNEL_ID = "STATUS_BAR";
    public static final String NOTIFICATION_CHANNEL_ID = "NOTIFICATION";
    public static final String CHANNEL_GROUP_ID = "NOTIFICATION_CHANNEL_GROUP";

    private static final String TAG = "PhoneNotification";
    private static PhoneNotification mInstance;
    private Context mContext;

    /**
     * Headsup notification id, incremented for each notification
     */
    int headsupNotificationId = 0x00001000;
    /**
     * Statusbar notification
     */
    public static final int NOTIFICATION_ID_STATUS = 0x00000001;

    private static final boolean NOTIFY_EACH_DEVICE = false;
    /**
     * Holds the text resource of the last status update, with 0 meaning none shown yet.
     * updateStatus compares against it so a heads-up fires only when the text changes.
     */
    private int statusNotificationTextId = 0;

    /**
     * Lists the call states that have their own status text. Any state not listed is treated as if
     * there were no active call.
     */
    private static final EnumMap<BaseDeviceInfo.BaseDeviceHandsetInfo.State, Integer> sConvStateMap = new EnumMap<BaseDeviceInfo.BaseDeviceHandsetInfo.State, Integer>(BaseDeviceInfo.BaseDeviceHandsetInfo.State.class);
    /**
     * Maps a sensor device id to its alarm message. Ids other than 0, 1 and 2 fall back to 0 in
     * notifySensor, which leaves the heads-up without text.
     */
    private static final SparseIntArray sAlarmMessageIdMap = new SparseIntArray();

    static {
        sConvStateMap.put(BaseDeviceInfo.BaseDeviceHandsetInfo.State.Incoming, R.string.notify_incoming);
        sConvStateMap.put(BaseDeviceInfo.BaseDeviceHandsetInfo.State.Monitoring, R.string.notify_monitoring);
        sConvStateMap.put(BaseDeviceInfo.BaseDeviceHandsetInfo.State.Talking, R.string.notify_talking);

        sAlarmMessageIdMap.put(0, R.string.notify_alarm_sensor);
        sAlarmMessageIdMap.put(1, R.string.notify_alarm_sensor1);
        sAlarmMessageIdMap.put(2, R.string.notify_alarm_sensor2);
    }


    private PhoneNotification(Context context) {
        this.mContext = context;
    }

    /**
     * Not synchronized. The first caller creates the instance with the application context, which
     * outlives any activity.
     */
    public static PhoneNotification getInstance() {
        if (mInstance == null) {
            mInstance = new PhoneNotification(MyApplication.getInstance());
        }
        return mInstance;
    }

    private void notifySensor() {
        CallInterface cif = CallInterface.getInstance();
        boolean isApartMode = cif.getApartMode();
        int deviceId = cif.getSensorDeviceId();
        RemoteStateCmd.NotifySensorKind sensorKind = cif.getSensorKind(0x01);
        // In apartment mode, device 2 reporting the SLT sensor kind is shown with the device-0
        // message. For example, apartMode true, deviceId 2 and kind SLT give deviceId 0 and
        // notify_alarm_sensor. Any other kind keeps id 2 and gives notify_alarm_sensor2.
        boolean useSensor = (isApartMode && deviceId == 2 && sensorKind == RemoteStateCmd.NotifySensorKind.SLT );
        if (useSensor) {
            deviceId = 0;
        }
        int messageId = sAlarmMessageIdMap.get(deviceId, 0);
        notifyHeadsup(messageId, R.drawable.icon_notify_sensor);
    }

    private void updateStatus() {
        BaseDeviceInfo.BaseDeviceHandsetInfo handsetInfo = ViewManager.getInstance().getActiveHandsetInfo();
        BaseDeviceInfo.BaseDeviceHandsetInfo.State state = handsetInfo != null ? handsetInfo.getState() : null;
        Integer messageId = state != null ? sConvStateMap.get(state) : null;
        // The connection counts as established when a listed call state exists or a non-zero base
        // number is set to connect. So a mapped call state alone is enough.
        boolean isConnected = messageId != null || ModelInterface.getInstance().getBaseNumberToConnect() != 0;

        int textId;
        int smallIconId;
        // Text and icon use the same three-way priority: call state first, then ready, then not
        // connected. For example, state Talking gives notify_talking with the doorbell icon. No
        // handset info but a non-zero base number gives notify_ready with the connected icon.
        if (messageId != null) {
            textId = messageId;
        } else if (isConnected){
            textId = R.string.notify_ready;
        } else {
            textId = R.string.notify_not_connected;
        }

        if (messageId != null) {
            smallIconId = R.drawable.icon_notify_doorbell;
        } else if (isConnected) {
            smallIconId = R.drawable.icon_status_connected;
        } else {
            smallIconId = R.drawable.icon_status_disconnected;
        }

        // A heads-up fires only on the transition into the incoming text. Repeated updates while
        // still incoming see the same textId and skip it.
        if (statusNotificationTextId != textId) {
            if (textId == R.string.notify_incoming) {
                notifyHeadsup(textId, smallIconId);
            }
            statusNotificationTextId = textId;
        }

        Context context = MyApplication.getInstance();
        PendingIntent intent;
        // From Android 12 (API 31), tapping opens StartUpBlankActivity directly. Older versions
        // send the device-state broadcast to NotificationReceiver, which routes it to the
        // registered listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent subIntent = new Intent(context, StartUpBlankActivity.class);
            intent = PendingIntent.getActivity(context, 0, subIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            Intent subIntent = new Intent(context, NotificationReceiver.class);
            subIntent.setAction(IF_NotifyListener.NOTIFY_DEVICESTATE_INTENT_ACTION);
            intent = PendingIntent.getBroadcast(context, 0, subIntent, PendingIntent.FLAG_IMMUTABLE);
        }

        NotificationManager notifier = (NotificationManager) getInstance().mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String contentText = (textId != 0) ? context.getString(textId) : null;
        DebugLog.d(TAG, new Object[]{"contentText=" + contentText + " notifyIcon=" + smallIconId});
        // The notification is posted under NOTIFICATION_ID_STATUS with priority -2 (PRIORITY_MIN),
        // so each update replaces the previous status notification, including the one from
        // startForeground.
        notifier.notify(NOTIFICATION_ID_STATUS, getInstance().buildNotification(contentText, smallIconId, intent, -2, STATUSBAR_CHANNEL_ID));
    }

    private void notifyHeadsup(int messageId, int smallIconId) {
        // No headsup while the app is in the foreground
        if (ModelInterface.getInstance().isAppForeground()) {
            return;
        }

        Context context = MyApplication.getInstance();

        PendingIntent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent subIntent = new Intent(context, TopActivity.class);
            intent = PendingIntent.getActivity(context, 0, subIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            Intent subIntent = new Intent(context, NotificationReceiver.class);
            subIntent.setAction(IF_NotifyListener.NOTIFY_DEVICESTATE_INTENT_ACTION);
            intent = PendingIntent.getBroadcast(context, 0, subIntent, PendingIntent.FLAG_IMMUTABLE);
        }

        // A message id of 0, which notifySensor produces for an unmapped device, gives a
        // notification with no content text.
        String contentText = (messageId != 0) ? context.getString(messageId) : null;
        NotificationManager notifier = (NotificationManager) getInstance().mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        DebugLog.d(TAG, new Object[]{"contentText=" + contentText + " smallIcon=" + smallIconId});
        // The post-increment gives each heads-up its own id, so earlier ones stay visible.
        // Priority 2 (PRIORITY_MAX) also selects the vibration pattern in buildNotification.
        notifier.notify(headsupNotificationId++, getInstance().buildNotification(contentText, smallIconId, intent, 2, NOTIFICATION_CHANNEL_ID));
    }


    /**
     * True posts only a sensor alarm heads-up and leaves the status notification untouched. False
     * refreshes the status notification.
     */
    public static void updateStatusNotification(boolean alarmSensor) {
        if (alarmSensor) {
            getInstance().notifySensor();
        } else {
            getInstance().updateStatus();
        }
    }

    public static void updateStatusNotification() {
        updateStatusNotification(false);
    }


    /**
     * Cancels every notification this app has posted: the status notification and any heads-ups
     * alike.
     */
    public static void stopNotificationAll() {
        NotificationManager notifier = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notifier.cancelAll();
    }

    /**
     * Posts the not-connected status under NOTIFICATION_ID_STATUS so the service enters the
     * foreground. Later updateStatus calls overwrite it. Tapping it opens StartUpBlankActivity.
     */
    public static void startForeground(Service service) {
        DebugLog.d(TAG, new Object[]{"start service"});
        Intent intent = new Intent(MyApplication.getInstance(), StartUpBlankActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(MyApplication.getInstance(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        service.startForeground(NOTIFICATION_ID_STATUS,
                getInstance().buildNotification(MyApplication.getInstance().getString(R.string.notify_not_connected),
                        R.drawable.icon_status_disconnected, pIntent, -2, STATUSBAR_CHANNEL_ID));
    }

    /**
     * Auto-cancel removes the notification when it is tapped. A title is set only below Android 7
     * (API 24). Vibration of no delay then 500 ms is added only below Android 8 and only for
     * priority 2, since from Android 8 on the channel governs vibration.
     */
    public Notification buildNotification(String contentText, int smallIconId, PendingIntent contentIntent, int priority, String channel) {
        Context context = MyApplication.getInstance();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setContentIntent(contentIntent)
                .setSmallIcon(smallIconId)
                .setContentText(contentText)
                .setShowWhen(true)
                .setPriority(priority)
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.setContentTitle(context.getString(R.string.cmn_doorphone));
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && priority == 2) {
            builder.setVibrate(new long[]{0, 500});
        }
        return builder.build();
    }
}
