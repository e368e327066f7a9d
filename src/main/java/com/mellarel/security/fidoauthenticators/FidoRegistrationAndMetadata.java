package com.mellarel.security.fidoauthenticators;

/**
 * Result of a registration that holds the assertion, the encrypted key handle and the HMAC'd
 * registration counter.
 */
class FidoRegistrationAndMetadata {
  /**
   * Encoded registration assertion.
   */
  String assertion;

  /**
   * KeyHandle that is an Encrypted Bytepack base64 URL safe encoded
   */
  String keyHandle;

  /**
   * Counter is a string that is HMAC'ed.
   */
  String registrationCount;

  public FidoRegistrationAndMetadata(String assertion, String keyHandle, String registrationCount){

    this.assertion = assertion;
    this.keyHandle = keyHandle;
    this.registrationCount = registrationCount;
  }
}
