/*
 * Serves demo vehicle data from its JSON file: one vehicle info form and the make or model
 * metadata lists, built the same way as TimeOff's metadata method.
 */
package com.ixvivik.insidetesla.model.demoData

import android.content.Context

import com.ixvivik.insidetesla.model.vehicle.VehicleEditInfoMetaData
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoForm
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoMetaDataType

class Vehicle(context: Context): DemoData(context) {

    override fun getJsonFileName() = "demo_data_vehicle.json"

    fun vehicleInfo(): VehicleInfoForm {
        // The JSON object is turned back into a string and parsed by Gson into the form.
        val json = jsonData.getAsJsonObject("vehicleInfo")
        return gson.fromJson(json.toString(), VehicleInfoForm::class.java)
    }

    fun metadata(forType: VehicleInfoMetaDataType): ArrayList<VehicleEditInfoMetaData> {
        val key = when (forType) {
            VehicleInfoMetaDataType.MAKE -> "metadataMakes"
            VehicleInfoMetaDataType.MODEL -> "metadataModels"
            else -> ""
        }
        return ArrayList(toList(key, VehicleEditInfoMetaData::class.java))
    }

}
