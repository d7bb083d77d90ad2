package com.obmerix.jlibtorrent.swig;

import java.nio.charset.StandardCharsets;

/**
 * The base of the engine's alerts. It never owns its native object: the most derived wrapper does.
 */
public class alert {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private transient Object swigBorrowedFrom;

  protected alert(long cPtr, boolean cMemoryOwn, Object borrowedFrom) {
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
    swigBorrowedFrom = borrowedFrom;
  }

  protected static long getCPtr(alert obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /** The derived wrappers disarm their own cleanup; the base has none. */
  protected void swigDisarm() {
  }

  public synchronized void delete() {
    swigCPtr = 0;
    swigCMemOwn = false;
    swigBorrowedFrom = null;
  }

  public int type() {
    return libtorrent_jni.alert_type(swigCPtr, this);
  }

  public alert_category_t category() {
    return new alert_category_t(libtorrent_jni.alert_category(swigCPtr, this), true);
  }

  public String what() {
    byte[] bytes = libtorrent_jni.alert_what(swigCPtr, this);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String message() {
    byte[] bytes = libtorrent_jni.alert_message(swigCPtr, this);
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }
}
