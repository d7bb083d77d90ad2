package com.torvirex.gnutella.settings;

public final class BugSettings {

    private BugSettings() {
    }

    /** Whether crash reports are written. */
    public static final BooleanSetting SEND_ICEBASE_REPORTS = new BooleanSetting("SEND_ICEBASE_REPORTS", false);
}
