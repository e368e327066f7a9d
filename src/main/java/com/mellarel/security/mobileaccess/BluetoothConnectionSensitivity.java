package com.mellarel.security.mobileaccess;

/**
 * The signal strength, in dBm, a reader must be heard at to connect; the difference from the
 * default is added to the measured signal strength before path loss is compared with a reader's
 * connect thresholds.
 */
public class BluetoothConnectionSensitivity {
    /**
     * BONDED (-15 dBm) demands the strongest signal, meaning the phone is closest to the reader.
     */
    static final double BONDED = -15;
    static final double IMMEDIATE = -80;

    public static final BluetoothConnectionSensitivity NORMAL = new BluetoothConnectionSensitivity(IMMEDIATE);

    private final double mValue;

    private BluetoothConnectionSensitivity(double value) {
        mValue = value;
    }

    /** The maximum value. */
    public static BluetoothConnectionSensitivity Bonded() {
        return new BluetoothConnectionSensitivity(BONDED);
    }

    /** The minimum value, the default. */
    public static BluetoothConnectionSensitivity Immediate() {
        return new BluetoothConnectionSensitivity(IMMEDIATE);
    }

    /** A custom value, clamped to the range between Immediate and Bonded. */
    public static BluetoothConnectionSensitivity UnBonded(double value) {
        // Out-of-range values are clamped: UnBonded(-100) gives -80, and UnBonded(0) gives -15.
        return new BluetoothConnectionSensitivity(Math.max(IMMEDIATE, Math.min(BONDED, value)));
    }

    public double getValue() {
        return mValue;
    }

    /** The dBm added to a signal's strength: 0 at Immediate, more negative (harder) towards Bonded. */
    double getSignalAdjustment() {
        // Examples: Immediate (-80) gives 0, UnBonded(-50) gives -30, and Bonded (-15) gives -65
        // dBm.
        return IMMEDIATE - mValue;
    }
}
