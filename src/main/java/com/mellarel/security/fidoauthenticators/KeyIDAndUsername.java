/*
 * Immutable pair of a key ID and a username, stored as given and returned unchanged.
 */
package com.mellarel.security.fidoauthenticators;

class KeyIDAndUsername {
  private final String mKeyID;
  private final String mUsername;

  public KeyIDAndUsername (String keyid, String username) {
    mKeyID = keyid;
    mUsername = username;
  }

  public String getKeyID() {
    return mKeyID;
  }

  public String getUsername() {
    return mUsername;
  }
}
