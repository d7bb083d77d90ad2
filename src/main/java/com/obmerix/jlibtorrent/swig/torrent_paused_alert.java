/*
 * Java wrapper over a native alert, answering type, category and text queries by calling
 * libtorrent_jni with its stored pointer. Ownership of the native object is decided at
 * construction: when owned, an OwnedPointer is adopted with swigDeleteNative as the deleter.
 * Later, swigRelease or delete clears swigCMemOwn first, so the native object is either handed
 * back to the caller or freed once.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class torrent_paused_alert extends torrent_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected torrent_paused_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected torrent_paused_alert(long cPtr, boolean cMemoryOwn, Object javaOwner) {
    // SWIGUpcast converts the pointer to the base type, and false keeps the base class from
    // freeing it.
    super(libtorrent_jni.torrent_paused_alert_SWIGUpcast(cPtr), false, javaOwner);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, torrent_paused_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(torrent_paused_alert obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(torrent_paused_alert obj) {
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
    if (swigOwnedPtr != null) swigOwnedPtr.release();
    super.swigDisarm();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigOwnedPtr.free();
      }
      // With the pointer zeroed, repeat calls skip straight to super.delete().
      swigCPtr = 0;
    }
    super.delete();
  }

  private static void swigDeleteNative(long cptr) { libtorrent_jni.delete_torrent_paused_alert(cptr); }


  @Override
  public int type() {
    return libtorrent_jni.torrent_paused_alert_type(swigCPtr, this);
  }


  @Override
  public alert_category_t category() {
    return new alert_category_t(libtorrent_jni.torrent_paused_alert_category(swigCPtr, this), true);
  }


  @Override
  public String what() {
    byte[] bytes = libtorrent_jni.torrent_paused_alert_what(swigCPtr, this);
    // Native text arrives as bytes and is decoded as UTF-8.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }


  @Override
  public String message() {
    byte[] bytes = libtorrent_jni.torrent_paused_alert_message(swigCPtr, this);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Read once from the native side when the class initializes; priority is mapped through
   * alert_priority.swigToEnum.
   */
  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.torrent_paused_alert_priority_get());
  public final static int alert_type = libtorrent_jni.torrent_paused_alert_alert_type_get();
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.torrent_paused_alert_static_category_get(), false);

}
