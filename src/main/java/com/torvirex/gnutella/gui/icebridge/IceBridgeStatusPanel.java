package com.torvirex.gnutella.gui.icebridge;

import com.torvirex.gnutella.gui.GUIUtils;
import com.torvirex.gnutella.gui.I18n;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The IceBridge line at the bottom of the main window: the relay's UDP port, its traffic rates and
 * totals, and a graph of what it received and sent.
 */
public final class IceBridgeStatusPanel extends JPanel {

    private final JLabel text = new JLabel();
    private final IceBridgeTrafficGraph graph = new IceBridgeTrafficGraph();
    private int port;

    public IceBridgeStatusPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 8, 2));
        add(text);
        add(graph);
        showOff();
    }

    /** Shows that the relay is off: it failed to start or has ended. Call on the event dispatch thread. */
    public void showOff() {
        text.setText(I18n.tr("IceBridge is off"));
        graph.setHistory(new double[0], new double[0]);
    }

    /** Shows that the relay is being started. Call on the event dispatch thread. */
    public void showStarting() {
        text.setText(I18n.tr("IceBridge is starting..."));
    }

    /** Shows the UDP port the relay bound. Call on the event dispatch thread. */
    public void showPort(int udpPort) {
        port = udpPort;
        showTraffic(0, 0, 0, 0, new double[0], new double[0]);
    }

    /** Shows a sample of the relay's traffic. Call on the event dispatch thread. */
    public void showTraffic(double inPerSecond, double outPerSecond, long totalIn, long totalOut,
            double[] receiveHistory, double[] sendHistory) {
        text.setText(I18n.tr("IceBridge UDP port {0}: in {1}/s, out {2}/s, received {3}, sent {4}",
                String.valueOf(port), GUIUtils.sizeText(Math.round(inPerSecond)),
                GUIUtils.sizeText(Math.round(outPerSecond)), GUIUtils.sizeText(totalIn), GUIUtils.sizeText(totalOut)));
        graph.setHistory(receiveHistory, sendHistory);
    }
}
