/*
 * Reaction test game states, each paired with an int code.
 */
package com.ixvivik.insidetesla.enums;

/** Types of reaction test game statuses. */
public enum ReactionTestStatusType {
  /**
   * Codes run 0 to 5 in declaration order, starting with UNKNOWN at 0 and ending at FINISHED.
   */
  UNKNOWN(0),
  RESET(1),
  ANTICIPATION(2),
  COUNTING(3),
  TOO_EARLY(4),
  FINISHED(5);

  private final int value;

  ReactionTestStatusType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
