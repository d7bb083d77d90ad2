/*
 * Wraps a native libtorrent I2P alert, whose error field can be both read and written from Java.
 * Unlike the file alerts, it extends alert directly rather than torrent_alert. If the wrapper owns
 * the native object, OwnedPointer holds swigDeleteNative for its later destruction. delete and
 * swigRelease end ownership and leave the stored pointer at zero.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class i2p_alert extends alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected i2p_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected i2p_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    // alert receives the upcast pointer with ownership false, so freeing the native object is
    // handled only through this class's swigOwnedPtr.
    super(libtorrent_jni.i2p_alert_SWIGUpcast(cPtr), false, borrowedFrom);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, i2p_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(i2p_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The flag is set false before delete runs, so delete does not free anything, and the returned
   * pointer remains valid for the caller to own. Null input gives 0, and an unowned wrapper
   * throws.
   */
  protected static long swigRelease(i2p_alert obj) {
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
    libtorrent_jni.delete_i2p_alert(cPtr);
  }

  public int type() { return libtorrent_jni.i2p_alert_type(swigCPtr, this); }

  public alert_category_t category() { return new alert_category_t(libtorrent_jni.i2p_alert_category(swigCPtr, this), true); }

  public String what() {
    byte[] bytes = libtorrent_jni.i2p_alert_what(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public String message() {
    byte[] bytes = libtorrent_jni.i2p_alert_message(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  /**
   * The wrapper object is passed along with its native pointer to the native setter.
   */
  public void setError(error_code value) { libtorrent_jni.i2p_alert_error_set(swigCPtr, this, error_code.getCPtr(value), value); }

  public error_code getError() {
    long cPtr = libtorrent_jni.i2p_alert_error_get(swigCPtr, this);
    // The returned error_code never owns the native error and names this alert as what it borrows
    // from. A zero pointer gives null.
    return (cPtr == 0) ? null : new error_code(cPtr, false, this);
  }

  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.i2p_alert_priority_get());
  public final static int alert_type = libtorrent_jni.i2p_alert_alert_type_get();
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.i2p_alert_static_category_get(), false);

}
