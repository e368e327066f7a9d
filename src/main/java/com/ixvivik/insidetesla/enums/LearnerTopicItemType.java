package com.ixvivik.insidetesla.enums;

/** Types of items in the learner topic section. */
public enum LearnerTopicItemType {
  /**
   * Int values must stay unique among topic item kinds.
   */
  UNKNOWN(0),
  TOPIC(1),
  SECTION(2),
  SEPARATOR(3),
  BUTTON(4),
  REFRESH(5);

  private final int value;

  LearnerTopicItemType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
