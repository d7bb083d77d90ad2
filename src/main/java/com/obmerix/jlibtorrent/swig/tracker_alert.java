package com.obmerix.jlibtorrent.swig;

/**
 * The base of the alerts about a tracker of a torrent.
 */
public class tracker_alert extends torrent_alert {

  protected tracker_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    super(cPtr, cMemoryOwn, borrowedFrom);
  }
}
