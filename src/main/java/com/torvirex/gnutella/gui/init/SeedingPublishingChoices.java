package com.torvirex.gnutella.gui.init;

import com.torvirex.gnutella.gui.IcebaseReports;
import com.torvirex.gnutella.settings.SearchEnginesSettings;

/**
 * Saves the Network Seeding & Publishing choices.
 */
public final class SeedingPublishingChoices {

    /**
     * This class only holds the static save method.
     */
    private SeedingPublishingChoices() {}

    /**
     * @param joinNetwork participate in the IceBridge network
     * @param shareCatalog make the catalog public
     * @param icebaseReports enable Icebase reports
     */
    public static void save(final boolean joinNetwork,
                            final boolean shareCatalog,
                            final boolean icebaseReports) {
        // Each choice is stored on its own, so the catalog choice is saved even when joinNetwork
        // is false.
        SearchEnginesSettings.ICEBRIDGE_ENABLED.setValue(joinNetwork);
        SearchEnginesSettings.ICEBRIDGE_PUBLIC_CATALOG.setValue(shareCatalog);
        IcebaseReports.setEnabled(icebaseReports);
    }
}
