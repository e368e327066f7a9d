package com.ixvivik.insidetesla.enums;

/** Types of keys that can be pressed. */
public enum KeyPressType {
  /**
   * Int values identify keys independent of declaration order.
   */
  UNKNOWN(0),
  UP(1),
  DOWN(2),
  LEFT(3),
  RIGHT(4),
  A(5),
  B(6),
  ENTER(7);

  private final int value;

  KeyPressType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
