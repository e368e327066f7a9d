package com.mellarel.security.fidoauthenticators;

/**
 * AAIDs are like an email for supported Authenticator. They are passed to FIDO Server to uniquely
 * identify the kind of Authenticator used.
 */
class KnownAaids {
  /**
   * The AAID values are sent as-is and must match what the server expects.
   */
  static final String GglAndroidPinAuthenticator         = "0041#A006";
  static final String GglAndroidFingerprintAuthenticator = "0041#A004";
  static final String GglAndroidSilentAuthenticator      = "0041#A003";
}
