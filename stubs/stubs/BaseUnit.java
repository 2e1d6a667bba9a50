/*
 * Stand-in for: the video-intercom base unit with its two door stations, as the
 * app talks to it: it answers the app's base search (UDP on port 50000, connecting back over TCP
 * on loopback), is the SIP server the engine registers with and sends MESSAGEs/INVITEs to (bound
 * in SipNetwork, reached in-JVM by the engine stand-in), pushes its status NOTIFYs, and serves
 * each door camera's snapshot as a JPEG over HTTP (CGI path of the real unit) on 127.0.0.1:80.
 * Every reply is computed from the request and from the unit's state; nothing is canned.
 */
package stubs;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The base unit: {@link #start()}, then {@link #stop()} closes every socket. Controls for the
 * start and the tests: {@link #ring(int)} and {@link #raiseSensorAlarm(int, int)}.
 */
public final class BaseUnit implements SipNetwork.Server, AutoCloseable {

    /**
     * The model string the app accepts in the search reply, taken from the app's own check
     * (ModelInterface.recvBaseSearchTcpMessage) so that no model is named here.
     */
    public static final String MODEL = acceptedModel();

    /** SENSOR_STATUS DEVICE_ID of a caution device (RemoteStateCmd.NotifySensorDeviceId). */
    public static final int SENSOR_CAUTION_DEVICE = 5;

    static final String NOTIFY_EVENT = "intercom-status";
    static final int DOORS = 2;
    static final int PANTILT_DIV = 3; // 3 x 3 grid, positions 1..9
    private static final Pattern MAC12 = Pattern.compile("[0-9a-fA-F]{12}");

    // ---------------------------------------------------------------- settings
    private String ip = "127.0.0.1";
    private String mac = "02:00:5e:10:00:01";
    private int sipPort = SipNetwork.DEFAULT_PORT;
    private int searchPort = 50000;
    private String searchBindAddress = "0.0.0.0"; // broadcasts to 127.255.255.255 reach only a wildcard bind
    private int httpPort = 80;
    private int maxPhones = 4;

    // ---------------------------------------------------------------- state
    private boolean running;
    private BaseSearchResponder search;
    private SnapshotServer http;

    private final Map<String, Phone> phonesById = new LinkedHashMap<>();
    private final Door[] doors = new Door[DOORS + 1];
    private int ringingDoor;
    private boolean sensorActive;
    private int sensorNo = 1;
    private int sensorDeviceId = SENSOR_CAUTION_DEVICE;
    private final int[] sensorKinds = {0, 1, 1}; // SENSOR1_KIND, SENSOR2_KIND: 1 = sensor terminal
    private final Mail mail = new Mail();
    private final List<String> commands = new CopyOnWriteArrayList<>();

    static final class Phone {
        final String id;
        String mac;     // 12 lower-case hex digits, from the REGISTER message
        String ha1;     // from the SIP REGISTER's credentials
        SipNetwork.Endpoint ep;
        boolean sipRegistered;

        Phone(String id) {
            this.id = id;
        }
    }

    static final class Door {
        final int no;
        final boolean registered = true;
        final int bklightFunc = 2;  // 2 = plus/minus (three steps)
        final int lightFunc = 1;
        final int zoomFunc = 1;
        final boolean elock1;
        final boolean elock2;
        int light;
        int bklight;
        int zoom;
        int pantilt = (PANTILT_DIV * PANTILT_DIV + 1) / 2;
        boolean imageOn;
        SipNetwork.Endpoint sessionOwner;
        long sessionCall;
        boolean talk;

        Door(int no, boolean elock1, boolean elock2) {
            this.no = no;
            this.elock1 = elock1;
            this.elock2 = elock2;
        }
    }

    static final class Mail {
        String srvAddr = "", smtpSrv = "", smtpPort = "", authUser = "", authPass = "";
        int security, login;
        final String[] sendAddr = {"", "", "", ""};
        String sendExist = "00000";
        String[] pendingAddr;       // from MAIL_TEST, until MAIL_UPDATE
        String pendingExist;
        SipNetwork.Endpoint owner;  // phone holding the mail session (MAIL_ALL .. MAIL_END)

        boolean serverSet() {
            return !srvAddr.isEmpty() && !smtpSrv.isEmpty();
        }
    }

    public BaseUnit() {
        doors[1] = new Door(1, true, true);   // door 1: door lock and gate lock
        doors[2] = new Door(2, true, false);  // door 2: one lock
    }

    public String ip() {
        return ip;
    }

    public String mac() {
        return mac;
    }

    public int httpPort() {
        return http != null ? http.port() : httpPort;
    }

    // ---------------------------------------------------------------- lifecycle

    public synchronized BaseUnit start() throws IOException {
        if (running) {
            return this;
        }
        SipNetwork.bind(ip, sipPort, this);
        try {
            search = new BaseSearchResponder(this, searchBindAddress, searchPort);
            http = new SnapshotServer(this, ip, httpPort);
        } catch (IOException | RuntimeException e) {
            stopSockets();
            SipNetwork.unbind(ip, sipPort, this);
            throw e;
        }
        running = true;
        log("started: " + ip + " " + mac + " sip:" + sipPort + " search udp:" + searchPort + " http:" + http.port());
        return this;
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        SipNetwork.unbind(ip, sipPort, this);
        stopSockets();
        log("stopped");
    }

    private void stopSockets() {
        if (search != null) {
            search.close();
            search = null;
        }
        if (http != null) {
            http.close();
            http = null;
        }
    }

    @Override
    public void close() {
        stop();
    }

    public synchronized boolean isRunning() {
        return running;
    }

    static void log(String s) {
        System.out.println("[base] " + s);
    }

    // ---------------------------------------------------------------- test controls

    /** A visitor presses door n's call button: CALL_INFO (ringing) and IMAGE_STATUS (image on) to every phone. */
    public synchronized void ring(int door) {
        Door d = door(door);
        if (d == null) {
            throw new IllegalArgumentException("no door " + door);
        }
        ringingDoor = door;
        StringBuilder body = new StringBuilder(callInfo());
        if (!d.imageOn) {
            d.imageOn = true;
            body.append(imageStatus(d));
        }
        body.append(doorStatus(d));
        broadcast(body.toString(), null);
    }

    /** Sensor terminal sensor (1 or 2) raises an alarm of the given device kind (SENSOR_* constant). */
    public synchronized void raiseSensorAlarm(int sensor, int deviceId) {
        if (sensor < 1 || sensor > 2 || deviceId < 1 || deviceId > 5) {
            throw new IllegalArgumentException("sensor 1..2, deviceId 1..5");
        }
        sensorNo = sensor;
        sensorDeviceId = deviceId;
        sensorActive = true;
        broadcast(sensorStatus(), null);
    }

    /** The unit's own menu unregisters a phone: it forgets the phone and tells every phone which one it was. */
    public synchronized void unregisterPhone(String phoneId) {
        broadcast("<UNREGISTER><PHONE_NUM>" + phoneId + "</PHONE_NUM></UNREGISTER>", null);
        phonesById.remove(phoneId);
        log("phone " + phoneId + " unregistered");
    }

    // ---------------------------------------------------------------- inspection

    /** Phone ids given out, with the MAC each registered with (null for one only known by SIP REGISTER). */
    public synchronized Map<String, String> phones() {
        Map<String, String> m = new LinkedHashMap<>();
        for (Phone p : phonesById.values()) {
            m.put(p.id, p.mac);
        }
        return m;
    }

    public synchronized boolean isSipRegistered(String phoneId) {
        Phone p = phonesById.get(phoneId);
        return p != null && p.sipRegistered && p.ep != null && p.ep.isAlive();
    }

    /** Root tags of the MESSAGE bodies received, in order (REGISTER, DOOR_CMD, MAIL_ALL, ...). */
    public List<String> commandsReceived() {
        return Collections.unmodifiableList(commands);
    }

    public synchronized int ringingDoor() {
        return ringingDoor;
    }

    /** Whether a phone holds a monitor or talk session with door n. */
    public synchronized boolean inSession(int door) {
        return doors[door].sessionOwner != null;
    }

    public synchronized boolean isSensorAlarmActive() {
        return sensorActive;
    }

    /** Door state as the DOOR_STATUS body the unit would send. */
    public synchronized String doorStatusOf(int door) {
        Door d = door(door);
        return d == null ? null : doorStatus(d);
    }

    /** The registered mail settings, as MAIL_ALL would report them. */
    public synchronized Map<String, String> mailSettings() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("SRV_ADDR", mail.srvAddr);
        m.put("SMTP_SRV", mail.smtpSrv);
        m.put("SMTP_PORT", mail.smtpPort);
        m.put("SECURITY", String.valueOf(mail.security));
        m.put("LOGIN", String.valueOf(mail.login));
        m.put("SMTP_AUTHUSER", mail.authUser);
        m.put("SMTP_AUTHPASS", mail.authPass);
        for (int i = 0; i < 4; i++) {
            m.put("SEND_ADDR" + (i + 1), mail.sendAddr[i]);
        }
        m.put("SEND_EXIST", mail.sendExist);
        return m;
    }

    public int snapshotsServed() {
        SnapshotServer h = http;
        return h == null ? 0 : h.served();
    }

    // ---------------------------------------------------------------- SIP server

    @Override
    public synchronized void register(SipNetwork.Endpoint from, String aor, String user, String ha1, int expires,
            IntConsumer answer) {
        if (user == null || user.isEmpty() || ha1 == null || ha1.isEmpty()) {
            log("REGISTER " + aor + ": no credentials -> 403");
            answer.accept(SipNetwork.FORBIDDEN);
            return;
        }
        Phone p = phonesById.get(user);
        if (p != null && p.mac != null && !ha1.equalsIgnoreCase(md5Upper(p.mac))) {
            log("REGISTER " + user + ": wrong password -> 403");
            answer.accept(SipNetwork.FORBIDDEN);
            return;
        }
        if (p == null) {
            // A phone id this unit has not given out in this run (the phone kept it from an earlier
            // registration): accepted, and its credentials are remembered for the snapshot CGI.
            p = new Phone(user);
            phonesById.put(user, p);
        }
        p.ha1 = ha1;
        if (expires <= 0) {
            p.sipRegistered = false;
            p.ep = null;
            answer.accept(SipNetwork.OK);
            log("un-REGISTER " + user);
            return;
        }
        boolean fresh = !p.sipRegistered || p.ep != from;
        p.sipRegistered = true;
        p.ep = from;
        answer.accept(SipNetwork.OK);
        log("REGISTER " + user + (fresh ? " (new)" : " (refresh)"));
        if (fresh) {
            // Its full status follows as a request of its own, once the phone has taken the answer.
            CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS).execute(() -> {
                synchronized (this) {
                    from.notify(NOTIFY_EVENT, fullStatus());
                }
            });
        }
    }

    @Override
    public synchronized void message(SipNetwork.Endpoint from, String aor, String body, SipNetwork.MessageAnswer answer) {
        Element root = parse(body);
        if (root == null) {
            log("MESSAGE not understood: " + body.replace("\r\n", "\\r\\n"));
            commands.add("?");
            answer.answer(SipNetwork.BAD_REQUEST, "");
            return;
        }
        String cmd = root.getTagName();
        commands.add(cmd);
        log("MESSAGE " + cmd + " from " + aor);
        switch (cmd) {
            case "REGISTER":
                registerPhone(root, answer);
                break;
            case "DOOR_CMD":
                doorCommand(from, root, answer);
                break;
            case "SENSOR_CMD":
                sensorCommand(from, root, answer);
                break;
            case "TALK_CHANGE_STATE":
                talkChange(from, root, answer);
                break;
            case "MAIL_ALL":
            case "MAIL_SRV_TEST":
            case "MAIL_SRV_DEL":
            case "MAIL_TEST":
            case "MAIL_UPDATE":
            case "MAIL_SEND_EXIST":
            case "MAIL_END":
                mailCommand(from, cmd, root, answer);
                break;
            default:
                // NWC_CMD, JEMA_CMD, PUBLIC_KEY_CMD...: this unit has no network cameras, no home
                // appliances and no key exchange.
                answer.answer(SipNetwork.BAD_REQUEST, "");
                break;
        }
    }

    @Override
    public synchronized void invite(SipNetwork.Endpoint from, String aor, long callId, String requestUri,
            String subject, IntConsumer answer) {
        Phone p = phoneOf(from);
        if (p == null || !p.sipRegistered) {
            log("INVITE from unregistered " + aor + " -> 403");
            answer.accept(SipNetwork.FORBIDDEN);
            return;
        }
        // Subject is the line type: "Monitor Door1", "Talk Door2", ...
        String[] parts = subject == null ? new String[0] : subject.trim().split("\\s+");
        Door d = null;
        if (parts.length == 2 && (parts[0].equals("Monitor") || parts[0].equals("Talk"))
                && parts[1].startsWith("Door")) {
            try {
                d = door(Integer.parseInt(parts[1].substring(4)));
            } catch (NumberFormatException e) {
                d = null;
            }
        }
        if (d == null) {
            log("INVITE " + subject + ": no such device -> 404");
            answer.accept(SipNetwork.NOT_FOUND);
            return;
        }
        if (d.sessionOwner != null && d.sessionOwner.isAlive() && d.sessionOwner != from) {
            log("INVITE " + subject + ": door busy -> 486");
            answer.accept(SipNetwork.BUSY_HERE);
            return;
        }
        d.sessionOwner = from;
        d.sessionCall = callId;
        d.talk = parts[0].equals("Talk");
        answer.accept(SipNetwork.OK);
        log("INVITE " + subject + " from " + p.id + " -> 200");
        StringBuilder body = new StringBuilder();
        if (ringingDoor == d.no) {
            ringingDoor = 0; // answered: the ring ends on every phone
            body.append(callInfo());
        }
        if (!d.imageOn) {
            d.imageOn = true;
            body.append(imageStatus(d));
        }
        // a session reports the door's status, with its e-locks
        body.append(doorStatus(d));
        broadcast(body.toString(), from);
    }

    @Override
    public synchronized void bye(SipNetwork.Endpoint from, long callId) {
        for (int i = 1; i <= DOORS; i++) {
            Door d = doors[i];
            if (d.sessionOwner == from && d.sessionCall == callId) {
                d.sessionOwner = null;
                d.talk = false;
                log("BYE door " + d.no);
                if (ringingDoor != d.no && d.imageOn) {
                    d.imageOn = false;
                    broadcast(imageStatus(d), from);
                }
            }
        }
    }

    // ---------------------------------------------------------------- commands

    private void registerPhone(Element root, SipNetwork.MessageAnswer answer) {
        String m = text(root, "MAC");
        if (m == null || !MAC12.matcher(m).matches()) {
            answer.answer(SipNetwork.BAD_REQUEST, "");
            return;
        }
        m = m.toLowerCase(Locale.ROOT);
        for (Phone p : phonesById.values()) {
            if (m.equals(p.mac)) {
                answer.answer(SipNetwork.OK, p.id); // the same phone registering again keeps its id
                return;
            }
        }
        int withMac = 0;
        for (Phone p : phonesById.values()) {
            if (p.mac != null) {
                withMac++;
            }
        }
        if (withMac >= maxPhones) {
            log("REGISTER " + m + ": " + maxPhones + " phones already -> forbidden");
            answer.answer(SipNetwork.FORBIDDEN, "");
            return;
        }
        String id;
        int number = 21; // a unit numbers its phones 21..24 and gives out the lowest free one
        do {
            id = String.valueOf(number++);
        } while (phonesById.containsKey(id));
        Phone p = new Phone(id);
        p.mac = m;
        phonesById.put(id, p);
        log("phone " + m + " gets id " + id);
        answer.answer(SipNetwork.OK, id);
    }

    private void doorCommand(SipNetwork.Endpoint from, Element root, SipNetwork.MessageAnswer answer) {
        Door d = door(intOf(text(root, "DEVICE_NO"), -1));
        if (d == null) {
            answer.answer(SipNetwork.BAD_REQUEST, "");
            return;
        }
        answer.answer(SipNetwork.OK, "");
        StringBuilder toSender = new StringBuilder();
        boolean statusChanged = false;
        String v;
        if ((v = text(root, "UNLOCK_REQ")) != null) {
            toSender.append("<DOOR_CMD_RSP><DEVICE_ID>").append(d.no).append("</DEVICE_ID><UNLOCK_RSP>")
                    .append(intOf(v, 0) == 1 && d.registered ? 1 : 0).append("</UNLOCK_RSP></DOOR_CMD_RSP>");
        }
        if ((v = text(root, "ELOCK_UNLOCK_REQ")) != null) {
            int lock = intOf(v, 0);
            boolean has = (lock == 1 && d.elock1) || (lock == 2 && d.elock2);
            toSender.append("<DOOR_CMD_RSP><DEVICE_ID>").append(d.no).append("</DEVICE_ID><ELOCK_UNLOCK_RSP>")
                    .append(has ? 1 : 0).append("</ELOCK_UNLOCK_RSP></DOOR_CMD_RSP>");
            log("door " + d.no + " lock " + lock + (has ? " unlocked" : ": no such lock"));
        }
        if ((v = text(root, "LIGHT_REQ")) != null) {
            int x = intOf(v, -1);
            if (d.lightFunc == 1 && (x == 0 || x == 1)) {
                d.light = x;
            }
            statusChanged = true;
        }
        if ((v = text(root, "BKLIGHTCMPN_REQ")) != null) {
            int x = intOf(v, -1);
            if (x >= 0 && x <= d.bklightFunc) {
                d.bklight = x;
            }
            statusChanged = true;
        }
        if ((v = text(root, "ZOOMWIDE_REQ")) != null) {
            int x = intOf(v, -1);
            if (d.zoomFunc == 1 && x == 0) {
                d.zoom = 0;
            } else if (d.zoomFunc == 1 && d.zoom == 0 && x >= 1 && x <= PANTILT_DIV * PANTILT_DIV) {
                d.zoom = 1;       // zoom in on grid cell x; already zoomed, it stays where it is
                d.pantilt = x;
            }
            statusChanged = true;
        }
        if ((v = text(root, "PANTILT_REQ")) != null) {
            int x = intOf(v, -1);
            if (d.zoom == 1 && x >= 1 && x <= PANTILT_DIV * PANTILT_DIV) {
                d.pantilt = x;    // pan/tilt the zoomed picture to grid cell x
            }
            statusChanged = true;
        }
        if (toSender.length() > 0) {
            from.notify(NOTIFY_EVENT, toSender.toString());
        }
        if (statusChanged) {
            broadcast(doorStatus(d), from); // the door's state is every phone's business
        }
    }

    private void sensorCommand(SipNetwork.Endpoint from, Element root, SipNetwork.MessageAnswer answer) {
        String v = text(root, "ALARM_REQ");
        if (v == null || intOf(v, -1) != 0) {
            answer.answer(SipNetwork.BAD_REQUEST, "");
            return;
        }
        answer.answer(SipNetwork.OK, "");
        if (sensorActive) {
            sensorActive = false;
            broadcast(sensorStatus(), from);
        } else {
            from.notify(NOTIFY_EVENT, sensorStatus());
        }
    }

    private void talkChange(SipNetwork.Endpoint from, Element root, SipNetwork.MessageAnswer answer) {
        for (int i = 1; i <= DOORS; i++) {
            if (doors[i].sessionOwner == from && "Talk".equals(root.getTextContent().trim())) {
                doors[i].talk = true;
                answer.answer(SipNetwork.OK, "");
                return;
            }
        }
        answer.answer(SipNetwork.BAD_REQUEST, "");
    }

    private void mailCommand(SipNetwork.Endpoint from, String cmd, Element root, SipNetwork.MessageAnswer answer) {
        boolean otherHolds = mail.owner != null && mail.owner != from && mail.owner.isAlive();
        if (cmd.equals("MAIL_ALL")) {
            answer.answer(SipNetwork.OK, "");
            if (otherHolds) {
                from.notify(NOTIFY_EVENT, "<MAIL_ALL_RESP><INFO_RESP>1</INFO_RESP></MAIL_ALL_RESP>");
                return;
            }
            mail.owner = from;
            StringBuilder b = new StringBuilder("<MAIL_ALL_RESP><INFO_RESP>0</INFO_RESP>");
            tag(b, "SRV_ADDR", mail.srvAddr);
            tag(b, "SMTP_SRV", mail.smtpSrv);
            tag(b, "SMTP_PORT", mail.smtpPort);
            tag(b, "SECURITY", String.valueOf(mail.security));
            tag(b, "LOGIN", String.valueOf(mail.login));
            tag(b, "SMTP_AUTHUSER", mail.authUser);
            tag(b, "SMTP_AUTHPASS", mail.authPass);
            for (int i = 0; i < 4; i++) {
                tag(b, "SEND_ADDR" + (i + 1), mail.sendAddr[i]);
            }
            tag(b, "SEND_EXIST", mail.sendExist);
            from.notify(NOTIFY_EVENT, b.append("</MAIL_ALL_RESP>").toString());
            return;
        }
        if (mail.owner != from) {
            answer.answer(SipNetwork.FORBIDDEN, ""); // no mail session open for this phone
            return;
        }
        answer.answer(SipNetwork.OK, "");
        switch (cmd) {
            case "MAIL_SRV_TEST": {
                String srv = nz(text(root, "SRV_ADDR"));
                String smtp = nz(text(root, "SMTP_SRV"));
                String port = nz(text(root, "SMTP_PORT"));
                int sec = intOf(text(root, "SECURITY"), -1);
                int login = intOf(text(root, "LOGIN"), -1);
                String user = nz(text(root, "SMTP_AUTHUSER"));
                String pass = nz(text(root, "SMTP_AUTHPASS"));
                int p = intOf(port, -1);
                boolean ok = isMailAddress(srv) && !smtp.isEmpty() && !smtp.contains(" ")
                        && p >= 1 && p <= 65535 && sec >= 0 && sec <= 2 && (login == 0 || login == 1)
                        && (login == 0 || (!user.isEmpty() && !pass.isEmpty()));
                if (ok) {
                    mail.srvAddr = srv;
                    mail.smtpSrv = smtp;
                    mail.smtpPort = String.valueOf(p);
                    mail.security = sec;
                    mail.login = login;
                    mail.authUser = login == 1 ? user : "";
                    mail.authPass = login == 1 ? pass : "";
                }
                from.notify(NOTIFY_EVENT, "<MAIL_SRV_TEST_RESP><MAIN_ERROR>" + (ok ? 0 : 1)
                        + "</MAIN_ERROR></MAIL_SRV_TEST_RESP>");
                break;
            }
            case "MAIL_SRV_DEL":
                mail.srvAddr = mail.smtpSrv = mail.smtpPort = mail.authUser = mail.authPass = "";
                mail.security = mail.login = 0;
                from.notify(NOTIFY_EVENT, "<MAIL_SRV_DEL_RESP><DEL_RESP>0</DEL_RESP></MAIL_SRV_DEL_RESP>");
                break;
            case "MAIL_TEST": {
                String[] addr = new String[4];
                StringBuilder b = new StringBuilder("<MAIL_TEST_RESP>");
                for (int i = 0; i < 4; i++) {
                    addr[i] = nz(text(root, "SEND_ADDR" + (i + 1)));
                    int err = addr[i].isEmpty() ? 0 : (!mail.serverSet() || !isMailAddress(addr[i])) ? 1 : 0;
                    b.append("<MAIN_ERROR").append(i + 1).append('>').append(err)
                            .append("</MAIN_ERROR").append(i + 1).append('>');
                }
                mail.pendingAddr = addr;
                String exist = text(root, "SEND_EXIST");
                mail.pendingExist = exist != null && exist.matches("[01]{5}") ? exist : null;
                from.notify(NOTIFY_EVENT, b.append("</MAIL_TEST_RESP>").toString());
                break;
            }
            case "MAIL_UPDATE": {
                int update = intOf(root.getTextContent().trim(), -1);
                int resp;
                if (update == 1 && mail.pendingAddr != null) {
                    System.arraycopy(mail.pendingAddr, 0, mail.sendAddr, 0, 4);
                    if (mail.pendingExist != null) {
                        mail.sendExist = mail.pendingExist;
                    }
                    resp = 0;
                } else {
                    resp = update == 0 ? 0 : 1; // cancel always succeeds; nothing to register is an error
                }
                mail.pendingAddr = null;
                mail.pendingExist = null;
                from.notify(NOTIFY_EVENT, "<MAIL_UPDATE_RESP><UPDATE_RESP>" + resp + "</UPDATE_RESP></MAIL_UPDATE_RESP>");
                break;
            }
            case "MAIL_SEND_EXIST": {
                String v = root.getTextContent().trim();
                boolean ok = v.matches("[01]{5}");
                if (ok) {
                    mail.sendExist = v;
                }
                from.notify(NOTIFY_EVENT, "<MAIL_SEND_EXIST_RESP><SEND_EXIST_RESP>" + (ok ? 0 : 1)
                        + "</SEND_EXIST_RESP></MAIL_SEND_EXIST_RESP>");
                break;
            }
            case "MAIL_END":
                // The phone leaves mail mode; it has already gone back to idle, so no reply is sent.
                mail.owner = null;
                mail.pendingAddr = null;
                mail.pendingExist = null;
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- notification bodies (no XML declaration)

    private String fullStatus() {
        StringBuilder b = new StringBuilder("<SYSTEM_SETTING>");
        tag(b, "VERSION", "1.0");
        tag(b, "DOOR1_REG", doors[1].registered ? "1" : "0");
        tag(b, "DOOR2_REG", doors[2].registered ? "1" : "0");
        tag(b, "ROBBY_REG", "0");
        tag(b, "MODEL_NAME", MODEL);
        tag(b, "INCOMING_FPS", "40");
        tag(b, "TALKING_FPS", "40");
        tag(b, "SOFT_VERSION", "1.00");
        tag(b, "SENSOR1_KIND", String.valueOf(sensorKinds[1]));
        tag(b, "SENSOR2_KIND", String.valueOf(sensorKinds[2]));
        tag(b, "APART_MODE", "0");
        b.append("</SYSTEM_SETTING>");
        for (int i = 1; i <= DOORS; i++) {
            if (doors[i].registered) {
                b.append(doorStatus(doors[i]));
            }
        }
        if (ringingDoor != 0) {
            b.append(callInfo());
        }
        for (int i = 1; i <= DOORS; i++) {
            if (doors[i].imageOn) {
                b.append(imageStatus(doors[i]));
            }
        }
        if (sensorActive) {
            b.append(sensorStatus());
        }
        return b.toString();
    }

    private String doorStatus(Door d) {
        StringBuilder b = new StringBuilder("<DOOR_STATUS>");
        tag(b, "DEVICE_NO", String.valueOf(d.no));
        tag(b, "BKLIGHTCMPN_FUNC", String.valueOf(d.bklightFunc));
        tag(b, "BKLIGHTCMPN_STATE", String.valueOf(d.bklight));
        tag(b, "LIGHT_FUNC", String.valueOf(d.lightFunc));
        tag(b, "LIGHT_STATE", String.valueOf(d.light));
        tag(b, "ZOOMWIDE_FUNC", String.valueOf(d.zoomFunc));
        tag(b, "ZOOMWIDE_STATE", String.valueOf(d.zoom));
        tag(b, "PANTILT_STATE", String.valueOf(d.pantilt));
        tag(b, "PANTILT_X_DIV", String.valueOf(PANTILT_DIV));
        tag(b, "PANTILT_Y_DIV", String.valueOf(PANTILT_DIV));
        tag(b, "ATLOCK_FUNC", "0");
        tag(b, "ELOCK1_FUNC", d.elock1 ? "1" : "0");
        tag(b, "ELOCK1_STATE", "0");
        tag(b, "ELOCK2_FUNC", d.elock2 ? "1" : "0");
        tag(b, "ELOCK2_STATE", "0");
        return b.append("</DOOR_STATUS>").toString();
    }

    /** CALL_INFO names only Door1, Door2 or None. */
    private String callInfo() {
        boolean ringing = ringingDoor != 0;
        StringBuilder b = new StringBuilder("<CALL_INFO>");
        tag(b, "MAIN_CALL", ringing ? "Door" + ringingDoor : "None");
        tag(b, "MAIN_RING", ringing ? "1" : "0");
        tag(b, "MAIN_ALARM", ringing ? "1" : "0");
        tag(b, "SUB1_CALL", "None");
        tag(b, "SUB1_RING", "0");
        tag(b, "SUB1_ALARM", "0");
        return b.append("</CALL_INFO>").toString();
    }

    private static String imageStatus(Door d) {
        String s = d.imageOn ? "1" : "0";
        return "<IMAGE_STATUS><DEVICE>Door" + d.no + "</DEVICE><CONNECT_STATE>" + s + "</CONNECT_STATE><IMAGE_STATE>"
                + s + "</IMAGE_STATE></IMAGE_STATUS>";
    }

    private String sensorStatus() {
        String s = sensorActive ? "1" : "0";
        return "<SENSOR_STATUS><DEVICE_KIND>" + sensorKinds[sensorNo] + "</DEVICE_KIND><DEVICE_ID>" + sensorDeviceId
                + "</DEVICE_ID><SENSOR_STATE>" + s + "</SENSOR_STATE><ALARM_STATE>" + s + "</ALARM_STATE></SENSOR_STATUS>";
    }

    // ---------------------------------------------------------------- helpers

    /** Sends a NOTIFY to every SIP-registered phone, and to also (the phone that asked) if it is not one of them. */
    private void broadcast(String body, SipNetwork.Endpoint also) {
        Set<SipNetwork.Endpoint> to = new LinkedHashSet<>();
        for (Phone p : phonesById.values()) {
            if (p.sipRegistered && p.ep != null && p.ep.isAlive()) {
                to.add(p.ep);
            }
        }
        if (also != null && also.isAlive()) {
            to.add(also);
        }
        for (SipNetwork.Endpoint ep : to) {
            ep.notify(NOTIFY_EVENT, body);
        }
    }

    private Phone phoneOf(SipNetwork.Endpoint ep) {
        for (Phone p : phonesById.values()) {
            if (p.ep == ep) {
                return p;
            }
        }
        return null;
    }

    private Door door(int n) {
        return (n >= 1 && n <= DOORS && doors[n].registered) ? doors[n] : null;
    }

    /** For the snapshot CGI: whether door name (Door1, Door2) shows a picture now. */
    synchronized boolean isImageOn(String dst) {
        if (dst == null || !dst.startsWith("Door")) {
            return false;
        }
        Door d = door(intOf(dst.substring(4), -1));
        return d != null && d.imageOn;
    }

    /** For the snapshot CGI: whether a door name exists on this unit. */
    synchronized boolean hasDevice(String dst) {
        return dst != null && dst.startsWith("Door") && door(intOf(dst.substring(4), -1)) != null;
    }

    /**
     * For the snapshot CGI: checks Basic credentials "phoneId:hex", where hex interleaves this unit's
     * MAC octets with the phone's own (12 bytes), and the phone's SIP password is MD5 of its MAC.
     */
    synchronized boolean checkSnapshotAuth(String user, String hex) {
        Phone p = user == null ? null : phonesById.get(user);
        if (p == null || p.ha1 == null || hex == null || hex.length() != 24 || !hex.matches("[0-9a-fA-F]{24}")) {
            return false;
        }
        String unit = mac.replace(":", "");
        StringBuilder unitPart = new StringBuilder();
        StringBuilder phonePart = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            unitPart.append(hex, i * 4, i * 4 + 2);
            phonePart.append(hex, i * 4 + 2, i * 4 + 4);
        }
        String phoneMac = phonePart.toString().toLowerCase(Locale.ROOT);
        return unitPart.toString().equalsIgnoreCase(unit)
                && (p.mac == null || p.mac.equals(phoneMac))
                && p.ha1.equalsIgnoreCase(md5Upper(phoneMac));
    }

    static String md5Upper(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : h) {
                b.append(String.format("%02X", x & 0xff));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Element parse(String body) {
        if (body == null || !body.trim().startsWith("<")) {
            return null;
        }
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            f.setExpandEntityReferences(false);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(null);
            Document d = b.parse(new ByteArrayInputStream(body.trim().getBytes(StandardCharsets.UTF_8)));
            return d.getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    /** Text of the first direct child element named tag, or null. */
    private static String text(Element parent, String tag) {
        NodeList l = parent.getChildNodes();
        for (int i = 0; i < l.getLength(); i++) {
            Node n = l.item(i);
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
                return n.getTextContent().trim();
            }
        }
        return null;
    }

    private static int intOf(String s, int dflt) {
        if (s == null) {
            return dflt;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static boolean isMailAddress(String s) {
        return s != null && s.matches("[^@\\s<>]+@[^@\\s<>]+\\.[^@\\s<>]+");
    }

    private static void tag(StringBuilder b, String name, String value) {
        b.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
    }

    private static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : nz(s).toCharArray()) {
            switch (c) {
                case '&':
                    b.append("&amp;");
                    break;
                case '<':
                    b.append("&lt;");
                    break;
                case '>':
                    b.append("&gt;");
                    break;
                default:
                    b.append(c);
            }
        }
        return b.toString();
    }

    private static String acceptedModel() {
        try {
            String source = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                    "src/main/java/com/zennolor/psn/android/videointercom/model/ModelInterface.java")),
                    StandardCharsets.UTF_8);
            java.util.regex.Matcher m = Pattern.compile("\"([^\"]+)\"\\.equals\\(strUserName\\)").matcher(source);
            if (!m.find()) {
                throw new IllegalStateException("the app's base model check was not found");
            }
            return m.group(1);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
