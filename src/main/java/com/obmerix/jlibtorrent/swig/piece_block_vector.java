/*
 * Wraps a native vector of piece_block values that is reachable only through a raw pointer, and
 * forwards every operation to libtorrent_jni with that pointer and the wrapper itself. The public
 * constructor allocates the native vector and owns it. delete() frees it at most once and then
 * zeroes the pointer, and finalize() calls delete() as a fallback.
 */
package com.obmerix.jlibtorrent.swig;

public class piece_block_vector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete() frees the native object or only forgets the pointer.
   */
  protected piece_block_vector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(piece_block_vector obj) {
    // Null maps to 0, the same value delete() leaves behind.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free, and the pointer is zeroed afterwards, so
        // repeated calls do nothing.
        swigCMemOwn = false;
        libtorrent_jni.delete_piece_block_vector(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public piece_block_vector() {
    this(libtorrent_jni.new_piece_block_vector(), true);
  }

  public long size() {
    return libtorrent_jni.piece_block_vector_size(swigCPtr, this);
  }

  public long capacity() {
    return libtorrent_jni.piece_block_vector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    libtorrent_jni.piece_block_vector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return libtorrent_jni.piece_block_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    libtorrent_jni.piece_block_vector_clear(swigCPtr, this);
  }

  public void add(piece_block x) {
    libtorrent_jni.piece_block_vector_add(swigCPtr, this, piece_block.getCPtr(x), x);
  }

  public piece_block get(int i) {
    // The result is built without ownership, so deleting it never frees the vector's element.
    return new piece_block(libtorrent_jni.piece_block_vector_get(swigCPtr, this, i), false);
  }

  public void set(int i, piece_block val) {
    libtorrent_jni.piece_block_vector_set(swigCPtr, this, i, piece_block.getCPtr(val), val);
  }
}
