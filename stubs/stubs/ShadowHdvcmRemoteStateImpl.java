/*
 * Stand-in for: the native methods of HdvcmRemoteStateImpl (a NOTIFY the base sent, as the
 * engine hands it to the app). A Robolectric shadow; the event type and body are kept by handle
 * in Engine.RemoteEvent. getEventType/getBodyMsg never return null.
 */
package stubs;

import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteStateImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = HdvcmRemoteStateImpl.class, isInAndroidSdk = false)
public class ShadowHdvcmRemoteStateImpl {

    private static Engine.RemoteEvent ev(long ptr) {
        return Engine.get(ptr, Engine.RemoteEvent.class);
    }

    @Implementation
    protected void delete(long ptr) {
        Engine.free(ptr);
    }

    @Implementation
    protected String getEventType(long ptr) {
        Engine.RemoteEvent e = ev(ptr);
        return e == null ? "" : e.eventType;
    }

    @Implementation
    protected String getBodyMsg(long ptr) {
        Engine.RemoteEvent e = ev(ptr);
        return e == null ? "" : e.body;
    }
}
