/*
 * Wraps a native libtorrent file-progress alert so Java code can read it, and sends every accessor
 * through libtorrent_jni along with the stored native pointer. The constructor records whether
 * this wrapper owns the native alert. When it does, OwnedPointer is given swigDeleteNative as the
 * way to destroy it. delete and swigRelease both end that ownership and leave the pointer field at
 * zero.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class file_progress_alert extends torrent_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected file_progress_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected file_progress_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    // The base class gets the upcast pointer with ownership false, so torrent_alert never frees it
    // and disposal stays with this subclass.
    super(libtorrent_jni.file_progress_alert_SWIGUpcast(cPtr), false, borrowedFrom);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, file_progress_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(file_progress_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(file_progress_alert obj) {
    long ptr = 0;
    if (obj != null) {
      synchronized (obj) {
        if (!obj.swigCMemOwn)
          throw new RuntimeException("Cannot release ownership as memory is not owned");
        ptr = obj.swigCPtr;
        // The flag is cleared before delete runs, so delete skips free and the native object
        // outlives the wrapper. For an owned wrapper at address P this returns P and leaves the
        // wrapper holding 0. An unowned wrapper throws, and null yields 0.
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
    libtorrent_jni.delete_file_progress_alert(cPtr);
  }

  public int type() { return libtorrent_jni.file_progress_alert_type(swigCPtr, this); }

  public alert_category_t category() { return new alert_category_t(libtorrent_jni.file_progress_alert_category(swigCPtr, this), true); }

  public String what() {
    byte[] bytes = libtorrent_jni.file_progress_alert_what(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public String message() {
    byte[] bytes = libtorrent_jni.file_progress_alert_message(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  /**
   * The int64_vector wrapper is built as an owner, so freeing it is separate from this alert's
   * lifetime.
   */
  public int64_vector get_files() { return new int64_vector(libtorrent_jni.file_progress_alert_get_files(swigCPtr, this), true); }

  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.file_progress_alert_priority_get());
  public final static int alert_type = libtorrent_jni.file_progress_alert_alert_type_get();
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.file_progress_alert_static_category_get(), false);

}
