package com.torvirex.gnutella.gui.icebridge;

import com.obmerix.search.relay.icebridge.IceBridgeTrafficMeter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

import javax.swing.JComponent;

/**
 * Two-line sparkline of received and sent traffic. Both series share
 * one peak-normalized vertical axis and are drawn antialiased.
 */
@SuppressWarnings("serial")
final class IceBridgeTrafficGraph extends JComponent {

    /** Line colours for received and sent traffic. */
    static final Color RECEIVED = new Color(30, 136, 229);
    static final Color SENT = new Color(229, 57, 53);

    private double[] received = new double[0];
    private double[] sent = new double[0];

    IceBridgeTrafficGraph() {
        setPreferredSize(new Dimension(WIDTH, HEIGHT));
        setMinimumSize(new Dimension(MIN_WIDTH, HEIGHT));
        setOpaque(false);
    }

    /**
     * Installs the newest series and repaints.
     */
    void setHistory(double[] received, double[] sent) {
        this.received = received;
        this.sent = sent;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // This works on a copy so the hint and translate stay off the caller's Graphics. The
        // finally block disposes it even on the early return.
        Graphics2D g2 = (Graphics2D)g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            Insets insets = getInsets();
            g2.translate(insets.left, insets.top);
            // Subtracting 1 keeps the last column and row inside the painted area.
            int w = getWidth() - insets.left - insets.right - 1;
            int h = getHeight() - insets.top - insets.bottom - 1;
            // Both series share one peak so their heights compare directly. peak() never returns
            // below 0.
            double peak = Math.max(peak(received), peak(sent));
            if(peak <= 0) {
                // No traffic yet: draw nothing.
                return;
            }
            g2.setStroke(new BasicStroke(1.5f));
            g2.setColor(RECEIVED);
            g2.draw(line(received, peak, w, h));
            g2.setColor(SENT);
            g2.draw(line(sent, peak, w, h));
        } finally {
            g2.dispose();
        }
    }

    /**
     * One series as a connected line, right-aligned in a band of 300
     * sample slots. X coordinates are exact proportions of the band.
     */
    static Path2D line(double[] values, double peak, int w, int h) {
        Path2D path = new Path2D.Double();
        // A band of 300 slots has 299 gaps, so slot 299 lands at x = w. For example, w = 359 gives
        // a span of about 1.2.
        double span = w / (IceBridgeTrafficMeter.HISTORY_SIZE - 1.0);
        // Shorter series are pushed right. With more than 300 values the offset goes negative and
        // the oldest points fall left of x = 0.
        int offset = IceBridgeTrafficMeter.HISTORY_SIZE - values.length;
        for(int i = 0; i < values.length; i++) {
            double x = (offset + i) * span;
            // Negative values are drawn on the axis.
            double y = (h - 1) - (h - 2) * Math.max(0, values[i]) / peak;
            if(i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        return path;
    }

    private static double peak(double[] values) {
        double max = 0;
        for(double v : values) {
            max = Math.max(max, v);
        }
        return max;
    }

    private static final int WIDTH = 360;
    private static final int MIN_WIDTH = 120;
    private static final int HEIGHT = 16;
}
