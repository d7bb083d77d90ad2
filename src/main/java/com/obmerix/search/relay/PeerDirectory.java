package com.obmerix.search.relay;

/**
 * The karma of peers.
 */
public interface PeerDirectory {

    /** The peer's karma; 0 when unknown. */
    double score(byte[] peerPub);
}
