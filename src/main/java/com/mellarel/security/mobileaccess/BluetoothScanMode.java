package com.mellarel.security.mobileaccess;

/**
 * How far Bluetooth scanning continues when the app is not in the foreground.
 */
public enum BluetoothScanMode {
    FOREGROUND_ONLY,
    BACKGROUND_SCREEN_ON,
    BACKGROUND_LOW_LATENCY;

    public boolean isForegroundMode() {
        return this == FOREGROUND_ONLY;
    }

    /**
     * Every mode but FOREGROUND_ONLY counts as background, BACKGROUND_SCREEN_ON included.
     */
    public boolean isBackgroundMode() {
        return !isForegroundMode();
    }
}
