/*
 * Builds a reader value once from a peripheral handle, an NFC contact or a Parcel and does not
 * change afterwards. The six capability booleans are packed into one int mask using the
 * BluetoothReaderParameters flag bits, and each is* getter tests one bit of that mask. The
 * reader's distance is worked out from the measured path loss and the two connect thresholds.
 * writeToParcel and CREATOR move the same six values in a fixed order so the value can be passed
 * across Parcel boundaries.
 */
package com.mellarel.security.mobileaccess;

import android.os.Parcel;

/**
 * A snapshot of a reader's attributes, as handed to the app.
 */
class DefaultReader implements ReaderAttributes {
    private final String mId;
    private final String mName;
    private final int mFlags;
    private final double mMeasuredPathLoss;
    private final double mAutoConnectPathLoss;
    private final double mManualConnectPathLoss;

    /**
     * Takes the flag mask already packed; the handle constructor, ForNfc and CREATOR all end up
     * here.
     */
    private DefaultReader(String id, String name, int flags, double measuredPathLoss, double autoConnectPathLoss, double manualConnectPathLoss) {
        mId = id;
        mName = name;
        mFlags = flags;
        mMeasuredPathLoss = measuredPathLoss;
        mAutoConnectPathLoss = autoConnectPathLoss;
        mManualConnectPathLoss = manualConnectPathLoss;
    }

    DefaultReader(PeripheralHandle handle) {
        // Without Bluetooth parameters, the flags and both thresholds are 0, so getReaderDistance
        // always returns FAR for such a reader.
        this(handle.getId(), handle.getName(), flagsOf(handle.getBluetoothReaderParameters()), handle.getPathLoss(),
                handle.getBluetoothReaderParameters() != null ? handle.getBluetoothReaderParameters().getAutoConnectPathLoss() : 0,
                handle.getBluetoothReaderParameters() != null ? handle.getBluetoothReaderParameters().getManualConnectPathLoss() : 0);
    }

    /** A reader met over NFC. */
    static DefaultReader ForNfc(String id, String name, boolean isSecondFactorRequired) {
        // The NFC bit is always set and all path losses are 0, so an NFC reader reports FAR
        // distance.
        return new DefaultReader(id, name, BluetoothReaderParameters.FLAG_NFC
                | (isSecondFactorRequired ? BluetoothReaderParameters.FLAG_SECOND_FACTOR : 0), 0, 0, 0);
    }

    private static int flagsOf(BluetoothReaderParameters p) {
        if (p == null) {
            return 0;
        }
        // Each true capability sets its own bit; example: manual connect and NFC enabled give
        // FLAG_BLE_MANUAL_CONNECT | FLAG_NFC and nothing else.
        return (p.isBleManualConnectEnabled() ? BluetoothReaderParameters.FLAG_BLE_MANUAL_CONNECT : 0)
                | (p.isBleAutoConnectEnabled() ? BluetoothReaderParameters.FLAG_BLE_AUTO_CONNECT : 0)
                | (p.isBleActionsEnabled() ? BluetoothReaderParameters.FLAG_BLE_ACTIONS : 0)
                | (p.isNfcEnabled() ? BluetoothReaderParameters.FLAG_NFC : 0)
                | (p.isNfcDiscovery() ? BluetoothReaderParameters.FLAG_NFC_DISCOVERY : 0)
                | (p.isSecondFactorRequired() ? BluetoothReaderParameters.FLAG_SECOND_FACTOR : 0);
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public boolean isBleManualConnectEnabled() {
        return (mFlags & BluetoothReaderParameters.FLAG_BLE_MANUAL_CONNECT) != 0;
    }

    @Override
    public boolean isBleAutoConnectEnabled() {
        return (mFlags & BluetoothReaderParameters.FLAG_BLE_AUTO_CONNECT) != 0;
    }

    @Override
    public boolean isBleActionsEnabled() {
        return (mFlags & BluetoothReaderParameters.FLAG_BLE_ACTIONS) != 0;
    }

    @Override
    public boolean isNfcEnabled() {
        return (mFlags & BluetoothReaderParameters.FLAG_NFC) != 0;
    }

    @Override
    public boolean isNfcDiscovery() {
        return (mFlags & BluetoothReaderParameters.FLAG_NFC_DISCOVERY) != 0;
    }

    @Override
    public boolean isSecondFactorRequired() {
        return (mFlags & BluetoothReaderParameters.FLAG_SECOND_FACTOR) != 0;
    }

    /** NEAR within the auto connect threshold, MEDIUM within the manual one, else FAR. */
    @Override
    public ReaderDistance getReaderDistance() {
        // Checks run in this order, so a loss within both thresholds counts as NEAR. Example: auto
        // 65, manual 80; measured 60 gives NEAR, 70 gives MEDIUM, 90 gives FAR. A measured loss of
        // 0 or less always gives FAR.
        if (mMeasuredPathLoss > 0 && mMeasuredPathLoss <= mAutoConnectPathLoss) {
            return ReaderDistance.NEAR;
        }
        if (mMeasuredPathLoss > 0 && mMeasuredPathLoss <= mManualConnectPathLoss) {
            return ReaderDistance.MEDIUM;
        }
        return ReaderDistance.FAR;
    }

    @Override
    public double getMeasuredPathLoss() {
        return mMeasuredPathLoss;
    }

    @Override
    public double getAutoConnectPathLoss() {
        return mAutoConnectPathLoss;
    }

    @Override
    public double getManualConnectPathLoss() {
        return mManualConnectPathLoss;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel exactly, or the fields are
        // read back into the wrong slots.
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeInt(mFlags);
        dest.writeDouble(mMeasuredPathLoss);
        dest.writeDouble(mAutoConnectPathLoss);
        dest.writeDouble(mManualConnectPathLoss);
    }

    public static final Creator<DefaultReader> CREATOR = new Creator<DefaultReader>() {
        @Override
        public DefaultReader createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel
            // wrote them in.
            return new DefaultReader(in.readString(), in.readString(), in.readInt(), in.readDouble(), in.readDouble(), in.readDouble());
        }

        @Override
        public DefaultReader[] newArray(int size) {
            return new DefaultReader[size];
        }
    };
}
