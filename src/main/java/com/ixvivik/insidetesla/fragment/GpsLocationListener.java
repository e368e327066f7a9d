/*
 * Handles GPS provider callbacks for a TrackLegacyFragment. Status and provider changes become
 * messages in the fragment's testView3. Each new fix is stored, its coordinates are shown, and the
 * fragment's geofence check runs on it. The listener writes straight into the fragment's
 * package-private fields, so setViews must already have bound those views before any callback
 * arrives.
 */
package com.ixvivik.insidetesla.fragment;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import java.util.Locale;

class GpsLocationListener implements LocationListener {
    final TrackLegacyFragment owner;

    GpsLocationListener(final TrackLegacyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Status codes other than these three leave the current text unchanged.
        switch (i) {
            case LocationProvider.OUT_OF_SERVICE:
                owner.testView3.setText("GPS out of service");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                owner.testView3.setText("GPS temporarily unavailable");
                break;
            case LocationProvider.AVAILABLE:
                owner.testView3.setText("GPS available");
                break;
        }
    }

    @Override
    public void onProviderEnabled(String s) {
        owner.testView3.setText("GPS Provider enabled");
    }

    @Override
    public void onProviderDisabled(String s) {
        owner.testView3.setText("GPS Provider disabled");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored so that onTestClick can re-centre the geofence on the latest fix.
        owner.currentLocation = location;

        owner.testView1.setText(String.format(Locale.US, "Latitude: %9.6f", location.getLatitude()));
        owner.testView2.setText(String.format(Locale.US, "Longitude: %9.6f", location.getLongitude()));

        owner.checkForGeoFenceEntry(location, owner.geofenceLat, owner.geofenceLong, owner.geofenceRadius);
    }
}
