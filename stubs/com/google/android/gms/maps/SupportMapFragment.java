// Stand-in for Google Maps' SupportMapFragment: a plain map view (Web Mercator projection of the camera) showing each marker in view as a dot and its title.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private FrameLayout mapView;
    private GoogleMap map;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new FrameLayout(inflater.getContext()) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                post(SupportMapFragment.this::draw);
            }
        };
        map = new GoogleMap(this::draw);
        for (OnMapReadyCallback callback : waiting) ready(callback);
        waiting.clear();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView = null;
        map = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) waiting.add(callback);
        else ready(callback);
    }

    private void ready(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map == ready) callback.onMapReady(ready);
        });
    }

    private void draw() {
        if (mapView == null) return;
        mapView.removeAllViews();
        // Unlike Google Maps, no tiles, roads or labels are drawn; the map type only picks a flat
        // background colour and the pin text colour.
        mapView.setBackgroundColor(map.mapType == GoogleMap.MAP_TYPE_SATELLITE ? Color.rgb(46, 64, 40) : Color.rgb(232, 228, 218));
        int width = mapView.getWidth(), height = mapView.getHeight();
        if (width == 0 || height == 0) return;
        float density = getResources().getDisplayMetrics().density;
        double worldPx = 256 * density * Math.pow(2, map.camera.zoom);
        double[] center = project(map.camera.target, worldPx);
        int textColor = map.mapType == GoogleMap.MAP_TYPE_SATELLITE ? Color.WHITE : Color.BLACK;
        for (MarkerOptions marker : map.markers) {
            double[] p = project(marker.getPosition(), worldPx);
            double dx = p[0] - center[0];
            if (Math.abs(dx) > worldPx / 2) dx -= Math.signum(dx) * worldPx;
            float x = (float) (width / 2.0 + dx), y = (float) (height / 2.0 + p[1] - center[1]);
            if (x < 0 || x > width || y < 0 || y > height) continue;
            TextView pin = new TextView(mapView.getContext());
            pin.setText("\u25BC " + (marker.getTitle() == null ? "" : marker.getTitle()));
            pin.setTextColor(textColor);
            pin.setTranslationX(x - 4 * density);
            pin.setTranslationY(y - 16 * density);
            mapView.addView(pin, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static double[] project(LatLng point, double worldPx) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(point.latitude))));
        return new double[]{(point.longitude + 180) / 360 * worldPx, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldPx};
    }
}
