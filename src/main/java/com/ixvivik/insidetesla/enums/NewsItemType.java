package com.ixvivik.insidetesla.enums;

/** Types of items that will be within the News. */
public enum NewsItemType {
  UNKNOWN(0),
  CMS_CONTENT(1),
  MORE_NEW_BUTTON(2),
  SORT_FILTER(3),
  SEARCH(4),
  FOOTER(5),
  /**
   * LOADING_MORE jumps to 9, leaving 6 to 8 unused.
   */
  LOADING_MORE(9);

  private final int value;

  NewsItemType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
