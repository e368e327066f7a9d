package com.ixvivik.insidetesla.enums;

/** Types of messages that will be shown to the user. */
public enum MessageType {
  /**
   * No stored value; code relying on ordinals would change if reordered.
   */
  INFORMATION,
  ERROR,
  SUCCESS,
  PENDING
}
