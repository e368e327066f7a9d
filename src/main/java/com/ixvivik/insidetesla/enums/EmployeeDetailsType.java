package com.ixvivik.insidetesla.enums;

/** Types of details to show in Employee Details Facts. */
public enum EmployeeDetailsType {
  /**
   * Explicit values let FULL and BASIC be stored independently of order.
   */
  FULL(0),
  BASIC(1);

  private final int value;

  EmployeeDetailsType(final int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
