/*
 * Maps alert priorities to their integer codes and back; swigToEnum matches on the code, not the
 * ordinal.
 */
package com.obmerix.jlibtorrent.swig;

/**
 * How urgently an alert is posted.
 */
public enum alert_priority {
  normal(0), high(1), critical(2), meta(3);

  private final int swigValue;

  alert_priority(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static alert_priority swigToEnum(int swigValue) {
    for (alert_priority priority : values()) {
      if (priority.swigValue == swigValue) {
        return priority;
      }
    }
    // A code with no constant, such as 4, throws rather than falling back to a default.
    throw new IllegalArgumentException("No enum " + alert_priority.class + " with value " + swigValue);
  }
}
