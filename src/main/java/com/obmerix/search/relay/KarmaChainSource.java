package com.obmerix.search.relay;

import com.obmerix.jlibtorrent.Entry;

/**
 * Fetches an author's published karma manifest.
 */
public interface KarmaChainSource {

    /**
     * Fetches an author's published karma-chain manifest.
     *
     * @param ownerPub the author's public key
     * @return the manifest, or {@code null} when none is available
     */
    Entry fetchManifest(byte[] ownerPub);

    /**
     * Fetches one page of an author's manifest. The default returns {@code null}.
     *
     * @param peerPub the author's public key
     * @param page    the page to fetch
     * @return the page, or {@code null} when absent
     */
    default Entry fetchManifestPage(final byte[] peerPub, final int page) {
        // A source that does not override this offers only the head record. Callers must treat
        // null as the end of the pages.
        return null;
    }
}
