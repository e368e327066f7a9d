/*
 * Pagination states, each paired with an int code.
 */
package com.ixvivik.insidetesla.enums;

/** Types of pagination for requesters. */
public enum PaginationType {
  /**
   * Codes run 0 to 4 in declaration order, with UNKNOWN at 0.
   */
  UNKNOWN(0),
  REQUIRED(1),
  IN_PROGRESS(2),
  COMPLETE(3),
  BROWSE_TOPIC(4);

  private final int value;

  PaginationType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
