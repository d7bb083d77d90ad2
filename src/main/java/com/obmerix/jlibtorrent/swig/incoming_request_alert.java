/*
 * Wraps a native incoming_request_alert object so Java code can read its type, category, text and
 * request data. Each instance method forwards the stored native pointer, plus this wrapper, to a
 * libtorrent_jni call. When the wrapper is created as owner, a delete callback is registered with
 * OwnedPointer; delete() runs it once and zeroes the pointer. swigRelease instead hands the raw
 * pointer to the caller without freeing it.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class incoming_request_alert extends peer_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected incoming_request_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected incoming_request_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    // The base class receives the upcast pointer with ownership false, so only this subclass frees
    // the native object.
    super(libtorrent_jni.incoming_request_alert_SWIGUpcast(cPtr), false, borrowedFrom);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, incoming_request_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(incoming_request_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  /**
   * Returns 0 for null. The owner flag is cleared before delete() runs, so delete() zeroes the
   * pointer without freeing it, and the caller becomes responsible for the returned address.
   */
  protected static long swigRelease(incoming_request_alert obj) {
    long ptr = 0;
    if (obj != null) {
      synchronized (obj) {
        if (!obj.swigCMemOwn) throw new RuntimeException("Cannot release ownership as memory is not owned");
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        // Releases the registered deleter so it does not free memory that now belongs to the
        // caller.
        obj.swigDisarm();
        obj.delete();
      }
    }
    return ptr;
  }

  @Override
  protected void swigDisarm() {
    if (swigOwnedPtr != null) swigOwnedPtr.release();
    super.swigDisarm();
  }

  /**
   * A second call finds swigCPtr already 0 and skips the free. The base class delete still runs
   * every time.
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
    libtorrent_jni.delete_incoming_request_alert(swigCPtr);
  }

  public int type() {
    return libtorrent_jni.incoming_request_alert_type(swigCPtr, this);
  }

  public alert_category_t category() {
    // Passes true, so the returned category wrapper owns its native value.
    return new alert_category_t(libtorrent_jni.incoming_request_alert_category(swigCPtr, this), true);
  }

  public String what() {
    byte[] bytes = libtorrent_jni.incoming_request_alert_what(swigCPtr, this);
    return (bytes == null) ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public String message() {
    byte[] bytes = libtorrent_jni.incoming_request_alert_message(swigCPtr, this);
    return (bytes == null) ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public void setReq(peer_request value) {
    libtorrent_jni.incoming_request_alert_req_set(swigCPtr, this, peer_request.getCPtr(value), value);
  }

  public peer_request getReq() {
    long cPtr = libtorrent_jni.incoming_request_alert_req_get(swigCPtr, this);
    // The wrapper does not own the request and records this alert as the object it borrows from.
    return (cPtr == 0) ? null : new peer_request(cPtr, false, this);
  }

  /**
   * These three constants are read from native code once, when the class is initialised.
   */
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.incoming_request_alert_static_category_get(), false);
  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.incoming_request_alert_priority_get());
  public final static int alert_type = libtorrent_jni.incoming_request_alert_alert_type_get();

}
