/*
 * Stand-in for the torrent metadata of the native BitTorrent engine's Java API, which cannot be
 * had here. It reads a real .torrent file: name, files, sizes, info-hash and magnet link.
 */
package com.obmerix.jlibtorrent;

import com.obmerix.util.Bencode;
import com.obmerix.util.Hex;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TorrentInfo {

    private final String name;
    private final List<String> paths = new ArrayList<>();
    private final List<Long> sizes = new ArrayList<>();
    private final String infoHash;

    public TorrentInfo(File torrent) throws IOException {
        this(Files.readAllBytes(torrent.toPath()));
    }

    /** @throws IllegalArgumentException when the bytes are no torrent */
    public TorrentInfo(byte[] torrent) {
        // a torrent file is read with limits taken from its own length, not those for network data
        Map<String, Object> top = Bencode.asDictionary(
                Bencode.decode(torrent, Bencode.DEFAULT_MAX_DEPTH, torrent.length, torrent.length));
        Map<String, Object> info = top == null ? null : Bencode.asDictionary(top.get("info"));
        if (info == null || Bencode.asString(info.get("name")) == null) {
            throw new IllegalArgumentException("no info dictionary with a name");
        }
        name = Bencode.asString(info.get("name"));
        List<Object> files = Bencode.asList(info.get("files"));
        if (files == null) {
            paths.add(name);
            sizes.add(length(info));
        } else {
            for (Object file : files) {
                Map<String, Object> entry = Bencode.asDictionary(file);
                List<Object> path = entry == null ? null : Bencode.asList(entry.get("path"));
                if (path == null) {
                    throw new IllegalArgumentException("a file without a path");
                }
                List<String> parts = new ArrayList<>();
                parts.add(name);
                for (Object part : path) {
                    String text = Bencode.asString(part);
                    if (text == null) {
                        throw new IllegalArgumentException("a path part that is not a string");
                    }
                    parts.add(text);
                }
                paths.add(String.join(File.separator, parts));
                sizes.add(length(entry));
            }
        }
        try {
            // the info dictionary's bytes: bencode is canonical, so encoding it again gives them back
            infoHash = Hex.encode(MessageDigest.getInstance("SHA-1").digest(Bencode.encode(info)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long length(Map<String, Object> dictionary) {
        Long length = Bencode.asLong(dictionary.get("length"));
        if (length == null || length < 0) {
            throw new IllegalArgumentException("a file without a length");
        }
        return length;
    }

    public String name() {
        return name;
    }

    public int numFiles() {
        return paths.size();
    }

    /** The path of the file, starting with the torrent's name for a torrent of several files. */
    public String filePath(int index) {
        return paths.get(index);
    }

    public long fileSize(int index) {
        return sizes.get(index);
    }

    public long totalSize() {
        return sizes.stream().mapToLong(Long::longValue).sum();
    }

    /** The SHA-1 of the info dictionary, in hex. */
    public String infoHash() {
        return infoHash;
    }

    public String makeMagnetUri() {
        return "magnet:?xt=urn:btih:" + infoHash + "&dn=" + URLEncoder.encode(name, StandardCharsets.UTF_8);
    }
}
