/*
 * Exercises the transfers list and the share flow. Torrents are built in memory from bencoded
 * dictionaries and added to the download mediator on the Swing event thread; the test then checks
 * the list, the per-file wanted flags in the engine session, the tooltip and four actions. A
 * second test gives ShareTorrentOpener a reader, an executor and a consumer, and checks which
 * thread reads the torrent and which magnet link results. Both tests use the global engine
 * session, and the first also changes the data folder setting.
 */
package com.obmerix.gui.bittorrent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obmerix.bittorrent.BTEngine;
import com.obmerix.jlibtorrent.TorrentHandle;
import com.obmerix.jlibtorrent.TorrentInfo;
import com.obmerix.util.Bencode;
import com.obmerix.util.Hex;
import com.torvirex.gnutella.gui.GridToolTip;
import com.torvirex.gnutella.settings.SharingSettings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransfersTest {

    /**
     * One size gives a single-file info with a length key; several give a files list named f0.bin,
     * f1.bin and so on. Either way there is one 16384-byte piece length and a single 20-byte
     * pieces field.
     */
    private static Map<String, Object> info(String name, long... sizes) {
        if (sizes.length == 1) {
            return Map.of("name", name, "length", sizes[0], "piece length", 16384L, "pieces", new byte[20]);
        }
        List<Object> files = new ArrayList<>();
        for (int i = 0; i < sizes.length; i++) {
            files.add(Map.of("path", List.of("f" + i + ".bin"), "length", sizes[i]));
        }
        return Map.of("name", name, "files", files, "piece length", 16384L, "pieces", new byte[20]);
    }

    /**
     * Wraps the info in a top-level dictionary with an announce URL, so the encoded bytes parse as
     * a complete torrent file.
     */
    private static TorrentInfo torrent(Map<String, Object> info) {
        return new TorrentInfo(Bencode.encode(Map.of("announce", "http://tracker.invalid/a", "info", info)));
    }

    /**
     * Assumes the mediator's component holds a scroll pane as its first child, with the list as
     * the viewport view; the unchecked cast is why the warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static JList<SeedingHolder> list(BTDownloadMediator mediator) {
        JScrollPane scroll = (JScrollPane) mediator.getComponent().getComponent(0);
        return (JList<SeedingHolder>) scroll.getViewport().getView();
    }

    @Test
    void openedTorrentsAreListedAndTheButtonsActOnTheSelectedOne(@TempDir Path data) throws Exception {
        // Points the data folder at the temporary directory and writes a 700-byte done.iso there,
        // the same name and size as the single-file torrent added below, so that torrent can be
        // found complete.
        SharingSettings.TORRENT_DATA_DIR_SETTING.setValue(data.toFile());
        Files.write(data.resolve("done.iso"), new byte[700]);
        // invokeAndWait runs the whole check on the event thread, and a failed assertion inside
        // reaches the test as an InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            BTDownloadMediator mediator = BTDownloadMediator.instance();
            JList<SeedingHolder> list = list(mediator);
            Action[] actions = mediator.getActions();
            // Depends on getActions returning the actions in the order resume, pause, remove,
            // share.
            Action resume = actions[0], pause = actions[1], remove = actions[2], share = actions[3];

            mediator.add(torrent(info("done.iso", 700)), List.of(new TorrentFileInfo("done.iso", 700, true)));
            List<TorrentFileInfo> files = List.of(new TorrentFileInfo("Pack/f0.bin", 10, true),
                    new TorrentFileInfo("Pack/f1.bin", 20, false), new TorrentFileInfo("Pack/f2.bin", 30, true));
            mediator.add(torrent(info("Pack", 10, 20, 30)), files);
            // Both files of this torrent are unwanted, and the list is expected to skip it, which
            // is why three adds leave two entries.
            mediator.add(torrent(info("Nothing", 5, 6)), List.of(new TorrentFileInfo("Nothing/f0.bin", 5, false),
                    new TorrentFileInfo("Nothing/f1.bin", 6, false)));
            assertEquals(2, list.getModel().getSize());
            // With nothing selected, every action starts disabled.
            assertFalse(pause.isEnabled() || resume.isEnabled() || remove.isEnabled() || share.isEnabled());

            // done.iso is wanted and already on disk, so it seeds; Pack still has data to fetch,
            // so it does not.
            SeedingHolder seeding = list.getModel().getElementAt(0);
            assertTrue(seeding.isSeeding());
            SeedingHolder pack = list.getModel().getElementAt(1);
            assertFalse(pack.isSeeding());
            // Finds the engine's handle for Pack by name to check that the wanted flags, 10 B yes,
            // 20 B no, 30 B yes, reached the session by file index.
            TorrentHandle handle = BTEngine.getInstance().getSession().torrents().stream()
                    .filter(t -> t.torrentInfo().name().equals("Pack")).findFirst().orElseThrow();
            assertTrue(handle.isWanted(0) && !handle.isWanted(1) && handle.isWanted(2));
            // The size shown is 40 B, the sum of the wanted files 10 and 30, not all 60 bytes.
            assertEquals(GridToolTip.text(new String[] {"Name", "Pack"}, new String[] {"Size", "40 B"},
                    new String[] {"State", "Downloading"}), BTDownloadMediator.toolTip(pack));

            // Selecting the downloading Pack enables pause, remove and share but not resume;
            // pausing then swaps which of pause and resume is enabled.
            list.setSelectedIndex(1);
            assertTrue(pause.isEnabled() && remove.isEnabled() && share.isEnabled());
            assertFalse(resume.isEnabled());
            pause.actionPerformed(null);
            assertTrue(pack.isPausing());
            assertEquals("Paused", BTDownloadMediator.state(pack));
            assertTrue(resume.isEnabled());
            assertFalse(pause.isEnabled());
            resume.actionPerformed(null);
            assertFalse(pack.isPausing());
            // Removing drops the entry from the list and its handle from the session.
            remove.actionPerformed(null);
            assertEquals(1, list.getModel().getSize());
            assertFalse(BTEngine.getInstance().getSession().torrents().contains(handle));
        });
    }

    @Test
    void shareReadsTheTorrentOffTheEventThreadAndGivesItsMagnetLink() throws Exception {
        Map<String, Object> info = info("song.mp3", 12000);
        // The expected info hash is the hex of the SHA-1 over the encoded info dictionary alone,
        // which the btih field of the magnet link carries.
        String hash = Hex.encode(MessageDigest.getInstance("SHA-1").digest(Bencode.encode(info)));
        BittorrentDownload download = new BittorrentDownload(
                BTEngine.getInstance().download(torrent(info), new boolean[] {true}));
        AtomicReference<String> shown = new AtomicReference<>();
        AtomicReference<String> readOn = new AtomicReference<>();
        // The reader records its thread name, and the executor runs it on a new thread named
        // reader, so the assertion below shows the read left the calling thread.
        ShareTorrentOpener.open(() -> {
            readOn.set(Thread.currentThread().getName());
            return download.getTorrentInfo();
        }, task -> new Thread(task, "reader").start(), shared -> shown.set(shared.makeMagnetUri()));
        // Polls for up to five seconds until the consumer receives the link, since the read
        // finishes on another thread.
        long deadline = System.currentTimeMillis() + 5000;
        while (shown.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals("reader", readOn.get());
        // The link holds only the hash and the display name, with no tracker.
        assertEquals("magnet:?xt=urn:btih:" + hash + "&dn=song.mp3", shown.get());
    }
}
