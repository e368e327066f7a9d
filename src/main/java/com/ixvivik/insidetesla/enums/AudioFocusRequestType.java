package com.ixvivik.insidetesla.enums;

/** Audio focus request types. */
public enum AudioFocusRequestType {
  /**
   * Two-state choice with no stored value; ordinal order is not relied on here.
   */
  REQUEST,
  ABANDON
}
