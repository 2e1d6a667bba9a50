/*
 * Stand-in for: the native methods of HdvcmProxyConfigImpl (the engine's proxy configuration,
 * i.e. one SIP account: identity, proxy, REGISTER on/off). A Robolectric shadow; the state is
 * kept by handle in Engine.ProxyCfg, so the non-owning wrappers the app makes from
 * getDefaultProxyConfig() see the same configuration.
 */
package stubs;

import com.zennolor.psn.android.videointercom.middle.HdvcmProxyConfigImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = HdvcmProxyConfigImpl.class, isInAndroidSdk = false)
public class ShadowHdvcmProxyConfigImpl {

    private static Engine.ProxyCfg cfg(long ptr) {
        return Engine.get(ptr, Engine.ProxyCfg.class);
    }

    @Implementation
    protected long newHdvcmProxyConfig() {
        long h = Engine.newHandle();
        Engine.putAt(h, new Engine.ProxyCfg(h));
        return h;
    }

    @Implementation
    protected void delete(long ptr) {
        Engine.ProxyCfg c = cfg(ptr);
        if (c != null && c.core == null) {
            Engine.free(ptr);  // a config still added to a core stays alive inside the core
        }
    }

    @Implementation
    protected void edit(long ptr) {
        Engine.ProxyCfg c = cfg(ptr);
        if (c != null) {
            c.changed();
        }
    }

    @Implementation
    protected void done(long ptr) {
        Engine.ProxyCfg c = cfg(ptr);
        if (c != null) {
            c.done();
        }
    }

    @Implementation
    protected void setIdentity(long ptr, String identity) {
        Engine.ProxyCfg c = cfg(ptr);
        if (c != null) {
            c.identity = identity;
            c.changed();
        }
    }

    @Implementation
    protected String getIdentity(long ptr) {
        Engine.ProxyCfg c = cfg(ptr);
        return c == null ? null : c.identity;
    }

    @Implementation
    protected int setProxy(long ptr, String proxy) {
        Engine.ProxyCfg c = cfg(ptr);
        if (c == null || SipNetwork.hostOf(proxy) == null || SipNetwork.portOf(proxy) < 0) {
            return -1;
        }
        c.proxy = proxy;
        c.changed();
        return 0;
    }

    @Implementation
    protected void enableRegister(long ptr, boolean yesno) {
        Engine.ProxyCfg c = cfg(ptr);
        if (c != null) {
            c.registerEnabled = yesno;
            c.changed();
        }
    }

    @Implementation
    protected void updateRegister(long ptr) {
        Engine.ProxyCfg c = cfg(ptr);
        if (c != null) {
            c.refresh();
        }
    }

    @Implementation
    protected boolean isRegistered(long ptr) {
        Engine.ProxyCfg c = cfg(ptr);
        return c != null && c.registered;
    }
}
