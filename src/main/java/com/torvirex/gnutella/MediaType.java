package com.torvirex.gnutella;

import java.util.List;
import java.util.Locale;

/**
 * A kind of file, known by the extensions of its names.
 */
public final class MediaType {

    private static final MediaType TORRENT = new MediaType("torrent");

    private final List<String> extensions;

    private MediaType(String... extensions) {
        this.extensions = List.of(extensions);
    }

    public static MediaType getTorrentMediaType() {
        return TORRENT;
    }

    /** The extensions of this kind, without dots, in lower case. */
    public List<String> getExtensions() {
        return extensions;
    }

    /** Whether the name ends in one of the extensions, case ignored. */
    public boolean matches(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 && extensions.contains(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
