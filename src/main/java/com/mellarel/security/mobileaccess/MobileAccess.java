package com.mellarel.security.mobileaccess;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.List;

/**
 * MobileAccess is the main entry point for gaining access to MobileCredentials
 */

public interface MobileAccess {

    /**
     * Set whether automatic opening is enabled.
     * <br>This method will only work on if {@link SdkFeature#BLUETOOTH_ACCESS} is active.
     * See {@link #getSdkFeatureStates()} for the state of this feature.
     * This method will only activate the listening for compatible Bluetooth readers.
     * It does not start Bluetooth listening.
     * For this you will want to use {@link BluetoothAdvertisementScanner}, which can be
     * retrieved using {@link #newBluetoothAdvertisementScanner()}.
     * <br>Automatic opening will create system notifications when a reader is in range and able to open,
     * Notifications to be visible on the side drawer and status bar must have a registered
     * NotificationChannel. Which can be registered using {@link NotificationChannel} method.
     * After a system notification has been pressed-on, the app will receive an access result.
     *
     * @param enabled Whether automatic notification is enabled
     */
    void setAutomaticAccessEnabled(boolean enabled);

    /**
     * Retrieve whether automatic notification is enabled.
     * <br>Automatic opening will create system notifications when a reader is in range and able to open.
     * Notifications to be visible on the side drawer and status bar must have a registered NotificationChannel.
     * Which can be registered using {@link NotificationChannel} object
     * After a system notification has been pressed-on, the app will receive an access result.
     * @return Whether Bluetooth advertising scanning is enabled
     */
    boolean getAutomaticAccessEnabled();

    /**
     * Retrieve a collection of identifies all known MobileCredentials
     * @return A collection of MobileCredentials
     */
    Collection<MobileCredential> getMobileCredentials();

    /**
     * Retrieve the MobileCredential associated with the given identifier.
     *
     * @param identifier The identifier of the MobileCredential
     * @return A MobileCredential. Returns null if no such credential with the specified identifier
     * exists.
     * @see {@link RegistrationListener}
     */

    MobileCredential getMobileCredential(String identifier);

    /**
     * Register a new MobileCredential
     *
     * @param invitationUri The registration URI retrieved from the invitation
     * @param listener      Listener which reports the outcome of the operation
     */
    void registerCredential(URI invitationUri, RegistrationListener listener);

    /**
     * Retrieve a collection of mobile credentials matching the given filter.
     * @param filter Whether revoked mobile credentials are included
     * @return A collection of mobile credentials matching the filter
     */
    Collection<MobileCredential> getMobileCredentials(MobileCredentialFilter filter);

    /**
     * @param listener   The listener which will be notified of reader updates
     */
    void addReaderUpdateListener(ReaderUpdateListener listener);

    /**
     * Removes a listener added with addReaderUpdateListener; the listener passed should be the
     * same instance that was added.
     */
    void removeReaderUpdateListener(ReaderUpdateListener listener);

    /***
     * Retrieve notification token for the supplied credential and execute a lambda Runnable1 <>
     * Example:
     * <pre>
     * {@code
     * * String notificationToken = "<notification token>";
     * mobileAccess.sendNotificationToken(notificationToken, new ArrayList> from mobileCredentials <,
     * result -> {
     * Toast.makeText(context, result.isSuccess()? "Send notification token Successful !!!" : "Send notification token Fail. Error " + result.getThrowable(), LENGTH_SHORT).show();
     * });
     * }
     * </pre>
     *  @param notificationToken notification token to send to system
     * @param credentials credentials the notification token is sent for
     * @param callback Callback of type Runnable1 with SendNotificationTokenResult(returned status)
     */
    void sendNotificationToken(String notificationToken, List<MobileCredential> credentials, Runnable1<SendNotificationTokenResult> callback);


    /**
     * Add a listener which reports the overall state of the reader
     *
     * @param listener A listener which will be called when the state of a reader changes
     */
    void addSdkStateListener(SdkStateListener listener);

    /**
     * Add a listener which reports the state of optional features of the SDK.
     * @param listener A listener which will be called when the state of an optional SDK feature changes
     */
    void addSdkFeatureStateListener(SdkFeatureStateListener listener);

    /**
     * Remove a listener which reports the overall state of the reader. The state of the reader
     * indicates reader availability and valid registration.
     *
     * @param listener The listener to remove
     */
    void removeSdkStateListener(SdkStateListener listener);

    /**
     * Remove a listener which reports the state of optional features of the SDK.
     * @param listener The listener to remove
     */
    void removeSdkFeatureStateListener(SdkFeatureStateListener listener);

    /**
     * Resolves an invitation URI.
     * @param partnerApiUrl The partner API url
     * @param tenancyId The tenancy ID
     * @return The invitation URI
     */
    URI resolveInvitationUri(String partnerApiUrl, String tenancyId) throws URISyntaxException;

    /**
     * Set whether or not to prefer NFC over Bluetooth when opening readers that support both.
     *
     * @param nfcPreferred If true, NFC will be preferred over Bluetooth.
     */
    void setIsNfcPreferred(boolean nfcPreferred);

    /**
     * Create a new scanner for discovering BLE readers.
     *
     * @return A new scanner for discovering BLE readers.
     */
    BluetoothAdvertisementScanner newBluetoothAdvertisementScanner();

    /**
     * Set if Bluetooth functionality is enabled and used by the SDK.
     * @param isBluetoothEnabledInApp should the app be bluetooth enabled
     */
    void setIsBluetoothEnabledInApp(boolean isBluetoothEnabledInApp);

    /**
     * Adds a listeners which reports the state of automatic opening.
     *
     * @param listener A listener which will be called when the stat of automatic opening changes
     */
    void addAutomaticAccessListener(AutomaticAccessListener listener);

    /**
     * Set whether continuous Bluetooth Scanning is enabled. This will allow users to open readers
     * without ever having to open their device.
     * <br> Enabling background Bluetooth scanning is an optional feature. For more information, see the
     * online documentation.
     * <br> This method is also used to set the level of background scanning using {@link BluetoothScanMode}.
     * <br> For background scanning to work, MobileAccess needs to have the necessary permissions
     * enabled. For the passive modes this depends on the Android OS version:
     * <br> - [Disabled Mode]: No permissions required.
     * <br> - [Passive Pre Android 10]: MobileAccess permissions: LOCATION - [Fine Location]
     * <br> - [Passive Post Android 10]: MobileAccess permissions: LOCATION - [Fine Location]
     * <br> - [Active Mode]: MobileAccess permissions: LOCATION - [Fine Location][Background Location]
     *
     * @param bluetoothScanMode BluetoothScanMode that is to be set.
     */
    void setBluetoothBackgroundScanMode(BluetoothScanMode bluetoothScanMode);

    /**
     * Set level of the sensitivity required for Bluetooth reader connection. When this is set,
     * a credential holder is required to be in relatively close range to the reader to open
     * successfully.
     * <br> This method is used to set a custom sensitivity value to the default 'UnBonded' level.
     * Higher values make it harder for a connection to occur, lower values make it easier.
     *
     * <pre>
     * {@code
     * * // The maximum value that can be set
     * * void setBluetoothConnectionSensitivity(BluetoothConnectionSensitivity.Bonded());
     * * // The minimum value and default upon install
     * * void setBluetoothConnectionSensitivity(BluetoothConnectionSensitivity.Immediate());
     * * // A custom value of -78 (recommend range is -15 to -78)
     * * void setBluetoothConnectionSensitivity(BluetoothConnectionSensitivity.UnBonded(-78));
     * }
     * </pre>
     * @param sensitivity BluetoothConnectionSensitivity value. The range is based on the signal strength between
     *              the credential holder and the reader, calculated in dBm (logarithmic dB scale). The default
     *              value is -80, the recommend range is around -15 to -78
     */
    void setBluetoothConnectionSensitivity(BluetoothConnectionSensitivity sensitivity);

    /**
     * @param listener The listener to remove
     */
    void removeAutomaticAccessListener(AutomaticAccessListener listener);

    /**
     * Retrieve a collection of identifies all known states
     * @return A collection of states
     */
    Collection<MobileAccessState> getMobileAccessStates();

    /**
     * Retrieve features of the SDK which may not be available if it has not been enabled by the application.
     * @return A collection of Sdk features and their states.
     */
    Collection<SdkFeatureState> getSdkFeatureStates();

    /**
     * Add an listener for DigitalId's updates
     *
     * @param listener Provide callback Runnable1 lambda of type DigitalIdUpdate. DigitalId update is passed to listener.accept(DigitalIdUpdate), Example:
     * {@code
     * * mobileAccess.addDigitalIdListener(digitalIdUpdate -> {
     * *
     * *                <Do with the digitalIdUpdate>
     * *                ......
     * *   })
     * }
     */
    void addDigitalIdListener(DigitalIdListener listener);

    /**
     * Remove a listener for DigitalId's updates
     * @param listener The listener to remove
     */
    void removeDigitalIdListener(DigitalIdListener listener);

    /**
     * Update Mobile Credentials by syncing offline access list.
     * <br>Loading this list will improve opening speeds since this list
     * will be always available for access events.
     * <br>Checks each referral hyperlink for changes.
     * For listening to additions or changes to DigitalIds, set a listener using
     * {@link #addDigitalIdListener(DigitalIdListener)} on MobileAccess.
     * <br>When the update completes successfully, it may be tested for completeness using:
     * {@link MobileCredentialUpdate#syncCompleted()}.
     *
     * @see #addDigitalIdListener(DigitalIdListener)
     * @see #addNotificationsListener(NotificationsListener)
     */
    void syncCredentialItemUpdates();

    /**
     * Update Mobile Credentials by syncing offline access list.
     * <br>This method is for handling credential item updates with
     * error handling. For more information see:
     * {@link #syncCredentialItemUpdates()}
     *
     * @param onError callback lambda of type Runnable1 with Throwable.
     */
    void syncCredentialItemUpdates(Runnable1<Throwable> onError);

    /**
     * Add an listener for Salto Key creation and updates
     *
     * @param listener Provide callback Runnable1 lambda of type SaltoKey. Salto key update is passed to listener.accept(SaltoKey), Example:
     * {@code
     * * mobileAccess.addSaltoUpdateListener(saltoKey-> {
     * *
     * *                <Do with the saltoKey>
     * *                ......
     * *   })
     * }
     */
    void addSaltoUpdateListener(SaltoUpdateListener listener);

    /**
     * Remove a listener for Salto Key creation and updates
     * @param listener The listener to remove
     */
    void removeSaltoUpdateListener(SaltoUpdateListener listener);

    /**
     * Deletes the mobile credential
     *
     * @param mobileCredential The mobile credential to delete
     */
    void deleteMobileCredential(MobileCredential mobileCredential, DeleteOption deleteOption, CredentialDeleteListener listener);

    /**
     * Request access at a specified reader.
     * This listener will be notified of the progress at the reader.
     *
     * @param reader   Identifies the reader to access
     * @param listener Listener which reports the outcome of the operation
     */
    void requestAccess(Reader reader, AccessListener listener);

    /**
     * Request access at a specified Salto Reader.
     * This listener will be notified of the progress at the reader.
     *
     * @param identifier Identifies the salto key to access
     * @param listener   Listener which reports the outcome of the operation
     */
    void startOpeningSaltoDoor(SaltoKeyIdentifier identifier, SaltoAccessListener listener);

    /**
     * Request access at a specified Salto Reader.
     * This listener will be notified of the progress at the reader.
     *
     * @param identifier Identifies the salto key to access
     * @param listener   Listener which reports the outcome of the operation
     *
     * @param saltoOpeningParams if non null will override the default salto opening params
     *
     */
    void startOpeningSaltoDoor(SaltoKeyIdentifier identifier, SaltoAccessListener listener, SaltoOpeningParams saltoOpeningParams);

    /**
     * Enumerate generic reader actions.  Action states can change dynamically as various conditions are met such as authentication or network connectivity.
     *
     * @param reader   Identifies the reader to access
     * @param listener Listener who will receive the results
     */
    void enumerateReaderActions(Reader reader, ReaderActionEnumerationListener listener);

    /**
     * Request a generic reader action
     *
     * @param reader   Identifies the reader to access
     * @param action   Identifies the action to request.
     * @param listener Listener who will receive the results
     */
    void requestReaderAction(Reader reader, ReaderAction action,  ReaderActionListener listener);

    /**
     * Get the site and device public keys associated with the given credential.
     * <br>This is used to provide the supplier with information that allows them to populate encryption keys in the server side for MobileAccess credentials.
     *
     * @param mobileCredential The credential in question
     * @return An object containing both the site and device encryption keys
     * @throws EncryptionError The credential either
     *                         doesn't exist, isn't an encryption credential or maybe missing its site encryption key
     */
    E2ePublicKeys getE2eSiteAndDeviceKeysForDisplay(MobileCredential mobileCredential) throws EncryptionError;

    /**
     * Add a listener for notification broadcasts
     */
    void addNotificationsListener(NotificationsListener notificationsListener);

    /**
     * Removes a listener for notification broadcasts
     */
    void removeNotificationsListener(NotificationsListener notificationsListener);

    /**
     * Marks a broadcast notification as read and updates the broadcast as deleted on the server
     */
    void markNotificationAsRead(Notification notification);

    /**
     * Deletes the notification from the local cache and marks the broadcast as deleted on the server
     */
    void deleteNotification(Notification notification);

    /**
     * Listen to E2e encryption credential and site key changes
     *
     * @param changeListener Provide callback lambda of type CredentialE2eKeyChanges with added and removed encryption credentials parameters.
     *                       E2eKeyChanges is passed to listener.accept(E2eKeyChanges changes), Example:
     *                       <pre>
     *                       {@code
     *                                                client.addE2eListener(changes -> {
     *                                                            Collection<MobileCredential> addedCredentials = changes.getAddedCredentials();
     *                                                            Collection<MobileCredential> removedCredentials = changes.getRemovedCredentials();
     *
     *                               <Do with the added or removed credentials>
     *                           ......
     *                                                        });
     *                                                }
     *                       </pre>
     */
    void addE2eListener(E2eEncryptionListener changeListener);

    /**
     * Removes a listener added with addE2eListener, so it stops receiving E2e credential and site
     * key change notifications.
     */
    void removeE2eListener(E2eEncryptionListener changeListener);

    /**
     * Returns the background scan mode last set through setBluetoothBackgroundScanMode.
     */
    BluetoothScanMode getBluetoothBackgroundScanMode();

    /**
     * Turns Bluetooth scanning on or off. This is separate from setBluetoothBackgroundScanMode,
     * which chooses the level of background scanning.
     */
    void setScanning(boolean isScanning);

    /**
     * Authenticate a credential.  The contents of the JWT should be considered untrusted unless it is cryptographically verified using a public key.
     *
     * @param credential        the credential to authenticate
     * @param authenticateType  determines the kind of authentication that is performed
     * @param requiresUserApproval    true if the presence of the logged in user is required
     * @param lifetimeInSeconds the lifetime of the requested JWT token.  The login session lifetime sets an upper bound on the request.
     * @param resultListener    receives the authenticated JWT token
     */
    void authenticateCredential(MobileCredential credential, MobileCredentialAuthType authenticateType, Boolean requiresUserApproval, int lifetimeInSeconds, JwtResultListener resultListener);

    /**
     * Add an listener for receiving updates from site time based one-time password authorisation secret
     *
     * @param listener Provide callback Runnable1 lambda {@code @link TotpSecret} object. TOTP Secret is passed to listener.accept(TotpSecret), Example:
     *                 {@code
     *                 @sample TotpUpdate_AddListener_Sample
     *                 }
     */
    void addTotpUpdateListener(TotpUpdateListener listener);

    /**
     * Remove a listener for TOTP Secret updates
     * @param listener The listener to remove
     */
    void removeTotpUpdateListener(TotpUpdateListener listener);

}
