package com.obmerix.gui.theme;

import com.formdev.flatlaf.FlatDarkLaf;
import com.formdev.flatlaf.FlatLightLaf;
import com.obmerix.util.JdkWarmUp;
import com.obmerix.util.Logger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

/**
 * Coordinates a Flat LaF theme switch without freezing the Swing event dispatch thread.
 *
 * <p>The switch is split in two phases:</p>
 * <ol>
 *   <li>On a background thread, the LaF classes of the target theme are initialized.</li>
 *   <li>Back on the EDT, the new look and feel is applied.</li>
 * </ol>
 */
final class ThemeSwitcher {
    private static final Logger LOG = Logger.getLogger(ThemeSwitcher.class);

    private ThemeSwitcher() {
    }

    /**
     * Switches the application to the given theme, loading the LaF classes on the background
     * executor and then applying the theme on the EDT.
     *
     * @param theme the target theme
     * @param background executor used for the (potentially slow) class loading
     * @param classInitializer loads the LaF classes of the given theme; called on the background thread
     * @param applier applies the look and feel and updates the UI; called on the EDT
     */
    static void switchTheme(ThemeMediator.ThemeEnum theme,
                            Executor background,
                            Consumer<ThemeMediator.ThemeEnum> classInitializer,
                            Consumer<ThemeMediator.ThemeEnum> applier) {
        // Both phases run in one task. The EDT step is queued only after initialization has
        // finished or failed, so it never runs before it.
        background.execute(() -> {
            try {
                // Any Throwable is caught here, including the IllegalStateException for a missing
                // class, so a failure only logs a warning.
                classInitializer.accept(theme);
            } catch (Throwable t) {
                // class loading failed; the selected theme is still applied
                LOG.warn("Unable to initialize the look and feel classes of " + theme, t);
            }
            // invokeLater does not block, so the background thread never waits for the theme to be
            // applied.
            SwingUtilities.invokeLater(() -> applier.accept(theme));
        });
    }

    static final List<String> FLATLAF_PACKAGES_TO_LOAD = JdkWarmUp.FLATLAF_PACKAGES;

    /**
     * Forces the LaF class of the given theme to load and initialize, then preloads the FlatLaf
     * packages. Does nothing for themes other than the Flat LaF ones.
     *
     * @param theme the target theme whose LaF classes get loaded
     */
    static void initializeLookAndFeelClasses(ThemeMediator.ThemeEnum theme) {
        Class<?> lookAndFeel;
        // Only the two Flat themes are preloaded. Any other theme returns before any class is
        // touched.
        if (theme == ThemeMediator.ThemeEnum.DARK_FLAT_LAF) {
            lookAndFeel = FlatDarkLaf.class;
        } else if (theme == ThemeMediator.ThemeEnum.LIGHT_FLAT_LAF) {
            lookAndFeel = FlatLightLaf.class;
        } else {
            return;
        }

        // load AND initialize the LaF class itself
        try {
            // A class literal loads the class but does not have to run its static initializer.
            // forName with true forces initialization.
            Class.forName(lookAndFeel.getName(), true, lookAndFeel.getClassLoader());
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked, so switchTheme logs it and still applies the theme.
            throw new IllegalStateException(e);
        }

        // best-effort preload of the FlatLaf packages
        try {
            // Failures here are only logged, because the LaF class itself is already initialized
            // at this point.
            JdkWarmUp.loadPackagesOf(lookAndFeel, FLATLAF_PACKAGES_TO_LOAD);
        } catch (IOException e) {
            LOG.warn("Could not preload FlatLaf classes: " + e.getMessage());
        }
    }
}
