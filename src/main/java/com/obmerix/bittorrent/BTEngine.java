package com.obmerix.bittorrent;

import com.obmerix.jlibtorrent.SessionManager;
import com.obmerix.jlibtorrent.SettingsPack;
import com.obmerix.jlibtorrent.TorrentHandle;
import com.obmerix.jlibtorrent.TorrentInfo;
import com.obmerix.util.Logger;
import com.torvirex.gnutella.settings.SharingSettings;

import java.io.IOException;

/**
 * The program's one torrent engine session.
 */
public final class BTEngine {

    private static final Logger LOG = Logger.getLogger(BTEngine.class);
    private static final BTEngine INSTANCE = new BTEngine();

    private final SessionManager session = new SessionManager();

    private BTEngine() {
    }

    public static BTEngine getInstance() {
        return INSTANCE;
    }

    public SessionManager getSession() {
        return session;
    }

    /** Merges the values set in the pack into the engine's settings. */
    public void applySettings(SettingsPack settings) {
        session.applySettings(settings);
    }

    /**
     * Adds the torrent, saving into the torrent data folder.
     *
     * @param wanted one flag per file; the others are not downloaded
     */
    public TorrentHandle download(TorrentInfo info, boolean[] wanted) {
        return session.download(info, SharingSettings.TORRENT_DATA_DIR_SETTING.getValue(), wanted);
    }

    public void remove(TorrentHandle torrent) {
        session.remove(torrent);
    }

    /** Listens on the given {@code address:port} interfaces. */
    public void listenInterfaces(String listenInterfaces) {
        try {
            session.listenInterfaces(listenInterfaces);
            LOG.info("Listening on " + listenInterfaces);
        } catch (IOException | RuntimeException e) {
            LOG.warn("Could not listen on " + listenInterfaces + ": " + e.getMessage());
        }
    }
}
