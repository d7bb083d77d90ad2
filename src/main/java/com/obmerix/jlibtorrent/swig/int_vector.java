/*
 * Presents a native int vector as a random-access List whose get and size each call the native
 * side, so nothing is cached in Java. Because AbstractList's add and set are not overridden, the
 * list is read-only from Java.
 */
package com.obmerix.jlibtorrent.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A vector of ints that the engine hands out, read as a list.
 */
public class int_vector extends AbstractList<Integer> implements RandomAccess {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected int_vector(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, libtorrent_jni::delete_int_vector) : null;
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigOwnedPtr != null) {
      swigOwnedPtr.free();
    }
    // After zeroing, a second delete() skips free(), and later get or size calls pass a zero
    // pointer.
    swigCPtr = 0;
  }

  @Override
  public Integer get(int index) {
    return libtorrent_jni.int_vector_get(swigCPtr, this, index);
  }

  @Override
  public int size() {
    return libtorrent_jni.int_vector_size(swigCPtr, this);
  }
}
