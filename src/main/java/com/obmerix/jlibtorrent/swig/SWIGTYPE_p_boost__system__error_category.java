/*
 * Holds a native address as an opaque long that is only stored and handed back, never read here.
 */
package com.obmerix.jlibtorrent.swig;

public class SWIGTYPE_p_boost__system__error_category {
  private transient long swigCPtr;

  protected SWIGTYPE_p_boost__system__error_category(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_boost__system__error_category() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_boost__system__error_category obj) {
    // A null wrapper yields 0 rather than throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
