/*
 * Starts the program from the main thread. It routes uncaught exceptions to one handler first,
 * starts cleanup and warm-up work in the background, and hands the stored listening and
 * speed-limit settings to the engine. It then leaves the window work to the event dispatch thread.
 * There the theme is applied, the first-run question is asked when needed, and only after that is
 * the main frame built and shown, followed by IceBridge when it is enabled.
 */
package com.torvirex.gnutella.gui;

import com.obmerix.gui.theme.MacLogicalFonts;
import com.obmerix.gui.theme.ThemeMediator;
import com.obmerix.util.JdkClassProbe;
import com.obmerix.util.JdkWarmUp;
import com.obmerix.util.Logger;
import com.obmerix.util.StaleJlibtorrentCopies;
import com.obmerix.util.TextShapingGuard;
import com.torvirex.gnutella.gui.init.SeedingPublishingDialog;
import com.torvirex.gnutella.gui.options.panes.ListeningPaneItem;
import com.torvirex.gnutella.gui.options.panes.SpeedLimitsPaneItem;
import com.torvirex.gnutella.settings.SearchEnginesSettings;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts ObmeRix.
 */
public final class Main {

    private static final Logger LOG = Logger.getLogger(Main.class);

    private Main() {
    }

    public static void main(String[] args) {
        // Runs first, so an exception thrown by any later step, on any thread, reaches the
        // ErrorHandler.
        installErrorHandler();
        TextShapingGuard.install();
        JdkClassProbe.install();
        StaleJlibtorrentCopies.deleteInBackground();
        JdkWarmUp.startInBackground(() -> I18n.tr("Loading ObmeRix..."),
                ms -> LOG.info("JDK warm-up finished in " + ms + " ms"), true);
        // the engine starts with the stored values
        ListeningPaneItem.applyStored();
        SpeedLimitsPaneItem.applyStored();
        // The window is built later, on the event dispatch thread, while the main thread goes on.
        SwingUtilities.invokeLater(Main::showMainWindow);
        Thread html = new Thread(JdkWarmUp::loadHtmlEngine, "HtmlEngineWarmUp");
        // As a daemon, this warm-up thread does not keep the JVM alive on its own.
        html.setDaemon(true);
        html.start();
    }

    /** Sends every uncaught exception, of any thread, to one ErrorHandler. */
    static void installErrorHandler() {
        ErrorHandler errors = new ErrorHandler();
        // One handler is shared by all threads; the thread argument is dropped and only the
        // throwable is passed on.
        Thread.setDefaultUncaughtExceptionHandler((thread, problem) -> errors.error(problem));
    }

    private static void showMainWindow() {
        MacLogicalFonts.repairIfMissing();
        // The theme is applied before any frame exists, so components created afterwards use it.
        ThemeMediator.applyTheme(ThemeMediator.savedTheme());
        // On a first start, the frame is not created until the question has been handled.
        SeedingPublishingDialog.askOnFirstRun(Main::openMainWindow);
    }

    private static void openMainWindow() {
        JFrame frame = GUIMediator.createAppFrame();
        JdkWarmUp.splashShown();
        frame.setVisible(true);
        JdkWarmUp.mainWindowShown();
        // The setting is read only after the first-run question has run.
        if (SearchEnginesSettings.ICEBRIDGE_ENABLED.getValue()) {
            IceBridgeLauncher.startInBackground(GUIMediator.getStatusPanel());
        }
    }
}
