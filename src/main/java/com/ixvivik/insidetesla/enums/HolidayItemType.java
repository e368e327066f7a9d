package com.ixvivik.insidetesla.enums;

/** Types of items that will be within the Holiday list. */
public enum HolidayItemType {
  /**
   * Int values separate list item kinds independent of declaration order.
   */
  UNKNOWN(0),
  HOLIDAY_ITEM(1),
  ADD_DATES_BUTTON(2);

  private final int value;

  HolidayItemType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
