package com.torvirex.gnutella.gui;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A panel that lays its components out in a {@link BoxLayout}.
 */
public class BoxPanel extends JPanel {

    /** A vertical box. */
    public BoxPanel() {
        this(BoxLayout.Y_AXIS);
    }

    /**
     * @param axis one of BoxLayout's axes
     */
    public BoxPanel(int axis) {
        setLayout(new BoxLayout(this, axis));
    }
}
