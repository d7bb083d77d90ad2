/*
 * Checks OptionsWindow.applyDirty over two panes whose check boxes are both set in code. The tray
 * pane's change reaches MINIMIZE_TO_TRAY, but the reports pane, set without a user click, leaves
 * IcebaseReports off. Pane work runs on the Swing event thread, and the settings are read after
 * invokeAndWait returns.
 */
package com.torvirex.gnutella.gui.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.torvirex.gnutella.gui.IcebaseReports;
import com.torvirex.gnutella.gui.options.panes.AbstractPaneItem;
import com.torvirex.gnutella.gui.options.panes.IcebaseReportsPaneItem;
import com.torvirex.gnutella.gui.options.panes.SystemTrayPaneItem;
import com.torvirex.gnutella.settings.ApplicationSettings;

import java.awt.Container;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class OptionsWindowTest {

    /**
     * Takes the pane's last child as its check box; a cast failure means the pane's last component
     * is something else.
     */
    private static JCheckBox lastCheckBox(Container pane) {
        return (JCheckBox) pane.getComponent(pane.getComponentCount() - 1);
    }

    @Test
    void onlyChangedPanesAreApplied() throws Exception {
        // Both settings start off so that only an applied change can turn them on.
        ApplicationSettings.MINIMIZE_TO_TRAY.setValue(false);
        IcebaseReports.setEnabled(false);
        SwingUtilities.invokeAndWait(() -> {
            SystemTrayPaneItem tray = new SystemTrayPaneItem();
            IcebaseReportsPaneItem reports = new IcebaseReportsPaneItem();
            List<AbstractPaneItem> panes = List.of(tray, reports);
            panes.forEach(AbstractPaneItem::initOptions);
            lastCheckBox(tray).setSelected(true);
            // set without a click: the pane was not changed by the user
            lastCheckBox(reports).setSelected(true);
            assertFalse(OptionsWindow.applyDirty(panes));
        });
        assertEquals(true, ApplicationSettings.MINIMIZE_TO_TRAY.getValue());
        assertFalse(IcebaseReports.enabled());
        // Resets the tray setting, which is global, for later tests.
        ApplicationSettings.MINIMIZE_TO_TRAY.setValue(false);
    }
}
