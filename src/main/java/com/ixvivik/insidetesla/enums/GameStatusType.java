/*
 * Game status values, each paired with an int code that matches its declaration order.
 */
package com.ixvivik.insidetesla.enums;

/** Types of game statuses. */
public enum GameStatusType {
  /**
   * Codes run from 0 for UNKNOWN up to 4 for RESTART, with none repeated.
   */
  UNKNOWN(0),
  START(1),
  PAUSE(2),
  END(3),
  RESTART(4);

  private final int value;

  GameStatusType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
