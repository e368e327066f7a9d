package com.ixvivik.insidetesla.enums;

/** Types of course details in the learning detail view. */
public enum LearningDetailType {
  /**
   * UNKNOWN is 0; the other details count up from 1.
   */
  UNKNOWN(0),
  THIS_COURSE(1),
  OVERVIEW(2),
  COMPLETION(3);

  private final int value;

  LearningDetailType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
