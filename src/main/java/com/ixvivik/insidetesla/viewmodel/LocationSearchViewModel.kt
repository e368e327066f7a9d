/*
 * Supplies location lists for a type-ahead search and for a culinary-schedule picker, reading the
 * bundled demo Organization when the session is in demo mode and the repository otherwise.
 * validateSelectedCulinaryLocation builds on the culinary list, mapping it to whether a given
 * office code appears in it, so it follows the same demo or repository path.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ixvivik.insidetesla.helper.ListHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Organization
import com.ixvivik.insidetesla.model.organization.LocationTypeAhead

import javax.inject.Inject

/**
 * View Model for Location Selection
 *
 */

class LocationSearchViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Built from the application context when the view model is created and read only by the
     * demo-mode branches.
     */
    var demoOrganization: Organization = Organization(application.applicationContext)

    /**
     * Perform a Type Ahead style search for Locations
     */
    fun getLocationList(searchPattern: String): LiveData<List<LocationTypeAhead>> {
        // The trimmed text is used both for the blank check and as the query, so "  Pal " searches
        // for "Pal".
        val trimmedPattern: String = searchPattern.trim()

        // if trimmed pattern is blank don't perform lookup but return dummy Location Type Ahead object
        if (!StringHelper.hasValue(trimmedPattern)) {
            val data: MutableLiveData<List<LocationTypeAhead>> = MutableLiveData()
            // The result is a one-item list, not an empty list, and no request is made.
            data.value = listOf(LocationTypeAhead())
            return data
        }

        if (Session.getDemoMode()) {
            val data: MutableLiveData<List<LocationTypeAhead>> = MutableLiveData()
            // The demo list is returned whole, whatever the pattern.
            data.value = demoOrganization.locationTypeAheadList()
            return data
        }
        return getDataList(repositoryService.getLocationForTypeAhead(trimmedPattern, 10))
    }

    // Get Locations for Culinary Schedule
    fun getLocationListForCulinarySchedule(): LiveData<List<LocationTypeAhead>> {
        if (Session.getDemoMode()) {
            val data = MutableLiveData<List<LocationTypeAhead>>()
            data.value = demoOrganization.locationListForCulinarySchedule()
            return data
        }
        return getDataList(repositoryService.getLocationsForCulinarySchedule())
    }

    // validate the selected culinary location
    fun validateSelectedCulinaryLocation(officeCode: String): LiveData<Boolean> {
        // Each call fetches the culinary list again; the result is true only if some entry's
        // locationCode equals officeCode exactly, and false for an empty list.
        return Transformations.map(getLocationListForCulinarySchedule()) { list: List<LocationTypeAhead> ->
            val matchLocation: LocationTypeAhead? =
                    if (ListHelper.isNullOrEmpty(list)) null else list.find { location ->
                        location.locationCode == officeCode
                    }
            return@map matchLocation != null
        }
    }
}
