package com.obmerix.gui.theme;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthTabbedPaneUI;

/**
 * UI for the tabbed pane.
 * 
 */
public class SkinTabbedPaneUI extends SynthTabbedPaneUI {

    /**
     * This is the UI class method used by Swing 
     * to get a UI for any JTabbedPane.
     */
    public static ComponentUI createUI(final JComponent comp) {
        // The threading check runs before creation. Each tabbed pane gets its own UI object.
        ThemeMediator.testComponentCreationThreadingViolation();
        return new SkinTabbedPaneUI();
    }

}
