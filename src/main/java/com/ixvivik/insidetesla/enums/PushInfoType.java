package com.ixvivik.insidetesla.enums;

/** Types of push notification information that will be shown to the user. */
public enum PushInfoType {
  /**
   * UNKNOWN doubles as the fallback for unrecognized text.
   */
  UNKNOWN("unknown"),
  EMERGENCY("emergency"),
  WARNING("warning"),
  INFO("info"),
  DISMISS("dismiss");

  private final String value;

  PushInfoType(final String value) {
    this.value = value;
  }

  /**
   * Get the string value of the enum.
   *
   * @return String of the value.
   */
  public String getValue() {
    return this.value;
  }

  /**
   * Get the string value of the enum.
   *
   * @return String of enum value.
   */
  @Override
  public String toString() {
    return this.getValue();
  }

  /**
   * Find the enum from a string.
   *
   * @param text String value to be used to find the enum.
   * @return PushInfoType enum matching input text, or UNKNOWN if not found.
   */
  public static PushInfoType fromString(String text) {
    // Null returns UNKNOWN up front instead of looping.
    if (text == null) {
      return UNKNOWN;
    }

    for (PushInfoType fType : PushInfoType.values()) {
      // Matching ignores case, so "Warning" resolves to WARNING.
      if (fType.getValue().equalsIgnoreCase(text)) {
        return fType;
      }
    }
    return UNKNOWN;
  }
}
