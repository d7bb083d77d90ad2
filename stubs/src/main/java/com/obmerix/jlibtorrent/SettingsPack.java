/*
 * Stand-in for the settings pack of the native BitTorrent engine's Java API, which cannot be had
 * here: engine settings as typed values by name.
 */
package com.obmerix.jlibtorrent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingsPack {

    public static final String UPLOAD_RATE_LIMIT = "upload_rate_limit";
    public static final String DOWNLOAD_RATE_LIMIT = "download_rate_limit";

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** The values set in this pack, by name. */
    public Map<String, Object> values() {
        return values;
    }

    public SettingsPack setInteger(String name, int value) {
        values.put(name, value);
        return this;
    }

    /** @param bytesPerSecond 0 for no limit */
    public SettingsPack uploadRateLimit(int bytesPerSecond) {
        return setInteger(UPLOAD_RATE_LIMIT, bytesPerSecond);
    }

    /** @param bytesPerSecond 0 for no limit */
    public SettingsPack downloadRateLimit(int bytesPerSecond) {
        return setInteger(DOWNLOAD_RATE_LIMIT, bytesPerSecond);
    }
}
