/*
 * Wraps a native error code holding a value and a message, either made here from an int and a
 * UTF-8 message or handed in as a pointer that is owned or borrowed. An owned pointer is freed
 * once, by delete() or by the cleaner after the wrapper is collected.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

/**
 * An error the engine reports: its value and its message.
 */
public class error_code {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;
  /**
   * Holding this reference keeps the lending object reachable while this wrapper is live; delete()
   * drops it.
   */
  private transient Object swigBorrowedFrom;

  protected error_code(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    swigCPtr = cPtr;
    swigBorrowedFrom = borrowedFrom;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, libtorrent_jni::delete_error_code) : null;
  }

  public error_code(int value, String message) {
    // A null message throws NullPointerException here, before any native object is made.
    this(libtorrent_jni.new_error_code(value, message.getBytes(StandardCharsets.UTF_8)), true, null);
  }

  protected static long getCPtr(error_code obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigOwnedPtr != null) {
      swigOwnedPtr.free();
    }
    swigCPtr = 0;
    swigBorrowedFrom = null;
  }

  public int value() {
    return libtorrent_jni.error_code_value(swigCPtr, this);
  }

  public String message() {
    // Reads the native message bytes and decodes them as UTF-8.
    return new String(libtorrent_jni.error_code_message(swigCPtr, this), StandardCharsets.UTF_8);
  }
}
