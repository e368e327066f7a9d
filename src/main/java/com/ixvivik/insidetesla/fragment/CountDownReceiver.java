/*
 * Passes every broadcast it receives straight to the owning TrackLegacyFragment's updateGUI, which
 * reads the countdown extras and refreshes the clocking warning and status text.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CountDownReceiver extends BroadcastReceiver {
    final TrackLegacyFragment owner;

    CountDownReceiver(final TrackLegacyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.updateGUI(intent);
    }
}
