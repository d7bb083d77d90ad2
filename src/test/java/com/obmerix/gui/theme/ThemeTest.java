/*
 * Tests theme switching, an asynchronous per-file lookup cache, the event-thread check on
 * component creation and the parsing of the performance mode choice. switchTheme is expected to
 * store the choice in the settings file and to install the look and feel later on the event
 * thread, so the test polls instead of checking at once.
 */
package com.obmerix.gui.theme;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.formdev.flatlaf.FlatDarkLaf;
import com.obmerix.gui.PerformanceMode.Choice;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class ThemeTest {

    @Test
    void switchingThemeStoresItAndAppliesItOnTheEventThread() throws Exception {
        ThemeMediator.switchTheme(ThemeMediator.ThemeEnum.DARK_FLAT_LAF);
        // Waits up to 20 seconds for the look and feel to change.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!(UIManager.getLookAndFeel() instanceof FlatDarkLaf) && System.nanoTime() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(UIManager.getLookAndFeel() instanceof FlatDarkLaf);
        assertEquals(ThemeMediator.ThemeEnum.DARK_FLAT_LAF, ThemeMediator.savedTheme());
        // Reads the settings file directly to confirm the choice was written, not just held in
        // memory.
        Path props = Path.of(System.getProperty("user.home"), ".obmerix", "obmerix.props");
        assertTrue(Files.readString(props).contains("THEME=DARK_FLAT_LAF"));
        // Applying the default theme registers custom menu bar and tooltip UI delegates by class
        // name.
        SwingUtilities.invokeAndWait(() -> ThemeMediator.applyTheme(ThemeMediator.ThemeEnum.DEFAULT));
        assertEquals(SkinMenuBarUI.class.getName(), UIManager.get("MenuBarUI"));
        assertEquals(SafeToolTipUI.class.getName(), UIManager.get("ToolTipUI"));
    }

    @Test
    void aLookupStartedBeforeAClearLeavesTheLaterLookupCached() throws Exception {
        List<Runnable> lookups = new ArrayList<>();
        AtomicInteger round = new AtomicInteger();
        AtomicInteger loaded = new AtomicInteger();
        // The executor only collects lookups, so the test runs them by hand; each lookup returns
        // the current round, so the stale first lookup yields 0 and the later one yields 1.
        AsyncFileLookupCache<Integer> cache = new AsyncFileLookupCache<>(lookups::add, file -> round.get(), file -> -1);
        File file = new File("a.torrent");
        SwingUtilities.invokeAndWait(() -> {
            cache.get(file, loaded::incrementAndGet);
            cache.clear();
            cache.get(file, loaded::incrementAndGet);
        });
        // The lookup started before clear finishes first, with 0, and then the one started after
        // clear finishes, with 1; only the later result is expected to be cached and to fire the
        // load callback, so loaded ends at 1.
        lookups.get(0).run();
        round.set(1);
        lookups.get(1).run();
        SwingUtilities.invokeAndWait(() -> assertEquals(1, cache.cached(file)));
        assertEquals(1, loaded.get());
    }

    @Test
    void componentCreationIsAllowedOnTheEventThreadOnly() throws Exception {
        // Off the event thread the creation check throws; inside invokeAndWait it does not.
        assertThrows(UiThreadingViolationException.class, ThemeMediator::testComponentCreationThreadingViolation);
        SwingUtilities.invokeAndWait(() -> assertDoesNotThrow(ThemeMediator::testComponentCreationThreadingViolation));
    }

    @Test
    void choiceParsingIgnoresCaseAndFallsBackToAutomatic() {
        // Parsing ignores case, and null or an unknown name such as fast gives AUTOMATIC.
        assertEquals(Choice.LITE, Choice.parse("lite"));
        assertEquals(Choice.AUTOMATIC, Choice.parse(null));
        assertEquals(Choice.AUTOMATIC, Choice.parse("fast"));
    }
}
