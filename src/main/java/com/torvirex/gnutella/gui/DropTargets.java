package com.torvirex.gnutella.gui;

import java.awt.Component;
import java.awt.Container;

/**
 * Drop targets of components.
 */
public final class DropTargets {

    private DropTargets() {
    }

    /** Removes the drop target of the component and of all its children. */
    public static void removeAll(Component component) {
        component.setDropTarget(null);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                removeAll(child);
            }
        }
    }
}
