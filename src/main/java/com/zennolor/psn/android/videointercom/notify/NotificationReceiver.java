/*
 * Routes broadcast intents to listeners registered by action string. addListener appends an entry
 * to a shared static list, and onReceive picks the first entry whose action matches. Before
 * dispatch it launches a blank activity unless the view manager reports destroyed, and it starts
 * the system. A background thread then polls until an activity exists and posts the listener call
 * through the Handler. removeListener deletes the first entry for an action.
 */
package com.zennolor.psn.android.videointercom.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zennolor.psn.android.videointercom.Factory;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.view.activity.BrankActivity;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "NotificationReceiver";
    /**
     * This list is shared by every receiver instance. Duplicate actions are allowed, but both
     * lookup and removal act on the earliest entry for an action.
     */
    static public List<NotificationReceiverBase> listenerList = new ArrayList<NotificationReceiverBase>();
    /**
     * The Handler is created with the receiver, so posted work runs on the looper of the thread
     * that constructed this receiver.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        if (DPLog.IS) {
            DebugLog.d(TAG, "onReceive() Intent:action=" + action + " flag=" + Integer.toHexString(intent.getFlags()));
        }
        // An intent with no action can never match an entry, so it is dropped before the list is
        // searched.
        if (action == null) {
            return;
        }
        if (context.getContentResolver() == null) {
            return;
        }

        NotificationReceiverBase listener = null;
        for(NotificationReceiverBase l : listenerList){
            if(action.equals(l.actionName)){
                listener = l;
                break;
            }
        }

        if(listener == null){
            // listener not found
            return;
        }

        try {
            final NotificationReceiverBase finalListener =listener;
            // The blank activity is started with FLAG_ACTIVITY_NEW_TASK, which is required when
            // starting an activity from a non-activity context such as a receiver.
            if(!ViewManager.getInstance().isDestroy()) {
                Intent nullIntent = new Intent(context, BrankActivity.class);
                nullIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(nullIntent);
            }
            // The extra is added before the intent goes to Factory.startSystem, so both
            // startSystem and the listener later see NONE_DISPLAY set to true.
            intent.putExtra("NONE_DISPLAY", true);
            Factory.startSystem(context, intent);
            // Waiting happens on a separate thread so onReceive returns at once. The loop sleeps
            // 100 ms per round and has no time limit, so the thread lives until an activity
            // exists.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!ViewManager.getInstance().isActivityExist()) {
                        try {
                            if (DPLog.IS) {
                                DebugLog.d(TAG, "wait for Activity start");
                            }
                            Thread.sleep(100);
                        } catch (Exception e) {
                        }
                    }
                    if (DPLog.IS) {
                        DebugLog.d(TAG, "Activity is running");
                    }
                    // Dispatch goes back through mHandler so the listener runs on the handler's
                    // thread, not the polling thread. An entry whose listener is null is skipped
                    // silently.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (finalListener.listener != null) {
                                finalListener.listener.sendNotify(intent);
                                if (DPLog.IS) {
                                    DebugLog.d(TAG, "sendNotify");
                                }
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            // Only failures while launching the activity, starting the system or starting the
            // thread reach this block. Exceptions thrown later inside the thread or the posted
            // runnable are not caught here.
            if (DPLog.IS) {
                DebugLog.e(TAG, "Exception", e);
            }
        }

    }

    /**
     * There is no check for an existing entry. Registering the same action twice adds a second
     * entry that is never reached while the first one remains.
     */
    static public void addListener(String intentAction, IF_NotifyListener listener) {
        if (DPLog.IS) {
            DebugLog.d(TAG, "addListener() intentAction=" + intentAction);
        }

        NotificationReceiverBase list = new NotificationReceiverBase(intentAction, listener);
        listenerList.add(list);
    }

    static public void removeListener(String intentAction) {
        if (DPLog.IS) {
            DebugLog.d(TAG, "removeListener() intentAction=" + intentAction);
        }
        if (intentAction == null) {
            return;
        }

        // The loop breaks right after remove. Continuing a for-each over an ArrayList after
        // removing from it would typically throw ConcurrentModificationException on the next step.
        for (NotificationReceiverBase input : listenerList) {
            if (intentAction.equals(input.actionName)) {
                listenerList.remove(input);
                if (DPLog.IS) {
                    DebugLog.d(TAG, "removeListener() remove success");
                }
                break;
            }
        }
    }

    /**
     * Pairs an action string with the listener to call for it. The fields are package-visible, so
     * the outer class reads them directly.
     */
    private static class NotificationReceiverBase {
        String actionName;
        IF_NotifyListener listener;

        NotificationReceiverBase(String name, IF_NotifyListener listener) {
            if (DPLog.IS) {
                DebugLog.d(TAG, "NotificationReceiverBase",
                        "NotificationReceiverBase() add NotifyListener intentAction=" + name);
            }
            actionName = name;
            this.listener = listener;
        }
    }
}
