package com.obmerix.util;

import com.obmerix.gui.theme.PlatformFonts;
import com.torvirex.gnutella.gui.LanguageUtils;
import com.torvirex.gnutella.settings.ApplicationSettings;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.text.AttributedString;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.UIDefaults;

/**
 * Font warm-up steps: deriving the UI font variants, loading their faces,
 * rasterizing sample glyphs and probing the fonts' coverage of non-Latin and
 * supplementary-plane text.
 */
final class FontWarmUps {

    /**
     * Sample text with supplementary-plane code points (an emoji, a CJK
     * extension B ideograph and a double-struck math letter).
     */
    static final String SUPPLEMENTARY_SAMPLE = "ObmeRix "
            + new String(Character.toChars(0x1F600))
            + " " + new String(Character.toChars(0x20000))
            + " "
            + new String(Character.toChars(0x1D538));
    /**
     * Bold, italic and bold-italic.
     */
    static final int[] DERIVED_STYLES = {Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC};

    private static final String[] EXTRA_FONT_KEYS = {"TableHeader.font", "List.font", "Button.font", "ToggleButton.font"};

    private FontWarmUps() {
    }

    /**
     * The style and size variants derived from the UI fonts.
     */
    static Set<Font> derivedUiFonts(UIDefaults defaults) {
        // A LinkedHashSet merges equal variants derived from different base fonts and keeps the
        // derivation order, so each distinct font is handled once.
        Set<Font> derived = new LinkedHashSet<>();
        for (Font base : uiFonts(defaults)) {
            for (int style : DERIVED_STYLES) {
                derived.add(base.deriveFont(style));
            }
            float size = base.getSize2D();
            // A fixed 9 pt bold variant and sizes relative to the base font.
            derived.add(base.deriveFont(Font.BOLD).deriveFont(9f));
            // For a 12 pt base this adds 9, 14 and 15 pt plain and 18 pt bold, next to the fixed 9
            // pt bold.
            derived.add(base.deriveFont(size - 3f));
            derived.add(base.deriveFont(size + 2f));
            derived.add(base.deriveFont(size + 3f));
            derived.add(base.deriveFont(Font.BOLD).deriveFont(size + 6f));
        }
        return derived;
    }

    /**
     * Dialog and SansSerif platform fonts at fixed plain and bold sizes.
     */
    static List<Font> platformFontSizes() {
        List<Font> fonts = new ArrayList<>();
        for (int size : new int[]{11, 14, 16}) {
            fonts.add(PlatformFonts.dialog(Font.PLAIN, size));
        }
        for (int size : new int[]{13, 14, 16, 18}) {
            fonts.add(PlatformFonts.dialog(Font.BOLD, size));
        }
        fonts.add(PlatformFonts.sansSerif(Font.PLAIN, 11));
        fonts.add(PlatformFonts.sansSerif(Font.BOLD, 14));
        fonts.add(PlatformFonts.sansSerif(Font.BOLD, 16));
        return fonts;
    }

    /**
     * Loads the faces of the derived fonts and the platform fonts through
     * FontMetrics.getAscent(), without rasterizing any glyph.
     *
     * @return the number of fonts touched
     */
    static int loadDerivedFaces(UIDefaults defaults) {
        Set<Font> faces = derivedUiFonts(defaults);
        faces.addAll(platformFontSizes());
        // The 1x1 image only supplies a Graphics2D for font metrics. No screen is involved.
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        try {
            for (Font face : faces) {
                // The ascent is discarded; the call is made only to load the face.
                g.getFontMetrics(face).getAscent();
            }
        } finally {
            g.dispose();
        }
        // Counts distinct fonts after merging, so a platform font equal to a derived one counts
        // once.
        return faces.size();
    }

    /**
     * Rasterizes the glyph sample on the derived and platform fonts, leaving
     * out the text fonts and the main window's platform fonts.
     *
     * @return the number of fonts rasterized
     */
    static int rasterizeVariants(UIDefaults defaults, Map<?, ?> desktopHints) {
        Set<Font> faces = new LinkedHashSet<>(derivedUiFonts(defaults));
        faces.addAll(platformFontSizes());
        // Fonts equal to a text font or a main-window platform font are dropped here, so they are
        // neither rasterized nor counted.
        faces.removeAll(JdkWarmUp.textFonts(defaults));
        faces.removeAll(JdkWarmUp.mainWindowPlatformFonts());
        for (Font face : faces) {
            JdkWarmUp.rasterizeGlyphs(face, desktopHints, JdkWarmUp.GLYPH_SAMPLE);
        }
        return faces.size();
    }

    /**
     * Loads the line-breaking machinery and probes the text and derived
     * fonts' coverage of supplementary-plane and non-Latin text.
     */
    static void warmUpClipping(UIDefaults defaults) {
        AttributedString styled = new AttributedString(SUPPLEMENTARY_SAMPLE);
        // The width of 50 is arbitrary and the offset is discarded. The call only loads the layout
        // and break-iterator classes.
        new LineBreakMeasurer(styled.getIterator(), BreakIterator.getCharacterInstance(),
                new FontRenderContext(null, true, true)).nextOffset(50f);
        Set<Font> faces = new LinkedHashSet<>(JdkWarmUp.textFonts(defaults));
        faces.addAll(derivedUiFonts(defaults));
        for (Font face : faces) {
            // Both results are discarded. The calls only exercise each font's coverage lookup.
            face.canDisplayUpTo(SUPPLEMENTARY_SAMPLE);
            face.canDisplayUpTo("ąčęłńšžőű ạệ Ελληνικά Русский العربية עברית "
                    + "हिन्दी ไทย 한국어 ひらがな カタカナ 中文漢字");
        }
    }

    /**
     * Lays out each language name in every given font, probes the font's
     * coverage of it and rasterizes all names through the desktop hints.
     */
    static void warmUpLanguageNames(List<String> names, Iterable<Font> fonts, Map<?, ?> desktopHints) {
        FontRenderContext frc = new FontRenderContext(null, true, true);
        String all = String.join(" ", names);
        for (Font font : fonts) {
            for (String name : names) {
                // TextLayout rejects an empty string with IllegalArgumentException, so empty names
                // skip layout but are still probed.
                if (!name.isEmpty()) {
                    new TextLayout(name, font, frc);
                }
                font.canDisplayUpTo(name);
            }
            // Rasterizes once per font, with all names joined by spaces.
            JdkWarmUp.rasterizeGlyphs(font, desktopHints, all);
        }
    }

    /**
     * The fonts the language picker uses: the List and Label fonts, when
     * set, plus LanguageUtils.LANGUAGE_PICKER_FONT.
     */
    static Set<Font> languageListFonts(UIDefaults defaults) {
        Set<Font> fonts = new LinkedHashSet<>();
        for (String key : new String[]{"List.font", "Label.font"}) {
            Font font = defaults.getFont(key);
            if (font != null) {
                fonts.add(font);
            }
        }
        // Added even when neither key is set. If it equals the List or Label font, it is kept
        // once.
        fonts.add(LanguageUtils.LANGUAGE_PICKER_FONT);
        return fonts;
    }

    /** Self-names of the available locales, only while the application is
     * not yet installed; an empty list otherwise. */
    static List<String> languageNamesOnFirstRun() {
        // Once installed, the empty list turns the per-name layout and probing in
        // warmUpLanguageNames into no-ops.
        if (ApplicationSettings.INSTALLED.getValue()) {
            return List.of();
        }
        LanguageUtils.preloadLocales();
        List<String> names = new ArrayList<>();
        for (Locale locale : LanguageUtils.getLocales(null)) {
            names.add(languageName(locale));
        }
        return names;
    }

    /** The locale's name in its own language, first letter upper-case and
     * the rest lower-case. */
    static String languageName(Locale locale) {
        String name = locale.getDisplayName(locale);
        // The empty check keeps substring(0, 1) from throwing. For example, "English (United
        // States)" becomes "English (united states)".
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
    }

    private static Set<Font> uiFonts(UIDefaults defaults) {
        // Text fonts come first, then the extra keys. Keys that are absent or not fonts give null
        // and are skipped.
        Set<Font> fonts = new LinkedHashSet<>(JdkWarmUp.textFonts(defaults));
        for (String key : EXTRA_FONT_KEYS) {
            Font font = defaults.getFont(key);
            if (font != null) {
                fonts.add(font);
            }
        }
        return fonts;
    }
}
