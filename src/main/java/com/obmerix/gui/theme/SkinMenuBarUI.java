package com.obmerix.gui.theme;

import com.apple.laf.AquaMenuBarUI;
import com.obmerix.util.OSUtils;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthMenuBarUI;

/**
 * UI for the menu bar.
 * 
 * @see SkinMenuItemUI
 * @see SkinPopupMenuUI
 */
public class SkinMenuBarUI extends SynthMenuBarUI {
    
    /**
     * This is the UI class method used by Swing 
     * to get a UI for any JMenuBar.
     */
    public static ComponentUI createUI(final JComponent comp) {
        // The threading check runs on every platform, before the Aqua branch.
        ThemeMediator.testComponentCreationThreadingViolation();
        // Every menu bar on macOS gets the Aqua UI. Elsewhere a plain SynthMenuBarUI is returned,
        // not a subclass.
        if (OSUtils.isMacOSX()) {
            // if we're on macOS, fall back to the default implementation.
            return AquaMenuBarUI.createUI(comp);
        } else {
            return new SynthMenuBarUI();
        }
    }
}
