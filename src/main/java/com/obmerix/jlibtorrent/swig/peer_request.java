/*
 * Wraps a native peer request of a piece index, a start offset and a length, made here from three
 * ints or handed in as an owned or borrowed pointer. An owned pointer is freed once, by delete()
 * or by the cleaner after collection, and the getters read each field through native calls.
 */
package com.obmerix.jlibtorrent.swig;

/**
 * A request of a peer: a piece, the offset in it and a length.
 */
public class peer_request {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;
  /**
   * Holding this reference keeps the lending object reachable while this wrapper is live.
   */
  private transient Object swigBorrowedFrom;

  protected peer_request(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    swigCPtr = cPtr;
    swigBorrowedFrom = borrowedFrom;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, libtorrent_jni::delete_peer_request) : null;
  }

  public peer_request(int piece, int start, int length) {
    // The new native object is always owned here, with nothing borrowed.
    this(libtorrent_jni.new_peer_request(piece, start, length), true, null);
  }

  protected static long getCPtr(peer_request obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only an owned, still-set pointer is freed; a borrowed one is just dropped.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigOwnedPtr != null) {
      swigOwnedPtr.free();
    }
    swigCPtr = 0;
    swigBorrowedFrom = null;
  }

  public int getPiece() {
    return libtorrent_jni.peer_request_piece_get(swigCPtr, this);
  }

  public int getStart() {
    return libtorrent_jni.peer_request_start_get(swigCPtr, this);
  }

  public int getLength() {
    return libtorrent_jni.peer_request_length_get(swigCPtr, this);
  }
}
