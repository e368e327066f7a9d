/*
 * Loads a user's vehicle information and parking tiers for a transportation screen, and turns them
 * into screen state. In demo mode the fetch methods return demo data from local objects; otherwise
 * they call the repository service and set the loading flag. The fetch results are read back from
 * vehicleInfoResponse and parkingTierResponse, which this class never assigns, so they must be
 * stored there before the other methods run. vehicleInfoUpdated derives isBannerVisible from the
 * vehicle form. generateTransportationFeatureList reads hasBanner and the parking tiers to build
 * featureList.
 */
package com.ixvivik.insidetesla.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.FeatureItemType
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Employee
import com.ixvivik.insidetesla.model.demoData.Vehicle
import com.ixvivik.insidetesla.model.employee.ParkingTier
import com.ixvivik.insidetesla.model.ui.FeatureItem
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoAttributeId
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoDetails
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoForm
import javax.inject.Inject

class TransportationViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Demo sources built from the application context, read only while Session reports demo mode.
     */
    private var demoVehicle = Vehicle(application.applicationContext)
    private var demoEmployee = Employee(application.applicationContext)

    /**
     * Read by setLoading, vehicleInfoUpdated and generateTransportationFeatureList; a null value
     * here means the data has not arrived yet.
     */
    var vehicleInfoResponse = MutableLiveData<VehicleInfoForm>()
    var parkingTierResponse = MutableLiveData<List<ParkingTier>>()
    var isBannerVisible = MutableLiveData<Boolean>()
    var featureList = MutableLiveData<List<FeatureItem>>()

    /**
     * Both start false, so the banner item stays out of the feature list until hasBanner is set to
     * true.
     */
    var isLoading = MutableLiveData(false)
    var hasBanner = MutableLiveData(false)

    fun getVehicleInfo(): LiveData<VehicleInfoForm> {
        val data = MutableLiveData<VehicleInfoForm>()
        // The demo branch returns a new LiveData that already holds its value, and it never
        // touches isLoading.
        if (Session.getDemoMode()) {
            data.value = demoVehicle.vehicleInfo()
            return data
        }
        // This runs before the request, while at least one response is normally still null, so
        // isLoading switches to true.
        setLoading()
        val employeeId = Session.getEmployeeDetail().employeeId
        return getData(repositoryService.getVehicleInfo(employeeId))
    }


    fun getParkingTier(): LiveData<List<ParkingTier>> {
        val data = MutableLiveData<List<ParkingTier>>()
        if (Session.getDemoMode()) {
            data.value = demoEmployee.parkingTierList()
            return data
        }
        setLoading()
        // Unlike the vehicle request, no employee id is passed here.
        return getDataList(repositoryService.getEmployeeParkingTier())
    }

    // Builds the feature items shown on the transportation screen,
    // depending on which features are active.
    fun generateTransportationFeatureList() {
        val featureItemList = mutableListOf<FeatureItem>()

        // A null hasBanner fails the == true check, so the banner is left out.
        if (SessionHelper.isFeatureActive(FeatureType.VEHICLE_REGISTRATION) && hasBanner.value == true) {
            val featureItem = FeatureItem()
            featureItem.title = StringHelper.getString(R.string.text_personal_vehicle_register_your_vehicle)
            featureItem.featureItemType = FeatureItemType.BANNER
            featureItem.imageResourceId = R.drawable.ic_info_blue
            featureItem.featureType = FeatureType.VEHICLE_REGISTRATION
            featureItemList.add(featureItem)
        }

        if (SessionHelper.isFeatureActive(FeatureType.PARKING_TIER) && !parkingTierResponse.value.isNullOrEmpty()) {
            var tierList = ""
            // The first tier starts the string and each later tier is added after a comma and
            // space. For example, tiers A, B and C become "A, B, C".
            parkingTierResponse.value?.forEach {
                tierList = if (StringHelper.hasValue(tierList)) "$tierList, ${it.tier}" else it.tier
            }
            val featureItem = FeatureItem()
            featureItem.title = StringHelper.getString(R.string.title_parking_tier)
            featureItem.description = tierList
            featureItem.imageResourceId = R.drawable.ic_vehicle
            featureItem.featureType = FeatureType.PARKING_TIER
            featureItem.featureItemType = FeatureItemType.FEATURE
            featureItemList.add(featureItem)
        }

        // Items are added in a fixed order: banner, parking tier, shuttle routes, then the
        // remaining feature.
        if (SessionHelper.isFeatureActive(FeatureType.TRIPSHOT_EXTERNAL)) {
            val featureItem = FeatureItem()
            featureItem.title = StringHelper.getString(R.string.title_shuttle_schedule_routes)
            featureItem.description = StringHelper.getString(R.string.text_transportation_tripshot_desc)
            featureItem.imageResourceId = R.drawable.ic_trip
            featureItem.featureType = FeatureType.TRIPSHOT_EXTERNAL
            featureItem.featureItemType = FeatureItemType.EXTERNAL_LINK
            featureItemList.add(featureItem)
        }

        if (SessionHelper.isFeatureActive(FeatureType.GO_TESLA)) {
            val featureItem = FeatureItem()
            featureItem.title = StringHelper.getString(R.string.title_go_tesla)
            featureItem.description = StringHelper.getString(R.string.text_go_tesla_transportation_go_tesla_desc)
            featureItem.imageResourceId = R.drawable.ic_resources
            featureItem.featureType = FeatureType.GO_TESLA
            featureItem.featureItemType = FeatureItemType.FEATURE
            featureItemList.add(featureItem)
        }

        // An empty list is still assigned, so observers are told when no feature is active.
        featureList.value = featureItemList
    }

    fun vehicleInfoUpdated() {
        val details = mutableListOf<VehicleInfoDetails>()

        // Only the first group is inspected; a null response, a null groups list or empty groups
        // all leave details empty.
        vehicleInfoResponse.value?.let {
            for (vehicleInfoGroupDetail in it.groups?.firstOrNull()?.groupDetail.orEmpty()) {
                // filter out empty list
                if (!vehicleInfoGroupDetail.attributes.isNullOrEmpty()) {
                    val detail = VehicleInfoDetails()
                    detail.name = vehicleInfoGroupDetail.groupDetailDisplayName
                    // The id stays null unless an attribute carries the vehicle-id marker; if
                    // several attributes match, the last one wins.
                    for (vehicleInfoGroupDetailAttribute in vehicleInfoGroupDetail.attributes) {
                        if (vehicleInfoGroupDetailAttribute.fieldType?.autoGenerateId == VehicleInfoAttributeId.VEHICLE_ID.value) {
                            detail.id = vehicleInfoGroupDetailAttribute.fieldType?.value
                        }
                    }
                    details.add(detail)
                }
            }
        }

        // The banner shows when there is no detail with attributes, or exactly one detail with no
        // vehicle id. For example, two details that both lack ids give false.
        isBannerVisible.value = details.isNullOrEmpty() || (details.size == 1 && details.first().id == null)
    }

    /**
     * Loading stays true until both responses are non-null. The inner checks only write when the
     * value actually changes, so observers get no repeated notifications.
     */
    fun setLoading() {
        if (vehicleInfoResponse.value != null && parkingTierResponse.value != null) {
            if (isLoading.value == true) {
                isLoading.value = false
            }
        } else {
            if (isLoading.value == false) {
                isLoading.value = true
            }
        }
    }
}
