/*
 * Holds a native from_info_section_t value for Java. The public constructor allocates one through
 * libtorrent_jni and owns it. Other wrappers may instead hold a borrowed pointer plus the object
 * it came from. delete frees the native value only if it is owned, zeroes the pointer and drops
 * the borrowed reference.
 */
package com.obmerix.jlibtorrent.swig;

public class from_info_section_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private final transient OwnedPointer swigOwnedPtr;
  private transient Object swigBorrowedFrom;

  protected from_info_section_t(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  @SuppressWarnings("this-escape")
  protected from_info_section_t(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    swigBorrowedFrom = borrowedFrom;
    // OwnedPointer receives this before construction finishes, which is why this constructor
    // suppresses the this-escape warning.
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, from_info_section_t::swigDeleteNative) : null;
  }

  protected static long getCPtr(from_info_section_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(from_info_section_t obj) {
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

  /**
   * Only swigOwnedPtr is released here, because this class has no wrapper superclass to pass the
   * call to.
   */
  protected void swigDisarm() {
    if (swigOwnedPtr != null) {
      swigOwnedPtr.release();
    }
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigOwnedPtr.free();
      }
      swigCPtr = 0;
    }
    // This runs even when swigCPtr was already 0, so the lender reference is dropped in every
    // case.
    swigBorrowedFrom = null;
  }

  private static void swigDeleteNative(long cPtr) {
    libtorrent_jni.delete_from_info_section_t(cPtr);
  }

  @SuppressWarnings("this-escape")
  public from_info_section_t() {
    // Passing true makes this wrapper the owner of the newly allocated native object.
    this(libtorrent_jni.new_from_info_section_t(), true);
  }

}
