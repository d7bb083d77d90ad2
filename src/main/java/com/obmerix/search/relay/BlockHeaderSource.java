package com.obmerix.search.relay;

/**
 * Where the Bitcoin block headers that karma entries are anchored in are looked up.
 */
public interface BlockHeaderSource {

    /** The block at the height, or null when unknown. */
    BitcoinBlockReference getBlock(long height);

    /** The height of the newest block; negative when unknown. */
    long getChainTipHeight();
}
