package com.obmerix.gui.theme;

import com.apple.laf.AquaPopupMenuUI;
import com.obmerix.util.OSUtils;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthPopupMenuUI;

/**
 * UI for popup menus.
 * 
 * @see SkinMenuBarUI
 */
public final class SkinPopupMenuUI extends SynthPopupMenuUI {
    
    
    /**
     * This is the UI class method used by Swing 
     * to get a UI for any JPopupMenu.
     */
    public static ComponentUI createUI(final JComponent comp) {
        ThemeMediator.testComponentCreationThreadingViolation();
        // On macOS only SkinPopupMenu instances, such as those SkinMenu installs, bypass Aqua.
        // They get a plain SynthPopupMenuUI, not this class.
        if (OSUtils.isMacOSX() && !(comp instanceof SkinPopupMenu)) {
            // if we're on macOS, fall back to the default implementation.
            return AquaPopupMenuUI.createUI(comp);
        } else {
            return new SynthPopupMenuUI();
        }
    }
}
