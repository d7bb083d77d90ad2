/*
 * Stand-in for a torrent of the native BitTorrent engine's Java API, which cannot be had here. It
 * pauses and resumes, and counts as finished when its wanted files already stand complete in its
 * save folder; it transfers nothing.
 */
package com.obmerix.jlibtorrent;

import java.io.File;

public final class TorrentHandle {

    private final TorrentInfo info;
    private final File saveFolder;
    private final boolean[] wanted;
    private volatile boolean paused;

    TorrentHandle(TorrentInfo info, File saveFolder, boolean[] wanted) {
        this.info = info;
        this.saveFolder = saveFolder;
        this.wanted = wanted.clone();
    }

    public TorrentInfo torrentInfo() {
        return info;
    }

    public File saveFolder() {
        return saveFolder;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Whether the file is downloaded at all: false is priority off. */
    public boolean isWanted(int file) {
        return wanted[file];
    }

    /** Whether every wanted file stands in the save folder with its full size. */
    public boolean isFinished() {
        for (int i = 0; i < info.numFiles(); i++) {
            File file = new File(saveFolder, info.filePath(i));
            if (wanted[i] && !(file.isFile() && file.length() == info.fileSize(i))) {
                return false;
            }
        }
        return true;
    }
}
