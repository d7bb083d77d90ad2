/*
 * Adapts a native vector of string_int_pair to java.util.List by routing each List method to a
 * private do* helper that calls libtorrent_jni with swigCPtr. Ownership works as in
 * string_int_pair: an owned vector is freed by delete, and swigRelease hands the pointer to the
 * caller. doGet returns a non-owning element view tied to this vector, while doRemove and doSet
 * return owning wrappers.
 */
package com.obmerix.jlibtorrent.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess is declared because get and set index straight into native storage.
 */
public class string_int_pair_vector extends AbstractList<string_int_pair> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private final transient OwnedPointer swigOwnedPtr;
  private transient Object swigBorrowedFrom;

  protected string_int_pair_vector(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected string_int_pair_vector(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    swigBorrowedFrom = borrowedFrom;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, string_int_pair_vector::swigDeleteNative) : null;
  }

  protected static long getCPtr(string_int_pair_vector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(string_int_pair_vector obj) {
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
    libtorrent_jni.delete_string_int_pair_vector(swigCPtr);
  }

  /**
   * Reserves the array's length up front so the adds that follow do not regrow native storage; the
   * Iterable constructor cannot know the size, so it skips this step.
   */
  public string_int_pair_vector(string_int_pair[] initialElements) {
    this();
    doReserve(initialElements.length);

    for (string_int_pair element : initialElements) {
      doAdd(element);
    }
  }

  public string_int_pair_vector(Iterable<string_int_pair> initialElements) {
    this();
    for (string_int_pair element : initialElements) {
      doAdd(element);
    }
  }

  public string_int_pair get(int index) {
    return doGet(index);
  }

  public string_int_pair set(int index, string_int_pair e) {
    return doSet(index, e);
  }

  /**
   * add, remove and removeRange increment modCount so that AbstractList's iterators can detect
   * structural changes; set does not increment it because it changes no sizes.
   */
  public boolean add(string_int_pair e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, string_int_pair e) {
    modCount++;
    doAdd(index, e);
  }

  public string_int_pair remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList relies on this override, for example for subList(...).clear(), which becomes a
   * single native range removal.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public int capacity() {
    return doCapacity();
  }

  public void reserve(int n) {
    doReserve(n);
  }

  public string_int_pair_vector() {
    this(libtorrent_jni.new_string_int_pair_vector__SWIG_0(), true);
  }

  public string_int_pair_vector(string_int_pair_vector other) {
    this(libtorrent_jni.new_string_int_pair_vector__SWIG_1(string_int_pair_vector.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return libtorrent_jni.string_int_pair_vector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    libtorrent_jni.string_int_pair_vector_clear(swigCPtr, this);
  }

  public string_int_pair_vector(int count, string_int_pair value) {
    // Creates a vector holding count copies of value, built natively.
    this(libtorrent_jni.new_string_int_pair_vector__SWIG_2(count, string_int_pair.getCPtr(value), value), true);
  }

  private int doCapacity() {
    return libtorrent_jni.string_int_pair_vector_doCapacity(swigCPtr, this);
  }

  private void doReserve(int n) {
    libtorrent_jni.string_int_pair_vector_doReserve(swigCPtr, this, n);
  }

  private int doSize() {
    return libtorrent_jni.string_int_pair_vector_doSize(swigCPtr, this);
  }

  private void doAdd(string_int_pair x) {
    libtorrent_jni.string_int_pair_vector_doAdd__SWIG_0(swigCPtr, this, string_int_pair.getCPtr(x), x);
  }

  private void doAdd(int index, string_int_pair x) {
    libtorrent_jni.string_int_pair_vector_doAdd__SWIG_1(swigCPtr, this, index, string_int_pair.getCPtr(x), x);
  }

  private string_int_pair doRemove(int index) {
    // The returned wrapper owns its pointer, so the removed element is freed when that wrapper is
    // deleted.
    return new string_int_pair(libtorrent_jni.string_int_pair_vector_doRemove(swigCPtr, this, index), true);
  }

  private string_int_pair doGet(int index) {
    // The element is wrapped in place without ownership, and this vector is passed as
    // borrowed-from so the view keeps the vector referenced.
    return new string_int_pair(libtorrent_jni.string_int_pair_vector_doGet(swigCPtr, this, index), false, this);
  }

  private string_int_pair doSet(int index, string_int_pair val) {
    // Unlike doGet, the result here is an owning wrapper, so deleting it frees the native value
    // returned by the set.
    return new string_int_pair(libtorrent_jni.string_int_pair_vector_doSet(swigCPtr, this, index, string_int_pair.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    libtorrent_jni.string_int_pair_vector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
