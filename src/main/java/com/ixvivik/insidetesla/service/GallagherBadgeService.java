/*
 * Wraps the mobile access SDK singleton for badge features. The service registers itself for SDK
 * state, feature state, Salto key, reader and automatic-access events, and mirrors the SDK's
 * credentials, Salto keys and nearby readers into three lists. It reports outcomes to three
 * caller-supplied listeners. Callers start registration, deletion, reader actions and Salto door
 * opening through public methods; the SDK callbacks refresh the credential list and report through
 * BadgeListener or the toast/message helpers. Toasts and messages are dropped when no
 * MessageListener was given, and several callbacks return early without a ReaderListener, while
 * BadgeListener is called without a null check.
 */
package com.ixvivik.insidetesla.service;

import static com.ixvivik.insidetesla.helper.StringHelper.getString;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.mellarel.security.mobileaccess.AccessResult;
import com.mellarel.security.mobileaccess.AutomaticAccessListener;
import com.mellarel.security.mobileaccess.DeleteOption;
import com.mellarel.security.mobileaccess.MobileAccess;
import com.mellarel.security.mobileaccess.MobileAccessProvider;
import com.mellarel.security.mobileaccess.MobileAccessState;
import com.mellarel.security.mobileaccess.MobileCredential;
import com.mellarel.security.mobileaccess.Reader;
import com.mellarel.security.mobileaccess.ReaderAction;
import com.mellarel.security.mobileaccess.ReaderAttributes;
import com.mellarel.security.mobileaccess.ReaderConnectionError;
import com.mellarel.security.mobileaccess.ReaderUpdateListener;
import com.mellarel.security.mobileaccess.ReaderUpdateType;
import com.mellarel.security.mobileaccess.RegistrationError;
import com.mellarel.security.mobileaccess.RegistrationListener;
import com.mellarel.security.mobileaccess.SaltoAccessListener;
import com.mellarel.security.mobileaccess.SaltoAccessResult;
import com.mellarel.security.mobileaccess.SaltoError;
import com.mellarel.security.mobileaccess.SaltoKeyIdentifier;
import com.mellarel.security.mobileaccess.SaltoUpdateListener;
import com.mellarel.security.mobileaccess.SdkFeatureState;
import com.mellarel.security.mobileaccess.SdkFeatureStateListener;
import com.mellarel.security.mobileaccess.SdkStateListener;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationTypeSelector;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.mobileauth.EmployeeAddMobileBadge;
import com.ixvivik.insidetesla.model.mobileauth.ReaderWithVisualState;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One instance receives every SDK event type it registers for, so all mirrored state lives in this
 * object's fields.
 */
public class GallagherBadgeService implements SdkStateListener, SdkFeatureStateListener, SaltoUpdateListener, ReaderUpdateListener, AutomaticAccessListener {

    /**
     * The two UI outputs: toast takes text, a duration passed through unchanged and a MessageType;
     * message takes a title, body and drawable resource id.
     */
    public interface MessageListener {
        void toast(String message, int duration, MessageType type);

        void message(String title, String message, int icon);
    }

    /**
     * Receives reader list changes, location permission prompts, action lists for a reader, Salto
     * key changes and the delayed Salto timeout.
     */
    public interface ReaderListener {
        void onReaderUnavailable();

        void onReaderChanged(ReaderAttributes readerAttributes, ReaderWithVisualState readerWithVisualState);

        void onReaderUnchanged(ReaderWithVisualState readerWithVisualState);

        void checkPermission();

        void onShowReaderActions(ArrayList<ReaderAction> actions, Reader reader);

        void onSaltoKeysUpdated();

        void onSaltoTimeout();
    }

    /**
     * Follows a badge request or removal; the SDK callbacks send success or error and then the
     * matching Complete call, while the early validation failures report an error only.
     */
    public interface BadgeListener {
        void onRequestBadgeSuccess();

        void onRequestBadgeError(String error);

        void onRequestBadgeComplete();

        void onRemoveBadgeSuccess();

        void onRemoveBadgeError(String error);

        void onRemoveBadgeComplete();

        void onAuthTypeRequested(SecondFactorAuthenticationTypeSelector authSelector);

        void onCredentialsSet();
    }

    private final MessageListener messageListener;
    private final ReaderListener readerListener;
    private final BadgeListener badgeListener;

    /**
     * Replaced wholesale by setCredentials after each SDK credential change; the getter hands out
     * this same list, so callers see later refreshes.
     */
    private final ArrayList<MobileCredential> credentials = new ArrayList<>();
    /**
     * Entries are identified by the pair credential id plus Salto server id, kept up to date by
     * onSaltoKeysUpdated.
     */
    private final ArrayList<SaltoKeyIdentifier> saltoKeys = new ArrayList<>();
    /**
     * Newest readers sit at the front; entries are matched by reader id in findReaderIndex.
     */
    private final ArrayList<ReaderWithVisualState> readers = new ArrayList<>();
    private final MobileAccess mobileAccess;
    /**
     * Set by onStateChanged; stays null until the first state event, and isGallagherStateOk
     * reports false while it is null.
     */
    private MobileAccessState mobileAccessState;

    /**
     * The listeners are stored before setCredentials runs because it calls
     * badgeListener.onCredentialsSet, so a null BadgeListener throws during construction.
     */
    public GallagherBadgeService(MessageListener messageListener,
                                 ReaderListener readerListener,
                                 BadgeListener badgeListener) {
        this.messageListener = messageListener;
        this.readerListener = readerListener;
        this.badgeListener = badgeListener;

        // Mobile access
        this.mobileAccess = MobileAccessProvider.getInstance();

        // Get credentials and add listeners
        setCredentials(mobileAccess.getMobileCredentials());
        // Registration happens after the initial credential load; removeListeners undoes exactly
        // these five registrations.
        mobileAccess.addAutomaticAccessListener(this);
        mobileAccess.addSdkFeatureStateListener(this);
        mobileAccess.addSdkStateListener(this);
        mobileAccess.addSaltoUpdateListener(this);
        mobileAccess.addReaderUpdateListener(this);
    }

    @Override
    public void onAccessStarted(Reader reader) {
        toast(getString(R.string.text_mobile_badge_connecting), -1, MessageType.PENDING);
    }

    @Override
    public void onAccessCompleted(Reader reader, AccessResult result, ReaderConnectionError error) {
        // A null result counts as denied, and the error argument is not examined, so connection
        // failures show the denied message too.
        if (result != null && result.isAccessGranted())
            message(getString(R.string.text_mobile_badge_granted), getString(R.string.text_mobile_badge_scan_success), R.drawable.ic_check_green);
        else
            message(getString(R.string.text_mobile_badge_denied), getString(R.string.text_mobile_badge_scan_denied), R.drawable.ic_error_clear);
    }

    @Override
    public void onReturnToReaderRequired(Reader reader) {
    }

    @Override
    public void onReturnedToReader(Reader reader) {
    }

    @Override
    public void onReaderUpdated(ReaderAttributes readerAttributes, ReaderUpdateType updateType) {
        if (readerListener == null)
            return;
        if (updateType.equals(ReaderUpdateType.ATTRIBUTES_CHANGED)) {
            int readerIndex = findReaderIndex(readerAttributes);
            ReaderWithVisualState readerWithVisualState = readerIndex == -1 ?
                    new ReaderWithVisualState(readerAttributes, null) : readers.get(readerIndex);
            if (readerIndex == -1)
                readers.add(0, readerWithVisualState);
            else {
                // Reusing the existing wrapper keeps whatever visual state was attached to it and
                // only swaps in the fresh attributes.
                readers.get(readerIndex).reader = readerAttributes; // refresh
                readerWithVisualState = readers.get(readerIndex);
            }
            readerListener.onReaderChanged(readerAttributes, readerWithVisualState);
            // Returning here skips the onReaderUnchanged(null) call at the end.
            return;
        } else if (updateType.equals(ReaderUpdateType.READER_UNAVAILABLE)) {
            int readerIndex = findReaderIndex(readerAttributes);
            // An unknown reader leaves the list untouched and triggers no onReaderUnavailable
            // call.
            if (readerIndex >= 0) {
                readers.remove(readerIndex);
                readerListener.onReaderUnavailable();
            }
        }
        readerListener.onReaderUnchanged(null);
    }

    @Override
    public void onSaltoKeysUpdated(List<SaltoKeyIdentifier> addedOrUpdatedSaltoKeyIdentifiers,
                                   List<SaltoKeyIdentifier> removedSaltoKeyIdentifiers) {
        if (readerListener == null)
            return;

        // Update keys
        for (SaltoKeyIdentifier key : addedOrUpdatedSaltoKeyIdentifiers) {
            int index = -1;
            for (int i = 0; i < this.saltoKeys.size(); i++)
                if (this.saltoKeys.get(i).getCredentialId().equals(key.getCredentialId()) &&
                        this.saltoKeys.get(i).getSaltoServerId().equals(key.getSaltoServerId())) {
                    index = i;
                    break;
                }
            if (index == -1)
                this.saltoKeys.add(key);
            else
                this.saltoKeys.set(index, key);
        }
        for (SaltoKeyIdentifier key : removedSaltoKeyIdentifiers)
            for (int i = 0; i < this.saltoKeys.size(); i++) {
                SaltoKeyIdentifier candidate = this.saltoKeys.get(i);
                if (candidate.getCredentialId().equals(key.getCredentialId()) &&
                        candidate.getSaltoServerId().equals(key.getSaltoServerId())) {
                    this.saltoKeys.remove(i);
                    break;
                }
            }
        // The listener gets only a signal; it reads the merged list through getSaltoKeys.
        readerListener.onSaltoKeysUpdated();
    }

    @Override
    public void onFeatureStatesChanged(Collection<SdkFeatureState> featureStateChanges) {
        // The cloud failure toast appears only when SessionHelper.isDevAccessible() is true; the
        // credential sync below runs for every feature state change.
        if (featureStateChanges.contains(SdkFeatureState.ERROR_CLOUD_CONNECTION_FAILED)) {
            if (SessionHelper.isDevAccessible())
                toast(getString(R.string.error_mobile_badge_failed_to_connect_to_cloud), -1, MessageType.ERROR);
        }
        mobileAccess.syncCredentialItemUpdates();
    }

    @Override
    public void onFeatureError(Error error) {
        if (error instanceof SaltoError) {
        }
    }

    @Override
    public void onStateChanged(boolean isScanning, Collection<MobileAccessState> currentState) {
        if (readerListener == null)
            return;
        if (isScanning)
            toast(getString(R.string.text_mobile_badge_scanning_for_readers), -1, MessageType.PENDING);
        else
            toast(getString(R.string.text_mobile_badge_not_scanning_for_readers), -1, MessageType.INFORMATION);
        for (MobileAccessState state : currentState) {
            mobileAccessState = state;
            switch (mobileAccessState) {
                case BLE_ERROR_LOCATION_SERVICE_DISABLED:
                case BLE_ERROR_DISABLED:
                case BLE_ERROR_UNAUTHORIZED:
                case ERROR_NO_BLE_FEATURE:
                case CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT:
                case ERROR_UNSUPPORTED_OS_VERSION:
                case ERROR_NO_CREDENTIALS:
                case ERROR_NO_PASSCODE_SET:
                case ERROR_DEVICE_NOT_SUPPORTED:
                    toast(getToastMessage(state), 0, MessageType.INFORMATION);
                    return;
                case BLE_ERROR_NO_LOCATION_PERMISSION:
                    readerListener.checkPermission();
                    return;
            }
        }
    }

    /**
     * Judges only the state stored by onStateChanged and has side effects: a toast or a permission
     * check. BLE_ERROR_UNAUTHORIZED, ERROR_NO_CREDENTIALS and ERROR_DEVICE_NOT_SUPPORTED are not
     * listed here, so they return true.
     */
    public boolean isGallagherStateOk() {
        if (mobileAccessState == null)
            return false;
        switch (mobileAccessState) {
            case BLE_ERROR_LOCATION_SERVICE_DISABLED:
            case BLE_ERROR_DISABLED:
            case ERROR_NO_BLE_FEATURE:
            case CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT:
            case ERROR_UNSUPPORTED_OS_VERSION:
            case ERROR_NO_PASSCODE_SET:
                toast(getToastMessage(mobileAccessState), 0, MessageType.INFORMATION);
                return false;
            case BLE_ERROR_NO_LOCATION_PERMISSION:
                if (readerListener != null)
                    readerListener.checkPermission();
                return false;
        }
        return true;
    }

    /**
     * Reads the adapter directly rather than the SDK state; getDefaultAdapter returns null on
     * devices without Bluetooth. The SDK state texts are reused for the matching conditions.
     */
    public boolean isBluetoothStateOk() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            toast(getToastMessage(MobileAccessState.ERROR_NO_BLE_FEATURE), -1, MessageType.INFORMATION);
            return false;
        }
        if (!bluetoothAdapter.isEnabled()) {
            toast(getToastMessage(MobileAccessState.BLE_ERROR_DISABLED), -1, MessageType.INFORMATION);
            return false;
        }
        return true;
    }

    /**
     * Linear search by reader id, returning -1 when absent; ReaderAttributes is passed here as a
     * Reader.
     */
    private int findReaderIndex(Reader reader) {
        for (int i = 0; i < this.readers.size(); i++)
            if (this.readers.get(i).reader.getId().equals(reader.getId()))
                return i;
        return -1;
    }

    public void removeListeners() {
        mobileAccess.removeAutomaticAccessListener(this);
        mobileAccess.removeSdkFeatureStateListener(this);
        mobileAccess.removeSdkStateListener(this);
        mobileAccess.removeSaltoUpdateListener(this);
        mobileAccess.removeReaderUpdateListener(this);
    }

    /**
     * Clearing first means a null collection leaves the list empty, but the session's badge access
     * flag is only written for non-null input and keeps its previous value otherwise.
     * onCredentialsSet fires in both cases.
     */
    private void setCredentials(Collection<MobileCredential> creds) {
        credentials.clear();
        if(creds != null) {
            credentials.addAll(creds);
            boolean hasAccess = creds.size() > 0;
            Session.setBadgeAccess(hasAccess);
        }
        badgeListener.onCredentialsSet();
    }

    /**
     * Returns the live list rather than a copy; changes made by callers alter the service's state.
     */
    public ArrayList<MobileCredential> getCredentials() {
        return credentials;
    }

    public ArrayList<SaltoKeyIdentifier> getSaltoKeys() {
        return saltoKeys;
    }

    public ArrayList<ReaderWithVisualState> getReaders() {
        return readers;
    }

    public void syncCredentials() {
        this.mobileAccess.syncCredentialItemUpdates();
    }

    /**
     * Passes this service as the listener argument of the SDK access request.
     */
    public void requestAccess(Reader reader) {
        mobileAccess.requestAccess(reader, this);
    }

    /**
     * Validates the badge and its invitation before touching the SDK, reporting each missing part
     * as a toast plus onRequestBadgeError. An empty href returns silently with no listener call.
     * Otherwise the href is parsed and registered; the callback reloads credentials before
     * choosing among error, success and missing credential.
     */
    public void registerCredentials(EmployeeAddMobileBadge employeeBadge) {
        if (employeeBadge == null) {
            toast(getString(R.string.error_mobile_badge_requesting_access), 0, MessageType.ERROR);
            badgeListener.onRequestBadgeError(getString(R.string.error_mobile_badge_requesting_access));
        } else if (employeeBadge.getInvitation() == null) {
            toast(getString(R.string.error_mobile_badge_missing_invitation), 0, MessageType.ERROR);
            badgeListener.onRequestBadgeError(getString(R.string.error_mobile_badge_missing_invitation));
        } else {
            String href = employeeBadge.getInvitation().getHref();
            if (href.isEmpty())
                return;
            try {
                final URI invitationURI = new URI(href);
                this.mobileAccess.registerCredential(invitationURI, new RegistrationListener() {
                    @Override
                    public void onRegistrationCompleted(MobileCredential mobileCredential, RegistrationError registrationError) {
                        // Reloading first means the credential list and onCredentialsSet are
                        // current before the outcome callbacks run.
                        setCredentials(mobileAccess.getMobileCredentials());
                        if (registrationError != null) {
                            badgeListener.onRequestBadgeError(registrationError.getLocalizedMessage());
                            message(getString(R.string.error_mobile_badge_register_credential_error),
                                    registrationError.getLocalizedMessage(), R.drawable.ic_error_clear);
                        } else if (mobileCredential != null) {
                            // On success the badge number is stored in the session and a sync is
                            // requested before the UI is told.
                            Session.setMobileBadgeCard(employeeBadge.getNumber());
                            mobileAccess.syncCredentialItemUpdates();
                            badgeListener.onRequestBadgeSuccess();
                            message(getString(R.string.text_mobile_badge_badge_access_enabled),
                                    getString(R.string.text_mobile_badge_badge_wait_before_scanning), R.drawable.ic_check_green);
                        } else {
                            toast(getString(R.string.error_mobile_badge_credentials_missing), 0, MessageType.ERROR);
                            badgeListener.onRequestBadgeError(getString(R.string.error_mobile_badge_credentials_missing));
                        }
                        // Runs after every outcome of the registration callback, so the listener
                        // can end a progress state in one place.
                        badgeListener.onRequestBadgeComplete();
                    }

                    @Override
                    public void onAuthenticationTypeSelectionRequested(SecondFactorAuthenticationTypeSelector secondFactorAuthenticationTypeSelector) {
                        // The second-factor choice is delegated to the badge listener through the
                        // SDK's selector object.
                        badgeListener.onAuthTypeRequested(secondFactorAuthenticationTypeSelector);
                    }
                });
            } catch (URISyntaxException ex) {
                // A malformed href reports an error but no onRequestBadgeComplete, since the SDK
                // was never called.
                ex.printStackTrace();
                badgeListener.onRequestBadgeError(ex.getLocalizedMessage());
            }
        }
    }

    /**
     * A null credential reports an error and returns without contacting the SDK. Otherwise the
     * callback mirrors registration: reload credentials, report error or success, then
     * onRemoveBadgeComplete.
     */
    public void deleteCredentials(MobileCredential credential) {
        if (credential == null) {
            toast(getString(R.string.error_mobile_badge_removing_access), 0, MessageType.ERROR);
            badgeListener.onRequestBadgeError(getString(R.string.error_mobile_badge_removing_access));
            return;
        }
        mobileAccess.deleteMobileCredential(credential, DeleteOption.DEFAULT, (mobileCredential, deletionError) -> {
            setCredentials(mobileAccess.getMobileCredentials());
            if (deletionError != null) {
                badgeListener.onRemoveBadgeError(deletionError.getLocalizedMessage());
                message(getString(R.string.error_mobile_badge_delete_credential),
                        deletionError.getLocalizedMessage(), R.drawable.ic_error_clear);
            } else {
                // Success resets the stored badge card number and requests a sync before notifying
                // the listener.
                Session.setMobileBadgeCard("");
                mobileAccess.syncCredentialItemUpdates();
                badgeListener.onRemoveBadgeSuccess();
                message(getString(R.string.text_mobile_badge_badge_access_disabled),
                        getString(R.string.text_mobile_badge_badge_wait_before_registering), R.drawable.ic_check_green);
            }
            badgeListener.onRemoveBadgeComplete();
        });
    }

    /**
     * Only the outcome is shown: a non-null throwable means denied, anything else granted.
     */
    public void requestReaderActions(Reader reader, ReaderAction readerAction) {
        mobileAccess.requestReaderAction(reader, readerAction, (mobileAccessReader, mobileAccessActionType, throwable) -> {
            if (throwable != null)
                toast(getString(R.string.text_mobile_badge_action_denied), -1, MessageType.ERROR);
            else
                toast(getString(R.string.text_mobile_badge_action_granted), -1, MessageType.SUCCESS);
        });
    }

    /**
     * Three outcomes: an error message, a toast when the list is empty, or a copy of the list
     * handed to the reader listener; a null list shows nothing.
     */
    public void showReaderActions(Reader reader) {
        mobileAccess.enumerateReaderActions(reader, (mobileAccessReader, list, throwable) -> {
            if (throwable != null)
                message(getString(R.string.error_mobile_badge_enumerating_actions),
                        throwable.getLocalizedMessage(), R.drawable.ic_error_clear);
            else if (list == null) {
                // Nothing to show
            } else if (list.size() == 0)
                toast(getString(R.string.text_mobile_badge_no_actions_available), -1, MessageType.INFORMATION);
            else
                readerListener.onShowReaderActions(new ArrayList<>(list), reader);
        });
    }

    /**
     * Requires a reader listener, since the completion callback schedules its onSaltoTimeout.
     */
    public void openSaltoDoor(SaltoKeyIdentifier key, long timeout) {
        if (readerListener == null)
            return;
        toast(getString(R.string.text_mobile_badge_attempting_salto_door), -1, MessageType.PENDING);
        mobileAccess.startOpeningSaltoDoor(key, new SaltoAccessListener() {
            @Override
            public void onPeripheralFound() {
                toast(getString(R.string.text_mobile_badge_salto_door_found), -1, MessageType.PENDING);
            }

            @Override
            public void onSaltoAccessCompleted(SaltoAccessResult saltoAccessResult, SaltoError saltoError) {
                // Scheduled on the main looper after every completion, success or failure;
                // postDelayed takes milliseconds, so a timeout of 5000 fires onSaltoTimeout about
                // five seconds later.
                new Handler(Looper.getMainLooper()).postDelayed(readerListener::onSaltoTimeout, timeout);
                // A SaltoError takes precedence; a missing result without an error gets its own
                // message, and only a non-null result counts as unlocked.
                if (saltoError != null) {
                    message(getString(R.string.error_mobile_badge_salto_door),
                            saltoError.getLocalizedMessage(),
                            R.drawable.ic_error_clear);
                } else if (saltoAccessResult == null)
                    message(getString(R.string.error_mobile_badge_salto_door),
                            getString(R.string.error_mobile_badge_missing_result),
                            R.drawable.ic_error_clear);
                else
                    toast(getString(R.string.text_mobile_badge_salto_door_unlocked), -1, MessageType.SUCCESS);
            }
        });
    }

    /**
     * Maps each handled SDK state to a resource text shared by the state checks above; states not
     * listed return an empty string.
     */
    public static String getToastMessage(MobileAccessState state) {
        switch (state) {
            case BLE_ERROR_LOCATION_SERVICE_DISABLED:
                return getString(R.string.error_mobile_badge_enable_location);
            case BLE_ERROR_DISABLED:
                return getString(R.string.error_mobile_badge_enable_bluetooth);
            case ERROR_NO_BLE_FEATURE:
                return getString(R.string.error_mobile_badge_bluetooth_not_supported);
            case CREDENTIAL_REQUIRES_BIOMETRICS_ENROLMENT:
                return getString(R.string.error_mobile_badge_biometrics_required);
            case ERROR_UNSUPPORTED_OS_VERSION:
                return getString(R.string.error_mobile_badge_os_not_supported);
            case ERROR_NO_CREDENTIALS:
                return getString(R.string.error_mobile_badge_register_by_enabling_access);
            case ERROR_NO_PASSCODE_SET:
                return getString(R.string.error_mobile_badge_set_passcode);
            case BLE_ERROR_NO_LOCATION_PERMISSION:
                return getString(R.string.error_mobile_badge_grant_location_permission);
            case BLE_ERROR_UNAUTHORIZED:
                return getString(R.string.error_mobile_badge_grant_bluetooth_permission);
            case ERROR_DEVICE_NOT_SUPPORTED:
                return getString(R.string.error_mobile_badge_device_not_supported);
            default:
                return "";
        }
    }

    /**
     * Both helpers drop output silently when no MessageListener was supplied, so the service works
     * headless.
     */
    private void toast(String message, int duration, MessageType messageType) {
        if (messageListener == null)
            return;
        messageListener.toast(message, duration, messageType);
    }

    private void message(String title, String message, int iconId) {
        if (messageListener == null)
            return;
        messageListener.message(title, message, iconId);
    }
}
