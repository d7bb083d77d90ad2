package com.obmerix.gui.theme;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthProgressBarUI;

/**
 * UI for the progress bar.
 * 
 */
public final class SkinProgressBarUI extends SynthProgressBarUI {

    /**
     * This is the UI class method used by Swing 
     * to get a UI for any JProgressBar.
     */
    public static ComponentUI createUI(final JComponent comp) {
        // The threading check runs on each call, before any UI object exists.
        ThemeMediator.testComponentCreationThreadingViolation();
        // A new UI object for every progress bar, so none is shared.
        return new SkinProgressBarUI();
    }

}
