package com.mellarel.security.mobileaccess;

import android.os.Parcelable;

/**
 * Represents the attributes of a Physical Access reader that has been registered on the Mobile Connect Server.
 *
 * @see Reader
 */
public interface ReaderAttributes extends Parcelable, Reader {
    /**
     * Indicates whether the Bluetooth manual connect function is enabled.
     * <p>
     * Bluetooth manual connect allows the MobileAccess SDK connect to a Bluetooth reader on the
     * users behalf. This must be enabled otherwise dynamic connect will not work.
     *
     * @return true if the manual connect function for Bluetooth is enabled.
     */
    boolean isBleManualConnectEnabled();

    /**
     * Indicates whether the dynamic connect function is enabled.
     * <p>
     * Dynamic connection is a function of newer Mercury readers that allow them to advertise
     * themselves to an app via Bluetooth when a nearby user has a mobile credential. If this
     * property is true the app need only scan for the presence of readers and then call Connect
     * when a compatible reader is available.
     *
     * @return true if dynamic connect is enabled.
     */
    boolean isBleAutoConnectEnabled();

    /**
     * If BLE actions are supported, then multiple actions can be performed once connected
     * to a single reader. This returns if BLE actions are enabled for <b/>this</b> {@link Reader}
     *
     * If <b/>this</b> reader has BLE Actions enabled, use {@link Reader#performAction(ReaderAction, ReaderActionListener)} to perform an action,
     * Otherwise use {@link Reader#accessRequest(ReaderEventListener)} for the default action.
     *
     * @return true if BLE Action capabilities are enabled for <b/>this</b> {@link Reader}.
     */
    boolean isBleActionsEnabled();

    /**
     * Indicates whether the configured Physical Access reader is capable of using NFC credentials.
     *
     * @see MobileCredential#FORMAT_NFC
     * @return true if the reader can use credentials which are formatted for NFC use
     */
    boolean isNfcEnabled();
    /**
     * Returns true when a user has requested NFC discovery while using this app
     *
     * This requires the app to have an {@link android.content.IntentFilter} defined for
     * {@link ServiceAttributes.NFC_FILTERS} and supports {@link Intent#ACTION_NDEF_DISCOVERED}.
     *
     * This property is ignored if:
     * <ul>
     * <li>The reader is not NFC enabled (see {@link #isNfcEnabled()})</li>
     * <li>Your device has no NFC support</li>
     * <li>Your device has no NFC support configured for Mobile Credential use.</li>
     * </ul>
     *
     * @return true when a user has chosen to perform NFC discovery via this app
     */
    boolean isNfcDiscovery();
    /**
     * Indicates whether a second authentication factor is required for access by the reader.
     *
     * @return If true, the reader requires a second factor, if second factors are supported.
     */
    boolean isSecondFactorRequired();
    /**
     * The distance of the reader to the phone
     *
     * @return The {@link ReaderDistance} indicating the distance of the reader to the phone.
     * @see #getMeasuredPathLoss()
     */
    ReaderDistance getReaderDistance();

    /**
     * Returns the last measured path loss for the {@link BleReader}.
     * If the reader is not connected via Bluetooth it will return {@link BleReader#PATH_LOSS_UNKNOWN}. It will not return the
     * last recorded path loss measured.
     *
     * @return the last measured path loss for the {@link BleReader}. Returns {@link BleReader#PATH_LOSS_UNKNOWN} if offline.
     */
    double getMeasuredPathLoss();

    /**
     * An automatic connect request (see {@link Connect#automatic(ReaderUpdateListener)}
     * for this {@link BleReader} will be established at this path loss (db) or lower.
     *
     * NOTE: Only requests with a device second factor will connect past {@link BleReader#PATH_LOSS_NEAR}
     *
     * @return a path loss value in db units. (See {@link BleReader#PATH_LOSS_NEAR},
     * {@link BleReader#PATH_LOSS_FAR} and {@link BleReader#PATH_LOSS_FURTHER})
     */
    double getAutoConnectPathLoss();

    /**
     * A manual connect request (see {@link Connect#manual(Reader, ReaderUpdateListener)}
     * for this {@link BleReader} will be established at this path loss (db) or lower.
     *
     * @return a path loss value in db units. (See {@link BleReader#PATH_LOSS_NEAR},
     * {@link BleReader#PATH_LOSS_FAR} and {@link BleReader#PATH_LOSS_FURTHER})
     */
    double getManualConnectPathLoss();
}
