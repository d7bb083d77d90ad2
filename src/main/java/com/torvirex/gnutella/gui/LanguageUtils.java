package com.torvirex.gnutella.gui;

import com.obmerix.gui.theme.PlatformFonts;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The languages that the program has messages for.
 */
public final class LanguageUtils {

    /** The font of the language picker. */
    public static final Font LANGUAGE_PICKER_FONT = PlatformFonts.dialog(Font.PLAIN, 12);

    private static final ResourceBundle.Control EXACT =
            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_CLASS);

    private LanguageUtils() {
    }

    /** Loads each Messages bundle once, so a later lookup finds it ready. */
    public static void preloadLocales() {
        bundledLocales();
    }

    /**
     * The locales that have a Messages bundle whose own name the font can display; all of them for
     * a null font.
     */
    public static List<Locale> getLocales(Font font) {
        List<Locale> shown = new ArrayList<>();
        for (Locale locale : bundledLocales()) {
            if (font == null || font.canDisplayUpTo(locale.getDisplayName(locale)) == -1) {
                shown.add(locale);
            }
        }
        return shown;
    }

    private static List<Locale> bundledLocales() {
        List<Locale> locales = new ArrayList<>();
        for (String language : Locale.getISOLanguages()) {
            Locale locale = new Locale(language);
            try {
                if (ResourceBundle.getBundle(I18n.BUNDLE, locale, EXACT).getLocale().equals(locale)) {
                    locales.add(locale);
                }
            } catch (MissingResourceException e) {
                // no messages in this language
            }
        }
        return locales;
    }
}
