/*
 * Reads and sets the crash report setting, and treats a failed read as disabled.
 */
package com.torvirex.gnutella.gui;

import com.torvirex.gnutella.settings.BugSettings;

/**
 * Small shared policy wrapper for anonymous crash reporting.
 */
public final class IcebaseReports {
    private IcebaseReports() {}

    public static boolean enabled() {
        try {
            return BugSettings.SEND_ICEBASE_REPORTS.getValue();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void setEnabled(boolean enabled) {
        BugSettings.SEND_ICEBASE_REPORTS.setValue(enabled);
        // Turning reporting off also discards the reports CrashReportSpooler holds pending;
        // turning it on leaves them alone.
        if (!enabled) {
            CrashReportSpooler.discardPendingReports();
        }
    }
}
