package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.customViews.FooterView.FooterButtonListener
import com.ixvivik.insidetesla.helper.ConfigHelper.logException
import com.ixvivik.insidetesla.helper.StringHelper.getString
import com.ixvivik.insidetesla.helper.StringHelper.hasValue
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.organization.State
import com.ixvivik.insidetesla.model.ui.ButtonItem
import com.ixvivik.insidetesla.model.vehicle.VehicleAttributeCollectionItem
import com.ixvivik.insidetesla.model.vehicle.VehicleEditInfoMetaData
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoAttributeId
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoDetails
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoForm
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoGroupDetail
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoGroupDetailAttribute
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoGroupDetailAttributeType
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoMetaDataType
import java.util.Calendar
import java.util.ConcurrentModificationException
import javax.inject.Inject

/**
 * ViewModel for vehicle information details, edits, adds, removals.
 */
class VehicleDetailViewModel @Inject constructor() : VehicleRegistrationViewModel() {
    //region Constants / Variables

    /** Original data of the selected vehicle */
    var originalVehicleData: VehicleInfoDetails? = null

    // Static data lists
    var countryList = MutableLiveData<List<VehicleAttributeCollectionItem>>()
    var stateList = MutableLiveData<List<State>>()
    var yearList = MutableLiveData<List<String>>()
    var makeList = MutableLiveData<List<VehicleEditInfoMetaData>>()
    var modelList = MutableLiveData<List<VehicleEditInfoMetaData>>()
    var colorList = MutableLiveData<List<String>>()

    // Characteristics
    var canRemoveVehicle = MutableLiveData(false) // Only if more than 1 vehicle registered
    var myCountryIndex = MutableLiveData(-1) // Index of the employee's country
    var initialYearClick = MutableLiveData(false)
    var initialPlateClick = MutableLiveData(false)

    // Display text
    var title = MutableLiveData<String>()
    var country = MutableLiveData<VehicleAttributeCollectionItem>()
    var state = MutableLiveData<State>()
    var stateDisplay = MutableLiveData<String>()
    var year = MutableLiveData<String>()
    var inputYear = MutableLiveData<String>()
    var make = MutableLiveData<String>()
    var inputMake = MutableLiveData<String>()
    var model = MutableLiveData<String>()
    var inputModel = MutableLiveData<String>()
    var color = MutableLiveData<String>()
    var plate = MutableLiveData<String>()

    /** Monitors the vehicle info form response (initial registration data) */
    private val vehicleInfoObserver = Observer<VehicleInfoForm> {
        countryList.value = loadInfoFormCountryList()
    }

    /** Monitors the registered vehicle list */
    private val vehicleListObserver = Observer<ArrayList<VehicleInfoDetails>> { response ->
        canRemoveVehicle.value = if (vehicleInfoResponse.value != null) {
            (originalVehicleData != null) && (response.size > 1)
        } else {
            false
        }
    }

    //endregion

    init {
        title.value = getString(R.string.button_personal_vehicle_add_vehicle)

        // observeForever is not tied to any lifecycle, so both observers must be removed in
        // onCleared to avoid keeping this ViewModel alive.
        vehicleInfoResponse.observeForever(vehicleInfoObserver)
        registeredVehicleList.observeForever(vehicleListObserver)

        yearList.value = yearOptions()
        colorList.value = colorOptions()
    }

    override fun onCleared() {
        vehicleInfoResponse.removeObserver(vehicleInfoObserver)
        registeredVehicleList.removeObserver(vehicleListObserver)

        // Observers are removed before the superclass clears its own state.
        super.onCleared()
    }

    /**
     * Provides the years from 30 years ago up to next year, followed by a "not listed" option.
     *
     * @return List of Years as Strings
     */
    private fun yearOptions(): ArrayList<String> {
        val yearList = ArrayList<String>()

        val calendar = Calendar.getInstance()
        // The range is inclusive at both ends, so it holds 32 years. For example, in 2024 it
        // covers 1994 through 2025, then adds the "not listed" entry.
        val min = calendar.get(Calendar.YEAR) - 30
        val max = (calendar.get(Calendar.YEAR) + 1)

        for (i in min..max) {
            yearList.add("$i")
        }
        yearList.add(getString(R.string.text_personal_vehicle_year_not_listed))

        return yearList
    }

    /**
     * The list of car color options
     *
     * @return List of names as Strings
     */
    private fun colorOptions(): List<String> {
        return listOf("Beige", "Black", "Gray", "White", "Blue", "Bronze", "Brown",
                "Tan", "Gold", "Green", "Maroon", "Orange", "Pink", "Purple", "Red", "Silver",
                "Turquoise", "Yellow", "Other")
    }

    //region api calls

    /**
     * get list of states for the selected country
     */
    fun getCountryStateList(): LiveData<List<State>> {
        val result = MutableLiveData<List<State>>()
        if (Session.getDemoMode()) return result
        // Without a selected country code there is nothing to query, so the returned LiveData
        // never emits.
        if (country.value?.value.isNullOrEmpty()) return result

        val request = repositoryService.getStateList(country.value?.value ?: "")
        return getDataList(request)
    }

    /**
     * get vehicle meta data (make, model, etc)
     */
    fun getMetadataList(
            type: VehicleInfoMetaDataType?,
            isInput: Boolean = false
    ): LiveData<List<VehicleEditInfoMetaData>> {
        val countryText = country.value?.value
        // When the user picks the "not listed" entry, the typed year is sent instead. The
        // comparison is against fixed English text, while the list entry itself comes from a
        // string resource.
        val yearText = if (year.value?.lowercase() == "year not listed")
            inputYear.value else year.value
        val yearText2 = yearText
        // When requesting makes, the make is left out so the query is filtered by country and year
        // only.
        val makeText = if (type != VehicleInfoMetaDataType.MAKE) make.value else null
        val makeText2 = if (makeText?.lowercase() == "make not listed")
            inputMake.value else makeText
        val result = MutableLiveData<List<VehicleEditInfoMetaData>>()

        if (Session.getDemoMode()) {
            // In demo mode, a null type falls back to MAKE metadata and no request is made.
            result.value = demoVehicle.metadata(type ?: VehicleInfoMetaDataType.MAKE)
            return result
        }

        return when (type) {
            VehicleInfoMetaDataType.MODEL -> {
                // Models need country, year and make. Without any of them, an empty LiveData that
                // never emits is returned and no request is made.
                if (countryText != null && !yearText2.isNullOrEmpty() && !makeText2.isNullOrEmpty()) {
                    getDataList(repositoryService
                            .getVehicleMetadataInfo(countryText, yearText2, type.value, makeText2))
                } else {
                    result
                }
            }
            else -> {
                // Makes and other types need only country and year. A null type is passed through
                // as a null type value.
                if (countryText != null && !yearText2.isNullOrEmpty()) {
                    getDataList(repositoryService
                            .getVehicleMetadataInfo(countryText, yearText2, type?.value, makeText2))
                } else {
                    result
                }
            }
        }
    }

    //endregion

    /**
     * Sets & converts all data passed from the previous activity
     *
     * @param vehicleData  VehicleInfoDetails for the selected vehicle
     */
    fun setData(vehicleData: VehicleInfoDetails?) {
        originalVehicleData = vehicleData

        // Country
        val countryItem = VehicleAttributeCollectionItem()
        for (countryOption in loadInfoFormCountryList()) {
            // The employee's own country is the default selection. A later match on the vehicle's
            // stored country overrides it and stops the loop. If nothing matches, countryItem
            // stays a blank VehicleAttributeCollectionItem.
            if (countryOption.value.lowercase() == Session.getEmployeeDetail().countryCode.lowercase()) {
                // indexOf performs a second search and returns the first equal element. With
                // duplicate options this may differ from the element currently being checked.
                myCountryIndex.value = loadInfoFormCountryList().indexOf(countryOption)

                countryItem.text = Session.getEmployeeDetail().countryName
                countryItem.value = Session.getEmployeeDetail().countryCode
            }

            // With no vehicle, orEmpty() compares against "", so only an option with an empty
            // value would end the loop early.
            if (vehicleData?.country.orEmpty() == countryOption.value) {
                countryItem.text = countryOption.text
                countryItem.value = countryOption.value
                break
            }
        }
        country.value = countryItem

        // If this button click is for an individual existing vehicle
        if (vehicleData?.id != null) {
            title.value = vehicleData.name ?: ""
            year.value = vehicleData.year
            inputYear.value = vehicleData.inputYear
            make.value = vehicleData.vehicleMake
            inputMake.value = vehicleData.inputMake
            model.value = vehicleData.vehicleModel
            inputModel.value = vehicleData.inputModel
            color.value = vehicleData.vehicleColor
            plate.value = vehicleData.licensePlate
        }
    }

    /**
     * Sets the state data.  Called at a later time when the api returns from the asynch call.
     *
     * @param states  List of states
     */
    fun setStateData(states: List<State>?) {
        // if editing a state for one of the existing vehicles
        if (originalVehicleData?.id != null) {
            val stateItem = State()
            // "N/A" is used when the stored vehicle has no state. If no state in the list has a
            // matching code, stateName stays at its default, so stateDisplay may show no name.
            stateItem.stateCode = originalVehicleData?.state ?: "N/A"
            for (state in states.orEmpty()) {
                if (state.stateCode == stateItem.stateCode) {
                    stateItem.stateName = state.stateName
                    break
                }
            }

            // populate the state dropdown button
            state.value = stateItem
            stateDisplay.value = stateItem.stateName
        }
    }

    //region api posts

    /**
     * Saves the data that's been populated from the above code.
     * If the vehicle exists in the existing data, it updates its attributes.
     * Otherwise it adds it as a new item to the data set passed to the server.
     *
     * @return VehicleInfoForm updated form to pass to the server
     */
    fun saveRegistrationInfo(): LiveData<VehicleInfoForm> {
        // The form already fetched into vehicleInfoResponse is edited in place and posted
        // back. If no form has loaded yet, it has no group, or its first group has no detail
        // list, the returned LiveData never gets a value and nothing is posted.
        val result = MutableLiveData<VehicleInfoForm>()
        val savedForm = vehicleInfoResponse.value
        val savedToUpdate = savedForm?.groups?.firstOrNull()?.groupDetail
        if (savedForm == null || savedToUpdate == null) return result

        // if we're looking at an existing vehicle
        if (originalVehicleData?.id != null) {
            // Update the form with the data from the view model.
            savedToUpdate.forEachIndexed { detailIndex, detail ->
                if (detail.attributes != null && detail.groupDetailDisplayName == originalVehicleData!!.name) {
                    // The matching detail is found by its display name, so any detail with the
                    // same name as originalVehicleData is updated too. Attributes whose
                    // autoGenerateId matches none of the cases below are left unchanged.
                    detail.attributes.forEachIndexed { attributeIndex, attribute ->
                        when (attribute.fieldType?.autoGenerateId) {
                            VehicleInfoAttributeId.LICENSE_PLATE.value ->
                                savedForm.groups[0].groupDetail[detailIndex].attributes[attributeIndex].fieldType.value = plate.value
                            VehicleInfoAttributeId.COUNTRY.value ->
                                savedForm.groups[0].groupDetail[detailIndex].attributes[attributeIndex].fieldType.value = country.value?.value
                            VehicleInfoAttributeId.STATE.value ->
                                savedForm.groups[0].groupDetail[detailIndex].attributes[attributeIndex].fieldType.value = state.value?.stateCode
                            VehicleInfoAttributeId.YEAR.value ->
                                savedForm.groups[0].groupDetail[detailIndex].attributes[attributeIndex].fieldType.value = year.value
                            VehicleInfoAttributeId.INPUT_YEAR.value ->
                                savedForm.groups[0].groupDetail[detailIndex].attributes[attributeIndex].fieldType.value = inputYear.value
                            VehicleInfoAttributeId.VEHICLE_MAKE.value ->
                                savedForm.groups[0].groupDetail[detailIndex].attributes[attributeIndex].fieldType.value = make.value
                            VehicleInfoAttributeId.VEHICLE_INPUT_MAKE.value ->
                                savedForm.groups[0].groupDetail[detailIndex].attributes[attributeIndex].fieldType.value = inputMake.value
                            VehicleInfoAttributeId.VEHICLE_MODEL.value ->
                                savedForm.groups[0].groupDetail[detailIndex].attributes[attributeIndex].fieldType.value = model.value
                            VehicleInfoAttributeId.VEHICLE_INPUT_MODEL.value ->
                                savedForm.groups[0].groupDetail[detailIndex].attributes[attributeIndex].fieldType.value = inputModel.value
                            VehicleInfoAttributeId.VEHICLE_COLOR.value ->
                                savedForm.groups[0].groupDetail[detailIndex].attributes[attributeIndex].fieldType.value = color.value
                        }
                    }
                }
            }

            // save changes to the server
            return postVehicleInfo(savedForm)
        } else {
            // a new vehicle is being added.  Add its data to the existing group.  A new group
            // does not need to be added.
            val group = VehicleInfoGroupDetail()
            group.attributes = listOf(
                    createAttribute("country", VehicleInfoAttributeId.COUNTRY.value, "Country", country.value?.value),
                    createAttribute("State", VehicleInfoAttributeId.STATE.value, "State", state.value?.stateCode),
                    createAttribute("vehicleYear", VehicleInfoAttributeId.YEAR.value, "VehicleYear", year.value),
                    createAttribute("vehicleInputYear", VehicleInfoAttributeId.INPUT_YEAR.value, "VehicleInputYear", inputYear.value),
                    createAttribute("vehicleMake", VehicleInfoAttributeId.VEHICLE_MAKE.value, "VehicleMake", make.value),
                    createAttribute("vehicleInputMake", VehicleInfoAttributeId.VEHICLE_INPUT_MAKE.value, "VehicleInputMake", inputMake.value),
                    createAttribute("vehicleModel", VehicleInfoAttributeId.VEHICLE_MODEL.value, "VehicleModel", model.value),
                    createAttribute("vehicleInputModel", VehicleInfoAttributeId.VEHICLE_INPUT_MODEL.value, "VehicleInputModel", inputModel.value),
                    createAttribute("vehicleColor", VehicleInfoAttributeId.VEHICLE_COLOR.value, "VehicleColor", color.value),
                    createAttribute("licensePlate", VehicleInfoAttributeId.LICENSE_PLATE.value, "LicensePlate", plate.value)
            )


            // first group may hold an empty VehicleInfo entry.  Remove it.
            if ((savedForm.groups[0].groupDetail[0].attributes[0].fieldName == "employeeVehicleDetailID")
                    && (savedForm.groups[0].groupDetail[0].attributes[0].fieldType?.value == null)) {
                // The check reads groupDetail[0].attributes[0] directly, so it relies on the first
                // group holding at least one detail with at least one attribute.
                savedForm.groups[0].groupDetail.removeFirst()
            }
            // The new vehicle is named after the vehicles that remain, for example "<vehicle text> 3"
            // when two exist.
            group.groupDetailDisplayName =
                    "${getString(R.string.text_personal_vehicle_vehicle)} ${savedToUpdate.size + 1}"

            // The new vehicle is always appended to the first group, after any placeholder has
            // been removed.
            savedForm.groups[0].groupDetail.add(group)
            return postVehicleInfo(savedForm)
        }
    }

    /**
     * Creates a VehicleInfoGroupDetailAttribute object using the data passed
     *
     * @param fieldName  VehicleEditForm field name
     * @param autoGenerateId  Id of the field (country, state, etc)
     * @param column  Column name of the field
     * @param value  Value of the field (ex: Michigan)
     * @return VehicleInfoGroupDetailAttribute object update with the provided data
     */
    private fun createAttribute(
            fieldName: String,
            autoGenerateId: String,
            column: String,
            value: String?
    ): VehicleInfoGroupDetailAttribute {
        val attribute = VehicleInfoGroupDetailAttribute()
        attribute.fieldName = fieldName
        attribute.fieldType = VehicleInfoGroupDetailAttributeType()
        attribute.fieldType.autoGenerateId = autoGenerateId
        // Every attribute created here targets the same table, and the column names are
        // case-sensitive strings sent to the server.
        attribute.fieldType.table = "EmployeeVehicleDetails"
        attribute.fieldType.column = column
        attribute.fieldType.value = value

        return attribute
    }

    /**
     * Removes a vehicle from the group data and updates the server
     *
     * @return VehicleInfoForm groups data with a vehicle removed
     */
    fun removeVehicle(): LiveData<VehicleInfoForm> {
        val result = MutableLiveData<VehicleInfoForm>()
        val savedForm = vehicleInfoResponse.value
        val savedToUpdate = savedForm?.groups?.first()?.groupDetail
        if (savedForm == null || savedToUpdate == null) return result

        // Remove the vehicle
        try {
            // Details are matched by title.value, which setData fills from the vehicle's name. All
            // details with that name are targets for removal.
            savedToUpdate.forEachIndexed { index, detail ->
                if (detail.attributes != null && detail.groupDetailDisplayName == title.value) {
                    // This removes from the same list being iterated. The iterator can then raise
                    // ConcurrentModificationException, which is caught below, so the loop ends
                    // after a removal.
                    savedForm.groups[0].groupDetail.removeAt(index)
                }
            }
        } catch (error: ConcurrentModificationException) {
            // The exception is only logged. The form is still posted below with whatever removals
            // happened before it.
            logException(error, "VehicleDetailViewModel:removeVehicle",
                    "Remove Vehicle at index failure")
        }

        // save changes to the server
        return postVehicleInfo(savedForm)
    }

    //endregion

    //region buttons

    /**
     * Generates the footer buttons for the Add Vehicle screen
     *
     * @param saveListener  Listener for the save button
     * @param cancelListener Listener for the cancel button
     */
    fun generateNewFooterList(
            saveListener: FooterButtonListener,
            cancelListener: FooterButtonListener
    ): List<ButtonItem> {
        val buttonList = ArrayList<ButtonItem>()

        // Save
        buttonList.add(ButtonItem().apply {
            resourceId = R.id.saveButton
            buttonTitle = getString(R.string.button_save)
            styleId = R.style.ButtonStyleBlueSolid
            listener = saveListener
        })

        // Cancel
        buttonList.add(ButtonItem().apply {
            resourceId = R.id.cancelButton
            buttonTitle = getString(R.string.button_cancel)
            styleId = R.style.ButtonStyleGraySolid
            listener = cancelListener
        })

        return buttonList
    }

    /**
     * Generates the footer buttons for the Edit Vehicle screen
     *
     * @param saveListener  Listener for the save button
     * @param removeListener Listener for the remove button
     */
    fun generateEditFooterList(
            saveListener: FooterButtonListener,
            removeListener: FooterButtonListener
    ): List<ButtonItem> {
        val buttonList = ArrayList<ButtonItem>()

        // Save
        buttonList.add(ButtonItem().apply {
            resourceId = R.id.saveButton
            buttonTitle = getString(R.string.button_save)
            styleId = R.style.ButtonStyleBlueSolid
            listener = saveListener
        })

        // Remove
        buttonList.add(ButtonItem().apply {
            resourceId = R.id.removeButton
            buttonTitle = getString(R.string.button_personal_vehicle_remove_vehicle)
            styleId = R.style.ButtonStyleGraySolid
            listener = removeListener
        })

        return buttonList
    }

    /**
     * Generates a String List for select popup menu
     *
     * @param list The list to convert
     */
    fun generateAttributeStringList(list: List<VehicleAttributeCollectionItem>?)
            : List<String> {
        val stringList = ArrayList<String>()
        // The output order matches the input, so a popup position can be used as an index into the
        // source list. A null list gives an empty result.
        list.orEmpty().forEach { stringList.add(it.text) }

        return stringList
    }

    /**
     * Generates a String List of states
     *
     * @param list The list to convert
     */
    fun generateStateStringList(list: List<State>?): List<String> {
        val stringList = ArrayList<String>()
        list.orEmpty().forEach { stringList.add(it.stateName) }

        return stringList
    }

    /**
     * Generates a String List for select popup menu
     *
     * @param list The list to convert
     */
    fun generateMetaDataStringList(list: List<VehicleEditInfoMetaData>?)
            : List<String> {
        val stringList = ArrayList<String>()
        list.orEmpty().forEach { stringList.add(it.metaDataDescription) }

        return stringList
    }

    /**
     * Sorts the states by name and publishes them
     *
     * @param list The states to sort
     */
    fun setStateList(list: List<State>) {
         // Sorting is by name, so list indexes map to the names shown in the popup built by
         // generateStateStringList.
         stateList.value = list.sortedBy { it.stateName }
    }

    /**
     * Sorts the makes by description and publishes them
     *
     * @param list The makes to sort
     */
    fun setMakeList(list: List<VehicleEditInfoMetaData>) {
        makeList.value = list.sortedBy { it.metaDataDescription }
    }

    /**
     * Sorts the models by description and publishes them
     *
     * @param list The models to sort
     */
    fun setModelList(list: List<VehicleEditInfoMetaData>) {
        modelList.value = list.sortedBy { it.metaDataDescription }
    }

    //endregion

    //region validation checks for save button highlight

    fun isCountryValid(): Boolean {
        return hasValue(country.value?.value)
    }

    fun isStateValid(): Boolean {
        // Validity follows the displayed name rather than the state code. A state whose name was
        // not found counts as not chosen.
        return hasValue(stateDisplay.value)
    }

    fun isYearValid(): Boolean {
        return hasValue(year.value)
    }

    fun isInputYearValid(): Boolean {
        // Only four-digit years from 1900 through 2199 are accepted. For example, "2023" matches,
        // while "1899" and "23" do not.
        val regex = Regex("^(19|20|21)\\d{2}$")
        return if (hasValue(inputYear.value)) {
            regex.matches(inputYear.value.toString())
        } else {
            false
        }
    }

    fun isMakeValid(): Boolean {
        return hasValue(make.value)
    }

    fun isInputMakeValid(): Boolean {
        return hasValue(inputMake.value)
    }

    fun isModelValid(): Boolean {
        return hasValue(model.value)
    }

    fun isInputModelValid(): Boolean {
        return hasValue(inputModel.value)
    }

    fun isColorValid(): Boolean {
        return hasValue(color.value)
    }

    fun isPlateValid(): Boolean {
        // The plate must be one or more ASCII letters or digits. Spaces and hyphens fail, so "ABC
        // 123" is rejected.
        val regex = Regex("^[a-zA-Z0-9]{1,}\$")
        return if (hasValue(plate.value)) {
            regex.matches(plate.value.toString())
        } else {
            false
        }
    }

    //endregion
}
