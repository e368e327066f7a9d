package com.ixvivik.insidetesla.enums;

/** Types of items that will be within the Home. */
public enum HomeItemType {
  /**
   * Int values must stay unique so each home item kind is distinct.
   */
  UNKNOWN(0),
  LOCATION(1),
  HOME_FEATURE(2),
  EXTERNAL_LINK(3),
  CMS_CONTENT(4),
  SECTION(5),
  SEPARATOR(6),
  MORE_NEWS(7),
  BANNER(8),
  PUNCH(9),
  FAVORITE_APPS(10);

  private final int value;

  HomeItemType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
