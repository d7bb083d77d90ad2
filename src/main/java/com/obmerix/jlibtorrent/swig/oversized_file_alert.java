/*
 * Binds a native oversized file alert to Java as a torrent_alert subclass, storing its address in
 * swigCPtr. Methods send the address with this wrapper to libtorrent_jni and decode text results
 * as UTF-8. The constructors decide ownership. An owning wrapper gets an OwnedPointer that
 * swigRelease disarms or delete frees, while a borrowed one keeps swigOwnedPtr null.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class oversized_file_alert extends torrent_alert {
  private transient long swigCPtr;
  private transient final OwnedPointer swigOwnedPtr;

  protected oversized_file_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected oversized_file_alert(long cPtr, boolean cMemoryOwn, Object parent) {
    super(libtorrent_jni.oversized_file_alert_SWIGUpcast(cPtr), false, parent);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    // swigOwnedPtr is non-null exactly when swigCMemOwn starts true, which lets delete call free()
    // without a null check.
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, oversized_file_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(oversized_file_alert obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(oversized_file_alert obj) {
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
    // swigRelease calls this before delete. The native object therefore outlives the wrapper and
    // passes to whoever receives the returned address.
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

  private static void swigDeleteNative(long ptr) {
    libtorrent_jni.delete_oversized_file_alert(ptr);
  }

  public int type() {
    return libtorrent_jni.oversized_file_alert_type(swigCPtr, this);
  }

  public alert_category_t category() {
    return new alert_category_t(libtorrent_jni.oversized_file_alert_category(swigCPtr, this), true);
  }

  public String what() {
    byte[] bytes = libtorrent_jni.oversized_file_alert_what(swigCPtr, this);

    return (bytes == null) ? (null) : (new String(bytes, StandardCharsets.UTF_8));
  }

  public String message() {
    // Returns null if native code gives no bytes; the UTF-8 decode does not depend on the default
    // platform charset.
    byte[] bytes = libtorrent_jni.oversized_file_alert_message(swigCPtr, this);

    return (bytes == null) ? (null) : (new String(bytes, StandardCharsets.UTF_8));
  }

  public static final alert_priority priority = 
    alert_priority.swigToEnum(libtorrent_jni.oversized_file_alert_priority_get());

  public static final int alert_type =
    libtorrent_jni.oversized_file_alert_alert_type_get();

  public static final alert_category_t static_category =
    new alert_category_t(libtorrent_jni.oversized_file_alert_static_category_get(), false);

}
