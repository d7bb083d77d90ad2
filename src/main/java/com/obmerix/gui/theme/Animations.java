package com.obmerix.gui.theme;

import com.obmerix.gui.PerformanceMode;

import javax.swing.UIManager;

/**
 * The single switch on whether ObmeRix animates anything.
 *
 * <ul>
 *   <li>{@link #enabled()} - for code that paints its own motion.</li>
 *   <li>{@link #applyToLookAndFeel()} - the Swing layer: FlatLaf's own
 *       animations and smooth scrolling.</li>
 * </ul>
 *
 * <p>The whole switch is {@link PerformanceMode}: lite turns both off.
 */
public final class Animations {

    /** FlatLaf's animation system property. */
    static final String FLATLAF_ANIMATION = "flatlaf.animation";

    /** UIManager key for smooth wheel scrolling. */
    static final String SMOOTH_SCROLLING = "ScrollPane.smoothScrolling";

    private Animations() {
    }

    /** Whether animated visuals should run at all. */
    public static boolean enabled() {
        // Lite mode is the only input, so flipping PerformanceMode needs another call to
        // applyToLookAndFeel to reach Swing.
        return !PerformanceMode.isLite();
    }

    /**
     * Sync the Swing layer with {@link #enabled()}.
     */
    public static void applyToLookAndFeel() {
        if (enabled()) {
            // Back to FlatLaf's defaults.
            System.clearProperty(FLATLAF_ANIMATION);
            // Putting null removes the key, so FlatLaf's own smooth-scrolling default applies
            // again.
            UIManager.put(SMOOTH_SCROLLING, null);
        } else {
            System.setProperty(FLATLAF_ANIMATION, "false");
            UIManager.put(SMOOTH_SCROLLING, Boolean.FALSE);
        }
    }
}
