// Stand-in for Google Maps' GoogleMap: holds markers, camera and map type, and draws them on the SupportMapFragment's view.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    final List<MarkerOptions> markers = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    int mapType = MAP_TYPE_NORMAL;
    private final Runnable redraw;
    private OnCameraMoveListener cameraMoveListener;

    GoogleMap(Runnable redraw) {
        this.redraw = redraw;
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setMapType(int type) {
        mapType = type;
        redraw.run();
    }

    public void clear() {
        markers.clear();
        redraw.run();
    }

    /**
     * Unlike Google Maps, whose addMarker returns a Marker, this stub returns nothing, so a marker
     * can only be removed through clear.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        redraw.run();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        redraw.run();
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }
}
