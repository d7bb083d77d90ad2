package com.obmerix.jlibtorrent.swig;

/**
 * The base of the alerts about a peer of a torrent.
 */
public class peer_alert extends torrent_alert {

  protected peer_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    super(cPtr, cMemoryOwn, borrowedFrom);
  }
}
