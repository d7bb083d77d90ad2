/*
 * Exposes a native tracker error alert to Java. Besides the type, category and text queries, it
 * reads the failure count, error code, operation and reason text from the native object, and can
 * overwrite the operation. Every accessor passes the held pointer and this wrapper to
 * libtorrent_jni. Only a wrapper constructed as owner frees the native object, through
 * OwnedPointer and swigDeleteNative, and swigRelease hands that duty back to the caller instead.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class tracker_error_alert extends tracker_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected tracker_error_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected tracker_error_alert(long cPtr, boolean cMemoryOwn, Object javaOwner) {
    super(libtorrent_jni.tracker_error_alert_SWIGUpcast(cPtr), false, javaOwner);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, tracker_error_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(tracker_error_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(tracker_error_alert obj) {
    long ptr = 0;
    if (obj != null) {
      synchronized (obj) {
        if (!obj.swigCMemOwn)
          throw new RuntimeException("Cannot release ownership as memory is not owned");
        // The pointer is read before the flag is cleared and before delete zeroes swigCPtr, so the
        // caller still receives the live address.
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
    if (swigOwnedPtr != null) swigOwnedPtr.release();
    super.swigDisarm();
  }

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

  private static void swigDeleteNative(long cptr) { libtorrent_jni.delete_tracker_error_alert(cptr); }


  @Override
  public int type() {
    return libtorrent_jni.tracker_error_alert_type(swigCPtr, this);
  }


  @Override
  public alert_category_t category() {
    return new alert_category_t(libtorrent_jni.tracker_error_alert_category(swigCPtr, this), true);
  }


  @Override
  public String what() {
    byte[] bytes = libtorrent_jni.tracker_error_alert_what(swigCPtr, this);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }


  @Override
  public String message() {
    byte[] bytes = libtorrent_jni.tracker_error_alert_message(swigCPtr, this);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public int getTimes_in_row() {
    return libtorrent_jni.tracker_error_alert_times_in_row_get(swigCPtr, this);
  }

  public error_code getError() {
    // A zero pointer gives null; otherwise each call builds a new error_code wrapper over it,
    // passing false and this alert.
    long cPtr = libtorrent_jni.tracker_error_alert_error_get(swigCPtr, this);
    return (cPtr == 0) ? null : new error_code(cPtr, false, this);
  }

  public void setOp(operation_t value) {
    // A null value fails with NullPointerException before anything reaches the native side.
    libtorrent_jni.tracker_error_alert_op_set(swigCPtr, this, value.swigValue());
  }

  public operation_t getOp() {
    // The native integer is mapped back to an operation_t constant with swigToEnum.
    return operation_t.swigToEnum(libtorrent_jni.tracker_error_alert_op_get(swigCPtr, this));
  }


  public String failure_reason() {
    byte[] bytes = libtorrent_jni.tracker_error_alert_failure_reason(swigCPtr, this);
    // Bytes are decoded as UTF-8, and a null array gives null.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }


  public String error_message() {
    byte[] bytes = libtorrent_jni.tracker_error_alert_error_message(swigCPtr, this);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.tracker_error_alert_priority_get());
  public final static int alert_type = libtorrent_jni.tracker_error_alert_alert_type_get();
  /**
   * Built with false, unlike category(), which wraps the per-object value with true.
   */
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.tracker_error_alert_static_category_get(), false);

}
