/*
 * Gathers the app-wide switches that gate automatic connections: scanning, in-app Bluetooth,
 * automatic access, an authenticating flag, a backoff period and the preferred connection type. It
 * also holds a suspended NFC connection, which getAndClearSuspendedNfcConnection hands over and
 * forgets.
 */
package com.mellarel.security.mobileaccess;

/**
 * The app-wide switches and state that decide when automatic connections may run.
 */
interface ApplicationState {
    void backoffAutoConnectionsFor(Long millis);

    void setIsScanningEnabled(boolean enabled);

    boolean isScanningEnabled();

    void setIsBluetoothEnabledInApp(boolean enabled);

    boolean isBluetoothEnabledInApp();

    void setIsAuthenticating(boolean isAuthenticating);

    void setAutomaticAccessEnabled(boolean enabled);

    boolean isAutomaticAccessEnabled();

    boolean isNfcAutoConnectAllowed();

    boolean isBleAutoConnectAllowed(boolean respectNfcPreference);

    void setPreferredConnectionType(ConnectionType type);

    void setSuspendedNfcConnection(NfcConnection nfcConnection);

    NfcConnection getAndClearSuspendedNfcConnection();
}
