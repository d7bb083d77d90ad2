/*
 * Binds a native alert to Java, where every method below forwards to libtorrent_jni with the held
 * native pointer and this wrapper as arguments. The base class is constructed over an upcast
 * pointer with ownership false, leaving deletion to this class. This class registers
 * swigDeleteNative through OwnedPointer only when constructed as owner. swigRelease, swigDisarm
 * and delete then share swigCMemOwn to decide whether that deleter ever runs.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class torrent_resumed_alert extends torrent_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected torrent_resumed_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected torrent_resumed_alert(long cPtr, boolean cMemoryOwn, Object javaOwner) {
    super(libtorrent_jni.torrent_resumed_alert_SWIGUpcast(cPtr), false, javaOwner);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, torrent_resumed_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(torrent_resumed_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(torrent_resumed_alert obj) {
    long ptr = 0;
    if (obj != null) {
      // Locking the wrapper keeps the ownership check, flag change and delete from interleaving
      // with a concurrent synchronized delete.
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
    // Disarming chains upward, so the base class's swigDisarm runs after this class's OwnedPointer
    // is released.
    if (swigOwnedPtr != null) swigOwnedPtr.release();
    super.swigDisarm();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before free means this method reaches free at most once per wrapper,
        // even if free throws.
        swigCMemOwn = false;
        swigOwnedPtr.free();
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  private static void swigDeleteNative(long cptr) { libtorrent_jni.delete_torrent_resumed_alert(cptr); }


  @Override
  public int type() {
    return libtorrent_jni.torrent_resumed_alert_type(swigCPtr, this);
  }


  @Override
  public alert_category_t category() {
    return new alert_category_t(libtorrent_jni.torrent_resumed_alert_category(swigCPtr, this), true);
  }


  @Override
  public String what() {
    byte[] bytes = libtorrent_jni.torrent_resumed_alert_what(swigCPtr, this);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }


  @Override
  public String message() {
    byte[] bytes = libtorrent_jni.torrent_resumed_alert_message(swigCPtr, this);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.torrent_resumed_alert_priority_get());
  public final static int alert_type = libtorrent_jni.torrent_resumed_alert_alert_type_get();
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.torrent_resumed_alert_static_category_get(), false);

}
