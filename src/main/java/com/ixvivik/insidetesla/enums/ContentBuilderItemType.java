package com.ixvivik.insidetesla.enums;

import com.ixvivik.insidetesla.helper.StringHelper;

/** Types of items that can be built out in the Content Builder. */
public enum ContentBuilderItemType {
  UNKNOWN(0),
  HEADER(1),
  SUBHEADER(2),
  ALERT(3),
  BODY(4),
  IMAGE(5),
  LINK(6);

  private final int value;

  ContentBuilderItemType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }

  /**
   * Get Content Builder item type from a string value.
   *
   * @param typeString String value of the Content Builder item type.
   * @return ContentBuilderItemType enum.
   */
  public static ContentBuilderItemType getType(String typeString) {
    // Null or empty text maps to UNKNOWN before the switch, which would throw on null.
    if (!StringHelper.hasValue(typeString)) {
      return UNKNOWN;
    }

    // Matching is case-sensitive here, so "Header" falls to UNKNOWN.
    switch (typeString) {
      case "header":
        return HEADER;
      case "subheader":
        return ContentBuilderItemType.SUBHEADER;
      case "alert":
        return ContentBuilderItemType.ALERT;
      case "body":
        return ContentBuilderItemType.BODY;
      case "image":
        return ContentBuilderItemType.IMAGE;
      case "link":
        return ContentBuilderItemType.LINK;
      default:
        return UNKNOWN;
    }
  }
}
