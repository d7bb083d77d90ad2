package com.obmerix.gui.theme;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthScrollBarUI;

/**
 * UI for the scroll bar.
 */
public final class SkinScrollBarUI extends SynthScrollBarUI {

    /**
     * This is the UI class method used by Swing 
     * to get a UI for any JScrollBar.
     */
    public static ComponentUI createUI(final JComponent comp) {
        // The threading check runs before creation. Each scroll bar gets its own UI object.
        ThemeMediator.testComponentCreationThreadingViolation();
        return new SkinScrollBarUI();
    }
}
