/*
 * Keeps the state of a map screen as LiveData: a fixed home pin, a list of pins, the map type and
 * the zoom factor. An observer attached in init turns each zoom change into a map type, satellite
 * above zoom 16 and normal otherwise, and onCleared detaches it. The pin list is filled once, at
 * construction, with the home pin and many random pins scattered around it.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.ixvivik.insidetesla.model.map.MapPinData

import javax.inject.Inject

class MapViewModel @Inject constructor() : BaseViewModel() {

    var page901Location = MapPinData().apply {
        location = LatLng(37.4689833, -121.9255361)
        title = "100 Sample Street"
        zoom = 16.0
    }

    var mapPins: MutableLiveData<List<MapPinData>> = MutableLiveData()

    var mapType: MutableLiveData<Int> = MutableLiveData(GoogleMap.MAP_TYPE_NORMAL)

    var mapZoomFactor: MutableLiveData<Float> = MutableLiveData(0f)

    /**
     * A zoom of exactly 16 stays normal, while 16.5 gives satellite. mapType is written only when
     * the type changes, so its observers are not notified on every zoom step.
     */
    private val mapZoomFactorObserver = Observer<Float> { mapZoomFactor ->
        val currentMapType = if (mapZoomFactor > 16) {
            GoogleMap.MAP_TYPE_SATELLITE
        } else {
            GoogleMap.MAP_TYPE_NORMAL
        }
        if (mapType.value == null || mapType.value != currentMapType) {
            mapType.value = currentMapType
        }
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        mapZoomFactor.observeForever(mapZoomFactorObserver)
        mapPins.value = generateTestData()
    }

    override fun onCleared() {
        mapZoomFactor.removeObserver(mapZoomFactorObserver)
        super.onCleared()
    }

    fun generateTestData(): List<MapPinData> {
        val mapPins = mutableListOf(page901Location)

        // The range 0..1000 is inclusive, so 1001 random pins follow the home pin, 1002 in all.
        // Each offset lies in [-1, +1) degrees, because Math.random returns a value in [0, 1).
        for (i in 0..1000) {
            val pin = MapPinData().apply {
                location = LatLng(
                    page901Location.location.latitude + ((Math.random() * 2) - 1), // -1 to +1
                    page901Location.location.longitude + ((Math.random() * 2) - 1) // -1 to +1
                )
                title = "Sample Pin ${i + 1}"
            }

            mapPins.add(pin)
        }
        return mapPins
    }
}
