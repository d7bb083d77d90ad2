/*
 * Adapts one engine TorrentHandle to the transfers list. Pause, resume and the paused and finished
 * checks go straight to the handle. Removal goes through the BTEngine session, and the size counts
 * only the wanted files.
 */
package com.obmerix.gui.bittorrent;

import com.obmerix.bittorrent.BTEngine;
import com.obmerix.jlibtorrent.TorrentHandle;
import com.obmerix.jlibtorrent.TorrentInfo;

/**
 * One torrent of the engine.
 */
final class BittorrentDownload implements BTDownload {

    private final TorrentHandle torrent;

    BittorrentDownload(TorrentHandle torrent) {
        this.torrent = torrent;
    }

    TorrentInfo getTorrentInfo() {
        return torrent.torrentInfo();
    }

    @Override
    public String getDisplayName() {
        return torrent.torrentInfo().name();
    }

    @Override
    public long getSize() {
        // Sums only the files the handle marks as wanted. For example, files of 100, 200 and 300
        // bytes with the middle one unwanted give 400.
        long size = 0;
        for (int i = 0; i < torrent.torrentInfo().numFiles(); i++) {
            size += torrent.isWanted(i) ? torrent.torrentInfo().fileSize(i) : 0;
        }
        return size;
    }

    @Override
    public boolean isPaused() {
        return torrent.isPaused();
    }

    @Override
    public boolean isFinished() {
        return torrent.isFinished();
    }

    @Override
    public void pause() {
        torrent.pause();
    }

    @Override
    public void resume() {
        torrent.resume();
    }

    @Override
    public void remove() {
        BTEngine.getInstance().remove(torrent);
    }
}
