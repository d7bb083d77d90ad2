/*
 * Edits five connection settings: manual port range on or off, first and last port, custom
 * interface on or off, and the address. initOptions copies the settings into the controls, isDirty
 * compares them back, and applyOptions stores all five and rebinds the engine at once. Main calls
 * applyStored at startup, so the engine uses the stored values before any window opens.
 */
package com.torvirex.gnutella.gui.options.panes;

import com.torvirex.gnutella.gui.BoxPanel;
import com.torvirex.gnutella.gui.I18n;
import com.torvirex.gnutella.settings.ConnectionSettings;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/** Options pane for the ports and the network interface the engine listens on. */
public final class ListeningPaneItem extends AbstractPaneItem {

    final JCheckBox manualPorts = new JCheckBox(I18n.tr("Use a manual port range"));
    /**
     * Both spinners allow only 1 to 65535, the range of valid port numbers; the starting value 1
     * is replaced by initOptions.
     */
    final JSpinner firstPort = new JSpinner(new SpinnerNumberModel(1, 1, 65535, 1));
    final JSpinner lastPort = new JSpinner(new SpinnerNumberModel(1, 1, 65535, 1));
    final JCheckBox customInterface = new JCheckBox(I18n.tr("Use a custom network interface address"));
    final JTextField address = new JTextField(20);

    public ListeningPaneItem() {
        super(I18n.tr("Ports and Interface"),
                I18n.tr("ObmeRix listens for other peers on a random port of this range, on this address."));
        add(manualPorts);
        // The pattern "#" shows ports without grouping separators, for example 6881 rather than
        // 6,881.
        firstPort.setEditor(new JSpinner.NumberEditor(firstPort, "#"));
        lastPort.setEditor(new JSpinner.NumberEditor(lastPort, "#"));
        BoxPanel ports = new BoxPanel(BoxLayout.X_AXIS);
        ports.add(new JLabel(I18n.tr("Ports:") + " "));
        ports.add(firstPort);
        ports.add(new JLabel(" - "));
        ports.add(lastPort);
        ports.add(Box.createHorizontalGlue());
        add(ports);
        add(getVerticalSeparator());
        add(customInterface);
        BoxPanel row = new BoxPanel(BoxLayout.X_AXIS);
        row.add(address);
        row.add(Box.createHorizontalGlue());
        add(row);
    }

    @Override
    public void initOptions() {
        manualPorts.setSelected(ConnectionSettings.MANUAL_PORT_RANGE.getValue());
        firstPort.setValue(ConnectionSettings.PORT_RANGE_0.getValue());
        lastPort.setValue(ConnectionSettings.PORT_RANGE_1.getValue());
        customInterface.setSelected(ConnectionSettings.USE_CUSTOM_NETWORK_INTERFACE.getValue());
        address.setText(ConnectionSettings.CUSTOM_INETADRESS_NO_PORT.getValue());
    }

    @Override
    public boolean applyOptions() {
        ConnectionSettings.MANUAL_PORT_RANGE.setValue(manualPorts.isSelected());
        // The models were built from int values, so the spinner value is an Integer.
        ConnectionSettings.PORT_RANGE_0.setValue((Integer) firstPort.getValue());
        ConnectionSettings.PORT_RANGE_1.setValue((Integer) lastPort.getValue());
        ConnectionSettings.USE_CUSTOM_NETWORK_INTERFACE.setValue(customInterface.isSelected());
        ConnectionSettings.CUSTOM_INETADRESS_NO_PORT.setValue(address.getText().trim());
        applyStored();
        // No restart is needed, because applyStored has already rebound the engine.
        return false;
    }

    @Override
    public boolean isDirty() {
        // A difference in any one of the five values makes the pane dirty, and applyOptions then
        // stores all five.
        return manualPorts.isSelected() != ConnectionSettings.MANUAL_PORT_RANGE.getValue()
                || !firstPort.getValue().equals(ConnectionSettings.PORT_RANGE_0.getValue())
                || !lastPort.getValue().equals(ConnectionSettings.PORT_RANGE_1.getValue())
                || customInterface.isSelected() != ConnectionSettings.USE_CUSTOM_NETWORK_INTERFACE.getValue()
                || !address.getText().trim().equals(ConnectionSettings.CUSTOM_INETADRESS_NO_PORT.getValue());
    }

    /** Has the engine listen as the settings say, on the background queue. */
    public static void applyStored() {
        EngineSettings.rebindListenInterface();
    }
}
