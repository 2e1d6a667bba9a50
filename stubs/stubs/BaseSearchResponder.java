/*
 * Stand-in for: the base unit's search responder (part of the BaseUnit stand-in). It listens for
 * the app's search datagram "pnvi,<tcpPort>,<mac>" on UDP port 50000 and, when the MAC is
 * 00:00:00:00:00:00 ("any unit") or its own, connects back over TCP to that port on loopback and
 * writes "<ip>,<mac>,<model>". Connections go to 127.0.0.1 only.
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class BaseSearchResponder implements AutoCloseable {

    private static final String ANY_MAC = "00:00:00:00:00:00";

    private final BaseUnit unit;
    private final DatagramSocket socket;
    private final Thread thread;
    private volatile boolean closed;

    BaseSearchResponder(BaseUnit unit, String bindAddress, int port) throws IOException {
        this.unit = unit;
        DatagramSocket s = new DatagramSocket(null);
        try {
            s.setReuseAddress(true);
            s.setBroadcast(true);
            s.bind(new InetSocketAddress(InetAddress.getByName(bindAddress), port));
        } catch (IOException e) {
            s.close();
            throw e;
        }
        socket = s;
        thread = new Thread(this::run, "base-search-udp:" + port);
        thread.setDaemon(true);
        thread.start();
    }

    private void run() {
        byte[] buf = new byte[512];
        while (!closed) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                if (!closed) {
                    BaseUnit.log("search socket: " + e);
                }
                return;
            }
            String msg = new String(p.getData(), p.getOffset(), p.getLength(), StandardCharsets.US_ASCII).trim();
            try {
                handle(msg);
            } catch (RuntimeException e) {
                BaseUnit.log("search request " + msg + ": " + e);
            }
        }
    }

    private void handle(String msg) {
        String[] f = msg.split(",");
        if (f.length != 3 || !f[0].equals("pnvi")) {
            BaseUnit.log("search: ignored datagram \"" + msg + "\"");
            return;
        }
        int port;
        try {
            port = Integer.parseInt(f[1].trim());
        } catch (NumberFormatException e) {
            return;
        }
        String asked = f[2].trim();
        if (port < 1 || port > 65535 || !(asked.equals(ANY_MAC) || asked.equalsIgnoreCase(unit.mac()))) {
            BaseUnit.log("search for " + asked + ": not this unit");
            return;
        }
        String reply = unit.ip() + "," + unit.mac() + "," + BaseUnit.MODEL + "\n";
        // Connect back on loopback, to the port the phone named.
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 2000);
            OutputStream out = s.getOutputStream();
            out.write(reply.getBytes(StandardCharsets.US_ASCII));
            out.flush();
            BaseUnit.log("search for " + asked + ": answered on tcp " + port);
        } catch (IOException e) {
            BaseUnit.log("search: connect back to " + port + " failed: " + e);
        }
    }

    @Override
    public void close() {
        closed = true;
        socket.close();
        try {
            thread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
