package com.obmerix.gui.theme;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthSplitPaneUI;

/**
 * UI for the split pane.
 * 
 */
public final class SkinSplitPaneUI extends SynthSplitPaneUI {

    /**
     * This is the UI class method used by Swing 
     * to get a UI for any JSplitPane.
     */
    public static ComponentUI createUI(final JComponent comp) {
        // The threading check runs on each call, before any UI object exists.
        ThemeMediator.testComponentCreationThreadingViolation();
        // A new UI object for every split pane, so none is shared.
        return new SkinSplitPaneUI();
    }
    
}
