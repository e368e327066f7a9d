/*
 * Demo badge-portal data from its JSON asset. The badge request and the Gallagher photo are parsed
 * directly from named members, and failures there propagate. locationsAndRegionsList goes through
 * toList and becomes empty on failure.
 */
package com.ixvivik.insidetesla.model.demoData

import android.content.Context
import com.ixvivik.insidetesla.model.employee.EmployeeGallagherBadgePhoto
import com.ixvivik.insidetesla.model.mobileauth.EmployeeAddMobileBadge
import com.ixvivik.insidetesla.model.organization.LocationsAndRegions

class MobileBadge(context: Context): DemoData(context) {

    override fun getJsonFileName(): String {
        return "demo_data_badge_portal.json"
    }

    fun employeeAddMobileBadge(): EmployeeAddMobileBadge {
        return gson.fromJson(jsonData.getAsJsonObject("employeeAddMobileBadge").toString(),EmployeeAddMobileBadge::class.java)
    }

    fun locationsAndRegionsList(): ArrayList<LocationsAndRegions> {
        // Copied into a new ArrayList so callers can modify it.
        return ArrayList(toList("locationsAndRegionsList",LocationsAndRegions::class.java))
    }

    fun employeeGallagherBadgePhoto(): EmployeeGallagherBadgePhoto {
        return gson.fromJson(jsonData.getAsJsonObject("employeeGallagherBadgePhoto").toString(),EmployeeGallagherBadgePhoto::class.java)
    }

}
