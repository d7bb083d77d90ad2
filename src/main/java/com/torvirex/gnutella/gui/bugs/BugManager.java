package com.torvirex.gnutella.gui.bugs;

import com.obmerix.util.Logger;
import com.torvirex.gnutella.gui.GUIMediator;
import com.torvirex.gnutella.gui.I18n;

import java.awt.GraphicsEnvironment;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Logs the program's internal errors and tells the user about them.
 */
public final class BugManager {

    private static final Logger LOG = Logger.getLogger(BugManager.class);
    private static final BugManager INSTANCE = new BugManager();

    /** True while a dialog about an error is open; errors meanwhile are logged only. */
    private final AtomicBoolean dialogShown = new AtomicBoolean();

    private BugManager() {
    }

    public static BugManager instance() {
        return INSTANCE;
    }

    /**
     * Logs the error and, once the main window is up and a display is there, shows one dialog
     * about it on the event dispatch thread.
     */
    public void handleBug(Throwable bug, String threadName, String message) {
        LOG.warn("Uncaught error on thread " + threadName + (message == null ? "" : " (" + message + ")"), bug);
        if (GraphicsEnvironment.isHeadless() || GUIMediator.getAppFrame() == null
                || !dialogShown.compareAndSet(false, true)) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            try {
                JOptionPane.showMessageDialog(GUIMediator.getAppFrame(),
                        I18n.tr("ObmeRix has encountered an internal error. It is possible for ObmeRix to recover and continue running normally.")
                                + "\n\n" + bug.getClass().getName() + " (" + threadName + ")",
                        I18n.tr("Error"), JOptionPane.ERROR_MESSAGE);
            } finally {
                dialogShown.set(false);
            }
        });
    }
}
