/*
 * Starts a local IceBridge child only while an active flag holds, reads the UDP port it bound, and
 * passes that port to a list of services. A separate helper picks the port to request from the
 * configuration and an environment value. startLocal returns 0 when nothing was started, and
 * announce ignores that value.
 */
package com.torvirex.gnutella.gui;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

/** Helpers for starting the local IceBridge child and announcing its UDP port. */
public final class IceBridgeStartup {
    private IceBridgeStartup() {
    }

    public static int startLocal(StartChild child, IntSupplier boundPort, BooleanSupplier active) throws IOException, InterruptedException {
        // The flag is checked again after start, so a deactivation during startup yields 0 instead
        // of a port.
        if (!active.getAsBoolean() || !child.start() || !active.getAsBoolean()) {
            return 0;
        }
        int port = boundPort.getAsInt();
        // A started child must report a port from 1 to 65535; 0 here is treated as a failure, not
        // as "not started".
        if (port <= 0 || port > 65535) {
            throw new IllegalStateException("Healthy IceBridge child did not report a bound UDP port");
        }
        return port;
    }

    public static void announce(int port, BooleanSupplier active, IntConsumer... services) {
        if (port <= 0 || port > 65535) {
            return;
        }
        for (IntConsumer service : services) {
            // The flag is checked before each service, so a deactivation partway through leaves
            // the later services unannounced.
            if (!active.getAsBoolean()) {
                return;
            }
            service.accept(port);
        }
    }

    /**
     * The configured UDP port, overridden by the environment port when it
     * names a valid port.
     */
    public static int requestedPort(int configuredPort, String environmentPort) {
        if (environmentPort == null || environmentPort.isEmpty()) {
            return configuredPort;
        }
        try {
            int port = Integer.parseInt(environmentPort);
            // Unlike startLocal, this accepts 0; "70000" or "abc" fall back to the configured
            // port.
            if (port >= 0 && port <= 65535) {
                return port;
            }
        } catch (NumberFormatException ignored) {
            // Keep the configured port.
        }
        return configuredPort;
    }

    @FunctionalInterface
    public interface StartChild {
        boolean start() throws IOException, InterruptedException;
    }
}
