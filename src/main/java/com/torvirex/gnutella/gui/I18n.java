package com.torvirex.gnutella.gui;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Translates the program's English strings through the {@code org.belvalor.i18n.Messages} bundles.
 */
public final class I18n {

    static final String BUNDLE = "org.belvalor.i18n.Messages";

    private I18n() {
    }

    /** The translation for the default locale, else the key itself. */
    public static String tr(String key) {
        try {
            String translation = ResourceBundle.getBundle(BUNDLE, Locale.getDefault()).getString(key);
            return translation.isEmpty() ? key : translation;
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /** The translation, with the arguments put in by {@link MessageFormat}. */
    public static String tr(String key, Object... args) {
        return MessageFormat.format(tr(key), args);
    }
}
