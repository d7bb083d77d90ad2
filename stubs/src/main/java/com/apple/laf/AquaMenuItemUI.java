/*
 * Stand-in for the macOS JDK's com.apple.laf.AquaMenuItemUI, which only macOS runtimes ship. It is
 * reached on macOS alone; elsewhere it only lets the project compile. It gives Swing's basic UI.
 */
package com.apple.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

public class AquaMenuItemUI extends BasicMenuItemUI {

    public static ComponentUI createUI(JComponent component) {
        return new BasicMenuItemUI();
    }
}
