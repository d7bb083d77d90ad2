/*
 * Edits one setting, whether closing the main window hides the program in the system tray, using a
 * single check box loaded, compared and stored against ApplicationSettings.MINIMIZE_TO_TRAY.
 */
package com.torvirex.gnutella.gui.options.panes;

import com.torvirex.gnutella.gui.I18n;
import com.torvirex.gnutella.settings.ApplicationSettings;

import javax.swing.JCheckBox;

/** Options pane for what closing the main window does. */
public final class SystemTrayPaneItem extends AbstractPaneItem {

    private final JCheckBox minimizeToTray = new JCheckBox(I18n.tr("Minimize to system tray when the window is closed"));

    public SystemTrayPaneItem() {
        super(I18n.tr("System Tray"), I18n.tr("Closing the main window can hide ObmeRix in the system tray instead of ending it."));
        add(minimizeToTray);
    }

    @Override
    public void initOptions() {
        minimizeToTray.setSelected(ApplicationSettings.MINIMIZE_TO_TRAY.getValue());
    }

    @Override
    public boolean applyOptions() {
        ApplicationSettings.MINIMIZE_TO_TRAY.setValue(minimizeToTray.isSelected());
        // Returns false, so this pane never asks for a restart.
        return false;
    }

    @Override
    public boolean isDirty() {
        return minimizeToTray.isSelected() != ApplicationSettings.MINIMIZE_TO_TRAY.getValue();
    }
}
