package com.obmerix.gui;

import com.torvirex.gnutella.settings.ApplicationSettings;

import java.util.Locale;

/**
 * Whether the program runs in Lite mode, without animations and other visual extras.
 */
public final class PerformanceMode {

    /** The stored choice of the user. */
    public enum Choice {
        AUTOMATIC, FULL, LITE;

        /** Case is ignored; null or an unknown name gives AUTOMATIC. */
        public static Choice parse(String name) {
            if (name != null) {
                for (Choice choice : values()) {
                    if (choice.name().equals(name.trim().toUpperCase(Locale.ROOT))) {
                        return choice;
                    }
                }
            }
            return AUTOMATIC;
        }
    }

    private static final long ONE_GIB = 1L << 30;

    private static volatile boolean lite = decide(Choice.parse(ApplicationSettings.PERFORMANCE_MODE.getValue()));

    private PerformanceMode() {
    }

    public static boolean isLite() {
        return lite;
    }

    /** Stores the choice and changes the running mode at once. */
    public static void choose(Choice choice) {
        ApplicationSettings.PERFORMANCE_MODE.setValue(choice.name());
        lite = decide(choice);
    }

    private static boolean decide(Choice choice) {
        switch (choice) {
            case FULL:
                return false;
            case LITE:
                return true;
            default:
                return isSlowComputer(Runtime.getRuntime().availableProcessors(), Runtime.getRuntime().maxMemory());
        }
    }

    /** Two or fewer processors, or under 1 GiB of maximum heap. */
    static boolean isSlowComputer(int processors, long maxHeapBytes) {
        return processors <= 2 || maxHeapBytes < ONE_GIB;
    }
}
