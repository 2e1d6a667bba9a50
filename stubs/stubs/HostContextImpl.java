/*
 * Stand-in for the phone's service binding (part of the Host stand-in): binding a service of the
 * app creates it if it is not running, and hands its own binder to the connection on the main
 * thread, as the system does. Robolectric alone would hand a null binder.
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
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = intent.getComponent();
        new Handler(Looper.getMainLooper()).post(
                () -> connection.onServiceConnected(name, Host.service(intent).get().onBind(intent)));
        return true;
    }
}
