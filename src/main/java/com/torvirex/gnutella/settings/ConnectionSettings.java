/*
 * Connection settings as typed values, each keyed by its own name: the manual port range switch
 * and bounds, the custom network interface switch and address, and the upload and download speed
 * limits.
 */
package com.torvirex.gnutella.settings;

public final class ConnectionSettings {

    private ConnectionSettings() {
    }

    public static final BooleanSetting MANUAL_PORT_RANGE = new BooleanSetting("MANUAL_PORT_RANGE", false);
    /**
     * The default bounds 37000 and 57000 span 20001 ports when both ends are counted.
     */
    public static final IntSetting PORT_RANGE_0 = new IntSetting("PORT_RANGE_0", 37000);
    public static final IntSetting PORT_RANGE_1 = new IntSetting("PORT_RANGE_1", 57000);
    public static final BooleanSetting USE_CUSTOM_NETWORK_INTERFACE = new BooleanSetting("USE_CUSTOM_NETWORK_INTERFACE", false);
    public static final StringSetting CUSTOM_INETADRESS_NO_PORT = new StringSetting("CUSTOM_INETADRESS_NO_PORT", "0.0.0.0");

    /** The upload speed limit in KB/s, 0 for none. */
    public static final IntSetting UPLOAD_SPEED_LIMIT = new IntSetting("UPLOAD_SPEED_LIMIT", 0);
    /** The download speed limit in KB/s, 0 for none. */
    public static final IntSetting DOWNLOAD_SPEED_LIMIT = new IntSetting("DOWNLOAD_SPEED_LIMIT", 0);
}
