package com.obmerix.jlibtorrent.swig;

public class piece_block_vector {
  private long nativePtr;
  protected boolean swigCMemOwn;

  /**
   * ownsNative decides whether delete() frees the native object or only forgets the pointer.
   */
  protected piece_block_vector(long pointer, boolean ownsNative) {
    this.swigCMemOwn = ownsNative;
    nativePtr = pointer;
  }

  protected static long getCPtr(piece_block_vector obj) {
    // A null wrapper maps to a zero pointer.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a later call, including from finalize,
        // cannot free the same memory twice.
        swigCMemOwn = false;
        libtorrent_jni.delete_piece_block_vector(nativePtr);
      }

      nativePtr = 0;
    }
  }

  public piece_block_vector() {
    this(libtorrent_jni.new_piece_block_vector(), true);
  }

  public long size() {
    return libtorrent_jni.piece_block_vector_size(nativePtr, this);
  }

  public long capacity() {
    return libtorrent_jni.piece_block_vector_capacity(nativePtr, this);
  }

  public void reserve(long n) {
    libtorrent_jni.piece_block_vector_reserve(nativePtr, this, n);
  }

  public boolean isEmpty() {
    return libtorrent_jni.piece_block_vector_isEmpty(nativePtr, this);
  }

  public void clear() {
    libtorrent_jni.piece_block_vector_clear(nativePtr, this);
  }

  public void add(piece_block x) {
    libtorrent_jni.piece_block_vector_add(nativePtr, this, piece_block.getCPtr(x), x);
  }

  public piece_block get(int i) {
    // The returned element does not own its memory; it points into this vector, so do not use it
    // after this vector is cleared or deleted.
    return new piece_block(libtorrent_jni.piece_block_vector_get(nativePtr, this, i), false);
  }

  public void set(int i, piece_block val) {
    libtorrent_jni.piece_block_vector_set(nativePtr, this, i, piece_block.getCPtr(val), val);
  }
}
