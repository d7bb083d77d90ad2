package com.obmerix.gui.theme;

import com.apple.laf.AquaMenuItemUI;
import com.obmerix.util.OSUtils;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthMenuItemUI;

/**
 * UI for menu items of the menu bar and sub-menus.
 * 
 * @see SkinMenuBarUI
 */
public final class SkinMenuItemUI extends SynthMenuItemUI {
    
    
    /**
     * This is the UI class method used by Swing 
     * to get a UI for any JMenuItem or JCheckboxMenuItem.
     */
    public static ComponentUI createUI(final JComponent comp) {
        ThemeMediator.testComponentCreationThreadingViolation();
        // On macOS only SkinMenuItem instances get this UI. Every other menu item, including
        // JCheckBoxMenuItem, falls back to Aqua.
        if (OSUtils.isMacOSX() && !(comp instanceof SkinMenuItem)) {
            // if we're on macOS, fall back to the default implementation.
            return AquaMenuItemUI.createUI(comp);
        } else {
            return new SkinMenuItemUI();
        }
    }
}
