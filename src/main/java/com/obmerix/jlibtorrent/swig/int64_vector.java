/*
 * Exposes a native vector of 64-bit integers as a java.util List of Long. The AbstractList methods
 * delegate to private do* helpers, and each helper makes one libtorrent_jni call with the stored
 * pointer. add, remove and removeRange increment modCount before changing the data, so
 * AbstractList iterators can detect structural changes. Ownership follows a fixed pattern: owning
 * instances register a native deleter, delete() frees it at most once, and swigRelease passes the
 * raw pointer out.
 */
package com.obmerix.jlibtorrent.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

@SuppressWarnings({"rawtypes", "unchecked"})
public class int64_vector extends AbstractList<Long> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private final transient OwnedPointer swigOwnedPtr;
  // Holds the object whose native memory this wrapper points into. delete() clears it.
  private transient Object swigBorrowedFrom;

  protected int64_vector(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected int64_vector(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    swigBorrowedFrom = borrowedFrom;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, int64_vector::swigDeleteNative) : null;
  }

  protected static long getCPtr(int64_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // Returns 0 for null and throws if this wrapper does not own its memory. The flag is cleared
  // before delete(), so the native vector survives and the caller takes over the returned pointer.
  protected static long swigRelease(int64_vector obj) {
    long ptr = 0;
    if (obj != null) {
      synchronized (obj) {
        if (!obj.swigCMemOwn) throw new RuntimeException("Cannot release ownership as memory is not owned");
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.swigDisarm();
        obj.delete();
      }
    }
    return ptr;
  }

  protected void swigDisarm() {
    if (swigOwnedPtr != null) swigOwnedPtr.release();
  }

  // Calling it again is harmless because swigCPtr is already 0. The borrowed reference is dropped
  // either way.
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
    libtorrent_jni.delete_int64_vector(swigCPtr);
  }

  // Reserves the full length first so the adds that follow do not grow the storage step by step.
  // For example, {5, 6, 7} reserves 3 and then appends three times. A null array throws at length.
  public int64_vector(long[] initialElements) {
    this();
    doReserve(initialElements.length);

    for (long element : initialElements) {
      doAdd(element);
    }
  }

  // There is no size hint, so nothing is reserved. A null element throws when it is unboxed to
  // long.
  public int64_vector(Iterable<Long> initialElements) {
    this();
    for (long element : initialElements) {
      doAdd(element);
    }
  }

  public Long get(int index) {
    return doGet(index);
  }

  public Long set(int index, Long e) {
    // A null value throws when it is unboxed before the native call.
    return doSet(index, e);
  }

  public boolean add(Long e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, Long e) {
    modCount++;
    doAdd(index, e);
  }

  public Long remove(int index) {
    modCount++;
    return doRemove(index);
  }

  // AbstractList calls this, for example from subList(a, b).clear(), to drop indices a through b-1
  // in one native call.
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  // capacity and reserve are not part of List. They expose the native vector's allocated size.
  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public int64_vector() {
    this(libtorrent_jni.new_int64_vector__SWIG_0(), true);
  }

  // Builds a separate native copy of other, and the new wrapper owns it.
  public int64_vector(int64_vector other) {
    this(libtorrent_jni.new_int64_vector__SWIG_1(int64_vector.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return libtorrent_jni.int64_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    libtorrent_jni.int64_vector_clear(swigCPtr, this);
  }

  // Fills the vector with count copies of value. For example, (3, 7L) gives [7, 7, 7].
  public int64_vector(int count, long value) {
    this(libtorrent_jni.new_int64_vector__SWIG_2(count, value), true);
  }

  private int doCapacity() {
    return libtorrent_jni.int64_vector_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    libtorrent_jni.int64_vector_doReserve(swigCPtr, this, n);
  }

  private int doSize() {
    return libtorrent_jni.int64_vector_doSize(swigCPtr, this);
  }

  private void doAdd(long x) {
    libtorrent_jni.int64_vector_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int index, long x) {
    libtorrent_jni.int64_vector_doAdd__SWIG_1(swigCPtr, this, index, x);
  }

  private long doRemove(int index) {
    return libtorrent_jni.int64_vector_doRemove(swigCPtr, this, index);
  }

  private long doGet(int index) {
    return libtorrent_jni.int64_vector_doGet(swigCPtr, this, index);
  }

  private long doSet(int index, long val) {
    return libtorrent_jni.int64_vector_doSet(swigCPtr, this, index, val);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    libtorrent_jni.int64_vector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
