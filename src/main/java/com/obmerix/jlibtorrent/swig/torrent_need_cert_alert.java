/*
 * Wraps a native alert object and forwards each query to libtorrent_jni with the stored pointer
 * and this wrapper. The base class gets an upcast pointer it never owns. When this wrapper does
 * own the native object, freeing it goes through an OwnedPointer holding swigDeleteNative.
 * swigRelease and delete coordinate through swigCMemOwn under this object's lock.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class torrent_need_cert_alert extends torrent_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected torrent_need_cert_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected torrent_need_cert_alert(long cPtr, boolean cMemoryOwn, Object javaOwner) {
    super(libtorrent_jni.torrent_need_cert_alert_SWIGUpcast(cPtr), false, javaOwner);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    // Without ownership swigOwnedPtr stays null. delete only reaches free when the flag is set,
    // and in this class that happens only alongside creating it.
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, torrent_need_cert_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(torrent_need_cert_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(torrent_need_cert_alert obj) {
    long ptr = 0;
    if (obj != null) {
      synchronized (obj) {
        // Clearing the flag before calling delete makes delete skip free, so the native object
        // survives and the returned pointer becomes the caller's to delete; an unowned wrapper
        // throws instead.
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

  private static void swigDeleteNative(long cptr) { libtorrent_jni.delete_torrent_need_cert_alert(cptr); }


  @Override
  public int type() {
    return libtorrent_jni.torrent_need_cert_alert_type(swigCPtr, this);
  }


  @Override
  public alert_category_t category() {
    return new alert_category_t(libtorrent_jni.torrent_need_cert_alert_category(swigCPtr, this), true);
  }


  @Override
  public String what() {
    byte[] bytes = libtorrent_jni.torrent_need_cert_alert_what(swigCPtr, this);
    // A null array from the native side yields null, not an empty string.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }


  @Override
  public String message() {
    byte[] bytes = libtorrent_jni.torrent_need_cert_alert_message(swigCPtr, this);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.torrent_need_cert_alert_priority_get());
  public final static int alert_type = libtorrent_jni.torrent_need_cert_alert_alert_type_get();
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.torrent_need_cert_alert_static_category_get(), false);

}
