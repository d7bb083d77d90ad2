/*
 * Wraps a native pair of a piece index and a block index, made here from two ints or handed in as
 * a pointer, and freed once, by delete() or by the cleaner, only when owned.
 */
package com.obmerix.jlibtorrent.swig;

/**
 * A block of a piece.
 */
public class piece_block {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected piece_block(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, libtorrent_jni::delete_piece_block) : null;
  }

  public piece_block(int pieceIndex, int blockIndex) {
    // The new native object is always owned, so the wrapper frees it.
    this(libtorrent_jni.new_piece_block(pieceIndex, blockIndex), true);
  }

  protected static long getCPtr(piece_block obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Zeroing the pointer after free() makes a second delete() do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigOwnedPtr != null) {
      swigOwnedPtr.free();
    }
    swigCPtr = 0;
  }

  public int getPiece_index() {
    return libtorrent_jni.piece_block_piece_index_get(swigCPtr, this);
  }

  public int getBlock_index() {
    return libtorrent_jni.piece_block_block_index_get(swigCPtr, this);
  }
}
