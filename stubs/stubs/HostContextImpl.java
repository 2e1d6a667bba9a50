/*
 * Stand-in for the phone's service calls (part of the Host stand-in): the app's service starts,
 * stops and binds go to the host, which hands them over on the main thread in the order the app
 * asked for them, as the system does. Binding a service of the app creates it if it is not
 * running and hands its own binder to the connection. Robolectric alone would hand a null binder.
 */
package stubs;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = "android.app.ContextImpl")
public class HostContextImpl extends ShadowContextImpl {

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        request(() -> Host.service(intent).startCommand(0, 1));
        return intent.getComponent();
    }

    @Implementation
    @Override
    protected ComponentName startForegroundService(Intent intent) {
        return startService(intent);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        request(() -> Host.stopService(intent.getComponent()));
        return Host.services.containsKey(intent.getComponent());
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = intent.getComponent();
        request(() -> connection.onServiceConnected(name, Host.service(intent).get().onBind(intent)));
        return true;
    }

    /** The call goes to the host, which hands it over on the main thread as soon as that is free. */
    private static void request(Runnable call) {
        Host.serviceRequests.add(call);
        new Handler(Looper.getMainLooper()).post(Host::handOverServiceRequests);
    }
}
