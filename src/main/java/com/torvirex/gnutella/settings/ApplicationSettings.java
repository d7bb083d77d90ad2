package com.torvirex.gnutella.settings;

public final class ApplicationSettings {

    private ApplicationSettings() {
    }

    /** Whether the first-run questions have been answered. */
    public static final BooleanSetting INSTALLED = new BooleanSetting("INSTALLED", false);

    /** The performance mode choice, a {@code PerformanceMode.Choice} name. */
    public static final StringSetting PERFORMANCE_MODE = new StringSetting("PERFORMANCE_MODE", "AUTOMATIC");

    /** The theme, a {@code ThemeMediator.ThemeEnum} name. */
    public static final StringSetting THEME = new StringSetting("THEME", "DEFAULT");

    /** Whether closing the main window hides it into the system tray. */
    public static final BooleanSetting MINIMIZE_TO_TRAY = new BooleanSetting("MINIMIZE_TO_TRAY", false);
}
