/*
 * Edits the upload and download limits in KB/s. initOptions loads them into two spinners, isDirty
 * compares them, and applyOptions stores them and passes them to the engine in bytes per second.
 * Main also calls applyStored at startup.
 */
package com.torvirex.gnutella.gui.options.panes;

import com.torvirex.gnutella.gui.BoxPanel;
import com.torvirex.gnutella.gui.I18n;
import com.torvirex.gnutella.settings.ConnectionSettings;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** Options pane for the upload and download speed limits. */
public final class SpeedLimitsPaneItem extends AbstractPaneItem {

    /**
     * The maximum, Integer.MAX_VALUE / 1024 = 2097151, keeps the byte value within an int: 2097151
     * * 1024 = 2147482624.
     */
    final JSpinner upload = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE / 1024, 10));
    final JSpinner download = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE / 1024, 10));

    public SpeedLimitsPaneItem() {
        super(I18n.tr("Speed Limits"), I18n.tr("The most ObmeRix sends and receives, in KB/s; 0 means no limit."));
        add(row(I18n.tr("Upload:"), upload));
        add(getVerticalSeparator());
        add(row(I18n.tr("Download:"), download));
    }

    private static BoxPanel row(String label, JSpinner spinner) {
        BoxPanel row = new BoxPanel(BoxLayout.X_AXIS);
        row.add(new JLabel(label + " "));
        row.add(spinner);
        row.add(Box.createHorizontalGlue());
        return row;
    }

    @Override
    public void initOptions() {
        upload.setValue(ConnectionSettings.UPLOAD_SPEED_LIMIT.getValue());
        download.setValue(ConnectionSettings.DOWNLOAD_SPEED_LIMIT.getValue());
    }

    @Override
    public boolean applyOptions() {
        ConnectionSettings.UPLOAD_SPEED_LIMIT.setValue((Integer) upload.getValue());
        ConnectionSettings.DOWNLOAD_SPEED_LIMIT.setValue((Integer) download.getValue());
        applyStored();
        // No restart is needed; the new limits are already passed to the engine.
        return false;
    }

    @Override
    public boolean isDirty() {
        return !upload.getValue().equals(ConnectionSettings.UPLOAD_SPEED_LIMIT.getValue())
                || !download.getValue().equals(ConnectionSettings.DOWNLOAD_SPEED_LIMIT.getValue());
    }

    /** Hands the stored limits to the engine, on the background queue. */
    public static void applyStored() {
        // KB/s becomes bytes per second, so 100 becomes 102400 and 0 stays 0.
        int upload = ConnectionSettings.UPLOAD_SPEED_LIMIT.getValue() * 1024;
        int download = ConnectionSettings.DOWNLOAD_SPEED_LIMIT.getValue() * 1024;
        // Both values are read on the calling thread and captured in the lambda before it is
        // handed on.
        EngineSettings.apply(pack -> pack.uploadRateLimit(upload).downloadRateLimit(download));
    }
}
