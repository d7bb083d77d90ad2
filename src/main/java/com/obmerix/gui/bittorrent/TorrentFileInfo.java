/*
 * Holds a path and size fixed at construction, plus a selection flag.
 */
package com.obmerix.gui.bittorrent;

final class TorrentFileInfo {
    public final String path;
    public final long size;
    /**
     * Not final, so it can change after construction.
     */
    public boolean selected;

    public TorrentFileInfo(String path, long size, boolean selected) {
        this.path = path;
        this.size = size;
        this.selected = selected;
    }
}
