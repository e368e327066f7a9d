package com.ixvivik.insidetesla.enums;

/** Types of applications that will use the Inside Tesla API. */
public enum ApplicationType {
  /**
   * These values are matched case-insensitively by fromString.
   */
  ANDROID("android"),
  IOS("ios"),
  REACT_NATIVE("react_native"),
  LIBRARY("library"),
  WEB("web");

  private final String value;

  ApplicationType(final String value) {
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
   * @return ApplicationType enum matching input text, or null if not found.
   */
  public static ApplicationType fromString(String text) {
    for (ApplicationType fType : ApplicationType.values()) {
      if (fType.getValue().equalsIgnoreCase(text)) {
        return fType;
      }
    }
    // Unmatched or null text returns null rather than a default.
    return null;
  }
}
