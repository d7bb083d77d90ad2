/*
 * Wraps a native alert reporting that moving a torrent's storage failed, and exposes the error,
 * the file path involved and the failed operation. Accessors pass swigCPtr to libtorrent_jni and
 * decode byte results as UTF-8. Ownership follows cMemoryOwn: delete frees an owned native object
 * through swigOwnedPtr, while swigRelease disarms that deleter and hands the pointer to the
 * caller.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class storage_moved_failed_alert extends torrent_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected storage_moved_failed_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected storage_moved_failed_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    // The upcast pointer goes to the base class as non-owning, so freeing stays with this class's
    // swigOwnedPtr.
    super(libtorrent_jni.storage_moved_failed_alert_SWIGUpcast(cPtr), false , borrowedFrom);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, storage_moved_failed_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(storage_moved_failed_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The order matters here: clearing swigCMemOwn and disarming before delete keeps delete from
   * freeing memory the caller now owns. Throws when nothing is owned and returns 0 for null.
   */
  protected static long swigRelease(storage_moved_failed_alert obj) {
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

  @Override
protected void swigDisarm() {
    if (swigOwnedPtr != null) {
      swigOwnedPtr.release();
    }
    super.swigDisarm();
  }

  /**
   * Frees the native object only if this wrapper still owns it, then zeroes swigCPtr so any later
   * call skips straight to super.delete.
   */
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

  private static void swigDeleteNative(long swigCPtr) {
    libtorrent_jni.delete_storage_moved_failed_alert(swigCPtr);
  }

  @Override
public int type() {
    return libtorrent_jni.storage_moved_failed_alert_type(swigCPtr, this);
  }

  @Override
public alert_category_t category() {
    return new alert_category_t(libtorrent_jni.storage_moved_failed_alert_category(swigCPtr, this), true);
  }

  @Override
public String what() {
    byte[] buffer = libtorrent_jni.storage_moved_failed_alert_what(swigCPtr, this);
    return buffer == null ? null : new String(buffer, StandardCharsets.UTF_8);
  }

  @Override
public String message() {
    byte[] buffer = libtorrent_jni.storage_moved_failed_alert_message(swigCPtr, this);
    return buffer == null ? null : new String(buffer, StandardCharsets.UTF_8);
  }

  public error_code getError() {
    long cPtr = libtorrent_jni.storage_moved_failed_alert_error_get(swigCPtr, this);
    // The error is wrapped without ownership and with this alert passed as its borrowed-from
    // owner; a 0 pointer becomes null.
    return (cPtr == 0) ? null : new error_code(cPtr, false, this);
  }

  public String file_path() {
    byte[] buffer = libtorrent_jni.storage_moved_failed_alert_file_path(swigCPtr, this);
    return buffer == null ? null : new String(buffer, StandardCharsets.UTF_8);
  }

  /**
   * Stores the enum's swigValue in the native field; a null value throws NullPointerException
   * before reaching native.
   */
  public void setOp(operation_t value) {
    libtorrent_jni.storage_moved_failed_alert_op_set(swigCPtr, this, value.swigValue());
  }

  public operation_t getOp() {
    // swigToEnum maps the native int back to its operation_t constant.
    return operation_t.swigToEnum(libtorrent_jni.storage_moved_failed_alert_op_get(swigCPtr, this));
  }

  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.storage_moved_failed_alert_priority_get());
  public final static int alert_type = libtorrent_jni.storage_moved_failed_alert_alert_type_get();
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.storage_moved_failed_alert_static_category_get(), false);

}
