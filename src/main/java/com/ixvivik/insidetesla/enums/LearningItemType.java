/*
 * Kinds of items in the learning section, each paired with an int code.
 */
package com.ixvivik.insidetesla.enums;

/** Types of items in learning section. */
public enum LearningItemType {
  /**
   * Codes run from 0 to 12 in declaration order with none repeated, so each constant's code equals
   * its position in values().
   */
  UNKNOWN(0),
  LEARNING_CONTENT(1),
  LEARNING_CONTENT_LITE(2),
  SECTION(3),
  HEADER_RESULTS_SORT(4),
  BLUE_TEXT_BUTTON(5),
  ADD_TOPIC_VIEW(6),
  HISTORY_PAGER(7),
  SUBTITLE(8),
  SEARCH(9),
  PAGINATION(10),
  SEPARATOR(11),
  FOOTER(12);

  private final int value;

  LearningItemType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
