package com.obmerix.gui.bittorrent;

import com.torvirex.gnutella.gui.ButtonRow;

import javax.swing.BoxLayout;

/**
 * The buttons row for a single BitTorrent download.
 */
final class BTDownloadButtons {

    /**
     * The buttons.
     */
    private final ButtonRow buttons;

    /**
     * Creates the buttons row from the mediator's actions.
     */
    BTDownloadButtons(BTDownloadMediator dm) {
        // The row is built once here from the mediator's actions, so later changes to those
        // actions don't rebuild it.
        buttons = new ButtonRow(dm.getActions(), BoxLayout.X_AXIS,
                14);
    }

    /**
     * Returns the buttons row.
     */
    ButtonRow getComponent() {
        // Every call returns that same row instance.
        return buttons;
    }
}
