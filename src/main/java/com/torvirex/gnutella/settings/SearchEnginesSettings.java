package com.torvirex.gnutella.settings;

public final class SearchEnginesSettings {

    private SearchEnginesSettings() {
    }

    /** Whether this computer joins the IceBridge network. */
    public static final BooleanSetting ICEBRIDGE_ENABLED = new BooleanSetting("ICEBRIDGE_ENABLED", false);

    /** Whether the catalog of shared torrents is published. */
    public static final BooleanSetting ICEBRIDGE_PUBLIC_CATALOG = new BooleanSetting("ICEBRIDGE_PUBLIC_CATALOG", false);
}
