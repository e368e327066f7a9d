/*
 * Kinds of inbox tasks, each paired with an int code.
 */
package com.ixvivik.insidetesla.enums;

/** Types of inbox tasks. */
public enum InboxType {
  /**
   * UNKNOWN holds 0, and the real kinds follow as 1 and 2.
   */
  UNKNOWN(0),
  APPROVALS(1),
  MY_TASKS(2);

  private final int value;

  InboxType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
