package com.obmerix.gui.theme;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * This is just a marker class to reuse behaviour in {@link SkinMenuItemUI}.
 * 
 * @see SkinMenuBarUI
 */
public class SkinMenuItem extends JMenuItem {

    /**
     * Items of this class keep SkinMenuItemUI on macOS instead of the Aqua item UI.
     */
    public SkinMenuItem() {
        super();
    }

    public SkinMenuItem(String str) {
        super(str);
    }

    public SkinMenuItem(Action action) {
        super(action);
    }
    
}
