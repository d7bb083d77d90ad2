/*
 * Hands Swing a new SkinTextFieldUI for each text field, after first running the theme's
 * component-creation threading check.
 */
package com.obmerix.gui.theme;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthTextFieldUI;

/**
 * UI for the text field.
 */
public final class SkinTextFieldUI extends SynthTextFieldUI {

    public static ComponentUI createUI(final JComponent comp) {
        ThemeMediator.testComponentCreationThreadingViolation();
        return new SkinTextFieldUI();
    }
    
}
