/*
 * Stand-in for: the native methods of HdvcmAddressImpl (the engine's parsed SIP address made by
 * interpretUrl). A Robolectric shadow; the URI and display name are kept by handle in
 * Engine.Address.
 */
package stubs;

import com.zennolor.psn.android.videointercom.middle.HdvcmAddressImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = HdvcmAddressImpl.class, isInAndroidSdk = false)
public class ShadowHdvcmAddressImpl {

    private static Engine.Address addr(long ptr) {
        return Engine.get(ptr, Engine.Address.class);
    }

    @Implementation
    protected void delete(long ptr) {
        Engine.free(ptr);
    }

    @Implementation
    protected String toUri(long ptr) {
        Engine.Address a = addr(ptr);
        return a == null ? "" : a.uri;
    }

    @Implementation
    protected String toString(long ptr) {
        Engine.Address a = addr(ptr);
        if (a == null) {
            return "";
        }
        String name = a.displayName;
        return (name == null || name.isEmpty()) ? "<" + a.uri + ">" : "\"" + name + "\" <" + a.uri + ">";
    }

    @Implementation
    protected void setDisplayName(long ptr, String displayName) {
        Engine.Address a = addr(ptr);
        if (a != null) {
            a.displayName = displayName;
        }
    }

    @Implementation
    protected String getDisplayName(long ptr) {
        Engine.Address a = addr(ptr);
        return a == null ? null : a.displayName;
    }

    @Implementation
    protected String getUserName(long ptr) {
        Engine.Address a = addr(ptr);
        return a == null ? null : SipNetwork.userOf(a.uri);
    }
}
