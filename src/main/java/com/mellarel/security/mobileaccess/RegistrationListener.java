package com.mellarel.security.mobileaccess;

/**
 * Callback for {@link SystemServices#addCredentialForToken(String, RegistrationListener)} and
 * {@link SystemServices#addCredentialForToken(String, String, RegistrationListener)}.
 */
public interface RegistrationListener {
    /**
     * Called after registration is complete.
     * <p>
     * During {@link SystemServices#addCredentialForToken(String, RegistrationListener)} or
     * {@link SystemServices#addCredentialForToken(String, String, RegistrationListener)}
     * this callback is called when registration is complete.
     * <p>
     * Failures or cancellations are provided through the {@code error} argument.
     */
    void onRegistrationCompleted(MobileCredential credential, RegistrationError error);

    /**
     * Called when a second factor authentication type needs to be selected. Provides an
     * opportunity for a UI element to be presented by the SDK consumer.
     *
     * Failures or cancellations are provided through {@link #onRegistrationCompleted(MobileCredential, RegistrationError)}.
     */
    void onAuthenticationTypeSelectionRequested(SecondFactorAuthenticationTypeSelector selector);
}
