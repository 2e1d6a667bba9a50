/*
 * Stand-in for: the native methods of HdvcmCoreImpl (libhdvcm_core's JNI core API). A Robolectric
 * shadow: each @Implementation below replaces one native the app reaches; every other native of
 * the class keeps Robolectric's default (no-op / 0 / null). State lives in Engine.Core.
 */
package stubs;

import com.zennolor.psn.android.videointercom.middle.HdvcmCoreImpl;
import com.zennolor.psn.android.videointercom.middle.HdvcmCoreListener;
import com.zennolor.psn.android.videointercom.middle.HdvcmProxyConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = HdvcmCoreImpl.class, isInAndroidSdk = false)
public class ShadowHdvcmCoreImpl {

    @RealObject
    private HdvcmCoreImpl real;

    private static Engine.Core core(long ptr) {
        return Engine.get(ptr, Engine.Core.class);
    }

    @Implementation
    protected long newHdvcmCore(HdvcmCoreListener listener, String userAgent, String ringFile, String resourceDir) {
        if (listener == null) {
            return 0;
        }
        long h = Engine.newHandle();
        Engine.putAt(h, new Engine.Core(h, listener, real));
        return h;
    }

    @Implementation
    protected void delete(long corePtr) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.destroy();
            Engine.free(corePtr);
        }
    }

    @Implementation
    protected void iterate(long corePtr) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.pump();
        }
    }

    @Implementation
    protected void initSip(long corePtr) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.initSip();
        }
    }

    @Implementation
    protected int addAuthInfo(long corePtr, long authInfoPtr) {
        Engine.Core c = core(corePtr);
        Engine.AuthInfo a = Engine.get(authInfoPtr, Engine.AuthInfo.class);
        if (c == null || a == null) {
            return -1;
        }
        c.addAuthInfo(a);
        return 0;
    }

    @Implementation
    protected void clearAuthInfos(long corePtr) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.clearAuthInfos();
        }
    }

    @Implementation
    protected int addProxyConfig(HdvcmProxyConfig proxyCfg, long corePtr, long proxyCfgPtr) {
        Engine.Core c = core(corePtr);
        if (c == null) {
            return -1;
        }
        return c.addProxyConfig(proxyCfg, Engine.get(proxyCfgPtr, Engine.ProxyCfg.class));
    }

    @Implementation
    protected void clearProxyConfigs(long corePtr) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.clearProxyConfigs();
        }
    }

    @Implementation
    protected long getDefaultProxyConfig(long corePtr) {
        Engine.Core c = core(corePtr);
        Engine.ProxyCfg d = c == null ? null : c.getDefault();
        return d == null ? 0 : d.handle;
    }

    @Implementation
    protected void setDefaultProxyConfig(long corePtr, long proxyCfg) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.setDefault(Engine.get(proxyCfg, Engine.ProxyCfg.class));
        }
    }

    @Implementation
    protected void setLocalAddress(long corePtr, String addr) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.localAddress = addr;
        }
    }

    @Implementation
    protected void setLocalMacAddress(long corePtr, String macAddr) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.localMac = macAddr;
        }
    }

    @Implementation
    protected void sendMessage(long corePtr, String body) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.sendMessage(body);
        }
    }

    @Implementation
    protected long interpretUrl(long corePtr, String url) {
        if (core(corePtr) == null || SipNetwork.hostOf(url) == null || SipNetwork.portOf(url) < 0) {
            return 0;
        }
        return Engine.put(new Engine.Address(url.trim()));
    }

    @Implementation
    protected Object inviteAddressWithParams(long corePtr, long addressPtr, long paramsPtr, String msg) {
        Engine.Core c = core(corePtr);
        return c == null ? null : c.invite(addressPtr, msg);
    }

    @Implementation
    protected void terminateCall(long corePtr, long callPtr) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.terminate(callPtr);
        }
    }

    @Implementation
    protected int getCallsNb(long corePtr) {
        Engine.Core c = core(corePtr);
        return c == null ? 0 : c.callCount();
    }

    @Implementation
    protected Object getCurrentCall(long corePtr) {
        Engine.Core c = core(corePtr);
        return c == null ? null : c.currentCall();
    }

    @Implementation
    protected void muteMic(long corePtr, boolean isMuted) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.micMuted = isMuted;
        }
    }

    @Implementation
    protected boolean isMicMuted(long corePtr) {
        Engine.Core c = core(corePtr);
        return c != null && c.micMuted;
    }

    @Implementation
    protected int getMaxCalls(long corePtr) {
        Engine.Core c = core(corePtr);
        return c == null ? 0 : c.maxCalls;
    }

    @Implementation
    protected void setMaxCalls(long corePtr, int maxCall) {
        Engine.Core c = core(corePtr);
        if (c != null) {
            c.maxCalls = Math.max(0, maxCall);
        }
    }
}
