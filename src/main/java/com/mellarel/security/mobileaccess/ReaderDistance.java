package com.mellarel.security.mobileaccess;

/**
 * The approximate distance of a {@link Reader} when using Bluetooth to communicate.
 *
 * The value is a comparison of the path loss recorded by the phone against the measurable
 * path loss range of the device.
 *
 * @see ReaderAttributes#getReaderDistance()
 */
public enum ReaderDistance {
    NEAR (0),
    MEDIUM (1),
    FAR (2);

    private final int mValue;

    ReaderDistance(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static ReaderDistance parse(int value) {
        for (ReaderDistance readerDistance : values()) {
            if (readerDistance.mValue == value) {
                return readerDistance;
            }
        }
        return null;
    }

    /**
     *
     * @param maxConnectDistance the connect path loss for this reader
     * @param minDbLoss the min measurable db loss for this device
     * @param maxDbLoss the max measurable db loss for this device
     * @param measured the measured path loss
     * @return a calculated reader ReaderDistance
     */
    /*package*/ static ReaderDistance calculate(double maxConnectDistance, double minDbLoss, double maxDbLoss, double measured) {
        // A non-positive maximum means the device reports no usable range, so every reading counts
        // as near.
        if (maxDbLoss <= 0.) {
            // no measurable range
            return NEAR;
        }

        // Assume something higher than perceived value
        maxDbLoss = Math.min(maxDbLoss, maxConnectDistance + 100.);
        // Example: with maxConnectDistance 60 and maxDbLoss 200, the maximum becomes 160, and a
        // minimum of 10 is raised to 15, giving a range of 145.
        minDbLoss = Math.max(15.0, minDbLoss); // arbitrary min value

        // Normalise the values to 0 -> 1 range
        double totalDbRange = maxDbLoss - minDbLoss;

        // Our device has no sense of 'far'
        if (totalDbRange < 5.0) { // arbitrary range, seems reasonable
            return NEAR;
        }

        // Measured 80 with minimum 15 and range 145 gives about 0.45, which is MEDIUM. Readings
        // below the minimum go negative and count as NEAR.
        double normalisedPathLoss = (measured - minDbLoss) / totalDbRange;

        if (normalisedPathLoss < 0.4) {
            return NEAR;
        } else if (normalisedPathLoss < 0.75) {
            return MEDIUM;
        } else {
            return FAR;
        }
    }
}
