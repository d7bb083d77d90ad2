package com.obmerix.search.relay;

/**
 * A torrent this peer shares.
 *
 * @param infoHash the info-hash, in hex
 * @param size the bytes of its files
 */
public record LocalSharedTorrent(String infoHash, String name, long size) {
}
