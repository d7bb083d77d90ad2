package com.obmerix.search;

import java.util.Optional;

/**
 * A search result, which a distributed search may tie to the peer that shares it.
 */
public final class CompositeFileSearchResult implements SearchResult {

    private final String source;
    private final byte[] distributedSourcePeerPub;

    /**
     * @param distributedSourcePeerPub the public key of the sharing peer, or null
     */
    public CompositeFileSearchResult(String source, byte[] distributedSourcePeerPub) {
        this.source = source;
        this.distributedSourcePeerPub = distributedSourcePeerPub == null ? null : distributedSourcePeerPub.clone();
    }

    @Override
    public String getSource() {
        return source;
    }

    public Optional<byte[]> getDistributedSourcePeerPub() {
        return Optional.ofNullable(distributedSourcePeerPub).map(byte[]::clone);
    }
}
