/*
 * Stand-in for: the native methods of HdvcmCallParamsImpl (the engine's call parameters). The
 * app only creates and drops them (createDefaultCallParams gives handle 0 by default); the shadow
 * exists so that Robolectric instruments the class and its finalizer's native delete() becomes a
 * no-op.
 */
package stubs;

import com.zennolor.psn.android.videointercom.middle.HdvcmCallParamsImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = HdvcmCallParamsImpl.class, isInAndroidSdk = false)
public class ShadowHdvcmCallParamsImpl {

    @Implementation
    protected void delete(long ptr) {
    }
}
