package com.torvirex.gnutella.gui;

import com.obmerix.search.relay.icebridge.IceBridgeConstants;
import com.obmerix.search.relay.icebridge.IceBridgeControlPortAnnouncement;
import com.obmerix.search.relay.icebridge.IceBridgeTrafficMeter;
import com.obmerix.util.Logger;
import com.torvirex.gnutella.gui.icebridge.IceBridgeStatusPanel;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

/**
 * Runs the local IceBridge relay as a child process: starts it, asks it over its control port for
 * its UDP port and its traffic, and stops it.
 */
final class IceBridgeLauncher {

    private static final Logger LOG = Logger.getLogger(IceBridgeLauncher.class);

    /** The relay program's main class. */
    static final String RELAY_MAIN = "com.obmerix.icebridge.IceBridgeRelay";

    private final int requestedPort;
    private volatile boolean active = true;
    private Process child;
    private Socket control;
    private BufferedReader replies;
    private PrintWriter commands;

    IceBridgeLauncher(int requestedPort) {
        this.requestedPort = requestedPort;
    }

    /**
     * Starts the relay and reads its control port announcement.
     *
     * @return whether it announced a control port
     */
    synchronized boolean start() throws IOException, InterruptedException {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), RELAY_MAIN,
                String.valueOf(requestedPort)).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(child.getInputStream(), StandardCharsets.US_ASCII));
        String line;
        int controlPort = 0;
        while (controlPort == 0 && (line = output.readLine()) != null) {
            controlPort = IceBridgeControlPortAnnouncement.parse(line + "\n");
        }
        if (controlPort == 0) {
            LOG.warn("The IceBridge relay ended with exit code " + child.waitFor()
                    + " before it announced its control port; its error output is above");
            return false;
        }
        control = new Socket(InetAddress.getLoopbackAddress(), controlPort);
        replies = new BufferedReader(new InputStreamReader(control.getInputStream(), StandardCharsets.US_ASCII));
        commands = new PrintWriter(control.getOutputStream(), true, StandardCharsets.US_ASCII);
        return true;
    }

    private synchronized String ask(String command) throws IOException {
        commands.println(command);
        String reply = replies.readLine();
        if (reply == null) {
            throw new IOException("the IceBridge relay closed its control port");
        }
        return reply;
    }

    /** The UDP port the relay bound, or 0 when it cannot tell. */
    int boundPort() {
        try {
            return Integer.parseInt(ask("PORT").trim());
        } catch (IOException | NumberFormatException e) {
            LOG.warn("The IceBridge relay did not tell its port: " + e.getMessage());
            return 0;
        }
    }

    /** The relay's byte counters, in and out. */
    long[] traffic() throws IOException {
        String[] counters = ask("TRAFFIC").trim().split(" ");
        return new long[] {Long.parseLong(counters[0]), Long.parseLong(counters[1])};
    }

    boolean isActive() {
        return active;
    }

    /** Stops the relay and the sampling. */
    void stop() {
        active = false;
        Process process;
        synchronized (this) {
            process = child;
            if (commands != null) {
                commands.println("STOP");
            }
        }
        if (process == null) {
            return;
        }
        try {
            if (!process.waitFor(2, TimeUnit.SECONDS)) {
                process.destroy();
            }
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Starts the relay on a background thread when IceBridge is on, shows its port in the panel and
     * then its traffic, sampled every second, and shows it off again when the relay fails or ends;
     * the relay stops with the program.
     */
    static void startInBackground(IceBridgeStatusPanel panel) {
        IceBridgeLauncher launcher = new IceBridgeLauncher(
                IceBridgeStartup.requestedPort(0, System.getenv("ICEBRIDGE_UDP_PORT")));
        Runtime.getRuntime().addShutdownHook(new Thread(launcher::stop, IceBridgeConstants.THREAD_PREFIX + "stop"));
        panel.showStarting();
        Thread thread = new Thread(() -> {
            try {
                int port = IceBridgeStartup.startLocal(launcher::start, launcher::boundPort, launcher::isActive);
                IceBridgeStartup.announce(port, launcher::isActive,
                        announced -> SwingUtilities.invokeLater(() -> panel.showPort(announced)));
                if (port > 0) {
                    launcher.sample(panel);
                }
            } catch (IOException | RuntimeException e) {
                LOG.warn("The IceBridge relay failed: " + e.getMessage(), e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            SwingUtilities.invokeLater(panel::showOff);
        }, IceBridgeConstants.THREAD_PREFIX + "traffic");
        thread.setDaemon(true);
        thread.start();
    }

    /** Samples the relay's traffic every second into a meter and shows it, while active. */
    private void sample(IceBridgeStatusPanel panel) throws IOException, InterruptedException {
        IceBridgeTrafficMeter meter = new IceBridgeTrafficMeter();
        while (active) {
            long[] counters = traffic();
            meter.sample(counters[0], counters[1], System.nanoTime());
            double in = meter.bytesInPerSecond();
            double out = meter.bytesOutPerSecond();
            long totalIn = meter.totalBytesIn();
            long totalOut = meter.totalBytesOut();
            double[] received = meter.receiveHistory();
            double[] sent = meter.sendHistory();
            SwingUtilities.invokeLater(() -> panel.showTraffic(in, out, totalIn, totalOut, received, sent));
            Thread.sleep(1000);
        }
    }
}
