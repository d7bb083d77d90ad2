package com.torvirex.gnutella.gui;

import javax.swing.JFrame;

/**
 * The base of the program's frames.
 */
public class LimeJFrame extends JFrame {

    public LimeJFrame() {
        super();
    }

    public LimeJFrame(String title) {
        super(title);
    }
}
