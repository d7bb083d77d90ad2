/*
 * Shows one checkbox for Icebase error reports, filled from IcebaseReports.enabled() in
 * initOptions and saved through setEnabled in applyOptions.
 */
package com.torvirex.gnutella.gui.options.panes;

import com.torvirex.gnutella.gui.IcebaseReports;
import com.torvirex.gnutella.gui.IcebaseReportsText;

import javax.swing.JCheckBox;

/** Options pane with a single switch that turns Icebase error reports on or off. */
public final class IcebaseReportsPaneItem extends AbstractPaneItem {

    private final JCheckBox checkbox;
    private boolean isDirty = false;

    public IcebaseReportsPaneItem() {
        super(IcebaseReportsText.paneTitle(), IcebaseReportsText.note());
        checkbox = new JCheckBox(IcebaseReportsText.label());
        // Any click marks the pane dirty, even one that restores the saved state.
        checkbox.addActionListener(e -> isDirty = true);
        add(checkbox);
    }

    @Override
    public boolean isDirty() {
        return isDirty;
    }

    @Override
    public void initOptions() {
        checkbox.setSelected(IcebaseReports.enabled());
        isDirty = false;
    }

    @Override
    public boolean applyOptions() {
        IcebaseReports.setEnabled(checkbox.isSelected());
        isDirty = false;
        // False, as in PerformancePaneItem.apply, means no restart is needed.
        return false;
    }
}
