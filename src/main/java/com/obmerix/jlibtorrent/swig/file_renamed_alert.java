/*
 * Presents a native libtorrent file-renamed alert to Java, giving the file index, its old and new
 * names, and the alert's type, category and text. Strings come back from libtorrent_jni as byte
 * arrays and are decoded as UTF-8 here. When the wrapper is built as owner, OwnedPointer is given
 * swigDeleteNative to destroy the native alert. delete and swigRelease are the two ways that
 * ownership ends.
 */
package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

public class file_renamed_alert extends torrent_alert {
  private transient long swigCPtr;
  private final transient OwnedPointer swigOwnedPtr;

  protected file_renamed_alert(long cPtr, boolean cMemoryOwn) {
    this(cPtr, cMemoryOwn, null);
  }

  protected file_renamed_alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    // torrent_alert gets ownership false, so the native object is freed through this class's
    // swigOwnedPtr and never by the base.
    super(libtorrent_jni.file_renamed_alert_SWIGUpcast(cPtr), false, borrowedFrom);
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigOwnedPtr = cMemoryOwn ? OwnedPointer.adopt(this, cPtr, file_renamed_alert::swigDeleteNative) : null;
  }

  protected static long getCPtr(file_renamed_alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The caller receives the live native pointer and becomes responsible for it. Since swigCMemOwn
   * is false before delete runs, delete zeroes swigCPtr without calling free. Null input returns
   * 0, and an unowned wrapper throws.
   */
  protected static long swigRelease(file_renamed_alert obj) {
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
    // A second call finds swigCPtr already 0 and does nothing here, so the native object is freed
    // at most once through this path.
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
    libtorrent_jni.delete_file_renamed_alert(cPtr);
  }

  public int type() { return libtorrent_jni.file_renamed_alert_type(swigCPtr, this); }

  public alert_category_t category() { return new alert_category_t(libtorrent_jni.file_renamed_alert_category(swigCPtr, this), true); }

  public String what() {
    byte[] bytes = libtorrent_jni.file_renamed_alert_what(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public String message() {
    byte[] bytes = libtorrent_jni.file_renamed_alert_message(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  /**
   * A null byte array from native code is returned as null instead of being decoded.
   */
  public String new_name() {
    byte[] bytes = libtorrent_jni.file_renamed_alert_new_name(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public String old_name() {
    byte[] bytes = libtorrent_jni.file_renamed_alert_old_name(swigCPtr, this);
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }

  public int getIndex() { return libtorrent_jni.file_renamed_alert_index_get(swigCPtr, this); }

  /**
   * priority, alert_type and static_category are fetched from native code once, when the class is
   * loaded.
   */
  public final static alert_priority priority = alert_priority.swigToEnum(libtorrent_jni.file_renamed_alert_priority_get());
  public final static int alert_type = libtorrent_jni.file_renamed_alert_alert_type_get();
  public final static alert_category_t static_category = new alert_category_t(libtorrent_jni.file_renamed_alert_static_category_get(), false);

}
