package com.ixvivik.insidetesla.enums;

/** Button action types. */
public enum ButtonActionType {
  /**
   * The int values are matched by fromInt, so they must stay unique.
   */
  UNKNOWN(0),
  CLOSE(1),
  OPEN(2),
  CALL_NUMBER(3),
  SEND_EMAIL(4),
  APPROVE(5),
  SEND_BACK(6),
  DENY(7),
  SAVE(8),
  EDIT(9),
  REMOVE(10),
  NEXT(11);

  private final int value;

  ButtonActionType(final int value) {
    this.value = value;
  }

  /**
   * Get the int value of the enum.
   *
   * @return Int of the value.
   */
  public int getValue() {
    return this.value;
  }

  /**
   * Find the enum from an int.
   *
   * @param value Int value to be used to find the enum.
   * @return ButtonActionType enum matching input value, or null if not found.
   */
  public static ButtonActionType fromInt(int value) {
    for (ButtonActionType fType : ButtonActionType.values()) {
      if (fType.getValue() == value) {
        return fType;
      }
    }
    // No match returns null, not UNKNOWN.
    return null;
  }
}
