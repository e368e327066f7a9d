// Stand-in for the Salto JustIN Mobile SDK (com.saltosystems.justinmobile.sdk): opening options.
package com.saltosystems.justinmobile.sdk.common;

public class LockOpeningParams {
    private final int mOpeningMode;

    private LockOpeningParams(int openingMode) {
        mOpeningMode = openingMode;
    }

    public int getOpeningMode() {
        return mOpeningMode;
    }

    public static class Builder {
        private int mOpeningMode;

        public Builder setOpeningMode(int openingMode) {
            mOpeningMode = openingMode;
            return this;
        }

        public LockOpeningParams build() {
            return new LockOpeningParams(mOpeningMode);
        }
    }
}
