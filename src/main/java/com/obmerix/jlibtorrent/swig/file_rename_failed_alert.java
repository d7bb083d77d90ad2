/*
 * Exposes a native libtorrent alert for a failed file rename, giving the file index, the error and
 * the usual alert text. Every read passes the stored native pointer and this wrapper to
 * libtorrent_jni. Ownership is fixed at construction. If this wrapper owns the native alert,
 * OwnedPointer holds swigDeleteNative to destroy it later. Either delete or swigRelease ends that
 * ownership.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class file_rename_failed_alert extends torrent_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected file_rename_failed_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected file_rename_failed_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    // The upcast pointer goes to torrent_alert as non-owning, so only this class's swigOwnedPtr
    // can free the native alert.
    super(libtorrent_jni.file_rename_failed_alert_SWIGUpcast(cPtr), false, borrowedFrom);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, file_rename_failed_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(file_rename_failed_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * This hands the native pointer to the caller without freeing it: the flag goes false first, so
   * delete only zeroes the field. A null argument returns 0. A wrapper that does not own its
   * memory throws instead.
   */
  protected static long swigRelease(file_rename_failed_alert obj) {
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

  @SuppressWarnings("deprecation")
  protected void swigDisarm() {
    if (swigOwnedPtr != null) {
      swigOwnedPtr.release();
    }
    super.swigDisarm();
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigOwnedPtr.free();
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  private static void swigDeleteNative(long cPtr) {
    libtorrent_jni.delete_file_rename_failed_alert(cPtr);
  }

  public int type() { return libtorrent_jni.file_rename_failed_alert_type(swigCPtr, this); }

  public alert_category_t category() { return new alert_category_t(libtorrent_jni.file_rename_failed_alert_category(swigCPtr, this), true); }

  public String what() {
    byte[] bytes = libtorrent_jni.file_rename_failed_alert_what(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public String message() {
    byte[] bytes = libtorrent_jni.file_rename_failed_alert_message(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public int getIndex() { return libtorrent_jni.file_rename_failed_alert_index_get(swigCPtr, this); }

  public error_code getError() {
    long cPtr = libtorrent_jni.file_rename_failed_alert_error_get(swigCPtr, this);
    // A zero pointer becomes null. Otherwise the error_code is told it does not own the native
    // error and is given this alert as the object it borrows from.
    return (cPtr == 0) ? null : new error_code(cPtr, false, this);
  }

  /**
   * These values are read once from native code when the class initializes. static_category does
   * not own its pointer, while each category() result owns its own.
   */
  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.file_rename_failed_alert_priority_get());
  public final static int alert_type = libtorrent_jni.file_rename_failed_alert_alert_type_get();
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.file_rename_failed_alert_static_category_get(), false);

}
