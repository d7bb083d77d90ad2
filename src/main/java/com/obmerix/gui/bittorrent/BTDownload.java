package com.obmerix.gui.bittorrent;

/**
 * A download of the transfers list.
 */
interface BTDownload {

    String getDisplayName();

    /** The bytes it holds when complete. */
    long getSize();

    boolean isPaused();

    /** Whether all its wanted files are there. */
    boolean isFinished();

    void pause();

    void resume();

    /** Takes it out of the engine. */
    void remove();
}
