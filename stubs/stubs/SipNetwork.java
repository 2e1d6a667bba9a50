/*
 * Stand-in for: the SIP network between the phone's native engine (libhdvcm_core and its
 * sip/sipua/signaling libraries) and the base unit's SIP server. It is an in-JVM registry of SIP
 * servers by "host:port"; the engine stand-in (ShadowHdvcmCoreImpl) looks the base up here the
 * way the native engine would resolve the proxy address, and the base stand-in (BaseUnit) binds
 * itself here on start. Nothing leaves the JVM on this path.
 */
package stubs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntConsumer;

/** In-JVM SIP "network": servers bound by host:port, phones as {@link Endpoint}s. */
public final class SipNetwork {

    /** SIP default port, used when a URI names none. */
    public static final int DEFAULT_PORT = 5060;

    /** Result codes a server answers with (subset of SIP status codes). */
    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int BUSY_HERE = 486;

    /** The phone side of the dialogue (one engine core). */
    public interface Endpoint {
        /** Whether the endpoint still exists (its core was not deleted). */
        boolean isAlive();

        /** A NOTIFY the server pushes to this endpoint. */
        void notify(String event, String body);
    }

    /** Answer to a MESSAGE: a status code and a detail string (the engine turns it into a messageState). */
    public interface MessageAnswer {
        void answer(int code, String detail);
    }

    /** The server side (the base unit). Each request must be answered exactly once. */
    public interface Server {
        /** REGISTER (expires 0 = un-REGISTER). user/ha1 come from the engine's auth info. */
        void register(Endpoint from, String aor, String user, String ha1, int expires, IntConsumer answer);

        /** MESSAGE with a body. */
        void message(Endpoint from, String aor, String body, MessageAnswer answer);

        /** INVITE of requestUri; subject is the line type the app passes. */
        void invite(Endpoint from, String aor, long callId, String requestUri, String subject, IntConsumer answer);

        /** BYE for a call that was answered 200. */
        void bye(Endpoint from, long callId);
    }

    private static final Map<String, Server> SERVERS = new ConcurrentHashMap<>();

    private SipNetwork() {
    }

    public static void bind(String host, int port, Server server) {
        Server old = SERVERS.putIfAbsent(key(host, port), server);
        if (old != null && old != server) {
            throw new IllegalStateException("SIP address in use: " + key(host, port));
        }
    }

    public static void unbind(String host, int port, Server server) {
        SERVERS.remove(key(host, port), server);
    }

    public static Server lookup(String host, int port) {
        return host == null ? null : SERVERS.get(key(host, port));
    }

    private static String key(String host, int port) {
        return host.trim().toLowerCase(java.util.Locale.ROOT) + ":" + port;
    }

    /** Host part of a SIP URI or address ("sip:user@host:port", "&lt;sip:host:port&gt;"); null if none. */
    public static String hostOf(String uri) {
        String hp = hostPort(uri);
        if (hp == null) {
            return null;
        }
        int c = hp.lastIndexOf(':');
        return c >= 0 ? hp.substring(0, c) : hp;
    }

    /** Port of a SIP URI, DEFAULT_PORT if it names none, -1 if malformed. */
    public static int portOf(String uri) {
        String hp = hostPort(uri);
        if (hp == null) {
            return -1;
        }
        int c = hp.lastIndexOf(':');
        if (c < 0) {
            return DEFAULT_PORT;
        }
        try {
            int p = Integer.parseInt(hp.substring(c + 1));
            return (p > 0 && p < 65536) ? p : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** User part of a SIP URI, or null. */
    public static String userOf(String uri) {
        String s = strip(uri);
        if (s == null) {
            return null;
        }
        int at = s.indexOf('@');
        return at > 0 ? s.substring(0, at) : null;
    }

    private static String hostPort(String uri) {
        String s = strip(uri);
        if (s == null) {
            return null;
        }
        int at = s.indexOf('@');
        String hp = at >= 0 ? s.substring(at + 1) : s;
        int semi = hp.indexOf(';');
        if (semi >= 0) {
            hp = hp.substring(0, semi);
        }
        return hp.isEmpty() || hp.startsWith(":") ? null : hp;
    }

    /** Drops display name, angle brackets and the "sip:" scheme; null if not a sip URI. */
    private static String strip(String uri) {
        if (uri == null) {
            return null;
        }
        String s = uri.trim();
        int lt = s.indexOf('<');
        if (lt >= 0) {
            int gt = s.indexOf('>', lt);
            s = gt > lt ? s.substring(lt + 1, gt) : s.substring(lt + 1);
        }
        if (!s.regionMatches(true, 0, "sip:", 0, 4)) {
            return null;
        }
        s = s.substring(4);
        return s.isEmpty() ? null : s;
    }
}
