/*
 * Wraps a native alert category value whose bits to_int() reads through a native call; when owned,
 * an OwnedPointer frees it once, on delete() or after collection.
 */
package com.obmerix.jlibtorrent.swig;

/**
 * The category bits of an alert.
 */
public class alert_category_t {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected alert_category_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, libtorrent_jni::delete_alert_category_t) : null;
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigOwnedPtr != null) {
      swigOwnedPtr.free();
    }
    // Zeroing the pointer makes a later delete() skip free().
    swigCPtr = 0;
  }

  public long to_int() {
    return libtorrent_jni.alert_category_t_to_int(swigCPtr, this);
  }
}
