/*
 * Keeps at most one scan subscription at a time on its own DefaultBluetoothService. That
 * subscription covers the facility ids given at construction and passes each advertisement, and
 * any error, to the current listener.
 */
package com.mellarel.security.mobileaccess;

import android.content.Context;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A scanner the app drives itself: reports the advertisements of readers of the registered
 * facilities until scanning is started again or stopped.
 */
class BluetoothScanner implements BluetoothAdvertisementScanner {
    private final DefaultBluetoothService mBluetoothService;
    private final int[] mFacilityIds;
    private Subscription mSubscription;

    BluetoothScanner(Context context, Environment environment, VendorBluetoothState vendorBluetoothState, int[] facilityIds) {
        mBluetoothService = new DefaultBluetoothService(context, environment, vendorBluetoothState);
        mFacilityIds = facilityIds;
    }

    @Override
    public void scan(BluetoothScanMode discoveryMode, final BluetoothAdvertisementListener listener) {
        // Ending the previous subscription first means only the newest listener receives results.
        stop();
        mSubscription = mBluetoothService.scan(mFacilityIds, discoveryMode).subscribe(new Action1<BluetoothAdvertisement>() {
            @Override
            public void call(BluetoothAdvertisement advertisement) {
                listener.onBluetoothAdvertisement(advertisement);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An error ends the Rx stream, so no more advertisements arrive until scan is
                // called again, though mSubscription stays set until stop.
                listener.onBluetoothAdvertisementError(throwable);
            }
        });
    }

    void stop() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
