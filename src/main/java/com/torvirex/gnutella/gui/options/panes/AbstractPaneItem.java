package com.torvirex.gnutella.gui.options.panes;

import com.torvirex.gnutella.gui.BoxPanel;
import com.torvirex.gnutella.gui.WrappedText;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;

/**
 * One pane of the options window: its title as the border, a wrapped text at its top, then the
 * controls that the pane adds.
 */
public abstract class AbstractPaneItem extends BoxPanel {

    private final String title;

    protected AbstractPaneItem(String title, String label) {
        this.title = title;
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title),
                BorderFactory.createEmptyBorder(4, 6, 6, 6)));
        add(new WrappedText(label, 40));
        add(getVerticalSeparator());
    }

    /** Adds the component below the ones already there, aligned on the left. */
    @Override
    public Component add(Component component) {
        if (component instanceof JComponent) {
            ((JComponent) component).setAlignmentX(LEFT_ALIGNMENT);
        }
        return super.add(component);
    }

    /** A small vertical space between two parts of the pane. */
    public Component getVerticalSeparator() {
        return Box.createVerticalStrut(6);
    }

    public String getTitle() {
        return title;
    }

    /** Shows the stored values. */
    public abstract void initOptions();

    /**
     * Stores the values shown.
     *
     * @return whether a restart is needed for them to take effect
     */
    public abstract boolean applyOptions();

    /** Whether the values shown differ from the stored ones. */
    public abstract boolean isDirty();
}
