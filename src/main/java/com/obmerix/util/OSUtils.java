package com.obmerix.util;

import java.util.Locale;

/**
 * The operating system this program runs on, from {@code os.name}.
 */
public final class OSUtils {

    private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

    private OSUtils() {
    }

    public static boolean isWindows() {
        return OS_NAME.startsWith("windows");
    }

    public static boolean isMacOSX() {
        return OS_NAME.startsWith("mac");
    }
}
