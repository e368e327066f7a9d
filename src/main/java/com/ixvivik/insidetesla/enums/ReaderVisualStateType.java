package com.ixvivik.insidetesla.enums;

/** Types of visual states for the Badge Reader. */
public enum ReaderVisualStateType {
  /**
   * No stored values; states are identified by name only.
   */
  CONNECTING,
  GRANTED,
  DENIED,
  NORMAL
}
