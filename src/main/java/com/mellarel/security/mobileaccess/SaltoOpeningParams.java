package com.mellarel.security.mobileaccess;

// A parameters object configuring the mode of lock opening behaviour.
public class SaltoOpeningParams {
    private final SaltoOpeningMode mOpeningMode;

    public SaltoOpeningParams(SaltoOpeningMode openingMode) {
        this.mOpeningMode = openingMode;
    }

    public SaltoOpeningMode getOpeningMode() {
        return mOpeningMode;
    }
}
