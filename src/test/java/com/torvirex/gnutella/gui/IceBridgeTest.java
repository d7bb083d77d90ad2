/*
 * Tests the IceBridge startup helpers and metering. A launcher started on a system-chosen port
 * must echo UDP datagrams, report bytes in and out, and yield port 0 once stopped. requestedPort
 * takes the environment text only when it parses to a port in 0..65535. The control-port
 * announcement is found only on a line of its own. The traffic meter keeps totals across a counter
 * reset and rates the recent seconds.
 */
package com.torvirex.gnutella.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obmerix.search.relay.icebridge.IceBridgeControlPortAnnouncement;
import com.obmerix.search.relay.icebridge.IceBridgeTrafficMeter;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;

class IceBridgeTest {

    @Test
    void theRelayChildBindsItsPortEchoesAndCountsItsTrafficAndStops() throws Exception {
        // "not a port" is rejected, so the default 0 stays and the system picks the port.
        IceBridgeLauncher launcher = new IceBridgeLauncher(IceBridgeStartup.requestedPort(0, "not a port"));
        try {
            int port = IceBridgeStartup.startLocal(launcher::start, launcher::boundPort, launcher::isActive);
            assertTrue(port > 0 && port <= 65535, String.valueOf(port));
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(5000);
                for (int i = 0; i < 3; i++) {
                    socket.send(new DatagramPacket(new byte[100], 100, InetAddress.getLoopbackAddress(), port));
                    // Each 100-byte datagram is echoed back, so three round trips give 300 bytes
                    // in and 300 bytes out.
                    socket.receive(new DatagramPacket(new byte[200], 200));
                }
            }
            assertArrayEquals(new long[] {300, 300}, launcher.traffic());
        } finally {
            launcher.stop();
        }
        // After stop, startLocal on the same launcher gives 0 instead of a port.
        assertEquals(0, IceBridgeStartup.startLocal(launcher::start, launcher::boundPort, launcher::isActive));
    }

    @Test
    void theEnvironmentPortOverridesOnlyWhenItIsAPort() {
        assertEquals(45678, IceBridgeStartup.requestedPort(0, "45678"));
        // "0" counts as a port and overrides the default 5; 65536, non-numbers and null keep the
        // default.
        assertEquals(0, IceBridgeStartup.requestedPort(5, "0"));
        assertEquals(5, IceBridgeStartup.requestedPort(5, "65536"));
        assertEquals(5, IceBridgeStartup.requestedPort(5, "x"));
        assertEquals(5, IceBridgeStartup.requestedPort(5, null));
    }

    @Test
    void theControlPortAnnouncementIsFoundOnItsOwnLine() {
        assertEquals(4242, IceBridgeControlPortAnnouncement.parse("starting\r\n" + IceBridgeControlPortAnnouncement.line(4242) + "\r\n"));
        // A prefix and port with no line ending give 0, while a terminated line with a non-number
        // throws.
        assertEquals(0, IceBridgeControlPortAnnouncement.parse(IceBridgeControlPortAnnouncement.PREFIX + "80"));
        assertThrows(IllegalArgumentException.class,
                () -> IceBridgeControlPortAnnouncement.parse(IceBridgeControlPortAnnouncement.PREFIX + "x\n"));
    }

    @Test
    void theMeterCountsOnAcrossACounterResetAndRatesTheLastSeconds() {
        IceBridgeTrafficMeter meter = new IceBridgeTrafficMeter();
        long second = 1_000_000_000L;
        // Samples are cumulative counters with nanosecond times. Incoming bytes go 100, then 1100,
        // which adds 1000, then 50. Since 50 is below 1100 it is taken as a reset and counted in
        // full: 100 + 1000 + 50 = 1150. Outgoing bytes give 10 + 500 + 20 = 530. The rate is (1000
        // + 50) over 2 seconds = 525, and the per-second history is 1000 then 50.
        meter.sample(100, 10, 0);
        meter.sample(1100, 510, second);
        meter.sample(50, 20, 2 * second);
        assertEquals(1150, meter.totalBytesIn());
        assertEquals(530, meter.totalBytesOut());
        assertEquals(525.0, meter.bytesInPerSecond(), 1e-9);
        assertArrayEquals(new double[] {1000, 50}, meter.receiveHistory(), 1e-9);
    }
}
