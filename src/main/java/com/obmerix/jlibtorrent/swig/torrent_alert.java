package com.obmerix.jlibtorrent.swig;

/**
 * The base of the alerts about a torrent.
 */
public class torrent_alert extends alert {

  protected torrent_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    super(cPtr, cMemoryOwn, borrowedFrom);
  }
}
