/*
 * Backs a personal vehicle registration screen. It fetches or posts a vehicle info form, taken
 * from a demo vehicle in demo mode and otherwise from repositoryService through getData with
 * isLoading raised. The fetched form must be stored in vehicleInfoResponse before
 * loadInfoFormCountryList or vehicleInfoUpdated are called, because both read only that LiveData.
 * vehicleInfoUpdated publishes registeredVehicleList and clears isLoading.
 * generateVehicleInfoItemList turns that list into screen items, but init runs it before any
 * vehicles exist, so it has to be called again to show them.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.customViews.FooterView
import com.ixvivik.insidetesla.enums.VehicleInfoItemType
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Vehicle
import com.ixvivik.insidetesla.model.ui.ButtonItem
import com.ixvivik.insidetesla.model.ui.VehicleInfoItem
import com.ixvivik.insidetesla.model.vehicle.VehicleAttributeCollectionItem
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoAttributeId
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoDetails
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoForm
import javax.inject.Inject

open class VehicleRegistrationViewModel @Inject constructor():BaseViewModel() {

    /**
     * Supplies the form for both getVehicleInfo and postVehicleInfo in demo mode.
     */
    var demoVehicle: Vehicle = Vehicle(application.applicationContext)

    var vehicleInfoItemList = MutableLiveData<List<VehicleInfoItem>>()
    var vehicleInfoResponse = MutableLiveData<VehicleInfoForm>()
    var registeredVehicleList = MutableLiveData<ArrayList<VehicleInfoDetails>>()
    /**
     * Caches the country options. Once it is non-empty, loadInfoFormCountryList returns it without
     * rereading vehicleInfoResponse, so a later response with other countries does not change it.
     */
    var infoFormCountryList: ArrayList<VehicleAttributeCollectionItem> = ArrayList()
    /**
     * Starts false and is set true only by non-demo requests. Only vehicleInfoUpdated sets it back
     * to false.
     */
    var isLoading = MutableLiveData<Boolean>(false)

    /**
     * Runs while registeredVehicleList has no value, so the first item list is the description
     * plus the NO_DATA item.
     */
    init {

        // Generate the initial item list
        generateVehicleInfoItemList()
    }

    fun getVehicleInfo(): LiveData<VehicleInfoForm> {
        // Demo mode returns a new LiveData that already holds the demo form and leaves isLoading
        // untouched.
        return if (Session.getDemoMode()) {
            val dataReq = MutableLiveData<VehicleInfoForm>()
            dataReq.value = demoVehicle.vehicleInfo()
            dataReq
        } else {
            isLoading.value = true
            // The request is scoped to the employeeId of the current session's employee.
            getData(repositoryService.getVehicleInfo(Session.getEmployeeDetail().employeeId))
        }
    }

    fun loadInfoFormCountryList(): List<VehicleAttributeCollectionItem>{
        // With no response stored yet, this returns the cached list, which is empty unless an
        // earlier call filled it.
        vehicleInfoResponse.value?.let { vehicleInfo ->
            if(infoFormCountryList.isNotEmpty()){
                return infoFormCountryList
            }

            // A null or empty groups or groupDetail list leaves no attributes, so the list stays empty.
            val firstGroup = vehicleInfo.groups?.firstOrNull()
            val firstGroupDetail = firstGroup?.groupDetail?.firstOrNull()

            val attributes = firstGroupDetail?.attributes


            // Only the first detail of the first group is searched for the country attribute.
            attributes?.forEach { item ->
                if(item.fieldType?.autoGenerateId ?: "" == VehicleInfoAttributeId.COUNTRY.value){
                    // The options are copied into a new ArrayList. A null staticCollection leaves
                    // the cache empty, so the next call searches again.
                    infoFormCountryList = ArrayList(item.fieldType?.staticCollection ?: ArrayList())
                }
            }

            return infoFormCountryList
        }

        return infoFormCountryList
    }

    fun postVehicleInfo(form: VehicleInfoForm): LiveData<VehicleInfoForm> {
        // In demo mode the submitted form is ignored and the stored demo form is returned instead.
        return if (Session.getDemoMode()) {
            val dataReq = MutableLiveData<VehicleInfoForm>()
            dataReq.value = demoVehicle.vehicleInfo()
            dataReq
        } else {
            isLoading.value = true
            getData(repositoryService.postVehicleInfo(form))
        }
    }

    fun vehicleInfoUpdated(){
        // A new list is built on every call, so observers of registeredVehicleList always receive
        // a fresh instance.
        var workingVehicleList = ArrayList<VehicleInfoDetails>()

        vehicleInfoResponse.value?.let { response ->

            // Extract vehicle info from response into vehicle info list
            val firstGroup = response.groups?.firstOrNull()

            // Only the first group is read. Each groupDetail that has attributes becomes one
            // VehicleInfoDetails, named by its display name.
            firstGroup?.groupDetail?.forEach { groupDetail ->
                if(groupDetail.attributes.isNullOrEmpty()) return@forEach
                val vehicleInfoDetails = VehicleInfoDetails()

                vehicleInfoDetails.name = groupDetail.groupDetailDisplayName

                groupDetail.attributes?.forEach { groupAttribute ->

                    // Map the attritbute to the appropriate vehicle information field
                    when(groupAttribute.fieldType?.autoGenerateId){
                        VehicleInfoAttributeId.VEHICLE_ID.value -> {
                            vehicleInfoDetails.id = groupAttribute.fieldType?.value
                        }
                        VehicleInfoAttributeId.LICENSE_PLATE.value -> {
                            vehicleInfoDetails.licensePlate = groupAttribute.fieldType?.value
                        }
                        VehicleInfoAttributeId.COUNTRY.value -> {
                            vehicleInfoDetails.country = groupAttribute.fieldType?.value
                        }
                        VehicleInfoAttributeId.STATE.value -> {
                            vehicleInfoDetails.state = groupAttribute.fieldType?.value
                        }
                        VehicleInfoAttributeId.YEAR.value -> {
                            vehicleInfoDetails.year = groupAttribute.fieldType?.value
                        }
                        VehicleInfoAttributeId.INPUT_YEAR.value -> {
                            vehicleInfoDetails.inputYear = groupAttribute.fieldType?.value
                        }
                        VehicleInfoAttributeId.VEHICLE_MAKE.value -> {
                            vehicleInfoDetails.vehicleMake = groupAttribute.fieldType?.value
                        }
                        VehicleInfoAttributeId.VEHICLE_INPUT_MAKE.value -> {
                            vehicleInfoDetails.inputMake = groupAttribute.fieldType?.value
                        }
                        VehicleInfoAttributeId.VEHICLE_MODEL.value -> {
                            vehicleInfoDetails.vehicleModel = groupAttribute.fieldType?.value
                        }
                        VehicleInfoAttributeId.VEHICLE_INPUT_MODEL.value -> {
                            vehicleInfoDetails.inputModel = groupAttribute.fieldType?.value
                        }
                        VehicleInfoAttributeId.VEHICLE_COLOR.value -> {
                            vehicleInfoDetails.vehicleColor = groupAttribute.fieldType?.value
                        }
                    }
                }

                workingVehicleList.add(vehicleInfoDetails)
            }
        }

        // This runs even when no response is stored, in which case an empty list is published and
        // loading ends.
        isLoading.value = false
        registeredVehicleList.value = workingVehicleList
    }

    /**
     * Returns a one-item list: a solid blue add-vehicle button wired to the given listener.
     */
    fun generateFooterList(addVehicleListener: FooterView.FooterButtonListener): List<ButtonItem> {
        val list = ArrayList<ButtonItem>()

        list.add(ButtonItem().apply {
            resourceId = R.id.addVehicleButton
            buttonTitle = StringHelper.getString(R.string.button_personal_vehicle_add_vehicle)
            styleId = R.style.ButtonStyleBlueSolid
            listener = addVehicleListener
        })

        return list
    }

    fun generateVehicleInfoItemList(){
        // Generate instruction item
        val list = ArrayList<VehicleInfoItem>()

        list.add(VehicleInfoItem().apply {
            itemType = VehicleInfoItemType.DESCRIPTION
            text = StringHelper.getString(R.string.text_personal_vehicle_reg_add_instructions)
        })

        // Reads the latest registeredVehicleList, treating no value as empty.
        val plateList = registeredVehicleList.value ?: ArrayList()

        // An empty list, or a single entry with no id, shows the empty-state text. For example,
        // [id null] gives the description plus NO_DATA, while [id null, id "7"] takes the else
        // branch.
        if(plateList.isNullOrEmpty() || (plateList.size == 1 && plateList.firstOrNull()?.id == null)){
            list.add(VehicleInfoItem().apply {
                itemType = VehicleInfoItemType.NO_DATA
                text = StringHelper.getString(R.string.text_personal_vehicle_reg_empty)
            })
        }else{
            plateList.forEach { item ->
                if(item.id == null) return@forEach
                list.add(VehicleInfoItem().apply {
                    itemType = VehicleInfoItemType.VEHICLE_SUMMARY
                    vehicleInfoDetails = item
                })
            }
        }

        // Publishes the whole list at once, replacing any earlier list.
        vehicleInfoItemList.value = list
    }
}
