/*
 * Checks that the torrent folder holder lists files ending in .torrent, in any letter case, from
 * the configured folder and its subfolders. Other files, a folder with a .torrent name and files
 * outside the configured folder are left out.
 */
package com.obmerix.gui.library;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.torvirex.gnutella.settings.SharingSettings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TorrentDirectoryHolderTest {

    @Test
    void listsTheTorrentFilesOfTheFolderAndItsSubfolders(@TempDir Path home) throws Exception {
        Path torrents = Files.createDirectories(home.resolve("Torrents/sub"));
        for (String name : new String[] {"Torrents/a.torrent", "Torrents/B.TORRENT", "Torrents/notes.txt",
                "Torrents/sub/c.torrent", "Torrents/sub/readme", "elsewhere.torrent"}) {
            Files.writeString(home.resolve(name), "x");
        }
        Files.createDirectories(home.resolve("Torrents/folder.torrent"));
        // torrents is Torrents/sub, so its parent makes Torrents itself the configured folder.
        SharingSettings.TORRENTS_DIR_SETTING.setValue(torrents.getParent().toFile());
        TorrentDirectoryHolder holder = new TorrentDirectoryHolder();

        Set<String> names = holder.getFiles().stream().map(File::getName).collect(Collectors.toSet());

        // notes.txt and readme lack the suffix, and folder.torrent is a directory, so only these
        // three names remain.
        assertEquals(Set.of("a.torrent", "B.TORRENT", "c.torrent"), names);
        // elsewhere.torrent sits beside Torrents, not inside it, so accept rejects it despite its
        // suffix.
        assertFalse(holder.accept(home.resolve("elsewhere.torrent").toFile()));
        assertEquals("Torrents", holder.getName());
    }
}
