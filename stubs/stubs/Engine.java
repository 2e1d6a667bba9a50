/*
 * Stand-in for: the state kept inside the phone's native engine (libhdvcm_core): its handle
 * space (the "nativePtr" longs of HdvcmCoreImpl, HdvcmProxyConfigImpl, HdvcmAuthInfoImpl,
 * HdvcmAddressImpl, HdvcmCallImpl, HdvcmRemoteStateImpl), the core's proxy configs, auth infos,
 * calls and its callback queue, which the native iterate() drains on the caller's thread (the
 * app's "Hdvcm scheduler" timer). The Robolectric shadows in this package delegate to it.
 */
package stubs;

import com.zennolor.psn.android.videointercom.middle.ApplicationErrorCode;
import com.zennolor.psn.android.videointercom.middle.HdvcmCall;
import com.zennolor.psn.android.videointercom.middle.HdvcmCallImpl;
import com.zennolor.psn.android.videointercom.middle.HdvcmCore;
import com.zennolor.psn.android.videointercom.middle.HdvcmCoreListener;
import com.zennolor.psn.android.videointercom.middle.HdvcmProxyConfig;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteStateImpl;
import com.zennolor.psn.android.videointercom.middle.Remote;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/** Engine state behind the native handles. */
final class Engine {

    /** How long an unanswered request takes to time out (no server at the address). */
    static volatile long requestTimeoutMs = 3000;

    private Engine() {
    }

    static void log(String msg) {
        System.err.println("[engine-stub] " + msg);
    }

    // ------------------------------------------------------------------ handles

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(0x7a0000000000L);
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();

    static long newHandle() {
        return NEXT_HANDLE.addAndGet(0x40);
    }

    static void putAt(long h, Object o) {
        HANDLES.put(h, o);
    }

    static long put(Object o) {
        long h = newHandle();
        HANDLES.put(h, o);
        return h;
    }

    static <T> T get(long h, Class<T> type) {
        Object o = HANDLES.get(h);
        return type.isInstance(o) ? type.cast(o) : null;
    }

    static void free(long h) {
        HANDLES.remove(h);
    }

    // ------------------------------------------------------------------ objects

    static final class AuthInfo {
        final String user;
        final String ha1;

        AuthInfo(String user, String ha1) {
            this.user = user;
            this.ha1 = ha1;
        }
    }

    static final class Address {
        final String uri;
        volatile String displayName;

        Address(String uri) {
            this.uri = uri;
        }
    }

    static final class RemoteEvent {
        final String eventType;
        final String body;

        RemoteEvent(String eventType, String body) {
            this.eventType = eventType;
            this.body = body;
        }
    }

    /** HdvcmCall.State codes the engine reports (native ints, read back through State.fromInt). */
    static final int ST_OUTGOING_INIT = 2, ST_CONNECTED = 6, ST_ERROR = 12, ST_CALL_END = 13;

    static final class Call {
        final long handle;
        final long addressHandle;
        final String uri;
        final String lineType;
        volatile HdvcmCall javaObj;
        volatile int state = ST_OUTGOING_INIT;
        volatile boolean answered;

        Call(long handle, long addressHandle, String uri, String lineType) {
            this.handle = handle;
            this.addressHandle = addressHandle;
            this.uri = uri;
            this.lineType = lineType;
        }
    }

    static final class ProxyCfg {
        final long handle;
        volatile String identity;
        volatile String proxy;
        volatile boolean registerEnabled;
        volatile boolean dirty;
        volatile boolean registered;
        volatile String ha1;             // the authorization it registered with
        volatile Core core;              // set by addProxyConfig
        volatile HdvcmProxyConfig javaObj; // the object handed to addProxyConfig

        ProxyCfg(long handle) {
            this.handle = handle;
        }

        void changed() {
            dirty = true;
        }

        /** done(): applies a changed configuration (REGISTER, or un-REGISTER when disabled). */
        void done() {
            Core c = core;
            if (!dirty || c == null) {
                return;
            }
            dirty = false;
            if (registerEnabled) {
                c.sendRegister(this, 3600);
            } else if (registered) {
                c.sendRegister(this, 0);
            }
        }

        /** updateRegister(): refreshes an enabled registration now. */
        void refresh() {
            Core c = core;
            if (c != null && registerEnabled) {
                c.sendRegister(this, 3600);
            }
        }
    }

    // ------------------------------------------------------------------ core

    static final class Core implements SipNetwork.Endpoint {
        final long handle;
        final HdvcmCoreListener listener;
        final HdvcmCore thiz;
        volatile boolean alive = true;
        volatile String localAddress;
        volatile String localMac;
        volatile boolean micMuted;
        volatile int maxCalls = 1;

        private final List<ProxyCfg> proxyCfgs = new ArrayList<>();
        private volatile ProxyCfg defaultCfg;
        private final List<AuthInfo> authInfos = new ArrayList<>();
        private final Map<Long, Call> calls = new LinkedHashMap<>();

        private final PriorityQueue<Pending> queue = new PriorityQueue<>();
        private final AtomicLong seq = new AtomicLong();

        Core(long handle, HdvcmCoreListener listener, HdvcmCore thiz) {
            this.handle = handle;
            this.listener = listener;
            this.thiz = thiz;
        }

        // ---- queue (filled from any thread, drained by iterate())

        private static final class Pending implements Comparable<Pending> {
            final long due;
            final long seq;
            final String what;
            final Runnable r;

            Pending(long due, long seq, String what, Runnable r) {
                this.due = due;
                this.seq = seq;
                this.what = what;
                this.r = r;
            }

            @Override
            public int compareTo(Pending o) {
                int c = Long.compare(due, o.due);
                return c != 0 ? c : Long.compare(seq, o.seq);
            }
        }

        void post(String what, Runnable r) {
            postDelayed(0, what, r);
        }

        void postDelayed(long delayMs, String what, Runnable r) {
            // Events posted with the same due time keep their posting order.
            long due = delayMs <= 0 ? 0 : System.currentTimeMillis() + delayMs;
            synchronized (queue) {
                queue.add(new Pending(due, seq.incrementAndGet(), what, r));
            }
        }

        /** iterate(): delivers every due callback, each one guarded so a failure does not stop the pump. */
        void pump() {
            long now = System.currentTimeMillis();
            while (alive) {
                Pending p;
                synchronized (queue) {
                    p = queue.peek();
                    if (p == null || p.due > now) {
                        return;
                    }
                    queue.poll();
                }
                try {
                    p.r.run();
                } catch (Throwable t) {
                    log("callback " + p.what + " threw " + t);
                    t.printStackTrace();
                }
            }
        }

        void destroy() {
            synchronized (this) {
                for (ProxyCfg c : proxyCfgs) {
                    if (c.registered) {
                        sendRegister(c, 0);  // the answer is not delivered: the core is gone
                    }
                }
            }
            alive = false;
            synchronized (queue) {
                queue.clear();
            }
            synchronized (this) {
                calls.clear();
            }
        }

        // ---- configuration

        synchronized void addAuthInfo(AuthInfo a) {
            authInfos.removeIf(x -> x.user.equals(a.user));
            authInfos.add(a);
        }

        synchronized void clearAuthInfos() {
            authInfos.clear();
        }

        synchronized String ha1For(String user) {
            for (AuthInfo a : authInfos) {
                if (a.user.equals(user)) {
                    return a.ha1;
                }
            }
            return null;
        }

        synchronized int addProxyConfig(HdvcmProxyConfig obj, ProxyCfg cfg) {
            if (cfg == null) {
                return -1;
            }
            if (!proxyCfgs.contains(cfg)) {
                proxyCfgs.add(cfg);
            }
            cfg.core = this;
            cfg.javaObj = obj;
            // An added config with register enabled registers on the next iteration, as done()
            // would. An edit and done() before then applies the settings once, and this finds
            // nothing left to do.
            if (cfg.registerEnabled) {
                cfg.dirty = true;
                post("register added config", cfg::done);
            }
            return 0;
        }

        /**
         * Removes every config; a registered one is un-REGISTERed first, as the engine does, on the
         * authorization it registered with. The app hears nothing more of a removed config.
         */
        synchronized void clearProxyConfigs() {
            for (ProxyCfg c : proxyCfgs) {
                if (c.registered) {
                    sendRegister(c, 0);
                }
                c.core = null;
                c.registered = false;
            }
            proxyCfgs.clear();
            defaultCfg = null;
        }

        synchronized void setDefault(ProxyCfg cfg) {
            defaultCfg = cfg;
        }

        ProxyCfg getDefault() {
            return defaultCfg;
        }

        // ---- SIP

        /** initSip(): opens the SIP stack for the configured proxy; always INITIALIZED with detail 0. */
        void initSip() {
            ProxyCfg cfg = defaultCfg;
            post("registrationState INITIALIZED", () -> registrationState(cfg,
                    HdvcmCore.RegistrationState.REGISTRATION_INITIALIZED, 0));
        }

        void sendRegister(ProxyCfg cfg, int expires) {
            String aor = cfg.identity;
            String user = SipNetwork.userOf(aor);
            String host = SipNetwork.hostOf(cfg.proxy);
            int port = SipNetwork.portOf(cfg.proxy);
            SipNetwork.Server server = SipNetwork.lookup(host, port);
            if (server == null) {
                log("REGISTER " + aor + " via " + cfg.proxy + ": nobody there");
                postDelayed(requestTimeoutMs, "registrationState TO",
                        () -> registrationState(cfg, HdvcmCore.RegistrationState.REGISTRATION_TO, 0));
                return;
            }
            if (expires > 0) {
                cfg.ha1 = ha1For(user);
            }
            AtomicBoolean once = new AtomicBoolean();
            server.register(this, aor, user, cfg.ha1, expires, code -> {
                if (!once.compareAndSet(false, true)) {
                    return;
                }
                HdvcmCore.RegistrationState st;
                int detail = 0;
                if (code == SipNetwork.OK) {
                    cfg.registered = expires > 0;
                    st = expires > 0 ? HdvcmCore.RegistrationState.REGISTRATION_OK
                            : HdvcmCore.RegistrationState.REGISTRATION_CLEARED;
                } else if (code == SipNetwork.FORBIDDEN) {
                    cfg.registered = false;
                    st = HdvcmCore.RegistrationState.REGISTRATION_FORBIDDEN;
                    detail = code;
                } else {
                    cfg.registered = false;
                    st = HdvcmCore.RegistrationState.REGISTRATION_FAILED;
                    detail = code;
                }
                final HdvcmCore.RegistrationState fst = st;
                final int fdetail = detail;
                post("registrationState " + st, () -> registrationState(cfg, fst, fdetail));
            });
        }

        void sendMessage(String body) {
            ProxyCfg cfg = defaultCfg;
            if (cfg == null || cfg.core != this) {
                post("messageState NG", () -> messageState(Remote.MessageState.MESSAGE_NG, ""));
                return;
            }
            SipNetwork.Server server = SipNetwork.lookup(SipNetwork.hostOf(cfg.proxy), SipNetwork.portOf(cfg.proxy));
            if (server == null) {
                postDelayed(requestTimeoutMs, "messageState TO", () -> messageState(Remote.MessageState.MESSAGE_TO, ""));
                return;
            }
            AtomicBoolean once = new AtomicBoolean();
            server.message(this, cfg.identity, body == null ? "" : body, (code, detail) -> {
                if (!once.compareAndSet(false, true)) {
                    return;
                }
                Remote.MessageState st;
                switch (code) {
                    case SipNetwork.OK:
                        st = Remote.MessageState.MESSAGE_OK;
                        break;
                    case SipNetwork.BUSY_HERE:
                        st = Remote.MessageState.MESSAGE_BUSY;
                        break;
                    case SipNetwork.FORBIDDEN:
                        st = Remote.MessageState.MESSAGE_FORBIDDEN;
                        break;
                    default:
                        st = Remote.MessageState.MESSAGE_NG;
                        break;
                }
                final String d = detail == null ? "" : detail;
                post("messageState " + st, () -> messageState(st, d));
            });
        }

        /** inviteAddressWithParams(): a new call object, then CONNECTED or ERROR from the server's answer. */
        HdvcmCall invite(long addressHandle, String lineType) {
            Address a = get(addressHandle, Address.class);
            if (a == null) {
                return null;
            }
            synchronized (this) {
                if (calls.size() >= maxCalls) {
                    // No room (maxCalls is set to 0 while a GSM call runs): the invite fails at once.
                    return null;
                }
            }
            long h = newHandle();
            Call call = new Call(h, addressHandle, a.uri, lineType);
            putAt(h, call);
            HdvcmCall obj = newCallObject(h);
            if (obj == null) {
                free(h);
                return null;
            }
            call.javaObj = obj;
            synchronized (this) {
                calls.put(h, call);
            }
            SipNetwork.Server server = SipNetwork.lookup(SipNetwork.hostOf(a.uri), SipNetwork.portOf(a.uri));
            if (server == null) {
                postDelayed(requestTimeoutMs, "callState ERROR",
                        () -> endCall(call, HdvcmCall.State.ERROR, ApplicationErrorCode.ERROR_NO_SIP_RESPONSE));
                return obj;
            }
            ProxyCfg cfg = defaultCfg;
            AtomicBoolean once = new AtomicBoolean();
            server.invite(this, cfg != null ? cfg.identity : null, h, a.uri, lineType, code -> {
                if (!once.compareAndSet(false, true)) {
                    return;
                }
                if (code == SipNetwork.OK) {
                    call.answered = true;
                    call.state = ST_CONNECTED;
                    post("callState CONNECTED", () -> {
                        synchronized (Core.this) {
                            if (!calls.containsKey(h)) {
                                return; // terminated before the answer was delivered
                            }
                        }
                        listener.callState(thiz, obj, HdvcmCall.State.fromInt(ST_CONNECTED), 0);
                    });
                } else {
                    int cause = code == SipNetwork.BUSY_HERE ? ApplicationErrorCode.ERROR_BUSY
                            : ApplicationErrorCode.ERROR_SIP_ERROR_RESPONSE;
                    post("callState ERROR", () -> endCall(call, HdvcmCall.State.ERROR, cause));
                }
            });
            return obj;
        }

        private void endCall(Call call, HdvcmCall.State state, int cause) {
            synchronized (this) {
                if (calls.remove(call.handle) == null) {
                    return;
                }
            }
            call.state = state == HdvcmCall.State.ERROR ? ST_ERROR : ST_CALL_END;
            listener.callState(thiz, call.javaObj, state, cause);
        }

        /** terminateCall(): CALL_END then IDLE for a live call; BYE to the server if it had answered. */
        void terminate(long callHandle) {
            Call call;
            synchronized (this) {
                call = calls.remove(callHandle);
            }
            if (call == null) {
                return;
            }
            call.state = ST_CALL_END;
            HdvcmCall obj = call.javaObj;
            post("callState CALL_END", () -> listener.callState(thiz, obj, HdvcmCall.State.CALL_END, 0));
            // the ended call is then released
            post("callState IDLE", () -> listener.callState(thiz, obj, HdvcmCall.State.IDLE, 0));
            if (call.answered) {
                SipNetwork.Server server = SipNetwork.lookup(SipNetwork.hostOf(call.uri), SipNetwork.portOf(call.uri));
                if (server != null) {
                    server.bye(this, call.handle);
                }
            }
        }

        synchronized int callCount() {
            return calls.size();
        }

        synchronized HdvcmCall currentCall() {
            HdvcmCall last = null;
            for (Call c : calls.values()) {
                last = c.javaObj;
            }
            return last;
        }

        // ---- SipNetwork.Endpoint

        @Override
        public boolean isAlive() {
            return alive;
        }

        @Override
        public void notify(String event, String body) {
            String ev = (event == null || event.isEmpty()) ? "NOTIFY" : event;
            String b = body == null ? "" : body;
            post("remoteState", () -> {
                HdvcmRemoteStateImpl rs = newRemoteStateObject(put(new RemoteEvent(ev, b)));
                if (rs != null) {
                    listener.remoteState(rs);
                }
            });
        }

        // ---- callbacks into Java

        private void registrationState(ProxyCfg cfg, HdvcmCore.RegistrationState st, int detail) {
            if (cfg != null && cfg.core != this) {
                return; // removed before this reached the app: the app hears nothing more of it
            }
            HdvcmProxyConfig obj = cfg == null ? null : cfg.javaObj;
            listener.registrationState(thiz, obj, st, detail);
        }

        private volatile Method messageStateMethod;

        /** Called by name on the listener's class, as the native code does (HdvcmManager.messageState). */
        private void messageState(Remote.MessageState st, String detail) {
            try {
                Method m = messageStateMethod;
                if (m == null) {
                    m = listener.getClass().getMethod("messageState", HdvcmCore.class, Remote.MessageState.class,
                            String.class);
                    messageStateMethod = m;
                }
                m.invoke(listener, thiz, st, detail);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new RuntimeException("messageState threw", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("listener has no messageState(HdvcmCore, MessageState, String)", e);
            }
        }
    }

    // ------------------------------------------------------------------ Java objects the engine creates

    private static HdvcmCall newCallObject(long handle) {
        try {
            Constructor<HdvcmCallImpl> c = HdvcmCallImpl.class.getDeclaredConstructor(long.class);
            c.setAccessible(true);
            return c.newInstance(handle);
        } catch (ReflectiveOperationException e) {
            log("cannot create HdvcmCallImpl: " + e);
            return null;
        }
    }

    private static HdvcmRemoteStateImpl newRemoteStateObject(long handle) {
        try {
            Constructor<HdvcmRemoteStateImpl> c = HdvcmRemoteStateImpl.class.getDeclaredConstructor(long.class);
            c.setAccessible(true);
            return c.newInstance(handle);
        } catch (ReflectiveOperationException e) {
            log("cannot create HdvcmRemoteStateImpl: " + e);
            return null;
        }
    }
}
