package com.torvirex.gnutella.gui;

/**
 * What a close of the main frame maps to, as a pure function of the inputs it reads.
 */
enum WindowCloseAction {
    /** The frame is hidden into the system tray. */
    HIDE_TO_TRAY(true),
    /** The frame is hidden. */
    HIDE_WINDOW(true),
    /** The application shuts down. */
    SHUTDOWN(false),
    /** The frame is minimized. */
    MINIMIZE(true);

    /** Whether settings are saved in the background for this action. */
    private final boolean savesSettingsInBackground;

    /**
     * Every action but SHUTDOWN saves settings in the background.
     */
    WindowCloseAction(boolean savesSettingsInBackground) {
        this.savesSettingsInBackground = savesSettingsInBackground;
    }

    boolean savesSettingsInBackground() {
        return savesSettingsInBackground;
    }

    /**
     * Decides the action for a close request.
     *
     * @param guiBuilt
     *            whether the GUI exists yet; before that, a close always shuts down.
     * @param minimizeToTray
     *            the setting to minimize to the system tray on close.
     * @param trayUsable
     *            whether the system tray can be used; without it the frame is minimized instead.
     * @param macOSX
     *            whether running on macOS.
     * @param fromFrame
     *            whether the close came from the frame itself.
     */
    static WindowCloseAction decide(boolean guiBuilt, boolean minimizeToTray, boolean trayUsable, boolean macOSX,
            boolean fromFrame) {
        if (!guiBuilt) return SHUTDOWN;
        // The tray setting wins over the macOS rule. Without a usable tray the frame is minimized,
        // never shut down.
        if (minimizeToTray) return trayUsable ? HIDE_TO_TRAY : MINIMIZE;
        // On macOS only a close from the frame itself hides it; other sources fall through to
        // SHUTDOWN.
        if (macOSX && fromFrame) return HIDE_WINDOW;
        return SHUTDOWN;
    }
}
