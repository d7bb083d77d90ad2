/*
 * Java view of a native pair holding a string and an int. Strings cross the boundary as UTF-8 byte
 * arrays, with null passed as null in both directions. Public constructors always create an owned
 * native pair. The protected constructor can also wrap a non-owned pointer and keep a reference to
 * the object it borrows from.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class string_int_pair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private final transient OwnedPointer swigOwnedPtr;
  /**
   * Holds the owning object while this wrapper views memory inside it; delete drops the reference.
   */
  private transient Object swigBorrowedFrom;

  protected string_int_pair(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected string_int_pair(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    swigBorrowedFrom = borrowedFrom;
    // Only owning instances get a deleter; borrowed views never free native memory.
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, string_int_pair::swigDeleteNative) : null;
  }

  protected static long getCPtr(string_int_pair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives native ownership to the caller: the deleter is disarmed and swigCMemOwn cleared before
   * delete, so nothing is freed. Throws if the pair is not owned.
   */
  protected static long swigRelease(string_int_pair obj) {
    long ptr = 0;
    if (obj != null) {
      synchronized (obj) {
        if (!obj.swigCMemOwn)
          throw new RuntimeException("Cannot release ownership as memory is not owned");
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.swigDisarm();
        obj.delete();
      }
    }
    return ptr;
  }

  protected void swigDisarm() {
    if (swigOwnedPtr != null) {
      swigOwnedPtr.release();
    }
  }

  /**
   * After freeing any owned memory, this clears swigBorrowedFrom so a borrowed view no longer
   * keeps its owner reachable.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigOwnedPtr.free();
      }
      swigCPtr = 0;
    }
    swigBorrowedFrom = null;
  }

  private static void swigDeleteNative(long swigCPtr) {
    libtorrent_jni.delete_string_int_pair(swigCPtr);
  }

  public string_int_pair() {
    this(libtorrent_jni.new_string_int_pair__SWIG_0(), true);
  }

  public string_int_pair(String first, int second) {
    // A null first is passed to native as null bytes rather than encoded.
    this(libtorrent_jni.new_string_int_pair__SWIG_1(first == null ? null : first.getBytes(StandardCharsets.UTF_8), second), true);
  }

  public string_int_pair(string_int_pair other) {
    // Builds a new owned native pair from other's pointer, with other itself passed alongside it.
    this(libtorrent_jni.new_string_int_pair__SWIG_2(string_int_pair.getCPtr(other), other), true);
  }

  public void setFirst(String value) {
    libtorrent_jni.string_int_pair_first_set(swigCPtr, this, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
  }

  public String getFirst() {
    byte[] buffer = libtorrent_jni.string_int_pair_first_get(swigCPtr, this);
    return buffer == null ? null : new String(buffer, StandardCharsets.UTF_8);
  }

  public void setSecond(int value) {
    libtorrent_jni.string_int_pair_second_set(swigCPtr, this, value);
  }

  public int getSecond() {
    return libtorrent_jni.string_int_pair_second_get(swigCPtr, this);
  }

}
