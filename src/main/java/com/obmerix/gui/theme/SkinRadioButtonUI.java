package com.obmerix.gui.theme;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthRadioButtonUI;

/**
 * UI for the radio button.
 * 
 */
public final class SkinRadioButtonUI extends SynthRadioButtonUI {

    /**
     * This is the UI class method used by Swing 
     * to get a UI for any JRadioButton.
     */
    public static ComponentUI createUI(final JComponent comp) {
        // The threading check runs on each call, before any UI object exists.
        ThemeMediator.testComponentCreationThreadingViolation();
        // A new UI object for every radio button, so none is shared.
        return new SkinRadioButtonUI();
    }

}
