package com.ixvivik.insidetesla.enums;

/** Types of items that will be within the Menu. */
public enum FeatureItemType {
  /**
   * Int values must stay unique if used to tell item kinds apart.
   */
  UNKNOWN(0),
  FEATURE(1),
  SECTION(2),
  EXTERNAL_LINK(3),
  TAG(4),
  BANNER(5);

  private final int value;

  FeatureItemType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
