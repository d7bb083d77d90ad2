package com.torvirex.gnutella.gui;

/**
 * Small helpers shared by the screens.
 */
public final class GUIUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private GUIUtils() {
    }

    /** A byte count in the largest unit that keeps it at 1 or more: "40 B", "4.9 KB". */
    public static String sizeText(long bytes) {
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format("%.1f %s", size, UNITS[unit]);
    }
}
