/*
 * Stand-in for: the base unit's camera CGI (part of the BaseUnit stand-in):
 * GET /cgi-bin/img/SmpSnapshotJPEG.fcgi?dst=Door1|Door2 with Basic credentials answers the door
 * camera's current picture as image/jpeg. The picture is made in code with javax.imageio (a solid
 * colour per door with a frame counter band), served only while that door's image is on (ringing
 * or in a call), and only to a phone whose credentials check out. Binds to the unit's IP
 * (127.0.0.1) only.
 */
package stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

final class SnapshotServer implements AutoCloseable {

    static final String PATH = "/cgi-bin/img/SmpSnapshotJPEG.fcgi";
    static final int WIDTH = 320, HEIGHT = 240;

    private final BaseUnit unit;
    private final ServerSocket server;
    private final Thread acceptor;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final AtomicInteger served = new AtomicInteger();
    private volatile boolean closed;

    SnapshotServer(BaseUnit unit, String ip, int port) throws IOException {
        this.unit = unit;
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        ServerSocket s = new ServerSocket();
        try {
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(InetAddress.getByName(ip), port), 16);
        } catch (IOException e) {
            s.close();
            throw e;
        }
        server = s;
        acceptor = new Thread(this::acceptLoop, "base-http:" + s.getLocalPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int port() {
        return server.getLocalPort();
    }

    int served() {
        return served.get();
    }

    private void acceptLoop() {
        while (!closed) {
            Socket c;
            try {
                c = server.accept();
            } catch (IOException e) {
                if (!closed) {
                    BaseUnit.log("http accept: " + e);
                }
                return;
            }
            open.add(c);
            Thread t = new Thread(() -> serve(c), "base-http-conn");
            t.setDaemon(true);
            t.start();
        }
    }

    /** Serves requests on one connection (keep-alive) until the client closes it or asks to. */
    private void serve(Socket c) {
        try (Socket s = c) {
            s.setSoTimeout(30000);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = s.getOutputStream();
            while (!closed) {
                String requestLine = in.readLine();
                if (requestLine == null || requestLine.isEmpty()) {
                    return;
                }
                String auth = null;
                boolean keepAlive = requestLine.endsWith("HTTP/1.1");
                String h;
                while ((h = in.readLine()) != null && !h.isEmpty()) {
                    int colon = h.indexOf(':');
                    if (colon <= 0) {
                        continue;
                    }
                    String name = h.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                    String value = h.substring(colon + 1).trim();
                    if (name.equals("authorization")) {
                        auth = value;
                    } else if (name.equals("connection")) {
                        keepAlive = !value.equalsIgnoreCase("close");
                    }
                }
                Response r = respond(requestLine, auth);
                StringBuilder head = new StringBuilder("HTTP/1.1 ").append(r.status).append("\r\n");
                head.append("Content-Type: ").append(r.type).append("\r\n");
                head.append("Content-Length: ").append(r.body.length).append("\r\n");
                head.append("Cache-Control: no-cache\r\n");
                if (r.status.startsWith("401")) {
                    head.append("WWW-Authenticate: Basic realm=\"intercom\"\r\n");
                }
                head.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
                out.write(r.body);
                out.flush();
                if (!keepAlive) {
                    return;
                }
            }
        } catch (IOException e) {
            // client went away or timed out
        } finally {
            open.remove(c);
        }
    }

    private static final class Response {
        final String status;
        final String type;
        final byte[] body;

        Response(String status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Response text(String status) {
            return new Response(status, "text/plain", (status + "\n").getBytes(StandardCharsets.US_ASCII));
        }
    }

    private Response respond(String requestLine, String auth) {
        String[] parts = requestLine.split(" ");
        if (parts.length != 3) {
            return Response.text("400 Bad Request");
        }
        if (!parts[0].equals("GET")) {
            return Response.text("405 Method Not Allowed");
        }
        String target = parts[1];
        if (target.startsWith("http://")) {  // absolute form
            int slash = target.indexOf('/', 7);
            target = slash >= 0 ? target.substring(slash) : "/";
        }
        int q = target.indexOf('?');
        String path = q >= 0 ? target.substring(0, q) : target;
        String dst = null;
        if (q >= 0) {
            for (String kv : target.substring(q + 1).split("&")) {
                if (kv.startsWith("dst=")) {
                    dst = URLDecoder.decode(kv.substring(4), StandardCharsets.UTF_8);
                }
            }
        }
        if (!path.equals(PATH)) {
            return Response.text("404 Not Found");
        }
        if (!authorized(auth)) {
            return Response.text("401 Unauthorized");
        }
        if (!unit.hasDevice(dst)) {
            return Response.text("404 Not Found");
        }
        if (!unit.isImageOn(dst)) {
            return Response.text("503 Service Unavailable"); // the camera is off: no call, no ring
        }
        int n = served.incrementAndGet();
        return new Response("200 OK", "image/jpeg", jpeg(dst, n));
    }

    private boolean authorized(String auth) {
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            return false;
        }
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return false;
        }
        int colon = decoded.indexOf(':');
        return colon > 0 && unit.checkSnapshotAuth(decoded.substring(0, colon), decoded.substring(colon + 1));
    }

    /** A JPEG of the door's camera: a solid colour per door, with a band whose width follows the frame number. */
    static byte[] jpeg(String dst, int frame) {
        Color base = "Door1".equals(dst) ? new Color(200, 64, 48) : new Color(48, 96, 200);
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setColor(base);
            g.fillRect(0, 0, WIDTH, HEIGHT);
            g.setColor(base.brighter());
            g.fillRect(0, HEIGHT - 16, (frame * 8) % WIDTH + 8, 16);
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(img, "jpg", out)) {
                throw new IllegalStateException("no JPEG writer");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        closed = true;
        try {
            server.close();
        } catch (IOException ignored) {
            // closing
        }
        for (Socket s : open) {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing
            }
        }
        try {
            acceptor.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
