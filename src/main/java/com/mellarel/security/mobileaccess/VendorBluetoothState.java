/*
 * Wraps the key service and answers, on each call, whether it holds keys, gating one vendor's
 * inclusion.
 */
package com.mellarel.security.mobileaccess;

class VendorBluetoothState {
    private final AperioKeyService mAperioKeyService;

    VendorBluetoothState(AperioKeyService aperioKeyService) {
        mAperioKeyService = aperioKeyService;
    }

    public boolean isAperioAvailable() {
        return mAperioKeyService.hasAperioKeys();
    }
}
