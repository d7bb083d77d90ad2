package com.obmerix.search.relay;

/** Supplies the raw bencoded {@code .torrent} for an infohash. */
public interface TorrentMetadataProvider {
    /** Whether the torrent is publicly shared; by default none is. */
    default boolean isPubliclyShared(byte[] infoHashV1) {
        // Implementations must override this to share anything; the default keeps every torrent
        // unshared.
        return false;
    }

    /** @return the bencoded {@code .torrent}, or {@code null} if not known */
    byte[] torrentBytes(byte[] infoHashV1);
}
