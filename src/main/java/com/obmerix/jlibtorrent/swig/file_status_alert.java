/*
 * Wraps a native file status alert as a torrent_alert, forwarding each accessor to libtorrent_jni
 * together with this wrapper's pointer. The constructor records the pointer and, for an owning
 * wrapper, registers swigDeleteNative through OwnedPointer. swigRelease, swigDisarm and delete
 * share the swigCMemOwn flag and the pointer field: delete frees only while both are set, and
 * release clears the flag and disarms the cleanup first. Text results arrive as byte arrays and
 * are decoded as UTF-8 here.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class file_status_alert extends torrent_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected file_status_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  /**
   * Only an owning wrapper gets a cleanup. The base class is always non-owning here.
   */
  protected file_status_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    super(libtorrent_jni.file_status_alert_SWIGUpcast(cPtr), false, borrowedFrom);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, file_status_alert::swigDeleteNative) : null;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass a missing object to native code as a zero
   * pointer.
   */
  protected static long getCPtr(file_status_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The ownership flag must be cleared before delete runs, or delete would free the pointer being
   * handed out.
   */
  protected static long swigRelease(file_status_alert obj) {
    long ptr = 0;
    if (obj != null) {
      synchronized (obj) {
        if (!obj.swigCMemOwn)
          throw new RuntimeException("Cannot release ownership as memory is not owned");
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        // Disarming first stops the registered cleanup from later freeing a pointer that now
        // belongs to the caller.
        obj.swigDisarm();
        obj.delete();
      }
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void swigDisarm() {
    // The cleanup is null for a borrowed pointer, so there is nothing to release then.
    if (swigOwnedPtr != null) {
      swigOwnedPtr.release();
    }
    super.swigDisarm();
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    // After a delete or release the pointer is 0, so a repeated call frees nothing here;
    // super.delete still runs each time.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before free, so a second delete on this wrapper cannot reach free
        // again.
        swigCMemOwn = false;
        swigOwnedPtr.free();
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  private static void swigDeleteNative(long cPtr) {
    libtorrent_jni.delete_file_status_alert(cPtr);
  }

  public int type() { return libtorrent_jni.file_status_alert_type(swigCPtr, this); }

  public alert_category_t category() { return new alert_category_t(libtorrent_jni.file_status_alert_category(swigCPtr, this), true); }

  public String what() {
    byte[] bytes = libtorrent_jni.file_status_alert_what(swigCPtr, this);
    // A null array gives null rather than an empty string.
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public String message() {
    byte[] bytes = libtorrent_jni.file_status_alert_message(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  /**
   * The returned int_vector owns its native memory and frees it itself.
   */
  public int_vector get_open_file_indices() { return new int_vector(libtorrent_jni.file_status_alert_get_open_file_indices(swigCPtr, this), true); }

  /**
   * These are read from native code once, at class initialization.
   */
  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.file_status_alert_priority_get());
  public final static int alert_type = libtorrent_jni.file_status_alert_alert_type_get();
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.file_status_alert_static_category_get(), false);

}
