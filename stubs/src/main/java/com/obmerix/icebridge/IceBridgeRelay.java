/*
 * Stand-in for the IceBridge relay, a program of its own that cannot be had here. ObmeRix starts it
 * as a child process. It binds a UDP socket on loopback (the port it is given, 0 for any), echoes
 * each datagram it receives, and prints the announcement of a TCP control port on loopback. On that
 * port it answers PORT with the UDP port and TRAFFIC with its byte counters in and out, and it stops
 * on STOP or when its parent goes (its standard input ends).
 */
package com.obmerix.icebridge;

import com.obmerix.search.relay.icebridge.IceBridgeControlPortAnnouncement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public final class IceBridgeRelay {

    private static final AtomicLong BYTES_IN = new AtomicLong();
    private static final AtomicLong BYTES_OUT = new AtomicLong();

    private IceBridgeRelay() {
    }

    public static void main(String[] args) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        DatagramSocket udp = new DatagramSocket(new InetSocketAddress(loopback, Integer.parseInt(args[0])));
        ServerSocket control = new ServerSocket(0, 8, loopback);
        daemon(() -> echo(udp), "echo");
        daemon(() -> {
            try {
                while (System.in.read() >= 0) {
                    // the parent holds standard input open while it lives
                }
            } catch (IOException ignored) {
                // the parent is gone
            }
            System.exit(0);
        }, "parent-watch");
        System.out.println(IceBridgeControlPortAnnouncement.line(control.getLocalPort()));
        System.out.flush();
        while (true) {
            Socket client = control.accept();
            daemon(() -> answer(client, udp.getLocalPort()), "control");
        }
    }

    private static void daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void echo(DatagramSocket udp) {
        byte[] buffer = new byte[65535];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
                BYTES_IN.addAndGet(packet.getLength());
                // counted before the echo leaves, so a sender that got its echo finds it counted
                BYTES_OUT.addAndGet(packet.getLength());
                try {
                    udp.send(packet);
                } catch (IOException e) {
                    BYTES_OUT.addAndGet(-packet.getLength());
                    throw e;
                }
            } catch (IOException e) {
                System.err.println("IceBridge relay: " + e.getMessage());
            }
        }
    }

    private static void answer(Socket client, int udpPort) {
        try (client;
             BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
             PrintWriter out = new PrintWriter(client.getOutputStream(), true, StandardCharsets.US_ASCII)) {
            String command;
            while ((command = in.readLine()) != null) {
                switch (command.trim()) {
                    case "PORT":
                        out.println(udpPort);
                        break;
                    case "TRAFFIC":
                        out.println(BYTES_IN.get() + " " + BYTES_OUT.get());
                        break;
                    case "STOP":
                        out.println("OK");
                        System.exit(0);
                        break;
                    default:
                        out.println("ERROR unknown command");
                }
            }
        } catch (IOException e) {
            System.err.println("IceBridge relay control: " + e.getMessage());
        }
    }
}
