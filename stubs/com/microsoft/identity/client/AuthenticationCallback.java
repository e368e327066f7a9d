// Stand-in for MSAL's AuthenticationCallback: result of an interactive sign-in, which the user may cancel.
package com.microsoft.identity.client;

public interface AuthenticationCallback extends SilentAuthenticationCallback {
    void onCancel();
}
