package com.obmerix.bittorrent;

import com.obmerix.jlibtorrent.SessionManager;
import com.obmerix.jlibtorrent.SettingsPack;
import com.obmerix.util.Logger;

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
