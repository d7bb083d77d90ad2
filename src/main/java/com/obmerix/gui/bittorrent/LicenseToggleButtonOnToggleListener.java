package com.obmerix.gui.bittorrent;

/**
 * A listener for toggle buttons.
 */
interface LicenseToggleButtonOnToggleListener {

    /** Called when a toggle button is toggled. */
    void onButtonToggled(LicenseToggleButton target);
}
