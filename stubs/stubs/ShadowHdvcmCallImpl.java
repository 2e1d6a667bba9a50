/*
 * Stand-in for: the native methods of HdvcmCallImpl (the engine's call object). A Robolectric
 * shadow; the call's state, line type and remote address are kept by handle in Engine.Call by
 * the engine stand-in, which creates the HdvcmCallImpl objects itself (private constructor), as
 * the native code does.
 */
package stubs;

import com.zennolor.psn.android.videointercom.middle.HdvcmCallImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = HdvcmCallImpl.class, isInAndroidSdk = false)
public class ShadowHdvcmCallImpl {

    private static Engine.Call call(long ptr) {
        return Engine.get(ptr, Engine.Call.class);
    }

    @Implementation
    protected void delete(long ptr) {
        Engine.free(ptr);
    }

    @Implementation
    protected boolean isIncoming(long ptr) {
        return false; // the engine stand-in only places outgoing calls, as the app does
    }

    @Implementation
    protected int getState(long ptr) {
        Engine.Call c = call(ptr);
        return c == null ? Engine.ST_CALL_END : c.state;
    }

    @Implementation
    protected long getRemoteAddress(long ptr) {
        Engine.Call c = call(ptr);
        return (c == null || Engine.get(c.addressHandle, Engine.Address.class) == null) ? 0 : c.addressHandle;
    }

    @Implementation
    protected String getLineType(long ptr) {
        Engine.Call c = call(ptr);
        return (c == null || c.lineType == null) ? "" : c.lineType;
    }
}
