/*
 * Demo organization data from its JSON asset, returned as mutable lists built by toList, each
 * empty when its key is missing or malformed.
 */
package com.ixvivik.insidetesla.model.demoData

import android.content.Context
import com.ixvivik.insidetesla.model.organization.CulinarySchedule
import com.ixvivik.insidetesla.model.organization.LocationTypeAhead

class Organization(context: Context): DemoData(context) {

    override fun getJsonFileName(): String {
        return "demo_data_organization.json"
    }

    fun locationTypeAheadList(): ArrayList<LocationTypeAhead> {
        return ArrayList(toList("locationTypeAheadList",LocationTypeAhead::class.java))
    }


    /**
     * Same LocationTypeAhead type as locationTypeAheadList, but read from a separate key.
     */
    fun locationListForCulinarySchedule(): ArrayList<LocationTypeAhead> {
        return ArrayList(toList("locationListForCulinarySchedule",LocationTypeAhead::class.java))
    }

    fun culinaryScheduleList(): ArrayList<CulinarySchedule> {
        return ArrayList(toList("culinaryScheduleList",CulinarySchedule::class.java))
    }





}
