package com.torvirex.gnutella.gui;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTextAreaUI;

/**
 * A text shown like a label, wrapped at word ends.
 */
public class WrappedText extends JTextArea {

    public WrappedText(String text, int columns) {
        super(text, 0, columns);
        setBorder(null);
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
    }

    @Override
    public void updateUI() {
        // the basic UI paints no field background, in every theme
        setUI(new BasicTextAreaUI());
        setFont(UIManager.getFont("Label.font"));
    }
}
