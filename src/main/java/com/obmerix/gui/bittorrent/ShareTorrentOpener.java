package com.obmerix.gui.bittorrent;

import com.obmerix.jlibtorrent.TorrentInfo;
import com.obmerix.util.Logger;
import com.torvirex.gnutella.gui.GUIMediator;
import com.torvirex.gnutella.gui.util.DesktopParallelExecutor;

import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Reads the {@link TorrentInfo} of a download off the UI thread and opens
 * the {@link ShareTorrentDialog} with it.
 */
final class ShareTorrentOpener {

    private static final Logger LOG = Logger.getLogger(ShareTorrentOpener.class);

    private ShareTorrentOpener() {
    }

    /**
     * Reads the torrent on a parallel background thread and opens the share
     * torrent dialog, or does nothing if its torrent info can't be obtained.
     */
    static void open(BittorrentDownload download) {
        // Icons are preloaded on the background thread after a successful read, before the dialog
        // is built on the UI thread.
        open(download::getTorrentInfo, ShareTorrentDialog::preloadButtonIcons,
                DesktopParallelExecutor::execute, info ->
                        new ShareTorrentDialog(GUIMediator.getAppFrame(), info).setVisible(true));
    }

    /**
     * Reads on {@code background} and shows the result on the UI thread
     * if any info was read.
     */
    static <T> void open(Supplier<T> read, Executor background, Consumer<T> show) {
        // A no-op preparation, so only the read runs in the background.
        open(read, () -> {
        }, background, show);
    }

    /**
     * Reads and prepares on {@code background}, then shows the result on the
     * UI thread if any info was read; a failed preparation is only logged.
     */
    static <T> void open(Supplier<T> read, Runnable prepare,
                         Executor background, Consumer<T> show) {
        // The read, the null check and the preparation all run on the executor; the caller never
        // waits for them.
        background.execute(() -> {
            T info;
            try {
                info = read.get();
            } catch (RuntimeException e) {
                // Log and drop the request.
                LOG.warn("Can't read the torrent to share: " + e.getMessage());
                // Neither the preparation nor show runs when the read throws or returns null.
                return;
            }
            if (info == null) {
                // Nothing to share.
                return;
            }
            try {
                // A failed preparation still lets the dialog open.
                prepare.run();
            } catch (RuntimeException e) {
                LOG.warn("Can't prepare the share dialog: " + e.getMessage());
            }
            // show builds Swing components, so it must run on the UI thread.
            GUIMediator.safeInvokeLater(() -> show.accept(info));
        });
    }
}
