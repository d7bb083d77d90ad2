package com.torvirex.gnutella.gui;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;

/**
 * A row, or column, of one button per action.
 */
public class ButtonRow extends BoxPanel {

    /**
     * @param axis BoxLayout's axis
     * @param gap the pixels between two buttons
     */
    public ButtonRow(Action[] actions, int axis, int gap) {
        super(axis);
        for (int i = 0; i < actions.length; i++) {
            if (i > 0) {
                add(axis == BoxLayout.X_AXIS || axis == BoxLayout.LINE_AXIS
                        ? Box.createHorizontalStrut(gap) : Box.createVerticalStrut(gap));
            }
            add(new JButton(actions[i]));
        }
    }
}
