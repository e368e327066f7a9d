/*
 * Keeps the flags that decide whether the SDK may connect on its own over NFC or BLE, along with
 * the preferred connection type and one parked NFC connection. Each reason to block automatic
 * access is its own flag in one set, and access is allowed only while that set is empty. The
 * setters add or remove just their own flag. A timer on the main-thread scheduler clears the
 * backoff flag. The two auto-connect checks combine the empty-set test with NFC availability and
 * the preferred type.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.AndroidMainThreadScheduler;
import com.mellarel.security.fidoauthenticators.Clock;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Default implementation of ApplicationState.
 * <p>
 * It logs a warning if authentication is marked as started while it is already in progress.
 */
class DefaultApplicationState implements ApplicationState {
    private static final Logger LOG = LoggerFactory.getLogger(ApplicationState.class);

    /**
     * Each constant is an independent reason to block automatic connection, so clearing one leaves
     * the others in force.
     */
    private enum AutoConnectFlags {
        IS_BACKOFF_PERIOD,
        IS_SCANNING_DISABLED,
        IS_AUTHENTICATING,
        IS_AUTO_ACCESS_DISABLED,
    }

    private final NfcStatus mNfcStatus;
    private ConnectionType mPreferredConnectionType;
    private boolean mIsBluetoothEnabledInApp = true;
    /**
     * Changed by the setters that call Util.verifyMainThread and by the backoff timer, which is
     * scheduled through the main-thread scheduler.
     */
    private EnumSet<AutoConnectFlags> mAutoConnectDisabledFlags = EnumSet.noneOf(AutoConnectFlags.class);
    /**
     * getAndSet reads and clears in one atomic step, so a parked connection is handed to only one
     * caller.
     */
    private AtomicReference<NfcConnection> mSuspendedNfcConnection = new AtomicReference<>();
    /**
     * The pending timer that will clear the backoff flag; it is null when no backoff is running.
     */
    private Subscription mBackoffResetSubscription;

    DefaultApplicationState(NfcStatus nfcStatus) {
        mNfcStatus = nfcStatus;
    }

    @Override
    public void backoffAutoConnectionsFor(Long millis) {
        Util.verifyMainThread();
        mAutoConnectDisabledFlags.add(AutoConnectFlags.IS_BACKOFF_PERIOD);
        // A new backoff replaces any running one, so the period restarts from this call. For
        // example, 5000 ms and then, 2000 ms later, 1000 ms ends 3000 ms after the first call.
        if (mBackoffResetSubscription != null) {
            mBackoffResetSubscription.unsubscribe();
        }
        mBackoffResetSubscription = Observable.timer(millis, TimeUnit.MILLISECONDS, Clock.wrap(AndroidMainThreadScheduler.instance()))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mAutoConnectDisabledFlags.remove(AutoConnectFlags.IS_BACKOFF_PERIOD);
                        // Dropping the reference records that no backoff timer is pending.
                        mBackoffResetSubscription = null;
                    }
                });
    }

    @Override
    public void setIsScanningEnabled(boolean enabled) {
        Util.verifyMainThread();
        if (!enabled) {
            mAutoConnectDisabledFlags.add(AutoConnectFlags.IS_SCANNING_DISABLED);
        } else {
            mAutoConnectDisabledFlags.remove(AutoConnectFlags.IS_SCANNING_DISABLED);
        }
    }

    @Override
    public boolean isScanningEnabled() {
        return !mAutoConnectDisabledFlags.contains(AutoConnectFlags.IS_SCANNING_DISABLED);
    }

    @Override
    public void setIsBluetoothEnabledInApp(boolean enabled) {
        mIsBluetoothEnabledInApp = enabled;
    }

    @Override
    public boolean isBluetoothEnabledInApp() {
        return mIsBluetoothEnabledInApp;
    }

    @Override
    public void setIsAuthenticating(boolean isAuthenticating) {
        Util.verifyMainThread();
        if (isAuthenticating) {
            // This only warns: the set holds the flag once, so a single false call clears it
            // however many true calls came before.
            if (mAutoConnectDisabledFlags.contains(AutoConnectFlags.IS_AUTHENTICATING)) {
                LOG.warn("Attempting to set isAuthenticating to true when it is already set");
            }
            mAutoConnectDisabledFlags.add(AutoConnectFlags.IS_AUTHENTICATING);
        } else {
            mAutoConnectDisabledFlags.remove(AutoConnectFlags.IS_AUTHENTICATING);
        }
    }

    @Override
    public void setAutomaticAccessEnabled(boolean enabled) {
        Util.verifyMainThread();
        if (enabled) {
            mAutoConnectDisabledFlags.remove(AutoConnectFlags.IS_AUTO_ACCESS_DISABLED);
        } else {
            mAutoConnectDisabledFlags.add(AutoConnectFlags.IS_AUTO_ACCESS_DISABLED);
        }
    }

    @Override
    public boolean isAutomaticAccessEnabled() {
        // Any one flag, such as a running backoff or an authentication in progress, makes this
        // false.
        return mAutoConnectDisabledFlags.isEmpty();
    }

    @Override
    public boolean isNfcAutoConnectAllowed() {
        Util.verifyMainThread();
        if (!isAutomaticAccessEnabled()) {
            return false;
        }

        if (!mNfcStatus.isNfcCapableAndEnabled()) {
            return false;
        }

        // If no preference has been set, the value is null and NFC auto-connect is refused.
        return mPreferredConnectionType == ConnectionType.NFC;
    }

    /**
     * With NFC usable and preferred, passing true blocks BLE and passing false allows it.
     */
    @Override
    public boolean isBleAutoConnectAllowed(boolean respectNfcPreference) {
        Util.verifyMainThread();
        if (!isAutomaticAccessEnabled()) {
            return false;
        }

        // BLE is blocked only when NFC is usable, preferred, and that preference is to be respected
        return (!mNfcStatus.isNfcCapableAndEnabled() || (mPreferredConnectionType != ConnectionType.NFC) || !respectNfcPreference);
    }

    @Override
    public void setPreferredConnectionType(ConnectionType type) {
        mPreferredConnectionType = type;
    }

    @Override
    public void setSuspendedNfcConnection(NfcConnection nfcConnection) {
        mSuspendedNfcConnection.set(nfcConnection);
    }

    @Override
    public NfcConnection getAndClearSuspendedNfcConnection() {
        // Returns the parked connection, or null if there is none, and leaves nothing parked, so a
        // second call returns null.
        return mSuspendedNfcConnection.getAndSet(null);
    }
}
