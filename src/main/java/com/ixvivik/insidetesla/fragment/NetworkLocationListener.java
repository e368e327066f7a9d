/*
 * Does the same job as the GPS listener, but for the network location provider. Provider and
 * status changes become messages in the fragment's testView3. Each fix is stored, shown as
 * latitude and longitude to six decimals, and checked against the fragment's geofence. The
 * fragment's views must be bound before any callback runs.
 */
package com.ixvivik.insidetesla.fragment;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import java.util.Locale;

class NetworkLocationListener implements LocationListener {
    final TrackLegacyFragment owner;

    NetworkLocationListener(final TrackLegacyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Status codes not listed here leave the previous message in place.
        switch (i) {
            case LocationProvider.OUT_OF_SERVICE:
                owner.testView3.setText("Network location out of service");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                owner.testView3.setText("Network location temporarily unavailable");
                break;
            case LocationProvider.AVAILABLE:
                owner.testView3.setText("Network location available");
                break;
        }
    }

    @Override
    public void onProviderEnabled(String s) {
        owner.testView3.setText("Network Provider enabled");
    }

    @Override
    public void onProviderDisabled(String s) {
        owner.testView3.setText("Network Provider disabled");
    }

    @Override
    public void onLocationChanged(Location location) {
        owner.currentLocation = location;

        owner.testView1.setText(String.format(Locale.US, "Latitude: %9.6f", location.getLatitude()));
        owner.testView2.setText(String.format(Locale.US, "Longitude: %9.6f", location.getLongitude()));

        // Reads the geofence fields as they are at this moment, so a centre moved by onTestClick
        // applies from the next fix onward.
        owner.checkForGeoFenceEntry(location, owner.geofenceLat, owner.geofenceLong, owner.geofenceRadius);
    }
}
