package com.obmerix.search.relay;

/**
 * A block of the Bitcoin chain that karma entries are anchored in.
 *
 * @param height the block's height
 * @param hash the block's 32-byte hash
 */
public record BitcoinBlockReference(long height, byte[] hash) {
}
