package com.ixvivik.insidetesla.enums;

/** Keys you would want to use to pass things through parcelable. */
public enum ParcelableKeyType {
  /**
   * Values are the key strings used when passing data, so renaming one breaks readers of already
   * built data.
   */
  SSO_AUTH_CODE("sso_auth_code"),
  GALLAGHER_READER("gallagher_reader"),
  GALLAGHER_READER_ACTION("gallagher_reader_action"),
  BADGE_READER_WITH_ATTRIBUTES("badge_reader_with_attributes"),
  LOCATION_TYPE_AHEAD("location_type_ahead"),
  COUNTRY("country"),
  SELECTED_FILTER_ID_LIST("selected_filter_id_list"),
  DATE_PICKER_SETTINGS("date_picker_settings"),
  BUTTON_ACTION_TYPE("button_action_type"),
  INBOX_APPROVALS_FILTER_ITEM("inbox_approvals_filter_item"),
  INBOX_APPROVALS_FILTER_RESET("inbox_approvals_filter_reset"),
  DENY_REASON("deny_reason"),
  DENY_IS_BULK("deny_is_bulk"),
  APPROVALS_IS_DENYING("approvals_is_denying"),
  APPROVAL_POSITION("approval_position");

  private final String value;

  ParcelableKeyType(final String value) {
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
   * Find the enum from a string.
   *
   * @param value String value to be used to find the enum.
   * @return ParcelableKeyType enum matching input value, or null if not found.
   */
  public static ParcelableKeyType fromString(String value) {
    for (ParcelableKeyType fType : ParcelableKeyType.values()) {
      // Matching is exact and case-sensitive, unlike the other fromString lookups.
      if (fType.getValue().equals(value)) {
        return fType;
      }
    }
    // Unmatched or null input returns null.
    return null;
  }
}
