/*
 * Reads demo make and model metadata from its own JSON file through the toList helper inherited
 * from DemoData, picking the JSON key from the requested metadata type.
 */
package com.ixvivik.insidetesla.model.demoData

import android.content.Context

import com.ixvivik.insidetesla.model.vehicle.VehicleEditInfoMetaData
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoMetaDataType

class TimeOff(context: Context): DemoData(context) {

    override fun getJsonFileName() = "demo_data_time_off.json"

    /**
     * MAKE and MODEL each map to their own JSON key, and the result is copied into an ArrayList to
     * fit the return type.
     */
    fun metadata(forType: VehicleInfoMetaDataType): ArrayList<VehicleEditInfoMetaData> {
        val key = when (forType) {
            VehicleInfoMetaDataType.MAKE -> "metadataMakes"
            VehicleInfoMetaDataType.MODEL -> "metadataModels"
            else -> ""
        }
        return ArrayList(toList(key, VehicleEditInfoMetaData::class.java))
    }

}
