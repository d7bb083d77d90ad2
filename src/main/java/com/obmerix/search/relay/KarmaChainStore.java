package com.obmerix.search.relay;

/**
 * Minimal record store for karma chains.
 */
public interface KarmaChainStore extends AutoCloseable {

    /**
     * Persists one chain entry.
     *
     * @param entry the entry to append
     */
    void append(KarmaChainEntry entry);

    /**
     * Loads an author's chain.
     *
     * @param ownerPub the owner's public key
     */
    KarmaChain loadChain(byte[] ownerPub);

    /**
     * Loads an author's chain for appending to it. By default the same as {@link #loadChain}.
     */
    default KarmaChain loadChainForWriting(final byte[] ownerPub) {
        // With no override, writers get exactly the chain that readers load.
        return loadChain(ownerPub);
    }

    @Override
    void close();
}
