package com.ixvivik.insidetesla.enums;

/** Types of items that will be within the Profile. */
public enum ProfileItemType {
  /**
   * Int values must stay unique among profile item kinds.
   */
  UNKNOWN(0),
  FEATURE(1),
  SWITCH(2),
  EMPLOYEE_DETAIL(3),
  EMPLOYEE_PHOTO(4),
  EMPLOYEE_SUMMARY(5),
  BOTTOM_BUTTON(6),
  SECTION(7),
  EXTERNAL_LINK(8);

  private final int value;

  ProfileItemType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
