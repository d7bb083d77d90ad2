package com.obmerix.gui.theme;

import com.obmerix.util.Logger;
import com.obmerix.util.OSUtils;

import java.awt.Font;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Repairs the macOS logical fonts when the JDK failed to resolve them.
 *
 * <p>Each logical font is checked with {@code findFont2D} without fallback;
 * when it does not resolve, it is rebuilt through the JDK's
 * {@code FontManager} from the first listed family that is registered, and
 * if none is, after registering that family's faces by name. A logical font
 * that already resolves is left unchanged. Other platforms are untouched.
 */
public final class MacLogicalFonts {

    private static final Logger LOG = Logger.getLogger(MacLogicalFonts.class);

    /** {@code findFont2D}'s fallback type for "no fallback". */
    private static final int NO_FALLBACK = 0;

    /** The logical fonts macOS maps to Lucida Grande. */
    static final List<String> LUCIDA_GRANDE_LOGICAL_FONTS = List.of("Dialog", "SansSerif", "DialogInput");

    /** Plain, bold, italic and bold-italic face names of each substitute family. */
    static final Map<String, List<String>> FACES = Map.of(
            "Helvetica Neue", List.of("HelveticaNeue", "HelveticaNeue-Bold", "HelveticaNeue-Italic", "HelveticaNeue-BoldItalic"),
            "Helvetica", List.of("Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique"),
            "Arial", List.of("ArialMT", "Arial-BoldMT", "Arial-ItalicMT", "Arial-BoldItalicMT"),
            "Times", List.of("Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic"),
            "Menlo", List.of("Menlo-Regular", "Menlo-Bold", "Menlo-Italic", "Menlo-BoldItalic"));

    private MacLogicalFonts() {
    }

    /**
     * Ensures the Dialog, {@code Serif} and {@code Monospaced} logical fonts
     * resolve on macOS, building them from the first usable substitute. A
     * no-op on every other platform.
     *
     * <p>The construction uses private JDK entry points; any reflective or
     * runtime failure is logged and reported as {@code false}.
     *
     * @return {@code true} when the Dialog logical fonts resolve (always on
     *     other platforms)
     */
    public static boolean repairIfMissing() {
        if (!OSUtils.isMacOSX()) {
            return true;
        }
        try {
            Fonts fonts = new Fonts();
            // Only the Dialog result decides the return value; the Serif and Monospaced repairs
            // are best effort.
            boolean dialog = fonts.repair(LUCIDA_GRANDE_LOGICAL_FONTS,
                    PlatformFonts.MAC_DIALOG_SUBSTITUTES);
            fonts.repair(List.of("Serif"), List.of("Times"));
            fonts.repair(List.of("Monospaced"), List.of("Menlo"));
            return dialog;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Reflective calls wrap the real failure in InvocationTargetException, so the cause is
            // logged when there is one.
            LOG.warn("Could not check the macOS logical fonts", e.getCause() != null ? e.getCause() : e);
            return false;
        }
    }

    /** The private JDK seams, gathered once. */
    private static final class Fonts {
        private final Object fontManager;

        private final Method findFont2D;
        private final Method setupLogicalFonts;
        private final Method registerFont;
        private final Method getFamily;

        /**
         * Throws when this JDK lacks these internals; setAccessible can also throw at runtime
         * under module encapsulation. repairIfMissing catches both.
         */
        Fonts() throws ReflectiveOperationException {
            Class<?> factory = Class.forName("sun.font.FontManagerFactory");
            fontManager = factory.getMethod("getInstance").invoke(null);

            findFont2D = Class.forName("sun.font.FontManager")
                    .getMethod("findFont2D", String.class, int.class, int.class);
            setupLogicalFonts = fontManager.getClass().getDeclaredMethod(
                    "setupLogicalFonts", String.class, String.class, String.class);
            setupLogicalFonts.setAccessible(true);
            registerFont = fontManager.getClass().getDeclaredMethod(
                    "registerFont", String.class, String.class);
            registerFont.setAccessible(true);
            getFamily = Class.forName("sun.font.FontFamily").getMethod("getFamily", String.class);
        }

        boolean repair(List<String> logicalFonts, List<String> families) throws ReflectiveOperationException {
            // Only the first logical font is probed; the whole list is rebuilt together and judged
            // by that one.
            String logical = logicalFonts.get(0);
            if (exists(logical)) {
                return true;
            }
            // First pass: only families already registered; second pass: register their faces by name.
            for (boolean registerFaces : new boolean[] {false, true}) {
                for (String family : families) {
                    if (registerFaces) {
                        // Every family passed to repair must be a key of FACES, or this throws and
                        // repairIfMissing reports false.
                        for (String face : FACES.get(family)) {
                            registerFont.invoke(fontManager, face, family);
                        }
                    } else if (!registered(family)) {
                        continue;
                    }
                    for (String name : logicalFonts) {
                        setupLogicalFonts.invoke(fontManager, name, family, family);
                    }
                    // Setting up from a family does not guarantee the font resolves, so it is
                    // checked again before trying the next family.
                    if (exists(logical)) {
                        LOG.warn("The logical " + logicalFonts + " fonts were missing; built them from "
                                + family + (registerFaces ? ", registered by name" : ""));
                        return true;
                    }
                }
            }
            LOG.error("No font to build the logical " + logicalFonts + " fonts from: " + families);
            return false;
        }

        private boolean exists(String logical) throws ReflectiveOperationException {
            // With no fallback, findFont2D returns null rather than a substitute, so null means
            // the font did not resolve.
            return findFont2D.invoke(fontManager, logical, Font.PLAIN, NO_FALLBACK) != null;
        }

        private boolean registered(String family) throws ReflectiveOperationException {
            return getFamily.invoke(null, family) != null;
        }
    }
}
