package com.ixvivik.insidetesla.enums;

/** Types of items that will be within the Inbox. */
public enum InboxItemType {
  /**
   * Int values kept unique to distinguish inbox row kinds.
   */
  UNKNOWN(0),
  APPROVAL_HEADER(1),
  APPROVAL_TASK(2),
  LOADING(3),
  ALL_TASK_HEADER(4),
  ALL_TASK(5);

  private final int value;

  InboxItemType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
