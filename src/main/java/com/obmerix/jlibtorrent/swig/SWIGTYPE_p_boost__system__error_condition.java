/*
 * Stores a native address in a long that callers pass back through getCPtr.
 */
package com.obmerix.jlibtorrent.swig;

public class SWIGTYPE_p_boost__system__error_condition {
  private transient long swigCPtr;

  protected SWIGTYPE_p_boost__system__error_condition(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_boost__system__error_condition() {
    // Zero marks a handle with no native object.
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_boost__system__error_condition obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
