package org.belvalor.util;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Ports and addresses in the forms the torrent engine takes.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * A random port between the bounds of the manual range when {@code manual}, else of the default
     * range; the bounds may come in either order.
     */
    public static int getPortInRange(boolean manual, int defaultMin, int defaultMax, int min, int max) {
        int first = manual ? min : defaultMin;
        int second = manual ? max : defaultMax;
        return ThreadLocalRandom.current().nextInt(Math.min(first, second), Math.max(first, second) + 1);
    }

    /**
     * {@code address:port} of the custom address when {@code useCustom}, else of the default one;
     * an IPv6 address goes in brackets.
     */
    public static String getLibtorrentFormattedNetworkInterface(boolean useCustom, String defaultAddress,
            String customAddress, int port) {
        String address = useCustom ? customAddress : defaultAddress;
        boolean ipv6 = address.indexOf(':') >= 0 && !address.startsWith("[");
        return (ipv6 ? "[" + address + "]" : address) + ":" + port;
    }
}
