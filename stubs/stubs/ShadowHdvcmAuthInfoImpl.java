/*
 * Stand-in for: the native methods of HdvcmAuthInfoImpl (the engine's SIP credentials: user and
 * HA1). A Robolectric shadow; the pair is kept by handle in Engine.AuthInfo and used when the
 * engine stand-in REGISTERs.
 */
package stubs;

import com.zennolor.psn.android.videointercom.middle.HdvcmAuthInfoImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = HdvcmAuthInfoImpl.class, isInAndroidSdk = false)
public class ShadowHdvcmAuthInfoImpl {

    @Implementation
    protected long newHdvcmAuthInfo(String hwId, String authId) {
        if (hwId == null || hwId.isEmpty()) {
            return 0;
        }
        return Engine.put(new Engine.AuthInfo(hwId, authId == null ? "" : authId));
    }

    @Implementation
    protected void delete(long ptr) {
        // The core keeps its own reference to the credentials it was given.
        Engine.free(ptr);
    }
}
