package com.obmerix.search.relay;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Contract for the index of torrents shared by this peer.
 */
public interface LocalIndex {

    /** Insert or update a locally-shared torrent. */
    void upsert(LocalSharedTorrent torrent);

    /** Delete a locally-shared entry. */
    void delete(String infoHash);

    /** Look up a locally-shared entry by info hash. */
    Optional<LocalSharedTorrent> get(String infoHash);

    /**
     * Search local shares.
     *
     * @param limit maximum number of hits
     */
    List<LocalSharedTorrent> search(String query, int limit);

    /** Record that an entry was published (or re-published) at {@code atMs}. */
    void markPublished(String infoHash, long atMs);

    /**
     * Entries due for (re)publication.
     *
     * @param limit maximum number of entries
     * @return info hashes due for republish
     */
    List<String> needsRepublish(long beforeMs, long limit);

    /** Refresh the liveness timestamp for an entry. */
    void updateLastSeen(String infoHash, long atMs);

    /** Number of locally shared entries known to this index. */
    int size();

    /**
     * Every currently-shared entry. Default: empty.
     */
    default List<LocalSharedTorrent> listAll() {
        // Implementations that don't override this report no entries even when size() is positive.
        // The returned list is immutable, so callers must not add to it.
        return Collections.emptyList();
    }
}
