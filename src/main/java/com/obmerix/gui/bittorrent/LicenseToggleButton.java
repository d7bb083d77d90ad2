package com.obmerix.gui.bittorrent;

import javax.swing.JToggleButton;

/**
 * A toggle button that tells its listener each time it is toggled.
 */
final class LicenseToggleButton extends JToggleButton {

    LicenseToggleButton(String text, LicenseToggleButtonOnToggleListener listener) {
        super(text);
        addItemListener(e -> listener.onButtonToggled(this));
    }
}
