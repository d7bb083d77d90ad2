/*
 * Checks the two NetworkUtils helpers: picking a listening port from the manual or automatic
 * range, and formatting the chosen address with a port.
 */
package org.belvalor.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NetworkUtilsTest {

    @Test
    void portComesFromTheChosenRangeWhateverTheOrderOfItsBounds() {
        // Each of 200 calls must fall in range, and the manual bounds are passed reversed (40010,
        // 40000) to show that their order does not matter.
        for (int i = 0; i < 200; i++) {
            int manual = NetworkUtils.getPortInRange(true, 37000, 57000, 40010, 40000);
            assertTrue(manual >= 40000 && manual <= 40010, String.valueOf(manual));
            int automatic = NetworkUtils.getPortInRange(false, 37000, 37002, 40000, 40010);
            assertTrue(automatic >= 37000 && automatic <= 37002, String.valueOf(automatic));
        }
        // A one-port manual range 5000..5000 must give exactly 5000, and the automatic bounds 1
        // and 2 are ignored.
        assertEquals(5000, NetworkUtils.getPortInRange(true, 1, 2, 5000, 5000));
    }

    @Test
    void interfaceIsTheChosenAddressWithIpv6InBrackets() {
        // The flag chooses the custom address over the default, and IPv6 ::1 is written as
        // [::1]:6881 so its colons stay apart from the port's.
        assertEquals("0.0.0.0:6881", NetworkUtils.getLibtorrentFormattedNetworkInterface(false, "0.0.0.0", "::1", 6881));
        assertEquals("127.0.0.1:6881", NetworkUtils.getLibtorrentFormattedNetworkInterface(true, "0.0.0.0", "127.0.0.1", 6881));
        assertEquals("[::1]:6881", NetworkUtils.getLibtorrentFormattedNetworkInterface(true, "0.0.0.0", "::1", 6881));
    }
}
