/*
 * Covers three things: I18n lookups in the default locale's bundle, with the key returned when no
 * message exists and {0} filled from arguments; the set of locales that have message bundles; and
 * the WindowCloseAction choice made from five flags. The default locale is global, so it is saved
 * per test instance and restored after each test.
 */
package com.torvirex.gnutella.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FoundationTest {

    private final Locale saved = Locale.getDefault();

    @AfterEach
    void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    void translatesFromTheBundleOfTheDefaultLocaleElseGivesTheKey() {
        Locale.setDefault(new Locale("sv"));
        // The Swedish bundle translates a known key; an unknown key comes back unchanged.
        assertEquals("&Verktyg", I18n.tr("&Tools"));
        assertEquals("No such message", I18n.tr("No such message"));
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("&Tools", I18n.tr("&Tools"));
        assertEquals("(and 3 more)", I18n.tr("(and {0} more)", 3));
    }

    @Test
    void listsTheLocalesThatHaveMessages() {
        List<Locale> locales = LanguageUtils.getLocales(null);
        for (String language : new String[] {"en", "sv", "tr", "hr"}) {
            assertTrue(locales.contains(new Locale(language)), language);
        }
        // Exactly these four locales and no others.
        assertEquals(4, locales.size());
    }

    @Test
    void closingTheWindowFollowsTheTraySettingAndThePlatform() {
        // From these cases: a false first flag gives SHUTDOWN. With the first two flags true, the
        // third picks HIDE_TO_TRAY or MINIMIZE. With the second flag false, HIDE_WINDOW needs both
        // the fourth and fifth flags, and without either the result is SHUTDOWN.
        assertEquals(WindowCloseAction.SHUTDOWN, WindowCloseAction.decide(false, true, true, true, true));
        assertEquals(WindowCloseAction.HIDE_TO_TRAY, WindowCloseAction.decide(true, true, true, false, true));
        assertEquals(WindowCloseAction.MINIMIZE, WindowCloseAction.decide(true, true, false, false, true));
        assertEquals(WindowCloseAction.HIDE_WINDOW, WindowCloseAction.decide(true, false, true, true, true));
        assertEquals(WindowCloseAction.SHUTDOWN, WindowCloseAction.decide(true, false, true, true, false));
        assertEquals(WindowCloseAction.SHUTDOWN, WindowCloseAction.decide(true, false, true, false, true));
    }
}
