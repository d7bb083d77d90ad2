/*
 * Drives two options panes on the Swing event thread and checks that applyOptions takes effect at
 * once and clears the dirty flag. The performance pane switches animations, the flatlaf.animation
 * property and the stored mode. The crash-reports pane turns reports off and deletes the waiting
 * report file.
 */
package com.torvirex.gnutella.gui.options.panes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obmerix.gui.PerformanceMode;
import com.obmerix.gui.theme.Animations;
import com.torvirex.gnutella.gui.IcebaseReports;
import com.torvirex.gnutella.settings.ApplicationSettings;
import com.torvirex.gnutella.settings.BugSettings;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PaneItemsTest {

    @Test
    void performancePaneAppliesTheModeAtOnce() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            PerformancePaneItem pane = new PerformancePaneItem();
            pane.initOptions();
            pane.lite.setSelected(true);
            assertTrue(pane.isDirty());
            pane.applyOptions();
            assertFalse(Animations.enabled());
            // Lite sets the property to "false"; switching to Full must remove it rather than set
            // it to "true", so the later lookup returns null.
            assertEquals("false", System.getProperty("flatlaf.animation"));
            assertEquals("Running now: Lite", pane.current.getText());
            assertEquals("LITE", ApplicationSettings.PERFORMANCE_MODE.getValue());
            assertFalse(pane.isDirty());

            pane.full.setSelected(true);
            pane.applyOptions();
            assertTrue(Animations.enabled());
            assertEquals(null, System.getProperty("flatlaf.animation"));

            pane.automatic.setSelected(true);
            pane.applyOptions();
            // Automatic must choose Lite on two or fewer processors or under 1 GiB of maximum heap
            // (1L << 30 is 1073741824 bytes); for example, 4 cores with 512 MiB gives Lite.
            assertEquals(Runtime.getRuntime().availableProcessors() <= 2
                    || Runtime.getRuntime().maxMemory() < (1L << 30), PerformanceMode.isLite());
        });
    }

    @Test
    void crashReportsPaneShowsStoresAndDiscardsWaitingReports() throws Exception {
        // The waiting file is written into the reports folder under the real user home, not a
        // temporary folder.
        File reports = new File(new File(System.getProperty("user.home"), ".obmerix"), "reports");
        reports.mkdirs();
        File waiting = new File(reports, "waiting.txt");
        Files.writeString(waiting.toPath(), "x");
        // Reports start enabled, so the box starts checked and the pane clean, and one click turns
        // it off.
        BugSettings.SEND_ICEBASE_REPORTS.setValue(true);
        SwingUtilities.invokeAndWait(() -> {
            IcebaseReportsPaneItem pane = new IcebaseReportsPaneItem();
            pane.initOptions();
            // The checkbox is found as the pane's last child component, so adding a component
            // after it would break this lookup.
            JCheckBox box = (JCheckBox) pane.getComponent(pane.getComponentCount() - 1);
            assertTrue(box.isSelected());
            assertFalse(pane.isDirty());
            box.doClick();
            assertTrue(pane.isDirty());
            pane.applyOptions();
        });
        // Both checks run after invokeAndWait returns: turning reports off must also discard the
        // waiting file.
        assertFalse(IcebaseReports.enabled());
        assertFalse(waiting.exists());
    }
}
