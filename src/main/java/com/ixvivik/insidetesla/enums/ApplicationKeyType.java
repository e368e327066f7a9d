package com.ixvivik.insidetesla.enums;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.StringHelper;

/** Types of applications that will use the Inside Tesla API. */
public enum ApplicationKeyType {
  /**
   * The string values are the keys matched by fromString, so changing one breaks lookups of stored
   * or received text.
   */
  SUPER_APP("super_app"),
  INSIDE_TESLA("inside_tesla"),
  RANGER("ranger"),
  FX_MOBILE("fx_mobile"),
  BOLT("bolt"),
  SHOUT_OUT("shout_out"),
  INCIDENT_NOTIFICATION("incident_notification"),
  GROUP_REQUEST("group_request"),
  INSIDE_TESLA_WEB("inside_tesla_web"),
  FLUX_MOBILE("flux_mobile");

  private final String value;

  ApplicationKeyType(final String value) {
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
   * @return ApplicationKeyType enum matching input text, or null if not found.
   */
  public static ApplicationKeyType fromString(String text) {
    // Matching ignores case, so "Ranger" and "RANGER" both resolve to RANGER.
    for (final ApplicationKeyType fType : ApplicationKeyType.values()) {
      if (fType.getValue().equalsIgnoreCase(text)) {
        return fType;
      }
    }
    // Unmatched or null text yields null, so callers must handle a missing type.
    return null;
  }

  /**
   * Get the friendly application name of an enum type.
   *
   * @param applicationKeyType Type of the application to use to get the name.
   * @return String name.
   */
  public static String getName(final ApplicationKeyType applicationKeyType) {
    // Null input gets the same localized unknown-error text as the default branch.
    if (applicationKeyType == null) return StringHelper.getString(R.string.error_unknown);

    switch (applicationKeyType) {
      case SUPER_APP:
        return "[Super App]";
      case INSIDE_TESLA:
        return "Inside Tesla";
      case RANGER:
        return "Ranger";
      case FX_MOBILE:
        return "FX Mobile";
      case BOLT:
        return "Bolt";
      case SHOUT_OUT:
        return "Shout-Out";
      case INCIDENT_NOTIFICATION:
        return "Incident Notification";
      case GROUP_REQUEST:
        return "Group Request";
      case INSIDE_TESLA_WEB:
        return "Inside Tesla Web";
      case FLUX_MOBILE:
        return "Flux Mobile";
      // Reached only if a constant is added without a case here.
      default:
        return StringHelper.getString(R.string.error_unknown);
    }
  }
}
