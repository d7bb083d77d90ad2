/*
 * Wraps a native address as a long handle with no accessors beyond getCPtr.
 */
package com.obmerix.jlibtorrent.swig;

public class SWIGTYPE_p_std__bitsetT_97_t {
  /**
   * Marked transient, so default serialization skips the address.
   */
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__bitsetT_97_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__bitsetT_97_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__bitsetT_97_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
