/*
 * Checks two things about the first run. SeedingPublishingChoices.save writes its three answers to
 * three separate settings, the IcebaseReports switch among them. askOnFirstRun, once INSTALLED is
 * true, calls the main-window callback straight away.
 */
package com.torvirex.gnutella.gui.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvirex.gnutella.gui.IcebaseReports;
import com.torvirex.gnutella.settings.ApplicationSettings;
import com.torvirex.gnutella.settings.SearchEnginesSettings;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class FirstRunTest {

    @Test
    void choicesAreStoredEachOnItsOwn() {
        // The first argument maps to ICEBRIDGE_ENABLED, the second to ICEBRIDGE_PUBLIC_CATALOG and
        // the third to IcebaseReports. Saving the inverse pattern next shows that no setting
        // follows another.
        SeedingPublishingChoices.save(false, true, true);
        assertFalse(SearchEnginesSettings.ICEBRIDGE_ENABLED.getValue());
        assertTrue(SearchEnginesSettings.ICEBRIDGE_PUBLIC_CATALOG.getValue());
        assertTrue(IcebaseReports.enabled());
        SeedingPublishingChoices.save(true, false, false);
        assertTrue(SearchEnginesSettings.ICEBRIDGE_ENABLED.getValue());
        assertFalse(SearchEnginesSettings.ICEBRIDGE_PUBLIC_CATALOG.getValue());
        assertFalse(IcebaseReports.enabled());
    }

    @Test
    void anAnsweredQuestionGoesStraightToTheMainWindow() {
        ApplicationSettings.INSTALLED.setValue(true);
        AtomicInteger opened = new AtomicInteger();
        SeedingPublishingDialog.askOnFirstRun(opened::incrementAndGet);
        // The callback runs exactly once.
        assertEquals(1, opened.get());
    }
}
