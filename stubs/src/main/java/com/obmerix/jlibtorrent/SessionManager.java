/*
 * Stand-in for the session of the native BitTorrent engine's Java API, which cannot be had here.
 * It keeps the applied settings merged, listens on the given interfaces and keeps its torrents;
 * it transfers nothing.
 */
package com.obmerix.jlibtorrent;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SessionManager {

    private final Map<String, Object> settings = new TreeMap<>();
    private final List<ServerSocket> listeners = new ArrayList<>();
    private final List<TorrentHandle> torrents = new ArrayList<>();
    private String listenInterfaces = "";

    /**
     * Adds the torrent, saving into the folder, with only the wanted files downloaded.
     *
     * @param wanted one flag per file of the torrent
     */
    public synchronized TorrentHandle download(TorrentInfo info, File saveFolder, boolean[] wanted) {
        if (wanted.length != info.numFiles()) {
            throw new IllegalArgumentException(wanted.length + " flags for " + info.numFiles() + " files");
        }
        TorrentHandle handle = new TorrentHandle(info, saveFolder, wanted);
        torrents.add(handle);
        return handle;
    }

    public synchronized void remove(TorrentHandle handle) {
        torrents.remove(handle);
    }

    public synchronized List<TorrentHandle> torrents() {
        return new ArrayList<>(torrents);
    }

    /** Merges the values of the pack into the session's settings. */
    public synchronized void applySettings(SettingsPack pack) {
        settings.putAll(pack.values());
    }

    /** A copy of the session's settings. */
    public synchronized Map<String, Object> settings() {
        return new TreeMap<>(settings);
    }

    /**
     * Listens on the comma-separated {@code address:port} endpoints ({@code [address]:port} for
     * IPv6) instead of the ones before.
     *
     * @throws IOException when an endpoint cannot be bound
     */
    public synchronized void listenInterfaces(String interfaces) throws IOException {
        for (ServerSocket listener : listeners) {
            listener.close();
        }
        listeners.clear();
        listenInterfaces = "";
        for (String endpoint : interfaces.split(",")) {
            int colon = endpoint.lastIndexOf(':');
            String host = endpoint.substring(0, colon).replace("[", "").replace("]", "");
            ServerSocket listener = new ServerSocket();
            listener.bind(new InetSocketAddress(host, Integer.parseInt(endpoint.substring(colon + 1))));
            listeners.add(listener);
        }
        listenInterfaces = interfaces;
    }

    public synchronized String listenInterfaces() {
        return listenInterfaces;
    }
}
