/*
 * Statuses a calendar date can have, each paired with an int code.
 */
package com.ixvivik.insidetesla.enums;

/** Calendar date status types. */
public enum CalendarDateStatusType {
  /**
   * Codes run 0 to 4 in declaration order, with UNKNOWN at 0.
   */
  UNKNOWN(0),
  PENDING_APPROVAL(1),
  APPROVED(2),
  SCHEDULED(3),
  HOLIDAY(4);

  private final int value;

  CalendarDateStatusType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
