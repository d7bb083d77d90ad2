/*
 * Wraps a native alert reporting that a torrent's storage was moved, and exposes its new path and
 * its old path. Each accessor passes swigCPtr to a matching libtorrent_jni function and decodes
 * the returned bytes as UTF-8. The native object is owned only when cMemoryOwn is true; in that
 * case swigOwnedPtr holds a deleter for it. delete frees the object through that deleter, while
 * swigRelease disarms the deleter first so that the caller takes over the raw pointer instead.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class storage_moved_alert extends torrent_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected storage_moved_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected storage_moved_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    // The base class receives the upcast pointer with ownership false, so only this subclass's
    // swigOwnedPtr can ever free the native object.
    super(libtorrent_jni.storage_moved_alert_SWIGUpcast(cPtr), false , borrowedFrom);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, storage_moved_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(storage_moved_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands native ownership to the caller and returns the raw pointer. swigCMemOwn is cleared and
   * the deleter disarmed before delete runs, so delete only zeroes swigCPtr and does not free the
   * object. Throws if the object is not owned, and returns 0 for null.
   */
  protected static long swigRelease(storage_moved_alert obj) {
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
   * Repeated calls are harmless: after the first call swigCPtr is 0, so later calls go straight to
   * super.delete.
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
    libtorrent_jni.delete_storage_moved_alert(swigCPtr);
  }

  @Override
public int type() {
    return libtorrent_jni.storage_moved_alert_type(swigCPtr, this);
  }

  @Override
public alert_category_t category() {
    return new alert_category_t(libtorrent_jni.storage_moved_alert_category(swigCPtr, this), true);
  }

  @Override
public String what() {
    byte[] buffer = libtorrent_jni.storage_moved_alert_what(swigCPtr, this);
    // A null buffer from native maps to null rather than to an empty string.
    return buffer == null ? null : new String(buffer, StandardCharsets.UTF_8);
  }

  @Override
public String message() {
    byte[] buffer = libtorrent_jni.storage_moved_alert_message(swigCPtr, this);
    return buffer == null ? null : new String(buffer, StandardCharsets.UTF_8);
  }

  public String storage_path() {
    byte[] buffer = libtorrent_jni.storage_moved_alert_storage_path(swigCPtr, this);
    return buffer == null ? null : new String(buffer, StandardCharsets.UTF_8);
  }

  public String old_path() {
    byte[] buffer = libtorrent_jni.storage_moved_alert_old_path(swigCPtr, this);
    return buffer == null ? null : new String(buffer, StandardCharsets.UTF_8);
  }

  /**
   * These constants are read once from native when the class loads, so they describe the alert
   * kind without needing an instance.
   */
  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.storage_moved_alert_priority_get());
  public final static int alert_type = libtorrent_jni.storage_moved_alert_alert_type_get();
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.storage_moved_alert_static_category_get(), false);

}
