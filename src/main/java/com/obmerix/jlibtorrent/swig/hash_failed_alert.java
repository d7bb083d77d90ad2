/*
 * Wraps a native hash failure alert as a torrent_alert and exposes the failed piece index read
 * from native code. Each accessor passes this wrapper's pointer and the wrapper itself to
 * libtorrent_jni. Ownership lives only in this class: the base is built non-owning, and an owning
 * wrapper registers a cleanup that delete frees once or swigRelease disarms before handing the
 * pointer out. delete and swigRelease lock the same monitor, so they do not interleave.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class hash_failed_alert extends torrent_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected hash_failed_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  /**
   * The base class receives the upcast pointer as non-owning. Only swigOwnedPtr here can free the
   * native alert.
   */
  protected hash_failed_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    super(libtorrent_jni.hash_failed_alert_SWIGUpcast(cPtr), false, borrowedFrom);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, hash_failed_alert::swigDeleteNative) : null;
  }

  /**
   * A null wrapper maps to pointer 0, which native calls receive in place of an object.
   */
  protected static long getCPtr(hash_failed_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers ownership out. It throws unless this wrapper owns the memory, and it returns 0 for
   * null.
   */
  protected static long swigRelease(hash_failed_alert obj) {
    long ptr = 0;
    if (obj != null) {
      synchronized (obj) {
        if (!obj.swigCMemOwn)
          throw new RuntimeException("Cannot release ownership as memory is not owned");
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        // Order matters: flag cleared, cleanup disarmed, then delete, which now only zeroes the
        // pointer instead of freeing it.
        obj.swigDisarm();
        obj.delete();
      }
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void swigDisarm() {
    if (swigOwnedPtr != null) {
      swigOwnedPtr.release();
    }
    super.swigDisarm();
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    // Zeroing the pointer makes later delete calls skip freeing; the base class delete still runs.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigOwnedPtr.free();
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Static, so the cleanup action keeps no reference to a wrapper instance.
   */
  private static void swigDeleteNative(long cPtr) {
    libtorrent_jni.delete_hash_failed_alert(cPtr);
  }

  public int type() { return libtorrent_jni.hash_failed_alert_type(swigCPtr, this); }

  /**
   * category() returns an owning alert_category_t, while static_category below is non-owning.
   */
  public alert_category_t category() { return new alert_category_t(libtorrent_jni.hash_failed_alert_category(swigCPtr, this), true); }

  public String what() {
    byte[] bytes = libtorrent_jni.hash_failed_alert_what(swigCPtr, this);
    // UTF-8 decoding; a null array returns null.
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public String message() {
    byte[] bytes = libtorrent_jni.hash_failed_alert_message(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  /**
   * The piece index is fetched from the native field on every call, not cached.
   */
  public int getPiece_index() { return libtorrent_jni.hash_failed_alert_piece_index_get(swigCPtr, this); }

  /**
   * These are initialized by native calls when the class loads.
   */
  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.hash_failed_alert_priority_get());
  public final static int alert_type = libtorrent_jni.hash_failed_alert_alert_type_get();
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.hash_failed_alert_static_category_get(), false);

}
