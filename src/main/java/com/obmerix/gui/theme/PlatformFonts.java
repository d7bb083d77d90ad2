package com.obmerix.gui.theme;

import com.obmerix.util.OSUtils;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The app's preferred fonts per platform.
 *
 * <p>{@link #dialog} uses the logical {@code Dialog} family, except on macOS
 * when Lucida Grande is not installed, where it uses the first installed
 * substitute. {@link #sansSerif} uses Helvetica on macOS and {@code Dialog}
 * elsewhere. {@link #searchField} enlarges the text-field font by two points.
 */
public final class PlatformFonts {

    /** The sans-serif family used on macOS. */
    static final String MAC_SANS_SERIF = "Helvetica";

    /**
     * The family macOS bases its logical fonts on. When it is not installed,
     * {@link #dialogFamily} picks a substitute.
     */
    static final String MAC_LOGICAL_FONT_BASE = "Lucida Grande";
    /**
     * Order is preference: the first installed family wins. MacLogicalFonts rebuilds the Dialog
     * fonts from this same list.
     */
    static final List<String> MAC_DIALOG_SUBSTITUTES = List.of("Helvetica Neue", MAC_SANS_SERIF, "Arial");

    /**
     * Initializing this constant reads DialogFamily, so the Dialog family is fixed as soon as
     * PlatformFonts is first used.
     */
    public static final Font DIALOG_BOLD = dialog(Font.BOLD, 12);

    public static final Font TRANSFER_DETAIL_LINK = sansSerif(Font.PLAIN, 13);

    private PlatformFonts() {
    }

    public static Font dialog(int style, int size) {
        return new Font(DialogFamily.NAME, style, size);
    }

    public static Font searchField(Font textFieldFont) {
        // getSize2D keeps fractional sizes: 13pt becomes 15pt, 12.5pt becomes 14.5pt.
        return textFieldFont.deriveFont(textFieldFont.getSize2D() + 2f);
    }

    /**
     * Whether {@link #dialog} resolved away from the logical {@code Dialog}
     * family.
     */
    public static boolean dialogIsSubstituted() {
        return !"Dialog".equals(DialogFamily.NAME);
    }

    /**
     * The family for {@link #dialog}: on macOS without Lucida Grande, the
     * first installed substitute; otherwise {@code Dialog}.
     */
    static String dialogFamily(boolean macOS, Set<String> installedLowerCase) {
        // Names are compared lower-cased in Locale.ROOT, so matching ignores case and does not
        // depend on the default locale's case rules.
        if (macOS && !installedLowerCase.contains(MAC_LOGICAL_FONT_BASE.toLowerCase(Locale.ROOT))) {
            // The logical Dialog may not resolve: hand out a family that will actually load.
            for (String family : MAC_DIALOG_SUBSTITUTES) {
                if (installedLowerCase.contains(family.toLowerCase(Locale.ROOT))) {
                    return family;
                }
            }
            // No substitute installed: keep the logical Dialog family.
            return "Dialog";
        }
        return "Dialog";
    }

    /** Resolved lazily, on first use. */
    private static final class DialogFamily {
        /**
         * The JVM computes this once, thread-safely, on first access; it never changes afterwards.
         */
        static final String NAME = OSUtils.isMacOSX()
                ? dialogFamily(true, InstalledFamilies.LOWER_CASE)
                : "Dialog";
    }

    /**
     * A sans-serif font for this platform: Helvetica on macOS, {@code Dialog}
     * elsewhere.
     */
    public static Font sansSerif(int style, int size) {
        return new Font(sansSerifFamily(OSUtils.isMacOSX()), style, size);
    }

    static String sansSerifFamily(boolean macOS) {
        return macOS ? MAC_SANS_SERIF : "Dialog";
    }

    /**
     * Matches by prefix, so "ja" and "ja_JP" both get Meiryo, and every "zh" variant gets the same
     * family. Null or unlisted languages give null.
     */
    static String recommendedFamily(String language) {
        if (language == null) {
            return null;
        }
        if (language.startsWith("ja")) {
            return "Meiryo";
        }
        if (language.startsWith("ko")) {
            return "Malgun Gothic";
        }
        if (language.startsWith("zh")) {
            return "Microsoft JhengHei";
        }
        if (language.startsWith("he")) {
            return "Gisha";
        }
        if (language.startsWith("th")) {
            return "Leelawadee";
        }
        return null;
    }

    /**
     * The Windows family to use as the UI font for the given language, or
     * {@code null} for languages without a recommended family. A family that
     * is not installed also yields {@code null}, so callers can apply the
     * result unconditionally.
     */
    public static String windowsUIFamily(String language) {
        // Languages without a recommendation return before the font list is enumerated.
        return recommendedFamily(language) == null ? null
                : windowsUIFamily(language, InstalledFamilies.LOWER_CASE);
    }

    static String windowsUIFamily(String language, Set<String> installedLowerCase) {
        String family = recommendedFamily(language);
        return family != null && installedLowerCase.contains(family.toLowerCase(Locale.ROOT)) ? family : null;
    }

    /** One {@code GraphicsEnvironment} query per process, shared by every caller above. */
    private static final class InstalledFamilies {
        /**
         * A snapshot taken once; fonts installed later in the process are not seen.
         */
        static final Set<String> LOWER_CASE = Arrays.stream(
                        GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames())
                .map(name -> name.toLowerCase(Locale.ROOT))
                .collect(Collectors.toUnmodifiableSet());
    }
}
