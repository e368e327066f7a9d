/*
 * Declares one private constant holding the account type string.
 */
package com.ixvivik.insidetesla.helper;

public class AccountManagerHelper {
  static private final String TYPE_ACCOUNT = "com.ixvivik.insidetesla";
}
