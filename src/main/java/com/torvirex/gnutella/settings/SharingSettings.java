package com.torvirex.gnutella.settings;

import java.io.File;

public final class SharingSettings {

    private SharingSettings() {
    }

    /** The folder of the torrents. */
    public static final FileSetting TORRENTS_DIR_SETTING = new FileSetting("TORRENTS_DIR_SETTING",
            new File(new File(System.getProperty("user.home"), "ObmeRix"), "Torrents"));

    /** The folder that torrents save their files into. */
    public static final FileSetting TORRENT_DATA_DIR_SETTING = new FileSetting("TORRENT_DATA_DIR_SETTING",
            new File(new File(System.getProperty("user.home"), "ObmeRix"), "Torrent Data"));
}
