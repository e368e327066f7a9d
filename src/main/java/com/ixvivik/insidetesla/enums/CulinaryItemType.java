package com.ixvivik.insidetesla.enums;

/** Types of items that will be displayed on the Culinary Detail view. */
public enum CulinaryItemType {
  /**
   * Int values are kept separate from ordinals so reordering does not change them.
   */
  UNKNOWN(0),
  CULINARY_HEADER(1),
  CULINARY_SCHEDULE(2);

  private final int value;

  CulinaryItemType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
